/*
 * Singleton Kotlin Function0 that builds a new, empty MutableLiveData for Report.Info each time it
 * is invoked; HomeViewModel passes INSTANCE to LazyKt.lazy, so the holder is created only on first
 * access.
 */
package com.altarel.money.easy.module.home;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.altarel.money.easy.model2.Report;

final class CoinInfoLiveDataFactory extends Lambda implements Function0
{
    public static final CoinInfoLiveDataFactory INSTANCE;
    
    @Override
    public Object invoke() {
        // Function0 is used through its erased form, so invoke returns Object and just forwards to
        // the typed create().
        return create();
    }
    
    public final MutableLiveData<Report.Info> create() {
        return new MutableLiveData<Report.Info>();
    }
    
    static {
        INSTANCE = new CoinInfoLiveDataFactory();
    }
    
    CoinInfoLiveDataFactory() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }
}
