/*
 * Feeds a RecyclerView of stores for placing an order. setShops copies the list in, and the
 * adapter then shows one row per store plus a trailing footer, or a single store-type row when
 * showPlaceholder is set. Creating and binding views both branch on the type from getItemViewType,
 * and each ViewHolder looks up only the views for its own type. Binding the footer asks the
 * listener for more data, while taps on store rows are reported through AdapterListener. Location
 * availability, display mode, footer text and the placeholder flag live in fields read at bind
 * time, so apart from refreshLocationState the setters need a separate notifyDataSetChanged before
 * they show.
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

import cn.DorteMex.Activity.stores.util.StoresViewUtil;
import cn.DorteMex.Activity.stores.view.ActivityTypeChecker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.ShopLabel;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.view.FlowLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单选择门店：门店列表适配器
 */
public class OrderStoreListAdapter2 extends RecyclerView.Adapter {

    /**
     * Only two view types exist; onCreateViewHolder treats anything other than TYPE_FOOTER as a
     * store row.
     */
    private static final int TYPE_FOOTER = 1;         // Footer
    private static final int ITEM_TYPE_STORE = 2;     // 门店

    /**
     * Extra display mode that, together with modes 1 and 2, turns on the install status badge in
     * bindView.
     */
    private static final int MODE_INSTALL_STATUS = 78;

    private Context context;
    private int displayMode;     // 门店显示方式：1、2、78 时显示安装状态
    private LayoutInflater inflater;
    private ImageLoaderUtil imageLoader;
    private List<Shop> shops;
    private AdapterListener listener;
    /**
     * Recomputed from LocationModel in setShops and refreshLocationState; when false, the distance
     * text is hidden on every row.
     */
    private boolean hasLocation;    // 是否已获取定位
    private boolean showPlaceholder;    // 显示占位样式
    private int spacing;
    private int padding;
    private String footerText;     // 加载文本
    private boolean footerLoading; // 是否正在加载

    public OrderStoreListAdapter2(@NonNull Context context, int mode) {
        this.context = context;
        this.displayMode = mode;
        imageLoader = ImageLoaderUtil.a(this.context);
        inflater = LayoutInflater.from(this.context);
        // Both values are computed once here and reused for every row's padding; bindView
        // multiplies spacing by 3 and by 4.
        spacing = DensityUtils.a(context, 4.0f);
        padding = DensityUtils.a(context, 10.0f);
    }

    /**
     * Copies the given list, so later changes to the caller's list are not seen here, and a null
     * argument makes addAll throw NullPointerException. This does not call notifyDataSetChanged,
     * so the caller must refresh the view.
     */
    public void setShops(List<Shop> shops) {
        // Both coordinates must be non-empty for distance to show; if either is missing, the
        // adapter treats it as no location.
        hasLocation = !TextUtils.isEmpty(LocationModel.getLatitude()) && !TextUtils.isEmpty(LocationModel.getLongitude());
        List<Shop> list = new ArrayList<>();
        list.addAll(shops);
        this.shops = list;
    }

    public List<Shop> getShops() {
        return this.shops;
    }

    /**
     * Rechecks the coordinates and rebinds every row, so distance labels appear or vanish once
     * location becomes available, without replacing the shop list.
     */
    public void refreshLocationState() {
        hasLocation = !TextUtils.isEmpty(LocationModel.getLatitude()) && !TextUtils.isEmpty(LocationModel.getLongitude());
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. While it is true the list has exactly one store-type row and no
     * footer, and the caller must refresh for the change to show.
     */
    public void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;
    }

    @Override
    public int getItemCount() {
        // With 3 shops the count is 4: positions 0 to 2 are stores and 3 is the footer. With shops
        // null the count is 0, so no footer shows before setShops.
        if (showPlaceholder) {
            return 1;
        }
        return shops == null ? 0 : shops.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (showPlaceholder) {
            return ITEM_TYPE_STORE;
        }

        // With shops null the footer type is returned, though getItemCount is then 0 unless the
        // placeholder is on.
        if (shops != null) {
            return shops.size() != position ? ITEM_TYPE_STORE : TYPE_FOOTER;
        }

        return TYPE_FOOTER;
    }

    /**
     * Stored only; rows pick up the new mode on their next bind.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position here and must match the type the holder
        // was created with, because ViewHolder fills only the fields for that type.
        bindView((ViewHolder) holder, position, getItemViewType(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (TYPE_FOOTER == viewType) {
            // 加载更多
            view = inflater.inflate(R.layout.item_footer_store_list, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_activity_order_store_list, parent, false);
        }

        return new ViewHolder(view, viewType);
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Stored only; these values are read the next time the footer binds.
     */
    public void setFooter(String text, boolean loading) {
        footerText = text;
        footerLoading = loading;
    }

    private void bindView(ViewHolder vh, final int position, int viewType) {
        // 加载更多
        if (TYPE_FOOTER == viewType) {
            // Every bind of the footer calls onLoadMore, including when the footer scrolls back
            // into view or after any notifyDataSetChanged, so the listener receives repeated calls
            // and must cope with them itself.
            if (listener != null) {
                listener.onLoadMore();
            }

            // Empty footerText shows the default loading text in dark grey and leaves the progress
            // bar's visibility as it was. Non-empty text uses footerLoading to choose between dark
            // text with the spinner and light text without it.
            if (TextUtils.isEmpty(footerText)) {
                vh.footerLabel.setTextColor(Color.parseColor("#333333"));
                vh.footerLabel.setText("正在加载更多...");
            } else {
                if (footerLoading) {
                    vh.footerLabel.setTextColor(Color.parseColor("#333333"));
                    vh.footerLabel.setText(footerText);
                    vh.footerProgress.setVisibility(View.VISIBLE);
                } else {
                    vh.footerLabel.setTextColor(Color.parseColor("#999999"));
                    vh.footerLabel.setText(footerText);
                    vh.footerProgress.setVisibility(View.GONE);
                }
            }
        } else {
            // Returns early for a null or empty list, which also covers the placeholder row when
            // no shops are set.
            if (shops == null || shops.isEmpty() || position > shops.size()) {
                return;
            }

            // 列表项
            final Shop shop = shops.get(position);

            if (shop == null) {
                return;
            }

            // Placeholder rows use the padding value on the sides instead of four times spacing;
            // top and bottom are the same in both cases.
            if (showPlaceholder) {
                vh.rootLayout.setPadding(padding, spacing * 3, padding, spacing);
            } else {
                vh.rootLayout.setPadding(spacing * 4, spacing * 3, spacing * 4, spacing);
            }

            vh.liveOpenIcon.setVisibility(shop.isOpenLive() ? View.VISIBLE : View.GONE);
            vh.arOpenIcon.setVisibility(shop.isARShow() ? View.VISIBLE : View.GONE);
            vh.topIcon.setVisibility(shop.isStarShop() ? View.VISIBLE : View.GONE);

            // The listeners capture the shop and position of this bind; any notifyDataSetChanged
            // rebinds the row and replaces them.
            vh.rootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStoreClick(shop, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // 门店图片
            ArrayList<String> images = shop.getImages();
            // Only the first image is loaded. With no images the drawable is cleared, so a
            // recycled row does not keep another store's picture.
            if (images != null && !images.isEmpty()) {
                imageLoader.a(images.get(0), vh.headPic);
            } else {
                vh.headPic.setImageDrawable(null);
            }

            // 门店暂停装
            if (shop.isSuspend() || 1 == shop.getBusinessStatus()) {
                vh.headPic.setAlpha(0.3f);
                vh.suspendPic.setVisibility(View.VISIBLE);
                // A store that is suspended and also has business status 1 passes both checks; the
                // later one wins, so the opening-soon image is shown.
                if (shop.isSuspend()) {
                    vh.suspendPic.setImageResource(R.drawable.shop_suspend_pic);
                }
                if (1 == shop.getBusinessStatus()) {
                    vh.suspendPic.setImageResource(R.drawable.ic_store_openning_soon);
                }

            } else {
                vh.headPic.setAlpha(1f);
                vh.suspendPic.setVisibility(View.GONE);
            }

            // 门店名称
            vh.nameText.setText(shop.getCarParName());

            // 店铺信息
            vh.detailView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStoreDetailClick(shop, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // 门店标签
            int shopType = shop.getShopType();
            // shopType is read as bit flags: 128 is star, 16 protection and 8 direct. For example,
            // 24 (16+8) shows protection and direct but not star, and anything below 8 hides the
            // whole container. A value such as 32 passes the first test but sets none of the three
            // bits, so the second check hides the container again.
            if (shopType >= 8) {
                vh.xhzLayout.setVisibility(View.VISIBLE);
                if ((shopType & 128) == 128) {
                    vh.starTagIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.starTagIcon.setVisibility(View.GONE);
                }

                if ((shopType & 16) == 16) {
                    vh.protectionTagIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.protectionTagIcon.setVisibility(View.GONE);
                }

                if ((shopType & 8) == 8) {
                    vh.directTagIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.directTagIcon.setVisibility(View.GONE);
                }

                if (vh.starTagIcon.getVisibility() == View.VISIBLE || vh.protectionTagIcon.getVisibility() == View.VISIBLE
                        || vh.directTagIcon.getVisibility() == View.VISIBLE) {
                    vh.xhzLayout.setVisibility(View.VISIBLE);
                } else {
                    vh.xhzLayout.setVisibility(View.GONE);
                }

            } else {
                vh.xhzLayout.setVisibility(View.GONE);
            }

            // Unless the shop asks to hide it, the classification tag is shown and styled by
            // ActivityTypeChecker from the shop type and classification.
            if (shop.isHideShopTypeLabel()) {
                vh.classificationText.setVisibility(View.GONE);
            } else {
                vh.classificationText.setVisibility(View.VISIBLE);
                ActivityTypeChecker.applyShopTypeTag(shopType, shop.getShopClassification(), vh.classificationText);
            }

            // 门店地址
            vh.addressText.setText(shop.getAddress());

            // 距离
            if (hasLocation) {
                // The text is whatever getDistance returns with "km" appended, for example 3.5
                // becomes "3.5km"; no rounding is done here.
                String distanceText = shop.getDistance() + "km";
                vh.distanceText.setText(distanceText);
                vh.distanceText.setVisibility(View.VISIBLE);
            } else {
                vh.distanceText.setVisibility(View.GONE);
            }

            // 门店安装状态
            if (1 == displayMode || 2 == displayMode || MODE_INSTALL_STATUS == displayMode) {
                // Modes 1, 2 and 78 show the install status badge built from shop.getStatus();
                // every other mode hides it.
                vh.installStatusText.setVisibility(View.VISIBLE);
                ActivityTypeChecker.applyStockBadge(shop.getStatus(), vh.installStatusText);
            } else {
                vh.installStatusText.setVisibility(View.GONE);
            }

            // 优惠标签
            List<ShopLabel> labels = shop.getShopLabels();
            // At most two labels show while collapsed, and the arrow appears only when there are
            // more than two. For example, 5 labels collapsed bind 2 rows with a down arrow, while
            // expanded they bind all 5 with an up arrow.
            if (labels != null && !labels.isEmpty()) {
                vh.promotionsLayout.setVisibility(View.VISIBLE);
                int promotionsSize = labels.size();

                if (promotionsSize > 2) {
                    vh.promotionsText.setVisibility(View.VISIBLE);
                    vh.promotionsText.setText(R.string.icon_font_down_arrow);
                } else {
                    vh.promotionsText.setVisibility(View.GONE);
                }

                if (shop.isExpandLabels()) {
                    bindLabels(vh, labels, promotionsSize);
                    vh.promotionsText.setText(R.string.icon_font_up_arrow);

                } else {
                    if (promotionsSize > 2) {
                        bindLabels(vh, labels, 2);
                    } else {
                        bindLabels(vh, labels, promotionsSize);
                    }
                    vh.promotionsText.setText(R.string.icon_font_down_arrow);
                }

                // The expanded state is kept on the Shop object, so it survives recycling and a
                // later setShops holding the same Shop instances. The whole list is refreshed
                // rather than just this row.
                vh.promotionsLayout.setOnClickListener(view -> {
                    shop.setExpandLabels(!shop.isExpandLabels());
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });

            } else {
                vh.promotionsLayout.setVisibility(View.GONE);
            }

            String commentRate = shop.getCommentRate();
            // Only the exact string "0.00" counts as no rating; any other value, including null or
            // "0", is shown as the score.
            if ("0.00".equals(commentRate)) {
                vh.evaluationText.setText("暂无评分");
                vh.divider.setVisibility(View.GONE);
                vh.scoreText.setVisibility(View.GONE);

            } else {
                vh.divider.setVisibility(View.VISIBLE);
                vh.scoreText.setVisibility(View.VISIBLE);
                vh.scoreText.setText(commentRate);
                vh.evaluationText.setText("评分 ");
            }

            String orderCount = shop.getInstallQuantity();
            // The divider follows the order count, because this block runs after the rating block
            // and sets it again. With an empty count or "0", the count and its label are hidden.
            if (!TextUtils.isEmpty(orderCount) && !"0".equals(orderCount)) {
                vh.divider.setVisibility(View.VISIBLE);
                vh.ordersText.setVisibility(View.VISIBLE);
                vh.orderCountText.setVisibility(View.VISIBLE);

                orderCount = shop.getInstallQuantity();

                vh.orderCountText.setText(orderCount);

            } else {
                vh.divider.setVisibility(View.GONE);
                vh.ordersText.setVisibility(View.GONE);
                vh.orderCountText.setVisibility(View.GONE);
            }

            int level = shop.getShopLevel();
            vh.levelText.setVisibility(View.VISIBLE);
            // Levels 1 to 5 show as text. Any other level hides the label, but applyTagStroke
            // still runs with that level.
            switch (level) {
                case 1:
                    vh.levelText.setText("1级");
                    break;
                case 2:
                    vh.levelText.setText("2级");
                    break;
                case 3:
                    vh.levelText.setText("3级");
                    break;
                case 4:
                    vh.levelText.setText("4级");
                    break;
                case 5:
                    vh.levelText.setText("5级");
                    break;
                default:
                    vh.levelText.setVisibility(View.GONE);
                    break;
            }

            ActivityTypeChecker.applyTagStroke(level, vh.levelText);

            String pos = shop.getPOS();
            // All four pay icons are reset first, so a recycled row shows only this shop's payment
            // methods.
            vh.payAlipayIcon.setVisibility(View.GONE);
            vh.payWechatIcon.setVisibility(View.GONE);
            vh.payCashIcon.setVisibility(View.GONE);
            vh.payBankCardIcon.setVisibility(View.GONE);

            if (pos != null ) {
                // POS is a comma-separated list matched exactly with no trimming. For example,
                // "支付宝,微信" shows the Alipay and WeChat icons, while a space after the comma or an
                // unknown entry matches nothing.
                String[] pays = pos.split(",");
                if(pays.length > 0){
                    for (int i = 0; i < pays.length ; i++) {
                        if ("支付宝".equals(pays[i]))
                            vh.payAlipayIcon.setVisibility(View.VISIBLE);
                        if ("微信".equals(pays[i]))
                            vh.payWechatIcon.setVisibility(View.VISIBLE);
                        if ("现金".equals(pays[i]))
                            vh.payCashIcon.setVisibility(View.VISIBLE);
                        if ("刷卡".equals(pays[i]))
                            vh.payBankCardIcon.setVisibility(View.VISIBLE);
                    }

                }

            }

            ActivityTypeChecker.showInstallTags(shop, vh.installTagIcon);
        }
    }

    /**
     * Rebuilds the label rows, adding one inflated row for each of the first promotionsSize labels
     * whose title is non-empty, so fewer rows than promotionsSize can appear. The caller must pass
     * a count no larger than labels.size().
     */
    private void bindLabels(ViewHolder vh, @NonNull List<ShopLabel> labels, int promotionsSize) {
        // Clearing first is required because the holder may be recycled with another store's
        // labels still attached.
        vh.promotionListLayout.removeAllViews();
        for (int i = 0; i < promotionsSize; i++) {
            ShopLabel label = labels.get(i);
            String n = label.getTitle();
            String t = label.getType();
            if (n == null || TextUtils.isEmpty(n)) {
                continue;
            }

            View view = LayoutInflater.from(context).inflate(R.layout.item_store_list_service_list, null);
            TextView serviceFlag = (TextView) view.findViewById(R.id.tv_item_store_list_service_list);
            TextView serviceName = (TextView) view.findViewById(R.id.tv_item_store_list_service_list_desc);
            FlowLayout serviceBrands = (FlowLayout) view.findViewById(R.id.fl_item_store_list_service_list_brands);

            serviceName.setText(n);

            // 无类型的标签仍然显示，只是不设置标记样式
            if (t != null && !TextUtils.isEmpty(t)) {
                int type;
                // Maps the type string to a small code. Unmatched strings become -1 and reach the
                // default branch, which leaves the row's flag unstyled.
                switch (t) {
                    case "Check":
                        type = 0;
                        break;
                    case "Authentication":
                        type = 1;
                        break;
                    case "Brand":
                        type = 2;
                        break;
                    case "Groupon":
                        type = 3;
                        break;
                    case "SalesPromotion":
                        type = 4;
                        break;
                    default:
                        type = -1;
                        break;
                }

                switch (type) {
                    case 0:
                        // 检
                        serviceName.setVisibility(View.VISIBLE);
                        serviceBrands.setVisibility(View.GONE);
                        serviceFlag.setText("检");
                        serviceFlag.setTextColor(Color.parseColor("#0089FF"));
                        serviceFlag.setBackgroundResource(R.drawable.shape_rectangle_blue_round_corner);
                        break;
                    // Authentication and Brand share the same 证 flag styling. Unlike the other
                    // cases, they leave serviceName's visibility as inflated.
                    case 1:
                        // 证
                    case 2:
                        serviceBrands.setVisibility(View.GONE);
                        serviceFlag.setText("证");
                        serviceFlag.setTextColor(Color.parseColor("#0089FF"));
                        serviceFlag.setBackgroundResource(R.drawable.shape_rectangle_blue_round_corner);
                        break;
                    case 3:
                        // 团
                        serviceName.setVisibility(View.VISIBLE);
                        serviceBrands.setVisibility(View.GONE);
                        serviceFlag.setText("团");
                        serviceFlag.setTextColor(Color.parseColor("#E24759"));
                        serviceFlag.setBackgroundResource(R.drawable.shape_rectangle_red_round_corner);
                        break;
                    case 4:
                        // 惠
                        serviceName.setVisibility(View.VISIBLE);
                        serviceBrands.setVisibility(View.GONE);
                        serviceFlag.setText("惠");
                        serviceFlag.setTextColor(Color.parseColor("#E24759"));
                        serviceFlag.setBackgroundResource(R.drawable.shape_rectangle_red_round_corner);
                        break;
                    default:
                        break;
                }
            }

            vh.promotionListLayout.addView(view);
        }
    }

    /**
     * Only the views for the holder's own type are looked up. For a footer holder every store
     * field stays null, and the reverse, so binding with the wrong type would throw.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        // Footer
        TextView footerLabel;         // 加载更多
        ProgressBar footerProgress;   // 进度条

        // 列表项
        LinearLayout rootLayout;
        ImageView installTagIcon;        // 门店安装标签
        TextView installStatusText;      // 门店安装状态
        ImageView payWechatIcon;    //是否支持微信
        ImageView payCashIcon ;     //是否支持现金
        ImageView payBankCardIcon ; //是否支持银联刷卡
        ImageView payAlipayIcon; //是否支持支付宝
        RelativeLayout promotionsLayout; // 优惠容器
        ImageView liveOpenIcon;       // 门店现场标签
        ImageView topIcon;        // 置顶图标
        LinearLayout xhzLayout;          // 星护直标签容器
        ImageView starTagIcon;       // 星标签
        ImageView protectionTagIcon;     // 护标签
        ImageView directTagIcon;         // 直标签
        TextView classificationText;     // 门店类别标签
        TextView levelText;              // 门店等级标签
        LinearLayout promotionListLayout; // 优惠标签列表容器
        TextView promotionsText;         // 优惠标签展开/收起箭头
        ImageView headPic;               // 门店图片
        ImageView suspendPic;            // 门店暂停装
        View detailView;                 // 门店详情
        TextView nameText;               // 门店名称
        TextView addressText;            // 门店地址
        TextView distanceText;           // 门店距离
        TextView evaluationText;         // 门店评分
        TextView scoreText;              // 门店评分数值
        TextView ordersText;             // 累计接单文本
        TextView orderCountText;         // 累计接单数量
        View divider;                    // 分隔线
        ImageView arOpenIcon;         // 门店AR标签

        public ViewHolder(View view, int viewType) {
            super(view);

            if (TYPE_FOOTER == viewType) {
                footerProgress = (ProgressBar) view.findViewById(R.id.pb_item_footer_store_list);
                footerLabel = (TextView) view.findViewById(R.id.tv_item_footer_store_list);

            } else {
                rootLayout = (LinearLayout) view.findViewById(R.id.ll_item_activity_order_store_list_root);
                installTagIcon = (ImageView) view.findViewById(R.id.iv_item_activity_order_store_list_install_tag);
                installStatusText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_install_status);
                payWechatIcon = (ImageView) view.findViewById(R.id.iv_store_pay_channels_wx);
                payCashIcon  = (ImageView) view.findViewById(R.id.iv_store_pay_channels_cash);
                payBankCardIcon =(ImageView) view.findViewById(R.id.iv_store_pay_channels_bank_card);
                payAlipayIcon = (ImageView) view.findViewById(R.id.iv_store_pay_channels_zfb);

                promotionsLayout = (RelativeLayout) view.findViewById(R.id.rl_item_activity_order_store_list_promotions);
                liveOpenIcon = (ImageView) view.findViewById(R.id.iv_item_activity_order_store_list_live_open);
                topIcon = (ImageView) view.findViewById(R.id.iv_item_activity_order_store_list_top);
                xhzLayout = (LinearLayout) view.findViewById(R.id.ll_item_activity_order_store_list_xhz);
                promotionListLayout = (LinearLayout) view.findViewById(R.id.ll_item_activity_order_store_list_promotion_list);
                headPic = (ImageView) view.findViewById(R.id.iv_item_activity_order_store_list_head_pic);
                suspendPic = (ImageView) view.findViewById(R.id.iv_item_activity_order_store_list_suspend_pic);
                classificationText = (TextView) view.findViewById(R.id.itv_item_activity_order_store_list_classification);
                levelText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_level);
                starTagIcon = (ImageView) view.findViewById(R.id.iv_item_activity_order_store_list_tag_xing);
                protectionTagIcon = (ImageView) view.findViewById(R.id.iv_item_activity_order_store_list_tag_hu);
                directTagIcon = (ImageView) view.findViewById(R.id.iv_item_activity_order_store_list_tag_zhi);
                promotionsText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_promotions);
                detailView = view.findViewById(R.id.fl_item_activity_order_store_list_detail);
                nameText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_name);
                // Bold is applied once through the paint when the holder is created, so every bind
                // keeps it.
                nameText.getPaint().setFakeBoldText(true);

                addressText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_address);
                distanceText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_distance);
                orderCountText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_total_order_number);
                scoreText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_total_evaluation_score);
                evaluationText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_evaluations);
                ordersText = (TextView) view.findViewById(R.id.tv_item_activity_order_store_list_total_orders);
                divider = view.findViewById(R.id.view_item_activity_order_store_list_divider);
                arOpenIcon = (ImageView) view.findViewById(R.id.iv_store_list_ar_open);
            }
        }
    }

    /**
     * onLoadMore fires when the footer binds, and the two click methods fire on taps with the
     * position captured at bind time.
     */
    public interface AdapterListener {
        void onLoadMore();
        void onStoreClick(Shop shop, int position);
        void onStoreDetailClick(Shop shop, int position);
    }
}
