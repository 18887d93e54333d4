/*
 * Full-screen gift dialog: Companion.tryShowDialog opens it only when account data allows, a
 * random roll passes and an ad reports ready. While the fragment exists it is subscribed to App
 * network events under listenerKey. onActivityCreated wires the buttons and slides the panel in
 * from above. The OK button plays a reward video and, on success, sends an Envelope through App.
 * Data delivered to onDataReceived is moved to the UI thread and passed to showReward, which swaps
 * the closed box for the coin amount. Views come from findCachedView, whose cache is emptied in
 * onDestroyView.
 */
package com.altarel.money.easy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;
import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.event.NetEventListener;
import com.altarel.money.easy.customview.ClickScaleFramLayout;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FireView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.AppUtils;

import app.analytics.EventTracker;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.TypeCastException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class RandomGiftDialog extends DialogFragment implements NetEventListener {

    public RandomGiftDialog() {
    }

    /**
     * Single holder of the static entry point; the null marker argument is ignored by the
     * constructor it reaches.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Raw map from autoboxed view id to View, created on first lookup; it must be cleared when the
     * view hierarchy is destroyed, or lookups would return views from the old hierarchy.
     */
    private HashMap viewCache;
    /**
     * Same value is used to subscribe in onCreate and unsubscribe in onDestroy; both calls must
     * share it so this listener is actually removed.
     */
    private final String listenerKey = XorStringDecoder.xorDecode(new byte[]{});

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * 随机数小于配置的值，才显示
       *
       * @return 是否应该显示对话框
       */
      private final boolean rollShowChance() {
         Detail detail = App2.AccountManager.getDetail();
         Detail.Content content;
         Detail.Content.Scale scale;
         float factor;
         // A null detail, content or scale leaves factor at 0, which turns the dialog off.
         if (detail != null && (content = detail.getContent()) != null && (scale = content.getScale()) != null) {
            factor = scale.getFactor();
         } else {
            factor = 0.0F;
         }
         // factor is a percentage: 0 or less never shows and 100 or more always shows. Otherwise
         // Math.random()*100 falls in [0,100), so with factor 30 a draw of 0.25 gives 25 < 30 and
         // shows, while 0.4 gives 40 and does not.
         if (factor <= 0) {
            return false;
         }
         if (factor >= 100) {
            return true;
         }
         return (float) Math.random() * 100 < factor;
      }

        /**
         * 尝试是否显示对话框
         *
         * @param act activity
         */
        public final boolean tryShowDialog(BaseActivity<?> act) {
            Report.Info info = App2.AccountManager.getReport().getInfo();
            Report.Info.Aggregate minimum = info != null ? info.getMinimum() : null;
            if (minimum == null) {
                return false;
            }
            Report.Info currentInfo = App2.AccountManager.getReport().getInfo();
            if (currentInfo != null) {
                Report.Info.Aggregate currentMinimum = currentInfo.getMinimum();
                // A mean of 0.0 or below blocks the dialog before any random roll is made.
                if (currentMinimum != null && currentMinimum.getMean() <= 0.0) {
                    return false;
                }
            }
            boolean shouldShow = this.rollShowChance();
            int adReady;
            // Only a load state equal to 2 counts as ready. The second slot is checked only when
            // the first is not ready, so either slot alone is enough.
            if (AdManager.INSTANCE.getLoadState(XorStringDecoder.xorDecode(new byte[]{})) != 2) {
                adReady = AdManager.INSTANCE.getLoadState(XorStringDecoder.xorDecode(new byte[]{})) == 2 ? 1 : 0;
            } else {
                adReady = 1;
            }
            if (!shouldShow || adReady == 0) {
                return false;
            }
            // A fresh instance for each show, so no view cache or subscription is carried over
            // from an earlier dialog.
            new RandomGiftDialog().showDialog((FragmentActivity) act);
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame keeps only the inflated layout; the window look is set later in onStart.
        setStyle(STYLE_NO_FRAME, 0);
        // Subscribing here rather than in onCreateView keeps events arriving after the view is
        // gone, which is why showReward checks for a missing view.
        App.instance.subscribe(this.listenerKey, this);
        EventTracker.instance.trackEvent(getContext(), XorStringDecoder.xorDecode(new byte[]{}));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because DialogFragment places the returned view in its dialog
      // itself.
      return inflater.inflate(R.layout.dialog_random_gift_box, container, false);
   }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.instance.unsubscribe(this.listenerKey, (NetEventListener)this);
    }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

    /**
     * The dialog's window exists only once the dialog is built, so window setup runs here. Each
     * step fetches getDialog again and skips itself if the dialog or window is null, so a missing
     * window leaves the default layout.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    Resources resources = App.instance.getInstance().getResources();
                    // Size comes from App's resources, so the window covers the whole display,
                    // e.g. 1080 by 1920 pixels.
                    attributes.width = resources.getDisplayMetrics().widthPixels;
                    Resources heightResources = App.instance.getInstance().getResources();
                    attributes.height = heightResources.getDisplayMetrics().heightPixels;
                    dialog = this.getDialog();
                    if (dialog != null) {
                        Window dialogWindow = dialog.getWindow();
                        if (dialogWindow != null) {
                            // The changed attributes take effect only once they are written back
                            // to the window.
                            dialogWindow.setAttributes(attributes);
                        }
                    }
                }
            }
        }

        dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_dialog);
            }
        }

        dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                // Fullscreen hides the status bar while the dialog is showing.
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

    }

    /**
     * Without a context the fragment closes at once. Otherwise the panel slides down by its own
     * height over 800 ms, and the real dismissal runs in the end action. Any exception, such as a
     * null rootLl when no view exists, falls back to closing immediately.
     */
    @Override
    public void dismiss() {
        try {
            if (this.getContext() == null) {
                dismissAllowingStateLoss();
                return;
            }

            ViewPropertyAnimator animator = ((LinearLayout)this.findCachedView(R.id.rootLl)).animate();
            LinearLayout rootLl = (LinearLayout)this.findCachedView(R.id.rootLl);
            // Moving by its own height pushes a 600 px panel exactly 600 px down before it closes.
            animator.translationY((float)rootLl.getHeight()).setDuration(800L).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    // The state-loss variant lets the delayed close finish even if the activity
                    // has saved its state during the animation.
                    RandomGiftDialog.this.dismissAllowingStateLoss();
                }
            }).start();
        } catch (Exception e) {
            this.dismissAllowingStateLoss();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // By this point the view exists, so findCachedView can resolve the children wired below.
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Handling only the key-up of Back, and returning true, sends it to the
                    // animated dismiss instead of the dialog's default cancel. Key-down events,
                    // and a non-cancelable dialog, return false and fall through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP && RandomGiftDialog.this
                            .isCancelable()) {
                            RandomGiftDialog.this
                                .dismiss();
                            return true;
                        }
                    }

                    return false;
                }
            });
        }

        ((ClickScaleImageView)this.findCachedView(R.id.dialogCloseIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RandomGiftDialog.this.dismiss();
            }
        });
        ((FontTextView)this.findCachedView(R.id.dialogGetBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismiss only starts the slide-out; the ad request goes out right away with a
                // copy of the default name list.
                RandomGiftDialog.this.dismiss();
                AdManager adManager = AdManager.INSTANCE;
                String[] names = RewardAdManager2.INSTANCE.getDefaultNames();
                AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(names, names.length), null, null, 6, null);
            }
        });
        ((FontTextView)this.findCachedView(R.id.dialogOkBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventTracker.instance.trackEvent(RandomGiftDialog.this.getContext(), XorStringDecoder.xorDecode(new byte[]{}));
                RewardAdManager2 rewardAdManager = RewardAdManager2.INSTANCE;
                FragmentActivity activity = RandomGiftDialog.this.getActivity();
                // With no activity attached, a TypeCastException is thrown and no video is played.
                if (activity == null) {
                    throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                } else {
                    // Adapts the result callback to Function1: invoke unboxes the Boolean, passes
                    // it to onResult and returns Unit.
                    final class RewardCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
                        RewardCallback() {
                            super(1);
                        }
                        /**
                         * On success an Envelope of a fixed type is sent through App. On failure a
                         * toast appears only if the fragment still has a context.
                         */
                        public final void onResult(boolean success) {
                            if (success) {
                                App.RequestSender sender = App.instance;
                                Envelope envelope = new Envelope<>();
                                envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
                                sender.send(envelope);
                            } else {
                                Context context = RandomGiftDialog.this.getContext();
                                if (context != null) {
                                    AppUtils.showToastResource(context, Integer.valueOf(R.string.reward_get_fail));
                                }
                            }
                        }
                        @Override
                        public Unit invoke(Boolean videoRewarded) {
                            onResult(videoRewarded.booleanValue());
                            return Unit.INSTANCE;
                        }
                    }
                    RewardAdManager2.playRewardVideo$default(rewardAdManager, (BaseActivity<?>) activity, new RewardCallback(), null, 4, null);
                }
            }
        });
        // Puts the panel one screen height above its place, e.g. -1920 on a 1920 px display, so it
        // starts off screen.
        LinearLayout rootLl = (LinearLayout)this.findCachedView(R.id.rootLl);
        if (rootLl != null) {
            Resources resources = App.instance.getInstance().getResources();
            rootLl.setTranslationY((float)(-resources.getDisplayMetrics().heightPixels));
        }

        View rootView = this.getView();
        if (rootView != null) {
            // Posted so it runs after the view has been attached, sliding the panel down to 0 over
            // 2000 ms and starting the fire effect.
            rootView.post(new Runnable() {
                @Override
                public final void run() {
                    ViewPropertyAnimator animator;
                    LinearLayout rootLl = (LinearLayout)RandomGiftDialog.this.findCachedView(R.id.rootLl);
                    if(rootLl != null){
                        animator = rootLl.animate();
                        if(animator != null){
                            animator = animator.translationY(0.0F);
                            if(animator != null){
                                animator = animator.setDuration(2000L);
                                if(animator != null){
                                    animator.start() ;
                                }
                            }
                        }
                    }

                    FireView fireView = (FireView)RandomGiftDialog.this.findCachedView(R.id.fireView);
                    if (fireView != null) {
                        fireView.startShots();
                    }

                }
            });
        }
    }

    /**
     * Turns the box into the result: hides openBoxLl, shows the get button, writes the coin count,
     * swaps the image and adds a coin icon. It runs on the UI thread through showRewardAmount.
     */
    private final void showReward(int coin) {
        // a reply that comes after the dialog was closed has no views left to show it in
        if (this.getView() == null) {
            return;
        }
        EventTracker.instance.trackEventWithLabel(this.getContext(), XorStringDecoder.xorDecode(new byte[]{}), String.valueOf(coin));
        ClickScaleFramLayout openBoxLl = (ClickScaleFramLayout)this.findCachedView(R.id.openBoxLl);
        openBoxLl.setVisibility(View.GONE);
        FontTextView textView = (FontTextView)this.findCachedView(R.id.dialogGetBt);
        textView.setVisibility(View.VISIBLE);
        textView = (FontTextView)this.findCachedView(R.id.randomDialogHintText);
        // Appending to an empty string gives the decimal text, e.g. 50 becomes "50".
        AppUtils.setTextFromString((TextView)textView, (new StringBuilder()).append("").append(coin).toString());
        ((ClickScaleImageView)this.findCachedView(R.id.randomDialogIv)).setImageResource(R.drawable.ic_gift_coin);
        Drawable drawable = null;
        Context context = this.getContext();
        // Without a context only the icon is skipped; the text and image above are already
        // updated.
        if (context != null) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_coin);
            if (drawable != null) {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set here to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }

            ((FontTextView)this.findCachedView(R.id.randomDialogHintText)).setCompoundDrawables(drawable, null, null, null);
        }

    }

    /**
     * Tagged with the simple class name. Any exception from show, such as one raised after the
     * activity saved its state, is printed and swallowed, so no dialog appears.
     */
    public final void showDialog(FragmentActivity act) {
        try {
            this.show(act.getSupportFragmentManager(), this.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge that lets the anonymous Runnable in onDataReceived reach the private
     * showReward.
     */
    public static final void showRewardAmount(RandomGiftDialog dialog, int coin) {
        dialog.showReward(coin);
    }

    /**
     * May arrive off the main thread, so the work is posted to the activity's UI thread. The event
     * is dropped when no activity is attached, and key is not used.
     */
    @Override
    public void onDataReceived(String key, final LinkedTreeMap<String, Object> data) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Object value = data.get(XorStringDecoder.xorDecode(new byte[]{}));
                    // Gson stores untyped JSON numbers as Double. A missing or non-Double value
                    // becomes 0, and a fraction is cut off, e.g. 12.9 becomes 12.
                    Double amount = value instanceof Double ? (Double) value : null;
                    showRewardAmount(RandomGiftDialog.this, amount != null ? (int) amount.doubleValue() : 0);
                }
            });
        }

    }

   /**
    * Returns null when the fragment has no view. A null lookup result is stored, but it reads as a
    * miss next time, so the lookup is retried.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view;
      if ((view = (View) this.viewCache.get(id)) == null) {
         View rootView = this.getView();
         if (rootView == null) {
            return null;
         }

         view = rootView.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

    /**
     * Text events are handed to the interface's default handling; this dialog adds nothing of its
     * own.
     */
    @Override
    public void onTextReceived(String key, String data) {
        NetEventListener.NetEventListenerDefaults.onTextReceived(this, key, data);
    }
}
