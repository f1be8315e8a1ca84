/*
 * Fills one order banner for the personal center: the constructor inflates the layout and looks up
 * its views once, then bind copies a PersonalCenterOrderInfo into them and installs click
 * handlers. A waiting order shows its amount and, while time remains, a running countdown; any
 * other status shows receive, logistics or comment text instead. The action button is styled by
 * button type, and its click goes through handleButtonClick, which routes by that type. A
 * container click runs the optional external listener, reports tracking, then calls openAppRouter.
 * Each bind replaces both listeners and productId.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterOrderInfo;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

// Personal Center Order Banner View Holder
public class OrderInfoBannerViewHolder {
    public final View rootView;
    public final Context context;

    public final RelativeLayout container;
    public final ImageView icon;
    public final THDesignTextView statusText, totalMoneyText, appointmentStatusText, descriptionText, buttonText;
    public final CountdownView countdownView;
    /**
     * Written on every bind and read only when a click happens, so tracking always reports the
     * product of the most recent bind.
     */
    public String productId;
    /**
     * Optional hook set through setClickListener; the container click runs it before tracking and
     * routing, and a null value just skips it.
     */
    public View.OnClickListener clickListener;

    public OrderInfoBannerViewHolder(Context context) {
        this(LayoutInflater.from(context), context);
    }

    public OrderInfoBannerViewHolder(@NonNull LayoutInflater layoutInflater, Context context) {
        this.context = context;

        // Setup View
        rootView = layoutInflater.inflate(R.layout.item_personal_center_order_banner, null);
        container = rootView.findViewById(cn.dortemex.kf.R.id.rl_container);
        icon = rootView.findViewById(cn.dortemex.kf.R.id.img_icon);
        statusText = rootView.findViewById(cn.dortemex.kf.R.id.tv_order_status);
        totalMoneyText = rootView.findViewById(R.id.tv_order_total_money);
        appointmentStatusText = rootView.findViewById(R.id.tv_appointment_status);
        descriptionText = rootView.findViewById(cn.dortemex.kf.R.id.tv_description);
        buttonText = rootView.findViewById(R.id.btn_function);
        countdownView = rootView.findViewById(cn.dortemex.kf.R.id.tv_count_down);

        // Setup Countdown Style
        countdownView.showFlashSaleStyle();
    }

    public View getRootView() {
        return rootView;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void bind(PersonalCenterOrderInfo personalCenterInfo) {
        // With no data or no context the views keep whatever the previous bind put in them.
        if (personalCenterInfo == null || context == null) {
            return;
        }

        PersonalCenterOrderInfo.WaitingCommentInfo commentInfo = personalCenterInfo.getWaitingCommentInfo();

        // Set Icon
        if (commentInfo != null && !TextUtil.isBlankText(commentInfo.getDisplayImage())) {
            GlideImageLoader.withContext(context)
                    .loadRounded(R.drawable.ico_nohub, R.drawable.ico_nohub, commentInfo.getDisplayImage(), icon, 4f);
        } else if (personalCenterInfo.getProductInfo() != null && !TextUtil.isBlankText(personalCenterInfo.getProductInfo().getProductImageUrl())) {
            GlideImageLoader.withContext(context)
                    .loadRounded(R.drawable.ico_nohub, R.drawable.ico_nohub, personalCenterInfo.getProductInfo().getProductImageUrl(), icon, 4f);
        } else {
            icon.setImageResource(R.drawable.ico_nohub);
        }

        // productId is cleared when product info is missing, so it never carries over from an
        // earlier bind.
        if (personalCenterInfo.getProductInfo() != null) {
            productId = personalCenterInfo.getProductInfo().getPid();
        } else {
            productId = null;
        }

        // Set Status
        if (commentInfo != null && !TextUtils.isEmpty(commentInfo.getOrderStatusText())) {
            statusText.setText(TextUtil.nullToEmpty(commentInfo.getOrderStatusText()));
        } else {
            statusText.setText(TextUtil.nullToEmpty(personalCenterInfo.getStatusText()));
        }

        // A waiting order shows the amount and countdown and hides both appointment and
        // description text.
        if (personalCenterInfo.getStatus().equals("WAITING")) {
            totalMoneyText.setVisibility(View.VISIBLE);
            appointmentStatusText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            totalMoneyText.setText(String.format("¥%s", TextUtil.formatNumberPlain(personalCenterInfo.getSumMoney())));

            // The end time is compared with the uptime clock, so it must be on that clock: an end
            // of 1,000,000 with uptime 940,000 gives a 60,000 ms countdown, while 0 or less hides
            // the view.
            long endTime = personalCenterInfo.getPayRemainingEndTime() - SystemClock.uptimeMillis();

            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);

                // Stops the timer left by an earlier bind so two timers do not drive the same
                // view.
                if (countdownView.getTimer() != null) {
                    countdownView.getTimer().cancel();
                }
                countdownView.showOrderStyle();
                countdownView.initTimer(endTime, () -> hideCountdown()).start();
            } else {
                countdownView.setVisibility(View.GONE);
            }
        } else {
            // For every other status the money slot is hidden first and only reappears below when
            // a comment remark exists.
            descriptionText.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
            totalMoneyText.setVisibility(View.GONE);

            if (personalCenterInfo.getReceiveDesc() != null) {
                appointmentStatusText.setText(personalCenterInfo.getReceiveDesc());
                appointmentStatusText.setVisibility(View.VISIBLE);
            } else {
                appointmentStatusText.setVisibility(View.GONE);
            }

            // Logistics time and text are joined by a space and trimmed, so an empty time with
            // text "Shipped" shows just "Shipped".
            if (personalCenterInfo.getLogisticsInfo() != null) {
                descriptionText.setText((personalCenterInfo.getLogisticsInfo().getLogisticsTime() + " " + personalCenterInfo.getLogisticsInfo().getLogisticsText()).trim());
            }

            // Comment info is applied after logistics, so its status description replaces the
            // logistics line when both exist.
            if (commentInfo != null) {
                descriptionText.setText(commentInfo.getOrderStatusDesc());

                if (!TextUtils.isEmpty(commentInfo.getCommentRemark())) {
                    totalMoneyText.setVisibility(View.VISIBLE);
                    totalMoneyText.setText(commentInfo.getCommentRemark());
                }
            }
        }

        // Setup Button
        if (personalCenterInfo.getButtonText() != null) {
            buttonText.setVisibility(View.VISIBLE);
            buttonText.setText(personalCenterInfo.getButtonText());
            buttonText.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.white));
            // Text is reset to white first; only type 4 changes it to red, with an outlined
            // background.
            switch (personalCenterInfo.getButtonType()) {
                case 1:
                case 2:
                    buttonText.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_ff270a_ff5500_radius12));
                    break;
                case 3:
                    buttonText.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_ued_green6_radius12));
                    break;
                case 4:
                    buttonText.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
                    buttonText.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_line_ff270a_radius_12));
                    break;
            }

            buttonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing runs before the click is reported, and the report uses the button
                    // text plus productId as read at click time.
                    handleButtonClick(personalCenterInfo);
                    TrackUtil.reportClickPidElement("a1.b8.c696.clickElement", personalCenterInfo.getButtonText(), productId);
                }
            });
        } else {
            buttonText.setVisibility(View.GONE);
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // The tracked label is the order's own status text, even when the displayed status
                // came from comment info.
                TrackUtil.reportClickPidElement("a1.b8.c688.clickElement", personalCenterInfo.getStatusText(), productId);
                openAppRouter(personalCenterInfo);
            }
        });
    }

    /**
     * Passed to initTimer as its callback; it only hides the countdown view.
     */
    private void hideCountdown() throws Exception {
        countdownView.setVisibility(View.GONE);
    }

    public final void handleButtonClick(PersonalCenterOrderInfo orderInfo) {
        // A blank order id makes every button type do nothing, including the fallback route.
        if (TextUtil.isBlankText(orderInfo.getOrderId())) {
            return;
        }

        String orderID = orderInfo.getOrderId();

        // Type 1 opens payment confirmation with the id under the "OrderID" extra and a left-push
        // transition.
        if (orderInfo.getButtonType() == 1) {
            Intent intent = new Intent(context, PayOrderConfirm.class);
            intent.putExtra("OrderID", orderID);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        } else if (orderInfo.getButtonType() == 2) {
            // Show a message instead of opening the reservation page when ReceiveStatus = 5
            if (orderInfo.getShopReceiveInfo() == null) {
                return;
            }
            if (orderInfo.getShopReceiveInfo().getReceiveStatus() == 5) {
                NotifyMsgHelper.showToast(context, orderInfo.getShopReceiveInfo().getReceiveMessage(), true, Gravity.CENTER);
            } else {
                // The order id is appended as is to the reservation page URL.
                AppRouter.openUrl(context, "tuhu:///enhancedWebView?url=mtuReservation&sceneType=create&fullScreen=1&navHidden=1&orderId=" + orderID);
                ((Activity) context).overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            }
        } else if (orderInfo.getButtonType() == 3) {
            Bundle bundle = new Bundle();
            // Appointment detail expects the key "orderID", spelled differently from the payment
            // extra.
            bundle.putString("orderID", orderID);
            RouteFactory.buildRoute(FilterRouterAtivityEnums.appointmentDetailActivity, bundle).navigate(context);
            ((Activity) context).overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        } else {
            // Every type other than 1, 2 and 3 follows the same route as a container click.
            openAppRouter(orderInfo);
        }
    }

    public final void openAppRouter(PersonalCenterOrderInfo orderInfo) {
        if (!TextUtils.isEmpty(orderInfo.getOrderId())) {
            // The flag is set whenever an order id exists, before the context, double-click and
            // route checks run.
            AppState.isAgreementAccepted = true;
            // The route string is opened only when context is present, the click is not a double
            // click and the route is non-empty; it is wrapped with a null bundle.
            if (context != null && !TextUtil.isDoubleClick() && !MyCenterUtil.isEmptyString(orderInfo.getAppRouter())) {
                AppRouter.openUrlWithListener(context, AppRouter.buildUrlWithBundle(null, orderInfo.getAppRouter()), null);
            }
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
