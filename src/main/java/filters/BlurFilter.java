/*
 * Blurs an ARGB pixel array in place. First it drains and runs the tasks queued with runOnDraw. It
 * then reads the radius they left and runs a box blur horizontally into a scratch array and
 * vertically back into pixels. runOnDraw may be called from any thread, because both methods lock
 * the same list.
 */
package filters;

import java.util.ArrayList;
import java.util.List;

import app.imagefilter.ImageFilter;

/**
 * Blurs the picture with a box blur (run twice, horizontally and vertically) of the current
 * radius. blurSize is the requested strength; the tasks queued with runOnDraw run before each
 * render and bring the radius up to date (see BlurUpdateTask).
 */
public class BlurFilter extends ImageFilter {
    public float blurSize = 1f;
    /** The radius used by the next render, in pixels. */
    public int radius;
    private final List<Runnable> pending = new ArrayList<>();

    /** Queues work to run right before the next render. */
    public void runOnDraw(Runnable task) {
        synchronized (pending) {
            pending.add(task);
        }
    }

    @Override
    public void filterPixels(int[] pixels, int width, int height) {
        List<Runnable> tasks;
        synchronized (pending) {
            // Copying and then clearing under the lock lets the tasks run outside it: a task that
            // calls runOnDraw adds to the emptied list, not the one being iterated, and so runs on
            // the next render.
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        // Read after the tasks, so a BlurUpdateTask queued before this render takes effect now; a
        // radius of zero or less skips the blur entirely.
        int r = radius;
        if (r <= 0 || width == 0 || height == 0) {
            return;
        }
        int[] tmp = new int[pixels.length];
        boxBlur(pixels, tmp, width, height, r, true);
        boxBlur(tmp, pixels, width, height, r, false);
    }

    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long sa = 0, sr = 0, sg = 0, sb = 0;
            int count = 0;
            // Primes the window for position 0, with indices clamped to the line: for r = 2 it
            // sums pixel 0 three times plus pixels 1 and 2, and count always ends as 2r + 1.
            for (int k = -r; k <= r; k++) {
                int idx = index(line, Math.min(Math.max(k, 0), length - 1), width, horizontal);
                int p = src[idx];
                sa += (p >>> 24) & 0xFF;
                sr += (p >> 16) & 0xFF;
                sg += (p >> 8) & 0xFF;
                sb += p & 0xFF;
                count++;
            }
            for (int pos = 0; pos < length; pos++) {
                dst[index(line, pos, width, horizontal)] = (int) ((sa / count) << 24 | (sr / count) << 16 | (sg / count) << 8 | (sb / count));
                // Slides the window one step: the pixel at pos - r leaves and the one at pos + r +
                // 1 enters, both clamped to the line, so each edge repeats its end pixel.
                int out = src[index(line, Math.max(pos - r, 0), width, horizontal)];
                int in = src[index(line, Math.min(pos + r + 1, length - 1), width, horizontal)];
                sa += ((in >>> 24) & 0xFF) - ((out >>> 24) & 0xFF);
                sr += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                sg += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                sb += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        return horizontal ? line * width + pos : pos * width + line;
    }
}
