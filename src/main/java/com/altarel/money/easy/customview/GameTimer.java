package com.altarel.money.easy.customview;

import android.os.CountDownTimer;

import b.n;

public final class GameTimer extends CountDownTimer {
    @Override
    public void onFinish() {
        b.c.a.b_2<Long, n> listener = this.owner.getOnCountTimeDownListener();

        if (listener != null) {
            listener.a(0L);
        }

    }

    @Override
    public void onTick(final long millisUntilFinished) {
        HideEnemyView.setGameTime2(this.owner, HideEnemyView.getGameTime(this.owner) + 1);
        b.c.a.b_2<Long, n> listener = this.owner.getOnCountTimeDownListener();
        if (listener != null) {
            listener.a(millisUntilFinished);
        }

    }

    GameTimer(HideEnemyView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
