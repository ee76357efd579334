/*
 * An unchecked exception carrying only a message, with no cause attached.
 */
package splitcompat;

/** Thrown when some path elements of a class loader could not be built. */
public class PathElementException extends RuntimeException {
    public PathElementException(String message) {
        super(message);
    }
}
