package com.altarel.money.easy.home;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.event.UserSession;
import com.altarel.money.easy.module.firebase.FireBaseInstanceIdService;
import com.altarel.money.easy.module.firebase.FireBaseMessageService;
import com.altarel.money.easy.module.home.HomeActivity;
import com.altarel.money.easy.module.welcome.WelcomeActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void tearDown() {
        // The session is shared by the whole app, so its state is reset for the next test.
        App.Companion.getSession().reset();
    }

    /** The notification's pending intent, if the service built one that opens this screen. */
    private static PendingIntent opening(Context context, Class<?> screen) {
        // FLAG_NO_CREATE returns null unless a matching pending intent with request code 0 already
        // exists. A non-null result shows the service built one for this screen.
        Intent intent = new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT);
    }

    @Test
    public void aDataMessageBuildsANotificationForHomeOrWelcome() {
        // the data map's keys are hidden: title, body and name are all read under ""
        RemoteMessage message = new RemoteMessage(Map.of("", "{\"\":\"Your coins are waiting\"}"));
        FireBaseMessageService service = Robolectric.buildService(FireBaseMessageService.class).create().get();

        // logged in (the server's acceptance stops at the hidden cipher settings, so the test sets the state)
        Screens.with(App.Companion.getSession(), "state", UserSession.State.LOGGED_IN);
        service.onMessageReceived(message);
        // built, then posting stops at the hidden notification-service name (getSystemService gives null)
        assertNotNull(opening(service, HomeActivity.class));

        // not logged in: every screen closes, the session is reset and the notification opens Welcome
        WelcomeActivity open = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        service.onMessageReceived(message);
        assertTrue(open.isFinishing());
        assertTrue(App.Companion.getActivities().isEmpty());
        assertEquals(UserSession.State.DISCONNECTED, App.Companion.getSession().getState());
        assertNotNull(opening(service, WelcomeActivity.class));
    }

    @Test
    public void aRefreshedTokenIsSaved() {
        FireBaseInstanceIdService service = Robolectric.buildService(FireBaseInstanceIdService.class).create().get();
        // The token starts empty until a refresh saves one.
        assertEquals("", App.Companion.getUserToken());
        service.onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), App.Companion.getUserToken());
    }
}
