package com.altarel.money.easy.ad;

import b.n;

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

    @Override
    public void a(Ad ad) {
        b.c.a.d_2<String, String, String, String, n> eventCallback = AdManager.INSTANCE.getEventCallback();
        if (eventCallback != null) {
            eventCallback.a(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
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

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}) + (adError != null ? adError.b() : null));
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdFailedToLoad(placement, XorStringDecoder.xorDecode(new byte[]{}) + (adError != null ? adError.b() : null));
            }
        }

        AdManager.INSTANCE.getLoadStates().put(placement, 3);
    }

    @Override
    public void b(Ad ad) {
        LogUtils.log(this, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));

        b.c.a.d_2<String, String, String, String, n> eventCallback = AdManager.INSTANCE.getEventCallback();
        if (eventCallback != null) {
            eventCallback.a(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }

        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdClicked(placement);
            }
        }

        // after a click the native ad is released and a new one is requested
        nativeAd.v();
        nativeAd.j();
        AdManager.startFacebookNative(AdManager.INSTANCE, placement, adUnitId);

        b.c.a.d_2<String, String, String, String, n> requestCallback = AdManager.INSTANCE.getEventCallback();
        if (requestCallback != null) {
            requestCallback.a(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }
    }

    @Override
    public void c(Ad ad) {
    }

    @Override
    public void d(Ad ad) {
    }
}
