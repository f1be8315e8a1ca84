/*
 * Lays out tag views from left to right and wraps them onto new lines when a line's width runs
 * out, with an optional header view above and footer view below. When bound to a
 * TagFlowLayoutCell, it copies the gaps and line limit, builds one child view per child cell
 * through the cell's adapter, and replaces the header and footer. onMeasure simulates the wrapping
 * in getTagFlowHeight to find the content height and line count. onLayout repeats the same walk to
 * place each view and drops tags that fall past the line limit. childViews holds only the tag
 * views; the header and footer are tracked separately through their holders.
 */
package com.dortemex.ui.component.container.tagFlow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * tagFlow layout
 *
 */
public class TagFlowLayoutView extends ViewGroup implements CellLifecycleListener {

    //标签view的横向间距
    public int horizontalGap = 0;
    //标签view的纵向间距
    public int verticalGap = 0;

    //最大行数
    public int maxLine = Integer.MAX_VALUE;

    //行数实时标志位
    public int lineCount = 0;

    //父cell
    public BaseCell cell;

    //adapter
    public TagFlowLayoutCell.TagFlowLayoutAdapter adapter;

    //header view holder
    public BinderViewHolder headerHolder;
    //footer view holder
    public BinderViewHolder footerHolder;

    //储存子view，用于快速布局计算
    public final List<View> childViews = new ArrayList<>();

    //自身的宽度以及高度
    public int measureHeight, measureWidth;

    public TagFlowLayoutView(@NonNull Context context) {
        this(context, null);
    }

    public TagFlowLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //带约束的布局参数生成
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning MarginLayoutParams here and in the two overloads below lets the measure and
        // layout code read child margins through their instanceof checks.
        return new MarginLayoutParams(getContext(), attrs);
    }

    //默认的布局参数生成
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    //传入已经生成的布局参数，生成带约束的布局参数
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    //用于子view布局
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // py is the running top edge. It moves down past the header, then past the tag rows, and
        // the footer is placed at its final value.
        int py = getPaddingTop(), px = getPaddingLeft();
        final int pr = getPaddingRight();

        final int width = getMeasuredWidth();

        // The width available to tags, excluding left and right padding; rows wrap against this
        // value.
        final int parentWidth = width - px - pr;

        int contentLeft = px;

        if (headerHolder != null) {
            final View view = headerHolder.itemView;
            //获取测量高度
            final int measuredHeight = view.getMeasuredHeight();

            final LayoutParams params = view.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                //如果有外边距约束，布局计算这里需要预留间距
                MarginLayoutParams p = (MarginLayoutParams) params;
                // The header's left and top are offset by its margins. Its bottom margin is added
                // to py so the tags start below it.
                view.layout(p.leftMargin + px, p.topMargin + py,
                        view.getMeasuredWidth(), py + p.topMargin + measuredHeight);
                py += p.topMargin + measuredHeight + p.bottomMargin;
            } else {
                view.layout(px, py, view.getMeasuredWidth(), py + measuredHeight);
                py += measuredHeight;
            }
        }


        int viewCount = childViews.size();

        // A maxLine of zero or less places no tags, which matches getTagFlowHeight reporting zero
        // height in that case.
        if (viewCount > 0 && maxLine > 0) {
            // Each row starts one horizontal gap in from the left edge, and the first row starts
            // one vertical gap below the header.
            int viewX = contentLeft + horizontalGap;

            int viewY = py + verticalGap;

            int maxHeight = 0;

            int rowCount = 0;

            //当前布局到的行
            int currentLine = 1;

            // j stays -10 while every tag fits. When the line limit is reached, it becomes the
            // index of the last tag that was placed.
            int j = -10;

            for (int i = 0; i < viewCount; i++) {
                View child = childViews.get(i);

                int leftMargin = 0, rightMargin = 0;
                int topMargin = 0, bottomMargin = 0;
                //宽度
                final int width2 = child.getMeasuredWidth();
                final int height2 = child.getMeasuredHeight();

                int viewWidth = width2;
                int viewHeight = height2;

                final LayoutParams params = child.getLayoutParams();
                if (params instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                    leftMargin = marginLayoutParams.leftMargin;
                    topMargin = marginLayoutParams.topMargin;
                    rightMargin = marginLayoutParams.rightMargin;
                    bottomMargin = marginLayoutParams.bottomMargin;
                    viewWidth += leftMargin + rightMargin;
                    viewHeight += topMargin + bottomMargin;
                }

                // A tag wraps when it plus a trailing gap would pass the width, but never as the
                // first tag of a row, so an over-wide tag still gets a row to itself. Example:
                // width 300, gap 10, tags 100 wide. x goes 10, then 120, then 230; the third tag
                // needs 230+100+10=340 > 300, so it wraps to x=10.
                if ((viewX + viewWidth + horizontalGap) > parentWidth && rowCount != 0) {
                    //达到最大行数，后续子view不再布局
                    if (maxLine == currentLine) {
                        j = i - 1;
                        // viewY is moved past the last full row so that py below marks the bottom
                        // of the visible tags.
                        viewY = viewY + (maxHeight + verticalGap);
                        break;
                    } else {
                        //换行后重置状态
                        rowCount = 0;
                        viewX = contentLeft + horizontalGap;
                        viewY = viewY + (maxHeight + verticalGap);
                        // The new row's height starts from the wrapping tag itself.
                        maxHeight = viewHeight;
                        currentLine++;
                    }
                }

                // Only the left and top margins shift the view's position; the right and bottom
                // margins count toward the row's width and height.
                child.layout(viewX + leftMargin, viewY + topMargin,
                        viewX + leftMargin + width2, viewY + topMargin + height2);

                viewX = viewX + horizontalGap + viewWidth;

                maxHeight = Math.max(maxHeight, viewHeight);

                rowCount++;

                // After the last tag, the final row is closed, so viewY becomes its bottom plus
                // one vertical gap.
                if (i == viewCount - 1) {
                    viewY = viewY + maxHeight + verticalGap;
                }
            }

            if (j == -1) {
                removeAllViews();
            } else {
                //移除超出最大行数的子view
                if (j != -10 && j != viewCount - 1) {
                    int size = viewCount - 1;
                    while (size > j) {
                        View view = childViews.get(size);
                        removeView(view);
                        childViews.remove(size);
                        size--;
                    }
                }

                py = viewY;
            }
        }

        // The footer sits at py: directly below the last tag row, or directly below the header
        // when no tags were placed.
        if (footerHolder != null) {
            final View view = footerHolder.itemView;
            //获取测量高度
            final int measuredHeight = view.getMeasuredHeight();

            final LayoutParams params = view.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                //如果有外边距约束，布局计算这里需要预留间距
                MarginLayoutParams p = (MarginLayoutParams) params;
                view.layout(px + p.leftMargin, py + p.topMargin,
                        view.getMeasuredWidth(), py + p.topMargin + measuredHeight);
            } else {
                view.layout(px, py, view.getMeasuredWidth(), py + measuredHeight);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // measureWidth is the wrap width that getTagFlowHeight reads, so it must be set before
        // that call below.
        measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        //调用子view的测量方法，通过测量拿到对应的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //tagFlow高度感知
        int tagFlowHeight = getTagFlowHeight();
        // lineCount was just set by getTagFlowHeight, and it decides below whether the width may
        // shrink to fit the content.
        int m = lineCount;

        int totalHeight = 0;

        //header和footer按自身的高度重新测量
        if (headerHolder != null) {
            View view = headerHolder.itemView;

            LayoutParams params = view.getLayoutParams();
            // The header is measured again with its own height: exactly its fixed height when that
            // is positive, otherwise unconstrained so it can wrap its content. The footer below
            // follows the same rule.
            if (params.height > 0) {
                //高度可测量
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
            } else {
                //高度不可测量
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }

            totalHeight += view.getMeasuredHeight();

            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                totalHeight = totalHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
        }

        // Total height is the header with its vertical margins, plus the tag block, plus the
        // footer with its vertical margins. It is used unless the height spec is EXACTLY.
        totalHeight += tagFlowHeight;

        if (footerHolder != null) {
            View view = footerHolder.itemView;

            LayoutParams params = view.getLayoutParams();
            if (params.height > 0) {
                //高度可测量
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
            } else {
                //高度不可测量
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }

            totalHeight += view.getMeasuredHeight();

            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                totalHeight = totalHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
        }

        // With a single line of tags under an AT_MOST width, the view narrows to the summed tag
        // width. Example: three 100-wide tags with gap 10 give 10+3*(10+100)=340, which is used
        // only if it is below the spec size.
        if (m == 1) {
            final int childWidth = getChildLayoutWidth();
            //单行布局，宽度是可测量的，不需要是全屏
            final int newWidth = widthSpecMode == MeasureSpec.AT_MOST && childWidth < measureWidth ? childWidth : measureWidth;

            //高度吸附
            final int newHeight = heightSpecMode == MeasureSpec.EXACTLY ? measureHeight : totalHeight;

            setMeasuredDimension(newWidth, newHeight);
        } else {
            //高度吸附
            final int newHeight = heightSpecMode == MeasureSpec.EXACTLY ? measureHeight : totalHeight;

            setMeasuredDimension(measureWidth, newHeight);
        }
    }

    /**
     * Runs the same wrapping walk as onLayout without placing any views. It returns the height of
     * the visible rows, including the gap above the first row and below the last, and sets
     * lineCount as a side effect. Example: vertical gap 8 and two rows of 40-high tags. viewY goes
     * 8, then 8+40+8=56 at the wrap, then 56+40+8=104, which is returned.
     */
    private int getTagFlowHeight() {
        int viewCount = childViews.size();

        if (viewCount > 0 && maxLine > 0) {
            //行统计初始化
            lineCount = 1;

            int viewX = horizontalGap;

            int viewY = verticalGap;

            int maxHeight = 0;

            int rowCount = 0;

            for (int i = 0; i < viewCount; i++) {
                View child = childViews.get(i);
                int viewWidth = child.getMeasuredWidth();

                int viewHeight = child.getMeasuredHeight();

                int topMargin = 0, bottomMargin = 0;

                int leftMargin = 0, rightMargin = 0;

                LayoutParams params = child.getLayoutParams();
                if (params instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                    leftMargin = marginLayoutParams.leftMargin;
                    rightMargin = marginLayoutParams.rightMargin;
                    topMargin = marginLayoutParams.topMargin;
                    bottomMargin = marginLayoutParams.bottomMargin;
                }
                //带约束的宽度
                int right = viewWidth + leftMargin + rightMargin;
                //带约束的高度
                int bottom = viewHeight + topMargin + bottomMargin;

                // This check wraps against the full measured width. Once maxLine is reached, the
                // rows counted so far give the height and the remaining tags are ignored.
                if ((viewX + right + horizontalGap) > measureWidth && rowCount != 0) {
                    //判断是否超过最大行数
                    if (lineCount == maxLine) {
                        //返回当前的高度
                        return viewY + maxHeight + verticalGap;
                    } else {
                        //换行后重置状态
                        rowCount = 0;
                        viewX = horizontalGap;
                        viewY = viewY + maxHeight + verticalGap;
                        maxHeight = bottom;
                        lineCount++;
                    }
                }

                viewX = viewX + horizontalGap + right;

                maxHeight = Math.max(maxHeight, bottom);

                rowCount++;

                if (i == viewCount - 1) {
                    viewY = viewY + maxHeight + verticalGap;
                }
            }

            return viewY;

        } else {
            //默认为0
            lineCount = 0;
            // A lineCount of 0 makes onMeasure keep the full spec width.
            return 0;
        }
    }

    /**
     * Returns the width of all tags placed on one row: a leading gap plus, for each tag, one gap
     * and its margin-inclusive width. It ignores line breaks and padding, and returns 0 when there
     * are no tags or maxLine is not positive.
     */
    private int getChildLayoutWidth() {

        int viewCount = childViews.size();

        if (viewCount > 0 && maxLine > 0) {

            int viewX = horizontalGap;

            for (int i = 0; i < viewCount; i++) {
                View child = childViews.get(i);
                int viewWidth = child.getMeasuredWidth();

                LayoutParams params = child.getLayoutParams();
                int leftMargin = 0, rightMargin = 0;
                if (params instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                    leftMargin = marginLayoutParams.leftMargin;
                    rightMargin = marginLayoutParams.rightMargin;
                }
                //带约束的宽度
                int right = viewWidth + leftMargin + rightMargin;

                viewX = viewX + horizontalGap + right;
            }

            return viewX;

        }

        return 0;

    }

    /**
     * cell初始化
     */
    @Override
    public void cellInitialized(BaseCell cell) {
        // The adapter and observer are wired only when a different cell arrives, so rebinding the
        // same cell does not register a second observer.
        boolean rebuild = this.cell != cell;
        this.cell = cell;

        if (rebuild) {
            if (cell instanceof TagFlowLayoutCell) {
                TagFlowLayoutCell tagFlowLayoutCell = (TagFlowLayoutCell) cell;
                this.adapter = tagFlowLayoutCell.getAdapter();
                this.adapter.registerAdapterDataObserver(new ChildCellChangedObserver());
            }
        }
    }

    /**
     * Rebuilds every tag view whenever the cell's adapter reports a full data change, as
     * setChildCellList does.
     */
    public class ChildCellChangedObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            //全部清除后重新构建
            rebuildChildViews();
        }
    }

    /**
     * Removes every child, including the header and footer views, then creates and binds one
     * holder per adapter position, in order, adding each to both the view and childViews.
     */
    public final void rebuildChildViews() {
        //清空列表
        childViews.clear();
        //全部移除
        removeAllViews();
        if (adapter != null && adapter.getItemCount() > 0) {
            int j = adapter.getItemCount();
            for (int i = 0; i < j; i++) {
                int itemViewType = adapter.getItemViewType(i);
                BinderViewHolder holder = adapter.onCreateViewHolder(this, itemViewType);
                adapter.onBindViewHolder(holder, i);
                addView(holder.itemView);
                childViews.add(holder.itemView);
            }
        }
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        if (baseCell instanceof TagFlowLayoutCell) {
            TagFlowLayoutCell tagFlowLayoutCell = (TagFlowLayoutCell) baseCell;
            this.verticalGap = tagFlowLayoutCell.getVGap();
            this.horizontalGap = tagFlowLayoutCell.getHGap();
            this.maxLine = tagFlowLayoutCell.getMaxLine();
            // The tags are rebuilt before the header and footer are added back, because the
            // rebuild clears every child view.
            rebuildChildViews();
            unbindHeaderFooter();
            addHeader(tagFlowLayoutCell.getHeaderCell());
            addFooter(tagFlowLayoutCell.getFooterCell());
        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {
        unbindHeaderFooter();
    }

    /**
     * Builds the header through a new BaseContainerAdapter on the cell's parent and inserts it at
     * index 0, ahead of the tags. A null or invalid cell adds nothing. Missing layout params
     * default to full width and wrap-content height.
     */
    public final void addHeader(@Nullable BaseCell cell) {
        if (cell != null && cell.isValid()) {
            BaseContainerAdapter adapter = new BaseContainerAdapter(cell.parent);
            int itemType = adapter.getItemType(cell);
            BinderViewHolder holder = adapter.onCreateViewHolder(this, itemType);
            holder.bind(cell);
            View view = holder.itemView;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                addView(view, 0, layoutParams);
                this.headerHolder = holder;
            }
        }
    }

    public final void addFooter(@Nullable BaseCell cell) {
        if (cell != null && cell.isValid()) {
            BaseContainerAdapter adapter = new BaseContainerAdapter(cell.parent);
            int itemType = adapter.getItemType(cell);
            BinderViewHolder holder = adapter.onCreateViewHolder(this, itemType);
            holder.bind(cell);
            View view = holder.itemView;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                // The footer is appended after the tags, so it stays the last child.
                addView(view, layoutParams);
                this.footerHolder = holder;
            }
        }
    }

    /**
     * Unbinds and detaches each holder, then clears its field so that measure and layout skip it.
     */
    public final void unbindHeaderFooter() {
        if (headerHolder != null) {
            headerHolder.unbind();
            removeView(headerHolder.itemView);
            headerHolder = null;
        }

        if (footerHolder != null) {
            footerHolder.unbind();
            removeView(footerHolder.itemView);
            footerHolder = null;
        }
    }
}
