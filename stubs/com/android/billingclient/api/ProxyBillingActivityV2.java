// Stand-in for Google Play Billing's com.android.billingclient.api.ProxyBillingActivityV2 (the billing library is not on Maven Central).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Hosts the store's alternative-billing dialog. No store runs in this build: the activity answers
 * its result receiver (field c) with BILLING_UNAVAILABLE (3) and finishes.
 */
public class ProxyBillingActivityV2 extends Activity {
    public static final String EXTRA_RESULT_RECEIVER = "alternative_billing_only_dialog_result_receiver";

    /** Receives the dialog's response code and extras. */
    public ResultReceiver c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            c = getIntent().getParcelableExtra(EXTRA_RESULT_RECEIVER);
        }
        if (c != null) {
            c.send(3, null);
        }
        finish();
    }
}
