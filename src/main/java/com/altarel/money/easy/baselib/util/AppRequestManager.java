/*
 * A request manager that hands out AppRequestBuilder instances and stores its default options as
 * AppRequestOptions. The parent's asBitmap, asDrawable and load build their builders through as(),
 * which this class routes to asType, so the narrowing casts in those methods hold.
 */
package com.altarel.money.easy.baselib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options are always kept as AppRequestOptions
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (!(options instanceof AppRequestOptions)) {
            // Foreign options are copied onto a fresh AppRequestOptions, so later casts of this
            // manager's options to that type succeed.
            options = (new AppRequestOptions()).apply(options);
        }
        super.setRequestOptions(options);
    }

    public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Passes this manager in, so the new builder is tied to it.
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>)super.asBitmap();
    }

    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>)super.asDrawable();
    }

    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>)super.load(string);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> c) {
        return this.asType(c);
    }
}
