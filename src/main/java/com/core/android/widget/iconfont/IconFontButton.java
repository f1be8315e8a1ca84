/*
 * A button that hands its compound-drawable setup to CompoundDrawableHelper: the constructors that
 * take XML attributes pass them to the helper, and the two update methods ask it to refresh the
 * drawables after they change.
 */
package com.core.android.widget.iconfont;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class IconFontButton extends AppCompatButton {
    @SuppressWarnings({"UnusedDeclaration"})
    public IconFontButton(Context context) {
        super(context);
    }

    public void updateCompoundDrawables() {
        CompoundDrawableHelper.refreshCompoundDrawables(this);
    }

    public void updateCompoundDrawablesRelative() {
        CompoundDrawableHelper.refreshCompoundDrawablesRelative(this);
    }

    public IconFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview, where isInEditMode is true, so the preview shows a
        // plain button.
        if (!isInEditMode()) {
            CompoundDrawableHelper.applyAttributes(context, attrs, this);
        }
    }

    public IconFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            CompoundDrawableHelper.applyAttributes(context, attrs, this);
        }
    }

}
