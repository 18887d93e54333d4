/*
 * Signs a user in with Google or Facebook and turns the provider token into a Firebase credential.
 * On success, the user's uid is sent in an envelope through the app. Each of the two buttons sets
 * loginType and shows a progress layer before it starts its provider. Google returns through
 * onActivityResult with request code 10, and any other result goes to the lazily created Facebook
 * callback manager. Both paths meet in signInWithFirebase, whose completion listener reads
 * loginType to choose which uid field to fill. The companion builds a Contact from the Firebase
 * user, records it as an event, and finishes the activity with an OK result.
 */
package com.altarel.money.easy.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.XorStringDecoder;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model.Contact;
import com.altarel.money.easy.model.dto.Credentials;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.util.AdFetcher;
import com.altarel.money.easy.util.AppUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class LoginActivity extends BaseActivity<LoginViewModel> {

    public static final Companion Companion = new Companion();

    /**
     * The manager is created on the first getCallbackManager call and reused afterwards. This
     * keeps the callback registered in loginWithFacebook and the one fed by onActivityResult on
     * the same object.
     */
    private final Lazy callbackManager$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) CallbackManagerFactory.INSTANCE);
    // 0 = Google sign-in, 1 = Facebook sign-in
    private int loginType;
    /**
     * Created on first use by findCachedView and maps a view id to its view.
     */
    private HashMap viewsById;

    private final CallbackManager getCallbackManager() {
        Lazy lazyManager = this.callbackManager$delegate;
        return (CallbackManager) lazyManager.getValue();
    }

    /**
     * Builds options that request the email and an ID token for the given client id, then launches
     * the Google sign-in intent with request code 10, which onActivityResult checks to tell this
     * result from Facebook's.
     */
    private final void loginWithGoogle() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken(XorStringDecoder.xorDecode(new byte[]{})).build();
        GoogleSignInClient client =
                GoogleSignIn.getClient((Activity) this, options);
        startActivityForResult(client.getSignInIntent(), 10);
    }

    private final void loginWithFacebook() {
        LoginManager loginManager = LoginManager.getInstance();
        CallbackManager callbackManager = getCallbackManager();
        // A new callback is registered on every Facebook button press, and each of its three
        // outcomes hides the progress layer that the click handler showed.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                AppUtils.showToastMessage(LoginActivity.this, XorStringDecoder.xorDecode(new byte[]{}));
                LoginActivity.this.hideProgressLayer();
            }

            @Override
            public void onError(FacebookException error) {
                AppUtils.showToastMessage(LoginActivity.this,
                        XorStringDecoder.xorDecode(new byte[]{}) + (error != null ? error.getMessage() : null));
                LoginActivity.this.hideProgressLayer();
            }

            @Override
            public void onSuccess(LoginResult result) {
                // The token is null when the result is null, in which case handleFacebookToken
                // does nothing and no Firebase sign-in starts.
                AccessToken token = result != null ? result.getAccessToken() : null;
                LoginActivity.this.hideProgressLayer();
                handleFacebookToken(token);
            }
        });
        // Starts Facebook login with the listed read permissions; the outcome arrives through
        // onActivityResult, which forwards it to the callback manager.
        LoginManager.getInstance().logInWithReadPermissions((Activity) this, (Collection) CollectionsKt.listOf(new String[]{}));
    }

    /**
     * Only a non-null token yields a credential, so a null token ends the flow quietly after the
     * progress layer is already hidden.
     */
    private final void handleFacebookToken(AccessToken token) {
        if (token != null) {
            AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
            signInWithFirebase(credential);
        }
    }

    /**
     * getResult throws ApiException when Google sign-in fails or is cancelled; its status code is
     * appended to the toast text and no Firebase sign-in follows.
     */
    private final void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);
            AuthCredential credential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);
            signInWithFirebase(credential);
        } catch (ApiException signInError) {
            AppUtils.showToastMessage((Context) this, XorStringDecoder.xorDecode(new byte[]{}) + signInError.getStatusCode());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Left empty because all listeners are wired in onCreate and onStart.
     */
    @Override
    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ClickScaleImageView) findCachedView(R.id.loginByGoogle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This must be set before sign-in starts, because the Firebase listener later
                // reads 0 to choose the Google uid field.
                loginType = 0;
                LoginActivity.this.showProgressLayer();
                loginWithGoogle();
            }
        });
        ((ClickScaleImageView) findCachedView(R.id.loginByFaceBook)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Any value other than 0 makes signInWithFirebase fill the Facebook uid field.
                loginType = 1;
                LoginActivity.this.showProgressLayer();
                loginWithFacebook();
            }
        });
        ((FontTextView) findCachedView(R.id.tkTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens a fixed link through AppUtils; the next text view does the same with its
                // own link.
                AppUtils.openLink(LoginActivity.this, XorStringDecoder.xorDecode(new byte[]{}));
            }
        });
        ((FontTextView) findCachedView(R.id.yszcTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppUtils.openLink(LoginActivity.this, XorStringDecoder.xorDecode(new byte[]{}));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((ClickScaleImageView) findCachedView(R.id.clickFinishView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Bound in onStart, so the close button is set again each time the activity
                // becomes visible.
                LoginActivity.this.exitPage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress layer is hidden for every result, before the request code decides which
        // provider handles it.
        hideProgressLayer();
        // Code 10 is the one loginWithGoogle uses; any other code is treated as a Facebook result
        // and passed to the shared callback manager.
        if (requestCode == 10) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
            return;
        }
        getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a loading indicator, then exchanges the provider credential for a Firebase session;
     * the listener is tied to this activity, so Firebase drops it if the activity stops first.
     */
    private final void signInWithFirebase(AuthCredential credential) {
        BaseActivity.showLoading$default(this, XorStringDecoder.xorDecode(new byte[]{}), false, 2, null);
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener((Activity) this,
                new OnCompleteListener<AuthResult>() {
            @Override
            public final void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    FirebaseUser user = auth.getCurrentUser();
                    // On success buildUserInfo sets the OK result and finishes the activity before
                    // the envelope below is built and sent.
                    Companion.buildUserInfo(user, (Activity) LoginActivity.this);
                    AppUtils.showToastMessage(LoginActivity.this, XorStringDecoder.xorDecode(new byte[]{}));
                    App.Companion app;
                    Envelope envelope;
                    Credentials credentials;
                    // With loginType 0 the Firebase uid is stored as the Google uid, and any other
                    // value stores it as the Facebook uid; each branch sets its own fixed type
                    // string before the shared send.
                    if (loginType == 0) {
                        app = App.Companion;
                        envelope = new Envelope<>();
                        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
                        credentials = new Credentials();
                        credentials.setGoogleUid(user != null ? user.getUid() : null);
                    } else {
                        app = App.Companion;
                        envelope = new Envelope<>();
                        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
                        credentials = new Credentials();
                        credentials.setFacebookUid(user != null ? user.getUid() : null);
                    }
                    envelope.setPayload(credentials);
                    app.send(envelope);
                } else {
                    Toast.makeText((Context) LoginActivity.this,
                            (CharSequence) XorStringDecoder.xorDecode(new byte[]{}), Toast.LENGTH_SHORT).show();
                    // On failure buildUserInfo gets a null user and a null activity, so it shows
                    // no message, leaves the activity open and returns null.
                    LoginActivity.Companion.buildUserInfo$default(LoginActivity.Companion, null, null, 2, null);
                }
            }
        });
    }

    /**
     * A view found once is served from the map afterwards. A lookup that returns null is stored as
     * null and read back as null, so that id is looked up again on the next call.
     */
    @Override
    public View findCachedView(int viewIdToFind) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }
        View view = (View) this.viewsById.get(Integer.valueOf(viewIdToFind));
        if (view == null) {
            View findViewById = findViewById(viewIdToFind);
            this.viewsById.put(Integer.valueOf(viewIdToFind), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null user gives null, with a toast only when an activity is passed. Otherwise the
         * activity is finished with an OK result, and the Contact fields are filled as they stand:
         * display name into city, phone number into address, photo URL into phone, uid into zip,
         * and the first provider into country.
         */
        public final Contact buildUserInfo(FirebaseUser user, Activity activity) {
            Contact contact;
            if (user == null) {
                if (activity != null) {
                    AppUtils.showToastMessage((Context) activity, XorStringDecoder.xorDecode(new byte[]{}));
                }
                return null;
            }
            if (activity != null) {
                activity.setResult(-1);
            }
            if (activity != null) {
                activity.finish();
            }
            contact = new Contact();
            contact.setCity(user.getDisplayName());
            contact.setAddress(user.getPhoneNumber());
            Uri photoUri = user.getPhotoUrl();
            contact.setPhone(photoUri != null ? photoUri.toString() : null);
            contact.setEmail(user.getEmail());
            contact.setZip(user.getUid());
            List<String> providers = user.getProviders();
            contact.setCountry(providers != null ? providers.get(0) : null);
            String city = contact.getCity();
            String address = contact.getAddress();
            // Records the name, email and phone number as an event; mask 13 sets bits 1, 4 and 8,
            // matching the first, third and fourth arguments passed as null.
            AdFetcher.sendEventRecord$default(null, city, null, null, contact.getEmail(), address, 13, null);
            return contact;
        }

        public static Contact buildUserInfo$default(Companion companion, FirebaseUser user,
                Activity activity, int mask, Object unused) {
            // Bit 2 marks the activity argument as omitted, so it becomes null; the failure path
            // passes mask 2 and so calls buildUserInfo(user, null).
            if ((mask & 2) != 0) {
                activity = null;
            }
            return companion.buildUserInfo(user, activity);
        }
    }
}
