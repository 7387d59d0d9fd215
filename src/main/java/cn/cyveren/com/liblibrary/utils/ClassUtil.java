/*
 * Reflection helpers that classify a type as a simple value type, a collection or an array, and
 * that build an instance of any class by calling its first declared constructor with zero or null
 * arguments, so the class needs no no-arg constructor.
 */
package cn.cyveren.com.liblibrary.utils;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Date;

public class ClassUtil {
    public static boolean isBaseDataType(Class<?> clazz) {
        // Simple values are primitives, their wrappers, String, Date and byte arrays, primitive or
        // boxed; other arrays and collections do not count.
        return
                (
                        clazz.isPrimitive() ||
                                clazz.equals(String.class) ||
                                clazz.equals(Boolean.class) ||
                                clazz.equals(Integer.class) ||
                                clazz.equals(Long.class) ||
                                clazz.equals(Float.class) ||
                                clazz.equals(Double.class) ||
                                clazz.equals(Byte.class) ||
                                clazz.equals(Character.class) ||
                                clazz.equals(Short.class) ||
                                clazz.equals(Date.class) ||
                                clazz.equals(byte[].class) ||
                                clazz.equals(Byte[].class)
                );
    }

    public static <T> T newInstance(Class<T> clazz) throws Exception {
        // getDeclaredConstructors includes private ones and promises no order, so with several
        // constructors "first" is not a particular overload.
        Constructor<T>[] constructors = (Constructor<T>[]) clazz.getDeclaredConstructors();
        if (constructors.length > 0) {
            Constructor<T> constructor = constructors[0];
            Class<?>[] parameterTypes = constructor.getParameterTypes();
            if (parameterTypes.length == 0) {
                constructor.setAccessible(true);
                return constructor.newInstance();
            } else {
                // Each parameter gets its type's default, e.g. (int, String) receives (0, null),
                // so the chosen constructor must cope with null arguments.
                Object[] defaultParameterValues = new Object[parameterTypes.length];
                for (int i = 0; i < parameterTypes.length; i++) {
                    defaultParameterValues[i] = getDefaultPrimiticeValue(parameterTypes[i]);
                }
                constructor.setAccessible(true);
                return constructor.newInstance(defaultParameterValues);
            }

        } else {
            // Interfaces, primitive types and array types declare no constructors and yield null.
            return null;
        }
    }

    /**
     * Returns the primitive's zero (false for boolean), and null for reference types.
     */
    public  static Object getDefaultPrimiticeValue(Class clazz) {
        if (clazz.isPrimitive()) {
            if (clazz == boolean.class) {
                return false;
            }
            if (clazz == byte.class) {
                return (byte) 0;
            }
            if (clazz == short.class) {
                return (short) 0;
            }
            if (clazz == char.class) {
                return (char) 0;
            }
            // Integer 0 serves int, long, float and double alike, since reflective invocation
            // widens it to the parameter type.
            return 0;
        }
        return null;
    }

    public static boolean isCollection(Class clazz) {
        // True for any type implementing Collection, e.g. ArrayList, but false for Map.
        return Collection.class.isAssignableFrom(clazz);
    }

    public static boolean isArray(Class clazz) {
        return clazz.isArray();
    }
}
