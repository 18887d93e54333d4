package com.altarel.money.easy.customview;

import b.c.b.k;

import java.util.List;

final class OneEnemyViewsFactory extends k implements b.c.a.a_2 {
    public final List create() {
        return HideEnemyView.createEnemyViews(this.owner, (b.c.a.b_2) (NoOpViewAction.INSTANCE));
    }

    @Override
    public Object E_() {
        return this.create();
    }

    OneEnemyViewsFactory(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
