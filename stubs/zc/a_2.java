// Stands in for Play Core's split install / asset pack exception as R8 renamed it in the app (zc.a_2); Play Core is not on Maven Central.
package zc;

/**
 * A failed Play Core request with its error code (e.g. -14: the Play Store is unavailable). Kind 1
 * is a split install error, any other kind an asset pack error.
 */
public final class a_2 extends RuntimeException {
    public final int errorCode;
    public final int kind;

    public a_2(int errorCode, int kind) {
        super((kind == 1 ? "Split Install Error(" : "Asset Pack Error(") + errorCode + ")");
        this.errorCode = errorCode;
        this.kind = kind;
    }
}
