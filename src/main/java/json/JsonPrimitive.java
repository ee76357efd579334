/*
 * Immutable JSON leaf that holds a Boolean, a Number or a String. Accessors convert between these
 * forms on demand. Equality compares numbers by value rather than by boxed type: integral types
 * compare as longs and other numbers as doubles, and hashCode follows the same split.
 */
package json;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

import com.google.gson.internal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    /**
     * Checks whether the given primitive is a number and represents a number that can be
     * losslessly expressed as a long.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable value = primitive.value;
        if (value instanceof Number) {
            Number number = (Number) value;
            // Float, Double, BigDecimal and LazilyParsedNumber all count as non-integral, so a
            // LazilyParsedNumber holding 5, or a Double 5.0, returns false.
            return number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        } else {
            return false;
        }
    }

    public JsonPrimitive(Boolean value) {
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(Number value) {
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(String value) {
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Returns this element as a boolean value.
     *
     * @return this element as a boolean value.
     */
    public final boolean getAsBoolean() {
        Serializable value = this.value;
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            // Non-Boolean values go through their string form: the string true in any letter case
            // gives true, while Integer 1 becomes 1 and gives false.
            return Boolean.parseBoolean(getAsString());
        }
    }

    /**
     * Returns this element as a {@link Number}.
     *
     * @return this element as a {@link Number}.
     * @throws UnsupportedOperationException if the value is neither a number nor a string.
     */
    public final Number getAsNumber() {
        Serializable value = this.value;
        if (value instanceof Number) {
            return (Number) value;
        } else if (value instanceof String) {
            // A string value is wrapped without being parsed, so text such as abc passes here and
            // fails only when a numeric method of the result is called.
            return new LazilyParsedNumber((String) value);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    /**
     * Returns this element as a String.
     *
     * @return this element as a String.
     */
    public final String getAsString() {
        Serializable value = this.value;
        if (value instanceof Number) {
            // Numbers use their own toString, so Integer 5 gives 5 and Double 5.0 gives 5.0.
            return getAsNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        } else if (value instanceof String) {
            return (String) value;
        }
        throw new AssertionError("Unexpected value type: " + value.getClass());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && JsonPrimitive.class == obj.getClass()) {
            JsonPrimitive other = (JsonPrimitive) obj;
            Serializable value = this.value;
            Serializable otherValue = other.value;
            if (value == null) {
                return otherValue == null;
            }

            // When both sides are integral they compare as longs, so Integer 5 equals Long 5.
            if (isIntegral(this) && isIntegral(other)) {
                return getAsNumber().longValue() == other.getAsNumber().longValue();
            } else if (value instanceof Number && otherValue instanceof Number) {
                double a = getAsNumber().doubleValue();
                double b = other.getAsNumber().doubleValue();
                return a == b || (Double.isNaN(a) && Double.isNaN(b));
            }
            // The remaining cases use the values' own equals, so the string 5 differs from the
            // number 5, and the string true differs from Boolean true.
            return value.equals(otherValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Serializable value = this.value;
        if (value == null) {
            return 31;
        }

        long temp;
        if (isIntegral(this)) {
            temp = getAsNumber().longValue();
        } else if (value instanceof Number) {
            temp = Double.doubleToLongBits(getAsNumber().doubleValue());
        } else {
            return value.hashCode();
        }
        // The 64-bit value is folded into an int by XOR of its high and low halves; for Long 5 the
        // high half is 0, which gives 5.
        return (int) (temp ^ (temp >>> 32));
    }
}
