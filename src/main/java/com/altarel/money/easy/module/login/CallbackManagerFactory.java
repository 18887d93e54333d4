/*
 * Supplies the Facebook SDK callback manager as a no-argument Kotlin function, so that a lazy
 * holder can create the manager on first use through the single shared INSTANCE.
 */
package com.altarel.money.easy.module.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.facebook.CallbackManager;

final class CallbackManagerFactory extends Lambda implements Function0 {
    public static final CallbackManagerFactory INSTANCE = new CallbackManagerFactory();

    CallbackManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createCallbackManager();
    }

    public final CallbackManager createCallbackManager() {
        return CallbackManager.Factory.create();
    }
}
