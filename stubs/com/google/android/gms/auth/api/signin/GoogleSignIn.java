// Stand-in for Google Sign-In (a remote service, not served): the sign-in succeeds with an account made from the request.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class GoogleSignIn {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    /** The status code of a sign-in the user left. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account from the sign-in screen's result; a sign-in left without a result fails. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        // A random id token here; real ones are signed by Google.
        String idToken = data.getStringExtra(EXTRA_SERVER_CLIENT_ID) != null ? UUID.randomUUID().toString() : null;
        return new Task<>(new GoogleSignInAccount(idToken), null);
    }
}
