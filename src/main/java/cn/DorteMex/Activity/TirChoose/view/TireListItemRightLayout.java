/*
 * A LinearLayout that sets its own height to the sum of its visible children's measured heights
 * plus their top and bottom margins.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class TireListItemRightLayout extends LinearLayout {

    public TireListItemRightLayout(Context context) {
        super(context);
    }

    public TireListItemRightLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TireListItemRightLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TireListItemRightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each visible child is measured with this view's own specs, while GONE and INVISIBLE
        // children add nothing. For example, children 40px and 20px high, one with a 4px top
        // margin, give 64. The cast below needs every visible child's params to be
        // MarginLayoutParams, which LinearLayout's own params are.
        int count = getChildCount();
        // 记录最终高度
        int mHeight = 0;

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                // 测量每一个孩子的高度，对于每一次的测量都会把之前的ViewGroup参数设置
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                // 获取MarginLayoutParams对象，MarginLayoutParams封装了子View的leftMargin，topMargin，rightMargin，bottomMargin
                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                mHeight += view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        int childWidthSize = widthMeasureSpec;
        int childHeightSize = mHeight;

        // 设置该ViewGroup的高和宽
        setMeasuredDimension(childWidthSize, MeasureSpec.makeMeasureSpec(childHeightSize,
                MeasureSpec.EXACTLY));
    }

}
