/*
 * A text view that sets its typeface on construction to Roboto Regular from the app's assets,
 * shared across instances through a lazily created, synchronized static cache.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RobotoTextView extends AppCompatTextView {
    public RobotoTextView(Context context, @Nullable AttributeSet attrs, int device) {
        super(context, attrs, device);
        init(context);
    }

    public RobotoTextView(Context context) {
        this(context, null);
    }

    public RobotoTextView(Context context, @Nullable AttributeSet attrs) {
        // The two-argument constructor uses the platform text view style as its default, like a
        // plain TextView.
        super(context, attrs, android.R.attr.textViewStyle);
        init(context);
    }

    private void init(Context context) {
        setTypeface(IconFontTypeFace.getTypeface(context));
    }

    public static class IconFontTypeFace {
        private static Typeface typeface;

        /**
         * Creates the typeface once. If loading throws, the stack trace is printed and null is
         * returned, and the next call tries again because the cache is still empty.
         */
        public synchronized static Typeface getTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }
}
