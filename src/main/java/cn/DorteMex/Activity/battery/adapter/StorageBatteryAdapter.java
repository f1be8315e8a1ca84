/*
 * Binds a list of storage battery entities to list rows. Each row shows a selection mark, a price
 * with an optional struck-through original and black card price, a styled name with optional
 * badges, capacity and starting-current params, a collapsible tips block, fast delivery services
 * and an upgrade area. getView inflates a row or reuses one through ViewHolder. On every bind it
 * rebuilds the nested tip and service rows by calling those adapters' getView directly and adding
 * the results into LinearLayouts. User actions go to one OnBatteryAdapterListener; the only state
 * changed here is an entity's expandTips flag, followed by notifyDataSetChanged.
 */
package cn.DorteMex.Activity.battery.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.DorteMex.domain.battery.BatterySellingPoint;
import cn.DorteMex.Activity.battery.entity.StorageBatteryEntity;
import cn.DorteMex.Activity.battery.entity.StorageBatteryTip;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.RadiusBackgroundSpan;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class StorageBatteryAdapter extends BaseAdapter {

    /**
     * Private list made by setDataList, so adding to or removing from the caller's list does not
     * change the row count. The entities inside are shared references, so flag changes such as
     * expandTips are seen by the caller too. It stays null until setDataList runs, and getCount
     * then reports zero rows.
     */
    private List<StorageBatteryEntity> mStorageBatteryList;
    private LayoutInflater mLayoutInflater;
    /**
     * Obtained once per adapter from the constructor's context and used only to load battery icons
     * from URLs.
     */
    private ImageLoaderUtil imgLoader;
    private Context mContext;
    /**
     * Receives every row action. Each call site checks it for null, so rows still bind and respond
     * to taps without a listener.
     */
    private OnBatteryAdapterListener mOnBatteryAdapterListener;

    public StorageBatteryAdapter(@NonNull Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        imgLoader = ImageLoaderUtil.getInstance(context);
        this.mContext = context;
    }

    /**
     * Copies the given entities into a new ArrayList; a null argument makes addAll throw a
     * NullPointerException. It does not call notifyDataSetChanged, so the caller must do that for
     * the list to redraw.
     */
    public void setDataList(List<StorageBatteryEntity> storageBatteryEntities) {
        List<StorageBatteryEntity> storageBatteryEntityList = new ArrayList<>();
        storageBatteryEntityList.addAll(storageBatteryEntities);
        this.mStorageBatteryList = storageBatteryEntityList;
    }

    /**
     * Returns null when the name is empty, and getView passes that result straight to setText.
     * Otherwise the whole name gets the TireInfoTagTextBlack appearance, then the optional "原配替换"
     * and "不可用券" badges are appended in that order. showText tracks the text built so far, so each
     * badge's span offsets start after whatever came before it.
     */
    private SpannableStringBuilder getBatteayTagBuilder(StorageBatteryEntity storageBatteryEntity) {
        SpannableStringBuilder builder = null;
        if (!TextUtils.isEmpty(storageBatteryEntity.getBatteryName())) {
            String text = storageBatteryEntity.getBatteryName();
            String showText = storageBatteryEntity.getBatteryName();
            builder = new SpannableStringBuilder(text);
            TextAppearanceSpan styleSpan = new TextAppearanceSpan(mContext, R.style.TireInfoTagTextBlack);
            builder.setSpan(styleSpan, 0, showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each badge string begins with two spaces, so the badge background starts two
            // characters after the previous text and leaves a visible gap.
            if (storageBatteryEntity.isOriginal()) {
                final String tag = "  ";
                String original = tag + "原配替换";
                // the span skips the leading spaces
                int start = showText.length() + tag.length();
                // Example: for a name of length 3, original is 6 characters long (two spaces plus
                // four), so start = 3 + 2 = 5 and end = 3 + 6 = 9. After this, showText is 9
                // characters long.
                int end = showText.length() + original.length();
                showText = showText + original;
                builder.append(original);
                int horizontalSpacing = DensityUtils.dpToPx(10);
                RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(ContextCompat.getColor(mContext, R.color.white),
                        horizontalSpacing, ContextCompat.getColor(mContext, R.color.bg_store_serve_group), DensityUtil.dp2px(2),
                        DensityUtil.dp2px(4), DensityUtil.dp2px(1));
                // Puts a vertical gradient between the two parsed colors onto this badge's rounded
                // background, on top of the colors passed to the constructor.
                backgroundSpan.setGradient(ColorUtil.parseColor(mContext, "#fff88c33"), ColorUtil.parseColor(mContext, "#fff7743e"),
                        RadiusBackgroundSpan.STYLE_VERTICAL_GRADIENT);
                builder.setSpan(backgroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (storageBatteryEntity.isNonCoupon()) {
                String noCoupon = "  不可用券";
                // the span skips the two leading spaces
                int start = showText.length() + 2;
                // Example: after a name of length 3 and the original badge, showText is 9
                // characters long, so this span covers 11 to 15. With the name alone, it covers 5
                // to 9.
                int end = showText.length() + noCoupon.length();
                showText = showText + noCoupon;
                builder.append(noCoupon);
                int horizontalSpacing = DensityUtils.dpToPx(10);
                RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(ContextCompat.getColor(mContext, R.color.head_colors),
                        horizontalSpacing, ContextCompat.getColor(mContext, R.color.bg_store_serve_group), DensityUtil.dp2px(2),
                        DensityUtil.dp2px(4), DensityUtil.dp2px(1));
                builder.setSpan(backgroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Parses a price string. A null or empty string, or one that cannot be parsed, gives
     * Double.MAX_VALUE, so the "cheaper than" checks in getView fail and the discount or black
     * card price is hidden. Negative values are clamped to 0: "-5" gives 0, and "" gives
     * Double.MAX_VALUE. Parse failures are caught and logged instead of being thrown.
     */
    private double stringToDouble(String num) {
        try {
            return TextUtils.isEmpty(num) ? Double.MAX_VALUE : Math.max(Double.valueOf(num).doubleValue(), 0D);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return Double.MAX_VALUE;
    }

    @Override
    public int getCount() {
        if (this.mStorageBatteryList != null) {
            return this.mStorageBatteryList.size();
        }
        return 0;
    }

    /**
     * Returns null when no list has been set. An out-of-range position throws, as List.get does.
     */
    @Override
    public Object getItem(int position) {
        if (this.mStorageBatteryList != null) {
            return this.mStorageBatteryList.get(position);
        }
        return null;
    }

    /**
     * The id is just the position, so ids are not stable when the data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView and its tagged ViewHolder when one is given. Most fields are therefore
     * set in both branches of each check, so a recycled row does not keep the previous item's
     * visibility, text or listeners.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_activity_storage_battery_list, parent, false);
            holder.paramsContainer = view.findViewById(R.id.iv_item_activity_storage_battery_params);
            holder.c20Text = (TextView) view.findViewById(R.id.tv_item_activity_storage_battery_c20);
            holder.ccaText = (TextView) view.findViewById(R.id.tv_item_activity_storage_battery_cca);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.iv_item_activity_storage_battery_selected);
            holder.recommendIcon = (ImageView) view.findViewById(R.id.iv_item_activity_storage_battery_recommend);
            holder.priceText = (TuhuMediumTextView) view.findViewById(R.id.tv_item_activity_storage_battery_price);
            holder.priceRmbText = (TuhuMediumTextView) view.findViewById(R.id.tv_item_activity_storage_battery_price_rmb);
            holder.originalPriceText = (TuhuRegularTextView) view.findViewById(R.id.tv_item_activity_storage_battery_original_price);
            holder.discountIcon = (ImageView) view.findViewById(R.id.iv_item_activity_storage_battery_discount_price);
            holder.rmbText = (TuhuRegularTextView) view.findViewById(R.id.tv_item_activity_storage_battery_rmb);
            holder.icon = (ImageView) view.findViewById(R.id.iv_item_activity_storage_battery_icon);
            holder.nameText = (TextView) view.findViewById(R.id.iv_item_activity_storage_battery_name);
            holder.serviceContainer = (LinearLayout) view.findViewById(R.id.ll_activity_storage_battery_service);
            holder.tipsContainer = (LinearLayout) view.findViewById(R.id.ll_item_activity_storage_battery_tips);
            holder.tipsArrow = (IconFontTextView) view.findViewById(R.id.ift_item_activity_storage_battery_tips);
            holder.serviceDivider = view.findViewById(R.id.v_activity_storage_battery_service_divider);
            holder.updateProductRoot = (LinearLayout) view.findViewById(R.id.ll_activity_storage_battery_update_product_root);
            holder.updateLayout = (LinearLayout) view.findViewById(R.id.ll_activity_storage_battery_update);
            holder.cancelUpdateLayout = (LinearLayout) view.findViewById(R.id.ll_activity_storage_battery_cancel_update);
            holder.updateProductAdText = (TextView) view.findViewById(R.id.tv_activity_storage_battery_update_product_ad);
            holder.updateProductText = (TextView) view.findViewById(R.id.tv_activity_storage_battery_update_product);
            holder.restoreDefaultText = (TextView) view.findViewById(R.id.tv_activity_storage_battery_restore_default);
            holder.cancelUpdateText = (TextView) view.findViewById(R.id.tv_activity_storage_battery_cancel_update);
            holder.blackCardPriceText = (BlackCardTextView) view.findViewById(R.id.tv_black_card_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;

        }
        final StorageBatteryEntity storageBattery = mStorageBatteryList.get(position);
        if (storageBattery != null) {
            boolean isSelected = storageBattery.isSelected();// 是否选中
            boolean isRecommended = storageBattery.isRecommended();// 是否为推荐商品
            if (isSelected) {
                holder.selectedIcon.setImageResource(R.drawable.icon_storage_battery_selected);
            } else {
                holder.selectedIcon.setImageResource(R.drawable.icon_storage_battery_unselected);
            }
            // The check mark and the product icon both report the row with service index -1. A tap
            // on a service row reports that service's real index instead (see onServiceSelected
            // below).
            holder.selectedIcon.setOnClickListener(v -> {
                if (mOnBatteryAdapterListener != null) {
                    mOnBatteryAdapterListener.onSelectionChanged(position, -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.icon.setOnClickListener(v -> {
                if (mOnBatteryAdapterListener != null) {
                    mOnBatteryAdapterListener.onSelectionChanged(position, -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.nameText.setOnClickListener(v -> {
                if (mOnBatteryAdapterListener != null) {
                    mOnBatteryAdapterListener.onNameClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.paramsContainer.setOnClickListener(v -> {

                if (mOnBatteryAdapterListener != null) {
                    mOnBatteryAdapterListener.onParamsClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.recommendIcon.setVisibility(isRecommended ? View.VISIBLE : View.GONE);
            // Example: a discount of "89", a battery price of 99 and a black card price of "79"
            // give 89 < 99, so 99 is struck through and 89 is shown. Then 79 < 89, so the black
            // card price also shows. With an empty discount, 99 is shown plain, and 79 < 99 still
            // shows the black card price.
            double discountPrice = stringToDouble(storageBattery.getDiscountPrice());// 折扣价格
            double batteryPrice = storageBattery.getBatteryPrice();// 电池价格
            double blackCardTextView = stringToDouble(storageBattery.getBlackCardPrice()); //黑卡价格
            if (discountPrice < batteryPrice) {
                holder.rmbText.setVisibility(View.VISIBLE);// 货币符号
                holder.originalPriceText.setVisibility(View.VISIBLE);// 原价
                holder.discountIcon.setVisibility(View.VISIBLE);// 优惠角标
                // ORs in the flag so the view's other paint flags are kept.
                holder.originalPriceText.setPaintFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.originalPriceText.setText(StringUtil.formatPrice(batteryPrice + ""));
                holder.priceText.setText(StringUtil.formatPrice(discountPrice + ""));
                if (blackCardTextView < discountPrice) {
                    holder.blackCardPriceText.setPrice("¥" + StringUtil.formatDouble(blackCardTextView));
                    holder.blackCardPriceText.setVisibility(View.VISIBLE);
                } else {
                    holder.blackCardPriceText.setVisibility(View.GONE);
                }
            } else {
                holder.rmbText.setVisibility(View.GONE);// 货币符号
                holder.originalPriceText.setVisibility(View.GONE);// 原价
                holder.discountIcon.setVisibility(View.GONE);// 优惠角标
                holder.priceText.setText(StringUtil.formatPrice(batteryPrice + ""));
                if (blackCardTextView < batteryPrice) {
                    holder.blackCardPriceText.setPrice("¥" + StringUtil.formatDouble(blackCardTextView));
                    holder.blackCardPriceText.setVisibility(View.VISIBLE);
                } else {
                    holder.blackCardPriceText.setVisibility(View.GONE);
                }
            }
            String iconUrl = storageBattery.getBatteryIcon();// 电池图标
            if (!TextUtils.isEmpty(iconUrl)) {
                imgLoader.loadImage(iconUrl, holder.icon);
            } else {
                // Clears the image so a recycled row does not show the previous item's battery
                // icon.
                holder.icon.setImageDrawable(null);
            }
            holder.nameText.setText(getBatteayTagBuilder(storageBattery));// 角标

            String c20 = storageBattery.getAttribute3();// 容量
            String cca = storageBattery.getAttribute4();// 启动电流
            // The params container is hidden only when both values are empty. Otherwise each
            // value's text view is shown or hidden on its own.
            if (TextUtils.isEmpty(c20) && TextUtils.isEmpty(cca)) {
                holder.paramsContainer.setVisibility(View.GONE);
            } else {
                holder.paramsContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(c20)) {
                    holder.c20Text.setVisibility(View.GONE);
                } else {
                    holder.c20Text.setText(c20);
                    holder.c20Text.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(cca)) {
                    holder.ccaText.setVisibility(View.GONE);
                } else {
                    holder.ccaText.setVisibility(View.VISIBLE);
                    holder.ccaText.setText(cca);
                }
            }
            // Tips are collected in a fixed order: selling points (type 1), attribute5 (type 2),
            // the delivery note (type 3), then the service time (type 4). The service-time tip is
            // always added, so the list is never empty.
            List<StorageBatteryTip> storageBatteryTipList = new ArrayList<>();
            List<BatterySellingPoint> sellingPointList = storageBattery.getSellingPointList();
            if (sellingPointList != null && !sellingPointList.isEmpty()) {
                for (BatterySellingPoint point : sellingPointList) {
                    if (point != null) {
                        StorageBatteryTip tip = new StorageBatteryTip();
                        tip.setType(1);
                        tip.setContent(point.getTitle());
                        tip.setRules(point.getRules());
                        storageBatteryTipList.add(tip);
                    }
                }
            }
            String windowWarmWarm = storageBattery.getAttribute5();
            if (!TextUtils.isEmpty(windowWarmWarm)) {
                StorageBatteryTip tip = new StorageBatteryTip();
                tip.setType(2);
                tip.setContent(windowWarmWarm);
                storageBatteryTipList.add(tip);
            }
            String expressDeliverInformation = storageBattery.getBatteryDelivery();// 配送提醒
            if (!TextUtils.isEmpty(expressDeliverInformation)) {
                StorageBatteryTip tip = new StorageBatteryTip();
                tip.setType(3);
                tip.setContent(expressDeliverInformation);
                storageBatteryTipList.add(tip);
            }
            StorageBatteryTip serviceTime = new StorageBatteryTip();
            serviceTime.setType(4);
            // Builds the text "服务时间：" followed by the formatted start time, "~" and the formatted
            // end time.
            serviceTime.setContent("服务时间：" + StringUtil.formatTime(storageBattery.getServiceStartTime()) + "~" + StringUtil.formatTime(storageBattery.getServiceEndTime()));
            storageBatteryTipList.add(serviceTime);
            // Old tip views are removed before new ones are added, so rebinding a recycled row
            // does not duplicate them.
            holder.tipsContainer.removeAllViews();
            final StorageBatteryTipAdapter storageBatteryTipAdapter = new StorageBatteryTipAdapter(mContext);
            // With more than two tips, the block can be collapsed. A tap flips the entity's
            // expandTips flag and notifyDataSetChanged rebinds the whole list. Example: with 4
            // tips collapsed, subList(0, 2) shows the first two and a down arrow; after a tap all
            // 4 show with an up arrow.
            if (storageBatteryTipList.size() > 2) {
                holder.tipsContainer.setOnClickListener(v -> {
                    storageBattery.setExpandTips(!storageBattery.isExpandTips());
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                holder.tipsArrow.setVisibility(View.VISIBLE);
                if (storageBattery.isExpandTips()) {
                    holder.tipsArrow.setText(R.string.icon_font_up_arrow);
                    storageBatteryTipAdapter.setData(storageBatteryTipList);
                } else {
                    holder.tipsArrow.setText(R.string.icon_font_down_arrow);
                    storageBatteryTipAdapter.setData(storageBatteryTipList.subList(0, 2));
                }
            } else {
                // Removes any toggle listener a recycled row may still have from an item with more
                // than two tips.
                holder.tipsContainer.setOnClickListener(null);
                holder.tipsArrow.setVisibility(View.GONE);
                storageBatteryTipAdapter.setData(storageBatteryTipList);
            }
            storageBatteryTipAdapter.notifyDataSetChanged();
            // Tip taps are forwarded only when they carry a non-empty URL and a listener is set.
            storageBatteryTipAdapter.setOnTipAdapterClickListener(singleDetailUrl -> {
                if (!TextUtils.isEmpty(singleDetailUrl)) {
                    if (mOnBatteryAdapterListener != null) {
                        mOnBatteryAdapterListener.onTipClick(singleDetailUrl);
                        storageBatteryTipAdapter.notifyDataSetChanged();
                    }
                }
            });
            // The tip adapter serves only as a row factory. Each row is created with a null
            // convertView and inserted at its index into the LinearLayout.
            int count = storageBatteryTipAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View v = storageBatteryTipAdapter.getView(i, null, holder.tipsContainer);
                if (v != null) {
                    holder.tipsContainer.addView(v, i);
                }
            }
            // A raw List is passed on to the service adapter. The same list is read again in
            // onServiceSelected to check the tapped index.
            List serviceList = storageBattery.getFastDeliveryServiceList();
            if (serviceList != null && !serviceList.isEmpty()) {
                holder.serviceContainer.setVisibility(View.VISIBLE);
                // A new service adapter is made on every bind, and its rows are rebuilt after
                // clearing the container.
                final StorageBatteryServiceAdapter storageBatteryServiceAdapter = new StorageBatteryServiceAdapter(mContext);
                storageBatteryServiceAdapter.setDataList(serviceList);
                storageBatteryServiceAdapter.notifyDataSetChanged();
                holder.serviceContainer.removeAllViews();
                int size = serviceList.size();
                for (int i = 0; i < size; i++) {
                    View v = storageBatteryServiceAdapter.getView(i, null, holder.serviceContainer);
                    if (v != null) {
                        holder.serviceContainer.addView(v, i);
                    }
                }
                storageBatteryServiceAdapter.setOnAdapterListener(new StorageBatteryServiceAdapter.OnAdapterListener() {
                    @Override
                    public void onServiceSelected(int itemPosition) {
                        // The loop calls the listener at most once, and only when itemPosition
                        // falls within 0 to size - 1. Example: tapping service 1 of 3 calls
                        // onSelectionChanged(position, 1). An index outside that range calls
                        // nothing.
                        int size = serviceList.size();
                        for (int i = 0; i < size; i++) {
                            if (i == itemPosition) {
                                if (mOnBatteryAdapterListener != null) {
                                    mOnBatteryAdapterListener.onSelectionChanged(position, itemPosition);
                                }
                            }
                        }
                        storageBatteryServiceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onServiceLinkClick(String url) {
                        if (mOnBatteryAdapterListener != null) {
                            mOnBatteryAdapterListener.onServiceClick(url);
                        }
                    }
                });
            } else {
                holder.serviceContainer.setVisibility(View.GONE);
            }
            // The upgrade area and its divider are shown only when the entity asks for it.
            // Otherwise both are hidden.
            boolean displayLevelUp = storageBattery.isDisplayLevelUp();// 展示更换升级电池
            if (displayLevelUp) {
                holder.serviceDivider.setVisibility(View.VISIBLE);
                // Requires the divider to sit in a RelativeLayout, or the cast throws. The left
                // margin is always 10dp, with an 8dp top margin only when the service container is
                // hidden.
                RelativeLayout.LayoutParams virtualParams = (RelativeLayout.LayoutParams) holder.serviceDivider.getLayoutParams();
                if (View.GONE == holder.serviceContainer.getVisibility()) {
                    virtualParams.setMargins(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 8), 0, 0);
                } else {
                    virtualParams.setMargins(DensityUtils.dp2px(mContext, 10), 0, 0, 0);
                }
                holder.serviceDivider.setLayoutParams(virtualParams);
                holder.updateProductRoot.setVisibility(View.VISIBLE);
                boolean canLevelUp = storageBattery.isCanLevelUp();// 是否可以升级
                // Exactly one of the upgrade and no-upgrade layouts is visible.
                if (canLevelUp) {
                    holder.updateLayout.setVisibility(View.VISIBLE);
                    holder.cancelUpdateLayout.setVisibility(View.GONE);
                } else {
                    holder.updateLayout.setVisibility(View.GONE);
                    holder.cancelUpdateLayout.setVisibility(View.VISIBLE);
                }
                boolean leveledUp = storageBattery.isLeveledUp();// 当前商品是否已升级
                if (leveledUp) {
                    holder.restoreDefaultText.setVisibility(View.VISIBLE);
                } else {
                    holder.restoreDefaultText.setVisibility(View.GONE);
                }
                final String displayAd = storageBattery.getDisplayAd();// 升级广告语
                // The literal text "null", in any letter case, is treated like an empty ad and
                // shows nothing.
                if (!TextUtils.isEmpty(displayAd) && !displayAd.equalsIgnoreCase("null")) {
                    holder.updateProductAdText.setText(displayAd + "");
                } else {
                    holder.updateProductAdText.setText("");
                }
                // After forwarding the upgrade, performClick runs the check mark's listener. The
                // listener then gets onSelectionChanged(position, -1) right after onProductUpdate.
                // Both happen only when a listener is set.
                holder.updateProductText.setOnClickListener(v -> {
                    if (mOnBatteryAdapterListener != null) {
                        mOnBatteryAdapterListener.onProductUpdate(position, storageBattery.getPid());
                        holder.selectedIcon.performClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // Restoring the default product and declining the upgrade both report
                // onProductCancel, followed by the same check mark click.
                holder.restoreDefaultText.setOnClickListener(v -> {
                    if (mOnBatteryAdapterListener != null) {
                        mOnBatteryAdapterListener.onProductCancel(position, storageBattery.getPid());
                        holder.selectedIcon.performClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                holder.cancelUpdateText.setOnClickListener(v -> {
                    if (mOnBatteryAdapterListener != null) {
                        mOnBatteryAdapterListener.onProductCancel(position, storageBattery.getPid());
                        holder.selectedIcon.performClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                holder.serviceDivider.setVisibility(View.GONE);
                holder.updateProductRoot.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Caches the row's child views. It is stored with setTag on inflation and read back when a row
     * is reused.
     */
    static class ViewHolder {
        private ImageView discountIcon;
        LinearLayout serviceContainer;
        LinearLayout tipsContainer;
        IconFontTextView tipsArrow;
        LinearLayout paramsContainer;
        TextView c20Text;
        TextView ccaText;
        ImageView selectedIcon;
        ImageView recommendIcon;
        TuhuMediumTextView priceText;
        TuhuMediumTextView priceRmbText;
        TuhuRegularTextView originalPriceText;
        TuhuRegularTextView rmbText;
        ImageView icon;
        TextView nameText;
        View serviceDivider;
        LinearLayout updateProductRoot;// 升级路径区域
        LinearLayout updateLayout;// 有升级额
        LinearLayout cancelUpdateLayout;// 无升级额
        TextView updateProductAdText;// 升级广告语
        TextView updateProductText;// 升级文案
        TextView restoreDefaultText;// 当前商品已升级（可点击恢复原商品）
        TextView cancelUpdateText;// 暂不升级
        BlackCardTextView blackCardPriceText;
    }

    /**
     * The servicePosition argument is -1 for taps on the check mark or product icon, and the
     * service's index for a service row tap. Item positions are adapter positions captured when
     * the row was bound.
     */
    public interface OnBatteryAdapterListener {
        void onSelectionChanged(int position, int servicePosition);

        void onParamsClick();

        void onNameClick(int position);

        void onServiceClick(String url);

        void onTipClick(String url);

        void onProductUpdate(int position, String pid);

        void onProductCancel(int position, String pid);
    }

    /**
     * The click lambdas read this field when the click happens, not when the row is bound, so a
     * listener set or replaced later is used by rows already on screen.
     */
    public void setOnBatteryAdapterListener(OnBatteryAdapterListener onBatteryAdapterListener) {
        this.mOnBatteryAdapterListener = onBatteryAdapterListener;
    }
}
