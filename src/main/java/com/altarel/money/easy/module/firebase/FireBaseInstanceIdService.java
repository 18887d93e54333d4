/*
 * Reacts to Firebase issuing a new instance ID token: onTokenRefresh reads the current token,
 * saves it in app preferences, then hands it to sendTokenToServer.
 */
package com.altarel.money.easy.module.firebase;

import com.XorStringDecoder;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.altarel.money.easy.util.PrefsUtils;

public final class FireBaseInstanceIdService extends FirebaseInstanceIdService {

    private final void sendTokenToServer(String refreshedToken) {
    }

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token is saved before it is forwarded, so the stored value always matches the token
        // just read.
        PrefsUtils.putValue(this, XorStringDecoder.xorDecode(new byte[]{}), refreshedToken);
        sendTokenToServer(refreshedToken);
    }
}
