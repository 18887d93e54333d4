/*
 * Registers an application Glide module through the @GlideModule annotation; its option hook only
 * verifies that its arguments are non-null, then keeps Glide's default builder settings.
 */
package com.altarel.money.easy.baselib.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;

@GlideModule
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(builder, XorStringDecoder.xorDecode(new byte[]{}));
        // Delegating unchanged leaves every default builder setting in place.
        super.applyOptions(context, builder);
    }
}
