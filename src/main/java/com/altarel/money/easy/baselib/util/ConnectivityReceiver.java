package com.altarel.money.easy.baselib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b.c.b.j;

import com.XorStringDecoder;

public final class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        j.b(context, XorStringDecoder.xorDecode(new byte[]{}));
        NetworkState.refreshConnected(context);
    }

}
