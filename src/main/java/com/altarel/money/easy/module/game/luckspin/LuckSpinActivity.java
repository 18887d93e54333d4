/*
 * Drives the lucky-spin screen: the start action shows a progress layer and asks LuckSpinViewModel
 * for a spin, and the value the view model posts to spinResult starts the SpinView animation. When
 * the wheel stops, a times dialog is shown, and a result of 0 from it requests the coin tree and
 * resets the wheel to its ready state. When the wheel reports no times left, an option dialog lets
 * the user send a game action or request more spin times. Views are reached through
 * findCachedView, and the coin-tree rating bar follows the account report and refreshes whenever
 * the coin count text changes.
 */
package com.altarel.money.easy.module.game.luckspin;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.RatingBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.CoinCountTextView;
import com.altarel.money.easy.customview.SpinView;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class LuckSpinActivity extends BaseActivity<LuckSpinViewModel> {
   /**
    * Views keyed by boxed layout id, created on the first findCachedView call and never cleared
    * while the activity lives.
    */
   private HashMap viewsById;

   /**
    * Opens the times dialog for the luck-spin game type with the given times count;
    * RewardAdCallback receives the dialog's integer outcome.
    */
   private final void showRewardAd(int position, int times) {
      RewardAdManager2 rewardAdManager = RewardAdManager2.INSTANCE;
      LuckSpinActivity.RewardAdCallback callback = new LuckSpinActivity.RewardAdCallback();
      // mask 16: the trailing String argument keeps its default value
      RewardAdManager2.showTimesDialog$default(rewardAdManager, this, times, callback, AdPlacements.GameType.luckSpin, null, 16, null);
   }

   /**
    * Static entry point reached through SpinStartListener, which holds this activity as its bound
    * receiver.
    */
   public static final void onSpinStart(LuckSpinActivity activity) {
      activity.startSpin();
   }

   /**
    * Static entry point reached through SpinStopListener with the two values the SpinView passes
    * to its stop listener.
    */
   public static final void onSpinStop(LuckSpinActivity activity, int position, int times) {
      activity.showRewardAd(position, times);
   }

   /**
    * Sets the bar to five stars and shows the peak mean as the rating only when the report, its
    * info and its peak aggregate are all non-null; otherwise the bar keeps its current value. Then
    * hooks CoinChangeListener so the same lookup runs again on every coin count text change.
    */
   private final void initCoinTreeRating() {
      SpinView spinView = (SpinView)this.findCachedView(R.id.luckSpinRootView);
      RatingBar ratingBar = (RatingBar)spinView.findCachedView(R.id.coinTreeRatingBar);
      ratingBar.setNumStars(5);
      Report report = App2.AccountManager.getReport();
      if(report != null) {
         Report.Info data = report.getInfo();
         if(data != null) {
            Report.Info.Aggregate coinTree = data.getPeak();
            if(coinTree != null) {
               SpinView ratingSpinView = (SpinView)this.findCachedView(R.id.luckSpinRootView);
               RatingBar coinTreeRatingBar = (RatingBar)ratingSpinView.findCachedView(R.id.coinTreeRatingBar);
               coinTreeRatingBar.setRating((float)coinTree.getMean());
            }
         }
      }

      SpinView countSpinView = (SpinView)this.findCachedView(R.id.luckSpinRootView);
      ((CoinCountTextView)countSpinView.findCachedView(R.id.coinCountTextView)).setOnTextChangeListener(new LuckSpinActivity.CoinChangeListener());
   }

   /**
    * Uses this activity as lifecycle owner, so posted results reach the observer on the main
    * thread while the screen is active; each result removes the progress layer shown by startSpin
    * and starts the wheel.
    */
   private final void observeSpinResult() {
      this.getViewModel().getSpinResult().observe(this, new Observer() {
         public final void onSpinResult(Integer result) {
            LuckSpinActivity.this.hideProgressLayer();
            ((SpinView)LuckSpinActivity.this.findCachedView(R.id.luckSpinRootView)).startSpin((result == null ? Integer.valueOf(2) : result).intValue());
         }

         @Override
         public void onChanged(Object value) {
            this.onSpinResult((Integer)value);
         }
      });
   }

   /**
    * The progress layer shown here stays up until the spinResult observer receives a value and
    * hides it.
    */
   private final void startSpin() {
      this.showProgressLayer();
      this.getViewModel().requestSpin();
   }

   /**
    * Looks the id up in viewsById and, on a miss, calls findViewById and stores the result, so
    * later calls with the same id skip the hierarchy search. A stored null reads as a miss, so an
    * id absent from the layout is searched again on every call.
    */
   @Override
   public View findCachedView(int id) {
      if(this.viewsById == null) {
         this.viewsById = new HashMap();
      }

      View cached = (View)this.viewsById.get(id);
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewsById.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_luck_spin;
   }

   @Override
   public void initViews() {
      this.observeSpinResult();
      LuckSpinActivity.SpinStopListener stopListener = new LuckSpinActivity.SpinStopListener(this);
      ((SpinView)this.findCachedView(R.id.luckSpinRootView)).setSpinStopListener(stopListener);
      SpinView spinView = (SpinView)this.findCachedView(R.id.luckSpinRootView);
      // Walks detail, content, tally and items; if any link is null the wheel receives a null
      // list, not an empty one.
      Detail detail = App2.AccountManager.getDetail();
      List<Detail.Content.Badges.Badge> items;
      if(detail != null) {
         Detail.Content content = detail.getContent();
         if(content != null) {
            Detail.Content.Badges badges = content.getTally();
            if(badges != null) {
               items = badges.getItems();
            } else {
               items = null;
            }
         } else {
            items = null;
         }
      } else {
         items = null;
      }

      spinView.setDataList(items);
      LuckSpinActivity.SpinStartListener startListener = new LuckSpinActivity.SpinStartListener(this);
      ((SpinView)this.findCachedView(R.id.luckSpinRootView)).setSpinStartListener(startListener);
      LuckSpinActivity.NoTimesListener noTimesListener = new LuckSpinActivity.NoTimesListener();
      ((SpinView)this.findCachedView(R.id.luckSpinRootView)).setSpinNoTimesListener(noTimesListener);
      this.initCoinTreeRating();
   }

   /**
    * Once the activity is torn down, asks AdManager to show the first ready ad among the reward
    * manager's default names; the names array is copied so it can be passed as the vararg.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      AdManager adManager = AdManager.INSTANCE;
      String[] names = RewardAdManager2.INSTANCE.getDefaultNames();
      // mask 6: the two middle arguments keep their default values
      AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(names, names.length), null, null, 6, null);
   }

   /**
    * Receives the times dialog's outcome as a boxed Number; only 0 requests the coin tree and puts
    * the wheel back in its ready state, and any other value does nothing.
    */
   final class RewardAdCallback extends Lambda implements Function1 {
      RewardAdCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object result) {
         this.onAdResult(((Number)result).intValue());
         return Unit.INSTANCE;
      }

      public final void onAdResult(int result) {
         if(result == 0) {
            LuckSpinActivity.this.getViewModel().requestCoinTree();
            ((SpinView)LuckSpinActivity.this.findCachedView(R.id.luckSpinRootView)).showReadyState();
         }
      }
   }

   /**
    * Runs on each coin count text change and repeats the report lookup from initCoinTreeRating,
    * leaving the rating unchanged when the report, info or peak is missing.
    */
   final class CoinChangeListener extends Lambda implements Function0 {
      CoinChangeListener() {
         super(0);
      }

      @Override
      public Object invoke() {
         this.updateRating();
         return Unit.INSTANCE;
      }

      public final void updateRating() {
         Report report = App2.AccountManager.getReport();
         if(report != null) {
            Report.Info data = report.getInfo();
            if(data != null) {
               Report.Info.Aggregate coinTree = data.getPeak();
               if(coinTree != null) {
                  SpinView spinView = (SpinView)LuckSpinActivity.this.findCachedView(R.id.luckSpinRootView);
                  RatingBar ratingBar = (RatingBar)spinView.findCachedView(R.id.coinTreeRatingBar);
                  ratingBar.setRating((float)coinTree.getMean());
               }
            }
         }
      }
   }

   /**
    * Set as the SpinView's no-times listener; opens the option dialog whose two callbacks send
    * either a game action or a spin-times request through the view model.
    */
   final class NoTimesListener extends Lambda implements Function0 {
      /**
       * Action choice of the option dialog: only sends the game-action request, with no change to
       * the screen.
       */
      final class ActionCallback extends Lambda implements Function0 {
         ActionCallback() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.runAction();
            return Unit.INSTANCE;
         }

         public final void runAction() {
            LuckSpinActivity.this.getViewModel().requestGameAction();
         }
      }

      /**
       * Receives a boxed Boolean; true requests spin times through the view model, false shows the
       * error_when_get_times toast.
       */
      final class TimesCallback extends Lambda implements Function1 {
         TimesCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object success) {
            this.onTimesChecked(((Boolean)success).booleanValue());
            return Unit.INSTANCE;
         }

         public final void onTimesChecked(boolean success) {
            if(success) {
               LuckSpinActivity.this.getViewModel().requestSpinTimes();
            } else {
               AppUtils.showToastResource(LuckSpinActivity.this, Integer.valueOf(R.string.error_when_get_times));
            }
         }
      }

      NoTimesListener() {
         super(0);
      }

      @Override
      public Object invoke() {
         this.checkSpinTimes();
         return Unit.INSTANCE;
      }

      public final void checkSpinTimes() {
         RewardAdManager2 rewardAdManager = RewardAdManager2.INSTANCE;
         BaseActivity activity = (BaseActivity)LuckSpinActivity.this;
         LuckSpinActivity.NoTimesListener.ActionCallback actionCallback = new LuckSpinActivity.NoTimesListener.ActionCallback();
         LuckSpinActivity.NoTimesListener.TimesCallback timesCallback = new LuckSpinActivity.NoTimesListener.TimesCallback();
         // mask 16: the trailing String argument keeps its default value
         RewardAdManager2.showOptionDialog$default(rewardAdManager, activity, AdPlacements.GameType.luckSpin, actionCallback, timesCallback, null, 16, null);
      }
   }

   /**
    * Kotlin function reference bound to the activity: the constructor passes arity 0 and the
    * activity as receiver, and invoke forwards to the static onSpinStart with that receiver.
    */
   final class SpinStartListener extends FunctionReference implements Function0 {
      SpinStartListener(LuckSpinActivity activity) {
         super(0, activity);
      }

      @Override
      public final kotlin.reflect.KDeclarationContainer getOwner() {
         return Reflection.getOrCreateKotlinClass(LuckSpinActivity.class);
      }

      @Override
      public Object invoke() {
         this.onSpinStart();
         return Unit.INSTANCE;
      }

      @Override
      public final String getName() {
         return XorStringDecoder.xorDecode(new byte[]{});
      }

      @Override
      public final String getSignature() {
         return XorStringDecoder.xorDecode(new byte[]{});
      }

      public final void onSpinStart() {
         LuckSpinActivity.onSpinStart((LuckSpinActivity)this.receiver);
      }
   }

   /**
    * Two-argument bound reference: invoke unboxes both Numbers to int and forwards position and
    * times to the static onSpinStop for the bound activity.
    */
   final class SpinStopListener extends FunctionReference implements Function2 {
      SpinStopListener(LuckSpinActivity activity) {
         super(2, activity);
      }

      @Override
      public final kotlin.reflect.KDeclarationContainer getOwner() {
         return Reflection.getOrCreateKotlinClass(LuckSpinActivity.class);
      }

      @Override
      public Object invoke(Object position, Object times) {
         this.onSpinStop(((Number)position).intValue(), ((Number)times).intValue());
         return Unit.INSTANCE;
      }

      @Override
      public final String getName() {
         return XorStringDecoder.xorDecode(new byte[]{});
      }

      @Override
      public final String getSignature() {
         return XorStringDecoder.xorDecode(new byte[]{});
      }

      public final void onSpinStop(int position, int times) {
         LuckSpinActivity.onSpinStop((LuckSpinActivity)this.receiver, position, times);
      }
   }
}
