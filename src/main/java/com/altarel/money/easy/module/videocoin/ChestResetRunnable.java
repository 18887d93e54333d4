/*
 * Second stage of the chest-opening chain: once the chest images have shrunk away, it grows the
 * four chest text views to scale 1 while spinning them to 360 degrees, all over the duration
 * passed in. Only the videoChestTv0 animation has an end action, which hands this object to
 * ChestScaleRunnable so the tapped view's pulse starts after the text views are fully grown.
 */
package com.altarel.money.easy.module.videocoin;

import android.view.View;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.FontTextView;

final class ChestResetRunnable implements Runnable {
   final VideoCoinActivity activity;
   final long duration;
   final View view;

   ChestResetRunnable(VideoCoinActivity activity, long duration, View view) {
      this.activity = activity;
      this.duration = duration;
      this.view = view;
   }

   @Override
   public final void run() {
      ((FontTextView)this.activity.findCachedView(R.id.videoChestTv1)).animate().scaleX(1.0F).scaleY(1.0F).rotation(360.0F).setDuration(this.duration).start();
      ((FontTextView)this.activity.findCachedView(R.id.videoChestTv2)).animate().scaleX(1.0F).scaleY(1.0F).rotation(360.0F).setDuration(this.duration).start();
      ((FontTextView)this.activity.findCachedView(R.id.videoChestTv3)).animate().scaleX(1.0F).scaleY(1.0F).rotation(360.0F).setDuration(this.duration).start();
      ((FontTextView)this.activity.findCachedView(R.id.videoChestTv0)).animate().scaleX(1.0F).scaleY(1.0F).rotation(360.0F).setDuration(this.duration).withEndAction((Runnable)(new ChestScaleRunnable(this))).start();
   }
}
