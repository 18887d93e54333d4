package com.altarel.money.easy.module.game.frogjump;

import android.graphics.Paint;

import b.c.a.a_2;
import b.c.b.k;

final class PaintFactory extends k implements a_2 {
    public static final PaintFactory INSTANCE = new PaintFactory();

    PaintFactory() {
        super(0);
    }

    @Override
    public Object E_() {
        return createPaint();
    }

    public final Paint createPaint() {
        return new Paint();
    }
}
