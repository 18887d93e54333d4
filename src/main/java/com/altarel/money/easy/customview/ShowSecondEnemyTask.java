/*
 * Posted 1000 ms after a stage begins, this task launches the group's second fire view from its
 * own resting offset. If the game has ended by then, launchEnemy returns without effect. The list
 * must hold at least two views.
 */
package com.altarel.money.easy.customview;

import android.view.View;

import java.util.List;

final class ShowSecondEnemyTask implements Runnable {
    final List enemies;

    @Override
    public final void run() {
        HideEnemyView.launchEnemy(this.owner, (View) this.enemies.get(1), ((View) this.enemies.get(1)).getTranslationX());
    }

    ShowSecondEnemyTask(List enemies, HideEnemyView owner) {
        this.enemies = enemies;
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
