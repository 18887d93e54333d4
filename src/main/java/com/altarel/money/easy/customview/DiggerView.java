/*
 * Shows one card in a group of diggers, either hidden or revealing a coin label. Every constructor
 * inflates the card and calls resetState, which hides the shake background and coin label and
 * shows the normal artwork. setTextNum picks the coin label's text and its bottom icon.
 * shakeAndReveal bounces the background and hands off to DiggerAnimEndListener, which calls
 * revealCoin on this card and, later, on the other cards. revealCoin shrinks the card to nothing,
 * switches it to the revealed look while it can't be seen, and grows it back.
 */
package com.altarel.money.easy.customview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.util.DisplayUtils;

import java.util.HashMap;
import java.util.List;

public final class DiggerView extends ClickScaleFramLayout {
    private HashMap viewCache;
    public static final DiggerView.DiggerViewCompanion companion = new DiggerView.DiggerViewCompanion((DefaultConstructorMarker) null);
    /**
     * Starts at 1, but the coin label shows nothing for it until setTextNum is called.
     */
    private int textNum = 1;

    public DiggerView(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_digger_item, (ViewGroup) this, true);
        // Must run after the inflate because it looks up the inflated children.
        this.resetState();
    }

    public DiggerView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_digger_item, (ViewGroup) this, true);
        this.resetState();
    }

    public DiggerView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_digger_item, (ViewGroup) this, true);
        this.resetState();
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        View cached = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing id is stored as null and searched again on the next call.
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        } else {
            view = cached;
        }

        return view;
    }

    /**
     * Both arguments must be non-null. The tapped card is revealed as soon as the shake ends, and
     * every other card in diggers is revealed after a delay.
     */
    public final void shakeAndReveal(List<DiggerView> diggers, final Runnable endAction) {
        Intrinsics.checkParameterIsNotNull(diggers, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(endAction, XorStringDecoder.xorDecode(new byte[]{}));
        ImageView tqBg = (ImageView) findCachedView(R.id.diggerTqBg);
        Intrinsics.checkExpressionValueIsNotNull(tqBg, XorStringDecoder.xorDecode(new byte[]{}));
        tqBg.setVisibility(View.VISIBLE);
        // Keyframes 0, -12 dp, 0, -8 dp, 0 over 800 ms give two shrinking upward bounces, since a
        // negative translationY moves the view up.
        ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) this.findCachedView(R.id.diggerTqBg), View.TRANSLATION_Y, new float[]{0, -DisplayUtils.dpToPx(12F), 0, -DisplayUtils.dpToPx(8F), 0});
        animator.setDuration(800L);
        animator.addListener((Animator.AnimatorListener) new DiggerAnimEndListener(animator, this, endAction, diggers));
        animator.start();
    }

    /**
     * Shrinks to zero scale in 800 ms, swaps in the revealed look while invisible, then grows back
     * in 800 ms, so a reveal takes 1600 ms. With the listener's delays, the other cards start at
     * 1200 ms and finish at 2800 ms, just before endAction runs at 3000 ms.
     */
    public final void revealCoin() {
        this.animate().scaleX(0.0F).scaleY(0.0F).setDuration(800L).withEndAction((Runnable) (new Runnable() {
            public final void run() {
                ImageView tqBg = (ImageView) DiggerView.this.findCachedView(R.id.diggerTqBg);
                Intrinsics.checkExpressionValueIsNotNull(tqBg, XorStringDecoder.xorDecode(new byte[]{}));
                tqBg.setVisibility(View.INVISIBLE);
                FontTextView coinView = (FontTextView) DiggerView.this.findCachedView(R.id.diggerCoin);
                Intrinsics.checkExpressionValueIsNotNull(coinView, XorStringDecoder.xorDecode(new byte[]{}));
                coinView.setVisibility(View.VISIBLE);
                ((ImageView) DiggerView.this.findCachedView(R.id.diggerBg)).setImageResource(R.drawable.dig_select);
                DiggerView.this.animate().scaleX(1.0F).scaleY(1.0F).setDuration(800L).start();
            }
        })).start();
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden children's space, so the card keeps its size.
     * The scale is not touched here.
     */
    public final void resetState() {
        ImageView tqBg = (ImageView) this.findCachedView(R.id.diggerTqBg);
        Intrinsics.checkExpressionValueIsNotNull(tqBg, XorStringDecoder.xorDecode(new byte[]{}));
        tqBg.setVisibility(View.INVISIBLE);
        FontTextView coinView = (FontTextView) this.findCachedView(R.id.diggerCoin);
        Intrinsics.checkExpressionValueIsNotNull(coinView, XorStringDecoder.xorDecode(new byte[]{}));
        coinView.setVisibility(View.INVISIBLE);
        ((ImageView) this.findCachedView(R.id.diggerBg)).setImageResource(R.drawable.dig_normal);
    }

    public final int getTextNum() {
        return this.textNum;
    }

    /**
     * -1 clears the text and shows the money icon; 0 clears the text and shows the card icon; any
     * other value shows its number with the balance icon, so 50 shows "50".
     */
    public final void setTextNum(int value) {
        this.textNum = value;
        int res;
        FontTextView coinView;

        switch (value) {
            case -1:
                coinView = (FontTextView) this.findCachedView(R.id.diggerCoin);
                Intrinsics.checkExpressionValueIsNotNull(coinView, XorStringDecoder.xorDecode(new byte[]{}));
                coinView.setText((CharSequence) null);
                res = R.drawable.icon_money;
                break;
            case 0:
                coinView = (FontTextView) this.findCachedView(R.id.diggerCoin);
                Intrinsics.checkExpressionValueIsNotNull(coinView, XorStringDecoder.xorDecode(new byte[]{}));
                coinView.setText((CharSequence) null);
                res = R.drawable.digger_cd_card;
                break;
            default:
                coinView = (FontTextView) this.findCachedView(R.id.diggerCoin);
                Intrinsics.checkExpressionValueIsNotNull(coinView, XorStringDecoder.xorDecode(new byte[]{}));
                coinView.setText((CharSequence) String.valueOf(value));
                res = R.drawable.ic_digger_balance;
        }

        // setCompoundDrawables does not size the drawable itself, so the bounds are set to its
        // minimum size first; if the drawable is null, the bottom icon is cleared.
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), res);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        ((FontTextView) this.findCachedView(R.id.diggerCoin)).setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, drawable);
    }

    public static final class DiggerViewCompanion {
        private DiggerViewCompanion() {
        }

        public DiggerViewCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
