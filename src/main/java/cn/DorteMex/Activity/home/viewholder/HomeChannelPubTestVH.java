package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TimeUtil;

/**
 * Feed card for a channel new-product public test (as the guess-you-like GULChannelPubTestView
 * shows it): square cover, badge title, price, struck-through market price and a countdown in days,
 * hours and minutes to the end time. When the countdown ends the adapter's listener is told.
 */
public class HomeChannelPubTestVH extends CommonViewHolder {
    private Context mContext;
    private ImageView imgCover;
    private TextView tvPubTestTitle;
    private TextView tvPubTestPrice;
    private LinearLayout llMarketPrice;
    private TextView tvMarketPrice;
    private LinearLayout llHomeSecKill;
    private TextView tvDay;
    private TextView tvHour;
    private TextView tvMinute;

    private PubTestCountDownTimer countDownTimer;
    /** The adapter's cache of running timers, so it can cancel them all. */
    private SparseArray<CountDownTimer> timerArray;
    private UserRecommendFeedAdapter.SecKillFinishListener secKillFinishListener;

    public HomeChannelPubTestVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        imgCover = getView(R.id.img_cover);
        tvPubTestTitle = getView(R.id.tv_pub_test_title);
        tvPubTestPrice = getView(R.id.tv_pub_test_price);
        llMarketPrice = getView(R.id.ll_market_price);
        tvMarketPrice = getView(R.id.tv_market_price);
        llHomeSecKill = getView(R.id.home_seckill_layout);
        tvDay = getView(R.id.tv_day);
        tvHour = getView(R.id.tv_hour);
        tvMinute = getView(R.id.tv_minute);

        if (imgCover.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgCover.getLayoutParams();
            params.height = params.width = imgWidth;
            imgCover.setLayoutParams(params);
        }
    }

    public void setTimerArray(SparseArray<CountDownTimer> timerArray) {
        this.timerArray = timerArray;
    }

    public void setOnSecKillFinishListener(UserRecommendFeedAdapter.SecKillFinishListener listener) {
        this.secKillFinishListener = listener;
    }

    public void bindData(RecommendFeedBean bean) {
        if (bean == null || bean.getElementInfoBean() == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();

        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            imgCover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
        } else {
            GlideImageLoader.withContext(mContext)
                    .setLowQualityMode(true)
                    .loadRoundedWithCorner(cn.dortemex.kf.R.drawable.lable_zhanwei_guess, cn.dortemex.kf.R.drawable.lable_zhanwei_guess, elementInfoBean.getImage(), imgCover, imgWidth, imgWidth, 4.0F, GlideRoundTransform.CornerType.TOP);
        }

        if (!StringUtils.isBlank(elementInfoBean.getContent())) {
            String content = "众测" + " " + elementInfoBean.getContent();
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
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

        // Remaining time is measured from the feed's server time, not the device clock.
        Date endDate = StringUtils.parseDate(elementInfoBean.getEndDateTime());
        Date nowDate = StringUtils.parseDate(bean.getNowTime());
        if (endDate != null && nowDate != null) {
            startCountDownTimer(endDate.getTime() - nowDate.getTime());
            llHomeSecKill.setVisibility(View.VISIBLE);
        } else {
            llHomeSecKill.setVisibility(View.GONE);
        }
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /** A negative time (test already over) starts no timer. Ticks once a minute: the display stops at minutes. */
    private void startCountDownTimer(long millisInFuture) {
        cancelCountDownTimer();
        if (millisInFuture < 0) {
            tvDay.setText("00");
            tvHour.setText("00");
            tvMinute.setText("00");
            return;
        }
        countDownTimer = new PubTestCountDownTimer(millisInFuture, 60 * 1000L);
        countDownTimer.start();
        if (timerArray != null) {
            timerArray.put(countDownTimer.hashCode(), countDownTimer);
        }
    }

    class PubTestCountDownTimer extends CountDownTimer {

        PubTestCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long leftMinutes = TimeUtil.convert(millisUntilFinished, TimeUtil.TimeUnits.MIN);
            tvDay.setText(String.format(Locale.getDefault(), "%02d", (leftMinutes / 60) / 24));
            tvHour.setText(String.format(Locale.getDefault(), "%02d", (leftMinutes / 60) % 24));
            tvMinute.setText(String.format(Locale.getDefault(), "%02d", leftMinutes % 60));
        }

        @Override
        public void onFinish() {
            if (secKillFinishListener != null) {
                secKillFinishListener.onSecKillFinish();
            }
        }
    }
}
