package com.android.tuhukefu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The fold-after-six-lines text of the kefu cards (kefu layouts name it in this package); the
 * work is done by the app's CheckMoreTextLayout.
 */
public class CheckMoreTextLayout extends cn.DorteMex.Activity.AutomotiveProducts.View.CheckMoreTextLayout {

    public CheckMoreTextLayout(Context context) {
        super(context);
    }

    public CheckMoreTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckMoreTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
