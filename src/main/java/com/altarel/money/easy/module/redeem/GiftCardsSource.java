/*
 * Supplies a new, empty MutableLiveData for gift card sections whenever it is invoked.
 * RedeemViewModel passes the single INSTANCE to LazyKt.lazy, which creates that live data on first
 * access.
 */
package com.altarel.money.easy.module.redeem;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

import com.altarel.money.easy.model2.ItemsResponse;

import java.util.List;

final class GiftCardsSource extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final GiftCardsSource INSTANCE = new GiftCardsSource();

    GiftCardsSource() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createGiftCardsLiveData();
    }

    public final MutableLiveData<List<ItemsResponse.Section>> createGiftCardsLiveData() {
        return new MutableLiveData<>();
    }
}
