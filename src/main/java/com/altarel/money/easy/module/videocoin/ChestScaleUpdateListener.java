/*
 * Copies each pulse frame's value onto the tapped chest view, setting X and Y scale to the same
 * number so the view grows and shrinks evenly.
 */
package com.altarel.money.easy.module.videocoin;

import android.animation.ValueAnimator;

import com.XorStringDecoder;

import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

final class ChestScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final ChestScaleRunnable scaleRunnable;

   ChestScaleUpdateListener(ChestScaleRunnable scaleRunnable) {
      this.scaleRunnable = scaleRunnable;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator it) {
      Intrinsics.checkExpressionValueIsNotNull(it, XorStringDecoder.xorDecode(new byte[]{}));
      Object animatedValue;
      // The animator comes from ValueAnimator.ofFloat, so each frame's value is a Float; a null
      // value stops the frame with a TypeCastException rather than failing on unboxing.
      if((animatedValue = it.getAnimatedValue()) == null) {
         throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
      } else {
         float scale = ((Float)animatedValue).floatValue();
         this.scaleRunnable.resetRunnable.view.setScaleX(scale);
         this.scaleRunnable.resetRunnable.view.setScaleY(scale);
      }
   }
}
