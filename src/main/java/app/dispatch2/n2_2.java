/*
 * A two-way link between an item and the host it is handed back to.
 */
package app.dispatch2;

/**
 * An item that belongs to a host; b() is the host, which m() hands the item back to.
 */
public interface n2_2 {
    Host b();

    /** Takes an item back. */
    interface Host {
        void m(n2_2 item);
    }
}
