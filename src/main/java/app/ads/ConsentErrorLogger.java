/*
 * Logs the dismissal of the privacy options form; a null FormError still logs a line, with both
 * values printed as null.
 */
package app.ads;

import com.belritro.zandroid.projectcore.util.blankj.LogUtils;
import consent.ConsentForm;
import consent.FormError;

public final class ConsentErrorLogger implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Boxing lets the null case flow straight into the string concatenation.
        Integer code = formError != null ? Integer.valueOf(formError.a) : null;
        String tag = formError != null ? formError.b : null;
        String message = "showPrivacyOptions formError code = " + code + " message = " + tag;
        LogUtils.log(message);
    }
}
