// Stand-in for Facebook Audience Network's AdError (a remote ad service): why a load failed.
package com.facebook.ads;

public final class AdError {
    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
