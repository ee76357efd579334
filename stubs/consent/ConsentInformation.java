// Stand-in for the User Messaging Platform's ConsentInformation (named consent.ConsentInformation by the app's files).
package consent;

/**
 * The user's consent state. The consent service is not part of this build: consent is reported as
 * not required, so ads may be requested and no privacy-options form is needed.
 */
public class ConsentInformation {
    public static final int CONSENT_STATUS_UNKNOWN = 0;
    public static final int CONSENT_STATUS_NOT_REQUIRED = 1;
    public static final int CONSENT_STATUS_REQUIRED = 2;
    public static final int CONSENT_STATUS_OBTAINED = 3;

    private static final ConsentInformation INSTANCE = new ConsentInformation();

    public static ConsentInformation getInstance() {
        return INSTANCE;
    }

    public int getConsentStatus() {
        // Always "not required" here, so canRequestAds is always true; the UMP SDK instead returns
        // the status stored from its last consent-info update.
        return CONSENT_STATUS_NOT_REQUIRED;
    }

    public boolean canRequestAds() {
        return getConsentStatus() == CONSENT_STATUS_NOT_REQUIRED || getConsentStatus() == CONSENT_STATUS_OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public boolean isPrivacyOptionsRequired() {
        return false;
    }

    /**
     * Clears the stored consent state (a testing aid). This build keeps no consent state, so the
     * status stays "not required".
     */
    public void reset() {
    }
}
