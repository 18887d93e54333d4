/*
 * Game screens get a back button and a coin counter drawn over their content, plus reward-ad and
 * play-times dialogs keyed by the view model's command type. onCreate runs the base setup first,
 * so the layout is inflated and initViews has run before the two views are added on top of
 * android.R.id.content. Each change to the coin text calls the subclass's onCoinCountChanged, and
 * it is also called once at the end of onCreate. When the page is destroyed, the ad manager is
 * asked to show the first ready ad among the default reward ad names.
 */
package com.altarel.money.easy.baselib.basefram;

import com.XorStringDecoder;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.CoinCountTextView;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;

import java.util.Arrays;
import java.util.HashMap;

/**
 * T must be a BaseGameViewModel, which supplies the command type and the state and quit commands
 * used by the dialogs.
 */
public abstract class BaseGameActivity<T extends BaseGameViewModel> extends BaseActivity<T> {

    /**
     * Uses its own map with the same lookup rules as the base cache, so in game screens the base
     * class's cache is never filled.
     */
    @Override
    public View findCachedView(int id) {
        if (gameViewCache == null) {
            gameViewCache = new HashMap();
        }
        View result = (View) gameViewCache.get(id);
        if (result == null) {
            result = findViewById(id);
            gameViewCache.put(id, result);
        }
        return result;

    }

    private HashMap gameViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, XorStringDecoder.xorDecode(new byte[]{}));
        FrameLayout frameLayout = (FrameLayout) window.getDecorView().findViewById(android.R.id.content);
        Context context = this;
        ClickScaleImageView imageView = new ClickScaleImageView(context);

        FrameLayout.LayoutParams backIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 8 dp is converted to pixels and truncated to an int for the start and top margins.
        backIconParams.setMarginStart((int) DisplayUtils.dpToPx(8.0F));
        backIconParams.topMargin = (int) DisplayUtils.dpToPx(8.0F);

        imageView.setLayoutParams(backIconParams);
        imageView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseGameActivity.this.exitPage();
            }
        }));

        imageView.setImageResource(R.drawable.ic_back);
        // Added after the inflated layout, so the button draws above it in the top-start corner.
        frameLayout.addView((View) imageView);
        imageView.addWord(R.string.back);

        CoinCountTextView coinTextView = new CoinCountTextView(context);
        FrameLayout.LayoutParams coinParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        coinParams.setMarginEnd((int) DisplayUtils.dpToPx(8.0F));
        coinParams.topMargin = (int) DisplayUtils.dpToPx(8.0F);

        // END gravity puts the counter in the top-end corner, mirrored in right-to-left layouts.
        coinParams.gravity = Gravity.END;
        coinTextView.setLayoutParams(coinParams);

        // Reference to this activity's onCoinCountChanged, called on every coin text change.
        final class RefreshAction extends FunctionReference implements Function0 {
            RefreshAction(BaseGameActivity reference) {
                super(0, reference);
            }

            public final void refreshGame() {
                BaseGameActivity reference = (BaseGameActivity) this.receiver;
                reference.onCoinCountChanged();
            }

            @Override
            public final String getSignature() {
                return XorStringDecoder.xorDecode(new byte[]{});
            }

            @Override
            public final String getName() {
                return XorStringDecoder.xorDecode(new byte[]{});
            }

            @Override
            public Object invoke() {
                this.refreshGame();
                return Unit.INSTANCE;
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(BaseGameActivity.class);
            }
        }

        coinTextView.setOnTextChangeListener((Function0) new RefreshAction(this));
        frameLayout.addView((View) coinTextView);

        // The initial call lets subclasses show the current count before any change happens.
        this.onCoinCountChanged();
    }

    public abstract void onCoinCountChanged();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager instance = AdManager.INSTANCE;
        RewardAdManager2 rewardAds = RewardAdManager2.INSTANCE;
        String[] names = rewardAds.getDefaultNames();
        int length = names.length;
        // The default names are passed as a copy, not as the array returned by getDefaultNames.
        String[] copyOf = Arrays.copyOf(names, length);
        // Mask 6 leaves the two null arguments to their default values.
        AdManager.showFirstReadyAd$default(instance, copyOf, null, null, 6, null);
    }


    public final void showRewardAd(int requestCode, final Function0<Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, XorStringDecoder.xorDecode(new byte[]{}));
        // The callback is wrapped so that it runs only when the reported result code is 0.
        RewardAdManager2.showTimesDialog$default(RewardAdManager2.INSTANCE, (BaseActivity) this, requestCode, (Function1) (new ZeroResultCallback(callback)), getViewModel().getCommandType(), null, 16, null);
    }



    public final void showTimesOptionDialog() {

        final class TimesRequestAction extends Lambda implements Function0 {
            TimesRequestAction() {
                super(0);
            }

            public final void consumeTimes() {
                // Chosen in the option dialog, this sends the view model's state command.
                getViewModel().sendStateCommand();
            }

            @Override
            public Object invoke() {
                this.consumeTimes();
                return Unit.INSTANCE;
            }
        }

        final class TimesCheckCallback extends Lambda implements Function1 {
            TimesCheckCallback() {
                super(1);
            }

            public final void onTimesChecked(boolean granted) {
                // A true result sends the quit command; false shows the error toast instead.
                if (granted) {
                    getViewModel().sendQuitCommand();
                } else {
                    AppUtils.showToastResource(BaseGameActivity.this, Integer.valueOf(R.string.error_when_get_times));
                }

            }

            @Override
            public Object invoke(Object boxedGranted) {
                this.onTimesChecked(((Boolean) boxedGranted).booleanValue());
                return Unit.INSTANCE;
            }
        }

        RewardAdManager2 instance = RewardAdManager2.INSTANCE;
        BaseActivity context = (BaseActivity) this;
        BaseGameViewModel viewModel = (BaseGameViewModel) this.getViewModel();
        TimesRequestAction timesRequestAction = new TimesRequestAction();
        TimesCheckCallback timesCheckCallback = new TimesCheckCallback();

        RewardAdManager2.showOptionDialog$default(instance, context, viewModel.getCommandType(), (Function0) timesRequestAction, (Function1) timesCheckCallback, null, 16, null);
    }

}
