/*
 * Text view that draws its text in a font file bundled in assets, shared by every instance through
 * one static cache. Each constructor calls init after super, so this font replaces any typeface
 * set from XML attributes.
 */
package cn.DorteMex.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.DorteMex.ui.DTReportAPI;

public class DinTextView extends AppCompatTextView {

    /**
     * 在此初始化Typeface .避免重复创建.
     */
    public static class DinTypefaceHolder {
        public static Typeface typeface;

        /**
         * Synchronized so that concurrent first calls load the asset only once. If loading fails,
         * the error is reported and printed, the field stays null, and the next call tries again.
         */
        public static synchronized Typeface loadTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Din.ttf");
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }

    private void init(Context context) {
        setTypeface(DinTypefaceHolder.loadTypeface(context));
    }

    public DinTextView(Context context) {
        super(context);
        init(context);
    }

    public DinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
