/*
 * Builds the round timer for the activity's Lazy. One CoinCountDownTimer is created, with the
 * activity's duration and a 100 ms tick, and it is reused for every round.
 */
package com.altarel.money.easy.module.game.cointree;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CoinTimerFactory extends Lambda implements Function0
{
   
   final CoinTreeActivity activity;

   public final CoinCountDownTimer createTimer()
   {
      return new CoinCountDownTimer(this, CoinTreeActivity.getDuration(activity), 100L);
   }

   CoinTimerFactory(CoinTreeActivity activity)
   {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke()
   {
      return this.createTimer();
   }
}
