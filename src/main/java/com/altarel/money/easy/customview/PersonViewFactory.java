package com.altarel.money.easy.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.c.b.k;

final class PersonViewFactory extends k implements b.c.a.a_2 {
    public final ImageView createPersonView() {
        final ImageView personView = new ImageView(this.owner.getContext());
        personView.setImageResource(this.owner.getPersonImgRes());
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 81;
        this.owner.addView((View) personView, (ViewGroup.LayoutParams) params);
        return personView;
    }

    @Override
    public Object E_() {
        return this.createPersonView();
    }

    PersonViewFactory(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
