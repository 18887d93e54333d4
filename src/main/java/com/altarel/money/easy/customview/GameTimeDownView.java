/*
 * Shows how long until a game becomes available again, read from the account report for the set
 * game type; otherwise the text stays empty. The countdown is worked out only in
 * onAttachedToWindow. If time remains, a CountDownTimer writes the formatted remaining time once a
 * second. When it finishes, the text is cleared and AdFetcher.fetchAds() is called. Detaching
 * cancels and drops the timer, so setGameType only takes effect on the next attach.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import kotlin.NoWhenBranchMatchedException;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.util.AdFetcher;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;

public final class GameTimeDownView extends FontTextView {
  /**
   * The running countdown, or null; it is cancelled on detach and before a new one is made.
   */
  private CountDownTimer timer;
  /**
   * Chooses which part of the report gives the end time; null leaves the view blank.
   */
  private AdPlacements.GameType gameType;

  public GameTimeDownView(Context context) {
    super(context);
  }

  public GameTimeDownView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GameTimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Attaching is the only point where the countdown is worked out, from whatever game type is
    // set by then.
    updateCountDown();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (timer != null) {
      timer.cancel();
    }
    timer = null;
  }

  private final void updateCountDown() {
    // The text is cleared first, so no old countdown stays on screen when there is no type or no
    // time left.
    AppUtils.setTextFromString(this, "");

    if (gameType == null) {
      return;
    }

    final long curTimeMs = System.currentTimeMillis();
    // The previous timer is cancelled so that two timers never write to the same text.
    if (timer != null) {
      timer.cancel();
    }

    long remainTimeMs;

    final AdPlacements.GameType type = gameType;
    if (type != null) {
      switch (type) {
        // Interval cases count down only while the weight is <= 0; the start is in seconds and is
        // compared with the clock in milliseconds, e.g. start 1,000,100 s and now 1,000,000,000 ms
        // give 100,000 ms, while a past start clamps to 0.
        case COIN_TREE:
            final Report.Info report = App2.AccountManager.getReport().getInfo();
            final Report.Info.Interval interval =
                report != null ? report.getPrimary() : null;
            remainTimeMs =
                interval != null && interval.getWeight() <= 0.0 ? interval.getStart() * 1000
                    - curTimeMs : 0;
            if (remainTimeMs <= 0) {
              remainTimeMs = 0;
            }
            break;
        case DIGGER:
          final Report.Info diggerInfo = App2.AccountManager.getReport().getInfo();
          final Report.Info.Interval diggerInterval =
              diggerInfo != null ? diggerInfo.getSecondary() : null;
          remainTimeMs = diggerInterval != null && diggerInterval.getWeight() <= 0
              ? diggerInterval.getStart() * 1000 - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case KILL_WRAITH:
          final Report.Info wraithInfo = App2.AccountManager.getReport().getInfo();
          final Report.Info.Interval wraithInterval = wraithInfo != null ? wraithInfo.getTertiary() : null;
          remainTimeMs = wraithInterval != null && wraithInterval.getWeight() <= 0.0 ? wraithInterval.getStart() * 1000 - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        // Aggregate cases gate on the mean being <= 0 and use the sum as the end time in seconds.
        case MONEY_HOOK:
          final Report.Info hookInfo = App2.AccountManager.getReport().getInfo();
          final Report.Info.Aggregate hookAggregate = hookInfo != null ? hookInfo.getAverage() : null;
          remainTimeMs = hookAggregate != null && hookAggregate.getMean() <= 0.0 ? hookAggregate.getSum() * 1000 - curTimeMs : 0;;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case FROG_JUMP:
          final Report.Info frogInfo = App2.AccountManager.getReport().getInfo();
          final Report.Info.Aggregate frogAggregate = frogInfo != null ? frogInfo.getMaximum() : null;
          remainTimeMs = frogAggregate != null && frogAggregate.getMean() <= 0.0 ? frogAggregate.getSum() * 1000 - curTimeMs : 0;;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case luckSpin:
          final Report.Info spinInfo = App2.AccountManager.getReport().getInfo();
          final Report.Info.Aggregate spinAggregate = spinInfo != null ? spinInfo.getPeak() : null;
          remainTimeMs = spinAggregate != null && spinAggregate.getMean() <= 0.0 ? spinAggregate.getSum() * 1000 - curTimeMs : 0;;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case ROTATION_CARD:
          final Report.Info cardInfo = App2.AccountManager.getReport().getInfo();
          final Report.Info.Aggregate cardAggregate = cardInfo != null ? cardInfo.getMedian() : null;
          remainTimeMs = cardAggregate != null && cardAggregate.getMean() <= 0.0 ? cardAggregate.getSum() * 1000 - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        // Dimensions gate on the height and take the width as the end time in seconds; the (long)
        // cast makes the multiplication long arithmetic.
        case SHOOT_ARROW:
          final Report.Info arrowInfo = App2.AccountManager.getReport().getInfo();
          final Detail.Bounds.Dimensions arrowDimensions = arrowInfo != null ? arrowInfo.getDimensions() : null;
          remainTimeMs = arrowDimensions != null && arrowDimensions.getHeight() <= 0 ? arrowDimensions.getWidth() * (long)1000
              - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case HIDE_ENEMY:
          final Report.Info hideInfo = App2.AccountManager.getReport().getInfo();
          final Report.Info.Interval hideInterval =
              hideInfo != null ? hideInfo.getQuaternary() : null;
          remainTimeMs = hideInterval != null && hideInterval.getWeight() <= 0 ? hideInterval.getStart() * 1000 - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        // This game type never shows a countdown.
        case VIDEO_COIN:
          remainTimeMs = 0;
          break;
        default:
            // Reached only by a game type not listed above.
            throw new NoWhenBranchMatchedException();
      }
    } else {
      remainTimeMs = 0;
    }
    // With no time left no timer is made; the text was already cleared above.
    if (remainTimeMs <= 0 || remainTimeMs == 0) {
      return;
    }

    // It ticks every 1000 ms for the remaining time, and the text is cleared again when it
    // finishes.
    timer = new CountDownTimer(remainTimeMs, 1000) {

      @Override public void onFinish() {
        AppUtils.setTextFromString(GameTimeDownView.this, "");
        AdFetcher.fetchAds();
      }

      @Override public void onTick(long millisUntilFinished) {
        AppUtils.setTextFromString(GameTimeDownView.this,
            DisplayUtils.formatDuration(millisUntilFinished, true));
      }
    };

    if (timer != null) {
      timer.start();
    }
  }

  public final AdPlacements.GameType getGameType() {
    return gameType;
  }

  /**
   * Only stores the type; no countdown is started or redrawn here.
   */
  public final void setGameType(AdPlacements.GameType gameType) {
    this.gameType = gameType;
  }
}
