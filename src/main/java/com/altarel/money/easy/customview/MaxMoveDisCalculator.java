/*
 * Computes the person's travel limit for LazyKt.lazy as half of the owner's width minus the
 * person's width, because the person is centered. Example: 1080 and 200 give 440, so any
 * translationX in [-440, 440] keeps the person inside the owner.
 */
package com.altarel.money.easy.customview;

import kotlin.jvm.internal.Lambda;

final class MaxMoveDisCalculator extends Lambda implements kotlin.jvm.functions.Function0 {
    public final float computeMaxMoveDis() {
        return (float) (this.owner.getWidth() - HideEnemyView.personViewOf(this.owner).getWidth()) / 2.0F;
    }

    @Override
    public Object invoke() {
        return this.computeMaxMoveDis();
    }

    MaxMoveDisCalculator(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
