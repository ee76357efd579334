/*
 * Pairs a reflected field with the object to write and a type to check values against. set
 * converts a List for array fields and otherwise enforces that type.
 */
package splitcompat;

import java.lang.reflect.Field;

/** Writes one reflected field of one object, checking the value against the expected type. */
public final class FieldSetter {
    private final Field field;
    private final Class<?> type;
    private final Object target;

    public FieldSetter(Field field, Class<?> type, Object target) {
        this.field = field;
        this.type = type;
        this.target = target;
    }

    /**
     * Sets the field. An array field receives the list's elements as an array of its component
     * type, so a List can be stored into a field such as Element[].
     */
    public void set(Object value) {
        Object stored = value;
        Class<?> fieldType = field.getType();
        // For example, a List of three elements for a field of type Element[] becomes a new
        // Element[3]. Elements are not checked against type, and Array.set throws
        // IllegalArgumentException for one of the wrong class.
        if (fieldType.isArray() && value instanceof java.util.List) {
            java.util.List<?> list = (java.util.List<?>) value;
            Object array = java.lang.reflect.Array.newInstance(fieldType.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                java.lang.reflect.Array.set(array, i, list.get(i));
            }
            stored = array;
        } else if (value != null && !fieldType.isArray() && !type.isInstance(value)) {
            throw new IllegalArgumentException(
                    "Value of type " + value.getClass().getName() + " is not a " + type.getName());
        }
        try {
            // Made accessible on every call so that private fields can be written.
            field.setAccessible(true);
            field.set(target, stored);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot set field " + field.getName(), e);
        }
    }
}
