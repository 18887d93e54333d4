/*
 * A stateless singleton Kotlin function of one Boolean. When the Boolean is false, it passes null
 * to RewardAdManager2's result-callback, current-host and pending-names setters. When the Boolean
 * is true, it does nothing.
 */
package com.altarel.money.easy.ad;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AdSessionClearAction extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final AdSessionClearAction INSTANCE;

    AdSessionClearAction() {
        // The arity passed to Kotlin's Lambda base is 1, matching Function1.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing assumes a non-null Boolean, so a null or non-Boolean argument throws here.
        onAdStateChanged(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onAdStateChanged(boolean success) {
        if (!success) {
            RewardAdManager2.setResultCallback(RewardAdManager2.INSTANCE, null);
            RewardAdManager2.setCurrentHost(RewardAdManager2.INSTANCE, null);
            RewardAdManager2.setPendingNames(RewardAdManager2.INSTANCE, (String[]) null);
        }

    }

    static {
        AdSessionClearAction instance = new AdSessionClearAction();
        INSTANCE = instance;
    }
}
