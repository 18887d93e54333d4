// Stand-in for Firebase Auth's FirebaseUser (a remote service, not served): a user known by id and provider only.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {

    private final String uid;
    private final String provider;

    FirebaseUser(String uid, String provider) {
        this.uid = uid;
        this.provider = provider;
    }

    public String getUid() {
        return uid;
    }

    public List<String> getProviders() {
        return Collections.singletonList(provider);
    }

    /**
     * Profile getters always give null in this stub, unlike Firebase's.
     */
    public String getDisplayName() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public String getPhoneNumber() {
        return null;
    }
}
