/*
 * Shows a home-page flash-sale card with a countdown and two or four product slots, bound from
 * marketing data that arrives through the hosting cell's live data. postBindView listens for
 * "HOME_MARKETING_RESULT", works out the remaining milliseconds and passes the sale to bindData.
 * bindData fills the title area, starts a one-second CountDownTimer, and either fills four fixed
 * slots or runs an Rx carousel that alternates products between two slots. When the sale ends or
 * has already ended, the view posts "HOME_RETRY_SEC_KILL" to the cell so fresh data can be
 * fetched, deferring that until the view is visible again if needed. The timer, carousel and bound
 * cell are shared instance state that bindData and the lifecycle callbacks must keep consistent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.cell.HomeLegoImgCell;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.CmsSeckillItemInfo;
import cn.DorteMex.domain.home.HomeMarketingInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import cn.DorteMex.eventdomain.TimeInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import navigation.HomeNavigator;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CmsLegoCompressSecKillCardView extends FrameLayout
        implements CellLifecycleListener {
    /**
     * Loaded once in the constructor and reused for every slot animation; playAnimWithChanges
     * attaches its listener to smallAnimationWithView each time it plays it.
     */
    private final Animation bigAnimation;
    private final Animation alpha_anim;
    private final Animation smallAnimationWithView;
    /**
     * Set in postBindView and cleared in postUnBindView; every retry request checks it for null so
     * that no request reaches an unbound cell.
     */
    private BaseCell secKillCell;
    static final String TAG = "CmsSecKillView";
    HomeMarketingInfo secKillModuleInfo;
    private SecKillCountDownTimer myCountStarting;
    View[] v_pit = new View[4];
    ImageView[] iv_seckill_product = new ImageView[4];
    TextView[] tv_seckill_product_price = new TextView[4];
    TextView[] tv_seckill_original_price = new TextView[4];
    TextView[] tv_seckill_product_tag = new TextView[4];
    ImageView iv_title_bg;
    TextView tv_title, tv_subtitle, iftv_arrow_right;
    View cl_root, v_parting_line;
    TextView tvSeckillTimePoint;
    TuhuMediumTextView tvSeckillTimeHour;
    TuhuMediumTextView tvSeckillTimeMinute;
    TuhuMediumTextView tvSeckillTimeSec;
    /**
     * Server time of the last sale that bindData accepted; a repeat bind with the same value
     * returns before the timer and slots are touched again.
     */
    protected String currentSessionTime;
    CmsItemsInfo cmsItemsInfo;
    String cmsUriStr;
    String trackId;
    /**
     * Carousel subscription from autoSwitch; it is disposed before a new one starts and when the
     * card switches to four-slot mode.
     */
    Disposable disposable;
    /**
     * True while no countdown is running; the timer constructor clears it, and onFinish and
     * cancelCountDownTimer set it again.
     */
    private boolean isover = true;

    /**
     * Set when the countdown ends while the card's parent is not visible, so the retry request is
     * sent on the next visibility change instead.
     */
    private boolean readyToGetData = false;
    List<CmsSeckillItemInfo> productList;

    public CmsLegoCompressSecKillCardView(@NonNull Context context) {
        super(context);
        bigAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_big);
        alpha_anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_0_100);
        smallAnimationWithView = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
        initView();
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // Only a HomeLegoImgCell carries the CMS item; for any other cell cmsItemsInfo stays as it
        // was, and bindData returns early while it is null.
        if (cell != null && cell instanceof HomeLegoImgCell) {
            this.cmsItemsInfo = ((HomeLegoImgCell) cell).getCmsItemsInfo();
            if (cmsItemsInfo != null) {
                trackId = cmsItemsInfo.getLocalTrackId();
            }
        }
    }


    private void initView() {
        // Inflating with this as root adds the layout straight into the FrameLayout; the four slot
        // views are then looked up and their inner price, image and tag views are collected by
        // index.
        LayoutInflater.from(getContext()).inflate(R.layout.view_cms_lego_seckill_compress, this);
        cl_root = findViewById(R.id.cl_root);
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

        // Opens the first product's link. The context must be an Activity or the cast throws. A
        // fast repeat click is still tracked but does not navigate.
        cl_root.setOnClickListener(view -> {
            //过滤快速重复点击
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (productList != null && !productList.isEmpty()) {
                HomeNavigator.getInstance().navigate((Activity) getContext(), new HomeTrackInfo(cmsUriStr, productList.get(0).getLink(), trackId));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Precondition: cellInitialized has supplied cmsItemsInfo with materials, and the sale has at
     * least one product; otherwise any running countdown is stopped and nothing is drawn.
     */
    public void bindData(HomeMarketingInfo secKillModuleInfo, int position) {
        if (cmsItemsInfo == null || cmsItemsInfo.getItemMaterials() == null || secKillModuleInfo == null || secKillModuleInfo.getProducts() == null || secKillModuleInfo.getProducts().isEmpty()) {
            cancelCountDownTimer();
            return;
        }

        tv_title.setText(StringUtils.nullToEmpty(cmsItemsInfo.getMainTitle()));
        tv_title.setTextColor(ColorUtil.parseColor(cmsItemsInfo.getMainTitleColor(), getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
        ImageLoader.getInstance(getContext()).enableOption(true)
                .loadImage(cmsItemsInfo.getItemMaterials().getLocalBackground(), iv_title_bg);

        // Group types 2 and 6 use the two-slot carousel layout. That layout hides the subtitle and
        // shows the divider only when the card is not first in its container, for example position
        // 0 hides it and position 3 shows it.
        if (cmsItemsInfo.getGroupType() != 6 && cmsItemsInfo.getGroupType() != 2) {
            v_parting_line.setVisibility(GONE);
            if (!StringUtils.isEmpty(cmsItemsInfo.getSubTitle())) {
                tv_subtitle.setVisibility(VISIBLE);
                iftv_arrow_right.setVisibility(VISIBLE);
                tv_subtitle.setText(StringUtils.nullToEmpty(cmsItemsInfo.getSubTitle()));
                tv_subtitle.setTextColor(ColorUtil.parseColor(cmsItemsInfo.getSubTitleColor(), getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
                iftv_arrow_right.setTextColor(ColorUtil.parseColor(cmsItemsInfo.getSubTitleColor(), getResources()
                        .getColor(cn.dortemex.kf.R.color.black_ued)));
            } else {
                tv_subtitle.setVisibility(GONE);
                iftv_arrow_right.setVisibility(GONE);
            }
        } else {
            tv_subtitle.setVisibility(GONE);
            iftv_arrow_right.setVisibility(GONE);
            if (position == 0) {
                v_parting_line.setVisibility(GONE);
            } else {
                v_parting_line.setVisibility(VISIBLE);
            }
        }
        this.cmsUriStr = cmsItemsInfo.getUri();
        this.secKillModuleInfo = secKillModuleInfo;

        // The title area is redrawn on every bind, but the timer and products only change when the
        // sale's server time differs from the last bound one.
        boolean sameDataTime = isTheSameData(secKillModuleInfo.getServerTime(), currentSessionTime);

        if (sameDataTime) {
            return;
        } else {
            currentSessionTime = secKillModuleInfo.getServerTime();
        }
        // Remaining milliseconds, computed in postBindView as end time minus server time and later
        // rewritten by onTick.
        long diff = secKillModuleInfo.getLocalCountDownTime();

        // The sale is already over, for example when the end and server times are equal or neither
        // could be parsed. The countdown stops and the cell is asked to fetch the next sale.
        if (diff <= 0) {
            cancelCountDownTimer();
            if (secKillCell != null) {
                secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, true);
            }
            return;
        }

        // Resets the time-point label to a 2dp right margin and empty text before the digits start
        // updating.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSeckillTimePoint.getLayoutParams();
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(getContext(), 2f), 0);
        tvSeckillTimePoint.setLayoutParams(layoutParams);
        tvSeckillTimePoint.setText("");
        // A countdown that is still running is kept, so rebinding does not restart it.
        if (isover) {
            startCountDownTimer(diff);
        }
        productList = secKillModuleInfo.getProducts();
        // Carousel mode starts with products 0 and 1 in the left and right slots, and autoSwitch
        // then cycles later products into them.
        if (2 == cmsItemsInfo.getGroupType() || 6 == cmsItemsInfo.getGroupType()) {
            v_pit[0].setVisibility(VISIBLE);
            v_pit[1].setVisibility(VISIBLE);
            v_pit[2].setVisibility(GONE);
            v_pit[3].setVisibility(GONE);
            setLeftView(0L);
            setRightView(1L);
            autoSwitch();
        } else {
            // Four-slot mode reads products 0 to 3 directly, so the list must hold at least four
            // items or get throws IndexOutOfBoundsException.
            setNormalView(0);
            setNormalView(1);
            setNormalView(2);
            setNormalView(3);
            // Stops any carousel left from an earlier carousel-mode bind so that it cannot keep
            // overwriting slots 0 and 1.
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }


    }

    /**
     * Any previous timer is cancelled first, so at most one timer ticks for this view; the
     * interval is one second.
     */
    private void startCountDownTimer(long secKillTimeData) {
        cancelCountDownTimer();
        myCountStarting = new SecKillCountDownTimer(secKillTimeData, 1000);
        myCountStarting.start();
    }

    private void cancelCountDownTimer() {
        isover = true;
        if (myCountStarting != null) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
    }


    /**
     * Two empty values count as different, so a sale without a server time is never skipped as a
     * duplicate; otherwise this is null-safe string equality.
     */
    protected boolean isTheSameData(String currentSessionTime, String secKillModuleInfo) {
        if (StringUtils.isEmpty(currentSessionTime) && StringUtils.isEmpty(secKillModuleInfo)) {
            return false;
        }
        return TextUtils.equals(currentSessionTime, secKillModuleInfo);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Sends the retry deferred by onFinish once, on the first change to VISIBLE.
        if (readyToGetData && visibility == View.VISIBLE) {
            readyToGetData = false;
            if (secKillCell != null) {
                secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, true);
            }
        }
    }


    /**
     * Inner class, so each tick and finish writes directly into this view's fields and text views.
     */
    class SecKillCountDownTimer extends CountDownTimer {

        public SecKillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isover = false;
        }

        private String padLeadingZero(String time) {
            return time.length() == 1 ? ("" + time) : time;
        }


        @Override
        public void onFinish() {
            isover = true;
            // The retry is requested only when the parent container reports it is visible;
            // otherwise readyToGetData defers it to onVisibilityChanged.
            if (secKillCell != null && secKillCell.parent != null
                    && secKillCell.parent.isVisible()) {
                if (secKillCell != null) {
                    secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, true);
                }
            } else {
                readyToGetData = true;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits whole seconds into hours, minutes and seconds, for example 3725000 ms gives
            // 3725 s, which shows 1, 2 and 5.
            long seconds = millisUntilFinished / 1000;
            TimeInfo digits = new TimeInfo(padLeadingZero(new StringBuilder("").append(seconds / 3600L).toString()),
                    padLeadingZero(new StringBuilder("").append(seconds / 60L % 60L).toString()),
                    padLeadingZero(new StringBuilder("").append(seconds % 60L).toString()));

            tvSeckillTimeHour.setText(digits.getHour());
            tvSeckillTimeMinute.setText(digits.getMinute());
            tvSeckillTimeSec.setText(digits.getSecond());
            // Writes the remaining time back into the bound sale object so a later read of
            // getLocalCountDownTime sees the current value.
            secKillModuleInfo.setLocalCountDownTime(millisUntilFinished);
        }
    }

    /**
     * Shrinks the image, then on the shrink's end grows it back and swaps in product ind. Odd
     * indices go to the right slot and even indices to the left.
     */
    private void playAnimWithChanges(View view, Long ind) {
        view.startAnimation(smallAnimationWithView);
        smallAnimationWithView.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(bigAnimation);
                if ((ind & 1) == 1) {
                    setRightView(ind);
                } else {
                    setLeftView(ind);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setNormalView(int index) {
        CmsSeckillItemInfo info = productList.get(index);
        v_pit[index].setVisibility(VISIBLE);
        setGoodsCardInfo(index, info);
    }

    private void autoSwitch() {
        // Caps the cycle at six products. intervalRange emits size values starting at 2, the first
        // after 3 s and then every 3 s, and repeat restarts the range once it completes.
        int size = Math.min(productList.size(), 6);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        disposable = Flowable.intervalRange(2, size, 3, 3, TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    //下标6、7回到第0、1个商品
                    if (aLong == 6) {
                        aLong = 0L;
                    } else if (aLong == 7) {
                        aLong = 1L;
                    }
                    // Odd values fade in and refresh the right slot, and even values do the same
                    // for the left slot; both run on the main thread because of observeOn.
                    if ((aLong & 1) == 1) {
                        v_pit[1].startAnimation(alpha_anim);
                        playAnimWithChanges(iv_seckill_product[1], aLong);
                    } else {
                        v_pit[0].startAnimation(alpha_anim);
                        playAnimWithChanges(iv_seckill_product[0], aLong);
                    }
                }).subscribe();
    }

    /**
     * 向左边设置数据
     */
    private void setLeftView(Long ind) {
        // ind is a product index in the list, not a slot index; the product is always shown in
        // slot 0.
        CmsSeckillItemInfo model = productList.get(ind.intValue());
        v_pit[0].setVisibility(View.VISIBLE);
        setGoodsCardInfo(0, model);
    }

    private void setRightView(Long ind) {
        CmsSeckillItemInfo model = productList.get(ind.intValue());
        v_pit[1].setVisibility(View.VISIBLE);
        setGoodsCardInfo(1, model);
    }

    private void setGoodsCardInfo(int index, CmsSeckillItemInfo model) {
        //价格
        String price = getContext().getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(model.getPrice());
        //图片
        ImageLoader.getInstance(getContext()).loadRoundImage(model.getProductImg(), iv_seckill_product[index],
                4, GlideRoundTransform.CornerType.ALL);
        tv_seckill_product_price[index].setText(price);
        // A positive original price is shown in place of the tag; otherwise the price description
        // tag is shown, and a null description becomes empty text.
        if (model.getOriginalPrice() > 0) {
            tv_seckill_original_price[index].setVisibility(VISIBLE);
            tv_seckill_original_price[index].setText(StringUtils.formatPrice(StringUtils.formatDecimal(model.getOriginalPrice()), getContext().getResources().getString(cn.dortemex.kf.R.string.RMB), false));
            tv_seckill_product_tag[index].setVisibility(GONE);
        } else {
            tv_seckill_original_price[index].setVisibility(GONE);
            tv_seckill_product_tag[index].setVisibility(VISIBLE);
            tv_seckill_product_tag[index].setText(StringUtils.nullToEmpty(model.getPriceDesc()));
        }

        // Each bind replaces the slot's listener, so a click opens the product currently shown in
        // that slot.
        v_pit[index].setOnClickListener(v -> {
            //过滤快速重复点击
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            HomeNavigator.getInstance().navigate((Activity) getContext(), new HomeTrackInfo(cmsUriStr, model.getLink(), trackId));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void postBindView(BaseCell cell) {
        this.secKillCell = cell;
        // Without CMS data no observer is registered, so this cell never receives live sale
        // updates.
        if (cmsItemsInfo == null) {//数据错误
            return;
        }
        //获取实时数据
        ((BaseCell<?, ?>) cell).observeLiveData("HOME_MARKETING_RESULT", HomeMarketingModuleInfo.class, info -> {
            if (info != null && info.getSecKill() != null && info.getSecKill().getProducts() != null) {
                // A date that fails to parse counts as 0, so a missing end time gives a zero or
                // negative diff and bindData takes the retry path.
                Date endDate = StringUtils.parseDate(info.getSecKill().getEndDateTime());
                Date currentDate = StringUtils.parseDate(info.getSecKill().getServerTime());
                long endTime = endDate == null ? 0 : endDate.getTime();
                long currentTime = currentDate == null ? 0 : currentDate.getTime();
                long diff = endTime - currentTime;
                info.getSecKill().setLocalCountDownTime(diff);
                bindData(info.getSecKill(), cell.getPositionInContainer());
            }
        });
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // The timer and carousel keep running after unbind; only retry requests are stopped by
        // clearing the cell.
        this.secKillCell = null;
    }


}
