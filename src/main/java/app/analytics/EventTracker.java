package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.XorStringDecoder;
import com.umeng.analytics.MobclickAgent;

public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    public final void trackEvent(Context context, String str) {
        MobclickAgent.onEvent(context, str);
    }

    public final void trackEventWithLabel(Context context, String str, String str2) {
        MobclickAgent.onEvent(context, str, str2);
        new Bundle().putString(XorStringDecoder.xorDecode(new byte[]{}), str2);
    }
}
