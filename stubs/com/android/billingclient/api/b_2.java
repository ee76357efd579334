// Stand-in for Google Play Billing's table of canned results (com.android.billingclient.api.b_2, the library's zzat).
package com.android.billingclient.api;

/** The billing results the client reports, by situation. */
public final class b_2 {
    /** Billing unavailable on this device (no Play Store billing service). */
    public static final BillingResult c = new BillingResult(3, "Billing service unavailable on device.");
    /** The client is already connecting. */
    public static final BillingResult d = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    /** Extra parameters are not supported by the service. */
    public static final BillingResult f = new BillingResult(-2, "Play Store version installed does not support cross selling products.");
    /** OK. */
    public static final BillingResult i = new BillingResult(0, "");
    /** The service is disconnected. */
    public static final BillingResult j = new BillingResult(-1, "Service connection is disconnected.");
    /** The service did not answer in time. */
    public static final BillingResult k = new BillingResult(-3, "Timeout communicating with service.");
    /** Subscriptions are not supported. */
    public static final BillingResult l = new BillingResult(-2, "Client does not support subscriptions.");
    /** Multi-item purchases are not supported. */
    public static final BillingResult m = new BillingResult(-2, "Client does not support multi-item purchases.");
    /** Offer id tokens are not supported. */
    public static final BillingResult n = new BillingResult(-2, "Client does not support offer_id_token.");
    /** ProductDetails are not supported. */
    public static final BillingResult o = new BillingResult(-2, "Client does not support ProductDetails.");
    /** No purchases listener was registered. */
    public static final BillingResult q = new BillingResult(5, "Please provide a valid listener for purchases updates.");

    private b_2() {
    }

    public static BillingResult a(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
