/*
 * Measures an image view so that its height follows its width divided by a width-to-height ratio.
 * The ratio comes from the w_h_ratio styled attribute or from setRatio. A ratio of zero or less
 * keeps the normal measurement.
 */
package com.dortemex.ui.component.dynamic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dortemex.ui.R;

public class RatioImageView extends androidx.appcompat.widget.AppCompatImageView {
    private float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView,
                defStyleAttr, 0);
        // When the attribute is absent the ratio is 0, which turns off the ratio sizing in
        // onMeasure.
        ratio = typedArray.getFloat(R.styleable.RatioImageView_w_h_ratio, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            // The height comes from the size of the width spec passed in by the parent, not from
            // the width super measured, and is truncated and forced to EXACTLY; for example, width
            // 300 with ratio 1.5 gives height 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / ratio),
                    MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setRatio(float ratio) {
        // Only a changed value posts an invalidate, and postInvalidate may be called off the main
        // thread.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            postInvalidate();
        }
    }
}
