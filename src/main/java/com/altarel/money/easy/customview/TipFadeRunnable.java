/*
 * End action for a tip's pop animation: after one second it shrinks the text view to zero scale,
 * then clears its text.
 */
package com.altarel.money.easy.customview;

import android.widget.TextView;

final class TipFadeRunnable implements Runnable {
    final TextView view;

    TipFadeRunnable(TextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.animate().scaleX(0.0f).scaleY(0.0f).withEndAction(new Runnable(){

            @Override
            public final void run() {
                TipFadeRunnable.this.view.setText((CharSequence) null);
            }
        }).setStartDelay(1000L).start();
    }
}
