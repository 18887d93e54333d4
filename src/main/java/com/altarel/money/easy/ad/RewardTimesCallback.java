/*
 * Dismiss listener for the times dialog built by RewardAdManager2.showTimesDialog. Each result
 * passes the current count to the optional callback and then increments it, so the first call
 * reports 0 and the next reports 1. A false result also asks AdManager to show the first ready ad
 * from the captured names, or from the default group when none were given.
 */
package com.altarel.money.easy.ad;

import com.altarel.money.easy.dialog.AdPlacements;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class RewardTimesCallback extends Lambda implements Function1 {
    // 次数对话框结果回调：每次都以递增的计数回调；结果为 false 时再展示已就绪的广告
    final AdPlacements.GameType gameType;
    final int times;
    final Function1<? super Integer, Unit> callback;
    /**
     * Shared with showTimesDialog by reference. Because of the post-increment, the reported value
     * is the count before this call.
     */
    final Ref.IntRef counter;
    final String[] names;

    RewardTimesCallback(AdPlacements.GameType gameType, int times, Function1<? super Integer, Unit> callback,
            Ref.IntRef counter, String[] names) {
        super(1);
        this.gameType = gameType;
        this.times = times;
        this.callback = callback;
        this.counter = counter;
        this.names = names;
    }

    public final void onRewardResult(boolean result) {
        if (result) {
            Function1<? super Integer, Unit> succeededCallback = this.callback;
            if (succeededCallback != null) {
                // Both branches report the count the same way; only the false branch goes on to
                // the ad request.
                succeededCallback.invoke(counter.element++);
            }
        } else {
            Function1<? super Integer, Unit> failedCallback = this.callback;
            if (failedCallback != null) {
                failedCallback.invoke(counter.element++);
            }
            if (names != null) {
                String[] pending = names;
                // Mask 6 leaves the ready-name callback and the third argument at their defaults.
                // The boolean result is ignored, so no loading dialog appears when nothing is
                // ready.
                AdManager.showFirstReadyAd$default(AdManager.INSTANCE, Arrays.copyOf(pending, pending.length), null, null, 6, null);
            } else {
                String[] defaults = RewardAdManager2.INSTANCE.getDefaultNames();
                // Arrays.copyOf passes a copy of the default group, which is empty.
                AdManager.showFirstReadyAd$default(AdManager.INSTANCE, Arrays.copyOf(defaults, defaults.length), null, null, 6, null);
            }
        }
    }

    @Override
    public Object invoke(Object rewardResult) {
        this.onRewardResult(((Boolean) rewardResult).booleanValue());
        return Unit.INSTANCE;
    }

}
