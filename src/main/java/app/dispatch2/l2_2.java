/*
 * Holds one shared set with no duplicates, backed by a concurrent map so adds and removes need no
 * outside lock.
 */
package app.dispatch2;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of live objects; n holds them (safe to change from any thread).
 */
public final class l2_2 {

    private l2_2() {
    }

    public static final Set<Object> n = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
