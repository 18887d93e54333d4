/*
 * Handles the general ad events of an AdMob native AdLoader for one placement, while the loaded ad
 * itself reaches AdMobNativeListener. A failure notifies listeners and sets state 3, and a close
 * notifies listeners. A click reports an event and notifies listeners.
 */
package com.altarel.money.easy.ad;

import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.util.LogUtils;

import java.util.List;

public final class AdMobNativeAdListener extends com.google.android.gms.ads.AdListener {

    final String placement;

    AdMobNativeAdListener(String placement) {
        this.placement = placement;
    }

    /**
     * Only logs: storing the ad, notifying onAdLoaded and setting state 2 happen in
     * AdMobNativeListener.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));
    }

    /**
     * showLoadedAd never reloads an AdLoader, so after a failure showAd for this placement returns
     * false unless an earlier loaded ad is still stored under the suffixed key.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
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
     * The close is passed to listeners only; no reload is requested and the state is left as it
     * was.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdClosed(placement);
            }
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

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

}
