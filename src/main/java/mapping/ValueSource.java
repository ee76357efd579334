/*
 * Same shape as ValueMapper but a separate type, so neither can be passed for the other.
 */
package mapping;

/** Gives the value an input stands for (for example a wrapped message's payload). */
public interface ValueSource {
    Object apply(Object input);
}
