/*
 * A zero-argument function that returns a new, empty MutableLiveData of strings each time it is
 * invoked; its shared INSTANCE is the initializer for CoinTreeViewModel's lazy live data.
 */
package com.altarel.money.easy.module.game.cointree;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StringLiveDataProvider extends Lambda implements Function0 {
    public static final StringLiveDataProvider INSTANCE = new StringLiveDataProvider();

    StringLiveDataProvider() {
        super(0);
    }

    public final MutableLiveData<String> createLiveData() {
        return new MutableLiveData<>();
    }

    @Override
    public Object invoke() {
        return this.createLiveData();
    }
}
