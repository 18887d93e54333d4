package com.altarel.money.easy.ad;

import b.n;

import com.XorStringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.altarel.money.easy.util.LogUtils;

import java.util.List;

public final class FacebookBannerListener implements InterstitialAdListener {
    final String placement;
    final AdView adView;

    FacebookBannerListener(String placement, AdView adView) {
        this.placement = placement;
        this.adView = adView;
    }

    @Override
    public void a(Ad ad) {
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
    }

    @Override
    public void c(Ad ad) {
    }

    @Override
    public void d(Ad ad) {
    }

    @Override
    public void e(Ad ad) {
        b.c.a.d_2<String, String, String, String, n> eventCallback = AdManager.INSTANCE.getEventCallback();
        if (eventCallback != null) {
            eventCallback.a(XorStringDecoder.xorDecode(new byte[]{}), XorStringDecoder.xorDecode(new byte[]{}), placement, XorStringDecoder.xorDecode(new byte[]{}));
        }

        adView.a();
        AdManager.INSTANCE.getLoadStates().put(placement, 1);
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdClosed(placement);
            }
        }
    }
}
