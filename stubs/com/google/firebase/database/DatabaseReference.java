// Stand-in for the Firebase Realtime Database client, which no registry here serves: see Query.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/** A location in the database, written with setValue: beans become maps, nulls are left out. */
public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static long pushesThatTime;

    DatabaseReference(List<String> path) {
        super(path, 0);
    }

    DatabaseReference(String path) {
        this(segments(new ArrayList<String>(), path));
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(segments(this.path, path));
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        long time;
        long count;
        synchronized (PUSH_CHARS) {
            time = Math.max(System.currentTimeMillis(), lastPushTime);
            pushesThatTime = time == lastPushTime ? pushesThatTime + 1 : 0;
            lastPushTime = time;
            count = pushesThatTime;
        }
        // The last twelve characters count pushes within the same millisecond, starting from zero.
        // The real client fills them with random characters.
        return child(encode(time, 8) + encode(count, 12));
    }

    private static String encode(long number, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (number % 64));
            number /= 64;
        }
        return new String(chars);
    }

    /**
     * setValue, and removeValue through it, return nothing here. The real methods return a
     * Task<Void> that completes when the write does.
     */
    public void setValue(Object value) {
        Object tree = toTree(value);
        synchronized (root) {
            // As the real client, a write that leaves the data as it was answers no listener.
            if (Objects.equals(DataSnapshot.at(root, path), tree)) return;
            write(root, 0, tree);
        }
        changed(path);
    }

    public void removeValue() {
        setValue(null);
    }

    @SuppressWarnings("unchecked")
    private void write(Map<String, Object> node, int depth, Object value) {
        String key = path.get(depth);
        if (depth == path.size() - 1) {
            if (value == null) node.remove(key);
            else node.put(key, value);
            return;
        }
        if (!(node.get(key) instanceof Map)) {
            if (value == null) return;
            node.put(key, new TreeMap<String, Object>(KEYS));
        }
        Map<String, Object> child = (Map<String, Object>) node.get(key);
        write(child, depth + 1, value);
        if (child.isEmpty()) node.remove(key);
    }

    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Character || value instanceof Enum) return value.toString();
        Map<String, Object> map = new TreeMap<>(KEYS);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Any key is turned into text with toString. The real client rejects a map whose
                // keys are not Strings.
                put(map, entry.getKey().toString(), entry.getValue());
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) put(map, Integer.toString(i), list.get(i));
        } else {
            try {
                for (Method method : value.getClass().getMethods()) {
                    String name = method.getName();
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                    if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length > 0
                            || Modifier.isStatic(method.getModifiers()) || name.equals("getClass")) {
                        continue;
                    }
                    String property = Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
                    put(map, property, method.invoke(value));
                }
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) put(map, field.getName(), field.get(value));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Can't write " + value.getClass(), e);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object tree = toTree(value);
        if (tree != null) map.put(key, tree);
    }
}
