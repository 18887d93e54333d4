/*
 * A Robolectric test of GameTimeDownView for a coin-tree game with no plays left. The view counts
 * down to the next start time, stored in epoch seconds, and formats it with
 * DisplayUtils.formatDuration. When the countdown reaches zero its text clears and it sends one
 * request. The test waits until the clock is between 100 and 500 ms into a second, so the view's
 * own reading of the clock gives the same remaining time.
 */
package com.altarel.money.easy.game;

import android.view.ViewGroup;

import com.altarel.money.easy.customview.GameTimeDownView;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.welcome.WelcomeActivity;
import com.altarel.money.easy.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.altarel.money.easy.game.Games.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GameTimeDownViewTest {

    @Test
    public void aGameWithNoPlaysLeftCountsDownToItsNextTimeThenAsksForTheData() throws InterruptedException {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // away from a second's edge, so that the view's own look at the clock falls in the same second
        for (long ms = System.currentTimeMillis() % 1000; ms < 100 || ms > 500; ms = System.currentTimeMillis() % 1000) {
            Thread.sleep(10);
        }
        // no coin-tree plays left; the next one in 5 s (epoch seconds)
        long next = System.currentTimeMillis() / 1000 + 5;
        // For example, at 12.300 s past a whole second, next is that second plus 5, and left is
        // 4700 ms.
        long left = next * 1000 - System.currentTimeMillis();
        reset().setPrimary(with(with(new Report.Info.Interval(), "weight", 0.0), "start", next));
        int before = sent();
        GameTimeDownView view = new GameTimeDownView(activity);
        view.setGameType(AdPlacements.GameType.COIN_TREE);
        activity.addContentView(view, new ViewGroup.LayoutParams(-2, -2));
        // idle(0) runs a single 0 ms step, which is enough to run the view's first update.
        idle(0);
        assertEquals(DisplayUtils.formatDuration(left, true), view.getText().toString());
        idle(1000);
        assertEquals(DisplayUtils.formatDuration(left - 1000, true), view.getText().toString());
        // Idling the whole remaining time passes the start time, so the text clears and exactly
        // one request is sent.
        idle(left);
        assertEquals("", view.getText().toString());
        assertEquals(before + 1, sent());
    }
}
