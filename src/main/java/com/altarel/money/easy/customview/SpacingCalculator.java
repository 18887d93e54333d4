package com.altarel.money.easy.customview;

import b.c.b.k;

final class SpacingCalculator extends k implements b.c.a.a_2 {
    public final int computeSpacing() {
        return this.owner.getWidth() / 5;
    }

    @Override
    public Object E_() {
        return this.computeSpacing();
    }

    SpacingCalculator(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
