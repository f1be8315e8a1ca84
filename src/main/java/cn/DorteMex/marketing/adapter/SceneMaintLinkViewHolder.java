/*
 * Displays one coupon row: a discount amount, an optional threshold rule line, a promotion name,
 * and either a countdown timer or a static validity text. initView looks up the child views and
 * makes the timer hide itself when it finishes. bindData then picks countdown or validity text
 * from the machine time and the coupon end time, fills the texts and installs a click handler.
 * Clicks are debounced and passed, with the coupon's link and id, to the listener given through
 * setOnPopupCouponClickListener.
 */
package cn.DorteMex.marketing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.BaseCleanViewHolder;

import com.core.android.R;

import listener.PopupCouponClickListener;

public class SceneMaintLinkViewHolder extends BaseCleanViewHolder<PackContent> {

    private THDesignPriceTextView plDiscount;
    private THDesignTextView tvDiscountRuleName;
    private THDesignTextView tvPromotionName;
    private THDesignTextView tvDay;
    private THDesignCountDownTimerView timerView;
    private PopupCouponClickListener onPopupCouponClickListener;

    public SceneMaintLinkViewHolder(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.layout_item_scene_maint_link, parent, false));
    }

    @Override
    public void initView() {
        plDiscount = (THDesignPriceTextView) itemView.findViewById(R.id.pl_discount);
        tvDiscountRuleName = (THDesignTextView) itemView.findViewById(R.id.tv_rule_Name);
        tvPromotionName = (THDesignTextView) itemView.findViewById(R.id.tv_promotion_name);
        tvDay = (THDesignTextView) itemView.findViewById(R.id.tv_day_time);
        timerView = (THDesignCountDownTimerView) itemView.findViewById(R.id.timer_view);
        // When the countdown reaches zero the timer is removed from the layout; the per-tick
        // callback does nothing.
        timerView.setListener(new THDesignCountDownTimerView.CountDownListener() {
            @Override
            public void onFinish() {
                timerView.setVisibility(View.GONE);
            }

            @Override
            public void onCountDown(int day, int hour, int minutes, int seconds) {

            }
        });
    }

    public void setOnPopupCouponClickListener(PopupCouponClickListener onPopupCouponClickListener) {
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    @Override
    public void bindData(PackContent packContent) {
        if (packContent == null) {
            return;
        }
        // A recycled holder may still be running the previous row's countdown, so it is stopped
        // before the new data decides whether a timer is needed.
        timerView.stopTimer();
        // 如果倒计时时间字段有一个为空或者-1,使用 (时效)
        if (TextUtils.isEmpty(packContent.getMachineTime()) || TextUtils.isEmpty(packContent.getCouponEndTime())) {
            hideTimerViewAndShowDayView(packContent.getShowTerm());
        } else {
            long couponEndTimeStamp = TimeUtil.stringToTimestamp(packContent.getCouponEndTime());
            long machineTimeStamp = TimeUtil.stringToTimestamp(packContent.getMachineTime());
            // Falls back to the validity text when either timestamp did not parse to a positive
            // value, when the coupon has already ended, or when more than 2*24*60*60*1000 =
            // 172,800,000 (two days in milliseconds) remain. For example, an end 3,600,000 after
            // the machine time gets a one-hour countdown.
            if (couponEndTimeStamp <= 0 || machineTimeStamp <= 0 || couponEndTimeStamp <= machineTimeStamp
                    || couponEndTimeStamp - machineTimeStamp > (2 * 24 * 60 * 60 * 1000)) {
                hideTimerViewAndShowDayView(packContent.getShowTerm());
            } else {
                // 否则使用 (倒计时)
                showTimerView(couponEndTimeStamp, machineTimeStamp);
            }
        }
        plDiscount.setText(packContent.getPromotionQuota());
        if (!TextUtils.isEmpty(packContent.getPromotionThresholdDesc())) {
            tvDiscountRuleName.setVisibility(View.VISIBLE);
            tvDiscountRuleName.setText(packContent.getPromotionThresholdDesc());
        } else {
            tvDiscountRuleName.setVisibility(View.GONE);
        }
        tvPromotionName.setText(packContent.getPromotionName());
        // The lambda captures this row's packContent, so it is replaced on every bind; a click
        // does nothing when there is no listener or no link.
        itemView.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (onPopupCouponClickListener != null && !TextUtils.isEmpty(packContent.getHrefUrl())) {
                onPopupCouponClickListener.onClick(packContent.getHrefUrl(), packContent.getCouponId());
            }
        });

    }

    private void hideTimerViewAndShowDayView(String showTerm) {
        timerView.setVisibility(View.GONE);
        tvDay.setVisibility(View.VISIBLE);
        tvDay.setText(showTerm);
    }

    private void showTimerView(long couponEndTimeStamp, long machineTimeStamp) {
        timerView.setVisibility(View.VISIBLE);
        tvDay.setVisibility(View.GONE);
        // The timer gets the remaining span, end time minus machine time, not an absolute end
        // time.
        timerView.startTimer(couponEndTimeStamp - machineTimeStamp);
    }

}
