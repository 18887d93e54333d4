/*
 * A one-argument Function1 whose only work is the null check on its View, which it leaves
 * untouched. OneEnemyViewsFactory passes the shared INSTANCE, so the stage-one fire views keep
 * translationX 0 in the center column.
 */
package com.altarel.money.easy.customview;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.XorStringDecoder;

final class NoOpViewAction extends Lambda implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object item) {
        this.a((View) item);
        return Unit.INSTANCE;
    }

    public final void a(View view) {
        Intrinsics.checkParameterIsNotNull(view, XorStringDecoder.xorDecode(new byte[]{}));
    }

    public static final NoOpViewAction INSTANCE = new NoOpViewAction();

    NoOpViewAction() {
        super(1);
    }
}
