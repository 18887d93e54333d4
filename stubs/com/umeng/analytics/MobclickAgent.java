// Stand-in for com.umeng.analytics.MobclickAgent (served jar fails the Java 17 verifier): records nothing remote, only logs events.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " label " + label);
    }

    /**
     * Records no session here, unlike Umeng's, which starts one.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
