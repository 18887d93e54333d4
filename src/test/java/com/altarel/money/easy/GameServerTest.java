/*
 * Checks the app's message path to and from the in-process GameServer. It covers envelopes sent
 * through App.Companion, JSON frames dispatched to subscribers by their type field, and raw frames
 * delivered over a connection. The listener records each call as a string, so the tests assert the
 * exact order and content of deliveries. tearDown disconnects the server so that a connection does
 * not carry over into the next test.
 */
package com.altarel.money.easy;

import com.altarel.money.easy.baselib.event.NetEventListener;
import com.altarel.money.easy.model.dto.Envelope;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameServerTest {

    private final List<String> events = new ArrayList<>();

    private final NetEventListener listener = new NetEventListener() {
        @Override
        public void onDataReceived(String topic, LinkedTreeMap<String, Object> data) {
            // Gson reads JSON numbers in an untyped map as Double, so a payload of 5 is recorded
            // as "5.0".
            events.add("data " + topic + " " + data.get("coins"));
        }

        @Override
        public void onTextReceived(String topic, String text) {
            events.add("text " + topic + " " + text);
        }
    };

    @After
    public void tearDown() {
        GameServer.disconnect();
    }

    @Test
    public void sendStopsAtTheHiddenCipherSettings() {
        Envelope<String> envelope = new Envelope<>();
        envelope.setType("coin");
        envelope.setPayload("hello");
        // The send fails both before and after connecting, and the server records nothing.
        assertFalse(App.Companion.send(envelope));

        GameServer.connect(App.Companion);
        assertFalse(App.Companion.send(envelope));
        assertTrue(GameServer.getReceived().isEmpty());
    }

    @Test
    public void envelopesReachTheSubscribersOfTheirTopic() {
        App.Companion.subscribe("coin", listener);
        // Subscribing the same listener twice still gives one delivery per frame, as the expected
        // list of two entries shows.
        App.Companion.subscribe("coin", listener);
        // An object payload goes to onDataReceived and a string payload goes to onTextReceived.
        // The frame with type "other" reaches no subscriber of "coin".
        App.Companion.dispatch("{\"type\":\"coin\",\"payload\":{\"coins\":5}}");
        App.Companion.dispatch("{\"type\":\"coin\",\"payload\":\"well done\"}");
        App.Companion.dispatch("{\"type\":\"other\",\"payload\":\"not for us\"}");
        assertEquals(List.of("data coin 5.0", "text coin well done"), events);

        App.Companion.unsubscribe("coin", listener);
        App.Companion.dispatch("{\"type\":\"coin\",\"payload\":\"gone\"}");
        // After unsubscribing, the count stays at the two earlier events.
        assertEquals(2, events.size());
    }

    @Test
    public void aFrameThatCannotBeUnwrappedIsDropped() {
        App.Companion.subscribe("coin", listener);
        GameServer.connect(App.Companion);
        // This frame cannot be unwrapped; it is dropped without throwing and without reaching the
        // listener.
        GameServer.deliver(new byte[]{1, 'x', 0, 0, 0, 0});
        assertTrue(events.isEmpty());
        App.Companion.unsubscribe("coin", listener);
    }
}
