/*
 * Fills a flash-sale card and runs its countdown. bindFeed sets the image, a title led by an
 * inline sale icon, the price, an optional struck-through market price and the round title. It
 * then starts a timer for the gap between the element's end time and the bean's server time. The
 * inner SecKillCountDownTimer writes hours, minutes and seconds through setCountDownText on every
 * tick and calls the finish listener at the end. Each holder keeps at most one timer, because
 * startCountDown cancels the old one first.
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

import base.home.model.CountDownTexts;
import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapter;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

import java.util.Date;

public class SecKillFeedHolder extends BaseViewHolder {

    private Context context;
    private SecKillCountDownTimer timer;
    private ImageView image;
    private TextView title;
    private TextView price;
    private LinearLayout marketPriceLayout;
    private TextView marketPrice;
    private TextView timePoint;
    private LinearLayout seckillLayout;
    private TextView hourText, minuteText, secondText;
    private UserRecommendFeedAdapter.OnCountdownFinishListener finishListener;
    /**
     * This shared map comes from setTimers and may be null. startCountDown adds each new timer to
     * it under the timer's hashCode, but only if setTimers was called before that bind.
     */
    private SparseArray<CountDownTimer> timers;

    public SecKillFeedHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        image = (ImageView) getView(R.id.image);
        title = (TextView) getView(R.id.tv_sec_kill_title);
        price = (TextView) getView(R.id.tv_sec_kill_price);
        marketPriceLayout = (LinearLayout) getView(R.id.ll_market_price);
        marketPrice = (TextView) getView(R.id.tv_market_price);
        timePoint = (TextView) getView(R.id.tv_time_point);
        seckillLayout = (LinearLayout) getView(R.id.home_seckill_layout);
        hourText = (TextView) getView(R.id.homeseckill_text_h);
        minuteText = (TextView) getView(R.id.homeseckill_text_m);
        secondText = (TextView) getView(R.id.homeseckill_text_s);
        // Forces the image into an imageWidth square; the cast requires the image's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
        image.setLayoutParams(layoutParams);
    }

    /**
     * Stops the current timer so it no longer ticks into this holder's views, then clears the
     * field; it does nothing when no timer is set.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class SecKillCountDownTimer extends CountDownTimer {

        public SecKillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // Pads a single digit with a leading zero
        private String isFormat(String digits) {
            // Only a one-character string is padded, so "5" becomes "05", while an hour count of
            // "100" stays three digits.
            if (digits.length() == 1)
                digits = "0" + digits;
            return digits;
        }

        /**
         * The listener is read when the timer ends, so a listener set after bindFeed is still
         * called; with no listener, the end passes silently.
         */
        @Override
        public void onFinish() {
            if (finishListener != null) {
                finishListener.onCountdownFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits whole seconds into fields. For example, 3725500 ms gives 3725 s, so hours 1,
            // minutes 62 % 60 = 2 and seconds 5, shown as 01, 02, 05. Hours are not wrapped at 24.
            long second = millisUntilFinished / 1000;
            setCountDownText(new CountDownTexts(
                    isFormat(new StringBuilder().append(second / 3600).toString()),
                    isFormat(new StringBuilder().append((second / 60) % 60).toString()),
                    isFormat(new StringBuilder().append(second % 60).toString())
            ));

        }
    }

    /**
     * Cancels any earlier timer before checking the duration, so a negative duration leaves the
     * holder with no timer at all. A zero duration still starts a timer, and Android's
     * CountDownTimer then calls onFinish at once.
     */
    private void startCountDown(long millisInFuture) {
        cancelTimer();
        if (millisInFuture < 0) return;
        timer = new SecKillCountDownTimer(millisInFuture, 1000);
        timer.start();
        if (timers != null)
            timers.put(timer.hashCode(), timer);
    }

    public void setCountDownText(CountDownTexts countDownTexts) {
        this.hourText.setText(countDownTexts.getHour());
        this.minuteText.setText(countDownTexts.getMinute());
        this.secondText.setText(countDownTexts.getSecond());
    }

    public void bindFeed(RecommendFeedBean bean) {
        if (bean == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();
        if (elementInfoBean == null) return;
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            image.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            // Both the loading and the error drawable are the same placeholder used for an empty
            // URL; the image is sized to imageWidth with its top corners rounded by 4.
            GlideImageLoader.with(context)
                    .setLowQuality(true)
                    .loadRoundedWithCorner(R.drawable.lable_zhanwei_guess
                            , R.drawable.lable_zhanwei_guess
                            , elementInfoBean.getImage()
                            , image
                            , imageWidth
                            , imageWidth
                            , 4.0F
                            , GlideRoundTransform.CornerType.TOP);
        }
        // When content is empty, the title is cleared.
        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getContent())) {
            // The text starts with 秒杀 and a space, so the span over characters 0 to 2 covers
            // exactly those two characters with the img_sec_kill image.
            String text = new StringBuilder("秒杀").append(" ")
                    .append(elementInfoBean.getContent())
                    .toString();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            CenteredImageSpan span = new CenteredImageSpan(context, R.drawable.img_sec_kill);
            spannableString.setSpan(span, 0, 2, 1);
            title.setText(spannableString);
        } else {
            title.setText("");
        }
        price.setText(CarTextUtils.buildPriceSpan(elementInfoBean.getPrice(), 20, 12, "#FF270A"));
        // The market line needs a non-blank activity ID and a market price above 0 that is higher
        // than the sale price. For example, 99 against 129 shows it, and 129 against 129 hides it.
        double priceDouble = CarTextUtils.parseDoubleSafe(elementInfoBean.getPrice());
        double marketPriceDouble = CarTextUtils.parseDoubleSafe(elementInfoBean.getMarketingPrice());
        if (!MyCenterUtil.isBlankOrNull(elementInfoBean.getActivityId()) && marketPriceDouble > 0.0 && priceDouble < marketPriceDouble) {
            marketPriceLayout.setVisibility(View.VISIBLE);
            marketPrice.setText(CarTextUtils.buildStrikethroughSpan(elementInfoBean.getMarketingPrice()));
        } else {
            marketPriceLayout.setVisibility(View.GONE);
        }
        timePoint.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getRoundTitle()));
        // The countdown row is hidden first, so every path that skips or rejects the countdown
        // leaves it hidden; only a successful parse with the end time not before now shows it.
        seckillLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(elementInfoBean.getEndDateTime()) && !TextUtils.isEmpty(bean.getNowTime())) {
            Date endTime = CarTextUtils.parseDateTime(elementInfoBean.getEndDateTime());
            Date nowTime = CarTextUtils.parseDateTime(bean.getNowTime());
            if (endTime != null && nowTime != null) {
                // cha is the remaining time in ms by server time. For example, an end of 12:00:00
                // and a now of 11:58:30 give 90000, so the first tick shows 00 01 30.
                long cha = endTime.getTime() - nowTime.getTime();
                startCountDown(cha);
                if (cha >= 0) {
                    seckillLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setFinishListener(UserRecommendFeedAdapter.OnCountdownFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setTimers(SparseArray<CountDownTimer> timers) {
        this.timers = timers;
    }
}
