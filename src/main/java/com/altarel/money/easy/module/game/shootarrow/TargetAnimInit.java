/*
 * Builds the endless sideways sway of the target and, while the owner is flagged as shooting,
 * carries the arrow along with it.
 */
package com.altarel.money.easy.module.game.shootarrow;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function0;

final class TargetAnimInit
  implements Function0<ObjectAnimator>
{
  private final ShootArrowView owner;
  
  TargetAnimInit(ShootArrowView owner)
  {
    this.owner = owner;
  }
  
  public final ObjectAnimator invoke()
  {
    View targetView = owner.getTargetView();
    Property<View, Float> property = View.TRANSLATION_X;
    // Each 4000 ms cycle runs centre, right edge, centre, left edge, centre. For a 400 px owner
    // and a 168 px target the extremes are +116 and -116 px. The widths are read only once, when
    // the animator is created.
    ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, property, new float[] { 0.0F, owner.getViewWidth() / 2 - owner.getTargetView().getWidth() / 2, 0.0F, -owner.getViewWidth() / 2 + owner.getTargetView().getWidth() / 2, 0.0F });
    animator.setDuration(4000L);
    animator.setInterpolator((TimeInterpolator)new LinearInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new ValueAnimator.AnimatorUpdateListener()
    {
      public final void onAnimationUpdate(ValueAnimator valueAnimator)
      {
        // a stuck arrow moves along with the target
        if (owner.shooting)
        {
          View arrowView = owner.getArrowView();
          // The arrow's X is the target's current offset minus its offset at the hit, so it moves
          // exactly as far as the target has since impact.
          arrowView.setTranslationX(((Float)valueAnimator.getAnimatedValue()).floatValue() + owner.targetOffset);
        }
      }
    });
    return animator;
  }
}
