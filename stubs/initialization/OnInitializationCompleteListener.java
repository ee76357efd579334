// Stand-in for Google Mobile Ads' initialization.OnInitializationCompleteListener (the ad SDK is not rebuilt here).
package initialization;

/** Hears that the ad SDK finished initializing. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
