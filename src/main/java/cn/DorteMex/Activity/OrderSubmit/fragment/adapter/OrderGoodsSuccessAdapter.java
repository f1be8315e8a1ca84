/*
 * Fills a RecyclerView list of order-success cards, one per OrderInfoSuccessDao appended by
 * addOrders, stacked by a vlayout linear layout helper. Binding picks the status icon and header,
 * shows or hides each optional block (tips, maintenance card, contact, address, shop, insurance
 * offer, reservation, guarantee) from the item's data, and attaches one shared click listener to
 * the card's buttons. Taps go through handleItemClick, which dispatches by view id either to the
 * host's OrderSuccessCallback or to an exchange or booking dialog. The tireClicked flag, the
 * dialog reference and the last found guarantee item are adapter-wide state shared by binding,
 * clicks and dialogs. clearOrders empties the list and resets the flag.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Address.bean.ButtonData;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderStatue;
import cn.DorteMex.Activity.OrderSubmit.OrderInfoSuccess;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderInfoSuccessAds;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderInfoSuccessDao;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderSuccessGuaranteeItemInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPageConfigInfoData;
import cn.DorteMex.Activity.OrderSubmit.bean.ShopReverseData;
import orderkeys.NonStandardHelper;
import cn.DorteMex.Activity.order.track.OrderTrackUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsSuccessAdapter extends DataDelegateAdapter<OrderInfoSuccessDao> {

    /**
     * Null until the first addOrders call; getItemCount reports 0 while it is null or empty, so
     * onBindViewHolder is never asked for a position in it then.
     */
    private List<OrderInfoSuccessDao> orders;
    /**
     * Turns a raw order status string into the header text shown beside the status icon.
     */
    private OrderStatue orderStatue;
    /**
     * Holds the last exchange or booking dialog; both dialogs' callbacks dismiss through this
     * field rather than through a reference of their own.
     */
    private Dialog dialog;
    private Context context;
    private String orderType;
    /**
     * Overwritten on each bind whose item has a maintenance card module; it becomes null when that
     * module has no button info.
     */
    private String maintenanceRouter;
    /**
     * Set by addOrders and sent only with the guarantee click tracking event.
     */
    private String orderId;
    /**
     * Becomes true after the tire offer, the reserve button or the booking dialog's confirm is
     * tapped; once true, binds stop reporting false to getClickTire and the home button no longer
     * offers the booking dialog.
     */
    private boolean tireClicked = false;
    private OrderSuccessCallback callback;
    /**
     * Supplies the separator placed between the user name and the phone number.
     */
    private NonStandardHelper nonStandardHelper;
    /**
     * First type-1 guarantee item of the most recently bound order; the guarantee click handler
     * reads this field rather than the tapped item's own list.
     */
    private OrderSuccessGuaranteeItemInfo tireGuaranteeItem;

    /**
     * The callback may be null: then bindClickListeners attaches nothing and handleItemClick drops
     * every tap, so only the maintenance card button still responds.
     */
    public OrderGoodsSuccessAdapter(Context context, NonStandardHelper nonStandard, OrderSuccessCallback callback) {
        dialog = null;
        this.context = context;
        this.nonStandardHelper = nonStandard;
        orderStatue = new OrderStatue();
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        if (orders != null && !orders.isEmpty()) {
            return orders.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same item layout, so viewType is not consulted.
        return new OrderSuccessViewHolder(LayoutInflater.from(context).inflate(R.layout.orderinfo_success_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type check lets the adapter skip holders it did not create; orders is non-null here
        // because getItemCount is 0 otherwise.
        if (holder instanceof OrderSuccessViewHolder) {
            OrderSuccessViewHolder holder1 = (OrderSuccessViewHolder) holder;
            OrderInfoSuccessDao itemDao = orders.get(position);
            bindItem(holder1, itemDao);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Cards are laid out one after another in a single column.
        return new LinearLayoutHelper();
    }

    /***
     *绑定控件事件
     */
    private void bindClickListeners(OrderInfoSuccessDao orderInfoSuccessDao, View... view) {
        // One listener instance serves all the passed views of this item; handleItemClick later
        // tells them apart by view id.
        if (orderInfoSuccessDao != null && view != null && view.length > 0 && callback != null) {
            OrderProductClickListener clickListener = new OrderProductClickListener(orderInfoSuccessDao);
            for (View view1 : view) {
                view1.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Each optional section is set explicitly on every call so a recycled holder shows only this
     * item's data. Besides filling views it pushes state to the callback: getClickTire(false)
     * while untapped, the maintenance router, and a request for the pop-up banner dialog.
     */
    private void bindItem(@NonNull OrderSuccessViewHolder holder, OrderInfoSuccessDao orderInfoSuccessDao) {
        if (orderInfoSuccessDao == null) return;
        String orderStatus = StringUtil.nullToEmpty(orderInfoSuccessDao.getOrderStatus());
        // The status goes through nullToEmpty first because a Java switch on a null String would
        // throw.
        String statusTextHead = orderStatue.describeStatus(orderStatus);
        // tireClicked is kept across redraws and reset only when the list is cleared; a bind
        // reports false to the callback only while the tire or reserve entry is untapped.
        if (!tireClicked && callback != null) {
            callback.getClickTire(false, orderInfoSuccessDao);
        }
        // Each known status selects its own icon; any other value, including an empty one, falls
        // to default with the waiting icon and null header text handed to setStatusView.
        switch (orderStatus) {
            case "PayWaiting":
                setStatusView(holder.statusText, holder.statusImage, statusTextHead, R.drawable.icon_state_waiting);
                break;
            case "OrderSuccess":
                setStatusView(holder.statusText, holder.statusImage, statusTextHead, R.drawable.icon_state_order_success);
                break;
            case "PaySuccess":
                setStatusView(holder.statusText, holder.statusImage, statusTextHead, R.drawable.icon_state_success);
                break;
            case "PayError":
                setStatusView(holder.statusText, holder.statusImage, statusTextHead, R.drawable.icon_state_error);
                break;
            default:
                setStatusView(holder.statusText, holder.statusImage, null, R.drawable.icon_state_waiting);
                break;
        }
        // Both blocks start hidden and are reopened below only when their module is present.
        holder.tipsLayout.setVisibility(View.GONE);
        holder.maintenanceCardLayout.setVisibility(View.GONE);
        if (orderInfoSuccessDao.getGeneralTipsInfo() != null) {
            holder.tipsLayout.setVisibility(View.VISIBLE);

            // Title and description are toggled separately, so a tips block can show only one of
            // them.
            if (!TextUtils.isEmpty(orderInfoSuccessDao.getGeneralTipsInfo().getTitle())) {
                holder.tipsTitleText.setVisibility(View.VISIBLE);
                holder.tipsTitleText.setText(orderInfoSuccessDao.getGeneralTipsInfo().getTitle());
            } else {
                holder.tipsTitleText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderInfoSuccessDao.getGeneralTipsInfo().getDescription())) {
                holder.tipsDescText.setVisibility(View.VISIBLE);
                holder.tipsDescText.setText(orderInfoSuccessDao.getGeneralTipsInfo().getDescription());
            } else {
                holder.tipsDescText.setVisibility(View.GONE);
            }

        } else {
            holder.tipsLayout.setVisibility(View.GONE);
        }

        if (orderInfoSuccessDao.getMaintenanceValueCardNoticeModule() != null) {
            holder.maintenanceCardLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getText())) {
                holder.maintenanceCardText.setText(orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getText());
            } else {
                holder.maintenanceCardText.setText("");
            }

            // The router is stored in the field even when empty, but the callback hears about it
            // only when it is non-empty.
            maintenanceRouter = orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo() != null
                    ? orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo().getRouter() : null;
            if (orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo() != null
                    && !TextUtils.isEmpty(orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo().getRouter())) {
                if (callback != null)
                    callback.setMaintenceRouter(maintenanceRouter);
            }

            ButtonData buttonInfo = orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo();
            if (buttonInfo != null && !TextUtils.isEmpty(buttonInfo.getDescription()))
                holder.maintenanceCardButton.setText(buttonInfo.getDescription());

            // The listener re-reads the module from the captured item at tap time; it navigates
            // only with a non-empty router while tracking the tap either way. This button is wired
            // here, not through bindClickListeners, so it works without a callback.
            holder.maintenanceCardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo() != null
                            && !TextUtils.isEmpty(orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo().getRouter())) {
                        RouterUtil.navigate(context, orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo().getRouter());
                    }
                    OrderTrackUtil.trackClickElement("OrderSuccess_MaintenanceCardExchange", "a1.b174.c1442.clickElement", "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        } else {
            holder.maintenanceCardLayout.setVisibility(View.GONE);
        }

        // userInfo stays empty without a user name even if a phone exists; with both it is name,
        // separator, phone. The contact layout needs both: a name without a phone fills the text
        // as name plus separator but hides the layout.
        String userInfo = "";
        if (!StringUtil.isNullOrEmpty(orderInfoSuccessDao.getUserName())) {
            userInfo = orderInfoSuccessDao.getUserName() + nonStandardHelper.separator + StringUtil.nullToEmpty(orderInfoSuccessDao.getUserTel());
        }
        holder.userInfoText.setText(StringUtil.nullToEmpty(userInfo));
        holder.contactLayout.setVisibility(StringUtil.isNullOrEmpty(userInfo) || StringUtil.isNullOrEmpty(orderInfoSuccessDao.getUserTel()) ? View.GONE : View.VISIBLE);

        String address = orderInfoSuccessDao.getAddress();
        if (!TextUtils.isEmpty(address)) {
            holder.addressText.setText(StringUtil.nullToEmpty(address));
            holder.addressLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addressLayout.setVisibility(View.GONE);
        }

        String shopName = orderInfoSuccessDao.getShopName();
        if (!TextUtils.isEmpty(shopName)) {
            holder.shopNameText.setText(StringUtil.nullToEmpty(shopName));
            holder.shopLayout.setVisibility(View.VISIBLE);
        } else {
            holder.shopLayout.setVisibility(View.GONE);
        }

        // Without payment page config the shop button, insurance offer, remark and advertisement
        // are all hidden in the else branch.
        PaymentPageConfigInfoData paymentPageConfigInfo = orderInfoSuccessDao.getPaymentPageConfigInfo();
        if (paymentPageConfigInfo != null) {
            String buttonText = paymentPageConfigInfo.getButtonText();
            if (!TextUtils.isEmpty(buttonText)) {
                holder.shopButton.setText(StringUtil.nullToEmpty(buttonText));
                holder.shopButton.setVisibility(View.VISIBLE);
            } else {
                holder.shopButton.setVisibility(View.GONE);
            }
            // Hidden first so a recycled holder never keeps the offer of an earlier item.
            holder.tireInsuranceLayout.setVisibility(View.GONE);
            // The tire offer takes precedence; the maintenance insurance offer shows only when its
            // status converts to a non-zero int, e.g. "1" shows it and "0" does not. The click
            // handler for this layout tests the same two conditions in the same order.
            if (paymentPageConfigInfo.isShowTireInsurance()) {
                holder.tireInsuranceText.setText("限时赠送轮胎险");
                holder.tireInsuranceLayout.setVisibility(View.VISIBLE);
                holder.tireInsuranceIcon.setBackgroundResource(R.drawable.icon_order_tire_guarantee);
            } else if (orderInfoSuccessDao.getMaintenanceInsuranceData() != null
                    && StringUtil.toInt(orderInfoSuccessDao.getMaintenanceInsuranceData().getStatus()) != 0) {
                holder.tireInsuranceText.setText("限时赠送动力总成保");
                holder.tireInsuranceLayout.setVisibility(View.VISIBLE);
                holder.tireInsuranceIcon.setBackgroundResource(R.drawable.icon_order_donglibao);
            }
            String remark = paymentPageConfigInfo.getRemark();
            holder.remarkText.setText(StringUtil.nullToEmpty(remark));
            holder.remarkText.setVisibility(StringUtil.isNullOrEmpty(remark) ? View.GONE : View.VISIBLE);
            ImageView ivAdvertisement = holder.advertisementImage;
            StringUtils.setImageResource(context, R.drawable.icon_advertisement, ivAdvertisement);
            // The advertisement block stays hidden; the pop-up ad is passed to the callback
            // instead.
            holder.advertisementLayout.setVisibility(View.GONE);

            OrderInfoSuccessAds ads = paymentPageConfigInfo.getPopUpAds();
            // Each bind of an item with an ad image URL asks the callback for the banner dialog,
            // so rebinding the same card asks again.
            if (ads != null && !StringUtil.isNullOrEmpty(ads.getPopUpAdsImageUrl())) {
                String popUpAdsRoute = ads.getPopUpAdsRoute();
                if (callback != null) {
                    callback.startShareBannerDialog(popUpAdsRoute, ads.getPopUpAdsImageUrl());
                }
            }
        } else {
            holder.shopButton.setVisibility(View.GONE);
            holder.tireInsuranceLayout.setVisibility(View.GONE);
            holder.remarkText.setVisibility(View.GONE);
            holder.advertisementLayout.setVisibility(View.GONE);
        }
        ShopReverseData shopReverse = orderInfoSuccessDao.getShopReverse();
        // The appointment element is reported as shown on every bind that shows the reservation
        // block.
        if (shopReverse != null && shopReverse.isCanReserve()) {
            TrackUtil.reportShowElement("checkout_success_appointment_shop");
            holder.reserveLayout.setVisibility(View.VISIBLE);
            holder.reserveTimeText.setText(shopReverse.getRecentReserveTime());
            holder.reserveRemarkText.setText(shopReverse.getReserveRemark());
        } else {
            holder.reserveLayout.setVisibility(View.GONE);
        }

        List<OrderSuccessGuaranteeItemInfo> guaranteeItemInfos = orderInfoSuccessDao.getGuaranteeItemInfos();
        tireGuaranteeItem = null;

        if (guaranteeItemInfos != null && guaranteeItemInfos.size() != 0) {

            // Only the first type-1 item is used; later ones are skipped by the break.
            for (int i = 0; i < guaranteeItemInfos.size(); i++) {
                OrderSuccessGuaranteeItemInfo guaranteeItemInfo = guaranteeItemInfos.get(i);
                if (guaranteeItemInfo.getType() == 1) {
                    // tireGuaranteeItem is a field, not a local; it is cleared above so an order
                    // without a type-1 guarantee item shows none.
                    tireGuaranteeItem = guaranteeItemInfo;
                    break;
                }
            }

        }

        if (tireGuaranteeItem == null) {
            holder.guaranteeLayout.setVisibility(View.GONE);
        } else if (tireGuaranteeItem.getStatus() == 0 || tireGuaranteeItem.getStatus() == 1 || tireGuaranteeItem.getStatus() == 5) {
            holder.guaranteeLayout.setVisibility(View.VISIBLE);
            holder.guaranteeDescText.setText(StringUtil.nullToEmpty(tireGuaranteeItem.getDescription()));
            holder.guaranteeJumpText.setText(StringUtil.nullToEmpty(tireGuaranteeItem.getJumpCopyWriting()));
            if (TextUtils.isEmpty(tireGuaranteeItem.getRouter())) {
                holder.guaranteeArrow.setVisibility(View.GONE);
            } else {
                holder.guaranteeArrow.setVisibility(View.VISIBLE);
            }
        } else {
            holder.guaranteeLayout.setVisibility(View.GONE);
        }

        // Listeners are attached again on every bind so the shared listener carries this holder's
        // current item.
        bindClickListeners(orderInfoSuccessDao, holder.seeOrderButton, holder.seeHomeButton, holder.shopButton,
                holder.tireInsuranceLayout, holder.advertisementLayout, holder.reserveButton, holder.guaranteeLayout);
    }

    /**
     * Captures the item at bind time so a tap acts on the order that was bound to the holder.
     */
    class OrderProductClickListener implements View.OnClickListener {
        private OrderInfoSuccessDao successData;

        public OrderProductClickListener(OrderInfoSuccessDao successData) {
            this.successData = successData;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            handleItemClick(view, successData);
            // Runs after handleItemClick and is reported even when the fast-click guard drops the
            // tap.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private void setStatusView(TextView statueText, ImageView stateImage, String statusText, int drawableRes) {
        // Both text and icon are always replaced, so a recycled holder cannot keep an earlier
        // status.
        statueText.setText(StringUtil.nullToEmpty(statusText));
        stateImage.setBackgroundResource(drawableRes);
    }

    private void handleItemClick(View view, OrderInfoSuccessDao orderInfoSuccessDao) {
        // A null callback or a tap judged too fast by isFastClick drops the click entirely; ids
        // not listed below do nothing.
        if (view != null && orderInfoSuccessDao != null && callback != null && !StringUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.but_see_order:
                    callback.startAction();
                    break;
                case R.id.but_see_home:
                    // OrderInfoSuccess.isShowDialog is a static flag on the host screen; once set
                    // below, the exchange dialog is not offered again while it stays true and home
                    // taps take the booking-or-home path instead.
                    if (!OrderInfoSuccess.isShowDialog) {
                        if ((orderInfoSuccessDao.getMaintenanceValueCardNoticeModule() != null && orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo() != null
                                && !TextUtils.isEmpty(orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo().getRouter()))
                                || orderInfoSuccessDao.getGeneralTipsInfo() != null && !TextUtils.isEmpty(orderInfoSuccessDao.getGeneralTipsInfo().getRoute())) {
                            OrderInfoSuccess.isShowDialog = true;
                            // The maintenance card router wins and marks the dialog as the retain
                            // variant; otherwise the general tips route is used. Example: with
                            // both present, confirming opens the maintenance router.
                            if (orderInfoSuccessDao.getMaintenanceValueCardNoticeModule() != null
                                    && orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo() != null
                                    && !TextUtils.isEmpty(orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo().getRouter())) {
                                showExchangeDialog(orderInfoSuccessDao.getMaintenanceValueCardNoticeModule().getButtonInfo().getRouter(), true);
                            } else {
                                showExchangeDialog(orderInfoSuccessDao.getGeneralTipsInfo().getRoute(), false);
                            }
                        } else {
                            // An order that can still reserve a shop shows the booking dialog on a
                            // home tap instead of going home, unless tireClicked is already set.
                            if (!tireClicked) {
                                if (orderInfoSuccessDao.getShopReverse() != null && orderInfoSuccessDao.getShopReverse().isCanReserve()) {
                                    showBookingDialog();
                                    return;
                                }
                            }
                            callback.startHome();
                        }
                    } else {
                        if (!tireClicked) {
                            if (orderInfoSuccessDao.getShopReverse() != null && orderInfoSuccessDao.getShopReverse().isCanReserve()) {
                                showBookingDialog();
                                return;
                            }
                        }
                        callback.startHome();
                    }
                    break;
                case R.id.order_state_shop:
                    if (orderInfoSuccessDao.getPaymentPageConfigInfo() != null) {
                        // The button URL is passed through nullToEmpty, so a missing URL still
                        // reaches startRouterHelper.
                        callback.startRouterHelper(StringUtil.nullToEmpty(orderInfoSuccessDao.getPaymentPageConfigInfo().getButtonUrl()));
                    }
                    break;
                case R.id.order_action_layout_trie:
                    if (orderInfoSuccessDao.getPaymentPageConfigInfo() != null
                            && orderInfoSuccessDao.getPaymentPageConfigInfo().isShowTireInsurance()) {
                        // tireClicked is set before the callbacks run so later binds no longer
                        // report false to getClickTire.
                        tireClicked = true;
                        if (callback != null) {
                            callback.getClickTire(true, orderInfoSuccessDao);
                        }
                        callback.startTireInsurance();
                    } else if (orderInfoSuccessDao.getMaintenanceInsuranceData() != null
                            && StringUtil.toInt(orderInfoSuccessDao.getMaintenanceInsuranceData().getStatus()) != 0) {
                        // The maintenance insurance jump URL is passed on as it is, without an
                        // emptiness check.
                        String jumpUrl = orderInfoSuccessDao.getMaintenanceInsuranceData().getJumpUrl();
                        callback.startMaintenanceInsurance(jumpUrl);
                    }
                    break;
                case R.id.btn_order_receiver:
                    if (callback != null) {
                        // The reserve button counts as a tap for tireClicked, so later home taps
                        // skip the booking dialog.
                        tireClicked = true;
                        callback.getClickTire(true, orderInfoSuccessDao);
                        callback.goShoReverseData();
                    }
                    break;
                case R.id.rl_tire_guarantee_new:
                    if (callback != null) {
                        // Reads the adapter-wide tireGuaranteeItem, which belongs to the most
                        // recently bound order.
                        if (tireGuaranteeItem != null && tireGuaranteeItem.getRouter() != null) {
                            callback.startRouterHelper(tireGuaranteeItem.getRouter());
                            OrderTrackUtil.trackClickElementWithOrder("orderSuccess_ltb", "a1.b602.c918.clickElement", tireGuaranteeItem.getStatusDesc(), orderId);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 添加订单数据到集合
     */
    public void addOrders(List<OrderInfoSuccessDao> products, String orderId, String orderType) {
        // A null list is ignored; otherwise items are appended, not replaced. orderId and
        // orderType are overwritten on each call, and this method does not call
        // notifyDataSetChanged.
        if (products == null) return;
        if (orders == null) orders = new ArrayList<>();
        orders.addAll(products);
        this.orderId = orderId;
        this.orderType = StringUtil.nullToEmpty(orderType);
    }

    /**
     * 清除订单成功页数据
     */
    public void clearOrders() {
        if (orders != null && !orders.isEmpty()) {
            orders.clear();
        }
        // Resetting tireClicked lets later binds report false again and re-enables the booking
        // prompt on home taps.
        tireClicked = false;
        notifyDataSetChanged();
    }

    private void showExchangeDialog(String router, boolean isRetain) {
        // A dialog is built and shown only while the field is null; dismissing does not clear it,
        // so after any dialog has been built this call shows nothing, whereas showBookingDialog
        // always overwrites the field.
        if (dialog == null) {
            //保养卡未兑换弹窗
            if (isRetain) {
                OrderTrackUtil.trackShowElement("OrderSuccess_Retain Pop", "a1.b602.c1443.showElement3806", "需兑换后选择门店安装，建议您立即兑换");
            } else {
                OrderTrackUtil.trackShowElement("Baoyang_pop", "a1.b602.c678.showElement", null);
            }
            ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g);
            // isRetain only chooses which tracking events fire; the title, text and buttons are
            // the same for both variants.
            dialog = builder.setTitle("您购买的保养卡未兑换")
                    .setContent("需兑换后选择门店安装，建议您立即兑换")
                    .setButtonsVisible(true, true)
                    .setCancelAndConfirmText("暂不兑换", "立即兑换")
                    .setDialogCallback(new ExplainSingleDialog.DialogCallback() {
                        @Override
                        public void onDialogConfirm(Object o, String clickElementId, String orderId) {
                            // Confirm dismisses first, then tracks and navigates only when the
                            // router is non-empty; cancel instead sends the user home.
                            dialog.dismiss();
                            if (!TextUtils.isEmpty(router)) {
                                if (isRetain) {
                                    OrderTrackUtil.trackRouteClick(router, "立即兑换", "OrderSuccess_RetainPop", "a1.b602.c1443.clickElement3807");
                                } else {
                                    OrderTrackUtil.trackClickElement("Baoyang_pop", "a1.b602.c678.clickElement", "立即兑换");
                                }
                                RouterUtil.navigate(context, router);
                            }
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                            if (isRetain) {
                                OrderTrackUtil.trackRouteClick("", "暂不兑换", "OrderSuccess_RetainPop", "a1.b602.c1443.clickElement3807");
                            } else {
                                OrderTrackUtil.trackClickElement("Baoyang_pop", "a1.b602.c678.clickElement", "暂不兑换");
                            }
                            if (callback != null) {
                                callback.startHome();
                            }
                        }

                        @Override
                        public void onDialogAction(Object o, String clickElementId) {
                        }
                    })
                    .build();
            dialog.show();
        }
    }

    private void showBookingDialog() {
        // Always builds a fresh dialog and overwrites the field, so the callbacks below dismiss
        // the booking dialog itself.
        dialog = null;
        OrderTrackUtil.trackShowElement("orderPop_booking", "a1.b174.c685.showElement", null);
        ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g);
        dialog = builder.setTitle(null)
                .setContent("提前预约门店，平均减少<font color='#FF270A'>20分钟</font>等待时间")
                .setButtonsVisible(true, true)
                .setCancelAndConfirmText("暂不预约", "立即预约")
                .setDialogCallback(new ExplainSingleDialog.DialogCallback() {
                    @Override
                    public void onDialogConfirm(Object o, String clickElementId, String orderId) {
                        OrderTrackUtil.trackClickElement("orderPop_booking", "a1.b174.c685.clickElement", "立即预约");
                        // Confirming sets tireClicked so that, until the list is cleared, a later
                        // home tap goes straight home without asking again.
                        dialog.dismiss();
                        if (callback != null) {
                            tireClicked = true;
                            callback.goShoReverseData();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Declining the booking sends the user home without setting tireClicked,
                        // so the next home tap offers booking again.
                        OrderTrackUtil.trackClickElement("orderPop_booking", "a1.b174.c685.clickElement", "暂不预约");
                        dialog.dismiss();
                        if (callback != null) {
                            callback.startHome();
                        }
                    }

                    @Override
                    public void onDialogAction(Object o, String clickElementId) {

                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Implemented by the host screen; every navigation and state report from this adapter goes
     * through it.
     */
    public interface OrderSuccessCallback {
        void startAction();

        /**
         * Called directly on a home tap or after cancelling either dialog.
         */
        void startHome();

        void startMaintenanceInsurance(String jumpUrl);

        void startRouterHelper(String routerHelper);

        void startImageAdvertisingRouterRecordTask(OrderInfoSuccessAds popUpAds);

        void startTextAdvertisingRouterRecordTask(OrderInfoSuccessAds popUpAds);

        void startTireInsurance();

        /**
         * Receives the pop-up ad route and image URL on each bind whose config has an ad image
         * URL.
         */
        void startShareBannerDialog(String route, String imageUrl);

        /**
         * Called from the reserve button and from the booking dialog's confirm.
         */
        void goShoReverseData();

        /**
         * Receives false on each bind while tireClicked is false, and true when the tire offer or
         * reserve button is tapped.
         */
        void getClickTire(boolean isClickTire, OrderInfoSuccessDao orderInfoSuccessDao);

        /**
         * Receives the maintenance card router on binds where it is non-empty.
         */
        void setMaintenceRouter(String maintenanceRouter);
    }
}
