package com.altarel.money.easy.customview;

import android.view.View;

import b.c.b.k;

final class ShotViewFactory extends k implements b.c.a.a_2 {
    final FireView fireView;

    @Override
    public Object E_() {
        return this.createShotView();
    }

    public final View createShotView() {
        return new View(this.fireView.getContext());
    }

    ShotViewFactory(FireView fireView) {
        super(0);
        this.fireView = fireView;
    }
}
