// Stand-in for the User Messaging Platform's ConsentForm (named consent.ConsentForm by the app's files).
package consent;

import android.app.Activity;

/**
 * A consent form. Consent is not required in this build (the consent service is not part of it),
 * so showing the form dismisses it at once without an error.
 */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    /** Hears that a consent or privacy-options form was closed, with the error if it failed. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /** The form used here: nothing to ask, so it is dismissed straight away. */
    ConsentForm NOT_REQUIRED = (activity, listener) -> {
        if (listener != null) {
            // Unlike the User Messaging Platform form, which shows a dialog, this one reports a
            // dismissal with a null error at once, on the caller's thread.
            listener.onConsentFormDismissed(null);
        }
    };
}
