/*
 * Lazy provider that takes another provider for a Context and resolves the local_testing folder on
 * every zza_4 call. The kind is checked once in the constructor, so a wrong kind fails when the
 * objects are wired.
 */
package app.evlezo;

import android.content.Context;

import java.io.File;

import bd.h0_2;

/**
 * Provider of the split install local testing folder. Kind 1 (the only kind wired) gives the
 * folder local_testing in the app's external files when it exists, otherwise null; a null answer
 * makes the split install wiring use the Play Store service.
 */
public final class f2_2 implements h0_2 {
    public final h0_2 context;
    public final int kind;

    public f2_2(h0_2 context, int kind) {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object zza_4() {
        File external = ((Context) context.zza_4()).getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is not available, and that case is
        // treated like a missing folder.
        if (external == null) {
            return null;
        }
        File folder = new File(external, "local_testing");
        return folder.isDirectory() ? folder : null;
    }
}
