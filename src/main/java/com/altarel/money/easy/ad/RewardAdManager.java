/*
 * A singleton with static state for two Google Mobile Ads flows and a native-ad binder. The
 * rewarded listener waits for a load while a result callback is set and the activity still shows
 * its loading dialog; it then hides the dialog and shows the video. A reward opens a GetCoinDialog
 * whose dismissal reports true, a failed load reports false, and closing preloads the next video.
 * The interstitial listener shows the ad on load and reports to a one-shot AdCallback on load or
 * failure, and it reloads after each close. bindNativeAd registers caller-supplied views on a
 * UnifiedNativeAdView and fills them from the ad's assets.
 */
package com.altarel.money.easy.ad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.XorStringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.util.AdFetcher;

import java.lang.ref.WeakReference;
import java.util.List;

public final class RewardAdManager {
    /**
     * The one-shot rewarded result listener. Both end paths, a reward or a failed load, null it
     * after use, so each request reports at most once.
     */
    private static kotlin.jvm.functions.Function1<? super Boolean, Unit> resultCallback;
    /**
     * The rewarded video; it is reloaded with userId each time a video closes.
     */
    private static RewardedVideoAd rewardedAd;
    /**
     * A weak reference, so a finished activity can be collected; every use re-reads get() and
     * skips work when it returns null.
     */
    private static WeakReference<BaseActivity<?>> activityRef;
    /**
     * An InterstitialAd, shown from adListener.onAdLoaded and reloaded after each close.
     */
    private static InterstitialAd adLoader;
    /**
     * The user id passed with every rewarded reload in onRewardedVideoAdClosed.
     */
    private static String userId;
    /**
     * Set true on a rewarded load failure and false when a reward is granted.
     */
    private static boolean rewardFailed;
    /**
     * The one-shot interstitial listener, cleared after a load or a failure, so a later reload
     * such as the one after a close neither shows nor reports unless a new callback is set.
     */
    private static AdCallback adCallback;
    /**
     * True after an interstitial load failure and reset by the next successful load.
     */
    private static boolean adLoadFailed;

    /**
     * Event and ad-type labels, decoded once when the class loads.
     */
    public final static String eventRequest = XorStringDecoder.xorDecode(new byte[]{});

    public final static String eventImpression = XorStringDecoder.xorDecode(new byte[]{});

    public final static String eventClick = XorStringDecoder.xorDecode(new byte[]{});

    public final static String adTypeNative = XorStringDecoder.xorDecode(new byte[]{});

    public final static String adTypeVideo = XorStringDecoder.xorDecode(new byte[]{});

    public final static String adTypeInterstitial = XorStringDecoder.xorDecode(new byte[]{});

    public final static RewardAdManager INSTANCE = new RewardAdManager();

    private RewardAdManager() {

    }

    private final static AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (adLoader != null) {
                // Preloads the next interstitial. Since adCallback was cleared when this one
                // loaded, that reload neither shows nor reports unless a callback is set again.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
            AdFetcher.reportFailure(XorStringDecoder.xorDecode(new byte[]{}));
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            if (adCallback != null) {
                // Failure uses the same order as success: onAdCompleted first, then onAdResult
                // with false.
                adCallback.onAdCompleted();
                adCallback.onAdResult(false);
            }
            adLoadFailed = true;
            if (activityRef != null) {
                final BaseActivity<?> activity = activityRef.get();
                if (activity != null) {
                    // The activity's loading indicator is dismissed even though no ad will show.
                    activity.dismissLoading();
                }
            }
            adCallback = null;
        }

        @Override
        public void onAdLoaded() {
            adLoadFailed = false;
            super.onAdLoaded();
            if (adCallback != null) {
                if (adLoader != null) {
                    // The interstitial is shown only while a callback is waiting; a load with no
                    // callback just stays loaded.
                    adLoader.show();
                }
                adCallback.onAdCompleted();
                adCallback.onAdResult(true);
            }
            adCallback = null;
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            AdFetcher.reportFailure(XorStringDecoder.xorDecode(new byte[]{}));
        }
    };

    private final static RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // show the rewarded video once the loading dialog is still up
            if (resultCallback != null && activityRef != null) {
                // If any check fails, the loaded video is kept but not shown, and resultCallback
                // stays set for a later load.
                final BaseActivity<?> tmp = activityRef != null ? activityRef.get() : null;
                if (tmp != null && activityRef != null) {
                    final BaseActivity<?> activity = activityRef.get();
                    if (activity != null && activity.getLoadingDialog() != null) {
                        if (activityRef != null) {
                            final BaseActivity<?> act = activityRef.get();
                            if (act != null) {
                                act.dismissLoading();
                            }
                        }
                        if (rewardedAd != null) {
                            rewardedAd.show();
                        }
                    }
                }
            }
        }

        @Override
        public void onRewarded(RewardItem reward) {
            //rewarded result
            rewardFailed = false;
            // With a live activity, the callback goes to the coin dialog, which reports true when
            // dismissed; without one, true is reported at once.
            final BaseActivity<?> tap = activityRef != null ? activityRef.get() : null;
            if (tap != null) {
                if (activityRef != null) {
                    final BaseActivity<?> activity = activityRef.get();
                    if (activity != null) {
                        INSTANCE.showCoinDialog(activity, resultCallback);
                    }
                }
            } else {
                if (resultCallback != null) {
                    resultCallback.invoke(true);
                }
            }
            // Clearing the field does not affect the dialog, which holds its own reference through
            // DialogDismissAction.
            resultCallback = null;
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            rewardFailed = true;
            if (resultCallback != null) {
                // False is reported before the callback is dropped, and the loading indicator is
                // then dismissed.
                resultCallback.invoke(false);
            }
            if (activityRef != null) {
                final BaseActivity<?> activity = activityRef.get();
                if (activity != null) {
                    activity.dismissLoading();
                }
            }
            resultCallback = null;
        }

        @Override
        public void onRewardedVideoAdOpened() {
            AdFetcher.reportEvent(XorStringDecoder.xorDecode(new byte[]{}));
        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // load the next rewarded video
            if (rewardedAd != null) {
                // Preloads the next rewarded video with the same userId, so a later request can
                // show without waiting for a fresh load.
                rewardedAd.loadAd(userId, new AdRequest.Builder().build());
            }
            AdFetcher.reportEvent(XorStringDecoder.xorDecode(new byte[]{}));
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoCompleted() {

        }
    };

    /**
     * The listener for one interstitial request; adListener always calls onAdCompleted before
     * onAdResult.
     */
    public interface AdCallback {
        void onAdResult(boolean success);

        void onAdCompleted();
    }

    /**
     * Builds a GetCoinDialog with the get_1_game_time message and the gift image; its
     * DialogDismissAction dismisses it and passes true to callback, which may be null.
     */
    private final void showCoinDialog(BaseActivity<?> activity, kotlin.jvm.functions.Function1<? super Boolean, Unit> callback) {
        final GetCoinDialog dialog = new GetCoinDialog();
        dialog.setMessage(App.Companion.getInstance().getString(R.string.get_1_game_time));
        dialog.setImageRes(R.drawable.ic_gift_star);
        dialog.setCallback(new DialogDismissAction(dialog, callback));
        dialog.showIn(activity);
    }

    // omitted arguments: each bit of the mask from 0x100 on leaves one of the last four views out
    public static void bindNativeAd$default(RewardAdManager $this, UnifiedNativeAd ad, UnifiedNativeAdView unifiedNativeAdView, MediaView mediaView, ImageView mainImageView, TextView headlineView, TextView bodyView, View callToActionView, View iconView, View priceView, View starRatingView, View storeView, TextView advertiserView, int mask, Object marker) {
        // Mask bits below 0x100 are ignored, so the first eight views always pass through; for
        // example, mask 0x300 passes null for priceView and starRatingView.
        $this.bindNativeAd(ad, unifiedNativeAdView, mediaView, mainImageView, headlineView, bodyView, callToActionView, iconView,
                (mask & 0x100) != 0 ? null : priceView, (mask & 0x200) != 0 ? null : starRatingView,
                (mask & 0x400) != 0 ? null : storeView, (mask & 0x800) != 0 ? null : advertiserView);
    }

    public final void bindNativeAd(UnifiedNativeAd ad, UnifiedNativeAdView unifiedNativeAdView, MediaView mediaView, ImageView mainImageView, TextView headlineView, TextView bodyView, View callToActionView, View iconView, View priceView, View starRatingView, View storeView, TextView advertiserView) {
        // ad and unifiedNativeAdView must be non-null; every view argument may be null.
        Intrinsics.checkParameterIsNotNull(ad, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(unifiedNativeAdView, XorStringDecoder.xorDecode(new byte[]{}));
        final VideoController videoController = ad.getVideoController();
        // A null video controller throws here, before any view is registered.
        Intrinsics.checkExpressionValueIsNotNull(videoController, XorStringDecoder.xorDecode(new byte[]{}));
        // A new VideoLifecycleCallback is attached on every bind.
        videoController.setVideoLifecycleCallbacks(new VideoLifecycleCallback());
        // Video ads register mediaView and hide the image view; all other ads register the image
        // view, hide mediaView and show the first image, if there is one.
        if (videoController.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            if (mainImageView != null) {
                mainImageView.setVisibility(View.GONE);
            }
        } else {
            unifiedNativeAdView.setImageView(mainImageView);
            if (mediaView != null) {
                mediaView.setVisibility(View.GONE);
            }

            final List<NativeAd.Image> images = ad.getImages();
            if (images.size() > 0) {
                if (mainImageView != null) {
                    mainImageView.setImageDrawable(images.get(0).getDrawable());
                }
            }
        }
        // Null views may be registered. Each later step re-reads the view from the container and
        // checks its type, so a missing or wrongly typed view is simply skipped.
        unifiedNativeAdView.setHeadlineView(headlineView);
        unifiedNativeAdView.setBodyView(bodyView);
        unifiedNativeAdView.setCallToActionView(callToActionView);
        unifiedNativeAdView.setIconView(iconView);
        unifiedNativeAdView.setPriceView(priceView);
        unifiedNativeAdView.setStarRatingView(starRatingView);
        unifiedNativeAdView.setStoreView(storeView);
        unifiedNativeAdView.setAdvertiserView(advertiserView);
        TextView tv = null;
        View tempView = unifiedNativeAdView.getHeadlineView();
        tempView = tempView instanceof TextView ? tempView : null;
        tv = tempView != null ? (TextView) tempView : null;
        if (tv != null) {
            tv.setText(ad.getHeadline());
        }
        tempView = unifiedNativeAdView.getBodyView();
        tempView = tempView instanceof TextView ? tempView : null;
        tv = tempView != null ? (TextView) tempView : null;
        if (tv != null) {
            tv.setText(ad.getBody());
        }
        tempView = unifiedNativeAdView.getCallToActionView();
        // Text is set only when the call-to-action view is a Button; any other View is registered
        // but left without text.
        tempView = tempView instanceof Button ? tempView : null;
        tv = tempView != null ? (TextView) tempView : null;
        if (tv != null) {
            tv.setText(ad.getCallToAction());
        }

        // A missing icon clears the image, so a drawable left from an earlier bind does not stay
        // on screen.
        if (ad.getIcon() == null) {
            tempView = unifiedNativeAdView.getIconView();
            tempView = tempView instanceof ImageView ? tempView : null;
            final ImageView imageView = tempView != null ? (ImageView) tempView : null;
            if (imageView != null) {
                imageView.setImageDrawable(null);
            }
        } else {
            tempView = unifiedNativeAdView.getIconView();
            tempView = tempView instanceof ImageView ? tempView : null;
            final ImageView imageView = tempView != null ? (ImageView) tempView : null;
            if (imageView != null) {
                imageView.setImageDrawable(ad.getIcon().getDrawable());
            }
        }

        // A missing optional asset makes its view INVISIBLE, which keeps its space, and a present
        // asset makes it VISIBLE again, so the view never keeps the visibility set for an earlier
        // ad.
        if (ad.getPrice() == null) {
            if (unifiedNativeAdView.getPriceView() != null) {
                unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            }
        } else {
            if (unifiedNativeAdView.getPriceView() != null) {
                unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            }
            tempView = unifiedNativeAdView.getPriceView();
            tempView = tempView instanceof TextView ? tempView : null;
            tv = tempView != null ? (TextView) tempView : null;
            if (tv != null) {
                tv.setText(ad.getPrice());
            }
        }

        if (ad.getStore() == null) {
            if (unifiedNativeAdView.getStoreView() != null) {
                unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            }
        } else {
            if (unifiedNativeAdView.getStoreView() != null) {
                unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            }
            tempView = unifiedNativeAdView.getStoreView();
            tempView = tempView instanceof TextView ? tempView : null;
            tv = tempView != null ? (TextView) tempView : null;
            if (tv != null) {
                tv.setText(ad.getStore());
            }
        }

        if (ad.getStarRating() == null) {
            if (unifiedNativeAdView.getStarRatingView() != null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            }
        } else {
            tempView = unifiedNativeAdView.getStarRatingView();
            tempView = tempView instanceof RatingBar ? tempView : null;
            // The rating is converted from Double to float for the RatingBar; a view of another
            // type is only made visible.
            final RatingBar ratingBar = tempView != null ? (RatingBar) tempView : null;
            if (ratingBar != null) {
                final Double rating = ad.getStarRating();
                // The rating is read a second time, so it is checked for null again before
                // unboxing.
                if (rating == null) {
                    Intrinsics.throwNpe();
                }
                ratingBar.setRating(rating.floatValue());
            }
            if (unifiedNativeAdView.getStarRatingView() != null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }

        if (ad.getAdvertiser() == null) {
            if (unifiedNativeAdView.getAdvertiserView() != null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            }
        } else {
            tempView = unifiedNativeAdView.getAdvertiserView();
            tempView = tempView instanceof TextView ? tempView : null;
            tv = tempView != null ? (TextView) tempView : null;
            if (tv != null) {
                tv.setText(ad.getAdvertiser());
            }
            if (unifiedNativeAdView.getAdvertiserView() != null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        // The ad is attached last, after every asset view has been registered and filled.
        unifiedNativeAdView.setNativeAd(ad);
    }
}
