/*
 * Counts down 31 seconds in one-second ticks for a HideEnemyView, which creates it with those
 * values. Each tick raises the owner's game time by one, which drives the enemy stages, and then
 * passes the remaining milliseconds to the owner's countdown listener. When the timer finishes,
 * that listener gets 0.
 */
package com.altarel.money.easy.customview;

import android.os.CountDownTimer;

import kotlin.Unit;

public final class GameTimer extends CountDownTimer {
    @Override
    public void onFinish() {
        kotlin.jvm.functions.Function1<Long, Unit> listener = this.owner.getOnCountTimeDownListener();

        if (listener != null) {
            listener.invoke(0L);
        }

    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Goes through setGameTimeOf rather than setting the field, so the stage check in
        // setGameTime runs. Starting from -1, the first tick yields 0.
        HideEnemyView.setGameTimeOf(this.owner, HideEnemyView.getGameTime(this.owner) + 1);
        kotlin.jvm.functions.Function1<Long, Unit> listener = this.owner.getOnCountTimeDownListener();
        if (listener != null) {
            listener.invoke(millisUntilFinished);
        }

    }

    GameTimer(HideEnemyView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
