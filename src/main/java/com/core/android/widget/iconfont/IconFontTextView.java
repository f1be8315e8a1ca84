/*
 * A TextView that applies icon attributes from XML through CompoundDrawableHelper and can switch
 * its own text between the icon typeface and the default one. Its refresh methods re-set the
 * compound drawables after they change size.
 */
package com.core.android.widget.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Extension TextView that use CustomFont
 *
 */
public class IconFontTextView extends AppCompatTextView {

    /**
     * Holds the last value passed to setTextIsUsedFont; the textIsUsedFont XML attribute does not
     * update it.
     */
    public boolean mTextIsUsedFont;

    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in layout editor previews; the one-argument constructor never applies
        // attributes.
        if (!isInEditMode()) {
            CompoundDrawableHelper.applyAttributes(context, attrs, this);
        }
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            CompoundDrawableHelper.applyAttributes(context, attrs, this);
        }
    }

    /**
     * 设置是否使用字体
     *
     * @param used boolean
     */
    public void setTextIsUsedFont(boolean used) {
        mTextIsUsedFont = used;
        if (mTextIsUsedFont) {
            setTypeface(IconFontTypefaceHolder.getTypeface());
        } else {
            setTypeface(Typeface.DEFAULT);
        }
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
