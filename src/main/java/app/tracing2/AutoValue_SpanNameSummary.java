/*
 * Value type implementing SpanNameSummary with two count maps, one keyed by Object for latency
 * samples and one keyed by SessionHolder.ErrorCode for error samples. The constructor rejects null
 * maps. equals, hashCode and toString are all built from the two maps, so two summaries match
 * exactly when both pairs of maps are equal.
 */
package app.tracing2;

import java.util.Map;

import app.tracestatus.SessionHolder;
import app.tracing2.SpanNameSummaries.SpanNameSummary;

public final class AutoValue_SpanNameSummary extends SpanNameSummary {

  private final Map<Object, Integer> numbersOfLatencySampledSpans;
  private final Map<SessionHolder.ErrorCode, Integer> numbersOfErrorSampledSpans;

  public AutoValue_SpanNameSummary(
      Map<Object, Integer> numbersOfLatencySampledSpans,
      Map<SessionHolder.ErrorCode, Integer> numbersOfErrorSampledSpans) {
    // Each null map fails at once with a NullPointerException naming that field; the maps
    // themselves are stored as passed, without copying.
    if (numbersOfLatencySampledSpans == null) {
      throw new NullPointerException(
          "Null numbersOfLatencySampledSpans");
    }
    this.numbersOfLatencySampledSpans = numbersOfLatencySampledSpans;
    if (numbersOfErrorSampledSpans == null) {
      throw new NullPointerException("Null numbersOfErrorSampledSpans");
    }
    this.numbersOfErrorSampledSpans = numbersOfErrorSampledSpans;
  }

  @Override
  public Map<Object, Integer> getLatencySampledSpanCounts() {
    return numbersOfLatencySampledSpans;
  }

  @Override
  public Map<SessionHolder.ErrorCode, Integer> getErrorSampledSpanCounts() {
    return numbersOfErrorSampledSpans;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the abstract type's getters, so any SpanNameSummary with equal maps
    // counts as equal, not only this class.
    if (o instanceof SpanNameSummary) {
      SpanNameSummary that = (SpanNameSummary) o;
      return (this.numbersOfLatencySampledSpans.equals(that.getLatencySampledSpanCounts()))
           && (this.numbersOfErrorSampledSpans.equals(that.getErrorSampledSpanCounts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each map's hash by multiply-then-XOR and uses only the two maps, so it stays
    // consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.numbersOfLatencySampledSpans.hashCode();
    h$ *= 1000003;
    h$ ^= this.numbersOfErrorSampledSpans.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "PerSpanNameSummary{"
        + "numbersOfLatencySampledSpans=" + numbersOfLatencySampledSpans + ", "
        + "numbersOfErrorSampledSpans=" + numbersOfErrorSampledSpans
        + "}";
  }

}
