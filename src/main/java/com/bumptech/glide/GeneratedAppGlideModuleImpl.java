// What Glide's annotation processor would generate for the @GlideModule AppGlideModule, written by hand because the project's generated-API classes (AppRequestManager, AppRequestBuilder, AppRequestOptions) are hand copies.
package com.bumptech.glide;

import android.content.Context;

import com.altarel.money.easy.baselib.util.AppGlideModule;
import com.altarel.money.easy.baselib.util.AppRequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

// Glide.with() finds this class by name (Class.forName + no-arg constructor) and builds every
// RequestManager through getRequestManagerFactory(), so GlideFactory's cast to AppRequestManager holds.
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One wrapped module receives every configuration call, so its settings are the ones Glide
     * applies.
     */
    private final AppGlideModule appGlideModule = new AppGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // When this is true, Glide also loads modules declared in the manifest, alongside this
        // one.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // Every RequestManager Glide builds, for any lifecycle or context, is an
                // AppRequestManager.
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
