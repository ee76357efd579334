// Stands in for the User Messaging Platform's com.google.android.ump.ConsentInformation as R8 renamed it in the app (md.c_2); the UMP SDK is not on Maven Central.
package md;

/** The consent service's view of the user. */
public interface c_2 {
    /** Whether the app must offer a privacy options entry point. */
    c_3 getPrivacyOptionsRequirementStatus();

    /** Whether privacy options must be offered. */
    enum c_3 {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }
}
