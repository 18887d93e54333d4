package com.altarel.money.easy.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Report;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the game tests share: the screen started as the home carousel starts it, taps, the clock, what was sent. */
final class Games {

    private Games() {
    }

    /** Clears the account data and the ad state that live in static fields. */
    static Report.Info reset() {
        // A test that needs a Detail sets its own, because static fields carry over between tests
        // in one JVM.
        App2.AccountManager.setDetail(null);
        Report.Info info = new Report.Info();
        App2.AccountManager.getReport().setInfo(info);
        // The ad maps are static, so clearing them keeps one test's ad state out of the next.
        AdManager.INSTANCE.getAds().clear();
        AdManager.INSTANCE.getLoadStates().clear();
        // This empties the log that sent() counts, so every test starts at 0.
        ShadowLog.clear();
        return info;
    }

    /** The carousel's tile: new Intent(context, X.class), no extras. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // setup() runs the whole start-up, so the screen's layout and views are ready on return.
        return Robolectric.buildActivity(screen, new Intent(App.Companion.getInstance(), screen)).setup();
    }

    /** Envelopes handed to App.send: each one stops at the hidden cipher settings and is logged as not sent. */
    static int sent() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) {
            // Only an exact message match counts.
            if (item.msg.equals("envelope not sent")) {
                count++;
            }
        }
        return count;
    }

    static void idle(long ms) {
        // The do-while makes idle(0) still run one zero-length step, which runs tasks already due.
        // Steps are at most 100 ms, so idle(250) runs 100, 100, 50.
        do {
            long step = Math.min(ms, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            ms -= step;
        } while (ms > 0);
    }

    /** A FontTextView tap as its end action runs it (its press sound stops at the hidden audio-service name). */
    static void tap(View view) {
        FontTextView button = (FontTextView) view;
        // This calls the listener directly, skipping the press sound and its lookup.
        FontTextView.getClickListener(button).onClick(button);
        idle(1000);
    }

    /** A ClickScale view's tap with its press sound off: click, then the release whose end action runs the listener. */
    static void press(View view) {
        view.performClick();
        // A release at (0, 0) with zero down time; performClick alone does not run the listener,
        // the release's end action does.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(200);
    }

    /** The loading layer (a ProgressBar over the screen) is up. */
    static boolean waiting(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child is the topmost layer. An empty content view gives getChildAt(-1), which
        // is null, and the check reads false.
        View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof FrameLayout && ((FrameLayout) top).getChildAt(0) instanceof ProgressBar;
    }

    static Fragment dialog(FragmentActivity activity, Class<?> type) {
        // Dialogs are tagged with their class's simple name; this is null when none is shown.
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    static String text(Fragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /** Sets a field of a server model, whose JSON names are hidden (so Gson can't fill it). */
    static <T> T with(T model, String field, Object value) {
        try {
            // getDeclaredField sees only the class itself, so an inherited or misspelled field
            // fails the test as an AssertionError.
            Field f = model.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(model, value);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
