/*
 * Static store of labelled slots: find looks a slot up by label under the list's lock, and flush
 * uses it with current to clear that slot's pending ad and stamp endTime. current must be set
 * before flush is called, or flush does nothing.
 */
package app.upload;

import java.util.ArrayList;

import app.model.TimedEntry;

/**
 * Slots that hold a preloaded native ad each, by label. An entry's pending ad waits there until a
 * screen takes it; current names the slot taken last and lastInfo the response key of its ad.
 */
public final class UploadQueue {

    private UploadQueue() {
    }

    /** The slots, in the order they were added. */
    public static final ArrayList<TimedEntry> entries = new ArrayList<>();

    /** Same list as entries. */
    public static final ArrayList<TimedEntry> items = entries;

    /** Label of the slot whose ad was handed out last. */
    public static String current;

    /** Response key of the ad handed out last. */
    public static String lastInfo;

    /** Told which slot is being handed out. */
    public interface UploadListener {
        void onEntry(TimedEntry entry);
    }

    /** The slot with this label, or null when there is none. */
    public static TimedEntry find(String label) {
        // A null label, such as current before anything is handed out, finds nothing.
        if (label == null) {
            return null;
        }
        // Code that changes entries must lock the same list for this scan to see a consistent
        // list.
        synchronized (entries) {
            for (TimedEntry entry : entries) {
                // The first match wins, so a duplicate label later in the list is never returned.
                if (label.equals(entry.label)) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * The slot named by current gives up its ad (it now belongs to the screen that took it) and
     * records when that happened.
     */
    public static void flush() {
        TimedEntry entry = find(current);
        if (entry != null) {
            entry.pending = null;
            entry.endTime = System.currentTimeMillis();
        }
    }
}
