/*
 * One shared registry maps a class to its component; get creates a missing component by reflection
 * and stores it, so later calls to get return that same instance.
 */
package appcore;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's component registry. A component is the instance registered for its class, or else one
 * made once with the class's no-argument constructor.
 */
public final class AppComponents {
    private static final AppComponents DEFAULT = new AppComponents();

    private final ConcurrentHashMap<Class<?>, Object> components = new ConcurrentHashMap<>();

    public static AppComponents getInstance() {
        return DEFAULT;
    }

    public <T> void register(Class<T> type, T component) {
        // Registering again replaces the old component; a null type or component throws, since
        // ConcurrentHashMap rejects nulls.
        components.put(type, component);
    }

    public <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No component registered for " + type.getName(), e);
            }
            // Two threads may both construct one; putIfAbsent keeps the first one stored, and both
            // callers get that one.
            Object earlier = components.putIfAbsent(type, component);
            if (earlier != null) {
                component = earlier;
            }
        }
        return type.cast(component);
    }
}
