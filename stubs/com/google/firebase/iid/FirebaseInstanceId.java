// Stand-in for Firebase's FirebaseInstanceId (remote, not served): this install's push token, made once.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here; Firebase's getToken gives null until a token exists.
     */
    public String getToken() {
        return token;
    }
}
