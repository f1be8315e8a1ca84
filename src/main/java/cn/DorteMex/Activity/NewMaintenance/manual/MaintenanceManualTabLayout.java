/*
 * Horizontal single-row tab strip with one tab per maintenance manual node. The adapter holds the
 * tabs and the selected index. Selecting a tab rebinds all tabs so that only the matching index
 * draws as selected, then scrolls it into view. A scroll listener records the direction and the
 * visible range while the list moves. When scrolling stops, it tells TabListener how many tabs lie
 * beyond the edge in that direction. Tapping a tab reports its adapter position through
 * onTabClick.
 */
package cn.DorteMex.Activity.NewMaintenance.manual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceManualNode;
import cn.DorteMex.util.LogUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceManualTabLayout extends RecyclerView {

    private MaintenanceManualTabAdapter adapter;

    private TabListener listener;
    private GridLayoutManager layoutManager;

    public MaintenanceManualTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public MaintenanceManualTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaintenanceManualTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout();
    }

    /**
     * Jumps without animation, just far enough to bring the tab into view. It does nothing before
     * setupLayout has created the layout manager.
     */
    private void scrollToTab(int selectPosition) {
        if (layoutManager == null){
            return;
        }
        layoutManager.scrollToPosition(selectPosition);
    }

    private void setupLayout() {
        // A grid with a span count of 1, laid out horizontally, behaves as a single scrolling row.
        layoutManager = new GridLayoutManager(getContext(), 1, HORIZONTAL, false);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        adapter = new MaintenanceManualTabAdapter();
        setAdapter(adapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {

            // The sign of the last horizontal delta: 1 for positive dx, -1 for negative, 0 for
            // none. It is set in onScrolled and read when scrolling goes idle.
            private int scrollDirection = 0;
            private int firstVisiblePosition;
            private int lastVisiblePosition;
            private int pendingDirection = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // With no listener set, nothing is reported.
                if (listener == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Zero means the last recorded scroll had no horizontal movement, so nothing
                    // is reported.
                    if (scrollDirection != 0) {
                        int needScrollNumber;
                        // Example: with 10 tabs and last visible index 7, the count is 10 - 7 - 1
                        // = 2. Scrolling the other way reports the first visible index.
                        if (scrollDirection > 0) {// 向左滑动
                            needScrollNumber = adapter.getItemCount() - lastVisiblePosition - 1;
                        } else {// 向右滑动
                            // The first visible index equals the number of tabs hidden before it.
                            // For example, index 3 means tabs 0 to 2 are off screen.
                            needScrollNumber = firstVisiblePosition;
                        }
                        listener.onScrollEnd(scrollDirection, needScrollNumber);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (listener == null) {
                    return;
                }
                // Integer.compare gives only -1, 0 or 1, whatever the size of dx.
                scrollDirection = Integer.compare(dx, 0);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            }

        });
    }

    private void scrollToSelectedTab(final int position) {
        scrollToTab(position);
    }

    public void addTabs(List<MaintenanceManualNode> list) {
        adapter.addData(list);
    }

    /**
     * lastPosition is only logged. The scroll is posted so that it runs after the relayout caused
     * by notifyDataSetChanged.
     */
    void selectTab(int position, int lastPosition) {
        LogUtil.d("#########selectTabItem position=" + position + ", lastPosition=" + lastPosition);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        post(() -> scrollToTab(position));
    }

    public void setTabListener(TabListener listener) {
        // The same listener receives tab taps from the adapter and scroll-end events from the
        // scroll listener. The scroll listener reads this field on each event, so the listener can
        // be set at any time.
        this.listener = listener;
        adapter.listener = listener;
    }

    void setSelectedTab(int position) {
        // Updates the highlight like selectTab but does not scroll.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    public void setData(List<MaintenanceManualNode> list) {
        adapter.setData(list);
    }

    public interface TabListener {
        void onTabClick(int position);

        void onScrollEnd(int direction, int needScrollNumber);
    }

    private static class MaintenanceManualTabAdapter extends RecyclerView.Adapter<TabViewHolder> {
        private final List<MaintenanceManualNode> tabs = new ArrayList<>();

        private TabListener listener;

        /**
         * Compared with each bound position, so exactly one visible tab draws as selected. It
         * defaults to 0, the first tab.
         */
        private int selectedPosition;

        public void addData(List<MaintenanceManualNode> list) {
            // A null or empty list is ignored and does not notify.
            if (list != null && !list.isEmpty()) {
                tabs.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        public void setData(List<MaintenanceManualNode> list) {
            tabs.clear();
            if (list != null) {
                tabs.addAll(list);
            }
            notifyDataSetChanged();
        }

        public MaintenanceManualNode getNode(int position) {
            if (position >= 0 && position < tabs.size()) {
                return tabs.get(position);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            final MaintenanceManualNode node = getNode(position);
            // A null node leaves the holder as it was last bound.
            if (node != null) {
                MaintenanceManualTabView itemView = (MaintenanceManualTabView) holder.itemView;
                itemView.initTab(node.getMaintNodeTag(), node.getMileageText(), selectedPosition == position);
                // Each bind attaches a new listener that captures this bind's position. The full
                // rebinds on data or selection changes keep it current.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTabClick(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final MaintenanceManualTabView view = new MaintenanceManualTabView(parent.getContext());
            return new TabViewHolder(view);
        }

    }

    private static class TabViewHolder extends RecyclerView.ViewHolder {
        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
