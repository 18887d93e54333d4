// Stand-in for Facebook Account Kit's AccessToken (a remote service).
package com.facebook.accountkit;

public class AccessToken {

    private final String accountId;

    AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
