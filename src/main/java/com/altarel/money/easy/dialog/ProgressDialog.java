/*
 * A dialog that shows a message and a progress bar that fills over a fixed time. The constructor
 * builds a CountDownTimer from durationMillis and tickIntervalMillis. onActivityCreated sets the
 * message text and starts the timer, and each tick maps elapsed time to a progress from 0 to 100.
 * dismiss stops the timer and jumps the bar to 100 before closing, and onDestroy also cancels the
 * timer.
 */
package com.altarel.money.easy.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.customview.LoadingProgressView;

import java.util.HashMap;

public final class ProgressDialog extends BaseDialogFragment {

    /**
     * Text for the content view; set it with setMessage before onActivityCreated, which reads it
     * once.
     */
    private String message;
    /**
     * The timer copies this value when it is constructed, so each instance's timer runs for 10000
     * ms.
     */
    private long durationMillis = 10000L;
    /**
     * A 16 ms gap between ticks gives about 62 progress updates per second.
     */
    private final long tickIntervalMillis = 16L;
    private CountDownTimer timer;
    private HashMap cachedViews;

    public ProgressDialog() {
        this.timer = new CountDownTimer(this.durationMillis, this.tickIntervalMillis) {
            // With 10000 ms in total, a tick at 7500 ms remaining gives (10000 - 7500) / (10000 /
            // 100) = 25.
            @Override
            public void onTick(long millisUntilFinished) {
                // elapsed time as a percentage of the total duration
                ((LoadingProgressView) ProgressDialog.this.getCachedView(R.id.progressDialogBar)).setProgress(((float) (ProgressDialog.this.getDurationMillis() - millisUntilFinished)) / (((float) ProgressDialog.this.getDurationMillis()) / (float) 100));
            }

            // Nothing happens on finish, so the bar keeps its last tick value until dismiss sets
            // it to 100.
            @Override
            public void onFinish() {
            }
        };
    }

    @Override
    public View getCachedView(int resId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(resId);
        if (view == null) {
            View fragmentView = this.getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(resId);
            this.cachedViews.put(resId, view);
        }

        return view;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void clearViewCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    @Override
    public void dismiss() {
        // Cancelling first stops later ticks from overwriting the 100 set below.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        LoadingProgressView progressBar = (LoadingProgressView) this.getCachedView(R.id.progressDialogBar);
        // The bar is null when the view is already gone.
        if (progressBar != null) {
            progressBar.setProgress((float) 100);
        }

        super.dismiss();
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FontTextView contentTv = (FontTextView) this.getCachedView(R.id.progressDialogContentTv);
        contentTv.setText((CharSequence) this.message);
        // Starting the timer here rather than in the constructor means ticks begin only once the
        // view exists.
        this.timer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayoutRes(Integer.valueOf(R.layout.dialog_progress));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks once the dialog is destroyed, including when it closed without dismiss.
        this.timer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
