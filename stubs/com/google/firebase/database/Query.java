// Stand-in for Firebase Realtime Database's Query: a location, an optional child ordering, and its value listeners.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    final String orderByChildKey;

    Query(FirebaseDatabase database, List<String> path, String orderByChildKey) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.orderByChildKey = orderByChildKey;
    }

    /**
     * Replaces the key without checks, unlike Firebase, which throws IllegalArgumentException on a
     * second orderBy call or an invalid key path.
     */
    public Query orderByChild(String key) {
        return new Query(database, path, key);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** Delivers the current data, then every change, on the main looper; returns the listener. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }
}
