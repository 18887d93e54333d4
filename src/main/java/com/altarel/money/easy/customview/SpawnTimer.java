/*
 * Drives a KillWraithView round. Each 1000 ms tick writes the remaining time to the countdown text
 * and spawns wraiths. Finishing stops the round.
 */
package com.altarel.money.easy.customview;

import android.os.CountDownTimer;

import com.XorStringDecoder;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;

public final class SpawnTimer extends CountDownTimer {
  final KillWraithView owner;

  SpawnTimer(KillWraithView owner, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
  }

  @Override
  public void onFinish() {
    // stop reports the hit count and removes the wraiths before the text is set.
    owner.stop();
    AppUtils.setTextFromString(KillWraithView.timeDownTvOf(owner),
        XorStringDecoder.xorDecode(new byte[0]));
  }

  @Override
  public void onTick(long millisUntilFinished) {
    AppUtils.setTextFromString(KillWraithView.timeDownTvOf(owner),
        DisplayUtils.formatDuration(millisUntilFinished, false));

    // With 21,000 ms, ticks above 10,500 ms remaining spawn one wraith; later ticks spawn two.
    if (millisUntilFinished > KillWraithView.durationOf(owner) / 2) {
      KillWraithView.spawnWraithOf(owner);
      return;
    }

    // In the second half, a second wraith follows half a second later.
    KillWraithView.spawnWraithOf(owner);
    owner.postDelayed(new SpawnRunnable(this), 500);
  }

}
