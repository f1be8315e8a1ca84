package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算：把某个单位（TypedValue.COMPLEX_UNIT_DIP、COMPLEX_UNIT_SP 等）的数值换成像素
 */
public class DimensionUtil {

    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static float toPixels(Context context, int unit, float value) {
        return applyDimension(context, unit, value);
    }
}
