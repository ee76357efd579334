/*
 * The default holder makes a new SpanNameSummaryBuilder per instance, each starting with an empty
 * spanNames set.
 */
package app.tracing2;

public abstract class SpanNameSummaryHolder {
    public static final class DefaultSpanNameSummaryHolder extends SpanNameSummaryHolder {
        public final SpanNameSummaries.SpanNameSummaryBuilder emptySummary =
                new SpanNameSummaries.SpanNameSummaryBuilder();
    }
}
