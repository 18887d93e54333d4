/*
 * Plays a confetti-style effect inside this layout. Each constructor adds a 20 by 20 pixel anchor
 * view, which ShotViewFactory creates on first use. Each shot plays a fire sound, moves the anchor
 * to a random point and emits a one-shot particle burst from it using the current drawableResId.
 * startShots fires three such shots 800 ms apart through the view's message queue.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.altarel.money.easy.R;
import com.altarel.money.easy.util.DisplayUtils;
import com.altarel.money.easy.util.SoundManager;
import com.plattysoft.leonids.ParticleSystem;

public final class FireView extends FrameLayout {
    /**
     * The first getShotView call creates the anchor and later calls return that same view.
     */
    private final Lazy shotView$delegate;
    private int drawableResId;
    static final KProperty[] propertyRefs = {};

    public FireView(Context context) {
        super(context);
        // Default particle image; setDrawableResId only affects shots fired after the change.
        this.drawableResId = R.drawable.caidai;
        this.shotView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new ShotViewFactory(this)));
        View shotView = this.getShotView();
        // The size is given in raw pixels, not dp.
        LayoutParams layoutParams = new LayoutParams(20, 20);
        this.addView(shotView, (ViewGroup.LayoutParams) layoutParams);
    }

    public FireView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.drawableResId = R.drawable.caidai;
        this.shotView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new ShotViewFactory(this)));
        View shotView = this.getShotView();
        LayoutParams layoutParams = new LayoutParams(20, 20);
        this.addView(shotView, (ViewGroup.LayoutParams) layoutParams);
    }

    public FireView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        this.drawableResId = R.drawable.caidai;
        this.shotView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new ShotViewFactory(this)));
        View shotView = this.getShotView();
        LayoutParams layoutParams = new LayoutParams(20, 20);
        this.addView(shotView, (ViewGroup.LayoutParams) layoutParams);
    }

    // Accessor for the private shot animation.
    public static final void fireShot(FireView view) {
        view.animateShot();
    }

    private final View getShotView() {
        Lazy delegate = this.shotView$delegate;
        return (View) delegate.getValue();
    }

    /**
     * X is a random fraction of (width - 46 dp), shifted right by 46 dp, so it falls between 46 dp
     * and the full width. Y is a random fraction of (height - 64 dp). The particle system holds up
     * to 200 particles that live 3000 ms and move at 0.2 to 0.5, and it emits 50 of them at once
     * from the anchor.
     */
    private final void animateShot() {
        SoundManager.instance.playFire();
        View shotView = this.getShotView();
        float offsetX = (float) (this.getWidth() - DisplayUtils.dpToPx(46F)) * (float) Math.random();
        shotView.setX(offsetX + (float) DisplayUtils.dpToPx(46F));
        this.getShotView().setY((float) (this.getHeight() - DisplayUtils.dpToPx(64F)) * (float) Math.random());
        (new ParticleSystem((ViewGroup) this, 200, ContextCompat.getDrawable(this.getContext(), drawableResId), 3000L)).setSpeedRange(0.2F, 0.5F).oneShot(this.getShotView(), 50);
    }

    /**
     * Shots fire at 0, 800 and 1600 ms after the first posted run; each call starts its own chain,
     * so two calls overlap.
     */
    public final void startShots() {
        this.post((Runnable) (new Runnable() {
            public final void run() {
                animateShot();
                postDelayed((Runnable) (new Runnable() {
                    public final void run() {
                        animateShot();
                        postDelayed((Runnable) (new Runnable() {
                            public final void run() {
                                animateShot();
                            }
                        }), 800L);
                    }
                }), 800L);
            }
        }));
    }

    public final int getDrawableResId() {
        return this.drawableResId;
    }

    public final void setDrawableResId(int value) {
        this.drawableResId = value;
    }
}
