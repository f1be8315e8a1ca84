/*
 * Lays out a flash-sale price row and switches it between three states. setEndTimeAndSaleNum shows
 * a running countdown with the sales count, setStartTime shows a not-yet-started notice with the
 * start time, and setSeckillEnd shows an ended look with a faded, struck-through price. Each state
 * sets the visibility of the timer row, tips, original price and go view. It also tags go with
 * TAG_BUY or TAG_BUY_NO, so callers reading it through getGo can tell whether the countdown is
 * running. The countdown timer is cancelled when the view leaves its window.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.countdownview.CountTimer;
import cn.DorteMex.view.countdownview.CountdownView;

import io.reactivex.functions.Action;

/**
 * @ClassName: MiaoShaLayout
 * @Description: 秒杀倒计时
 */
public class MiaoShaLayout extends LinearLayout {

    /**
     * 秒杀未结束，显示倒计时。
     */
    public final static int TAG_BUY = 1;

    /**
     * 秒杀已经结束或者未开始标志。
     */
    public final static int TAG_BUY_NO = 0;

    private CountdownView timerView;
    private TextView tips, price, rmb, original_price, arrows, go;
    private LinearLayout llSeckillTimer;
    private long startTime, endTime;

    public MiaoShaLayout(Context context) {
        this(context, null);
    }

    public MiaoShaLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this layout itself, so the lookups below search its own children.
        LayoutInflater.from(context).inflate(R.layout.include_fragment_car_detail_miaosha, this);
        rmb = (TextView) findViewById(R.id.miaosha_rmb);
        price = (TextView) findViewById(R.id.miaosha_price);
        original_price = (TextView) findViewById(R.id.miaosha_original_price);
        // Adds strike-through to the existing paint flags.
        original_price.getPaint().setFlags(original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tips = (TextView) findViewById(R.id.miaosha_tip);
        go = (TextView) findViewById(R.id.yuanjia_text);
        arrows = (TextView) findViewById(R.id.texzt_ic);
        llSeckillTimer = (LinearLayout) findViewById(R.id.ll_seckill_timer);

        timerView = (CountdownView) findViewById(R.id.timer_view);
        timerView.showKillingStyle();
    }

    public TextView getGo() {
        return go;
    }

    public void setEndTimeAndSaleNum(long endTime, Action completeListener, String sale_num) {
        this.endTime = endTime;
        // leftTime is the remaining milliseconds narrowed to int. An endTime already past gives a
        // negative value, and then nothing changes, so the view keeps its previous state. For
        // example, an endTime 90000 ms ahead starts a 90-second countdown.
        int leftTime = (int) (endTime - System.currentTimeMillis());
        if (leftTime >= 0) {
            // Cancels any running timer first so an older countdown does not keep running
            // alongside the new one.
            if (timerView != null && timerView.getTimer() != null) {
                timerView.getTimer().cancel();
            }
            timerView.initTimer(leftTime, completeListener).start();
            // sale_num is inserted as given, so a null count shows as the text null.
            updataTips("已有" + sale_num + "人购买");

            original_price.setVisibility(VISIBLE);
            go.setVisibility(INVISIBLE);
            go.setTag(TAG_BUY);
            arrows.setVisibility(INVISIBLE);
            llSeckillTimer.setVisibility(VISIBLE);
        }
    }

    public void setSeckillEnd() {
        tips.setVisibility(GONE);
        original_price.setVisibility(GONE);

        // Strikes through the seckill price once the sale ends. This keeps the price paint's
        // other flags.
        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Alpha 0x3F over white leaves the currency sign and price about a quarter opaque.
        rmb.setTextColor(Color.parseColor("#3FFFFFFF"));
        price.setTextColor(Color.parseColor("#3FFFFFFF"));

        go.setVisibility(VISIBLE);
        go.setText("查看商品");
        go.setTag(TAG_BUY_NO);
        llSeckillTimer.setVisibility(GONE);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        StringBuffer sb = new StringBuffer();

        // The prefix is 今天 when TimeUtil.b returns true for startTime, and 明天 otherwise. With the
        // HH:mm time and 开抢 appended, a true result at 20:00 gives 今天20:00开抢.
        if (TimeUtil.b(startTime))
            sb.append("今天");
        else
            sb.append("明天");

        sb.append(TimeUtil.a(startTime, "HH:mm"));
        sb.append("开抢");
        updataTips(sb.toString());

        original_price.setVisibility(VISIBLE);
        go.setVisibility(VISIBLE);
        go.setText("立即购买");
        // The go view is shown as a buy button but tagged TAG_BUY_NO, the value documented for a
        // sale not yet started.
        go.setTag(TAG_BUY_NO);
        arrows.setVisibility(VISIBLE);
        llSeckillTimer.setVisibility(GONE);

    }

    public CountTimer getTimer() {
        return this.timerView.getTimer();
    }

    public void setPrice(String price, String YuanPrice) {
        this.price.setText(StringUtil.formatPrice2Decimals(price));
        // Both prices go through StringUtil.formatPrice2Decimals. Only the original price gets the
        // R.string.RMB prefix in its own text; the current price has the separate rmb view beside
        // it.
        this.original_price.setText(getContext().getResources().getString(R.string.RMB) + StringUtil.formatPrice2Decimals(YuanPrice));
    }

    private void updataTips(String s) {
        this.tips.setText(s);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown when the view leaves the window, whether or not the timer view is
        // currently shown.
        if (timerView != null && timerView.getTimer() != null)
            timerView.getTimer().cancel();
        super.onDetachedFromWindow();
    }
}
