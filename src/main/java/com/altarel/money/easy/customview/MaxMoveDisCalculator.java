package com.altarel.money.easy.customview;

import b.c.b.k;

final class MaxMoveDisCalculator extends k implements b.c.a.a_2 {
    public final float computeMaxMoveDis() {
        return (float) (this.owner.getWidth() - HideEnemyView.personViewOf(this.owner).getWidth()) / 2.0F;
    }

    @Override
    public Object E_() {
        return this.computeMaxMoveDis();
    }

    MaxMoveDisCalculator(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
