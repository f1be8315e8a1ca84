/*
 * An EditText that applies the CompoundDrawableHelper icon attributes from XML and exposes its
 * refresh methods.
 */
package com.core.android.widget.iconfont;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class IconFontEditText extends AppCompatEditText {
    /**
     * Built from code only, so no icon attributes are applied.
     */
    public IconFontEditText(Context context) {
        super(context);
    }

    public IconFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in layout editor previews, where the typeface lookup could throw if no typeface
        // was stored.
        if (!isInEditMode())
            CompoundDrawableHelper.applyAttributes(context, attrs, this);
    }

    public IconFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            CompoundDrawableHelper.applyAttributes(context, attrs, this);
    }

    /**
     * 刷新Compound drawables
     */
    public void updateCompoundDrawables() {
        CompoundDrawableHelper.refreshCompoundDrawables(this);
    }

    /**
     * 刷新为Compound drawables relative
     */
    public void updateCompoundDrawablesRelative() {
        CompoundDrawableHelper.refreshCompoundDrawablesRelative(this);
    }
}
