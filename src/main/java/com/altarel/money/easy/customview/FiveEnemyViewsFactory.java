package com.altarel.money.easy.customview;

import android.view.View;

import b.c.b.j;
import b.c.b.k;
import b.n;

import com.XorStringDecoder;

import java.util.List;

final class FiveEnemyViewsFactory extends k implements b.c.a.a_2 {
    public final List create() {
        return HideEnemyView.createEnemyViews(this.owner, (b.c.a.b_2) (new b.c.a.b_2() {
            @Override
            public Object a(Object item) {
                this.a((View) item);
                return n.a;
            }

            public final void a(View $receiver) {
                j.b($receiver, XorStringDecoder.xorDecode(new byte[]{}));
                $receiver.setTranslationX((float) ((View) HideEnemyView.getEnemyImages(owner).get(0)).getLeft());
            }
        }));
    }

    @Override
    public Object E_() {
        return this.create();
    }

    FiveEnemyViewsFactory(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
