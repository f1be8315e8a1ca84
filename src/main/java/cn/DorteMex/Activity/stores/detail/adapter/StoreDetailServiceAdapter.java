/*
 * Drives the store-detail service list, where each ServiceBaseItem reports its own view-type code.
 * onCreateViewHolder maps that code to a holder class and layout, and onBindViewHolder dispatches
 * on both the holder's class and the item's code. Content is replaced wholesale: showLoading puts
 * in three loading rows, setEmptyData puts in one placeholder, and setData copies in real items.
 * setData also re-arms one-time binding of the beauty card and black card rows. Shop id, distance,
 * card style and the order listener are handed to holders when they are created, so setDistance
 * and setCardStyle only reach holders inflated afterwards. The last bound black card holder is
 * kept so uploadBlackCardListing can reach it later.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailBeautyCardViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailBeautyV2ViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailBlackCardViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailEmptyCarViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.SimpleViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailMaintainCouponViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailMaintainTipsViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailMaintenanceNewViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailMaintenanceViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.PlaceholderViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailNotMoreViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailRefundViewHolder;
import cn.DorteMex.Activity.stores.detail.viewHolder.StoreDetailTireViewHolder;
import cn.DorteMex.domain.store.BeautyCard;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.DynamicPackageItem;
import cn.DorteMex.domain.store.MaintainCouponBean;
import cn.DorteMex.domain.store.RefundTips;
import cn.DorteMex.domain.store.ServiceBaseItem;
import cn.DorteMex.domain.store.StoreDetailServiceBeautyCardBean;
import cn.DorteMex.domain.store.StoreDetailServiceBlackCardBean;
import cn.DorteMex.domain.store.TabTips;
import cn.DorteMex.domain.store.TireItem;
import cn.dortemex.kf.R;

import java.util.ArrayList;
import java.util.List;

import store.StoreOrderListener;

import org.jetbrains.annotations.NotNull;

public class StoreDetailServiceAdapter extends RecyclerView.Adapter {

    /**
     * These are the view-type codes items must return. onBindViewHolder compares against the same
     * values written as literals, so a changed code must be changed in both places.
     */
    public static final int ItemTypeBeauty = 1;
    public static final int ItemTypeMaintenance = 2;
    public static final int ItemTypeTire = 3;
    public static final int ItemTypeNoData = 4;
    public static final int ItemTypeNoMore = 5;
    public static final int ItemTypeNoCar = 6;
    public static final int ItemTypeActivityBeauty = 7;
    public static final int ItemTypeLoading = 8;
    public static final int ItemTypeMaintenanceNew = 9;
    public static final int ItemTypeBeautyCard = 10;
    // 随时退货
    public static final int ItemTypeReturnGoodsAnytime = 11;
    public static final int ItemTypeBlackCard = 12;
    public static final int ItemTypeMaintainTips = 13;
    public static final int ItemTypeMaintainCoupon = 14;
    public static final int ItemTypeBeautyV2 = 15;

    private Context context;
    private StoreOrderListener listener;
    private LayoutInflater inflater;
    private String mShopId;
    private boolean isCardStyle;

    /**
     * Null until addData, showLoading, setEmptyData or a non-null setData creates it. getItemCount
     * reports zero while it is null.
     */
    private List<ServiceBaseItem> data;
    private List<BeautyCard> beautyCardList;
    /**
     * Set only when a black card row is actually bound, and read by uploadBlackCardListing.
     */
    private StoreDetailBlackCardViewHolder mBlackCardHolder;
    private String mDistance;

    /**
     * Set true by setData and cleared by the first bind of the matching card row, so each card row
     * is bound at most once per setData.
     */
    private boolean needBindBlackCard;
    private boolean needBindBeautyCard;

    public StoreDetailServiceAdapter(Context context, String mShopId, StoreOrderListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.mShopId = mShopId;
    }

    /**
     * Creates the list on first use and redraws everything after each single append.
     */
    public void addData(ServiceBaseItem baseItem) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(baseItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the item, so the list can mix any item kinds whose codes appear in
        // onCreateViewHolder.
        return data.get(position).getItemViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Clears any item_key tag left over from a recycled use of this row before the row is
        // bound again.
        holder.itemView.setTag(R.id.item_key, null);
        // Only the last position is tagged as touching the bottom; with 5 items, only position 4
        // gets true.
        if (position == getItemCount() - 1) { //是否触底
            holder.itemView.setTag(R.id.touching_bottom, true);
        } else {
            holder.itemView.setTag(R.id.touching_bottom, false);
        }

        // Both the holder class and the item code must match before the item is cast to its
        // concrete type. The NoData placeholder is deliberately left unbound, and loading rows
        // have no branch at all, so they show their layout as inflated.
        if (holder instanceof StoreDetailBeautyV2ViewHolder && data.get(position).getItemViewType() == 15) {
            ((StoreDetailBeautyV2ViewHolder) holder).bindData((BeautyItem) data.get(position), position);
        } else if (holder instanceof StoreDetailMaintenanceViewHolder && data.get(position).getItemViewType() == 2) {
            ((StoreDetailMaintenanceViewHolder) holder).bind((EasyMaintPackage) data.get(position), position);
        } else if (holder instanceof StoreDetailEmptyCarViewHolder && data.get(position).getItemViewType() == 6) {
            ((StoreDetailEmptyCarViewHolder) holder).bindTips((TabTips) data.get(position));
        } else if (holder instanceof StoreDetailNotMoreViewHolder && data.get(position).getItemViewType() == 5) {
            ((StoreDetailNotMoreViewHolder) holder).bindData((TabTips) data.get(position));
        } else if (holder instanceof PlaceholderViewHolder && data.get(position).getItemViewType() == 4) {
        } else if (holder instanceof StoreDetailTireViewHolder && data.get(position).getItemViewType() == 3) {
            ((StoreDetailTireViewHolder) holder).bindData((TireItem) data.get(position), position);
        } else if (holder instanceof StoreDetailMaintenanceNewViewHolder && data.get(position).getItemViewType() == 9) {
            ((StoreDetailMaintenanceNewViewHolder) holder).bind((DynamicPackageItem) data.get(position), position);
        } else if (holder instanceof StoreDetailBeautyCardViewHolder && (data.get(position).getItemViewType() == 10)) {
            // The beauty card is filled only on the first bind after setData. Later rebinds, such
            // as after scrolling back, keep whatever the holder already shows, because the flag is
            // cleared even when binding is skipped.
            if (needBindBeautyCard) {
                ((StoreDetailBeautyCardViewHolder) holder).bindData((StoreDetailServiceBeautyCardBean) data.get(position), position);
            }
            needBindBeautyCard = false;
        } else if (holder instanceof StoreDetailBlackCardViewHolder && (data.get(position).getItemViewType() == 12)) {
            if (needBindBlackCard) {
                StoreDetailBlackCardViewHolder blackCardHolder = (StoreDetailBlackCardViewHolder) holder;
                blackCardHolder.bindData((StoreDetailServiceBlackCardBean) data.get(position), position);
                // Keeps the bound holder so uploadBlackCardListing can call it after the row has
                // scrolled on.
                mBlackCardHolder = blackCardHolder;
            }
            needBindBlackCard = false;
        } else if (holder instanceof StoreDetailRefundViewHolder && data.get(position).getItemViewType() == 11) {
            ((StoreDetailRefundViewHolder) holder).bindData((RefundTips) data.get(position), position);
        } else if (holder instanceof StoreDetailMaintainTipsViewHolder && data.get(position).getItemViewType() == 13) {
            ((StoreDetailMaintainTipsViewHolder) holder).bindData((TabTips) data.get(position));
        } else if (holder instanceof StoreDetailMaintainCouponViewHolder && data.get(position).getItemViewType() == 14) {
            ((StoreDetailMaintainCouponViewHolder) holder).bindData((MaintainCouponBean) data.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each code gets its own layout. Values such as mShopId, mDistance and isCardStyle are
        // read now, so holders created before a setter call keep the older value.
        if (viewType == ItemTypeBeautyV2) {
            return new StoreDetailBeautyV2ViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_service_beauty_v2, parent, false), mShopId, listener);
        }
        if (viewType == ItemTypeMaintenance) {
            return new StoreDetailMaintenanceViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_service_maintenance, parent, false), listener);
        }

        if (viewType == ItemTypeNoCar) {
            return new StoreDetailEmptyCarViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_service_empty_car, parent, false), listener);
        }
        if (viewType == ItemTypeNoData) {
            return new PlaceholderViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_service_empty_data, parent, false));
        }
        if (viewType == ItemTypeNoMore) {
            return new StoreDetailNotMoreViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_service_non_more, parent, false), listener);
        }
        if (viewType == ItemTypeLoading) {
            return new SimpleViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_service_loading_block, parent, false));
        }
        if (viewType == ItemTypeTire) {
            return new StoreDetailTireViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_tire, parent, false), listener);
        }
        if (viewType == ItemTypeMaintenanceNew) {
            return new StoreDetailMaintenanceNewViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_service_maintenance_new, parent, false), listener);
        }
        if (viewType == ItemTypeBeautyCard) {
            return new StoreDetailBeautyCardViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_service_beauty_card, parent, false), listener, mShopId, isCardStyle);
        }
        if (viewType == ItemTypeBlackCard) {
            return new StoreDetailBlackCardViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.item_store_detail_service_black_card, parent, false), listener, mShopId);
        }
        if (viewType == ItemTypeReturnGoodsAnytime) {
            return new StoreDetailRefundViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.layout_include_return_goods_anytime, parent, false), mShopId, listener);
        }
        if (viewType == ItemTypeMaintainTips) {
            return new StoreDetailMaintainTipsViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.include_store_detail_tab_maintain_card_tips, parent, false), mShopId, mDistance, listener);
        }
        if (viewType == ItemTypeMaintainCoupon) {
            return new StoreDetailMaintainCouponViewHolder(inflater.inflate(cn.DorteMex.android.R.layout.include_store_detail_tab_maintain_card_coupon, parent, false), mShopId, mDistance, listener);
        }
        return null;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull @NotNull RecyclerView.ViewHolder holder) {
        // Cancels a running countdown when its row leaves the window, so the timer stops for an
        // off-screen row.
        if (holder instanceof StoreDetailMaintenanceNewViewHolder) {
            StoreDetailMaintenanceNewViewHolder viewHolder = (StoreDetailMaintenanceNewViewHolder) holder;
            if (viewHolder.getCountDownTimer() != null) {
                viewHolder.getCountDownTimer().cancel();
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    public void setCardStyle(boolean isCardStyle) {
        this.isCardStyle = isCardStyle;
    }

    /**
     * The items are copied into a new list, so later changes to the caller's list do not reach the
     * adapter. Both card flags are re-armed so the card rows bind once from the new data.
     */
    public void setData(List<ServiceBaseItem> items) {

        ArrayList<ServiceBaseItem> arrayList = new ArrayList<>();

        // With null input the current list is emptied in place rather than replaced.
        if (items == null) {
            this.data.clear();
        } else {
            arrayList.addAll(items);
            this.data = arrayList;
        }
        needBindBlackCard = true;
        needBindBeautyCard = true;
        notifyDataSetChanged();
    }

    public void setDistance(String distance) {
        mDistance = distance;
    }

    /**
     * Leaves exactly one NoData item, which onCreateViewHolder turns into a PlaceholderViewHolder
     * that is never bound.
     */
    public void setEmptyData() {
        if (data != null) {
            data.clear();
        } else {
            data = new ArrayList<>();
        }

        data.add(new ServiceBaseItem() {
            @Override
            public int getItemViewType() {
                return ItemTypeNoData;
            }
        });

        notifyDataSetChanged();
    }


    /**
     * Replaces all content with three loading rows that report ItemTypeLoading. Each uses
     * SimpleViewHolder with no binding step.
     */
    public void showLoading() {
        if (data == null) {
            data = new ArrayList<>();
        }

        data.clear();

        List<ServiceBaseItem> list = new ArrayList<>();
        list.add(() -> ItemTypeLoading);
        list.add(() -> ItemTypeLoading);
        list.add(() -> ItemTypeLoading);

        data.addAll(list);

        notifyDataSetChanged();

    }

    /**
     * Does nothing until a black card row has been bound at least once since the adapter was
     * built.
     */
    public void uploadBlackCardListing() {
        if (mBlackCardHolder != null) {
            mBlackCardHolder.sensorListing();
        }
    }
}
