/*
 * Posted with a delay by AdLoadCallback to rerun the interstitial waterfall.
 */
package ad;

public final class RetryLoadTask implements Runnable {
    @Override
    public final void run() {
        InterstitialAdManager.loadNext();
    }
}
