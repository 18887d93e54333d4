package com.altarel.money.easy.baselib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.d.h;
import com.bumptech.glide.d.m;
import com.bumptech.glide.g.e_2;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options are always kept as AppRequestOptions
    @Override
    protected void a(e_2 options) {
        if (!(options instanceof AppRequestOptions)) {
            options = (new AppRequestOptions()).a(options);
        }
        super.a(options);
    }

    public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>)super.f();
    }

    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>)super.g();
    }

    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>)super.a(string);
    }

    @Override
    public RequestBuilder f() {
        return this.asBitmap();
    }

    @Override
    public RequestBuilder g() {
        return this.asDrawable();
    }

    @Override
    public RequestBuilder a(String string) {
        return this.load(string);
    }

    @Override
    public RequestBuilder a(Class c) {
        return this.asType(c);
    }
}
