/*
 * A transform with one method and no types; callers cast the result to the form they expect.
 */
package transforms;

/** Turns an event payload into its sent form (for example its encoded bytes). */
public interface PayloadTransform {
    Object apply(Object payload);
}
