package com.altarel.money.easy.model.dto;

/** A request payload with one text; Home sends the saved code in it. */
public class Note {

    /**
     * This is null unless setContent runs before sending.
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
