/*
 * Arranges child views left to right and wraps them onto new rows when the next one no longer
 * fits, optionally capping the number of rows shown. onMeasure measures every child, adds up row
 * widths and heights against the width from the parent's spec, and reports a size. onLayout then
 * groups the children into rows again against the actual width and places each one. Both passes
 * read margins from MarginLayoutParams, which the generateLayoutParams overrides supply. They
 * share the canDisplay flag: onMeasure clears it when the first child is too wide, and onLayout
 * then places nothing.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局，可限制最多展示的行数
 */
public class TireFlowLayout extends ViewGroup {
    //最多展示之行数
    private int lineLimit = 1;

    // 里面放的是每一行的view
    private List<List<View>> lines = new ArrayList<>();
    // 存储每一行所占的高度
    private List<Integer> lineHeights = new ArrayList<>();

    /**
     * Width and height sizes taken from the last spec given to onMeasure; maxWidth is the width
     * rows wrap against during measuring.
     */
    private int maxWidth;
    private int maxHeight;
    /**
     * Cleared by onMeasure when the first child is at least as wide as the spec; nothing here sets
     * it back to true, so from then on onLayout places no children.
     */
    private boolean canDisplay = true;

    public TireFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //判断最多展示几行
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // A value of 0 means no row limit, and it replaces the field's initial 1 whenever the
        // attribute is absent.
        lineLimit = a.getInteger(R.styleable.FlowLayout_line_num, 0);
        a.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Both passes cast every child's params to MarginLayoutParams, so each generator here must
        // return that type.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Rows are rebuilt from scratch on every layout pass, so views added or hidden since the
        // last pass are picked up.
        lines.clear();
        lineHeights.clear();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        // 存储每一行所有的childView
        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();

        // 遍历所有的孩子
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // With display turned off, only the first child is hidden before the loop ends; lines
            // then holds one empty row, and the placement loop below stops at once.
            if (!canDisplay) {
                child.setVisibility(GONE);
                break;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // 如果需要换行
            int childWidth = child.getVisibility() == GONE ? 0 : child.getMeasuredWidth();  //隐藏的子view不占宽度
            int childHeight = child.getVisibility() == GONE ? 0 : child.getMeasuredHeight(); //隐藏的子view不占高度
            // Wrapping is decided against getWidth(), margins included and padding not subtracted.
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {

                // With a limit of N, once N-1 rows are closed and the current child does not fit,
                // that child is set GONE and the loop ends. With a limit of 2, the child that
                // would open row 3 is hidden, and the children after it are never put in a row, so
                // they get no layout call in this pass.
                if (lineLimit != 0 && lines.size() == lineLimit - 1) { //如果展示设置行数，那么此时无论是第几个，都直接gone掉
                    child.setVisibility(GONE);
                    break;
                }
                // 记录这一行所有的View以及最大高度
                lineHeights.add(lineHeight);
                // 将当前行的childView保存，然后开启新的ArrayList保存下一行的childView
                lines.add(lineViews);
                lineWidth = 0; //重置行宽
                lineViews = new ArrayList<>();
            }
            /** 累加行宽与行高 */
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);

        }
        // 处理最后一行
        lineHeights.add(lineHeight);
        // The last open row is always stored, even when it is empty, so lines and lineHeights stay
        // the same length.
        lines.add(lineViews);

        int left = 0;
        int top = 0;

        int lineNums = lines.size();
        // Caps the rows placed at lineLimit when a limit is set.
        if (lineLimit != 0 && lineLimit < lineNums) {   //如果超过限制的行数
            lineNums = lineLimit;
        }
        for (int i = 0; i < lineNums; i++) {
            if (!canDisplay) {
                break;
            }
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);
            // 遍历当前行所有的View
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // Placement starts at 0,0 without padding; each child sits inside its own margins,
                // and left advances by its width plus both horizontal margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            left = 0;
            // The next row starts below the tallest child of this row, vertical margins included.
            top += lineHeight;
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call's size is replaced by setMeasuredDimension at the end; only the
        // children's measurements made below are kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the bottom padding is read, and it is doubled in every height result below.
        int paddingBottom = 0;
        if(getPaddingBottom() != 0){
            paddingBottom = getPaddingBottom();
        }

        // 父容器测量的宽高
        maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;

        int lineCount = 0;
        int maxLineWidth = 0;
        int sumHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {

            View child = getChildAt(i);
            // 测量每一个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到child的lp
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // 当前子空间实际占据的宽度
            int childWidth = child.getVisibility() == GONE ? 0 : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前子空间实际占据的高度
            int childHeight = child.getVisibility() == GONE ? 0 : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The first child's width is checked without margins. When this fires, the loop breaks
            // before the last-row block, so lineCount and sumHeight stay 0 and a non-exact height
            // is just twice the bottom padding.
            if(i == 0 &&  child.getMeasuredWidth() >= maxWidth){ //说明当前第一个子View就超过最大宽度，不正常
                canDisplay = false;
                child.setVisibility(GONE); //强行设置隐藏
                break;
            }

            // 需要换行
            if (lineWidth  + childWidth> maxWidth) {
                // The row that just ended is counted, and the current child opens the next row.
                lineCount++;
                // Including childWidth covers a single child wider than a row, so the reported
                // width still fits it.
                maxLineWidth = Math.max(maxLineWidth, Math.max(lineWidth, childWidth));// 取最大的
                sumHeight += lineHeight;
                lineWidth = childWidth; //记录当前view展示
                lineHeight = childHeight;
            } else
            // 未换行
            {
                // 叠加行宽
                lineWidth += childWidth;
                // 得到当前行最大的高度
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 处理最后一个子View所在的行
            if (i == cCount - 1 ) {
                // The row holding the last child is never closed by the wrap branch, so it is
                // added here.
                maxLineWidth = Math.max(maxLineWidth, lineWidth);// 取最大的
                sumHeight += lineHeight;
                lineCount++;
            }
        }

        // 如果是wrap_content设置宽度
        int measuredWidth = modeWidth == MeasureSpec.EXACTLY ? maxWidth : maxLineWidth;
        int measuredHeight;
        if (lineLimit != 0) {   //有展示几行设置
            if (lineCount > lineLimit) {
                // 只按限制的行数计算高度
                measuredHeight = modeHeight == MeasureSpec.EXACTLY ? paddingBottom * 2 + maxHeight : paddingBottom * 2 + sumHeight * lineLimit / lineCount;
            } else {
                measuredHeight = modeHeight == MeasureSpec.EXACTLY ? paddingBottom * 2 + maxHeight : paddingBottom * 2 + sumHeight;
            }
        } else {
            measuredHeight = modeHeight == MeasureSpec.EXACTLY ? paddingBottom * 2 + maxHeight : paddingBottom * 2 + sumHeight;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
