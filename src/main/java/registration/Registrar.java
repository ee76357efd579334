/*
 * Only a namespace for the empty Callback marker; the private constructor keeps it uninstantiable.
 */
package registration;

/** Holds the callback type that a registration reports its result to. */
public final class Registrar {
    private Registrar() {
    }

    /** Receives the outcome of a registration; see {@link RegistrationHandler}. */
    public interface Callback {
    }
}
