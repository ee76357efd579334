/*
 * Wraps one field together with one owner object. The constructor makes the field accessible once,
 * so get and set skip access checks. Both cast through type, so a value of the wrong type fails
 * with ClassCastException.
 */
package fieldaccess;

import java.lang.reflect.Field;

/**
 * A field of one object reached by reflection, with the type its value must have. kind 2 is an
 * instance field of owner (kept for the callers' bookkeeping; reads and writes are the same).
 */
public final class ReflectedField {
    public final int kind;
    public final Object owner;
    public final Field field;
    public final Class<?> type;

    public ReflectedField(int kind, Object owner, Field field, Class<?> type) {
        this.kind = kind;
        this.owner = owner;
        this.field = field;
        this.type = type;
        field.setAccessible(true);
    }

    /** The field's value; throws when it is not of the expected type. */
    public Object get() {
        try {
            return type.cast(field.get(owner));
        } catch (IllegalAccessException e) {
            // Access failures are rethrown unchecked, with the field name kept in the message.
            throw new IllegalStateException("Cannot read field " + field.getName(), e);
        }
    }

    public void set(Object value) {
        try {
            // type.cast lets null through, so null can be written into an object-typed field.
            field.set(owner, type.cast(value));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot write field " + field.getName(), e);
        }
    }
}
