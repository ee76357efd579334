// Stand-in for Google Mobile Ads' RequestConfiguration (named adcallbacks.AdRequestConfiguration by the app's files).
package adcallbacks;

/** Global request settings; built here with the tag-for-child-directed-treatment setting only. */
public final class AdRequestConfiguration {
    public final int tagForChildDirectedTreatment;

    public AdRequestConfiguration(int tagForChildDirectedTreatment) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }
}
