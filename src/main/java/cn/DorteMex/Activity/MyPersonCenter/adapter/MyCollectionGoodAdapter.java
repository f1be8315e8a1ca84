/*
 * Backs the favourited-goods list in a vlayout delegate. It shows either goods rows or, when the
 * list is empty and showEmptyView is on, a single placeholder row. The selection methods and the
 * row callback onSelectChanged keep three things in step through ResetInterface: each item's
 * selected flag, selectedItems and allSelected. After a deletion the callback is asked to load
 * more when fewer than 10 rows remain and more exist, or to show the empty state and refresh
 * recommendations once everything is loaded and nothing is left.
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
import cn.DorteMex.Activity.MyPersonCenter.collect.holder.CollectGoodsItemViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionDetail;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 商品收藏RecyclerView的适配器
 */

public class MyCollectionGoodAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements CollectGoodsItemViewHolder.OnCollectItemActListener {


    private LayoutInflater inflater;

    private List<ProductCollectionDetail> items;

    /**
     * Items the user has ticked. They are removed from items by equality in deleteSelected.
     */
    private List<ProductCollectionDetail> selectedItems;

    /**
     * While true, addItems marks each newly added page as selected too, so select-all keeps
     * covering later pages.
     */
    private boolean allSelected;
    private boolean editMode;

    /**
     * Passed to every goods row on bind; setShowDivider redraws only when the value really
     * changes.
     */
    private boolean showDivider = false;

    private ResetInterface resetCallback;

    /**
     * Only matters when items is empty: getItemCount then returns 1 for the placeholder instead of
     * 0.
     */
    private boolean showEmptyView;

    public MyCollectionGoodAdapter(Context context, ResetInterface callback) {
        this.inflater = LayoutInflater.from(context);
        this.resetCallback = callback;
        this.items = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        this.showEmptyView = false;
    }

    /**
     * 选中的item重置
     */
    public void clearSelection() {
        allSelected = false;
        // Clears both selectedItems and each item's own flag, so the two views of the selection
        // agree before the redraw.
        selectedItems.clear();
        if (items != null && !items.isEmpty()) {
            for (ProductCollectionDetail item : items) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 批量删除完成后调用此方法，移除已选中的项
     */
    public void deleteSelected() {
        // Removes the ticked items, resets select-all in both the adapter and the callback, then
        // decides what to load.
        for (ProductCollectionDetail item : selectedItems) {
            items.remove(item);
        }
        selectedItems.clear();
        allSelected = false;
        if (resetCallback != null) {
            resetCallback.changeAllSelectedState(false);
        }
        notifyDataSetChanged();
        if (resetCallback != null) {
            if (resetCallback.isLoadedAll()) {
                if (items.isEmpty()) {
                    resetCallback.processCollectionListNull();
                    resetCallback.refreshGuessULike();
                }
            } else {
                // For example, with 12 items and 5 deleted, 7 remain, which is under 10, so the
                // next page is requested while more data exists.
                if (items.size() < 10) {
                    resetCallback.loadMoreCollectionData();
                }
            }
        }
    }

    /**
     * 获取正被选中的item的pkid
     */
    public JSONArray getSelectedPkIds() {
        // Returns null rather than an empty array when nothing is ticked, so callers must check
        // for null.
        if (selectedItems.isEmpty()) {
            return null;
        }
        JSONArray pids = new JSONArray();
        for (ProductCollectionDetail goodItem : selectedItems) {
            // Collects getPKid values, unlike getFirstPagePids, which reads getPid.
            pids.put(goodItem.getPKid());
        }
        return pids;
    }

    /**
     * 清空传入的数据
     */
    public void clear() {
        items.clear();
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取最后一项收藏项商品的pkid
     */
    public int getLastPkid() {
        if (items == null || items.isEmpty()) {
            // Returns 0 when the list is empty.
            return 0;
        }
        return items.get(items.size() - 1).getPKid();
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops the whole selection and reports select-all as off; entering edit
        // mode only redraws the rows.
        if (!this.editMode) {
            clearSelection();
            if (resetCallback != null) {
                resetCallback.changeAllSelectedState(false);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    public void selectAll() {
        allSelected = true;
        // Rebuilds selectedItems from scratch so it holds every item exactly once.
        selectedItems.clear();
        if (items != null && !items.isEmpty()) {
            for (ProductCollectionDetail productCollectionDetail : items) {
                productCollectionDetail.setSelected(true);
            }
            selectedItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置是否展示缺省页
     */
    public void setShowEmptyView(boolean showEmptyView) {
        if (this.showEmptyView != showEmptyView) {
            this.showEmptyView = showEmptyView;
        }
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            // An empty list yields the placeholder row or nothing at all.
            return showEmptyView ? 1 : 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.isEmpty()) {
            // The type is chosen by whether the list is empty, not by position.
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only goods rows bind. The placeholder has nothing to bind, and items.get would fail on
        // an empty list.
        if (holder instanceof CollectGoodsItemViewHolder) {
            ((CollectGoodsItemViewHolder) holder).bind(items.get(position), editMode, showDivider, position, this);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built once and reused: a half-dp gap between rows, with the given background colour
        // showing through the gaps.
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper(DensityUtils.dp2px(0.5f));
            layoutHelper.setBgColor(Color.parseColor("#f5f5f5"));
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_ITEM gets the placeholder layout.
        return viewType == TYPE_ITEM ? new CollectGoodsItemViewHolder(inflater.inflate(R.layout.item_rv_collect_goods, parent, false)) : new CollectGoodsNullViewHolder(inflater.inflate(R.layout.item_rv_collect_goods_null, parent, false));
    }

    @Override
    public void removeItem(int position) {
        // Positions outside the list are ignored without error.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
            if (resetCallback != null) {
                if (resetCallback.isLoadedAll()) {
                    if (items.isEmpty()) {
                        resetCallback.processCollectionListNull();
                        resetCallback.refreshGuessULike();
                    } else {
                        // 删除的是前10项之一时，更新底部更多商品推荐，否则不更新
                        if (position < 10) {
                            resetCallback.refreshGuessULike();
                        }
                    }
                } else {
                    if (items.size() < 10) {
                        resetCallback.loadMoreCollectionData();
                    }
                }
            }
        }
    }

    public void addItems(List<ProductCollectionDetail> list) {
        if (list != null && !list.isEmpty()) {
            if (allSelected) {   // 全选状态下新加入的项也设为选中
                for (ProductCollectionDetail item : list) {
                    item.setSelected(true);
                }
                selectedItems.addAll(list);
            }
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the pids of at most the first 10 items, or null when the list is empty.
     */
    public JSONArray getFirstPagePids() {
        if (items.isEmpty()) {
            return null;
        }
        JSONArray pids = new JSONArray();
        int length = items.size();
        // For example, 4 items give 4 pids and 25 items give 10.
        int pageSize = Math.min(10, length);
        for (int i = 0; i < pageSize; i++) {
            ProductCollectionDetail item = items.get(i);
            pids.put(item.getPid());
        }
        return pids;
    }

    public void setShowDivider(boolean showDivider) {
        if (this.showDivider != showDivider) {
            this.showDivider = showDivider;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectChanged(ProductCollectionDetail item) {
        // Called by a row when its tick changes; the item already carries the new flag.
        if (item.isSelected()) {
            selectedItems.add(item);
            // For example, with 5 items the fifth tick makes the sizes equal, turning select-all
            // on.
            if (selectedItems.size() == items.size()) {
                allSelected = true;
                if (resetCallback != null) {
                    resetCallback.changeAllSelectedState(true);
                }
            }
        } else {
            // Any untick turns select-all off, both here and through the callback.
            selectedItems.remove(item);
            allSelected = false;
            if (resetCallback != null) {
                resetCallback.changeAllSelectedState(false);
            }
        }
    }

    /**
     * Implemented by the hosting screen to handle the select-all control, paging, recommendations
     * and the empty state.
     */
    public interface ResetInterface {
        /**
         * 改变所有项的选中状态
         *
         * @param isSelectedAll 是否全部选中
         */
        void changeAllSelectedState(boolean isSelectedAll);

        /**
         * 当前列表中的项是否已加载完全部项目
         *
         * @return true，已加载完全部项目，false，未加载完
         */
        boolean isLoadedAll();

        /**
         * 加载更多收藏项目
         */
        void loadMoreCollectionData();

        /**
         * 更新底部的猜你喜欢
         */
        void refreshGuessULike();

        /**
         * 列表长度为空
         */
        void processCollectionListNull();
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_EMPTY = 3;

    private LinearLayoutHelper layoutHelper;

    class CollectGoodsNullViewHolder extends BaseViewHolder {
        public CollectGoodsNullViewHolder(View view) {
            super(view);
            // The placeholder button opens TuHuTabActivity with key 105 and a slide-left
            // transition, then records the click.
            view.findViewById(R.id.collection_to_vehicle).setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), TuHuTabActivity.class);
                intent.putExtra("key", 105);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }
}
