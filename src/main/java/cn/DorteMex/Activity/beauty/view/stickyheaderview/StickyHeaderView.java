package cn.DorteMex.Activity.beauty.view.stickyheaderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.DataBean;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.StickyHeaderViewAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.ViewBinder;

/**
 * Overlay that shows the sticky row of the sibling RecyclerView (the one whose adapter is a
 * StickyHeaderViewAdapter). The row is inflated and bound here through the binder registered for
 * its layout (the typed bindViewHolder, which the adapter itself never calls); the list keeps a row
 * of the same layout in its place. The overlay follows that row while it is on screen and stays at
 * the top once the row has scrolled past.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class StickyHeaderView extends FrameLayout {

    private RecyclerView recyclerView;
    private DataBean header;
    private RecyclerView.ViewHolder headerHolder;
    private int headerLayoutId;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            followHeaderRow();
        }
    };

    public StickyHeaderView(Context context) {
        super(context);
    }

    public StickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the given sticky item into the overlay, creating the overlay row on first use.
     */
    public void updateHeaderView(DataBean header) {
        this.header = header;
        RecyclerView list = findList();
        if (header == null || list == null || !(list.getAdapter() instanceof StickyHeaderViewAdapter)) {
            return;
        }
        StickyHeaderViewAdapter adapter = (StickyHeaderViewAdapter) list.getAdapter();
        ViewBinder binder = adapter.getViewBinderByLayout(header.getItemLayoutId(adapter));
        if (binder == null) {
            return;
        }
        if (headerHolder == null || headerLayoutId != binder.getItemLayoutId(adapter)) {
            removeAllViews();
            headerLayoutId = binder.getItemLayoutId(adapter);
            View view = LayoutInflater.from(getContext()).inflate(binder.getItemLayoutId(adapter), this, false);
            headerHolder = binder.createViewHolder(view);
            addView(view);
        }
        binder.bindViewHolder(adapter, headerHolder, adapter.indexOf(header), header);
        followHeaderRow();
    }

    /**
     * The RecyclerView beside this view in the same parent; the scroll listener is added once.
     */
    private RecyclerView findList() {
        if (recyclerView == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent.getChildAt(i);
                    recyclerView.addOnScrollListener(scrollListener);
                    break;
                }
            }
        }
        return recyclerView;
    }

    private void followHeaderRow() {
        if (recyclerView == null || header == null || !(recyclerView.getAdapter() instanceof StickyHeaderViewAdapter)) {
            return;
        }
        int index = ((StickyHeaderViewAdapter) recyclerView.getAdapter()).indexOf(header);
        if (index < 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        RecyclerView.ViewHolder row = recyclerView.findViewHolderForAdapterPosition(index);
        float offset = recyclerView.getTop() - getTop();
        if (row != null) {
            offset += Math.max(0, row.itemView.getTop());
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() < index) {
            // The row is still below the visible part of the list.
            setVisibility(GONE);
            return;
        }
        setTranslationY(offset);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
        super.onDetachedFromWindow();
    }
}
