/*
 * Reads field values by reflection, opening private fields with setAccessible and returning
 * defaults instead of throwing.
 */
package com.garvinex.deer.util;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Object getFieldValue(Object target, Class cls, String fieldName) {
        Object value = null;
        try {
            // Looks only in cls itself, not its superclasses; a missing field or failed access
            // gives null.
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(target);
        } catch (Exception ex) {

        }
        return value;
    }

    public static boolean getBooleanFieldValue(Object target, String fieldName, boolean defaultValue) {
        boolean value = defaultValue;
        // Walks from the runtime class up to, but not including, Object. The first field holding a
        // non-null Boolean wins, so a subclass field hides a field of the same name above it.
        for (Class cls = target.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);

                Object obj = field.get(target);
                if (obj != null && obj instanceof Boolean) {
                    value = (boolean) obj;
                    break;
                }
            } catch (Exception ex) {

            }
        }
        return value;
    }

} // end of ReflectionUtils
