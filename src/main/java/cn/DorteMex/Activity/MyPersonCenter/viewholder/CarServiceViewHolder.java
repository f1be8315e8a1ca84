/*
 * Builds and fills one order card for a personal-center list: the constructor inflates a layout
 * and caches its child views, and bind copies one PersonalCenterOrderInfo into them. Orders with
 * status "WAITING" show the amount and, while time remains, a running pay countdown. Other orders
 * show receive, logistics or review text instead. Every bind sets new click listeners on the
 * function button and the whole card, and each captures that bind's info. Button clicks go through
 * handleButtonAction, card clicks run the optional outside listener and then openAppRouter, and
 * both report the pid kept from the last product info.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterOrderInfo;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.stores.reservation.AppointmentDetailActivity;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.Router2;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CarServiceViewHolder {
    /**
     * Optional extra listener run first on each card click; set through setClickListener and may
     * stay null.
     */
    private View.OnClickListener clickListener;
    private final View rootView;
    private final RelativeLayout container;
    private final ImageView imageView;
    private final THDesignTextView statusText;
    private final THDesignTextView totalMoneyText;
    private final THDesignTextView appointmentText;
    private final THDesignTextView descriptionText;
    private final THDesignTextView functionButton;
    /**
     * Reused across binds; any timer it already holds is cancelled before a new one starts, so a
     * recycled card never runs two countdowns at once.
     */
    private final CountdownView countDownView;

    private final Context context;

    /**
     * Product id sent with click tracking; it is only overwritten when the bound order has product
     * info, so a later bind without product info keeps the earlier value.
     */
    private String pid;

    public CarServiceViewHolder(Context context) {
        this(LayoutInflater.from(context), context);
    }

    public CarServiceViewHolder(@NonNull LayoutInflater inflater, Context context) {
        this.context = context;
        // Inflated with no parent, so the caller must attach getRootView to its own container.
        rootView = inflater.inflate(cn.DorteMex.android.R.layout.item_personal_center_order_banner_new, null);
        container = rootView.findViewById(R.id.rl_container);
        imageView = rootView.findViewById(R.id.img_icon);
        statusText = rootView.findViewById(R.id.tv_order_status);
        totalMoneyText = rootView.findViewById(cn.DorteMex.android.R.id.tv_order_total_money);
        appointmentText = rootView.findViewById(cn.DorteMex.android.R.id.tv_appointment_status);
        descriptionText = rootView.findViewById(R.id.tv_description);
        functionButton = rootView.findViewById(cn.DorteMex.android.R.id.btn_function);
        countDownView = rootView.findViewById(R.id.tv_count_down);
        // Starts in the flash-sale look; bind switches it to the order look before each countdown
        // it starts.
        countDownView.showFlashSaleStyle();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void bind(PersonalCenterOrderInfo info) {
        // A null order or context returns early and leaves the views showing whatever the last
        // bind set.
        if (info == null || context == null) {
            return;
        }
        PersonalCenterOrderInfo.WaitingCommentInfo comment = info.getWaitingCommentInfo();

        // Image choice falls back in order: the review's display image, then the product image,
        // then the placeholder drawable, which also serves as the loading and error image.
        if (comment != null && !StringUtils.isNullOrEmpty(comment.getDisplayImage())) {
            ImageLoader.with(context)
                    .loadRoundedImage(cn.DorteMex.android.R.drawable.ico_nohub,
                    cn.DorteMex.android.R.drawable.ico_nohub, comment.getDisplayImage(), imageView, 4.0F);
        } else if (info.getProductInfo() != null && !StringUtils.isNullOrEmpty(info.getProductInfo().getProductImageUrl())) {
            ImageLoader.with(context).loadRoundedImage(cn.DorteMex.android.R.drawable.ico_nohub, cn.DorteMex.android.R.drawable.ico_nohub, info.getProductInfo().getProductImageUrl(), imageView, 4.0F);
        } else {
            imageView.setImageResource(cn.DorteMex.android.R.drawable.ico_nohub);
        }
        if (info.getProductInfo() != null) {
            pid = info.getProductInfo().getPid();
        }

        // Review status text, when non-empty, overrides the order's own status text.
        if (comment != null && !TextUtils.isEmpty(comment.getOrderStatusText())) {
            statusText.setText(StringUtils.toDisplayText(comment.getOrderStatusText()));
        } else {
            statusText.setText(StringUtils.toDisplayText(info.getStatusText()));
        }
        // Only "WAITING" orders show the money line and countdown; every other status hides the
        // countdown and shows description text instead.
        if (info.getStatus().equals("WAITING")) {
            totalMoneyText.setVisibility(View.VISIBLE);
            appointmentText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            totalMoneyText.setText(String.format("¥%s", StringUtils.formatMoney(info.getSumMoney())));
            // Remaining time is the pay end time minus the device uptime clock in milliseconds;
            // for example an end time of 90000 against an uptime of 30000 gives a 60000 ms
            // countdown, while zero or less hides the view.
            long countDownTime = info.getPayRemainingEndTime() - SystemClock.uptimeMillis();
            if (countDownTime > 0) {
                countDownView.setVisibility(View.VISIBLE);
                // Cancel the timer left by an earlier bind so it cannot keep ticking or hide the
                // view under the new order.
                if (countDownView.getTimer() != null) {
                    countDownView.getTimer().cancel();
                }
                countDownView.showOrderStyle();
                // hideCountdown runs when the timer ends and only hides the view.
                countDownView.initTimer(countDownTime, this::hideCountdown).start();
            } else {
                countDownView.setVisibility(View.GONE);
            }
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.GONE);
            totalMoneyText.setVisibility(View.GONE);

            if (info.getReceiveDesc() != null) {
                appointmentText.setText(info.getReceiveDesc());
                appointmentText.setVisibility(View.VISIBLE);
            } else {
                appointmentText.setVisibility(View.GONE);
            }

            // Logistics time and text are joined with a space and trimmed, so an empty part leaves
            // no stray space; this text is only a default.
            if (info.getLogisticsInfo() != null) {
                descriptionText.setText((info.getLogisticsInfo().getLogisticsTime() + " " + info.getLogisticsInfo().getLogisticsText()).trim());
            }

            // Review info is applied last, so its status description replaces the logistics text,
            // and a non-empty review remark reuses the money line to show itself.
            if (comment != null) {
                descriptionText.setText(comment.getOrderStatusDesc());
                if (!TextUtils.isEmpty(comment.getCommentRemark())) {
                    totalMoneyText.setVisibility(View.VISIBLE);
                    totalMoneyText.setText(comment.getCommentRemark());
                }
            }
        }
        // A null button text hides the button. Otherwise the button type picks the style: types 1
        // and 2 share one background, and type 4 also changes the text color. Any other type keeps
        // white text and whatever background was set before, including one from an earlier bind.
        if (info.getButtonText() != null) {
            functionButton.setVisibility(View.VISIBLE);
            functionButton.setText(info.getButtonText());
            functionButton.setTextColor(context.getResources().getColor(R.color.white));
            switch (info.getButtonType()) {
                case 1:
                case 2:
                    functionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_ff270a_ff5500_radius4));
                    break;
                case 3:
                    functionButton.setBackground(context
                            .getResources()
                            .getDrawable(cn.DorteMex.android.R.drawable.bg_rectangle_ued_green6_radius12));
                    break;
                case 4:
                    functionButton.setTextColor(context.getResources().getColor(R.color.ued_red6));
                    functionButton.setBackground(context
                                    .getResources()
                                    .getDrawable(cn.DorteMex.android.R.drawable.bg_rectangle_line_ff270a_radius_12));
                    break;
            }
            functionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The action runs before tracking, and tracking reads the pid field as it
                    // stands at click time.
                    handleButtonAction(info);
                    TrackUtil.reportClickPidElement("a1.b8.c696.clickElement", info.getButtonText(), pid);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            functionButton.setVisibility(View.GONE);
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The outside listener runs before tracking and routing, so it sees the click
                // first.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                TrackUtil.reportClickPidElement("a1.b8.c688.clickElement", info.getStatusText(), pid);
                openAppRouter(info);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Timer end callback; the throws clause is allowed because the callback type that initTimer
     * takes declares it.
     */
    private void hideCountdown() throws Exception {
        countDownView.setVisibility(View.GONE);
    }

    /**
     * Button actions by type: 1 opens pay confirmation with the extra "OrderID", 2 opens the
     * reservation web page, 3 opens appointment details with the extra "orderID", and any other
     * type falls back to openAppRouter. An empty order id does nothing. The casts to Activity mean
     * the context given to the constructor must be an Activity, or a click throws
     * ClassCastException.
     */
    private void handleButtonAction(PersonalCenterOrderInfo info) {
        if (StringUtils.isNullOrEmpty(info.getOrderId())) {
            return;
        }
        Intent i = null;
        if (info.getButtonType() == 1) {
            i = new Intent(context, PayOrderConfirm.class);
            i.putExtra("OrderID", info.getOrderId());
        } else if (info.getButtonType() == 2) {
            // Type 2 needs shop receive info. When the receive status is 5, it only shows the
            // receive message centered and does not open the page.
            if (info.getShopReceiveInfo() == null) return;
            if (info.getShopReceiveInfo().getReceiveStatus() == 5) {
                NotifyMsgHelper.showMessage(context, info.getShopReceiveInfo().getReceiveMessage(), true, Gravity.CENTER);
                return;
            }
            // The order id is appended to a fixed route URL, and this branch returns early because
            // it navigates by route rather than by Intent.
            Router2.openUrl(context, "tuhu:///enhancedWebView?" + "url=mtuReservation&sceneType=create&fullScreen=1&navHidden=1" + "&orderId=" + info.getOrderId());
            ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            return;
        } else if (info.getButtonType() == 3) {
            i = new Intent(context, AppointmentDetailActivity.class);
            i.putExtra("orderID", info.getOrderId());
        } else {
            openAppRouter(info);
        }
        // Only types 1 and 3 build an Intent, and both use the same slide-in transition.
        if (i != null) {
            context.startActivity(i);
            ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Opens the order's own route only when the order id and route are non-empty and
     * StringUtils.isFastClick does not report a quick repeat. ScreenUtil.jumpFlag is set to true
     * before the fast-click and route checks, so it is set even when nothing opens.
     */
    private void openAppRouter(PersonalCenterOrderInfo info) {
        if (TextUtils.isEmpty(info.getOrderId())) {
            return;
        }
        ScreenUtil.jumpFlag = true;
        if (context != null && !StringUtils.isFastClick() && !MyCenterUtil.isEmptyString(info.getAppRouter())) {
            Router2.open(context, Router2.build(null, info.getAppRouter()), null);
        }
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * Replaces the single extra listener; pass null to remove it.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
