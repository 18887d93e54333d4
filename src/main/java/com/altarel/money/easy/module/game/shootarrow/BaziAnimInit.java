package com.altarel.money.easy.module.game.shootarrow;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function0;

final class BaziAnimInit
  implements Function0<ObjectAnimator>
{
  private final ShootArrowView owner;
  
  BaziAnimInit(ShootArrowView owner)
  {
    this.owner = owner;
  }
  
  public final ObjectAnimator invoke()
  {
    View baziView = owner.getBaziView();
    Property<View, Float> property = View.TRANSLATION_X;
    ObjectAnimator animator = ObjectAnimator.ofFloat(baziView, property, new float[] { 0.0F, owner.getSW() / 2 - owner.getBaziView().getWidth() / 2, 0.0F, -owner.getSW() / 2 + owner.getBaziView().getWidth() / 2, 0.0F });
    animator.setDuration(4000L);
    animator.setInterpolator((TimeInterpolator)new LinearInterpolator());
    animator.setRepeatCount(-1);
    animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new ValueAnimator.AnimatorUpdateListener()
    {
      public final void onAnimationUpdate(ValueAnimator valueAnimator)
      {
        // a stuck arrow moves along with the target
        if (owner.shooting)
        {
          View arrowView = owner.getArrowView();
          arrowView.setTranslationX(((Float)valueAnimator.getAnimatedValue()).floatValue() + owner.baziOffset);
        }
      }
    });
    return animator;
  }
}
