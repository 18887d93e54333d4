// Stand-in for Google Mobile Ads' AdView (a remote ad service): a banner whose load reports loaded (or failed, see
// MobileAds.failLoads); it shows no content.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Loads here even with no size or unit id set.
     */
    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (listener != null) {
                if (MobileAds.failLoads) {
                    listener.onAdFailedToLoad(3);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
