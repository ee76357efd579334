/*
 * One static helper adapts an object to a requested interface, either directly or through a
 * java.lang.reflect.Proxy that forwards every interface call to an InvocationHandler.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Turns objects handed over by the WebView provider into the boundary interface the caller wants. */
public final class BoundaryCasts {
    private BoundaryCasts() {
    }

    /**
     * Null stays null; an object that already implements the interface is returned as it is; an
     * InvocationHandler is wrapped in a proxy implementing the interface.
     */
    public static <T> T castTo(Class<T> boundaryInterface, Object handler) {
        if (handler == null) {
            return null;
        }
        if (boundaryInterface.isInstance(handler)) {
            return boundaryInterface.cast(handler);
        }
        if (handler instanceof InvocationHandler) {
            // The proxy is defined in this class's loader, so boundaryInterface must be visible
            // from it; every call builds a new proxy.
            return boundaryInterface.cast(Proxy.newProxyInstance(
                    BoundaryCasts.class.getClassLoader(), new Class<?>[]{boundaryInterface},
                    (InvocationHandler) handler));
        }
        // Any other object fails here, with both type names in the message.
        throw new ClassCastException(handler.getClass().getName() + " cannot be cast to " + boundaryInterface.getName());
    }
}
