// Stand-in for Google Play Billing's com.android.billingclient.api.ProxyBillingActivity (the billing library is not on Maven Central).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hosts the store's purchase screen. No store runs in this build, so the purchase ends at once as
 * cancelled by the user: the activity finishes with RESULT_CANCELED and broadcasts
 * PURCHASES_UPDATED with response code 1 to the app.
 */
public class ProxyBillingActivity extends Activity {
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent update = new Intent(ACTION_PURCHASES_UPDATED);
        update.setPackage(getPackageName());
        update.putExtra("RESPONSE_CODE", 1);
        update.putExtra("DEBUG_MESSAGE", "The purchase was cancelled: no store is available.");
        sendBroadcast(update);
        setResult(RESULT_CANCELED);
        finish();
    }
}
