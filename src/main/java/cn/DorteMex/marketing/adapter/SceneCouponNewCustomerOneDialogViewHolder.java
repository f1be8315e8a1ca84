/*
 * Renders the headline coupon row: the discount amount, the promotion name, an expiry display and
 * a use button whose click forwards the coupon link and id to the shared listener. bindData
 * compares the entry's coupon end time with its stored machine time. From that it shows a text
 * note when more than two days are left, a live countdown when two days or less are left, or an
 * unusable button when the coupon has expired. The countdown listener set up in initView writes
 * the ticking time back into the same PackContent through setMachineTime. A later rebind of that
 * entry therefore resumes from the remaining time, and once the timer has ended it shows the
 * coupon as expired.
 */
package cn.DorteMex.marketing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.BaseCleanViewHolder;
import cn.DorteMex.util.ClickUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Date;

import cn.dortemex.util.Logger;

import listener.PopupCouponClickListener;

public class SceneCouponNewCustomerOneDialogViewHolder extends BaseCleanViewHolder<PackContent> {
    /**
     * Set by the adapter before bindData; only 0 shows the tip line.
     */
    private int position;
    private THDesignTextView tvCouponTypeTips;
    private LinearLayout llDiscount;
    private THDesignPriceLayoutView plDiscount;
    private THDesignTextView tvPromotionName;
    private THDesignCountDownTimerView tvCountDownTimer;
    private THDesignButtonView tvCouponButton;
    private THDesignTextView tvCountDownStr;
    private PopupCouponClickListener onPopupCouponClickListener;
    /**
     * Entry from the last bindData, kept so the countdown callbacks can update its machine time;
     * it is null after a bind with null.
     */
    private PackContent packContent;

    public SceneCouponNewCustomerOneDialogViewHolder(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.layout_item_scene_new_customer_style_one, parent, false));
    }

    @Override
    public void initView() {
        tvCouponTypeTips = itemView.findViewById(R.id.tvCouponTypeTips);
        llDiscount = itemView.findViewById(R.id.llDiscount);
        plDiscount = itemView.findViewById(R.id.plDiscount);
        tvPromotionName = itemView.findViewById(R.id.tvPromotionName);
        tvCountDownTimer = itemView.findViewById(R.id.tvCountDownTimer);
        tvCountDownStr = itemView.findViewById(R.id.tvCountDownStr);
        tvCouponButton = itemView.findViewById(R.id.tvCouponButton);

        tvCountDownTimer.setListener(new THDesignCountDownTimerView.CountDownListener() {
            @Override
            public void onFinish() {
                // Setting the machine time equal to the end time makes the next bindData take the
                // expired branch, because expireTime > machineTime no longer holds.
                if (packContent != null) {
                    packContent.setMachineTime(packContent.getCouponEndTime());
                }
                setCouponButtonStatus(tvCouponButton,false);
                tvCountDownTimer.setVisibility(View.GONE);
            }

            @Override
            public void onCountDown(int day, int hour, int minute, int second) {
                Logger.log("SceneCouponNewCustomerOneDialogViewHolder--->day:" + day + " hour:" + hour + " min:" + minute + " sec:" + second);
                if(packContent == null ||TextUtils.isEmpty(packContent.getMachineTime()) || TextUtils.isEmpty(packContent.getCouponEndTime())){
                    return;
                }
                long couponEndTime = TimeUtil.parseTime(packContent.getCouponEndTime());
                // Remaining time in milliseconds; for example, 0 days, 1 hour, 0 minutes and 30
                // seconds gives 3,630,000.
                long time = (day * 24 * 60 * 60 + hour * 60 * 60 + minute * 60 + second) * 1000;
                // Subtracting the remaining time from the end time keeps the stored machine time
                // in step with the timer; with an end of 12:00:00 and the 3,630,000 ms above, it
                // becomes 10:59:30.
                long machineTime = couponEndTime - time;
                packContent.setMachineTime(TimeUtil.formatDate(new Date(machineTime)));
                Logger.log("SceneCouponNewCustomerOneDialogViewHolder--->machineTime:" + packContent.getMachineTime());
            }
        });
    }

    /**
     * Maps usable to state 0 with the to-use text, and unusable to state 1 with the un-use text.
     * The button stays enabled in both cases, so its click listener still fires.
     */
    private void setCouponButtonStatus(THDesignButtonView tvCouponButton, boolean isUse) {
        tvCouponButton.setState(isUse ? 0 : 1);
        tvCouponButton.setEnabled(true);
        tvCouponButton.setText(isUse ? context.getResources().getString(R.string.coupon_btn_to_use) : context.getResources().getString(R.string.coupon_btn_un_use));
    }

    public void setOnPopupCouponClickListener(PopupCouponClickListener onPopupCouponClickListener) {
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void bindData(final PackContent packContent) {
        // Stored before the null check, so the timer callbacks find null and do nothing after a
        // null bind.
        this.packContent = packContent;
        if (packContent == null) {
            return;
        }
        if (position == 0) {
            tvCouponTypeTips.setVisibility(View.VISIBLE);
            // An empty business type is replaced by a fixed default word in the tip text.
            tvCouponTypeTips.setText(String.format("%s用户专享，用券更划算", TextUtils.isEmpty(packContent.getBusinessType()) ? "幸运" : packContent.getBusinessType()));
        } else {
            tvCouponTypeTips.setVisibility(View.GONE);
        }
        // Discount coupons get the 折 suffix and no currency symbol; amount coupons get no suffix
        // and keep the symbol.
        plDiscount.setSalePrice(packContent.getPromotionQuota(), packContent.isPromotionDiscount() ? "折" : "");
        plDiscount.setSalePriceSymbolShow(!packContent.isPromotionDiscount());
        plDiscount.setCommonDescTag(packContent.getMaxReducedDesc());
        tvPromotionName.setText(TextUtil.nullToEmpty(packContent.getPromotionName()));
        //先默认全部隐藏
        tvCountDownStr.setVisibility(View.GONE);
        tvCountDownTimer.setVisibility(View.GONE);
        // Stopping any running timer first matters for recycled rows. Otherwise a countdown
        // started for the previous entry would keep running and, through the shared packContent
        // field, rewrite this entry's machine time.
        tvCountDownTimer.stopTimer();

        // If either time is missing, neither expiry view is shown and the button is shown as
        // usable.
        if (!TextUtils.isEmpty(packContent.getMachineTime()) && !TextUtils.isEmpty(packContent.getCouponEndTime())) {
            long expireTime = TimeUtil.parseTime(packContent.getCouponEndTime());
            long machineTime = TimeUtil.parseTime(packContent.getMachineTime());
            // If either parsed time is not positive, the button is shown as unusable.
            if (expireTime > 0 && machineTime > 0) {
                if (expireTime > machineTime) {
                    long timerTime = expireTime - machineTime;
                    // Two days is 172,800,000 ms, which fits in an int; for example, 3 days left
                    // shows the text note, while 47 hours left starts the countdown.
                    if (timerTime > 2 * 24 * 60 * 60 * 1000) {
                        //显示文字提示
                        tvCountDownStr.setVisibility(View.VISIBLE);
                        String s = TextUtil.formatHourDiff(machineTime, expireTime);
                        tvCountDownStr.setText(String.format("还有 %s 到期", s));
                    } else {
                        //显示倒计时
                        tvCountDownTimer.setVisibility(View.VISIBLE);
                        tvCountDownTimer.startTimer(timerTime);
                    }
                    // 可使用
                    setCouponButtonStatus(tvCouponButton,true);
                } else {
                    // 已过期
                    setCouponButtonStatus(tvCouponButton,false);
                }
            } else {
                setCouponButtonStatus(tvCouponButton,false);
            }
        } else {
            setCouponButtonStatus(tvCouponButton,true);
        }
        // The listener is replaced on every bind, so it always acts on the entry of this bind.
        tvCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that comes soon after a previous one is still tracked but is not
                // forwarded to the listener.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (onPopupCouponClickListener != null) {
                    // Forwarded even when the link is empty, unlike the style-two row.
                    onPopupCouponClickListener.onClick(packContent.getHrefUrl(), packContent.getCouponId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
