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
  private CountDownTimer timer;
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
    AppUtils.setTextFromString(this, "");

    if (gameType == null) {
      return;
    }

    final long curTimeMs = System.currentTimeMillis();
    if (timer != null) {
      timer.cancel();
    }

    long remainTimeMs;

    final AdPlacements.GameType type = gameType;
    if (type != null) {
      switch (type) {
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
          final Report.Info r = App2.AccountManager.getReport().getInfo();
          final Report.Info.Interval iv =
              r != null ? r.getSecondary() : null;
          remainTimeMs = iv != null && iv.getWeight() <= 0
              ? iv.getStart() * 1000 - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case KILL_WRAITH:
          final Report.Info r3 = App2.AccountManager.getReport().getInfo();
          final Report.Info.Interval iv3 = r3 != null ? r3.getTertiary() : null;
          remainTimeMs = iv3 != null && iv3.getWeight() <= 0.0 ? iv3.getStart() * 1000 - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case MONEY_HOOK:
          final Report.Info r2 = App2.AccountManager.getReport().getInfo();
          final Report.Info.Aggregate aggregate2 = r2 != null ? r2.getAverage() : null;
          remainTimeMs = aggregate2 != null && aggregate2.getMean() <= 0.0 ? aggregate2.getSum() * 1000 - curTimeMs : 0;;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case FROG_JUMP:
          final Report.Info r4 = App2.AccountManager.getReport().getInfo();
          final Report.Info.Aggregate aggregate = r4 != null ? r4.getMaximum() : null;
          remainTimeMs = aggregate != null && aggregate.getMean() <= 0.0 ? aggregate.getSum() * 1000 - curTimeMs : 0;;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case luckSpin:
          final Report.Info r5 = App2.AccountManager.getReport().getInfo();
          final Report.Info.Aggregate aggregate_ = r5 != null ? r5.getPeak() : null;
          remainTimeMs = aggregate_ != null && aggregate_.getMean() <= 0.0 ? aggregate_.getSum() * 1000 - curTimeMs : 0;;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case ROTATION_CARD:
          final Report.Info r6 = App2.AccountManager.getReport().getInfo();
          final Report.Info.Aggregate aggregate_2 = r6 != null ? r6.getMedian() : null;
          remainTimeMs = aggregate_2 != null && aggregate_2.getMean() <= 0.0 ? aggregate_2.getSum() * 1000 - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case SHOOT_ARROW:
          final Report.Info r7 = App2.AccountManager.getReport().getInfo();
          final Detail.Bounds.Dimensions dims = r7 != null ? r7.getDimensions() : null;
          remainTimeMs = dims != null && dims.getHeight() <= 0 ? dims.getWidth() * (long)1000
              - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case HIDE_ENEMY:
          final Report.Info r8 = App2.AccountManager.getReport().getInfo();
          final Report.Info.Interval iv2 =
              r8 != null ? r8.getQuaternary() : null;
          remainTimeMs = iv2 != null && iv2.getWeight() <= 0 ? iv2.getStart() * 1000 - curTimeMs : 0;
          if (remainTimeMs <= 0) {
            remainTimeMs = 0;
          }
          break;
        case VIDEO_COIN:
          remainTimeMs = 0;
          break;
        default:
            throw new NoWhenBranchMatchedException();
      }
    } else {
      remainTimeMs = 0;
    }
    if (remainTimeMs <= 0 || remainTimeMs == 0) {
      return;
    }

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

  public final void setGameType(AdPlacements.GameType gameType) {
    this.gameType = gameType;
  }
}
