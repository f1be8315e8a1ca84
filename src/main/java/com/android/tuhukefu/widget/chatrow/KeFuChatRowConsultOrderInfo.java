/*
 * Renders a chat row that shows an order card, built from the message's "orderInfo" JSON
 * attribute. It inflates by direction, looks up children and sets up the row in the same way as
 * the product card row. The card shows the order number, order time, total price and status text.
 * An optional bottom strip shows service progress: tapping it opens its jump URL and records a
 * tracking event. Tapping consult passes the order to itemClickListener and marks the message
 * hidden. The first setup that shows the strip also reports a session-show event, guarded by
 * hasShowElement so it happens once per row instance.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.weidget.THDesignButtonView;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.OrderInfoBean;
import com.android.tuhukefu.widget.SwitcherTextView;
import com.dortemex.kefu.R;

import java.util.Date;

import app.util2.DateUtils;
import app.util2.GlideUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;

import kefu.tracking.KeFuTracker;

/** 咨询订单卡片 */
public class KeFuChatRowConsultOrderInfo extends KeFuChatRow {
    private TextView nameView;
    private TextView tvOrderType;
    private RelativeLayout goodsCard;
    private RelativeLayout rlOrderExtInfo;
    private ImageView imageView;
    private TextView priceView;
    private TextView priceHintView;
    private View btnConsult;
    private THDesignButtonView btnOption;

    private TextView tvConsultTitle;
    private View viewTitleLine;
    private View rootOrderCard;
    /**
     * Bottom service-progress strip, shown only when the bean allows it and has bottom info.
     */
    private ViewGroup rlOrderService;
    private ImageView ivNodeIcon;

    private TextView tvInstallStatus;
    private TextView tvOrderTime;
    private TextView tvOrderTimeHint;
    private TextView tvOrderNumber;
    private TextView tvOrderNumberHint;
    /**
     * Strip title; receives the main text, optionally followed by a font-tagged node time, plus a
     * second text that is passed as the roll text.
     */
    private SwitcherTextView switcherTextView;
    /**
     * Stays true after the first strip display for this row object, so trackSessionShow runs at
     * most once per instance even if the row is set up again for another message.
     */
    public boolean hasShowElement;

    public KeFuChatRowConsultOrderInfo(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onFindViewById() {
        tvOrderTimeHint = (TextView) findViewById(R.id.tv_order_time_hint);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvOrderNumberHint = (TextView) findViewById(R.id.tv_order_number_hint);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        btnConsult = findViewById(R.id.btn_consult);
        tvConsultTitle = (TextView) findViewById(R.id.tv_consult_title);
        viewTitleLine = findViewById(R.id.view_title_line);
        rootOrderCard = findViewById(R.id.root_order_card);
        goodsCard = (RelativeLayout) findViewById(R.id.rl_goods_card);
        rlOrderExtInfo = (RelativeLayout) findViewById(R.id.rl_order_ext_info);
        imageView = (ImageView) findViewById(R.id.iv_goods);
        nameView = (TextView) findViewById(R.id.tv_goodsname);
        priceView = (TextView) findViewById(R.id.tv_goodsprice);
        priceHintView = (TextView) findViewById(R.id.tv_goodsprice_hint);
        tvInstallStatus = (TextView) findViewById(R.id.tv_install_status);
        switcherTextView = (SwitcherTextView) findViewById(R.id.tv_order_node_title);

        rlOrderService = (ViewGroup) findViewById(R.id.rl_order_service);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        ivNodeIcon = (ImageView) findViewById(R.id.iv_node_icon);
        btnOption = (THDesignButtonView) findViewById(R.id.btn_option);

    }

    @Override
    public void onInflateView() {
        // RECEIVE selects the received layout and every other direction selects the send layout,
        // inflated into this row.
        inflater.inflate(message.getDirect() == KeFuMessage.Direct.RECEIVE
                ? R.layout.kefu_row_received_consult_order_info :
                R.layout.kefu_row_send_consult_order_info, this);
    }

    @Override
    public void onSetUpView() {
        String orderInfoData = KeFuUtils.getStringAttribute(message, "orderInfo");
        final OrderInfoBean orderInfo = GsonUtils2.fromJsonSafe(orderInfoData, OrderInfoBean.class);

        if (orderInfo != null) {

            // Both branches set visibility, so a bubble hidden earlier becomes visible again for a
            // message that is not hidden.
            if (message.isHidden()) {
                if (bubbleLayout != null)
                    bubbleLayout.setVisibility(GONE);
            } else {
                if (bubbleLayout != null)
                    bubbleLayout.setVisibility(VISIBLE);
            }
            if (ackedView != null) {
                // Changes the existing layout params in place to pin the acknowledgement view to
                // the parent's bottom.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ackedView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            if (message.getDirect() == KeFuMessage.Direct.RECEIVE) {
                bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
            } else {
                bubbleLayout.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
            }

            // The consult controls are hidden when isRobot is true or isShowBtn is false; only
            // isRobot=false with isShowBtn=true shows the button, title and divider.
            if (KeFuUtils.getBooleanAttribute(message, "isRobot")
                    || !KeFuUtils.getBooleanAttribute(message, "isShowBtn")) {

                if (btnConsult != null) {
                    btnConsult.setVisibility(View.GONE);
                }

                if (tvConsultTitle != null) {
                    tvConsultTitle.setVisibility(View.GONE);
                }
                if (viewTitleLine != null) {
                    viewTitleLine.setVisibility(View.GONE);
                }
            } else {
                if (btnConsult != null) {
                    btnConsult.setVisibility(View.VISIBLE);
                }
                if (tvConsultTitle != null) {
                    tvConsultTitle.setVisibility(View.VISIBLE);
                }
                if (viewTitleLine != null) {
                    viewTitleLine.setVisibility(View.VISIBLE);
                }
            }

            goodsCard.setVisibility(View.VISIBLE);

            // Order number and time appear only in layouts that contain the extra order section.
            if (rlOrderExtInfo != null) {
                rlOrderExtInfo.setVisibility(View.VISIBLE);
                if (tvOrderNumber != null)
                    tvOrderNumber.setText(orderInfo.getOrderNo());

                // The unbraced if covers the whole try statement, so parsing happens only when the
                // time view exists.
                if (tvOrderTime != null)
                    try {
                        // orderDatetime is read as a millisecond count in a string and formatted
                        // with "yyyy-MM-dd HH:mm". A non-numeric or null value throws
                        // NumberFormatException, which is reported to the tracker when one is
                        // configured and leaves the text empty.
                        tvOrderTime.setText(DateUtils.formatDateWithPattern(new Date(Long.parseLong(orderInfo.getOrderDatetime())), "yyyy-MM-dd HH:mm"));
                    } catch (NumberFormatException e) {
                        if (KeFuManager.getInstance().getTracker() != null) {
                            KeFuManager.getInstance().getTracker().onError(e);
                        }
                        tvOrderTime.setText("");
                        e.printStackTrace();
                    }
            }
            GlideUtils.loadRoundImageSimple(context, imageView, orderInfo.getItemImgUrl(), 8.0F);
            nameView.setText(orderInfo.getCommodityName());
            priceHintView.setText("订单总价");
            // Unlike the product card, visibility depends only on sumMoney being non-empty, with
            // no separate show flag.
            if (TextUtils.isEmpty(orderInfo.getSumMoney())) {
                priceView.setVisibility(View.GONE);
                priceHintView.setVisibility(View.GONE);
            } else {
                priceView.setVisibility(View.VISIBLE);
                priceHintView.setVisibility(View.VISIBLE);
            }
            // The text is set even when hidden; for example, sumMoney "350" produces "¥350".
            priceView.setText(String.format("¥%s", orderInfo.getSumMoney()));
            // An empty status clears the text, so a reused row does not keep an earlier order's
            // status.
            if (!TextUtils.isEmpty(orderInfo.getStatus())) {
                tvInstallStatus.setText(orderInfo.getStatus());
            } else {
                tvInstallStatus.setText("");
            }
            // The listener is only set when a URL exists and is cleared otherwise;
            // itemClickListener is not null-checked in this handler.
            if (rootOrderCard != null && !TextUtils.isEmpty(orderInfo.getOrderInfoUrl())) {
                rootOrderCard.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onUrlOpen(orderInfo.getOrderInfoUrl());
                    }
                });
            } else if (rootOrderCard != null) {
                rootOrderCard.setOnClickListener(null);
            }

            if (btnConsult != null) {
                // Forwards the order and then sets the hidden flag, so later setups keep the
                // bubble gone; it also hides the bubble for the current display.
                btnConsult.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConsultBtnClick(orderInfo);
                        message.setHidden(true);
                        if (bubbleLayout != null)
                            bubbleLayout.setVisibility(GONE);
                    }
                });
            }

            // The strip appears only when isShowBottomInfo is true and bottom info is present;
            // otherwise it is hidden and gets no listener or content.
            if (!orderInfo.isShowBottomInfo() || orderInfo.getBottomInfo() == null) {
                if (rlOrderService != null) {
                    rlOrderService.setVisibility(View.GONE);
                }
            } else {
                if (rlOrderService != null) {
                    rlOrderService.setVisibility(View.VISIBLE);
                    // After the throttle check, a tap opens the jump URL and reports service
                    // progress with the case id, page id and message, but only when a listener is
                    // set.
                    rlOrderService.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickThrottle.isFastClick()) {
                                return;
                            }
                            if (itemClickListener != null) {
                                itemClickListener.onUrlOpen(orderInfo.getBottomInfo().getJumpUrl());
                                KeFuTracker.getInstance().trackServiceProgress(context, orderInfo.getBottomInfo().getServiceCaseId(),
                                        orderInfo.getBottomInfo().getPageId(), message);
                            }
                        }
                    });
                    // Empty values clear the previous text or image, so a reused row does not
                    // show stale title, icon or button text.
                    if (!TextUtils.isEmpty(orderInfo.getBottomInfo().getBottomTitle())) {
                        tvOrderType.setText(orderInfo.getBottomInfo().getBottomTitle());
                    } else {
                        tvOrderType.setText("");
                    }
                    if (!TextUtils.isEmpty(orderInfo.getBottomInfo().getContentIcon())) {
                        GlideUtils.loadImageSimple(context, ivNodeIcon, orderInfo.getBottomInfo().getContentIcon());
                    } else {
                        ivNodeIcon.setImageDrawable(null);
                    }
                    if (!TextUtils.isEmpty(orderInfo.getBottomInfo().getJumpButtonName())) {
                        btnOption.setText(orderInfo.getBottomInfo().getJumpButtonName());
                    } else {
                        btnOption.setText("");
                    }
                    // With a node time, the time is appended to contentTxt inside a font tag after
                    // two spaces; for example, contentTxt "Installed" and nodeTime "09:00" give
                    // "Installed  <font …>09:00</font>". The roll text is passed unchanged in both
                    // branches.
                    if (switcherTextView != null) {
                        if (!TextUtils.isEmpty(orderInfo.getBottomInfo().getNodeTime())) {
                            switcherTextView.setData(orderInfo.getBottomInfo().getContentTxt() +
                                            "  <font size='10' color='#667085' style='font-weight:400;'>" + orderInfo.getBottomInfo().getNodeTime() + "</font>",
                                    orderInfo.getBottomInfo().getContentRollTxt());
                        } else {
                            switcherTextView.setData(orderInfo.getBottomInfo().getContentTxt(),
                                    orderInfo.getBottomInfo().getContentRollTxt());
                        }
                    }
                    // Guarding on the instance field means that setting this row up again, even
                    // for a different order, does not report another session show.
                    if (!hasShowElement) {
                        hasShowElement = true;
                        KeFuTracker.getInstance().trackSessionShow(context, orderInfo.getBottomInfo().getServiceCaseId(),
                                orderInfo.getBottomInfo().getPageId(), message);
                    }
                }
            }
        } else {
            goodsCard.setVisibility(View.GONE);
        }
    }

    /**
     * 点击咨询
     */
    private void onConsultBtnClick(OrderInfoBean orderInfo) {
        // Passes the order to onOrderClick; nothing happens when no listener is set.
        if (itemClickListener != null && orderInfo != null) {
            itemClickListener.onOrderClick(orderInfo);
        }
    }

    /**
     * 消息生成中的状态
     */
    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * 消息发送成功
     */
    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * 消息发送失败
     */
    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    /**
     * 消息发送中的状态
     */
    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status view, and SUCCESS hides
        // both; any other status changes nothing.
        switch (msg.getStatus()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }
    }
}
