/*
 * Shows a paged list of product browse history in a RecyclerView, with an edit mode for selecting
 * and deleting entries, or one placeholder row when the list is empty. historyList holds the rows
 * and selectedList the selected subset. selectAll, clearSelection, addData and onSelectionChanged
 * keep each product's own selected flag in step with selectedList. After rows are removed,
 * checkLoadMore asks the listener for another page or for empty-list handling. allSelected makes
 * pages that arrive during select-all come in already selected, and changeAllSelectedState reports
 * the select-all state back to the host.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.browse.holder.BrowseHistoryViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistory;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BrowseHistoryAdapter extends BaseListAdapter<ProductBrowseHistory> implements BrowseHistoryViewHolder.ItemActionListener {

    /**
     * createItemViewHolder gives the placeholder holder to any view type other than TYPE_PRODUCT.
     */
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_EMPTY = 3;

    private LayoutInflater inflater;
    /**
     * emptyVisible decides whether an empty list shows one placeholder row or none. allSelected is
     * set by selectAll or by selecting the last unselected row, and cleared by clearSelection or
     * by any deselection.
     */
    private boolean showCheckBox = false, emptyVisible, editMode, allSelected;
    private List<ProductBrowseHistory> selectedList;
    private BrowseHistoryActionListener listener;
    private List<ProductBrowseHistory> historyList;

    public interface BrowseHistoryActionListener {
        boolean isLoadedAll();

        void loadMoreData();

        void processListNull();

        void changeAllSelectedState(boolean res);
    }

    public BrowseHistoryAdapter(Activity activity, LoadMoreListener loadMoreListener, BrowseHistoryActionListener listener) {
        super(activity, loadMoreListener);
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
        this.historyList = new ArrayList<>();
        this.selectedList = new ArrayList<>();
        this.emptyVisible = false;
    }

    /**
     * Runs after rows are removed. If every page is loaded and no rows remain, the listener
     * handles the empty state. If pages remain and fewer than 10 rows are left, the next page is
     * requested: for example, 12 rows minus 3 deleted leaves 9.
     */
    private void checkLoadMore() {
        if (listener != null) {
            if (listener.isLoadedAll()) {
                if (historyList.isEmpty()) {
                    listener.processListNull();
                }
            } else {
                if (historyList.size() < 10) {
                    listener.loadMoreData();
                }
            }
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, List list) {
        if (holder instanceof BrowseHistoryViewHolder) {
            String mCurrentTime = null;
            // Works out the date header. Row 0 passes its own browse time. A later row passes its
            // time only when that time is non-empty and differs from the row above, so rows with
            // the same time share one header: times A, A, B give headers A, null and B.
            if (historyList != null && historyList.size() > 0) {
                ProductBrowseHistory historyCurrent = historyList.get(position);
                if (historyCurrent != null) {
                    if (position == 0) {
                        mCurrentTime = historyCurrent.getBrowseTime();
                    } else {
                        if (historyList.get(position - 1) != null) {
                            String historyAboveTime = historyList.get(position - 1).getBrowseTime();
                            String historyCurrentTime = historyCurrent.getBrowseTime();
                            if (!TextUtils.isEmpty(historyCurrentTime) && !TextUtils.equals(historyAboveTime, historyCurrentTime)) {
                                mCurrentTime = historyCurrentTime;
                            }
                        }
                    }
                }
                ((BrowseHistoryViewHolder) holder).bind(historyCurrent, mCurrentTime, editMode, showCheckBox, position, this);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_PRODUCT
                ? new BrowseHistoryViewHolder(inflater.inflate(R.layout.item_rv_browser_goods, parent, false))
                : new EmptyViewHolder(inflater.inflate(R.layout.item_rv_browser_goods_null, parent, false));
    }

    public void clearSelection() {
        allSelected = false;
        selectedList.clear();
        if (historyList != null && !historyList.isEmpty()) {
            for (ProductBrowseHistory product : historyList) {
                product.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void deleteSelected() {
        for (ProductBrowseHistory product : selectedList) {
            historyList.remove(product);
        }
        selectedList.clear();
        notifyDataSetChanged();
        checkLoadMore();
    }

    /**
     * Returns null rather than an empty array when nothing is selected; otherwise one PKid per
     * selected item, in selection order.
     */
    public JSONArray getSelectedPkids() {
        if (selectedList.isEmpty()) {
            return null;
        }
        JSONArray pkids = new JSONArray();
        for (ProductBrowseHistory history : selectedList) {
            pkids.put(history.getPKid());
        }
        return pkids;
    }

    public int getLastPkid() {
        // Returns 0 when no rows are loaded.
        if (historyList == null || historyList.isEmpty()) return 0;
        return historyList.get(historyList.size() - 1).getPKid();
    }

    public void selectAll() {
        allSelected = true;
        selectedList.clear();
        if (historyList != null && !historyList.isEmpty()) {
            for (ProductBrowseHistory product : historyList) {
                product.setSelected(true);
            }
            selectedList.addAll(historyList);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode drops the selection and tells the host that select-all is off. Entering
     * edit mode only redraws, so the rows can show their edit state.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            clearSelection();
            if (listener != null) {
                listener.changeAllSelectedState(false);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    public void setShowCheckBox(boolean showCheckBox) {
        if (this.showCheckBox != showCheckBox) {
            this.showCheckBox = showCheckBox;
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the flag; getDataCount reads it on the next refresh.
     */
    public void setEmptyVisible(boolean visible) {
        if (this.emptyVisible != visible) {
            this.emptyVisible = visible;
        }
    }

    @Override
    public void addData(List<ProductBrowseHistory> list) {
        if (list != null && !list.isEmpty()) {
            // While select-all is on, new rows are marked selected and added to selectedList, so
            // the whole list stays selected.
            if (allSelected) {
                for (ProductBrowseHistory product : list) {
                    product.setSelected(true);
                }
                selectedList.addAll(list);
            }
            historyList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getDataCount() {
        if (historyList != null && !historyList.isEmpty()) {
            return historyList.size();
        }
        // An empty list counts as one placeholder row when emptyVisible is set, otherwise as zero
        // rows.
        return emptyVisible ? 1 : 0;
    }

    @Override
    public int getItemType(int position) {
        // The type depends only on whether any rows are loaded, so a non-empty list contains
        // product rows only.
        if (historyList != null && !historyList.isEmpty()) {
            return TYPE_PRODUCT;
        }
        return TYPE_EMPTY;
    }

    @Override
    public void clear() {
        historyList.clear();
        selectedList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onSelectionChanged(ProductBrowseHistory history) {
        // Select-all turns on when the selected count reaches the row count, for example on the
        // 5th selection out of 5 rows. Any deselection turns it off and notifies the host.
        if (history.isSelected()) {
            selectedList.add(history);
            if (selectedList.size() == historyList.size()) {
                allSelected = true;
                if (listener != null) {
                    listener.changeAllSelectedState(true);
                }
            }
        } else {
            selectedList.remove(history);
            allSelected = false;
            if (listener != null) {
                listener.changeAllSelectedState(false);
            }
        }
    }

    @Override
    public void removeItem(int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= historyList.size()) return;
        this.historyList.remove(position);
        notifyDataSetChanged();
        checkLoadMore();
    }

    /**
     * Placeholder row whose button opens TuHuTabActivity with extra key 102 and a custom
     * transition, then reports the click to the analytics tracker.
     */
    class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.tv_to_home).setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), TuHuTabActivity.class);
                intent.putExtra("key", 102);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
