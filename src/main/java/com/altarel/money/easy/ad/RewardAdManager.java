package com.altarel.money.easy.ad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import b.c.b.j;
import b.n;

import com.XorStringDecoder;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.l;
import com.google.android.gms.ads.h;
import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.util.AdFetcher;

import java.lang.ref.WeakReference;
import java.util.List;

public final class RewardAdManager {
    private static b.c.a.b_2<? super Boolean, n> resultCallback;
    private static com.google.android.gms.ads.reward.b_2 rewardedAd;
    private static WeakReference<BaseActivity<?>> activityRef;
    private static h adLoader;
    private static String userId;
    private static boolean rewardFailed;
    private static AdCallback adCallback;
    private static boolean adLoadFailed;

    public final static String eventRequest = XorStringDecoder.xorDecode(new byte[]{});

    public final static String eventImpression = XorStringDecoder.xorDecode(new byte[]{});

    public final static String eventClick = XorStringDecoder.xorDecode(new byte[]{});

    public final static String adTypeNative = XorStringDecoder.xorDecode(new byte[]{});

    public final static String adTypeVideo = XorStringDecoder.xorDecode(new byte[]{});

    public final static String adTypeInterstitial = XorStringDecoder.xorDecode(new byte[]{});

    public final static RewardAdManager INSTANCE = new RewardAdManager();

    private RewardAdManager() {

    }

    private final static com.google.android.gms.ads.a_2 adListener = new com.google.android.gms.ads.a_2() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (adLoader != null) {
                adLoader.a(new com.google.android.gms.ads.c_2.a_2().a());
            }
            AdFetcher.reportFailure(XorStringDecoder.xorDecode(new byte[]{}));
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            if (adCallback != null) {
                adCallback.onAdCompleted();
                adCallback.onAdResult(false);
            }
            adLoadFailed = true;
            if (activityRef != null) {
                final BaseActivity<?> activity = activityRef.get();
                if (activity != null) {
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
                    adLoader.c();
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

    private final static com.google.android.gms.ads.reward.c_2 rewardListener = new com.google.android.gms.ads.reward.c_2() {
        @Override
        public void a() {
            // show the rewarded video once the loading dialog is still up
            if (resultCallback != null && activityRef != null) {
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
                            rewardedAd.b();
                        }
                    }
                }
            }
        }

        @Override
        public void a(com.google.android.gms.ads.reward.a_2 reward) {
            //rewarded result
            rewardFailed = false;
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
                    resultCallback.a(true);
                }
            }
            resultCallback = null;
        }

        @Override
        public void a(int errorCode) {
            rewardFailed = true;
            if (resultCallback != null) {
                resultCallback.a(false);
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
        public void b() {
            AdFetcher.reportEvent(XorStringDecoder.xorDecode(new byte[]{}));
        }

        @Override
        public void c() {

        }

        @Override
        public void d() {
            // load the next rewarded video
            if (rewardedAd != null) {
                rewardedAd.a(userId, new com.google.android.gms.ads.c_2.a_2().a());
            }
            AdFetcher.reportEvent(XorStringDecoder.xorDecode(new byte[]{}));
        }

        @Override
        public void e() {

        }

        @Override
        public void f() {

        }
    };

    public interface AdCallback {
        void onAdResult(boolean success);

        void onAdCompleted();
    }

    private final void showCoinDialog(BaseActivity<?> activity, b.c.a.b_2<? super Boolean, n> callback) {
        final GetCoinDialog dialog = new GetCoinDialog();
        dialog.setMessage(App.Companion.getInstance().getString(R.string.get_1_game_time));
        dialog.setImageRes(R.drawable.ic_gift_star);
        dialog.setCallback(new DialogDismissAction(dialog, callback));
        dialog.showIn(activity);
    }

    public final void bindNativeAd(l ad, UnifiedNativeAdView unifiedNativeAdView, MediaView mediaView, ImageView mainImageView, TextView headlineView, TextView bodyView, View callToActionView, View iconView, View priceView, View starRatingView, View storeView, TextView advertiserView) {
        j.b(ad, XorStringDecoder.xorDecode(new byte[]{}));
        j.b(unifiedNativeAdView, XorStringDecoder.xorDecode(new byte[]{}));
        final com.google.android.gms.ads.j videoController = ad.j();
        j.a(videoController, XorStringDecoder.xorDecode(new byte[]{}));
        videoController.a(new VideoLifecycleCallback());
        if (videoController.b()) {
            unifiedNativeAdView.setMediaView(mediaView);
            if (mainImageView != null) {
                mainImageView.setVisibility(View.GONE);
            }
        } else {
            unifiedNativeAdView.setImageView(mainImageView);
            if (mediaView != null) {
                mediaView.setVisibility(View.GONE);
            }

            final List<com.google.android.gms.ads.formats.b_2.b_3> images = ad.b();
            if (images.size() > 0) {
                if (mainImageView != null) {
                    mainImageView.setImageDrawable(images.get(0).a());
                }
            }
        }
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
            tv.setText(ad.a());
        }
        tempView = unifiedNativeAdView.getBodyView();
        tempView = tempView instanceof TextView ? tempView : null;
        tv = tempView != null ? (TextView) tempView : null;
        if (tv != null) {
            tv.setText(ad.c());
        }
        tempView = unifiedNativeAdView.getCallToActionView();
        tempView = tempView instanceof Button ? tempView : null;
        tv = tempView != null ? (TextView) tempView : null;
        if (tv != null) {
            tv.setText(ad.e());
        }

        if (ad.d() == null) {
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
                imageView.setImageDrawable(ad.d().a());
            }
        }

        if (ad.i() == null) {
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
                tv.setText(ad.i());
            }
        }

        if (ad.h() == null) {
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
                tv.setText(ad.h());
            }
        }

        if (ad.g() == null) {
            if (unifiedNativeAdView.getStarRatingView() != null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            }
        } else {
            tempView = unifiedNativeAdView.getStarRatingView();
            tempView = tempView instanceof RatingBar ? tempView : null;
            final RatingBar ratingBar = tempView != null ? (RatingBar) tempView : null;
            if (ratingBar != null) {
                final Double rating = ad.g();
                if (rating == null) {
                    j.a();
                }
                ratingBar.setRating(rating.floatValue());
            }
            if (unifiedNativeAdView.getStarRatingView() != null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }

        if (ad.f() == null) {
            if (unifiedNativeAdView.getAdvertiserView() != null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            }
        } else {
            tempView = unifiedNativeAdView.getAdvertiserView();
            tempView = tempView instanceof TextView ? tempView : null;
            tv = tempView != null ? (TextView) tempView : null;
            if (tv != null) {
                tv.setText(ad.f());
            }
            if (unifiedNativeAdView.getAdvertiserView() != null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        unifiedNativeAdView.setNativeAd(ad);
    }
}
