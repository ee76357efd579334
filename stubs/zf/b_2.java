// Stands in for Firebase's SessionSubscriber.SessionDetails as R8 renamed it in the app (zf.b_2).
package zf;

/** The current session: its id. */
public final class b_2 {
    public final String a;

    public b_2(String sessionId) {
        this.a = sessionId;
    }
}
