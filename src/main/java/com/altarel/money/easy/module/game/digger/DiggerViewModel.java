package com.altarel.money.easy.module.game.digger;

import android.arch.lifecycle.m;

import b.c.b.j;

import com.XorStringDecoder;
import com.google.gson.b.h;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseGameViewModel;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Tag;
import com.altarel.money.easy.model2.Detail;

import java.util.List;

public final class DiggerViewModel extends BaseGameViewModel {
    private final m<Detail.Result.Badges> gameLiveData = new m<>();

    @Override
    public AdPlacements.GameType getCommandType() {
        return AdPlacements.GameType.DIGGER;
    }

    public final m<Detail.Result.Badges> getGameLiveData() {
        return this.gameLiveData;
    }

    @Override
    public void onDataReceived(String topic, h<String, Object> data) {
        j.b(topic, XorStringDecoder.xorDecode(new byte[]{}));
        j.b(data, XorStringDecoder.xorDecode(new byte[]{}));
        Detail.Result.Badges badges = this.fromJson(data, Detail.Result.Badges.class);
        this.gameLiveData.postValue(badges);
    }

    public final void startGame() {
        App.Companion companion = App.Companion;
        Envelope envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        companion.send(envelope);
    }

    public final void resetGame() {
        App.Companion companion = App.Companion;
        Envelope envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Tag tag = new Tag();
        tag.setName(XorStringDecoder.xorDecode(new byte[]{}));
        envelope.setPayload(tag);
        companion.send(envelope);
    }

    @Override
    public List<String> getTopics() {
        return b.a.h.c(new String[]{});
    }
}
