/*
 * Binds a list of optional service items into cards whose layout follows each item's isSpread
 * mode. Mode 0 shows the right panel as a one-tap add, mode 1 shows the left panel as a check
 * toggle with a detail entry, and mode 3 shows the left panel as a row the store does not support.
 * The price shown is the item price plus, for tire-pressure rows, the nested service price times
 * its count, with the marketing price struck through when it differs. Taps go through
 * selectService, which rewrites isSpread and check in the shared serviceList via updateSpread and
 * reports each change to the OrderHeadCallback listener. None of the methods here notify the
 * RecyclerView, so callers redraw after changing the data.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DialogUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.GlideImageLoader;

import com.sollavel.wmzx.customcardview.library.CardView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderHeadAdapter2 extends RecyclerView.Adapter<OrderHeadAdapter2.OrderHeadViewHolder> {
    /**
     * Backing list owned by the adapter. getServices hands out this same instance, so changes made
     * outside show up at the next bind. It starts empty and is never set to null in this class.
     */
    private List<TrieServiceDataList> serviceList = new ArrayList<>(0);
    /**
     * Used to inflate rows, load drawables and show messages. selectService casts it to Activity,
     * so it must be an Activity context whenever a message can appear.
     */
    private Context context;
    /**
     * Receives every selection, detail and tracking event. While it is null, the click handlers
     * only record the click with Sensors Data.
     */
    private OrderHeadCallback listener;
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");


    /**
     * A null context returns before either field is set, so the listener also stays null until
     * setListener is called.
     */
    public OrderHeadAdapter2(Context context, OrderHeadCallback listener) {
        if (null == context) {
            return;
        }
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the listener, including the case where a null context left it unset.
     */
    public void setListener(OrderHeadCallback listener) {
        this.listener = listener;
    }

    /**
     * Every row is inflated from the same layout against the parent for its layout params, without
     * attaching it, as RecyclerView requires.
     */
    @Override
    public OrderHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.activity_order_headrecycler_view_item, parent, false);
        OrderHeadViewHolder viewHolder = new OrderHeadViewHolder(view);
        return viewHolder;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate rows and duplicates become
     * separate rows. A null list is ignored.
     */
    public void addServices(List<TrieServiceDataList> services) {
        if (services != null) {
            this.serviceList.addAll(services);
        }
    }


    /**
     * Changes every item whose order type and product id both match, not only the first; two rows
     * with the same type and id both change. orderType must not be null, since equals is called on
     * it.
     */
    public void updateSpread(String productID, String orderType, int isSpread, boolean isChecked) {
        for (int i = 0; i < serviceList.size(); i++) {
            if (orderType.equals(serviceList.get(i).getOrderType()) && serviceList.get(i).getProductID().equals(productID)) {
                serviceList.get(i).setIsSpread(isSpread);
                serviceList.get(i).setCheck(isChecked);
            }
        }
    }

    /**
     * Empties the shared list in place, so a list obtained earlier from getServices is emptied
     * too.
     */
    public void clear() {
        if (serviceList != null) {
            serviceList.clear();
        }
    }


    /**
     * Each row is drawn by the mode in isSpread. A value other than 0, 1 or 3 matches no case, so
     * a recycled holder keeps the panels and listeners of the last row it showed.
     */
    @Override
    public void onBindViewHolder(OrderHeadViewHolder holder, final int position) {
        // Only the first row shows the top divider, and the check at the end shows the bottom
        // divider only on the last row; a single-row list shows both.
        if (position == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }
        // These finals are captured by the click lambdas, so a click acts on the state at bind
        // time until the row is rebound. onSelectClick and onCancelClick are the handlers that
        // reread the list at the captured position.
        final String orderType = serviceList.get(position).getOrderType();
        final String productID = serviceList.get(position).getProductID();
        final String variantID = serviceList.get(position).getVariantID();
        final String optionalFieldName = serviceList.get(position).getOptionalFieldName();
        final String price = serviceList.get(position).getPrice();
        final String marketingPrice = serviceList.get(position).getMarketingPrice();
        final String count = serviceList.get(position).getCount();
        final boolean isCheck = serviceList.get(position).isCheck();
        final int isSpread = serviceList.get(position).getIsSpread();
        String imgUrl = serviceList.get(position).getImgUrl();

//               0---单击可选   1--可展开可单选  3--不支持
        switch (isSpread) {
            // Mode 0 shows the right panel with an unchecked icon and a grey title, to be tapped
            // once to add the service.
            case 0:
                holder.leftLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.leftCardView.setVisibility(View.GONE);
                holder.rightCardView.setVisibility(View.VISIBLE);
                holder.rightCheckIcon.setBackground(context.getResources().getDrawable(R.drawable.not_check_head_icon));
                holder.giftTipIcon.setVisibility(View.GONE);
                holder.rightTitle.setText(optionalFieldName);
                holder.rightTitle.setTextColor(Color.parseColor("#999999"));
                double totalRightPrice;
                String Right_Price = CarTextUtils.formatParsedDecimal(price);
                // Valve rows show the unit price with a per-piece suffix and no nested amount; all
                // other types show a total.
                if (orderType.contains("铝合金气门嘴")) {
                    totalRightPrice = CarTextUtils.parseDoubleSafe(Right_Price);
                    holder.rightPrice.setText("¥" + Right_Price + " /个");
                } else {
                    double taiyajiagha = 0;
                    // For tire-pressure rows the nested service adds its price times its count.
                    // For example, an item price of 199 with a nested service at 30 and a count of
                    // 4 gives 120 + 199 = 319. A nested price that does not parse counts as 0.
                    if (orderType.contains("胎压监测")) {
                        //计算同时展开的时候，下方展开项的价格
                        if (serviceList.get(position).getService() != null) {
                            double taiyaljPrice = parsePrice(serviceList.get(position).getService().getPrice());
                            int taiyaCount = serviceList.get(position).getService().getCount();
                            taiyajiagha = taiyaljPrice * taiyaCount;
                        }
                    }
                    totalRightPrice = taiyajiagha + CarTextUtils.parseDoubleSafe(Right_Price);
                    holder.rightPrice.setText("¥" + CarTextUtils.formatOptionalDecimals(totalRightPrice) + "");
                }

                // The marketing price is shown struck through only when it parses above zero; null
                // or non-numeric values parse to 0 and hide it along with the standard label.
                if (parsePrice(marketingPrice) > 0) {
                    holder.rightMarketingPrice.setText(CarTextUtils.formatParsedDecimal(marketingPrice));
                    holder.rightMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.rightMarketingPrice.setVisibility(View.VISIBLE);
                    holder.rightPriceStandard.setVisibility(View.VISIBLE);
                } else {
                    holder.rightMarketingPrice.setVisibility(View.GONE);
                    holder.rightPriceStandard.setVisibility(View.GONE);
                }
                // The marketing price is also hidden when it equals the computed total, so a row
                // totalling 319 with a marketing price of 319 shows only one figure.
                if (totalRightPrice == parsePrice(marketingPrice)) {
                    holder.rightMarketingPrice.setVisibility(View.GONE);
                    holder.rightPriceStandard.setVisibility(View.GONE);
                }
                holder.rightImage.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);

                if (CarTextUtils.isIntegerString(CarTextUtils.formatOptionalDecimals(totalRightPrice))) {
                    holder.rightPrice.setVisibility(View.GONE);
                } else {
                    holder.rightPrice.setVisibility(View.VISIBLE);
                }

                // The fallback icon comes from the first order-type substring that matches,
                // checked in this order. With no match the image is hidden and resId stays 0.
                int resId = 0;
                if (orderType.contains("四轮定位")) {
                    resId = R.drawable.order_silun;
                } else if (orderType.contains("胎压监测")) {
                    resId = R.drawable.order_taiya;
                } else if (orderType.contains("铝合金气门嘴")) {
                    resId = R.drawable.order_qimen;
                } else if (orderType.contains("全年道路救援")) {
                    resId = R.drawable.order_baoxian;
                } else if (orderType.contains("小保养套餐")) {
                    resId = R.drawable.xby_group_on;
                } else if (orderType.contains("轮毂清洁养护")) {
                    resId = R.drawable.order_clean_maintence_on;
                } else {
                    holder.rightImage.setVisibility(View.GONE);
                }

                // A non-empty image URL takes priority over the bundled icon, and pic_fail is
                // shown if loading fails.
                if (!CarTextUtils.isEmpty(imgUrl)) {
                    GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail, imgUrl, holder.rightImage);
                } else {
                    holder.rightImage.setImageResource(resId);
                }
                holder.rightPrice.setVisibility(View.VISIBLE);
                // onSelectClick only acts while the item is unchecked and still in mode 0.
                holder.rightLayout.setOnClickListener(view -> onSelectClick(position, isSpread, orderType, price, isCheck, productID, count, view));
                break;
            // Mode 1 shows the left panel as a toggle. Its check icon, title colour and icon
            // variant follow the item's check flag.
            case 1:
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.leftCardView.setVisibility(View.VISIBLE);
                holder.rightCardView.setVisibility(View.GONE);
                holder.giftTipIcon.setVisibility(View.GONE);
                //是否选中
                holder.leftCheckIcon.setBackground(context.getResources().getDrawable(serviceList.get(position).isCheck() ? R.drawable.select_check_head_icon : R.drawable.not_check_head_icon));
                holder.leftTitle.setText(optionalFieldName + "");
                double TotalLeftPrice;
                String Left_Price = CarTextUtils.formatParsedDecimal(serviceList.get(position).getPrice());
                if (orderType.contains("铝合金气门嘴")) {
                    TotalLeftPrice = CarTextUtils.parseDoubleSafe(Left_Price);
                    holder.leftPrice.setText(Left_Price + " /个");
                } else {

                    double taiyajiagha = 0;
                    if (orderType.contains("胎压监测")) {
                        //计算同时展开的时候，下方展开项的价格
                        if (serviceList.get(position).getService() != null) {
                            double taiyaljPrice = parsePrice(serviceList.get(position).getService().getPrice());
                            int taiyaCount = serviceList.get(position).getService().getCount();
                            taiyajiagha = taiyaljPrice * taiyaCount;
                        }
                    }
                    // The gift tip appears for wheel-alignment and tire-pressure rows when
                    // isSupoort is true and the base price parses to zero. For example, a base of
                    // "0" with isSupoort true shows it even when a nested service raises the total
                    // above zero.
                    if (orderType.contains("四轮定位") || orderType.contains("胎压监测")) {
                        if (serviceList.get(position).isSupoort() && CarTextUtils.parseDoubleSafe(Left_Price) == 0) {
                            holder.giftTipIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.giftTipIcon.setVisibility(View.GONE);
                        }
                    }
                    TotalLeftPrice = taiyajiagha + parsePrice(Left_Price);
                    // The text is built from the double's string form, so a total of 319 enters
                    // formatParsedDecimal as "319.0". Modes 0 and 3 use formatOptionalDecimals
                    // instead.
                    holder.leftPrice.setText(CarTextUtils.formatParsedDecimal("" + TotalLeftPrice));
                }
                if (parsePrice(marketingPrice) > 0) {
                    holder.leftMarketingPrice.setText(CarTextUtils.formatParsedDecimal(marketingPrice));
                    holder.leftMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.leftMarketingPrice.setVisibility(View.VISIBLE);
                    holder.leftPriceStandard.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMarketingPrice.setVisibility(View.GONE);
                    holder.leftPriceStandard.setVisibility(View.GONE);
                }
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.leftImage.setVisibility(View.VISIBLE);
                // Inside this branch isSpread is always 1, so orderChecked equals the item's check
                // flag; it selects the darker title and the checked icon variants below. The
                // left-panel listener passes it to onCheckedClick in the parameter named isCheck
                // and passes the captured isCheck as orderChecked. This crossover changes nothing
                // here because both hold the same value.
                boolean orderChecked = serviceList.get(position).isCheck && isSpread == 1;
                holder.leftTitle.setTextColor(Color.parseColor(orderChecked ? "#333333" : "#999999"));
                holder.leftPrice.setTextColor(Color.parseColor("#df3348"));

                // As in mode 0, a total equal to the marketing price hides the struck-through
                // figure.
                if (TotalLeftPrice == parsePrice(marketingPrice)) {
                    holder.leftMarketingPrice.setVisibility(View.GONE);
                    holder.leftPriceStandard.setVisibility(View.GONE);
                }
                holder.leftPrice.setVisibility(View.VISIBLE);
                int resId1 = 0;
                if (orderType.contains("四轮定位")) {
                    resId1 = orderChecked ? R.drawable.order_silun1 : R.drawable.order_silun;
                } else if (orderType.contains("胎压监测")) {
                    resId1 = orderChecked ? R.drawable.order_taiya1 : R.drawable.order_taiya;
                } else if (orderType.equals("铝合金气门嘴")) {
                    resId1 = orderChecked ? R.drawable.order_qimen1 : R.drawable.order_qimen;
                } else if (orderType.equals("全年道路救援")) {
                    resId1 = orderChecked ? R.drawable.order_baoxian1 : R.drawable.order_baoxian;
                } else if (orderType.contains("小保养套餐")) {
                    resId1 = orderChecked ? R.drawable.xby_group_off : R.drawable.xby_group_on;
                } else if (orderType.contains("轮毂清洁养护")) {
                    resId1 = orderChecked ? R.drawable.order_clean_maintence_off : R.drawable.order_clean_maintence_on;
                } else {
                    holder.leftImage.setVisibility(View.GONE);
                }
                if (!CarTextUtils.isEmpty(imgUrl)) {
                    GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail, imgUrl, holder.leftImage);
                } else {
                    holder.leftImage.setImageResource(resId1);
                }
                //左侧面板+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
                holder.leftLayout.setOnClickListener(view -> onCheckedClick(isSpread, orderType, price, orderChecked, isCheck, productID, count, position, view));

                //详情入口+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
                holder.leftDetailLayout.setOnClickListener(view -> onDetailClick(isSpread, orderType, orderChecked, price, productID, variantID, view));
                break;

            // Mode 3 marks a service the store does not support. The row is greyed and unchecked,
            // and its price is computed but then hidden.
            case 3:
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.leftCardView.setVisibility(View.VISIBLE);
                holder.rightCardView.setVisibility(View.GONE);
                holder.giftTipIcon.setVisibility(View.GONE);
                holder.leftCheckIcon.setBackground(context.getResources().getDrawable(R.drawable.not_check_head_icon));
                holder.leftTitle.setText(optionalFieldName);
                holder.leftTitle.setTextColor(Color.parseColor("#999999"));
                double TotalLeftPrice3;
                String Left_Price3 = CarTextUtils.formatParsedDecimal(serviceList.get(position).getPrice());
                if (orderType.contains("铝合金气门嘴")) {
                    TotalLeftPrice3 = CarTextUtils.parseDoubleSafe(Left_Price3);
                    holder.leftPrice.setText("¥" + Left_Price3 + " /个");
                } else {
                    double taiyajiagha = 0;
                    if (orderType.contains("胎压监测")) {
                        //计算同时展开的时候，下方展开项的价格
                        if (serviceList.get(position).getService()!=null){
                            double taiyaljPrice = parsePrice(serviceList.get(position).getService().getPrice());
                            int taiyaCount = serviceList.get(position).getService().getCount();
                            taiyajiagha = taiyaljPrice * taiyaCount;
                        }
                    }
                    if (orderType.contains("四轮定位") || orderType.contains("胎压监测")) {
                        // The gift tip follows the same rule as mode 1: alignment or tire-pressure
                        // type, isSupoort true, and a base price that parses to zero.
                        if (serviceList.get(position).isSupoort() && CarTextUtils.parseDoubleSafe(Left_Price3) == 0) {
                            holder.giftTipIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.giftTipIcon.setVisibility(View.GONE);
                        }
                    }
                    TotalLeftPrice3= taiyajiagha + parsePrice(Left_Price3);
                    holder.leftPrice.setText("" + CarTextUtils.formatOptionalDecimals(TotalLeftPrice3));
                }
                if (parsePrice((marketingPrice)) > 0) {
                    holder.leftMarketingPrice.setText("¥" + CarTextUtils.formatParsedDecimal(marketingPrice));
                    holder.leftMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.leftMarketingPrice.setVisibility(View.VISIBLE);
                    holder.leftPriceStandard.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMarketingPrice.setVisibility(View.GONE);
                    holder.leftPriceStandard.setVisibility(View.GONE);
                }
                // A total equal to the marketing price hides the struck-through figure, as in the
                // other modes.
                if (TotalLeftPrice3 == parsePrice(marketingPrice)) {
                    holder.leftMarketingPrice.setVisibility(View.GONE);
                    holder.leftPriceStandard.setVisibility(View.GONE);
                }
                // The left price is hidden in this mode whatever the calculation above produced,
                // while the marketing price can still show.
                holder.leftPrice.setVisibility(View.GONE);
                int resId0 = 0;
                // Only wheel-alignment and tire-pressure rows get this not-supported prefix before
                // their title; other types keep the plain field name set earlier.
                String stirng = "当前门店不支持";
                if (orderType.contains("四轮定位")) {
                    resId0 = R.drawable.order_silun;
                    holder.leftTitle.setText(stirng + optionalFieldName);
                } else if (orderType.contains("胎压监测")) {
                    holder.leftTitle.setText(stirng + optionalFieldName);
                    resId0 = R.drawable.order_taiya;
                } else if (orderType.contains("铝合金气门嘴")) {
                    resId0 = R.drawable.order_qimen;
                } else if (orderType.contains("全年道路救援")) {
                    resId0 = R.drawable.order_baoxian;
                } else if (orderType.contains("小保养套餐")) {
                    resId0 = R.drawable.xby_group_on;
                } else if (orderType.contains("轮毂清洁养护")) {
                    resId0 = R.drawable.order_clean_maintence_on;
                } else {
                    holder.leftImage.setVisibility(View.GONE);
                }
                // For wheel-cleaning rows the image is written into leftImage, the panel shown in
                // this branch.
                if (orderType.contains("轮毂清洁养护")) {
                    if (!CarTextUtils.isEmpty(imgUrl)) {
                        GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail, imgUrl, holder.leftImage);
                    } else {
                        holder.leftImage.setImageResource(resId0);
                    }
                } else {
                    if (!CarTextUtils.isEmpty(imgUrl)) {
                        GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail, imgUrl, holder.leftImage);
                    } else {
                        holder.leftImage.setImageResource(resId0);
                    }
                }
                // Tapping the row sends a cancel through onCancelClick. The detail entry passes
                // isSpread 3, which onDetailClick ignores apart from click tracking.
                holder.leftLayout.setOnClickListener((view) -> onCancelClick(orderType, position, view));
                holder.leftDetailLayout.setOnClickListener(view -> onDetailClick(isSpread, orderType, false, price, productID, variantID, view));
                break;
        }
        if (position == serviceList.size() - 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }

    }

    /**
     * The null check is defensive; the list is created at construction and only cleared, never
     * replaced.
     */
    @Override
    public int getItemCount() {
        return (null != serviceList) ? serviceList.size() : 0;
    }

    /**
     * A single view type is used, so every row has the same layout and onBindViewHolder switches
     * panels instead of layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Holds the views of one inflated row. Each row carries both a left and a right panel set, and
     * onBindViewHolder shows one of them according to the mode.
     */
    class OrderHeadViewHolder extends RecyclerView.ViewHolder {
        //分割线
        public   View   bottomDivider;
        public   View   topDivider;
        //左侧未点击展开
        public   RelativeLayout    leftLayout;
        public   RelativeLayout    leftDetailLayout;
        public   ImageView         giftTipIcon;    //增加服务提示
        public   ImageView         leftCheckIcon;    //选择标识
        public   ImageView         leftImage;     //图标
        public   TextView          leftTitle;             //标题
        public   TextView          leftPrice;            //价格
        public   TextView          leftMarketingPrice;
        public   TextView          leftPriceStandard;
        //右侧展开
        public   RelativeLayout    rightLayout;
        public   ImageView         rightCheckIcon;
        public   ImageView         rightImage;
        public   TextView          rightTitle;
        public   TextView          rightPrice;
        public   TextView          rightMarketingPrice;
        public   TextView          rightPriceStandard;
        //是否展开标识
        public   CardView          leftCardView;
        public   CardView           rightCardView;

        /**
         * Each view is looked up once by id when the holder is created; the bottom and top
         * dividers come from Layout_kon and Layout_top_kon.
         */
        public OrderHeadViewHolder(View view) {
            super(view);
            leftLayout = view.findViewById(R.id.OrderHeadLeft);
            leftCheckIcon = view.findViewById(R.id.Order_Spread_Off_Left);
            leftImage = view.findViewById(R.id.Order_Head_Img_Left);
            leftTitle = view.findViewById(R.id.Order_Left_Title_Top);
            leftPrice = view.findViewById(R.id.Order_Left_Price_Top);
            leftMarketingPrice = view.findViewById(R.id.Order_Left_Price_marketing);
            leftPriceStandard = view.findViewById(R.id.confirm_Left_product_prices_standard);
            leftDetailLayout = view.findViewById(R.id.Order_Left_action_H5);
            giftTipIcon = view.findViewById(R.id.Order_Spread_Off_zeng_Right);
            rightLayout = view.findViewById(R.id.OrderHeadRight);
            rightCheckIcon = view.findViewById(R.id.Order_Spread_Off_Right);
            rightImage = view.findViewById(R.id.Order_Head_Img_Right);
            rightTitle = view.findViewById(R.id.Order_Right_Title_Top);
            rightPrice = view.findViewById(R.id.Order_Right_Price_Top);
            rightMarketingPrice = view.findViewById(R.id.Order_Right_Price_marketing);
            rightPriceStandard = view.findViewById(R.id.Order_Right_Price_standard);
            leftCardView = view.findViewById(R.id.Order_Spread_Off_left_cardView);
            rightCardView = view.findViewById(R.id.Order_Spread_Off_Right_cardView);
            bottomDivider=view.findViewById(R.id.Layout_kon);
            topDivider=view.findViewById(R.id.Layout_top_kon);
        }
    }


    /**
     * 商品价格转化
     */
    public Double parsePrice(String five) {
        // Parses a price string. Null, empty or non-numeric input prints the stack trace and
        // yields 0, so "12.5" gives 12.5 and "abc" gives 0.0. The result is a boxed Double that
        // the comparisons in onBindViewHolder unbox.
        try {
            return Double.parseDouble(five);
        } catch (Exception e) {
            e.printStackTrace();
            return 0d;
        }
    }

    /**
     * Returns the live list, not a copy, so anything changed through it is what the next bind
     * reads.
     */
    public List<TrieServiceDataList> getServices() {
        return serviceList;
    }

    /**
     * 选中服务类型
     */
    public boolean hasCheckedType(String orderType) {
        // Matches the order type exactly, not by substring, and returns true at the first checked
        // item of that type. An empty list returns false.
        for (int j = 0; j < serviceList.size(); j++) {
            if (orderType.equals(serviceList.get(j).getOrderType()) && serviceList.get(j).isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据服务类型，获取商品id
     */
    public String getCheckedProductId(String orderType) {
        // Returns the product id of the first checked item of the exact type, or an empty string
        // when none is checked.
        for (int j = 0; j < serviceList.size(); j++) {
            if (orderType.equals(serviceList.get(j).getOrderType()) && serviceList.get(j).isCheck()) {
                return serviceList.get(j).getProductID();
            }
        }
        return "";
    }

    /**
     * 服务选择
     */
    public void selectService(String orderType, String price, boolean currentChecked, boolean orderChecked, String productID, String count, int position) {
        //胎压监测和铝合金气门嘴不能同时下单
        if (orderType.contains("铝合金气门嘴") && hasCheckedType("胎压监测")) {
            // A valve pick is refused while a tire-pressure item is checked: the message is shown,
            // and nothing is changed, tracked or reported. The listener must be non-null for the
            // calls below; the click handlers check this before calling.
            NotifyMsgHelper.showMessage((Activity) context, "胎压监测已包含铝合金气门嘴，请勿重复购买");
            return;
        } else if (orderType.contains("胎压监测") && hasCheckedType("铝合金气门嘴")) {
            // The reverse pick goes through. The checked valve item is unchecked in the list with
            // isSpread set to 1, the listener is told, and selection continues for the
            // tire-pressure item.
            updateSpread(getCheckedProductId("铝合金气门嘴"), "铝合金气门嘴", 1, false);
            listener.onOptionCheckChanged("铝合金气门嘴", false);
            NotifyMsgHelper.showMessage((Activity) context, "胎压监测包含铝合金气门嘴，已为您取消其他气门嘴！");

        }

        // Tracking happens before the toggle and reports the state passed in as currentChecked.
        listener.onTrackEvent("order_maintenancePackage_click", price, "选择", currentChecked ? "已选中" : "未选中");

        //point 可选择判断是否点击过
        if (orderChecked) {
            // orderChecked means the item is selected now, so true deselects and false selects.
            // Either way isSpread becomes 1, which moves a mode-0 row to the left-panel toggle on
            // its next bind, and onProductChosen receives the new state.
            updateSpread(productID, orderType, 1, false);
            listener.onProductChosen(orderType, productID,position,price,count, false);
        } else {
            updateSpread(productID, orderType, 1, true);
            listener.onProductChosen(orderType, productID,position,price,count, true);
        }
    }

    /**
     * 详情点击
     */
    @SensorsDataInstrumented
    private void onDetailClick(int isSpread,String orderType,boolean orderChecked,String price,String productID,String variantID,View view){
        // Only mode-1 rows open details. Tire-pressure and small-maintenance rows report the 去更换
        // action and all others 去详情, followed in order by the tracking event and onDetailOpen.
        if (listener != null && isSpread == 1) {
            if (orderType.contains("胎压监测") || orderType.contains("小保养套餐")) {
                listener.onServiceAction(orderType, orderChecked, "去更换");
            } else {
                listener.onServiceAction(orderType, orderChecked, "去详情");
            }
            listener.onTrackEvent("order_maintenancePackage_click",price, "详情", orderChecked ? "已选中" : "未选中");
            listener.onDetailOpen(productID, variantID, orderType, price);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 清除服务类型
     */
    @SensorsDataInstrumented
    private void onCancelClick(String orderType,int position,View view){
        // Reports a price change and a cancel action for the row's type but leaves the list
        // unchanged. The price is reread from serviceList at the bound position.
        if (listener != null) {
            listener.onPriceChanged(orderType, false, serviceList.get(position).getPrice());
            listener.onServiceAction(orderType, false, "取消选中");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 数据选择
     */
    @SensorsDataInstrumented
    private void onSelectClick(int position,int isSpread,String orderType,String price,boolean isCheck,String productID,String count,View view){
        // Reads the live check flag rather than the captured one, so a second tap after selecting
        // does nothing until the row is rebound in mode 1. Passing orderChecked as false makes
        // selectService always select.
        if (listener != null && !serviceList.get(position).isCheck && isSpread == 0) {
            selectService(orderType, price, isCheck, false, productID, count, position);
            listener.onServiceAction(orderType, true, "选中");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    /**
     * Toggles a mode-1 row: selectService flips it according to orderChecked. onServiceAction then
     * reports the value in the parameter named isCheck, so a checked row reports 取消选中 and an
     * unchecked one reports 选中.
     */
    @SensorsDataInstrumented
    private void onCheckedClick(int isSpread,String orderType,String price,boolean isCheck,boolean orderChecked,String productID,String count,int position,View view){
        if (listener != null && isSpread == 1) {
            selectService(orderType, price, isCheck, orderChecked, productID, count, position);
            listener.onServiceAction(orderType, isCheck, isCheck ? "取消选中" : "选中");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    //回调参数********************************************************************************************************
    public interface OrderHeadCallback {
        /**
         * 服务项选择
         */
        void onProductChosen(String orderType, String productId, int position, String price, String gaspmsCount, boolean check);

        /**
         * 选择或清除 服务项
         */
        void onOptionCheckChanged(String orderType, boolean released);

        /**
         * 打开详情
         */
        void onDetailOpen(String productId, String variantId, String orderType, String price);

        /**
         * 选中事件
         */
        void onTrackEvent(String event1, String price, String event2, String event3);

        /**
         * 增加额外的价格
         */
        void onPriceChanged(String orderType, boolean cancelAll, String price);

        /**
         * 服务类型改变
         */
        void onServiceAction(String orderType, boolean releaseStatus, String event);

    }
}
