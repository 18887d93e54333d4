/*
 * Lazy factory for the top image of a RotationCardView. invoke creates a centred, wrap-content
 * ImageView that shows the card's current top resource and adds it to the card, visible and
 * unrotated, unlike the bottom image.
 */
package com.altarel.money.easy.customview;

import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TopImageCreator extends Lambda implements Function0 {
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
        // The constructors create this view after the bottom one, so it is added later and drawn
        // on top.
        this.cardView.addView(imageView, layoutParams);
        return imageView;
    }

    @Override
    public Object invoke() {
        return createTopImage();
    }
}
