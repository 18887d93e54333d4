/*
 * Callback handed to the reward dialog: whatever argument the dialog passes, it closes the dialog,
 * asks AdManager to show the first ready ad among RewardAdManager2's default names, and then
 * leaves the page.
 */
package com.altarel.money.easy.module.videocoin;

import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.dialog.GetCoinDialog;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RewardDismissCallback extends Lambda implements Function1 {
   final GetCoinDialog dialog;
   final VideoCoinActivity activity;

   RewardDismissCallback(GetCoinDialog dialog, VideoCoinActivity activity) {
      super(1);
      this.dialog = dialog;
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      this.onConfirmed(true);
      return Unit.INSTANCE;
   }

   /**
    * The confirmed flag is never read and invoke always passes true; exitPage comes last, after
    * the ad request has been made.
    */
   public final void onConfirmed(boolean confirmed) {
      this.dialog.dismiss();
      AdManager adManager = AdManager.INSTANCE;
      String[] names = RewardAdManager2.INSTANCE.getDefaultNames();
      AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(names, names.length), null, null, 6, null);
      this.activity.exitPage();
   }
}
