/*
 * Relays the consent form's dismissal to an optional listener: onSuccess when no FormError
 * arrives, onFailure when one does, and neither when the listener is null. Each dismissal also
 * resets the shared ConsentRegionChecker.cachedEeaResult flag.
 */
package app.ads;

import consent.ConsentForm;
import consent.ConsentInformation;
import consent.FormError;

public final class ConsentResultHandler implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentRegionChecker.ConsentListener consentListener;

    public ConsentResultHandler(ConsentRegionChecker.ConsentListener consentListener) {
        this.consentListener = consentListener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Cleared before either callback runs, so a listener reading the flag sees it already
        // reset.
        ConsentRegionChecker.cachedEeaResult = false;
        ConsentRegionChecker.ConsentListener listener = consentListener;

        if (listener != null && formError == null) {
            listener.onSuccess();
        }

        if (listener != null && formError != null) {
            listener.onFailure();
        }

        ConsentInformation consentInfo = ConsentRegionChecker.consentForm;
        if (consentInfo != null) {
            consentInfo.canRequestAds();
        }
    }
}
