/*
 * Holds the invite info as a lazily created MutableLiveData of Report.Size for InviteActivity to
 * observe. refreshInviteInfo posts the size already cached in the account report, or, when there
 * is none, calls AdFetcher to start a request. onDataReceived takes responses for one API, parses
 * them into a Report, and posts its size when present.
 */
package com.altarel.money.easy.module.invite;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;
import com.altarel.money.easy.util.AdFetcher;

import java.util.List;

public final class InviteViewModel extends BaseNetApiViewModel {
    /**
     * LiveDataInitializer runs on the first getLiveData call, and later calls reuse the same
     * instance.
     */
    private final Lazy liveData$delegate = LazyKt.lazy((Function0)LiveDataInitializer.INSTANCE);
    static final KProperty[] propertyRefs = new KProperty[] {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InviteViewModel.class), XorStringDecoder.xorDecode(new byte[] {}), XorStringDecoder.xorDecode(new byte[] {})))};

    // Lazily created holder for the invite info.
    public final MutableLiveData<Report.Size> getLiveData() {
        Lazy lazy = this.liveData$delegate;
        KProperty property = propertyRefs[0];
        return (MutableLiveData)lazy.getValue();
    }

    @Override
    public List<String> getTopics() {
        // Built from an empty array, so the returned topic list is empty.
        return kotlin.collections.CollectionsKt.listOf(new String[]{});
    }

    @Override
    public void onDataReceived(String api, com.google.gson.internal.LinkedTreeMap<String, Object> data) {
        Intrinsics.checkParameterIsNotNull(api, XorStringDecoder.xorDecode(new byte[] {}));
        Intrinsics.checkParameterIsNotNull(data, XorStringDecoder.xorDecode(new byte[] {}));
        // The hash is compared first as a quick filter; equals then confirms the exact API name,
        // since different strings can share a hash.
        if(api.hashCode() == 2059005481 && api.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
            // fromJson maps the raw tree into a Report, and only its size is used; a null size
            // posts nothing, so observers keep the previous value.
            Report.Size size = ((Report)this.fromJson(data, Report.class)).getSize();
            if(size != null) {
                this.getLiveData().postValue(size);
            }
        }

    }

    public final void refreshInviteInfo() {
        if(App2.AccountManager.getReport().getSize() != null) {
            // postValue allows calls off the main thread; observers receive the value later, on
            // the main thread.
            this.getLiveData().postValue(App2.AccountManager.getReport().getSize());
        } else {
            AdFetcher.sendPackageNames(kotlin.collections.CollectionsKt.listOf(new String[]{}));
        }

    }
}
