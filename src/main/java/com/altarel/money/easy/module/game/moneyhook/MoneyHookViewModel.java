package com.altarel.money.easy.module.game.moneyhook;

import android.arch.lifecycle.MutableLiveData;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Level;
import com.altarel.money.easy.model.dto.Location;
import com.altarel.money.easy.model.dto.Version;
import com.altarel.money.easy.model2.CountResponse;
import com.altarel.money.easy.model2.Timing;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Arrays;
import java.util.List;

/** The claw machine's server side: a round's start (its Timing), its end (the coins counted), more plays; texts become toasts. */
public final class MoneyHookViewModel extends BaseNetApiViewModel {
    /**
     * The topics are decoded once per instance. onDataReceived compares against these exact
     * strings.
     */
    private final String timingTopic = XorStringDecoder.xorDecode(new byte[]{});
    private final String countTopic = XorStringDecoder.xorDecode(new byte[]{});
    private final MutableLiveData<Timing> hookResult = new MutableLiveData<>();
    private final MutableLiveData<CountResponse> hookInfo = new MutableLiveData<>();
    private final MutableLiveData<String> toastMessage = new MutableLiveData<>();

    public final MutableLiveData<Timing> getHookResult() {
        return hookResult;
    }

    public final MutableLiveData<CountResponse> getHookInfo() {
        return hookInfo;
    }

    public final MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    @Override
    public List<String> getTopics() {
        // Only these two topics are listed. Anything else falls through both branches below.
        return Arrays.asList(timingTopic, countTopic);
    }

    @Override
    public void onDataReceived(String topic, LinkedTreeMap<String, Object> data) {
        if (topic.equals(timingTopic)) {
            // postValue lets data arrive off the main thread. If several values are posted before
            // delivery, only the latest is kept.
            hookResult.postValue(fromJson(data, Timing.class));
        } else if (topic.equals(countTopic)) {
            hookInfo.postValue(fromJson(data, CountResponse.class));
        }
    }

    @Override
    public void onTextReceived(String topic, String text) {
        // The base handling runs first. Then every text becomes a toast, whatever its topic.
        super.onTextReceived(topic, text);
        toastMessage.postValue(text);
    }

    /** After a rewarded video: the plays are refreshed. */
    public final void sendFlushCommand() {
        Envelope<Location> envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Location location = new Location();
        location.setCity(XorStringDecoder.xorDecode(new byte[]{}));
        envelope.setPayload(location);
        App.Companion.send(envelope);
    }

    /** The "more plays" dialog was confirmed: add a play. */
    public final void sendTypeFourCommand() {
        Envelope<Version> envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Version version = new Version();
        version.setMajor(4);
        // The game's name goes with the number, so the request names which game gets the play.
        version.setName(AdPlacements.GameType.MONEY_HOOK.getName());
        envelope.setPayload(version);
        App.Companion.send(envelope);
    }

    /** Starts a round; the server answers with its Timing. */
    public final void sendStartSignal() {
        // This is sent without a payload, so only the type goes out.
        Envelope<Object> envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        App.Companion.send(envelope);
    }

    /** Ends a round with the coins caught; the server answers with the count it awards. */
    public final void sendHookRequest(int coinsCaught) {
        Envelope<Level> envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Level level = new Level();
        // The coins caught travel in Level.rank, not in a Tally as the score games use.
        level.setRank(coinsCaught);
        envelope.setPayload(level);
        App.Companion.send(envelope);
    }
}
