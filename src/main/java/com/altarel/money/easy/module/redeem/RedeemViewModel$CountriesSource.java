package com.altarel.money.easy.module.redeem;

import android.arch.lifecycle.MutableLiveData;

import b.c.b.k;

import com.altarel.money.easy.model.Account;

import java.util.List;

final class RedeemViewModel$CountriesSource extends k implements b.c.a.a_2 {
    public static final RedeemViewModel$CountriesSource INSTANCE = new RedeemViewModel$CountriesSource();

    RedeemViewModel$CountriesSource() {
        super(0);
    }

    @Override
    public Object E_() {
        return this.createCountriesLiveData();
    }

    public final MutableLiveData<List<Account>> createCountriesLiveData() {
        return new MutableLiveData<>();
    }
}
