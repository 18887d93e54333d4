package com.altarel.money.easy.model.dto;

/** A request payload with a code and a flag; the lucky spin sends it to ask for a spin. */
public class Status {

    /**
     * These stay 0 and false until their setters run.
     */
    private int code;
    private boolean active;

    public void setCode(int code) {
        this.code = code;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
