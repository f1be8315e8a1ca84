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

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.eventdomain.TimeInfo;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

/**
 * Feed card for a channel flash sale (as the guess-you-like GULSecKillView shows it): square cover,
 * badge title, price, struck-through market price and a countdown (hh:mm:ss) to the end time. The
 * countdown is measured from the feed's server time; when it ends the adapter's listener is told.
 */
public class HomeChannelSecKillVH extends CommonViewHolder {
    private Context mContext;
    private ImageView imgCover;
    private TextView tvSecKillTitle;
    private TextView tvSecKillPrice;
    private LinearLayout llMarketPrice;
    private TextView tvMarketPrice;
    private TextView tvTimePoint;
    private LinearLayout llHomeSecKill;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;

    private SecKillCountDownTimer countDownTimer;
    /** The adapter's cache of running timers, so it can cancel them all. */
    private SparseArray<CountDownTimer> timerArray;
    private UserRecommendFeedAdapter.SecKillFinishListener secKillFinishListener;

    public HomeChannelSecKillVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        imgCover = getView(R.id.img_cover);
        tvSecKillTitle = getView(R.id.tv_sec_kill_title);
        tvSecKillPrice = getView(R.id.tv_sec_kill_price);
        llMarketPrice = getView(R.id.ll_sec_kill_market_price);
        tvMarketPrice = getView(R.id.tv_market_price);
        tvTimePoint = getView(R.id.tv_time_point);
        llHomeSecKill = getView(R.id.home_seckill_layout);
        tvHour = getView(R.id.homeseckill_text_h);
        tvMinute = getView(R.id.homeseckill_text_m);
        tvSecond = getView(R.id.homeseckill_text_s);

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

        if (!StringUtils.isEmpty(elementInfoBean.getContent())) {
            String content = "秒杀" + " " + elementInfoBean.getContent();
            SpannableStringBuilder spanner = new SpannableStringBuilder(content);
            spanner.setSpan(new CenteredImageSpan(mContext, R.drawable.img_sec_kill), 0, 2, 1);
            tvSecKillTitle.setText(spanner);
        } else {
            tvSecKillTitle.setText("");
        }

        tvSecKillPrice.setText(StringUtils.priceSpan(elementInfoBean.getPrice(), 20, 12, "#df3348"));
        double price = StringUtils.parseDouble(elementInfoBean.getPrice());
        double marketPrice = StringUtils.parseDouble(elementInfoBean.getMarketingPrice());
        if (marketPrice > 0 && price < marketPrice) {
            llMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(StringUtils.formatMarketPrice(elementInfoBean.getMarketingPrice()));
        } else {
            llMarketPrice.setVisibility(View.GONE);
        }
        tvTimePoint.setText(StringUtils.safeText(elementInfoBean.getRoundTitle()));

        // Hidden unless both times parse, so a recycled card drops a stale countdown.
        llHomeSecKill.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(elementInfoBean.getEndDateTime()) && !TextUtils.isEmpty(bean.getNowTime())) {
            Date endDate = StringUtils.parseDate(elementInfoBean.getEndDateTime());
            Date nowDate = StringUtils.parseDate(bean.getNowTime());
            if (endDate != null && nowDate != null) {
                long countTime = endDate.getTime() - nowDate.getTime();
                startCountDownTimer(countTime);
                if (countTime >= 0) {
                    llHomeSecKill.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /** A negative time (sale already over) starts no timer. */
    private void startCountDownTimer(long millisInFuture) {
        cancelCountDownTimer();
        if (millisInFuture < 0) {
            return;
        }
        countDownTimer = new SecKillCountDownTimer(millisInFuture, 1000L);
        countDownTimer.start();
        if (timerArray != null) {
            timerArray.put(countDownTimer.hashCode(), countDownTimer);
        }
    }

    private static String padTime(long value) {
        String text = String.valueOf(value);
        return text.length() == 1 ? "0" + text : text;
    }

    class SecKillCountDownTimer extends CountDownTimer {

        SecKillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long second = millisUntilFinished / 1000;
            TimeInfo info = new TimeInfo(padTime(second / 60 / 60), padTime(second / 60 % 60), padTime(second % 60));
            tvHour.setText(info.getHour());
            tvMinute.setText(info.getMinute());
            tvSecond.setText(info.getSecond());
        }

        @Override
        public void onFinish() {
            if (secKillFinishListener != null) {
                secKillFinishListener.onSecKillFinish();
            }
        }
    }
}
