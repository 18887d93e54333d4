/*
 * Passes Facebook rewarded-video callbacks for one placement into AdManager. Completion notifies
 * onRewarded with a null reward, a load sets state 2 before notifying listeners, and an error
 * notifies them and sets 3. A close reports an event, loads the same RewardedVideoAd again, sets
 * state 1 and notifies onAdClosed. A click logs, reports an event and notifies listeners.
 */
package com.altarel.money.easy.ad;

import kotlin.Unit;

import com.XorStringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.altarel.money.easy.util.LogUtils;

import java.util.List;

/**
 * Holds the RewardedVideoAd so the close callback can reload the same object.
 */
public final class FacebookRewardedVideoListener implements RewardedVideoAdListener {
    final String placement;
    final RewardedVideoAd rewardedVideo;

    FacebookRewardedVideoListener(String placement, RewardedVideoAd rewardedVideo) {
        this.placement = placement;
        this.rewardedVideo = rewardedVideo;
    }

    /**
     * The reward argument is always null here, so AdListener code must not depend on it for
     * Facebook placements; onRewarded comes on completion, not on close.
     */
    @Override
    public void onRewardedVideoCompleted() {
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onRewarded(placement, (Object) null);
            }
        }
    }

    /**
     * The state is set to 2 before listeners run, so getLoadState inside onAdLoaded already reads
     * 2.
     */
    @Override
    public void onAdLoaded(Ad ad) {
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
     * A null adError puts the word null in the message; state 3 lets the next showAd request a new
     * video.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}) + (adError != null ? adError.getErrorMessage() : null));
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdFailedToLoad(placement, XorStringDecoder.xorDecode(new byte[]{}) + (adError != null ? adError.getErrorMessage() : null));
            }
        }
        AdManager.INSTANCE.getLoadStates().put(placement, 3);
    }

    /**
     * The reload is sent before listeners hear onAdClosed, so a listener that calls showAd at once
     * gets false at the state-1 check.
     */
    @Override
    public void onRewardedVideoClosed() {
        kotlin.jvm.functions.Function4<String, String, String, String, Unit> eventCallback = AdManager.INSTANCE.getEventCallback();
        if (eventCallback != null) {
            eventCallback.invoke(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }

        rewardedVideo.loadAd();
        AdManager.INSTANCE.getLoadStates().put(placement, 1);
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdClosed(placement);
            }
        }
    }

    /**
     * A click leaves the video and the load state as they are.
     */
    @Override
    public void onAdClicked(Ad ad) {
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));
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

    /**
     * showLoadedAd reports the impression at show time, so nothing is done here.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
