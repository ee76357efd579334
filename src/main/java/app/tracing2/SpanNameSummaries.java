/*
 * Declares the abstract SpanNameSummary with its two count-map getters. It also declares a builder
 * subclass holding a set of span names, whose static initializer builds one empty summary when the
 * class is first initialized.
 */
package app.tracing2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.checks.NullChecks;

import app.tracestatus.SessionHolder;

public abstract class SpanNameSummaries {

    public static final class SpanNameSummaryBuilder extends SpanNameSummaries{
        public final HashSet spanNames = new HashSet<>();
        static {
            Map<Object, Integer> latencyCounts = Collections.emptyMap();
            Map<SessionHolder.ErrorCode, Integer> errorCounts = Collections.emptyMap();
            NullChecks.checkNotNull(latencyCounts, "numbersOfLatencySampledSpans");
            // Copying into a new HashMap and wrapping it unmodifiable keeps the summary from
            // seeing later changes to the source and from being changed through it.
            Map<Object, Integer> latencyCopy = Collections.unmodifiableMap(new HashMap<>(latencyCounts));
            NullChecks.checkNotNull(errorCounts, "numbersOfErrorSampledSpans");
            Map<SessionHolder.ErrorCode, Integer> errorCopy = Collections.unmodifiableMap(new HashMap<>(errorCounts));
            SpanNameSummary spanNameSummary = new AutoValue_SpanNameSummary(latencyCopy, errorCopy);
        }
    }

    public abstract static class SpanNameSummary {
        public abstract Map<SessionHolder.ErrorCode, Integer> getErrorSampledSpanCounts();

        public abstract Map<Object, Integer> getLatencySampledSpanCounts();

    }

}
