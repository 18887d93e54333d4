/*
 * Lazy factory for the bottom image of a RotationCardView. invoke builds an ImageView centred in
 * the card (gravity 17 is CENTER, -2 is WRAP_CONTENT), loads the card's current bottom resource
 * and adds the view as a child of the card.
 */
package com.altarel.money.easy.customview;

import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BottomImageCreator extends Lambda implements Function0 {
    final RotationCardView cardView;

    BottomImageCreator(RotationCardView rotationCardView) {
        super(0);
        this.cardView = rotationCardView;
    }

    public final ImageView createBottomImage() {
        ImageView imageView = new ImageView(this.cardView.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        // The image is pre-rotated 180 degrees on Y so it reads the right way round once
        // flipToBack has turned the card 180 degrees. It stays hidden until the first quarter turn
        // ends.
        imageView.setRotationY(180.0f);
        imageView.setVisibility(4);
        imageView.setImageResource(this.cardView.getBottomCoverImgRes());
        this.cardView.addView(imageView, layoutParams);
        return imageView;
    }

    @Override
    public Object invoke() {
        return createBottomImage();
    }
}
