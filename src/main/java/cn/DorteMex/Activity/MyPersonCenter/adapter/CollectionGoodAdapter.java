/*
 * Backs a vlayout section that lists collected products and has an edit mode where rows can be
 * ticked, selected all at once and deleted. Rows arrive through addData and leave through
 * removeItem or removeSelectedItems. Each row holder reports tick changes and single deletes back
 * through the CollectItemListener methods. items and selectedItems share the same objects, and the
 * allSelected flag carries select-all into pages loaded later. After a deletion the adapter asks
 * the OnCollectionActionListener whether every page is loaded, then loads more, shows the empty
 * state or refreshes the recommendations; an empty list can show one placeholder row.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.collect.item.CollectItemViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionDetail;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CollectionGoodAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements
        CollectItemViewHolder.CollectItemListener {

    /**
     * Rows in display order; selectedItems holds the ticked subset as the same object references,
     * kept in the order they were ticked rather than display order.
     */
    private List<ProductCollectionDetail> items;
    private List<ProductCollectionDetail> selectedItems;
    private LayoutInflater inflater;
    private boolean editMode;
    /**
     * Only matters while items is empty, where it makes getItemCount return 1 instead of 0.
     */
    private boolean showEmptyPlaceholder;

    /**
     * The two values only need to differ so onCreateViewHolder can choose between the row and the
     * placeholder.
     */
    private static final int TYPE_EMPTY = 2000;
    private static final int TYPE_ITEM = 2001;

    private OnCollectionActionListener callback;
    /**
     * Set by selectAll or by ticking the last unticked row, and cleared by any untick or by
     * clearSelection; while it is true, addData ticks incoming rows as well.
     */
    private boolean allSelected;
    private LinearLayoutHelper layoutHelper;
    private boolean showPrice = false;

    public CollectionGoodAdapter(Context context, OnCollectionActionListener onSelectedChangedListener) {
        inflater = LayoutInflater.from(context);
        this.callback = onSelectedChangedListener;
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();

        showEmptyPlaceholder = false;
    }

    /**
     * Changing the flag does not notify the adapter, so the placeholder appears or disappears on
     * the next notifyDataSetChanged.
     */
    public void setShowEmptyPlaceholder(boolean showEmptyPlaceholder) {
        if (this.showEmptyPlaceholder != showEmptyPlaceholder) {
            this.showEmptyPlaceholder = showEmptyPlaceholder;
        }
    }

    public void addData(List<ProductCollectionDetail> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // While select-all is on, a new page arrives already ticked so the select-all state stays
        // true, e.g. 20 selected rows plus a page of 10 gives 30 selected rows.
        if (allSelected) {
            for (ProductCollectionDetail item : items) {
                item.setSelected(true);
            }
            selectedItems.addAll(items);
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        this.selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no rows and the placeholder enabled, one row is reported, and getItemViewType gives
        // it TYPE_EMPTY.
        if (items == null || items.isEmpty()) {
            return showEmptyPlaceholder ? 1 : 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onSelectChanged(ProductCollectionDetail item) {
        if (item.isSelected()) {
            selectedItems.add(item);
            // Compares counts, so it relies on selectedItems holding no duplicate of an item.
            if (selectedItems.size() == items.size()) {
                allSelected = true;
                if (callback != null) {
                    callback.changeAllSelectedState(true);
                }
            }
        } else {
            selectedItems.remove(item);
            allSelected = false;
            if (callback != null) {
                callback.changeAllSelectedState(false);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The placeholder holder is not bound here; its click handler is set when it is created.
        if (viewHolder instanceof CollectItemViewHolder) {
            ((CollectItemViewHolder) viewHolder).bind(items.get(i), editMode, showPrice, i, this);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built once and reused on later calls; the 0.5dp gap between rows lets the light grey
        // background show through as dividers.
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper(DensityUtil2.dpToPxSystem(0.5f));
            layoutHelper.setBgColor(Color.parseColor("#f5f5f5"));
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Any type other than TYPE_ITEM gets the placeholder layout.
        return type == TYPE_ITEM ? new CollectItemViewHolder(inflater.inflate(R.layout.item_rv_collect_goods, viewGroup, false))
                : new CollectionNullViewHolder(inflater.inflate(R.layout.item_rv_collect_goods_null, viewGroup, false));
    }

    /**
     * Unticks every row object and redraws but does not tell the listener; setEditMode does that.
     */
    public void clearSelection() {
        allSelected = false;
        selectedItems.clear();
        if (items != null && !items.isEmpty()) {
            for (ProductCollectionDetail item : items) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
        if (callback != null) {
            if (callback.isLoadedAll()) { //全部加载完成
                if (items.isEmpty()) {
                    callback.processCollectionListNull();
                    callback.refreshGuessULike();
                } else {
                    if (position < 10) {
                        callback.refreshGuessULike();
                    }
                }
            } else {
                if (items.size() < 10) {
                    callback.loadMoreCollectionData();
                }
            }
        }
    }

    /**
     * Removes the ticked rows by object; unlike removeItem, the recommendations refresh only when
     * the list ends up empty.
     */
    public void removeSelectedItems() {
        for (ProductCollectionDetail item : selectedItems) {
            items.remove(item);
        }
        selectedItems.clear();
        notifyDataSetChanged();
        if (callback != null) {
            if (callback.isLoadedAll()) { //全部加载完成
                if (items.isEmpty()) {
                    callback.processCollectionListNull();
                    callback.refreshGuessULike();
                }
            } else {
                if (items.size() < 10) {
                    callback.loadMoreCollectionData();
                }
            }
        }
    }

    /**
     * Returns null rather than an empty array when nothing is ticked, and lists PKids in tick
     * order.
     */
    public JSONArray getSelectedPKids() {
        if (selectedItems.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (ProductCollectionDetail selItem : this.selectedItems) {
            array.put(selItem.getPKid());
        }
        return array;
    }

    /**
     * PKid of the last displayed row, or 0 when there are no rows.
     */
    public int getLastPKid() {
        if (items != null && !items.isEmpty()) {
            return items.get(items.size() - 1).getPKid();
        }
        return 0;
    }

    /**
     * Collects getPid values, not PKids, of at most the first ten rows, e.g. 4 rows give 4
     * entries; null when the list is empty.
     */
    public JSONArray getFirstTenPids() {
        if (items.isEmpty()) return null;
        JSONArray array = new JSONArray();
        for (int i = 0, length = Math.min(10, items.size()); i < length; i++) {
            array.put(items.get(i).getPid());
        }
        return array;
    }

    public void selectAll() {
        allSelected = true;
        // Clearing first keeps already ticked rows from being added twice, which keeps the size
        // check in onSelectChanged valid.
        selectedItems.clear();
        if (items != null && !items.isEmpty()) {
            for (ProductCollectionDetail item : items) {
                item.setSelected(true);
            }
            selectedItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode drops every tick and tells the listener select-all is off; entering it
     * only redraws.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            clearSelection();
            if (callback != null) {
                callback.changeAllSelectedState(false);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    public void setShowPrice(boolean showPrice) {
        // Redraws only when the value actually changes.
        if (this.showPrice != showPrice) {
            this.showPrice = showPrice;
            notifyDataSetChanged();
        }
    }

    /**
     * Placeholder row; its button opens TuHuTabActivity from the holder's activity with a slide-in
     * transition.
     */
    class CollectionNullViewHolder extends BaseViewHolder {

        public CollectionNullViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.collection_to_vehicle)
                    .setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), TuHuTabActivity.class);
                        //打开TuHuTabActivity中key为105的页面
                        intent.putExtra("key", 105);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    });
        }
    }

    /**
     * Implemented by the hosting screen; isLoadedAll is asked after each deletion to choose
     * between loading more and showing the empty state.
     */
    public interface OnCollectionActionListener {
        void changeAllSelectedState(boolean selectedAll);

        boolean isLoadedAll();

        void loadMoreCollectionData();

        void processCollectionListNull();

        void refreshGuessULike();
    }
}
