/*
 * Shows a flash-sale card with a live hours:minutes:seconds countdown and up to two products. bind
 * works out the time left from the sale end time and the caller's current time, hides the card
 * when the time is not positive or there are no products, and otherwise starts or keeps a
 * CountDownTimer. The timer is paused when the view leaves the window and resumed on re-attach,
 * with the time left measured against the elapsed-realtime clock. When the countdown ends, the
 * card hides itself and notifies the listener with CALLBACK_CODE.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.HomePagePromotionZoneItem;
import cn.DorteMex.domain.home.HomePagePromotionZoneProduct;
import cn.DorteMex.domain.home.HomePagePromotionZoneSpecialInfo;
import cn.DorteMex.eventdomain.TimeInfo;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Date;

/**
 * 首页-活动专区-秒杀ViewHolder
 */
public class HomePromotionSecKillViewHolder extends HomePromotionChildBaseHolder {

  @BindView(R.id.tv_promotion_seckill_subtitle)
  TextView tvPromotionSeckillSubtitle;// 副标题
  @BindView(R.id.iv_promotion_seckill_product_1)
  ImageView ivPromotionSeckillProduct1;// 商品图标1
  @BindView(R.id.tv_promotion_seckill_product_1_price)
  TuhuMediumTextView tvPromotionSeckillProduct1Price;// 商品当前售价
  @BindView(R.id.tv_promotion_seckill_product_1_original_price)
  TuhuRegularTextView tvPromotionSeckillProduct1OriginalPrice;// 商品原价
  @BindView(R.id.rl_promotion_seckill_product_1)
  RelativeLayout rlPromotionSeckillProduct1;

  @BindView(R.id.iv_promotion_seckill_product_2)
  ImageView ivPromotionSeckillProduct2;// 商品图标2
  @BindView(R.id.tv_promotion_seckill_product_2_price)
  TuhuMediumTextView tvPromotionSeckillProduct2Price;// 商品当前售价
  @BindView(R.id.tv_promotion_seckill_product_2_original_price)
  TuhuRegularTextView tvPromotionSeckillProduct2OriginalPrice;// 商品原价
  @BindView(R.id.rl_promotion_seckill_product_2)
  RelativeLayout rlPromotionSeckillProduct2;

  @BindView(R.id.tv_seckill_time_point)
  TextView tvSeckillTimePoint;// 秒杀时间点
  @BindView(R.id.tv_seckill_time_hour)
  TuhuMediumTextView tvSeckillTimeHour;// :左边数字
  @BindView(R.id.tv_seckill_time_minute)
  TuhuMediumTextView tvSeckillTimeMinute;// :中间数字
  @BindView(R.id.tv_seckill_time_sec)
  TuhuMediumTextView tvSeckillTimeSec;// :右边数字

  /**
   * Receives CALLBACK_CODE when the countdown ends, and is set on every visible bind.
   */
  private IgetOneInt listener;
  private MyCount countDown;
  /**
   * True whenever no countdown is running: MyCount's constructor sets it false, and cancelTimer
   * and onFinish set it true.
   */
  private boolean finished = true;
  public static final int CALLBACK_CODE = 6;
  /**
   * Time left from the last visible bind, in milliseconds, compared on the next bind to decide
   * whether to restart the timer.
   */
  private long remaining;
  /**
   * Elapsed-realtime moment at which the running countdown ends.
   */
  private long endElapsed;
  /**
   * True when a running countdown was stopped because the view left the window.
   */
  private boolean pausedByDetach;

  public HomePromotionSecKillViewHolder(ViewGroup parent) {
    super(parent);
    itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override public void onViewAttachedToWindow(View v) {
        if (pausedByDetach) {
          // The time left comes from the stored end moment, so time spent detached counts; if it
          // has already passed, CountDownTimer.start calls onFinish at once.
          startTimer(endElapsed - SystemClock.elapsedRealtime());
        }
      }

      @Override public void onViewDetachedFromWindow(View v) {
        // The running state must be read before cancelTimer, because cancelTimer sets finished to
        // true and clears pausedByDetach.
        boolean running = countDown != null && !finished;
        cancelTimer();
        pausedByDetach = running;
      }
    });
  }

  public HomePromotionSecKillViewHolder bind(@NonNull HomePagePromotionZoneItem data, IgetOneInt i,
      String nowTime) {
    clearEntries();
    HomePagePromotionZoneSpecialInfo specialInfo = data.getSpecialInfo();
    if (specialInfo == null
        || specialInfo.getProducts() == null
        || specialInfo.getProducts().isEmpty()) {
      setVisible(false);
      cancelTimer();
    } else {
      // A date that fails to parse counts as 0, e.g. end 12:00:00 and now 11:58:30 give 90000 ms,
      // while an unparsable end time gives a negative result and hides the card.
      Date targetDate = StringUtil.parseDate(specialInfo.getEndTime());
      Date nowDate = StringUtil.parseDate(nowTime);
      long target = (targetDate == null ? 0 : targetDate.getTime());
      long now = (nowDate == null ? 0 : nowDate.getTime());
      long remaining = target - now;
      // The card also hides here when the sale has already ended, and any running timer stops.
      if (remaining <= 0) {
        setVisible(false);
        cancelTimer();
        return this;
      }

      setVisible(true);
      addEntry("秒杀", specialInfo.getLinkUrl());

      // 设置回调
      this.listener = i;

      // 计算时间
      if (this.remaining != remaining) {
        this.remaining = remaining;
        cancelTimer();
      }

      tvPromotionSeckillSubtitle.setText(data.getSubTitle());
      // 设置时间点
      if (!TextUtils.isEmpty(specialInfo.getRoundTitle())) {
        tvSeckillTimePoint.setVisibility(View.VISIBLE);
        tvSeckillTimePoint.setText(specialInfo.getRoundTitle());
      } else {
        tvSeckillTimePoint.setVisibility(View.GONE);
      }

      // 开始倒计时
      if (finished) {
        startTimer(remaining);
      }

      // 设置商品价格
      rlPromotionSeckillProduct1.setVisibility(View.INVISIBLE);
      rlPromotionSeckillProduct2.setVisibility(View.INVISIBLE);

      // Counts only non-null products, and the count goes up before the check, e.g. [null, A, B,
      // C] puts A in slot 1 and B in slot 2, then C breaks the loop.
      int productSlot = 0;
      for (HomePagePromotionZoneProduct product : specialInfo.getProducts()) {
        if (product == null) continue;

        if (++productSlot > 2) break;
        String price = context.getResources().getString(R.string.RMB) + StringUtil
            .formatPrice(product.getPrice());
        if (productSlot == 1) {
          rlPromotionSeckillProduct1.setVisibility(View.VISIBLE);
          ImageLoaderUtil.with(getActivity())
              .loadImageWithPlaceholders(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, product.getImageUrl(),
                  ivPromotionSeckillProduct1);
          tvPromotionSeckillProduct1Price.setText(price);
          if (!TextUtils.isEmpty(product.getOriginPrice())) {
            tvPromotionSeckillProduct1OriginalPrice.setVisibility(View.VISIBLE);
            tvPromotionSeckillProduct1OriginalPrice
                .setText(StringUtil.buildStrikethroughText(product.getOriginPrice(),
                    context.getResources().getString(R.string.RMB), false));
          } else {
            tvPromotionSeckillProduct1OriginalPrice.setVisibility(View.GONE);
          }
        } else {
          rlPromotionSeckillProduct2.setVisibility(View.VISIBLE);
          ImageLoaderUtil.with(getActivity())
              .loadImageWithPlaceholders(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, product.getImageUrl(),
                  ivPromotionSeckillProduct2);
          tvPromotionSeckillProduct2Price.setText(price);
          if (!TextUtils.isEmpty(product.getOriginPrice())) {
            tvPromotionSeckillProduct2OriginalPrice.setVisibility(View.VISIBLE);
            tvPromotionSeckillProduct2OriginalPrice
                .setText(StringUtil.buildStrikethroughText(product.getOriginPrice(),
                    context.getResources().getString(R.string.RMB), false));
          } else {
            tvPromotionSeckillProduct2OriginalPrice.setVisibility(View.GONE);
          }
        }
      }

      // 点击区域
      itemView.setOnClickListener(
          v -> {
            if (ClickUtils.isFastClick()) {
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
              return;
            }
            RouterUtil.openWithIntent(getActivity(), specialInfo.getLinkUrl(), null);
            HomeTrackUtil.trackHomeEntryDetail("秒杀", specialInfo.getLinkUrl(), "false");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          });
    }
    return this;
  }

  /**
   * Resets both flags, so a timer cancelled here is not resumed on re-attach.
   */
  private void cancelTimer() {
    finished = true;
    pausedByDetach = false;
    if (countDown != null) {
      countDown.cancel();
      countDown = null;
    }
  }

  private void startTimer(long millisInFuture) {
    cancelTimer();
    // Uses elapsed realtime, which ignores wall-clock changes, so the resume arithmetic on attach
    // stays correct.
    endElapsed = SystemClock.elapsedRealtime() + millisInFuture;
    // Ticks once per second, which is what the seconds display needs.
    countDown = new MyCount(millisInFuture, 1000);
    countDown.start();
  }

  @Override protected int getLayoutId() {
    return R.layout.item_home_promotion_seckill;
  }

  /**
   * 计时器
   */
  class MyCount extends CountDownTimer {

    public MyCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      // Writes the outer holder's flag, marking the countdown as running from the moment it is
      // created.
      finished = false;
    }

    /**
     * finished is always set, but the card hides and the callback fires only when a listener has
     * been set.
     */
    @Override public void onFinish() {
      finished = true;
      if (listener != null) {
        setVisible(false);
        listener.getOneInt(CALLBACK_CODE);
      }
    }

    @Override public void onTick(long millisUntilFinished) {
      // For example, 3725000 ms gives 3725 s, which shows as 01:02:05; hours are not wrapped at
      // 24, so 100 hours shows as "100".
      long time = millisUntilFinished / 1000;
      TimeInfo timeInfo = new TimeInfo(padZero(time / 3600 + ""),
          padZero(time / 60 % 60 + ""), padZero(time % 60 + ""));

      tvSeckillTimeHour.setText(timeInfo.getHour());
      tvSeckillTimeMinute.setText(timeInfo.getMinute());
      tvSeckillTimeSec.setText(timeInfo.getSecond());
    }

    /**
     * Pads only single-character values, so "7" becomes "07" and longer strings pass through
     * unchanged.
     */
    private String padZero(String s) {
      return s.length() == 1 ? "0" + s : s;
    }
  }

}
