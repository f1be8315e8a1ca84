/*
 * Drop-down tab cell that keeps only Expandable children, exposes them through a ContentAdapter,
 * and tracks at most one open child with the content view it was expanded with. Tab clicks toggle
 * a child open or closed. A background click, a finished content choice or a new child list closes
 * the open one. Each open or close reports the resulting content view, null when closed, to the
 * TabClickable container, and observers of the adapter are then notified. DropDownCellView reads
 * the public tab style fields when it binds.
 */
package com.dortemex.ui.component.container.dropDown;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.core.CellAdapter;

import com.dortemex.ui.component.container.dropDown.DropDownClickListener;
import dropdown.Expandable;
import com.dortemex.ui.component.container.dropDown.TabClickable;
import com.dortemex.ui.component.container.dropDown.ContentChosenListener;

import com.dortemex.ui.component.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class DropDownCell extends JsonBaseCell<DropDownCellView> implements DropDownClickListener,
        ContentChosenListener {

    /**
     * The open child, compared by reference; null means no tab is open.
     */
    private BaseCell mCurrentChildCell;
    private ContentAdapter mDrownDownContentAdapter;
    /**
     * The view handed to expand(), handed back to unExpand() on close; null when closed or when
     * the open child could not expand.
     */
    private View     mCurrentChildCellView;
    /**
     * The style fields are public so the view can read them; shadowColor 0 and tabDrawablePadding
     * <= 0 leave the view's defaults in place.
     */
    public int       tabHPadding;
    public int       tabHGap;
    public boolean   tabShouldExpand = true;
    public int       tabTextSize;
    public int       shadowColor;
    public int       tabHeight;
    public int       tabDrawablePadding;
    /**
     * Optional; while it is null, tabs are always clickable and content views are reported
     * nowhere.
     */
    private TabClickable mDropDownContainerInterface;

    public DropDownClickListener getCellViewClickListener() {
        return this;
    }

    @Override
    public void onClickTab(ViewGroup parent, BaseCell cell) {
        if (!tabClickable()) {
            return;
        }
        if (mCurrentChildCell == cell) {
            // 点击已经打开的
            if (cell instanceof Expandable) {
                ((Expandable) cell).unExpand(mCurrentChildCellView);
            }
            mCurrentChildCell = null;
            ensureContentView(null);
        } else {
            // 点击其他没打开的
            // 先把其他的收起
            if (mCurrentChildCell != null && mCurrentChildCell instanceof Expandable) {
                ((Expandable) mCurrentChildCell).unExpand(mCurrentChildCellView);
            }
            // 再展开当前这个
            mCurrentChildCell = cell;
            View contentView = null;
            if (mCurrentChildCell instanceof Expandable) {
                Expandable expandable = (Expandable) mCurrentChildCell;
                // A child that cannot expand still becomes the open child but gets expand(null),
                // so the container receives a null content view.
                if(expandable.canExpand()) {
                    contentView =
                            getAdapter().createTabView(parent, cell.getPositionInParent());
                }
                expandable.expand(contentView);
            }
            ensureContentView(contentView);
        }
        // Observers such as DropDownCellView's AdapterObserver rebuild every tab after each
        // toggle.
        getAdapter().notifyChanged();
    }

    private boolean tabClickable() {
        return mDropDownContainerInterface != null ? mDropDownContainerInterface.tabClickable() : true;

    }

    public void setTabHGap(int tabHGap) {
        this.tabHGap = tabHGap;
    }

    private void ensureContentView(View view) {
        // A null view tells the container that no content is open.
        mCurrentChildCellView = view;
        if (mDropDownContainerInterface != null) {
            mDropDownContainerInterface.onTabClick(view);
        }
    }

    @Override
    public void onClickBackGround() {
        // Nothing happens, not even a notification, when no tab is open.
        if (mCurrentChildCell != null) {
            if (mCurrentChildCell instanceof Expandable) {
                ((Expandable) mCurrentChildCell).unExpand(mCurrentChildCellView);
            }
            mCurrentChildCell = null;
            ensureContentView(null);
            getAdapter().notifyChanged();
        }
    }

    @Override
    public void endContentChosen(BaseCell cell) {
        // The chosen cell is not consulted; whichever child is open gets closed.
        if (mCurrentChildCell != null) {
            if (mCurrentChildCell instanceof Expandable) {
                ((Expandable) mCurrentChildCell).unExpand(mCurrentChildCellView);
            }
            mCurrentChildCell = null;
            ensureContentView(null);
            getAdapter().notifyChanged();
        }
    }

    public void setTabDrawablePadding(int tabDrawablePadding) {
        this.tabDrawablePadding = tabDrawablePadding;
    }

    /**
     * Observable that views register with. The wrapped BaseContainerAdapter reads childCellList
     * live and is used to count items, fetch them and build view holders.
     */
    public class ContentAdapter extends DataSetObservable {
        public BaseContainerAdapter adapter = new BaseContainerAdapter(new CellAdapter() {
            @Override
            public int getItemCount() {
                return null == childCellList ? 0 : childCellList.size();
            }

            @Override
            public BaseCell getItem(int position) {
                // Out-of-range positions give null instead of throwing.
                return position >= 0 && position < getItemCount() ? childCellList.get(position) : null;
            }

            @NonNull
            @Override
            public ServiceManager getServiceManager() {
                return serviceManager;
            }

            @Override
            public BaseLayoutHelper getLayoutHelper() {
                return null;
            }

            @Override
            public boolean isMonochrome() {
                return false;
            }

        });

        public int getCount() {
            return adapter.getItemCount();
        }

        public BaseCell getItem(int position) {
            return adapter.getItem(position);
        }

        /**
         * Builds a fresh holder for the child's view type, binds it and sizes it to full width and
         * its own height. Unlike getItem, an out-of-range position throws from childCellList.get.
         */
        public View createTabView(@NonNull ViewGroup parent, int position) {
            int viewType = adapter.getItemViewType(position);
            BinderViewHolder tabHolder = adapter.onCreateViewHolder(parent, viewType);
            BaseCell cell = childCellList.get(position);
            tabHolder.bind(cell);
            tabHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return tabHolder.itemView;
        }
    }

    public void setDropDownContainerInterface(TabClickable dropDownContainerInterface) {
        this.mDropDownContainerInterface = dropDownContainerInterface;
    }

    @Override
    public void setChildCellList(List<BaseCell> cellList) {
        // The open child belongs to the list being replaced, so it is closed first; the
        // notification comes once at the end.
        if (mCurrentChildCell != null) {
            if (mCurrentChildCell instanceof Expandable) {
                ((Expandable) mCurrentChildCell).unExpand(mCurrentChildCellView);
            }
            mCurrentChildCell = null;
            ensureContentView(null);
        }

        List<BaseCell> childCellList = new ArrayList<>();
        if (cellList != null && cellList.size() > 0) {
            for (BaseCell cell : cellList) {
                // Non-Expandable cells are dropped, e.g. three cells with one plain cell become
                // two tabs. Expandable cells are kept even when they cannot expand, but only the
                // expandable ones get this cell as content listener.
                if (cell instanceof Expandable) {
                    Expandable expandable = ((Expandable) cell);
                    if(expandable.canExpand()){
                        expandable.setContentListener(this);
                    }
                    childCellList.add(cell);
                }
            }
        }

        // Stores the filtered list, then rebuilds tabs through the adapter observers and reports
        // the cell change.
        super.setChildCellList(childCellList);
        getAdapter().notifyChanged();
        notifyCellChanged();
    }


    @NonNull
    public ContentAdapter getAdapter() {
        // Created lazily once per cell, so an observer registered by a view stays on the same
        // adapter across calls.
        if (mDrownDownContentAdapter == null) {
            mDrownDownContentAdapter = new ContentAdapter();
        }
        return mDrownDownContentAdapter;
    }

    public void setTabShouldExpand(boolean tabShouldExpand) {
        this.tabShouldExpand = tabShouldExpand;
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setTabHPadding(int tabHPadding) {
        this.tabHPadding = tabHPadding;
    }
}
