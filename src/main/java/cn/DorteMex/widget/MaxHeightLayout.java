/*
 * A LinearLayout that caps its own measured height. The cap is worked out once, at construction.
 * The constructors that get an AttributeSet first read a height ratio and a pixel dimension from
 * the MaxHeightLayout styleable, and init then combines them with the display height. The
 * plain-context constructor skips attributes, so it falls back to the default ratio. onMeasure
 * clamps the incoming height spec to the cap before LinearLayout measures, and setMaxHeight can
 * replace the cap later.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.core.android.R;

public class MaxHeightLayout extends LinearLayout {

    /**
     * A value of zero or below in either setting means it was not given, and init treats that
     * setting as absent.
     */
    private static final float DEFAULT_MAX_DIMEN = 0;
    private static final float DEFAULT_MAX_RATIO = 0;
    /**
     * 如果未传参数，默认设置最大高度为屏幕高度的 0.6f
     */
    private static final float DEFAULT_MAX_RATIO_WITHOUT_ARGU = 0.6f;

    private float mMaxRatio = DEFAULT_MAX_RATIO;
    private float mMaxDimen = DEFAULT_MAX_DIMEN;
    /**
     * 最大高度
     */
    private float mMaxHeight = 0;

    public MaxHeightLayout(Context context) {
        super(context);
        init();
    }

    @SuppressWarnings("deprecation")
    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    private void init() {
        // Example with a 2000 px display: nothing set gives 0.6 × 2000 = 1200, ratio 0.5 alone
        // gives 1000, dimen 800 alone gives 800, and both together give min(800, 1000) = 800.
        if (mMaxDimen <= 0 && mMaxRatio <= 0) {
            mMaxHeight = DEFAULT_MAX_RATIO_WITHOUT_ARGU * getScreenHeight(getContext());
        } else if (mMaxDimen <= 0 && mMaxRatio > 0) {
            mMaxHeight = mMaxRatio * getScreenHeight(getContext());
        } else if (mMaxDimen > 0 && mMaxRatio <= 0) {
            mMaxHeight = mMaxDimen;
        } else {
            mMaxHeight = Math.min(mMaxDimen, mMaxRatio * getScreenHeight(getContext()));
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLayout);
        int index;
        final int count = ta.getIndexCount();

        // Only attributes present in the XML are visited, so an absent attribute leaves its
        // setting at 0, which counts as unset.
        for (int i = 0; i < count; i++) {
            index = ta.getIndex(i);

            if (index == R.styleable.MaxHeightLayout_mhl_HeightRatio) {
                mMaxRatio = ta.getFloat(index, DEFAULT_MAX_RATIO);
            } else if (index == R.styleable.MaxHeightLayout_mhl_HeightDimen) {
                mMaxDimen = ta.getDimension(index, DEFAULT_MAX_DIMEN);
            }
        }
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All three modes get the same clamp and the mode is kept, so an EXACTLY spec of 1500 with
        // a 1200 cap becomes EXACTLY 1200; the float cap is truncated to int.
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        //测量区域大小确定
        if (specModeHeight == MeasureSpec.EXACTLY)
            specSizeHeight = specSizeHeight > mMaxHeight ? (int) mMaxHeight
                    : specSizeHeight;
        //测量区域大小不确定
        if (specModeHeight == MeasureSpec.UNSPECIFIED) {
            specSizeHeight = specSizeHeight > mMaxHeight ? (int) mMaxHeight
                    : specSizeHeight;
        }
        //设置测量区域自适应
        if (specModeHeight == MeasureSpec.AT_MOST) {
            specSizeHeight = specSizeHeight > mMaxHeight ? (int) mMaxHeight
                    : specSizeHeight;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(specSizeHeight,
                specModeHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(float maxHeight) {
        // Only stores the value; the new cap takes effect at the next measure pass, since nothing
        // here requests a layout.
        mMaxHeight = maxHeight;
    }

    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs must run before init, because init reads the ratio and dimension that
        // initAttrs fills.
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        init();
    }
}
