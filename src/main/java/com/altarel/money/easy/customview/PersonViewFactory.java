/*
 * Creates the player's ImageView from the owner's personImgRes and adds it to the owner.
 * LazyKt.lazy calls it once, during HideEnemyView's constructor, so the image id in effect at that
 * moment is the one shown.
 */
package com.altarel.money.easy.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;

final class PersonViewFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ImageView createPersonView() {
        final ImageView personView = new ImageView(this.owner.getContext());
        personView.setImageResource(this.owner.getPersonImgRes());
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL. At translationX 0 the person is centered,
        // which the MaxMoveDisCalculator formula relies on.
        params.gravity = 81;
        this.owner.addView((View) personView, (ViewGroup.LayoutParams) params);
        return personView;
    }

    @Override
    public Object invoke() {
        return this.createPersonView();
    }

    PersonViewFactory(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
