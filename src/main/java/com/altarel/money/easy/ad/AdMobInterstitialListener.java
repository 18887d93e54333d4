/*
 * Passes AdMob interstitial callbacks for one placement into AdManager's shared state. A load
 * notifies every registered AdListener and then sets state 2, and a failure notifies them with the
 * error code and sets 3. A click reports an event and notifies them. A close reports an event,
 * requests the next ad on the same InterstitialAd, sets state 1 and then notifies onAdClosed.
 */
package com.altarel.money.easy.ad;

import kotlin.Unit;

import com.XorStringDecoder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.altarel.money.easy.util.LogUtils;

import java.util.List;

/**
 * Holds the InterstitialAd it was attached to, so onAdClosed can reload that same object.
 */
public final class AdMobInterstitialListener extends com.google.android.gms.ads.AdListener {
    final String placement;
    final InterstitialAd interstitialAd;

    AdMobInterstitialListener(String placement, InterstitialAd interstitialAd) {
        this.placement = placement;
        this.interstitialAd = interstitialAd;
    }

    /**
     * After a close, the same InterstitialAd is loaded again right away, so showAd finds it
     * loading (state 1) rather than shown (state 0); listeners hear onAdClosed only after the new
     * request is sent.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));
        kotlin.jvm.functions.Function4<String, String, String, String, Unit> eventCallback = AdManager.INSTANCE.getEventCallback();
        if (eventCallback != null) {
            eventCallback.invoke(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        AdManager.INSTANCE.getLoadStates().put(placement, 1);
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdClosed(placement);
            }
        }
    }

    /**
     * A click is reported to eventCallback and then passed to every registered listener; the load
     * state is left unchanged.
     */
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

    /**
     * Listeners run before the state becomes 2, so getLoadState read inside onAdLoaded still
     * returns 1; showAd still works there because it checks isLoaded first.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdLoaded(placement);
            }
        }

        AdManager.INSTANCE.getLoadStates().put(placement, 2);
    }

    /**
     * The numeric error code is appended to a prefix to form the listeners' error string; the
     * state becomes 3, so the next showAd call starts a new request.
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

}
