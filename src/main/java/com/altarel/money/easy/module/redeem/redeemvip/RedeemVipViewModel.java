/*
 * Holds two LiveData streams for the VIP screen, each built lazily through its factory on first
 * access. One carries status values read from data maps and the other carries raw text messages.
 * The onDataReceived and onTextReceived overrides publish with postValue, which delivers to
 * observers on the main thread and keeps only the latest value if several posts come before
 * delivery.
 */
package com.altarel.money.easy.module.redeem.redeemvip;

import android.arch.lifecycle.MutableLiveData;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class RedeemVipViewModel extends BaseNetApiViewModel {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still create only one
     * holder per ViewModel.
     */
    private final Lazy messageData$delegate = LazyKt.lazy(MessageLiveDataFactory.INSTANCE);
    private final Lazy statusData$delegate = LazyKt.lazy(StatusLiveDataFactory.INSTANCE);

    public final MutableLiveData<String> getMessageData() {
        Lazy delegate = this.messageData$delegate;
        return (MutableLiveData<String>) delegate.getValue();
    }

    public final MutableLiveData<String> getStatusData() {
        Lazy delegate = this.statusData$delegate;
        return (MutableLiveData<String>) delegate.getValue();
    }

    @Override
    public List<String> getTopics() {
        // The array passed in has zero elements, so the returned mutable list is empty.
        return CollectionsKt.mutableListOf(new String[]{});
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel
    public void onDataReceived(String topic, LinkedTreeMap<String, Object> data) {
        MutableLiveData<String> statusData = getStatusData();
        // A missing key or a null value posts null; any other value is posted as its toString()
        // text.
        Object value = data.get(XorStringDecoder.xorDecode(new byte[]{}));
        statusData.postValue(value != null ? value.toString() : null);
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel
    public void onTextReceived(String topic, String text) {
        super.onTextReceived(topic, text);
        // The raw text is posted after the inherited handling has run.
        getMessageData().postValue(text);
    }
}
