/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in service
 * that isn't rebuilt here. Sign-in succeeds for an address of the form a@b.c with a password of
 * six characters or more, and an address always gets the same uid; anything else fails. A reset
 * succeeds for such an address and fails otherwise; no mail is sent.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String ADDRESS = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!email.matches(ADDRESS) || password.length() < 6) {
            return Tasks.forException(new IllegalArgumentException("The email address or the password is wrong."));
        }
        currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(email.toLowerCase().getBytes()).toString().replace("-", ""));
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!email.matches(ADDRESS)) {
            return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        }
        return Tasks.forResult(null);
    }
}
