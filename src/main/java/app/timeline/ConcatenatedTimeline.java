/*
 * Joins several child timelines into one by keeping them in order and precomputing how many
 * windows and periods come before each child. The constructor walks the children once and builds
 * running totals. Those totals fill the offset arrays, the uid-to-index map and the overall counts
 * that k() and r() return. The list constructor first splits its entries into parallel timeline
 * and uid arrays, then delegates.
 */
package app.timeline;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Timeline implementation for concatenating several timelines.
 */
public final class ConcatenatedTimeline extends BaseTimeline {

    public final d3.l0_2[] timelines;
    public final int[] windowOffsets;
    public final int[] periodOffsets;
    public final Object[] uids;
    /**
     * Maps each uid to its child index; if a uid repeats, the later put overwrites the earlier
     * one, so the last index wins.
     */
    public final HashMap<Object, Integer> childIndexByUid;

    public final int windowCount;
    public final int periodCount;

    /**
     * @param timelines The timelines to concatenate.
     * @param shuffleOrder The shuffle order.
     */
    public ConcatenatedTimeline(d3.l0_2[] timelines, Object[] uids, u3.h0_2 shuffleOrder) {
        super(shuffleOrder);
        int childCount = timelines.length;
        this.timelines = timelines;
        this.windowOffsets = new int[childCount];
        this.periodOffsets = new int[childCount];
        this.uids = uids;
        this.childIndexByUid = new HashMap<>();
        int periodTotal = 0;
        int windowTotal = 0;
        // Each offset is the running total taken before the child's own counts are added: children
        // whose r() values are 2, 3 and 1 get period offsets 0, 2 and 5 and a period total of 6.
        // uids must hold at least as many entries as timelines.
        for(int i = 0; i < timelines.length; i++) {
            d3.l0_2 timeline = timelines[i];
            this.timelines[i] = timeline;
            periodOffsets[i] = periodTotal;
            windowOffsets[i] = windowTotal;
            periodTotal += (timeline.r());
            windowTotal += (this.timelines[i].k());
            childIndexByUid.put(uids[i], i);
        }
        this.periodCount = periodTotal;
        this.windowCount = windowTotal;
    }

    @Override
    public final int k() {
        return windowCount;
    }

    @Override
    public final int r() {
        return periodCount;
    }

    /**
     * @param timelines The timelines to concatenate.
     * @param shuffleOrder The shuffle order.
     */
    public ConcatenatedTimeline(List<TimelineEntry> timelines, u3.h0_2 shuffleOrder) {
        // Both helpers walk the list in the same iteration order, so index i in the timeline array
        // and index i in the uid array come from the same entry.
        this(
                timelinesOf(timelines), uidsOf(timelines), shuffleOrder);
    }

    private static d3.l0_2[] timelinesOf(List timelines) {
        d3.l0_2[] timelineArray = new d3.l0_2[timelines.size()];
        int i = 0;
        Iterator iterator = timelines.iterator();

        while(iterator.hasNext()) {
            TimelineEntry timelineHolder = (TimelineEntry)iterator.next();
            timelineArray[i] = timelineHolder.b();
            ++i;
        }

        return timelineArray;
    }

    private static Object[] uidsOf(List timelineHolders) {
        Object[] uids = new Object[timelineHolders.size()];
        int i = 0;
        Iterator iterator = timelineHolders.iterator();

        while(iterator.hasNext()) {
            TimelineEntry timelineHolder = (TimelineEntry)iterator.next();
            uids[i] = (timelineHolder.a());
            ++i;
        }

        return uids;
    }
}
