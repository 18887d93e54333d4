// Stand-in for Fyber's RequestError (a remote offer-wall service).
package com.fyber.requesters;

public class RequestError {

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
