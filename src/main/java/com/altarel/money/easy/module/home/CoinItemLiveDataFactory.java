package com.altarel.money.easy.module.home;

import android.arch.lifecycle.m;

import b.c.a.a_2;
import b.c.b.k;

import com.altarel.money.easy.model2.Report;

final class CoinItemLiveDataFactory extends k implements a_2
{
    public static final CoinItemLiveDataFactory INSTANCE;
    
    @Override
    public Object E_() {
        return create();
    }
    
    public final m<Report.Info.Counter> create() {
        return new m<Report.Info.Counter>();
    }
    
    static {
        INSTANCE = new CoinItemLiveDataFactory();
    }
    
    CoinItemLiveDataFactory() {
        super(0);
    }
}
