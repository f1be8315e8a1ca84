/*
 * Drives a store list RecyclerView in two modes chosen by the constructor's type. Mode 1 shows
 * every store followed by a footer row that reports reaching the bottom and shows paging text.
 * Mode 0 shows exactly one row with prices hidden. getItemCount and getItemViewType decide the
 * rows, onCreateViewHolder builds a footer layout or a PaintStoreView, and bindViewHolder fills
 * each row and wires its clicks. User actions leave through ListAdapterListener, set with
 * setAdapterListener; setDataList and setFooterViewText only store state, so a notify call is
 * needed before the list redraws.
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

import cn.DorteMex.Activity.stores.painting.View.PaintStoreView;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.store.bean.ShopLabel;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.domain.store.bean.TabStoreBean;
import cn.DorteMex.util.ResultCallback2;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表 RecyclerView 适配器
 */
public class SprayPaintingStoreListAdapter extends RecyclerView.Adapter {

    /**
     * FOOTER FOOTER_RECYCLER_VIEW_ITEM = 1;
     */
    private static final int FOOTER_RECYCLER_VIEW_ITEM = 1;

    /**
     * 正常 ITEM 视图 NORMAL_RECYCLER_VIEW_ITEM = 2;
     */
    private static final int NORMAL_RECYCLER_VIEW_ITEM = 2;

    /**
     * Context 上下文
     */
    private Context mContext;

    /**
     * LayoutInflater
     */
    private LayoutInflater mLayoutInflater;

    /**
     * FooterView 显示的文字
     */
    private String mFooterViewText;

    /**
     * RecyclerView 数据列表
     */
    private List<TabStoreBean> mShopList;

    /**
     * 是否有更多数据
     */
    private boolean mHasMoreData;

    /**
     * 列表交互回调
     */
    private ListAdapterListener mAdapterListener;

    /**
     * 间距4
     */
    private int mPadding4;
    /**
     * 间距10
     */
    private int mPadding10;


    /**
     * 是否已获取定位
     */
    private boolean hasLocation;

    private int mType; // 0：隐藏价格且只展示一项，1：展示列表和 FOOTER

    /**
     * 构造函数初始化数据
     *
     * @param context ：context
     */
    public SprayPaintingStoreListAdapter(@NonNull Context context, int type) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mType = type;
        this.mPadding4 = DisplayUtil.dpToPx(context, 4.0F);
        this.mPadding10 = DisplayUtil.dpToPx(context, 10.0F);
        // Location counts as known only when both latitude and longitude are non-empty; the same
        // test is repeated in notifyLocationStateChanged and setDataList.
        hasLocation = !TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude());
    }


    /**
     * 判断是否有提示
     *
     * @param tabStoreBean tabStoreBean
     * @return 是否有提示
     */
    private boolean isHavingLabelTips(TabStoreBean tabStoreBean) {
        // Returns true as soon as a label whose show position is not 1 has a detail with show type
        // 0 and a non-empty description. A null bean, a null or empty label list, or no such
        // detail gives false. Example: labels [position 1 with a described type-0 detail, position
        // 2 with an undescribed type-0 detail] give false.
        List<ShopLabel> shopLabels;
        if (tabStoreBean != null
                && (shopLabels = tabStoreBean.getShopLabels()) != null
                && !shopLabels.isEmpty()) {
            for (ShopLabel shopLabel : shopLabels) {
                if (shopLabel == null
                        || shopLabel.getShowPosition() == 1
                        || shopLabel.getShopLabelDetails() == null
                        || shopLabel.getShopLabelDetails().isEmpty()) {
                    continue;
                }

                List<ShopLabelDetail> shopLabelDetails = shopLabel.getShopLabelDetails();
                for (ShopLabelDetail shopLabelDetail : shopLabelDetails) {
                    if (shopLabelDetail == null
                            || shopLabelDetail.getShowType() == null
                            || shopLabelDetail.getShowType() != 0) {
                        continue;
                    }

                    if (TextUtils.isEmpty(shopLabelDetail.getLabelDescription())) {
                        continue;
                    }

                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 完成 Item 布局View的复用
     *
     * @param position ：position
     * @param viewType ：viewType
     */
    private void bindViewHolder(final ViewHolder holder, int position, final int viewType) {
        // 如果是 FOOTER_RECYCLER_VIEW_ITEM
        if (FOOTER_RECYCLER_VIEW_ITEM == viewType) {
            // Binding the footer is the load-more trigger, so the listener is called again each
            // time the footer row is bound.
            if (null != mAdapterListener) {
                mAdapterListener.onReachBottom();
            }

            // 针对FOOTER_RECYCLER_VIEW_ITEM 做特殊处理
            if (TextUtils.isEmpty(mFooterViewText)) {
                holder.tvFooter.setTextColor(Color.parseColor("#333333"));
                holder.tvFooter.setText("正在加载更多...");
            } else {
                // 是否还有更多数据
                if (mHasMoreData) {
                    holder.tvFooter.setTextColor(Color.parseColor("#333333"));
                    holder.tvFooter.setText(mFooterViewText);
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.tvFooter.setTextColor(Color.parseColor("#999999"));
                    holder.tvFooter.setText(mFooterViewText);
                    holder.progressBar.setVisibility(View.GONE);
                }
            }
        } else if (mShopList != null && !mShopList.isEmpty() && position <= mShopList.size()) {
            View childView = holder.itemView;

            final TabStoreBean tabStoreBean = mShopList.get(position);
            // A null entry leaves the row with the content and listeners of its previous bind.
            if (tabStoreBean == null) {
                return;
            }
            // 正常数据的项的复用
            if (childView instanceof PaintStoreView) {
                PaintStoreView itemView = (PaintStoreView) childView;
                // Mode 0 sets the hide-price flag on the list's own bean, so the flag stays set
                // after binding.
                if (mType == 0) {
                    // 隐藏价格
                    tabStoreBean.setNeedHidePaintPrice(true);
                }
                // 资源数据绑定到视图上
                itemView.bindView(tabStoreBean);
                processPaintItemListener(tabStoreBean, itemView, position);

            }
        }
    }


    /**
     * 设置门店条目的点击监听
     *
     * @param tabStoreBean 当前门店数据
     * @param itemView     当前门店视图
     * @param position     当前位置
     */
    private void processPaintItemListener(final TabStoreBean tabStoreBean, PaintStoreView itemView, final int position) {
        // Row taps select the store in mode 1 and open it in mode 0; with no listener set, only
        // the click is tracked.
        itemView.setOnClickListener(v -> {
            if (mAdapterListener != null) {
                if (1 == mType) {
                    mAdapterListener.onSelectClick(tabStoreBean, position);
                } else if (mType == 0) {
                    mAdapterListener.onItemClick(tabStoreBean);
                }
            }
            // Each click is also reported to the analytics auto-tracker after the adapter's own
            // handling.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Tapping the store name opens details in mode 1 but acts like a row tap in mode 0.
        itemView.findViewById(R.id.tv_store_name).setOnClickListener(v -> {
            if (mAdapterListener != null) {
                if (1 == mType) {
                    mAdapterListener.onDetailClick(tabStoreBean, position);
                } else if (mType == 0) {
                    mAdapterListener.onItemClick(tabStoreBean);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        itemView.findViewById(R.id.iv_activity).setOnClickListener(v -> {
            // The activity image is forwarded only when the bean has paint shop attributes with a
            // non-empty activity image.
            if (null != tabStoreBean.getPaintShopAttribute()
                    && !TextUtils.isEmpty(tabStoreBean.getPaintShopAttribute().getActivityImage())
            ) {
                mAdapterListener.onPriceActivity(tabStoreBean.getPaintShopAttribute().getActivityImage());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        itemView.setOnItemClickListener(new ResultCallback2<ShopLabelDetail>() {
            @Override
            public void onResult(ShopLabelDetail shopLabelDetail) {
                // Only details with show position other than 1 and show type 0 react. A
                // description opens the dialog for all the store's labels; otherwise a non-empty
                // extend info opens the dialog for this one detail; with neither, nothing happens.
                if (shopLabelDetail == null
                        || shopLabelDetail.getShowPosition() == null
                        || shopLabelDetail.getShowPosition() == 1
                        || shopLabelDetail.getShowType() == null
                        || shopLabelDetail.getShowType() != 0
                        || mAdapterListener == null) {
                    return;
                }

                // 当前门店的标签存在描述（弹浮层）
                if (!TextUtils.isEmpty(shopLabelDetail.getLabelDescription())) {
                    mAdapterListener.showStoreTagDialog(tabStoreBean.getShopLabels());
                } else if (!TextUtils.isEmpty(shopLabelDetail.getLabelExtendInfo())) {
                    // 当前门店标签存在扩展信息
                    mAdapterListener.showStoreLabelDialog(shopLabelDetail);
                }
            }
        });
        itemView.findViewById(R.id.ll_store_tag).setOnClickListener(v -> {
            // Uses the same filter as isHavingLabelTips, so the tag area opens the dialog only
            // when at least one label has a description to show.
            if (isHavingLabelTips(tabStoreBean)) {
                if (null != mAdapterListener) {
                    mAdapterListener.showStoreTagDialog(tabStoreBean.getShopLabels());
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * 清空 RecyclerView 数据列表
     */
    public void clear() {
        // Empties the current list in place, recomputes the location flag and redraws all rows.
        // With no list set yet, it does nothing.
        if (null != mShopList) {
            mShopList.clear();
            notifyLocationStateChanged();
        }
    }

    /**
     * 获取 ITEM 视图的个数
     *
     * @return ：item count
     */
    @Override
    public int getItemCount() {
        // Mode 0 reports one row whatever the list holds. Otherwise the footer adds one row: 3
        // stores give 4 rows, with positions 0 to 2 as stores and 3 as the footer. With no list
        // set, the count is 0.
        if (mType == 0) {
            return 1;
        }
        // FOOTER ITEM 也需要看做一个 ITEM 视图
        return null != mShopList ? mShopList.size() + 1 : 0;
    }

    /**
     * 返回 ITEM 视图 TYPE
     *
     * @param position position
     * @return ：ITEM 视图 TYPE
     */
    @Override
    public int getItemViewType(int position) {
        if (mType == 0) {
            return NORMAL_RECYCLER_VIEW_ITEM;
        }
        // position 等于数据总列表大小，则认为是 FOOTER ITEM 视图
        if (null != mShopList) {
            // The footer sits at the index equal to the list size, one past the last store.
            if (position == mShopList.size()) {
                return FOOTER_RECYCLER_VIEW_ITEM;
            } else {
                return NORMAL_RECYCLER_VIEW_ITEM;
            }
        }
        // 无数据列表时默认有一个 FOOTER ITEM
        return FOOTER_RECYCLER_VIEW_ITEM;
    }

    /**
     * 通知位置更改了
     */
    public void notifyLocationStateChanged() {
        hasLocation = !TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude());
        notifyDataSetChanged();
    }

    /**
     * 绑定数据和视图
     *
     * @param holder   ：视图管理器
     * @param position ：ITEM 位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position, so footer rows reach the footer branch of
        // bindViewHolder.
        bindViewHolder((ViewHolder) holder, position, getItemViewType(position));
    }

    /**
     * 创建视图
     *
     * @param parent   ：父亲视图
     * @param viewType ：视图 TYPE
     * @return ：视图 & 视图管理器
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // 如果 TYPE 是 FOOTER_RECYCLER_VIEW_ITEM，则创建 FOOTER 视图
        if (FOOTER_RECYCLER_VIEW_ITEM == viewType) {
            // The footer layout and its ids come from a different R class than the item view's
            // ids, so both resource sets must keep these names.
            view = mLayoutInflater.inflate(cn.DorteMex.android.R.layout.item_footer_store_list, parent, false);
        }
        // 如果 TYPE 是 NORMAL_RECYCLER_VIEW_ITEM，则创建 ITEM 视图
        else {
            // Store rows are built in code as a PaintStoreView rather than inflated from a layout.
            view = new PaintStoreView(mContext);
        }
        // 创建 ViewHolder
        return new ViewHolder(view, viewType);
    }

    /**
     * 设置 Adapter 回调
     *
     * @param adapterListener ：Adapter 回调
     */
    public void setAdapterListener(ListAdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
    }

    /**
     * 设置 ITEM 数据列表
     *
     * @param shopList ：ITEM 数据列表
     */
    public void setDataList(List<TabStoreBean> shopList) {
        hasLocation = !TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude());
        List<TabStoreBean> newShopList = new ArrayList<>();
        // The entries are copied into a new ArrayList, so later adds or removes on the caller's
        // list do not show here, and clear empties only this copy. Passing null makes addAll throw
        // a NullPointerException.
        newShopList.addAll(shopList);
        this.mShopList = newShopList;
    }

    /**
     * 设置 FOOTER 显示的文案
     *
     * @param footerViewText ：footerViewText
     * @param hasMoreData    ：是否有更多数据
     */
    public void setFooterViewText(String footerViewText, boolean hasMoreData) {
        // Both values are read only when the footer is next bound, so they appear only after the
        // adapter is notified.
        this.mFooterViewText = footerViewText;
        this.mHasMoreData = hasMoreData;
    }

    /**
     * RecyclerView ViewHolder, 主要完成视图的复用
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 进度条
         */
        public ProgressBar progressBar;

        /**
         * FOOTER 显示文案视图
         */
        public TextView tvFooter;


        /**
         * ViewHolder 构造函数
         *
         * @param itemView ：ItemView
         * @param viewType ：viewType
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // FOOTER 视图的复用
            if (FOOTER_RECYCLER_VIEW_ITEM == viewType) {
                this.progressBar = itemView.findViewById(cn.DorteMex.android.R.id.pb_item_footer_store_list);
                this.tvFooter = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_footer_store_list);
            }
        }

    }

    /**
     * 列表交互回调
     */
    public interface ListAdapterListener {
        /**
         * 选择点击监听
         */
        void onSelectClick(TabStoreBean bean, int position);

        /**
         * 详情点击监听
         */
        void onDetailClick(TabStoreBean bean, int position);

        /**
         * 条目内容点击监听
         *
         * @param bean 数据值
         */
        void onItemClick(TabStoreBean bean);

        /**
         * 价格活动详情
         */
        void onPriceActivity(String activityImage);


        /**
         * 滑动至底部
         */
        void onReachBottom();

        /**
         * 展示门店标签dialog
         */
        void showStoreTagDialog(List<ShopLabel> shopLabels);

        /**
         * 显示门店标签弹窗
         */
        void showStoreLabelDialog(ShopLabelDetail shopLabelDetail);

    }
}
