package com.altarel.money.easy.module.game.cointree;

import android.arch.lifecycle.m;

import b.c.a.a_2;
import b.c.b.k;

final class StringLiveDataProvider extends k implements a_2 {
    public static final StringLiveDataProvider INSTANCE = new StringLiveDataProvider();

    StringLiveDataProvider() {
        super(0);
    }

    public final m<String> createLiveData() {
        return new m<>();
    }

    @Override
    public Object E_() {
        return this.createLiveData();
    }
}
