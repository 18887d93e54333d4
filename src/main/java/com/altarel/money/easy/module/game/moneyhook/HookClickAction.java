package com.altarel.money.easy.module.game.moneyhook;

import b.c.a.a_2;
import b.c.b.k;
import b.n;

// Empty callback passed when the hook is dropped.
final class HookClickAction extends k implements a_2 {

    public static final HookClickAction INSTANCE = new HookClickAction();

    HookClickAction() {
        super(0);
    }

    @Override
    public Object E_() {
        perform();
        return n.a;
    }

    public final void perform() {
    }
}
