// Stand-in for Google Mobile Ads' com.google.android.gms.ads.ResponseInfo (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

/** Describes the response that filled an ad: its id and the mediation adapter that served it. */
public class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;

    public ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    /** The class name of the mediation adapter that served the ad. */
    public String a() {
        return mediationAdapterClassName;
    }

    /** The id of this response. */
    public String getKey() {
        return responseId;
    }

    @Override
    public String toString() {
        return "{ \"Response ID\": \"" + responseId + "\", \"Mediation Adapter Class Name\": \""
                + mediationAdapterClassName + "\" }";
    }
}
