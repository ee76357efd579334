/*
 * Returns the registrar's components in their original order. Each component whose a value is
 * non-null is replaced by a copy that keeps every other constructor field but swaps the sixth
 * argument for a TracedComponent labelled with that value. Components with a null a are passed
 * through unchanged.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import he.f_2;

import java.util.ArrayList;
import java.util.List;

public final class TracingComponentRegistrar implements f_2 {
    @Override
    public final List<he.b_2<?>> b(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (he.b_2<?> component : componentRegistrar.getComponents()) {
            String name = component.a;
            if (name != null) {
                TracedComponent tracedComponent = new TracedComponent(name, component);
                he.b_2 wrapped = new he.b_2(name, component.b, component.c, component.d, component.e, tracedComponent, component.g);
                component = wrapped;
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
