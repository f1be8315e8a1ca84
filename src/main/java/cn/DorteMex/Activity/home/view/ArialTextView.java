/*
 * TextView that applies an Arial typeface in each of its three constructors. ArialTypeface loads
 * fonts/Arial.ttf from the app assets and caches it in a static field under the class lock. If
 * loading fails, it reports the exception and returns null, so the view keeps its default
 * typeface, and the next call retries because the cache is still null.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.DorteMex.ui.DTReportAPI;

public class ArialTextView extends AppCompatTextView {
    public ArialTextView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context ctx) {
        setTypeface(ArialTypeface.loadTypeface(ctx));
    }

    public ArialTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArialTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static class ArialTypeface{
        public static Typeface typeface;
        public synchronized static Typeface loadTypeface(Context context) {
            // Only a successful load fills the cache, so after the first success every view shares
            // the same Typeface object.
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Arial.ttf");
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
            }

            return typeface;
        }
    }
}
