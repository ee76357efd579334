/*
 * Walks from an object's runtime class up through getSuperclass, asking each class for its
 * declared members, so private members of the class or its ancestors are found and made
 * accessible. findField and findMethod return the first match, so a subclass's declaration shadows
 * one of the same name higher up. invokeMethod builds on findMethod for a three-argument call
 * whose middle parameter is a File, and turns reflection failures into IllegalStateException.
 */
package reflection;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Reflection on private members, searching the class and then its superclasses. */
public final class AppSettings {
    private AppSettings() {
    }

    /**
     * The named field of target's class or a superclass, made accessible; an IllegalStateException
     * when there is none.
     */
    public static Field findField(Object target, String name) {
        // Object's getSuperclass is null, which ends the loop; interfaces are never searched.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look further up
            }
        }
        throw new IllegalStateException("Field " + name + " not found in " + target.getClass());
    }

    /** The named method with the given parameter types, from target's class or a superclass. */
    public static Method findMethod(Object target, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                // Parameter types must match the declared ones exactly; a subtype of a declared
                // parameter type does not match.
                Method method = type.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // look further up
            }
        }
        throw new NoSuchMethodException("Method " + name + " not found in " + target.getClass());
    }

    /**
     * Calls target.name(arg1, file, arg3), where the middle parameter is a File (such as
     * DexPathList.makePathElements(List, File, List)), and returns the result.
     */
    public static Object invokeMethod(Object target, String name, Class<?> type1, Object arg1,
            File file, Class<?> type3, Object arg3) {
        try {
            return findMethod(target, name, type1, File.class, type3).invoke(target, arg1, file, arg3);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot call " + name, e);
        } catch (InvocationTargetException e) {
            // Unwraps the wrapper so the cause is the exception the called method itself threw.
            throw new IllegalStateException("Call to " + name + " failed", e.getCause());
        }
    }
}
