/*
 * Confirm handler for the watch-ad option dialog created by RewardAdManager2.showOptionDialog. On
 * confirm it writes the ad names, host activity and result callback into the manager's static
 * session state. It then asks AdManager for the first ready reward ad. When none is ready, it
 * opens a loading dialog whose dismiss listener resets the session. On both paths it then
 * dismisses the option dialog and runs the done callback, whether or not an ad was shown.
 */
package com.altarel.money.easy.ad;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.dialog.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OptionDialogCallback extends Lambda implements Function1 {
    // 选项对话框确认后展示激励视频，未就绪时展示加载对话框
    final AdPlacements optionDialog;
    final AdPlacements.GameType gameType;
    /**
     * Ad names to try; null selects the manager's fallback group.
     */
    final String[] names;
    final BaseActivity<?> activity;
    /**
     * Receives the ad outcome. It is stored as the manager's result callback so that the shared ad
     * listener can report to it.
     */
    final Function1<? super Boolean, Unit> callback;
    /**
     * Runs after the option dialog is dismissed, whatever the ad outcome.
     */
    final Function0<Unit> onDone;

    OptionDialogCallback(AdPlacements optionDialog, AdPlacements.GameType gameType, String[] names,
            BaseActivity<?> activity, Function1<? super Boolean, Unit> callback, Function0<Unit> onDone) {
        super(1);
        this.optionDialog = optionDialog;
        this.gameType = gameType;
        this.names = names;
        this.activity = activity;
        this.callback = callback;
        this.onDone = onDone;
    }

    public final void onOptionConfirmed(@NotNull AdPlacements dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, XorStringDecoder.xorDecode(new byte[]{}));
        // State is set before showFirstReadyAd because the shared ad listener reads the pending
        // names, host and callback when load, reward, failure or close events arrive.
        RewardAdManager2.setPendingNames(RewardAdManager2.INSTANCE, names);
        RewardAdManager2.setCurrentHost(RewardAdManager2.INSTANCE, activity);
        RewardAdManager2.setResultCallback(RewardAdManager2.INSTANCE, this.callback);
        BaseDialogFragment loading;
        if (names == null) {
            // Replaces the null just stored with the fallback group, so the listener has names to
            // match events against.
            RewardAdManager2.setPendingNames(RewardAdManager2.INSTANCE, RewardAdManager2.INSTANCE.getFallbackNames());
            AdManager adManager = AdManager.INSTANCE;
            // In this branch SetKeywordAction is passed as the ready-name callback; the preset
            // branch passes none.
            Function1<String, Unit> setKeyword = (Function1) SetKeywordAction.INSTANCE;
            String[] fallback = RewardAdManager2.INSTANCE.getFallbackNames();
            int fallbackLen = fallback.length;
            // Mask 4 leaves the third optional argument at its default. A false return leads to
            // the loading dialog.
            if (!AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(fallback, fallbackLen), setKeyword, null, 4, null)) {
                // Mask 2 makes the boolean argument take its default, so the false written here is
                // not used.
                loading = BaseActivity.showLoading$default(activity, R.string.video_loading, false, 2, null);
                // showLoading may return null, and then no dismiss listener is attached.
                if (loading != null) {
                    loading.setDismissListener((Function1) AdSessionResetAction.INSTANCE);
                }
            }
        } else {
            AdManager adManager = AdManager.INSTANCE;
            int len = names.length;
            // Mask 6 leaves both the ready-name callback and the third argument at their defaults,
            // so the nulls written here are not used.
            if (!AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(names, len), null, null, 6, null)) {
                loading = BaseActivity.showLoading$default(activity, R.string.video_loading, false, 2, null);
                if (loading != null) {
                    loading.setDismissListener((Function1) AdSessionClearAction.INSTANCE);
                }
            }
        }
        // Reached on both paths, so the option dialog closes and onDone runs even while a loading
        // dialog is still waiting.
        optionDialog.dismiss();
        onDone.invoke();
    }

    @Override
    public Object invoke(Object confirmedDialog) {
        onOptionConfirmed((AdPlacements) confirmedDialog);
        return Unit.INSTANCE;
    }

}
