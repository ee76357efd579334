// Stand-in for Google Mobile Ads' internal client service (the ad SDK is not rebuilt here).
package ads;

import android.os.RemoteException;

import adutil.AdLog;

/**
 * The SDK's service side. It is not part of this build, so opening the ad inspector closes it at
 * once with an error saying so.
 */
public final class AdService {
    public void zzm(AdInspectorRequest request) throws RemoteException {
        AdLog.d("Ad inspector is not available: the ad service is not part of this build.");
        request.onAdInspectorClosed("Ad inspector is not available.");
    }
}
