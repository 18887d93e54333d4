/*
 * Backs the digger game: it reports DIGGER as its game type, turns data for its topics into a
 * Badges object posted to gameLiveData, and sends start and reset requests as Envelopes through
 * App.Companion.send. DiggerActivity observes gameLiveData and calls startGame from its play
 * button, and ItemClickListener calls resetGame after a round.
 */
package com.altarel.money.easy.module.game.digger;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseGameViewModel;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Tag;
import com.altarel.money.easy.model2.Detail;

import java.util.List;

public final class DiggerViewModel extends BaseGameViewModel {
    private final MutableLiveData<Detail.Content.Badges> gameLiveData = new MutableLiveData<>();

    @Override
    public AdPlacements.GameType getCommandType() {
        return AdPlacements.GameType.DIGGER;
    }

    public final MutableLiveData<Detail.Content.Badges> getGameLiveData() {
        return this.gameLiveData;
    }

    @Override
    public void onDataReceived(String topic, LinkedTreeMap<String, Object> data) {
        Intrinsics.checkParameterIsNotNull(topic, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(data, XorStringDecoder.xorDecode(new byte[]{}));
        // Every topic is parsed the same way with no check of which one arrived; fromJson converts
        // the received map into a Badges object.
        Detail.Content.Badges badges = this.fromJson(data, Detail.Content.Badges.class);
        // postValue, so this may run off the main thread; the activity's observer then runs on the
        // main thread.
        this.gameLiveData.postValue(badges);
    }

    public final void startGame() {
        App.Companion companion = App.Companion;
        Envelope envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        // A start request carries no payload, unlike resetGame, which sends a Tag.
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
        return kotlin.collections.CollectionsKt.listOf(new String[]{});
    }
}
