/*
 * A Robolectric test of one round of the digger game. It covers the play request and the loading
 * layer, the view model receiving the card list, a picked card showing the prize, and the claim
 * that resets the board. The card list is posted straight to the view model's LiveData, and the
 * main looper is idled so it is delivered.
 */
package com.altarel.money.easy.game;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RatingBar;

import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.DiggerView;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.game.digger.DiggerActivity;
import com.altarel.money.easy.module.game.digger.DiggerViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.altarel.money.easy.game.Games.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class DiggerTest {

    @Test
    public void playAsksForTheCardsAPickedCardShowsItsPrizeThenTheBoardResets() {
        // The secondary interval's weight of 2.0 is the play count the stars show.
        reset().setSecondary(with(new Report.Info.Interval(), "weight", 2.0));
        DiggerActivity activity = open(DiggerActivity.class).get();
        assertEquals(2f, ((RatingBar) activity.findViewById(R.id.diggerRatingBar)).getRating(), 0f);

        View play = activity.findViewById(R.id.playBt);
        tap(play);
        assertEquals(View.INVISIBLE, play.getVisibility());
        // Pressing play sends exactly one request envelope and puts up the loading layer.
        assertEquals(1, sent());
        assertTrue(waiting(activity));

        // the view model's topics are hidden (its list is empty), so it is subscribed here to the hidden topic "";
        // the server's badge list then stops at Gson: Badge's two fields are both named ""
        DiggerViewModel model = activity.getViewModel();
        App.Companion.subscribe("", model);
        assertThrows(IllegalArgumentException.class,
                () -> App.Companion.dispatch("{\"type\":\"\",\"payload\":{\"\":[{\"\":5}]}}"));
        App.Companion.unsubscribe("", model);
        // the list the server sends: nine cards, card 0 holds the prize
        List<Detail.Content.Badges.Badge> cards = new ArrayList<>();
        // Card levels are 10, 20, …, 90, so card 0 holds 10 and card i holds 10 × (i + 1).
        for (int i = 0; i < 9; i++) {
            cards.add(with(new Detail.Content.Badges.Badge(), "level", 10 * (i + 1)));
        }
        model.getGameLiveData().postValue(with(new Detail.Content.Badges(), "items", cards));
        // LiveData.postValue delivers on the main looper, so idling is needed before the loading
        // layer is taken down.
        idle(100);
        assertFalse(waiting(activity));

        DiggerView picked = activity.findViewById(R.id.diggerRotationView4);
        // Before the pick, the fifth view shows the fifth card's level of 50.
        assertEquals(50, picked.getTextNum());
        picked.setNeedBtSound(false);
        press(picked);
        // The picked view takes card 0's prize of 10, and view 0 takes the 50 it held, as the next
        // assert shows.
        assertEquals(10, picked.getTextNum());
        assertEquals(50, ((DiggerView) activity.findViewById(R.id.diggerRotationView0)).getTextNum());
        // Idling lets the reveal run before the coin icon shows.
        idle(3500);
        assertEquals(View.VISIBLE, picked.findViewById(R.id.diggerCoin).getVisibility());

        Fragment result = dialog(activity, GetCoinDialog.class);
        assertEquals("You won 10 coins", text(result, R.id.getCoinDialogTextTv));
        result.getView().findViewById(R.id.getCoinDialogOkBt).performClick();
        idle(1000);
        assertNull(dialog(activity, GetCoinDialog.class));
        // Claiming sends the round's second envelope.
        assertEquals(2, sent());
        // After the claim the coin icon is hidden again and play is back.
        assertEquals(View.INVISIBLE, picked.findViewById(R.id.diggerCoin).getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
    }
}
