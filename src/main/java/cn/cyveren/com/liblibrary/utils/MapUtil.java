/*
 * Walks the object's class and then each superclass up to Object, reading every non-static,
 * non-synthetic field by reflection into one map.
 */
package cn.cyveren.com.liblibrary.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a request object into query parameters: each field, private or inherited, by its name;
 * fields without a value are left out.
 */
public class MapUtil {

    public static Map<String, Object> objectToMap(Object object) {
        HashMap<String, Object> map = new HashMap<>();
        // A null object gives an empty map, not an exception.
        if (object == null) {
            return map;
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Subclass fields are read first, so when a superclass declares a field of the
                // same name, the subclass's value is the one kept.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(object);
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked, so callers need no checked-exception handling.
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
