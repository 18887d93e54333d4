package com.altarel.money.easy.module.game.rotationcard;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseGameViewModel;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Tally;

import java.util.List;

public final class RotationCardViewModel extends BaseGameViewModel {
    @Override
    public AdPlacements.GameType getCommandType() {
        return AdPlacements.GameType.ROTATION_CARD;
    }

    @Override
    public List<String> getTopics() {
        return kotlin.collections.CollectionsKt.listOf(new String[]{});
    }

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
