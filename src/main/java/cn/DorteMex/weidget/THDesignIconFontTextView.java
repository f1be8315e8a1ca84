/*
 * Text view that, from either constructor, replaces its typeface with the one
 * TypefaceFactory.create returns for code 3.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.DorteMex.weidget.font.TypefaceFactory;

/**
 * 使用图标字体的TextView
 *
 */
public class THDesignIconFontTextView extends AppCompatTextView {
    public THDesignIconFontTextView(Context context) {
        super(context);
        init(context);
    }

    public THDesignIconFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * 设置图标字体
     *
     * @param context context
     */
    private void init(Context context) {
        // Runs after super, so this typeface overrides any typeface set through XML attributes.
        setTypeface(TypefaceFactory.create(context, 3));
    }

}
