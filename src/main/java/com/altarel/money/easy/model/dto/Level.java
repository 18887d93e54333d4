package com.altarel.money.easy.model.dto;

/** A request payload with a rank; the coin tree and the claw machine send the coins of a round in it. */
public class Level {

    /**
     * This is 0 unless set. The claw machine puts the coins caught here.
     */
    private int rank;

    public void setRank(int rank) {
        this.rank = rank;
    }
}
