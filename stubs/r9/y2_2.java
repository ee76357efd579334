// Stands in for Google Mobile Ads' MediaContent implementation as R8 renamed it in the app (r9.y2_2); the ad SDK is not on Maven Central.
package r9;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;

/** The media of a loaded native ad, read through the SDK's remote interface a. */
public final class y2_2 implements MediaContent {
    public final Remote a;

    public y2_2(Remote remote) {
        this.a = remote;
    }

    /** The width divided by the height, or 0 when the SDK cannot tell. */
    @Override
    public float getAspectRatio() {
        try {
            return a.zze();
        } catch (RemoteException e) {
            return 0.0F;
        }
    }

    /** The SDK side of the media content. */
    public interface Remote {
        /** The aspect ratio. */
        float zze() throws RemoteException;
    }
}
