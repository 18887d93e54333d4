/*
 * Passes Facebook native-ad callbacks for one placement into AdManager. A load reports an event,
 * notifies listeners and sets state 2, and an error notifies them with the SDK's message and sets
 * 3. A click reports an event and notifies listeners. It then destroys the clicked ad, starts a
 * fresh load through AdManager.startFacebookNative with the stored unit id, and reports one more
 * event.
 */
package com.altarel.money.easy.ad;

import kotlin.Unit;

import com.XorStringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.altarel.money.easy.util.LogUtils;

import java.util.List;

public final class FacebookNativeListener implements NativeAdListener {
    final String placement;
    final NativeAd nativeAd;
    final String adUnitId;

    FacebookNativeListener(String placement, NativeAd nativeAd, String adUnitId) {
        this.placement = placement;
        this.nativeAd = nativeAd;
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the other listener classes here, this one also reports an event to eventCallback on
     * load.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        kotlin.jvm.functions.Function4<String, String, String, String, Unit> eventCallback = AdManager.INSTANCE.getEventCallback();
        if (eventCallback != null) {
            eventCallback.invoke(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }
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
     * A failed native ad is not reloaded by showLoadedAd, which only binds loaded ads that are not
     * invalidated.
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

        // after a click the native ad is released and a new one is requested
        nativeAd.unregisterView();
        // The fresh load below replaces the destroyed ad in ads with a new NativeAd; until that
        // one loads, showAd for the placement returns false because isAdLoaded is false.
        nativeAd.destroy();
        // startFacebookNative bypasses the containsKey check, overwrites the ads entry and
        // attaches a new FacebookNativeListener; its exceptions are printed and swallowed, so the
        // second event below is reported even if that load failed to start.
        AdManager.startFacebookNative(AdManager.INSTANCE, placement, adUnitId);

        kotlin.jvm.functions.Function4<String, String, String, String, Unit> requestCallback = AdManager.INSTANCE.getEventCallback();
        if (requestCallback != null) {
            requestCallback.invoke(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }
    }

    /**
     * No impression is reported for native ads, either here or in showLoadedAd.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
