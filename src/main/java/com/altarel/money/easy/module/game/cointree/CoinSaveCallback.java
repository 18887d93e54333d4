/*
 * Completes a round after the reward-times dialog reports back. It asks the view model to record
 * the round's coin total and returns the screen to its idle state. The coin amount is the value
 * captured when CoinCountDownTimer finished, not the argument the dialog passes in.
 */
package com.altarel.money.easy.module.game.cointree;

import android.support.constraint.Group;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.FontTextView;

final class CoinSaveCallback extends Lambda implements Function1
{
   final CoinCountDownTimer timer;
   final int coins;

   public final void saveCoins(int it)
   {
      timer.factory.activity.getViewModel().requestCoinTreeLevel(coins);
      // Showing and re-enabling the play button and hiding the progress group undoes what the play
      // click did, so another round can start.
      FontTextView playBt = (FontTextView)timer.factory.activity.findCachedView(R.id.coinTreePlayBt);
      Intrinsics.checkExpressionValueIsNotNull(playBt, XorStringDecoder.xorDecode(new byte[]{}));
      playBt.setVisibility(View.VISIBLE);
      Group pbGroup = (Group)timer.factory.activity.findCachedView(R.id.coinTreePbView);
      Intrinsics.checkExpressionValueIsNotNull(pbGroup, XorStringDecoder.xorDecode(new byte[]{}));
      pbGroup.setVisibility(View.GONE);
      FontTextView samePlayBt = (FontTextView)timer.factory.activity.findCachedView(R.id.coinTreePlayBt);
      Intrinsics.checkExpressionValueIsNotNull(samePlayBt, XorStringDecoder.xorDecode(new byte[]{}));
      samePlayBt.setEnabled(true);
   }

   CoinSaveCallback(CoinCountDownTimer timer, int coins)
   {
      super(1);
      this.timer = timer;
      this.coins = coins;
   }

   @Override
   public Object invoke(Object value)
   {
      // The dialog passes a boxed number, which is unboxed here only to make the one-argument
      // call.
      this.saveCoins(((Number)value).intValue());
      return Unit.INSTANCE;
   }
}
