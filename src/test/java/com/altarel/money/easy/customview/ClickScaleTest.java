/*
 * Checks that ClickScaleImageView and ClickScaleFramLayout pass a click to their listener only
 * when a press is finished: performClick followed by ACTION_UP counts once, while ACTION_DOWN
 * followed by ACTION_CANCEL counts nothing. One counter serves both views, so it must read 2 after
 * the first pair of presses and still 2 after the cancelled ones.
 */
package com.altarel.money.easy.customview;

import android.view.MotionEvent;

import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static com.altarel.money.easy.customview.Views.idle;
import static com.altarel.money.easy.customview.Views.touch;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClickScaleTest {

    @Test
    public void aPressThatIsCancelledAfterARealClickClicksNothing() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ClickScaleImageView image = Views.onScreen(activity, new ClickScaleImageView(activity));
        ClickScaleFramLayout frame = Views.onScreen(activity, new ClickScaleFramLayout(activity));
        AtomicInteger clicks = new AtomicInteger();
        image.setOnClickListener(v -> clicks.incrementAndGet());
        frame.setOnClickListener(v -> clicks.incrementAndGet());
        // no press sound: it stops at the hidden audio-service name
        image.setNeedBtSound(false);
        frame.setNeedBtSound(false);

        // performClick alone does not reach the listener; the following ACTION_UP and 100 ms of
        // looper time do.
        image.performClick();
        image.onTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        frame.performClick();
        frame.onTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        idle(100);
        assertEquals(2, clicks.get());

        // A cancel that comes after a completed click must not replay that earlier click.
        image.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        image.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 5, 5));
        frame.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        frame.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 5, 5));
        idle(100);
        assertEquals(2, clicks.get());
    }
}
