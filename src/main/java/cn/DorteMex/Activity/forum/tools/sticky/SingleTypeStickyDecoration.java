/*
 * Draws a pinned copy of the header of one viewType over the top of a RecyclerView laid out by a
 * LinearLayoutManager. On the first non-empty draw, setupAdapter takes the adapter, registers an
 * observer that rebuilds the sorted header-position set on every data change, and creates a single
 * ViewHolder used only for drawing. Each onDrawOver finds the first visible header child and binds
 * either that header or the header before it. It then computes how far the next header pushes the
 * pinned copy upward and draws it with a canvas translation. When no header is visible, it keeps
 * drawing the last bound header.
 */
package cn.DorteMex.Activity.forum.tools.sticky;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.TreeSet;

/**
 * 将单一 viewType 的 header 吸附在 RecyclerView 顶部绘制，需配合 LinearLayoutManager 使用。
 */
public class SingleTypeStickyDecoration extends RecyclerView.ItemDecoration {
    /**
     * Set once. setupAdapter returns early on every later call.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    private RecyclerView.ViewHolder stickyHolder;
    private LinearLayoutManager layoutManager;
    /**
     * Kept sorted so that lower() finds the nearest header before a position.
     */
    private TreeSet<Integer> headerPositions = new TreeSet<>();
    /**
     * Height of the pinned view after its last bind and measure. Used as the distance at which an
     * approaching header starts pushing.
     */
    private int stickyViewHeight;
    /**
     * Positive values move the pinned view up by that many pixels.
     */
    private int stickyOffset;
    private View stickyView;
    /**
     * -1 means nothing is bound, which forces the next bindStickyHeader call to bind. resetHeaders
     * sets it back to -1 so that changed data is rebound.
     */
    private int currentHeaderPosition = -1;

    private int headerViewType;

    public SingleTypeStickyDecoration(int headerViewType) {
        this.headerViewType = headerViewType;
    }

    private void bindStickyHeader(int find, int measuredWidth) {
        // Binding only when the position changes avoids rebinding on every frame. stickyHolder
        // exists only after setupAdapter has run.
        if (currentHeaderPosition != find && stickyHolder != null) {
            currentHeaderPosition = find;
            adapter.onBindViewHolder(stickyHolder, find);
            // 绑定数据之后其样式可能变化，需要调整其绘制的大小
            measureStickyView(measuredWidth);
            // Read from the bounds set in measureStickyView. If the view did not request a layout,
            // the previous bounds and height are kept.
            stickyViewHeight = stickyHolder.itemView.getBottom() - stickyHolder.itemView.getTop();
        }
    }

    /**
     * 使用当前 Adapter 的数据计算 Header 的位置
     */
    private void collectHeaderPositions() {
        // Scans the whole adapter, and does so on every data change.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == headerViewType) {
                headerPositions.add(i);
            }
        }
    }

    private void drawStickyHeader(Canvas c) {
        if (stickyView == null) {
            return;
        }
        // Saving and restoring the canvas keeps the translation from affecting anything drawn on
        // the canvas afterwards.
        int dry = c.save();
        // Example: height 120 and a pushing header whose top is at 80 give offset 40, so the view
        // is drawn from y = -40.
        c.translate(0, -stickyOffset);
        stickyView.draw(c);
        c.restoreToCount(dry);
    }

    /**
     * 寻找给定位置之前的 header 的位置，没有时返回 999
     */
    private int findNextHeaderPosition(int findOfPos) {
        // lower() is strict. With headers {0, 10, 25}, position 10 gives 0, 26 gives 25, and 0
        // finds nothing.
        Integer next = headerPositions.lower(findOfPos);
        return next == null ? 999 : next;
    }

    /**
     * 获取可见项中第二个 header 的 View
     */
    private View findNextHeaderView(RecyclerView parent) {
        // found counts header children in layout order. The second one is the header that can push
        // the pinned view.
        for (int i = 0, found = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            // Each child is mapped by its own adapter position; a child with none is skipped.
            int position = getAdapterPosition(parent, i);
            if (position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == headerViewType && ++found == 2) {
                return parent.getChildAt(i);
            }
        }

        return null;
    }

    private void setupAdapter(RecyclerView parent) {
        if (adapter != null) {
            return;
        }
        adapter = parent.getAdapter();

        // Every kind of change rebuilds the whole set, because insertions and removals shift all
        // later positions.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                resetHeaders();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                resetHeaders();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                resetHeaders();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                resetHeaders();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                resetHeaders();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                resetHeaders();
            }
        });

        // Collects positions before the first draw that reads them.
        resetHeaders();

        // Created with the RecyclerView as parent but never attached. It is measured, laid out and
        // drawn by hand.
        this.stickyHolder = adapter.onCreateViewHolder(parent, headerViewType);
        stickyView = stickyHolder.itemView;
    }

    /**
     * 将子 View 的索引转换为 adapter 中的位置
     */
    private int getAdapterPosition(RecyclerView parent, int index) {
        return parent.getChildAdapterPosition(parent.getChildAt(index));
    }

    private void refreshHeader() {
        resetHeaders();
    }

    private void measureStickyView(int width) {
        // Measures only when a layout has been requested, for example after a bind that changed
        // its content.
        if (stickyView != null && stickyView.isLayoutRequested()) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec;

            ViewGroup.LayoutParams layoutParams = stickyView.getLayoutParams();
            // A fixed positive height is used exactly. MATCH_PARENT and WRAP_CONTENT are negative
            // constants, so they fall through to UNSPECIFIED and the content decides the height.
            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }

            stickyView.measure(widthSpec, heightSpec);
            // Laid out at the origin. Its position on screen comes from the canvas translation in
            // drawStickyHeader.
            stickyView.layout(0, 0, stickyView.getMeasuredWidth(), stickyView.getMeasuredHeight());
        }
    }

    private void resetHeaders() {
        currentHeaderPosition = -1;
        headerPositions.clear();
        collectHeaderPositions();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (parent == null || parent.getAdapter() == null) {
            return;
        }

        // With an empty adapter nothing is drawn and setupAdapter is not reached yet.
        if (parent.getAdapter().getItemCount() <= 0) {
            return;
        }

        setupAdapter(parent);

        // Casting to LinearLayoutManager throws ClassCastException for any other layout manager.
        layoutManager = ((LinearLayoutManager) parent.getLayoutManager());
        boolean hasStickyView = false;
        // Only the first visible header child is handled, because the loop breaks after it.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            final int adapterPosition = getAdapterPosition(parent, i);
            // 对于每一项都需要判断是不是 header section, 如果都不是那么调用 drawStickyHeader
            if (!headerPositions.contains(adapterPosition)) {
                continue;
            }
            hasStickyView = true;

            View view = parent.getChildAt(i);
            // A header at or above the top edge becomes the pinned one. A header lower down means
            // the previous header is shown instead, and when there is no previous header the set
            // is rebuilt without binding.
            if (view.getTop() <= 0) {
                bindStickyHeader(adapterPosition, parent.getMeasuredWidth());
            } else if (findNextHeaderPosition(adapterPosition) == 999) {
                refreshHeader();
            } else {
                bindStickyHeader(findNextHeaderPosition(adapterPosition), parent.getMeasuredWidth());
            }

            // Example: height 100 and a header top at 30 give offset 70, so the pinned view slides
            // up as the header arrives.
            if (view.getTop() > 0 && view.getTop() <= stickyViewHeight) {
                stickyOffset = stickyViewHeight - view.getTop();
            } else {
                // 未被顶起时偏移为 0，再检查第二个 header 是否将其顶起
                stickyOffset = 0;

                View nextHeaderView = findNextHeaderView(parent);
                if (nextHeaderView != null && nextHeaderView.getTop() <= stickyViewHeight) {
                    stickyOffset = stickyViewHeight - nextHeaderView.getTop();
                }
            }
            // Follows the same three-way split as binding. When the header has no earlier header,
            // nothing is drawn this frame.
            if (view.getTop() <= 0) {
                drawStickyHeader(c);
            } else if (findNextHeaderPosition(adapterPosition) == 999) {
                refreshHeader();
            } else {
                drawStickyHeader(c);
            }

            break;
        }

        // No header among the visible children, so the last bound header is drawn with no offset.
        if (!hasStickyView) {
            stickyOffset = 0;
            // Despite the variable name, this is the first visible position. Example: first
            // visible 40 with 10 children and 50 items reaches the end, so the last header in the
            // list gets bound.
            int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int endOfLastItem = lastVisibleItemPosition + parent.getChildCount();
            if (endOfLastItem == parent.getAdapter().getItemCount()) {
                if (headerPositions.size() > 0) {
                    bindStickyHeader(headerPositions.last(), parent.getMeasuredWidth());
                }
            }
            drawStickyHeader(c);
        }

    }
}
