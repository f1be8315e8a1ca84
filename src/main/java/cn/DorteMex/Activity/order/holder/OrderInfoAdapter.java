/*
 * Binds a list of order summaries into a single vlayout linear section of a RecyclerView, drawing
 * each row either as a full order card or as an empty-state row. getItemViewType picks the row
 * kind, and onBindViewHolder routes it to bindOrderItem or bindNullItem. bindOrderItem sets the
 * text and visibility of each card part from the order and wires its buttons to private handlers.
 * Every handler records the click with the Sensors Data helper, and most pass a static 300 ms
 * double-click gate before handing the action to the OrderInfoAdapterListener set by the host.
 * Rows with a collage register their holders in collageHolders, so refreshCollageCountdowns can
 * update countdown text without a full rebind.
 */
package cn.DorteMex.Activity.order.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderShopReceive;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleList;
import cn.DorteMex.Activity.OrderCenterCore.bean.PreSaleOrderInfo;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.Activity.order.util.OrderTextUtil;
import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on the inherited data list, which holds both real orders and spacer or status entries; the
 * view type of each entry decides how it is drawn.
 */
public class OrderInfoAdapter extends DataDelegateAdapter<OrderSimpleList> {

    /**
     * Static, so it is shared by every adapter instance: a tap in one list within 300 ms of a tap
     * accepted in another list is also suppressed by isDoubleClick.
     */
    static long lastClickTime;
    private Context context;
    private GlideImageLoader imageLoader;
    /**
     * List kind given by the caller. Only the value 0 enables the delete button, the free-service
     * label, the true detail flag in onLogisticsClick and refreshCollageCountdowns.
     */
    private int type;
    /**
     * Read only in getItemViewType, where true turns rows that would otherwise be order cards into
     * view type 1.
     */
    private boolean headerMode = false;
    /**
     * When true, getItemViewType returns 1 for every row, so the whole list is drawn with the
     * empty-state layout.
     */
    private boolean compactMode = false;
    private String pageTag = "";
    private OrderInfoAdapterListener listener;
    private Drawable placeholderDrawable;
    /**
     * Holders of bound rows that carry a collage. bindOrderItem adds them without duplicates and
     * only clear empties the list, so it tracks recycled holders rather than visible positions.
     */
    private List<OrderViewHolder> collageHolders;
    private boolean showFooter = false;
    private LinearLayout.LayoutParams itemLayoutParams;

    /**
     * With a null activity nothing is set up, so context, imageLoader, collageHolders and
     * itemLayoutParams stay null and type stays 0.
     */
    public OrderInfoAdapter(int type, Activity context) {
        if (context != null) {
            this.type = type;
            this.context = context;
            imageLoader = GlideImageLoader.with(context);
            collageHolders = new ArrayList<>(0);
            itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only produces 0 and 1; any other value returns null here.
        switch (viewType) {
            case 0:
                ViewGroup orderItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.orderitem, parent, false);
                return new OrderViewHolder(orderItem);

            case 1:
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.orderitem_null, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof checks skip binding when the holder was built for the other view type,
        // which leaves that row showing its old content.
        switch (getItemViewType(position)) {
            case 1: {
                if (!(holder instanceof EmptyViewHolder)) {
                    return;
                }
                // Empty rows still read their entry so that a status text stored on it can become
                // the message shown.
                OrderSimpleList order = data.get(position);
                bindNullItem((EmptyViewHolder) holder, order);
                break;
            }
            case 0:
                if (!(holder instanceof OrderViewHolder)) {
                    return;
                }
                bindOrderItem((OrderViewHolder) holder, position);
                break;
        }
    }

    /**
     * 确认收货
     */
    @SensorsDataInstrumented
    private void onConfirmReceive(String OrderId, View view) {
        // The analytics call below runs even when the gate swallows the tap, so suppressed double
        // taps are still recorded.
        if (!isDoubleClick()) {
            if (listener != null) {
                listener.trackOrderAction("orderList_action_btn", OrderId, "确认收货");
                listener.onConfirmReceipt(OrderId);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onEvaluate(String OrderId, View view) {
        // Reached only from the evaluate button, which bindOrderItem shows just for comment status
        // "1" or "4".
        if (!isDoubleClick()) {
            if (listener != null) {
                listener.trackOrderAction("orderList_action_btn", OrderId, "立即评价");
                listener.onEvaluateOrder(OrderId);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * 立即支付
     */
    @SensorsDataInstrumented
    private void onPayClick(String OrderId, String orderNo, OrderSimpleList order, String servicetypeCode, View view) {
        if (!isDoubleClick()) {
            if (listener != null) {
                listener.trackOrderAction("orderList_action_btn", OrderId, "立即支付");
                // The service type code passed on is derived from the given code and the order's
                // install shop id, then turned into a string by concatenation.
                listener.onPayOrder(orderNo, OrderId, order.getTirePid(), "" + OrderTextUtil.getServiceTypeCode(servicetypeCode, order.getInstallShopId()));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * 点击订单条目：打开路由或订单详情
     */
    @SensorsDataInstrumented
    private void onLogisticsClick(OrderSimpleList order, boolean is23, String orderType, String OrderId, int position, String orderNo, View view) {
        // A tap goes to native pages when the order shows logistics or has no app router;
        // otherwise the router string is opened by the listener.
        if (!isDoubleClick() && listener != null) {
            String appRouter = order.getAppRouter();
            if (is23 || MyCenterUtil.isBlankOrNull(appRouter)) {
                // Insurance orders are matched case-insensitively against the fixed order type
                // text and go to onInsuranceOrder with an empty shop id.
                if ("23车险".equalsIgnoreCase(orderType)) {
                    listener.onInsuranceOrder(OrderId, position, "");
                } else if (type == 0 && order.isShowStatus()) {
                    listener.onOrderDetail(orderNo, OrderId, order.getTirePid(), position, true, true);
                } else {
                    listener.onOrderDetail(orderNo, OrderId, order.getTirePid(), position, true, false);
                }
            } else {
                listener.onOpenRouter(appRouter);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * 删除订单按钮功能
     */
    @SensorsDataInstrumented
    private void onCancelClick(String OrderId, OrderSimpleList order, int position, View view) {
        if (!isDoubleClick()) {
            if (listener != null) {
                listener.trackOrderAction("orderList_action_btn", OrderId, "取消订单");
                // Passes the order's own id, built the same way as the OrderId argument that
                // bindOrderItem captures for this row.
                listener.onCancelOrder("" + order.getOrderId(), position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onInvoiceClick(OrderSimpleList order, String OrderId, int position,
                                View view) {
        if (!isDoubleClick() && listener != null) {
            // The track name also serves as the action label given to the listener: orders with an
            // applied invoice get the view-invoice text, and all others get the apply text.
            String invoiceTrackName = order.isInvoiceApplied() ? "查看发票" : "申请开票";
            listener.trackOrderAction("orderList_action_btn", OrderId, invoiceTrackName);
            // The amount is read from the list at the position captured at bind time, not from the
            // order argument.
            listener.onRequestInvoice(invoiceTrackName, "" + order.getOrderId(),
                    order.getOrderNo(), data.get(position).getSumMoney(), order.getStatus());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * 门店预约
     */
    @SensorsDataInstrumented
    private void onShopBookClick(String OrderId, String receiveStatus, String receiveMessage, View view) {
        if (!isDoubleClick()) {
            if (listener != null) {
                listener.trackOrderAction("orderList_action_btn", OrderId, "门店预约");
                // Only this booking path forwards the receive message; onBookInfoClick passes an
                // empty string instead.
                listener.onBookAppointment(receiveStatus, OrderId, receiveMessage);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onBookInfoClick(String OrderId, String receiveStatus, View view) {
        if (!isDoubleClick()) {
            if (listener != null) {
                listener.trackOrderAction("orderList_action_btn", OrderId, "预约信息");
                listener.onBookAppointment(receiveStatus, OrderId, "");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 配送状态
     */
    @SensorsDataInstrumented
    private void onRouterClick(OrderSimpleList order, View view) {
        // There is no double-click gate here, and the router is opened directly through RouterUtil
        // rather than through the listener. A blank or null router does nothing.
        String appRouter = order.getAppRouter();
        if (!MyCenterUtil.isBlankOrNull(appRouter)) {
            RouterUtil.open(context, RouterUtil.buildUrlWithParams(null, appRouter));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onServiceClick(String OrderId, View view) {
        // There is no double-click gate here; bindOrderItem wires this handler to the pre-sale
        // delivery button.
        if (listener != null) {
            listener.onContactService(OrderId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        // Fired from the empty-state button that bindNullItem wires only when the entry has a
        // status text.
        if (listener != null) {
            listener.onRetry();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Applies one parsed color to every given view. A null or empty view array does nothing.
     */
    private void setTextColors(String color, TextView... args) {
        try {
            if (args != null && args.length > 0) {
                for (int i = 0; i < args.length; i++) {
                    // Color.parseColor throws on a malformed color string, and the catch absorbs
                    // it, so the views after the failing call keep their old color.
                    args[i].setTextColor(Color.parseColor(color));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every part of an order card from the entry at position and rebinds all click listeners,
     * because the same holder is reused for other orders.
     */
    public void bindOrderItem(OrderViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder ovh = holder;
            OrderSimpleList order = data.get(position);
            String orderStatusName = order.getStatusName();
            // Decides at the end whether the bottom button strip is visible. Any action shown
            // below sets it true; otherwise the strip becomes INVISIBLE and still takes up its
            // space.
            boolean valid = false;

            // The delete button shows only on list type 0 when the status name is the cancelled or
            // the completed text.
            if (type == 0 && ("已取消".equals(orderStatusName) || "已完成".equals(orderStatusName))) {
                ovh.deleteButton.setVisibility(View.VISIBLE);
            } else {
                ovh.deleteButton.setVisibility(View.GONE);
            }

            // The stored position lets refreshCollageCountdowns find this row's data later without
            // rebinding.
            ovh.setPosition(position);

            final SimpleOrderListCollage collage = order.getSimpleOrderListCollage();
            if (collage != null) {
                // The countdown text is only hidden here, for groups whose status is not "ing";
                // refreshCollageCountdowns is what makes it visible.
                if (!"ing".equals(collage.getGroupStatus()))
                    ovh.collageTimeText.setVisibility(View.GONE);

                if (!collageHolders.contains(ovh))
                    collageHolders.add(ovh);

                ovh.collageNameText.setText(!MyCenterUtil.isBlankOrNull(collage.getShowGroupStatus()) ? collage.getShowGroupStatus() : "");
                // The collage panel shows only when the group status is not blank; a null collage
                // always hides it.
                ovh.collageLayout.setVisibility(!MyCenterUtil.isBlankOrNull(collage.getGroupStatus()) ? View.VISIBLE : View.GONE);
            } else {
                ovh.collageLayout.setVisibility(View.GONE);
            }

            if (type == 0 && order.isContains()) {
                ovh.freeServiceText.setVisibility(View.VISIBLE);
            } else {
                ovh.freeServiceText.setVisibility(View.GONE);
            }

            ovh.statusText.setText(orderStatusName);
            // A blank order number still produces the label, followed by an empty string.
            ovh.orderIdText.setText(StringUtils.newBuilderString("订单编号：").append(CarTextUtils.emptyIfBlank(order.getOrderNo())).toString());

            String productImage = order.getProductImage();
            // Image choice in order: a temp product gets the external-goods drawable, then a blank
            // URL gets the missing-goods drawable, and otherwise the URL loads with a small
            // default shown on error.
            if (order.isTempProduct()) {
                imageLoader.loadResource(R.drawable.goods_external, ovh.productImage);
            } else if (MyCenterUtil.isBlankOrNull(productImage)) {
                imageLoader.loadResource(R.drawable.goods_lack, ovh.productImage);
            } else {
                imageLoader.loadWithError(R.drawable.default_small, productImage, ovh.productImage);
            }

            ovh.titleText.setText(order.getProductName());//商品信息

            String sumNumber = data.get(position).getSumNumber();

            // A count of "0" is still written but hidden; for example, "3" shows the joined count
            // text, and a blank count hides the view.
            if (!MyCenterUtil.isBlankOrNull(sumNumber)) {
                StringUtils.setTextJoined("共", sumNumber, "件", ovh.numberText);
                ovh.numberText.setVisibility(!"0".equals(sumNumber) ? View.VISIBLE : View.GONE);
            } else {
                ovh.numberText.setVisibility(View.GONE);
            }

            if (!MyCenterUtil.isBlankOrNull(order.getSumMoney())) {
                ovh.priceText.setText(StringUtils.newBuilderString("¥").append(CarTextUtils.formatParsedDecimal(order.getSumMoney())).toString());
            } else {
                ovh.priceText.setText("");
            }

            // make holds the shop receive status, or -1 when there is no shop receive. It drives
            // the booking panel, the two booking buttons and the booking callbacks below.
            int make = -1;
            String makeResult = "";
            OrderShopReceive shopReceive = order.getShopReceive();
            if (shopReceive != null) {
                make = shopReceive.getReceiveStatus();
                makeResult = CarTextUtils.emptyIfBlank(shopReceive.getReceiveMessage());

                String shopName = shopReceive.getShopName();
                ovh.shopNameText.setText(shopName);
                ovh.shopMakeLayout.setVisibility(!CarTextUtils.isEmptyOrNull(shopName) ? View.VISIBLE : View.GONE);

                // Status 4 turns the panel grey: expired text, grey colors, a grey background and
                // the invalid icon. Every other status uses red and dark text.
                ovh.shopStatusText.setText(make == 4 ? "您的预约时间已过期，请联系门店预约" : "预约信息");
                setTextColors(make == 4 ? "#999999" : "#FF270A", ovh.shopStatusText);

                String shopContent = "";
                // Only status 3 sets a content line, so the content view appears only for 3, since
                // status 4 is hidden explicitly.
                if (make == 3) {
                    shopContent = "您的预约时间已过期，请重新预约";
                }
                ovh.shopContentText.setText(shopContent);
                ovh.shopContentText.setVisibility(make != 4 && !CarTextUtils.isEmptyOrNull(shopContent) ? View.VISIBLE : View.GONE);

                String shopTime = shopReceive.getReceiveTime();

                if (!CarTextUtils.isEmptyOrNull(shopTime)) {
                    ovh.shopTimeText.setText(StringUtils.newBuilderString("预约时间：").append(OrderTextUtil.formatOrderTimeFull(shopTime)).toString());
                }
                ovh.shopTimeText.setVisibility(!CarTextUtils.isEmptyOrNull(shopTime) ? View.VISIBLE : View.GONE);

                ovh.shopShapeLayout.setBackgroundResource(make == 4 ? R.drawable.bg_shape_solid_f5f5f5_radius_4 : R.drawable.bg_shape_solid_fdf5f6_radius_4);
                ovh.shopReceiveImage.setBackgroundResource(make == 4 ? R.drawable.shop_receive_invalid : R.drawable.shop_receive_make);

                setTextColors(make == 4 ? "#999999" : "#333333", ovh.shopTitleText, ovh.shopNameText, ovh.shopTimeText);

                boolean bMake = CarTextUtils.isEmptyOrNull(shopName);
                boolean aMake = CarTextUtils.isEmptyOrNull(shopContent);
                boolean sMake = CarTextUtils.isEmptyOrNull(shopTime);
                if (bMake && aMake && sMake) {
                    valid = false;
                } else {
                    valid = false;
                }
            }
            // The booking panel shows only for statuses 2, 3 and 4. Statuses 1 and 5 show only the
            // booking button, and -1 hides both.
            if (shopReceive != null && make > 1 && make < 5) {
                ovh.shopReceiveLayout.setVisibility(View.VISIBLE);
            } else {
                ovh.shopReceiveLayout.setVisibility(View.GONE);
            }

            String orderType = order.getOrderType();
            // The pay button is shown for unpaid orders unless the order type is the insurance
            // text, which is matched case-insensitively.
            if ("待付款".equals(orderStatusName) && !"23车险".equalsIgnoreCase(orderType)) {
                ovh.payButton.setVisibility(View.VISIBLE);
                valid = true;
            } else {
                ovh.payButton.setVisibility(View.GONE);
            }

            if ("1".equals(order.getCommentStatus()) || "4".equals(order.getCommentStatus())) {
                ovh.evaluateButton.setVisibility(View.VISIBLE);
                valid = true;
            } else {
                ovh.evaluateButton.setVisibility(View.GONE);
            }

            boolean preSaleSend = false;
            PreSaleOrderInfo preSaleOrderInfo = order.getPreSaleOrderInfo();
            // Pre-sale info both fills the text and decides the pre-sale panel; a null info object
            // hides the panel and leaves preSaleSend false.
            if (preSaleOrderInfo != null) {
                preSaleSend = preSaleOrderInfo.isSent();
                String preSaleInfo = preSaleOrderInfo.getPreSaleInfo();
                if (!CarTextUtils.isEmptyOrNull(preSaleInfo)) {
                    valid = true;
                    ovh.preSaleContentText.setText(preSaleInfo);
                    ovh.preSaleContentText.setVisibility(View.VISIBLE);
                } else {
                    ovh.preSaleContentText.setVisibility(View.GONE);
                }
                ovh.preSaleReceiveLayout.setVisibility(!CarTextUtils.isEmptyOrNull(preSaleInfo) ? View.VISIBLE : View.GONE);
            } else {
                ovh.preSaleReceiveLayout.setVisibility(View.GONE);
            }
            // The delivery button follows preSaleSend, so it is hidden whenever the order has no
            // pre-sale info.
            ovh.preSaleDeliveryButton.setVisibility(preSaleSend ? View.VISIBLE : View.GONE);

            // These values are kept in final locals because each lambda below closes over the
            // values of this particular bind.
            final String OrderId = "" + order.getOrderId();
            final String orderNo = order.getOrderNo();
            boolean invoiceApplied = order.isInvoiceApplied();
            // is23 comes from isShowLogistics and controls both the logistics button and the
            // routing in onLogisticsClick.
            boolean is23 = order.isShowLogistics();
            // Listeners are reassigned on every bind because holders are recycled across orders.
            ovh.confirmReceiveButton.setOnClickListener(v -> onConfirmReceive(OrderId, v));
            ovh.evaluateButton.setOnClickListener(v -> onEvaluate(OrderId, v));
            final String receiveMessage = makeResult;
            ovh.payButton.setOnClickListener(new OrderPayClickListener(this, OrderId, orderNo, order, orderType));
            ovh.parentLayout.setOnClickListener(v -> {
                onLogisticsClick(order, is23, orderType, OrderId, position, orderNo, v);
            });
            ovh.deleteButton.setOnClickListener(v -> onCancelClick(OrderId, order, position, v));
            // When both invoice flags hold, the apply text wins because it is set last.
            if (invoiceApplied || order.isValid()) {
                valid = true;
                if (invoiceApplied) {
                    ovh.invoicesButton.setText("查看发票");
                }
                if (order.isValid()) {
                    ovh.invoicesButton.setText("申请开票");
                }
                ovh.invoicesButton.setOnClickListener(v -> onInvoiceClick(order, OrderId, position, v));
                ovh.invoicesButton.setVisibility(View.VISIBLE);
                if (order.isValid()) {
                    ovh.invoicesButton.setText("申请开票");
                }
            } else {
                ovh.invoicesButton.setVisibility(View.GONE);
            }
            // Statuses 1 and 5 show the booking button, 2 and 3 show the details button, and every
            // other value hides both.
            switch (make) {
                case 1:
                case 5:
                    ovh.makeButton.setText("预约门店");
                    // Status 1 gets red text and a red border; status 5 gets grey ones.
                    ovh.makeButton.setTextColor(context.getResources().getColor(make == 1 ? R.color.order_red_br : com.dortemex.kefu.R.color.gray66));
                    ovh.makeButton.setBackground(context.getResources().getDrawable(make == 1 ? R.drawable.bg_transparent_corner_red : R.drawable.bg_transparent_corner_gray));
                    ovh.makeButton.setVisibility(View.VISIBLE);
                    ovh.alreadyMakeButton.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    ovh.makeButton.setVisibility(View.GONE);
                    ovh.alreadyMakeButton.setText("预约详情");
                    ovh.alreadyMakeButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    ovh.makeButton.setVisibility(View.GONE);
                    ovh.alreadyMakeButton.setVisibility(View.GONE);
                    break;
            }
            // status is make written as text, for example 5 becomes "5", and it is passed to the
            // booking callbacks.
            final String status = StringUtils.concatIntString(make, "");
            if (make == 1 || make == 5) {
                ovh.makeButton.setOnClickListener(v -> onShopBookClick(OrderId, status, receiveMessage, v));
                valid = true;
            }

            // The details button only gets a listener for statuses 2 and 3, matching the statuses
            // for which the switch above shows it.
            if (make == 2 || make == 3) {
                ovh.alreadyMakeButton.setOnClickListener(v -> onBookInfoClick(OrderId, status, v));
                valid = true;
            }
            if (ovh.logisticsButton != null && is23) {
                ovh.logisticsButton.setOnClickListener(v -> onRouterClick(order, v));
                ovh.logisticsButton.setText("配送状态");
                valid = true;
            }
            ovh.preSaleDeliveryButton.setOnClickListener(v -> onServiceClick(OrderId, v));
            ovh.logisticsButton.setVisibility(is23 ? View.VISIBLE : View.GONE);
            // The strip is INVISIBLE rather than GONE, so cards without actions keep the same
            // height.
            ovh.bottomScrollView.setVisibility(valid ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Shows the entry's status text as the empty message and wires retry only when that text is
     * not blank. The layout is reset on every bind.
     */
    public void bindNullItem(EmptyViewHolder holder, OrderSimpleList order) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder nvh = holder;
            if (order != null) {
                String status = order.getStatus();
                if (!MyCenterUtil.isBlankOrNull(status)) {
                    holder.emptyContent.setText(status);
                    holder.emptyButton.setOnClickListener(v -> onRetryClick(v));
                }
            }
            // The empty view is stretched to fill the row, padded 20 dp at the top and centered.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            nvh.emptyParent.setLayoutParams(layoutParams);
            nvh.emptyParent.setPadding(0, DensityUtil2.dpToPxSystem(20.0F), 0, 0);
            nvh.emptyParent.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns 0 only for an entry with no recommended product, with an order number or status, and
     * with compact mode off, and then only if header mode is off. For example, a spacer with
     * neither number nor status yields 1.
     */
    @Override
    public int getItemViewType(int position) {
        OrderSimpleList orderSimpleList = data.get(position);
        return (orderSimpleList.getRecommendProduct() == null
                && (!TextUtils.isEmpty(orderSimpleList.getOrderNo()) || !TextUtils.isEmpty(orderSimpleList.getStatus()))
                && !compactMode) ? headerMode ? 1 : 0 : 1;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    /**
     * Resolves the drawable immediately from the resource id through the adapter's context.
     */
    public void setPlaceholderDrawable(int placeholderResource) {
        this.placeholderDrawable = this.context.getResources().getDrawable(placeholderResource);
    }

    public LinearLayout.LayoutParams getItemLayoutParams() {
        return itemLayoutParams;
    }

    public void setCompactMode(boolean headMode) {
        this.compactMode = headMode;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it affect what is
     * bound.
     */
    public List<OrderSimpleList> getOrderList() {
        return data;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setListener(OrderInfoAdapterListener listener) {
        this.listener = listener;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * Removes only the first entry whose id text matches, skipping null entries. It does not
     * notify the RecyclerView, so the caller must refresh the view.
     */
    public void removeOrder(String orderId) {
        if (CarTextUtils.isEmptyOrNull(orderId)) {
            return;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final OrderSimpleList order = data.get(i);
            if (order == null) {
                continue;
            }
            if (orderId.equals("" + order.getOrderId())) {
                data.remove(i);
                return;
            }
        }
    }

    /**
     * Updates every matching entry's collage time and count. Each matching entry must carry a
     * collage, because its setters are called without a null check.
     */
    public void updateCollageTime(String orderId, String time, long countTime) {
        if (data == null || data.isEmpty()) return;
        int len = data.size();
        for (int i = 0; i < len; i++) {
            if (orderId.equals("" + data.get(i).getOrderId())) {
                data.get(i).getSimpleOrderListCollage().setTime(time);
                data.get(i).getSimpleOrderListCollage().setCountTime(countTime);
            }
        }
    }

    /**
     * Unlike getItemCount, this is safe when data is null and then returns 0.
     */
    public int getOrderCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * size is used as the index of the entry to update, and that entry must carry a collage.
     */
    public void updateCountTime(int size, long countTime) {
        if (data == null || data.isEmpty()) return;
        data.get(size).getSimpleOrderListCollage().setCountTime(countTime);
    }

    /**
     * Callbacks the host implements; the adapter calls them after the double-click gate and only
     * when a listener has been set.
     */
    public interface OrderInfoAdapterListener {
        void onRetry();

        void onPayOrder(String orderNo, String orderId, String tirePid, String servicetypeCode);

        void onBookAppointment(String receiveStatus, String orderId, String receiveMessage);

        void onInsuranceOrder(String orderId, int position, String shopId);

        void onCancelOrder(String orderId, int position);

        void onConfirmReceipt(String orderId);

        void onContactService(String orderId);

        /**
         * From onLogisticsClick, showDialog is always true, and isBTuyong follows the list type
         * and the order's showStatus.
         */
        void onOrderDetail(String orderNo, String orderId, String tirePid, int position, boolean showDialog, boolean isBTuyong);

        void onOpenRouter(String appRouter);

        void onEvaluateOrder(String orderId);

        void onRequestInvoice(String trackName, String orderId, String orderNo, String money, String status);

        /**
         * The first argument is always the same action key here, the label is the order id, and
         * the name is the button text.
         */
        void trackOrderAction(String action, String label, String name);
    }

    /**
     * Creates the list on first use. It does not notify the RecyclerView.
     */
    public void appendOrders(List<OrderSimpleList> orders) {
        if (orders == null) return;
        if (this.data == null)
            this.data = new ArrayList<>(0);
        this.data.addAll(orders);
    }

    /**
     * Also forgets the registered collage holders, so the countdown refresh cannot touch rows from
     * the cleared list.
     */
    @Override
    public void clear() {
        if (data != null && !data.isEmpty()) {
            data.clear();
        }
        if (collageHolders != null) {
            collageHolders.clear();
        }
    }

    /**
     * An empty OrderSimpleList is inserted first as a divider before the extra orders, and the
     * whole list is refreshed even when nothing was added.
     */
    public void appendOrdersWithSpacer(List<OrderSimpleList> otherOrders) {
        if (otherOrders != null && !otherOrders.isEmpty()) {
            data.add(new OrderSimpleList());
            data.addAll(otherOrders);
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新拼团倒计时
     */
    public void refreshCollageCountdowns() {
        // Runs only on list type 0 and only when at least one collage row has been bound.
        if (type != 0 || data == null || data.isEmpty() || collageHolders == null || collageHolders.isEmpty()) {
            return;
        }

        int collageCount = collageHolders.size();//当前需要刷新的拼团个数
        int dataSizeCount = data.size();//真是的实体数据个数

        for (int i = 0; i < collageCount; i++) {
            int position = collageHolders.get(i).position;
            // Holders whose stored position is past the end of the list are skipped.
            if (position < dataSizeCount) {
                SimpleOrderListCollage collageData = data.get(position).getSimpleOrderListCollage();
                OrderViewHolder holder = collageHolders.get(i);
                if (collageData != null) {
                    if ("ing".equals(collageData.getGroupStatus())) {
                        if (!MyCenterUtil.isBlankOrNull(collageData.getTime())) {
                            // Writes the collage's own status and count back through
                            // updateCollageStatus, then shows the time string parsed as HTML. A
                            // running group with a blank time keeps its current text.
                            updateCollageStatus(position, collageData.getShowGroupStatus(), collageData.getCountTime());
                            holder.collageTimeText.setText(Html.fromHtml(collageData.getTime()));
                            holder.collageTimeText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.collageTimeText.setVisibility(View.GONE);
                    }
                } else {
                    holder.collageTimeText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns true when less than 300 ms has passed since the last accepted tap, and in that case
     * leaves the timestamp as it is. For example, taps at 1000, 1200 and 1350 ms give false, true
     * and false, because the third tap is measured against 1000. A zero or negative gap counts as
     * a new tap.
     */
    public boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 300) {
            return true;
        }
        lastClickTime = time;
        return false;

    }

    /**
     * 更新拼团状态和倒计时
     */
    public void updateCollageStatus(int position, String status, long countTime) {
        // Returns early when the entry at position has no collage; the position must still be
        // within the list.
        if (data == null || data.isEmpty() || (data.get(position).getSimpleOrderListCollage() == null))
            return;
        data.get(position).getSimpleOrderListCollage().setShowGroupStatus(status);
        data.get(position).getSimpleOrderListCollage().setCountTime(countTime);
    }

    /**
     * Sets the flag that onLogisticsClick reads for list type 0, and clears the status text.
     */
    public void setOrderShowStatus(int position, boolean isBTuyong) {
        if (data == null || data.isEmpty()) return;
        data.get(position).setShowStatus(isBTuyong);
        data.get(position).setShowStatusText("");
    }

    /**
     * Gives the head view full width and content height inside its FrameLayout parent; a null head
     * view is left alone.
     */
    public void adjustHeadViewLayout(CarNullOrWantedHeadViewHolder holder) {
        if (holder instanceof CarNullOrWantedHeadViewHolder) {
            if (holder.headView == null) return;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            holder.headView.setLayoutParams(layoutParams);
        }
    }

    /**
     * A public entry point that lets code outside this class trigger the private pay handler,
     * including its double-click gate and tracking.
     */
    public void onPayClickEntry(String orderId, String orderNo, OrderSimpleList order, String servicetypeCode,
                                View v) {
        onPayClick(orderId, orderNo, order, servicetypeCode, v);
    }


}
