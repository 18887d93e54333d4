// Stand-in for Firebase Auth (a remote service, not served): a credential with a token signs in a user made from it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.token == null) {
            return new Task<>(null, new IllegalArgumentException("no token"));
        }
        // Uid from the token here; real ones follow the provider's account.
        String uid = UUID.nameUUIDFromBytes((credential.provider + credential.token).getBytes(StandardCharsets.UTF_8)).toString();
        currentUser = new FirebaseUser(uid, credential.provider);
        return new Task<>(new AuthResult(), null);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
