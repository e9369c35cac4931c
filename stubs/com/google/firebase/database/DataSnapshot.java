// Stand-in for the Firebase Realtime Database client, which no registry here serves: see Query.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A copy of a location's value; getValue(Class) maps it back onto a bean's setters and fields. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    static Object at(Object node, List<String> path) {
        for (String segment : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        List<String> segments = Query.segments(new ArrayList<String>(), path);
        return new DataSnapshot(segments.get(segments.size() - 1), at(value, segments));
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /**
     * Every branch comes back as a Map, even one keyed 0, 1, 2. The real client gives a List for
     * keys that are mostly sequential whole numbers.
     */
    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(convert(value, type));
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) return null;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) return number.longValue();
            // A long outside the int range is cut silently here. The real client throws for a
            // value outside the 32-bit range.
            if (type == Integer.class || type == int.class) return number.intValue();
            if (type == Double.class || type == double.class) return number.doubleValue();
            if (type == Float.class || type == float.class) return number.floatValue();
        }
        if (type == boolean.class && value instanceof Boolean) return value;
        if (type.isInstance(value)) return value;
        if (!(value instanceof Map) || type.isPrimitive() || type.getName().startsWith("java.")) {
            // This throws IllegalArgumentException, where the real client throws its
            // DatabaseException.
            throw new IllegalArgumentException("Failed to convert a value of type "
                    + value.getClass().getName() + " to " + type.getName());
        }
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String property = (String) entry.getKey();
                String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
                Method method = null;
                for (Method candidate : type.getMethods()) {
                    if (candidate.getName().equals(setter) && candidate.getParameterTypes().length == 1) {
                        method = candidate;
                    }
                }
                if (method != null) {
                    method.invoke(bean, convert(entry.getValue(), method.getParameterTypes()[0]));
                    continue;
                }
                try {
                    Field field = type.getField(property);
                    field.set(bean, convert(entry.getValue(), field.getType()));
                } catch (NoSuchFieldException unknownProperty) {
                    // the real client ignores properties the class doesn't have, too
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't read " + type.getName(), e);
        }
    }
}
