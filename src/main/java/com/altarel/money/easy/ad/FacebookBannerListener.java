/*
 * Passes Facebook AdView callbacks for one placement through the InterstitialAdListener interface.
 * A load notifies listeners and sets state 2, an error notifies them with the SDK's message and
 * sets 3, and a click reports an event and notifies them. onInterstitialDismissed reports an
 * event, loads the AdView again, sets state 1 and notifies onAdClosed. The impression and display
 * callbacks do nothing.
 */
package com.altarel.money.easy.ad;

import kotlin.Unit;

import com.XorStringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.altarel.money.easy.util.LogUtils;

import java.util.List;

/**
 * Keeps the AdView so the dismiss callback can load the same view again.
 */
public final class FacebookBannerListener implements InterstitialAdListener {
    final String placement;
    final AdView adView;

    FacebookBannerListener(String placement, AdView adView) {
        this.placement = placement;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded(Ad ad) {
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
     * When adError is null, string concatenation writes the word null into both the log line and
     * the listeners' error text.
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
     * A click is reported first and then passed to listeners; the AdView is not reloaded and its
     * state stays as it was.
     */
    @Override
    public void onAdClicked(Ad ad) {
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
     * No impression is reported for banners, either here or in showAd, which never shows an
     * AdView.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * The reload happens before listeners hear onAdClosed, so a listener that checks getLoadState
     * at that point reads 1.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        kotlin.jvm.functions.Function4<String, String, String, String, Unit> eventCallback = AdManager.INSTANCE.getEventCallback();
        if (eventCallback != null) {
            eventCallback.invoke(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }

        adView.loadAd();
        AdManager.INSTANCE.getLoadStates().put(placement, 1);
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdClosed(placement);
            }
        }
    }
}
