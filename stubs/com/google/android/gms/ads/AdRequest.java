// Stand-in for Google Mobile Ads' AdRequest (a remote ad service): an empty request.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
