// Stand-in for MPAndroidChart's MoveViewJob (named chartjob.MoveJob by the app's files).
package chartjob;

import java.util.ArrayDeque;

/** Scrolls a chart so the job's x value is in the middle of the view; jobs are pooled. */
public class MoveJob extends ViewportJob {
    /** Reusable jobs. */
    public static final Pool pool = new Pool();

    @Override
    public void run() {
        if (viewport != null && transformer != null) {
            float[] point = {xValue, yValue};
            transformer.pointValuesToPixel(point);
            viewport.centerViewPort(point[0], view);
        }
        pool.recycle(this);
    }

    /** A small pool of move jobs. */
    public static final class Pool {
        private final ArrayDeque<MoveJob> free = new ArrayDeque<>();

        public synchronized Object obtain() {
            MoveJob job = free.poll();
            return job != null ? job : new MoveJob();
        }

        synchronized void recycle(MoveJob job) {
            job.viewport = null;
            job.transformer = null;
            job.view = null;
            if (free.size() < 4) {
                free.push(job);
            }
        }
    }
}
