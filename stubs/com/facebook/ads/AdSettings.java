// Stand-in for Facebook Audience Network's AdSettings (a remote ad service): failLoads, set only by tests, makes every load fail.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdSettings {
    /** Tests only: every ad load reports an error instead of an ad. */
    public static boolean failLoads;

    private AdSettings() {
    }

    /** The network answers on the main thread, after the call that asked. */
    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** Reports a load to the listener: loaded (after onLoaded has run), or an error while failLoads is set. */
    static void reportLoad(Ad ad, AdListener listener, Runnable onLoaded) {
        post(() -> {
            if (failLoads) {
                if (listener != null) {
                    listener.onError(ad, new AdError(1001, "No fill"));
                }
                return;
            }
            onLoaded.run();
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }
}
