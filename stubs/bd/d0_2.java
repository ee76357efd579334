// Stands in for Play Core's Play Store check as R8 renamed it in the app (bd.d0_2).
package bd;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the Play Store, which runs split installs, is on the device. */
public final class d0_2 {
    private d0_2() {
    }

    public static boolean b(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
