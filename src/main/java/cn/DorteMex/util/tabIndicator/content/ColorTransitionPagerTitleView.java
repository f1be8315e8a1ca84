/*
 * Pager title whose text color blends between the normal and selected colors as the pager scrolls,
 * driven only by the enter and leave progress callbacks.
 */
package cn.DorteMex.util.tabIndicator.content;

import android.content.Context;

import cn.DorteMex.util.graphics.color.ColorEvaluatorUtil;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // As enterPercent grows, the color moves from mNormalColor toward mSelectedColor.
        setTextColor(ColorEvaluatorUtil.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Arguments are swapped, so leaving fades from selected back to normal.
        setTextColor(ColorEvaluatorUtil.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    /**
     * Empty, so text color here comes only from onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

}
