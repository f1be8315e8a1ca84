/*
 * Shows a seckill card with three product slots and an hour/minute/second countdown. bindData
 * fills the slots with the first three products, starts a CountDownTimer from the info's local
 * countdown, and starts an Rx interval that every three seconds fades one slot and swaps in
 * another product behind a shrink-then-grow animation. Each tick writes the remaining time back
 * into the HomeMarketingInfo, so reattaching to the window can resume the timer after a detach
 * cancels it. When the countdown ends, or data arrives already expired, a HOME_RETRY_SEC_KILL
 * live-data flag is posted on the bound cell, deferred until the view becomes visible if the page
 * is hidden.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.module.HomeMixCmsModule;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsSeckillItemInfo;
import cn.DorteMex.domain.home.HomeMarketingInfo;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import cn.DorteMex.eventdomain.TimeInfo;

import navigation.HomeNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CmsLegoSecKill3V2CardView extends FrameLayout
        implements CellLifecycleListener {
    /**
     * The three animations are loaded once and shared by all slots; because smallAnimationWithView
     * is one object, only the listener set by the latest playAnimWithChanges call is active.
     */
    private final Animation bigAnimation;
    private final Animation alpha_anim;
    private final Animation smallAnimationWithView;
    View cl_root;
    TuhuMediumTextView tvSeckillTimeHour;
    TuhuMediumTextView tvSeckillTimeMinute;
    TuhuMediumTextView tvSeckillTimeSec;
    HomeMarketingInfo secKillModuleInfo;
    List<CmsSeckillItemInfo> productList;
    /**
     * Slot views indexed 0 (top), 1 (center) and 2 (bottom); the parallel arrays below hold each
     * slot's child views, found by the same ids inside each slot.
     */
    View[] v_pit = new View[3];
    ImageView[] iv_seckill_product = new ImageView[3];
    THDesignPriceTextView[] tv_seckill_product_price = new THDesignPriceTextView[3];
    THDesignTextView[] tv_qi = new THDesignTextView[3];
    THDesignPriceTextView[] tv_seckill_og_price = new THDesignPriceTextView[3];
    TextView[] tv_tag_1 = new TextView[3];
    /**
     * Server time of the last accepted data, compared in bindData to skip rebinding the same data.
     */
    protected String currentSessionTime;
    private SeckillCountDownTimer myCountStarting;
    /**
     * True when no countdown is running; the timer constructor clears it and cancelCountDownTimer
     * and onFinish set it.
     */
    private boolean isover = true;
    /**
     * Set when the countdown finishes while the page is hidden, so the reload request is sent on
     * the next visible change instead.
     */
    private boolean readyToGetData = false;
    /**
     * Cell this view is bound to, held between postBindView and postUnBindView; used to post live
     * data and read the request id.
     */
    private BaseCell secKillCell;
    String cmsUriStr;
    /**
     * Subscription of the slot-rotation interval, disposed before each new one so repeated binds
     * do not run two rotations.
     */
    Disposable disposable;

    public CmsLegoSecKill3V2CardView(@NonNull Context context) {
        super(context);
        bigAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_big);
        alpha_anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_0_100);
        smallAnimationWithView = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
        initView();
    }

    private void autoSwitch() {
        // At most six products take part in rotation.
        int count = Math.min(productList.size(), 6);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Emits the values 3 up to 3 + count - 1, the first after three seconds and then every
        // three seconds, and restarts after the last; with six products the emissions are 3, 4, 5,
        // 6, 7, 8 and repeat.
        disposable = Flowable.intervalRange(3, count, 3, 3, TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(along -> {
                    long l = along;
                    // Values 6 to 8 are mapped back to products 0 to 2, so with six products slots
                    // 0, 1, 2 show products 3, 4, 5 and then 0, 1, 2 again.
                    if (l == 6) l = 0L;
                    else if (l == 7) l = 1L;
                    else if (l == 8) l = 2L;
                    // The slot is the value modulo three: 0 and 3 go to the top slot, 1 and 4 to
                    // the center, 2 and 5 to the bottom.
                    switch (((int) l)) {
                        case 0:
                        case 3:
                        case 6:
                            v_pit[0].startAnimation(alpha_anim);
                            playAnimWithChanges(iv_seckill_product[0], l);

                            break;
                        case 1:
                        case 4:
                        case 7:
                            v_pit[1].startAnimation(alpha_anim);
                            playAnimWithChanges(iv_seckill_product[1], l);
                            break;
                        case 2:
                        case 5:
                        case 8:
                            v_pit[2].startAnimation(alpha_anim);
                            playAnimWithChanges(iv_seckill_product[2], l);
                            break;
                    }
                }).subscribe();
    }

    private void cancelCountDownTimer() {
        // Marks the countdown as over even if no timer object exists, which lets the next bindData
        // start a fresh timer.
        isover = true;
        if (myCountStarting != null) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_cms_lego_seckill_3x3_v2, this);
        cl_root = findViewById(R.id.cl_root);
        ViewGroup.LayoutParams layoutParams = cl_root.getLayoutParams();
        // Card takes half of the screen width minus 32dp, e.g. a 1080px screen at density 3 gives
        // (1080 - 96) / 2 = 492px wide.
        layoutParams.width = (ScreenUtil.screenWidth - DensityUtil.dp2px(getContext(), 32)) / 2;
        // Keeps a 171:238 aspect ratio in integer math: 492 * 238 / 171 = 684px high.
        layoutParams.height = layoutParams.width * 238 / 171;
        v_pit[0] = findViewById(R.id.v_pit_0);
        v_pit[1] = findViewById(R.id.v_pit_1);
        v_pit[2] = findViewById(R.id.v_pit_2);
        iv_seckill_product[0] = v_pit[0].findViewById(R.id.iv_seckill_product);
        tv_seckill_og_price[0] = v_pit[0].findViewById(R.id.tv_seckill_og_price);
        tv_seckill_product_price[0] = v_pit[0].findViewById(R.id.tv_seckill_product_price);
        tv_qi[0] = v_pit[0].findViewById(R.id.tv_qi);
        tv_tag_1[0] = v_pit[0].findViewById(R.id.tv_tag_1);

        iv_seckill_product[1] = v_pit[1].findViewById(R.id.iv_seckill_product);
        tv_seckill_og_price[1] = v_pit[1].findViewById(R.id.tv_seckill_og_price);
        tv_seckill_product_price[1] = v_pit[1].findViewById(R.id.tv_seckill_product_price);
        tv_qi[1] = v_pit[1].findViewById(R.id.tv_qi);
        tv_tag_1[1] = v_pit[1].findViewById(R.id.tv_tag_1);

        iv_seckill_product[2] = v_pit[2].findViewById(R.id.iv_seckill_product);
        tv_seckill_og_price[2] = v_pit[2].findViewById(R.id.tv_seckill_og_price);
        tv_seckill_product_price[2] = v_pit[2].findViewById(R.id.tv_seckill_product_price);
        tv_qi[2] = v_pit[2].findViewById(R.id.tv_qi);
        tv_tag_1[2] = v_pit[2].findViewById(R.id.tv_tag_1);
        TextView tvSeckillPoint = findViewById(R.id.tv_seckill_time_point);
        tvSeckillPoint.getPaint().setFakeBoldText(true);
        tvSeckillTimeHour = findViewById(R.id.tv_seckill_time_hour);
        tvSeckillTimeMinute = findViewById(R.id.tv_seckill_time_minute);
        tvSeckillTimeSec = findViewById(R.id.tv_seckill_time_sec);
        // Tapping the card outside a slot opens the first product's link; fast repeat taps and an
        // empty list only record the click for tracking.
        cl_root.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (productList == null || productList.isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            HomeTrackInfo trackInfo = new HomeTrackInfo(cmsUriStr, productList.get(0).getLink(), secKillModuleInfo.getTrackId());
            if (secKillCell != null && secKillCell.parentModule instanceof HomeMixCmsModule) {
                trackInfo.setRequestId(((HomeMixCmsModule) secKillCell.parentModule).getRequestId());
            }
            trackInfo.setNRTU(true);
            // The view's context must be an Activity, otherwise this cast throws.
            HomeNavigator.getInstance().navigate(((Activity) getContext()), trackInfo);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Shrinks the slot image; when the shrink ends it grows the image back and binds product
     * number along into the slot that value belongs to.
     */
    private void playAnimWithChanges(View view, Long along) {
        view.startAnimation(smallAnimationWithView);
        // The listener is attached after startAnimation and replaces any earlier listener on the
        // shared animation.
        smallAnimationWithView.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(bigAnimation);
                // Only values 0 to 5 reach here, because autoSwitch maps 6 to 8 down to 0 to 2.
                switch (along.intValue()) {
                    case 0:
                    case 3:
                        setTopSeckillView(along);
                        break;
                    case 1:
                    case 4:
                        setCenterSeckillView(along);
                        break;
                    case 2:
                    case 5:
                        setBottomSeckillView(along);
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setBottomSeckillView(Long along) {
        // along is the product index in productList, not the slot index.
        CmsSeckillItemInfo itemInfo = productList.get(along.intValue());
        v_pit[2].setVisibility(View.VISIBLE);
        setGoodsCardInfo(2, itemInfo);
    }

    private void setCenterSeckillView(Long along) {
        CmsSeckillItemInfo itemInfo = productList.get(along.intValue());
        v_pit[1].setVisibility(View.VISIBLE);
        setGoodsCardInfo(1, itemInfo);
    }

    /**
     * Fills slot index with one product: image sized to the screen, price text sized by its
     * length, either the price description or the original price, the optional tag, and a click
     * listener for that product.
     */
    private void setGoodsCardInfo(int index, CmsSeckillItemInfo cardData) {
        String price = StringUtils.formatPrice(cardData.getPrice());
        ViewGroup.LayoutParams layoutParams = iv_seckill_product[index].getLayoutParams();
        if (layoutParams != null) {
            // Image side scales 60 units of a 375-unit-wide design to the screen, e.g. 60 * 1080 /
            // 375 = 172.8, truncated to 172px.
            layoutParams.height = layoutParams.width = (int) (60 * ScreenUtil.screenWidth / 375f);
            iv_seckill_product[index].setLayoutParams(layoutParams);
        }
        ImageLoader.with(getContext())
                .loadImage(cardData.getProductImg(),
                        iv_seckill_product[index]);
        // Formatted prices of five or more characters use size 12 so they fit; shorter ones use
        // 14.
        if (price.length() >= 5) {
            tv_seckill_product_price[index].setBiggerTextSize(12);
            tv_seckill_product_price[index].setTextSize(12);
        } else {
            tv_seckill_product_price[index].setBiggerTextSize(14);
            tv_seckill_product_price[index].setTextSize(14);
        }
        tv_seckill_product_price[index].setText(price);

        // A non-empty price description replaces the struck original price; only one of the two is
        // shown.
        if (StringUtils.isEmpty(cardData.getPriceDesc())) {
            tv_qi[index].setVisibility(GONE);
            tv_seckill_og_price[index].setVisibility(View.VISIBLE);
            tv_seckill_og_price[index].setText(StringUtils.formatPrice(cardData.getOriginalPrice()));
        } else {
            tv_qi[index].setVisibility(View.VISIBLE);
            tv_qi[index].setText(cardData.getPriceDesc());
            tv_seckill_og_price[index].setVisibility(GONE);
        }

        if (StringUtils.isEmpty(cardData.getProductTag())) {
            tv_tag_1[index].setVisibility(GONE);
        } else {
            tv_tag_1[index].setVisibility(View.VISIBLE);
            tv_tag_1[index].setText(cardData.getProductTag());
        }

        // The listener is replaced on every rebind and captures this cardData, so a tap opens
        // whichever product the slot currently shows.
        v_pit[index].setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            HomeTrackInfo trackInfo = new HomeTrackInfo(cmsUriStr, cardData.getLink(), secKillModuleInfo.getTrackId());
            if (secKillCell != null && secKillCell.parentModule instanceof HomeMixCmsModule) {
                trackInfo.setRequestId(((HomeMixCmsModule) secKillCell.parentModule).getRequestId());
            }
            trackInfo.setNRTU(true);
            HomeNavigator.getInstance().navigate(((Activity) getContext()), trackInfo);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setTopSeckillView(Long along) {
        CmsSeckillItemInfo itemInfo = productList.get(along.intValue());
        v_pit[0].setVisibility(View.VISIBLE);
        setGoodsCardInfo(0, itemInfo);
    }

    private void startCountDownTimer(long millisInFuture) {
        // Cancelling first sets isover to true; the new timer's constructor then sets it back to
        // false.
        cancelCountDownTimer();
        myCountStarting = new SeckillCountDownTimer(millisInFuture, 1000);
        myCountStarting.start();
    }

    public void bindData(String urlStr, HomeMarketingInfo info) {
        // With no products the countdown is stopped and the previous slot contents stay as they
        // were.
        if (info == null || info.getProducts() == null || info.getProducts().isEmpty()) {
            cancelCountDownTimer();
            return;
        }
        this.cmsUriStr = urlStr;
        this.secKillModuleInfo = info;
        //同一波数据 不更新
        if (isTheSameData(info.getServerTime(), currentSessionTime)) {
            return;
        }
        currentSessionTime = info.getServerTime();
        long countDown = info.getLocalCountDownTime();
        // Data that arrives already expired stops the timer and asks the cell to reload instead of
        // showing the products.
        if (countDown <= 0) {
            //秒杀结束
            cancelCountDownTimer();
            if (secKillCell != null) {
                secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, true);
            }
            return;
        }
        // A running timer is kept when fresh data arrives; a new one starts only when none is
        // running.
        if (isover) {
            startCountDownTimer(countDown);
        }
        productList = info.getProducts();
        v_pit[0].setVisibility(View.VISIBLE);
        v_pit[1].setVisibility(View.VISIBLE);
        v_pit[2].setVisibility(View.VISIBLE);
        // Binds products 0, 1 and 2 straight away, before the first rotation emission three
        // seconds later.
        setTopSeckillView(0L);
        setCenterSeckillView(1L);
        setBottomSeckillView(2L);
        autoSwitch();
    }

    protected boolean isTheSameData(String newData, String oldData) {
        // Two empty server times count as different, so data without a server time is always
        // rebound.
        if (StringUtils.isEmpty(newData) && StringUtils.isEmpty(oldData)) {
            return false;
        }
        return TextUtils.equals(newData, oldData);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a countdown that was cancelled on detach but never finished, starting from the
        // remaining time the last tick stored in the info.
        if (!isover && myCountStarting == null && secKillModuleInfo != null) {
            startCountDownTimer(secKillModuleInfo.getLocalCountDownTime());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer but leaves isover false, which is what lets onAttachedToWindow restart
        // it.
        if (myCountStarting != null) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The deferred reload request is sent at most once per finished countdown, since the flag
        // is cleared here.
        if (readyToGetData && visibility == View.VISIBLE) {
            readyToGetData = false;
            if (secKillCell != null) {
                secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, true);
            }
        }
    }

    @Override
    public void cellInitialized(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        secKillCell = cell;
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        secKillCell = null;
    }

    class SeckillCountDownTimer extends CountDownTimer {

        /**
         * Instances are created only through startCountDownTimer, which also cancels the previous
         * timer.
         */
        public SeckillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isover = false;
        }

        private String padWithZero(String text) {
            if (text.length() == 1) {
                text = "" + text;
            }

            return text;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // e.g. 3,725,400 ms gives 3725 s, hour 1, minutes 3725 / 60 % 60 = 2, sec 5; hours are
            // not capped at 24.
            long seconds = millisUntilFinished / 1000;
            long hour = seconds / 3600;
            long minutes = seconds / 60 % 60;
            long sec = seconds % 60;

            TimeInfo countdownDigits =
                    new TimeInfo(
                            padWithZero(hour + ""),
                            padWithZero(minutes + ""),
                            padWithZero(sec + ""));
            tvSeckillTimeHour.setText(countdownDigits.getHour());
            tvSeckillTimeMinute.setText(countdownDigits.getMinute());
            tvSeckillTimeSec.setText(countdownDigits.getSecond());
            // Stores the remaining time so onAttachedToWindow can resume from here after a detach.
            secKillModuleInfo.setLocalCountDownTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Set before the reload request so the next bindData with new data starts a new timer.
            isover = true;
            // Reload right away only while the page is visible; otherwise wait for the next visibility change
            if (secKillCell == null || secKillCell.parent == null || !secKillCell.parent.isVisible()) {
                readyToGetData = true;
            } else {
                if (secKillCell != null) {
                    secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, true);
                }
            }
        }
    }

}
