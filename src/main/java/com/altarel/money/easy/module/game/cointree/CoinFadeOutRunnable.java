/*
 * Ends a spawned coin's life once its fall animation is over. Over one second the coin fades and
 * shrinks to nothing, and then it is removed from the root layout. Removing it keeps the coin
 * views from each tap from piling up in the layout for the rest of the activity's life.
 */
package com.altarel.money.easy.module.game.cointree;

import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.FontTextView;

final class CoinFadeOutRunnable implements Runnable
{
   final FontTextView view;
   
   final CoinTreeActivity activity;
   
   final MotionEvent event;

   CoinFadeOutRunnable(FontTextView view, CoinTreeActivity activity, MotionEvent event)
   {
      super();
      this.view = view;
      this.activity = activity;
      this.event = event;
   }

   public final void run()
   {
      view.animate()
         .alpha(0.0F)
         .scaleX(0.0F)
         .scaleY(0.0F)
         .withEndAction(new Runnable()
         {
            public final void run()
            {
               ConstraintLayout constraintLayout =
                        (ConstraintLayout)activity.findCachedView(R.id.coinTreeRootView);
               constraintLayout.removeView((View)view);
            }
         })
         .setDuration(1000L)
         .start();
   }
}
