/*
 * Fixed set of status codes treated as transient, used to decide whether a failed call may be
 * tried again.
 */
package credentials;

import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which Play services status codes mean the call was interrupted and may be tried again. */
public final class RetryPolicy {
    /**
     * Wrapped as unmodifiable, so no caller can change the shared set; a contains() check answers
     * the retry question.
     */
    public static final Set<Integer> retryableCodes = Collections.unmodifiableSet(new HashSet<>(
            java.util.Arrays.asList(CommonStatusCodes.NETWORK_ERROR, CommonStatusCodes.CONNECTION_SUSPENDED_DURING_CALL)));

    private RetryPolicy() {
    }
}
