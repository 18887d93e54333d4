/*
 * Holds the coin-tree screen's network side: three request methods each wrap a payload (a
 * Location, a Level or a Version) in an Envelope with a type string and hand it to
 * App.Companion.send. Replies arrive through the base class callbacks. Text payloads are posted to
 * a lazily created MutableLiveData of strings, which callers observe through getLazyLiveData, and
 * one data topic triggers AdFetcher.fetchAds. StringLiveDataProvider builds the live data on first
 * access, so every later caller gets that same instance.
 */
package com.altarel.money.easy.module.game.cointree;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Level;
import com.altarel.money.easy.model.dto.Location;
import com.altarel.money.easy.model.dto.Version;
import com.altarel.money.easy.util.AdFetcher;

import java.util.List;

public final class CoinTreeViewModel extends BaseNetApiViewModel {
    static final KProperty[] $$delegatedProperties = new KProperty[1];
    /**
     * Created on the first getValue and reused afterwards; LazyKt.lazy with no mode argument is
     * synchronized, so concurrent first calls still share one instance.
     */
    private final Lazy lazyLiveData$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) StringLiveDataProvider.INSTANCE);

    public final MutableLiveData<String> getLazyLiveData() {
        Lazy delegate = this.lazyLiveData$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData) delegate.getValue();
    }

    @Override
    public void onTextReceived(String type, String payload) {
        Intrinsics.checkParameterIsNotNull(type, XorStringDecoder.xorDecode(new byte[]{}));
        super.onTextReceived(type, payload);
        // postValue rather than setValue, so this may run off the main thread; several posts
        // before the main thread runs can collapse into only the last payload.
        this.getLazyLiveData().postValue(payload);
    }

    @Override
    public void onDataReceived(String topic, LinkedTreeMap<String, Object> data) {
        Intrinsics.checkParameterIsNotNull(topic, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(data, XorStringDecoder.xorDecode(new byte[]{}));
        // The hash narrows the choice and equals confirms it, so another string with a colliding
        // hash does not match; only the 1672751031 branch has an effect.
        int hashCode = topic.hashCode();
        if (hashCode != -1025808918) {
            if (hashCode == 1672751031
                    && topic.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                AdFetcher.fetchAds();
            }
        } else {
            topic.equals(XorStringDecoder.xorDecode(new byte[]{}));
        }
    }

    public final void requestUserInfo() {
        App.Companion companion = App.Companion;
        Envelope msg = new Envelope<>();
        msg.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Location location = new Location();
        location.setCity(XorStringDecoder.xorDecode(new byte[]{}));
        msg.setPayload(location);
        companion.send(msg);
    }

    public final void requestCoinTreeLevel(int levelId) {
        App.Companion companion = App.Companion;
        Envelope msg = new Envelope<>();
        msg.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Level level = new Level();
        // levelId is passed through as the rank with no range check.
        level.setRank(levelId);
        msg.setPayload(level);
        companion.send(msg);
    }

    public final void requestRankList() {
        App.Companion companion = App.Companion;
        Envelope msg = new Envelope<>();
        msg.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Version version = new Version();
        // The major number is fixed at 4 for every rank-list request.
        version.setMajor(4);
        version.setName(XorStringDecoder.xorDecode(new byte[]{}));
        msg.setPayload(version);
        companion.send(msg);
    }

    @Override
    public List<String> getTopics() {
        return kotlin.collections.CollectionsKt.listOf(new String[]{});
    }
}
