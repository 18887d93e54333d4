// Stand-in for Facebook Account Kit's LoginType (a remote service).
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL, PHONE
}
