/*
 * Loads an image path into an ImageView through the typed Glide wrappers, caching with
 * DiskCacheStrategy.ALL. Each call uses an Activity-scoped request manager when the view's context
 * is an Activity and a context-scoped one otherwise. Any exception thrown while starting the
 * request is printed rather than passed on.
 */
package com.altarel.money.easy.baselib.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TypeCastException;

import com.XorStringDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageLoader {

    public static final void load(ImageView view, String path) {
        Intrinsics.checkParameterIsNotNull(view, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(path, XorStringDecoder.xorDecode(new byte[]{}));
        try {
            AppRequestManager appRequestManager;
            // Passing an Activity context through Glide.with(Activity) binds the request to that
            // activity's lifecycle.
            if (view.getContext() instanceof Activity) {
                Context context = view.getContext();
                if (context == null) {
                    throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                }

                appRequestManager = GlideFactory.with((Activity)context);
            } else {
                appRequestManager = GlideFactory.with(view.getContext());
            }

            AppRequestManager glideRequests = appRequestManager;
            AppRequestBuilder<?> builder = glideRequests.load(path).diskCacheStrategy(DiskCacheStrategy.ALL);
            // into starts the request for the view; only exceptions thrown synchronously up to
            // this point reach the catch.
            builder.into(view);
        } catch (Throwable t) {
            t.printStackTrace();
        }


    }

    public static final void loadCircle(ImageView view, String path) {
        Intrinsics.checkParameterIsNotNull(view, XorStringDecoder.xorDecode(new byte[]{}));
        // Unlike load, a null path returns silently without touching the view.
        if (path == null) return;
        try {
            AppRequestManager glideRequests;
            if (view.getContext() instanceof Activity) {
                Context context = view.getContext();
                if (context == null) {
                    throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                }

                glideRequests = GlideFactory.with((Activity)context);
            } else {
                glideRequests = GlideFactory.with(view.getContext());
            }

            // Circle crop and the cache strategy write separate settings into the same options, so
            // their order does not change the result.
            AppRequestBuilder<?> builder = glideRequests.load(path).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(view);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
