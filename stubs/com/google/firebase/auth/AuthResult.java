// Stand-in for Firebase Auth's AuthResult (a remote service, not served).
package com.google.firebase.auth;

public class AuthResult {
}
