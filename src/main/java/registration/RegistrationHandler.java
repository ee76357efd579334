/*
 * Narrows the empty Registrar.Callback marker to one string-valued callback.
 */
package registration;

/** Receives the value a registration produced (for example a token). */
public interface RegistrationHandler extends Registrar.Callback {
    void onValue(String value);
}
