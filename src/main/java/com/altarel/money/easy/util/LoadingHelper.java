package com.altarel.money.easy.util;

import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseActivity;

import java.util.List;

/** Closes the loading dialog of the screen on top. */
public final class LoadingHelper {

    private LoadingHelper() {
    }

    public static void hide() {
        List<BaseActivity<?>> activities = App.Companion.getActivities();
        // With no open screen there is nothing to close. The last entry is the screen on top.
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).dismissLoading();
        }
    }
}
