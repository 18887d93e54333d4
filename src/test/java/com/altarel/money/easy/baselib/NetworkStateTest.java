/*
 * Checks, under Robolectric, how a lost network shows a NetErrorDialog on a launched
 * WelcomeActivity, what the dialog's buttons do, and how a retry moves the app's shared session.
 * Each test builds the activity, pushes a change through NetworkState or the session, then drains
 * the main looper so posted UI work has run before anything is asserted. The dialog is found by a
 * fragment tag equal to its simple class name. Because NetworkState's switch outlives a single
 * test, setUp turns it back on before each one.
 */
package com.altarel.money.easy.baselib;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.event.UserSession;
import com.altarel.money.easy.baselib.util.NetworkState;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.dialog.NetErrorDialog;
import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    @Before
    public void setUp() {
        // the dialog switch is process-wide state
        NetworkState.setCanShowDialog(true);
    }

    /**
     * Reports offline, then runs the main looper so the queued fragment transaction commits.
     * Without that idle the tag lookup would still return null. Returns the dialog, or null if
     * none was added.
     */
    private NetErrorDialog goOffline(WelcomeActivity activity) {
        NetworkState.updateConnected(false);
        ShadowLooper.idleMainLooper();
        return (NetErrorDialog) activity.getSupportFragmentManager().findFragmentByTag(NetErrorDialog.class.getSimpleName());
    }

    /**
     * Calls the listener stored on the FontTextView directly instead of simulating a touch, then
     * idles the looper so work the listener posts also runs.
     */
    private static void click(View dialogView, int id) {
        // the tap's end action runs the listener (the press sound stops at the hidden audio-service name)
        FontTextView button = dialogView.findViewById(id);
        FontTextView.getClickListener(button).onClick(button);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void offlineShowsOneErrorDialogOnTheTopScreenUntilItIsClosed() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the dialog.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        NetErrorDialog dialog = goOffline(activity);
        assertNotNull(dialog);
        // A second offline report while the dialog is open must not add another one; the fragment
        // count staying at 1 shows that.
        NetworkState.updateConnected(false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        ClickScaleImageView close = dialog.getView().findViewById(R.id.watchVideoDialogCloseIv);
        // With the button sound off, the close path does not reach sound playback.
        close.setNeedBtSound(false);
        // As ClickScaleTest also relies on, performClick alone does not reach the listener; the
        // ACTION_UP that follows ends the press. The one-second idle lets delayed work from the
        // release finish before the lookup.
        close.performClick();
        close.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NetErrorDialog.class.getSimpleName()));
        // closing allows the next offline dialog again
        assertNotNull(goOffline(activity));
    }

    @Test
    public void feedbackOpensTheMailChooser() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        NetErrorDialog dialog = goOffline(activity);
        // The listener starts an activity, which Robolectric records instead of launching.
        click(dialog.getView(), R.id.watchVideoDialogCancelBt);
        // The recorded intent is a chooser, and the chooser carries the real mail intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
    }

    @Test
    public void retryOnTheLauncherReconnectsTheSession() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // reset() puts the shared session in DISCONNECTED, so the test starts from a known state
        // whatever the launch did to it.
        App.Companion.getSession().reset();
        assertEquals(UserSession.State.DISCONNECTED, App.Companion.getSession().getState());
        // FAILED rather than DISCONNECTED after retry shows that a connect attempt was made.
        activity.getController().retry();
        // connects again; the handshake then stops at the hidden certificate settings
        assertEquals(UserSession.State.FAILED, App.Companion.getSession().getState());
    }
}
