/*
 * Exposes a constant DEFAULT_FLAGS of 0. The static initializer assembles a UID and PID prefix
 * string for the current process.
 */
package splitinstall;

import android.content.Context;

public final class SplitInstallInfoProvider {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        int myUid = android.os.Process.myUid();
        int myPid = android.os.Process.myPid();
        // The capacity of 39 fits the fixed text (6 + 9 + 2 = 17 characters) plus two ints of up
        // to 11 characters each.
        StringBuilder sb = new StringBuilder(39);
        sb.append("UID: [");
        sb.append(myUid);
        sb.append("]  PID: [");
        sb.append(myPid);
        sb.append("] ");
        String sb2 = sb.toString();
        if ("SplitInstallInfoProvider".length() != 0) {
            sb2.concat("SplitInstallInfoProvider");
        } else {
            new String(sb2);
        }
    }

    public SplitInstallInfoProvider(Context context) {
        context.getPackageName();
    }
}
