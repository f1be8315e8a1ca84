/*
 * Shows this cell's children in a horizontally scrolling list. It does this through one lazily
 * created RecyclerView adapter, which reads childCellList on every call and hands view creation,
 * binding and view types to a BaseContainerAdapter. It also keeps optional header and footer
 * cells, which HorizonScrollView places above and below the list. Replacing the child list
 * refreshes the whole adapter. Exposure resume, focus scrolling and position scrolling are passed
 * on to the bound cellView and do nothing while no view is bound.
 */
package com.dortemex.ui.component.container.horizonScroll;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.core.CellAdapter;

import java.util.List;

import com.dortemex.ui.component.service.ServiceManager;

import app.imageutil.ErrorLogger;

public class HorizonScrollCell extends JsonBaseCell<HorizonScrollView> {


    /**
     * Bridges RecyclerView to the shared BaseContainerAdapter, so children are created and bound
     * the same way as in other containers.
     */
    public class HorizonScrollAdapter extends RecyclerView.Adapter<BinderViewHolder> {
        /**
         * The anonymous CellAdapter reads the outer childCellList at call time, so a list replaced
         * by setChildCellList is seen after the next notify.
         */
        private BaseContainerAdapter helpAdapter = new BaseContainerAdapter(new CellAdapter() {

            @Override
            public BaseCell getItem(int position) {
                // Out-of-range positions yield null instead of throwing; with 3 children, position
                // 3 or -1 returns null.
                if (position < 0 || position >= childCellList.size()) {
                    return null;
                }
                return childCellList.get(position);

            }

            @Override
            public int getItemCount() {
                return childCellList.size();
            }

            @NonNull
            @Override
            public ServiceManager getServiceManager() {
                return serviceManager;
            }

            @Override
            public boolean isMonochrome() {
                return false;
            }

            @Override
            public BaseLayoutHelper getLayoutHelper() {
                return null;
            }
        });

        @NonNull
        @Override
        public BinderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return helpAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BinderViewHolder holder, int position) {
            // A failing child bind is logged and swallowed so that one bad child does not abort
            // binding of the rest of the list.
            try {
                helpAdapter.onBindViewHolder(holder, position);
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.log(e);
            }

        }

        @Override
        public int getItemCount() {
            return helpAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return helpAdapter.getItemViewType(position);
        }

        /**
         * Used by HorizonScrollView to map a visible adapter position back to its child cell when
         * collecting exposure.
         */
        public BaseCell getItem(int position) {
            return helpAdapter.getItem(position);
        }
    }

    private BaseCell mHeaderCell;
    private BaseCell mFooterCell;


    /**
     * One instance per cell, reused on every getAdapter call, so HorizonScrollView can compare
     * adapters by identity and refresh instead of reattaching.
     */
    private HorizonScrollAdapter mHorizonScrollAdapter;


    public BaseCell getHeaderCell() {
        return mHeaderCell;
    }

    public void setHeaderCell(BaseCell headerCell) {
        mHeaderCell = headerCell;
    }

    public BaseCell getFooterCell() {
        return mFooterCell;
    }

    public void setFooterCell(BaseCell footerCell) {
        mFooterCell = footerCell;
    }

    private RecyclerView mRecyclerView;

    @Override
    public void added() {
        super.added();
    }

    @Deprecated
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @NonNull
    public HorizonScrollAdapter getAdapter() {
        if (mHorizonScrollAdapter == null) {
            mHorizonScrollAdapter = new HorizonScrollAdapter();
        }
        return mHorizonScrollAdapter;
    }

    /**
     * 设置 childCellList , 内部会使用改 list 来刷新 Adapter
     *
     * @param childCellList Cell 集合
     */
    @Override
    public void setChildCellList(List<BaseCell> childCellList) {
        // The super call must run first so that the adapter reads the new list when it is
        // notified; getAdapter creates the adapter if none exists yet.
        super.setChildCellList(childCellList);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void resumeExposeCell() {
        super.resumeExposeCell();
        // Only a bound view that checkExposeView accepts is asked to re-collect its visible
        // children.
        if (cellView != null && checkExposeView(cellView)) {
            cellView.resumeExpose();
        }
    }

    public void focusScrollItem(int position) {

        if (null != cellView) {
            cellView.focusScrollItem(position);
        }
    }

    public void scrollToPosition(int position) {
        if (null != cellView) {
            cellView.scrollToPosition(position);
        }

    }

}
