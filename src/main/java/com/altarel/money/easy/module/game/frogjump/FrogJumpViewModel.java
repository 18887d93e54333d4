/*
 * Builds outgoing messages for the frog-jump game and sends them through App.instance. Each
 * message is an Envelope that holds a type tag and a payload. A settings request carries a Version
 * with major 4, a game record carries a Tally with the given total, and a coin-info request
 * carries a Location. Incoming data is routed by type string in onDataReceived. getTopics returns
 * an empty list.
 */
package com.altarel.money.easy.module.game.frogjump;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;
import com.altarel.money.easy.App;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Location;
import com.altarel.money.easy.model.dto.Tally;
import com.altarel.money.easy.model.dto.Version;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;

import java.util.List;

public final class FrogJumpViewModel extends BaseNetApiViewModel {
    @Override
    public List<String> getTopics() {
        return kotlin.collections.CollectionsKt.listOf(new String[]{});
    }


    /**
     * The major number is fixed at 4; the name comes from the decoder, as the type tag does.
     */
    public final void requestSettings() {
        App.RequestSender requestSender = App.instance;
        Envelope envelope = new Envelope();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Version version = new Version();
        version.setMajor(4);
        version.setName(XorStringDecoder.xorDecode(new byte[]{}));
        envelope.setPayload(version);
        requestSender.send(envelope);
    }

    /**
     * The argument becomes the Tally total, which is the only field set on that payload.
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


    public final void requestCoinInfo() {
        App.RequestSender requestSender = App.instance;
        Envelope envelope = new Envelope();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Location location = new Location();
        location.setCity(XorStringDecoder.xorDecode(new byte[]{}));
        envelope.setPayload(location);
        requestSender.send(envelope);
    }


    @Override
    public void onDataReceived(String type, LinkedTreeMap<String, Object> data) {
        // Narrows by hash first, then confirms with equals, since different strings can share a
        // hash; types that match neither case do nothing.
        switch (type.hashCode()) {
            case -1025808918:
                if (type.equals(XorStringDecoder.xorDecode(new byte[]{}))) {

                    return;
                }
                break;
            case 2005898906:
                if (type.equals(XorStringDecoder.xorDecode(new byte[]{}))) {

                    return;
                }
                break;
        }
    }
}
