/*
 * Text view that draws with the fontzipMin font from the app's assets; both constructors call
 * init, which gets the typeface from a static cache that every instance shares.
 */
package cn.DorteMex.view.textview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * fontzipMin.ttf 字体
 *
 */
public class ZipMinFontTextView extends AppCompatTextView {

    public ZipMinFontTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        init(context);

    }

    public ZipMinFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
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
         * Null until a load succeeds, after which all instances use this object.
         */
        private static Typeface typeface;

        /**
         * Gets font.
         *
         * @param context 上下文
         * @return 字体 typeface
         */
        public synchronized static Typeface getTypeface(Context context) {
            // Synchronized, so the font loads only once even under concurrent first calls. When
            // loading throws, the error is printed, null is returned and the next call retries.
            if (typeface == null) {
                try {
                    AssetManager r = context.getAssets();
                    typeface = Typeface.createFromAsset(r, "fonts/fontzipMin.ttf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }
}
