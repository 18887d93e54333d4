// Stand-in for the Fyber SDK (a remote offer-wall service): starting it only keeps the app's and user's ids.
package com.fyber;

import android.app.Activity;

public final class Fyber {

    private final String appId;
    private String userId;
    private String securityToken;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    /**
     * Does nothing here, unlike the real SDK.
     */
    public void start() {
    }
}
