/*
 * Renders one public-test entry with a picture, a labelled title, the price and an optional market
 * price, plus a countdown of days, hours and minutes until the item's end time. bindData measures
 * the countdown against the feed's server time rather than the device clock, then hands the
 * difference to startTimer. startTimer cancels the holder's previous SeckillTimer before starting
 * a new one that ticks once a minute. When a timer finishes it calls the listener, if one was set.
 * Each started timer is also added to the timers array passed in through setTimers.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapter.OnCountdownFinishListener;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.TimeUtil;

import java.util.Date;
import java.util.Locale;

public class PublicTestHolder extends BaseViewHolder {
    private ImageView imageView; // 图片

    private TextView titleView; // 标题

    private TextView priceView; // 众测价格

    private LinearLayout marketPriceLayout; // 市场价格布局
    private TextView marketPriceView; // 市场价格

    private LinearLayout seckillLayout; // 秒杀布局
    private TextView dayView; // 天数
    private TextView hourView; // 小时
    private TextView minuteView; // 分钟

    /**
     * Supplied from outside through setTimers; every timer started while it is set is stored under
     * the timer's hashCode. When it is null, timers are not recorded.
     */
    private SparseArray<CountDownTimer> timers;

    private Context context;
    /**
     * The countdown currently driving this holder's views, or null after cancelTimer or before the
     * first start.
     */
    private SeckillTimer timer;
    private OnCountdownFinishListener listener;

    public PublicTestHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        imageView = getView(R.id.iv_1_1);

        titleView = getView(R.id.tv_pub_test_title);

        priceView = getView(R.id.tv_pub_test_price);

        marketPriceLayout = getView(R.id.ll_market_price);
        marketPriceView = getView(R.id.tv_market_price);

        seckillLayout = getView(R.id.home_seckill_layout);
        dayView = getView(R.id.tv_day);
        hourView = getView(R.id.tv_hour);
        minuteView = getView(R.id.tv_minute);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Cancels the current countdown and drops the reference, so a later rebind does not leave two
     * timers writing to the same views.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class SeckillTimer extends CountDownTimer {

        public SeckillTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time comes from TimeUtil in minutes and is split into days, hours and
            // minutes. For example, 1530 minutes gives days 1530/60/24 = 1, hours 1530/60%24 =
            // 25%24 = 1, and minutes 1530%60 = 30, displayed as 01, 01, 30.
            long countdownTimeMinute = TimeUtil.millisToUnit(millisUntilFinished, TimeUtil.TimeUnits.MIN);

            String textDay = String.format(Locale.getDefault(), "%02d", countdownTimeMinute / 60 / 24);
            String textHour = String.format(Locale.getDefault(), "%02d", countdownTimeMinute / 60 % 24);
            String textMinute = String.format(Locale.getDefault(), "%02d", countdownTimeMinute % 60);

            dayView.setText(textDay);
            hourView.setText(textHour);
            minuteView.setText(textMinute);
        }

        @Override
        public void onFinish() {
            // The listener is read when the countdown ends, so setListener may be called after the
            // timer has started.
            if (PublicTestHolder.this.listener != null) {
                PublicTestHolder.this.listener.onCountdownFinish();
            }
        }
    }

    private void startTimer(long diffTime) {
        // Runs first on every call, so even the negative path stops an older countdown left over
        // from a previous item.
        cancelTimer();

        // An end time already in the past shows 00:00:00, starts no timer and never calls the
        // listener.
        if (diffTime < 0) {
            dayView.setText("00");
            hourView.setText("00");
            minuteView.setText("00");
            return;
        }

        // A tick interval of 60,000 ms matches the minute resolution of the display. A diffTime of
        // exactly 0 makes CountDownTimer.start call onFinish at once.
        timer = new SeckillTimer(diffTime, 60 * 1000);
        timer.start();

        if (timers != null) {
            timers.put(timer.hashCode(), timer);
        }
    }

    public void bindData(RecommendFeedBean recommendFeedBean) {
        if (recommendFeedBean == null) return;

        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
        if (elementInfoBean == null) return;

        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            imageView.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            GlideImageLoader.with(context).setLowQuality(true)
                    .loadRoundedWithCorner(R.drawable.lable_zhanwei_guess,
                            R.drawable.lable_zhanwei_guess,
                            elementInfoBean.getImage(), imageView, imageWidth, imageWidth,
                            4, GlideRoundTransform.CornerType.TOP);
        }

        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getContent())) {
            String text = new StringBuilder("众测").append(" ")
                    .append(elementInfoBean.getContent()).toString();

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new CenteredImageSpan(context, R.drawable.img_public_test),
                    0, 2, 1);
            titleView.setText(ssb);
        } else {
            titleView.setText("");
        }

        priceView.setText(CarTextUtils.buildPriceSpan(elementInfoBean.getPrice(), 20, 12, "#FF270A"));
        double price = CarTextUtils.parseDoubleSafe(elementInfoBean.getPrice());
        double marketingPrice = CarTextUtils.parseDoubleSafe(elementInfoBean.getMarketingPrice());
        if (marketingPrice > 0 && price < marketingPrice) {
            marketPriceLayout.setVisibility(View.VISIBLE);
            marketPriceView.setText(CarTextUtils.buildStrikethroughSpan(elementInfoBean.getMarketingPrice()));
        } else {
            marketPriceLayout.setVisibility(View.GONE);
        }

        // Both dates must parse; then the countdown is the end time minus the server's current
        // time from the feed, for example 90,000 ms later giving one and a half minutes. If either
        // date fails to parse, the countdown layout is hidden.
        Date userTime = CarTextUtils.parseDateTime(elementInfoBean.getEndDateTime());
        Date serverTime = CarTextUtils.parseDateTime(recommendFeedBean.getNowTime());
        if (userTime != null && serverTime != null) {
            startTimer(userTime.getTime() - serverTime.getTime());
            seckillLayout.setVisibility(View.VISIBLE);
        } else {
            seckillLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the callback that runs when any countdown started by this holder finishes.
     */
    public void setListener(OnCountdownFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Passing null stops later timers from being recorded; timers already in the array stay there.
     */
    public void setTimers(SparseArray<CountDownTimer> timers) {
        this.timers = timers;
    }
}
