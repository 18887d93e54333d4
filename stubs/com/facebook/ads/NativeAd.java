// Stand-in for Facebook Audience Network's NativeAd (a remote ad service): an ad with no content whose load reports
// loaded (or an error, see AdSettings.failLoads).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        AdSettings.reportLoad(this, listener, () -> loaded = true);
    }

    public void destroy() {
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean hasCallToAction() {
        return false;
    }

    /**
     * This returns null here, as do the other text getters, while Audience Network returns the
     * loaded ad's text.
     */
    public String getAdHeadline() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView) {
    }
}
