/*
 * Typed entry points that cast Glide's request manager to AppRequestManager; the cast succeeds
 * only when Glide creates AppRequestManager instances.
 */
package com.altarel.money.easy.baselib.util;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideFactory {
    public static AppRequestManager with(Context context) {
        return (AppRequestManager)Glide.with(context);
    }

    public static AppRequestManager with(Activity activity) {
        return (AppRequestManager)Glide.with(activity);
    }
}
