// Stand-in for the User Messaging Platform's internal component holder (com.google.android.gms.internal.consent_sdk.zza).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentForm;
import consent.ConsentInformation;
import consent.FormError;

/**
 * Per-process UMP components. Consent is not required in this build, so showing the privacy
 * options form reports, on the main thread, that the form is not required.
 */
public final class zza {
    private static zza instance;

    private final Context context;
    private final PrivacyOptionsLauncher launcher = new PrivacyOptionsLauncher();

    private zza(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza(context);
        }
        return instance;
    }

    /** The consent information of this app. */
    public ConsentInformation zzb() {
        return ConsentInformation.getInstance();
    }

    /** The launcher of the privacy options form. */
    public PrivacyOptionsLauncher zzc() {
        return launcher;
    }

    public static final class PrivacyOptionsLauncher {
        /** Shows the privacy options form (showPrivacyOptionsForm). */
        public void zze(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
            // Never shows a form: the listener always gets INVALID_OPERATION, whereas the UMP SDK
            // shows the form when privacy options are required.
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(
                    new FormError(FormError.INVALID_OPERATION, "Privacy options form is not required.")));
        }
    }
}
