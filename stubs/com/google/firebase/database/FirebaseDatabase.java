// Stand-in for Firebase Realtime Database: one in-memory JSON tree per database URL, with value listeners.
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tree lives in this process only (no network). Nodes are Map (children by key), String, Long,
 * Double or Boolean; an empty map is no node, as in Firebase. Listeners of a location hear every
 * write at, above or below it, on the main looper.
 */
public class FirebaseDatabase {

    static final String DEFAULT_URL = "default";
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /** The database the app's options name (google-services' firebase_database_url string), as in the SDK. */
    public static FirebaseDatabase getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        int id = context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName());
        // With no firebase_database_url resource this falls back to one shared tree, where the SDK
        // throws because it cannot determine a database URL.
        return getInstance(id != 0 ? context.getString(id) : DEFAULT_URL);
    }

    public static FirebaseDatabase getInstance(String url) {
        String key = url;
        while (key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        synchronized (INSTANCES) {
            FirebaseDatabase database = INSTANCES.get(key);
            if (database == null) {
                database = new FirebaseDatabase(key);
                INSTANCES.put(key, database);
            }
            return database;
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    String getUrl() {
        return url;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Writes value (a converted tree, or null to delete) at path, then notifies the listeners. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        synchronized (this) {
            if (path.isEmpty()) {
                root = value;
            } else {
                if (!(root instanceof Map)) {
                    root = new LinkedHashMap<String, Object>();
                }
                Map<String, Object> parent = (Map<String, Object>) root;
                List<Map<String, Object>> parents = new ArrayList<>();
                parents.add(parent);
                for (int i = 0; i < path.size() - 1; i++) {
                    Object next = parent.get(path.get(i));
                    if (!(next instanceof Map)) {
                        next = new LinkedHashMap<String, Object>();
                        parent.put(path.get(i), next);
                    }
                    parent = (Map<String, Object>) next;
                    parents.add(parent);
                }
                String last = path.get(path.size() - 1);
                if (value == null) {
                    parent.remove(last);
                } else {
                    parent.put(last, value);
                }
                // Empty parents vanish, as in Firebase.
                for (int i = parents.size() - 1; i > 0; i--) {
                    if (parents.get(i).isEmpty()) {
                        parents.get(i - 1).remove(path.get(i - 1));
                    }
                }
                if (((Map<String, Object>) root).isEmpty()) {
                    root = null;
                }
            }
        }
        notifyListeners(path);
    }

    private void notifyListeners(List<String> changed) {
        List<Registration> affected = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations) {
                List<String> at = registration.query.path;
                int n = Math.min(at.size(), changed.size());
                // Every registration on an overlapping path is delivered again even when its data
                // did not change, whereas the SDK raises a value event only when the data at that
                // location changes.
                if (at.subList(0, n).equals(changed.subList(0, n))) {
                    affected.add(registration);
                }
            }
        }
        for (Registration registration : affected) {
            deliver(registration);
        }
    }

    synchronized void addListener(Query query, ValueEventListener listener, boolean single) {
        Registration registration = new Registration(query, listener, single);
        registrations.add(registration);
        deliver(registration);
    }

    synchronized void removeListener(ValueEventListener listener) {
        Iterator<Registration> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            // This removes the listener from every query it was added to, while the SDK's
            // removeEventListener only detaches it from the query it is called on.
            if (iterator.next().listener == listener) {
                iterator.remove();
            }
        }
    }

    private void deliver(final Registration registration) {
        MAIN.post(() -> {
            synchronized (FirebaseDatabase.this) {
                if (!registrations.contains(registration)) {
                    return;
                }
                if (registration.single) {
                    registrations.remove(registration);
                }
            }
            DataSnapshot snapshot = new DataSnapshot(registration.query.getRef(),
                    DataSnapshot.copy(read(registration.query.path)), registration.query.orderByChildKey);
            registration.listener.onDataChange(snapshot);
        });
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean single;

        Registration(Query query, ValueEventListener listener, boolean single) {
            this.query = query;
            this.listener = listener;
            this.single = single;
        }
    }
}
