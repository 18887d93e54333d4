package com.altarel.money.easy.model.dto;

/** A request payload naming a tag; the digger and the lucky spin send it to claim a round's prize. */
public class Tag {

    /**
     * This is null unless setName runs. The claim request puts the tag here.
     */
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
