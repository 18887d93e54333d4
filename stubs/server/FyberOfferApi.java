// Stand-in for Fyber's Offer API (a remote feed of the offers a user can complete): answers with the feed it holds,
// which only tests put there; it makes up no offers. failRequests, set only by tests, makes requests fail.
package server;

import java.io.IOException;

public final class FyberOfferApi {

    /** Tests only: every request fails as if the service could not be reached. */
    public static volatile boolean failRequests;
    private static volatile String feed = "{}";

    private FyberOfferApi() {
    }

    /** The offers feed (JSON) for a user. */
    public static String request(String userId) throws IOException {
        if (failRequests) {
            throw new IOException("offer service unreachable");
        }
        // Same feed for every userId; the service answers per user.
        return feed;
    }

    /** The service's feed from now on. */
    public static void setFeed(String json) {
        feed = json;
    }
}
