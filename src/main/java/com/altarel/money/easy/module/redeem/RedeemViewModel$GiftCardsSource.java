package com.altarel.money.easy.module.redeem;

import android.arch.lifecycle.MutableLiveData;

import b.c.b.k;

import com.altarel.money.easy.model2.ItemsResponse;

import java.util.List;

final class RedeemViewModel$GiftCardsSource extends k implements b.c.a.a_2 {
    public static final RedeemViewModel$GiftCardsSource INSTANCE = new RedeemViewModel$GiftCardsSource();

    RedeemViewModel$GiftCardsSource() {
        super(0);
    }

    @Override
    public Object E_() {
        return this.createGiftCardsLiveData();
    }

    public final MutableLiveData<List<ItemsResponse.Section>> createGiftCardsLiveData() {
        return new MutableLiveData<>();
    }
}
