package cn.DorteMex.Activity.stores.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.stores.order.StoreFilterHelper;
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.bean.TabStoreBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Tire store list of the order store screen: one OrderStoreListStoreView per TabStoreBean and a
 * load-more footer. Clicks report the Shop built from the bean through the same OnShopListener as
 * the other order store lists: a row click selects the store, a click on the shop name opens its
 * details.
 */
public class TireOrderStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    private final Context context;
    private final List<TabStoreBean> shopList = new ArrayList<>();
    private OrderStoreListAdapter.OnShopListener listener;
    private String footerText;
    private boolean hasMore;

    public TireOrderStoreListAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setOnShopListener(OrderStoreListAdapter.OnShopListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty page is ignored.
     */
    public void addData(List<TabStoreBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        shopList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        shopList.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes effect the next time the footer is bound.
     */
    public void setFooterText(String text, boolean hasMore) {
        this.footerText = text;
        this.hasMore = hasMore;
    }

    /**
     * The footer is counted only when there is at least one store.
     */
    @Override
    public int getItemCount() {
        return shopList.isEmpty() ? 0 : shopList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= shopList.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            return new StoreViewHolder(new OrderStoreListStoreView(context));
        }
        View footer = LayoutInflater.from(context).inflate(R.layout.item_footer_store_list, parent, false);
        return new FooterViewHolder(footer);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoreViewHolder) {
            ((StoreViewHolder) holder).bind(shopList.get(position), position);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind();
        }
    }

    @SensorsDataInstrumented
    private void onStoreClick(TabStoreBean store, int position, View view) {
        if (listener != null) {
            listener.onActionClick(StoreFilterHelper.INSTANCE.buildShop(store), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShopNameClick(TabStoreBean store, int position, View view) {
        if (listener != null) {
            listener.onDetailClick(StoreFilterHelper.INSTANCE.buildShop(store), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private class StoreViewHolder extends RecyclerView.ViewHolder {
        private final OrderStoreListStoreView storeView;

        StoreViewHolder(OrderStoreListStoreView storeView) {
            super(storeView);
            this.storeView = storeView;
        }

        void bind(final TabStoreBean store, final int position) {
            storeView.bindView(store);
            // Only the first row drops its top padding.
            if (position == 0) {
                storeView.hideTopPadding();
            }
            storeView.setOnClickListener(v -> onStoreClick(store, position, v));
            if (storeView.getTvShopName() != null) {
                storeView.getTvShopName().setOnClickListener(v -> onShopNameClick(store, position, v));
            }
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ProgressBar progressBar;

        FooterViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item_footer_store_list);
            progressBar = itemView.findViewById(R.id.pb_item_footer_store_list);
        }

        void bind() {
            // Binding the footer is the load-more trigger.
            if (listener != null) {
                listener.onLoadMore();
            }
            if (TextUtils.isEmpty(footerText)) {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setText("正在加载更多...");
            } else if (hasMore) {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setText(footerText);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setText(footerText);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
