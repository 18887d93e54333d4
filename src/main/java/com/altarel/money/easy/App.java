/*
 * Starts the app and keeps its shared state in the static Companion object, which is filled in by
 * onCreate and stays null before that. Outgoing envelopes go out through Companion.send: they are
 * turned into JSON with Gson, wrapped by CipherCodec and written to GameServer. Incoming frames
 * come back through onFrame, which unwraps them, parses each into an Envelope and passes the
 * payload to the listeners subscribed under the envelope's type. The handler holder runs toast
 * requests from other threads on the main thread.
 */
package com.altarel.money.easy;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.XorStringDecoder;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.event.NetEventListener;
import com.altarel.money.easy.baselib.event.UserSession;
import com.altarel.money.easy.baselib.util.ConnectivityReceiver;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.CipherCodec;
import com.altarel.money.easy.util.PrefsUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.GameServer;

/** The application: its screens, its main-thread handler and its connection to the game server. */
public class App extends Application {

    private static final String TAG = "App";

    public static final Companion Companion = new Companion();
    /**
     * The same object as Companion, so state set through either name is shared.
     */
    public static final Companion instance = Companion;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance already works while the ads start and when the handler shows
        // toasts.
        Companion.app = this;
        RewardAdManager2.INSTANCE.initAds(this);
        Companion.handlerHolder = new HandlerHolder();
        Companion.session = new UserSession();
        // The receiver is registered on the application, so it stays registered while the process
        // lives.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Sends requests to the game server. */
    public interface RequestSender {
        boolean send(Envelope<?> envelope);
    }

    /** The main-thread handler: a message 10086 carries a toast text from another thread. */
    public static final class HandlerHolder {

        private final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Messages with any other what are ignored; obj is cast to String, so the sender
                // must put the toast text there.
                if (message.what == 10086) {
                    AppUtils.showToastMessage(Companion.getInstance(), (String) message.obj);
                }
            }
        };

        public Handler getHandler() {
            return handler;
        }
    }

    public static final class Companion implements RequestSender, GameServer.FrameListener {

        private App app;
        private HandlerHolder handlerHolder;
        private UserSession session;
        /**
         * Copy-on-write, so screens can add or remove themselves while another caller walks the
         * list.
         */
        private final List<BaseActivity<?>> activities = new CopyOnWriteArrayList<>();
        /**
         * Maps each envelope type to its listeners; the concurrent map and copy-on-write lists let
         * subscribe and unsubscribe run while dispatch is iterating.
         */
        private final Map<String, List<NetEventListener>> listeners = new ConcurrentHashMap<>();

        private Companion() {
        }

        public App getInstance() {
            return app;
        }

        /** The open screens, oldest first; BaseActivity adds and removes itself. */
        public List<BaseActivity<?>> getActivities() {
            return activities;
        }

        public HandlerHolder getHandlerHolder() {
            return handlerHolder;
        }

        public UserSession getSession() {
            return session;
        }

        /** The push token, as saved by the Firebase instance-id service. */
        public String getUserToken() {
            return PrefsUtils.getValue(app, XorStringDecoder.xorDecode(new byte[]{}), "");
        }

        public void subscribe(String topic, NetEventListener listener) {
            // A new topic gets its list on first use; the contains check means a listener added
            // twice is still called once per envelope.
            List<NetEventListener> topicListeners = listeners.computeIfAbsent(topic, key -> new CopyOnWriteArrayList<>());
            if (!topicListeners.contains(listener)) {
                topicListeners.add(listener);
            }
        }

        public void unsubscribe(String topic, NetEventListener listener) {
            List<NetEventListener> topicListeners = listeners.get(topic);
            // An emptied list stays in the map; unsubscribing from an unknown topic does nothing.
            if (topicListeners != null) {
                topicListeners.remove(listener);
            }
        }

        /** Sends the envelope as JSON through the wire codec; false when it could not be sent. */
        @Override
        public boolean send(Envelope<?> envelope) {
            try {
                // A RuntimeException from serializing, wrapping or writing turns into false;
                // otherwise the result is whatever GameServer.write returns.
                return GameServer.write(CipherCodec.INSTANCE.wrap(App2.AccountManager.getGson().toJson(envelope)));
            } catch (RuntimeException e) {
                Log.w(TAG, "envelope not sent", e);
                return false;
            }
        }

        /** A frame from the game server. */
        @Override
        public void onFrame(byte[] frame) {
            try {
                // Bad frames, parse errors and exceptions thrown by a listener all end here, so
                // one failing listener stops delivery to the rest for that frame.
                dispatch(CipherCodec.INSTANCE.unwrap(frame));
            } catch (Exception e) {
                Log.w(TAG, "frame dropped", e);
            }
        }

        /** Hands an envelope's payload to the listeners of its type: an object as data, anything else as text. */
        public void dispatch(String json) {
            // Parsed without a payload type, so Gson gives objects as LinkedTreeMap, numbers as
            // Double and strings as String; a payload of 5 reaches listeners as the text "5.0".
            Envelope<?> envelope = App2.AccountManager.getGson().fromJson(json, Envelope.class);
            List<NetEventListener> topicListeners = listeners.get(envelope.getType());
            // An envelope whose type has no subscribers is dropped; a missing type makes get
            // throw, and onFrame logs it.
            if (topicListeners == null) {
                return;
            }
            Object payload = envelope.getPayload();
            for (NetEventListener listener : topicListeners) {
                // JSON arrays are not LinkedTreeMap, so they go out through String.valueOf as
                // text.
                if (payload instanceof LinkedTreeMap) {
                    listener.onDataReceived(envelope.getType(), (LinkedTreeMap<String, Object>) payload);
                } else {
                    listener.onTextReceived(envelope.getType(), payload == null ? null : String.valueOf(payload));
                }
            }
        }
    }
}
