package com.altarel.money.easy.util;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.model.Catalog;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Profile;
import com.altarel.money.easy.model2.Detail;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import server.FyberOfferApi;

/** Requests to the game server (ad events, user record, data refresh) and the offer list of the offer service. */
public final class AdFetcher {

    /**
     * Static methods only; never instantiated.
     */
    private AdFetcher() {
    }

    public static void reportEvent(String key) {
        Envelope<Object> envelope = new Envelope<>();
        envelope.setType(key);
        App.Companion.send(envelope);
    }

    /**
     * Sends exactly what reportEvent sends: only the key tells a failure apart.
     */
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

    /** Asks the server to send the user's data again. */
    public static void fetchAds() {
        Envelope<Object> envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        App.Companion.send(envelope);
    }

    /** Records the user: the stored referral key and the signed-in user's name, photo, uid, e-mail and phone. */
    public static void sendEventRecord(String key, String name, String photo, String uid, String email, String phone) {
        Envelope<Profile> envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        envelope.setPayload(new Profile(key, name, photo, uid, email, phone));
        App.Companion.send(envelope);
    }

    /** Every parameter defaults to null, which the callers pass in the masked places. */
    public static void sendEventRecord$default(String key, String name, String photo, String uid, String email,
            String phone, int mask, Object marker) {
        sendEventRecord(key, name, photo, uid, email, phone);
    }

    /** Asks the offer service for the user's offers, on the calling thread; either callback runs there. */
    public static void fetchAdList(Function1<? super List<Catalog.Item>, Unit> onLoaded, Function1<? super String, Unit> onFailed) {
        List<Catalog.Item> items;
        try {
            Detail detail = App2.AccountManager.getDetail();
            // Without a detail, a null id is passed to the request.
            Catalog catalog = App2.AccountManager.getGson().fromJson(FyberOfferApi.request(detail != null ? detail.getId() : null), Catalog.class);
            // A null catalog, as Gson returns for an empty body, or a missing item list counts as
            // an empty result, not as a failure.
            items = catalog != null && catalog.getItems() != null ? catalog.getItems() : new ArrayList<Catalog.Item>();
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so onFailed never receives
            // null.
            onFailed.invoke(String.valueOf(e.getMessage()));
            return;
        }
        // Outside the try: an exception thrown by onLoaded reaches the caller and never also
        // triggers onFailed.
        onLoaded.invoke(items);
    }
}
