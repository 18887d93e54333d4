package com.altarel.money.easy.customview;

import android.view.View;

import b.c.b.j;
import b.c.b.k;
import b.n;

import com.XorStringDecoder;

final class NoOpViewAction extends k implements b.c.a.b_2 {
    @Override
    public Object a(Object item) {
        this.a((View) item);
        return n.a;
    }

    public final void a(View view) {
        j.b(view, XorStringDecoder.xorDecode(new byte[]{}));
    }

    public static final NoOpViewAction INSTANCE = new NoOpViewAction();

    NoOpViewAction() {
        super(1);
    }
}
