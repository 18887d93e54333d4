/*
 * A request builder whose chained calls keep returning the AppRequestBuilder type. The two option
 * methods switch the builder's options to AppRequestOptions before changing them, and the other
 * methods delegate to Glide and narrow the return type by cast.
 */
package com.altarel.money.easy.baselib.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The constructor is package-private, so builders are made by AppRequestManager.asType.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public AppRequestBuilder<TranscodeType> copy() {
        return (AppRequestBuilder)super.clone();
    }

    public AppRequestBuilder<TranscodeType> apply(RequestOptions options) {
        return (AppRequestBuilder)super.apply(options);
    }

    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // If the mutable options are already AppRequestOptions, they are changed in place.
        // Otherwise the current requestOptions are first copied into a fresh AppRequestOptions,
        // and the result is stored back on the builder.
        requestOptions = (this.getMutableOptions() instanceof AppRequestOptions ? (AppRequestOptions) this.getMutableOptions() : (new AppRequestOptions()).apply(requestOptions)).diskCacheStrategy(strategy);
        return this;
    }

    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder)super.load(string);
    }

    public AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder)super.load(model);
    }

    public AppRequestBuilder<TranscodeType> circleCrop() {
        requestOptions = (this.getMutableOptions() instanceof AppRequestOptions ? (AppRequestOptions) this.getMutableOptions() : (new AppRequestOptions()).apply(requestOptions)).circleCrop();
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return this.copy();
    }
}
