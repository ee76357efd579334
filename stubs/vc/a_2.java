// Stands in for Play Core's com.google.android.play.core.appupdate.AppUpdateInfo as R8 renamed it in the app (vc.a_2); Play Core is not on Maven Central.
package vc;

/** What the store reports about an update of the app: b is its state code. */
public final class a_2 {
    public final int b;

    public a_2(int state) {
        this.b = state;
    }
}
