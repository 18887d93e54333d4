/*
 * Counts down to the video chest unlock for HomeActivity, writing the time left to the chest label
 * each second; when done it clears the activity's timer field and the label, then fetches ads.
 */
package com.altarel.money.easy.module.home;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.util.AdFetcher;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;

public final class VideoChestTimer extends CountDownTimer {
    final long totalMillis;

    final HomeActivity activity;

    VideoChestTimer(long totalMillis, long millisInFuture, long countDownInterval, HomeActivity homeActivity) {
        super(millisInFuture, countDownInterval);
        this.totalMillis = totalMillis;
        this.activity = homeActivity;
    }

    @Override
    public void onFinish() {
        // Clearing the field lets the video chest click open the video screen again.
        HomeActivity.access$setVideoChestTimer$p(this.activity, (CountDownTimer) null);
        FontTextView fontTextView = (FontTextView) this.activity.findCachedView(R.id.homeVideoChestIv);
        AppUtils.setTextFromString((TextView) fontTextView, "");
        AdFetcher.fetchAds();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        FontTextView fontTextView = (FontTextView) this.activity.findCachedView(R.id.homeVideoChestIv);
        AppUtils.setTextFromString((TextView) fontTextView, DisplayUtils.formatDuration(millisUntilFinished, true));
    }
}
