package com.altarel.money.easy.baselib.event;

import android.content.Context;
import android.util.Log;

import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.dialog.UpdateDialog;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Session;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.util.DeviceUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

import server.GameServer;

/** The session with the game server: connect with the device's session request, logged in once the server accepts. */
public final class UserSession implements NetEventListener {

    private static final String TAG = "UserSession";

    public enum State {
        DISCONNECTED, CONNECTING, LOGGED_IN, FAILED
    }

    /**
     * Volatile, so a state written on one thread is seen by readers on any other.
     */
    private volatile State state = State.DISCONNECTED;
    private String topic;

    public State getState() {
        return state;
    }

    /** Opens the connection and sends the session request; the server's answer on its topic logs in. */
    public void connect(Context context) {
        // After this, a failure at any step leaves FAILED. A sent request stays CONNECTING until
        // the server answers on the topic.
        state = State.CONNECTING;
        try {
            GameServer.connect(App.Companion);
            Envelope<Session> request = DeviceUtils.buildRequest(context.getPackageName());
            // The request's type is the topic the answer comes back on. It is kept so reset() can
            // unsubscribe.
            topic = request.getType();
            // Subscribed before sending, so a fast answer is not dropped by dispatch for want of a
            // listener.
            App.Companion.subscribe(topic, this);
            if (!App.Companion.send(request)) {
                state = State.FAILED;
                Log.w(TAG, "session request not sent");
            }
        } catch (RuntimeException e) {
            state = State.FAILED;
            Log.w(TAG, "session handshake stopped", e);
        }
    }

    public void reconnect(Context context) {
        reset();
        connect(context);
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set, context was omitted and the application
     * is used.
     */
    public static void reconnect$default(UserSession session, Context context, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = App.Companion.getInstance();
        }
        session.reconnect(context);
    }

    /** Forgets the session: no longer logged in until it connects again. */
    public void reset() {
        // topic is null only before the first connect.
        if (topic != null) {
            App.Companion.unsubscribe(topic, this);
        }
        GameServer.disconnect();
        state = State.DISCONNECTED;
    }

    /** The server accepted the session and sent its configuration. */
    @Override
    public void onDataReceived(String receivedTopic, LinkedTreeMap<String, Object> data) {
        // dispatch hands objects over as untyped maps, so the map is written back to JSON and read
        // again as Detail.
        takeDetail(App2.AccountManager.getGson().fromJson(App2.AccountManager.getGson().toJson(data), Detail.class));
    }

    /** Keeps the configuration; one carrying an update status opens the update prompt over the top screen. */
    public void takeDetail(Detail detail) {
        App2.AccountManager.setDetail(detail);
        // Logged in whatever the status is. The status only decides whether the update prompt is
        // shown.
        state = State.LOGGED_IN;
        if (detail.getStatus() != null) {
            // Posted to the main thread. The top screen is the last one in the list when the post
            // runs, and with no screen open nothing is shown.
            App.Companion.getHandlerHolder().getHandler().post(() -> {
                List<BaseActivity<?>> activities = App.Companion.getActivities();
                if (!activities.isEmpty()) {
                    new UpdateDialog().showIn(activities.get(activities.size() - 1));
                }
            });
        }
    }

    @Override
    public void onTextReceived(String receivedTopic, String text) {
        // Any non-object payload on the topic, including null, counts as a refusal.
        Log.w(TAG, "session refused: " + text);
        state = State.FAILED;
    }
}
