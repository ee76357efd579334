// Stands in for a Play Core split install provider as R8 renamed it in the app (vc.o_2); Play Core is not on Maven Central.
package vc;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import bd.h0_2;

/**
 * Provider of the split APKs in the local testing folder given by folder (kind 1, the only kind
 * wired): its .apk files by name, empty when there is no folder.
 */
public final class o_2 implements h0_2 {
    public final h0_2 folder;
    public final int kind;

    public o_2(h0_2 folder, int kind) {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public Object zza_4() {
        File dir = (File) folder.zza_4();
        List<File> apks = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return apks;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".apk")) {
                apks.add(file);
            }
        }
        return Collections.unmodifiableList(apks);
    }
}
