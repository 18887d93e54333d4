// Stand-in for Facebook Account Kit's AccountKitError (a remote service).
package com.facebook.accountkit;

public class AccountKitError {
}
