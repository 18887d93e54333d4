package com.altarel.money.easy.model.dto;

/** The redeem request payload: the gift's id, the e-mail (title) and the phone number (description). */
public class Meta {

    /**
     * These start as 0 and null. Set all three before the redeem request is sent.
     */
    private int id;
    private String title;
    private String description;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
