/*
 * Adds a message by first wrapping the cause in a new Exception.
 */
package json;

public final class JsonWrapperMessageException extends JsonWrapperException {
    public JsonWrapperMessageException(String message, Exception e) {
        super(new Exception(message, e));
    }
}
