// Stands in for Firebase's Component as R8 renamed it in the app (he.b_2).
package he;

import java.util.Set;

/**
 * A component: name (a), provided interfaces (b), dependencies (c), instantiation (d), type (e),
 * factory (f) and published events (g).
 */
public final class b_2<T> {
    public final String a;
    public final Set<Object> b;
    public final Set<Object> c;
    public final int d;
    public final int e;
    public final e_2 f;
    public final Set<Object> g;

    public b_2(String name, Set<Object> providedInterfaces, Set<Object> dependencies, int instantiation,
            int type, e_2 factory, Set<Object> publishedEvents) {
        this.a = name;
        this.b = providedInterfaces;
        this.c = dependencies;
        this.d = instantiation;
        this.e = type;
        this.f = factory;
        this.g = publishedEvents;
    }
}
