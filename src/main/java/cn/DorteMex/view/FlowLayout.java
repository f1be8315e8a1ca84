/*
 * Arranges children left to right and wraps to a new row when the next child plus its margins
 * would exceed the available width, optionally stopping after a line limit. onMeasure measures
 * every child and sums the row heights to size itself. onLayout repeats the wrapping against the
 * final width, stores the rows in lines and lineHeights, then positions the children row by row.
 * Both passes cast to MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Maximum number of rows shown, where 0 means no limit. The constructor overwrites the initial
     * 1 with the XML value, which defaults to 0.
     */
    public int lineLimit = 1;

    /**
     * Spec sizes from the latest onMeasure call; they are reported as they are when the matching
     * mode is EXACTLY.
     */
    public int measuredWidth, measuredHeight;

    /**
     * Rows of children and their heights as built by the last onLayout; the same index refers to
     * the same row in both lists.
     */
    public List<List<View>> lines = new ArrayList<>();

    public List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        lineLimit = a.getInteger(R.styleable.FlowLayout_line_num, 0);
        a.recycle();
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Cleared on each layout pass so rows from a previous pass are not reused.
        lines.clear();

        lineHeights.clear();

        int width = getWidth();

        List<View> lineViews = new ArrayList<>();

        int lineWidth = 0;

        int lineHeight = 0;

        int cCount = getChildCount();

        View child;

        ViewGroup.MarginLayoutParams lp;

        int cWidth, cHeight;

        for (int i = 0; i < cCount; i++) {

            child = getChildAt(i);

            lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            //获取child的宽高
            cWidth = child.getVisibility() == View.GONE ? 0 : child.getMeasuredWidth();

            // A GONE child's size counts as zero, but its margins are still added to the row width
            // below.
            cHeight = child.getVisibility() == View.GONE ? 0 : child.getMeasuredHeight();

            //如果已经需要换行
            if (lineWidth + lp.leftMargin + lp.rightMargin + cWidth > width) {

                // When the line limit is reached, the first child that overflows and all later
                // children are given empty bounds and the loop stops.
                if (lineLimit != 0 && lines.size() == (lineLimit - 1)) {

                    for (int k = i; k < cCount; k++) {
                        getChildAt(k).layout(0, 0, 0, 0);
                    }

                    // Children before i keep their positions, and the partial row in lineViews is
                    // still added after the loop as the final row.
                    break;
                }

                //记录lineHeight
                lineHeights.add(lineHeight);
                //记录当前行的views
                lines.add(lineViews);

                lineWidth = 0;//重置行宽

                // The child that triggered the wrap is added to this fresh row after the if block.
                lineViews = new ArrayList<>();
            }

            /**
             * 累加行宽与行高
             */
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;

            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);

            lineViews.add(child);

        }
        //处理最后一行
        lineHeights.add(lineHeight);

        lines.add(lineViews);

        int left = 0;
        int top = 0;
        //得到总行数
        int lineNum = lines.size();

        // Positions at most lineLimit rows; children left out of lines were already laid out with
        // zero bounds.
        if (lineLimit != 0 && lineLimit < lineNum) {
            lineNum = lineLimit;
        }

        for (int i = 0; i < lineNum; i++) {
            //每一行的所有的views
            lineViews = lines.get(i);

            lineHeight = lineHeights.get(i);

            //遍历所有的View
            for (int j = 0; j < lineViews.size(); j++) {
                child = lineViews.get(j);
                // GONE children are skipped here, so neither their size nor their margins advance
                // left.
                if (child.getVisibility() == GONE) {
                    continue;
                }
                lp = (MarginLayoutParams) child.getLayoutParams();

                //计算childView的左，上，右，下
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                // Example: two children 50px wide with 8px left and right margins start at x=8 and
                // x=74, since left becomes 66 after the first.
                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            left = 0;
            top += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // paddingBttom equals getPaddingBottom() in every case; it is added twice to the
        // wrap-content height, and the top padding is not read.
        int paddingBttom = getPaddingBottom() != 0 ? getPaddingBottom() : 0;

        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // wrap_content
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 记录行数
        int lineCount = 0;
        // 记录宽度
        int width = 0;
        // 记录高度
        int height = 0;

        // 记录每一行的宽度，width不断取最大宽度
        int lineWidth = 0;
        // 每一行的高度，累加至height
        int lineHeight = 0;
        // height of the first lineLimit lines
        int limitHeight = 0;

        int cCount = getChildCount();
        // 获得子元素，测量子元素宽高、
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // measureChild hands this view's own specs to each child, so the child's available
            // size is not reduced by its margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 子元素宽高
            int childWidth = child.getVisibility() == GONE ? 0 : child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getVisibility() == GONE ? 0 : child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // 累加宽度后超出可用宽度则换行
            if (lineWidth + childWidth > measuredWidth) {
                // 需要换行
                lineCount++;
                // Keeps the widest of all earlier lines, the previous line and the new child.
                width = Math.max(width, Math.max(lineWidth, childWidth));
                // 累加高度，并且childHeight赋值给lineHeight
                height += lineHeight;
                // Records the summed height of the first lineLimit rows when the count reaches the
                // limit. Example: lineLimit 2 with rows 30, 40 and 20 high: at the start of the
                // third row height is 70, so limitHeight becomes 70 while the final height becomes
                // 90.
                if (lineCount == lineLimit) {
                    limitHeight = height;
                }
                lineHeight = childHeight;
                lineWidth = childWidth;
            } else {
                // 累加行宽
                lineWidth += childWidth;
                // 将最大的赋予给此行的最高高度
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个了，则无论如何也要把lineWidth与它自身的width进行比较，获得较大值赋值给width
            if (i == cCount - 1) {
                // The final row is counted only here, so with no children lineCount, width and
                // height all stay 0.
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineCount++;
            }
        }

        int lineNum = lineCount;

        // A lineLimit of 0 disables the cap, so both uncapped branches use the sum of all rows.
        if (lineLimit != 0) {

            if (lineNum > lineLimit) {
                // Height is the summed height of the first lineLimit lines, plus twice the bottom
                // padding. With EXACTLY, the given size is used.
                setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? measuredWidth : width, heightMode == MeasureSpec.EXACTLY ? measuredHeight : paddingBttom * 2 + limitHeight);
            } else {
                setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? measuredWidth : width, heightMode == MeasureSpec.EXACTLY ? measuredHeight : paddingBttom * 2 + height);
            }

        } else {

            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? measuredWidth : width, heightMode == MeasureSpec.EXACTLY ? measuredHeight : paddingBttom * 2 + height);
        }
    }
}
