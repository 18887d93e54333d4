/*
 * Passes AdMob rewarded-video callbacks for one placement into AdManager. A load sets state 2
 * before notifying listeners, a failure notifies them and sets 3, and a reward passes the SDK's
 * RewardItem to onRewarded. A close reports an event, requests the next video with the unit id
 * kept in adUnitIds and sets state 1. Leaving the application is handled like a click, and the
 * opened, started and completed callbacks do nothing.
 */
package com.altarel.money.easy.ad;

import kotlin.Unit;

import com.XorStringDecoder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.altarel.money.easy.util.LogUtils;

import java.util.List;

public final class AdMobRewardedVideoListener implements RewardedVideoAdListener {

    final String placement;
    final RewardedVideoAd rewardedAd;

    AdMobRewardedVideoListener(String placement, RewardedVideoAd rewardedAd) {
        this.placement = placement;
        this.rewardedAd = rewardedAd;
    }

    /**
     * Here the state is set to 2 before listeners run, so getLoadState inside onAdLoaded already
     * reads 2.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));
        AdManager.INSTANCE.getLoadStates().put(placement, 2);
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdLoaded(placement);
            }
        }
    }

    /**
     * The error code is appended to the listeners' error string; state 3 lets the next showAd
     * request a new video.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}) + errorCode);
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdFailedToLoad(placement, XorStringDecoder.xorDecode(new byte[]{}) + errorCode);
            }
        }

        AdManager.INSTANCE.getLoadStates().put(placement, 3);
    }

    /**
     * Passes the SDK's RewardItem unchanged as the Object reward; the state and the ad are not
     * touched.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onRewarded(placement, reward);
            }
        }
    }

    /**
     * Opening and starting need no action here; showLoadedAd already reported the impression when
     * show was called.
     */
    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * The reload reuses the unit id saved by loadAdmobRewardedVideo; listeners get onAdClosed
     * after the new request is sent and the state is 1.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));

        kotlin.jvm.functions.Function4<String, String, String, String, Unit> eventCallback = AdManager.INSTANCE.getEventCallback();
        if (eventCallback != null) {
            eventCallback.invoke(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }

        String adUnitId = AdManager.INSTANCE.getAdUnitIds().get(placement);
        AdRequest request = new AdRequest.Builder().build();
        rewardedAd.loadAd(adUnitId, request);
        AdManager.INSTANCE.getLoadStates().put(placement, 1);

        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdClosed(placement);
            }
        }
    }

    /**
     * Leaving the app is reported the same way as a click and reaches listeners as onAdClicked.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
        kotlin.jvm.functions.Function4<String, String, String, String, Unit> eventCallback = AdManager.INSTANCE.getEventCallback();
        if (eventCallback != null) {
            eventCallback.invoke(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdClicked(placement);
            }
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
