/*
 * Binds a list of SimpleOrderList order summaries to list rows. Each row shows the status, order
 * number, image, product name, item count and a price rounded to two decimals, and the status
 * strings decide which action buttons appear. Button and row clicks go to a
 * SimpleOrderAdaterListener with the order number or id, behind a 210 ms double-click gate that
 * all instances share. With type 0 and showDeleteBtn set, the content narrows and shifts left to
 * reveal a delete button. addList, UpdaterStatus and UpdaterShareByorderId change data without
 * calling notifyDataSetChanged, so callers must refresh afterwards.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.DensityUtil2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SimpleOrderInfoAdater extends BaseAdapter {

    private Context context;

    private List<SimpleOrderList> list;

    private LayoutInflater layoutInflater;

    private FinalBitmap fb;

    private boolean showDeleteBtn = false;
    /**
     * Only type 0 can enter delete mode, show the status banner, or send the order id instead of
     * the order number on a row click.
     */
    private int mType;

    /**
     * Each callback receives the clicked row's order number, except that viewHolderOrderAction may
     * get the order id and viewHolderDeleteOrder gets only the position.
     */
    public interface SimpleOrderAdaterListener {
        void viewHolderbtNewOrderPay(String orderNo);

        void viewHolderbtNowOrderInfoPJ(String orderNo);

        void viewHolderbtOrderInfoPay(String orderNo, String orderType);

        void viewHolderNowOrderPayRepurchase(String orderNo);

        void viewHolderOrderAction(String orderNo, int position, boolean isAction, boolean isShowStatus);

        void viewHolderDeleteOrder(int position);
    }

    /**
     * May be null; every click handler checks it before calling.
     */
    private SimpleOrderAdaterListener simpleOrderAdaterOnClicLiner;


    /**
     * The list starts empty, so getCount is valid before any data arrives; fb shows default_small
     * whenever an image fails to load.
     */
    public SimpleOrderInfoAdater(Context context, SimpleOrderAdaterListener simpleOrderAdaterOnClicLiner, int type) {
        this.context = context;
        this.fb = FinalBitmap.create(context);
        this.layoutInflater = LayoutInflater.from(context);
        this.list = new ArrayList<SimpleOrderList>();
        fb.configLoadfailImage(R.drawable.default_small);
        this.simpleOrderAdaterOnClicLiner = simpleOrderAdaterOnClicLiner;
        this.mType = type;
    }

    /**
     * Appends to the current items rather than replacing them; a null argument is ignored.
     */
    public void addList(List<SimpleOrderList> orderItemLists) {
        if (orderItemLists != null) {
            if (list == null) {
                list = new ArrayList<SimpleOrderList>(0);
            }
            list.addAll(orderItemLists);
        }
    }

    public List<SimpleOrderList> getList() {
        return list;
    }

    /**
     * 是否显示删除按钮
     */
    public void setShowDeleteBtn(boolean show) {
        showDeleteBtn = show;
        notifyDataSetChanged();
    }

    /**
     * 获取当前集合数量
     */
    public int getmListSzie() {
        // Returns 0 for a null or empty list, whereas getCount calls size() directly.
        int count = 0;
        if ((list != null) && (!list.isEmpty())) {
            count = list.size();
        }
        return count;
    }

    /**
     * 清空集合中的所有东西
     */
    public void clear() {
        // Clears the list in place, so a reference obtained from getList also sees it empty.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    /**
     * Caches the row's child views in the view tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        View topSimpLayout, layoutViewTop, orderWrap;

        LinearLayout orderLayout, silClickLayout, buttonOrderWrap;

        Button deleteButton;

        RelativeLayout showStatusLayout, contentLayout;

        TextView orderState, orderNumber, orderDetails, orderCount, orderPrice, showStatusName;

        ImageView showPic;

        Button nowOrderPjButton, payButton, deliveryStatusButton, repurchasePayButton;

    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Counts the visible pay, evaluate and repurchase buttons; the button bar shows only when
        // this is non-zero.
        int buttonCount = 0;
        ViewHolder holder;
        // 重用已有的布局
        if (view == null) {
            // Passing false attaches the row to the parent only for layout params, which the
            // AdapterView requires.
            view = layoutInflater.inflate(R.layout.orderitem, viewGroup, false);
            holder = new ViewHolder();
            holder.topSimpLayout = view.findViewById(R.id.Layou_TopSimp);
            holder.layoutViewTop = view.findViewById(R.id.LayouViewTop);
            holder.orderWrap = view.findViewById(R.id.order_wrao);
            holder.orderLayout = (LinearLayout) view.findViewById(R.id.order);
            holder.silClickLayout = (LinearLayout) view.findViewById(R.id.Layout_SilClick);
            holder.buttonOrderWrap = (LinearLayout) view.findViewById(R.id.button_orderwrap);
            holder.orderState = (TextView) view.findViewById(R.id.order_state);
            holder.orderNumber = (TextView) view.findViewById(R.id.order_number);
            holder.orderDetails = (TextView) view.findViewById(R.id.order_details);
            holder.orderCount = (TextView) view.findViewById(R.id.order_count);
            holder.orderPrice = (TextView) view.findViewById(R.id.order_price);
            holder.showPic = (ImageView) view.findViewById(R.id.order_pic);
            holder.nowOrderPjButton = (Button) view.findViewById(R.id.now_order_pj);
            holder.payButton = (Button) view.findViewById(R.id.bt_order_pay);
            holder.deliveryStatusButton = (Button) view.findViewById(R.id.bt_order_DeliveryStatus);
            holder.repurchasePayButton = (Button) view.findViewById(R.id.bt_order_Repurchasepay);
            holder.showStatusName = (TextView) view.findViewById(R.id.order_showStatusname);
            holder.showStatusLayout = (RelativeLayout) view.findViewById(R.id.order_showStatus);
            holder.showPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.deleteButton = (Button) view.findViewById(R.id.btnDelete);
            holder.deleteButton.setVisibility(View.GONE);
            holder.contentLayout = (RelativeLayout) view.findViewById(R.id.rl_neirong);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        /**
         * 控制删除按钮的显示与隐藏
         */
        if (0 == mType && showDeleteBtn) {
            holder.deleteButton.setVisibility(View.VISIBLE);

            holder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.screenWidth - DensityUtil2.dp2px(context, 89.0F), ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.orderLayout.getLayoutParams();
            params.setMargins(DensityUtil2.dp2px(context, -60.0F), 0, 0, 0);
            holder.orderLayout.setLayoutParams(params);

            // Only a cancelled order gets an enabled red delete button; every other status shows a
            // grey, disabled one.
            if ("已取消".equals(list.get(position).getStatusName())) {
                holder.deleteButton.setEnabled(true);
                holder.deleteButton.setBackgroundColor(context.getResources().getColor(R.color.mcenter_red));
                holder.deleteButton.setText("删除");
            } else {
                holder.deleteButton.setEnabled(false);
                holder.deleteButton.setBackgroundColor(Color.parseColor("#bfbfbf"));
                holder.deleteButton.setText("不可删除");
            }

        } else {
            // Recycled rows keep the params set in delete mode, so this branch resets the width
            // and margin to their defaults.
            holder.showStatusLayout.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.orderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.orderLayout.setLayoutParams(params);
        }

        // The banner needs type 0, isShowStatus, and a name that is neither empty nor the literal
        // "null"; otherwise it is hidden.
        if (0 == mType && list.get(position).isShowStatus()) {
            if (list.get(position).getShowStatusName() != null && !"".equals(list.get(position).getShowStatusName()) && !"null".equals(list.get(position).getShowStatusName())) {
                holder.showStatusName.setText("" + list.get(position).getShowStatusName());
                holder.showStatusLayout.setVisibility(View.VISIBLE);
            } else {
                holder.showStatusLayout.setVisibility(View.GONE);
            }
        } else {
            holder.showStatusLayout.setVisibility(View.GONE);
        }

        holder.orderState.setText(list.get(position).getStatusName());
        holder.orderNumber.setText("订单编号：" + list.get(position).getOrderNo());
        // getProductImg must not be null, since toString is called on it.
        fb.display(holder.showPic, list.get(position).getProductImg().toString().trim());
        holder.orderDetails.setText(list.get(position).getProductName());
        holder.orderCount.setText("共" + list.get(position).getSumNumber() + "件");
        // The string is parsed and rounded from its decimal text, so "12.345" rounds to 12.35; a
        // null or non-numeric sumMoney throws here.
        BigDecimal bdSumMoney = BigDecimal.valueOf(Double.valueOf(list.get(position).getSumMoney()));
        // The fixed scale of 2 keeps trailing zeros, so "8.5" is shown as "¥8.50".
        BigDecimal primeryResult = bdSumMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
        holder.orderPrice.setText("¥" + primeryResult);
        // The pay button appears only for the pending-payment status string.
        if ("待付款".equals(list.get(position).getStatusName())) {
            holder.payButton.setVisibility(View.VISIBLE);
            buttonCount++;
        } else {
            holder.payButton.setVisibility(View.GONE);
        }

        //是否显示评价按钮
        if ("1".equals(list.get(position).getCommentStatus()) || "4".equals(list.get(position).getCommentStatus())) {
            holder.nowOrderPjButton.setVisibility(View.VISIBLE);
            buttonCount++;
        } else {
            holder.nowOrderPjButton.setVisibility(View.GONE);
        }

        //是否显示再次购买按钮
        if ("已完成".equals(list.get(position).getStatusName()) && list.get(position).isCarProduct()) {
            holder.repurchasePayButton.setVisibility(View.VISIBLE);
            buttonCount++;
        } else {
            holder.repurchasePayButton.setVisibility(View.GONE);
        }

        // deliveryStatusButton is not counted, so it is hidden along with the bar when no counted
        // button is visible.
        if (buttonCount != 0) {
            holder.orderWrap.setVisibility(View.VISIBLE);
        } else {
            holder.orderWrap.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so the captured position matches the item now
        // shown in a recycled row.
        holder.deliveryStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastDoubleClick()) {
                    if (simpleOrderAdaterOnClicLiner != null) {
                        simpleOrderAdaterOnClicLiner.viewHolderbtNewOrderPay(list.get(position).getOrderNo() != null
                                ? list.get(position).getOrderNo() : null);
                    }
                }
            }
        });

        holder.nowOrderPjButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastDoubleClick()) {
                    if (simpleOrderAdaterOnClicLiner != null) {
                        simpleOrderAdaterOnClicLiner.viewHolderbtNowOrderInfoPJ(list.get(position).getOrderNo() != null
                                ? list.get(position).getOrderNo() : null);
                    }
                }
            }
        });

        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastDoubleClick()) {
                    if (simpleOrderAdaterOnClicLiner != null) {
                        // The second argument is the getOrderTypeSucces code as text, such as "2"
                        // for a regular order with a positive install shop id.
                        simpleOrderAdaterOnClicLiner.viewHolderbtOrderInfoPay(list.get(position).getOrderNo() != null
                                        ? list.get(position).getOrderNo() : null,
                                getOrderTypeSucces(list.get(position).getOrderType(), list.get(position).getInstallShopId()) + "");
                    }
                }
            }
        });

        holder.repurchasePayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastDoubleClick()) {
                    if (simpleOrderAdaterOnClicLiner != null) {
                        simpleOrderAdaterOnClicLiner.viewHolderNowOrderPayRepurchase(list.get(position).getOrderNo() != null
                                ? list.get(position).getOrderNo() : null);
                    }
                }
            }
        });

        holder.silClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastDoubleClick()) {
                    if (simpleOrderAdaterOnClicLiner != null) {
                        // Here the order id goes out with isShowStatus true; every other case
                        // sends the order number with false.
                        if (0 == mType && list.get(position).isShowStatus()) {
                            simpleOrderAdaterOnClicLiner.viewHolderOrderAction(list.get(position).getOrderId() != null
                                            ? list.get(position).getOrderId() : null, position,
                                    true, true);

                        } else {
                            simpleOrderAdaterOnClicLiner.viewHolderOrderAction(list.get(position).getOrderNo() != null
                                            ? list.get(position).getOrderNo() : null, position,
                                    true, false);
                        }
                    }
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastDoubleClick()) {
                    if (simpleOrderAdaterOnClicLiner != null) {
                        // Only the position is passed; removing the item and refreshing are left
                        // to the listener.
                        simpleOrderAdaterOnClicLiner.viewHolderDeleteOrder(position);
                    }
                }
            }
        });

        return view;
    }

    /**
     * 设置其他控件的可点击性
     */
    private void setOtherViewClickable(ViewHolder holder, boolean clickable) {
        holder.deliveryStatusButton.setEnabled(clickable);
        holder.nowOrderPjButton.setEnabled(clickable);
        holder.payButton.setEnabled(clickable);
        holder.repurchasePayButton.setEnabled(clickable);
        holder.silClickLayout.setEnabled(clickable);
    }

    // 更新为已完成状态
    public void UpdaterStatus(int position) {
        list.get(position).setStatusName("已完成");
        list.get(position).setColor("6EB010");
    }

    /**
     * Clearing the status name keeps the banner hidden even when share is true, because the check
     * at bind time rejects an empty name.
     */
    public void UpdaterShareByorderId(int position, boolean share) {
        if ((list != null) && (!list.isEmpty())) {
            list.get(position).setShowStatus(share);
            list.get(position).setShowStatusName("");
        }
    }

    //防按钮连点击机制
    private static long LastIClickTime = 0;

    public boolean isFastDoubleClick() {
        long nowIClickTime = System.currentTimeMillis();
        long iClickSpace = nowIClickTime - LastIClickTime;
        // With an accepted click at 1000 ms, a click at 1150 (gap 150) is ignored and the stored
        // time is not updated, so a click at 1250 (gap 250) is accepted; gaps of zero or less are
        // also accepted.
        if ((0 < iClickSpace) && (iClickSpace < 210)) {
            return true;
        }
        LastIClickTime = nowIClickTime;
        return false;
    }

    /**
     * 根据后台返回的OrderType来判断订单类型
     *
     * @return <li>1: 美容</li>
     * <li>2: 普通/车品服务, 安装门店ID大于0</li>
     * <li>3: 普通/车品服务, 安装门店ID不大于0</li>
     * <li>4: 服务</li>
     * <li>5: 违章代缴</li>
     * <li>6: 加油卡</li>
     * <li>7: 其他</li>
     */
    public int getOrderTypeSucces(String orderType, String installShopId) {
        int ordertype = 7;
        if ("6美容".equalsIgnoreCase(orderType)) {
            ordertype = 1;
        } else if ("10服务".equalsIgnoreCase(orderType)) {
            ordertype = 4;
        } else if ("11违章代缴".equalsIgnoreCase(orderType)) {
            ordertype = 5;
        } else if ("12加油卡".equalsIgnoreCase(orderType)) {
            ordertype = 6;
        } else if (("1普通".equalsIgnoreCase(orderType) || "13车品服务".equalsIgnoreCase(orderType))
                && !TextUtils.isEmpty(installShopId) && !TextUtils.equals("null", installShopId)) {
            try {
                ordertype = Integer.valueOf(installShopId) > 0 ? 2 : 3;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ordertype;
    }

}
