package cn.DorteMex.Activity.OrderCenterCore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleList;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;

/**
 * Order centre list rows for the vlayout chain: each order is bound into the orderitem row
 * (RecyclerOrderInfoViewHolder), the empty state into orderitem_null. Row actions go to the
 * OrderActionListener.
 */
public class OrderListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ORDER = 0;
    private static final int TYPE_EMPTY = 1;
    private static final long ACTION_INTERVAL = 500L;

    private final int orderType;
    private final Activity activity;
    private final List<OrderSimpleList> orders = new ArrayList<>();
    private OrderActionListener actionListener;
    private boolean showNotifyBar;
    private boolean showEmpty;
    private long lastActionTime;

    public interface OrderActionListener {
        void onReservationAction(String action, String orderId, String reminder);

        void showDeleteOrderDialog(String serialNo, int position);

        void confirmReceipt(String orderId);

        void navigateToHome();

        void openOrderComment(String source, String orderId, String orderNo, int status, boolean isReplenish, boolean shouldLogin);

        void openDeliverInfo(String orderId);

        void cancelOrder(String orderId);

        void trackElementClick(String element, String orderId, String content);

        void openRouterUrl(String url);

        void openInvoice(String invoiceState, String orderId, String orderNo, String orderPrice, String invoiceType);

        void openPayConfirm(String source, String orderId, String orderNo, String orderStatus);

        void openInsuranceOrder(String id, int isShow, String requestId);
    }

    public OrderListAdapter(int orderType, Activity activity) {
        this.orderType = orderType;
        this.activity = activity;
    }

    public void setActionListener(OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public List<OrderSimpleList> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderSimpleList> list) {
        if (list != orders) {
            // Page 1 (or the empty placeholder) replaces the rows; later pages are appended.
            if (showEmpty || list == null || list.isEmpty()) {
                orders.clear();
            }
            if (list != null) {
                for (OrderSimpleList order : list) {
                    if (!orders.contains(order)) {
                        orders.add(order);
                    }
                }
            }
        }
    }

    public void clear() {
        orders.clear();
    }

    public void removeOrder(String orderId) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (StringUtils.nullToEmpty(orderId).equals(orders.get(i).getOrderId())) {
                orders.remove(i);
            }
        }
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public int getCount() {
        return orders.size();
    }

    public void setShowNotifyBar(boolean showNotifyBar) {
        this.showNotifyBar = showNotifyBar;
    }

    public void setShowEmpty(boolean showEmpty) {
        if (this.showEmpty && !showEmpty) {
            // Drops the placeholder row before real orders arrive.
            orders.clear();
        }
        this.showEmpty = showEmpty;
    }

    /**
     * True while an action started on a row less than ACTION_INTERVAL ago is still being handled.
     */
    public boolean isProcessing() {
        return System.currentTimeMillis() - lastActionTime < ACTION_INTERVAL;
    }

    private boolean startAction() {
        if (actionListener == null || isProcessing()) {
            return false;
        }
        lastActionTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty ? TYPE_EMPTY : TYPE_ORDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_EMPTY) {
            return new RecyclerOrderInfoNullView(inflater.inflate(R.layout.orderitem_null, parent, false));
        }
        return new RecyclerOrderInfoViewHolder(inflater.inflate(R.layout.orderitem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerOrderInfoNullView) {
            bindEmpty((RecyclerOrderInfoNullView) holder, orders.get(position));
        } else if (holder instanceof RecyclerOrderInfoViewHolder) {
            bindOrder((RecyclerOrderInfoViewHolder) holder, orders.get(position), position);
        }
    }

    private void bindEmpty(RecyclerOrderInfoNullView holder, OrderSimpleList order) {
        // The placeholder order carries the tab's empty message as its status.
        holder.emptyContent.setText(StringUtils.nullToEmpty(order.getStatus()));
        holder.emptyButton.setOnClickListener(v -> {
            if (startAction()) {
                actionListener.navigateToHome();
            }
        });
    }

    private void bindOrder(RecyclerOrderInfoViewHolder holder, OrderSimpleList order, int position) {
        final String orderId = StringUtils.nullToEmpty(order.getOrderId());
        final String orderNo = StringUtils.nullToEmpty(order.getOrderNo());
        holder.setPosition(position);
        // The divider above the first row is hidden while the notification bar sits over the list.
        holder.linenView.setVisibility(position == 0 && showNotifyBar ? View.GONE : View.VISIBLE);
        holder.orderIdText.setText(orderNo);
        holder.statusText.setText(StringUtils.nullToEmpty(order.getStatusName()));
        holder.title.setText(StringUtils.nullToEmpty(order.getProductName()));
        holder.number.setText(StringUtils.nullToEmpty(order.getSumNumber()));
        holder.price.setText(StringUtils.nullToEmpty(order.getSumMoney()));
        SimpleOrderListCollage collage = order.getSimpleOrderListCollage();
        if (collage != null && "ing".equals(collage.getGroupStatus())) {
            holder.collageParent.setVisibility(View.VISIBLE);
            holder.collageName.setText(StringUtils.nullToEmpty(collage.getShowGroupStatus()));
            holder.collageTime.setText(StringUtils.nullToEmpty(collage.getTime()));
        } else {
            holder.collageParent.setVisibility(View.GONE);
        }
        // Only the "all orders" tab offers deletion, as in the in-build order rows.
        holder.deleteIcon.setVisibility(orderType == 0 ? View.VISIBLE : View.GONE);
        holder.deleteIcon.setOnClickListener(v -> {
            if (startAction()) {
                actionListener.trackElementClick("orderList_action_btn", orderId, "");
                actionListener.showDeleteOrderDialog(orderId, position);
            }
        });
        holder.itemParent.setOnClickListener(v -> {
            if (startAction()) {
                String route = order.getAppRouter();
                if (!order.isShowLogistics() && !StringUtils.isEmpty(route)) {
                    actionListener.openRouterUrl(route);
                } else {
                    actionListener.openOrderComment("orderList", orderId, orderNo, 0, false, false);
                }
            }
        });
        bindButton(holder.payButton, orderId, v -> actionListener.openPayConfirm("orderList", orderId, orderNo, order.getStatus()));
        bindButton(holder.deliveryButton, orderId, v -> actionListener.confirmReceipt(orderId));
        bindButton(holder.logisticsButton, orderId, v -> actionListener.openDeliverInfo(orderId));
        bindButton(holder.preSaleDeliveryButton, orderId, v -> actionListener.openDeliverInfo(orderId));
        bindButton(holder.evaluateButton, orderId, v -> actionListener.openOrderComment("orderList", orderId, orderNo, 0, false, true));
        bindButton(holder.addEvaluateButton, orderId, v -> actionListener.openOrderComment("orderList", orderId, orderNo, 0, true, true));
        bindButton(holder.makeButton, orderId, v -> actionListener.onReservationAction("1", orderId, ""));
        bindButton(holder.alreadyMakeButton, orderId, v -> actionListener.onReservationAction("2", orderId, ""));
        bindButton(holder.invoicesButton, orderId, v -> actionListener.openInvoice(holder.invoicesButton.getText().toString(), orderId, orderNo, order.getSumMoney(), ""));
    }

    private void bindButton(Button button, String orderId, View.OnClickListener action) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (startAction()) {
                actionListener.trackElementClick("orderList_action_btn", orderId, button.getText().toString());
                action.onClick(v);
            }
        });
    }
}
