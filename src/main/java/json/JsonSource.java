/*
 * Something that can produce a JsonElement tree representing itself on request.
 */
package json;

public interface JsonSource<T> {
    JsonElement toJsonElement();
}
