// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable copy of one location's data.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;
    private final String orderByChildKey;

    DataSnapshot(DatabaseReference ref, Object node, String orderByChildKey) {
        this.ref = ref;
        this.node = node;
        this.orderByChildKey = orderByChildKey;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** The data as Map, String, Long, Double or Boolean; null when there is none. */
    public Object getValue() {
        // A map stays a Map even when its keys are 0, 1, 2 and so on, where the SDK would return
        // such array-like data as a List.
        return copy(node);
    }

    /** The data read into valueType by Gson; null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null) {
            return null;
        }
        // Gson maps fields, so getter and setter naming, @PropertyName and @Exclude are not
        // honored as they are by the SDK's own class mapper.
        return DatabaseReference.GSON.fromJson(toJson(node), valueType);
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        Object childNode = node;
        for (String key : childRef.path.subList(ref.path.size(), childRef.path.size())) {
            childNode = childNode instanceof Map ? ((Map<?, ?>) childNode).get(key) : null;
        }
        return new DataSnapshot(childRef, childNode, null);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    /** Children in key order, or by the value of orderByChild's key (then key) for such a query. */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue(), null));
            }
        }
        children.sort((a, b) -> {
            if (orderByChildKey != null) {
                int byValue = compareValues(a.child(orderByChildKey).node, b.child(orderByChildKey).node);
                if (byValue != 0) {
                    return byValue;
                }
            }
            return compareKeys(a.getKey(), b.getKey());
        });
        return children;
    }

    // Firebase order: integer-like keys first, numerically, then the others as strings.
    private static int compareKeys(String a, String b) {
        Long x = asInteger(a);
        Long y = asInteger(b);
        if (x != null && y != null) {
            return Long.compare(x, y);
        }
        if (x != null) {
            return -1;
        }
        if (y != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Long asInteger(String key) {
        // Keys of up to ten digits count as integers here, even above 2147483647, while the SDK
        // ranks only keys that parse as 32-bit integers first.
        if (!key.matches("-?\\d{1,10}")) {
            return null;
        }
        return Long.parseLong(key);
    }

    // Firebase order: null, false, true, numbers, strings, objects.
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    @SuppressWarnings("unchecked")
    private static JsonElement toJson(Object node) {
        if (node == null) {
            return JsonNull.INSTANCE;
        }
        if (node instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                object.add(entry.getKey(), toJson(entry.getValue()));
            }
            return object;
        }
        if (node instanceof Boolean) {
            return new JsonPrimitive((Boolean) node);
        }
        if (node instanceof Number) {
            return new JsonPrimitive((Number) node);
        }
        return new JsonPrimitive(node.toString());
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + node + " }";
    }
}
