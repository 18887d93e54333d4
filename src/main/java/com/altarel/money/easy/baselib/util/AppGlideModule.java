package com.altarel.money.easy.baselib.util;

import android.content.Context;

import b.c.b.j;

import com.XorStringDecoder;
import com.bumptech.glide.GlideBuilder;

public final class AppGlideModule extends com.bumptech.glide.e.a_2 {

    @Override
    public void a(Context context, GlideBuilder builder) {
        j.b(context, XorStringDecoder.xorDecode(new byte[]{}));
        j.b(builder, XorStringDecoder.xorDecode(new byte[]{}));
        super.a(context, builder);
    }
}
