// Stand-in for Firebase Authentication, a sign-in service that isn't rebuilt here: see FirebaseAuth.
package com.google.firebase.auth;

/** The outcome of a sign-in; the app reads nothing from it. */
public interface AuthResult {
}
