/*
 * Posted by SpawnTimer to spawn one more wraith on its owner 500 ms after a tick.
 */
package com.altarel.money.easy.customview;

final class SpawnRunnable implements Runnable {
  final SpawnTimer timer;

  SpawnRunnable(SpawnTimer timer) {
    this.timer = timer;
  }

  @Override
  public final void run() {
    KillWraithView.spawnWraithOf(timer.owner);
  }
}
