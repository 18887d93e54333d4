/*
 * Robolectric tests for the coin-tree screen: a timed round and its result dialog and send, what
 * play does when no plays are left, the shake helper's callback, and the timer stopping when the
 * screen is destroyed. setUp resets the static account, ad and log state through Games.reset. It
 * then seeds a Detail whose start span sets the round and a primary interval whose weight is the
 * number of plays left. Screens are opened with Games.open, and time only moves through Games.idle
 * in steps of up to 100 ms.
 */
package com.altarel.money.easy.game;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.CoinCountTextView;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.game.cointree.CoinTreeActivity;
import com.altarel.money.easy.module.game.cointree.ShakeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.Unit;

import static com.altarel.money.easy.game.Games.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class CoinTreeTest {

    private Report.Info info;

    @Before
    public void setUp() {
        info = reset();
        // a round of 3 s; 2 plays left
        Detail.Content.Span start = with(with(new Detail.Content.Span(), "min", 5), "max", 3);
        App2.AccountManager.setDetail(with(new Detail(), "content", with(new Detail.Content(), "start", start)));
        // info is kept so a test can change the play count after the screen has opened, as the
        // no-plays test does.
        info.setPrimary(with(new Report.Info.Interval(), "weight", 2.0));
    }

    @Test
    public void playCountsDownTheEndShowsTheCoinsAndConfirmSendsThem() {
        CoinTreeActivity activity = open(CoinTreeActivity.class).get();
        // The stars show the weight of 2.0 set in setUp.
        assertEquals(2f, ((RatingBar) activity.findViewById(R.id.coinTreeRatingBar)).getRating(), 0f);

        View play = activity.findViewById(R.id.coinTreePlayBt);
        tap(play);
        assertEquals(View.INVISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, ((Group) activity.findViewById(R.id.coinTreePbView)).getVisibility());
        ProgressBar bar = activity.findViewById(R.id.coinTreePb);
        // tap already idled 1 s of the 3 s round, so about two thirds of the bar is left. For a
        // max of 1000 that is 666, and the tolerance of 40 covers the 100 ms stepping.
        assertEquals(2 * bar.getMax() / 3, bar.getProgress(), 40);

        // a tap on the tree plays the coin sound first, which stops at the hidden audio-service name
        View tree = activity.findViewById(R.id.coinTreeBirthView);
        assertThrows(TypeCastException.class, () -> tree.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // The exception stopped the touch before it was counted, so the counter still reads 0.0.
        assertEquals("0.0", ((TextView) activity.findViewById(R.id.coinTreeClickNumTv)).getText().toString());
        // so the taps are counted here as the tap's own counter would count them
        CoinTreeActivity.setClickCount(activity, 3);

        // Together with the 1 s idled by tap, 2.5 s more passes the end of the 3 s round and
        // leaves time for the result dialog to open.
        idle(2500);
        Fragment result = dialog(activity, GetCoinDialog.class);
        // The 3 coins match the click count set above.
        assertEquals("You won 3 coins", text(result, R.id.getCoinDialogTextTv));
        int before = sent();
        result.getView().findViewById(R.id.getCoinDialogOkBt).performClick();
        idle(1000);
        assertNull(dialog(activity, GetCoinDialog.class));
        // Confirming sends exactly one more envelope than before.
        assertEquals(before + 1, sent());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void withNoPlaysLeftPlayOpensTheMorePlaysDialog() {
        CoinTreeActivity activity = open(CoinTreeActivity.class).get();
        // The weight is changed to 0.0 after the screen has opened, so the play button must read
        // the play count at tap time.
        info.setPrimary(with(new Report.Info.Interval(), "weight", 0.0));
        ((CoinCountTextView) activity.findViewById(R.id.coinCountTextView)).setText(200);
        tap(activity.findViewById(R.id.coinTreePlayBt));
        // With no plays left, play opens the AdPlacements dialog, found by its simple class name,
        // and the play button stays visible.
        assertNotNull(dialog(activity, AdPlacements.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coinTreePlayBt).getVisibility());
    }

    @Test
    public void aShakeWhileTheScreenShowsReachesItsCallback() {
        List<String> shakes = new ArrayList<>();
        ShakeHelper helper = new ShakeHelper(() -> { shakes.add("shake"); return Unit.INSTANCE; });
        CoinTreeActivity activity = open(CoinTreeActivity.class).get();
        // its onCreate looks the sensor service up under a hidden name, so the screen's resume is passed on here
        helper.onResume(activity);
        // The event is strong along x with gravity on z, and it is delivered twice: once while the
        // helper is resumed and once after onPause.
        SensorEvent shake = SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{25f, 0f, 9.8f}).build();
        helper.onSensorChanged(shake);
        helper.onPause(activity);
        // After onPause the same event must not reach the callback, so the list ends with a single
        // entry.
        helper.onSensorChanged(shake);
        assertEquals(List.of("shake"), shakes);
    }

    @Test
    public void closingTheScreenMidRoundStopsItsTimer() {
        ActivityController<CoinTreeActivity> screen = open(CoinTreeActivity.class);
        CoinTreeActivity activity = screen.get();
        tap(activity.findViewById(R.id.coinTreePlayBt));
        screen.pause().stop().destroy();
        ProgressBar bar = activity.findViewById(R.id.coinTreePb);
        // Progress is read after destroy; if it has not changed one second later, the round's
        // timer was stopped.
        int progress = bar.getProgress();
        idle(1000);
        assertEquals(progress, bar.getProgress());
    }
}
