package com.altarel.money.easy.model.dto;

/** Who asks for the session: device id, push token, payload and the APK signature hash. */
public class Token {

    /** A session request is valid for this long after it is made. */
    private static final long VALID_MILLIS = 60_000L;

    private final String androidId;
    private final String userToken;
    private final String payload;
    private final String signatureHash;
    /**
     * The time is stamped when the Token is built, not when it is sent. Build it just before the
     * request, or less of the window is left.
     */
    private final long createdAt = System.currentTimeMillis();

    public Token(String androidId, String userToken, String payload, String signatureHash) {
        this.androidId = androidId;
        this.userToken = userToken;
        this.payload = payload;
        this.signatureHash = signatureHash;
    }

    public String getExpiresAt() {
        // Epoch milliseconds as text: created at 1,000 ms, this gives "61000".
        return String.valueOf(createdAt + VALID_MILLIS);
    }
}
