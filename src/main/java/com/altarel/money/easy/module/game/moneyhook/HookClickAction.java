/*
 * A stateless, no-argument callback shared through one instance: invoke runs an empty perform and
 * returns Unit, so the activity can hand it to the slider when dropping the rod.
 */
package com.altarel.money.easy.module.game.moneyhook;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Empty callback passed when the hook is dropped.
final class HookClickAction extends Lambda implements Function0 {

    public static final HookClickAction INSTANCE = new HookClickAction();

    HookClickAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
    }
}
