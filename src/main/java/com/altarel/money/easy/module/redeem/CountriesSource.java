/*
 * Supplies a new, empty MutableLiveData for the country list whenever it is invoked.
 * RedeemViewModel hands the shared INSTANCE to LazyKt.lazy, so the live data is created only on
 * first access.
 */
package com.altarel.money.easy.module.redeem;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

import com.altarel.money.easy.model.Account;

import java.util.List;

final class CountriesSource extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CountriesSource INSTANCE = new CountriesSource();

    CountriesSource() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createCountriesLiveData();
    }

    public final MutableLiveData<List<Account>> createCountriesLiveData() {
        return new MutableLiveData<>();
    }
}
