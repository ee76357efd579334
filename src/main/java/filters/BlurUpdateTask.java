/*
 * A Runnable meant for BlurFilter.runOnDraw; for example blurSize 2.5 gives radius 3 and -0.4
 * gives 0.
 */
package filters;

/** Brings a blur filter's radius up to its requested blurSize (rounded, never negative). */
public final class BlurUpdateTask implements Runnable {
    public final BlurFilter blur;

    public BlurUpdateTask(BlurFilter blur) {
        this.blur = blur;
    }

    @Override
    public void run() {
        blur.radius = Math.max(Math.round(blur.blurSize), 0);
    }
}
