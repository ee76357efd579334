/*
 * Unchecked exception that carries a checked exception as its cause.
 */
package json;

public class JsonWrapperException extends RuntimeException {
    public JsonWrapperException(Exception e) {
        super(e);
    }
}
