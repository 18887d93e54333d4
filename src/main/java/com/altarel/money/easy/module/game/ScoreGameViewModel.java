package com.altarel.money.easy.module.game;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseGameViewModel;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Tally;

import java.util.List;

/** A game whose only request is its score (like FrogJumpViewModel); subclasses name their game type. */
public abstract class ScoreGameViewModel extends BaseGameViewModel {

    @Override
    public List<String> getTopics() {
        // No topics are listed, and onDataReceived below is empty, so a reply to the score request
        // is not handled here.
        return kotlin.collections.CollectionsKt.listOf(new String[]{});
    }

    /**
     * Every subclass sends the same request type. Only the score varies; getCommandType is not
     * used here.
     */
    public final void requestGameRecord(int i) {
        App.RequestSender requestSender = App.instance;
        Envelope envelope = new Envelope();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Tally tally = new Tally();
        tally.setTotal(i);
        envelope.setPayload(tally);
        requestSender.send(envelope);
    }

    @Override
    public void onDataReceived(String type, LinkedTreeMap<String, Object> data) {
    }
}
