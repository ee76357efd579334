// Stands in for a Firebase component R8 renamed in the app (ge.b_2) that takes subscribers.
package ge;

/** Registers subscribers to session changes. */
public interface b_2 {
    void a(xe.b_2 subscriber);
}
