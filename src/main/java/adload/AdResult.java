// Stand-in for a Google Mobile Ads internal ad-load result (named adload.AdResult by the app's files).
package adload;

/** What an ad request returned: the ad format and the raw response, if any. */
public final class AdResult {
    /**
     * Both fields are final and set once in the constructor, so a result never changes after it is
     * built.
     */
    public final String format;
    public final String response;

    public AdResult(String format, String response) {
        this.format = format;
        this.response = response;
    }
}
