/*
 * Drives the login screen under Robolectric: each test starts from a fresh LoginActivity with
 * Firebase signed out and the log cleared. It taps a sign-in button through the Screens helpers
 * and answers the screen that button starts for a result. The assertions then read the Firebase
 * user's providers, whether the activity finished with RESULT_OK, the last toast, and how many
 * server sends were logged.
 */
package com.altarel.money.easy.redeem;

import android.app.Activity;
import android.content.Intent;

import com.altarel.money.easy.R;
import com.altarel.money.easy.module.login.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static com.altarel.money.easy.redeem.Screens.latestToast;
import static com.altarel.money.easy.redeem.Screens.sendsTried;
import static com.altarel.money.easy.redeem.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        // Signing out first makes getCurrentUser null at the start, so the provider and null
        // checks reflect only this test's taps.
        FirebaseAuth.getInstance().signOut();
        // sendsTried counts log entries, so clearing the log resets that count to zero for each
        // activity built here.
        ShadowLog.clear();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Taps a sign-in button and answers its sign-in screen. */
    private Intent signIn(int button, int resultCode) {
        tap(activity.getWindow().getDecorView(), button);
        // The tap must have started an activity for result; if it started none, request is null
        // and the next line throws a NullPointerException.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // On RESULT_OK the request's own intent comes back as the result data; any other code
        // returns null data, which is how a cancelled sign-in is played out.
        shadowOf(activity).receiveResult(request.intent, resultCode, resultCode == Activity.RESULT_OK ? request.intent : null);
        // Idles the main looper for a second so posted work, such as the sign-in callback and
        // finish, runs before the caller asserts.
        Screens.settle();
        return request.intent;
    }

    @Test
    public void googleAndFacebookSignInThroughFirebaseAndTellTheServer() {
        signIn(R.id.loginByGoogle, Activity.RESULT_OK);
        assertEquals(List.of("google.com"), FirebaseAuth.getInstance().getCurrentUser().getProviders());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // the user record and the login envelope with the uid: both stop at the hidden cipher settings
        assertEquals(2, sendsTried());

        // Running setUp again signs out and clears the log, so the second count of 2 covers only
        // the Facebook sign-in rather than reaching 4.
        setUp();
        Intent login = signIn(R.id.loginByFaceBook, Activity.RESULT_OK);
        // the read permissions asked for are hidden: none
        assertTrue(login.getStringArrayListExtra("permissions").isEmpty());
        assertEquals(List.of("facebook.com"), FirebaseAuth.getInstance().getCurrentUser().getProviders());
        assertTrue(activity.isFinishing());
        assertEquals(2, sendsTried());
    }

    @Test
    public void aFailedSignInShowsItsToastAndStays() {
        // A cancelled result takes the failure path, and the status code appears at the end of the
        // toast.
        signIn(R.id.loginByGoogle, Activity.RESULT_CANCELED);
        // the toast's text before the status code is hidden
        assertEquals("12501", latestToast());
        signIn(R.id.loginByFaceBook, Activity.RESULT_CANCELED);
        assertEquals("", latestToast());
        // Neither cancelled attempt signs a user in or closes the screen, and no send is logged,
        // so a failure stops before any server step.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());
        assertEquals(0, sendsTried());
    }

    @Test
    public void termsAndPrivacyOpenTheirLinks() {
        // Both links are tapped before any intent is read, so the loop takes the two started
        // intents in tap order.
        tap(activity.getWindow().getDecorView(), R.id.tkTv);
        tap(activity.getWindow().getDecorView(), R.id.yszcTv);
        // the view action and both addresses are hidden
        for (int i = 0; i < 2; i++) {
            // Each call removes and returns the next started intent, so the loop sees the terms
            // link first and the privacy link second.
            Intent link = shadowOf(activity).getNextStartedActivity();
            assertEquals("", link.getAction());
            assertEquals("", link.getDataString());
        }
    }
}
