package com.core.android.widget.iconfont;

import android.text.TextPaint;

import java.lang.reflect.Field;

/**
 * Provide Helper methods to get shadow parameters from TextPaint class.
 *
 * All fields are read reflectively from the TextPaint class.
 *
 */
class TextPaintHelper {

    /**
     * Resolved once when the class loads. If any field is missing, class initialization fails with
     * an AssertionError.
     */
    private static final Field SHADOW_COLOR_FIELD;
    private static final Field SHADOW_RADIUS_FIELD;
    private static final Field SHADOW_DX_FIELD;
    private static final Field SHADOW_DY_FIELD;

    static {
        // Look up all field objects once in the static block.
        try {
            SHADOW_COLOR_FIELD = TextPaint.class.getDeclaredField("shadowColor");
            SHADOW_COLOR_FIELD.setAccessible(true);
            SHADOW_RADIUS_FIELD = TextPaint.class.getDeclaredField("shadowRadius");
            SHADOW_RADIUS_FIELD.setAccessible(true);
            SHADOW_DX_FIELD = TextPaint.class.getDeclaredField("shadowDx");
            SHADOW_DX_FIELD.setAccessible(true);
            SHADOW_DY_FIELD = TextPaint.class.getDeclaredField("shadowDy");
            SHADOW_DY_FIELD.setAccessible(true);
        } catch (Throwable t) {
            throw new AssertionError(t);
        }
    }

    /**
     * Returns 0 when the field is unreadable or does not hold a Float, so a read failure looks the
     * same as a zero shadow.
     */
    private static float getFloatField(Object target, Field field) {
        float value = 0;
        try {
            Object fieldValue = field.get(target);
            if (fieldValue instanceof Float) {
                value = (float)fieldValue;
            }
        } catch(Throwable t) {

        }
        return value;
    }

    /**
     * Returns 0 on any failure or non-Integer value, which is the same as a fully transparent
     * color.
     */
    private static int getIntField(Object target, Field field) {
        int value = 0;
        try {
            Object fieldValue = field.get(target);
            if (fieldValue instanceof Integer) {
                value = (int)fieldValue;
            }
        } catch(Throwable t) {

        }
        return value;
    }

    /**
     * Return Shadow Dy.
     *
     * @param textPaint The text paint obj.
     *
     * @return Shadow Dy.
     */
    public static float getShadowDy(TextPaint textPaint) {
        return getFloatField(textPaint, SHADOW_DY_FIELD);
    }

    /**
     * Return Shadow Radius.
     *
     * @param textPaint The text paint obj.
     *
     * @return Shadow Radius.
     */
    public static float getShadowRadius(TextPaint textPaint) {
        return getFloatField(textPaint, SHADOW_RADIUS_FIELD);
    }

    /**
     * Return Shadow Color.
     *
     * @param textPaint The text paint obj.
     *
     * @return Shadow Color.
     */
    public static int getShadowColor(TextPaint textPaint) {
        return getIntField(textPaint, SHADOW_COLOR_FIELD);
    }

    /**
     * Return Shadow Dx.
     *
     * @param textPaint The text paint obj.
     *
     * @return Shadow Dx.
     */
    public static float getShadowDx(TextPaint textPaint) {
        return getFloatField(textPaint, SHADOW_DX_FIELD);
    }

}
