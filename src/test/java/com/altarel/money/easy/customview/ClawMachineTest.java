/*
 * Plays the claw machine's two views together: a RockerView whose direction events are both
 * recorded and forwarded to a SliderView, the moving carriage that holds the pole and hook. A
 * round pulls the rod, waits for the hook to grab and rise, optionally steers, then stops the rod
 * and reads from the callback whether the prize fell into the chute. Waits are derived from the
 * slider's own stretch and coin-drop times, so they follow those values if the slider's timings
 * change.
 */
package com.altarel.money.easy.customview;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.module.welcome.WelcomeActivity;
import com.altarel.money.easy.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.Unit;

import static com.altarel.money.easy.customview.Views.idle;
import static com.altarel.money.easy.customview.Views.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ClawMachineTest {

    /**
     * Directions in the order they were sent: -1 for left, 1 for right, 0 for release, as asserted
     * below.
     */
    private final List<Integer> rockerEvents = new ArrayList<>();
    /**
     * The fell flag from each stopRod callback, in order.
     */
    private final List<Boolean> results = new ArrayList<>();
    private WelcomeActivity activity;
    private SliderView slider;
    private RockerView rocker;

    private void setUpMachine() {
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        slider = Views.onScreen(activity, new SliderView(activity));
        rocker = new RockerView(activity);
        // The rocker is 100 by 100 px, so x 50 is its middle; moves to 20 and 80 tilt it left and
        // right.
        activity.addContentView(rocker, new ViewGroup.LayoutParams(100, 100));
        // Lets layout give the views their sizes before any touch arrives.
        idle(50);
        // as MoneyHookActivity wires them
        rocker.setRockerListener(direction -> {
            rockerEvents.add(direction);
            slider.setRockerEvent(direction);
            return Unit.INSTANCE;
        });
    }

    /** Tilts the rocker toward x; the carriage starts moving, then its slide sound stops at the hidden audio-service name. */
    private void tilt(float x) {
        // The press starts at the middle so that only the move tilts the rocker.
        rocker.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 10));
        try {
            rocker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, x, 10));
            fail();
        } catch (TypeCastException expected) {
        }
    }

    private void pullAndRelease() {
        FrameLayout pole = (FrameLayout) slider.findCachedView(R.id.sliderPoleIv);
        // pullRod returns true when it starts a pull. The 400 ms added to the stretch time is
        // margin for the hook to close on a prize and start back.
        assertTrue(slider.pullRod(() -> Unit.INSTANCE));
        idle(slider.getStretchRodTime() + 400);
        // the hook went down, the claws closed on a prize and the hook is on its way up
        assertNotNull(((ImageView) slider.findCachedView(R.id.sliderPoleFl)).getDrawable());
        // A second pull while the hook is out is refused. After another stretch time the pole is
        // back at -100 dp, within half a pixel.
        assertFalse(slider.pullRod(() -> Unit.INSTANCE));
        idle(slider.getStretchRodTime());
        assertEquals(-DisplayUtils.dpToPx(100f), pole.getTranslationY(), 0.5f);
    }

    @Test
    public void theRockerMovesTheCarriageAndAPrizeDroppedOverTheChuteCounts() {
        setUpMachine();
        TextView tip = new TextView(activity);
        // The tip view gets the pop-up shown when a prize lands in the chute.
        slider.setTipViewWhenCoinDrop(tip);

        // grab in the middle, release there: the prize misses the chute
        pullAndRelease();
        // stopRod returns true when it accepts the release; the callback then receives whether the
        // prize fell.
        assertTrue(slider.stopRod(fell -> { results.add(fell); return Unit.INSTANCE; }));
        idle(slider.getCoinDropTime() + 100);
        assertEquals(false, results.get(0));
        // After the drop the hook image is cleared.
        assertNull(((ImageView) slider.findCachedView(R.id.sliderPoleFl)).getDrawable());

        // grab again, steer left over the chute, release
        idle(2000);
        pullAndRelease();
        tilt(20);
        assertEquals(-1, (int) rockerEvents.get(0));
        // After 1.3 s of left tilt the carriage has travelled to -120 dp. Releasing the rocker
        // then sends 0.
        idle(1300);
        assertEquals(-DisplayUtils.dpToPx(120f), slider.getTranslationX(), 0.5f);
        rocker.onTouchEvent(touch(MotionEvent.ACTION_UP, 20, 10));
        assertEquals(0, (int) rockerEvents.get(1));
        assertTrue(slider.stopRod(fell -> { results.add(fell); return Unit.INSTANCE; }));
        // the tip pops up at once again (its fade's start delay no longer sticks)
        idle(350);
        // 350 ms after the release over the chute, the tip is scaled up to 1.2.
        assertEquals(1.2f, tip.getScaleX(), 0.01f);
        idle(slider.getCoinDropTime());
        assertEquals(true, results.get(1));
    }

    @Test
    public void aCancelledTouchLetsTheRockerGoAndStopsTheCarriage() {
        setUpMachine();
        // Tilts right, so the first event is 1.
        tilt(80);
        assertEquals(1, (int) rockerEvents.get(0));
        idle(300);
        // ACTION_CANCEL is handled like a release: it sends 0, and the carriage holds its non-zero
        // position for the next second.
        rocker.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 80, 10));
        assertEquals(0, (int) rockerEvents.get(1));
        float stopped = slider.getTranslationX();
        idle(1000);
        assertEquals(stopped, slider.getTranslationX(), 0.01f);
        assertFalse(stopped == 0f);
    }
}
