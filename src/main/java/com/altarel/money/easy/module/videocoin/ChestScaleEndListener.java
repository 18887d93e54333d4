/*
 * Final stage of the chest chain: when the pulse animator finishes, it opens the reward dialog,
 * clears the activity's chest-opened flag so taps are accepted again, and detaches the scale
 * listener.
 */
package com.altarel.money.easy.module.videocoin;

import android.animation.Animator;
import android.animation.ValueAnimator;

public final class ChestScaleEndListener implements Animator.AnimatorListener {
   final ValueAnimator animator;
   final ChestScaleRunnable scaleRunnable;

   ChestScaleEndListener(ValueAnimator animator, ChestScaleRunnable scaleRunnable) {
      this.animator = animator;
      this.scaleRunnable = scaleRunnable;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      VideoCoinActivity.showRewardDialogFrom(this.scaleRunnable.resetRunnable.activity);
      VideoCoinActivity.setChestOpened(this.scaleRunnable.resetRunnable.activity, false);
      // Drops the scale listener so no more frames touch the tapped view; Android also calls
      // onAnimationEnd after a cancel, so this path runs then too.
      this.animator.removeAllUpdateListeners();
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }

   @Override
   public void onAnimationStart(Animator animator) {
   }
}
