/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database),
 * which no registry here serves: a small working database that this process holds in memory.
 * Data is a tree of maps in key order (keys that are whole numbers first, by value, then the
 * others as text) with String, Long, Double and Boolean leaves. Listeners are answered on the
 * main thread after the call returns, first with the current value, then after each write at,
 * above or below the listened location that changes the data, until the listener is removed, as
 * the real client does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    static final Comparator<String> KEYS = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            boolean aNumber = a.matches("-?\\d{1,9}"), bNumber = b.matches("-?\\d{1,9}");
            if (aNumber && bNumber) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
            if (aNumber != bNumber) return aNumber ? -1 : 1;
            return a.compareTo(b);
        }
    };
    static final Map<String, Object> root = new TreeMap<>(KEYS);
    private static final Map<ValueEventListener, Query> listening = new LinkedHashMap<>();

    final List<String> path;
    private final int limitToLast;

    Query(List<String> path, int limitToLast) {
        this.path = path;
        this.limitToLast = limitToLast;
    }

    static List<String> segments(List<String> parent, String path) {
        List<String> segments = new ArrayList<>(parent);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return segments;
    }

    /** Children always come in key order here. */
    public Query orderByKey() {
        return this;
    }

    public Query limitToLast(int limit) {
        return new Query(path, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (root) {
            listening.put(listener, this);
        }
        post(listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (root) {
            listening.remove(listener);
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        post(listener, true);
    }

    /** Answers every listener whose location holds or lies under the written one. */
    static void changed(List<String> written) {
        List<Map.Entry<ValueEventListener, Query>> entries;
        synchronized (root) {
            entries = new ArrayList<>(listening.entrySet());
        }
        for (Map.Entry<ValueEventListener, Query> entry : entries) {
            List<String> listened = entry.getValue().path;
            int common = Math.min(listened.size(), written.size());
            if (listened.subList(0, common).equals(written.subList(0, common))) {
                entry.getValue().post(entry.getKey(), false);
            }
        }
    }

    private void post(final ValueEventListener listener, final boolean once) {
        final DataSnapshot snapshot = snapshot();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // An answer still queued when its listener is removed is dropped.
                synchronized (root) {
                    if (!once && !listening.containsKey(listener)) return;
                }
                listener.onDataChange(snapshot);
            }
        });
    }

    private DataSnapshot snapshot() {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        synchronized (root) {
            Object value = copy(DataSnapshot.at(root, path));
            if (limitToLast > 0 && value instanceof Map) {
                Map<?, ?> children = (Map<?, ?>) value;
                children.keySet().retainAll(new ArrayList<>(children.keySet())
                        .subList(Math.max(0, children.size() - limitToLast), children.size()));
            }
            return new DataSnapshot(key, value);
        }
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> copy = new TreeMap<>(KEYS);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }
}
