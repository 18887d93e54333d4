/*
 * Third stage: runs a bouncing pulse on the tapped chest view and attaches the listeners that
 * apply each frame and finish the chain.
 */
package com.altarel.money.easy.module.videocoin;

import android.animation.Animator;
import android.animation.ValueAnimator;

final class ChestScaleRunnable implements Runnable {
   final ChestResetRunnable resetRunnable;

   ChestScaleRunnable(ChestResetRunnable resetRunnable) {
      this.resetRunnable = resetRunnable;
   }

   @Override
   public final void run() {
      // Keyframes overshoot and settle (1.0, 1.3, 0.8, 1.2, 0.9, 1.1, 1.0) evenly over the
      // duration, so the view ends at its normal size.
      ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0F, 1.3F, 0.8F, 1.2F, 0.9F, 1.1F, 1.0F});
      animator.setDuration(this.resetRunnable.duration);
      animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new ChestScaleUpdateListener(this)));
      animator.addListener((Animator.AnimatorListener)(new ChestScaleEndListener(animator, this)));
      animator.start();
   }
}
