package com.altarel.money.easy.game;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RatingBar;

import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.model2.CountResponse;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.model2.Timing;
import com.altarel.money.easy.module.game.moneyhook.MoneyHookActivity;
import com.altarel.money.easy.module.game.moneyhook.MoneyHookViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import kotlin.TypeCastException;

import static com.altarel.money.easy.game.Games.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoneyHookTest {

    @Before
    public void setUp() {
        // two plays left
        reset().setAverage(with(new Report.Info.Aggregate(), "mean", 2.0));
    }

    /** Play, then the server's reply, a round of 10 s. */
    private static void playRound(MoneyHookActivity activity) {
        View play = activity.findViewById(R.id.moneyHookPlayBt);
        ((ClickScaleImageView) play).setNeedBtSound(false);
        // The sound is off, so the release's end action runs the listener.
        press(play);
        assertTrue(waiting(activity));
        // the view model listens on its hidden topics (""): the server's Timing stops at Gson, its three fields
        // are all named "" (a CountResponse on the same topic "" lands in the Timing branch the same way);
        // the round's Timing is handed on here as the view model would
        assertThrows(IllegalArgumentException.class,
                () -> App.Companion.dispatch("{\"type\":\"\",\"payload\":{\"\":10}}"));
        // A duration of 10.0 makes a 10 s round, which the 10000 ms idle in the test covers.
        Timing timing = with(with(new Timing(), "duration", 10.0), "indexes", Arrays.asList(5, 8));
        activity.getViewModel().getHookResult().postValue(timing);
        // 100 ms lets the posted value reach its observer and drop the loading layer.
        idle(100);
    }

    @Test
    public void playStartsARoundWhoseEndSendsTheCountAndShowsTheResult() {
        ActivityController<MoneyHookActivity> screen = open(MoneyHookActivity.class);
        MoneyHookActivity activity = screen.get();
        assertEquals(2f, ((RatingBar) activity.findViewById(R.id.hookRatingBar)).getRating(), 0f);
        View play = activity.findViewById(R.id.moneyHookPlayBt);
        playRound(activity);
        assertEquals(1, sent());
        assertFalse(waiting(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.moneyHookStartTv).getVisibility());
        assertEquals(View.INVISIBLE, play.getVisibility());

        // the start button (its own press sound off) plays the button sound first, which stops at the hidden
        // audio-service name: the claw is not dropped
        View start = activity.findViewById(R.id.moneyHookStartTv);
        // The throw escapes press(), so the claw is not dropped and the round runs until its timer
        // ends.
        assertThrows(TypeCastException.class, () -> press(start));

        // The round's 10 s end sends the count as the second envelope and shows play again.
        idle(10000);
        assertEquals(2, sent());
        assertEquals(View.VISIBLE, play.getVisibility());
        // A count of 7 posted as the reply shows a dialog for 7 coins.
        activity.getViewModel().getHookInfo().postValue(with(new CountResponse(), "count", 7));
        idle(1000);
        Fragment result = dialog(activity, GetCoinDialog.class);
        assertEquals("You won 7 coins", text(result, R.id.getCoinDialogTextTv));
        // closed, its view model leaves the hidden topic "" that other screens' tests dispatch to
        screen.pause().stop().destroy();
    }

    @Test
    public void closingTheScreenMidRoundEndsNoRound() {
        ActivityController<MoneyHookActivity> screen = open(MoneyHookActivity.class);
        playRound(screen.get());
        // The screen is destroyed mid-round. 11 s is past the 10 s round, yet only the play's
        // envelope is counted.
        screen.pause().stop().destroy();
        idle(11000);
        assertEquals(1, sent());
    }
}
