package updates;

/** Tracks an update task and reports how long its steps took to the reporter. */
public final class UpdateTracker {
    public final Reporter reporter;

    public UpdateTracker(Reporter reporter) {
        this.reporter = reporter;
    }

    /** Receives durations (milliseconds) of finished steps, and failures with a message. */
    public interface Reporter {
        void zzd(int eventCode, long durationMillis);

        void zze(int eventCode, long durationMillis, String message);
    }
}
