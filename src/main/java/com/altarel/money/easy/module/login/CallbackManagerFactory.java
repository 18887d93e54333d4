package com.altarel.money.easy.module.login;

import b.c.a.a_2;
import b.c.b.k;

import com.facebook.e_2;

final class CallbackManagerFactory extends k implements a_2 {
    public static final CallbackManagerFactory INSTANCE = new CallbackManagerFactory();

    CallbackManagerFactory() {
        super(0);
    }

    @Override
    public Object E_() {
        return createCallbackManager();
    }

    public final e_2 createCallbackManager() {
        return e_2.a_2.a();
    }
}
