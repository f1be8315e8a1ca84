/*
 * Text view that draws its text with an icon font taken from the app assets. Both constructors
 * call init, which asks the nested loader for the typeface. The loader creates it at most once,
 * under a class-wide lock, and hands the same instance to every later view.
 */
package cn.DorteMex.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context ctxt) {
        setTypeface(IconFontLoader.loadTypeface(ctxt));
    }

    public IconFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Lazily loads and caches the icon font typeface from the assets.
     */
    public static class IconFontLoader {

        private static Typeface typeface = null;

        public static synchronized Typeface loadTypeface(Context ctxt) {
            if (typeface == null) {
                try {
                    // If loading throws, the exception is printed and null is returned. The field
                    // stays null, so the next call tries again.
                    typeface = Typeface.createFromAsset(ctxt.getAssets(),
                            "fonts/iconfont.ttf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return (typeface);
        }
    }

}
