/*
 * Handles the gift dialog built by RewardAdManager2.showGiftDialog: when called, it dismisses the
 * dialog it was built with and reports true to the optional callback.
 */
package com.altarel.money.easy.ad;

import com.XorStringDecoder;
import com.altarel.money.easy.dialog.GetCoinDialog;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GiftDialogCallback extends Lambda implements Function1 {
    // 赠送完成回调
    final GetCoinDialog dialog;
    final Function1<? super Boolean, Unit> callback;

    GiftDialogCallback(GetCoinDialog dialog, Function1<? super Boolean, Unit> callback) {
        super(1);
        this.dialog = dialog;
        this.callback = callback;
    }

    public final void onGiftDismissed(@NotNull GetCoinDialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, XorStringDecoder.xorDecode(new byte[]{}));
        // The captured dialog is the one dismissed; the argument is only checked for null.
        this.dialog.dismiss();
        Function1<? super Boolean, Unit> cb = this.callback;
        // The callback may be null, because the reward listener calls showGiftDialog with null,
        // and then nothing is reported.
        if (cb != null) {
            cb.invoke(true);
        }
    }

    @Override
    public Object invoke(Object shownGiftDialog) {
        onGiftDismissed((GetCoinDialog) shownGiftDialog);
        return Unit.INSTANCE;
    }

}
