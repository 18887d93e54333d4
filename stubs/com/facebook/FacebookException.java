// Stand-in for Facebook Login's FacebookException (a remote service).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
