package com.altarel.money.easy.ad;

import b.c.b.j;
import b.c.b.k;
import b.n;

import com.XorStringDecoder;
import com.altarel.money.easy.dialog.GetCoinDialog;

final class DialogDismissAction extends k implements b.c.a.b_2 {
    final GetCoinDialog dialog;
    final b.c.a.b_2 callback;

    DialogDismissAction(GetCoinDialog dialog, b.c.a.b_2 callback) {
        super(1);
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public Object a(Object o) {
        onDialogDismissed((GetCoinDialog) o);
        return n.a;
    }

    public final void onDialogDismissed(GetCoinDialog dismissedDialog) {
        j.b(dismissedDialog, XorStringDecoder.xorDecode(new byte[]{}));
        dialog.dismiss();
        if (callback != null) {
            callback.a(true);
        }
    }
}
