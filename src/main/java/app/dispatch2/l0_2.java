/*
 * Camera2 helpers that read a TotalCaptureResult to judge whether auto focus, auto exposure and
 * auto white balance have settled, and that wait for such a result. a judges each of the three
 * state fields, using g for the focus states that count. e_2 receives results one at a time and
 * completes its future with the first accepted result, or with null once the sensor timestamps
 * have moved past its timeout.
 */
package app.dispatch2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import futures.CallbackHub;

/**
 * Capture pipeline helpers: whether auto focus, exposure and white balance have converged, and a
 * listener that waits for a capture result passing a check.
 */
public final class l0_2 {
    private l0_2() {
    }

    /** Auto-focus states that count as converged. */
    public static final Set<e0.m_2> g = Collections.unmodifiableSet(EnumSet.of(e0.m_2.PASSIVE_FOCUSED,
            e0.m_2.PASSIVE_NOT_FOCUSED, e0.m_2.LOCKED_FOCUSED, e0.m_2.LOCKED_NOT_FOCUSED));

    /**
     * Whether focus, exposure and white balance of the result have converged. A missing result is
     * not converged; a state the result does not report does not hold convergence back. With
     * torchAsFlash, exposure only has to have left the searching state.
     */
    public static boolean a(TotalCaptureResult result, boolean torchAsFlash) {
        if (result == null) {
            return false;
        }
        Integer afMode = result.get(CaptureResult.CONTROL_AF_MODE);
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        // Focus counts as converged when AF is off or when its mode or state is missing. Otherwise
        // the state has to map into g; for example, ACTIVE_SCAN maps to SCANNING and holds
        // convergence back.
        boolean afConverged = afMode == null || afMode == CaptureResult.CONTROL_AF_MODE_OFF
                || afState == null || g.contains(afState(afState));
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        // Without torchAsFlash only CONVERGED and FLASH_REQUIRED pass, so PRECAPTURE or LOCKED
        // still waits. With it, every state except SEARCHING passes, PRECAPTURE included.
        boolean aeConverged = aeState == null
                || (torchAsFlash ? aeState != CaptureResult.CONTROL_AE_STATE_SEARCHING
                : aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED
                || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED);
        Integer awbState = result.get(CaptureResult.CONTROL_AWB_STATE);
        // White balance has to report CONVERGED exactly; LOCKED or SEARCHING keeps the result from
        // counting.
        boolean awbConverged = awbState == null || awbState == CaptureResult.CONTROL_AWB_STATE_CONVERGED;
        return afConverged && aeConverged && awbConverged;
    }

    /**
     * The passive and active scan states both map to SCANNING. Any value not listed maps to
     * UNKNOWN, which is not in g.
     */
    private static e0.m_2 afState(int state) {
        switch (state) {
            case CaptureResult.CONTROL_AF_STATE_INACTIVE:
                return e0.m_2.INACTIVE;
            case CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN:
            case CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN:
                return e0.m_2.SCANNING;
            case CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED:
                return e0.m_2.PASSIVE_FOCUSED;
            case CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED:
                return e0.m_2.PASSIVE_NOT_FOCUSED;
            case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED:
                return e0.m_2.LOCKED_FOCUSED;
            case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
                return e0.m_2.LOCKED_NOT_FOCUSED;
            default:
                return e0.m_2.UNKNOWN;
        }
    }

    /** Takes listeners told about every capture result. */
    public interface d_2 {
        void h(e_2 listener);
    }

    /** A capture pipeline over a camera control (a). */
    public static final class f_2 {
        /** How long to wait for 3A to converge, in ns of sensor time. */
        public static final long e = TimeUnit.SECONDS.toNanos(1L);
        public final d_2 a;

        public f_2(d_2 control) {
            this.a = control;
        }
    }

    /**
     * Waits for a capture result that passes the checker; its future b gets that result, or null
     * once results span more than the timeout (a timeout of 0 or less never expires).
     */
    public static final class e_2 {
        public final ListenableFuture<TotalCaptureResult> b;
        private CallbackHub.Callback<TotalCaptureResult> completer;
        private final long timeoutNs;
        private final a_2 checker;
        private Long firstTimestamp;

        public e_2(long timeoutNs, a_2 checker) {
            this.timeoutNs = timeoutNs;
            this.checker = checker;
            // The lambda keeps the callback it receives as completer, which a() later completes.
            this.b = CallbackHub.create(callback -> {
                completer = callback;
                return "waitFor3AResult";
            });
        }

        /** Checks one result; true once the wait is over and the listener can be removed. */
        public boolean a(TotalCaptureResult result) {
            // The first result that carries a timestamp fixes the start. Results without a
            // timestamp neither start nor end the wait by time.
            Long timestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
            if (timestamp != null && firstTimestamp == null) {
                firstTimestamp = timestamp;
            }
            // Example: with a timeout of 1 s (1,000,000,000 ns) and a first timestamp of
            // 5,000,000,000, a result stamped 6,000,000,001 ends the wait with null, while one
            // stamped exactly 6,000,000,000 still goes to the checker. The timeout is tested
            // first, so a late result that would have passed still yields null.
            if (timestamp != null && timeoutNs > 0 && timestamp - firstTimestamp > timeoutNs) {
                completer.complete(null);
                return true;
            }
            // A null checker accepts the first result that arrives within the timeout.
            if (checker == null || checker.a(result)) {
                completer.complete(result);
                return true;
            }
            // false keeps the listener registered for the next result.
            return false;
        }

        /** Decides whether a capture result is the one waited for. */
        public interface a_2 {
            boolean a(TotalCaptureResult result);
        }
    }
}
