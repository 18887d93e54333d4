/*
 * Loads, caches and shows ads from two networks, AdMob through the Google Mobile Ads SDK and
 * Facebook Audience Network, each keyed by a placement string the caller chooses. loadAdmobAd and
 * loadFacebookAd register an optional AdListener for the placement. Unless an ad object is already
 * stored for it, they then call a type-specific loader. That loader creates the SDK object,
 * records it in ads and its unit id in adUnitIds, sets loadStates to 1 and attaches one of this
 * package's listener classes. Those listener classes move loadStates on and pass SDK callbacks to
 * the registered AdListeners. showAd looks up the stored object and shows it, binds it into a
 * NativeAdViewHolder, or starts a reload, and eventCallback receives source, type, placement and
 * event name.
 */
package com.altarel.money.easy.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.XorStringDecoder;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.altarel.money.easy.App;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All state lives in static fields and INSTANCE is the only object, so every caller and every
 * listener class in this package reads and writes the same maps for a given placement string.
 */
@SuppressWarnings({"unchecked", "unused"})
public final class AdManager {

    // Callbacks a caller registers per placement; the listener classes in this package call each
    // method on every AdListener stored under that placement, in the order they were added.
    public interface AdListener {
        void onAdLoaded(String placement);

        void onAdFailedToLoad(String placement, String error);

        void onAdClicked(String placement);

        void onAdClosed(String placement);

        void onRewarded(String placement, Object reward);

        /**
         * Default bodies for the interface methods: each only checks that its string arguments are
         * non-null and does nothing else; reward is not checked, and the Facebook rewarded
         * listener passes null for it.
         */
        final class DefaultImpls {
            public static void onAdLoaded(AdListener listener, String placement) {
                Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
            }

            public static void onRewarded(AdListener listener, String placement, Object reward) {
                Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
            }

            public static void onAdFailedToLoad(AdListener listener, String placement, String error) {
                Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
                Intrinsics.checkParameterIsNotNull(error, XorStringDecoder.xorDecode(new byte[]{}));
            }

            public static void onAdClicked(AdListener listener, String placement) {
                Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
            }

            public static void onAdClosed(AdListener listener, String placement) {
                Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
            }
        }
    }


    // Set by initialize; every loader except the AdMob rewarded one throws an
    // uninitialized-property exception while this is still null, so initialize must run before
    // them.
    private static Application application;
    // Optional reporting hook called as (source, type, placement, event); every call site checks
    // for null first, so leaving it unset turns reporting off.
    private static kotlin.jvm.functions.Function4<? super String, ? super String, ? super String, ? super String, Unit> eventCallback;

    // The static block below runs after these initializers and reassigns every one of these
    // fields, so the literals written here are not the values seen at run time.
    public static String requestEvent = "request";
    public static String impressionEvent = "impression";
    public static String clickEvent = "click";
    public static String nativeType = "native";
    public static String videoType = "video";
    public static String interstitialType = "interstitial";
    public static String bannerType = "banner";

    // First argument passed to eventCallback: this class passes defaultSource for AdMob requests
    // and impressions and facebookSource for Facebook ones.
    public static String defaultSource = "";
    public static String facebookSource = "faceBook";

    static {
        requestEvent = XorStringDecoder.xorDecode(new byte[]{});
        impressionEvent = XorStringDecoder.xorDecode(new byte[]{});
        clickEvent = XorStringDecoder.xorDecode(new byte[]{});
        nativeType = XorStringDecoder.xorDecode(new byte[]{});
        videoType = XorStringDecoder.xorDecode(new byte[]{});
        interstitialType = XorStringDecoder.xorDecode(new byte[]{});
        bannerType = XorStringDecoder.xorDecode(new byte[]{});
        defaultSource = XorStringDecoder.xorDecode(new byte[]{});
        facebookSource = XorStringDecoder.xorDecode(new byte[]{});
    }

    // The instance the listener classes use to reach the shared maps and the event callback.
    public static final AdManager INSTANCE = new AdManager();
    private AdManager() {
    }

    // Placement to SDK object: an AdLoader, an AdMob or Facebook InterstitialAd or
    // RewardedVideoAd, a Facebook AdView or a Facebook NativeAd. A loaded AdMob native ad is added
    // under the placement plus a suffix. Once a placement has a key here, the load methods return
    // early and create no second object for it.
    private static final Map<String, Object> ads = new LinkedHashMap<String, Object>();

    // Listeners per placement; the load methods append a listener only if the list does not
    // already contain it, so registering the same object twice still gives one callback per event.
    private static final Map<String, List<AdListener>> listeners = new LinkedHashMap<String, List<AdListener>>();

    public final Map<String, List<AdListener>> getListeners() {
        return listeners;
    }

    // Unit id per placement, kept so that a later reload of an AdMob rewarded video can pass the
    // same id again.
    private static final Map<String, String> adUnitIds = new LinkedHashMap<String, String>();

    public final Map<String, String> getAdUnitIds() {
        return adUnitIds;
    }

    // 0 = shown, 1 = loading, 2 = loaded, 3 = failed
    private static final Map<String, Integer> loadStates = new LinkedHashMap<String, Integer>();

    public final Map<String, Integer> getLoadStates() {
        return loadStates;
    }

    // Returns the stored state, or 0 when the placement was never loaded, so an unknown placement
    // reads the same as one whose ad was just shown.
    public final int getLoadState(String placement) {
        Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
        Integer state = loadStates.get(placement);
        return state != null ? state : 0;
    }

    public final Map<String, Object> getAds() {
        return ads;
    }

    // Keeps the Application for later loaders and initializes the Google Mobile Ads SDK with the
    // given app id; nothing here initializes the Facebook SDK.
    public final void initialize(Application app, String appId) {
        Intrinsics.checkParameterIsNotNull(app, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(appId, XorStringDecoder.xorDecode(new byte[]{}));
        application = app;
        MobileAds.initialize((Context) app, appId);
    }

    // Replaces any earlier callback; passing null stops all reporting from this class and from the
    // listener classes.
    public final void setEventCallback(kotlin.jvm.functions.Function4<? super String, ? super String, ? super String, ? super String, Unit> callback) {
        eventCallback = callback;
    }

    // Unchecked cast from the wildcard type stored by setEventCallback, so the listener classes
    // can pass plain strings.
    public final kotlin.jvm.functions.Function4<String, String, String, String, Unit> getEventCallback() {
        return (kotlin.jvm.functions.Function4<String, String, String, String, Unit>) eventCallback;
    }

    // Registers listener for placement, then starts a load only when ads has no entry for the
    // placement, so repeated calls just add listeners and leave the cached object alone. For
    // example, a second call for a placement that already holds an InterstitialAd returns at the
    // containsKey check, with no new request and no request event. An unknown type throws before
    // anything is reported. For bannerType nothing is stored, so every call with it reaches the
    // request event again. activity is used only for rewarded video.
    public final void loadAdmobAd(String placement, String type, String adUnitId, AdListener listener, Activity activity) {
        Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(type, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(adUnitId, XorStringDecoder.xorDecode(new byte[]{}));
        // The listener is registered even when the early return below follows, so a caller that
        // arrives after loading still gets later callbacks.
        if (listener != null) {
            List<AdListener> list = listeners.get(placement);

            if (list == null) {
                Map<String, List<AdListener>> map = listeners;
                AdListener[] adListenerArr = {listener};
                map.put(placement, kotlin.collections.CollectionsKt.mutableListOf(adListenerArr));
            }
            else {
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
        if (ads.containsKey(placement)) return;
        // Each branch needs both the hash match and equals against the field; a type that matches
        // none of the four branches ends in the throw below, before any request event.
        int hashCode = type.hashCode();
        if (hashCode == -1396342996 && type.equals(bannerType)) {
            // nothing is loaded for this type, only the request is reported
        } else if (hashCode == -1052618729 && type.equals(nativeType)) {
            loadAdmobNative(placement, adUnitId);
        } else if (hashCode == 112202875 && type.equals(videoType)) {
            loadAdmobRewardedVideo(placement, adUnitId, activity);
        } else if (hashCode == 604727084 && type.equals(interstitialType)) {
            loadAdmobInterstitial(placement, adUnitId);
        } else {
            throw new NullPointerException(XorStringDecoder.xorDecode(new byte[]{}));
        }
        // Reported only after a loader method returned without throwing, with defaultSource as the
        // source.
        kotlin.jvm.functions.Function4<? super String, ? super String, ? super String, ? super String, Unit> eventCallback = AdManager.eventCallback;
        if (eventCallback != null) {
            eventCallback.invoke(defaultSource, type, placement, requestEvent);
        }
    }

    // Stores the AdLoader, not an ad: the UnifiedNativeAd arrives later in AdMobNativeListener,
    // which puts it under the placement plus a suffix and sets the state to 2. Video in native ads
    // starts muted. State 1 and the unit id are recorded before the request is sent.
    private void loadAdmobNative(final String placement, String adUnitId) {
        Application application = AdManager.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }
        AdLoader.Builder loader = new AdLoader.Builder((Context) application, adUnitId);
        loadStates.put(placement, 1);
        Map<String, String> map = adUnitIds;
        map.put(placement, adUnitId);

        loader.forUnifiedNativeAd((UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) new AdMobNativeListener(placement));
        VideoOptions options = new VideoOptions.Builder().setStartMuted(true).build();
        loader.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());

        // AdMobNativeAdListener handles failure, close and click events for this loader; the
        // loaded ad itself comes through the listener given to forUnifiedNativeAd.
        AdLoader adLoader = loader.withAdListener((com.google.android.gms.ads.AdListener) new AdMobNativeAdListener(placement)).build();

        Map<String, Object> ads = AdManager.ads;

        Intrinsics.checkExpressionValueIsNotNull(adLoader, XorStringDecoder.xorDecode(new byte[]{}));
        // Stored before loadAd, so the early return in loadAdmobAd blocks a second loader even
        // while this one is still loading.
        ads.put(placement, adLoader);
        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }

    // Marks the placement as loading, starts the request, and only then stores the InterstitialAd
    // and unit id; AdMobInterstitialListener later moves the state to 2 or 3 and reloads the same
    // object after it is closed.
    private void loadAdmobInterstitial(final String placement, String adUnitId) {
        loadStates.put(placement, 1);
        Application application = AdManager.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }
        InterstitialAd interstitialAd = new InterstitialAd((Context) application);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener((com.google.android.gms.ads.AdListener) new AdMobInterstitialListener(placement, interstitialAd));
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        Map<String, Object> ads = AdManager.ads;
        ads.put(placement, interstitialAd);
        Map<String, String> map = adUnitIds;
        map.put(placement, adUnitId);
    }

    // Needs no Application: it asks MobileAds for the rewarded instance with the given activity,
    // or with App.instance.getInstance() when activity is null. The saved unit id is what
    // showLoadedAd and AdMobRewardedVideoListener pass on later reloads.
    private void loadAdmobRewardedVideo(final String placement, String adUnitId, Activity activity) {
        loadStates.put(placement, 1);
        com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd = MobileAds.getRewardedVideoAdInstance((Context) (activity == null ? App.instance.getInstance() : activity));

        Intrinsics.checkExpressionValueIsNotNull(rewardedAd, XorStringDecoder.xorDecode(new byte[]{}));
        rewardedAd.setRewardedVideoAdListener((com.google.android.gms.ads.reward.RewardedVideoAdListener) new AdMobRewardedVideoListener(placement, rewardedAd));
        AdRequest request = new AdRequest.Builder().build();
        rewardedAd.loadAd(adUnitId, request);
        Map<String, Object> ads = AdManager.ads;
        ads.put(placement, rewardedAd);
        Map<String, String> map = adUnitIds;
        map.put(placement, adUnitId);
    }

    // Same flow as loadAdmobAd but for Facebook objects, and here bannerType builds an AdView.
    // Repeat calls for a stored placement only register the listener, an unknown type throws
    // before reporting, and the request event carries facebookSource.
    public final void loadFacebookAd(String placement, String type, String adUnitId, AdListener listener, Activity activity) {
        Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(type, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(adUnitId, XorStringDecoder.xorDecode(new byte[]{}));
        if (listener != null) {
            List<AdListener> list = listeners.get(placement);
            if (list == null) {
                Map<String, List<AdListener>> map = listeners;
                AdListener[] adListenerArr = {listener};
                map.put(placement, kotlin.collections.CollectionsKt.mutableListOf(adListenerArr));
            } else {
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
        if (ads.containsKey(placement)) {
            return;
        } else {
            int hashCode = type.hashCode();
            if (hashCode == -1396342996 && type.equals(bannerType)) {
                loadFacebookBanner(placement, adUnitId);
            } else if (hashCode == -1052618729 && type.equals(nativeType)) {
                loadFacebookNative(placement, adUnitId);
            } else if (hashCode == 112202875 && type.equals(videoType)) {
                loadFacebookRewardedVideo(placement, adUnitId);
            } else if (hashCode == 604727084 && type.equals(interstitialType)) {
                loadFacebookInterstitial(placement, adUnitId);
            } else {
                throw new NullPointerException(XorStringDecoder.xorDecode(new byte[]{}));
            }
            kotlin.jvm.functions.Function4<? super String, ? super String, ? super String, ? super String, Unit> eventCallback = AdManager.eventCallback;
            if (eventCallback != null) {
                eventCallback.invoke(facebookSource, type, placement, requestEvent);
            }
        }
    }

    // Creates a 50-dp-high AdView, stores it and starts loading with FacebookBannerListener
    // attached; showAd returns false for this object, so a caller that wants it on screen takes it
    // from getAd and places it in a layout.
    private void loadFacebookBanner(final String placement, String adUnitId) {
        Application application = AdManager.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }
        AdView adView = new AdView((Context) application, adUnitId, AdSize.BANNER_HEIGHT_50);
        loadStates.put(placement, 1);
        ads.put(placement, adView);
        adUnitIds.put(placement, adUnitId);
        adView.setAdListener((com.facebook.ads.AdListener) new FacebookBannerListener(placement, adView));
        adView.loadAd();
    }

    // Stores the Facebook InterstitialAd with state 1 before loadAd, so a showAd call during
    // loading returns false without sending a second request.
    private void loadFacebookInterstitial(final String placement, String adUnitId) {
        Application application = AdManager.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd((Context) application, adUnitId);
        loadStates.put(placement, 1);
        ads.put(placement, interstitialAd);
        adUnitIds.put(placement, adUnitId);
        interstitialAd.setAdListener((InterstitialAdListener) new FacebookInterstitialListener(placement, interstitialAd));
        interstitialAd.loadAd();
    }

    // Same order as the interstitial loader; FacebookRewardedVideoListener reloads this same
    // object when the video is closed.
    private void loadFacebookRewardedVideo(final String placement, String adUnitId) {
        Application application = AdManager.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }
        com.facebook.ads.RewardedVideoAd rewardedVideo = new com.facebook.ads.RewardedVideoAd((Context) application, adUnitId);
        loadStates.put(placement, 1);
        ads.put(placement, rewardedVideo);
        adUnitIds.put(placement, adUnitId);
        rewardedVideo.setAdListener((RewardedVideoAdListener) new FacebookRewardedVideoListener(placement, rewardedVideo));
        rewardedVideo.loadAd();
    }

    // Any Throwable, including the uninitialized-application exception, is printed and swallowed,
    // so the caller gets no error; if it is thrown after the put, the NativeAd stays stored with
    // state 1. This method is also reached through startFacebookNative, which skips the
    // containsKey check and so overwrites whatever ads held for the placement.
    private void loadFacebookNative(final String placement, String adUnitId) {
        try {
            Application application = AdManager.application;
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
            }
            NativeAd nativeAd = new NativeAd((Context) application, adUnitId);
            loadStates.put(placement, 1);
            ads.put(placement, nativeAd);
            adUnitIds.put(placement, adUnitId);
            nativeAd.setAdListener((NativeAdListener) new FacebookNativeListener(placement, nativeAd, adUnitId));
            nativeAd.loadAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Bridge for Kotlin default arguments: when bit 2 of i is set the holder is replaced by null;
    // defaultsMarker is ignored.
    public static boolean showAd$default(AdManager adManager, String shownPlacement, NativeAdViewHolder nativeAdViewHolder, int i, Object defaultsMarker) {
        return adManager.showAd(shownPlacement, (i & 2) != 0 ? null : nativeAdViewHolder);
    }

    // Returns false when nothing is stored for the placement, which includes AdMob banners, for
    // which loadAdmobAd stores nothing.
    public final boolean showAd(String placement, NativeAdViewHolder nativeAdViewHolder) {
        Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
        Object ad = ads.get(placement);
        return ad != null ? showLoadedAd(placement, ad, nativeAdViewHolder) : false;
    }

    // Full-screen ads follow three steps. If the ad is ready, it is shown, an impression is
    // reported, the state is set to 0 and true is returned. If the state is 1, or the AdMob
    // interstitial reports isLoading, false is returned. Otherwise a new ad is requested, the
    // state is set to 1 and false is returned. Example: an interstitial whose last load failed has
    // state 3, so the first showAd starts a reload and returns false, and a second call during
    // that request stops at the state check. Native ads are only bound here, never reloaded, and
    // no impression is reported for them.
    private boolean showLoadedAd(String placement, Object ad, NativeAdViewHolder nativeAdViewHolder) {
        if (ad instanceof InterstitialAd) {
            InterstitialAd interstitialAd = (InterstitialAd) ad;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                kotlin.jvm.functions.Function4<? super String, ? super String, ? super String, ? super String, Unit> eventCallback = AdManager.eventCallback;
                if (eventCallback != null) {
                    eventCallback.invoke(defaultSource, interstitialType, placement, impressionEvent);
                }
                // State 0 lasts until the close listener requests the next ad and sets 1.
                loadStates.put(placement, 0);
                return true;
            }
            if (getLoadState(placement) == 1 || interstitialAd.isLoading()) {
                return false;
            }
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        } else if (ad instanceof com.google.android.gms.ads.reward.RewardedVideoAd) {
            com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd = (com.google.android.gms.ads.reward.RewardedVideoAd) ad;
            if (rewardedAd.isLoaded()) {
                rewardedAd.show();
                kotlin.jvm.functions.Function4<? super String, ? super String, ? super String, ? super String, Unit> eventCallback = AdManager.eventCallback;
                if (eventCallback != null) {
                    eventCallback.invoke(defaultSource, videoType, placement, impressionEvent);
                }
                loadStates.put(placement, 0);
                return true;
            }
            if (getLoadState(placement) == 1) {
                return false;
            }
            // The rewarded object takes the unit id on each load, so the one saved in adUnitIds is
            // passed again.
            rewardedAd.loadAd(adUnitIds.get(placement), new AdRequest.Builder().build());
        } else if (ad instanceof AdLoader) {
            // the loaded native ad is kept under the placement plus a suffix
            Object nativeAd = getAd(placement + XorStringDecoder.xorDecode(new byte[]{}));
            // A missing or differently typed entry becomes null, and bindAdmobNativeView then
            // returns false; the AdLoader is neither reloaded nor checked for state.
            return bindAdmobNativeView((UnifiedNativeAd) (!(nativeAd instanceof UnifiedNativeAd) ? null : nativeAd), nativeAdViewHolder);
        } else if (ad instanceof com.facebook.ads.InterstitialAd) {
            com.facebook.ads.InterstitialAd interstitialAd = (com.facebook.ads.InterstitialAd) ad;
            if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                kotlin.jvm.functions.Function4<? super String, ? super String, ? super String, ? super String, Unit> eventCallback = AdManager.eventCallback;
                if (eventCallback != null) {
                    eventCallback.invoke(facebookSource, interstitialType, placement, impressionEvent);
                }
                loadStates.put(placement, 0);
                return true;
            }
            if (getLoadState(placement) == 1) {
                return false;
            }
            interstitialAd.loadAd();
        } else if (ad instanceof com.facebook.ads.RewardedVideoAd) {
            com.facebook.ads.RewardedVideoAd rewardedVideo = (com.facebook.ads.RewardedVideoAd) ad;
            if (rewardedVideo.isAdLoaded() && !rewardedVideo.isAdInvalidated()) {
                rewardedVideo.show();
                kotlin.jvm.functions.Function4<? super String, ? super String, ? super String, ? super String, Unit> eventCallback = AdManager.eventCallback;
                if (eventCallback != null) {
                    eventCallback.invoke(facebookSource, videoType, placement, impressionEvent);
                }
                loadStates.put(placement, 0);
                return true;
            }
            if (getLoadState(placement) == 1) {
                return false;
            }
            rewardedVideo.loadAd();
        } else {
            // Besides a Facebook NativeAd, this branch also receives a Facebook AdView, which
            // always yields false.
            if (ad instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) ad;
                if (nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
                    return bindFacebookNativeView(nativeAd, nativeAdViewHolder);
                }
            }
            return false;
        }
        // Reached only from the four full-screen branches, after a reload request was sent.
        loadStates.put(placement, 1);
        return false;
    }

    // Unregisters the ad from any previously bound views, fills each text view the holder provides
    // and skips null ones, then registers the holder's views for interaction; a null holder or any
    // Throwable gives false.
    private boolean bindFacebookNativeView(NativeAd nativeAd, NativeAdViewHolder holder) {
        if (holder == null) return false;
        try {
            nativeAd.unregisterView();
            TextView headlineView = holder.getHeadlineView();
            if (headlineView != null) {
                headlineView.setText((CharSequence) nativeAd.getAdHeadline());
            }
            TextView advertiserView = holder.getAdvertiserView();
            if (advertiserView != null) {
                advertiserView.setText((CharSequence) nativeAd.getAdvertiserName());
            }
            TextView callToActionView = holder.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setText((CharSequence) nativeAd.getAdCallToAction());
            }

            // The social-context view is shown only when the ad has a call to action and is made
            // INVISIBLE otherwise, and in both cases it then receives the social-context text.
            TextView socialView = holder.getSocialContextView();
            if (socialView != null) {
                boolean showsCallToAction = nativeAd.hasCallToAction();
                socialView.setVisibility(showsCallToAction ? View.VISIBLE : View.INVISIBLE);
            }
            TextView socialContextView = holder.getSocialContextView();
            if (socialContextView != null) {
                socialContextView.setText((CharSequence) nativeAd.getAdSocialContext());
            }

            TextView bodyView = holder.getBodyView();
            if (bodyView != null) {
                bodyView.setText((CharSequence) nativeAd.getAdBodyText());
            }

            nativeAd.registerViewForInteraction(
                    holder.getClickableView(),
                    holder.getMediaView(),
                    holder.getNativeAd()
            );
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }


    // Binds a loaded UnifiedNativeAd into the holder's UnifiedNativeAdView. It chooses the media
    // view or the image view by video content, assigns every asset view, fills those of the
    // expected widget type and hides optional assets the ad lacks. Returns false for a null
    // holder, ad or ad view, or when anything throws.
    private boolean bindAdmobNativeView(UnifiedNativeAd nativeAd, NativeAdViewHolder holder) {
        if (holder == null) {
            return false;
        }

        if (nativeAd == null) {
            return false;
        }

        try {
            VideoController videoController = nativeAd.getVideoController();
            UnifiedNativeAdView unifiedAdView = holder.getUnifiedAdView();
            if (unifiedAdView == null) {
                return false;
            }
            // With video, the media view takes the content and the plain image view is hidden;
            // without it, the first image, if there is one, is drawn into the image view and the
            // media view is hidden.
            if (videoController.hasVideoContent()) {
                unifiedAdView.setMediaView(holder.getGmsMediaView());
                ImageView imageView = holder.getImageView();
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                unifiedAdView.setImageView((View) holder.getImageView());
                MediaView mediaView = holder.getGmsMediaView();
                if (mediaView != null) {
                    mediaView.setVisibility(View.GONE);
                }

                List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
                // With an empty image list the image view keeps whatever drawable it already had.
                if (images.size() > 0) {
                    ImageView imageView = holder.getImageView();
                    if (imageView != null) {
                        com.google.android.gms.ads.formats.NativeAd.Image firstImage = images.get(0);
                        Intrinsics.checkExpressionValueIsNotNull(firstImage, XorStringDecoder.xorDecode(new byte[]{}));
                        imageView.setImageDrawable(firstImage.getDrawable());
                    }

                }
            }

            // Views are registered first and read back below, so a holder view of the wrong class,
            // such as a call-to-action TextView that is not a Button, is registered but left
            // unfilled.
            unifiedAdView.setHeadlineView((View) holder.getHeadlineView());
            unifiedAdView.setBodyView((View) holder.getBodyView());
            unifiedAdView.setCallToActionView(holder.getCallToActionView());
            unifiedAdView.setIconView(holder.getIconView());
            unifiedAdView.setPriceView(holder.getPriceView());
            unifiedAdView.setStarRatingView(holder.getStarRatingView());
            unifiedAdView.setStoreView(holder.getStoreView());
            unifiedAdView.setAdvertiserView((View) holder.getAdvertiserView());

            View headlineView = unifiedAdView.getHeadlineView();
            TextView headlineTextview = (TextView) (headlineView instanceof TextView ? headlineView : null);
            if (headlineTextview != null) {
                headlineTextview.setText((CharSequence) nativeAd.getHeadline());
            }

            View bodyView = unifiedAdView.getBodyView();
            TextView bodyTextView = (TextView) (bodyView instanceof TextView ? bodyView : null);
            if (bodyTextView != null) {
                bodyTextView.setText((CharSequence) nativeAd.getBody());
            }

            View callToActionView = unifiedAdView.getCallToActionView();
            Button callToActionButton = (Button) (callToActionView instanceof Button ? callToActionView : null);
            if (callToActionButton != null) {
                callToActionButton.setText((CharSequence) nativeAd.getCallToAction());
            }

            View iconView = unifiedAdView.getIconView();
            ImageView iconImageView = (ImageView) (iconView instanceof ImageView ? iconView : null);
            if (iconImageView != null) {
                com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();
                iconImageView.setImageDrawable(icon != null ? icon.getDrawable() : null);
            }

            // Missing optional assets are made INVISIBLE rather than GONE, so their space stays in
            // the layout; present ones are made VISIBLE and filled.
            if (nativeAd.getPrice() == null) {
                View priceView = unifiedAdView.getPriceView();
                if (priceView != null) {
                    priceView.setVisibility(View.INVISIBLE);
                }
            } else {
                View priceView = unifiedAdView.getPriceView();
                if (priceView != null) {
                    priceView.setVisibility(View.VISIBLE);
                }
                View priceLabelView = unifiedAdView.getPriceView();
                TextView priceTextView = (TextView) (priceLabelView instanceof TextView ? priceLabelView : null);
                if (priceTextView != null) {
                    priceTextView.setText((CharSequence) nativeAd.getPrice());
                }
            }

            if (nativeAd.getStore() == null) {
                View storeView = unifiedAdView.getStoreView();
                if (storeView != null) {
                    storeView.setVisibility(View.INVISIBLE);
                }
            } else {
                View storeView = unifiedAdView.getStoreView();
                if (storeView != null) {
                    storeView.setVisibility(View.VISIBLE);
                }
                View storeLabelView = unifiedAdView.getStoreView();
                TextView storeTextView = (TextView) (storeLabelView instanceof TextView ? storeLabelView : null);
                if (storeTextView != null) {
                    storeTextView.setText((CharSequence) nativeAd.getStore());
                }
            }

            if (nativeAd.getStarRating() == null) {
                View ratingView = unifiedAdView.getStarRatingView();
                if (ratingView != null) {
                    ratingView.setVisibility(View.INVISIBLE);
                }
            } else {
                View starRatingView = unifiedAdView.getStarRatingView();
                RatingBar starRatingBar = (RatingBar) (starRatingView instanceof RatingBar ? starRatingView : null);
                if (starRatingBar != null) {
                    Double starRating = nativeAd.getStarRating();
                    if (starRating == null) {
                        Intrinsics.throwNpe();
                    }
                    starRatingBar.setRating((float) starRating.doubleValue());
                }
                View shownStarRatingView = unifiedAdView.getStarRatingView();
                if (shownStarRatingView != null) {
                    shownStarRatingView.setVisibility(View.VISIBLE);
                }
            }

            if (nativeAd.getAdvertiser() == null) {
                View advertiserView = unifiedAdView.getAdvertiserView();
                if (advertiserView != null) {
                    advertiserView.setVisibility(View.INVISIBLE);
                }
            } else {
                View advertiserView = unifiedAdView.getAdvertiserView();
                TextView advertiserTextView = (TextView) (advertiserView instanceof TextView ? advertiserView : null);
                if (advertiserTextView != null) {
                    advertiserTextView.setText((CharSequence) nativeAd.getAdvertiser());
                }
                View shownAdvertiserView = unifiedAdView.getAdvertiserView();
                if (shownAdvertiserView != null) {
                    shownAdvertiserView.setVisibility(View.VISIBLE);
                }
            }

            // Called after all asset views are assigned and filled, so the ad is attached to the
            // finished view.
            unifiedAdView.setNativeAd(nativeAd);

            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    // Kotlin default-argument bridge: bit 2 of i nulls onShown and bit 4 nulls the holder.
    public static boolean showFirstReadyAd$default(AdManager adManager, String[] placements, kotlin.jvm.functions.Function1 onShown, NativeAdViewHolder nativeAdViewHolder, int i, Object defaultsMarker) {
        return adManager.showFirstReadyAd(placements, (i & 2) != 0 ? null : onShown, (i & 4) != 0 ? null : nativeAdViewHolder);
    }

    // Tries each placement in order through showAd, stops at the first that returns true and calls
    // onShown with it. Placements tried before that one may start reloads as a side effect. For
    // example, with [a, b], where a holds an interstitial in state 3 and b holds a loaded one, a
    // starts a new request, b is shown and onShown receives b. An empty array returns false, and
    // one element takes the same path as the loop.
    public final boolean showFirstReadyAd(String[] placements, kotlin.jvm.functions.Function1<? super String, Unit> onShown, NativeAdViewHolder nativeAdViewHolder) {
        Intrinsics.checkParameterIsNotNull(placements, XorStringDecoder.xorDecode(new byte[]{}));
        boolean empty = placements.length == 0;
        if (empty) {
            return false;
        }
        if (placements.length == 1) {
            if (showAd(placements[0], nativeAdViewHolder)) {
                if (onShown != null) {
                    onShown.invoke(placements[0]);
                }
                return true;
            }
            return false;
        }
        for (String placement : placements) {
            if (showAd(placement, nativeAdViewHolder)) {
                if (onShown != null) {
                    onShown.invoke(placement);
                }
                return true;
            }
        }
        return false;
    }

    public final Object getAd(String placement) {
        Intrinsics.checkParameterIsNotNull(placement, XorStringDecoder.xorDecode(new byte[]{}));
        return ads.get(placement);
    }

    // Static bridge that lets FacebookNativeListener start a fresh load through the private
    // loader, bypassing the containsKey check in loadFacebookAd.
    public static final void startFacebookNative(AdManager adManager, String placement, String adUnitId) {
        adManager.loadFacebookNative(placement, adUnitId);
    }
}
