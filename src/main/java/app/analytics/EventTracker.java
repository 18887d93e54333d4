/*
 * Sends analytics events to Umeng's MobclickAgent through one shared instance, with or without a
 * label string.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.XorStringDecoder;
import com.umeng.analytics.MobclickAgent;

public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    /**
     * Private, so the static instance is the only object of this class.
     */
    private EventTracker() {
    }

    public final void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public final void trackEventWithLabel(Context context, String eventId, String eventLabel) {
        // The label travels as MobclickAgent's third argument, next to the event ID.
        MobclickAgent.onEvent(context, eventId, eventLabel);
        new Bundle().putString(XorStringDecoder.xorDecode(new byte[]{}), eventLabel);
    }
}
