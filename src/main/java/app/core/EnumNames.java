/*
 * Provides static helpers that turn 1-based integer codes into constant names, plus an event that
 * calls onEvent on a PlaybackListener, a zero check, string joining and a fixed one-module service
 * iterator.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import app.dispatch.PlaybackListener;

import events.ListenerRegistry;

import modules.DefaultModule;

import spi.ServiceModule;

public final class EnumNames implements ListenerRegistry.Event {
    public EnumNames(PlaybackListener.EventInfo callback, int maxRetries, long initialDelay, long maxDelay) {}

    @Override
    public void invoke(Object target) {
        // The target must be a PlaybackListener, otherwise the cast throws ClassCastException.
        PlaybackListener dispatcher = (PlaybackListener) target;
        dispatcher.onEvent();
    }

    public static void checkNotNull(int value) {
        // Zero is the only value treated as null; every other int passes.
        if (value == 0) {
            throw new NullPointerException("null reference");
        }
    }

    public static String resetReasonName(int reason) {
        // Codes are 1-based: 1 gives SERVER_RESET, 2 gives OTHER, and any other value throws a
        // NullPointerException through throw null.
        int i = reason - 1;
        if (i == 0) {
            return "SERVER_RESET";
        }
        if (i != 1) {
            throw null;
        }
        return "OTHER";
    }

    public static String stageName(int stage) {
        int i = stage - 1;
        if (i == 0) {
            return "INITIALIZE";
        }
        if (i == 1) {
            return "RESOURCE_CACHE";
        }
        if (i == 2) {
            return "DATA_CACHE";
        }
        if (i == 3) {
            return "SOURCE";
        }
        if (i == 4) {
            return "ENCODE";
        }
        // Codes 1 to 6 map in order, e.g. 3 gives DATA_CACHE; anything else returns the literal
        // text "null", not a null reference.
        if (i != 5) {
            return "null";
        }
        return "FINISHED";
    }

    public static String stateName(int state) {
        int i = state - 1;
        if (i == 0) {
            return "UNINITIALIZED";
        }
        if (i == 1) {
            return "SESSION_INITIALIZED";
        }
        if (i == 2) {
            return "ON_CAPTURE_SESSION_STARTED";
        }
        if (i == 3) {
            return "ON_CAPTURE_SESSION_ENDED";
        }
        // Codes 1 to 5 map in order, so 5 gives CLOSED; out-of-range codes return the text "null".
        if (i != 4) {
            return "null";
        }
        return "CLOSED";
    }

    public static String resultName(int result) {
        int i = result - 1;
        if (i == 0) {
            return "OK";
        }
        // 1 gives OK, 2 gives BAD_CONFIG, and anything else the text "null".
        if (i != 1) {
            return "null";
        }
        return "BAD_CONFIG";
    }

    /**
     * Appends the four parts after whatever sb already holds, so the result includes any earlier
     * content.
     */
    public static String joinStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static Iterator loadServices() {
        try {
            // The iterator yields exactly one DefaultModule; any throwable while building it is
            // rethrown as ServiceConfigurationError.
            List list = Arrays.asList(new ServiceModule[]{new DefaultModule()});
            Iterator it = list.iterator();
            return it;
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
}
