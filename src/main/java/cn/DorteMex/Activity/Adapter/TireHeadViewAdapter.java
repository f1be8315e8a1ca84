/*
 * Binds a list of order add-on products (wheel alignment, tire pressure monitoring, valve stems,
 * roadside rescue, maintenance packages, wheel cleaning) to RecyclerView rows. Each row shows
 * either a right-hand or a left-hand card, chosen by the item's isSpread state (0, 1 or 3). Taps
 * change the check and isSpread flags on the shared mList items through setTrieServiceDataList.
 * They then report the change to the OnTireItemClickListener that the host supplies.
 * isCheckPressure keeps "胎压监测" and "铝合金气门嘴" from being selected together: it blocks one case or
 * deselects the other before the listener is told.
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
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ToastUtil;

import com.sollavel.wmzx.customcardview.library.CardView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单页 产品列表适配器
 */

public class TireHeadViewAdapter extends RecyclerView.Adapter<TireHeadViewAdapter.RclViewHolder> {

    /**
     * The backing list is created empty in the constructor and is never reassigned. Click handlers
     * and lookups read and change these same item objects, so the check and isSpread flags on them
     * hold the rows' selection state.
     */
    private List<TrieServiceDataList> mList;
    private Context mContext;
    private OnTireItemClickListener mItemClickListener;
    /**
     * The pattern gives at least one integer digit and exactly two fraction digits, for example 5
     * becomes "5.00".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Lenient price parser. Any exception, including the NullPointerException that
     * Double.parseDouble throws for null or the NumberFormatException for "abc", is reported
     * through DTReportAPI and yields 0.0. Callers can therefore compare the result with > 0 or ==
     * without handling errors.
     */
    public Double getDoubleString(String priceText) {
        double mPrice = 0.0;

        try {
            mPrice = Double.parseDouble(priceText);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        return mPrice;
    }

    /**
     * Callbacks to the host screen. Every click path in onBindViewHolder checks for a null
     * listener before it calls one, and isCheckPressure is reached only after that check.
     */
    public interface OnTireItemClickListener {
        //点击了某个按钮    type: 产品类型     productID :产品ID    OrderCount:产品数量 /  price : 原价  checked: 选中状态  true:代表 选中   false:代表没有选中
        void onRclViewOnItemItemClick(String type, String productID, int position, String price,
            String OrderCount, boolean checked);

        // 显示选中状态的文字
        void onRclViewShowTirePlaceService(String type, boolean checked, String stateText);

        //详情按钮 点击 type:产品类型 price:价格
        void onRclViewOnItemActionUl(String productid, String variantid, String type, String price);

        /**
         * 统计
         *
         * @param pid 事件名
         * @param price 价格
         * @param tirename 操作名称
         * @param checked 选中状态文字
         */
        void onRclViewOrderPV(String pid, String price, String tirename, String checked);

        /**
         * 取消选中某产品
         *
         * @param name 产品名称
         * @param checked 选中状态
         */
        void onRclViewCancelName(String name, boolean checked);

        /**
         * 增值服务的点击事件
         *
         * @param name 产品名称
         * @param checked 选中状态
         * @param price 价格
         */
        void onRclViewSupport(String name, boolean checked, String price);
    }

    /**
     * mList is set before the null check, so getItemCount and the lookups work even when mContext
     * is null. In that case both mContext and the listener stay null, and onCreateViewHolder and
     * image loading need a non-null context.
     */
    public TireHeadViewAdapter(Context mContext, OnTireItemClickListener mItemClickListener) {
        mList = new ArrayList<>(0);
        if (mContext == null) return;
        this.mContext = mContext;
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnTireItemClickListener listener) {
        // Replaces the listener used by every row; null turns off all click reactions except the
        // analytics tracking call.
        mItemClickListener = listener;
    }

    /**
     * 列表数据
     */
    public List<TrieServiceDataList> getHeadDataList() {

        // Returns the adapter's own list rather than a copy, so changes made through it show on
        // the next bind.
        return mList;
    }

    /**
     * 添加列表数据
     */
    public void setTrieServiceData(List<TrieServiceDataList> cycledata) {
        // Appends to the current items instead of replacing them; call setTrieServiceDataListClear
        // first to replace. A null argument is ignored, and the adapter is not notified here, so
        // callers refresh the view themselves.
        if (cycledata != null) {
            mList.addAll(cycledata);
        }
    }

    /**
     * 根据类型和产品ID 设置展开状态 和 选中状态
     */
    public void setTrieServiceDataList(String productID, String orderType, int isSpread,
        boolean ischeck) {

        // Updates every item whose order type and product ID both match, not only the first.
        // orderType must be non-null because equals is called on it, and each item compared needs
        // a non-null product ID once the type matches.
        for (int i = 0; i < mList.size(); i++) {
            String id = mList.get(i).getOrderType();
            if (orderType.equals(id) && mList.get(i).getProductID().equals(productID)) {
                mList.get(i).setIsSpread(isSpread);
                mList.get(i).setCheck(ischeck);
            }
        }
    }

    public void setTrieServiceDataListClear() {
        // Empties the list in place, so references from getHeadDataList see it empty too.
        if (mList != null) mList.clear();
    }

    /**
     * 列表总数量
     */
    @Override
    public int getItemCount() {

        // The null guard never triggers here, because mList is assigned in the constructor and
        // never set to null.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default single view type (0), so every row uses the one layout inflated in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * 解析数据 布局到界面上
     */
    @Override
    public void onBindViewHolder(final RclViewHolder holder, final int postion) {

        //第一个顶部空余
        if (postion == 0) {
            // Only position 0 shows the top spacer. Holders are reused, so the else branch must
            // hide it again when a recycled first-row holder is bound elsewhere.
            holder.mLayout_top_kon.setVisibility(View.VISIBLE);
        } else {
            holder.mLayout_top_kon.setVisibility(View.GONE);
        }

        // These values are read once per bind and captured by the click lambdas below, so a click
        // acts on the state the row had when it was last bound, unless a handler re-reads mList.
        final String OrderType = mList.get(postion).getOrderType();
        final String productID = mList.get(postion).getProductID();
        final String variantID = mList.get(postion).getVariantID();
        final String mTitle = mList.get(postion).getOptionalFieldName();
        final String mPrice = mList.get(postion).getPrice();
        final String mMarketingPrice = mList.get(postion).getMarketingPrice();
        final String mPrice_order_quantity = mList.get(postion).getCount();
        final boolean mCheck = mList.get(postion).isCheck();            //判断当前产品是否为选中状态
        final int isSpread = mList.get(postion).getIsSpread();
        final String url = mList.get(postion).getImgUrl();
        String ul = "";
        // State 0 shows only the right card, state 1 the selectable left card, and state 3 the
        // left card marked unavailable. Any other value skips the switch, so only the top and
        // bottom spacers are updated for that holder.
        switch (isSpread) {
            case 0:
                holder.mOrderHeadLeft.setVisibility(View.GONE);
                holder.mOrderHeadRight.setVisibility(View.VISIBLE);

                holder.mOrder_Spread_Off_left_cardView.setVisibility(View.GONE);
                holder.mOrder_Spread_Off_Right_cardView.setVisibility(View.VISIBLE);

                ul = "#999999";
                // In state 0 the right card always shows the unchecked badge and grey title,
                // whatever the item's check flag.
                holder.mOrder_Spread_Off_Right.setBackground(
                    mContext.getResources().getDrawable(R.drawable.not_check_head_icon));
                holder.mOrder_Spread_Off_zeng_Right.setVisibility(View.GONE);
                holder.mOrder_Right_Title_Top.setText(mTitle);
                holder.mOrder_Right_Title_Top.setTextColor(Color.parseColor(ul));

                double price;

                // The base price goes through TextUtil.formatPrice before it is parsed back to a
                // double, so the total is built from the formatted value rather than the raw
                // string.
                String prices = TextUtil.formatPrice(mPrice);
                // Valve-stem types show a per-piece price as "¥", price, " /个" and add nothing to
                // it.
                if (OrderType.contains("铝合金气门嘴")) {
                    price = TextUtil.toDouble(prices);
                    ThreeConcatTextUtil.concatThreeAndSet("¥", prices, " /个",
                        holder.mOrder_Right_Price_Top);
                } else {
                    double hu = 0.0;
                    // For tire pressure monitoring, the attached service cost is added to the
                    // base. For example, a base of 100 with a service price of 50 and a count of 2
                    // gives 100 + 50 × 2 = 200 before formatting.
                    if (OrderType.contains("胎压监测") && mList.get(postion).getService() != null) {
                        hu = getDoubleString(mList.get(postion).getService().getPrice())
                            * mList.get(postion).getService().getCount();
                    }
                    price = TextUtil.toDouble(prices) + hu;
                    StringBuilder mBuilder = new StringBuilder().append("¥");
                    String pricer = TextUtil.formatTwoDecimalsSafe(price);
                    mBuilder.append(pricer).append("");
                    holder.mOrder_Right_Price_Top.setText(mBuilder.toString());
                }

                // The struck-through marketing price and its label appear only when the marketing
                // price parses above 0. Unparsable or empty values give 0.0 from getDoubleString
                // and hide them.
                if (getDoubleString(mMarketingPrice) > 0) {
                    holder.Order_Right_Price_marketing.setText(
                        TextUtil.formatPrice(mMarketingPrice));
                    holder.Order_Right_Price_marketing.getPaint()
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.Order_Right_Price_marketing.setVisibility(View.VISIBLE);
                    holder.Order_Right_Price_standard.setVisibility(View.VISIBLE);
                } else {
                    holder.Order_Right_Price_marketing.setVisibility(View.GONE);
                    holder.Order_Right_Price_standard.setVisibility(View.GONE);
                }
                // The marketing price is hidden again when it equals the computed total, for
                // example 200 and 200. This check uses exact double equality on the value after
                // the service cost is added.
                if (price == getDoubleString(mMarketingPrice)) {
                    holder.Order_Right_Price_marketing.setVisibility(View.GONE);
                    holder.Order_Right_Price_standard.setVisibility(View.GONE);
                }
                //设置图片 文字

                holder.mOrder_Head_Img_Right.setVisibility(View.VISIBLE);
                holder.mOrderHeadRight.setVisibility(View.VISIBLE);
                // The price line is hidden when the two-decimal total counts as null or zero
                // according to StringUtils.isNullOrZero.
                if (StringUtils.isNullOrZero(TextUtil.formatTwoDecimalsSafe(price))) {
                    holder.mOrder_Right_Price_Top.setVisibility(View.GONE);
                } else {
                    holder.mOrder_Right_Price_Top.setVisibility(View.VISIBLE);
                }

                // The fallback icon depends on substring matches in the order type, checked in
                // this order. An unmatched type hides the image view and leaves ResID at 0.
                int ResID = 0;
                if (OrderType.contains("四轮定位")) {
                    ResID = R.drawable.order_silun;
                } else if (OrderType.contains("胎压监测")) {
                    ResID = R.drawable.order_taiya;
                } else if (OrderType.contains("铝合金气门嘴")) {
                    ResID = R.drawable.order_qimen;
                } else if (OrderType.contains("全年道路救援")) {
                    ResID = R.drawable.order_baoxian;
                } else if (OrderType.contains("小保养套餐")) {
                    ResID = R.drawable.xby_group_on;
                } else if (OrderType.contains("轮毂清洁养护")) {
                    ResID = R.drawable.order_clean_maintence_on;
                } else {
                    holder.mOrder_Head_Img_Right.setVisibility(View.GONE);
                }
                // A non-empty image URL takes priority over the local icon and loads with a
                // failure placeholder. The local ResID is used only when the URL is empty.
                if (!TextUtil.isEmpty(url)){
                    GlideImageLoader.withContext(mContext)
                        .loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.pic_fail, url,holder.mOrder_Head_Img_Right);
                }else{
                    holder.mOrder_Head_Img_Right.setImageResource(ResID);
                }
                // The check flag is re-read from mList at click time, so a row already selected by
                // another path ignores the tap. isCheckPressure is called with mCheckType false,
                // so it sets the item to checked with isSpread 1, which moves it to the left-card
                // state.
                holder.mOrderHeadRight.setOnClickListener(v -> {
                    if (mItemClickListener != null && !mList.get(postion).isCheck
                        && isSpread == 0) {
                        isCheckPressure(OrderType, mPrice, mCheck, false, productID,
                            mPrice_order_quantity, postion);
                        //点击右侧 选中时显示文字
                        mItemClickListener.onRclViewShowTirePlaceService(OrderType, true, "选中");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                break;

            // State 1 is the toggleable left card; its badge, title color and icon all follow the
            // item's current check flag.
            case 1:
                holder.mOrderHeadLeft.setVisibility(View.VISIBLE);
                holder.mOrderHeadRight.setVisibility(View.GONE);

                holder.mOrder_Spread_Off_left_cardView.setVisibility(View.VISIBLE);
                holder.mOrder_Spread_Off_Right_cardView.setVisibility(View.GONE);
                holder.mOrder_Spread_Off_zeng_Right.setVisibility(View.GONE);

                ul = "#999999";
                // The badge is chosen from the live check flag, selected or not selected.
                holder.mOrder_Spread_Off_Left.setBackground(
                    mContext.getResources().getDrawable(
                        mList.get(postion).isCheck() ? R.drawable.select_check_head_icon
                            : R.drawable.not_check_head_icon));
                ConcatTextUtil.concatAndSet(mTitle, "", holder.mOrder_Left_Title_Top);

                //设置图片 文字
                String pri = TextUtil.formatPrice(mList.get(postion).getPrice());
                // Computed like the state 0 total. Valve stems take the formatted base alone, and
                // tire pressure monitoring adds the service price × count.
                double price1;
                if (OrderType.contains("铝合金气门嘴")) {
                    price1 = TextUtil.toDouble(pri);
                    ConcatTextUtil.concatAndSet(pri, " /个", holder.mOrder_Left_Price_Top);
                } else {

                    double total = 0;
                    if (OrderType.contains("胎压监测") && mList.get(postion).getService() != null) {
                        total = getDoubleString(mList.get(postion).getService().getPrice())
                            * mList
                            .get(postion).getService().getCount();
                    }
                    // The extra right-side marker shows only for alignment or pressure-monitoring
                    // items flagged by isSupoort whose base price parses to exactly 0.0. For
                    // example, a price of "0" with isSupoort true shows it, and a price of "0.01"
                    // hides it.
                    if (OrderType.contains("四轮定位") || OrderType.contains("胎压监测")) {
                        if (mList.get(postion).isSupoort() && TextUtil.toDouble(pri) == 0.0) {
                            holder.mOrder_Spread_Off_zeng_Right.setVisibility(View.VISIBLE);
                        } else {
                            holder.mOrder_Spread_Off_zeng_Right.setVisibility(View.GONE);
                        }
                    }
                    // The total is shown through formatPrice without the "¥" prefix that state 0
                    // adds in code.
                    price1 = getDoubleString(pri) + total;
                    holder.mOrder_Left_Price_Top.setText(TextUtil.formatPrice("" + price1));
                }
                // The marketing price here is set without a "¥" prefix; it is shown and hidden by
                // the same >0 and equal-to-total rules as in state 0.
                if (getDoubleString(mMarketingPrice) > 0) {
                    holder.Order_Left_Price_marketing.setText(
                        TextUtil.formatPrice(mMarketingPrice));
                    holder.Order_Left_Price_marketing.getPaint()
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.Order_Left_Price_marketing.setVisibility(View.VISIBLE);
                    holder.Order_left_Price_standard.setVisibility(View.VISIBLE);
                } else {
                    holder.Order_Left_Price_marketing.setVisibility(View.GONE);
                    holder.Order_left_Price_standard.setVisibility(View.GONE);

                }

                holder.mOrderHeadLeft.setVisibility(View.VISIBLE);
                holder.mOrder_Head_Img_Left.setVisibility(View.VISIBLE);

                String concat = "#333333";
                // check_down is true only when the item is checked. Because this branch runs only
                // for isSpread 1, it matches the check flag at bind time. It picks the darker
                // title color and the "1"/"off" icon variants.
                boolean check_down = mList.get(postion).isCheck && isSpread == 1;

                holder.mOrder_Left_Title_Top.setTextColor(
                    Color.parseColor(check_down ? concat : ul));
                holder.mOrder_Left_Price_Top.setTextColor(Color.parseColor("#df3348"));
                // Hides the marketing price when it equals price1 exactly, as in state 0.
                if (price1 == getDoubleString(mMarketingPrice)) {
                    holder.Order_Left_Price_marketing.setVisibility(View.GONE);
                    holder.Order_left_Price_standard.setVisibility(View.GONE);

                }

                holder.mOrder_Left_Price_Top.setVisibility(View.VISIBLE);
                // The icon choice mirrors state 0, except that valve stem and roadside rescue
                // match only when the type equals the string exactly, while the other types still
                // use contains.
                int ResIDLeft = 0;
                if (OrderType.contains("四轮定位")) {
                    ResIDLeft = check_down ? R.drawable.order_silun1 : R.drawable.order_silun;
                } else if (OrderType.contains("胎压监测")) {
                    ResIDLeft = check_down ? R.drawable.order_taiya1 : R.drawable.order_taiya;
                } else if (OrderType.equals("铝合金气门嘴")) {
                    ResIDLeft = check_down ? R.drawable.order_qimen1 : R.drawable.order_qimen;
                } else if (OrderType.equals("全年道路救援")) {
                    ResIDLeft = check_down ? R.drawable.order_baoxian1 : R.drawable.order_baoxian;
                } else if (OrderType.contains("小保养套餐")) {
                    ResIDLeft = check_down ? R.drawable.xby_group_off : R.drawable.xby_group_on;
                } else if (OrderType.contains("轮毂清洁养护")) {
                    ResIDLeft = check_down ? R.drawable.order_clean_maintence_off
                        : R.drawable.order_clean_maintence_on;
                } else {
                    holder.mOrder_Head_Img_Left.setVisibility(View.GONE);
                }
                // The URL image takes priority over the state-dependent icon, so checked and
                // unchecked rows look the same when a URL is present.
                if (!TextUtil.isEmpty(url)){
                    GlideImageLoader.withContext(mContext)
                        .loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.pic_fail, url,holder.mOrder_Head_Img_Left);
                }else{
                    holder.mOrder_Head_Img_Left.setImageResource(ResIDLeft);
                }
                // mCheck is passed as mCheckType, so a checked row is deselected and an unchecked
                // one is selected. isSpread stays 1 either way. The text callback gets "取消选中" when
                // the row was checked and "选中" otherwise.
                holder.mOrderHeadLeft.setOnClickListener(v -> {
                    if (mItemClickListener != null && isSpread == 1) {
                        isCheckPressure(OrderType, mPrice, check_down, mCheck, productID,
                            mPrice_order_quantity,
                            postion);
                        mItemClickListener.onRclViewShowTirePlaceService(OrderType, check_down,
                            check_down ? "取消选中" : "选中");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                // The detail button reports its own text callback, then a PV event with the
                // selection text, and then onRclViewOnItemActionUl with the product and variant
                // IDs. All three run only for state 1 rows.
                holder.mOrder_Left_action_H5.setOnClickListener(v -> {
                    if (mItemClickListener != null && isSpread == 1) {
                        // Pressure-monitoring and maintenance-package rows get "去更换", and every
                        // other type gets "去详情".
                        if (OrderType.contains("胎压监测") || OrderType.contains("小保养套餐")) {
                            //点击左侧详情时显示字
                            mItemClickListener.onRclViewShowTirePlaceService(OrderType, check_down,
                                "去更换");
                        } else {
                            mItemClickListener.onRclViewShowTirePlaceService(OrderType, check_down,
                                "去详情");
                        }

                        //统计
                        mItemClickListener.onRclViewOrderPV("order_maintenancePackage_click",
                            mPrice, "详情", check_down ? "已选中" : "未选中");
                        // The raw price string is passed here, not the total that includes the
                        // service cost.
                        mItemClickListener.onRclViewOnItemActionUl(productID, variantID, OrderType,
                            mPrice);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;

            // State 3 reuses the left card with an unchecked badge and a grey title; the row
            // cannot be toggled.
            case 3:
                holder.mOrderHeadLeft.setVisibility(View.VISIBLE);
                holder.mOrderHeadRight.setVisibility(View.GONE);

                holder.mOrder_Spread_Off_left_cardView.setVisibility(View.VISIBLE);
                holder.mOrder_Spread_Off_Right_cardView.setVisibility(View.GONE);
                holder.mOrder_Spread_Off_zeng_Right.setVisibility(View.GONE);

                ul = "#999999";
                holder.mOrder_Spread_Off_Left.setBackground(
                    mContext.getResources().getDrawable(R.drawable.not_check_head_icon));

                holder.mOrder_Left_Title_Top.setText(mTitle);
                holder.mOrder_Left_Title_Top.setTextColor(Color.parseColor(ul));

                //设置图片 文字
                String price4 = TextUtil.formatPrice(mList.get(postion).getPrice());

                double price3;
                if (OrderType.contains("铝合金气门嘴")) {
                    price3 = TextUtil.toDouble(price4);
                    ThreeConcatTextUtil.concatThreeAndSet("¥", price4, " /个", holder.mOrder_Left_Price_Top);
                } else {
                    // The same service addition as the other states, written as one conditional
                    // expression: a base of 80 with a service of 30 × 1 gives 110.
                    double hu1 =
                        OrderType.contains("胎压监测") && mList.get(postion).getService() != null ?
                            getDoubleString(mList.get(postion).getService().getPrice())
                                * mList.get(postion).getService().getCount()
                            : 0.0;
                    if (OrderType.contains("四轮定位") || OrderType.contains("胎压监测")) {
                        if (mList.get(postion).isSupoort() && TextUtil.toDouble(price4) == 0.0) {
                            holder.mOrder_Spread_Off_zeng_Right.setVisibility(View.VISIBLE);
                        } else {
                            holder.mOrder_Spread_Off_zeng_Right.setVisibility(View.GONE);
                        }
                    }
                    price3 = getDoubleString(price4) + hu1;

                    holder.mOrder_Left_Price_Top.setText("" + TextUtil.formatTwoDecimalsSafe(price3));
                }
                // Unlike states 0 and 1, the marketing price here gets a "¥" prefix in code.
                if (getDoubleString(mMarketingPrice) > 0) {
                    holder.Order_Left_Price_marketing.setText(
                        "¥" + TextUtil.formatPrice(mMarketingPrice));
                    holder.Order_Left_Price_marketing.getPaint()
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.Order_Left_Price_marketing.setVisibility(View.VISIBLE);
                    holder.Order_left_Price_standard.setVisibility(View.VISIBLE);
                } else {
                    holder.Order_Left_Price_marketing.setVisibility(View.GONE);
                    holder.Order_left_Price_standard.setVisibility(View.GONE);

                }

                if (price3 == getDoubleString(mMarketingPrice)) {
                    holder.Order_Left_Price_marketing.setVisibility(View.GONE);
                    holder.Order_left_Price_standard.setVisibility(View.GONE);
                }

                // The main price is always hidden in state 3, after the price and marketing
                // branches above have run.
                holder.mOrder_Left_Price_Top.setVisibility(View.GONE);
                int ResID1 = 0;
                if (OrderType.contains("四轮定位")) {
                    ConcatTextUtil.concatAndSet("当前门店不支持", mTitle, holder.mOrder_Left_Title_Top);
                    ResID1 = R.drawable.order_silun;
                } else if (OrderType.contains("胎压监测")) {
                    ConcatTextUtil.concatAndSet("当前门店不支持", mTitle, holder.mOrder_Left_Title_Top);
                    ResID1 = R.drawable.order_taiya;
                } else if (OrderType.contains("铝合金气门嘴")) {
                    ResID1 = R.drawable.order_qimen;
                } else if (OrderType.contains("全年道路救援")) {
                    ResID1 = R.drawable.order_baoxian;
                } else if (OrderType.contains("小保养套餐")) {
                    ResID1 = R.drawable.xby_group_on;
                } else if (OrderType.contains("轮毂清洁养护")) {
                    ResID1 = R.drawable.order_clean_maintence_on;
                } else {
                    holder.mOrder_Head_Img_Left.setVisibility(View.GONE);
                }

                // Both branches load the image the same way: a non-empty URL goes to Glide with
                // the failure placeholder, and otherwise ResID1 is used.
                if (OrderType.contains("轮毂清洁养护")){
                    if (!TextUtil.isEmpty(url)){
                        GlideImageLoader.withContext(mContext)
                            .loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.pic_fail, url,holder.mOrder_Head_Img_Left);
                    }else{
                        holder.mOrder_Head_Img_Left.setImageResource(ResID1);
                    }
                }else{
                    if (!TextUtil.isEmpty(url)){
                        GlideImageLoader.withContext(mContext)
                            .loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.pic_fail, url,holder.mOrder_Head_Img_Left);
                    }else{
                        holder.mOrder_Head_Img_Left.setImageResource(ResID1);
                    }
                }
                // A tap reports the item as deselected through onRclViewSupport with its current
                // raw price, then sends "取消选中". It does not change mList itself.
                holder.mOrderHeadLeft.setOnClickListener(v -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onRclViewSupport(OrderType, false,
                            mList.get(postion).getPrice());
                        mItemClickListener.onRclViewShowTirePlaceService(OrderType, false,
                            "取消选中");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
        }
        //最后一个的底下空余
        if (postion == mList.size() - 1) {
            // Only the last row shows the bottom spacer, and recycled holders hide it again
            // elsewhere.
            holder.mLayout_kon.setVisibility(View.VISIBLE);
        } else {
            holder.mLayout_kon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the product ID of the first checked item whose order type equals the argument
     * exactly, or "" when none is checked.
     */
    public String getTriePidClick(String orderType) {
        for (int i = 0; i < mList.size(); i++) {
            if (orderType.equals(mList.get(i).getOrderType()) && mList.get(i).isCheck()) {
                return mList.get(i).getProductID();
            }
        }
        return "";
    }

    /**
     * True when any item with exactly this order type is checked. isCheckPressure relies on this
     * exact match for "胎压监测" and "铝合金气门嘴".
     */
    public boolean getTrieNameClick(String orderType) {
        for (int i = 0; i < mList.size(); i++) {
            if (orderType.equals(mList.get(i).getOrderType()) && mList.get(i).isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies a selection change and reports it. It first enforces the valve-stem and
     * pressure-monitoring exclusion, then sends the PV event, then sets the item's check flag with
     * isSpread 1 and calls onRclViewOnItemItemClick. mContext must be an Activity for the toast
     * casts to succeed.
     */
    public void isCheckPressure(String orderType, String mPrice, boolean check_down,
        boolean mCheckType,
        String productID, String ordercount, int postion) {
        // Any valve-stem call while a pressure-monitoring item is checked shows a toast and
        // returns early. Nothing is changed or reported in that case, including the PV event.
        if (orderType.contains("铝合金气门嘴") && getTrieNameClick("胎压监测")) {
            ToastUtil.showToast((Activity) mContext, "胎压监测已包含铝合金气门嘴，请勿重复购买");
            return;
        } else if (orderType.contains("胎压监测") && getTrieNameClick("铝合金气门嘴")) {
            // A pressure-monitoring call while a valve stem is checked first unchecks that
            // valve-stem item, keeping it at isSpread 1. It reports the cancel and shows a toast,
            // then goes on to the normal update below.
            setTrieServiceDataList(getTriePidClick("铝合金气门嘴"), "铝合金气门嘴", 1, false);
            mItemClickListener.onRclViewCancelName("铝合金气门嘴", false);
            ToastUtil.showToast((Activity) mContext, "胎压监测包含铝合金气门嘴，已为您取消其他气门嘴！");
        }
        // The PV text comes from check_down, which is the state before the change: "已选中" means the
        // row was selected when tapped.
        mItemClickListener.onRclViewOrderPV("order_maintenancePackage_click", mPrice,
            "选择", check_down ? "已选中" : "未选中");
        // mCheckType true means the row is currently selected, so it is deselected. Otherwise it
        // is selected. Both branches leave isSpread at 1 and pass the new state to the listener.
        if (mCheckType) {
            setTrieServiceDataList(productID, orderType, 1, false);
            mItemClickListener.onRclViewOnItemItemClick(orderType, productID, postion, mPrice,
                ordercount, false);
        } else {
            setTrieServiceDataList(productID, orderType, 1, true);
            mItemClickListener.onRclViewOnItemItemClick(orderType, productID, postion, mPrice,
                ordercount, true);
        }
    }

    /**
     * 初始化控件资源 item
     */
    @Override
    public RclViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent with attachToRoot false, so the RecyclerView
        // adds it later. Its root must be a ViewGroup for the cast to succeed, and mContext must
        // be non-null.
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext)
            .inflate(R.layout.activity_order_headrecycler_view_item, parent, false);
        return new RclViewHolder(view);
    }

    /**
     * Holds both the left and right halves of one row. onBindViewHolder shows one half and hides
     * the other for each isSpread state.
     */
    public class RclViewHolder extends RecyclerView.ViewHolder {

        //首先加载左边
        public RelativeLayout mOrderHeadLeft;
        public ImageView mOrder_Spread_Off_Left;
        public ImageView mOrder_Head_Img_Left;
        public TextView mOrder_Left_Title_Top;
        public TextView mOrder_Left_Price_Top;
        public TextView Order_Left_Price_marketing;
        public TextView Order_left_Price_standard;
        public RelativeLayout mOrder_Left_action_H5;
        public CardView mOrder_Spread_Off_left_cardView;

        //加载右边
        public ImageView mOrder_Spread_Off_zeng_Right;
        public RelativeLayout mOrderHeadRight;
        public ImageView mOrder_Spread_Off_Right;
        public ImageView mOrder_Head_Img_Right;
        public TextView mOrder_Right_Title_Top;
        public TextView mOrder_Right_Price_Top;
        public TextView Order_Right_Price_marketing;
        public TextView Order_Right_Price_standard;

        public CardView mOrder_Spread_Off_Right_cardView;

        public View mLayout_kon;
        public View mLayout_top_kon;

        public RclViewHolder(View view) {
            super(view);
            mOrderHeadLeft = (RelativeLayout) view.findViewById(R.id.OrderHeadLeft);
            mOrder_Spread_Off_Left = (ImageView) view.findViewById(R.id.Order_Spread_Off_Left);
            mOrder_Head_Img_Left = (ImageView) view.findViewById(R.id.Order_Head_Img_Left);
            mOrder_Left_Title_Top = (TextView) view.findViewById(R.id.Order_Left_Title_Top);
            mOrder_Left_Price_Top = (TextView) view.findViewById(R.id.Order_Left_Price_Top);
            Order_Left_Price_marketing = (TextView) view
                .findViewById(R.id.Order_Left_Price_marketing);
            // This field is bound to the view with ID confirm_Left_product_prices_standard, which
            // does not follow the Order_ naming of its neighbours.
            Order_left_Price_standard = (TextView) view
                .findViewById(R.id.confirm_Left_product_prices_standard);
            mOrder_Left_action_H5 = (RelativeLayout) view
                .findViewById(R.id.Order_Left_action_H5);
            mOrder_Spread_Off_zeng_Right = (ImageView) view
                .findViewById(R.id.Order_Spread_Off_zeng_Right);

            mOrderHeadRight = (RelativeLayout) view.findViewById(R.id.OrderHeadRight);
            mOrder_Spread_Off_Right = (ImageView) view.findViewById(R.id.Order_Spread_Off_Right);
            mOrder_Head_Img_Right = (ImageView) view.findViewById(R.id.Order_Head_Img_Right);
            mOrder_Right_Title_Top = (TextView) view.findViewById(R.id.Order_Right_Title_Top);
            mOrder_Right_Price_Top = (TextView) view.findViewById(R.id.Order_Right_Price_Top);
            Order_Right_Price_marketing = (TextView) view
                .findViewById(R.id.Order_Right_Price_marketing);
            Order_Right_Price_standard = (TextView) view
                .findViewById(R.id.Order_Right_Price_standard);

            mOrder_Spread_Off_left_cardView = (CardView) view
                .findViewById(R.id.Order_Spread_Off_left_cardView);
            mOrder_Spread_Off_Right_cardView = (CardView) view
                .findViewById(R.id.Order_Spread_Off_Right_cardView);

            // These spacers pad the first and last rows and are toggled by position in
            // onBindViewHolder.
            mLayout_kon = view.findViewById(R.id.Layout_kon);
            mLayout_top_kon = view.findViewById(R.id.Layout_top_kon);
        }
    }

}
