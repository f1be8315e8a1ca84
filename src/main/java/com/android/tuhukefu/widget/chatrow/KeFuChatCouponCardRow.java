/*
 * Renders a received coupon card from a JSON attribute on the message, and keeps the card's state
 * on the message itself so that the state survives when the row is set up again. onSetUpView
 * parses the card and works out its starting state. It runs a one-second CountDownTimer toward the
 * deadline for that state and hands all visibility and label choices to refreshCardStatus, which
 * also moves the state on once the deadline has passed. Taps go to the item click listener
 * according to the state. Detaching cancels the countdown, and attaching again reruns setup so the
 * remaining time is measured afresh from the clock. onViewUpdate separately toggles the
 * send-progress and status views.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;

import com.android.tuhukefu.bean.CouponCardBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import java.util.Date;

import app.util2.DateUtils;
import cn.DorteMex.util.DensityUtils;
import app.util2.GsonUtils2;
import app.util2.GlideUtils;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;
import app.util2.StringUtils;

/**
 * 卡券消息
 * 优惠券
 */
public class KeFuChatCouponCardRow extends KeFuChatRow {

    private ImageView iv_disable_cover, iv_disable_icon;
    private TextView tv_coupon_title, tv_coupon_content, tv_validity_time, tv_description, tv_count_time;
    private THDesignPriceLayoutView tv_discount;
    private THDesignButtonView btn_to_coupon_list;
    private ImageView iv_coupon_right;

    /**
     * Taps on this view drive claiming or using the coupon; it is null-checked before a listener
     * is attached.
     */
    private View rl_content_root;

    /**
     * Holds the countdown from the latest setup; it is cancelled but never set back to null, which
     * the detach logic relies on.
     */
    private CountDownTimer timer;

    public KeFuChatCouponCardRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onFindViewById() {
        rl_content_root = findViewById(R.id.rl_content_root);
        iv_disable_cover = (ImageView) findViewById(R.id.iv_disable_cover);
        tv_discount = (THDesignPriceLayoutView) findViewById(R.id.tv_discount);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_coupon_title = (TextView) findViewById(R.id.tv_coupon_title);
        tv_coupon_content = (TextView) findViewById(R.id.tv_coupon_content);
        tv_validity_time = (TextView) findViewById(R.id.tv_validity_time);
        tv_count_time = (TextView) findViewById(R.id.tv_count_time);
        btn_to_coupon_list = (THDesignButtonView) findViewById(R.id.btn_to_coupon_list);
        iv_disable_icon = (ImageView) findViewById(R.id.iv_disable_icon);
        iv_coupon_right = (ImageView) findViewById(R.id.iv_coupon_right);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_coupon, this);
    }

    @Override
    public void onSetUpView() {
        // When the attribute is missing or does not parse to a card, discountCard is null and the
        // whole row is hidden.
        final CouponCardBean discountCard = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "discountCard"), CouponCardBean.class);
        if (discountCard != null) {
            // Stops any countdown left from an earlier setup, so two timers never drive the same
            // text.
            cancelTimer();
            setVisibility(VISIBLE);
            GlideUtils.loadImageSimple(context, iv_coupon_right, "https://img.example/coupon/coupon_bg.png");

            // The state is seeded from the card only once; after that the message's own value
            // wins, so a state already moved on here is kept on later setups.
            if (TextUtils.isEmpty(message.getCouponBtnStatus())) {
                message.setCouponBtnStatus(discountCard.getButtonStatus());
            }
            long invalidLeftTime;
            // The deadlines are in seconds and are scaled to milliseconds; "available" counts
            // toward the claim deadline and "toUse" toward the expiry deadline. For example, with
            // invalidDDL 1700000060 and the clock at 1700000000000 ms, 60000 ms are left.
            if (TextUtils.equals("available", message.getCouponBtnStatus())) {
                invalidLeftTime = discountCard.getInvalidDDL() * 1000L - System.currentTimeMillis();
                if (invalidLeftTime <= 0) {
                    message.setCouponBtnStatus("invalid");
                }
            } else if (TextUtils.equals("toUse", message.getCouponBtnStatus())) {
                invalidLeftTime = discountCard.getExpiredDDL() * 1000L - System.currentTimeMillis();

                if (invalidLeftTime <= 0) {
                    message.setCouponBtnStatus("expired");
                }
            } else {
                // Any other state ("invalid", "expired" or unknown) has nothing to count down, so
                // no timer is started.
                invalidLeftTime = 0;
            }
            // A state that has just moved on above leaves invalidLeftTime at zero or below, so
            // this branch also skips the timer for it.
            if (invalidLeftTime > 0) {

                tv_count_time.setText(new StringBuilder("仅剩")
                        .append(DateUtils.formatDuration(invalidLeftTime)).toString());
                // Ticks once per second for the remaining time; with 60000 ms left it ticks about
                // 60 times before onFinish.
                timer = new CountDownTimer(invalidLeftTime, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Only a claimable card shows the live countdown; in "toUse" the count
                        // text is hidden by refreshCardStatus, so it is not updated.
                        if (TextUtils.equals("available", message.getCouponBtnStatus())) {
                            tv_count_time.setText(new StringBuilder("仅剩")
                                    .append(DateUtils.formatDuration(millisUntilFinished)).toString());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs when the deadline is reached, so the re-check inside moves the
                        // state to "invalid" or "expired" and redraws the disabled look.
                        refreshCardStatus(discountCard);
                        cancelTimer();
                    }
                }.start();
            } else {
                cancelTimer();
            }

            // Always shows the expiry deadline, with seconds; refreshCardStatus decides whether
            // this line is visible.
            tv_validity_time.setText(new StringBuilder("有效期至")
                    .append(DateUtils.formatDateWithPattern(new Date(discountCard.getExpiredDDL() * 1000L), "yyyy.MM.dd HH:mm:ss")).toString());
            // Must run after the status is settled above so that the layout matches the final
            // state.
            refreshCardStatus(discountCard);
            if (rl_content_root != null) {
                rl_content_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        //点击过快拦截
                        if (ClickThrottle.isFastClick()) {
                            // Taps within the throttle window are still reported to analytics but
                            // trigger no action.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // The state is read at tap time rather than captured at setup, so a card
                        // that has moved on to "invalid" or "expired" ignores taps.
                        if ("available".equals(message.getCouponBtnStatus())) {
                            if (itemClickListener != null) {
                                itemClickListener.onCouponClick(discountCard, message);
                            }
                        } else if ("toUse".equals(message.getCouponBtnStatus()) && !TextUtils.isEmpty(discountCard.getJumpingUrl())) {
                            // A tap opens a link only for a card already claimed ("toUse") that
                            // has a non-empty jumping URL.
                            if (itemClickListener != null) {
                                itemClickListener.onUrlOpen(discountCard.getJumpingUrl());
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            // The discount is shown with the 折 unit only when it is present; otherwise the view
            // keeps whatever it held before.
            if (discountCard.getCouponDiscount() != null) {
                tv_discount.setSalePrice(StringUtils.formatDecimal(discountCard.getCouponDiscount().doubleValue()), "折");
            }
            tv_description.setText(discountCard.getCondition());
            tv_coupon_title.setText(discountCard.getTitle());
            tv_coupon_content.setText(discountCard.getSubtitle());
        } else {
            // Hiding the row is the only output for an unparsable card; no listener or timer is
            // set.
            setVisibility(GONE);
        }
    }

    /**
     * Checks the deadline again against the clock, then lays out the row for the resulting state.
     * The switch on a String needs a non-null status.
     */
    private void refreshCardStatus(final CouponCardBean discountCard) {
        if (TextUtils.equals("available", message.getCouponBtnStatus())) {//立即领取
            if (discountCard.getInvalidDDL() * 1000L - System.currentTimeMillis() <= 0) {
                message.setCouponBtnStatus("invalid");
            }
        } else if (TextUtils.equals("toUse", message.getCouponBtnStatus())) {//立即使用
            if (discountCard.getExpiredDDL() * 1000L - System.currentTimeMillis() <= 0) {
                message.setCouponBtnStatus("expired");
            }
        }
        // The title's top margin is 18dp when the validity line is hidden and 11dp when it is
        // shown, which keeps the title placed to suit the lines below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_coupon_title.getLayoutParams();
        switch (message.getCouponBtnStatus()) {
            // Covers "available" and any unrecognised state: the button reads 立即领取 and the
            // countdown shows instead of the validity date.
            default:
                layoutParams.topMargin = DensityUtils.dip2px(context, 18.0F);
                iv_disable_cover.setVisibility(GONE);
                iv_disable_icon.setVisibility(GONE);
                btn_to_coupon_list.setVisibility(View.VISIBLE);
                btn_to_coupon_list.setText("立即领取");
                tv_validity_time.setVisibility(GONE);
                tv_count_time.setVisibility(VISIBLE);
                break;
            // Claimed and still usable: the button reads 立即使用 and the validity date replaces the
            // countdown.
            case "toUse":
                layoutParams.topMargin = DensityUtils.dip2px(context, 11.0F);
                iv_disable_cover.setVisibility(GONE);
                iv_disable_icon.setVisibility(GONE);
                btn_to_coupon_list.setVisibility(View.VISIBLE);
                btn_to_coupon_list.setText("立即使用");
                tv_validity_time.setVisibility(View.VISIBLE);
                tv_count_time.setVisibility(GONE);
                break;
            // Claim deadline passed: a cover and the disabled icon are shown, and the button and
            // both time lines are hidden.
            case "invalid":
                layoutParams.topMargin = DensityUtils.dip2px(context, 18.0F);
                iv_disable_cover.setVisibility(View.VISIBLE);
                iv_disable_icon.setVisibility(View.VISIBLE);
                iv_disable_icon.setImageResource(R.drawable.kefu_icon_coupon_disable);
                btn_to_coupon_list.setVisibility(GONE);
                tv_validity_time.setVisibility(GONE);
                tv_count_time.setVisibility(GONE);
                break;

            // Use deadline passed: same as "invalid" but with the expired icon and the validity
            // date kept visible.
            case "expired":
                layoutParams.topMargin = DensityUtils.dip2px(context, 11.0F);
                iv_disable_cover.setVisibility(View.VISIBLE);
                iv_disable_icon.setVisibility(View.VISIBLE);
                iv_disable_icon.setImageResource(R.drawable.kefu_icon_coupon_out_time);
                btn_to_coupon_list.setVisibility(GONE);
                tv_validity_time.setVisibility(View.VISIBLE);
                tv_count_time.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onViewUpdate(KeFuMessage viewModel) {
        // Maps the send status to the progress and status views; CREATE and INPROGRESS show
        // progress, FAIL shows the status view, and SUCCESS hides both.
        switch (viewModel.getStatus()) {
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

    private void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    private void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    private void onMessageError() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Only cancels; the field keeps its reference.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Set on detach when a timer has existed, so that reattaching rebuilds the countdown; a
     * cancelled CountDownTimer does not resume.
     */
    private boolean timerStoppedOnDetach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerStoppedOnDetach) {
            timerStoppedOnDetach = false;
            // A full setup recomputes the remaining time from the current clock, so time spent off
            // screen is counted.
            onSetUpView();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (timer != null) {
            // Because timer is never cleared, any row that has started a countdown once will rerun
            // setup when it is reattached.
            timerStoppedOnDetach = true;
        }
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
