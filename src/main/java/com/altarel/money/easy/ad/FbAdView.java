package com.altarel.money.easy.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.a_2;
import com.facebook.ads.c_2;
import com.facebook.ads.e_2;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.altarel.money.easy.R;
import com.altarel.money.easy.util.DisplayUtils;

public final class FbAdView extends FrameLayout {
    private String adId;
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
        setVisibility(View.INVISIBLE);
        if (context != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.FbAdView);
        } else {
            array = null;
        }

        adId = array != null ? array.getString(0) : null;
        adSize = array != null ? array.getInteger(1, 0) : 0;
        if (array != null) {
            array.recycle();
        }

        //set default background
        setBackgroundResource(R.drawable.img_home_ad_bg);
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
            final g adSizeObj;
            switch (adSize) {
                case 0:
                    adSizeObj = g.c;
                    lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) DisplayUtils.dpToPx(62);
                    }
                    break;
                case 1:
                    adSizeObj = g.d;
                    lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) DisplayUtils.dpToPx(102);
                    }
                    break;
                case 2:
                    adSizeObj = g.e;
                    lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) DisplayUtils.dpToPx(262);
                    }
                    break;
                default:
                    adSizeObj = g.c;
                    lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) DisplayUtils.dpToPx(62);
                    }
                    break;
            }

            final h adView = new h(getContext(), adId, adSizeObj);
            addView(adView);
            adView.setAdListener(new e_2() {
                @Override
                public void a(a_2 ad) {
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void a(a_2 ad, c_2 adError) {

                }

                @Override
                public void b(a_2 ad) {

                }

                @Override
                public void c(a_2 ad) {

                }
            });
            adView.a();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getChildCount() > 0) {
            //destroy ad
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                final View view = getChildAt(i);
                if (view instanceof h) {
                    ((h) view).b();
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
