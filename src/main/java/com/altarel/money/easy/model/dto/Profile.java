package com.altarel.money.easy.model.dto;

/** The user record payload: the stored referral key, and the signed-in user's name, photo, uid, e-mail and phone. */
public class Profile {

    private final String key;
    private final String name;
    private final String photo;
    private final String uid;
    private final String email;
    private final String phone;

    /**
     * Five String parameters run in a row. Only argument order tells the key from the uid, or the
     * e-mail from the phone.
     */
    public Profile(String key, String name, String photo, String uid, String email, String phone) {
        this.key = key;
        this.name = name;
        this.photo = photo;
        this.uid = uid;
        this.email = email;
        this.phone = phone;
    }
}
