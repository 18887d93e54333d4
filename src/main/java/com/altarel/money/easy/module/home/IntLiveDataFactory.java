package com.altarel.money.easy.module.home;

import android.arch.lifecycle.m;

import b.c.a.a_2;
import b.c.b.k;

final class IntLiveDataFactory extends k implements a_2
{
    public static final IntLiveDataFactory INSTANCE;
    
    @Override
    public Object E_() {
        return create();
    }
    
    public final m<Integer> create() {
        return new m<Integer>();
    }
    
    static {
        INSTANCE = new IntLiveDataFactory();
    }
    
    IntLiveDataFactory() {
        super(0);
    }
}
