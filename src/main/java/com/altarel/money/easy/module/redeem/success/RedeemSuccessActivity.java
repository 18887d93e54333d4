/*
 * Result screen for a redeem attempt, driven by static state rather than intent extras. Callers
 * set the outcome and failure text through Companion.setSuccess and setFailReason before the
 * screen initializes. initViews reads them once to choose the success or failure texts and, if a
 * native ad is held, binds it. onDestroy resets all three static fields. Because they are static,
 * every instance shares them, and a value set for one launch stays visible until a destroy clears
 * it.
 */
package com.altarel.money.easy.module.redeem.success;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.XorStringDecoder;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.RewardAdManager;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.basefram.BaseViewModel;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.util.AppUtils;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RedeemSuccessActivity extends BaseActivity<BaseViewModel> {
    private HashMap viewsById;
    /**
     * Has three states: only true selects the success branch, while false and null (for example,
     * when never set) both lead to the failure texts.
     */
    private static Boolean isSuccess;
    /**
     * Failure content text, read only when isSuccess is not true.
     */
    private static String failReason;
    private static UnifiedNativeAd nativeAd;
    public static final Companion Companion = new Companion(null);

    public static final void updateSuccess(Boolean success) {
        isSuccess = success;
    }

    public static final void updateFailReason(String reason) {
        failReason = reason;
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseActivity
    public View findCachedView(int i) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }
        View view = (View) this.viewsById.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewsById.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_redeem_success;
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseActivity
    public void initViews() {
        // When an ad is held, the translucent placeholder backgrounds on the ad title and content
        // are cleared and the ad is bound into the redeemResultAd views. Without an ad, those two
        // text views get the translucentBlack background instead.
        if (nativeAd != null) {
            FontTextView fontTextView = (FontTextView) findCachedView(R.id.redeemResultAdTitleTv);
            fontTextView.setBackground(null);
            FontTextView fontTextView2 = (FontTextView) findCachedView(R.id.redeemResultAdContentTv);
            fontTextView2.setBackground(null);
            RewardAdManager rewardAdManager = RewardAdManager.INSTANCE;
            UnifiedNativeAd ad = nativeAd;
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) findCachedView(R.id.redeemResultAdView);
            ImageView imageView = (ImageView) findCachedView(R.id.redeemResultAdSmallIv);
            // mask 3840: the last four view arguments take their default values
            RewardAdManager.bindNativeAd$default(rewardAdManager, ad, unifiedNativeAdView, (MediaView) findCachedView(R.id.redeemResultAdBigVideo), (ImageView) findCachedView(R.id.redeemResultAdBigIv), (FontTextView) findCachedView(R.id.redeemResultAdTitleTv), (FontTextView) findCachedView(R.id.redeemResultAdContentTv), (FontTextView) findCachedView(R.id.redeemResultAdBt), imageView, null, null, null, null, 3840, null);
        } else {
            ((FontTextView) findCachedView(R.id.redeemResultAdTitleTv)).setBackgroundResource(R.color.translucentBlack);
            ((FontTextView) findCachedView(R.id.redeemResultAdContentTv)).setBackgroundResource(R.color.translucentBlack);
        }
        // areEqual treats a null isSuccess as unequal to true rather than failing on unboxing.
        if (Intrinsics.areEqual(isSuccess, true)) {
            ((ImageView) findCachedView(R.id.redeemResultIv)).setImageResource(R.drawable.img_success);
            ((FontTextView) findCachedView(R.id.redeemResultTitleTv)).setText(R.string.redeem_success);
            FontTextView successContentView = (FontTextView) findCachedView(R.id.redeemResultContentTv);
            TextView textView = successContentView;
            String string = getString(R.string.redeem_success_hint);
            Object[] formatArgs = new Object[1];
            Detail detail = App2.AccountManager.getDetail();
            Detail.Content content;
            Detail.Content.Text description;
            String value;
            // Any null link in the chain detail, content, description, value stops the chain, and
            // the xorDecode result is used as the format argument instead.
            if (detail == null || (content = detail.getContent()) == null || (description = content.getDescription()) == null || (value = description.getValue()) == null) {
                value = XorStringDecoder.xorDecode(new byte[]{});
            }
            formatArgs[0] = value;
            // String.format puts the single argument into redeem_success_hint. The result is
            // applied through AppUtils.setTextFromString instead of plain setText.
            String format = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
            AppUtils.setTextFromString(textView, format);
        } else {
            ((ImageView) findCachedView(R.id.redeemResultIv)).setImageResource(R.drawable.img_success);
            ((FontTextView) findCachedView(R.id.redeemResultTitleTv)).setText(R.string.redeem_fail);
            FontTextView failContentView = (FontTextView) findCachedView(R.id.redeemResultContentTv);
            // failReason is still null here if setFailReason was never called for this launch.
            failContentView.setText(failReason);
        }
        ((ClickScaleImageView) findCachedView(R.id.clickFinishView)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RedeemSuccessActivity.this.exitPage();
            }
        });
        ((FontTextView) findCachedView(R.id.redeemResultBt)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RedeemSuccessActivity.this.exitPage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics keeps the next launch from showing this attempt's outcome or ad
        // unless the caller sets them again.
        failReason = null;
        isSuccess = null;
        nativeAd = null;
    }

    /**
     * Static-style access point for callers; its setters forward to the outer class's update
     * methods, overwriting earlier values.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor taking an unused marker; the static Companion field is built through
         * it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setSuccess(Boolean success) {
            RedeemSuccessActivity.updateSuccess(success);
        }

        public final void setFailReason(String reason) {
            RedeemSuccessActivity.updateFailReason(reason);
        }
    }
}
