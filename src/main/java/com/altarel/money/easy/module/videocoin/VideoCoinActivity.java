/*
 * Screen where the user opens one of four chests for coins. On creation it reads the account
 * report's extent maximum: above zero records a watch-video task and plays a reward video whose
 * result either shows a progress layer and submits the share task or exits; zero or less shows a
 * placement dialog, and a missing value shows an alert, both exiting on dismiss. The view model's
 * chest amounts fill the four text views and are kept in coinData, and a chest tap swaps amounts,
 * runs the animation chain through ChestResetRunnable, ChestScaleRunnable and
 * ChestScaleEndListener, and ends in the reward dialog.
 */
package com.altarel.money.easy.module.videocoin;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.reflect.KDeclarationContainer;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.ClickScaleFramLayout;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.IdList;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.dialog.MessageDialog;
import com.altarel.money.easy.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class VideoCoinActivity extends BaseActivity<VideoCoinViewModel> {
   /**
    * Last amount list fully shown; set only after all four text views were filled, so when
    * non-null its ids held at least four entries at that moment. A later update that fails leaves
    * the previous list in place.
    */
   private IdList coinData;
   /**
    * Guards the animation chain: set when a tap starts it, cleared by ChestScaleEndListener after
    * the reward dialog is shown, so taps in between are ignored.
    */
   private boolean chestOpened;
   /**
    * Lazily created id-to-view map behind findCachedView.
    */
   private HashMap viewCache;

   /**
    * Static accessors like this one let the listener and animation classes reach private members
    * of the activity.
    */
   public static final IdList getCoinData(VideoCoinActivity activity) {
      return activity.coinData;
   }

   /**
    * First stage: all four chest images shrink to zero and spin to 360 degrees over 1200 ms; view
    * is the tapped chest, carried through the chain for the pulse.
    */
   private final void animateChests(View view) {
      if(this.chestOpened) {
         return;
      }

      // Set before any animation starts so a tap during the chain is rejected; only the
      // videoChestIv0 animation's end action passes 1200 ms on to ChestResetRunnable, so every
      // later stage reuses that duration.
      this.chestOpened = true;
      ((ImageView)this.findCachedView(R.id.videoChestIv1)).animate().scaleX(0.0F).scaleY(0.0F).rotation(360.0F).setDuration(1200L).start();
      ((ImageView)this.findCachedView(R.id.videoChestIv2)).animate().scaleX(0.0F).scaleY(0.0F).rotation(360.0F).setDuration(1200L).start();
      ((ImageView)this.findCachedView(R.id.videoChestIv3)).animate().scaleX(0.0F).scaleY(0.0F).rotation(360.0F).setDuration(1200L).start();
      ((ImageView)this.findCachedView(R.id.videoChestIv0)).animate().scaleX(0.0F).scaleY(0.0F).rotation(360.0F).setDuration(1200L).withEndAction((Runnable)(new ChestResetRunnable(this, 1200L, view))).start();
   }

   public static final void animateChestsFrom(VideoCoinActivity activity, View view) {
      activity.animateChests(view);
   }

   public static final void setCoinData(VideoCoinActivity activity, IdList data) {
      activity.coinData = data;
   }

   public static final void showMessageFrom(VideoCoinActivity activity, String message) {
      activity.showAlert(message);
   }

   public static final void handleLoadResultFrom(VideoCoinActivity activity, boolean isReward) {
      activity.handleLoadResult(isReward);
   }

   /**
    * Shows a message dialog whose dismissal, whatever flag it reports, exits the page, so any
    * alert raised here ends the screen.
    */
   private final void showAlert(String message) {
      MessageDialog messageDialog = new MessageDialog();
      messageDialog.setTitle(XorStringDecoder.xorDecode(new byte[]{}));
      messageDialog.setContent(message);
      // Unboxes the dialog's Boolean before calling onDismiss, so a null argument would fail on
      // unboxing.
      final class AlertDismissListener extends Lambda implements Function1 {
         AlertDismissListener() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onDismiss(((Boolean)value).booleanValue());
            return Unit.INSTANCE;
         }

         public final void onDismiss(boolean dismissed) {
            VideoCoinActivity.this.exitPage();
         }
      }

      messageDialog.setDismissListener((Function1)(new AlertDismissListener()));
      messageDialog.showIn((FragmentActivity)this);
   }

   public static final void showRewardDialogFrom(VideoCoinActivity activity) {
      activity.showRewardDialog();
   }

   public static final void setChestOpened(VideoCoinActivity activity, boolean opened) {
      activity.chestOpened = opened;
   }

   /**
    * Receives the reward video's outcome: a reward shows the progress layer, which stays until the
    * chest amounts observer in initViews hides it, and submits the share task; no reward exits.
    * Loading is dismissed in both cases.
    */
   private final void handleLoadResult(boolean isReward) {
      if (isReward) {
         showProgressLayer();
         getViewModel().submitShareTask();
      } else {
         exitPage();
      }
      dismissLoading();
   }

   // The tapped chest shows the first amount, chest 0 takes the tapped chest's amount.
   private final void setupChestClicks() {
      ((ClickScaleFramLayout)this.findCachedView(R.id.videoChest0)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         // Chest 0 swaps no text and only starts the animation; the reward dialog later reports
         // ids[0].
         @Override
         public final void onClick(View it) {
            VideoCoinActivity activity = VideoCoinActivity.this;
            Intrinsics.checkExpressionValueIsNotNull(it, XorStringDecoder.xorDecode(new byte[]{}));
            VideoCoinActivity.animateChestsFrom(activity, it);
         }
      }));
      ((ClickScaleFramLayout)this.findCachedView(R.id.videoChest1)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Worked example with ids [50, 10, 20, 30]: tapping chest 1 sets its text to 50 and
            // chest 0's text to 10, and the reward dialog later reports 50.
            FontTextView chestText = (FontTextView)VideoCoinActivity.this.findCachedView(R.id.videoChestTv1);
            Intrinsics.checkExpressionValueIsNotNull(chestText, XorStringDecoder.xorDecode(new byte[]{}));
            TextView chestTextView = (TextView)chestText;
            IdList data = VideoCoinActivity.getCoinData(VideoCoinActivity.this);
            String mainCoins = null;
            List<Integer> ids;
            Integer firstCoins;
            String chestCoins;
            // get(0) and, below, get(1) do no size check and rely on coinData being stored only
            // after four amounts were read; before the first successful update coinData is null
            // and both text views receive null.
            if(data != null && (ids = data.getIds()) != null && (firstCoins = ids.get(0)) != null) {
               chestCoins = String.valueOf(firstCoins.intValue());
            } else {
               chestCoins = null;
            }

            AppUtils.setTextFromString(chestTextView, chestCoins);
            FontTextView mainText = (FontTextView)VideoCoinActivity.this.findCachedView(R.id.videoChestTv0);
            Intrinsics.checkExpressionValueIsNotNull(mainText, XorStringDecoder.xorDecode(new byte[]{}));
            TextView mainTextView = (TextView)mainText;
            IdList mainData = VideoCoinActivity.getCoinData(VideoCoinActivity.this);
            if(mainData != null) {
               List<Integer> mainIds = mainData.getIds();
               if(mainIds != null) {
                  Integer pickedCoins = mainIds.get(1);
                  if(pickedCoins != null) {
                     mainCoins = String.valueOf(pickedCoins.intValue());
                  }
               }
            }

            AppUtils.setTextFromString(mainTextView, mainCoins);
            VideoCoinActivity activity = VideoCoinActivity.this;
            Intrinsics.checkExpressionValueIsNotNull(it, XorStringDecoder.xorDecode(new byte[]{}));
            // The animation starts after the texts change, so they already hold the swapped
            // amounts when they grow in the second stage.
            VideoCoinActivity.animateChestsFrom(activity, it);
         }
      }));
      ((ClickScaleFramLayout)this.findCachedView(R.id.videoChest2)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Same pattern with index 2: with [50, 10, 20, 30], chest 2 shows 50 and chest 0 shows
            // 20.
            FontTextView chestText = (FontTextView)VideoCoinActivity.this.findCachedView(R.id.videoChestTv2);
            Intrinsics.checkExpressionValueIsNotNull(chestText, XorStringDecoder.xorDecode(new byte[]{}));
            TextView chestTextView = (TextView)chestText;
            IdList data = VideoCoinActivity.getCoinData(VideoCoinActivity.this);
            String mainCoins = null;
            List<Integer> ids;
            Integer firstCoins;
            String chestCoins;
            if(data != null && (ids = data.getIds()) != null && (firstCoins = ids.get(0)) != null) {
               chestCoins = String.valueOf(firstCoins.intValue());
            } else {
               chestCoins = null;
            }

            AppUtils.setTextFromString(chestTextView, chestCoins);
            FontTextView mainText = (FontTextView)VideoCoinActivity.this.findCachedView(R.id.videoChestTv0);
            Intrinsics.checkExpressionValueIsNotNull(mainText, XorStringDecoder.xorDecode(new byte[]{}));
            TextView mainTextView = (TextView)mainText;
            IdList mainData = VideoCoinActivity.getCoinData(VideoCoinActivity.this);
            if(mainData != null) {
               List<Integer> mainIds = mainData.getIds();
               if(mainIds != null) {
                  Integer pickedCoins = mainIds.get(2);
                  if(pickedCoins != null) {
                     mainCoins = String.valueOf(pickedCoins.intValue());
                  }
               }
            }

            AppUtils.setTextFromString(mainTextView, mainCoins);
            VideoCoinActivity activity = VideoCoinActivity.this;
            Intrinsics.checkExpressionValueIsNotNull(it, XorStringDecoder.xorDecode(new byte[]{}));
            VideoCoinActivity.animateChestsFrom(activity, it);
         }
      }));
      ((ClickScaleFramLayout)this.findCachedView(R.id.videoChest3)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Same pattern with index 3: chest 3 shows ids[0] and chest 0 takes ids[3].
            FontTextView chestText = (FontTextView)VideoCoinActivity.this.findCachedView(R.id.videoChestTv3);
            Intrinsics.checkExpressionValueIsNotNull(chestText, XorStringDecoder.xorDecode(new byte[]{}));
            TextView chestTextView = (TextView)chestText;
            IdList data = VideoCoinActivity.getCoinData(VideoCoinActivity.this);
            String mainCoins = null;
            List<Integer> ids;
            Integer firstCoins;
            String chestCoins;
            if(data != null && (ids = data.getIds()) != null && (firstCoins = ids.get(0)) != null) {
               chestCoins = String.valueOf(firstCoins.intValue());
            } else {
               chestCoins = null;
            }

            AppUtils.setTextFromString(chestTextView, chestCoins);
            FontTextView mainText = (FontTextView)VideoCoinActivity.this.findCachedView(R.id.videoChestTv0);
            Intrinsics.checkExpressionValueIsNotNull(mainText, XorStringDecoder.xorDecode(new byte[]{}));
            TextView mainTextView = (TextView)mainText;
            IdList mainData = VideoCoinActivity.getCoinData(VideoCoinActivity.this);
            if(mainData != null) {
               List<Integer> mainIds = mainData.getIds();
               if(mainIds != null) {
                  Integer pickedCoins = mainIds.get(3);
                  if(pickedCoins != null) {
                     mainCoins = String.valueOf(pickedCoins.intValue());
                  }
               }
            }

            AppUtils.setTextFromString(mainTextView, mainCoins);
            VideoCoinActivity activity = VideoCoinActivity.this;
            Intrinsics.checkExpressionValueIsNotNull(it, XorStringDecoder.xorDecode(new byte[]{}));
            VideoCoinActivity.animateChestsFrom(activity, it);
         }
      }));
   }

   /**
    * Records the daily task, then opens the coin dialog with ids[0], the amount the tapped chest
    * displays; a null coinData or ids list passes null as the count.
    */
   private final void showRewardDialog() {
      this.getViewModel().submitDailyTask();
      GetCoinDialog getCoinDialog = new GetCoinDialog();
      IdList data = this.coinData;
      List<Integer> ids;
      Integer coinCount;
      if(data != null && (ids = data.getIds()) != null) {
         coinCount = ids.get(0);
      } else {
         coinCount = null;
      }

      getCoinDialog.setCoinCount(coinCount);
      getCoinDialog.setCallback((Function1)(new RewardDismissCallback(getCoinDialog, this)));
      getCoinDialog.showIn((FragmentActivity)this);
   }

   /**
    * Looks each view up once and reuses it; a view findViewById cannot find is stored as null, and
    * since get then returns null the lookup is retried on every call.
    */
   @Override
   public View findCachedView(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view;
      if((view = (View)this.viewCache.get(Integer.valueOf(viewId))) == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_video_coin;
   }

   /**
    * Subscribes to the view model with this activity's lifecycle: chest amounts fill the text
    * views and reveal the chest area, and each message opens an alert that exits.
    */
   @Override
   public void initViews() {
      android.arch.lifecycle.MutableLiveData<IdList> coinsLiveData = ((VideoCoinViewModel)this.getViewModel()).getChestAmounts();
      LifecycleOwner owner = (LifecycleOwner)this;
      coinsLiveData.observe(owner, (Observer)(new Observer() {
         public final void onCoinsChanged(IdList it) {
            // Null updates are ignored; a short list or null ids throws inside the try, so text
            // views already set keep their new text, the progress layer stays, the root is not
            // made visible and coinData is unchanged, since setCoinData runs last.
            if (it != null) {
               try {
                  FontTextView chestText = (FontTextView) VideoCoinActivity.this.findCachedView(R.id.videoChestTv0);
                  Intrinsics.checkExpressionValueIsNotNull(chestText, XorStringDecoder.xorDecode(new byte[]{}));
                  TextView chestTextView = (TextView) chestText;
                  Intrinsics.checkExpressionValueIsNotNull(it, XorStringDecoder.xorDecode(new byte[]{}));
                  AppUtils.setTextFromString(chestTextView, String.valueOf(((Number) it.getIds().get(0)).intValue()));
                  chestText = (FontTextView) VideoCoinActivity.this.findCachedView(R.id.videoChestTv1);
                  Intrinsics.checkExpressionValueIsNotNull(chestText, XorStringDecoder.xorDecode(new byte[]{}));
                  AppUtils.setTextFromString((TextView) chestText, String.valueOf(((Number) it.getIds().get(1)).intValue()));
                  chestText = (FontTextView) VideoCoinActivity.this.findCachedView(R.id.videoChestTv2);
                  Intrinsics.checkExpressionValueIsNotNull(chestText, XorStringDecoder.xorDecode(new byte[]{}));
                  AppUtils.setTextFromString((TextView) chestText, String.valueOf(((Number) it.getIds().get(2)).intValue()));
                  chestText = (FontTextView) VideoCoinActivity.this.findCachedView(R.id.videoChestTv3);
                  Intrinsics.checkExpressionValueIsNotNull(chestText, XorStringDecoder.xorDecode(new byte[]{}));
                  AppUtils.setTextFromString((TextView) chestText, String.valueOf(((Number) it.getIds().get(3)).intValue()));
                  // The progress layer shown by handleLoadResult is hidden only once all four
                  // amounts are displayed.
                  VideoCoinActivity.this.hideProgressLayer();
                  ConstraintLayout rootView = (ConstraintLayout) VideoCoinActivity.this.findCachedView(R.id.videoChestRootView);
                  Intrinsics.checkExpressionValueIsNotNull(rootView, XorStringDecoder.xorDecode(new byte[]{}));
                  rootView.setVisibility(View.VISIBLE);
                  VideoCoinActivity.setCoinData(VideoCoinActivity.this, it);
               } catch (Throwable throwable) {
                  throwable.printStackTrace();
               }
            }
         }

         @Override
         public void onChanged(Object value) {
            this.onCoinsChanged((IdList)value);
         }
      }));
      ((VideoCoinViewModel)this.getViewModel()).getMessageLiveData().observe(owner, (Observer)(new Observer() {
         // Each message value goes straight to showAlert, so it ends the screen once dismissed.
         public final void onMessageChanged(String it) {
            VideoCoinActivity.showMessageFrom(VideoCoinActivity.this, it);
         }

         @Override
         public void onChanged(Object value) {
            this.onMessageChanged((String)value);
         }
      }));
   }

   /**
    * Picks one of three paths from the report's extent maximum; chest clicks are wired afterwards
    * on every path, even when the page is about to exit.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Report.Info info = App2.AccountManager.getReport().getInfo();
      Report.Info.Extent extent;
      Double max;
      // max stays null when the report has no info or no detail, which leads to the alert branch.
      if (info != null && (extent = info.getDetail()) != null) {
         max = extent.getMax();
      } else {
         max = null;
      }

      if (max != null) {
         // The report is read again; throwNpe fails fast if info or detail is missing on this
         // second read.
         Report.Info currentInfo = App2.AccountManager.getReport().getInfo();
         if (currentInfo == null) {
            Intrinsics.throwNpe();
         }

         Report.Info.Extent currentExtent = currentInfo.getDetail();
         if (currentExtent == null) {
            Intrinsics.throwNpe();
         }

         // getMax is unboxed here; for example 3.0 takes the reward video path, while 0.0 or a
         // negative value takes the placement dialog path.
         if (currentExtent.getMax() > 0) {
            this.getViewModel().submitWatchVideoTask();
            // Bound reference to handleLoadResult: the video's Boolean result is unboxed and
            // forwarded through handleLoadResultFrom to this activity.
            final class LoadResultReference extends FunctionReference implements Function1 {
               LoadResultReference(VideoCoinActivity receiver) {
                  super(1, receiver);
               }

               @Override
               public final KDeclarationContainer getOwner() {
                  return Reflection.getOrCreateKotlinClass(VideoCoinActivity.class);
               }

               @Override
               public Object invoke(Object value) {
                  this.onResult(((Boolean) value).booleanValue());
                  return Unit.INSTANCE;
               }

               public final void onResult(boolean isReward) {
                  VideoCoinActivity.handleLoadResultFrom((VideoCoinActivity) this.receiver, isReward);
               }

               @Override
               public final String getName() {
                  return XorStringDecoder.xorDecode(new byte[]{});
               }

               @Override
               public final String getSignature() {
                  return XorStringDecoder.xorDecode(new byte[]{});
               }
            }

            RewardAdManager2.playRewardVideo$default(RewardAdManager2.INSTANCE, (BaseActivity) this,
                    (Function1) (new LoadResultReference((VideoCoinActivity) this)), null, 4, null);
         } else {
            // With a maximum of zero or less no video plays; the VIDEO_COIN placement dialog is
            // shown instead and dismissing it exits.
            final AdPlacements placementDialog = new AdPlacements();
            placementDialog.setGameType(AdPlacements.GameType.VIDEO_COIN);
            final class DialogDismissListener extends Lambda implements Function1 {
               DialogDismissListener() {
                  super(1);
               }

               @Override
               public Object invoke(Object value) {
                  this.onDismiss(((Boolean) value).booleanValue());
                  return Unit.INSTANCE;
               }

               public final void onDismiss(boolean dismissed) {
                  VideoCoinActivity.this.exitPage();
               }
            }

            placementDialog.setDismissListener((Function1) (new DialogDismissListener()));
            placementDialog.showIn((FragmentActivity) this);
         }
      } else {
         // No maximum in the report: the alert is shown and exits the page on dismiss.
         this.showAlert(XorStringDecoder.xorDecode(new byte[]{}));
      }

      this.setupChestClicks();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }
}
