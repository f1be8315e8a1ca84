package cn.DorteMex.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Object helpers.
 */
public class ObjectUtil {

    /**
     * Copies every non-null instance field of source onto target (fields of the class of target
     * and its superclasses that source also has); static and final fields are left alone, and
     * primitive fields, never null, are always copied. Nothing happens when either is null.
     */
    public static void copyNonNullFields(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        Class<?> type = target.getClass();
        while (type != null && type != Object.class) {
            if (type.isInstance(source)) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        Object value = field.get(source);
                        if (value != null) {
                            field.set(target, value);
                        }
                    } catch (IllegalAccessException | SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
            type = type.getSuperclass();
        }
    }
}
