/*
 * Shows a flash-sale price panel inflated from a layout resource and switches it among three
 * caller-driven states: upcoming (setStartTime), counting down (setEndTimeAndSaleNum) and ended
 * (setSeckillEnd). Prices arrive as strings through setPrice and setMaintenancePackageStartPrice
 * and are formatted by StringUtils before display. The go view's tag carries TAG_BUY or TAG_BUY_NO
 * for whoever reads it through getGo. The countdown itself belongs to the embedded CountdownView;
 * this class cancels it before restarting it and on detach.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.countdownview.CountTimer;
import cn.DorteMex.view.countdownview.CountdownView;

import com.core.android.R;

import countdown.CountdownCallback;

public class SecKillLayout extends LinearLayout {
    public static final int TAG_BUY = 1;
    public static final int TAG_BUY_NO = 0;
    private TextView rmb;
    private TextView price;
    private TextView arrows;
    private TextView go;
    private TextView original_price;
    private TextView tips;
    private CountdownView timerView;
    private LinearLayout llSeckillTimer;
    private BlackCardTextView tvBlackPrice;

    public SecKillLayout(Context context) {
        this(context, null);
    }

    public SecKillLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Resolves every child view, including the three fields declared further down the class, so
     * each setter can assume non-null views once construction finishes.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_fragment_car_detail_miaosha, this);
        rmb = (TextView) findViewById(R.id.miaosha_rmb);
        price = (TextView) findViewById(R.id.miaosha_price);
        original_price = (TextView) findViewById(R.id.miaosha_original_price);
        tvBlackPrice = findViewById(R.id.tv_black_price);
        tips = (TextView) findViewById(R.id.miaosha_tip);
        go = (TextView) findViewById(R.id.yuanjia_text);
        arrows = (TextView) findViewById(R.id.texzt_ic);
        llSeckillTimer = findViewById(R.id.ll_seckill_timer);
        timerView = findViewById(R.id.timer_view);
        timerView.showKillingStyle();
        tvLowestPriceMs = findViewById(R.id.tv_lowest_price_ms);
        tvStartPriceSuffix = findViewById(R.id.tv_start_price_suffix);
        tvOriginalStartPriceSuffix = findViewById(R.id.tv_original_start_price_suffix);
    }

    private void updataTips(String text) {
        this.tips.setText(text);
    }

    private long endTime;

    public TextView getGo() {
        return this.go;
    }

    public CountTimer getTimer() {
        return timerView.getTimer();
    }

    public CountdownView getTvCountDown() {
        return timerView;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled only when the countdown view is not currently shown, and nothing
        // in this class restarts it after a later reattach.
        if (timerView != null && !timerView.isShown()
                && timerView.getTimer() != null) {
            timerView.getTimer().cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setEndTimeAndSaleNum(long offeredTime, long currentTime,
                                     CountdownCallback callback, String tips, String lowestPriceText) {
        endTime = offeredTime;
        // Remaining time is the end minus now, e.g. offeredTime 10000 and currentTime 4000 give a
        // 6000 countdown; a negative result skips the whole block and leaves the previous state in
        // place.
        long miaosha = offeredTime - currentTime;
        if (miaosha >= 0) {
            // Cancelling any earlier timer first keeps repeated calls from running two countdowns
            // against the same view.
            if (timerView != null && timerView.getTimer() != null) {
                timerView.getTimer().cancel();
            }
            timerView.initTimer(miaosha, callback).start();
            updataTips(tips);
            original_price.setVisibility(View.VISIBLE);
            go.setVisibility(View.INVISIBLE);
            go.setTag(TAG_BUY);
            arrows.setVisibility(View.INVISIBLE);
            // A remaining time of exactly zero still starts the timer and tags the view, but
            // leaves the timer row hidden.
            if (miaosha > 0) {
                llSeckillTimer.setVisibility(VISIBLE);
            }
        }
        // The lowest-price label is updated even when the sale has already ended.
        if (!StringUtils.isNullOrEmpty(lowestPriceText)) {
            tvLowestPriceMs.setText(lowestPriceText);
            tvLowestPriceMs.setVisibility(VISIBLE);
        } else {
            tvLowestPriceMs.setVisibility(GONE);
        }
    }


    private TextView tvLowestPriceMs;
    private TextView tvStartPriceSuffix;
    private TextView tvOriginalStartPriceSuffix;

    /**
     * The original-price suffix follows whatever visibility original_price has at call time, so
     * call this after the state setters that show or hide it.
     */
    public void setMaintenancePackageStartPrice(String priceString) {
        if (!StringUtils.isNullOrEmpty(priceString)) {
            price.setText(StringUtils.formatPrice(priceString));
            tvStartPriceSuffix.setVisibility(VISIBLE);
            if (original_price.getVisibility() == VISIBLE) {
                tvOriginalStartPriceSuffix.setVisibility(VISIBLE);
            }
        } else {
            tvStartPriceSuffix.setVisibility(GONE);
            tvOriginalStartPriceSuffix.setVisibility(GONE);
        }
    }

    public void setPrice(String priceString, String originalPriceString, String blackPrice) {
        price.setText(StringUtils.formatPrice(priceString));
        // The original price is written only when it is strictly greater than the current price,
        // e.g. "199" against "99" gives 100 > 0; otherwise its text is left as it was.
        if (!StringUtils.isNullOrEmpty(originalPriceString) && StringUtils.toDouble(originalPriceString) - StringUtils.toDouble(priceString) > 0) {
            original_price.setText(getContext().getResources().getString(R.string.RMB) + StringUtils.formatPrice(originalPriceString));
        }
        if (!TextUtils.isEmpty(blackPrice)) {
            tvBlackPrice.setPrice(StringUtils.formatPrice(blackPrice));
            tvBlackPrice.setTextColor(0xFFFFFFFF);
            tvBlackPrice.setVisibility(VISIBLE);
        } else {
            tvBlackPrice.setVisibility(GONE);
        }
    }

    public void setSeckillEnd() {
        tips.setVisibility(GONE);
        original_price.setVisibility(View.GONE);
        // strike through the price
        price.getPaint().setFlags(price.getPaint().getFlags() | 16);
        // Greys out the price text and its suffix with one shared color so the ended sale reads as
        // inactive.
        rmb.setTextColor(Color.parseColor("#3FFFFFFF"));
        price.setTextColor(Color.parseColor("#3FFFFFFF"));
        tvStartPriceSuffix.setTextColor(Color.parseColor("#3FFFFFFF"));
        go.setVisibility(View.VISIBLE);
        go.setText("查看商品");
        // In the ended state the button is visible but tagged TAG_BUY_NO, the same tag the
        // upcoming state uses.
        go.setTag(TAG_BUY_NO);
        llSeckillTimer.setVisibility(GONE);
    }

    private long startTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        StringBuffer buffer = new StringBuffer();
        // The day prefix has only two choices, so any start time that is not today gets the second
        // label.
        boolean isToday = TimeUtil.isToday(startTime);

        if (isToday) {
            buffer.append("今天");
        } else {
            buffer.append("明天");
        }

        buffer.append(TimeUtil.formatTime(startTime, "HH:mm"));
        buffer.append("开抢");
        updataTips(buffer.toString());
        original_price.setVisibility(View.VISIBLE);
        go.setVisibility(View.VISIBLE);
        go.setText("立即购买");
        // Before the sale starts the button reads as a buy action yet is tagged TAG_BUY_NO, and
        // the timer row stays hidden until setEndTimeAndSaleNum runs.
        go.setTag(TAG_BUY_NO);
        arrows.setVisibility(View.VISIBLE);
        llSeckillTimer.setVisibility(GONE);
    }
}
