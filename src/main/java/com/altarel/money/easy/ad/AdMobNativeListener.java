/*
 * Receives each loaded AdMob UnifiedNativeAd for one placement and stores it in AdManager's ads
 * under the placement plus the suffix that showLoadedAd reads, replacing any earlier ad there.
 * Listeners are notified before the state is set to 2.
 */
package com.altarel.money.easy.ad;

import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.altarel.money.easy.util.LogUtils;

import java.util.List;
import java.util.Map;

final class AdMobNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final String placement;
    AdMobNativeListener(String placement) {
        this.placement = placement;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        LogUtils.log(AdManager.INSTANCE, XorStringDecoder.xorDecode(new byte[]{}) + placement + XorStringDecoder.xorDecode(new byte[]{}));
        Map<String, Object> ads = AdManager.INSTANCE.getAds();
        // This key must match the one built in showLoadedAd, or showAd for the placement finds no
        // ad to bind.
        String nativeAdKey = this.placement + XorStringDecoder.xorDecode(new byte[]{});
        Intrinsics.checkExpressionValueIsNotNull(nativeAd, XorStringDecoder.xorDecode(new byte[]{}));
        ads.put(nativeAdKey, nativeAd);
        List<AdManager.AdListener> list = AdManager.INSTANCE.getListeners().get(placement);
        if (list != null) {
            for (AdManager.AdListener listener : list) {
                listener.onAdLoaded(placement);
            }
        }

        AdManager.INSTANCE.getLoadStates().put(placement, 2);
    }
}
