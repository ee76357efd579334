/*
 * Builds JSON text by recursion into one StringBuilder. write picks a form by the value's runtime
 * type, member writes one key-value pair, and quote escapes every string and key. The
 * ignoreNullValues flag is fixed at construction. It only drops null map entries, fields and
 * getter results. A null at the top level or inside a list or array is always written as null.
 */
package encoding;

import android.util.Base64;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Encodes objects as JSON text: strings, numbers, booleans, maps, collections and arrays as
 * themselves, byte arrays as Base64 strings, and other objects as an object of their public
 * fields and getters. Null values are left out of objects when ignoreNullValues is set.
 */
public final class JsonEncoder {
    public final boolean ignoreNullValues;

    public JsonEncoder(boolean ignoreNullValues) {
        this.ignoreNullValues = ignoreNullValues;
    }

    public String encode(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private void write(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            quote(out, value.toString());
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof byte[]) {
            // byte[] is tested before the general array branch, so it becomes one Base64 string;
            // for example {1,2,3} gives "AQID". NO_WRAP keeps that string free of line breaks.
            quote(out, Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() == null && ignoreNullValues) {
                    continue;
                }
                // Keys go through String.valueOf, so a key 1 becomes "1" and a null key becomes
                // "null". Entries follow the map's own iteration order.
                first = member(out, first, String.valueOf(entry.getKey()), entry.getValue());
            }
            out.append('}');
        } else if (value instanceof Iterable) {
            out.append('[');
            boolean first = true;
            for (Object item : (Iterable<?>) value) {
                // Commas go only between items, because first flips after the first one; two items
                // give [1,2].
                if (!first) {
                    out.append(',');
                }
                first = false;
                write(out, item);
            }
            out.append(']');
        } else if (value.getClass().isArray()) {
            out.append('[');
            // java.lang.reflect.Array boxes each element, so primitive arrays work too: int[]{1,2}
            // gives [1,2].
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    out.append(',');
                }
                write(out, Array.get(value, i));
            }
            out.append(']');
        } else {
            writeObject(out, value);
        }
    }

    private void writeObject(StringBuilder out, Object value) {
        out.append('{');
        boolean first = true;
        // getFields lists public fields, inherited ones included. Static ones are skipped so
        // constants are not encoded.
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object fieldValue;
            try {
                fieldValue = field.get(value);
            } catch (IllegalAccessException e) {
                // An unreadable field is left out instead of failing the whole encode.
                continue;
            }
            if (fieldValue == null && ignoreNullValues) {
                continue;
            }
            first = member(out, first, field.getName(), fieldValue);
        }
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            // Only public, non-static, no-argument methods named get plus at least one more
            // character count, and none declared by Object. Boolean getters starting with is are
            // not read.
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getDeclaringClass() == Object.class || name.length() <= 3
                    || !name.startsWith("get") || name.equals("getClass")) {
                continue;
            }
            Object getterValue;
            try {
                getterValue = method.invoke(value);
            } catch (Exception e) {
                continue;
            }
            if (getterValue == null && ignoreNullValues) {
                continue;
            }
            // The key drops get and lowercases the next char: getUserName gives userName, and
            // getURL gives uRL.
            String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
            first = member(out, first, key, getterValue);
        }
        out.append('}');
    }

    private boolean member(StringBuilder out, boolean first, String key, Object value) {
        if (!first) {
            out.append(',');
        }
        quote(out, key);
        out.append(':');
        write(out, value);
        // Returning false lets callers write first = member(...), so only the first pair has no
        // comma before it.
        return false;
    }

    private static void quote(StringBuilder out, String text) {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
