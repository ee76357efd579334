/*
 * A namespace without instances for the callback that emoji metadata loading reports to.
 */
package androidx.emoji2.text;

/**
 * Holds the callback through which emoji metadata loading reports its result.
 */
public final class d_2 {
    private d_2() {
    }

    /** Told once: b with the loaded metadata, or a with the failure. */
    public interface i_2 {
        void a(Throwable error);

        void b(h_2 metadata);
    }
}
