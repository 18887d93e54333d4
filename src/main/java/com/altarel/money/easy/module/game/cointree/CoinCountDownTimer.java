/*
 * Runs one timed round of the coin tree game. Each tick drains the activity's progress bar and
 * shows the remaining time. At the end it closes the round and passes the click total to the
 * reward-times dialog. It reaches all activity state through the factory's activity, using the
 * static accessors on CoinTreeActivity for the playing flag, click count and duration. The round
 * total becomes the coin amount held by a CoinSaveCallback, which runs when the dialog reports
 * back.
 */
package com.altarel.money.easy.module.game.cointree;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.util.DisplayUtils;

import java.math.BigDecimal;

public final class CoinCountDownTimer extends CountDownTimer
{

   @Override
   public void onFinish() {
      // Clearing the playing flag first means any taps after time is up spawn no coins and add no
      // clicks.
      CoinTreeActivity.setPlaying(factory.activity, false);
      BigDecimal clicks = new BigDecimal(CoinTreeActivity.getClickCount(factory.activity));
      // Rounding mode 0 is ROUND_UP, so a fraction would round away from zero. Clicks only grow in
      // whole steps, so a total of 12.0 becomes 12.
      BigDecimal decimal = clicks.setScale(0, 0);

      final int coins = decimal.intValue();
      RewardAdManager2.showTimesDialog$default(RewardAdManager2.INSTANCE, (BaseActivity)this.factory.activity, coins, (Function1)(new CoinSaveCallback(this, coins)), AdPlacements.GameType.COIN_TREE, null, 16, null);
      ProgressBar progressBar = (ProgressBar)this.factory.activity.findCachedView(R.id.coinTreePb);
      Intrinsics.checkExpressionValueIsNotNull(progressBar, XorStringDecoder.xorDecode(new byte[]{}));
      ProgressBar sameProgressBar = (ProgressBar)this.factory.activity.findCachedView(R.id.coinTreePb);
      Intrinsics.checkExpressionValueIsNotNull(sameProgressBar, XorStringDecoder.xorDecode(new byte[]{}));
      // The round ends with the bar full, so it is ready for the next round, which onTick drains
      // again.
      progressBar.setProgress(sameProgressBar.getMax());
      FontTextView timeDownTv = (FontTextView)this.factory.activity.findCachedView(R.id.coinTreeTimeDownTv);
      Intrinsics.checkExpressionValueIsNotNull(timeDownTv, XorStringDecoder.xorDecode(new byte[]{}));
      timeDownTv.setText((CharSequence)XorStringDecoder.xorDecode(new byte[]{}));
   }

   @Override
   public void onTick(long millisUntilFinished) {
      ProgressBar progressBar = (ProgressBar)this.factory.activity.findCachedView(R.id.coinTreePb);
      Intrinsics.checkExpressionValueIsNotNull(progressBar, XorStringDecoder.xorDecode(new byte[]{}));
      ProgressBar sameProgressBar = (ProgressBar)this.factory.activity.findCachedView(R.id.coinTreePb);
      Intrinsics.checkExpressionValueIsNotNull(sameProgressBar, XorStringDecoder.xorDecode(new byte[]{}));
      // Progress is max × remaining ÷ duration, with the multiplication done first so the division
      // keeps precision. With max 100 and 7500 ms left of 15000 ms, 100 × 7500 / 15000 = 50.
      // Dividing first would give 0.
      progressBar.setProgress((int)((long)sameProgressBar.getMax() * millisUntilFinished / CoinTreeActivity.getDuration(this.factory.activity)));
      FontTextView timeDownTv = (FontTextView)this.factory.activity.findCachedView(R.id.coinTreeTimeDownTv);
      Intrinsics.checkExpressionValueIsNotNull(timeDownTv, XorStringDecoder.xorDecode(new byte[]{}));
      timeDownTv.setText((CharSequence)DisplayUtils.formatDuration(millisUntilFinished, false));
   }

   /**
    * Only CoinTimerFactory builds this timer, passing the activity's duration and a 100 ms tick
    * interval.
    */
   CoinCountDownTimer(CoinTimerFactory factory, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.factory = factory;
   }

   final CoinTimerFactory factory;
}
