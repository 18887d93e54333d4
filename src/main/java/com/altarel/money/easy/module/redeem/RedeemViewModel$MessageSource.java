package com.altarel.money.easy.module.redeem;

import android.arch.lifecycle.MutableLiveData;

import b.c.b.k;

final class RedeemViewModel$MessageSource extends k implements b.c.a.a_2 {
    public static final RedeemViewModel$MessageSource INSTANCE = new RedeemViewModel$MessageSource();

    RedeemViewModel$MessageSource() {
        super(0);
    }

    @Override
    public Object E_() {
        return this.createMessageLiveData();
    }

    public final MutableLiveData<String> createMessageLiveData() {
        return new MutableLiveData<>();
    }
}
