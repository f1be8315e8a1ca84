/*
 * Binds order add-on rows from a list of TrieServiceDataList entries into RecyclerView rows. Each
 * row's getIsSpread value (0, 1, 3 or 4) decides which of three cards in the shared item layout is
 * shown. The cards are a left card, a right card and a tire card with a quantity stepper. Clicks
 * update the items' check flag and spread value in place, then report to an OrderActionListener;
 * none of these paths calls a notify method except updateCount. Callers fill the list with
 * addItems/clearItems and must refresh the view themselves. lastKey and lastChecked remember the
 * most recent check change made through setCheckedBySpread or setCheckedAndNotify.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.sollavel.wmzx.customcardview.library.CardView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * All rows use one view type, so a recycled holder may have shown any card before; each bind
 * branch resets the visibility of the views it uses.
 */
public class OrderHeadAdapter extends RecyclerView.Adapter<OrderHeadAdapter.OrderHeadViewHolder> {
    /**
     * Used for inflation, drawables, image loading and toast messages; it stays null when the
     * constructor gets a null context.
     */
    private Context context;

    /**
     * Backing rows, appended to by addItems and mutated in place by the state-changing methods;
     * positions passed to the listener index into this list.
     */
    private List<TrieServiceDataList> items = new ArrayList<>(0);

    /**
     * Receives every check, count and navigation event; most handlers skip it when null, but
     * setCheckedAndNotify and updateTireItem call it directly.
     */
    private OrderActionListener listener;

    /**
     * Check state and order type from the most recent setCheckedBySpread/setCheckedAndNotify call,
     * kept for callers to read back.
     */
    private boolean lastChecked;
    private String lastKey;

    /**
     * Context and listener are both assigned only when ctx is non-null; with a null ctx both
     * fields stay null, even if a listener was passed.
     */
    public OrderHeadAdapter(Context ctx, OrderActionListener actionListener) {
        if (ctx != null){
            context = ctx;
            listener = actionListener;
        }
    }


    @Override
    public OrderHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_order_headrecycler_view_item, parent, false);
        return new OrderHeadViewHolder(view);
    }

    /**
     * Row layout follows the item's spread value: 1 and 4 use the left card, 3 the tire card, 0
     * the right card. Any other value changes no card visibility, so the row keeps whatever cards
     * the recycled holder last showed.
     */
    @Override
    public void onBindViewHolder(final OrderHeadViewHolder holder, final int position) {
        // The top spacer appears only above the first row and the bottom spacer only below the
        // last, framing the whole list.
        if (position == 0) {
            holder.layoutTopKon.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTopKon.setVisibility(View.GONE);
        }
        final String orderType = items.get(position).getOrderType();
        final String pid = items.get(position).getProductID();
        final String vid = items.get(position).getVariantID();
        String remark = items.get(position).getRemark();
        String optionalFieldName = items.get(position).getOptionalFieldName();
        final String price = items.get(position).getPrice();
        final String count = items.get(position).getCount();
        // The spread value drives the layout and is also passed into each click handler, which
        // checks it again before acting.
        final int showType = items.get(position).getIsSpread();
        String ImgUrl = items.get(position).getImgUrl();
        final String marketingPrice = items.get(position).getMarketingPrice();
        final int purchaseRestriction = items.get(position).getPurchaseRestriction();
        // True when the row is selected; it picks text colours and images and, for tires, whether
        // the stepper or the plain count is shown.
        boolean isCount = false;
        switch (showType) {
            case 1:
                // The check icon reflects the item's isCheck flag directly, so toggling that flag
                // and rebinding switches the icon.
                holder.leftSpreadOff.setBackground(context.getResources()
                        .getDrawable(items.get(position).isCheck()
                                ? R.drawable.select_check_head_icon : R.drawable.not_check_head_icon));
                holder.leftContainer.setVisibility(View.VISIBLE);// 左侧
                holder.rightContainer.setVisibility(View.GONE);// 右侧
                holder.tireCardView.setVisibility(View.GONE);// 轮胎全部信息
                holder.leftCardView.setVisibility(View.VISIBLE);// 左侧全部信息
                holder.rightCardView.setVisibility(View.GONE);// 右侧全部信息
                holder.leftTitle.setText(optionalFieldName + "");
                // The formatted price is parsed back to a number and SHANGPINPRICETEXT, which
                // parses to 0.0, is added, so the sum equals the price before
                // formatOptionalDecimals renders it.
                String formattedPrice = CarTextUtils.formatParsedDecimal(items.get(position).getPrice());

                String finalADouble1 = "" + CarTextUtils.formatOptionalDecimals(parseSafeDouble(formattedPrice) + parseSafeDouble(SHANGPINPRICETEXT));
                holder.leftPrice.setText(OF + finalADouble1);
                holder.leftImage.setVisibility(View.VISIBLE);
                //判断点击与否字体颜色
                isCount = (items.get(position).isCheck()) && (showType == 1);
                // Selection is first mapped to an int key and then to a colour string: selected
                // gives #333333 titles, unselected #999999; the price is always #df3348.
                int newMaintainColor = isCount ? NEW_PRODUCT_COLOR : NORMAL_PRODUCT_COLOR;
                holder.leftTitle.setTextColor(Color.parseColor(newMaintainColor == NEW_PRODUCT_COLOR ? NEW_PRODUCT_COLOR_VALUE : NORMAL_PRODUCT_COLOR_VALUE));
                holder.leftPrice.setTextColor(Color.parseColor(NEW_PRODUCT_PRICE_COLOR_VALUE));
                // 图片展示
                if (!CarTextUtils.isEmptyOrNull(ImgUrl)){
                    // With a URL the image is fetched remotely and falls back to pic_fail on
                    // error; without one, only order types containing "保养无忧" get a local icon,
                    // whose on/off variant follows selection, and others hide the image.
                    GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail,ImgUrl,holder.leftImage);
                }else {
                    if (orderType.contains("保养无忧")) {
                        int drawable = isCount ? R.drawable.order_mantrain_serviceon : R.drawable.order_mantrain_serviceoff;
                        holder.leftImage.setImageResource(drawable);
                    } else {
                        holder.leftImage.setVisibility(View.GONE);
                    }
                }

                // 市场价展示
                if (parseSafeDouble(marketingPrice) > 0f){
                    // A positive market price is shown as "¥" plus the formatted value with
                    // strike-through; zero, negative or unparsable values hide the label.
                    StringBuilder builder = new StringBuilder("¥").append(
                            CarTextUtils.formatParsedDecimal(marketingPrice));
                    holder.leftMarketingPrice.setText(builder.toString());
                    holder.leftMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.leftMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMarketingPrice.setVisibility(View.GONE);
                }

                // The container click goes to a separate LeftItemClickListener object that is
                // given this adapter and the row's values, while the action area uses an inline
                // lambda.
                holder.leftContainer.setOnClickListener(new LeftItemClickListener(this,
                        showType, position, pid, orderType, price, marketingPrice, count));

                // The lambda re-checks showType == 1 and a non-null listener before reporting the
                // action, and records the click for analytics either way.
                holder.leftActionLayout.setOnClickListener(view -> {
                    if (listener != null && showType == 1) {
                        listener.onActionClicked(pid, vid, orderType, price);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                break;
            case 3: // 轮胎
                // Only the three cards are toggled here; the left and right container visibilities
                // are left as they were.
                holder.tireCardView.setVisibility(View.VISIBLE);// 轮胎全部信息
                holder.leftCardView.setVisibility(View.GONE);// 左侧全部信息
                holder.rightCardView.setVisibility(View.GONE);// 右侧全部信息
                holder.tireSpreadLeft.setBackground(context.getResources()
                        .getDrawable(items.get(position).isCheck()
                                ? R.drawable.select_check_head_icon : R.drawable.not_check_head_icon));
                // The remark takes precedence over the option name whenever it is non-empty.
                holder.tireTitle.setText(CarTextUtils.isEmptyOrNull(remark) ? optionalFieldName + "" : remark);
                // Selection for a tire row requires both the check flag and spread value 3.
                isCount = (items.get(position).isCheck()) && (showType == 3);
                // 图片展示
                if (!CarTextUtils.isEmptyOrNull(ImgUrl)){
                    GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail,ImgUrl,holder.tireImage);
                }else {
                    // Without a URL the tire image shows the pic_fail drawable instead of hiding.
                    GlideImageLoader.with(context).loadResource(R.drawable.pic_fail, holder.tireImage);
                }
                holder.tirePrice.setText("" + CarTextUtils.formatOptionalDecimals(parseSafeDouble(price) + 0.0));
                // 市场价展示（单价乘以数量）
                double marketing = CarTextUtils.parseDoubleSafe(marketingPrice);
                // The struck-through tire market price is the unit market price times the
                // quantity, e.g. count "2" and market price "150" give "300.0".
                final String totalMarketingPrice = "" + CarTextUtils.parseDoubleSafe(count) * marketing;
                // The total market price is hidden while the tire is selected, and also when the
                // product is not positive.
                if (!isCount && parseSafeDouble(totalMarketingPrice) > 0f){
                    StringBuilder builder = new StringBuilder("¥").append(
                            CarTextUtils.formatParsedDecimal(totalMarketingPrice));
                    holder.tireMarketingPrice.setText(builder.toString());
                    holder.tireMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tireMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.tireMarketingPrice.setVisibility(View.GONE);
                }
                // Selected tires show the minus/plus stepper; unselected ones show the "xN" count
                // label instead, and that label is also hidden when the count is zero or below.
                holder.minusLayout.setVisibility(isCount ? View.VISIBLE : View.GONE);
                final int tireCount = CarTextUtils.parseIntSafe(count);
                holder.tireCount.setText("x" + tireCount);
                holder.tireCount.setVisibility(isCount || tireCount <= 0 ? View.GONE : View.VISIBLE);
                // Minus greys out at a count of 1, matching the minimum that decreaseCount
                // enforces; plus greys out once count reaches purchaseRestriction, e.g. count 4
                // with limit 4.
                holder.tireMinus.setTextColor(Color.parseColor(tireCount == 1 ? "#D9D9D9" : "#666666"));
                holder.tirePlus.setTextColor(Color.parseColor(tireCount < purchaseRestriction ? "#666666" : "#D9D9D9"));
                holder.tireNumber.setText("" + count);
                //点击
                holder.tireMinus.setOnClickListener(new TireMinusClickListener(this, holder, pid, tireCount, purchaseRestriction));
                holder.tirePlus.setOnClickListener(new TirePlusClickListener(this, holder, pid, tireCount, purchaseRestriction));
                // Toggling a tire passes the computed total market price, not the unit price, to
                // the listener.
                holder.tireContainer.setOnClickListener(view -> onRightCheckClick(showType, position, pid, orderType,
                        price, totalMarketingPrice, count, view));
                // The detail button and the arrow area report the same product and count through
                // separate listener callbacks.
                holder.tireActionButton.setOnClickListener(view -> onDetailClick(pid, count, view));
                holder.tireActionLayout.setOnClickListener(view -> onArrowClick(pid, count, view));
                break;
            // Spread value 4 reuses the left card but routes clicks to tire-specific callbacks
            // instead of toggling an item.
            case 4:
                holder.leftContainer.setVisibility(View.VISIBLE);// 左侧
                holder.rightContainer.setVisibility(View.GONE);// 右侧
                holder.tireCardView.setVisibility(View.GONE);// 轮胎全部信息
                holder.leftCardView.setVisibility(View.VISIBLE);// 左侧全部信息
                holder.rightCardView.setVisibility(View.GONE);// 右侧全部信息

                holder.leftSpreadOff.setBackground(context.getResources()
                        .getDrawable(items.get(position).isCheck()
                                ? R.drawable.select_check_head_icon : R.drawable.not_check_head_icon));

                // The option name is normalised with emptyIfBlank before display here, unlike case
                // 1, which appends it to "".
                optionalFieldName = CarTextUtils.emptyIfBlank(optionalFieldName);
                holder.leftTitle.setText(OF + optionalFieldName);

                // Same price pipeline as case 1: format, parse back, add the value of
                // SHANGPINPRICETEXT, then format for display.
                String finalPrice = "" + CarTextUtils.formatOptionalDecimals(
                        parseSafeDouble(CarTextUtils.formatParsedDecimal(price)) + parseSafeDouble(SHANGPINPRICETEXT));
                holder.leftPrice.setText(OF +finalPrice);
                holder.leftImage.setVisibility(View.VISIBLE);
                //判断点击与否字体颜色
                isCount = (items.get(position).isCheck()) && (showType == 4);
                int newTireColor = isCount ? NEW_PRODUCT_COLOR : NORMAL_PRODUCT_COLOR;
                holder.leftTitle.setTextColor(Color.parseColor(newTireColor == NEW_PRODUCT_COLOR ?
                        NEW_PRODUCT_COLOR_VALUE : NORMAL_PRODUCT_COLOR_VALUE));
                holder.leftPrice.setTextColor(Color.parseColor(NEW_PRODUCT_PRICE_COLOR_VALUE));
                // 图片展示
                if (!CarTextUtils.isEmptyOrNull(ImgUrl)){
                    GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail,ImgUrl,holder.leftImage);
                }else {
                    // Without a URL this layout always shows the car icon and never hides the
                    // image.
                    holder.leftImage.setImageResource(R.drawable.car_che_ico);
                }
                // 市场价展示
                if (parseSafeDouble(marketingPrice) > 0f){
                    StringBuilder builder = new StringBuilder("¥").append(CarTextUtils.formatParsedDecimal(marketingPrice));
                    holder.leftMarketingPrice.setText(builder.toString());
                    holder.leftMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.leftMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMarketingPrice.setVisibility(View.GONE);
                }

                // onTireCheckClick only reports the requested toggle; it does not change the
                // item's check flag.
                holder.leftContainer.setOnClickListener(view -> onTireCheckClick(showType, position, orderType, view));

                // The action area opens the H5 callback, but only when the spread value is 4.
                holder.leftActionLayout.setOnClickListener(view -> onTireActionClick(showType, view));

                break;
            // Spread value 0 is the unselected right card; tapping it (onRightItemClick) selects
            // the item and moves it to spread value 1, so after a rebind the row renders in the
            // left card.
            case 0:
                holder.leftContainer.setVisibility(View.GONE);// 左侧
                holder.rightContainer.setVisibility(View.VISIBLE);// 右侧
                holder.tireCardView.setVisibility(View.GONE);// 轮胎全部信息
                holder.leftCardView.setVisibility(View.GONE);// 左侧全部信息
                holder.rightCardView.setVisibility(View.VISIBLE);// 右侧全部信息
                // The right card never shows the checked icon or the dark title colour, because
                // items here are always unselected.
                holder.rightSpreadOff.setBackground(context.getResources().getDrawable(R.drawable.not_check_head_icon));
                holder.rightTitle.setText(optionalFieldName + "");
                holder.rightTitle.setTextColor(Color.parseColor("#999999"));
                // The price here is formatted straight from the raw price string with a "¥"
                // prefix.
                holder.rightPrice.setText("¥" + CarTextUtils.formatOptionalDecimals(CarTextUtils.parseDoubleSafe(price)
                        + 0.0) + "");

                holder.rightImage.setVisibility(View.VISIBLE);
                // 图片展示
                if (!CarTextUtils.isEmptyOrNull(ImgUrl)){
                    GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail,ImgUrl,holder.rightImage);
                }else {
                    // Same "保养无忧" fallback as case 1, but always with the off icon since this card
                    // is unselected.
                    if (orderType.contains("保养无忧")) {
                        int drawable = R.drawable.order_mantrain_serviceoff;
                        holder.rightImage.setImageResource(drawable);
                    } else {
                        holder.rightImage.setVisibility(View.GONE);
                    }
                }
                holder.rightContainer.setVisibility(View.VISIBLE);
                // 市场价展示
                if (parseSafeDouble(marketingPrice) > 0f){
                    StringBuilder builder = new StringBuilder("¥").append(
                            CarTextUtils.formatParsedDecimal(marketingPrice));
                    holder.rightMarketingPrice.setText(builder.toString());
                    holder.rightMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.rightMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.rightMarketingPrice.setVisibility(View.GONE);
                }
                //点击
                holder.rightContainer.setOnClickListener(view -> onRightItemClick(position, showType, pid, orderType,
                        price, marketingPrice, count, view));
                break;
        }

        // The bottom spacer shows only for the final row, e.g. position 4 of 5 items.
        if (position == items.size() - 1) {
            holder.layoutKon.setVisibility(View.VISIBLE);
        } else {
            holder.layoutKon.setVisibility(View.GONE);
        }
    }

    /**
     * Int keys for the two text colour choices, mapped to the hex strings below when the colour is
     * applied.
     */
    private static final int NEW_PRODUCT_COLOR = 0;
    private static final int NORMAL_PRODUCT_COLOR = 1;
    private static final String NEW_PRODUCT_COLOR_VALUE = "#333333";
    private static final String NEW_PRODUCT_PRICE_COLOR_VALUE = "#df3348";
    private static final String NORMAL_PRODUCT_COLOR_VALUE = "#999999";
    /**
     * Prefix placed before the left-card title and price text.
     */
    private static final String OF="";

    /**
     * Addend in the left-card price sums; it parses to 0.0.
     */
    private static final String SHANGPINPRICETEXT="0.0";
    /**
     * Returns 0 for any value Double.parseDouble rejects, including null (NullPointerException)
     * and malformed text, so price comparisons never throw; e.g. "12.5" gives 12.5, "abc" gives
     * 0.0.
     */
    public Double parseSafeDouble(String priceText){
        double price1=0;
        try {
            price1 = Double.parseDouble(priceText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price1;
    }

    /**
     * Toggles a spread-1 item: flips its check flag through updateItemState, keeping spread value
     * 1, then reports the new state with the row's price, market price and count.
     */
    @SensorsDataInstrumented
    private void onCheckItemClick(int showType, int position, String productId, String orderType,
                                  String ADouble,String marketingPrice,String count, View v) {
        // Does nothing but record the click unless a listener exists and the row is spread value
        // 1.
        if (listener != null && showType == 1) {
            if (items.get(position).isCheck()) {
                updateItemState(productId, orderType, 1, false);
                listener.onItemCheckChanged(orderType, productId, position, ADouble,marketingPrice,count, false);
            } else {
                updateItemState(productId, orderType, 1, true);
                listener.onItemCheckChanged(orderType, productId, position, ADouble,marketingPrice,count, true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Forwards the left action tap with product, variant, order type and price; only spread-1 rows
     * qualify.
     */
    @SensorsDataInstrumented
    private void onLeftActionClick(int showType, String productId, String variantID,String orderType,
                                   String ADouble, View v) {
        if (listener != null && showType == 1) {
            listener.onActionClicked(productId, variantID, orderType, ADouble);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same toggle as onCheckItemClick but for tire rows; it passes showType (3) to updateItemState
     * so the item stays a tire row.
     */
    @SensorsDataInstrumented
    private void onRightCheckClick(int showType, int position, String productId, String orderType,
                                   String ADouble,String marketingPrice,String count, View v) {
        if (listener != null && showType == 3) {
            if (items.get(position).isCheck()) {
                updateItemState(productId, orderType, showType, false);
                listener.onItemCheckChanged(orderType, productId, position, ADouble,marketingPrice,count, false);
            } else {
                updateItemState(productId, orderType, showType, true);
                listener.onItemCheckChanged(orderType, productId, position, ADouble,marketingPrice,count, true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Wraps decreaseCount with click tracking; the limit and count come from bind time.
     */
    @SensorsDataInstrumented
    private void onMinusClick(OrderHeadViewHolder holder, String productId, int count, int limit,View v) {
        decreaseCount(holder, productId, count, limit);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Wraps increaseCount with click tracking.
     */
    @SensorsDataInstrumented
    private void onPlusClick(OrderHeadViewHolder holder, String productId, int count, int limit,View v) {
        increaseCount(holder, productId, count, limit);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Logs a "详情" element click before forwarding, and only when a listener is set; the view click
     * is tracked regardless.
     */
    @SensorsDataInstrumented
    private void onDetailClick(String productId, String count,View v) {
        if (listener != null) {
            TrackingHelper.trackElementClickFull("placeOrder_jiajiagou", "详情",null,null);
            listener.onDetailClicked(productId, count);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same as onDetailClick but logged as the right-arrow element and routed to onArrowClicked.
     */
    @SensorsDataInstrumented
    private void onArrowClick(String productId, String count,View v) {
        if (listener != null) {
            TrackingHelper.trackElementClickFull("placeOrder_jiajiagou", "右箭头",null,null);
            listener.onArrowClicked(productId, count);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only selects, never deselects: an already checked item or a non-zero spread value is
     * ignored.
     */
    @SensorsDataInstrumented
    private void onRightItemClick(int position, int showType, String productId, String orderType,
                                  String ADouble,String marketingPrice,String count, View v) {
        if (listener != null && !items.get(position).isCheck() && showType == 0) {
            // Sets spread value 1 together with the check, moving the item from the right card to
            // the left card layout.
            updateItemState(productId, orderType, 1, true);
            listener.onItemCheckChanged(orderType, productId, position, ADouble,marketingPrice,count, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reports the opposite of the current check flag to the listener, leaving the item unchanged
     * so the listener decides the final state.
     */
    @SensorsDataInstrumented
    private void onTireCheckClick(int showType, int position, String orderType, View v) {
        if (listener != null && showType == 4) {
            if (items.get(position).isCheck()) {
                listener.onTireChecked(showType, orderType, false);
            } else {
                listener.onTireChecked(showType, orderType, true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the H5 callback only for spread-4 rows.
     */
    @SensorsDataInstrumented
    private void onTireActionClick(int showType, View v) {
        if (listener != null && showType == 4) {
            listener.onH5Clicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        // Null-guarded, although items is initialised and never reassigned.
        return items != null ? items.size() : 0;
    }

    /**
     * Returns the default type, so every row shares one holder type and one inflated layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches every view of the three-card layout once, so binding only switches visibility and
     * content.
     */
    class OrderHeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Left card views, used by spread values 1 and 4.
         */
        public RelativeLayout leftContainer;
        public ImageView leftSpreadOff;
        public ImageView leftImage;
        public TextView leftTitle;
        public TextView leftPrice;
        public RelativeLayout leftActionLayout;
        public TextView leftMarketingPrice;

        /**
         * Right card views, used by spread value 0.
         */
        public RelativeLayout rightContainer;
        public ImageView rightSpreadOff;
        public ImageView rightImage;
        public TextView rightTitle;
        public TextView rightPrice;
        public TextView rightMarketingPrice;

        /**
         * Tire card views, including the stepper, used by spread value 3.
         */
        public RelativeLayout tireContainer;
        public ImageView tireSpreadLeft;
        public RelativeLayout tireActionLayout;
        public LinearLayout minusLayout;
        public IconFontTextView tirePlus;
        public IconFontTextView tireMinus;
        public TextView tireNumber;
        public TextView tireCount;
        public TextView tireTitle;
        public Button tireActionButton;
        public ImageView tireImage;
        public TuhuMediumTextView tirePrice;
        public TuhuMediumTextView tireMarketingPrice;
        //卡片视图
        public CardView leftCardView;
        /**
         * The three card roots whose visibility selects the row's layout.
         */
        public CardView rightCardView;
        public CardView tireCardView;

        /**
         * Spacers shown only below the last row (layoutKon) and above the first row
         * (layoutTopKon).
         */
        public View layoutKon;
        public View layoutTopKon;


        public OrderHeadViewHolder(View itemView) {
            super(itemView);
            leftContainer = itemView.findViewById(R.id.OrderHeadLeft);
            leftSpreadOff = itemView.findViewById(R.id.Order_Spread_Off_Left);
            leftImage = itemView.findViewById(R.id.Order_Head_Img_Left);
            leftTitle = itemView.findViewById(R.id.Order_Left_Title_Top);
            leftPrice = itemView.findViewById(R.id.Order_Left_Price_Top);
            leftActionLayout = itemView.findViewById(R.id.Order_Left_action_H5);
            leftMarketingPrice = itemView.findViewById(R.id.Order_Left_Price_marketing);

            rightContainer = itemView.findViewById(R.id.OrderHeadRight);
            rightSpreadOff = itemView.findViewById(R.id.Order_Spread_Off_Right);
            rightImage = itemView.findViewById(R.id.Order_Head_Img_Right);
            rightTitle = itemView.findViewById(R.id.Order_Right_Title_Top);
            rightPrice = itemView.findViewById(R.id.Order_Right_Price_Top);
            rightMarketingPrice = itemView.findViewById(R.id.Order_Right_Price_marketing);

            tireContainer = itemView.findViewById(R.id.OrderHead_Tire);
            tireSpreadLeft = itemView.findViewById(R.id.Order_Spread_Tire_Left);
            tireActionLayout = itemView.findViewById(R.id.Order_Tire_action_H5);
            minusLayout = itemView.findViewById(R.id.Order_minus_layout);
            tirePlus = itemView.findViewById(R.id.Order_Tire_plus);
            tireMinus = itemView.findViewById(R.id.Order_Tire_minus);
            tireNumber = itemView.findViewById(R.id.Order_Tire_Number);
            tireCount = itemView.findViewById(R.id.order_tire_count);
            tireTitle = itemView.findViewById(R.id.Order_Tire_Title_Top);
            tireActionButton = itemView.findViewById(R.id.Order_head_action_tire);
            tireImage = itemView.findViewById(R.id.Order_Head_Tire_Img_Left);
            tirePrice = itemView.findViewById(R.id.Order_Tire_Price_Top);
            tireMarketingPrice = itemView.findViewById(R.id.Order_Tire_Price_marketing);
            //卡片视图
            leftCardView = itemView.findViewById(R.id.Order_Spread_Off_left_cardView);
            rightCardView = itemView.findViewById(R.id.Order_Spread_Off_Right_cardView);
            tireCardView = itemView.findViewById(R.id.Order_Spread_Tire_cardView);

            layoutKon = itemView.findViewById(R.id.Layout_kon);
            layoutTopKon = itemView.findViewById(R.id.Layout_top_kon);
        }
    }
    //若购买数量大于购买上限，提示用户“亲，您的购买数量超过限制啦”
    //若已经达到最小购买数量（轮胎最小值为1辆），提示用户“亲，不能再继续减了哦”
    public void increaseCount(OrderHeadViewHolder holder, String productId, int count, int restrictions) {
        // Refuses when the count has reached the limit or when no positive limit exists, showing
        // the over-limit message; otherwise it reports count + 1, e.g. count 2 with limit 4
        // reports 3. The adapter never stores the new count itself.
        if (count >= restrictions || restrictions <= 0) {
            NotifyMsgHelper.showMessage(context, "亲，您的购买数量超过限制啦");
        } else {
            count += 1;
            if (listener != null) {
                listener.onCountChanged(productId, count);
            }
        }


        TrackingHelper.trackElementClickFull("placeOrder_jiajiagou", "数量控件",null,null);
    }

    /**
     * Refuses when there is no positive limit, when the count already exceeds the limit, or when
     * it is 1 or below; otherwise it reports count - 1, e.g. 3 with limit 4 reports 2. The
     * quantity-control click is tracked in both cases.
     */
    public void decreaseCount(OrderHeadViewHolder holder, String productId, int count, int limit) {
        if (limit <= 0 || count > limit || count <= 1) {
            NotifyMsgHelper.showMessage(context, "亲，不能再继续减了哦");
        } else {
            count = count - 1;
            if (listener != null) {
                listener.onCountChanged(productId, count);
            }
        }


        TrackingHelper.trackElementClickFull("placeOrder_jiajiagou", "数量控件", null, null);
    }

    /**
     * Callback contract through which the adapter reports selection, count and navigation events;
     * the adapter mostly changes its own items before calling it.
     */
    public interface OrderActionListener {
        /**
         * Sent only by setCheckedAndNotify, with the order type and the new check state.
         */
        void onItemChecked(String orderType, boolean isCheck);

        void onActionClicked(String productId, String variantId, String orderType, String ADouble);

        /**
         * Position is the row index in items; status is the new selection state, and
         * marketingPrice is the unit price for left rows and the quantity total for tire rows.
         */
        void onItemCheckChanged(String orderType, String productId, int position, String ADouble, String marketingPrice, String count,boolean status);

        /**
         * Called for spread-4 taps with the requested state; the adapter does not apply it.
         */
        void onTireChecked(int type, String orderType, boolean status);

        /**
         * Receives the proposed new quantity; the caller is expected to apply it, for example
         * through updateCount.
         */
        void onCountChanged(String productId, int count);

        void onDetailClicked(String productId, String count);

        void onArrowClicked(String productId, String count);

        void onH5Clicked();
    }

    /**
     * Empties the list in place without notifying the RecyclerView.
     */
    public void clearItems() {
        if (items != null){
            items.clear();
        }
    }

    /**
     * Appends rather than replaces, and does not notify; a null list is ignored.
     */
    public void addItems(List<TrieServiceDataList> list) {
        if (list != null){
            items.addAll(list);
        }
    }

    /**
     * Returns the live backing list, so changes made through it affect binding directly.
     */
    public List<TrieServiceDataList> getItems() {
        return items;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first item with the given order type decides the result; false when none matches.
     */
    public boolean isOrderTypeChecked(String orderType) {
        for (int i = 0; i < items.size(); i++) {
            if (orderType.equals(items.get(i).getOrderType())) {
                return items.get(i).isCheck();
            }
        }
        return false;
    }

    /**
     * Updates every item matching both order type and product id, setting its spread value and
     * check flag; it does not refresh the view.
     */
    public void updateItemState(String productId, String orderType, int item, boolean status) {
        for (int i = 0; i < items.size(); i++) {
            if (orderType.equals(items.get(i).getOrderType()) &&
                    items.get(i).getProductID() != null && items.get(i).getProductID().equals(productId)) {
                items.get(i).setIsSpread(item);
                items.get(i).setCheck(status);
            }
        }
    }

    /**
     * Returns the product id of the first checked item of that type, or an empty string when none
     * is checked.
     */
    public String getCheckedProductId(String orderType) {
        for (int i = 0; i < items.size(); i++) {
            if (orderType.equals(items.get(i).getOrderType()) && items.get(i).isCheck()) {
                return items.get(i).getProductID();
            }
        }
        return "";
    }

    /**
     * The match is by the whole product id, and only the first match is updated. A full
     * refresh follows at once, which rebinds the count captured by the stepper listeners.
     */
    public void updateCount(String productId, int count) {
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int j = 0; j < size; j++) {
                TrieServiceDataList data = items.get(j);
                if (data != null && data.getProductID() != null && data.getProductID().equals(productId)) {
                    // Stored as text, e.g. 3 becomes "3", because binding parses the count string
                    // again.
                    items.get(j).setCount(count + "");
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * True if any item has spread value 3, the tire layout.
     */
    public boolean hasTireItem() {
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int j = 0; j < size; j++) {
                TrieServiceDataList data = items.get(j);
                if (data != null && data.getIsSpread() == 3) return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the first tire row (spread value 3) with simpleItem's data instead of adding a
     * row, so there is at most one tire row to maintain; it does not refresh the view.
     */
    public void updateTireItem(int p, String orderType, TrieServiceDataList simpleItem) {
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int j = 0; j < size; j++) {
                TrieServiceDataList data = items.get(j);
                if (data == null) {
                    continue;
                }
                // The spread value is read before the overwrite and later passed to
                // updateItemState to keep the row a tire row.
                int isSpread = data.getIsSpread();
                if (isSpread == 3) {
                    data.setOrderType(orderType);
                    data.setOptionalFieldName(simpleItem.getOptionalFieldName());
                    data.setRemark(simpleItem.getRemark());
                    data.setIsSpread(3);
                    data.setProductID(simpleItem.getProductID());
                    // The variant is cleared and the service reset, so no values from the previous
                    // tire remain.
                    data.setVariantID("");
                    data.setPrice(simpleItem.getPrice());
                    data.setCount(simpleItem.getCount() + "");
                    data.setService(null);
                    data.setImgUrl(simpleItem.getImgUrl());
                    // p becomes the new purchase limit the stepper checks against.
                    data.setPurchaseRestriction(p);
                    data.setMarketingPrice(simpleItem.getMarketingPrice());

                    // A previously selected tire stays selected, and the listener is told again
                    // with the new product's values.
                    if (data.isCheck) {
                        double price = CarTextUtils.parseDoubleSafe(simpleItem.getMarketingPrice());
                        double count = CarTextUtils.parseDoubleSafe(simpleItem.getCount());
                        // Total market price as unit price times quantity, e.g. count 4 and market
                        // price 200 give "800.0", matching the tire card's struck-through total.
                        String s = count * price + "";
                        // Matching uses simpleItem's order type, while the row was given the
                        // orderType parameter above.
                        updateItemState(simpleItem.getProductID(),
                                simpleItem.getOrderType(),
                                isSpread,
                                true);
                        listener.onItemCheckChanged(simpleItem.getOrderType(),
                                simpleItem.getProductID(),
                                j,
                                simpleItem.getPrice(),
                                s,
                                simpleItem.getCount(),
                                true);
                    }
                    // Only the first tire row is replaced; any later ones are left untouched.
                    return;
                }
            }
        }
    }

    /**
     * Returns the index of the first item matching both order type and spread value, or -1 if none
     * does.
     */
    public int indexOfItem(String orderType, int isSpread) {
        for (int i = 0; i < items.size(); i++) {
            if (orderType.equals(items.get(i).getOrderType()) && isSpread == items.get(i).getIsSpread()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Order type recorded by the last setCheckedBySpread or setCheckedAndNotify call; null before
     * either runs.
     */
    public String getLastKey(){
        return lastKey;
    }

    /**
     * Lets callers override the remembered check state without touching any item.
     */
    public void setLastChecked(boolean checked){
        lastChecked = checked;
    }

    public boolean isLastChecked(){
        return lastChecked;
    }

    /**
     * Changes only the first item with the given spread value; orderType is not used for matching,
     * only recorded as lastKey. No listener call and no refresh.
     */
    public void setCheckedBySpread(int is, String orderType, boolean check){
        for (int j = 0; j < items.size(); j++) {
            if (is == items.get(j).getIsSpread()) {
                items.get(j).setIsSpread(is);
                items.get(j).setCheck(check);
                break;
            }
        }
        lastKey = orderType;
        lastChecked = check;
    }

    /**
     * Same item update and bookkeeping as setCheckedBySpread, then reports onItemChecked; the
     * listener must be non-null here.
     */
    public void setCheckedAndNotify(int is, String orderType, boolean check){
        for (int j = 0; j < items.size(); j++) {
            if (is == items.get(j).getIsSpread()) {
                items.get(j).setIsSpread(is);
                items.get(j).setCheck(check);
                break;
            }
        }
        lastKey = orderType;
        lastChecked = check;
        listener.onItemChecked(orderType, check);
    }

    /**
     * Public entry to the private spread-1 toggle for callers outside the adapter.
     */
    public void onCheckClick(int showType, int position, String productId, String orderType,
                             String ADouble,String marketingPrice,String count, View v){
        onCheckItemClick(showType, position, productId, orderType, ADouble,marketingPrice,count,v);
    }

    /**
     * Stores isSet as the new check flag whatever the current state is, but reports the inverse of
     * the previous state to the listener. For example, an unchecked item with isSet false stays
     * unchecked yet is reported as true.
     */
    public void toggleItemCheck(int showType, String productId, String orderType, int position, String ADouble,String marketingPrice,String count,boolean isSet) {
        if (items.get(position).isCheck()) {
            updateItemState(productId, orderType, showType, isSet);
            listener.onItemCheckChanged(orderType, productId, position, ADouble, marketingPrice,count, false);
        } else {
            updateItemState(productId, orderType, showType, isSet);
            listener.onItemCheckChanged(orderType, productId, position, ADouble, marketingPrice,count, true);
        }
    }

    /**
     * Public counterpart of onMinusClick with the same limits and tracking.
     */
    public void onMinusClickPublic(OrderHeadViewHolder holder, String productId, int count, int limit,View v) {
        decreaseCount(holder, productId, count, limit);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Public counterpart of onPlusClick with the same limits and tracking.
     */
    public void onPlusClickPublic(OrderHeadViewHolder holder, String productId, int count, int limit,View v) {
        increaseCount(holder, productId, count, limit);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
