/*
 * A vertical LinearLayout that stacks an optional header view, a single-row horizontal
 * RecyclerView and an optional footer view. postBindView puts the cell's adapter on the
 * RecyclerView and rebuilds the header and footer from the cell's header and footer cells. It then
 * remembers the cell, which enables exposure tracking. Tracking runs when scrolling settles or the
 * view is attached to a window: it walks the laid-out positions and passes the expose cells of
 * each visible enough child to the cell through addExposeCell. Header and footer holders are
 * unbound and removed before every rebind and on unbind.
 */
package com.dortemex.ui.component.container.horizonScroll;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.List;

public class HorizonScrollView extends LinearLayout implements CellLifecycleListener {

    /**
     * Null until the first postBindView; while it is null, onScrollChanged skips exposure
     * collection.
     */
    private HorizonScrollCell horizonScrollCell;

    /**
     * Kept so that recycleView can unbind and detach exactly the views it added.
     */
    private BinderViewHolder mHeaderViewHolder;
    private BinderViewHolder mFooterViewHolder;
    private RecyclerView recyclerView;


    private GridLayoutManager gridLayoutManager;

    public HorizonScrollView(@NonNull Context context) {
        this(context, null);
    }

    public HorizonScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizonScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null or invalid cell leaves no header. The holder is built by a throwaway
     * BaseContainerAdapter over the cell's parent, so the view type matches that parent's
     * registrations.
     */
    private void bindHeaderView(BaseCell headCell) {

        if (headCell == null || !headCell.isValid()) {
            return;
        }
        BaseContainerAdapter adapter = new BaseContainerAdapter(headCell.parent);

        int itemType = adapter.getItemType(headCell);
        BinderViewHolder viewHolder = adapter.onCreateViewHolder(this, itemType);

        viewHolder.bind(headCell);

        View itemView = viewHolder.itemView;
        if (itemView != null) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Index 0 puts the header above the RecyclerView added in init; without params it
            // defaults to full width and wrap-content height.
            addView(itemView, 0, layoutParams);
            mHeaderViewHolder = viewHolder;

        }
    }

    private void bindFooterView(BaseCell footerCell) {
        if (footerCell == null || !footerCell.isValid()) {
            return;
        }
        BaseContainerAdapter adapter = new BaseContainerAdapter(footerCell.parent);

        int itemType = adapter.getItemType(footerCell);
        BinderViewHolder viewHolder = adapter.onCreateViewHolder(this, itemType);

        viewHolder.bind(footerCell);

        View itemView = viewHolder.itemView;
        if (itemView != null) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Appended last, so the footer sits below the RecyclerView.
            addView(itemView, layoutParams);
            mFooterViewHolder = viewHolder;
        }
    }

    private void bindRecyclerViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                super.onScrollStateChanged(rv, state);
                // Exposure runs once per settled scroll instead of on every scroll frame.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {  //停止动画
                    dispatchScrollChanged(HorizonScrollView.this, rv);
                }
            }

        });
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Span count 1 with horizontal orientation lays the children out in a single row.
        gridLayoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(gridLayoutManager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(recyclerView, layoutParams);
        bindRecyclerViewListener();
    }

    private void onScrollChanged(RecyclerView rv) {
        // No adapter means no cell has been bound yet, so there is nothing to measure.
        if (rv == null || rv.getAdapter() == null) {
            return;
        }
        if (horizonScrollCell != null) {
            checkFindLastVisibility(gridLayoutManager);
        }
    }


    /**
     * Scans positions from 0 up to the last visible one, capped by the item count. Views that are
     * not laid out, not shown or zero-sized are skipped, and so are positions before the first
     * visible one, because neither branch below matches them.
     */
    private void checkFindLastVisibility(GridLayoutManager layoutManager) {

        final int[] minPositions = new int[1];
        final int[] maxPositions = new int[1];

        minPositions[0] = layoutManager.findFirstVisibleItemPosition();
        maxPositions[0] = layoutManager.findLastVisibleItemPosition();

        for (int i = 0, itemCount = layoutManager.getItemCount(); i < itemCount && i <= maxPositions[0]; i++) {
            View firstView = layoutManager.findViewByPosition(i);
            if (firstView == null) {
                continue;
            }
            if (!firstView.isShown()) {
                continue;
            }
            if (firstView.getWidth() <= 0 || firstView.getHeight() <= 0) {
                continue;
            }
            boolean isTrue = false;
            // Edge items count only if more than a fifth of their width is visible: a 300px item
            // needs over 60px (300/5, integer division) of visible rect.
            if (i == minPositions[0] || i == maxPositions[0]) {
                Rect rect = new Rect();
                firstView.getLocalVisibleRect(rect);
                if (rect.width() > firstView.getWidth() / 5) {
                    isTrue = true;
                }
            } else if (i >= minPositions[0] && i <= maxPositions[0]) {
                isTrue = true;
            }
            if (isTrue) {
                BaseCell baseCell = horizonScrollCell.getAdapter().getItem(i);
                if (null != baseCell) {
                    // Every expose cell of the child is passed on; no duplicate check is done
                    // here.
                    List<BaseCell> baseCellList = baseCell.getExposeCellList();
                    if (null != baseCellList && !baseCellList.isEmpty()) {
                        for (BaseCell cell : baseCellList) {
                            horizonScrollCell.addExposeCell(cell);
                        }
                    }
                }
            }
        }

    }

    /**
     * Unbinds before removing each view and clears the field, so a second call does nothing.
     */
    private void recycleView() {
        if (mHeaderViewHolder != null) {
            mHeaderViewHolder.unbind();
            removeView(mHeaderViewHolder.itemView);
            mHeaderViewHolder = null;
        }
        if (mFooterViewHolder != null) {
            mFooterViewHolder.unbind();
            removeView(mFooterViewHolder.itemView);
            mFooterViewHolder = null;
        }
    }

    @Override
    public void cellInitialized(BaseCell attachedCell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Cells of other types are ignored.
        if (cell instanceof HorizonScrollCell) {
            HorizonScrollCell horizonScrollCell = (HorizonScrollCell) cell;
            horizonScrollCell.setRecyclerView(recyclerView);
            // When this cell's adapter is already set, only a refresh is needed; otherwise this
            // cell's adapter is attached.
            if (null != recyclerView.getAdapter() && recyclerView.getAdapter() == horizonScrollCell.getAdapter()) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                recyclerView.setAdapter(horizonScrollCell.getAdapter());
            }

            // Old header and footer are dropped before the new ones are bound, so rebinding does
            // not stack duplicate views.
            recycleView();

            bindHeaderView(horizonScrollCell.getHeaderCell());
            bindFooterView(horizonScrollCell.getFooterCell());

            // Assigned last; from here on, onScrollChanged collects exposure for this cell.
            this.horizonScrollCell = horizonScrollCell;
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // Only the header and footer are torn down; the adapter and the cell reference stay until
        // the next bind.
        recycleView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeExpose();
    }


    public void resumeExpose() {
        if (recyclerView != null) {
            // Posting defers the check to a later message on the view's queue instead of running
            // it inside attachment.
            recyclerView.post(() -> onScrollChanged(recyclerView));
        }
    }

    public static void dispatchScrollChanged(HorizonScrollView cellView, RecyclerView recyclerView) {
        cellView.onScrollChanged(recyclerView);
    }

    /**
     * Positions strictly between the first and last visible ones do nothing. The first visible
     * item is re-anchored with an offset equal to its negated left edge, so a left of -40 gives an
     * offset of 40. The last visible item is anchored at offset 0. If first equals last, both
     * calls run and the second wins. Any other position is ignored.
     */
    public void focusScrollItem(int position) {
        if (null == gridLayoutManager) {
            return;
        }
        int lastItemPos = gridLayoutManager.findFirstVisibleItemPosition();
        int lastItemPos1 = gridLayoutManager.findLastVisibleItemPosition();
        if (!(position > lastItemPos && position < lastItemPos1)) {
            if (position == lastItemPos) {
                int firstItemLeft = gridLayoutManager.findViewByPosition(lastItemPos).getLeft();
                gridLayoutManager.scrollToPositionWithOffset(lastItemPos, -firstItemLeft);
            }
            if (position == lastItemPos1) {
                gridLayoutManager.scrollToPositionWithOffset(lastItemPos1, 0);

            }

        }

    }

    public void scrollToPosition(int position) {
        if (null == gridLayoutManager) {
            return;
        }
        // Plain jump with no alignment rule, unlike focusScrollItem.
        gridLayoutManager.scrollToPosition(position);
    }

}
