/*
 * JSON object node backed by a LinkedTreeMap of members; equality and hash code come from that
 * map, so objects with equal entries are equal.
 */
package json;

import com.google.gson.internal.LinkedTreeMap;

public final class JsonObject extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>(false);

    @Override
    public final boolean equals(Object obj) {
        return obj == this || obj instanceof JsonObject
                && ((JsonObject) obj).members.equals(members);
    }

    @Override
    public final int hashCode() {
        return members.hashCode();
    }
}
