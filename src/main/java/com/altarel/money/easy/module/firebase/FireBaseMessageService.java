/*
 * Turns incoming Firebase data messages into a system notification. onMessageReceived first checks
 * a stored on/off preference, then copies three entries of the push payload into a Range: a name,
 * plus start and end bounds parsed from JSON. dispatchNotification picks the screen to open from
 * the login state of the shared App session. It passes the start and end values as title and text
 * to NotificationHelper.showNotification, which builds the channel, the pending intent and the
 * notification.
 */
package com.altarel.money.easy.module.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TypeCastException;

import com.XorStringDecoder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.event.UserSession;
import com.altarel.money.easy.model2.Range;
import com.altarel.money.easy.module.home.HomeActivity;
import com.altarel.money.easy.module.welcome.WelcomeActivity;
import com.altarel.money.easy.util.PrefsUtils;

import java.util.Map;

public final class FireBaseMessageService extends FirebaseMessagingService {

    /**
     * Shared helper with no state, built through the marker constructor because the no-argument
     * one is private.
     */
    public static final NotificationHelper helper = new NotificationHelper(null);
    /**
     * Fixed id, so with the fixed tag used in notify each new push replaces the previous
     * notification instead of stacking.
     */
    private final int notificationId = 801;

    private final void dispatchNotification(Range message) {
        Intent startIntent;
        if (App.Companion.getSession().getState() == UserSession.State.LOGGED_IN) {
            startIntent = new Intent(this, HomeActivity.class);
        } else {
            // When not logged in, every tracked activity is marked not resumed and finished, the
            // list is cleared and the session reset, so tapping the notification starts from the
            // welcome screen with no stale pages.
            for (BaseActivity openActivity : App.Companion.getActivities()) {
                openActivity.setPageResumed(false);
                openActivity.finish();
            }
            App.Companion.getActivities().clear();
            App.Companion.getSession().reset();
            startIntent = new Intent(this, WelcomeActivity.class);
        }
        // CLEAR_TOP removes activities above an existing instance of the target, so that instance
        // is brought to the front rather than stacked again.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Range.Bound start = message.getStart();
        // Either bound may be null after parsing, in which case the title or text is null too.
        String title = start != null ? start.getValue() : null;
        Range.Bound end = message.getEnd();
        helper.showNotification(this,
                startIntent,
                title,
                end != null ? end.getValue() : null,
                notificationId);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            // Notifications stay enabled unless the preference was stored as false, since the
            // default passed here is true.
            if (!PrefsUtils.getValue(this, XorStringDecoder.xorDecode(new byte[]{}), true)) {
                return;
            }
            if (message != null) {
                Map pushData = message.getData();
                if (pushData != null) {
                    Range msg = new Range();
                    msg.setName((String) pushData.get(XorStringDecoder.xorDecode(new byte[]{})));
                    // Start and end arrive as JSON strings in the payload and are each parsed into
                    // a Range.Bound with the shared Gson; a missing key hands null to fromJson,
                    // which yields null.
                    msg.setStart(App2.AccountManager.getGson().fromJson((String) pushData.get(XorStringDecoder.xorDecode(new byte[]{})), Range.Bound.class));
                    msg.setEnd(App2.AccountManager.getGson().fromJson((String) pushData.get(XorStringDecoder.xorDecode(new byte[]{})), Range.Bound.class));
                    dispatchNotification(msg);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        super.onMessageReceived(message);
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }



    public static final class NotificationHelper {
        private NotificationHelper() {
        }

        public final void showNotification(Context ctx, Intent target, String title, String msg, int id) {
            Intrinsics.checkParameterIsNotNull(ctx, XorStringDecoder.xorDecode(new byte[]{}));
            Intrinsics.checkParameterIsNotNull(target, XorStringDecoder.xorDecode(new byte[]{}));
            // FLAG_ONE_SHOT means the pending intent can be used only once.
            PendingIntent pi = PendingIntent.getActivity(ctx, 0, target, PendingIntent.FLAG_ONE_SHOT);
            Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id is the notification id as text, matching the channel created below on
            // Android O and later.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx, String.valueOf(id))
                    .setSmallIcon(R.mipmap.logo_ic_24)
                    .setContentTitle(title)
                    .setContentText(msg);
            Drawable largeIcon = ContextCompat.getDrawable(ctx, R.mipmap.logo_ic_96x96);
            // A missing drawable throws here, and the cast below requires the large icon resource
            // to be a bitmap drawable.
            if (largeIcon == null) throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
            notificationBuilder.setLargeIcon(((BitmapDrawable) largeIcon).getBitmap()).setAutoCancel(true)
                    .setSound(alarmUri)
                    .setContentIntent(pi)
                    .setShowWhen(true)
                    .setTicker(title + "-" + msg);
            Object notificationService = ctx.getSystemService(XorStringDecoder.xorDecode(new byte[]{}));
            if (notificationService == null) throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
            NotificationManager notificationManager = (NotificationManager) notificationService;
            // Channels exist only from Android O; creating one whose id already exists does not
            // add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(String.valueOf(id),
                        ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            notificationManager.notify(XorStringDecoder.xorDecode(new byte[]{}), id, notificationBuilder.build());
        }

        /**
         * Public entry used by the static field above; the marker argument is ignored.
         */
        public NotificationHelper(DefaultConstructorMarker marker) {
            this();
        }
    }
}
