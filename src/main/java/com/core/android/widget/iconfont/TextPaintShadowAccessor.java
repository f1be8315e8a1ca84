/*
 * Reads a TextPaint's shadow color, radius and offsets from its declared fields by reflection. The
 * fields are looked up once when the class loads, and each getter reads one field. A getter
 * returns 0 when the value cannot be read or has an unexpected type.
 */
package com.core.android.widget.iconfont;

import android.text.TextPaint;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

class TextPaintShadowAccessor {
    private static final Field shadowColorField;
    private static final Field shadowRadiusField;
    private static final Field shadowDxField;
    private static final Field shadowDyField;

    static {
        // A failed lookup becomes an AssertionError during class initialization, so a missing
        // field makes every use of the class fail instead of returning defaults.
        try {
            shadowColorField = TextPaint.class.getDeclaredField("shadowColor");
            shadowColorField.setAccessible(true);
            shadowRadiusField = TextPaint.class.getDeclaredField("shadowRadius");
            shadowRadiusField.setAccessible(true);
            shadowDxField = TextPaint.class.getDeclaredField("shadowDx");
            shadowDxField.setAccessible(true);
            shadowDyField = TextPaint.class.getDeclaredField("shadowDy");
            shadowDyField.setAccessible(true);
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Field.get boxes a primitive float as Float, so the instanceof check matches float fields;
     * any exception leaves the 0 default.
     */
    private static float readFloatField(Object target, Field field) {
        float shadowRadius = 0f;

        try {
            Object value = field.get(target);
            if (value instanceof Float) {
                shadowRadius = (float) value;
            }
        } catch (Throwable ignored) {
        }

        return shadowRadius;
    }

    /**
     * Works like the float reader, for int fields, with 0 as the fallback color.
     */
    private static int readIntField(Object target, @NonNull Field field) {
        int shadowRadius = 0;

        try {
            Object value = field.get(target);
            if (value instanceof Integer) {
                shadowRadius = (int) value;
            }
        } catch (Throwable ignored) {
        }

        return shadowRadius;
    }

    public static int getShadowColor(TextPaint paint) {
        return readIntField(paint, shadowColorField);
    }

    public static float getShadowDx(TextPaint paint) {
        return readFloatField(paint, shadowDxField);
    }

    public static float getShadowDy(TextPaint paint) {
        return readFloatField(paint, shadowDyField);
    }

    public static float getShadowRadius(TextPaint paint) {
        return readFloatField(paint, shadowRadiusField);
    }
}
