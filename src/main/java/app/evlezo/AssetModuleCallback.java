/*
 * Base for the reply receivers of the remote service. It keeps the manager and a completion
 * callback, and forwards every reply to that callback.
 */
package app.evlezo;

import android.os.Bundle;

import kd.k_2;

/**
 * The binder the asset module service answers through: a reply completes the task with the
 * service's Bundle, an error reply ("error_code") fails it.
 */
public abstract class AssetModuleCallback extends bd.b0_2 {
    public final AssetPackManager manager;
    public final k_2 callback;

    protected AssetModuleCallback(AssetPackManager manager, k_2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void onResult(Bundle result) {
        callback.c(result);
    }

    public void onError(Bundle error) {
        // A missing Bundle and a missing error_code key both give -100, so an error is always
        // reported with some code.
        int code = error == null ? -100 : error.getInt("error_code", -100);
        AssetPackManager.logger.logError("onError(%d)", code);
        callback.b(new zc.a_2(code, 2));
    }
}
