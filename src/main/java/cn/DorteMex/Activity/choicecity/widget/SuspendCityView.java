/*
 * Keeps a pinned section header in step with the scrolling of a RecyclerView. A scroll listener
 * tracks the first visible row and pushes the header up as the next title row's top reaches it.
 * When the first visible row changes, the listener rebinds the header to the title at the row's
 * stored position field. showInitialHeader shows the header and binds it to row 0 when that row
 * has view type 0.
 */
package cn.DorteMex.Activity.choicecity.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.choicecity.adapter.CityListAdapter;
import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.Activity.choicecity.viewholder.CityTitleViewHolder;

public class SuspendCityView {
    private RecyclerView recyclerView;
    private CityTitleViewHolder headerHolder;
    private CityListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int headerHeight = 0;
    private int firstVisiblePosition = 0;
    private int currentGroupPosition = 0;

    public SuspendCityView(RecyclerView recyclerView, CityTitleViewHolder headerHolder, CityListAdapter adapter) {
        this.recyclerView = recyclerView;
        this.headerHolder = headerHolder;
        this.adapter = adapter;
        // The RecyclerView must already hold a LinearLayoutManager or a subclass such as
        // GridLayoutManager, or this cast fails.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        attachScrollListener();
    }

    /**
     * The constructor already calls this method, and each further call adds another listener.
     */
    public void attachScrollListener() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The height is read only on scroll-state changes, so it stays 0 until the
                    // first drag or fling starts.
                    headerHeight = headerHolder.itemView.getHeight();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (adapter.getItemViewType(firstVisiblePosition + 1) == -1)
                        return;

                    // push the suspended header up while the next title reaches it
                    if (adapter.getItemViewType(firstVisiblePosition + 1) == 0) {
                        View view = layoutManager.findViewByPosition(firstVisiblePosition + 1);
                        if (view != null) {
                            // With a 40-pixel header and the next title's top at 15, the header
                            // moves to y = -25, so the title appears to push it out.
                            if (view.getTop() <= headerHeight) {
                                headerHolder.itemView.setY(
                                        -(headerHeight - view.getTop())
                                );
                            } else if (headerHolder.itemView.getY() != 0) {
                                headerHolder.itemView.setY(0);
                            }
                        }
                    }

                    final int visible = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisiblePosition != visible) {
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        if (headerHolder.itemView.getY() != 0) {
                            headerHolder.itemView.setY(0);
                        }

                        // findFirstVisibleItemPosition returns -1 when nothing is laid out, and
                        // the size check keeps the lookup inside the data.
                        if (firstVisiblePosition!=-1)
                        if (firstVisiblePosition<adapter.getData().size())
                        if (currentGroupPosition!=adapter.getData().get( firstVisiblePosition).position){
                            currentGroupPosition=adapter.getData().get( firstVisiblePosition).position;
                            // currentGroupPosition is the header index that buildCityList stores
                            // in each city row, so the row at that index supplies the header text.
                            headerHolder.bindHeader(adapter.getData().get(currentGroupPosition).getDistrict());
                        }
                    }
                }
            });
        }

    }

    public void showInitialHeader() {
        this.headerHolder.itemView.setVisibility(View.VISIBLE);
        if (adapter.getData().size() > 0)
              if (adapter.getData().get(0).getViewType()==0)
            headerHolder.bindHeader(adapter.getData().get(0).getDistrict());
    }
}
