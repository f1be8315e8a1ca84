/*
 * Fills one order banner for the personal center from a PersonalCenterOrderInfo: the constructor
 * inflates the layout, looks up its views and saves the description's default colors, and bind
 * writes text, colors, images and visibility, then installs click handlers. A waiting order shows
 * its amount with a countdown, or a reminder text once the payment time has passed; other statuses
 * show receive, logistics or comment text. When button text exists, the button is styled by button
 * type, may carry a tag image, and replaces the right arrow icon. Button clicks route through
 * handleButtonClick, and container clicks run the optional listener, tracking and openAppRouter.
 * Each bind replaces both listeners and productId.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

// Personal Center Order Banner View Holder
public class OrderInfoBannerViewHolderNew {
    public final View rootView;
    public final Context context;

    public final RelativeLayout container;
    /**
     * buttonTagImage is visible only when the order has a button tag with an image and the button
     * itself is shown.
     */
    public final ImageView icon, buttonTagImage;
    public final THDesignTextView statusText, totalMoneyText, appointmentStatusText, descriptionText, buttonText;
    public final CountdownView countdownView;
    /**
     * Shown only when there is no button text, so it and the action button are never visible
     * together.
     */
    public final IconFontTextView iconRightButton;
    /**
     * Overwritten on each bind and read at click time, so both click reports carry the product of
     * the latest bind.
     */
    public String productId;
    /**
     * Optional hook run first on a container click; null simply skips it.
     */
    public View.OnClickListener clickListener;
    /**
     * Public and mutable; shown in the description only for a waiting order whose countdown has
     * already run out.
     */
    public String placeholderText = "订单暂未付款，请尽快付款哦";
    /**
     * Taken from the layout once and restored at the start of every bind, so a logistics color
     * from one order does not leak into the next.
     */
    private final ColorStateList defaultDescriptionTextColors;

    public OrderInfoBannerViewHolderNew(Context context) {
        this(LayoutInflater.from(context), context);
    }

    public OrderInfoBannerViewHolderNew(@NonNull LayoutInflater layoutInflater, Context context) {
        this.context = context;

        // Setup View
        rootView = layoutInflater.inflate(R.layout.item_personal_center_order_banner_new, null);
        container = rootView.findViewById(cn.dortemex.kf.R.id.rl_container);
        icon = rootView.findViewById(cn.dortemex.kf.R.id.img_icon);
        statusText = rootView.findViewById(cn.dortemex.kf.R.id.tv_order_status);
        totalMoneyText = rootView.findViewById(R.id.tv_order_total_money);
        appointmentStatusText = rootView.findViewById(R.id.tv_appointment_status);
        descriptionText = rootView.findViewById(cn.dortemex.kf.R.id.tv_description);
        defaultDescriptionTextColors = descriptionText.getTextColors();
        buttonText = rootView.findViewById(R.id.btn_function);
        buttonTagImage = rootView.findViewById(R.id.img_button_tag);
        iconRightButton = rootView.findViewById(R.id.icon_right_btn);
        countdownView = rootView.findViewById(cn.dortemex.kf.R.id.tv_count_down);

        // Setup Countdown Style
        countdownView.showOrderStyleNew();
    }

    public View getRootView() {
        return rootView;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void bind(PersonalCenterOrderInfo personalCenterInfo) {
        // With no data or no context, bind leaves the views as the previous bind left them.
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
            GlideImageLoader.withContext(context).loadRoundedResource(R.drawable.ico_nohub, icon, 4);
        }

        // productId is cleared when product info is missing, so it never carries over from an
        // earlier bind.
        if (personalCenterInfo.getProductInfo() != null) {
            productId = personalCenterInfo.getProductInfo().getPid();
        } else {
            productId = null;
        }

        // Set Status
        String statusTextStr;
        if (commentInfo != null && !TextUtils.isEmpty(commentInfo.getOrderStatusText())) {
            statusText.setText(TextUtil.nullToEmpty(commentInfo.getOrderStatusText()));
            statusTextStr = TextUtil.nullToEmpty(commentInfo.getOrderStatusText());
        } else {
            statusText.setText(TextUtil.nullToEmpty(personalCenterInfo.getStatusText()));
            statusTextStr = TextUtil.nullToEmpty(personalCenterInfo.getStatusText());
        }

        // Set Status Text Color
        if (!TextUtils.isEmpty(personalCenterInfo.getStatusTextColor())) {
            statusText.setTextColor(ColorUtil.parseColor(personalCenterInfo.getStatusTextColor(), statusText.getCurrentTextColor()));
        }

        // Reset before the status branch, because only the logistics path below sets a custom
        // description color.
        descriptionText.setTextColor(defaultDescriptionTextColors);

        // A waiting order hides appointment and description text, shows the amount, then either
        // runs the countdown or falls back to placeholderText.
        if (personalCenterInfo.getStatus().equals("WAITING")) {
            totalMoneyText.setVisibility(View.VISIBLE);
            appointmentStatusText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            totalMoneyText.setText(String.format("¥%s", TextUtil.formatNumberPlain(personalCenterInfo.getSumMoney())));

            // The end time must be on the uptime clock: an end of 500,000 with uptime 470,000
            // starts a 30,000 ms countdown, while a result of 0 or less shows placeholderText
            // instead.
            long endTime = personalCenterInfo.getPayRemainingEndTime() - SystemClock.uptimeMillis();

            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);

                // Cancels the timer from an earlier bind so only one timer drives the view.
                if (countdownView.getTimer() != null) {
                    countdownView.getTimer().cancel();
                }
                countdownView.showOrderStyleNew();
                countdownView.initTimer(endTime, this::hideCountdown).start();
            } else {
                countdownView.setVisibility(View.GONE);
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(placeholderText);
            }
        } else {
            // Non-waiting orders hide the amount and countdown; the amount slot reappears only for
            // a comment remark.
            descriptionText.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
            totalMoneyText.setVisibility(View.GONE);

            if (personalCenterInfo.getReceiveDesc() != null) {
                appointmentStatusText.setText(personalCenterInfo.getReceiveDesc());
                appointmentStatusText.setVisibility(View.VISIBLE);
            } else {
                appointmentStatusText.setVisibility(View.GONE);
            }

            if (personalCenterInfo.getLogisticsInfo() != null) {
                // Time and text are joined by a space and trimmed, so an empty time leaves only
                // the text.
                descriptionText.setText((personalCenterInfo.getLogisticsInfo().getLogisticsTime() + " " + personalCenterInfo.getLogisticsInfo().getLogisticsText()).trim());

                // Set Logistics Info Text Color
                if (!TextUtils.isEmpty(personalCenterInfo.getLogisticsInfo().getLogisticsTimeColor())) {
                    // The color applies to the whole description line, including the part that
                    // comes from logistics text.
                    descriptionText.setTextColor(ColorUtil.parseColor(personalCenterInfo.getLogisticsInfo().getLogisticsTimeColor(), descriptionText.getCurrentTextColor()));
                }
            }

            // Comment info runs after logistics, so its status description replaces the logistics
            // line, while any logistics color set just above stays.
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
            iconRightButton.setVisibility(View.GONE);
            buttonText.setText(personalCenterInfo.getButtonText());
            if (personalCenterInfo.getButtonTagInfo() != null
                    && !TextUtils.isEmpty(personalCenterInfo.getButtonTagInfo().getTagImage())) {
                buttonTagImage.setVisibility(View.VISIBLE);
                GlideImageLoader.withContext(context).loadSimple(personalCenterInfo.getButtonTagInfo().getTagImage(), buttonTagImage);
            } else {
                buttonTagImage.setVisibility(View.GONE);
            }

            buttonText.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.white));
            // Appointment text goes back to the default color here, and only button type 3 turns
            // it red.
            appointmentStatusText.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.ued_blackblue6));
            // Types 1, 2 and 5 share the gradient background, 3 adds red appointment text, and 4
            // and 6 use red text on an outline.
            switch (personalCenterInfo.getButtonType()) {
                case 1:
                case 2:
                case 5:
                    buttonText.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.bg_rectangle_ff270a_ff5500_radius4));
                    break;
                case 3:
                    appointmentStatusText.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
                    buttonText.setBackground(context.getResources().getDrawable(cn.dortemex.kf.R.drawable.bg_rectangle_ff270a_ff5500_radius4));
                    break;
                case 4:
                case 6:
                    buttonText.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
                    buttonText.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_line_ff270a_radius_4));
                    break;
            }

            buttonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing happens before the click report, which uses the button text and
                    // productId as they stand at click time.
                    handleButtonClick(personalCenterInfo);
                    TrackUtil.reportClickPidElement("a1.b8.c2261.clickElement", personalCenterInfo.getButtonText(), productId);
                }
            });
        } else {
            buttonText.setVisibility(View.GONE);
            buttonTagImage.setVisibility(View.GONE);
            iconRightButton.setVisibility(View.VISIBLE);
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // Reports the displayed status string captured during this bind, then routes.
                TrackUtil.reportClickPidElement("a1.b8.c2260.clickElement", statusTextStr, productId);
                openAppRouter(personalCenterInfo);
            }
        });
    }

    /**
     * Handed to initTimer as its callback; it only hides the countdown view.
     */
    private void hideCountdown() throws Exception {
        countdownView.setVisibility(View.GONE);
    }

    public final void handleButtonClick(PersonalCenterOrderInfo orderInfo) {
        // A blank order id makes every button type a no-op, including the fallback route.
        if (TextUtil.isBlankText(orderInfo.getOrderId())) {
            return;
        }

        String orderID = orderInfo.getOrderId();

        // Type 1 opens payment confirmation with the id as the "OrderID" extra and a left-push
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
                // The order id is appended unchanged to the reservation page URL.
                AppRouter.openUrl(context, "tuhu:///enhancedWebView?url=mtuReservation&sceneType=create&fullScreen=1&navHidden=1&orderId=" + orderID);
                ((Activity) context).overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            }
        } else if (orderInfo.getButtonType() == 3) {
            Bundle bundle = new Bundle();
            // Appointment detail reads the key "orderID", cased differently from the payment
            // extra.
            bundle.putString("orderID", orderID);
            RouteFactory.buildRoute(FilterRouterAtivityEnums.appointmentDetailActivity, bundle).navigate(context);
            ((Activity) context).overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        } else {
            // Types 4, 5, 6 and any other value take the same route as a container click.
            openAppRouter(orderInfo);
        }
    }

    public final void openAppRouter(PersonalCenterOrderInfo orderInfo) {
        if (!TextUtils.isEmpty(orderInfo.getOrderId())) {
            // Set whenever an order id exists, even if the checks below then block navigation.
            AppState.isAgreementAccepted = true;
            // Navigation needs a context, a non-double click and a non-empty route string, which
            // is wrapped with a null bundle before opening.
            if (context != null && !TextUtil.isDoubleClick() && !MyCenterUtil.isEmptyString(orderInfo.getAppRouter())) {
                AppRouter.openUrlWithListener(context, AppRouter.buildUrlWithBundle(null, orderInfo.getAppRouter()), null);
            }
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
