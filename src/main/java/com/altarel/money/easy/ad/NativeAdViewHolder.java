/*
 * Holds the views of a native ad layout in one place. It covers Facebook Audience Network views
 * (an icon and a media view), a Google Mobile Ads UnifiedNativeAdView with its own media view, and
 * shared text, image and container views. It exposes them only through getters, one per field.
 */
package com.altarel.money.easy.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdViewHolder {
    /**
     * A Facebook AdIconView, returned by getNativeAd.
     */
    private com.facebook.ads.AdIconView nativeAd;
    private TextView headlineView;
    private TextView bodyView;
    /**
     * The Facebook MediaView, kept separate from the Google MediaView in gmsMediaView.
     */
    private MediaView mediaView;
    private TextView callToActionView;
    /**
     * Typed as a plain View; RewardAdManager.bindNativeAd sets a rating on such a view only when
     * it is a RatingBar.
     */
    private View starRatingView;
    private TextView advertiserView;
    private TextView socialContextView;
    /**
     * The Google container type on which RewardAdManager.bindNativeAd registers asset views before
     * calling setNativeAd.
     */
    private UnifiedNativeAdView unifiedAdView;
    private com.google.android.gms.ads.formats.MediaView gmsMediaView;
    private ImageView iconView;
    private ImageView imageView;
    private TextView priceView;
    private TextView storeView;
    /**
     * Typed as a plain View, so any widget can serve as the AdChoices slot.
     */
    private View adChoicesView;
    private TextView sponsoredView;
    /**
     * The container, button and close views are typed as plain View, so each can be any layout or
     * widget.
     */
    private View mediaContainer;
    private View buttonContainer;
    private View closeView;
    /**
     * The view used as the click target, typed as a plain View.
     */
    private View clickableView;

    public final com.facebook.ads.AdIconView getNativeAd() {
        return nativeAd;
    }

    public final TextView getHeadlineView() {
        return headlineView;
    }

    public final TextView getBodyView() {
        return bodyView;
    }

    public final MediaView getMediaView() {
        return mediaView;
    }

    public final TextView getCallToActionView() {
        return callToActionView;
    }

    public final TextView getAdvertiserView() {
        return advertiserView;
    }

    public final TextView getSocialContextView() {
        return socialContextView;
    }

    public final View getStarRatingView() {
        return starRatingView;
    }

    public final UnifiedNativeAdView getUnifiedAdView() {
        return unifiedAdView;
    }

    public final com.google.android.gms.ads.formats.MediaView getGmsMediaView() {
        return gmsMediaView;
    }

    public final ImageView getIconView() {
        return iconView;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final TextView getStoreView() {
        return storeView;
    }

    public final TextView getPriceView() {
        return priceView;
    }

    public final View getAdChoicesView() {
        return adChoicesView;
    }

    public final View getMediaContainer() {
        return mediaContainer;
    }

    public final View getButtonContainer() {
        return buttonContainer;
    }

    public final View getCloseView() {
        return closeView;
    }

    public final View getClickableView() {
        return clickableView;
    }

    public final TextView getSponsoredView() {
        return sponsoredView;
    }
}
