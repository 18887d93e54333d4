/*
 * Supplies a new, empty MutableLiveData for the redeem result message on each invocation.
 * RedeemViewModel uses it as the lazy initializer for its message stream.
 */
package com.altarel.money.easy.module.redeem;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

final class MessageSource extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final MessageSource INSTANCE = new MessageSource();

    MessageSource() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createMessageLiveData();
    }

    public final MutableLiveData<String> createMessageLiveData() {
        return new MutableLiveData<>();
    }
}
