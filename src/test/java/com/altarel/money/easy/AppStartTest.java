/*
 * Runs the app from its manifest launcher intent and checks start-up and the behaviour
 * WelcomeActivity inherits from its base activity. The launch helper resolves the launcher intent
 * and builds the activity through setup, and each test then drives that one activity. The tests
 * read state kept app-wide on App.Companion: the instance, the session and the list of open
 * activities. Main-looper work is run only when a test idles the looper, so an assertion placed
 * before an idle sees the state from before the posted work ran.
 */
package com.altarel.money.easy;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altarel.money.easy.baselib.event.UserSession;
import com.altarel.money.easy.dialog.ProgressDialog;
import com.altarel.money.easy.module.welcome.WelcomeActivity;
import com.altarel.money.easy.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Builds the activity the way the launcher would. The assertion fails early if the manifest's
     * launcher is not WelcomeActivity, and setup() takes the activity through create, start and
     * resume.
     */
    private WelcomeActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    @Test
    public void launcherStartsTheSessionAndStaysUpWhereTheHandshakeStops() {
        WelcomeActivity activity = launch();
        assertTrue(activity.getApplication() instanceof App);
        // The application the activity sees is the instance App.Companion hands out, and
        // App.instance is the companion itself, so both access paths reach the same state.
        assertSame(activity.getApplication(), App.Companion.getInstance());
        assertSame(App.Companion, App.instance);
        // the session request needs the hidden certificate and cipher settings: the handshake stops there
        assertEquals(UserSession.State.FAILED, App.Companion.getSession().getState());
        // The failed session leaves the screen open, and the newest entry in the shared activity
        // list is this activity, so activities are appended as they are created.
        assertFalse(activity.isFinishing());
        assertSame(activity, App.Companion.getActivities().get(App.Companion.getActivities().size() - 1));
    }

    @Test
    public void baseActivityShowsLoadingAndProgressLayerAndBackRemovesTheLayer() {
        // The controller is kept so the test can end the lifecycle itself at the end.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = controller.get();
        assertNotNull(activity.getViewModel());

        activity.showLoading(R.string.loading, false);
        ProgressDialog first = activity.getLoadingDialog();
        // The dialog is added by a fragment transaction that runs on the main looper, so isAdded
        // turns true only after idling.
        ShadowLooper.idleMainLooper();
        assertTrue(first.isAdded());
        activity.showLoading("again", true);
        ProgressDialog second = activity.getLoadingDialog();
        // A second showLoading creates a new dialog instead of reusing the first one.
        assertTrue(second != first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the first dialog's dismissal leaves the second one in place
        assertFalse(first.isAdded());
        assertTrue(second.isAdded());
        assertSame(second, activity.getLoadingDialog());
        activity.dismissLoading();
        assertNull(activity.getLoadingDialog());

        FrameLayout content = activity.findViewById(android.R.id.content);
        // The count is taken first so that adding and removing the layer are measured against
        // whatever the layout already holds.
        int children = content.getChildCount();
        activity.showProgressLayer();
        assertEquals(children + 1, content.getChildCount());
        // The first Back removes only the layer and keeps the activity. The second one, with no
        // layer left, reaches the default Back, which finishes the activity.
        activity.onBackPressed();
        assertEquals(children, content.getChildCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Destroying through the controller takes the activity out of App's shared list.
        controller.pause().stop().destroy();
        assertFalse(App.Companion.getActivities().contains(activity));
    }

    @Test
    public void toastFromAnotherThreadIsShownThroughTheMainHandler() throws Exception {
        launch();
        // The worker calls the toast helper off the main thread, and join makes sure its post has
        // happened before the check below. The toast then shows only once the main looper is
        // idled.
        Thread worker = new Thread(() -> AppUtils.showToastMessage(App.Companion.getInstance(), "coins arrived"));
        worker.start();
        worker.join();
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view, whose text sits in the view with id toastTv.
        assertEquals("coins arrived", ((TextView) toast.getView().findViewById(R.id.toastTv)).getText().toString());
    }

    @Test
    public void permissionResultReachesTheCallback() {
        WelcomeActivity activity = launch();
        AtomicReference<Boolean> granted = new AtomicReference<>();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        activity.requestPermissionsSafely(Collections.singletonList(Manifest.permission.CAMERA), result -> {
            granted.set(result);
            return kotlin.Unit.INSTANCE;
        });
        assertNull(granted.get());
        // The result call below has to pass this same request code, 1452, to reach the callback.
        assertEquals(1452, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A result of -1 is PackageManager.PERMISSION_DENIED, so the callback receives false.
        activity.onRequestPermissionsResult(1452, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals(Boolean.FALSE, granted.get());
        // an interrupted request comes back with no results: nothing was granted
        granted.set(null);
        activity.onRequestPermissionsResult(1452, new String[0], new int[0]);
        assertEquals(Boolean.FALSE, granted.get());

        // Once the permission is granted, the callback runs with true during the request call
        // itself, with no result call needed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.requestPermissionsSafely(Collections.singletonList(Manifest.permission.CAMERA), result -> {
            granted.set(result);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(Boolean.TRUE, granted.get());
    }
}
