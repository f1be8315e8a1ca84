package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.graphics.drawable.GradientDrawable;

/**
 * Makes a new GradientDrawable of the given shape (GradientDrawable.RECTANGLE, OVAL, ...), for
 * callers that then set its corners and colour.
 */
public final class GradientDrawableHelper {

    private GradientDrawableHelper() {
    }

    public static GradientDrawable create(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }
}
