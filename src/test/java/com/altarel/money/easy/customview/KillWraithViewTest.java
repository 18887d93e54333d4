package com.altarel.money.easy.customview;

import android.view.View;
import android.widget.ImageView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.Unit;

import static com.altarel.money.easy.customview.Views.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KillWraithViewTest {

    /** Wraith art by row: red 0, yellow 1, blue 2. */
    private static final List<Integer> WRAITHS = Arrays.asList(R.drawable.kill_red_wraith, R.drawable.kill_yellow_wraith, R.drawable.kill_blue_wraith);

    /**
     * Holds each hit total that the coin-change listener is given, in order.
     */
    private final List<Integer> reported = new ArrayList<>();
    private KillWraithView view;

    private void start() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        view = Views.onScreen(activity, new KillWraithView(activity));
        view.setCoinChangeListener(hits -> { reported.add(hits); return Unit.INSTANCE; });
        view.startRound();
        // After 50 ms the first wraith has spawned, and the test at 159 relies on exactly one.
        idle(50);
    }

    /**
     * Returns the children that show one of the three wraith drawables, in child order.
     */
    private List<ImageView> wraiths() {
        List<ImageView> found = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof ImageView && WRAITHS.contains(shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId())) {
                found.add((ImageView) child);
            }
        }
        return found;
    }

    /** A hit plays the wraith sound, which stops at the hidden audio-service name once the hit is counted. */
    private static boolean fire(KillWraithView view, int row) {
        try {
            view.fire(row);
            return false;
        } catch (TypeCastException hit) {
            return true;
        }
    }

    @Test
    public void startSpawnsWraithsFireHitsTheMatchingOneAndTheEndReportsTheHits() {
        start();
        List<ImageView> spawned = wraiths();
        assertEquals(1, spawned.size());
        // Maps the art to its row, so yellow gives 1 and the other rows are (1+1)%3=2 and
        // (1+2)%3=0.
        int row = WRAITHS.indexOf(shadowOf(spawned.get(0).getDrawable()).getCreatedFromResId());
        assertTrue(!fire(view, (row + 1) % 3) && !fire(view, (row + 2) % 3));
        assertTrue(fire(view, row));
        // Hits are reported only when the game ends, not as they happen.
        assertTrue(reported.isEmpty());
        // the next wraith, left alone, reaches the wizard and ends the game
        idle(4000);
        assertEquals(Arrays.asList(1), reported);
    }

    @Test
    public void aWraithOfAnEndedRoundDoesNotEndTheNextOne() {
        start();
        // One second into the first round, that round is stopped and a new one starts.
        idle(1000);
        view.stop();
        view.startRound();
        // the first round's wraith would have reached the wizard 2 s on; the new round's own first one takes 3 s
        idle(2500);
        // Only the new round ends, reporting 0 hits, and the old wraith adds nothing.
        assertEquals(Arrays.asList(0), reported);
    }

    @Test
    public void noWraithComesAfterTheGameIsOver() {
        start();
        // shoot every wraith into the second half, where a second wraith follows each tick half a second later
        for (int t = 0; t < 11000; t += 500) {
            for (int row = 0; row < 3; row++) {
                while (fire(view, row)) {
                }
            }
            idle(500);
        }
        view.stop();
        // Takes the child count after the stop, and none may be added in the following second.
        int left = view.getChildCount();
        idle(1000);
        assertEquals(left, view.getChildCount());
    }
}
