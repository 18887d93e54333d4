package com.altarel.money.easy.module.invite;

import android.arch.lifecycle.MutableLiveData;

import b.c.a.a_2;
import b.c.b.k;

import com.altarel.money.easy.model2.Report;

final class LiveDataInitializer extends k implements a_2 {
    public static final LiveDataInitializer INSTANCE = new LiveDataInitializer();

    @Override
    public Object E_() {
        return this.createLiveData();
    }

    public final MutableLiveData<Report.Size> createLiveData() {
        return new MutableLiveData<>();
    }

    LiveDataInitializer() {
        super(0);
    }
}
