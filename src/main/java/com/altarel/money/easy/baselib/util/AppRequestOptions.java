package com.altarel.money.easy.baselib.util;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.c.d.a.k;
import com.bumptech.glide.c.i;
import com.bumptech.glide.c.m;
import com.bumptech.glide.g.e_2;

public final class AppRequestOptions extends e_2 implements Cloneable {
    @Override
    public final AppRequestOptions d() {
        return (AppRequestOptions)super.d();
    }

    @Override
    public final AppRequestOptions e() {
        return (AppRequestOptions)super.e();
    }

    @Override
    public final AppRequestOptions f() {
        return (AppRequestOptions)super.f();
    }

    @Override
    public final AppRequestOptions g() {
        return (AppRequestOptions)super.g();
    }

    @Override
    public final AppRequestOptions h() {
        return (AppRequestOptions)super.h();
    }

    @Override
    public final AppRequestOptions i() {
        return (AppRequestOptions)super.i();
    }

    @Override
    public final AppRequestOptions a() {
        return (AppRequestOptions)super.a();
    }

    @Override
    public final AppRequestOptions b(boolean flag) {
        return (AppRequestOptions)super.b(flag);
    }

    @Override
    public final AppRequestOptions a(float value) {
        return (AppRequestOptions)super.a(value);
    }

    @Override
    public final AppRequestOptions a(int width, int height) {
        return (AppRequestOptions)super.a(width, height);
    }

    @Override
    public final AppRequestOptions b(com.bumptech.glide.c.h key) {
        return (AppRequestOptions)super.b(key);
    }

    @Override
    public final AppRequestOptions b(com.bumptech.glide.c.b.i strategy) {
        return (AppRequestOptions)super.b(strategy);
    }

    @Override
    public final AppRequestOptions a(k strategy) {
        return (AppRequestOptions)super.a(strategy);
    }

    @Override
    public final <T> AppRequestOptions a(i<T> option, T value) {
        return (AppRequestOptions)super.a(option, value);
    }

    @Override
    public final AppRequestOptions b(Class<?> resourceClass) {
        return (AppRequestOptions)super.b(resourceClass);
    }

    @Override
    public final AppRequestOptions a(m<Bitmap> transformation) {
        return (AppRequestOptions)super.a(transformation);
    }

    @Override
    public final AppRequestOptions a(e_2 options) {
        return (AppRequestOptions)super.a(options);
    }

    @Override
    public final AppRequestOptions a(Priority priority) {
        return (AppRequestOptions)super.a(priority);
    }

    @Override
    public final AppRequestOptions a(boolean flag) {
        return (AppRequestOptions)super.a(flag);
    }

    @Override
    public Object clone() {
        return this.a();
    }
}
