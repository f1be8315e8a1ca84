package com.android.tuhukefu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Lays its children out in rows, wrapping to the next row when one is full (question bubbles,
 * option buttons, rating tags).
 */
public class KeFuFlowLayout extends FlexboxLayout {

    public KeFuFlowLayout(Context context) {
        this(context, null);
    }

    public KeFuFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeFuFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }
}
