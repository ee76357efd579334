/*
 * Callback interface for player and loading events in which every method has an empty default
 * body, so an implementation overrides only what it needs. Most callbacks take no arguments;
 * counter updates carry DecoderStats and load errors carry LoadData. It also carries EventTime,
 * the pair of clock readings attached to an event.
 */
package app.dispatch;

import playback.DecoderStats;
import source.LoadData;

/**
 * Hears about playback events. Every method does nothing by default, so a listener overrides only
 * the events it cares about.
 */
public interface PlayerEventListener {
    default void onCountersEnabled() {
    }

    default void onCountersDisabled() {
    }

    default void onCountersUpdated(DecoderStats stats) {
    }

    /** A count was reported at the given time (milliseconds) for the item at index. */
    default void onCountReported(EventTime eventTime, int index, long timestampMillis) {
    }

    default void onLoadStarted() {
    }

    default void onLoadFinished() {
    }

    /**
     * The default ignores loadData, so load errors are dropped unless an implementation overrides
     * this method.
     */
    default void onLoadError(LoadData loadData) {
    }

    default void onLoaded() {
    }

    default void onUnloaded() {
    }

    default void onEnabledChanged() {
    }

    default void onToggleChanged() {
    }

    default void onStateCode() {
    }

    default void onPositionChanging() {
    }

    default void onPositionChanged() {
    }

    default void onRenderStarted() {
    }

    default void onRenderStopped() {
    }

    default void onOutputRendered() {
    }

    default void onTimeUpdate() {
    }

    default void onItemTransition() {
    }

    default void onConfigChanged() {
    }

    default void onSave() {
    }

    default void onRefreshing() {
    }

    default void onRefreshed() {
    }

    default void onClearing() {
    }

    default void onClearChanged() {
    }

    default void onDismissed() {
    }

    default void onFinished() {
    }

    default void onStopped() {
    }

    default void onReleasing() {
    }

    default void onReleased() {
    }

    /** When an event happened: wall-clock and elapsed-realtime milliseconds. */
    final class EventTime {
        /**
         * Two clocks are kept side by side. Ordering events by elapsedMillis is not affected by
         * changes to the wall clock, while realtimeMillis gives the calendar time.
         */
        public final long realtimeMillis;
        public final long elapsedMillis;

        /**
         * Both values are stored as given; nothing checks that they agree.
         */
        public EventTime(long realtimeMillis, long elapsedMillis) {
            this.realtimeMillis = realtimeMillis;
            this.elapsedMillis = elapsedMillis;
        }
    }
}
