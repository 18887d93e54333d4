// Stand-in for Facebook Audience Network's RewardedVideoAd (a remote ad service): a load reports loaded (or an error,
// see AdSettings.failLoads), a show reports the video completed (the reward) and closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        AdSettings.reportLoad(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AdSettings.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
                // Reported at once here; the real video reports it on finishing.
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }
}
