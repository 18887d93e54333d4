/*
 * Zero-argument function whose shared INSTANCE is handed to LazyKt.lazy. Each invoke returns a
 * new, empty MutableLiveData<String>, so every RedeemVipViewModel gets its own status holder.
 */
package com.altarel.money.easy.module.redeem.redeemvip;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatusLiveDataFactory extends Lambda<MutableLiveData<String>> implements Function0<MutableLiveData<String>> {
    public static final StatusLiveDataFactory INSTANCE = new StatusLiveDataFactory();

    StatusLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<String> invoke() {
        return new MutableLiveData<>();
    }
}
