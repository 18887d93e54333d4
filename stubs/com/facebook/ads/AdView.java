// Stand-in for Facebook Audience Network's AdView (a remote ad service): an empty banner whose load reports loaded (or an error, see AdSettings.failLoads).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        AdSettings.reportLoad(this, listener, () -> {
        });
    }

    public void destroy() {
        listener = null;
    }
}
