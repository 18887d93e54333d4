/*
 * A subclass of Glide's RequestOptions that overrides chainable setters only to narrow their
 * return type to AppRequestOptions, so chains started from AppRequestBuilder keep that type. Each
 * method delegates to the parent and casts the result. The cast holds because the parent returns
 * either this object or a clone of it, and Object cloning keeps the runtime class. The class and
 * its methods are final, so these overrides cannot be changed further down.
 */
package com.altarel.money.easy.baselib.util;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions)super.optionalFitCenter();
    }

    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions)super.optionalCenterInside();
    }

    @Override
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions)super.circleCrop();
    }

    @Override
    public final AppRequestOptions lock() {
        // Marks these same options as locked; the parent then rejects later changes unless
        // autoClone is set.
        return (AppRequestOptions)super.lock();
    }

    @Override
    public final AppRequestOptions autoClone() {
        return (AppRequestOptions)super.autoClone();
    }

    @Override
    public final AppRequestOptions clone() {
        // Object cloning keeps the AppRequestOptions class, which is why this cast, and every cast
        // that rests on a clone, succeeds.
        return (AppRequestOptions)super.clone();
    }

    @Override
    public final AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions)super.skipMemoryCache(flag);
    }

    @Override
    public final AppRequestOptions sizeMultiplier(float value) {
        return (AppRequestOptions)super.sizeMultiplier(value);
    }

    @Override
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions)super.override(width, height);
    }

    @Override
    public final AppRequestOptions signature(Key key) {
        return (AppRequestOptions)super.signature(key);
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    public final AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions)super.downsample(strategy);
    }

    @Override
    public final <T> AppRequestOptions set(Option<T> option, T value) {
        // Generic over the option's value type, so a value must match its Option at compile time.
        return (AppRequestOptions)super.set(option, value);
    }

    @Override
    public final AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions)super.decode(resourceClass);
    }

    @Override
    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions)super.transform(transformation);
    }

    @Override
    public final AppRequestOptions apply(RequestOptions options) {
        // AppRequestManager and AppRequestBuilder use this to copy any RequestOptions onto a fresh
        // instance of this class.
        return (AppRequestOptions)super.apply(options);
    }

    @Override
    public final AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions)super.priority(priority);
    }

    @Override
    public final AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions)super.useAnimationPool(flag);
    }
}
