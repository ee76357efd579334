// Stands in for CameraX's TargetConfig as R8 renamed it in the app (i0.h_2); the app reads only its target-name option.
package i0;

import e0.h0_2;
import e0.x1_2;

/** A configuration that names the use case it configures. */
public interface h_2 extends x1_2 {
    /** The option holding the target's name. */
    h0_2.a_2 u = new h0_2.a_2("camerax.core.target.name");
}
