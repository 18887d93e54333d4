package com.altarel.money.easy.customview;

import android.widget.FrameLayout;
import android.widget.ImageView;

import b.c.a.a_2;
import b.c.b.k;

final class TopImageCreator extends k implements a_2 {
    final RotationCardView cardView;

    TopImageCreator(RotationCardView rotationCardView) {
        super(0);
        this.cardView = rotationCardView;
    }

    public final ImageView createTopImage() {
        ImageView imageView = new ImageView(this.cardView.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        imageView.setImageResource(this.cardView.getTopCoverImgRes());
        layoutParams.gravity = 17;
        this.cardView.addView(imageView, layoutParams);
        return imageView;
    }

    @Override
    public Object E_() {
        return createTopImage();
    }
}
