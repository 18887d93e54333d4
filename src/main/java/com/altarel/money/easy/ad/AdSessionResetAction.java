package com.altarel.money.easy.ad;

import b.c.b.k;
import b.n;

final class AdSessionResetAction extends k implements b.c.a.b_2 {
    public static final AdSessionResetAction INSTANCE;

    AdSessionResetAction() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        onAdStateChanged(((Boolean) o).booleanValue());
        return n.a;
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
