// Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult (the billing library is not on Maven Central).
package com.android.billingclient.api;

/** The outcome of a billing call: a response code (field a) and a debug message (field b). */
public final class BillingResult {
    /** The response code; 0 is OK, 1 is user cancelled, 3 is billing unavailable. */
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage == null ? "" : debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
