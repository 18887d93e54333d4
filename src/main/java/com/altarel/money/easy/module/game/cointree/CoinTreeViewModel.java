package com.altarel.money.easy.module.game.cointree;

import android.arch.lifecycle.m;

import b.c.b.j;
import b.c_2;
import b.d_2;
import b.e.e_2;

import com.XorStringDecoder;
import com.google.gson.b.h;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Level;
import com.altarel.money.easy.model.dto.Location;
import com.altarel.money.easy.model.dto.Version;
import com.altarel.money.easy.util.AdFetcher;

import java.util.List;

public final class CoinTreeViewModel extends BaseNetApiViewModel {
    static final e_2[] $$delegatedProperties = {};
    private final c_2 lazyLiveData$delegate = d_2.a((b.c.a.a_2) StringLiveDataProvider.INSTANCE);

    public final m<String> getLazyLiveData() {
        c_2 delegate = this.lazyLiveData$delegate;
        e_2 property = $$delegatedProperties[0];
        return (m) delegate.a();
    }

    @Override
    public void onTextReceived(String type, String payload) {
        j.b(type, XorStringDecoder.xorDecode(new byte[]{}));
        super.onTextReceived(type, payload);
        this.getLazyLiveData().postValue(payload);
    }

    @Override
    public void onDataReceived(String topic, h<String, Object> data) {
        j.b(topic, XorStringDecoder.xorDecode(new byte[]{}));
        j.b(data, XorStringDecoder.xorDecode(new byte[]{}));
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
        level.setRank(levelId);
        msg.setPayload(level);
        companion.send(msg);
    }

    public final void requestRankList() {
        App.Companion companion = App.Companion;
        Envelope msg = new Envelope<>();
        msg.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Version version = new Version();
        version.setMajor(4);
        version.setName(XorStringDecoder.xorDecode(new byte[]{}));
        msg.setPayload(version);
        companion.send(msg);
    }

    @Override
    public List<String> getTopics() {
        return b.a.h.c(new String[]{});
    }
}
