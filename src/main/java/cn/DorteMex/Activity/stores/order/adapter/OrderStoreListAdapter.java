/*
 * Shows shops as RecyclerView rows for choosing an order store, with one footer row after the last
 * shop that acts as the load-more trigger. getItemCount and getItemViewType put the footer at
 * index shops.size(), and bindItem fills either the footer or a shop row from a single holder
 * class. Each time the footer is bound it calls the listener's onLoadMore. Rows report taps
 * through OnShopListener. The label toggle flips a flag stored on the Shop and rebinds every row.
 * setShops, setEmptyMode, setLoadMoreText and setStoreType only store values, so the caller must
 * refresh the adapter after them; updateDistanceVisibility and the label toggle refresh it
 * themselves.
 */
package cn.DorteMex.Activity.stores.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.stores.view.ActivityTypeChecker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.ShopLabel;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.baseutility.util.LocationHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw RecyclerView.Adapter type is used, so onBindViewHolder has to cast each holder to
 * StoreViewHolder.
 */
public class OrderStoreListAdapter extends RecyclerView.Adapter {

    /**
     * Together with 1, 2 and 10, this store type makes bindItem show the stock status badge.
     */
    private static final int STORE_TYPE_CODE = 78;
    /**
     * The two view types only need to differ: items use 2 and the single trailing footer uses 1.
     */
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_FOOTER = 1;
    /**
     * When true, the list has exactly one item row and no footer, and that row gets 10dp side
     * padding instead of 16dp.
     */
    private boolean emptyMode;
    /**
     * Recomputed from LocationHelper in setShops and updateDistanceVisibility; it is true only
     * when latitude and longitude are both non-empty.
     */
    private boolean showDistance;
    private boolean loadMoreEnabled;
    /**
     * When empty or null, the footer shows the default loading text; otherwise this text is shown,
     * and loadMoreEnabled decides its style.
     */
    private String loadMoreText;
    private int storeType;
    /**
     * Equals 4dp in pixels, computed once; bindItem builds paddings from multiples of it, e.g. a
     * top of 3 x 4dp = 12dp.
     */
    private int smallPadding;
    private int largePadding;
    private OnShopListener listener;
    /**
     * Set only through setShops; getShops returns this same reference.
     */
    private List<Shop> shops;
    private Context context;
    private GlideImageLoader imageLoader;
    private LayoutInflater inflater;

    public OrderStoreListAdapter(@NonNull Context context, int storeType) {
        this.context = context;
        this.storeType = storeType;
        imageLoader = GlideImageLoader.fromContext(context);
        inflater = LayoutInflater.from(this.context);
        smallPadding = DensityUtil2.dpToPx(context, 4.0f);
        largePadding = DensityUtil2.dpToPx(context, 10.0f);
    }

    /**
     * One holder class serves both layouts: the constructor fills only the footer fields or only
     * the item fields. The other group stays null, so bindItem must branch on the same view type
     * the holder was built with.
     */
    private static class StoreViewHolder extends RecyclerView.ViewHolder {

        ImageView headPic, //门头
                suspendPic,
                installTag;
        TextView
                suspendTextView, //暂停说明
                levelText;
        ImageView
                starTagIcon, //星
                huTagIcon, //虎
                zhiTagIcon, //直
                payZfbIcon, //支付宝
                payWxIcon, //微信支付
                payCashIcon, //现金支付
                payBankCardIcon, //银行卡支付
                liveOpenIcon, //是否开通爱车直播
                topIcon;   // 置顶图标
        TextView nameText, //门店名称
                classificationText; //门店分类
        RelativeLayout promotionsLayout;
        LinearLayout promotionList;
        TextView promotionsText,    //优惠信息展开箭头
                addressText,       //地址
                totalOrderText, //总订单
                ordersText,
                evaluationsLabel,
                scoreText, //评分
                distanceText;
        View
                divider, //分割线
                detailView;
        TextView installStatus;  // 库存状态

        /**
         * Row that holds the tag icons; bindItem hides it when every tag inside it is hidden.
         */
        FlowLayout xhzLayout;
        //footer
        TextView footerText;
        ProgressBar footerProgress;
        ImageView arOpenIcon;
        TextView superTechnicianText;// 超级技师
        LinearLayout rootLayout;

        public StoreViewHolder(View itemView, int viewType) {
            super(itemView);
            if (VIEW_TYPE_FOOTER == viewType) {
                footerProgress = (ProgressBar) itemView.findViewById(R.id.pb_item_footer_store_list);
                footerText = (TextView) itemView.findViewById(R.id.tv_item_footer_store_list);
            } else {
                rootLayout = itemView.findViewById(R.id.ll_item_activity_order_store_list_root);
                installTag = (ImageView) itemView.findViewById(R.id.iv_item_activity_order_store_list_install_tag);
                installStatus = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_install_status);
                payWxIcon = (ImageView) itemView.findViewById(R.id.iv_store_pay_channels_wx);
                payCashIcon = (ImageView) itemView.findViewById(R.id.iv_store_pay_channels_cash);
                payBankCardIcon = (ImageView) itemView.findViewById(R.id.iv_store_pay_channels_bank_card);
                payZfbIcon = (ImageView) itemView.findViewById(R.id.iv_store_pay_channels_zfb);
                promotionsLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_activity_order_store_list_promotions);
                liveOpenIcon = itemView.findViewById(R.id.iv_item_activity_order_store_list_live_open);
                topIcon = itemView.findViewById(R.id.iv_item_activity_order_store_list_top);
                xhzLayout = (FlowLayout) itemView.findViewById(R.id.ll_item_activity_order_store_list_xhz);
                promotionList = (LinearLayout) itemView.findViewById(R.id.ll_item_activity_order_store_list_promotion_list);
                headPic = (ImageView) itemView.findViewById(R.id.iv_item_activity_order_store_list_head_pic);
                suspendPic = (ImageView) itemView.findViewById(R.id.iv_item_activity_order_store_list_suspend_pic);
                classificationText = (TextView) itemView.findViewById(R.id.itv_item_activity_order_store_list_classification);
                levelText = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_level);
                starTagIcon = (ImageView) itemView.findViewById(R.id.iv_item_activity_order_store_list_tag_xing);
                huTagIcon = (ImageView) itemView.findViewById(R.id.iv_item_activity_order_store_list_tag_hu);
                zhiTagIcon = (ImageView) itemView.findViewById(R.id.iv_item_activity_order_store_list_tag_zhi);
                promotionsText = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_promotions);
                detailView = itemView.findViewById(R.id.fl_item_activity_order_store_list_detail);
                nameText = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_name);
                // Bold text is set once on the paint when the holder is made, so rebinding does
                // not repeat it.
                nameText.getPaint().setFakeBoldText(true);
                addressText = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_address);
                distanceText = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_distance);
                totalOrderText = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_total_order_number);
                scoreText = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_total_evaluation_score);
                evaluationsLabel = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_evaluations);
                ordersText = (TextView) itemView.findViewById(R.id.tv_item_activity_order_store_list_total_orders);
                divider = itemView.findViewById(R.id.view_item_activity_order_store_list_divider);
                arOpenIcon = itemView.findViewById(R.id.iv_store_list_ar_open);
                superTechnicianText = itemView.findViewById(R.id.super_technician);
                suspendTextView = itemView.findViewById(R.id.itv_item_activity_order_store_list_suspend_tips);
            }
        }
    }

    /**
     * Used when shopType is below 8; in that case none of the tested bits 8, 16 or 128 is counted,
     * and all three icons are hidden.
     */
    private void setTagIconsVisibility(StoreViewHolder holder, int visibility) {
        holder.huTagIcon.setVisibility(visibility);
        holder.starTagIcon.setVisibility(visibility);
        holder.zhiTagIcon.setVisibility(visibility);
    }

    /**
     * Fills the footer or one shop row. Shop rows use position as a direct index into shops,
     * because the footer sits after the last shop. Each visibility is set in both states, because
     * holders are reused between shops.
     */
    private void bindItem(StoreViewHolder holder, final int position, int viewType) {
        if (VIEW_TYPE_FOOTER == viewType) {
            // Binding the footer is the load-more trigger: onLoadMore runs each time the footer is
            // bound, so it can run again whenever the footer is rebound, for example after
            // notifyDataSetChanged.
            if (null != listener) listener.onLoadMore();
            // Three states: with no text, the default loading text and the spinner show; with text
            // and loadMoreEnabled, that text shows with the spinner; with text but not enabled,
            // the text shows in #999999 and the spinner is hidden.
            if (TextUtils.isEmpty(loadMoreText)) {
                holder.footerText.setTextColor(Color.parseColor("#333333"));
                holder.footerText.setText("正在加载更多...");
                holder.footerProgress.setVisibility(View.VISIBLE);
            } else if (loadMoreEnabled) {
                holder.footerText.setTextColor(Color.parseColor("#333333"));
                holder.footerText.setText(loadMoreText);
                holder.footerProgress.setVisibility(View.VISIBLE);
            } else {
                holder.footerText.setTextColor(Color.parseColor("#999999"));
                holder.footerText.setText(loadMoreText);
                holder.footerProgress.setVisibility(View.GONE);
            }
            return;
        }
        // With no shops, the row returns here and keeps whatever a previous binding put in it.
        if (shops == null || shops.isEmpty() || position > shops.size()) return;
        final Shop shop = shops.get(position);
        if (shop == null) return;

        // In emptyMode the sides use largePadding (10dp); normal rows use 4 x 4dp = 16dp. The top
        // of 12dp and the bottom of 4dp are the same in both modes.
        if (emptyMode) {
            holder.rootLayout.setPadding(largePadding, smallPadding * 3, largePadding, smallPadding);
        } else {
            holder.rootLayout.setPadding(smallPadding * 4, smallPadding * 3, smallPadding * 4, smallPadding);
        }

        //判断是否开通直播
        holder.liveOpenIcon.setVisibility(shop.isOpenLive() ? View.VISIBLE : View.GONE);
        holder.arOpenIcon.setVisibility(shop.isARShow() ? View.VISIBLE : View.GONE);
        holder.topIcon.setVisibility(shop.isStarShop() ? View.VISIBLE : View.GONE);
        holder.superTechnicianText.setVisibility(shop.isHasSuperTechnician() ? View.VISIBLE : View.GONE);
        // The lambda captures shop and position at bind time; each notifyDataSetChanged rebinds
        // the row, which sets a new lambda.
        holder.rootLayout.setOnClickListener(view -> {
            notifyDetailClick(shop, position, view);
        });
        //图片加载逻辑
        ArrayList<String> shopImages = shop.getImages();
        // Only the first image is loaded. With no images the drawable is cleared, so a reused
        // holder does not keep another shop's picture.
        if (shopImages != null && !shopImages.isEmpty()) {
            String shopImageUrl = shopImages.get(0);
            imageLoader.loadImage(shopImageUrl, holder.headPic);
        } else {
            holder.headPic.setImageDrawable(null);
        }
        holder.suspendTextView.setVisibility(View.GONE);
        // A shop counts as out of service when suspendStatus is not 0 or businessStatus is 1; its
        // picture is then faded to 30% alpha and the overlay is shown.
        boolean isDeactivated =
                shop.getSuspendStatus() != 0 ||
                        1 == shop.getBusinessStatus();
        if (!isDeactivated) {
            holder.headPic.setAlpha(1.0f);
            holder.suspendPic.setVisibility(View.GONE);
        } else {
            holder.headPic.setAlpha(0.3f);
            holder.suspendPic.setVisibility(View.VISIBLE);
            // When both conditions hold, the businessStatus image is set last and is the one
            // shown. For any other non-zero suspendStatus, the overlay keeps the image set by the
            // layout or an earlier binding.
            if (shop.getSuspendStatus() == 2)
                holder.suspendPic.setImageResource(R.drawable.icon_shop_cms_suspend);
            if (1 == shop.getBusinessStatus())
                holder.suspendPic.setImageResource(R.drawable.ic_store_openning_soon);

            // The suspend text appears only for suspendStatus 2, even when businessStatus is also
            // 1.
            if (shop.getSuspendStatus() == 2) {
                holder.suspendTextView.setVisibility(View.VISIBLE);
            } else {
                holder.suspendTextView.setVisibility(View.GONE);
            }
        }
        //标志名称
        holder.nameText.setText(shop.getCarParName());
        // A tap on the detail area reports onActionClick, while a tap on the rest of the row
        // reports onDetailClick.
        holder.detailView.setOnClickListener(v -> {
            notifyActionClick(shop, position, v);
        });
        int shopType = shop.getShopType(); //标志状态

        // shopType is read as bits: 128 shows starTagIcon, 16 shows huTagIcon and 8 shows
        // zhiTagIcon. For example, 144 = 128 + 16 shows the star and hu icons and hides zhi.
        if (shopType >= 8) {
            if ((shopType & 128) == 128)
                holder.starTagIcon.setVisibility(View.VISIBLE);
            else
                holder.starTagIcon.setVisibility(View.GONE);
            if ((shopType & 16) == 16) {
                holder.huTagIcon.setVisibility(View.VISIBLE);
            } else
                holder.huTagIcon.setVisibility(View.GONE);
            if ((shopType & 8) == 8) {
                holder.zhiTagIcon.setVisibility(View.VISIBLE);
            } else
                holder.zhiTagIcon.setVisibility(View.GONE);
        } else {
            setTagIconsVisibility(holder, View.GONE);
        }

        // The tag row is hidden only when all six of these views are hidden, so this check must
        // come after every one of them has been set.
        if (holder.starTagIcon.getVisibility() != View.VISIBLE
                && holder.huTagIcon.getVisibility() != View.VISIBLE
                && holder.zhiTagIcon.getVisibility() != View.VISIBLE
                && holder.superTechnicianText.getVisibility() != View.VISIBLE
                && holder.arOpenIcon.getVisibility() != View.VISIBLE
                && holder.liveOpenIcon.getVisibility() != View.VISIBLE) {
            holder.xhzLayout.setVisibility(View.GONE);
        } else {
            holder.xhzLayout.setVisibility(View.VISIBLE);
        }
        //门店分类
        if (shop.getShopTypeLabel() != null) {
            ActivityTypeChecker.applyShopLabel(shop.getShopTypeLabel(), holder.classificationText);
        } else {
            if (shop.isHideShopTypeLabel()) {
                holder.classificationText.setVisibility(View.GONE);
            } else {
                holder.classificationText.setVisibility(View.VISIBLE);
                ActivityTypeChecker.applyShopTypeTag(shopType, shop.getShopClassification(), holder.classificationText);
            }
        }
        holder.addressText.setText(shop.getAddress());
        // The distance is shown as the raw string with km added, e.g. 2.5 becomes 2.5km; no
        // rounding or conversion is done here.
        if (showDistance) {
            String distance = shop.getDistance();
            String dis = distance + "km";
            holder.distanceText.setText(dis);
            holder.distanceText.setVisibility(View.VISIBLE);
        } else {
            holder.distanceText.setVisibility(View.GONE);
        }
        // Stock status is shown only for store types 1, 2, 10 and STORE_TYPE_CODE (78); for any
        // other type it is hidden.
        if (1 == storeType || 2 == storeType || STORE_TYPE_CODE == storeType || 10 == storeType) {
            holder.installStatus.setVisibility(View.VISIBLE);
            ActivityTypeChecker.applyStockBadge(shop.getStatus(), holder.installStatus);
        } else {
            holder.installStatus.setVisibility(View.GONE);
        }
        List<ShopLabel> shopLabels = shop.getShopLabels();
        if (shopLabels == null || shopLabels.isEmpty()) {
            holder.promotionsLayout.setVisibility(View.GONE);
        } else {
            holder.promotionsLayout.setVisibility(View.VISIBLE);
            //加载商店标签
            int labelSize = shopLabels.size();
            // More than two labels adds the toggle arrow. For example, with 5 labels the collapsed
            // row shows the first 2 with the down arrow, and the expanded row shows all 5 with the
            // up arrow.
            if (labelSize > 2) {
                holder.promotionsText.setVisibility(View.VISIBLE);
                holder.promotionsText.setText(R.string.icon_font_down_arrow);
            } else {
                holder.promotionsText.setVisibility(View.GONE);
            }
            if (shop.isExpandLabels()) {
                addLabels(holder, shopLabels, labelSize);
                holder.promotionsText.setText(R.string.icon_font_up_arrow);
            } else {
                if (labelSize > 2) {
                    addLabels(holder, shopLabels, 2);
                } else {
                    addLabels(holder, shopLabels, labelSize);
                }
                holder.promotionsText.setText(R.string.icon_font_down_arrow);
            }
            // A new listener is set on every bind, so it always refers to the shop currently bound
            // to this row.
            holder.promotionsLayout.setOnClickListener(new ExpandLabelsClickListener(this, shop));
        }
        //初始化评论信息
        String commentRate = shop.getCommentRate();
        // Only the exact string 0.00 means there is no rating; any other value is shown as the
        // score.
        if ("0.00".equals(commentRate)) { //说明暂无评论
            holder.evaluationsLabel.setText("暂无评分");
            holder.divider.setVisibility(View.GONE);
            holder.scoreText.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreText.setText(commentRate);
            holder.evaluationsLabel.setText("评分 ");
        }

        //全部订单数
        String installQuantity = shop.getInstallQuantity();
        // This block runs after the rating block and sets the same divider again, so the order
        // count alone decides whether the divider is visible.
        if (TextUtils.isEmpty(installQuantity) || "0".equals(installQuantity)) {
            holder.divider.setVisibility(View.GONE);
            holder.ordersText.setVisibility(View.GONE);
            holder.totalOrderText.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.ordersText.setVisibility(View.VISIBLE);
            holder.totalOrderText.setVisibility(View.VISIBLE);
            installQuantity = shop.getInstallQuantity();
            holder.totalOrderText.setText(installQuantity);
        }

        //加载门店等级
        int shopLevel = shop.getShopLevel(); // 门店等级(类型)

        // Levels 1 to 5 are shown as the number followed by 级. Any other level hides the text, but
        // applyTagStroke below is still called with that level.
        holder.levelText.setVisibility(View.VISIBLE);
        switch (shopLevel) {
            case 1:
                holder.levelText.setText("1级");
                break;
            case 2:
                holder.levelText.setText("2级");
                break;
            case 3:
                holder.levelText.setText("3级");
                break;
            case 4:
                holder.levelText.setText("4级");
                break;
            case 5:
                holder.levelText.setText("5级");
                break;
            default:
                holder.levelText.setVisibility(View.GONE);
                break;
        }
        ActivityTypeChecker.applyTagStroke(shopLevel, holder.levelText);

        String POS = shop.getPOS();
        // All four payment icons are hidden first, because holders are reused; after that, only
        // the tokens found in POS turn icons back on.
        holder.payZfbIcon.setVisibility(View.GONE);
        holder.payWxIcon.setVisibility(View.GONE);
        holder.payCashIcon.setVisibility(View.GONE);
        holder.payBankCardIcon.setVisibility(View.GONE);
        if (POS != null) {
            // POS is split on commas and each token must match exactly, so a space after a comma
            // stops that token from matching. For example, 微信,现金 shows payWxIcon and payCashIcon.
            String[] strings = POS.split(",");
            //加载收款方式
            if (strings.length > 0) {
                for (int j = 0; j < strings.length; j++) {
                    if ("支付宝".equals(strings[j])) {
                        holder.payZfbIcon.setVisibility(View.VISIBLE);
                    }
                    if ("微信".equals(strings[j])) {
                        holder.payWxIcon.setVisibility(View.VISIBLE);
                    }
                    if ("现金".equals(strings[j])) {
                        holder.payCashIcon.setVisibility(View.VISIBLE);
                    }
                    if ("刷卡".equals(strings[j])) {
                        holder.payBankCardIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The install tag is decided from the whole Shop by ActivityTypeChecker, after all the
        // other fields have been set.
        ActivityTypeChecker.showInstallTags(shop, holder.installTag);
    }

    /**
     * Clears the label rows and rebuilds them for the first labelSize labels, so labelSize must
     * not exceed labels.size(). Labels with an empty title are skipped, so fewer rows than
     * labelSize can appear.
     */
    private void addLabels(StoreViewHolder holder, @NonNull List<ShopLabel> labels, int labelSize) {
        holder.promotionList.removeAllViews();
        for (int j = 0; j < labelSize; j++) {
            ShopLabel promotion = labels.get(j);
            String description = promotion.getTitle();
            String type = promotion.getType();
            if (description == null || TextUtils.isEmpty(description)) continue;
            View view = LayoutInflater.from(context).inflate(R.layout.item_store_list_service_list, null);
            TextView serviceView = view.findViewById(R.id.tv_item_store_list_service_list);
            TextView xhzDescView = view.findViewById(R.id.tv_item_store_list_service_list_desc);
            FlowLayout xhzView = view.findViewById(R.id.fl_item_store_list_service_list_brands);
            xhzDescView.setText(description);
            // Each known type sets a one-character badge: Take, Brand, Authentication and Check
            // use blue #0089FF, and SalesPromotion and Groupon use red #E24759. An empty or
            // unknown type leaves the badge and the brand row as the layout defines them.
            if (type != null && !TextUtils.isEmpty(type)) {
                switch (type) {
                    case "Take":
                        xhzView.setVisibility(View.GONE);
                        serviceView.setText("取");
                        serviceView.setTextColor(Color.parseColor("#0089FF"));
                        serviceView.setBackgroundResource(R.drawable.shape_rectangle_blue_round_corner);
                        break;
                    case "Brand":
                    case "Authentication": //品牌
                        xhzView.setVisibility(View.GONE);
                        serviceView.setText("证");
                        serviceView.setTextColor(Color.parseColor("#0089FF"));
                        serviceView.setBackgroundResource(R.drawable.shape_rectangle_blue_round_corner);
                        break;
                    case "SalesPromotion":
                        xhzView.setVisibility(View.GONE);
                        serviceView.setText("惠");
                        serviceView.setTextColor(Color.parseColor("#E24759"));
                        serviceView.setBackgroundResource(R.drawable.shape_rectangle_red_round_corner);
                        break;
                    case "Check":
                        xhzView.setVisibility(View.GONE);
                        serviceView.setText("检");
                        serviceView.setTextColor(Color.parseColor("#0089FF"));
                        serviceView.setBackgroundResource(R.drawable.shape_rectangle_blue_round_corner);
                        break;
                    case "Groupon":
                        xhzView.setVisibility(View.GONE);
                        serviceView.setText("团");
                        serviceView.setTextColor(Color.parseColor("#E24759"));
                        serviceView.setBackgroundResource(R.drawable.shape_rectangle_red_round_corner);
                        break;
                }
            }
            holder.promotionList.addView(view);
        }
    }

    @SensorsDataInstrumented
    private void notifyDetailClick(Shop shop, int position, View view) {
        if (listener != null) {
            listener.onDetailClick(shop, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void notifyActionClick(Shop shop, int position, View view) {
        if (listener != null) {
            listener.onActionClick(shop, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLabelsToggled(Shop shop, View view) {
        // The expanded state is stored on the Shop object itself, so it follows that shop across
        // rebinds; the flag flips and then every row is rebound, not just this one.
        shop.setExpandLabels(!shop.isExpandLabels());
        notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Public entry point used by ExpandLabelsClickListener; it forwards to the tracked private
     * handler.
     */
    public void toggleLabels(Shop shop, View view) {
        onLabelsToggled(shop, view);
    }

    /**
     * Call this after the location changes; unlike setShops, it also refreshes the list.
     */
    public void updateDistanceVisibility() {
        boolean isLatitude =
                !TextUtils.isEmpty(LocationHelper.getLatitude()) &&
                        !TextUtils.isEmpty(LocationHelper.getLongitude());
        showDistance = isLatitude;
        notifyDataSetChanged();
    }

    public void setOnShopListener(OnShopListener listener) {
        this.listener = listener;
    }

    /**
     * Recomputes showDistance but does not notify the adapter, so the caller must refresh after
     * setting shops.
     */
    public void setShops(List<Shop> shops) {
        boolean isLatitude =
                !TextUtils.isEmpty(LocationHelper.getLatitude()) &&
                        !TextUtils.isEmpty(LocationHelper.getLongitude());
        showDistance = isLatitude;
        this.shops = StringUtils.copyList(shops);
    }

    /**
     * Does not notify; getItemCount and getItemViewType read the new value on the next refresh.
     */
    public void setEmptyMode(boolean emptyMode) {
        this.emptyMode = emptyMode;
    }

    public interface OnShopListener {

        void onLoadMore();

        void onDetailClick(Shop shop, int position);

        void onActionClick(Shop shop, int position);
    }

    /**
     * The new text and style take effect the next time the footer is bound.
     */
    public void setLoadMoreText(String text, boolean enabled) {
        loadMoreText = text;
        loadMoreEnabled = enabled;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    @Override
    public int getItemCount() {
        // emptyMode gives exactly one item row and no footer. Otherwise the footer adds one row,
        // e.g. 10 shops give 11 rows; a null list gives none.
        if (emptyMode) return 1;
        return shops == null ? 0 : shops.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (emptyMode) return VIEW_TYPE_ITEM;
        // The position equal to shops.size() is the footer, e.g. position 10 when there are 10
        // shops.
        return shops == null ? VIEW_TYPE_FOOTER :
                (position == shops.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the position, not read from the holder, and it
        // decides which fields bindItem uses.
        bindItem((StoreViewHolder) holder, position, getItemViewType(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The footer and the item rows use different layouts; StoreViewHolder looks up the views
        // that belong to the same type.
        int layout = VIEW_TYPE_FOOTER == viewType ?
                R.layout.item_footer_store_list :
                R.layout.item_activity_order_store_list;
        View itemView = inflater.inflate(layout, viewGroup, false);
        return new StoreViewHolder(itemView, viewType);
    }

    public List<Shop> getShops() {
        return shops;
    }
}
