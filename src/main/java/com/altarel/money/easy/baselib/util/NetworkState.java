package com.altarel.money.easy.baselib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import b.c.b.j;
import b.k;
import b.n;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.dialog.NetErrorDialog;

public final class NetworkState {

    private static boolean connected;
    private static boolean canShowDialog = true;

    // When offline, shows the network error dialog on the top activity; no further dialog is shown until a dialog callback allows it again
    public static final void updateConnected(boolean isConnected) {
        int index;
        if (!isConnected) {
            index = App.instance.getActivityList().size() - 1;
            if (index >= 0) {
                if (!canShowDialog) {
                    return;
                }

                canShowDialog = false;
                BaseActivity topActivity = (BaseActivity)App.instance.getActivityList().get(index);
                NetErrorDialog dialog = new NetErrorDialog();
                dialog.setCallback((b.c.a.a_2)AllowDialogCallback.INSTANCE);
                dialog.setResultCallback((b.c.a.b_2)AllowDialogResultCallback.INSTANCE);
                if (topActivity == null) {
                    throw new k(XorStringDecoder.xorDecode(new byte[]{}));
                }
                dialog.showIn((FragmentActivity)topActivity);
            }
        }

        connected = isConnected;
    }

    public static final boolean getConnected() {
        return connected;
    }

    public static final boolean refreshConnected(Context context) {
        j.b(context, XorStringDecoder.xorDecode(new byte[]{}));
        Object systemService = context.getSystemService(XorStringDecoder.xorDecode(new byte[]{}));
        if (systemService == null) {
            throw new k(XorStringDecoder.xorDecode(new byte[]{}));
        } else {
            NetworkInfo networkInfo = ((ConnectivityManager)systemService).getActiveNetworkInfo();
            updateConnected(networkInfo != null ? networkInfo.isAvailable() : false);
            return connected;
        }
    }

    public static final void setCanShowDialog(boolean value) {
        canShowDialog = value;
    }

    static final class AllowDialogCallback extends b.c.b.k implements b.c.a.a_2 {

        public static final AllowDialogCallback INSTANCE = new AllowDialogCallback();

        public final void allowDialog() {
            NetworkState.setCanShowDialog(true);
        }

        AllowDialogCallback() {
            super(0);
        }

        @Override
        public Object E_() {
            this.allowDialog();
            return n.a;
        }
    }

    static final class AllowDialogResultCallback extends b.c.b.k implements b.c.a.b_2 {

        public static final AllowDialogResultCallback INSTANCE = new AllowDialogResultCallback();

        public final void allowDialog(boolean value) {
            NetworkState.setCanShowDialog(true);
        }

        AllowDialogResultCallback() {
            super(1);
        }

        @Override
        public Object a(Object value) {
            this.allowDialog(((Boolean)value).booleanValue());
            return n.a;
        }
    }
}
