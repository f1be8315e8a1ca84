/*
 * Text view that uses a medium-weight font from the app's assets. Each of the three constructors
 * calls its super constructor directly and then init. The font comes from a holder that loads it
 * once and keeps it in a static field shared by all instances.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中号字体
 */
public class TuhuMediumTextView extends AppCompatTextView {

    public TuhuMediumTextView(Context context) {
        super(context);
        init(context);
    }

    public TuhuMediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public TuhuMediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final Typeface typeface = MediumTypefaceHolder.loadTypeface(context);
        setTypeface(typeface);
    }

    static class MediumTypefaceHolder {
        private static Typeface typeface;

        /**
         * The lock keeps concurrent first calls from each creating a Typeface. When loading fails,
         * the stack trace is printed and null is returned, and because the field is still null the
         * next call retries.
         */
        public synchronized static Typeface loadTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/tuhumedium.otf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }

}
