// Stands in for Firebase's ComponentRegistrarProcessor as R8 renamed it in the app (he.f_2).
package he;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Turns a registrar into the components to register, e.g. wrapping them. */
public interface f_2 {
    List<b_2<?>> b(ComponentRegistrar registrar);
}
