// Stand-in for Fyber's OfferWallRequester (a remote offer-wall service): a request reports the offer wall available;
// failRequests, set only by tests, makes it report an error instead.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.ads.ofw.OfferWallActivity;

public class OfferWallRequester {

    /** Tests only: every request reports an error. */
    public static boolean failRequests;

    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public void request(Context context) {
        // Answers synchronously here, unlike the real networked request.
        if (failRequests) {
            callback.onRequestError(new RequestError("offer wall unreachable"));
        } else {
            callback.onAdAvailable(new Intent(context, OfferWallActivity.class));
        }
    }
}
