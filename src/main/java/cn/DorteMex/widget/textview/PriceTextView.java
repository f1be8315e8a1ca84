package cn.DorteMex.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
     * Shows a price such as "¥99": the digits keep the view's text size and a leading currency
     * sign is drawn at 1/ratio of it (ratio 1 leaves the text as it is).
     */
    public void setText(float ratio, String text) {
        if (text == null || ratio <= 0f || ratio == 1f || !text.startsWith("¥")) {
            setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(1f / ratio), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(span);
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
