// Stand-in for the Firebase Realtime Database client, which no registry here serves: see Query.
package com.google.firebase.database;

/** A failed read. The in-memory database never fails one, so none is ever made. */
public class DatabaseError {

    public RuntimeException toException() {
        return new RuntimeException("The database refused the read.");
    }
}
