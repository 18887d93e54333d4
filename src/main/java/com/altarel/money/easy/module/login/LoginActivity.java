package com.altarel.money.easy.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import b.a.h;
import b.c_2;
import b.d_2;

import com.XorStringDecoder;
import com.facebook.i;
import com.facebook.login.m;
import com.facebook.login.o;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.c.g;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.b_2;
import com.google.firebase.auth.f;
import com.google.firebase.auth.u;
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

    private final c_2 callbackManager$delegate = d_2.a((b.c.a.a_2) CallbackManagerFactory.INSTANCE);
    // 0 = Google sign-in, 1 = Facebook sign-in
    private int loginType;
    private HashMap viewCache28;

    private final com.facebook.e_2 getCallbackManager() {
        c_2 lazyManager = this.callbackManager$delegate;
        return (com.facebook.e_2) lazyManager.a();
    }

    private final void loginWithGoogle() {
        GoogleSignInOptions options = new GoogleSignInOptions.a_2(GoogleSignInOptions.f).b()
                .a(XorStringDecoder.decode(new byte[]{})).d();
        com.google.android.gms.auth.api.signin.d_2 client =
                com.google.android.gms.auth.api.signin.a_2.a((Activity) this, options);
        startActivityForResult(client.a(), 10);
    }

    private final void loginWithFacebook() {
        m loginManager = m.a();
        com.facebook.e_2 callbackManager2 = getCallbackManager();
        loginManager.a(callbackManager2, new com.facebook.g<o>() {
            @Override
            public void a() {
                AppUtils.showToastMessage(LoginActivity.this, XorStringDecoder.decode(new byte[]{}));
                LoginActivity.this.hideProgressLayer();
            }

            @Override
            public void a(i error) {
                AppUtils.showToastMessage(LoginActivity.this,
                        XorStringDecoder.decode(new byte[]{}) + (error != null ? error.getMessage() : null));
                LoginActivity.this.hideProgressLayer();
            }

            @Override
            public void a(o result) {
                com.facebook.a_2 token = result != null ? result.a() : null;
                LoginActivity.this.hideProgressLayer();
                handleFacebookToken(token);
            }
        });
        m.a().a((Activity) this, (Collection) h.c(new String[]{}));
    }

    private final void handleFacebookToken(com.facebook.a_2 token) {
        if (token != null) {
            b_2 credential = f.a(token.d());
            signInWithFirebase(credential);
        }
    }

    private final void handleGoogleSignInResult(g<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount googleSignInAccount = task.a(com.google.android.gms.common.api.b_2.class);
            b_2 credential = u.a(googleSignInAccount.b(), null);
            signInWithFirebase(credential);
        } catch (com.google.android.gms.common.api.b_2 e2) {
            AppUtils.showToastMessage((Context) this, XorStringDecoder.decode(new byte[]{}) + e2.a());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ClickScaleImageView) findCachedView(R.id.loginByGoogle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                loginType = 0;
                LoginActivity.this.showProgressLayer();
                loginWithGoogle();
            }
        });
        ((ClickScaleImageView) findCachedView(R.id.loginByFaceBook)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                loginType = 1;
                LoginActivity.this.showProgressLayer();
                loginWithFacebook();
            }
        });
        ((FontTextView) findCachedView(R.id.tkTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppUtils.openWebPage(LoginActivity.this, XorStringDecoder.decode(new byte[]{}));
            }
        });
        ((FontTextView) findCachedView(R.id.yszcTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppUtils.openWebPage(LoginActivity.this, XorStringDecoder.decode(new byte[]{}));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((ClickScaleImageView) findCachedView(R.id.clickFinishView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity.this.closePage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideProgressLayer();
        if (requestCode == 10) {
            g<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a_2.a(data);
            handleGoogleSignInResult(task);
            return;
        }
        getCallbackManager().a(requestCode, resultCode, data);
    }

    private final void signInWithFirebase(b_2 credential) {
        BaseActivity.showLoading$default(this, XorStringDecoder.decode(new byte[]{}), false, 2, null);
        FirebaseAuth.getInstance().a(credential).a((Activity) this,
                new com.google.android.gms.c.c_2<com.google.firebase.auth.c_2>() {
            @Override
            public final void a(g<com.google.firebase.auth.c_2> task) {
                if (task.b()) {
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    com.google.firebase.auth.p user = auth.a();
                    Companion.buildUserInfo(user, (Activity) LoginActivity.this);
                    AppUtils.showToastMessage(LoginActivity.this, XorStringDecoder.decode(new byte[]{}));
                    App.Companion app;
                    Envelope envelope;
                    Credentials credentials;
                    if (loginType == 0) {
                        app = App.Companion;
                        envelope = new Envelope<>();
                        envelope.setType(XorStringDecoder.decode(new byte[]{}));
                        credentials = new Credentials();
                        credentials.setGoogleUid(user != null ? user.a() : null);
                    } else {
                        app = App.Companion;
                        envelope = new Envelope<>();
                        envelope.setType(XorStringDecoder.decode(new byte[]{}));
                        credentials = new Credentials();
                        credentials.setFacebookUid(user != null ? user.a() : null);
                    }
                    envelope.setData(credentials);
                    app.sendEvent(envelope);
                } else {
                    Toast.makeText((Context) LoginActivity.this,
                            (CharSequence) XorStringDecoder.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
                    LoginActivity.Companion.buildUserInfo$default(LoginActivity.Companion, null, null, 2, null);
                }
            }
        });
    }

    @Override
    public View findCachedView(int i2) {
        if (this.viewCache28 == null) {
            this.viewCache28 = new HashMap();
        }
        View view = (View) this.viewCache28.get(Integer.valueOf(i2));
        if (view == null) {
            View findViewById = findViewById(i2);
            this.viewCache28.put(Integer.valueOf(i2), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Contact buildUserInfo(com.google.firebase.auth.p user, Activity activity) {
            Contact contact;
            if (user == null) {
                if (activity != null) {
                    AppUtils.showToastMessage((Context) activity, XorStringDecoder.decode(new byte[]{}));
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
            contact.setCity(user.g());
            contact.setAddress(user.i());
            Uri photoUri = user.h();
            contact.setPhone(photoUri != null ? photoUri.toString() : null);
            contact.setEmail(user.j());
            contact.setZip(user.a());
            List<String> providers = user.c();
            contact.setCountry(providers != null ? providers.get(0) : null);
            String city = contact.getCity();
            String address = contact.getAddress();
            AdFetcher.sendEventRecord$default(null, city, null, null, contact.getEmail(), address, 13, null);
            return contact;
        }

        public static Contact buildUserInfo$default(Companion companion, com.google.firebase.auth.p user,
                Activity activity, int mask, Object unused) {
            if ((mask & 2) != 0) {
                activity = null;
            }
            return companion.buildUserInfo(user, activity);
        }
    }
}
