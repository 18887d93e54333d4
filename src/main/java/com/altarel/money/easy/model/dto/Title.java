package com.altarel.money.easy.model.dto;

/** The gift-card request payload: the country code. */
public class Title {

    /**
     * Despite its name, this holds the country code. It is null unless set.
     */
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
