package com.altarel.money.easy.util;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.model.dto.Envelope;

import java.util.List;

/** Reports named ad events to the game server. */
public final class AdFetcher {

    private AdFetcher() {
    }

    public static void reportEvent(String key) {
        Envelope<Object> envelope = new Envelope<>();
        envelope.setType(key);
        App.Companion.send(envelope);
    }

    public static void reportFailure(String key) {
        reportEvent(key);
    }

    /** Sends a list of package names to the game server. */
    public static void sendPackageNames(List<String> names) {
        Envelope<List<String>> envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        envelope.setPayload(names);
        App.Companion.send(envelope);
    }
}
