package com.altarel.money.easy.module.game.cointree;

import b.c.a.a_2;
import b.c.b.k;

import com.altarel.money.easy.util.DisplayUtils;

final class CoinSizeProvider extends k implements a_2
{
   public static final CoinSizeProvider INSTANCE = new CoinSizeProvider();

   public final int getSize()
   {
      return (int)DisplayUtils.dpToPx(40.0F);
   }

   CoinSizeProvider()
   {
      super(0);
   }

   @Override
   public Object E_()
   {
      return this.getSize();
   }
}
