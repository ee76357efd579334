/*
 * A single-method callback with an untyped result, so it can be written as a lambda.
 */
package app.evlezo;

/** A piece of asset pack work run on the pack lock; its result goes back to the caller. */
public interface PackOperation {
    Object execute();
}
