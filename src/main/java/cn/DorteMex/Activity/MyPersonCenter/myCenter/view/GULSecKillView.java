/*
 * Shows one flash-sale offer from a recommendation feed with a cover, an icon-led title, a price,
 * an optional market price, a round title and an hours-minutes-seconds countdown. postBindView
 * computes the time left from the item's end time and the feed's server time and starts a
 * one-second CountDownTimer whose ticks write the three digit fields; when it finishes it posts a
 * refresh event to the parent module. The view owns at most one timer: starting a new one cancels
 * the old, and postUnBindView cancels it and drops the cell reference. Each timer is also stored
 * in the module's shared timer array.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.eventdomain.TimeInfo;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.module.GuessULikeModule;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.Date;

public class GULSecKillView extends BaseGulLayout implements CellLifecycleListener {

    private ImageView img_cover;
    private TextView tvSecKillTitle;
    private TextView tvSecKillPrice;
    private LinearLayout llMarketPrice;
    private TextView tvMarketPrice;
    private TextView tv_time_point;
    private LinearLayout llHomeSecKill;
    private TextView homeseckill_text_h;
    private TextView homeseckill_text_m;
    private TextView homeseckill_text_s;
    private RecommendFeedBean recommendFeed;
    // 秒杀倒计时
    private SecKillCountDownTimer myCountStarting;
    /**
     * Set during binding from the parent GuessULikeModule; it stays null if the cell's module is
     * of another type, and then timers are not registered.
     */
    private SparseArray<CountDownTimer> timerArray;
    /**
     * The cell currently bound, read by the timer's onFinish; it is null after postUnBindView.
     */
    private BaseCell cell;

    public GULSecKillView(@NonNull Context mContext) {
        super(mContext);
    }

    private void cancelCountDownTimer() {
        if (null != myCountStarting) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
    }

    private void startCountDownTimer(long time) {
        // 先销毁之前的
        cancelCountDownTimer();
        // A negative time leaves no timer running, since the old one was cancelled above; zero
        // still starts one.
        if (time < 0) {
            return;
        }

        // 1、构造CountDownTimer对象
        myCountStarting = new SecKillCountDownTimer(time, 1 * 1000L);
        myCountStarting.start(); // 2、开始计时
        if (timerArray != null) {
            // Keyed by the timer's hashCode so the module's array holds each started timer under
            // its own entry.
            timerArray.put(myCountStarting.hashCode(), myCountStarting);
        }
    }

    class SecKillCountDownTimer extends CountDownTimer {
        public SecKillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        private String padTime(String strTime) {
            // Only single-digit values get a leading zero; hours are not wrapped at 24, so a value
            // above 99 keeps all its digits.
            if (strTime.length() == 1) {
                return "0" + strTime;
            }
            return strTime;
        }

        @Override
        public void onFinish() {
            // The refresh event is posted only while a cell is bound and its parent module is a
            // GuessULikeModule, under that module's REFRESH_LIST key.
            if(cell != null && cell.parentModule instanceof GuessULikeModule) {
                cell.postEventData(cell.parentModule.getHashKey("REFRESH_LIST"), Boolean.class, true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3,725,000 ms left gives 3725 s, so hours 3725/60/60 = 1, minutes 62 % 60 =
            // 2 and seconds 3725 % 60 = 5, shown as 01, 02, 05.
            long second = millisUntilFinished / 1000;
            TimeInfo info = new TimeInfo(padTime("" + (second / 60 / 60)),
                    padTime("" + (second / 60 % 60)),
                    padTime("" + (second % 60))
            );
            MiaoShaChange(info);
        }
    }

    public void MiaoShaChange(TimeInfo miaoshaInfo) {
        homeseckill_text_h.setText(miaoshaInfo.getHour());
        homeseckill_text_m.setText(miaoshaInfo.getMinute());
        homeseckill_text_s.setText(miaoshaInfo.getSecond());
    }
    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }

    @Override
    protected void initView() {
        img_cover = findViewById(R.id.img_cover);
        tvSecKillTitle = findViewById(R.id.tv_sec_kill_title);
        tvSecKillPrice = findViewById(R.id.tv_sec_kill_price);
        llMarketPrice = findViewById(R.id.ll_sec_kill_market_price);
        tvMarketPrice = findViewById(R.id.tv_market_price);
        tv_time_point = findViewById(R.id.tv_time_point);
        llHomeSecKill =  findViewById(R.id.home_seckill_layout);
        homeseckill_text_h = findViewById(R.id.homeseckill_text_h);
        homeseckill_text_m = findViewById(R.id.homeseckill_text_m);
        homeseckill_text_s = findViewById(R.id.homeseckill_text_s);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        params.width = params.height = imgWidth;
        img_cover.setLayoutParams(params);

    }

    @Override
    public void postBindView(BaseCell cell) {
        // The cell is stored before the null check so onFinish can post to it for this bind.
        this.cell = cell;
        if (recommendFeed!= null) {
            cell.setOnClickListener(this, 0);
            if (cell.parentModule instanceof GuessULikeModule){
                timerArray = ((GuessULikeModule) cell.parent.parentModule).getTimerArray();
            }

            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if (elementInfoBean != null) {
                if (TextUtils.isEmpty(elementInfoBean.getImage())) {
                    img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
                } else {
                    loadImg(img_cover,elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
                }
                if (!StringUtils.isEmpty(elementInfoBean.getContent())) {
                    String ss = "秒杀" + " " + elementInfoBean.getContent();
                    SpannableStringBuilder spanner = new SpannableStringBuilder(ss);
                    spanner.setSpan(new CenteredImageSpan(mContext, R.drawable.img_sec_kill), 0, 2, 1);
                    tvSecKillTitle.setText(spanner);
                } else {
                    tvSecKillTitle.setText("");
                }
                tvSecKillPrice.setText(StringUtils.priceSpan(elementInfoBean.getPrice(), 20, 12, "#df3348"));
                double price = StringUtils.parseDouble(elementInfoBean.getPrice());
                double marketPrice = StringUtils.parseDouble(elementInfoBean.getMarketingPrice());
                // The market price row appears only if MyCenterUtil does not hide it for this
                // activity id and the parsed market price is positive and above the sale price;
                // for example price 59 with market 99 shows it, while 99 with 99 hides it.
                if(!MyCenterUtil.shouldHideMarketPrice(elementInfoBean.getActivityId()) && marketPrice>0 && price < marketPrice ){
                    llMarketPrice.setVisibility(VISIBLE);
                    tvMarketPrice.setText(StringUtils.formatMarketPrice(elementInfoBean.getMarketingPrice()));
                }else {
                    llMarketPrice.setVisibility(GONE);
                }
                tv_time_point.setText(StringUtils.safeText(elementInfoBean.getRoundTitle()));
                // Hidden by default and shown below only when a countdown of zero or more
                // milliseconds has started, so missing or unparseable dates leave no countdown
                // visible.
                llHomeSecKill.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(elementInfoBean.getEndDateTime())
                        && !TextUtils.isEmpty(recommendFeed.getNowTime())) {
                    Date date1 = StringUtils.parseDate(elementInfoBean.getEndDateTime());
                    Date date2 = StringUtils.parseDate(recommendFeed.getNowTime());
                    if (date1 != null && date2 != null) {
                        // Remaining time uses the server's now time rather than the device clock,
                        // so a wrong device clock does not skew the countdown. A previous timer is
                        // always cancelled, even when no new one starts.
                        long countTime = date1.getTime() - date2.getTime();
                        startCountDownTimer(countTime);
                        // With exactly 0 ms left, CountDownTimer.start() calls onFinish at once,
                        // so the refresh event is posted during binding, yet the layout is still
                        // shown.
                        if (countTime >= 0) {
                            llHomeSecKill.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        this.cell = null;
        // Cancelling here stops ticks from writing into a view that may be rebound to another
        // item.
        cancelCountDownTimer();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_channnel_sec_kill;
    }
}
