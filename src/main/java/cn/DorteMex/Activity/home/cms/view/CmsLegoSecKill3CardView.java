/*
 * Shows a home-page flash-sale card with three product slots and an hours/minutes/seconds
 * countdown. bindData fills the slots from a HomeMarketingInfo, starts the countdown timer and
 * starts a three-second rotation that swaps which product each slot shows, with scale and fade
 * animations. The inner timer writes the remaining time back into the shared HomeMarketingInfo on
 * every tick. When the time runs out, it asks the bound cell to reload through the
 * "HOME_RETRY_SEC_KILL" live-data key, at once or on the next time the view becomes visible. The
 * cell reference comes from the CellLifecycleListener callbacks.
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
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import cn.DorteMex.eventdomain.TimeInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CmsLegoSecKill3CardView extends FrameLayout implements
        CellLifecycleListener {

    /**
     * Root of the inflated layout; it gets the computed card size and the click that opens the
     * first product's link.
     */
    View cl_root;
    TuhuMediumTextView  tvSeckillTimeSec, tvSeckillTimeHour,
            tvSeckillTimeMinute;
    TextView tv_title;
    /**
     * Products of the current session; the slot setters and the rotation index into it, so it must
     * hold at least as many items as the largest index the rotation emits.
     */
    List<CmsSeckillItemInfo> productList;
    /**
     * Module data from the last bindData; click handlers read its track id, and the timer
     * overwrites its local countdown on every tick.
     */
    HomeMarketingInfo        secKillModuleInfo;
    String                   cmsUriStr;
    /**
     * The three slot containers, filled in initView; the widget arrays below hold the matching
     * child views at the same index.
     */
    View[]                   v_pit             = new View[3];
    ImageView[]              iv_seckill_product = new ImageView[3];
    TextView[]               tv_seckill_title  = new TextView[3];
    TextView[]               tv_seckill_product_price  = new TextView[3];
    TextView[]               tv_tag_1   = new TextView[3];
    TextView[]               tv_qi   = new TextView[3];
    /**
     * Server time of the last bound session, compared in bindData to skip rebinding the same data.
     */
    protected String currentSessionTime;
    io.reactivex.disposables.Disposable disposable;
    /**
     * True when no countdown is running: set here at start, by cancelCountDownTimer and by
     * onFinish, and cleared by the timer constructor.
     */
    private boolean  isover          = true;
    private BaseCell secKillCell;
    /**
     * Set when the countdown ends while the parent is hidden, so the reload request is sent on the
     * next visibility change to VISIBLE.
     */
    private boolean  readyToGetData  = false;
    private SecKillCountDownTimer myCountStarting;
    /**
     * These animation objects are shared by all three slots, so a listener set on one of them
     * applies to whichever slot started it last.
     */
    private final Animation       bigAnimation      = AnimationUtils.loadAnimation(
            getContext(), R.anim.scale_big);
    private final Animation alpha_anim     = AnimationUtils.loadAnimation(
            getContext(), R.anim.anim_alpha_0_100);
    private final Animation       smallAnimationWithView = AnimationUtils.loadAnimation(
            getContext(), R.anim.scale_small);

    public CmsLegoSecKill3CardView(@NonNull Context context) {
        super(context);
        initView();
    }


    /**
     * Rotation is capped at six products. intervalRange(3, size, 3, 3, SECONDS) emits 3..3+size-1,
     * one value every three seconds after a three-second delay, and repeat() restarts the range
     * when it ends. For size 6 it emits 3,4,5,6,7,8, and 6-8 are mapped back to 0-2. Slots 0,1,2
     * therefore show items 3,4,5 and then items 0,1,2 again. Any earlier subscription is disposed
     * first, so a rebind never leaves two rotations running.
     */
    private void autoSwitch() {
        int size = Math.min(productList.size(), 6);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Ticks are produced on the io scheduler but observed on the main thread, because the
        // handler touches views.
        disposable = Flowable.intervalRange(3, size, 3, 3, TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong_new -> {

                        // 6、7、8 回到前三个位置
                        if (aLong_new == 6) {
                            aLong_new = 0L;
                        } else if (aLong_new == 7) {
                            aLong_new = 1L;
                        } else if (aLong_new == 8) {
                            aLong_new = 2L;
                        }

                        switch (aLong_new.intValue()) {
                            case 0:
                            case 3:
                            case 6:
                                //第一个 取第一个
                                v_pit[0].startAnimation(alpha_anim);
                                playAnimWithChanges(iv_seckill_product[0], aLong_new);
                                break;
                            case 1:
                            case 4:
                            case 7:
                                //第二个
                                v_pit[1].startAnimation(alpha_anim);
                                playAnimWithChanges(iv_seckill_product[1], aLong_new);
                                break;
                            case 2:
                            case 5:
                            case 8:
                                //第三个
                                v_pit[2].startAnimation(alpha_anim);
                                playAnimWithChanges(iv_seckill_product[2], aLong_new);
                                break;
                            default:
                                break;
                        }
                })
                .subscribe();
    }

    /**
     * 取消倒计时任务
     */
    private void cancelCountDownTimer() {
        // Marks the countdown as over even when no timer exists, so the next bindData with a
        // positive countdown starts a new one.
        isover = true;
        if (myCountStarting != null) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_cms_lego_seckill_3x3, this);

        cl_root = findViewById(R.id.cl_root);
        ViewGroup.LayoutParams layoutParams = cl_root.getLayoutParams();
        // Two cards share the screen width minus 32dp, and the height keeps a 171:238 ratio.
        // Example: a 1080px screen at density 3 gives (1080-96)/2 = 492 wide and 492*238/171 = 684
        // high after integer division.
        int width = (ScreenUtil.screenWidth - DensityUtil.dp2px(getContext(), 32.0F)) / 2;
        layoutParams.width = width;
        layoutParams.height = width * 238 / 171;
        tv_title = findViewById(cn.dortemex.kf.R.id.tv_title);
        v_pit[0] = findViewById(R.id.v_pit_0);
        v_pit[1] = findViewById(R.id.v_pit_1);
        v_pit[2] = findViewById(R.id.v_pit_2);

        iv_seckill_product[0] = v_pit[0].findViewById(R.id.iv_seckill_product);
        tv_seckill_title[0] = v_pit[0].findViewById(R.id.tv_seckill_title);
        tv_seckill_product_price[0] = v_pit[0].findViewById(R.id.tv_seckill_product_price);
        tv_tag_1[0] = v_pit[0].findViewById(R.id.tv_tag_1);
        tv_qi[0] = v_pit[0].findViewById(R.id.tv_qi);

        iv_seckill_product[1] = v_pit[1].findViewById(R.id.iv_seckill_product);
        tv_seckill_title[1] = v_pit[1].findViewById(R.id.tv_seckill_title);
        tv_seckill_product_price[1] = v_pit[1].findViewById(R.id.tv_seckill_product_price);
        tv_tag_1[1] = v_pit[1].findViewById(R.id.tv_tag_1);
        tv_qi[1] = v_pit[1].findViewById(R.id.tv_qi);

        iv_seckill_product[2] = v_pit[2].findViewById(R.id.iv_seckill_product);
        tv_seckill_title[2] = v_pit[2].findViewById(R.id.tv_seckill_title);
        tv_seckill_product_price[2] = v_pit[2].findViewById(R.id.tv_seckill_product_price);
        tv_tag_1[2] = v_pit[2].findViewById(R.id.tv_tag_1);
        tv_qi[2] = v_pit[2].findViewById(R.id.tv_qi);

        TextView tv_seckill_time_point = findViewById(R.id.tv_seckill_time_point);
        tv_seckill_time_point.getPaint().setFakeBoldText(true);

        tvSeckillTimeHour = findViewById(R.id.tv_seckill_time_hour);
        tvSeckillTimeMinute = findViewById(R.id.tv_seckill_time_minute);
        tvSeckillTimeSec = findViewById(R.id.tv_seckill_time_sec);


        // Tapping outside a slot opens the first product's link. A fast repeat click is still
        // reported to the analytics helper but does not navigate. The context must be an Activity
        // for the cast in navigate.
        cl_root.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (productList != null && !productList.isEmpty()) {
                    // secKillModuleInfo is set together with productList in bindData, so it is
                    // non-null whenever the list is non-empty here.
                    HomeTrackInfo trackInfo = new HomeTrackInfo(cmsUriStr, productList.get(0).getLink(), secKillModuleInfo.getTrackId());
                    if (secKillCell != null) {
                        // The request id is copied only when the bound cell's parent module is a
                        // HomeMixCmsModule; otherwise the track info keeps no request id.
                        if (secKillCell.parentModule instanceof HomeMixCmsModule) {
                            HomeMixCmsModule parentModule = (HomeMixCmsModule) secKillCell.parentModule;
                            trackInfo.setRequestId(parentModule.getRequestId());
                        }
                    }
                    trackInfo.setNRTU(true);
                    navigation.HomeNavigator.getInstance().navigate((Activity) getContext(), trackInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Shrinks the slot image. When that ends, it plays the grow animation and fills the slot with
     * product b. The listener is set on the shared shrink animation after the animation starts,
     * and it replaces the listener from any earlier call.
     */
    private void playAnimWithChanges(final View a, final Long b) {
        a.startAnimation(smallAnimationWithView);
        smallAnimationWithView.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                a.startAnimation(bigAnimation);
                int i = b.intValue();
                // Only indexes 0-5 reach a setter. Each pair picks the slot fixed by its position
                // mod 3, and b is also the product index.
                switch (i) {
                    case 0:
                    case 3:
                        //对view赋值，然后view公入场
                        setTopSeckillView(b);
                        break;
                    case 1:
                    case 4:
                        //对view赋值，然后view公入场
                        setCenterSeckillView(b);
                        break;
                    case 2:
                    case 5:
                        //对view赋值，然后view公入场
                        setBottomSeckillView(b);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setBottomSeckillView(Long b) {
        CmsSeckillItemInfo cmsSeckillItemInfo = productList.get(b.intValue());
        v_pit[2].setVisibility(VISIBLE);
        setGoodsCardInfo(2, cmsSeckillItemInfo);
    }

    private void setCenterSeckillView(Long b) {
        CmsSeckillItemInfo cmsSeckillItemInfo = productList.get(b.intValue());
        v_pit[1].setVisibility(VISIBLE);
        setGoodsCardInfo(1, cmsSeckillItemInfo);
    }

    /**
     * Fills slot type (0-2) from one product. The price text is the RMB string resource followed
     * by the formatted price. The price description and tag views are hidden when their text is
     * empty, so a reused slot never keeps stale text.
     */
    private void setGoodsCardInfo(int type, final CmsSeckillItemInfo cmsSeckillItemInfo) {
        String price = getContext().getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(cmsSeckillItemInfo.getPrice());
        ImageLoader.with(getContext()).load(cmsSeckillItemInfo
                .getProductImg(), iv_seckill_product[type]);
        tv_seckill_title[type].setText(StringUtils.formatDisplayText(cmsSeckillItemInfo.getProductName()));
        tv_seckill_product_price[type].setText(price);
        if (StringUtils.isEmpty(cmsSeckillItemInfo.getPriceDesc())) {
            tv_qi[type].setVisibility(GONE);
        } else {
            tv_qi[type].setVisibility(VISIBLE);
            tv_qi[type].setText(cmsSeckillItemInfo.getPriceDesc());
        }
        if (StringUtils.isEmpty(cmsSeckillItemInfo.getProductTag())) {
            tv_tag_1[type].setVisibility(GONE);
        } else {
            tv_tag_1[type].setVisibility(VISIBLE);
            tv_tag_1[type].setText(cmsSeckillItemInfo.getProductTag());
        }

        // A new listener is set on each refill, capturing this product, so a slot always opens the
        // product it currently shows.
        v_pit[type].setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                HomeTrackInfo trackInfo = new HomeTrackInfo(cmsUriStr, cmsSeckillItemInfo
                        .getLink(), secKillModuleInfo.getTrackId());
                if (secKillCell != null) {
                    if (secKillCell.parentModule instanceof HomeMixCmsModule) {
                        HomeMixCmsModule parentModule = (HomeMixCmsModule) secKillCell.parentModule;
                        trackInfo.setRequestId(parentModule.getRequestId());
                    }
                }
                trackInfo.setNRTU(true);
                navigation.HomeNavigator.getInstance().navigate((Activity) getContext(), trackInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void setTopSeckillView(Long b) {
        CmsSeckillItemInfo cmsSeckillItemInfo = productList.get(b.intValue());
        v_pit[0].setVisibility(VISIBLE);
        setGoodsCardInfo(0, cmsSeckillItemInfo);
    }


    /**
     * 开始倒计时
     */
    private void startCountDownTimer(long countdownTime) {
        // Cancelling first keeps only one timer alive. The one-second interval drives onTick.
        cancelCountDownTimer();
        myCountStarting = new SecKillCountDownTimer(countdownTime, 1000);
        myCountStarting.start();
    }

    /**
     * Entry point for new data. Null or empty products stop the countdown and leave the views as
     * they are. Identical server time returns early after updating the uri and module info. A
     * countdown of zero or less stops the timer and asks the cell to reload instead of showing
     * products.
     */
    public void bindData(String cmsTabUri, final HomeMarketingInfo o) {
        if (o == null
                || o.getProducts() == null
                || o.getProducts().isEmpty()) {
            cancelCountDownTimer();
            return;
        }
        this.cmsUriStr = cmsTabUri;
        this.secKillModuleInfo = o;
        // Identical non-empty server time means the same session, so the running timer and
        // rotation are left untouched.
        if (isTheSameData(o.getServerTime(), currentSessionTime)) {
            return;
        }
        currentSessionTime = o.getServerTime();
        long countdownTime = o.getLocalCountDownTime();
        //密封后倒计时已经结束
        if (countdownTime <= 0) {
            cancelCountDownTimer();
            if (secKillCell != null) {
                secKillCell.setLiveData(
                        "HOME_RETRY_SEC_KILL",
                        Boolean.class,
                        true);
            }
            return;
        }
        // A new timer starts only when none is running; a running timer keeps its own end time
        // even if the new data carries another countdown.
        if (isover) {
            startCountDownTimer(countdownTime);
        }
        productList = o.getProducts();

        //初始化界面数据
        v_pit[0].setVisibility(VISIBLE);
        v_pit[1].setVisibility(VISIBLE);
        v_pit[2].setVisibility(VISIBLE);

        setTopSeckillView(0L);
        setCenterSeckillView(1L);
        setBottomSeckillView(2L);

        autoSwitch();
    }

    /**
     * Two empty values count as different, so data without a server time is always rebound.
     * Otherwise a plain null-safe equality decides.
     */
    protected boolean isTheSameData(String newData, String oldData) {
        if (StringUtils.isEmpty(newData) && StringUtils.isEmpty(oldData)) {
            return false;
        }
        return TextUtils.equals(newData, oldData);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Consumes the pending reload flag once, so becoming visible again later does not send a
        // second request.
        if (readyToGetData && visibility == View.VISIBLE) {
            readyToGetData = false;
            if (secKillCell != null) {
                secKillCell.setLiveData(
                        "HOME_RETRY_SEC_KILL",
                        Boolean.class,
                        true);
            }
        }
    }

    @Override
    public void cellInitialized(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        // The cell is kept only between bind and unbind. Every use checks it for null, so
        // callbacks after unbind send no live-data request.
        secKillCell = cell;
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        secKillCell = null;
    }

    /**
     * 超过24小时的倒计时
     */
    class SecKillCountDownTimer extends CountDownTimer {

        public SecKillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isover = false;
        }

        @Override
        public void onFinish() {
            isover = true;
            // 倒计时结束 需要刷新数据
            if (secKillCell != null
                    && secKillCell.parent != null
                    && secKillCell.parent.isVisible()) {
                if (secKillCell != null) {
                    secKillCell.setLiveData(
                            "HOME_RETRY_SEC_KILL",
                            Boolean.class,
                            true);
                }
            } else {
                // parent 不可见时，等可见后再刷新数据
                readyToGetData = true;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into units with no day part, so hours can exceed 24.
            // Example: 3,725,400 ms gives 3725 s, hour 3725/3600 = 1, minute 3725/60%60 = 2,
            // second 3725%60 = 5.
            long second = millisUntilFinished / 1000;

            long currentTime = second;

            String hour = padTimeUnit(new StringBuilder("").append(currentTime / (60 * 60)).toString());
            String minute = padTimeUnit(new StringBuilder("").append(currentTime / 60 % 60).toString());
            String second_new = padTimeUnit(new StringBuilder("").append(currentTime % 60).toString());
            TimeInfo countdownDigits = new TimeInfo(hour, minute, second_new);

            tvSeckillTimeHour.setText(countdownDigits.getHour());
            tvSeckillTimeMinute.setText(countdownDigits.getMinute());
            tvSeckillTimeSec.setText(countdownDigits.getSecond());

            // Storing the remaining time keeps getLocalCountDownTime current for later reads of
            // the module data.
            secKillModuleInfo.setLocalCountDownTime(millisUntilFinished);
        }

        /**
         * Both branches return the string with the same characters as src.
         */
        private String padTimeUnit(String src) {
            if (src.length() == 1) {
                return "" + src;
            }
            return src;
        }
    }


}
