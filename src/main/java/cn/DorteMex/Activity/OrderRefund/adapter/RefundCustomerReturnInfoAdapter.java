/*
 * Backs a list of order items a customer can pick for a refund, each row with a selection mark and
 * a minus/plus stepper for the quantity to return. Rows are matched by their parsed orderItemId
 * rather than by list position; an item's reduceEase holds the chosen quantity and num its upper
 * bound. Taps in a row are not acted on here but forwarded to the ReturnInfoListener. The public
 * methods toggleCheck, decreaseQuantity and increaseQuantity apply such changes to productItems,
 * rebind the whole list and, through updateCheckedAndLoad, pass the current items to the listener
 * to reload the refundable amount.
 */
package cn.DorteMex.Activity.OrderRefund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.OrderRefund.bean.RefundProductItem;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.textview.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

public class RefundCustomerReturnInfoAdapter extends RecyclerView.Adapter<RefundCustomerReturnInfoAdapter.ReturnItemViewHolder> {
    private Context context;
    private ReturnInfoListener listener;
    /**
     * Null until setData first gets a list; getItemCount and the lookup methods treat null like an
     * empty list, while getProductItems returns it as is.
     */
    private List<RefundProductItem> productItems;

    public void setData(List<RefundProductItem> infoList) {
        // A null list is ignored and leaves the current rows untouched.
        if (null == infoList) {
            return;
        }
        if (null == productItems) {
            productItems = new ArrayList<>(0);
        }
        // Appends to any rows already held instead of replacing them, and does not notify; call
        // clearData first to replace the list.
        productItems.addAll(infoList);
    }

    /**
     * Views for one row; the minus and plus glyphs use a different IconFontTextView class from the
     * selection mark.
     */
    public class ReturnItemViewHolder extends BaseViewHolder {
        private ImageView productImage;

        private TextView productTitle;

        private TextView priceText;

        private IconFontTextView logisticsIcon;

        private com.core.android.widget.iconfont.IconFontTextView reduceButton;

        private com.core.android.widget.iconfont.IconFontTextView plusButton;

        private RelativeLayout reduceLayout, increaseLayout, logisticsIconLayout;

        private TextView countText;


        public ReturnItemViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.logistics_img);
            productTitle = (TextView) itemView.findViewById(R.id.logistics_title);
            priceText = (TextView) itemView.findViewById(R.id.logistics_price);

            logisticsIcon = (IconFontTextView) itemView.findViewById(R.id.logistics_ico);
            logisticsIconLayout = (RelativeLayout) itemView.findViewById(R.id.logistics_ico_layout);

            reduceButton = (com.core.android.widget.iconfont.IconFontTextView) itemView.findViewById(R.id.reduce_reduce);
            plusButton = (com.core.android.widget.iconfont.IconFontTextView) itemView.findViewById(R.id.reduce_plus);
            reduceLayout = (RelativeLayout) itemView.findViewById(R.id.order_state_reduce);
            increaseLayout = (RelativeLayout) itemView.findViewById(R.id.order_state_increase);
            countText = (TextView) itemView.findViewById(R.id.order_return_LimitCount);
        }
    }

    /*设置回调监听*/
    public RefundCustomerReturnInfoAdapter(Context context, ReturnInfoListener listener) {
        // With a null context the constructor returns early, leaving both context and listener
        // null, so updateCheckedAndLoad and the bound click handlers then do nothing.
        if (null == context) {
            return;
        }
        this.context = context;
        this.listener = listener;
    }

    /*设置商品的选中状态*/
    public void setItemChecked(int orderItemId, boolean changeCheck) {
        if (null != productItems && !productItems.isEmpty()) {
            for (int i = 0; i < getItemCount(); i++) {
                // Only the first row whose parsed orderItemId equals the argument changes; the
                // list is refreshed even when no row matches.
                if (CarTextUtils.parseIntegerSafe(productItems.get(i).getOrderItemId()) == orderItemId) {
                    productItems.get(i).setCheck(changeCheck);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 选择/取消选择商品,可退数量大于0时才可进行选中
     *
     * @param bindPosition 当前商品的orderItemId
     * @param checkBoolean 当前选中状态,将切换为相反状态
     * @param limitCount   当前商品可退最大数量
     */
    public void toggleCheck(int bindPosition, boolean checkBoolean, int limitCount) {
        // An item with no returnable quantity cannot be selected; the user sees a message instead.
        if (limitCount <= 0) {
            NotifyMsgHelper.showMessage(context, "暂无可退产品数量");
            return;
        }
        // limitCount is already positive here, so only the listener check matters; the call flips
        // the given state and passes isSelf false, marking a selection change rather than a
        // quantity change.
        if (limitCount > 0 && null != listener) {
            updateCheckedAndLoad(bindPosition, !checkBoolean, false);
        }
    }


    /*清空数据*/
    public void clearData() {
        // Empties the list in place without notifying the RecyclerView.
        if (productItems != null) productItems.clear();
    }


    /**
     * 商品数量减少的回调,不能小于最小界限
     */
    public void decreaseQuantity(ReturnItemViewHolder itemView, int bindPosition, int quantity, int limit, boolean isCheck) {
        if (limit <= 0) {
            NotifyMsgHelper.showMessage(context, "暂无可退产品数量");
            return;
        }
        // Rejects a count already at 1 or above the limit. For quantity 3 and limit 5 the count
        // becomes 2; for quantity 1 the minimum message shows and nothing changes.
        if (quantity > limit || quantity <= 1) {
            NotifyMsgHelper.showMessage(context, "已达到最小可退数量");
            return;
        }
        quantity--;
        // The visible count is set right away; updateReduceEase then stores it on the item whose
        // orderItemId equals bindPosition and rebinds all rows.
        itemView.countText.setText(quantity + "");
        updateReduceEase(bindPosition, quantity);
        // An unselected item triggers no reload; a selected one reloads with isSelf true, marking
        // the change as coming from the quantity.
        if (isCheck) {
            updateCheckedAndLoad(bindPosition, isCheck, true);
        }

    }

    /**
     * 商品数量增加的回调,不能大于最大界限
     */
    public void increaseQuantity(ReturnItemViewHolder itemView, int bindPosition, int quantity, int limit, boolean isCheck) {
        if (limit <= 0) {
            NotifyMsgHelper.showMessage(context, "暂无可退产品数量");
            return;
        }
        // For quantity 4 and limit 5 the count becomes 5; a further tap with quantity 5 shows the
        // maximum message.
        if (quantity >= limit) {
            NotifyMsgHelper.showMessage(context, "已达到最大可退数量");
            return;
        }
        quantity++;
        itemView.countText.setText(quantity + "");
        updateReduceEase(bindPosition, quantity);
        if (isCheck) {
            updateCheckedAndLoad(bindPosition, isCheck, true);
        }
    }

    /**
     * Stores the unit price and the line total on the row whose orderItemId matches id;
     * onBindViewHolder shows only the unit price.
     */
    public void updateItemPrice(int id, double price, double multipliedPrice) {
        if (null != productItems && !productItems.isEmpty()) {
            for (int i = 0; i < getItemCount(); i++) {
                if (CarTextUtils.parseIntegerSafe(productItems.get(i).getOrderItemId()) == id) {
                    productItems.get(i).setSinglePrice(price);
                    productItems.get(i).setTotalPrice(multipliedPrice);
                    break;
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * 更新列表可退商品的数量
     */
    public void updateReduceEase(int id, int reduceEase) {
        // reduceEase is the quantity chosen for return: onBindViewHolder shows it in countText and
        // greys the stepper buttons at its bounds.
        if (null != productItems && !productItems.isEmpty()) {
            for (int i = 0; i < getItemCount(); i++) {
                if (CarTextUtils.parseIntegerSafe(productItems.get(i).getOrderItemId()) == id) {
                    productItems.get(i).setReduceEase(reduceEase);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 更新背景颜色
     */
    public void updateItemBackground(int bindPosition, boolean isCheck) {
        // Passes the inverse of isCheck as the listener's isAdd flag, so a checked row reports
        // false.
        listener.setBindViewBackground(bindPosition, !isCheck);
    }


    @Override
    public int getItemCount() {
        return null != productItems ? productItems.size() : 0;
    }

    @NonNull
    @Override
    public ReturnItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReturnItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.customer_item_yes_returnlnfo_, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnItemViewHolder holder, final int position) {
        int bindPosition = position;
        final RefundProductItem refundProductItem = productItems.get(bindPosition);
        // position is used only as a list index; every callback below identifies the row by this
        // parsed orderItemId.
        final int orderItemId = CarTextUtils.parseIntegerSafe(refundProductItem.getOrderItemId());
        holder.productTitle.setText(CarTextUtils.emptyIfBlank(refundProductItem.getProductName()));
        final String imageUrl = CarTextUtils.emptyIfBlank(refundProductItem.getProductImage());
        if (!CarTextUtils.isEmptyOrNull(imageUrl)) {
            GlideImageLoader.with(context)
                    .loadWithError(R.drawable.pic_fail, imageUrl, holder.productImage);
        } else {
            StringUtils.setImageResource(context, R.drawable.goods_lack, holder.productImage);
        }
        // Unit price with two decimals, e.g. 12.5 becomes ¥12.50; String.format uses the default
        // locale, so the decimal separator can vary.
        holder.priceText.setText(StringUtils.newStringBuilder("¥").append(String.format("%.2f", refundProductItem.getSinglePrice())).toString());
        final boolean isCheck = refundProductItem.isCheck();
        final int reduceEase = refundProductItem.getReduceEase();
        final int numberOfProducts = refundProductItem.getNum();
        // Minus is greyed when the chosen quantity is 1, the lowest decreaseQuantity accepts, and
        // plus is greyed once it reaches num. With num 3 and reduceEase 3, minus is dark and plus
        // grey.
        if (reduceEase == 1) {
            holder.reduceButton.setTextColor(Color.parseColor("#D8D8D8"));
        } else {
            holder.reduceButton.setTextColor(Color.parseColor("#666666"));
        }
        if (reduceEase >= numberOfProducts) {
            holder.plusButton.setTextColor(Color.parseColor("#D8D8D8"));
        } else {
            holder.plusButton.setTextColor(Color.parseColor("#666666"));
        }
        // With num above 0 the chosen quantity is shown, otherwise num itself, so an item with
        // nothing returnable shows 0 or less.
        holder.countText.setText(StringUtils.newStringBuilder("").append(numberOfProducts > 0 ? reduceEase : numberOfProducts).toString());
        // The layout and the glyph share one handler so the whole area reacts. Values are captured
        // at bind time, and each change calls notifyDataSetChanged, which rebinds the rows and
        // refreshes them. An unselected row also reports onCheckLayout with isCheck false, after
        // the quantity callback.
        holder.reduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerReturnUpdateMoney("ReduceEase", holder, orderItemId, reduceEase, numberOfProducts, isCheck);
                    if (!isCheck) {
                        listener.onCheckLayout(orderItemId, isCheck, numberOfProducts);
                    }
                }
            }
        });
        holder.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerReturnUpdateMoney("ReduceEase", holder, orderItemId, reduceEase, numberOfProducts, isCheck);
                    if (!isCheck) {
                        listener.onCheckLayout(orderItemId, isCheck, numberOfProducts);
                    }
                }
            }
        });
        // Same as the minus handlers but with type Increase.
        holder.increaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerReturnUpdateMoney("Increase", holder, orderItemId, reduceEase, numberOfProducts, isCheck);
                    if (!isCheck) {
                        listener.onCheckLayout(orderItemId, isCheck, numberOfProducts);
                    }
                }
            }
        });
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerReturnUpdateMoney("Increase", holder, orderItemId, reduceEase, numberOfProducts, isCheck);
                    if (!isCheck) {
                        listener.onCheckLayout(orderItemId, isCheck, numberOfProducts);
                    }
                }
            }
        });
        // The mark shows as selected only for a checked item with a positive num; a checked item
        // with num 0 still shows as unselected.
        if (numberOfProducts > 0 && isCheck) {
            holder.logisticsIcon.setTextColor(Color.parseColor("#5DB02C"));
            holder.logisticsIcon.setText(context.getResources().getString(R.string.address_list_select_action));
        } else {
            holder.logisticsIcon.setTextColor(Color.parseColor("#999999"));
            holder.logisticsIcon.setText(context.getResources().getString(R.string.address_list_select_no));
        }

        // Tapping the mark only reports the current state; the state changes only when toggleCheck
        // or updateCheckedAndLoad is called.
        holder.logisticsIconLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCheckLayout(orderItemId, isCheck, numberOfProducts);
            }
        });

    }

    /*更新选中状态并加载可退金额*/
    public void updateCheckedAndLoad(int bindPosition, boolean checkBoolean, boolean isSelf) {
        // Order matters: the check state is written to productItems before the listener gets the
        // list, so the reload sees the new selection.
        if (null == listener) {
            return;
        }
        setItemChecked(bindPosition, checkBoolean);
        loadRefundableMoneyCall(bindPosition, checkBoolean, isSelf);
    }

    private void loadRefundableMoneyCall(int bindPosition, boolean checkBoolean, boolean isSelf) {
        listener.onLoadRefundableMoney(bindPosition, checkBoolean, productItems, isSelf);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes by the caller affect the rows; it is
     * null before any setData.
     */
    public List<RefundProductItem> getProductItems() {
        return productItems;
    }

    /*判断是否有选中产品*/
    public boolean hasCheckedItems() {
        if (null == productItems || productItems.isEmpty()) {
            return false;
        }
        int itemCount = productItems.size();
        for (int i = 0; i < itemCount; i++) {
            if (productItems.get(i).isCheck()) return true;
        }
        return false;
    }

    /*回传当前选择的产品*/
    public List<RefundProductItem> getCheckedItems() {
        // A new list on each call, empty but not null when nothing is selected.
        List<RefundProductItem> items = new ArrayList<>();
        if (null == productItems || productItems.isEmpty()) {
            return items;
        }
        int itemCount = productItems.size();
        for (int i = 0; i < itemCount; i++) {
            if (productItems.get(i).isCheck()) items.add(productItems.get(i));
        }
        return items;
    }


    /**
     * For onCustomerReturnUpdateMoney the adapter passes the type, the holder, the orderItemId,
     * the chosen quantity, num and the check state in that order, so the third to fifth parameters
     * receive those values whatever their names.
     */
    public interface ReturnInfoListener {

        /**
         * 更新背景颜色
         */
        void setBindViewBackground(int bindPosition, boolean isAdd);

        /**
         * 选择商品的监听器
         *
         * @param bindPosition 当前商品的orderItemId
         * @param changeCheck  当前项目的选中状态
         * @param limitCount   当前商品的数量
         */
        void onCheckLayout(int bindPosition, boolean changeCheck, int limitCount);

        /**
         * 加减商品数量的监听器,进行总价更新
         *
         * @param type         减少或增加,两个字符串常量,一个是Increase,一个是ReduceEase
         * @param itemView     当前bindView赋值时的holder值
         * @param quantity     当前商品的orderItemId
         * @param limit        当前已选的可退数量
         * @param bindPosition 当前商品的数量
         * @param changeCheck  当前商品是否选中
         */
        void onCustomerReturnUpdateMoney(String type, ReturnItemViewHolder itemView, int quantity, int limit, int bindPosition, boolean changeCheck);

        /**
         * 加载可退金额
         *
         * @param bindPosition   当前商品的orderItemId
         * @param changeCheck    选中状态
         * @param isCurremtCheck 是否由数量变化触发
         */
        void onLoadRefundableMoney(int bindPosition, boolean changeCheck, List<RefundProductItem> refundProductItems, boolean isCurremtCheck);

    }
}
