package com.altarel.money.easy.module.game.cointree;

import b.c.a.a_2;
import b.c.b.k;

final class CoinTimerFactory extends k implements a_2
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
   public Object E_()
   {
      return this.createTimer();
   }
}
