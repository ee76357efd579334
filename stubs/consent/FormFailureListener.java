// Stand-in for the User Messaging Platform's OnConsentFormLoadFailureListener (named consent.FormFailureListener by the app's files).
package consent;

/** Hears that a consent form could not be loaded. */
public interface FormFailureListener {
    void onConsentFormLoadFailure(LoadFailure formError);
}
