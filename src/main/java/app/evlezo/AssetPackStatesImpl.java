/*
 * Holds a total byte count and a map of per-pack states. Both are fixed at construction and
 * returned unchanged by the getters. Equality, hashing and the text form are all built from these
 * two fields.
 */
package app.evlezo;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.HashMap;
import java.util.Map;

public final class AssetPackStatesImpl extends AssetPackStates {
    public final long totalBytes;
    public final Map packStates;

    public AssetPackStatesImpl(long totalBytes, HashMap localHashMap) {
        this.totalBytes = totalBytes;
        this.packStates = localHashMap;
    }

    @Override
    public Map<String, AssetPackState> getPackStates() {
        return this.packStates;
    }

    @Override
    public long getTotalBytes() {
        return this.totalBytes;
    }

    /**
     * Any AssetPackStates counts here, not just this class, and the other side is read through its
     * getters. Two objects of different implementations are equal when their totals match and
     * their maps are equal.
     */
    public boolean equals(Object other) {
        boolean result;
        AssetPackStates states;
        if (other == this) {
            return true;
        }
        if ((other instanceof AssetPackStates)) {
            states = (AssetPackStates) other;
            long l = states.getTotalBytes();
            if (this.totalBytes == l && this.packStates.equals(states.getPackStates())) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        // The long total is folded to an int by xoring its high and low 32 bits, then mixed with
        // 1000003, and the map's hash is xored in last. For example, a total of 4294967301 folds
        // to 1 ^ 4294967301, which casts to 4. A null map makes this method, equals and toString
        // throw NullPointerException.
        return this.packStates.hashCode() ^ ((int)(this.totalBytes >>> 32L ^ this.totalBytes) ^ 1000003) * 1000003;
    }

    public String toString() {
        String packStatesText = this.packStates.toString();
        // The 61 is only an initial capacity; the builder grows if the text is longer.
        StringBuilder localStringBuilder = new StringBuilder(61 + packStatesText.length());
                localStringBuilder.append("AssetPackStates{totalBytes=");
                localStringBuilder.append(this.totalBytes);
                localStringBuilder.append(", packStates=");
                localStringBuilder.append(packStatesText);
                localStringBuilder.append("}");
        return localStringBuilder.toString();
    }
}
