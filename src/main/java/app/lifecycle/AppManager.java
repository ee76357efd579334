/*
 * Provides a single global entry point that closes the whole app.
 */
package app.lifecycle;

import app.core.TaggedHolder;

/**
 * Leaving the app from inside: every open activity is finished, newest first.
 */
public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void exitApp() {
        // Finishing every activity is left to TaggedHolder.
        TaggedHolder.getInstance().finishAll();
    }
}
