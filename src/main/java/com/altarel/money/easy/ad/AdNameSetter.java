/*
 * A function object, used through its single instance, that sets the reward manager's pending ad
 * names to just the one name it is called with, so later listener events match only that ad.
 */
package com.altarel.money.easy.ad;

import com.XorStringDecoder;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AdNameSetter extends Lambda implements Function1 {
    // 将待处理广告名称设为传入的单个名称
    public static final AdNameSetter INSTANCE = new AdNameSetter();

    AdNameSetter() {
        super(1);
    }

    public final void addPendingName(@NotNull String name) {
        Intrinsics.checkParameterIsNotNull(name, XorStringDecoder.xorDecode(new byte[]{}));
        RewardAdManager2.setPendingNames(RewardAdManager2.INSTANCE, new String[]{name});
    }

    @Override
    public Object invoke(Object readyAdName) {
        // The untyped argument is cast to String; any other type throws ClassCastException.
        addPendingName((String) readyAdName);
        return Unit.INSTANCE;
    }

}
