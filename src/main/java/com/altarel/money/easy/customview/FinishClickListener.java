/*
 * Click handler that closes the page: with a BaseActivity context it calls exitPage, and with any
 * other or a null context the click does nothing.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.view.View;

import com.altarel.money.easy.baselib.basefram.BaseActivity;

final class FinishClickListener implements View.OnClickListener {
    final Context context;

    FinishClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity)context).exitPage();
        }

    }
}
