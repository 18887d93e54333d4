/*
 * A stateless singleton Kotlin function of one Boolean. A false value hands null to each of
 * RewardAdManager2's result-callback, current-host and pending-names setters, and a true value
 * leaves everything untouched.
 */
package com.altarel.money.easy.ad;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AdSessionResetAction extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final AdSessionResetAction INSTANCE;

    AdSessionResetAction() {
        // The arity passed to Kotlin's Lambda base is 1, matching Function1.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast and unboxing throw if the argument is null or not a Boolean.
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
        AdSessionResetAction instance = new AdSessionResetAction();
        INSTANCE = instance;
    }
}
