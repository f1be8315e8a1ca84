/*
 * Renders a list of service and tire options as RecyclerView rows, and keeps each option's
 * selection and quantity inside the TrieServiceDataList objects it holds. Every row inflates the
 * same layout, and onBindViewHolder picks which of three cards to show from the item's isSpread
 * value: 0 uses the right card, 1 and 4 use the left card, and 3 uses the tire card with a
 * quantity stepper. Each bind creates click listeners that capture the row's position and values,
 * update check flags in dataList and forward the event to the host through
 * RclViewOnItemClickListener. Quantity clicks only report the proposed number, which appears on
 * screen after updateCount stores it and refreshes; the other mutators leave refreshing to the
 * caller.
 */
package cn.DorteMex.Activity.Adapter;

import app.shared.util.helper.ApiHelper;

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
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.sollavel.wmzx.customcardview.library.CardView;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceHeadViewAdapter extends RecyclerView.Adapter<MaintenanceHeadViewAdapter.RclViewHolder> {
    /**
     * Backing list that holds each row's check flag, spread type and count. It starts empty, and
     * getData hands out this same list, so outside changes to it show up at the next bind.
     */
    private List<TrieServiceDataList> dataList = new ArrayList<>(0);
    /**
     * Used to inflate rows, load images and show messages; it stays null when the constructor
     * received a null context.
     */
    private Context context;

    /**
     * Replaces the host callback. This is needed when the constructor was given a null context,
     * because the listener passed there is then dropped.
     */
    public void setItemClickListener(RclViewOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives every row event. The click listeners check it for null, but setSpreadChecked,
     * replaceTire and toggleSelection call it directly, so it must be set before those run.
     */
    private RclViewOnItemClickListener itemClickListener;

    /**
     * 唯一的构造函数
     */
    public MaintenanceHeadViewAdapter(Context context, RclViewOnItemClickListener itemClickListener) {
        // Both fields are assigned only for a non-null context; with null, neither is stored and
        // onCreateViewHolder has no context to inflate with.
        if (context != null) {
            this.context = context;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Appends after the existing items and ignores null. It does not notify the RecyclerView, so
     * the caller must refresh the view.
     */
    public void addData(List<TrieServiceDataList> results) {
        if (results != null) {
            dataList.addAll(results);
        }
    }

    /**
     * Sets the spread type and check flag on every item whose order type and product id both
     * match; a null productid matches nothing, and orderType must be non-null. Because isSpread is
     * overwritten, callers can switch an item's card: RightContainerNoDataListener passes 1, so a
     * tapped type-0 item is drawn in the left card on the next bind.
     */
    public void updateCheckState(String productid, String orderType, int isSpread, boolean ischeck) {
        for (int i = 0; i < dataList.size(); i++) {
            if (orderType.equals(dataList.get(i).getOrderType()) && dataList.get(i).getProductID() != null && dataList.get(i).getProductID().equals(productid)) {
                dataList.get(i).setIsSpread(isSpread);
                dataList.get(i).setCheck(ischeck);
            }
        }
    }

    /**
     * Reports the check flag of the first item with this order type only, even if a later item of
     * the same type is checked. Returns false when nothing matches.
     */
    public boolean isChecked(String orderType) {
        for (int i = 0; i < dataList.size(); i++) {
            String order = dataList.get(i).getOrderType();
            if (orderType.equals(order)) {
                return dataList.get(i).isCheck();
            }
        }
        return false;
    }

    /**
     * Unlike isChecked, skips unchecked items and returns the product id of the first checked one
     * of the type, or an empty string when there is none.
     */
    public String getCheckedProductId(String orderType) {
        for (int i = 0; i < dataList.size(); i++) {
            String order = dataList.get(i).getOrderType();
            if (orderType.equals(order) && dataList.get(i).isCheck()) {
                return dataList.get(i).getProductID();
            }
        }
        return "";
    }

    /**
     * Touches only the first item whose isSpread equals the argument, matching on spread type
     * alone and not on orderType; setting isSpread to the value it already has changes nothing.
     * The group callback fires with orderType even when no item matched.
     */
    public void setSpreadChecked(int isSpread, String orderType, boolean ischeck) {
        for (int i = 0; i < dataList.size(); i++) {
            if (isSpread == dataList.get(i).getIsSpread()) {
                dataList.get(i).setIsSpread(isSpread);
                dataList.get(i).setCheck(ischeck);
                break;
            }
        }
        itemClickListener.onGroupChecked(orderType, ischeck);
    }

    /**
     * 各项都改为未选中
     */
    public void resetCheck() {
        // Clears every check flag but keeps spread types and counts; no refresh is triggered.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setCheck(false);
        }
    }

    /**
     * 头部项（出发前到店检查，isSpread 为 4）是否选中
     */
    public boolean isHeadCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIsSpread() == 4) {
                return dataList.get(i).isCheck();
            }
        }
        return false;
    }

    /**
     * Changes only the first isSpread-4 item, the same one isHeadCheck reads, and triggers neither
     * a refresh nor a callback.
     */
    public void setHeadCheck(boolean ischeck) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIsSpread() == 4) {
                dataList.get(i).setCheck(ischeck);
                break;
            }
        }
    }

    /**
     * 头部项的类型（orderType），没有头部项时为空串
     */
    public String getCheckedType() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIsSpread() == 4) {
                return dataList.get(i).getOrderType();
            }
        }
        return "";
    }

    /**
     * 设置该可选项的选中状态，不回调页面
     */
    public void setCheckState(int isSpread, String orderType, boolean ischeck) {
        // Unlike setHeadCheck, keeps going and sets every item that matches both spread type and
        // order type.
        for (int i = 0; i < dataList.size(); i++) {
            if (isSpread == dataList.get(i).getIsSpread() && orderType.equals(dataList.get(i).getOrderType())) {
                dataList.get(i).setCheck(ischeck);
            }
        }
    }

    /**
     * Overwrites the first isSpread-3 row in place with the new tire's name, remark, product id,
     * price, count, image and marketing price. It uses the orderType argument as the row's order
     * type, clears the variant id and service, and stores purchaseRestriction as the stepper's
     * upper limit. The row's existing check flag is kept, other rows are untouched, and no refresh
     * is triggered.
     */
    public void replaceTire(int purchaseRestriction, String orderType, TrieServiceDataList serviceDataList) {
        if (dataList != null && !dataList.isEmpty()) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                TrieServiceDataList dataList1 = dataList.get(i);
                if (dataList1 != null) {
                    int isSpread = dataList1.getIsSpread();
                    if (isSpread == 3) {
                        dataList1.setOrderType(orderType);
                        dataList1.setOptionalFieldName(serviceDataList.getOptionalFieldName());
                        dataList1.setRemark(serviceDataList.getRemark());
                        dataList1.setIsSpread(3);
                        dataList1.setProductID(serviceDataList.getProductID());
                        dataList1.setVariantID("");
                        dataList1.setPrice(serviceDataList.getPrice());
                        dataList1.setCount(serviceDataList.getCount() + "");
                        dataList1.setService(null);
                        dataList1.setImgUrl(serviceDataList.getImgUrl());
                        dataList1.setPurchaseRestriction(purchaseRestriction);
                        dataList1.setMarketingPrice(serviceDataList.getMarketingPrice());
                        // A checked row re-reports itself so the host's totals follow the new
                        // tire. The struck-out total is marketing price times count, e.g. "150"
                        // and "2" give 300.0, passed as the string "300.0". The state update
                        // matches rows by serviceDataList's order type, so it finds this row only
                        // when that equals the orderType argument written above.
                        if (dataList1.isCheck) {
                            double marketingPrice = StringUtil.parseDoubleSafe(serviceDataList.getMarketingPrice());
                            double account = marketingPrice * StringUtil.parseDoubleSafe(serviceDataList.getCount());
                            String accountStr = account + "";
                            updateCheckState(serviceDataList.getProductID(), serviceDataList.getOrderType(), isSpread, true);
                            itemClickListener.onItemChecked(serviceDataList.getOrderType(), serviceDataList.getProductID(), i, serviceDataList.getPrice(), accountStr, serviceDataList.getCount(), true);
                        }
                        // Stops after the first tire row, so at most one row is replaced.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type: every row shares one layout, and onBindViewHolder shows or hides its
        // cards instead of using separate holders.
        return 0;
    }

    /**
     * Empties the list in place without notifying the RecyclerView.
     */
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    @Override
    public RclViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The stored
        // context is used here, so it must be non-null from the constructor.
        ViewGroup core =
                (ViewGroup) LayoutInflater.from(context).inflate(R.layout.activity_order_headrecycler_view_item, parent, false);
        return new RclViewHolder(core);
    }


    @Override
    public void onBindViewHolder(RclViewHolder holder, final int position) {
        // The top spacer shows only on the first row and the bottom spacer only on the last; a
        // single-item list shows both.
        if (position == 0) {
            holder.layoutTopKon.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTopKon.setVisibility(View.GONE);
        }
        // All values are read once here and captured by the listeners created below. A listener
        // therefore reflects the data as of this bind until the row is bound again.
        final String orderType = dataList.get(position).getOrderType();
        final String productId = dataList.get(position).getProductID();
        final String variantID = dataList.get(position).getVariantID();
        String rmk = dataList.get(position).getRemark();
        String osName = dataList.get(position).getOptionalFieldName();
        String price = dataList.get(position).getPrice();
        String count = dataList.get(position).getCount();
        int isSpread = dataList.get(position).getIsSpread();
        String imgUrl = dataList.get(position).getImgUrl();
        final String origin = dataList.get(position).getMarketingPrice();
        int purchaseRestriction = dataList.get(position).getPurchaseRestriction();
        String textcolor = "";
        String colorText = "";
        // Each case sets visibility on the card views because holders are recycled across rows of
        // different spread types. A value with no case, such as 2, leaves the holder's cards,
        // texts and listeners as the previous binding left them.
        switch (isSpread) {
            case 0: {
                // The right card has no check-dependent styling. Its tap handler changes the item
                // to type 1, so a selected option is redrawn by the next case.
                holder.leftContainer.setVisibility(View.GONE);
                holder.rightContainer.setVisibility(View.VISIBLE);
                holder.tireCardView.setVisibility(View.GONE);
                holder.leftCardView.setVisibility(View.GONE);
                holder.rightCardView.setVisibility(View.VISIBLE);
                holder.rightSpreadIcon.setTextColor(Color.parseColor(""));
                ApiHelper.setConcatText(osName, "", holder.rightTitle);
                holder.rightTitle.setTextColor(Color.parseColor(""));
                ApiHelper.setConcatText("", StringUtil.formatDecimal(StringUtil.parseDoubleSafe(price) + 0.00d), "", holder.rightPrice);
                holder.rightImage.setVisibility(View.VISIBLE);
                if (!StringUtil.isBlank(imgUrl)) {
                    ImageLoaderUtil.getInstance(context).loadImage(R.drawable.pic_fail, imgUrl, holder.rightImage);
                } else {
                    if (orderType.contains("")) {
                        holder.rightImage.setImageResource(R.drawable.order_mantrain_serviceoff);
                    } else {
                        holder.rightImage.setVisibility(View.GONE);
                    }
                }
                holder.rightContainer.setVisibility(View.VISIBLE);
                // The struck-out original price appears only when the marketing price parses to a
                // positive number. parsePrice turns null or non-numeric text into 0, which hides
                // it.
                if (parsePrice(origin) > 0.00d) {
                    holder.rightMarketingPrice.setText(ApiHelper.newBuilder("").append(StringUtil.formatPriceString(origin)).toString());
                    holder.rightMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.rightMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.rightMarketingPrice.setVisibility(View.GONE);
                }
                // Tapping the right card selects the option and moves it into the left-card
                // layout.
                holder.rightContainer.setOnClickListener(new RightContainerNoDataListener(isSpread, position, productId, orderType, price, origin, count));
                break;
            }
            case 1: {
                holder.leftContainer.setVisibility(View.VISIBLE);
                holder.rightContainer.setVisibility(View.GONE);
                holder.tireCardView.setVisibility(View.GONE);
                holder.leftCardView.setVisibility(View.VISIBLE);
                holder.rightCardView.setVisibility(View.GONE);
                // For left-card items, the check flag drives the indicator, the title colour and,
                // when there is no image url, which fallback drawable appears.
                holder.leftSpreadIcon.setTextColor(Color.parseColor(dataList.get(position).isCheck() ? "" : colorText));
                ApiHelper.setConcatText(osName, "", holder.leftTitle);
                String priceStateResult = StringUtil.formatPriceString(dataList.get(position).getPrice());
                // The price goes through formatPriceString and then parsePrice, so a string that
                // fails to parse is shown as the formatted value of 0.
                holder.leftPrice.setText("" + StringUtil.formatDecimal(parsePrice(priceStateResult) + 0.00d));
                holder.leftImage.setVisibility(View.VISIBLE);
                // Inside this case isSpread is always 1, so priceState is just the check flag.
                boolean priceState = dataList.get(position).isCheck && isSpread == 1;
                holder.leftTitle.setTextColor(Color.parseColor(priceState ? "" : textcolor));
                holder.leftPrice.setTextColor(Color.parseColor(""));
                if (!StringUtil.isBlank(imgUrl)) {
                    ImageLoaderUtil.getInstance(context).loadImage(R.drawable.pic_fail, imgUrl, holder.leftImage);
                } else {
                    if (orderType.contains("")) {
                        if (priceState) {
                            holder.leftImage.setImageResource(R.drawable.order_mantrain_serviceon);
                        } else {
                            holder.leftImage.setImageResource(R.drawable.order_mantrain_serviceoff);
                        }
                    } else {
                        holder.leftImage.setVisibility(View.GONE);
                    }
                }
                if (parsePrice(origin) > 0.00d) {
                    holder.leftMarketingPrice.setText(ApiHelper.newBuilder("").append(StringUtil.formatPriceString(origin)).toString());
                    holder.leftMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.leftMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMarketingPrice.setVisibility(View.GONE);
                }
                // The card body toggles selection, while the action area opens the item's detail
                // with its variant id.
                holder.leftContainer.setOnClickListener(new LeftSpreadClickListener(isSpread, position, productId, orderType, price, origin, count));
                holder.leftAction.setOnClickListener(new LeftActionClickListener(isSpread, productId, variantID, orderType, price));
                break;
            }
            case 3: {
                holder.tireCardView.setVisibility(View.VISIBLE);
                holder.leftCardView.setVisibility(View.GONE);
                holder.rightCardView.setVisibility(View.GONE);
                holder.tireSpreadIcon.setTextColor(Color.parseColor(dataList.get(position).isCheck() ? "" : colorText));
                // Prefers the remark as title and falls back to the optional field name.
                holder.tireTitle.setText(StringUtil.isBlank(rmk) ? ApiHelper.concat(osName, "") : rmk);
                boolean priceState = dataList.get(position).isCheck && isSpread == 3;
                if (!StringUtil.isBlank(imgUrl)) {
                    ImageLoaderUtil.getInstance(context).loadImage(R.drawable.pic_fail, imgUrl, holder.tireImage);
                } else {
                    ImageLoaderUtil.getInstance(context).loadPlaceholder(R.drawable.pic_fail, holder.tireImage);
                }
                holder.tirePrice.setText("" + StringUtil.formatDecimal(parsePrice(price) + 0.00d));
                // The struck-out figure is the line total, marketing price times count: origin
                // "120" and count "4" give 480.0. It is shown only while the tire is unchecked and
                // the total is positive.
                double account = StringUtil.parseDoubleSafe(origin) * StringUtil.parseDoubleSafe(count);
                String accountStr = account + "";
                if (!priceState && parsePrice(accountStr) > 0.00d) {
                    holder.tireMarketingPrice.setText(ApiHelper.newBuilder("").append(StringUtil.formatPriceString(accountStr)).toString());
                    holder.tireMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tireMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.tireMarketingPrice.setVisibility(View.GONE);
                }
                // Checking the tire swaps the quantity badge for the plus/minus stepper; while
                // unchecked, the badge appears only for a count above 0.
                holder.minusLayout.setVisibility(priceState ? View.VISIBLE : View.GONE);
                int number = StringUtil.parseIntSafe(count);
                holder.tireCount.setText(number + "");
                holder.tireCount.setVisibility(!priceState && number > 0 ? View.VISIBLE : View.GONE);
                // The minus icon's colour branch keys on a count of 1, the lowest decreaseCount
                // allows. The plus icon's branch keys on reaching purchaseRestriction, the highest
                // increaseCount allows.
                holder.minusIcon.setTextColor(Color.parseColor(number == 1 ? "" : ""));
                holder.plusIcon.setTextColor(Color.parseColor(number >= purchaseRestriction ? "" : ""));
                ApiHelper.setConcatText("", count, holder.tireNumber);
                // The stepper listeners capture this bind's count. After a click, the new count
                // reaches them only when updateCount stores it and rebinds.
                holder.minusIcon.setOnClickListener(new TireMinusClickListener(holder, productId, number, purchaseRestriction));
                holder.plusIcon.setOnClickListener(new TirePlusClickListener(holder, productId, number, purchaseRestriction));
                // For tire rows, the value passed to the host as origin is the computed total
                // accountStr, not the unit marketing price.
                holder.tireContainer.setOnClickListener(new TireSpreadClickListener(isSpread, position, productId, orderType, price, accountStr, count));
                holder.tireActionButton.setOnClickListener(new TireActionButtonClickListener(productId, count));
                holder.tireAction.setOnClickListener(new TireDetailClickListener(productId, count));
                break;
            }
            // The head item reuses the left card, but its listeners defer the check change to the
            // host instead of toggling it here.
            case 4: {
                holder.leftContainer.setVisibility(View.VISIBLE);
                holder.rightContainer.setVisibility(View.GONE);
                holder.tireCardView.setVisibility(View.GONE);
                holder.leftCardView.setVisibility(View.VISIBLE);
                holder.rightCardView.setVisibility(View.GONE);
                holder.leftSpreadIcon.setTextColor(Color.parseColor(dataList.get(position).isCheck() ? "" : ""));
                holder.leftContainer.setVisibility(View.VISIBLE);
                holder.rightContainer.setVisibility(View.GONE);
                holder.tireCardView.setVisibility(View.GONE);
                holder.leftCardView.setVisibility(View.VISIBLE);
                holder.rightCardView.setVisibility(View.GONE);
                holder.leftSpreadIcon.setTextColor(Color.parseColor(dataList.get(position).isCheck() ? "" : colorText));
                holder.leftTitle.setText("" + StringUtil.emptyIfBlank(osName));
                double priceCount = 0.00d;
                // The price starts at 0 and adds the parsed value, so unparseable text shows 0.
                priceCount = priceCount + parsePrice(StringUtil.formatPriceString(price));
                holder.leftPrice.setText("" + StringUtil.formatDecimal(priceCount));
                holder.leftImage.setVisibility(View.VISIBLE);
                boolean priceState = dataList.get(position).isCheck && isSpread == 4;
                holder.leftTitle.setTextColor(Color.parseColor(priceState ? "" : textcolor));
                holder.leftPrice.setTextColor(Color.parseColor(""));
                if (!StringUtil.isBlank(imgUrl)) {
                    ImageLoaderUtil.getInstance(context).loadImage(R.drawable.pic_fail, imgUrl, holder.leftImage);
                } else {
                    // Without an image url, the head item falls back to the car icon.
                    holder.leftImage.setImageResource(R.drawable.car_che_ico);
                }
                if (parsePrice(origin) > 0.00d) {
                    holder.leftMarketingPrice.setText(ApiHelper.newBuilder("").append(StringUtil.formatPriceString(origin)).toString());
                    holder.leftMarketingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.leftMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.leftMarketingPrice.setVisibility(View.GONE);
                }
                holder.leftContainer.setOnClickListener(new LeftSpreadItemClickListener(isSpread, position, orderType));
                holder.leftAction.setOnClickListener(new LeftActionItemClickListener(isSpread));
                break;
            }
        }
        if (position == dataList.size() - 1) {
            holder.layoutKon.setVisibility(View.VISIBLE);
        } else {
            holder.layoutKon.setVisibility(View.GONE);
        }
    }

    public List<TrieServiceDataList> getData() {
        // Returns the live list rather than a copy. Changes made through it bypass this adapter's
        // methods and need a manual refresh.
        return dataList;
    }

    /**
     * True when any row is a tire row (isSpread 3), the kind replaceTire overwrites.
     */
    public boolean hasExpandedTire() {
        if (dataList != null && !dataList.isEmpty()) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                TrieServiceDataList dataList1 = dataList.get(i);
                if (dataList1 != null && dataList1.getIsSpread() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the new count on the first row with this product id and rebinds all rows, so the
     * stepper's listeners pick up the new count. An unknown id changes nothing.
     */
    public void updateCount(String productId, int count) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            TrieServiceDataList dataList1 = dataList.get(i);
            if (dataList1 != null && dataList1.getProductID() != null && dataList1.getProductID().equals(productId)) {
                this.dataList.get(i).setCount(count + "");
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Head-item tap. It does not change the check flag itself but asks the host for the opposite
     * of the current state through onSpreadChanged; rows other than type 4 are ignored.
     */
    class LeftSpreadItemClickListener implements View.OnClickListener {
        int isSpread;
        int position;
        String orderType;

        public LeftSpreadItemClickListener(int isSpread, int position, String orderType) {
            this.isSpread = isSpread;
            this.position = position;
            this.orderType = orderType;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                if (isSpread == 4) {
                    if (dataList.get(position).isCheck()) {
                        itemClickListener.onSpreadChanged(isSpread, orderType, false);
                    } else {
                        itemClickListener.onSpreadChanged(isSpread, orderType, true);
                    }
                }
            }
        }
    }

    /**
     * Forwards taps on the head item's action area; any other spread type is ignored.
     */
    class LeftActionItemClickListener implements View.OnClickListener {
        int isSpread;

        public LeftActionItemClickListener(int isSpread) {
            this.isSpread = isSpread;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null && isSpread == 4) {
                itemClickListener.onActionClick();
            }
        }
    }

    /**
     * Tire-row tap. It passes the opposite of the row's current check flag to toggleSelection and
     * ignores rows not of type 3.
     */
    public class TireSpreadClickListener implements View.OnClickListener {
        int isSpread;
        String orderType;
        String productId;
        int position;
        String price;
        String origin;
        String count;

        public TireSpreadClickListener(int isSpread, int position, String productId, String orderType, String price, String origin, String count) {
            this.isSpread = isSpread;
            this.orderType = orderType;
            this.productId = productId;
            this.position = position;
            this.price = price;
            this.origin = origin;
            this.count = count;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                if (isSpread == 3) {
                    if (dataList.get(position).isCheck()) {
                        toggleSelection(isSpread, productId, orderType, position, price, origin, count, false);
                    } else {
                        toggleSelection(isSpread, productId, orderType, position, price, origin, count, true);
                    }
                }
            }
        }
    }

    /**
     * Taps on an unchecked type-0 row mark it checked and change its type to 1, then report the
     * selection; taps on a checked row are ignored. The row is not refreshed here, so the new
     * left-card look appears only after a rebind.
     */
    class RightContainerNoDataListener implements View.OnClickListener {
        int isSpread;
        int position;
        String productId;
        String orderType;
        String origin;
        String count;
        String price;

        public RightContainerNoDataListener(int isSpread, int position, String productId, String orderType, String price, String origin, String count) {
            this.isSpread = isSpread;
            this.position = position;
            this.productId = productId;
            this.orderType = orderType;
            this.price = price;
            this.origin = origin;
            this.count = count;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null && !dataList.get(position).isCheck && isSpread == 0) {
                updateCheckState(productId, orderType, 1, true);
                itemClickListener.onItemChecked(orderType, productId, position, price, origin, count, true);
            }
        }
    }

    /**
     * 跳轮胎详情
     */
    class TireDetailClickListener implements View.OnClickListener {
        private String productId;
        private String count;

        public TireDetailClickListener(String productId, String count) {
            this.productId = productId;
            this.count = count;
        }

        @Override
        public void onClick(View v) {
            // Records the click event before handing the product id and bound count to the host.
            if (itemClickListener != null) {
                SensorCommonEventUtil.trackElementClickDetailed("", "", null, null);
                itemClickListener.onTireDetailClick(productId, count);
            }
        }
    }

    /**
     * Tire action button: records a click event, then hands the product id and bound count to the
     * host.
     */
    class TireActionButtonClickListener implements View.OnClickListener {
        String productId;
        String count;

        public TireActionButtonClickListener(String productId, String count) {
            this.productId = productId;
            this.count = count;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                SensorCommonEventUtil.trackElementClickDetailed("", "", null, null);
                itemClickListener.onTireButtonClick(productId, count);
            }
        }
    }

    /**
     * +
     */
    class TirePlusClickListener implements View.OnClickListener {
        /**
         * Holds the count captured at bind time; increaseCount works from it, not from the live
         * data.
         */
        RclViewHolder holder;
        String productId;
        int count;
        int purchaseRestriction;

        public TirePlusClickListener(RclViewHolder holder, String productId, int count, int purchaseRestriction) {
            this.holder = holder;
            this.productId = productId;
            this.count = count;
            this.purchaseRestriction = purchaseRestriction;
        }

        @Override
        public void onClick(View v) {
            increaseCount(holder, productId, count, purchaseRestriction);
        }
    }

    /**
     * -
     */
    class TireMinusClickListener implements View.OnClickListener {
        /**
         * Holds the count captured at bind time; decreaseCount works from it, not from the live
         * data.
         */
        RclViewHolder holder;
        String productId;
        int count;
        int purchaseRestriction;

        public TireMinusClickListener(RclViewHolder holder, String productId, int count, int purchaseRestriction) {
            this.holder = holder;
            this.productId = productId;
            this.count = count;
            this.purchaseRestriction = purchaseRestriction;
        }

        @Override
        public void onClick(View v) {
            decreaseCount(holder, productId, count, purchaseRestriction);
        }
    }

    /**
     * 选择项
     */
    class LeftSpreadClickListener implements View.OnClickListener {
        /**
         * Same toggle as TireSpreadClickListener, but for type-1 left-card rows.
         */
        int isSpread;
        int position;
        String productId;
        String orderType;
        String price;
        String origin;
        String count;

        public LeftSpreadClickListener(int isSpread, int position, String productId, String orderType, String price, String origin, String count) {
            this.isSpread = isSpread;
            this.position = position;
            this.productId = productId;
            this.orderType = orderType;
            this.price = price;
            this.origin = origin;
            this.count = count;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                if (isSpread == 1) {
                    if (dataList.get(position).isCheck()) {
                        toggleSelection(isSpread, productId, orderType, position, price, origin, count, false);
                    } else {
                        toggleSelection(isSpread, productId, orderType, position, price, origin, count, true);
                    }
                }
            }
        }
    }

    /**
     * Detail tap for type-1 rows, carrying the variant id that the tire and head cards do not
     * pass.
     */
    class LeftActionClickListener implements View.OnClickListener {
        int isSpread;
        String productId;
        String variantID;
        String orderType;
        String price;

        public LeftActionClickListener(int isSpread, String productId, String variantID, String orderType, String price) {
            this.isSpread = isSpread;
            this.productId = productId;
            this.variantID = variantID;
            this.orderType = orderType;
            this.price = price;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null && isSpread == 1) {
                itemClickListener.onItemDetailClick(productId, variantID, orderType, price);
            }
        }
    }

    /**
     * 减1
     */
    public void decreaseCount(RclViewHolder holder, String productId, int count, int purchaseRestriction) {
        // Allowed only with a positive limit and a count that is not above the limit and is above
        // 1. Count 3 with limit 5 reports 2, while count 1, or count 6 with limit 5, shows the
        // warning. Only the host is told; the stored count changes when updateCount is called.
        if (purchaseRestriction > 0 && count <= purchaseRestriction && count > 1) {
            --count;
            if (itemClickListener != null) {
                itemClickListener.onCountChanged(productId, count);
            }
        } else {
            NotifyMsgHelper.showMessage(context, "亲，不能再继续减了哦");
        }
        // The click is tracked on every tap, whether the change was allowed or not.
        SensorCommonEventUtil.trackElementClickDetailed("", "", null, null);
    }

    /**
     * 加1
     */
    public void increaseCount(RclViewHolder holder, String productId, int count, int purchaseRestriction) {
        // Allowed only below a positive limit: count 4 with limit 5 reports 5, count 5 shows the
        // over-limit message, and a limit of 0 blocks every increase. The stored count is not
        // changed here.
        if (count < purchaseRestriction && purchaseRestriction > 0) {
            ++count;
            if (itemClickListener != null) {
                itemClickListener.onCountChanged(productId, count);
            }
        } else {
            NotifyMsgHelper.showMessage(context, "亲，您的购买数量超过限制啦");
        }
        SensorCommonEventUtil.trackElementClickDetailed("", "", null, null);
    }

    /**
     * 选择
     */
    public void toggleSelection(int isSpread, String productId, String orderType, int position, String price, String origin, String count, boolean ischecked) {
        // The callback's flag comes from the row's current state, with checked rows reporting
        // false and unchecked ones true. updateCheckState writes the ischecked argument and keeps
        // isSpread, so the row stays in its card. The listeners pass the inverse of the current
        // state, so both agree; position must be a valid index.
        if (dataList.get(position).isCheck()) {
            this.updateCheckState(productId, orderType, isSpread, ischecked);
            itemClickListener.onItemChecked(orderType, productId, position, price, origin, count, false);
        } else {
            this.updateCheckState(productId, orderType, isSpread, ischecked);
            itemClickListener.onItemChecked(orderType, productId, position, price, origin, count, true);
        }
    }

    /**
     * Returns the first index whose order type and spread type both match, or -1.
     */
    public int indexOfItem(String orderType, int isSpread) {
        for (int i = 0; i < dataList.size(); i++) {
            if (orderType.equals(dataList.get(i).getOrderType())
                    && isSpread == dataList.get(i).getIsSpread()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns 0 instead of throwing for null or non-numeric text, e.g. "12.5" gives 12.5 and "abc"
     * gives 0.0; the exception is only printed. The result is boxed, so comparisons with doubles
     * unbox it.
     */
    public Double parsePrice(String priceString) {
        double price = 0.00d;
        try {
            price = Double.parseDouble(priceString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Looks up every view of all three cards once per holder, so any row can be rebound as any
     * spread type by toggling card visibility.
     */
    class RclViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout leftContainer, rightContainer, tireContainer, leftAction, tireAction;
        public IconFontTextView leftSpreadIcon, rightSpreadIcon, tireSpreadIcon;
        public ImageView leftImage, rightImage, tireImage;
        public TextView leftTitle, leftPrice, rightTitle, rightPrice, tireTitle;
        public TextView leftMarketingPrice, rightMarketingPrice;
        public TuhuMediumTextView tirePrice, tireMarketingPrice;
        public TextView tireNumber, tireCount;
        public IconFontTextView plusIcon, minusIcon;
        public View layoutKon;
        public Button tireActionButton;
        public LinearLayout minusLayout;
        public View layoutTopKon;
        public CardView leftCardView, rightCardView, tireCardView;

        public RclViewHolder(View view) {
            super(view);
            //左
            leftContainer = view.findViewById(R.id.OrderHeadLeft);
            leftSpreadIcon = view.findViewById(R.id.Order_Spread_Off_Left);
            leftImage = view.findViewById(R.id.Order_Head_Img_Left);
            leftTitle = view.findViewById(R.id.Order_Left_Title_Top);
            leftPrice = view.findViewById(R.id.Order_Left_Price_Top);
            leftAction = view.findViewById(R.id.Order_Left_action_H5);
            leftMarketingPrice = view.findViewById(R.id.Order_Left_Price_marketing);
            //右
            rightContainer = view.findViewById(R.id.OrderHeadRight);
            rightSpreadIcon = view.findViewById(R.id.Order_Spread_Off_Right);
            rightImage = view.findViewById(R.id.Order_Head_Img_Right);
            rightTitle = view.findViewById(R.id.Order_Right_Title_Top);
            rightPrice = view.findViewById(R.id.Order_Right_Price_Top);
            rightMarketingPrice = view.findViewById(R.id.Order_Right_Price_marketing);
            //轮胎
            tireContainer = view.findViewById(R.id.OrderHead_Tire);
            tireSpreadIcon = view.findViewById(R.id.Order_Spread_Tire_Left);
            tireAction = view.findViewById(R.id.Order_Tire_action_H5);
            minusLayout = view.findViewById(R.id.Order_minus_layout);
            plusIcon = view.findViewById(R.id.Order_Tire_plus);
            minusIcon = view.findViewById(R.id.Order_Tire_minus);
            tireNumber = view.findViewById(R.id.Order_Tire_Number);
            tireCount = view.findViewById(R.id.order_tire_count);
            tireTitle = view.findViewById(R.id.Order_Tire_Title_Top);
            tireActionButton = view.findViewById(R.id.Order_head_action_tire);
            tireImage = view.findViewById(R.id.Order_Head_Tire_Img_Left);
            tirePrice = view.findViewById(R.id.Order_Tire_Price_Top);
            tireMarketingPrice = view.findViewById(R.id.Order_Tire_Price_marketing);

            // These three card views are the ones onBindViewHolder shows or hides per spread type.
            leftCardView = view.findViewById(R.id.Order_Spread_Off_left_cardView);
            rightCardView = view.findViewById(R.id.Order_Spread_Off_Right_cardView);
            tireCardView = view.findViewById(R.id.Order_Spread_Tire_cardView);

            // Spacers shown only on the last row (layoutKon) and the first row (layoutTopKon).
            layoutKon = view.findViewById(R.id.Layout_kon);
            layoutTopKon = view.findViewById(R.id.Layout_top_kon);
        }
    }

    /**
     * Host callbacks for every row event. The adapter updates check flags itself for selection
     * taps, but counts, head-item spread changes, detail pages and tire actions are only reported
     * through these methods.
     */
    public interface RclViewOnItemClickListener {

        /**
         * 选择项
         *
         * @param orderType
         * @param productId
         * @param position
         * @param price
         * @param origin
         * @param count
         * @param ischecked
         */
        void onItemChecked(String orderType, String productId, int position, String price, String origin, String count, boolean ischecked);

        /**
         * 可选项选中状态改变
         *
         * @param isSpread
         * @param orderType
         * @param b
         */
        void onSpreadChanged(int isSpread, String orderType, boolean b);

        /**
         * 跳转详情
         *
         * @param productId
         * @param variantID
         * @param orderType
         * @param price
         */
        void onItemDetailClick(String productId, String variantID, String orderType, String price);

        /**
         * 点击左侧操作区
         */
        void onActionClick();

        /**
         * 分组选中状态改变
         *
         * @param orderType
         * @param ischecked
         */
        void onGroupChecked(String orderType, boolean ischecked);

        /**
         * 改变数量
         *
         * @param productId
         * @param count
         */
        void onCountChanged(String productId, int count);

        /**
         * 轮胎 按钮点击
         *
         * @param productId
         * @param count
         */
        void onTireButtonClick(String productId, String count);

        /**
         * 轮胎 详情
         *
         * @param productId
         * @param count
         */
        void onTireDetailClick(String productId, String count);

    }

}
