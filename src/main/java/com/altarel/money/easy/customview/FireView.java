package com.altarel.money.easy.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.c_2;
import b.d_2;
import b.e.e_2;

import com.altarel.money.easy.R;
import com.altarel.money.easy.util.DisplayUtils;
import com.altarel.money.easy.util.SoundManager;

public final class FireView extends FrameLayout {
    private final c_2 shotView$delegate;
    private int drawableResId;
    static final e_2[] propertyRefs = {};

    public FireView(Context context) {
        super(context);
        this.drawableResId = R.drawable.caidai;
        this.shotView$delegate = d_2.a((b.c.a.a_2) (new ShotViewFactory(this)));
        View shotView = this.getShotView();
        LayoutParams layoutParams = new LayoutParams(20, 20);
        this.addView(shotView, (ViewGroup.LayoutParams) layoutParams);
    }

    public FireView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.drawableResId = R.drawable.caidai;
        this.shotView$delegate = d_2.a((b.c.a.a_2) (new ShotViewFactory(this)));
        View shotView = this.getShotView();
        LayoutParams layoutParams = new LayoutParams(20, 20);
        this.addView(shotView, (ViewGroup.LayoutParams) layoutParams);
    }

    public FireView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        this.drawableResId = R.drawable.caidai;
        this.shotView$delegate = d_2.a((b.c.a.a_2) (new ShotViewFactory(this)));
        View shotView = this.getShotView();
        LayoutParams layoutParams = new LayoutParams(20, 20);
        this.addView(shotView, (ViewGroup.LayoutParams) layoutParams);
    }

    // Accessor for the private shot animation.
    public static final void fireShot(FireView view) {
        view.animateShot();
    }

    private final View getShotView() {
        c_2 delegate = this.shotView$delegate;
        return (View) delegate.a();
    }

    private final void animateShot() {
        SoundManager.instance.playFire();
        View shotView = this.getShotView();
        float offsetX = (float) (this.getWidth() - DisplayUtils.dpToPx(46F)) * (float) Math.random();
        shotView.setX(offsetX + (float) DisplayUtils.dpToPx(46F));
        this.getShotView().setY((float) (this.getHeight() - DisplayUtils.dpToPx(64F)) * (float) Math.random());
        (new com.b.a.d_2((ViewGroup) this, 200, ContextCompat.getDrawable(this.getContext(), drawableResId), 3000L)).a(0.2F, 0.5F).a(this.getShotView(), 50);
    }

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
