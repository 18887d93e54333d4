package com.altarel.money.easy.model.dto;

/** The login request payload: the signed-in user's uid under its provider. */
public class Credentials {

    private String googleUid;
    private String facebookUid;

    /**
     * Both uids can be set; nothing here makes them exclusive.
     */
    public void setGoogleUid(String googleUid) {
        this.googleUid = googleUid;
    }

    public void setFacebookUid(String facebookUid) {
        this.facebookUid = facebookUid;
    }
}
