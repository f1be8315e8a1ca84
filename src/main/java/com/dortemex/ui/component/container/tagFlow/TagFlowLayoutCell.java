/*
 * Holds the settings for a tag-flow container (horizontal and vertical gaps, a line limit, and
 * optional header and footer cells) and exposes its child cells through a lazily created
 * RecyclerView adapter. That adapter hands item count, view types, view creation and binding to a
 * BaseContainerAdapter that reads this cell's childCellList and serviceManager. Replacing the
 * child list calls notifyDataSetChanged. Observers registered on the adapter receive that call;
 * TagFlowLayoutView registers one when it is initialised with this cell, and rebuilds its tag
 * views in response.
 */
package com.dortemex.ui.component.container.tagFlow;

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

/**
 * tagflow layout Cell, 子Cell定义为标签，为外部传入
 *
 */
public class TagFlowLayoutCell extends JsonBaseCell<TagFlowLayoutView> {
    //标签view的横向间距
    private int mHGap = 0;
    //标签view的纵向间距
    private int mVGap = 0;

    //最大行数
    private int mMaxLine = Integer.MAX_VALUE;

    //header
    private BaseCell mHeaderCell;
    //footer
    private BaseCell mFooterCell;

    //Adapter
    private TagFlowLayoutAdapter mAdapter;

    public BaseCell getFooterCell() {
        return mFooterCell;
    }

    public int getHGap() {
        return mHGap;
    }

    public BaseCell getHeaderCell() {
        return mHeaderCell;
    }

    public int getMaxLine() {
        return mMaxLine;
    }

    public int getVGap() {
        return mVGap;
    }

    @Override
    public void setChildCellList(List<BaseCell> childCellList) {
        super.setChildCellList(childCellList);
        // The notification goes to whatever observers are registered on the adapter. getAdapter
        // creates the adapter on first use, so this call works even before any view has attached.
        getAdapter().notifyDataSetChanged();
    }

    public void setFooterCell(BaseCell mFooterCell) {
        this.mFooterCell = mFooterCell;
    }

    public void setHGap(int mHGap) {
        this.mHGap = mHGap;
    }

    public void setHeaderCell(BaseCell mHeaderCell) {
        this.mHeaderCell = mHeaderCell;
    }

    public void setMaxLine(int mMaxLine) {
        this.mMaxLine = mMaxLine;
    }

    public void setVGap(int mVGap) {
        this.mVGap = mVGap;
    }

    @NonNull
    public TagFlowLayoutAdapter getAdapter() {
        // Created once and reused, so every caller and observer shares the same adapter instance
        // for the life of this cell.
        if (mAdapter == null) {
            mAdapter = new TagFlowLayoutAdapter();
        }
        return mAdapter;
    }

    /**
     * TagFlowLayout适配器
     */
    public class TagFlowLayoutAdapter extends RecyclerView.Adapter<BinderViewHolder> {

        /**
         * The anonymous CellAdapter reads the childCellList field on every call, so counts and
         * items always reflect the list that was set most recently.
         */
        private BaseContainerAdapter helpAdapter = new BaseContainerAdapter(new CellAdapter() {
            @Override
            public BaseCell getItem(int position) {
                // Out-of-range positions yield null instead of throwing.
                if (position >= 0 && position < childCellList.size()) {
                    return childCellList.get(position);
                }
                return null;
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
            public BaseLayoutHelper getLayoutHelper() {
                // No layout helper is supplied, because these children are placed by
                // TagFlowLayoutView itself; monochrome mode is likewise always off.
                return null;
            }

            @Override
            public boolean isMonochrome() {
                return false;
            }
        });

        @Override
        public int getItemCount() {
            return helpAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return helpAdapter.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull BinderViewHolder holder, int position) {
            // An exception from binding a single tag is logged and swallowed, so the rebuild loop
            // in the view goes on to the remaining tags.
            try {
                helpAdapter.onBindViewHolder(holder, position);
            }catch (Exception e){
                e.getMessage();
                ErrorLogger.logError(e);
            }
        }

        @NonNull
        @Override
        public BinderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return helpAdapter.onCreateViewHolder(parent, viewType);
        }

    }
}
