/*
 * Text view drawn in a font that is bundled in the app's assets. Each constructor leads to init,
 * which takes the font from the nested holder. The holder loads the file on the first call and
 * keeps it in a static field, so every later instance reuses it.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.DorteMex.util.LogUtil2;

/**
 * 黑卡价格字体
 */
public class TuhuBlackCardPriceTextView extends AppCompatTextView {

    public TuhuBlackCardPriceTextView(@NonNull Context context) {
        this(context, null);
    }

    public TuhuBlackCardPriceTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuhuBlackCardPriceTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final Typeface typeface = BlackCardTypefaceHolder.loadTypeface(context);
        setTypeface(typeface);
    }

    public static class BlackCardTypefaceHolder {

        private static Typeface typeface;

        /**
         * Synchronized so that concurrent first calls load the asset only once. If createFromAsset
         * throws, the message is logged, the field stays null and null is returned, so the next
         * call tries the load again.
         */
        public synchronized static Typeface loadTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HYYaKuHei-85J.ttf");
                } catch (Exception ex) {
                    LogUtil2.debug(">>> " + ex.getMessage());
                }
            }
            return typeface;
        }
    }
}
