package com.altarel.money.easy.home;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.altarel.money.easy.customview.ClickScaleFramLayout;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Taps on the app's own buttons and server models filled in by hand. */
final class Screens {

    private Screens() {
    }

    /** A tap as its end action runs it (the press sound stops at the hidden audio-service name). */
    static void tap(View view) {
        // A FontTextView's click listener is taken and called directly.
        if (view instanceof FontTextView) {
            FontTextView.getClickListener((FontTextView) view).onClick(view);
        } else {
            // Any other view must be a ClickScaleImageView or a ClickScaleFramLayout, or the cast
            // throws ClassCastException. The press sound is turned off before the click.
            if (view instanceof ClickScaleImageView) {
                ((ClickScaleImageView) view).setNeedBtSound(false);
            } else {
                ((ClickScaleFramLayout) view).setNeedBtSound(false);
            }
            view.performClick();
            // The up event follows the click because these views run their end action on
            // ACTION_UP.
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        // Posted end actions and animations run during the 1000 ms idle.
        idle(1000);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Sets a field of a server model, whose JSON names are hidden (so Gson can't fill it). */
    static <T> T with(T model, String field, Object value) {
        try {
            // Only fields declared on the model's own class are found, not inherited ones. A
            // missing field fails the test with an AssertionError.
            Field f = model.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(model, value);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
