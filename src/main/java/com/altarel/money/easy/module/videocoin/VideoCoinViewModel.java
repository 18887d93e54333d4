package com.altarel.money.easy.module.videocoin;

import android.arch.lifecycle.MutableLiveData;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Location;
import com.altarel.money.easy.model2.IdList;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The video chests: the server's four chest amounts, its messages, and the watch, open and claim commands. */
public final class VideoCoinViewModel extends BaseNetApiViewModel {
    private final MutableLiveData<IdList> chestAmounts = new MutableLiveData<>();
    private final MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    public final MutableLiveData<IdList> getChestAmounts() {
        return this.chestAmounts;
    }

    public final MutableLiveData<String> getMessageLiveData() {
        return this.messageLiveData;
    }

    @Override
    public List<String> getTopics() {
        // One topic only: every data payload arriving on it is read as the chest amounts.
        return CollectionsKt.listOf(XorStringDecoder.xorDecode(new byte[]{}));
    }

    @Override
    public void onDataReceived(String topic, LinkedTreeMap<String, Object> data) {
        // postValue, not setValue: payloads can arrive off the main thread, where setValue throws.
        // Only the latest value posted before the main thread runs is delivered.
        this.chestAmounts.postValue(this.fromJson(data, IdList.class));
    }

    @Override
    public void onTextReceived(String topic, String text) {
        // The base handling runs first; the text is then published unchanged, whatever the topic.
        super.onTextReceived(topic, text);
        this.messageLiveData.postValue(text);
    }

    // a video is about to be watched
    public final void submitWatchVideoTask() {
        this.submit(XorStringDecoder.xorDecode(new byte[]{}));
    }

    // the video was watched: the server answers with the four chest amounts
    public final void submitShareTask() {
        this.submit(XorStringDecoder.xorDecode(new byte[]{}));
    }

    // the opened chest is claimed
    public final void submitDailyTask() {
        this.submit(XorStringDecoder.xorDecode(new byte[]{}));
    }

    /**
     * All three commands share one envelope type. The task name travels in the Location payload's
     * city field, so that field alone tells the server which command it is.
     */
    private void submit(String task) {
        App.Companion app = App.instance;
        Envelope<Location> envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        Location location = new Location();
        location.setCity(task);
        envelope.setPayload(location);
        app.send(envelope);
    }
}
