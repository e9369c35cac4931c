// Stand-in for the Firebase Realtime Database client, which no registry here serves: see Query.
package com.google.firebase.database;

/** The one in-memory database of this process. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
