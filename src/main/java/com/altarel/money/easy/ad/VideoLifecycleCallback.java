/*
 * A video lifecycle listener that RewardAdManager.bindNativeAd attaches to each native ad's
 * controller; its only override calls the base onVideoEnd.
 */
package com.altarel.money.easy.ad;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
    VideoLifecycleCallback() {

    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
