/*
 * Builds a tappable daily sign-in tile from its own layout and offers setters for the day label,
 * the coin label, the checked or unchecked artwork and a looping frame animation. Every setter
 * finds its child views through findCachedView, which keeps each findViewById result in a map
 * keyed by id. setSignInToday swaps the artwork and the coin-label background, then always hides
 * and stops the frame animation through setAnimationPlaying(false). A touch shrinks the tile while
 * pressed and restores it on release or cancel, and every event still reaches the normal
 * FrameLayout handling.
 */
package com.altarel.money.easy.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TypeCastException;

import com.XorStringDecoder;
import com.altarel.money.easy.R;

import java.util.HashMap;

public final class DailyCheckButton extends FrameLayout {
    /**
     * Created on first lookup; maps a view id to whatever findViewById returned for it, including
     * null.
     */
    private HashMap viewCache;
    /**
     * Only cancelled and cleared when the view leaves the window.
     */
    private ObjectAnimator animator;

    public DailyCheckButton(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's children directly under this
        // FrameLayout, so the ids used below resolve inside the tile; each constructor does the
        // same.
        View.inflate(getContext(), R.layout.cus_daily_check_bt, this);
    }

    public DailyCheckButton(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        View.inflate(getContext(), R.layout.cus_daily_check_bt, this);
    }

    public DailyCheckButton(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        View.inflate(getContext(), R.layout.cus_daily_check_bt, this);
    }

    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(Integer.valueOf(i));
        // A lookup that finds nothing stores null, so the next call for that id searches the tree
        // again instead of caching the miss.
        if (cachedView == null) {
            cachedView = findViewById(i);
            viewCache.put(Integer.valueOf(i), cachedView);
        }
        return cachedView;
    }

    /**
     * Both strings must be non-null or the Kotlin parameter check throws; the coin label is set
     * first, then the day number.
     */
    public final void setSignInInfo(String dayText, String coinText) {
        Intrinsics.checkParameterIsNotNull(dayText, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(coinText, XorStringDecoder.xorDecode(new byte[]{}));
        FontTextView fontTextView = (FontTextView) findCachedView(R.id.dailyCheckCoinTv);
        Intrinsics.checkExpressionValueIsNotNull(fontTextView, XorStringDecoder.xorDecode(new byte[]{}));
        fontTextView.setText(coinText);
        FontTextView dayNumTextView = (FontTextView) findCachedView(R.id.dailyCheckDayNumTv);
        Intrinsics.checkExpressionValueIsNotNull(dayNumTextView, XorStringDecoder.xorDecode(new byte[]{}));
        dayNumTextView.setText(dayText);
    }

    /**
     * Both branches use the dailyCheckAnimIv image: true makes it visible and starts its frame
     * animation, false sets it GONE, so it takes no layout space, and stops the animation. Its
     * drawable must be an AnimationDrawable.
     */
    public final void setAnimationPlaying(boolean flag) {
        if (flag) {
            ImageView imageView = (ImageView) findCachedView(R.id.dailyCheckAnimIv);
            Intrinsics.checkExpressionValueIsNotNull(imageView, XorStringDecoder.xorDecode(new byte[]{}));
            imageView.setVisibility(View.VISIBLE);
            ImageView animView = (ImageView) findCachedView(R.id.dailyCheckAnimIv);
            Intrinsics.checkExpressionValueIsNotNull(animView, XorStringDecoder.xorDecode(new byte[]{}));
            Drawable drawable = animView.getDrawable();
            // A null drawable throws TypeCastException before the cast is tried; a non-null
            // drawable of another type fails in the cast itself.
            if (drawable == null) {
                throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
            }
            ((AnimationDrawable) drawable).start();
            return;
        } else {
            ImageView hiddenAnimView = (ImageView) findCachedView(R.id.dailyCheckAnimIv);
            Intrinsics.checkExpressionValueIsNotNull(hiddenAnimView, XorStringDecoder.xorDecode(new byte[]{}));
            hiddenAnimView.setVisibility(View.GONE);
            ImageView stoppedAnimView = (ImageView) findCachedView(R.id.dailyCheckAnimIv);
            Intrinsics.checkExpressionValueIsNotNull(stoppedAnimView, XorStringDecoder.xorDecode(new byte[]{}));
            Drawable stoppedDrawable = stoppedAnimView.getDrawable();
            if (stoppedDrawable == null) {
                throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
            }
            ((AnimationDrawable) stoppedDrawable).stop();
            return;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        // The field is dropped after cancelling so a detached tile keeps no animator.
        animator = (ObjectAnimator) null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        // A tile that isn't clickable, or a null event, gets no scale effect and only the default
        // handling.
        if (!isClickable() || motionevent == null) {
            return super.onTouchEvent(motionevent);
        }
        int i = motionevent.getAction();
        float scale;
        // Action 0 is ACTION_DOWN: any running scale animation is cancelled first so the press
        // takes over from a half-finished release, then the tile shrinks to 80% in 80 ms.
        if (i == 0) {
            animate().cancel();
            animate().setDuration(80L).scaleX(0.8F).scaleY(0.8F).start();
        }else if (i != MotionEvent.ACTION_UP && i != MotionEvent.ACTION_CANCEL) {
            return super.onTouchEvent(motionevent);
        }else{
            animate().cancel();

            scale = 1;
            // Release or cancel brings the tile back to full size in 50 ms.
            animate().setDuration(50L).scaleX(scale).scaleY(scale).start();

        }
        // Press and release also reach the superclass, so click handling still runs after the
        // scale change starts.
        return super.onTouchEvent(motionevent);
    }

    /**
     * true shows the checked artwork with a gray coin background; false shows the unchecked
     * artwork with a red one.
     */
    public final void setSignInToday(boolean flag) {
        if (flag) {
            ((ImageView) findCachedView(R.id.dailyCheckBgIv)).setImageResource(R.drawable.ic_daily_checked_1);
            ((FontTextView) findCachedView(R.id.dailyCheckCoinTv)).setBackgroundResource(R.drawable.bg_round_gray);
        } else {
            ((ImageView) findCachedView(R.id.dailyCheckBgIv)).setImageResource(R.drawable.ic_daily_check_1);
            ((FontTextView) findCachedView(R.id.dailyCheckCoinTv)).setBackgroundResource(R.drawable.bg_round_red);
        }
        // The animation is hidden and stopped in both states, so a caller that wants it running
        // must call setAnimationPlaying(true) after this.
        setAnimationPlaying(false);
    }
}
