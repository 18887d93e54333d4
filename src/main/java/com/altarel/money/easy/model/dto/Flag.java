package com.altarel.money.easy.model.dto;

/** A request payload with one switch; the daily check-in sends it. */
public class Flag {

    /**
     * This is false if setEnabled is never called before sending.
     */
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
