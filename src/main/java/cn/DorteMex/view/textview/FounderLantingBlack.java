/*
 * Text view that draws with the FounderLantingBlack font from the app's assets; all three
 * constructors call init, which reads the typeface from a static cache shared across instances.
 */
package cn.DorteMex.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * FounderLantingBlack.TTF 字体
 *
 */

public class FounderLantingBlack extends AppCompatTextView {


    public FounderLantingBlack(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        init(context);

    }

    public FounderLantingBlack(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        init(context);

    }

    public FounderLantingBlack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTypeface(IconFontTypeFace.getTypeface(context));
    }

    /**
     * 单利模式创建字体
     *
     */
    public static class IconFontTypeFace {
        /**
         * Stays null until a load succeeds; after that every instance gets this same object.
         */
        private static Typeface typeface;

        /**
         * Gets font.
         *
         * @param context 上下文
         * @return 字体 typeface
         */
        public synchronized static Typeface getTypeface(Context context) {
            // Synchronized so two first callers cannot both load the file. A failed load prints
            // the error and returns null, and the following call retries.
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FounderLantingBlack.TTF");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }
}
