/*
 * Supplies the on-screen size of a spawned coin: 40 dp converted to pixels. The activity holds it
 * in a Lazy, so the conversion runs once.
 */
package com.altarel.money.easy.module.game.cointree;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.altarel.money.easy.util.DisplayUtils;

final class CoinSizeProvider extends Lambda implements Function0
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
   public Object invoke()
   {
      return this.getSize();
   }
}
