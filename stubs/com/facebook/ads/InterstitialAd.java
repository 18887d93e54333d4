// Stand-in for Facebook Audience Network's InterstitialAd (a remote ad service): a load reports loaded (or an error,
// see AdSettings.failLoads), a show reports displayed and dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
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
                listener.onInterstitialDisplayed(this);
                // Dismissed follows at once here; real ads wait for the user to close.
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }
}
