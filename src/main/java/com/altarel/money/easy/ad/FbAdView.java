/*
 * A FrameLayout that hosts a Facebook Audience Network banner. Its ad id and size code come from
 * the FbAdView styleable attributes or from the setters. Attaching to a window builds a fresh
 * AdView, resizes this layout's height to fit it and starts loading. Detaching destroys and
 * removes any AdView children. The container stays INVISIBLE until the ad reports a load, so until
 * then it still takes up its resized height on screen.
 */
package com.altarel.money.easy.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.altarel.money.easy.R;
import com.altarel.money.easy.util.DisplayUtils;

public final class FbAdView extends FrameLayout {
    /**
     * Placement id for the banner; while it is null, attaching adds no ad.
     */
    private String adId;
    /**
     * Size code: 0 gives a 50dp banner, 1 a 90dp banner and 2 a 250dp rectangle; any other value
     * falls back to the 50dp banner.
     */
    private int adSize;

    public FbAdView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public FbAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public FbAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array;
        // INVISIBLE rather than GONE, so the view keeps its layout space while hidden.
        setVisibility(View.INVISIBLE);
        if (context != null) {
            // The styled values are read by position: index 0 as the id string, and index 1 as the
            // size code, defaulting to 0.
            array = context.obtainStyledAttributes(attrs, R.styleable.FbAdView);
        } else {
            array = null;
        }

        adId = array != null ? array.getString(0) : null;
        adSize = array != null ? array.getInteger(1, 0) : 0;
        if (array != null) {
            // The TypedArray is recycled only after both values are copied into fields.
            array.recycle();
        }

        //set default background
        setBackgroundResource(R.drawable.img_home_ad_bg);
        // 6dp of padding on every side; each height set on attach is the banner height plus 2 ×
        // 6dp, for example 50 + 12 = 62dp.
        final int padding = (int) DisplayUtils.dpToPx(6);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adId != null) {
            // remove any previously added ad view
            if (getChildCount() > 0) {
                removeAllViews();
            }
            final ViewGroup.LayoutParams lp;
            final AdSize adSizeObj;
            switch (adSize) {
                case 0:
                    adSizeObj = AdSize.BANNER_HEIGHT_50;
                    // Only the height changes, and only when layout params already exist, so a
                    // view attached without params keeps its own height.
                    lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) DisplayUtils.dpToPx(62);
                    }
                    break;
                case 1:
                    adSizeObj = AdSize.BANNER_HEIGHT_90;
                    lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) DisplayUtils.dpToPx(102);
                    }
                    break;
                case 2:
                    adSizeObj = AdSize.RECTANGLE_HEIGHT_250;
                    lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) DisplayUtils.dpToPx(262);
                    }
                    break;
                default:
                    adSizeObj = AdSize.BANNER_HEIGHT_50;
                    lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) DisplayUtils.dpToPx(62);
                    }
                    break;
            }

            // The AdView is built at each attach from the current fields, so changes made through
            // setAdId or setAdSize apply from the next attach on.
            final AdView adView = new AdView(getContext(), adId, adSizeObj);
            addView(adView);
            // Only a successful load reveals the container; errors, clicks and impressions change
            // nothing.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getChildCount() > 0) {
            //destroy ad
            final int count = getChildCount();
            // Each AdView child is destroyed before the children are removed, so the SDK can
            // release the ad and does not keep loading after detach.
            for (int i = 0; i < count; i++) {
                final View view = getChildAt(i);
                if (view instanceof AdView) {
                    ((AdView) view).destroy();
                }
            }
            removeAllViews();
        }
    }

    public final String getAdId() {
        return adId;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final int getAdSize() {
        return adSize;
    }

    public final void setAdSize(int adSize) {
        this.adSize = adSize;
    }
}
