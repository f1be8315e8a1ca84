/*
 * Lays out a TextView followed by one other view. When the width is exact, it caps the text view's
 * maximum width so the second view and all margins still fit. Each measure pass first rereads the
 * children, then measures the second view, then sets the cap, and only then runs the normal
 * LinearLayout measure.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Describe: 自定义布局,适用于必须两个view. 一个是固定显示(其实就是多余出来展示), 一个是不稳定的显示
 */
public class TwoViewDependencyLayout extends LinearLayout {

    /**
     * First child. The cast in init requires it to be a TextView.
     */
    private TextView unStableView;
    /**
     * Second child, whose measured width and margins are kept free for it.
     */
    private View constraintView;
    /**
     * Set only when there are exactly two children; it is worked out again on each measure.
     */
    private boolean isConstraint;

    public TwoViewDependencyLayout(Context context) {
        this(context, null);
    }

    public TwoViewDependencyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoViewDependencyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from onMeasure rather than the constructor, because the children are only present after
     * inflation.
     */
    private void init() {
        if (getChildCount() == 0) {
            return;
        }

        unStableView = (TextView) getChildAt(0);

        if (getChildCount() > 1) {
            constraintView = getChildAt(1);
        }

        isConstraint = getChildCount() == 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        init();
        // Only an exact width sets the cap. Under other modes the text view keeps whatever maximum
        // width was set last.
        if (isConstraint && modeWidth == MeasureSpec.EXACTLY) {
            // The second view is measured first, so that its measured width is known in
            // getConstraintWidth.
            measureChild(constraintView, widthMeasureSpec, heightMeasureSpec);
            // This is the exact width given to this pass.
            int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) constraintView.getLayoutParams();
            int width = getConstraintWidth(params);
            MarginLayoutParams params2 = (MarginLayoutParams) unStableView.getLayoutParams();
            // The text view's own margins are taken away here, on top of the constraint width.
            int newWidth = layoutWidth - width - (params2.leftMargin + params2.rightMargin);
            unStableView.setMaxWidth(newWidth);
        }
        // The normal measure then runs with the new cap in place.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The parameter holds the second view's layout params, and this.constraintView is the view
     * itself. A GONE view reserves 0, so the text can take the full width.
     */
    private int getConstraintWidth(MarginLayoutParams constraintView) {
        if (this.constraintView.getVisibility() == View.GONE) {
            return 0;
        }
        int leftMargin = this.constraintView.getMeasuredWidth() + constraintView.leftMargin;
        return leftMargin + constraintView.rightMargin;
    }
}
