/*
 * Exit confirmation dialog. It sets its layout in onCreate and wires its two buttons in
 * onActivityCreated. OK closes the dialog and then runs the optional confirm listener. The close
 * icon only closes the dialog.
 */
package com.altarel.money.easy.dialog;

import android.os.Bundle;
import android.view.View;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Asks whether to leave the app; confirm runs the listener. */
public final class ExitDialogFragment extends BaseDialogFragment {

    private Function0<Unit> onConfirmListener;

    public final void setOnConfirmListener(Function0<Unit> listener) {
        this.onConfirmListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onActivityCreated looks up the buttons by id.
        setLayoutRes(Integer.valueOf(R.layout.dialog_exit));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FontTextView) getCachedView(R.id.exitDialogOkBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dismiss comes before the listener runs, so the dialog is already closing
                // when the listener does its work.
                ExitDialogFragment.this.dismiss();
                // With no listener set, OK acts just like the close icon.
                if (onConfirmListener != null) {
                    onConfirmListener.invoke();
                }
            }
        });
        ((ClickScaleImageView) getCachedView(R.id.exitDialogCloseIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExitDialogFragment.this.dismiss();
            }
        });
    }
}
