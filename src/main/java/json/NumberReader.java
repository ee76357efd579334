/*
 * Strategy for reading one Number from a JsonReader.
 */
package json;

import jsonstream.JsonReader;

public interface NumberReader {
    Number read(JsonReader jsonReader);
}
