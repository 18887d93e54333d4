/*
 * A stateless singleton function of one non-null String. It passes RewardAdManager2 a new
 * one-element pending-names array holding that string.
 */
package com.altarel.money.easy.ad;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.XorStringDecoder;

final class SetKeywordAction extends Lambda implements kotlin.jvm.functions.Function1 {

    public static final SetKeywordAction INSTANCE;

    SetKeywordAction() {
        // The arity is 1, for the single keyword argument.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        applyKeyword((String) o);
        return Unit.INSTANCE;
    }

    public final void applyKeyword(String keyword) {
        Intrinsics.checkParameterIsNotNull(keyword, XorStringDecoder.xorDecode(new byte[]{}));
        // Each call builds a fresh array, so "x" becomes {"x"}.
        RewardAdManager2.setPendingNames(RewardAdManager2.INSTANCE, new String[]{keyword});
    }

    static {
        SetKeywordAction instance = new SetKeywordAction();
        INSTANCE = instance;
    }
}
