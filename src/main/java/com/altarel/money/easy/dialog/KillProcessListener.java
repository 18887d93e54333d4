/*
 * Click listener that ends the app by killing its own process; callers share the single INSTANCE.
 */
package com.altarel.money.easy.dialog;

import android.os.Process;
import android.view.View;

final class KillProcessListener implements View.OnClickListener {
    public static final KillProcessListener INSTANCE = new KillProcessListener();
    @Override
    final public void onClick(View it) {
        Process.killProcess(Process.myPid());
    }
}
