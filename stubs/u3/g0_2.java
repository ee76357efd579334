// Stands in for androidx.media3.exoplayer.source.MediaPeriod as R8 renamed it in the app (u3.g0_2).
package u3;

/** A period of a media source that loads and provides its media. */
public interface g0_2 {
    /** Told by a period that it wants to continue loading. */
    interface a_2 {
        /**
         * Has no onPrepared, unlike Media3's period callback.
         */
        void a(g0_2 source);
    }
}
