package cn.DorteMex.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 测量文字绘制宽度（px）
 */
public class TextWidthUtils {

    /**
     * 按 textSizeSp 大小测量
     */
    public static float measureWidth(Context context, String text, float textSizeSp) {
        if (text == null || text.length() == 0) {
            return 0f;
        }
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        return paint.measureText(text);
    }

    /**
     * 按 textView 当前的字体与字号测量
     */
    public static float measureWidth(String text, TextView textView) {
        if (text == null || text.length() == 0 || textView == null) {
            return 0f;
        }
        return textView.getPaint().measureText(text);
    }
}
