/*
 * Text view that uses a regular font from the app's assets. Every constructor calls init after
 * super. The font is fetched from a nested holder, which creates it on the first request and
 * shares the cached instance with all later views.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TuhuRegularTextView extends AppCompatTextView {

    public TuhuRegularTextView(Context context) {
        super(context);
        init(context);
    }

    public TuhuRegularTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TuhuRegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final Typeface typeface = RegularTypefaceHolder.loadTypeface(context);
        setTypeface(typeface);
    }

    static class RegularTypefaceHolder {
        private static Typeface typeface;

        /**
         * Synchronized lazy load. An exception from createFromAsset is printed and leaves the
         * cache null, so this call returns null and a later call attempts the load again.
         */
        public synchronized static Typeface loadTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/tuhuregular.otf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }

}
