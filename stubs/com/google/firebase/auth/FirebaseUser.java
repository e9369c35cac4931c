// Stand-in for Firebase Authentication, a sign-in service that isn't rebuilt here: see FirebaseAuth.
package com.google.firebase.auth;

/** The signed-in user. */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
