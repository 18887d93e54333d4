/*
 * playRewardVideo attaches this as the loading dialog's dismiss listener when a preset name list
 * was given and no ad was ready. On a false result it clears the manager's pending names and
 * result callback, then reports false to the caller's callback.
 */
package com.altarel.money.easy.ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PresetNamesLoadCallback extends Lambda implements Function1 {
    // 加载对话框结束回调：未成功时清理状态并回调 false
    final Function1<? super Boolean, Unit> callback;

    PresetNamesLoadCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    public final void onLoadResult(boolean loaded) {
        // A true result clears nothing and reports nothing.
        if (!loaded) {
            RewardAdManager2.setPendingNames(RewardAdManager2.INSTANCE, (String[]) null);
            RewardAdManager2.setResultCallback(RewardAdManager2.INSTANCE, (Function1) null);
            this.callback.invoke(false);
        }
    }

    @Override
    public Object invoke(Object loadResult) {
        onLoadResult(((Boolean) loadResult).booleanValue());
        return Unit.INSTANCE;
    }

}
