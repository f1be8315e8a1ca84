/*
 * Text view that draws with the FounderBlack font from the app's assets; each constructor runs
 * init, which takes the typeface from a static cache that all instances share.
 */
package cn.DorteMex.view.textview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * FounderBlack.ttf 字体
 *
 */

public class FounderBlackTextView extends AppCompatTextView {


    public FounderBlackTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        init(context);

    }

    public FounderBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        init(context);

    }

    public FounderBlackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
         * Null until the first successful load, then reused by every instance.
         */
        private static Typeface typeface;

        /**
         * Gets font.
         *
         * @param context 上下文
         * @return 字体 typeface
         */
        public synchronized static Typeface getTypeface(Context context) {
            // Synchronized, so concurrent first calls load the font only once. If loading throws,
            // the error is printed, the field stays null, null is returned, and the next call
            // tries again.
            if (typeface == null) {
                try {
                    AssetManager r = context.getAssets();
                    typeface = Typeface.createFromAsset(r, "fonts/FounderBlack.ttf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }
}
