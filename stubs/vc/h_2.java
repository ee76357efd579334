// Stands in for a Play Core split install provider as R8 renamed it in the app (vc.h_2); Play Core is not on Maven Central.
package vc;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import bd.h0_2;

/**
 * Provider of the names of the app's installed splits (kind 1, the only kind wired); empty when
 * the app has none or cannot be looked up.
 */
public final class h_2 implements h0_2 {
    public final h0_2 context;
    public final int kind;

    public h_2(h0_2 context, int kind) {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object zza_4() {
        Context app = (Context) context.zza_4();
        try {
            String[] names = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).splitNames;
            return names == null ? Collections.<String>emptySet() : new HashSet<>(Arrays.asList(names));
        } catch (PackageManager.NameNotFoundException e) {
            return Collections.<String>emptySet();
        }
    }
}
