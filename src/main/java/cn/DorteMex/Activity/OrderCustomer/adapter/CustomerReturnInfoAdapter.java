/*
 * Backs a RecyclerView list of order products that can be returned, where each row shows image,
 * name and price, a selection toggle, and a minus/count/plus stepper for how many units to return.
 * The adapter owns one products list, and every change is written into its CustomerProductsArray
 * items and then redrawn with notifyDataSetChanged. Taps on the toggle are passed to the listener
 * with the flipped state instead of changing the item directly. Stepper taps go through
 * setReduceEase or setIncrease, which check bounds, update the count text, and store the value
 * through updateReduceEase. Checked rows can be collected with isCheckProductData.
 */
package cn.DorteMex.Activity.OrderCustomer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import support.util.common.helper.BundleHelper;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerProductsArray;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomerReturnInfoAdapter extends RecyclerView.Adapter<CustomerReturnInfoAdapter.CustomerReturnInfoHolder> {

    public interface CustomerReturnInfoListener {
        /**
         * 改变RecyclerView中绑定View背景
         *
         * @param orderListId
         * @param isSelection 是否选中 false 没有选中 true 选中
         */
        void setBindViewBackground(String orderListId, boolean isSelection);
    }

    /**
     * Used to inflate rows, load images and strings, and show the limit messages; it stays null
     * when the constructor gets a null context.
     */
    private Context mContext;

    /**
     * Stays null until the first setData call, so getItemCount returns 0 and no row is bound
     * before then.
     */
    private List<CustomerProductsArray> products;
    /**
     * Only stored when the constructor's context is non-null. It may be null, in which case
     * tapping the selection toggle does nothing beyond click tracking.
     */
    private CustomerReturnInfoListener customerReturnInfoListener;

    public CustomerReturnInfoAdapter(Context context
            , CustomerReturnInfoListener listener) {
        if (context != null) {
            mContext = context;
            customerReturnInfoListener = listener;
        }
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    /**
     * @return 返回已选中的Item
     */
    public List<CustomerProductsArray> isCheckProductData() {
        // Builds a new list in adapter order with only items whose isCheck is true. When there is
        // no data it returns an empty list, never null.
        List<CustomerProductsArray> orders = new ArrayList<>();
        if (products != null && !products.isEmpty()) {
            int size = products.size();
            for (int i = 0; i < size; i++) {
                if (products.get(i).isCheck()) {
                    orders.add(products.get(i));
                }
            }
        }
        return orders;
    }

    /**
     * @param orderListId 唯一标识
     * @param isSelection 是否选中
     */
    public void setCheck(String orderListId, boolean isSelection) {
        if (products != null && !products.isEmpty()) {
            for (int i = 0; i < getItemCount(); i++) {
                // An empty or null orderListId matches nothing. Only the first item with an equal
                // id is changed, so duplicate ids leave later items untouched.
                if (!TextUtils.isEmpty(orderListId) && orderListId.equals(products.get(i).getOrderListId())) {
                    products.get(i).setCheck(isSelection);
                    break;
                }
            }
            // Runs even when no id matched, so the whole list is rebound and every toggle icon is
            // redrawn from the stored check flags.
            notifyDataSetChanged();
        }

    }

    /**
     * @param products 数据对象
     */
    public void setData(List<CustomerProductsArray> products) {
        if (products == null) return;
        if (this.products == null) {
            this.products = new ArrayList<>(0);
        }
        // Appends to the current items rather than replacing them, so calling it twice shows both
        // batches. It does not notify the adapter, so the caller must refresh the view.
        this.products.addAll(products);
    }

    /**
     * Caches the row's views once per holder. The selection icon and the two stepper buttons are
     * two different IconFontTextView classes, so the casts in the constructor must match the
     * layout.
     */
    public class CustomerReturnInfoHolder extends BaseViewHolder {
        private ImageView img_ico;
        private TextView tv_title;
        private TextView tv_price;
        private RelativeLayout iconFontLayout;
        private IconFontTextView iconFontTextView;
        private com.core.android.widget.iconfont.IconFontTextView bt_reduce_reduce;
        private com.core.android.widget.iconfont.IconFontTextView bt_reduce_plus;
        private RelativeLayout reduceLayout;
        private RelativeLayout plusLayout;
        private TextView tv_reduceNum;

        public CustomerReturnInfoHolder(View itemView) {
            super(itemView);
            img_ico = (ImageView) itemView.findViewById(cn.DorteMex.android.R.id.logistics_img);
            tv_title = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.logistics_title);
            tv_price = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.logistics_price);
            iconFontTextView = (IconFontTextView) itemView.findViewById(cn.DorteMex.android.R.id.logistics_ico);
            iconFontLayout = (RelativeLayout) itemView.findViewById(cn.DorteMex.android.R.id.logistics_ico_layout);
            bt_reduce_reduce = (com.core.android.widget.iconfont.IconFontTextView) itemView.findViewById(cn.DorteMex.android.R.id.reduce_reduce);
            bt_reduce_plus = (com.core.android.widget.iconfont.IconFontTextView) itemView.findViewById(cn.DorteMex.android.R.id.reduce_plus);
            reduceLayout = (RelativeLayout) itemView.findViewById(cn.DorteMex.android.R.id.order_state_reduce);
            plusLayout = (RelativeLayout) itemView.findViewById(cn.DorteMex.android.R.id.order_state_increase);
            tv_reduceNum = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.order_return_LimitCount);
        }
    }

    /**
     * 减少{@link CustomerProductsArray}的退货数量,更新其显示
     *
     * @param orderListId 唯一标识
     * @param numInteger  当前选择退货的数量
     * @param returnNum   最大可退货数量
     */
    public void setReduceEase(CustomerReturnInfoHolder customerReturnInfoHolder,
                              final String orderListId, int numInteger, int returnNum) {
        // The new count must stay at least 1. For example, with a count of 2 and a maximum of 3
        // the count becomes 1. With a count of 1, or of 0, the else branch shows the
        // minimum-reached message and nothing is stored.
        if (numInteger <= returnNum && numInteger > 1) {
            numInteger = numInteger - 1;
            getTvReduceNum(customerReturnInfoHolder).setText("" + numInteger);
            // The text is set right away, and the stored value makes the rebind redraw the row
            // with the new count and button colors.
            updateReduceEase(orderListId, numInteger);
        } else {
            NotifyMsgHelper.p(mContext, "已达到最小可退数量");
        }
    }

    /**
     * 增加{@link CustomerProductsArray}的退货数量,更新其显示
     *
     * @param numInteger  当前选择退货的数量
     * @param returnNum   最大可退货数量
     */
    public void setIncrease(CustomerReturnInfoHolder customerReturnInfoHolder,
                            final String orderListId, int numInteger, int returnNum) {
        // Only a count below the maximum can grow. With count 2 and maximum 3 it becomes 3; the
        // next bind turns plus grey, and a further tap shows the maximum-reached message.
        if (numInteger < returnNum) {
            numInteger = numInteger + 1;
            getTvReduceNum(customerReturnInfoHolder).setText("" + numInteger);
            updateReduceEase(orderListId, numInteger);
        } else {
            NotifyMsgHelper.p(mContext, "已达到最大可退数量");
        }
    }

    /**
     * 更新{@link CustomerProductsArray}信息
     *
     * @param orderListId 唯一标识
     * @param reduceEase  退货数量
     */
    public void updateReduceEase(final String orderListId, int reduceEase) {
        if (products != null && !products.isEmpty()) {
            for (int i = 0; i < getItemCount(); i++) {
                // Same first-match-by-id lookup as setCheck; a null or empty id changes no item.
                if (!TextUtils.isEmpty(orderListId) && orderListId.equals(products.get(i).getOrderListId())) {
                    products.get(i).setReduceEase(reduceEase);
                    break;
                }
            }
            // This rebind is required, not cosmetic. The stepper click handlers capture the count
            // from the last bind, so without it a second tap would use the old count again instead
            // of stepping from the new one.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerReturnInfoHolder holder, int position) {
        // products is non-null here because getItemCount returns 0 while it is null, so no
        // position gets bound.
        CustomerProductsArray data = products.get(position);
        getTvTitle(holder).setText(MyCenterUtil.nullToEmpty(data.getProductName()));
        String imgURL = MyCenterUtil.nullToEmpty(data.getProductImage());
        // A non-empty URL loads remotely with pic_fail as placeholder; a missing URL shows the
        // bundled goods_lack drawable instead.
        if (!MyCenterUtil.isEmptyString(imgURL)) {
            ImageLoaderUtil.withContext(mContext).loadWithPlaceholderRes(R.drawable.pic_fail, imgURL, getImgIco(holder));
        } else {
            BundleHelper.loadDrawable(mContext, cn.DorteMex.android.R.drawable.goods_lack, getImgIco(holder));
        }
        // Always shows two decimals, e.g. a pay price of 12.5 is shown as ¥12.50.
        getTvPrice(holder).setText("¥" + String.format("%.2f", data.getPayPrice()));
        // Captured as final so the click handler sends the opposite of the state shown at bind
        // time.
        final boolean isCheck = data.isCheck();
        if (isCheck) {
            getIconFontTextView(holder).setTextColor(Color.parseColor("#5DB02C"));
            getIconFontTextView(holder).setText(mContext.getResources().getString(R.string.address_list_select_action));
        } else {
            getIconFontTextView(holder).setTextColor(Color.parseColor("#999999"));
            getIconFontTextView(holder).setText(mContext.getResources().getString(R.string.address_list_select_no));
        }
        // The tap does not flip the item here. The listener gets the id and the wanted state, and
        // it is expected to call setCheck so the stored flag and the icon change.
        getIconFontLayout(holder).setOnClickListener(v -> {
            if (customerReturnInfoListener != null)
                customerReturnInfoListener.setBindViewBackground(data.getOrderListId(), !isCheck);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Both values are captured by the four stepper handlers below, which is why every count
        // change must be followed by a rebind.
        int reduceEase = data.getReduceEase();
        int canReturnNum= data.getCanReturnNum();
        // Greys only the minus text at count 1. The button still reacts, and setReduceEase then
        // shows the minimum message.
        if (reduceEase == 1) {
            getBtReduceReduce(holder).setTextColor(Color.parseColor("#D8D8D8"));
        } else {
            getBtReduceReduce(holder).setTextColor(Color.parseColor("#666666"));
        }
        // Uses >= so a count at or above canReturnNum greys plus. For example, count 3 with
        // canReturnNum 3 shows a grey plus.
        if (reduceEase >= canReturnNum) {
            getBtReducePlus(holder).setTextColor(Color.parseColor("#D8D8D8"));
        } else {
            getBtReducePlus(holder).setTextColor(Color.parseColor("#666666"));
        }
        getTvReduceNum(holder).setText(""+reduceEase);
        // The row area and the button both call the same method, so either tap target changes the
        // count by one.
        getReduceLayout(holder).setOnClickListener(v -> {
            setReduceEase(holder,data.getOrderListId(), reduceEase, canReturnNum);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getBtReduceReduce(holder).setOnClickListener(v -> {
            setReduceEase(holder,data.getOrderListId(), reduceEase, canReturnNum);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // As with minus, the plus row area and the plus button share one handler and the same
        // captured count.
        getPlusLayout(holder).setOnClickListener(v -> {
            setIncrease(holder,data.getOrderListId(), reduceEase, canReturnNum);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getBtReducePlus(holder).setOnClickListener(v -> {
            setIncrease(holder,data.getOrderListId(), reduceEase, canReturnNum);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public CustomerReturnInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses attachToRoot false so the RecyclerView can attach the row itself while the parent's
        // layout params still apply.
        return new CustomerReturnInfoHolder(LayoutInflater.from(mContext)
                .inflate(cn.DorteMex.android.R.layout.customer_item_yes_returnlnfo_, parent, false));
    }

    /**
     * These static getters read the holder's private fields so that binding code always reaches a
     * row's views through the holder.
     */
    public static RelativeLayout getIconFontLayout(CustomerReturnInfoHolder holder) {
        return holder.iconFontLayout;
    }

    public static ImageView getImgIco(CustomerReturnInfoHolder holder) {
        return holder.img_ico;
    }

    public static TextView getTvTitle(CustomerReturnInfoHolder holder) {
        return holder.tv_title;
    }

    public static TextView getTvPrice(CustomerReturnInfoHolder holder) {
        return holder.tv_price;
    }

    public static IconFontTextView getIconFontTextView(CustomerReturnInfoHolder holder) {
        return holder.iconFontTextView;
    }

    public static com.core.android.widget.iconfont.IconFontTextView getBtReduceReduce(CustomerReturnInfoHolder holder) {
        return holder.bt_reduce_reduce;
    }

    public static com.core.android.widget.iconfont.IconFontTextView getBtReducePlus(CustomerReturnInfoHolder holder) {
        return holder.bt_reduce_plus;
    }

    public static TextView getTvReduceNum(CustomerReturnInfoHolder holder) {
        return holder.tv_reduceNum;
    }

    public static RelativeLayout getReduceLayout(CustomerReturnInfoHolder holder) {
        return holder.reduceLayout;
    }

    public static RelativeLayout getPlusLayout(CustomerReturnInfoHolder holder) {
        return holder.plusLayout;
    }
}
