/*
 * Singleton Kotlin Function0 that creates a new, empty MutableLiveData of Integer on every
 * invocation; HomeViewModel passes INSTANCE to LazyKt.lazy to build the hit-count holder on first
 * access.
 */
package com.altarel.money.easy.module.home;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IntLiveDataFactory extends Lambda implements Function0
{
    public static final IntLiveDataFactory INSTANCE;
    
    @Override
    public Object invoke() {
        // Erased Function0 entry point that forwards to create().
        return create();
    }
    
    public final MutableLiveData<Integer> create() {
        return new MutableLiveData<Integer>();
    }
    
    static {
        INSTANCE = new IntLiveDataFactory();
    }
    
    IntLiveDataFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
