/*
 * Holds the tag and the remote connection used to reach the split install service. The connection
 * binds through a static intent limited to one package. It is created only when d0_2.b accepts the
 * context. Otherwise client stays null, which DeferredLanguageInstaller reports as error -14.
 */
package splitinstall;

import android.content.Context;
import android.content.Intent;

import app.core.TaggedHolder;

import bd.d0_2;

public final class SplitInstallClient {
    public static final Intent SERVICE_INTENT;
    public final String tag;
    /**
     * Null when the context check in the constructor failed, so callers must check it before use.
     */
    public bd.n_2 client;
    public static final TaggedHolder LOGGER = new TaggedHolder("SplitInstallService");
    /** The client shared by the process, made on first use (see ServiceDelegate.provide). */
    public static SplitInstallClient instance;

    /** A client for this app, tagged with its package name. */
    public SplitInstallClient(Context context) {
        this(context, context.getPackageName());
    }

    public SplitInstallClient(Context context, String tag) {
        this.tag = tag;
        if (d0_2.b(context)) {
            Context applicationContext = context.getApplicationContext();
            // The application context is preferred so the long-lived connection does not hold on
            // to a shorter-lived context, and the given context is used when none exists.
            context = applicationContext != null ? applicationContext : context;
            TaggedHolder taggedHolder = LOGGER;
            this.client = new bd.n_2(context, taggedHolder, "SplitInstallService", SERVICE_INTENT, ch.b_2.a);
        }
    }
    static {
        Intent intent = new Intent("com.google.android.play.core.splitinstall.BIND_SPLIT_INSTALL_SERVICE");
        // Setting the package makes the bind intent explicit, so only that package's service can
        // receive it.
        intent.setPackage("com.android.vending");
        SERVICE_INTENT = intent;
    }
}
