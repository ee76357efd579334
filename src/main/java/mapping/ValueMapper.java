/*
 * Single-method interface, so a lambda can supply the mapping; input and result are untyped.
 */
package mapping;

/** Maps an input value to the value derived from it. */
public interface ValueMapper {
    Object apply(Object input);
}
