/*
 * Computes one fifth of the owner's width with integer division, for LazyKt.lazy. Example: 1080
 * gives 216, and 1083 also gives 216. The result insets the side enemy images and their fire
 * columns.
 */
package com.altarel.money.easy.customview;

import kotlin.jvm.internal.Lambda;

final class SpacingCalculator extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int computeSpacing() {
        return this.owner.getWidth() / 5;
    }

    @Override
    public Object invoke() {
        return this.computeSpacing();
    }

    SpacingCalculator(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
