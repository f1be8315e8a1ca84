/*
 * Shows painting stores in a RecyclerView in one of two modes. Mode 0 shows a single store row.
 * Mode 1 shows one row per store plus a trailing footer; binding the footer asks the listener to
 * load more and shows loading or end text. Store rows are PaintStoreView widgets filled from
 * TabStoreBean, and taps on a row and its parts go to a StoreItemListener, with each tap also
 * reported to Sensors tracking. setStores and setFooter do not notify the adapter, so their
 * changes show on the next refresh.
 */
package cn.DorteMex.Activity.stores.painting.adapter;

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

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.stores.painting.View.PaintStoreView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.ShopLabel;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.domain.store.bean.TabStoreBean;
import cn.DorteMex.util.DensityUtil2;
import cn.dortemex.baseutility.util.LocationHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PaintStoreAdapter extends RecyclerView.Adapter {

    /**
     * Both view types share FooterViewHolder2, but only TYPE_FOOTER rows look up the progress bar
     * and footer text.
     */
    private static final int TYPE_FOOTER = 1, TYPE_ITEM = 2;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Click handling reacts only to 0, which selects a store, and 1, which reports row and button
     * taps with their position.
     */
    private int mode;
    private int smallSpacing;
    private int largeSpacing;
    /**
     * True only when both the province and the city from LocationHelper are non-empty. It is
     * recomputed in setStores and refreshAreaInfo.
     */
    private boolean hasAreaInfo;

    private boolean footerHighlighted;
    private List<TabStoreBean> stores;
    private String footerText;

    private StoreItemListener listener;

    public PaintStoreAdapter(@NonNull Context context, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        // Converts 4 dp and 10 dp to pixels once, at construction.
        smallSpacing = DensityUtil2.dpToPx(context, 4.0f);
        largeSpacing = DensityUtil2.dpToPx(context, 10.0f);
        hasAreaInfo = !TextUtils.isEmpty(LocationHelper.getProvince()) && !TextUtils.isEmpty(LocationHelper.getCity());
    }

    @Override
    public int getItemCount() {
        // For example, mode 1 with 3 stores gives 4 rows, the last being the footer. Mode 1 with
        // no list set gives 0 rows. Mode 0 always gives 1 row, even when stores is null.
        return mode == 0 ? 1 : stores != null ? stores.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position stores.size(), one past the last store, so store positions
        // stay below the list size. With stores null, every position counts as a footer.
        return mode == 0 ? TYPE_ITEM : stores != null ? (position == stores.size() ? TYPE_FOOTER : TYPE_ITEM) : TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a FooterViewHolder2 for every view
        // type.
        bindViewHolder((FooterViewHolder2) holder, position, getItemViewType(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer rows are inflated from a layout, while store rows are PaintStoreView instances
        // built directly in code.
        return new FooterViewHolder2(TYPE_FOOTER == viewType ? inflater.inflate(R.layout.item_footer_store_list, parent, false) : new PaintStoreView(context), viewType);
    }

    private void bindViewHolder(FooterViewHolder2 holder, int position, int viewType) {
        if (TYPE_FOOTER == viewType) {
            // Binding the footer means it has scrolled into view. This fires on every bind, so the
            // listener can be asked more than once while a page is loading.
            if (listener != null) listener.onLoadMore();//上拉加载更多
            // With no footer text set, the footer shows the default loading message in dark grey.
            // Otherwise, highlighted text is dark with the progress bar shown, and plain text is
            // light grey with the progress bar hidden.
            if (TextUtils.isEmpty(footerText)) {
                holder.footerText.setTextColor(Color.parseColor("#333333"));
                holder.footerText.setText("正在加载更多...");
            } else {
                if (footerHighlighted) {
                    holder.footerText.setTextColor(Color.parseColor("#333333"));
                    holder.footerText.setText(footerText);
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.footerText.setTextColor(Color.parseColor("#999999"));
                    holder.footerText.setText(footerText);
                    holder.progressBar.setVisibility(View.GONE);
                }
            }
        } else {
            // In mode 0 the position is 0, so the single row shows the first store. When stores is
            // null or empty, the row is left unbound.
            if (stores != null && !stores.isEmpty() && position <= stores.size()) {
                TabStoreBean store = stores.get(position);
                // A null entry leaves the row as it was, without rebinding its content or
                // listeners.
                if (null == store) return;
                if (holder.itemView instanceof PaintStoreView) {
                    PaintStoreView view = (PaintStoreView) holder.itemView;
                    view.bindView(store);
                    // Listeners are reset on every bind, capturing the current store and position,
                    // so a recycled view calls back with the item it now shows.
                    bindClickListeners(store, view, position);
                }
            }
        }
    }

    /**
     * Returns true only when some label whose show position is not 1 has a detail with show type 0
     * and a non-empty description. For example, one label at position 2 with a type-0 detail
     * described "A" gives true; the same label at position 1 gives false.
     */
    private boolean hasShopLabels(TabStoreBean store) {
        if (store == null) {
            return false;
        }
        if (store.getShopLabels() == null || store.getShopLabels().isEmpty()) {
            return false;
        }
        for (ShopLabel shopLabel : store.getShopLabels()) {
            if (shopLabel == null || shopLabel.getShowPosition() == 1) {
                continue;
            }
            if (shopLabel.getShopLabelDetails() == null || shopLabel.getShopLabelDetails().isEmpty()) {
                continue;
            }
            for (ShopLabelDetail shopLabelDetail : shopLabel.getShopLabelDetails()) {
                if (shopLabelDetail == null || shopLabelDetail.getShowType() == null || shopLabelDetail.getShowType() != 0) {
                    continue;
                }
                if (TextUtils.isEmpty(shopLabelDetail.getLabelDescription())) {
                    continue;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private void bindClickListeners(TabStoreBean store, PaintStoreView view, int position) {
        view.setOnClickListener(v -> onItemClick(store, position, v));
        view.findViewById(R.id.tv_item_paint_store_item_btn).setOnClickListener(v -> onItemButtonClick(store, position, v));
        view.findViewById(R.id.iv_item_paint_store_activity_icon).setOnClickListener(v -> onActivityImageClick(store, v));
        view.findViewById(R.id.ll_item_store_labels).setOnClickListener(v -> onLabelsClick(store, v));
        view.findViewById(R.id.ll_item_store_detail_labels).setOnClickListener(v -> onDetailLabelsClick(store, v));

    }


    @SensorsDataInstrumented
    private void onDetailLabelsClick(TabStoreBean store, View view) {
        // A tap on a store with no qualifying label is still tracked but reaches no listener.
        if (!hasShopLabels(store)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (listener != null) {
            listener.onShopLabelsSelected(store.getShopLabels());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLabelsClick(TabStoreBean store, View view) {
        if (!hasShopLabels(store)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (listener != null) {
            listener.onShopLabelsSelected(store.getShopLabels());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onItemClick(TabStoreBean store, int position, View view) {
        if (listener != null) {
            // Mode 1 reports the tap together with its position, and mode 0 hands the store back
            // as a selection. Any other mode only tracks the tap.
            if (1 == mode) {
                listener.onStoreClick(store, position);
            } else if (0 == mode) {
                listener.onStoreSelected(store);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onItemButtonClick(TabStoreBean store, int position, View view) {
        if (listener != null) {
            // Same split as a row tap, but in mode 1 the row's button goes to onStoreActionClick.
            if (1 == mode) {
                listener.onStoreActionClick(store, position);
            } else if (0 == mode) {
                listener.onStoreSelected(store);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onActivityImageClick(TabStoreBean store, View view) {
        // Only a non-empty activity image string is passed to the listener.
        if (null != store.getPaintShopAttribute() && !TextUtils.isEmpty(store.getPaintShopAttribute().getActivityImage())) {
            listener.openActivityImage(store.getPaintShopAttribute().getActivityImage());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Re-reads the location and redraws every row.
     */
    public void refreshAreaInfo() {
        hasAreaInfo = !TextUtils.isEmpty(LocationHelper.getProvince()) && !TextUtils.isEmpty(LocationHelper.getCity());
        notifyDataSetChanged();
    }

    public void setListener(StoreItemListener listener) {
        this.listener = listener;
    }

    public void setStores(List<TabStoreBean> stores) {
        hasAreaInfo = !TextUtils.isEmpty(LocationHelper.getProvince()) && !TextUtils.isEmpty(LocationHelper.getCity());
        // New items appear only after the adapter is refreshed, because neither this method nor
        // setFooter notifies it.
        this.stores = StringUtils.copyList(stores);
    }

    public void setFooter(String footerText, boolean highlighted) {
        this.footerText = footerText;
        this.footerHighlighted = highlighted;
    }

    /**
     * With no list set this does nothing, not even a refresh. Otherwise it empties the list in
     * place and redraws through refreshAreaInfo.
     */
    public void clear() {
        if (this.stores != null) {
            this.stores.clear();
            refreshAreaInfo();
        }
    }

    private static class FooterViewHolder2 extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView footerText;

        public FooterViewHolder2(View itemView, int viewType) {
            super(itemView);
            if (TYPE_FOOTER == viewType) {
                progressBar = itemView.findViewById(R.id.pb_item_footer_store_list);
                footerText = itemView.findViewById(R.id.tv_item_footer_store_list);
            }
        }
    }

    /**
     * onLoadMore is called each time the footer row is bound.
     */
    public interface StoreItemListener {

        void onStoreSelected(TabStoreBean bean);

        void onLoadMore();

        void onStoreClick(TabStoreBean store, int position);

        void onStoreActionClick(TabStoreBean store, int position);

        void openActivityImage(String url);

        void onShopLabelsSelected(List<ShopLabel> shopLabels);
    }

}
