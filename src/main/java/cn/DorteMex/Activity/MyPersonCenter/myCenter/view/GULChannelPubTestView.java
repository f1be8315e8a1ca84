/*
 * Renders a public-test product card laid out like the other channel cards, plus a countdown to
 * the offer's end shown as days, hours and minutes. postBindView fills the card, then computes the
 * time left from the bean's end time and the feed's now time and starts a SecKillCountDownTimer
 * that ticks once a minute into the three text views. The running timer and the bound cell are
 * held in fields: postUnBindView clears the cell and cancels the timer, and each new timer is also
 * stored in the module's shared timer array when one was obtained. A timer that finishes while a
 * cell is bound posts a refresh event to the parent module.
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

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.module.GuessULikeModule;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TimeUtil;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.Date;
import java.util.Locale;

public class GULChannelPubTestView extends BaseGulLayout implements CellLifecycleListener {

    private RecommendFeedBean recommendFeed;

    private ImageView img_cover;
    private TextView tvPubTestTitle;
    private TextView tvPubTestPrice;
    private TextView tvMarketPrice;
    private LinearLayout llMarketPrice;
    private LinearLayout llHomeSecKill;
    private TextView tvDay;
    private TextView tvHour;
    private TextView tvMinute;
    /**
     * Held from postBindView until postUnBindView; onFinish posts its event only while this is
     * non-null.
     */
    private BaseCell cell;

    /**
     * The one timer this view owns; each bind that computes a duration replaces it.
     */
    private SecKillCountDownTimer myCountStarting;
    /**
     * Registry obtained from the GuessULikeModule, keyed by each timer's hash code; it stays null
     * until a bind's cell sits in that module type.
     */
    private SparseArray<CountDownTimer> timerArray;

    public GULChannelPubTestView(@NonNull Context context) {
        super(context);
    }

    /**
     * Cancelling stops further onTick and onFinish calls from the old timer, and clearing the
     * field makes a repeated call do nothing.
     */
    private void cancelCountDownTimer() {
        if (myCountStarting != null) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
    }

    private void startCountDownTimer(long millisInFuture) {
        // Cancelling first means a recycled view never has two timers writing into the same text
        // views.
        cancelCountDownTimer();
        // A negative duration starts nothing.
        if (millisInFuture < 0) {
            return;
        }
        // One tick per minute, because the display has no seconds. A zero duration still starts a
        // timer, and that timer finishes at once.
        myCountStarting = new SecKillCountDownTimer(millisInFuture, 60 * 1000);
        myCountStarting.start();
        if (timerArray != null) {
            timerArray.put(myCountStarting.hashCode(), myCountStarting);
        }
    }

    class SecKillCountDownTimer extends CountDownTimer {

        public SecKillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 1505 minutes left gives 1505 / 60 = 25 hours, so 25 / 24 = 1 day, 25 % 24 =
            // 1 hour and 1505 % 60 = 5 minutes, shown as 01, 01, 05.
            long leftMinutesTime = TimeUtil.convert(millisUntilFinished, TimeUtil.TimeUnits.MIN);
            String leftDay = String.format(Locale.getDefault(), "%02d", (leftMinutesTime / 60) / 24);
            String leftHour = String.format(Locale.getDefault(), "%02d", (leftMinutesTime / 60) % 24);
            String leftMinute = String.format(Locale.getDefault(), "%02d", leftMinutesTime % 60);
            tvDay.setText(leftDay);
            tvHour.setText(leftHour);
            tvMinute.setText(leftMinute);
        }

        @Override
        public void onFinish() {

            // The event is posted only while a cell is bound and its parent is a GuessULikeModule,
            // as Boolean true under the key the module derives from REFRESH_LIST.
            if (cell != null && cell.parentModule instanceof GuessULikeModule) {
                cell.postEventData(cell.parentModule.getHashKey("REFRESH_LIST"),
                        Boolean.class, true);
            }
        }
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
        tvPubTestTitle = findViewById(R.id.tv_pub_test_title);
        tvPubTestPrice = findViewById(R.id.tv_pub_test_price);
        llMarketPrice = findViewById(R.id.ll_market_price);
        tvMarketPrice = findViewById(R.id.tv_market_price);
        llHomeSecKill = findViewById(R.id.home_seckill_layout);
        tvDay = findViewById(R.id.tv_day);
        tvHour = findViewById(R.id.tv_hour);
        tvMinute = findViewById(R.id.tv_minute);

        LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        coverParams.height = coverParams.width = imgWidth;
        img_cover.setLayoutParams(coverParams);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // The cell is stored before the null check, so onFinish and postUnBindView always refer to
        // the most recently bound cell.
        this.cell = cell;
        if (recommendFeed != null) {
            cell.setOnClickListener(this, 0);

            // When the module is not a GuessULikeModule, timerArray keeps whatever an earlier bind
            // set, possibly null.
            if (cell.parentModule instanceof GuessULikeModule) {
                timerArray = ((GuessULikeModule) cell.parent.parentModule).getTimerArray();
            }

            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if (elementInfoBean != null) {
                if (TextUtils.isEmpty(elementInfoBean.getImage())) {
                    img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
                } else {
                    loadImg(img_cover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
                }
                // Blank content clears the title, so text from an earlier bind does not remain.
                if (!StringUtils.isBlank(elementInfoBean.getContent())) {
                    String pubTestContent = ApiHelper.newBuilder("众测", " ").append(elementInfoBean.getContent()).toString();
                    SpannableStringBuilder ssb = new SpannableStringBuilder(pubTestContent);
                    ssb.setSpan(new CenteredImageSpan(mContext, R.drawable.img_public_test), 0, 2, 1);
                    tvPubTestTitle.setText(ssb);
                } else {
                    tvPubTestTitle.setText("");
                }
                tvPubTestPrice.setText(StringUtils.formatPrice(elementInfoBean.getPrice(), 20, 12, "#FF270A"));

                double price = StringUtils.parseDouble(elementInfoBean.getPrice());
                double marketPrice = StringUtils.parseDouble(elementInfoBean.getMarketingPrice());
                if (marketPrice > 0 && price < marketPrice) {
                    llMarketPrice.setVisibility(View.VISIBLE);
                    tvMarketPrice.setText(StringUtils.formatMarketPrice(elementInfoBean.getMarketingPrice()));
                } else {
                    llMarketPrice.setVisibility(View.GONE);
                }

                // The current time comes from the feed bean's now time rather than from the device
                // clock.
                Date endDate = StringUtils.parseDate(elementInfoBean.getEndDateTime());
                Date nowDate = StringUtils.parseDate(recommendFeed.getNowTime());
                // If either date fails to parse, no new timer starts and the countdown row is
                // hidden.
                if (endDate != null && nowDate != null) {
                    // If the end time has passed, the duration is negative, no timer starts and
                    // the countdown row is hidden.
                    long leftMillis = endDate.getTime() - nowDate.getTime();
                    startCountDownTimer(leftMillis);
                    // At exactly zero the row stays visible, while the zero-length timer finishes
                    // at once and posts its refresh.
                    llHomeSecKill.setVisibility(leftMillis < 0 ? View.GONE : View.VISIBLE);
                } else {
                    llHomeSecKill.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // Dropping the cell and cancelling the timer stop a detached view from updating its text
        // or posting refresh events.
        this.cell = null;
        cancelCountDownTimer();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_channnel_public_test;
    }
}
