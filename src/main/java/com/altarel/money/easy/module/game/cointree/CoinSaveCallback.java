package com.altarel.money.easy.module.game.cointree;

import android.support.constraint.Group;
import android.view.View;

import b.c.a.b_2;
import b.c.b.j;
import b.c.b.k;
import b.n;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.FontTextView;

final class CoinSaveCallback extends k implements b_2
{
   final CoinCountDownTimer timer;
   final int coins;

   public final void saveCoins(int it)
   {
      timer.factory.activity.getViewModel().requestCoinTreeLevel(coins);
      FontTextView playBt = (FontTextView)timer.factory.activity.findCachedView(R.id.coinTreePlayBt);
      j.a(playBt, XorStringDecoder.xorDecode(new byte[]{}));
      playBt.setVisibility(View.VISIBLE);
      Group pbGroup = (Group)timer.factory.activity.findCachedView(R.id.coinTreePbView);
      j.a(pbGroup, XorStringDecoder.xorDecode(new byte[]{}));
      pbGroup.setVisibility(View.GONE);
      FontTextView samePlayBt = (FontTextView)timer.factory.activity.findCachedView(R.id.coinTreePlayBt);
      j.a(samePlayBt, XorStringDecoder.xorDecode(new byte[]{}));
      samePlayBt.setEnabled(true);
   }

   CoinSaveCallback(CoinCountDownTimer timer, int coins)
   {
      super(1);
      this.timer = timer;
      this.coins = coins;
   }

   @Override
   public Object a(Object value)
   {
      this.saveCoins(((Number)value).intValue());
      return n.a;
   }
}
