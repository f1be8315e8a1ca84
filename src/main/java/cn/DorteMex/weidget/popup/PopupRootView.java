package cn.DorteMex.weidget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Full-screen mask of THDesignBasePopupDialog. Its content sits at the bottom and is limited to
 * the max child height: with showMaxHeight the content takes exactly that height, otherwise at
 * most that height. A max height of zero or below (WRAP_CONTENT) leaves the content unlimited.
 */
public class PopupRootView extends FrameLayout {

    private int childMaxHeight = -1;
    private boolean showMaxHeight;

    public PopupRootView(Context context) {
        super(context);
    }

    public void setChildMaxHeight(int childMaxHeight, boolean showMaxHeight) {
        this.childMaxHeight = childMaxHeight;
        this.showMaxHeight = showMaxHeight;
        requestLayout();
    }

    @Override
    public void addView(View child) {
        super.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        if (childMaxHeight > 0) {
            int mode = showMaxHeight ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            int available = Math.min(childMaxHeight, MeasureSpec.getSize(parentHeightMeasureSpec));
            if (MeasureSpec.getMode(parentHeightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                available = childMaxHeight;
            }
            parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(available, mode);
            if (showMaxHeight) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
                child.measure(childWidthSpec, parentHeightMeasureSpec);
                return;
            }
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }
}
