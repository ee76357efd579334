/*
 * Process-wide holder for the shared ImageLoader, created on demand by a synchronized static
 * getter.
 */
package imageloader;

/** Keeps the one image loader the app shares. */
public final class ImageLoaderHolder {
    /** The shared holder; callers create it when it is still null. */
    public static ImageLoaderHolder instance;

    /** The shared loader, or null until one is set. */
    public ImageLoader loader;

    /** The shared holder, created if there is none yet. */
    public static synchronized ImageLoaderHolder getInstance() {
        // Because the method is static synchronized, the check and creation run as one step on the
        // class monitor.
        if (instance == null) {
            instance = new ImageLoaderHolder();
        }
        return instance;
    }
}
