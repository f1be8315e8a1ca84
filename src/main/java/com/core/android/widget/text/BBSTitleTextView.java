/*
 * A text view that applies one bundled asset font in each of its three constructors. The font is
 * loaded once through TypefaceHolder and shared by every instance; if loading fails, the error is
 * logged and null is passed to setTypeface.
 */
package com.core.android.widget.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.dortemex.util.Logger;

public class BBSTitleTextView extends AppCompatTextView {

    public BBSTitleTextView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setTypeface(TypefaceHolder.loadTypeface(context));
    }

    public BBSTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BBSTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static class TypefaceHolder {

        private static Typeface typeface;

        /**
         * Synchronized so that concurrent first calls create the Typeface at most once; a failed
         * load leaves the cache null, so the next call tries the asset again.
         */
        public static synchronized Typeface loadTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(
                            context.getAssets(), "fonts/HYYaKuHei-85J.ttf");
                } catch (Exception ex) {
                    Logger.log(">>> " + ex.getMessage());
                }
            }
            return typeface;
        }

    }
}
