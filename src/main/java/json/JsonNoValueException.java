/*
 * Wrapper exception with no cause; only code in this package can create one.
 */
package json;

public final class JsonNoValueException extends JsonWrapperException {
    protected JsonNoValueException() {
        super(null);
    }
}
