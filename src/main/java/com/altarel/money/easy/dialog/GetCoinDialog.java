/*
 * Shows the result of a game round as a dialog: a coin message, images, and, when allowed, a
 * pulsing button that trades a reward video for a doubled reward. Callers set the coin count, game
 * type, image and OK callback before the fragment is created, because onCreate reads the coin
 * count and game type to pick the layout and build the animator. onActivityCreated then binds the
 * views, fills them and starts the animator. A double click plays a reward video through
 * RewardAdManager2 and reports the play. AdRewardCallback passes the video's result to
 * setButtonState, which either disables the button and sends a request or shows a toast. Server
 * events that arrive while the dialog lives rewrite the message text on the UI thread.
 */
package com.altarel.money.easy.dialog;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;
import kotlin.TypeCastException;
import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.event.NetEventListener;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Location;
import com.altarel.money.easy.model.dto.Version;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.EventLogger;

import java.util.HashMap;

/**
 * Implements NetEventListener so the App event bus can push data and text back into this dialog
 * while it is subscribed, from onCreate until onDestroy.
 */
public final class GetCoinDialog extends BaseDialogFragment implements NetEventListener {
    private ImageView topImage;
    private ImageView midImage;
    /**
     * When null, the middle image keeps whatever the layout or the zero-coin branch set; when set,
     * it overrides both.
     */
    private Integer imageRes;
    private ValueAnimator animator;

    /**
     * Three cases drive the UI: null, zero or less, and positive; see setCoinCount and
     * onActivityCreated.
     */
    private Integer coinCount;

    /**
     * Filled by setCoinCount or setMessage, whichever runs last, and copied into messageText once
     * in onActivityCreated.
     */
    private String message;

    private View okButton;

    private View closeView;

    private View doubleButton;

    /**
     * When set, the OK button calls this instead of dismissing, so the callback must close the
     * dialog itself if that is wanted.
     */
    private Function1<? super GetCoinDialog, Unit> callback;

    private TextView messageText;

    public final void setCallback(Function1<? super GetCoinDialog, Unit> callback) {
        this.callback = callback;
    }

    /**
     * onCreate checks this placement first, and overwrites it with backupPlacement when only the
     * backup is ready.
     */
    private String primaryPlacement = XorStringDecoder.xorDecode(new byte[]{});
    private String backupPlacement = XorStringDecoder.xorDecode(new byte[]{});

    /**
     * Game type: only four values allow the double button, and its name is sent with the
     * reward-video request.
     */
    private AdPlacements.GameType state;

    /**
     * Also rebuilds message, so a setMessage call made earlier is lost. For example, 5 formats the
     * won-some-coins string with 5, while null, 0 or -3 all pick the zero-coins string.
     */
    public final void setCoinCount(Integer coinCount) {
        this.coinCount =coinCount;

        if(null != coinCount && coinCount > 0) {
            message = App.instance.getInstance().getString(R.string.you_won_some_coins);
            StringCompanionObject companion = StringCompanionObject.INSTANCE;
            message = String.format(message, coinCount);
        } else {
            message = App.instance.getInstance().getString(R.string.you_won_0_coins);
        }
    }

    public final void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public final void setState(AdPlacements.GameType state) {
        this.state = state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean supportDouble = false;
        // the double reward needs a loaded ad on the primary or the backup placement
        int loadState = AdManager.INSTANCE.getLoadState(primaryPlacement);
        if(loadState == 2) {
            supportDouble = true;
        } else {
            loadState = AdManager.INSTANCE.getLoadState(backupPlacement);
            if(loadState == 2) {
                // Records the backup as the placement found ready, so this field now names the
                // loaded one.
                primaryPlacement = backupPlacement;
                supportDouble = true;
            }
        }

        // The double reward is offered only for these four game types; any other state, including
        // null, gives the plain layout.
        boolean isSupportEvent = state == AdPlacements.GameType.COIN_TREE
                || state == AdPlacements.GameType.luckSpin
                || state == AdPlacements.GameType.MONEY_HOOK
                || state == AdPlacements.GameType.DIGGER;

        boolean isSupportMinCoin = null != coinCount && coinCount > 0;

        // All three must hold. For example, coinCount 0 with a loaded ad still gives the plain
        // layout and leaves animator null, so the later start and cancel calls are skipped.
        if(supportDouble && isSupportEvent && isSupportMinCoin) {
            // Keyframes scale the button up to 1.2, down to 0.9 and back to 1.0 every 2000 ms,
            // repeating until cancelled.
            animator = ValueAnimator.ofFloat(1.0f, 1.2f, 0.9f, 1.0f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(2000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator it) {
                    Intrinsics.checkExpressionValueIsNotNull((Object) it, XorStringDecoder.xorDecode(new byte[]{}));
                    Object value = it.getAnimatedValue();
                    if(null == value) {
                        throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                    } else {
                        float scale = (Float) value;
                        // getDoubleButton throws while the button is unbound, which is why the
                        // animator is started only at the end of onActivityCreated.
                        getDoubleButton(GetCoinDialog.this).setScaleX(scale);
                        getDoubleButton(GetCoinDialog.this).setScaleY(scale);
                    }
                }

            });
            setLayoutRes(R.layout.dialog_get_coin_double);
        }
        else {
            setLayoutRes(R.layout.dialog_get_coin);
        }
        // Paired with the unsubscribe in onDestroy; both calls must use the same key and listener.
        App.instance.subscribe(XorStringDecoder.xorDecode(new byte[]{}), (NetEventListener)this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator repeats forever, so it must be cancelled here or it keeps running after the
        // fragment is gone.
        if(null != animator) {
            animator.cancel();
        }

        App.instance.unsubscribe(XorStringDecoder.xorDecode(new byte[]{}), (NetEventListener)this);
    }

    /**
     * Receives the reward-video result. On true it stops the pulse, disables and greys the button
     * so the double cannot be claimed again, then sends a location envelope. On false it only
     * shows a toast and leaves the button usable.
     */
    private final void setButtonState(boolean it) {
        if(it) {
            if(animator != null) {
                animator.cancel();
            }

            doubleButton.setClickable(false);
            doubleButton.setAlpha(0.4f);
            doubleButton.setBackgroundResource(R.drawable.btn_grey);

            App.RequestSender sender = App.instance;
            Envelope reqData = new Envelope();
            reqData.setType(XorStringDecoder.xorDecode(new byte[]{}));

            Location payload = new Location();
            payload.setCity(XorStringDecoder.xorDecode(new byte[]{}));
            reqData.setPayload(payload);

            sender.send(reqData);

        } else {
            AppUtils.showToastMessage(App.instance.getInstance(), XorStringDecoder.xorDecode(new byte[]{}));
        }
    }

    /**
     * Static accessor used by inner classes; instead of returning null it throws Kotlin's
     * UninitializedPropertyAccessException when the view is not bound yet.
     */
    public static final View getDoubleButton(GetCoinDialog dialog) {
        View doubleButton = dialog.doubleButton;
        if(doubleButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }
        return doubleButton;
    }

    public static final void onDoubleClicked(GetCoinDialog v) {
        v.loadRewardAd();
    }

    /**
     * Calls the dismiss listener with TRUE first, then starts the video and reports the attempt.
     * The host activity must be a BaseActivity: a null activity throws TypeCastException, and any
     * other type fails the cast.
     */
    private final void loadRewardAd() {
        Function1<Boolean, Unit> observer = getDismissListener();
        if(observer != null) {
            Unit dismissResult = observer.invoke(Boolean.TRUE);
        }

        FragmentActivity activity = this.getActivity();
        if(activity == null) {
            throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
        } else {
            BaseActivity activity1 = (BaseActivity)activity;
            // AdRewardCallback is bound to this dialog, so the video's result comes back to
            // setButtonState on this instance.
            RewardAdManager2.playRewardVideo$default(RewardAdManager2.INSTANCE, activity1, new AdRewardCallback((GetCoinDialog) this), null, 4, null);

            App.RequestSender sender = App.instance;
            Envelope reqData = new Envelope();
            reqData.setType(XorStringDecoder.xorDecode(new byte[]{}));
            Version payload = new Version();
            payload.setMajor(2);
            // A missing state sends a null name rather than failing.
            payload.setName(state != null ? state.getName() : null);
            reqData.setPayload(payload);

            sender.send(reqData);
        }
    }

    /**
     * Static bridge so AdRewardCallback can reach the private setButtonState.
     */
    public static final void applyButtonState(GetCoinDialog dialog, boolean success){
        dialog.setButtonState(success);
    }

    public final Integer getCoinCount() {
        return this.coinCount;
    }

    /**
     * Unchecked cast from the wildcard type; it holds because the callback is only ever given this
     * dialog.
     */
    public final Function1<GetCoinDialog, Unit> getCallback() {
        return (Function1<GetCoinDialog, Unit>) this.callback;
    }

    /**
     * Call after setCoinCount, which overwrites message, and before onActivityCreated, which
     * copies it into the view.
     */
    public final void setMessage(String value) {
        this.message = value;
    }

    /**
     * Lazily created map from view id to view; onDestroyView clears it so views from a destroyed
     * hierarchy are never returned.
     */
    private HashMap coinViewCache;
    @Override
    public void clearViewCache(){
        if(null!=coinViewCache){
            coinViewCache.clear();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    @Override
    public View  getCachedView(int cachedViewId)
    {
        if(coinViewCache==null){
            this.coinViewCache = new HashMap();
        }
        View cachedView  = (View )this.coinViewCache.get(Integer.valueOf(cachedViewId));
        if(cachedView == null) {
            View view = this.getView();
            // Before the view exists, or after it is destroyed, the lookup returns null and caches
            // nothing.
            if(view == null) {
                return (View )null;
            }
            cachedView = view.findViewById(cachedViewId);
            // A null result from findViewById is stored too, but get returns null for it, so the
            // next call searches again.
            this.coinViewCache.put(Integer.valueOf(cachedViewId), cachedView);

        }
        return cachedView;
    }



    /**
     * Needs the view hierarchy. Each lookup goes through getView again and fails fast through
     * Intrinsics if the root or the child is missing. Both layouts must therefore contain all six
     * ids, including clickGetDouble.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
         super.onActivityCreated(savedInstanceState);

        View dialogRootView = this.getView();
        if(dialogRootView == null) {
            Intrinsics.throwNpe();
        }

        View childView = dialogRootView.findViewById(R.id.watchVideoDialogCloseIv);
        Intrinsics.checkExpressionValueIsNotNull(childView, XorStringDecoder.xorDecode(new byte[]{}));
        this.closeView = childView;

        dialogRootView = this.getView();
        if(dialogRootView == null) {
            Intrinsics.throwNpe();
        }

        childView = dialogRootView.findViewById(R.id.getCoinDialogOkBt);
        Intrinsics.checkExpressionValueIsNotNull(childView, XorStringDecoder.xorDecode(new byte[]{}));
        this.okButton = childView;

        dialogRootView = this.getView();
        if(dialogRootView == null) {
            Intrinsics.throwNpe();
        }

        childView = dialogRootView.findViewById(R.id.clickGetDouble);
        Intrinsics.checkExpressionValueIsNotNull(childView, XorStringDecoder.xorDecode(new byte[]{}));
        this.doubleButton = childView;

        dialogRootView = this.getView();
        if(dialogRootView == null) {
            Intrinsics.throwNpe();
        }

        childView = dialogRootView.findViewById(R.id.getCoinDialogTextTv);
        Intrinsics.checkExpressionValueIsNotNull(childView, XorStringDecoder.xorDecode(new byte[]{}));
        this.messageText = (TextView)childView;

        dialogRootView = this.getView();
        if(dialogRootView == null) {
            Intrinsics.throwNpe();
        }

        childView = dialogRootView.findViewById(R.id.getCoinDialogTopBgIv);
        Intrinsics.checkExpressionValueIsNotNull(childView, XorStringDecoder.xorDecode(new byte[]{}));
        this.topImage = (ImageView)childView;

        dialogRootView = this.getView();
        if(dialogRootView == null) {
            Intrinsics.throwNpe();
        }

        childView = dialogRootView.findViewById(R.id.getCoinDialogMidBgIv);
        Intrinsics.checkExpressionValueIsNotNull(childView, XorStringDecoder.xorDecode(new byte[]{}));
        this.midImage = (ImageView)childView;

        childView = this.closeView;
        if(childView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }

        // Close always dismisses, without calling the callback.
        childView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        }));
        childView = this.okButton;
        if(childView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }

        childView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if(null == getCallback()) {
                    dismiss();
                } else {
                    Function1<GetCoinDialog, Unit>  consumer = getCallback();
                    if(consumer != null) {
                        Unit callbackResult = (Unit)consumer.invoke(GetCoinDialog.this);
                    }

                }
            }
        }));
        TextView messageText = this.messageText;
        if(messageText == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }

        messageText.setText((CharSequence)this.message);
        // Worked cases: null gives brown text and logCoinsWon; 0 gives the zero-coin colour, the
        // sorry images and logNoCoinsWon; 7 keeps the layout look and logs logCoinsWon.
        if(null != this.coinCount) {
            Integer wonCoins = this.coinCount;
            if(wonCoins == null) {
                Intrinsics.throwNpe();
            }

            if(wonCoins <= 0) {
                TextView messageView = this.messageText;
                if(messageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
                }

                messageView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.zero_coin_color));
                ImageView img = this.topImage;
                if(img == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
                }

                img.setImageResource(R.drawable.ic_congraturation_sorry);
                img = this.midImage;
                if(img == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
                }

                img.setImageResource(R.drawable.ic_gift_sorry);
                EventLogger.INSTANCE.logNoCoinsWon();
            } else {
                EventLogger.INSTANCE.logCoinsWon();
            }
        } else {
            EventLogger.INSTANCE.logCoinsWon();
        }

        if(null == this.coinCount) {
            TextView textView = this.messageText;
            if(textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
            }

            textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.brownBg));
        }

        // Applied after the zero-coin branch, so a set imageRes replaces the sorry middle image.
        if(null != this.imageRes) {
            int s1 = this.imageRes;
            ImageView imgMid = this.midImage;
            if(imgMid == null) {
                Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
            }

            imgMid.setImageResource(s1);
        }

        View s = this.doubleButton;
        if(s == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }

        // Bound in both layouts, so the button in the plain layout also starts a reward video when
        // clicked.
        s.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onDoubleClicked(GetCoinDialog.this);
            }
        }));
        // Started last, after doubleButton is bound, because every frame scales that view.
        if(null != this.animator) {
            this.animator.start();
        }

    }

    /**
     * Ignores command and data. It rewrites the visible text by replacing every occurrence of the
     * coin count's digits with the count plus a suffix. For example, with coinCount 50 each "50"
     * in the text, including the one inside "150", gets the suffix. With a null count it searches
     * for "null". The activity check skips updates once detached.
     */
    @Override
    public void onDataReceived(String command, com.google.gson.internal.LinkedTreeMap<String, Object> data){
        if(null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                     getMessageView(GetCoinDialog.this).setText((CharSequence) StringsKt.replace(getMessageView(GetCoinDialog.this).getText().toString(),
                             String.valueOf(getCoinCount()), (getCoinCount() + XorStringDecoder.xorDecode(new byte[]{})), false));
                }
            });

        }
    }

    /**
     * Runs the interface's default handling, then shows the received text as a toast.
     */
    @Override
    public void onTextReceived(String command, String data) {
        NetEventListener.NetEventListenerDefaults.onTextReceived(this,command,data);
        AppUtils.showToastMessage(App.instance.getInstance(), data);

    }

    /**
     * Same contract as getDoubleButton: it throws rather than returning null before
     * onActivityCreated binds messageText.
     */
    public static final TextView getMessageView(GetCoinDialog dialog){
        TextView messageText = dialog.messageText;
        if(messageText == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorStringDecoder.xorDecode(new byte[]{}));
        }
        return messageText;
    }

    /**
     * A one-argument function bound to a dialog, which it holds as receiver. RewardAdManager2
     * calls it with the video result, and it forwards that result to applyButtonState on that
     * dialog.
     */
    private class AdRewardCallback extends FunctionReference implements Function1 {
        public AdRewardCallback(GetCoinDialog dialog) {
            super(1, dialog);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(GetCoinDialog.class);
        }

        @Override
        public Object invoke(Object success) {
            // The argument must be a non-null Boolean; anything else fails at the cast or the
            // unboxing before the button state changes.
            this.invokeCallback(((Boolean) success).booleanValue());
            return Unit.INSTANCE;
        }

        public final void invokeCallback(boolean isSuccess) {
            applyButtonState((GetCoinDialog)this.receiver, isSuccess);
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
}
