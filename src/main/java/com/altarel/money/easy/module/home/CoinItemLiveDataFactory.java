/*
 * Singleton Kotlin Function0 that creates a new, empty MutableLiveData for Report.Info.Counter on
 * every invocation; HomeViewModel passes INSTANCE to LazyKt.lazy so the holder is created on first
 * access.
 */
package com.altarel.money.easy.module.home;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.altarel.money.easy.model2.Report;

final class CoinItemLiveDataFactory extends Lambda implements Function0
{
    public static final CoinItemLiveDataFactory INSTANCE;
    
    @Override
    public Object invoke() {
        // Erased Function0 entry point; returns the typed holder from create() as Object.
        return create();
    }
    
    public final MutableLiveData<Report.Info.Counter> create() {
        return new MutableLiveData<Report.Info.Counter>();
    }
    
    static {
        INSTANCE = new CoinItemLiveDataFactory();
    }
    
    CoinItemLiveDataFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
