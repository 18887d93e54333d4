/*
 * A callback set on a GetCoinDialog. When invoked, it dismisses the dialog it was built with and
 * only then reports true to an optional wrapped callback, so the listener learns of the reward
 * after the dialog is gone.
 */
package com.altarel.money.easy.ad;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.dialog.GetCoinDialog;

final class DialogDismissAction extends Lambda implements kotlin.jvm.functions.Function1 {
    final GetCoinDialog dialog;
    final kotlin.jvm.functions.Function1 callback;

    DialogDismissAction(GetCoinDialog dialog, kotlin.jvm.functions.Function1 callback) {
        // The arity is 1 because the dialog passes itself as the single argument.
        super(1);
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        onDialogDismissed((GetCoinDialog) o);
        return Unit.INSTANCE;
    }

    public final void onDialogDismissed(GetCoinDialog dismissedDialog) {
        // The argument must be non-null, yet the dialog dismissed is the captured one, not the
        // argument.
        Intrinsics.checkParameterIsNotNull(dismissedDialog, XorStringDecoder.xorDecode(new byte[]{}));
        dialog.dismiss();
        if (callback != null) {
            callback.invoke(true);
        }
    }
}
