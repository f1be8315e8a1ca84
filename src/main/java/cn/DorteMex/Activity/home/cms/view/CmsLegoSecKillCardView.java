/*
 * Home-page flash-sale card: it receives marketing data through the host cell's live data, fills a
 * header, counts down to the end of the session and shows products either in two rotating slots or
 * in four fixed slots. The cell lifecycle drives it in order: cellInitialized supplies the CMS
 * config and track id, and postBindView stores the cell and subscribes to the marketing result.
 * That result's observer works out the remaining time and calls bindData. The countdown timer and
 * the Rx rotation share the card's product list and module info, and when the countdown ends the
 * card asks the cell to refetch, either at once or the next time it becomes visible.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.cell.HomeLegoImgCell;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.CmsSeckillItemInfo;
import cn.DorteMex.domain.home.HomeMarketingInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import cn.DorteMex.eventdomain.TimeInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CmsLegoSecKillCardView extends FrameLayout implements CellLifecycleListener {

    // view part
    View cl_root;
    ImageView iv_title_bg;
    View v_parting_line;
    TextView tv_title;
    TextView tv_subtitle;
    /**
     * Four product slots share one index: slot i uses v_pit[i] as its container plus the image,
     * price, original-price and tag views found inside it, and the two-slot layouts use only slots
     * 0 and 1.
     */
    ImageView iv_seckill_product[] = new ImageView[4];
    TextView tv_seckill_product_price[] = new TextView[4];
    TextView tv_seckill_original_price[] = new TextView[4];
    View v_pit[] = new View[4];
    TextView tv_seckill_product_tag[] = new TextView[4];
    TextView iftv_arrow_right;
    TextView tvSeckillTimePoint;
    TuhuMediumTextView tvSeckillTimeHour;
    TuhuMediumTextView tvSeckillTimeMinute;
    TuhuMediumTextView tvSeckillTimeSec;
    /**
     * Products from the last bound marketing data; the rotation, the slot setters and the root
     * click all read from this list.
     */
    List<CmsSeckillItemInfo> productList;
    /**
     * The bound marketing info; the countdown writes its remaining milliseconds back into this
     * object on every tick.
     */
    HomeMarketingInfo secKillModuleInfo;
    CmsItemsInfo cmsItemsInfo;
    String trackId;
    String cmsUriStr;
    private SecKillCountDownTimer myCountStarting;

    /**
     * Subscription of the slot rotation; it is disposed before a new rotation starts and when a
     * four-slot layout is bound.
     */
    io.reactivex.disposables.Disposable disposable;
    static final String TAG = "CmsSecKillView";

    /**
     * Server time of the session already bound; an equal value on a later bind skips the countdown
     * and product refresh.
     */
    protected String currentSessionTime;
    /**
     * True while no countdown runs; the timer's constructor clears it, and cancelCountDownTimer
     * and onFinish set it again.
     */
    private boolean isover = true;
    private BaseCell secKillCell;
    /**
     * Set when the countdown ends while the card's parent is not visible, so the refetch waits
     * until the view becomes visible.
     */
    private boolean readyToGetData = false;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the context here.
     */
    private final Animation bigAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_big);//变大
    private final Animation alpha_anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_0_100);//透明渐变
    private final Animation smallAnimationWithView = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);//变小

    public CmsLegoSecKillCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void autoSwitch() {
        int size = Math.min(productList.size(), 6);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // intervalRange(2, size, 3, 3, SECONDS) emits size values counting up from 2, the first
        // after 3 seconds and then one every 3 seconds, and repeat() restarts the sequence with
        // the same delay after the last value. Each value is used as a list index, and observeOn
        // moves handling to the main thread before any view is touched.
        disposable = Flowable.intervalRange(2, size, 3, 3, TimeUnit.SECONDS)
                .repeat().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        (Long aLong) -> {
                            // Values 6 and 7 wrap to 0 and 1, so with six products the indices run
                            // 2, 3, 4, 5, 0, 1 and then start again, showing each product once per
                            // cycle.
                            if (aLong == 6) {
                                aLong = 0L;
                            } else if (aLong == 7) {
                                aLong = 1L;
                            }
                            // Odd indices go to the right slot and even ones to the left, so the
                            // two slots take turns and each one changes every six seconds.
                            if ((aLong & 1) == 1) {
                                v_pit[1].startAnimation(alpha_anim);
                                playAnimWithChanges(iv_seckill_product[1], aLong);
                            } else {
                                v_pit[0].startAnimation(alpha_anim);
                                playAnimWithChanges(iv_seckill_product[0], aLong);
                            }
                        }
                ).subscribe();
    }

    /**
     * Setting isover here lets the next bindData with a positive remaining time start a fresh
     * timer.
     */
    private void cancelCountDownTimer() {
        isover = true;
        if (myCountStarting != null) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_cms_lego_seckill, this);
        cl_root = findViewById(R.id.cl_lego_seckill_card_root);
        v_parting_line = findViewById(R.id.v_parting_line);
        tv_title = findViewById(cn.dortemex.kf.R.id.tv_title);
        iv_title_bg = findViewById(R.id.iv_title_bg);
        tv_subtitle = findViewById(cn.dortemex.kf.R.id.tv_subtitle);
        iftv_arrow_right = findViewById(R.id.iftv_arrow_right);

        v_pit[0] = findViewById(R.id.v_pit_0);
        v_pit[1] = findViewById(R.id.v_pit_1);
        v_pit[2] = findViewById(R.id.v_pit_2);
        v_pit[3] = findViewById(R.id.v_pit_3);

        iv_seckill_product[0] = v_pit[0].findViewById(R.id.iv_seckill_product);
        tv_seckill_product_price[0] = v_pit[0].findViewById(R.id.tv_seckill_product_price);
        tv_seckill_original_price[0] = v_pit[0].findViewById(R.id.tv_seckill_original_price);
        tv_seckill_product_tag[0] = v_pit[0].findViewById(R.id.tv_seckill_product_tag);

        iv_seckill_product[1] = v_pit[1].findViewById(R.id.iv_seckill_product);
        tv_seckill_product_price[1] = v_pit[1].findViewById(R.id.tv_seckill_product_price);
        tv_seckill_original_price[1] = v_pit[1].findViewById(R.id.tv_seckill_original_price);
        tv_seckill_product_tag[1] = v_pit[1].findViewById(R.id.tv_seckill_product_tag);

        iv_seckill_product[2] = v_pit[2].findViewById(R.id.iv_seckill_product);
        tv_seckill_product_price[2] = v_pit[2].findViewById(R.id.tv_seckill_product_price);
        tv_seckill_original_price[2] = v_pit[2].findViewById(R.id.tv_seckill_original_price);
        tv_seckill_product_tag[2] = v_pit[2].findViewById(R.id.tv_seckill_product_tag);

        iv_seckill_product[3] = v_pit[3].findViewById(R.id.iv_seckill_product);
        tv_seckill_product_price[3] = v_pit[3].findViewById(R.id.tv_seckill_product_price);
        tv_seckill_original_price[3] = v_pit[3].findViewById(R.id.tv_seckill_original_price);
        tv_seckill_product_tag[3] = v_pit[3].findViewById(R.id.tv_seckill_product_tag);

        tvSeckillTimePoint = findViewById(R.id.tv_seckill_time_point);
        tvSeckillTimeHour = findViewById(R.id.tv_seckill_time_hour);
        tvSeckillTimeMinute = findViewById(R.id.tv_seckill_time_minute);
        tvSeckillTimeSec = findViewById(R.id.tv_seckill_time_sec);

        // Tapping the card outside the slots opens the first product's link; a tap inside the
        // fast-click window is only reported to analytics.
        cl_root.setOnClickListener(
                (View view) -> {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (productList != null && !productList.isEmpty()) {
                        navigation.HomeNavigator.getInstance()
                                .navigate((Activity) getContext(), new HomeTrackInfo(cmsUriStr, productList.get(0).getLink(), trackId));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
        );

    }

    /**
     * Scales the slot image down and, when that ends, scales it back up while swapping in the
     * product at index, so the new data appears between the two animations. The scale-down
     * animation is one shared instance, so each call replaces its listener and the end callback
     * uses the latest index.
     */
    private void playAnimWithChanges(View view, Long index) {
        view.startAnimation(smallAnimationWithView);
        smallAnimationWithView.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.startAnimation(bigAnimation);

                        if ((index & 1) == 1) {
                            setRightView(index);
                        } else {
                            setLeftView(index);
                        }
                    }
                }
        );

    }

    /**
     * Fills one slot with the currency-prefixed price and the rounded image, then shows either the
     * original price when it is above zero or the price description tag in its place. The slot's
     * click listener is replaced on each call, so it opens the product now shown.
     */
    private void setGoodsCardInfo(int index, CmsSeckillItemInfo info) {
        String price = getContext().getResources().getString(cn.dortemex.kf.R.string.RMB)
                + StringUtils.formatPrice(info.getPrice());

        ImageLoader.with(getContext())
                .loadRoundImage(info.getProductImg()
                        , iv_seckill_product[index], 4, GlideRoundTransform.CornerType.ALL);
        tv_seckill_product_price[index].setText(price);

        if (info.getOriginalPrice() > 0.0) {
            tv_seckill_original_price[index].setVisibility(VISIBLE);
            tv_seckill_original_price[index].setText(
                    StringUtils.formatPrice(
                            StringUtils.formatDouble(info.getOriginalPrice())
                            , getContext().getResources().getString(cn.dortemex.kf.R.string.RMB)
                            , false
                    )
            );
            tv_seckill_product_tag[index].setVisibility(GONE);
        } else {
            tv_seckill_original_price[index].setVisibility(GONE);
            tv_seckill_product_tag[index].setVisibility(VISIBLE);
            tv_seckill_product_tag[index].setText(StringUtils.nullToEmpty(info.getPriceDesc()));
        }

        v_pit[index].setOnClickListener(
                (View view) -> {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    navigation.HomeNavigator.getInstance()
                            .navigate((Activity) getContext(), new HomeTrackInfo(cmsUriStr, info.getLink(), trackId));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
        );
    }

    /**
     * Index is a position in productList, not a slot; the product always goes into slot 0.
     */
    private void setLeftView(Long index) {
        CmsSeckillItemInfo info = productList.get(index.intValue());
        v_pit[0].setVisibility(VISIBLE);
        setGoodsCardInfo(0, info);
    }

    /**
     * Here the list position and the slot number are the same value.
     */
    private void setNormalView(int position) {
        CmsSeckillItemInfo info = productList.get(position);
        v_pit[position].setVisibility(VISIBLE);
        setGoodsCardInfo(position, info);
    }

    /**
     * As with the left slot, the product at this list position always goes into slot 1.
     */
    private void setRightView(Long index) {
        CmsSeckillItemInfo info = productList.get(index.intValue());
        v_pit[1].setVisibility(VISIBLE);
        setGoodsCardInfo(1, info);
    }

    /**
     * Ticks once a second; cancelling first means at most one timer exists at a time.
     */
    private void startCountDownTimer(long localCountDownTime) {
        cancelCountDownTimer();
        myCountStarting = new SecKillCountDownTimer(localCountDownTime, 1_000);
        myCountStarting.start();
    }

    /**
     * Requires cellInitialized to have set cmsItemsInfo; missing config, marketing data or
     * products stop any running timer and leave the views as they were.
     */
    public void bindData(HomeMarketingInfo homeMarketingInfo, int positionInContainer) {
        if (cmsItemsInfo == null || cmsItemsInfo.getItemMaterials() == null) {
            cancelCountDownTimer();
            return;
        }
        if (homeMarketingInfo == null) {
            cancelCountDownTimer();
            return;
        }
        List<CmsSeckillItemInfo> products = homeMarketingInfo.getProducts();
        if (products == null || products.isEmpty()) {
            cancelCountDownTimer();
            return;
        }
        tv_title.setText(StringUtils.nullToEmpty(cmsItemsInfo.getMainTitle()));
        tv_title.setTextColor(ColorUtil.parseColor(cmsItemsInfo.getMainTitleColor()
                , getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
        //背景
        ImageLoader.with(getContext()).setOption(true)
                .loadImage(cmsItemsInfo.getItemMaterials().getLocalBackground(), iv_title_bg);
        // Group types 6 and 2 are the left-right layout, with no subtitle or arrow and a divider
        // only when the card is not first in its container.
        if (cmsItemsInfo.getGroupType() == 6 || cmsItemsInfo.getGroupType() == 2) {
            tv_subtitle.setVisibility(GONE);
            iftv_arrow_right.setVisibility(GONE);
            if (positionInContainer == 0) {
                v_parting_line.setVisibility(View.GONE);
            } else {
                v_parting_line.setVisibility(View.VISIBLE);
            }
        } else {
            v_parting_line.setVisibility(View.GONE);
            if (StringUtils.isNullOrEmpty(cmsItemsInfo.getSubTitle())) {
                tv_subtitle.setVisibility(View.GONE);
                iftv_arrow_right.setVisibility(View.GONE);
            } else {
                tv_subtitle.setVisibility(View.VISIBLE);
                iftv_arrow_right.setVisibility(View.VISIBLE);
                tv_subtitle.setText(StringUtils.nullToEmpty(cmsItemsInfo.getSubTitle()));
                tv_subtitle.setTextColor(ColorUtil.parseColor(cmsItemsInfo.getSubTitleColor()
                        , getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
                iftv_arrow_right.setTextColor(ColorUtil.parseColor(cmsItemsInfo.getSubTitleColor()
                        , getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
            }
        }
        cmsUriStr = cmsItemsInfo.getUri();
        secKillModuleInfo = homeMarketingInfo;

        // Data has been bound
        if (isTheSameData(homeMarketingInfo.getServerTime(), currentSessionTime)) {
            return;
        }

        currentSessionTime = homeMarketingInfo.getServerTime();

        long localCountDownTime = homeMarketingInfo.getLocalCountDownTime();
        // A session that has already ended, or whose dates did not parse, asks the cell to fetch
        // marketing data again instead of counting down.
        if (localCountDownTime <= 0) {
            cancelCountDownTimer();
            if (null != secKillCell) {
                secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, true);
            }
            return;
        }

        if (!TextUtils.isEmpty(homeMarketingInfo.getRoundTitle())) {
            tvSeckillTimePoint.setVisibility(VISIBLE);
            tvSeckillTimePoint.setText(homeMarketingInfo.getRoundTitle());
        } else {
            tvSeckillTimePoint.setVisibility(GONE);
        }

        // A timer starts only when none runs, so a bind during a countdown keeps the existing
        // timer.
        if (isover) {
            startCountDownTimer(localCountDownTime);
        }

        productList = homeMarketingInfo.getProducts();
        // The left-right layout reads positions 0 and 1 and then rotates; the other layout reads
        // positions 0 to 3, so the list must hold at least four items, and any rotation is
        // stopped.
        if (2 == cmsItemsInfo.getGroupType() || 6 ==cmsItemsInfo.getGroupType()) {
            // 左右类型
            v_pit[0].setVisibility(VISIBLE);
            v_pit[1].setVisibility(VISIBLE);
            v_pit[2].setVisibility(GONE);
            v_pit[3].setVisibility(GONE);

            setLeftView(0L);
            setRightView(1L);
            autoSwitch();
        } else {
            setNormalView(0);
            setNormalView(1);
            setNormalView(2);
            setNormalView(3);
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof HomeLegoImgCell) {
            cmsItemsInfo = ((HomeLegoImgCell) cell).getCmsItemsInfo();
            if (cmsItemsInfo != null) {
                trackId = cmsItemsInfo.getLocalTrackId();
            }
        }
    }

    class SecKillCountDownTimer extends CountDownTimer {

        public SecKillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isover = false;
        }

        private String padZero(String digit) {
            String result = digit;
            if (result.length() == 1) {
                result = "" + result;
            }
            return result;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3,725,000 ms gives 3725 s, shown as hour 1, minute 2 and second 5; hours
            // are not wrapped at 24.
            long second = millisUntilFinished / 1_000L;
            TimeInfo digits = new TimeInfo(
                    padZero("" + (second / 3600)),
                    padZero("" + ((second / 60) % 60)),
                    padZero("" + (second % 60))
            );

            tvSeckillTimeHour.setText(digits.getHour());
            tvSeckillTimeMinute.setText(digits.getMinute());
            tvSeckillTimeSec.setText(digits.getSecond());

            // Keeps the bound data's remaining time in step with what is displayed.
            secKillModuleInfo.setLocalCountDownTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // If the cell's parent is visible, the refetch is requested at once; otherwise it
            // waits for onVisibilityChanged.
            isover = true;
            if (secKillCell != null
                    && secKillCell.parent != null
                    && secKillCell.parent.isVisible()) {
                if (null != secKillCell) {
                    secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, true);
                }
            } else {
                readyToGetData = true;
            }
        }
    }

    /**
     * Two empty values count as different so that the first bind always proceeds; otherwise the
     * strings must match exactly, and null equals only null.
     */
    protected boolean isTheSameData(String serTime, String loalTime) {
        if (StringUtils.isNullOrEmpty(serTime) && StringUtils.isNullOrEmpty(loalTime)) {
            return false;
        }
        return TextUtils.equals(serTime, loalTime);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Uses up the deferred refetch once, on the first change to visible.
        if (readyToGetData && visibility == View.VISIBLE) {
            readyToGetData = false;
            if (null != secKillCell) {
                secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, true);
            }
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Stored even without config, so a countdown end or a visibility change can still reach
        // this cell.
        this.secKillCell = cell;
        if (cmsItemsInfo == null) {
            return;
        }
        // Remaining milliseconds are end time minus server time, so an end of 12:00:00 and a
        // server time of 11:59:00 give 60,000; a date that fails to parse counts as 0.
        cell.observeLiveData("HOME_MARKETING_RESULT", HomeMarketingModuleInfo.class
                , (Observer<HomeMarketingModuleInfo>) moduleInfo -> {
                    if (null != moduleInfo && null != moduleInfo.getSecKill() && null != moduleInfo.getSecKill().getProducts()) {
                        Date endDate = StringUtils.parseDate(moduleInfo.getSecKill().getEndDateTime());
                        Date serverDate = StringUtils.parseDate(moduleInfo.getSecKill().getServerTime());
                        long endTime = null == endDate ? 0 : endDate.getTime();
                        long severTime = null == serverDate ? 0 : serverDate.getTime();
                        moduleInfo.getSecKill().setLocalCountDownTime(endTime - severTime);
                        bindData(moduleInfo.getSecKill(), cell.getPositionInContainer());
                    }
                });
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // While no cell is attached, refetch requests from the countdown end or visibility changes
        // are dropped.
        secKillCell = null;
    }

}
