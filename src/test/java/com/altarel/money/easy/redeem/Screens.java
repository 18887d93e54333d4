package com.altarel.money.easy.redeem;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Taps and looks the screens of this area need. */
final class Screens {

    private Screens() {
    }

    /** A scale button's tap: its end action runs the listener (the press sound stops at the hidden audio-service name). */
    static void tap(View root, int id) {
        View view = root.findViewById(id);
        if (view instanceof FontTextView) {
            // A FontTextView's listener is run directly, with no touch event.
            FontTextView.getClickListener((FontTextView) view).onClick(view);
        } else {
            ClickScaleImageView button = (ClickScaleImageView) view;
            button.setNeedBtSound(false);
            button.performClick();
            button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        // Lets the work the tap posted run before the caller reads the screen.
        settle();
    }

    static void settle() {
        // Moves the main looper's clock one second on and runs each task due by then; a task
        // delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String latestToast() {
        // Throws when no toast was shown, or when the latest toast has no toastTv view.
        return text(ShadowToast.getLatestToast().getView(), R.id.toastTv);
    }

    /** Requests App.send tried; each stops at the hidden cipher settings and is logged. */
    static long sendsTried() {
        // The count covers every App log of the test so far, not only the last action.
        return ShadowLog.getLogsForTag("App").stream().filter(item -> item.msg.equals("envelope not sent")).count();
    }

    /** Sets a field of a server model, whose Gson names are hidden. */
    static <T> T with(T target, String field, Object value) {
        try {
            // Only fields declared on the object's own class are found; an inherited field ends in
            // an AssertionError.
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
            return target;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
