/*
 * A broadcast receiver that recomputes the shared connection flag in NetworkState on every
 * broadcast it gets, ignoring what the intent contains.
 */
package com.altarel.money.easy.baselib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;

public final class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
        NetworkState.refreshConnected(context);
    }

}
