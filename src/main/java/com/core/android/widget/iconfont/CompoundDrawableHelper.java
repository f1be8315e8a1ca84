/*
 * Inflates an IconFontDrawable for each icon attribute set on a TextView in XML and merges the
 * results into the view's compound drawables. applyAttributes obtains the styled attributes once
 * and may switch the view to the holder's typeface. It then runs the absolute pass (left, top,
 * right, bottom) and after it the relative pass (start, top, end, bottom). The refresh methods
 * re-set the current drawables so the view picks up bounds the drawables changed on themselves.
 */
package com.core.android.widget.iconfont;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.core.android.R;

public class CompoundDrawableHelper {

    /**
     * Fills slots 0 to 3 of output from the matching ids. An id of 0 means the attribute was
     * absent, so that slot keeps the drawable it already held. Example: ids {0, r, 0, 0} replace
     * only slot 1 and return true.
     */
    private static boolean loadDrawables(Context context, int[] ids, final Drawable[] output) {
        boolean changed = false;
        for (int i = 0; i < 4; i++) {
            if (ids[i] != 0) {
                output[i] = IconFontDrawable.inflate(context, ids[i]);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Returns false without touching the view when the view, the theme or the styled array is
     * missing, and true once both passes have run. With textIsUsedFont set,
     * TypefaceHolder.getTypeface throws IllegalStateException if no typeface was stored first.
     */
    public static boolean applyAttributes(Context context, AttributeSet attrs, TextView textView) {
        if (textView == null)
            return false;

        Resources.Theme theme = context.getTheme();
        if (theme == null)
            return false;

        // noinspection ResourceType
        TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.CompoundDrawables, 0, 0);

        if (array == null)
            return false;

        boolean useFont = array.getBoolean(R.styleable.CompoundDrawables_textIsUsedFont, false);
        if (useFont) {
            textView.setTypeface(TypefaceHolder.getTypeface());
        }

        // The array is recycled in finally even if a pass throws, so nothing may read it after
        // this block.
        try {
            CompoundDrawableHelper.applyCompoundDrawables(context, textView, array);
            CompoundDrawableHelper.applyCompoundDrawablesRelative(context, textView, array);
        } finally {
            array.recycle();
        }

        return true;
    }

    private static void applyCompoundDrawables(Context context, TextView textView, TypedArray array) {
        int[] drawableIds = new int[]{array.getResourceId(R.styleable.CompoundDrawables_iconLeft, 0),
                array.getResourceId(R.styleable.CompoundDrawables_iconTop, 0),
                array.getResourceId(R.styleable.CompoundDrawables_iconRight, 0),
                array.getResourceId(R.styleable.CompoundDrawables_iconBottom, 0)};

        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables == null)
            drawables = new Drawable[4];
        boolean changed = CompoundDrawableHelper.loadDrawables(context, drawableIds, drawables);
        if (changed) {
            textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    private static void applyCompoundDrawablesRelative(Context context, TextView textView, TypedArray array) {
        // iconTop and iconBottom are read again here, so when set they are inflated a second time
        // and installed through the relative setter.
        int[] drawableIds = new int[]{array.getResourceId(R.styleable.CompoundDrawables_iconStart, 0),
                array.getResourceId(R.styleable.CompoundDrawables_iconTop, 0),
                array.getResourceId(R.styleable.CompoundDrawables_iconEnd, 0),
                array.getResourceId(R.styleable.CompoundDrawables_iconBottom, 0)};

        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        if (drawables == null)
            drawables = new Drawable[4];
        boolean changed = CompoundDrawableHelper.loadDrawables(context, drawableIds, drawables);
        if (changed) {
            textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Re-setting the same drawables makes the view use each drawable's current bounds, e.g. after
     * an IconFontDrawable changed its text size and called setBounds on itself.
     */
    public static void refreshCompoundDrawables(TextView textView) {
        if (textView == null)
            return;
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables != null) {
            textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    public static void refreshCompoundDrawablesRelative(TextView textView) {
        if (textView == null)
            return;
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        if (drawables != null) {
            textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }
}
