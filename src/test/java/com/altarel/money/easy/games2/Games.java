package com.altarel.money.easy.games2;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.model2.Report;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Opens a game as the home carousel does and plays it through its own buttons. */
final class Games {

    private Games() {
    }

    /** Clears the account data and ads that live in static fields; frames then come only as the clock moves. */
    static void reset() {
        // With a null Info the game has no plays until plays() sets one.
        App2.AccountManager.getReport().setInfo(null);
        App2.AccountManager.setDetail(null);
        AdManager.INSTANCE.getAds().clear();
        AdManager.INSTANCE.getLoadStates().clear();
        ShadowLog.clear();
        // Frames are paused, so each 10 ms idle step below drives one frame and no frame comes by
        // itself.
        ShadowChoreographer.setPaused(true);
    }

    /** Gives the game the plays left that the server reports in the named Report.Info field. */
    static void plays(String field, Object value) {
        // This replaces the whole Info, so a second call drops the first call's field.
        App2.AccountManager.getReport().setInfo(with(new Report.Info(), field, value));
    }

    /** Sets a field of a server model, whose JSON names are hidden (so Gson can't fill it). */
    static <T> T with(T model, String field, Object value) {
        try {
            Field f = model.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(model, value);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * This reads a private field and fails like with() when the field is not declared on that
     * class.
     */
    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the carousel builds: the screen's class, no extras. */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // 50 ms (five steps) runs what the screen posts while starting.
        idle(50);
        return activity;
    }

    /** The tap's end action runs the listener (the press sound stops at the hidden audio-service name). */
    static void tap(Activity activity, int id) {
        FontTextView button = activity.findViewById(id);
        // Unlike the other helper's tap, this one moves no clock, so callers idle themselves.
        FontTextView.getClickListener(button).onClick(button);
    }

    /** A finger put down and lifted at the middle of the view, through the window. */
    static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are the centre's window coordinates: a view at (40, 100) sized 200 × 80 gives
        // (140, 140).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 10 ms after it goes down, which reads as a quick tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Moves the clock in frame-sized steps, so each animation frame sees its own time. */
    static void idle(long ms) {
        // Steps are at most 10 ms, so idle(25) runs 10, 10, 5, and idle(0) still runs tasks
        // already due.
        do {
            long step = Math.min(ms, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            ms -= step;
        } while (ms > 0);
    }

    static Fragment dialog(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** What the result dialog says, or null when none is open. */
    static String result(FragmentActivity activity) {
        Fragment dialog = dialog(activity, GetCoinDialog.class);
        // This returns null rather than throwing when no result dialog is open.
        return dialog == null ? null : ((TextView) dialog.getView().findViewById(R.id.getCoinDialogTextTv)).getText().toString();
    }

    /** The result dialog's OK, then what follows it. */
    static void confirm(FragmentActivity activity) {
        dialog(activity, GetCoinDialog.class).getView().findViewById(R.id.getCoinDialogOkBt).performClick();
        // 1 s runs what OK starts, including the send counted by sends().
        idle(1000);
    }

    /** Envelopes the app tried to send; each stops at the hidden cipher key. */
    static int sends() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) {
            // Only an exact message match counts.
            n += "envelope not sent".equals(item.msg) ? 1 : 0;
        }
        return n;
    }
}
