package com.android.tuhukefu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose height never exceeds a maximum set by setmMaxHeight (0 = no maximum), for
 * dialog content that shrinks while the soft keyboard is up.
 */
public class KeFuMaxHeightLinearLayout extends LinearLayout {

    private int mMaxHeight;

    public KeFuMaxHeightLinearLayout(Context context) {
        this(context, null);
    }

    public KeFuMaxHeightLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeFuMaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mMaxHeight > 0 && (mode == MeasureSpec.UNSPECIFIED || height > mMaxHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
