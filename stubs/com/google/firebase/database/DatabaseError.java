// Stand-in for the Firebase Realtime Database client, which no registry here serves: see Query.
package com.google.firebase.database;

/** A failed read. The in-memory database never fails one, so none is ever made. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
