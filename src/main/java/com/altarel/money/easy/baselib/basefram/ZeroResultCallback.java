/*
 * Adapts a no-argument callback into a result handler that runs it only for result 0; for example,
 * 0 runs it, while 1 or -1 does nothing.
 */
package com.altarel.money.easy.baselib.basefram;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ZeroResultCallback extends Lambda implements Function1 {
    final Function0 callback;

    ZeroResultCallback(final Function0 callback) {
        super(1);
        this.callback = callback;
    }

    public final void invokeCallback(int resultCode) {
        if (resultCode == 0) {
            this.callback.invoke();
        }
    }

    @Override
    public Object invoke(Object boxedResultCode) {
        this.invokeCallback(((Number) boxedResultCode).intValue());
        return Unit.INSTANCE;
    }
}
