/*
 * Shows CMS entries as rows in a vlayout-managed list, where each row is a five-column grid of
 * image-and-title cells. setItems gives the outer adapter its entries. Each row's GroupViewHolder
 * builds its inner grid once, keeps at most five of the entry's items and hides the row when the
 * entry has fewer than four. Each cell loads the item's first image and shows its main title.
 * Tapping a cell sends a click-tracking event and then routes to the item's link. Rows read the
 * top-padding flag only when they are bound.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.LayoutInflaterHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.Router2;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSGoldPositionAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so it is non-null before setItems is first called. After a
     * non-empty setItems it is the caller's list itself, not a copy.
     */
    private List<CMSListData.CmsListItemData> items = new ArrayList<>();
    private boolean topPaddingEnabled = false;

    @Override
    public int getItemCount() {
        // Each outer position is one CMS entry and becomes one whole grid row, not one cell.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            // The empty check stops get(position) from running against a list emptied before the
            // row is rebound.
            if (items != null && items.size() > 0) {
                ((GroupViewHolder) holder).bind(items.get(position), topPaddingEnabled);
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A LinearLayoutHelper makes vlayout stack the rows one under another in this section.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflaterHelper.inflate(parent, R.layout.listitem_bbs_gold_position, parent, false));
    }

    /**
     * A null or empty argument clears the list already held, in place, instead of assigning.
     * Either way the whole section is redrawn.
     */
    public void setItems(List<CMSListData.CmsListItemData> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 点击追踪埋点
     */
    public void trackClick(CMSItemsEntity itemsEntity) {
        // Expects getItemMaterials() to be non-null, because its link is read at once. The only
        // caller in this file checks that first. Missing link, uri, vehicle ID or TID values are
        // sent as empty strings, not left out.
        try {
            JSONObject object = new JSONObject();
            object.put("pageUrl", "/bbs/community");
            object.put("clickUrl", StringUtils.nullToEmpty(itemsEntity.getItemMaterials().getLink()));
            object.put("placeIdStr", StringUtils.nullToEmpty(itemsEntity.getUri()));
            String vehicleId = null;
            String tId = null;
            // With no default car, vehicleId and tid stay null and become empty strings in the
            // event.
            PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
            if (priviRaDetailModel != null) {
                vehicleId = priviRaDetailModel.getVehicleID();
                tId = priviRaDetailModel.getTID();
            }
            object.put("vehicleId", StringUtils.nullToEmpty(vehicleId));
            object.put("tid", StringUtils.nullToEmpty(tId));
            EventTracker.getInstance().trackEvent("clickPlaceListing", object);
        } catch (JSONException e) {
            // A JSON failure is reported and printed, and the event is dropped, not sent partly
            // built.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }


    /**
     * 设置顶部padding是否开启
     *
     * @param topPaddingEnabled true：开启 false：关闭
     */
    public void setTopPaddingEnabled(boolean topPaddingEnabled) {
        // No notify is fired here, so the new value only affects rows bound after this call.
        this.topPaddingEnabled = topPaddingEnabled;
    }

    /**
     * ViewHolder
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * Despite its name, this value is only used as the minimum item count a row needs in order
         * to be shown.
         */
        private final int spanCount = 4;
        /**
         * Sets both the grid's column count and the cap on how many items a row shows.
         */
        private final int maxItems = 5;
        private SingleItemAdapter itemAdapter;
        private RecyclerView recyclerView;
        private LinearLayout container;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(com.dortemex.ab.R.id.recyclerView);
            container = itemView.findViewById(R.id.layout_recyclerView);
        }

        public void bind(CMSListData.CmsListItemData item, boolean topPaddingEnabled) {
            // The grid and its adapter are created once per holder. A recycled holder keeps them
            // and only swaps the items.
            if (itemAdapter == null) {
                GridLayoutManager gridLayoutManager =
                        new GridLayoutManager(itemView.getContext(), maxItems);
                recyclerView.setLayoutManager(gridLayoutManager);
                itemAdapter = new SingleItemAdapter();
                recyclerView.setAdapter(itemAdapter);
            }
            int padding = DensityUtil.dp2px(itemView.getContext(), 12);
            int topPadding = DensityUtil.dp2px(itemView.getContext(), 8);
            // Left, right and bottom padding are 12dp. The top is 12dp when the flag is on and 8dp
            // when it is off.
            container.setPadding(padding, topPaddingEnabled ? padding : topPadding, padding, padding);
            if (item != null) {
                List<CMSItemsEntity> itemsEntities = item.getItems();
                // The row needs at least four items. With 3 items the row is hidden. With 4 or 5,
                // all of them fill a five-column grid. With 7, only the first five are shown.
                if (itemsEntities != null && itemsEntities.size() > 0 && itemsEntities.size() >= spanCount) {
                    if (itemsEntities.size() > maxItems) {
                        itemView.setVisibility(View.VISIBLE);
                        // The first five items are copied into a new list, so the inner adapter
                        // never holds the entry's longer list.
                        List<CMSItemsEntity> entities = new ArrayList<>();
                        for (int i = 0; i < maxItems; i++) {
                            entities.add(itemsEntities.get(i));
                        }
                        itemAdapter.setItems(entities);
                    } else {
                        itemView.setVisibility(View.VISIBLE);
                        itemAdapter.setItems(item.getItems());
                    }
                } else {
                    // The inner grid is emptied as well as hidden, so a recycled row cannot keep
                    // showing another entry's cells.
                    itemAdapter.clearItems();
                    itemView.setVisibility(View.GONE);
                }
            } else {
                itemAdapter.clearItems();
                itemView.setVisibility(View.GONE);
            }
        }
    }


    private class SingleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Stays null until the first non-null setItems call. getItemCount treats null as zero.
         */
        private List<CMSItemsEntity> items;

        public SingleItemAdapter() {

        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GoldPositionViewHolder) {
                if (items != null) {
                    ((GoldPositionViewHolder) holder).bind(items.get(position));
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GoldPositionViewHolder(LayoutInflaterHelper.inflate(parent, R.layout.listitem_bbs_gold_position_single, parent, false));
        }

        /**
         * A null argument is ignored and the previous items stay shown. clearItems is the way to
         * empty the grid.
         */
        public void setItems(List<CMSItemsEntity> items) {
            if (items == null) {
                return;
            }
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Only notifies when there was something to remove, so clearing an empty grid does not
         * trigger a redraw.
         */
        public void clearItems() {
            // The list passed to setItems is replaced, not cleared, since it can be the entry's
            // own item list.
            if (items != null && items.size() > 0) {
                items = new ArrayList<>();
                notifyDataSetChanged();
            }
        }
    }

    private class GoldPositionViewHolder extends RecyclerView.ViewHolder {

        ImageView goldImage;
        TextView goldTitle;

        public GoldPositionViewHolder(@NonNull View itemView) {
            super(itemView);
            goldImage = itemView.findViewById(R.id.iv_gold);
            goldTitle = itemView.findViewById(R.id.tv_gold);
        }


        public void bind(final CMSItemsEntity item) {
            // Uses the first image only. With no materials or no images, the placeholder is set
            // directly so a recycled cell drops its old picture.
            if (item.getItemMaterials() != null && item.getItemMaterials().getImages() != null && item.getItemMaterials().getImages().size() > 0) {
                ImageLoader.with(itemView.getContext()).loadWithPlaceholder(cn.dortemex.kf.R.drawable.lable_zhanwei, item.getItemMaterials().getImages().get(0).getImageUrl(), goldImage);
            } else {
                goldImage.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei);
            }
            // A missing title becomes "", which also clears text left over from a recycled cell.
            goldTitle.setText(StringUtils.isEmpty(item.getMainTitle()) ? "" : item.getMainTitle());
            // The listener is replaced on every bind so that the captured item always matches what
            // the cell is showing now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cell with no link does nothing when tapped: no event is tracked and no
                    // navigation happens.
                    if (item.getItemMaterials() != null && !StringUtils.isEmpty(item.getItemMaterials().getLink())) {
                        trackClick(item);
                        Router2.navigate(itemView.getContext(), item.getItemMaterials().getLink());
                    }
                }
            });
        }
    }

}
