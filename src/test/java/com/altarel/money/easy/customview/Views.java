package com.altarel.money.easy.customview;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Puts a view on the launcher activity and drives the main looper's clock. */
final class Views {

    private Views() {
    }

    static <T extends View> T onScreen(T view) {
        return onScreen(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), view);
    }

    /** Frames then come only as the test moves the clock, so animations take their time. */
    static <T extends View> T onScreen(Activity activity, T view) {
        // Frames are paused before the view is added, so even its first frame waits for idle, and
        // idle(50) lays the view out.
        ShadowChoreographer.setPaused(true);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        idle(50);
        return view;
    }

    /** Moves the clock in frame-sized steps, so each animation frame sees its own time. */
    static void idle(long ms) {
        // The do-while means idle(0) still runs one zero-length step, which runs whatever is due
        // now. For example, idle(25) steps 10, 10 and 5.
        do {
            long step = Math.min(ms, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            ms -= step;
        } while (ms > 0);
    }

    static MotionEvent touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** Sets a field of a server model, whose JSON names are hidden (so Gson can't fill it). */
    static <T> T with(T model, String field, Object value) {
        try {
            Field f = model.getClass().getDeclaredField(field);
            f.setAccessible(true);
            // Returns the same model so calls can chain, and a missing field becomes an
            // AssertionError.
            f.set(model, value);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
