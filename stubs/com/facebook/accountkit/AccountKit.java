// Stand-in for Facebook Account Kit (a remote SMS sign-in service, shut down in 2020): ready at once; the current account is the one AccountKitActivity signed in.
package com.facebook.accountkit;

import android.content.Context;

public final class AccountKit {

    public interface InitializeCallback {
        void onInitialized();
    }

    static Account currentAccount;

    private AccountKit() {
    }

    public static void initialize(Context context, InitializeCallback callback) {
        callback.onInitialized();
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        // Answers at once, inside the call, where the service answered later over the network.
        if (currentAccount != null) {
            callback.onSuccess(currentAccount);
        } else {
            callback.onError(new AccountKitError());
        }
    }

    /** Signs an account in; AccountKitActivity calls it when its phone check passes. */
    public static AccountKitLoginResult logIn(Account account) {
        currentAccount = account;
        return new AccountKitLoginResult(new AccessToken(account.getId()));
    }
}
