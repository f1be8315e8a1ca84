package cn.DorteMex.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 价格TextView：数字使用价格字体（assets/fonts/Din.ttf）。
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        super(context);
        init(context);
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTypeface(PriceTypeface.getTypeface(context));
    }

    /**
     * Process-wide cache for the price font; synchronized so concurrent first calls create it
     * only once. If loading fails it stays null (the default font) and the next call retries.
     */
    public static class PriceTypeface {
        private static Typeface typeface;

        public static synchronized Typeface getTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Din.ttf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }
}
