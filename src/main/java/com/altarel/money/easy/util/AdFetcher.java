package com.altarel.money.easy.util;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.model.dto.Envelope;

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

    /** Asks the game server for the user's data again (when a countdown ends). */
    public static void fetchAds() {
        reportEvent(XorStringDecoder.xorDecode(new byte[]{}));
    }
}
