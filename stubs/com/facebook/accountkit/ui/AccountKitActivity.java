// Stand-in for Facebook Account Kit's sign-in screen (a remote SMS check): it has no number entry, so it signs in
// a fixed fictional number (+1 555 0100) and answers OK with the login result.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;

import java.util.UUID;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        CODE, TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The configuration extra is never read; each launch signs in a new random account id.
        Account account = new Account(UUID.randomUUID().toString(), new PhoneNumber("1", "5550100"));
        setResult(RESULT_OK, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, AccountKit.logIn(account)));
        finish();
    }
}
