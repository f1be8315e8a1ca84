/*
 * Shows a flash-sale banner made of a price block, a tip line and a right-hand countdown panel.
 * Prices come in through setMaintSecKillPrice or setPrice, each of which writes the sale price,
 * compare price, tag, white text and sizes into the shared price view. The caller drives the
 * timing: setStartTime shows a start-time tip and hides the countdown, setStartTimeAndSaleNum and
 * setEndTimeAndSaleNum restart the countdown toward a target time, and setSeckillEnd hides the
 * countdown panel. A running timer is cancelled before each restart and, if the countdown view is
 * not shown, on detach.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.countdownview.CountTimer;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;

import countdown.CountdownCallback;

/**
 * 秒杀倒计时View
 *
 */
public class AutoSecKillLayout extends LinearLayout {

    /**
     * Countdown control whose timer this class cancels and recreates on each restart.
     */
    private CountdownView timerView;

    private TextView tvSpikeTip, tvLiftTime;

    private THDesignPriceLayoutView thPriceLayoutView;

    private RelativeLayout rlRight;

    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;

    public AutoSecKillLayout(Context context) {
        this(context, null);
    }

    public AutoSecKillLayout(Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        // The layout comes from the cn.DorteMex.android resources, while most view ids come from
        // the cn.dortemex.kf resources.
        View rootView = LayoutInflater.from(context).inflate(R.layout.include_fragment_car_detail_spike, this);
       thPriceLayoutView = rootView.findViewById(cn.dortemex.kf.R.id.th_price_layout_view);
        tvSpikeTip = rootView.findViewById(R.id.tv_spike_tip);
        rlRight = rootView.findViewById(cn.dortemex.kf.R.id.rl_right);
        tvLiftTime = rootView.findViewById(cn.dortemex.kf.R.id.tv_lift_time);
        timerView = rootView.findViewById(cn.dortemex.kf.R.id.tv_count_down);
        // Applied once at creation; no other method here changes the countdown style.
        timerView.showFlashSaleStyle();
        // Loads the banner background image into the root container.
        ImageLoader.with(getContext()).loadBackground("https://img.example/spike_bg_w1125_h192.png", rootView.findViewById(cn.dortemex.kf.R.id.rl_root));
    }

    /**
     * 更新秒杀价格
     *
     */
    public void setMaintSecKillPrice(PriceInfo priceInfo) {
        // A null priceInfo leaves the price block untouched.
        if (priceInfo != null) {
            // showStart chooses between a start price with a 'from' suffix and no compare line,
            // and a total price with its install-service remark and a before-discount reference
            // price.
            if (priceInfo.getShowStart()) {
                if (TextUtils.isEmpty(priceInfo.getPriceDesc())) {
                    thPriceLayoutView.clearTag();
                } else {
                    thPriceLayoutView.setCommonTextTag("", false, priceInfo.getPriceDesc());
                }
                // A missing start price shows an empty sale price; the suffix marks the price as a
                // starting price.
                String minPrice = priceInfo.getStartPrice() != null ? priceInfo.getStartPrice().toString() : "";
                String minRemake = "起";
                thPriceLayoutView.setSalePrice(minPrice, minRemake);


                String info = "";
                // An empty label and value clear any compare line left from an earlier call.
                thPriceLayoutView.setComparePrice(info, "", false);
            } else {
                if (TextUtils.isEmpty(priceInfo.getPriceDesc())) {
                    thPriceLayoutView.clearTag();
                } else {
                    thPriceLayoutView.setCommonTextTag("", false, priceInfo.getPriceDesc());
                }
                String minPrice = priceInfo.getTotalPrice() != null ? priceInfo.getTotalPrice().toString() : "";
                String minRemake = priceInfo.getInstallServicePriceRemark();
                thPriceLayoutView.setSalePrice(minPrice, minRemake);

                String info = "";
                // Example: a null totalReferencePrice leaves value as the empty literal, so info
                // stays empty and the compare line is blanked; otherwise the formatted price is
                // shown under the before-discount label.
                String value = priceInfo.getTotalReferencePrice() != null ? StringUtils.formatPrice(priceInfo.getTotalReferencePrice().toString()) : "";
                if (value != "") {
                    info = "优惠前";
                }
                thPriceLayoutView.setComparePrice(info, value, false);
            }
            // Both colours are white in either branch; the sale price size is 24 here, against 32
            // in setPrice.
            thPriceLayoutView.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white), ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white));
            thPriceLayoutView.setTextSize(24, 14, 12);
        }

    }

    /**
     * 秒杀结束
     */
    public void setSeckillEnd() {
        // Hides only the countdown panel; the tip and price keep their last values, and no timer
        // is cancelled here.
        rlRight.setVisibility(GONE);
    }

    /**
     * 秒杀开始倒计时
     */
    public void setStartTimeAndSaleNum(long startTime, long nullCurrentDate, CountdownCallback countdownCallback) {
        // The target time is stored in endTime, and time is the span remaining in the same unit as
        // the two arguments. Example: arguments 10000 and 4000 give a 6000-unit countdown.
        this.endTime = startTime;
        long time = endTime - nullCurrentDate;
        // A target already in the past leaves the timer, panel and label unchanged.
        if (time >= 0) {
            // The old timer is cancelled before a new one starts so that two timers don't tick the
            // same view.
            if (timerView != null && timerView.getTimer() != null) {
                timerView.getTimer().cancel();
            }
            if (timerView != null) {
                timerView.initTimer(time, countdownCallback).start();
            }
            rlRight.setVisibility(VISIBLE);
            // Labels the countdown as the time until the sale opens.
            tvLiftTime.setText("距开抢");
        }
    }

    /**
     * 更新tips显示
     */
    private void updateTips(String info) {
        //tip有文字才显示
        tvSpikeTip.setVisibility(TextUtils.isEmpty(info) ? GONE : VISIBLE);
        // The text is set even when the tip is hidden, so an empty info also clears the old text.
        tvSpikeTip.setText(info);
    }

    /**
     * 秒杀未开始
     *
     */
    public void setStartTime(long startTime) {
        // Builds the tip as a day label, then HH:mm, then the opening word; any start not on today
        // gets the tomorrow label. Example: a start at 14:30 today gives 今天14:30开抢.
        this.startTime = startTime;
        StringBuffer buffer = new StringBuffer();
        if (TimeUtil.isToday(startTime)) {
            buffer.append("今天");
        } else {
            buffer.append("明天");
        }
        buffer.append(TimeUtil.formatTime(startTime, "HH:mm"));
        buffer.append("开抢");
        updateTips(buffer.toString());
        // Hides the countdown panel, leaving only the tip to show the start time.
        rlRight.setVisibility(GONE);
    }

    /**
     * 刷新时间
     *
     */
    public void setEndTimeAndSaleNum(long endTime, long nullCurrentDate, String info, String text, CountdownCallback countdownCallback) {
        // Same remaining-time rule as setStartTimeAndSaleNum, but here the tip is replaced with
        // info and the label reads as the time left until the end.
        this.endTime = endTime;
        long time = endTime - nullCurrentDate;
        if (time >= 0) {
            if (timerView != null && timerView.getTimer() != null) {
                timerView.getTimer().cancel();
            }
            if (timerView != null) {
                timerView.initTimer(time, countdownCallback).start();
            }
            updateTips(info);
            rlRight.setVisibility(VISIBLE);
            tvLiftTime.setText("距结束仅剩");
        }
    }

    public void setMaintenancePackageStartPrice(String minPrice) {
    }

    /**
     * 获取计时器
     */
    public CountTimer getTimer() {
        // Can return null when no timer has been created yet, as the null checks in this class
        // expect.
        return timerView.getTimer();
    }

    /**
     * 获取倒计时控件
     */
    public CountdownView getTvCountDown() {
        return timerView;
    }

    /**
     * 刷新价格
     */
    public void setPrice(PriceModel priceModel) {
        // Alternative price path from a PriceModel: buy price, reference price labelled with the
        // model's own description, and a larger sale-price size. A null model changes nothing.
        if (priceModel != null) {
            String minPrice = priceModel.getBuyPrice() != null ? String.valueOf(priceModel.getBuyPrice()) : "";
            String minRemake = "";
            thPriceLayoutView.setSalePrice(minPrice, minRemake);

            // Unlike setMaintSecKillPrice, the compare label comes from the model and is passed
            // even when there is no reference price.
            String referencePrice = priceModel.getReferencePrice() != null ? StringUtils.formatPriceValue(priceModel.getReferencePrice().doubleValue()) : "";
            String info = StringUtils.nullToEmpty(priceModel.getReferencePriceDesc());
            thPriceLayoutView.setComparePrice(info, referencePrice, false);
            thPriceLayoutView.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white), ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white));
            thPriceLayoutView.setTextSize(32, 14, 12);

            // The tag is set after the prices, cleared when the description is empty.
            if (TextUtils.isEmpty(priceModel.getPriceDesc())){
                thPriceLayoutView.clearTag();
            } else {
                thPriceLayoutView.setCommonTextTag("", false, priceModel.getPriceDesc());
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer only when the countdown reports that it is not shown; a countdown
        // still reported as shown keeps its timer running after detach.
        if (timerView != null && !timerView.isShown()) {
            if (timerView.getTimer() != null) {
                timerView.getTimer().cancel();
            }
        }
        super.onDetachedFromWindow();
    }
}
