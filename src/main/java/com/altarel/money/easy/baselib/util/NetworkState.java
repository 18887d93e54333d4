/*
 * Tracks in static shared state whether the device is online, and shows a network error dialog
 * when it goes offline. refreshConnected reads the active network from ConnectivityManager and
 * passes the result to updateConnected. updateConnected stores it and, if offline, shows at most
 * one dialog on the topmost tracked activity. Showing the dialog clears canShowDialog, and either
 * dialog callback, retry or dismiss, sets it back to true so a later offline update can show
 * another.
 */
package com.altarel.money.easy.baselib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TypeCastException;
import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.dialog.NetErrorDialog;

public final class NetworkState {

    /**
     * False until the first update, so getConnected reports offline before any refresh.
     */
    private static boolean connected;
    private static boolean canShowDialog = true;

    // When offline, shows the network error dialog on the top activity; no further dialog is shown until a dialog callback allows it again
    public static final void updateConnected(boolean isConnected) {
        int index;
        connected = isConnected;
        if (!isConnected) {
            // The top activity is the last element: with three tracked activities the index is 2,
            // and with none it is -1, so nothing is shown.
            index = App.instance.getActivities().size() - 1;
            if (index >= 0) {
                if (!canShowDialog) {
                    return;
                }

                // Cleared before showing, so repeated offline updates while the dialog is up do
                // not open more dialogs.
                canShowDialog = false;
                // Throws ClassCastException if the top activity is not a BaseActivity.
                BaseActivity topActivity = (BaseActivity)App.instance.getActivities().get(index);
                NetErrorDialog dialog = new NetErrorDialog();
                dialog.setRetryCallback((kotlin.jvm.functions.Function0)AllowDialogCallback.INSTANCE);
                dialog.setDismissListener((kotlin.jvm.functions.Function1)AllowDialogResultCallback.INSTANCE);
                if (topActivity == null) {
                    throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                }
                dialog.showIn((FragmentActivity)topActivity);
            }
        }
    }

    public static final boolean getConnected() {
        return connected;
    }

    public static final boolean refreshConnected(Context context) {
        Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
        Object systemService = context.getSystemService(XorStringDecoder.xorDecode(new byte[]{}));
        if (systemService == null) {
            throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
        } else {
            NetworkInfo networkInfo = ((ConnectivityManager)systemService).getActiveNetworkInfo();
            // No active network counts as disconnected.
            updateConnected(networkInfo != null ? networkInfo.isAvailable() : false);
            return connected;
        }
    }

    public static final void setCanShowDialog(boolean value) {
        canShowDialog = value;
    }

    static final class AllowDialogCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        /**
         * A stateless shared instance passed as the retry callback.
         */
        public static final AllowDialogCallback INSTANCE = new AllowDialogCallback();

        public final void allowDialog() {
            NetworkState.setCanShowDialog(true);
        }

        AllowDialogCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.allowDialog();
            return Unit.INSTANCE;
        }
    }

    static final class AllowDialogResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

        public static final AllowDialogResultCallback INSTANCE = new AllowDialogResultCallback();

        public final void allowDialog(boolean value) {
            NetworkState.setCanShowDialog(true);
        }

        AllowDialogResultCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // The dismiss value is unboxed but ignored; any dismissal lets a later dialog show.
            this.allowDialog(((Boolean)value).booleanValue());
            return Unit.INSTANCE;
        }
    }
}
