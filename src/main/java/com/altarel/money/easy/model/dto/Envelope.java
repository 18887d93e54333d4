package com.altarel.money.easy.model.dto;

/** One message to or from the game server: its type (the topic) and its payload. */
public class Envelope<T> {

    private String type;
    /**
     * payload may stay null. sendStartSignal sends an envelope that carries only a type.
     */
    private T payload;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
}
