package com.altarel.money.easy.model.dto;

/** A request payload with a total; the games send it with the coins a round won. */
public class Tally {

    /**
     * This is 0 unless set. A round that wins nothing sends 0 too.
     */
    private int total;

    public void setTotal(int total) {
        this.total = total;
    }
}
