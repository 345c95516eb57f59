// Stand-in for Firebase App Indexing (com.google.firebase.appindexing, a Google service, not here): takes the calls
// and indexes nothing.
package com.google.firebase.appindexing;

public final class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private FirebaseAppIndex() {
    }

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public void update(Indexable... indexables) {
    }

    public void remove(String... urls) {
    }

    public void removeAll() {
    }
}
