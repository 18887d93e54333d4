package com.altarel.money.easy.baselib.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.c.b.i;
import com.bumptech.glide.g.e_2;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public AppRequestBuilder<TranscodeType> copy() {
        return (AppRequestBuilder)super.b();
    }

    public AppRequestBuilder<TranscodeType> apply(e_2 options) {
        return (AppRequestBuilder)super.a(options);
    }

    public AppRequestBuilder<TranscodeType> diskCacheStrategy(i strategy) {
        b = (this.a() instanceof AppRequestOptions ? (AppRequestOptions) this.a() : (new AppRequestOptions()).a(b)).b(strategy);
        return this;
    }

    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder)super.a(string);
    }

    public AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder)super.a(model);
    }

    public AppRequestBuilder<TranscodeType> circleCrop() {
        b = (this.a() instanceof AppRequestOptions ? (AppRequestOptions) this.a() : (new AppRequestOptions()).a(b)).g();
        return this;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public RequestBuilder b() {
        return this.copy();
    }

    @Override
    public RequestBuilder a(Object obj) {
        return this.load(obj);
    }

    @Override
    public RequestBuilder a(e_2 options) {
        return this.apply(options);
    }

    @Override
    public RequestBuilder a(String string) {
        return this.load(string);
    }
}
