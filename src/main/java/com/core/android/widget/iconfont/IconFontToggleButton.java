/*
 * A ToggleButton wired to CompoundDrawableHelper in the same way: XML attributes are handed to the
 * helper at construction, and the update methods request a refresh of the normal or the relative
 * (start/end) drawables.
 */
package com.core.android.widget.iconfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class IconFontToggleButton extends ToggleButton {
    /**
     * Building in code supplies no attributes, so the helper is never applied here.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public IconFontToggleButton(Context context) {
        super(context);
    }

    public void updateCompoundDrawables() {
        CompoundDrawableHelper.refreshCompoundDrawables(this);
    }

    public void updateCompoundDrawablesRelative() {
        CompoundDrawableHelper.refreshCompoundDrawablesRelative(this);
    }

    public IconFontToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            CompoundDrawableHelper.applyAttributes(context, attrs, this);
        }
    }

    public IconFontToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            CompoundDrawableHelper.applyAttributes(context, attrs, this);
        }
    }
}
