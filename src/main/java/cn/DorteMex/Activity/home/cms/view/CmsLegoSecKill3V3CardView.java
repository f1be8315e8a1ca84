/*
 * Renders a home-page flash-sale card that shows three product slots at a time and rotates through
 * up to six products every three seconds, while a countdown tracks the sale's remaining time.
 * bindData is the entry point: it skips repeated data with the same server time, starts the
 * countdown, fills the slots through showCardView and starts the rotation in autoSwitch. When the
 * countdown runs out, the card sets the "HOME_RETRY_SEC_KILL" live-data flag on its cell. It does
 * so at once if the parent is visible, or else on the next visibility change. Attaching and
 * detaching from the window stop and resume both the rotation and the countdown, and postBindView
 * must supply the cell before any refresh request or request id can be sent.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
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
import androidx.core.content.ContextCompat;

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
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import navigation.HomeNavigator;

/**
 * LEGO-首页-tab-秒杀 3V3 view
 */
public class CmsLegoSecKill3V3CardView extends FrameLayout implements CellLifecycleListener {

    View cl_root;
    /**
     * The arrays below are parallel and indexed by slot 0 to 2, and each slot's child views are
     * looked up inside the matching v_pit container.
     */
    View[] v_pit = new View[3];
    ImageView[] iv_seckill_product = new ImageView[3];
    TextView[] tv_tag_img = new TextView[3];//商品标签
    ImageView[] img_tag_icon = new ImageView[3];//正品图标
    LottieAnimationView[] ae_bg = new LottieAnimationView[3];

    THDesignPriceTextView[] tv_seckill_product_price = new THDesignPriceTextView[3];
    THDesignTextView[] tv_qi = new THDesignTextView[3];
    THDesignPriceTextView[] tv_seckill_og_price = new THDesignPriceTextView[3];
    TextView[] tv_tag_1 = new TextView[3];

    private SeckillCountDownTimer myCountStarting;
    /**
     * True whenever no countdown is running; the timer constructor clears it, and
     * onAttachedToWindow reads it to decide whether a cancelled timer should be resumed.
     */
    private boolean isover = true;
    /**
     * Set when the countdown ends while the parent is not visible; onVisibilityChanged consumes it
     * to send the deferred refresh request.
     */
    private boolean readyToGetData = false;//view不可见时拿数据全局开关

    private BaseCell secKillCell;

    HomeMarketingInfo secKillModuleInfo;
    List<CmsSeckillItemInfo> productList;

    /**
     * Server time of the last data that was fully bound; isTheSameData compares against it to skip
     * rebinding identical data.
     */
    protected String currentSessionTime;
    String cmsUriStr;

    /**
     * One Animation instance is shared by the image and tag views of every slot.
     */
    private final Animation alpha_anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_0_100);

    public CmsLegoSecKill3V3CardView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_cms_lego_seckill_3x3_v3, this);
        cl_root = findViewById(R.id.cl_root);
        ViewGroup.LayoutParams layoutParams = cl_root.getLayoutParams();
        // The card takes half of the screen width minus 32dp, e.g. on a 1080px screen at density
        // 3: (1080 - 96) / 2 = 492px wide, and 492 * 238 / 171 = 684px high after integer
        // division.
        layoutParams.width = (ScreenUtil.screenWidth - DensityUtil.dp2px(getContext(), 32)) / 2;
        layoutParams.height = layoutParams.width * 238 / 171;

        v_pit[0] = findViewById(R.id.v_pit_0);
        v_pit[1] = findViewById(R.id.v_pit_1);
        v_pit[2] = findViewById(R.id.v_pit_2);

        iv_seckill_product[0] = v_pit[0].findViewById(R.id.iv_seckill_product);
        tv_tag_img[0] = v_pit[0].findViewById(R.id.tv_tag_img);
        img_tag_icon[0] = v_pit[0].findViewById(R.id.img_tag_icon);
        ae_bg[0] = v_pit[0].findViewById(R.id.ae_bg);

        tv_seckill_og_price[0] = v_pit[0].findViewById(R.id.tv_seckill_og_price);
        tv_seckill_product_price[0] = v_pit[0].findViewById(R.id.tv_seckill_product_price);
        tv_qi[0] = v_pit[0].findViewById(R.id.tv_qi);
        tv_tag_1[0] = v_pit[0].findViewById(R.id.tv_tag_1);

        iv_seckill_product[1] = v_pit[1].findViewById(R.id.iv_seckill_product);
        tv_tag_img[1] = v_pit[1].findViewById(R.id.tv_tag_img);
        img_tag_icon[1] = v_pit[1].findViewById(R.id.img_tag_icon);
        ae_bg[1] = v_pit[1].findViewById(R.id.ae_bg);

        tv_seckill_og_price[1] = v_pit[1].findViewById(R.id.tv_seckill_og_price);
        tv_seckill_product_price[1] = v_pit[1].findViewById(R.id.tv_seckill_product_price);
        tv_qi[1] = v_pit[1].findViewById(R.id.tv_qi);
        tv_tag_1[1] = v_pit[1].findViewById(R.id.tv_tag_1);

        iv_seckill_product[2] = v_pit[2].findViewById(R.id.iv_seckill_product);
        tv_tag_img[2] = v_pit[2].findViewById(R.id.tv_tag_img);
        img_tag_icon[2] = v_pit[2].findViewById(R.id.img_tag_icon);
        ae_bg[2] = v_pit[2].findViewById(R.id.ae_bg);

        tv_seckill_og_price[2] = v_pit[2].findViewById(R.id.tv_seckill_og_price);
        tv_seckill_product_price[2] = v_pit[2].findViewById(R.id.tv_seckill_product_price);
        tv_qi[2] = v_pit[2].findViewById(R.id.tv_qi);
        tv_tag_1[2] = v_pit[2].findViewById(R.id.tv_tag_1);

        // Tapping the whole card opens the first product's link; a fast repeated tap is still
        // reported to click tracking but does not navigate.
        cl_root.setOnClickListener(view -> {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (productList != null && !productList.isEmpty()) {
                HomeTrackInfo trackInfo = new HomeTrackInfo(cmsUriStr, productList.get(0).getLink(), secKillModuleInfo.getTrackId());
                if (secKillCell != null && (secKillCell.parentModule instanceof HomeMixCmsModule)) {
                    trackInfo.setRequestId(((HomeMixCmsModule) secKillCell.parentModule).getRequestId());
                }
                trackInfo.setNRTU(true);
                // The view's context must be an Activity for this cast to succeed.
                HomeNavigator.getInstance().navigate((Activity) getContext(), trackInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void bindData(String uriStr, final HomeMarketingInfo bean) {
        // Empty or missing products only stop the countdown; the slots keep whatever they showed
        // before.
        if (bean == null || bean.getProducts() == null || bean.getProducts().isEmpty()) {
            cancelCountDownTimer();
            return;
        }

        this.cmsUriStr = uriStr;
        this.secKillModuleInfo = bean;
        // The URI and module info above are updated even for repeated data, so click handlers use
        // the latest values while the slots and rotation stay untouched.
        if (isTheSameData(bean.getServerTime(), currentSessionTime)) {
            return;
        }
        currentSessionTime = bean.getServerTime();
        long localCountDownTime = bean.getLocalCountDownTime();
        // An expired sale cancels the timer and asks the cell for fresh data instead of showing
        // products.
        if (localCountDownTime <= 0) {
            cancelCountDownTimer();//秒杀结束取消倒计时
            if (secKillCell != null) {
                secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, Boolean.TRUE);
            }
            return;
        }

        //开始执行倒计时
        if (isover) {
            startCountDownTimer(localCountDownTime);
        }

        productList = bean.getProducts();
        v_pit[0].setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the empty slots' space so the layout does not shift.
        v_pit[1].setVisibility(productList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        v_pit[2].setVisibility(productList.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        showCardView(0, 0);
        showCardView(1, 1);
        showCardView(2, 2);
        // Marks page 0 as already shown, so the rotation does not redraw it when it wraps back to
        // page 0.
        lastALong = 0L;
        autoSwitch();
    }

    /**
     * Two empty values count as different, so data without a server time is always rebound;
     * otherwise the strings must match exactly.
     */
    protected boolean isTheSameData(final String serverTime, String dataSignString) {
        if (StringUtils.isEmpty(serverTime) && StringUtils.isEmpty(dataSignString)) {
            return false;
        }
        return TextUtils.equals(serverTime, dataSignString);
    }

    private void cancelCountDownTimer() {
        isover = true;
        if (myCountStarting != null) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
    }

    private void startCountDownTimer(long rushTimesAtomic) {
        // Cancelling first ensures that only one timer ticks at a time.
        cancelCountDownTimer();
        myCountStarting = new SeckillCountDownTimer(rushTimesAtomic, 1000);
        myCountStarting.start();
    }

    class SeckillCountDownTimer extends CountDownTimer {

        public SeckillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Cleared in the constructor, before start() is called, so isover is already false
            // while the first tick is pending.
            isover = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Writes the remaining time back to the module info so onAttachedToWindow can resume
            // the countdown from the last tick.
            secKillModuleInfo.setLocalCountDownTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            isover = true;
            // The refresh is requested only when the cell's parent reports itself visible.
            if (secKillCell != null
                    && secKillCell.parent != null && secKillCell.parent.isVisible()) {//若view正在用户的视野中，直接发起取数据
                if (secKillCell != null) {
                    secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, Boolean.TRUE);
                }
            } else {//否则等到用户可见时，执行取数据
                readyToGetData = true;
            }
        }
    }

    /**
     * Fills slot n from one product and replaces the slot's click listener so that it opens this
     * product's link.
     */
    private void setGoodsCardInfo(int n, CmsSeckillItemInfo cmsSeckillItemInfo) {
        String price = StringUtils.formatPrice(cmsSeckillItemInfo.getPrice());

        ViewGroup.LayoutParams layoutParams = iv_seckill_product[n].getLayoutParams();
        if (layoutParams != null) {
            // The product image is square, at 60/375 of the screen width; e.g. 1080px gives 172.8,
            // truncated to 172px.
            layoutParams.width = layoutParams.height = (int) (60 * ScreenUtil.screenWidth / 375f);
            iv_seckill_product[n].setLayoutParams(layoutParams);
        }

        ImageLoader.with(getContext()).load(cmsSeckillItemInfo.getProductImg(), iv_seckill_product[n]); // 商品图片
        if (StringUtils.isEmpty(cmsSeckillItemInfo.getProductTag())) {
            tv_tag_img[n].setVisibility(GONE);
            img_tag_icon[n].setVisibility(GONE);
        } else {
            tv_tag_img[n].setVisibility(VISIBLE);
            tv_tag_img[n].setText(cmsSeckillItemInfo.getProductTag());
            // The drawable is mutated before setColor below, so the tag color applies only to
            // this instance.
            GradientDrawable rectType = (GradientDrawable) ContextCompat.getDrawable(getContext(), cn.dortemex.kf.R.drawable.shape_round_corner_solid_73000000);
            if (rectType == null) {
                rectType = new GradientDrawable();
                // The fallback uses a very large corner radius, which gives pill-shaped ends, and
                // shape 0, which is GradientDrawable.RECTANGLE.
                rectType.setCornerRadius(360);
                rectType.setShape(0);
            }
            rectType.mutate();
            // A tag containing "正品" gets its own color, extra left padding to make room for the
            // icon, and a visible icon; any other tag hides the icon.
            if (cmsSeckillItemInfo.getProductTag().contains("正品")) {
                rectType.setColor(Color.parseColor("#ACCCA300"));
                tv_tag_img[n].setPadding(DensityUtil.dp2px(getContext(), 12), 0, DensityUtil.dp2px(getContext(), 4), 0);
                img_tag_icon[n].setVisibility(VISIBLE);
            } else {
                rectType.setColor(Color.parseColor("#73000000"));
                tv_tag_img[n].setPadding(DensityUtil.dp2px(getContext(), 4), 0, DensityUtil.dp2px(getContext(), 4), 0);
                img_tag_icon[n].setVisibility(GONE);
            }
            tv_tag_img[n].setBackground(rectType);
        }
        // Prices of five or more formatted characters, such as "99.90", drop to size 12 so they
        // fit the slot, while shorter ones such as "9.9" use size 14.
        if (price.length() >= 5) {
            tv_seckill_product_price[n].setBiggerTextSize(12);
            tv_seckill_product_price[n].setTextSize(12);
        } else {
            tv_seckill_product_price[n].setBiggerTextSize(14);
            tv_seckill_product_price[n].setTextSize(14);
        }
        tv_seckill_product_price[n].setText(price);
        // Either the original price or the price description is shown, never both.
        if (StringUtils.isEmpty(cmsSeckillItemInfo.getPriceDesc())) {//划线价
            tv_qi[n].setVisibility(GONE);
            tv_seckill_og_price[n].setVisibility(VISIBLE);
            tv_seckill_og_price[n].setText(StringUtils.formatPrice(cmsSeckillItemInfo.getOriginalPrice()));
        } else {// 元起
            tv_qi[n].setVisibility(VISIBLE);
            tv_qi[n].setText(cmsSeckillItemInfo.getPriceDesc());
            tv_seckill_og_price[n].setVisibility(GONE);
        }
        if (StringUtils.isEmpty(cmsSeckillItemInfo.getProductThirdCategory())) {
            tv_tag_1[n].setVisibility(GONE);
        } else {
            tv_tag_1[n].setVisibility(VISIBLE);
            tv_tag_1[n].setText(cmsSeckillItemInfo.getProductThirdCategory());
        }
        // The listener captures this product, so each rebind of the slot replaces the navigation
        // target.
        v_pit[n].setOnClickListener(view -> {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            HomeTrackInfo trackInfo = new HomeTrackInfo(cmsUriStr, cmsSeckillItemInfo.getLink(), secKillModuleInfo.getTrackId());
            if (secKillCell != null && (secKillCell.parentModule instanceof HomeMixCmsModule)) {
                trackInfo.setRequestId(((HomeMixCmsModule) secKillCell.parentModule).getRequestId());
            }
            trackInfo.setNRTU(true);
            HomeNavigator.getInstance().navigate((Activity) getContext(), trackInfo);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Subscription driving the page rotation; it is disposed on detach and before every restart.
     */
    Disposable disposable;
    /**
     * Index of the page currently shown; -1 means that no page has been shown yet.
     */
    Long lastALong = -1L;

    private void autoSwitch() {
        if (productList == null || productList.isEmpty()) {
            return;
        }

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // At most six products are used, so there are at most two full pages of three, e.g. 7
        // products give 6 / 3 = 2 pages, and 4 products give 1 page.
        int min = Math.min(productList.size(), 6);
        final long l = min / 3;
        // every 3 seconds switch to the next page of three products
        disposable = Flowable.intervalRange(1, l, 3, 3, TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // The value l wraps to page 0; e.g. with two pages the sequence 1, 2, 1, 2
                    // shows page 1, page 0, page 1, page 0.
                    if (aLong >= l) {
                        aLong = 0L;
                    }
                    // With a single page, every value wraps to 0, which equals lastALong, so the
                    // slots are never redrawn.
                    if (!lastALong.equals(aLong)) {
                        int position = (int) (aLong * 3);
                        showCardView(0, position);
                        showCardView(1, position + 1);
                        showCardView(2, position + 2);
                    }
                    lastALong = aLong;
                })
                .subscribe();
    }

    /**
     * Hides the price and tag views, fades in the image and tag, and then lets playItemAnim reveal
     * the rest; a modelIndex past the end of the list leaves the slot's old content in place.
     */
    private void showCardView(int index, int modelIndex) {
        ae_bg[index].setAlpha(0);
        tv_seckill_og_price[index].setAlpha(0);
        tv_seckill_product_price[index].setAlpha(0);
        tv_qi[index].setAlpha(0);
        tv_tag_1[index].setAlpha(0);
        iv_seckill_product[index].startAnimation(alpha_anim);
        tv_tag_img[index].startAnimation(alpha_anim);
        playItemAnim(index);
        if (productList != null && !productList.isEmpty() && modelIndex < productList.size()) {
            setGoodsCardInfo(index, productList.get(modelIndex));
        }
    }

    private void playItemAnim(final int index) {
        // Reveals are staggered by 100ms per slot (0, 100 and 200ms), so the three slots animate
        // in sequence.
        new Handler().postDelayed(() -> {
            // Skips the reveal when the hosting activity has been destroyed during the delay.
            if (Util.isDestroyed(getContext())) {
                return;
            }

            ae_bg[index].setAlpha(1);
            ae_bg[index].playAnimation();

            tv_seckill_og_price[index].setAlpha(1);
            tv_seckill_product_price[index].setAlpha(1);
            tv_qi[index].setAlpha(1);
            // The category tag fades in over 400ms, while the other views appear at once.
            ValueAnimator v = ValueAnimator.ofFloat(0, 1);
            v.addUpdateListener(animation -> {
                float cVal = (float) animation.getAnimatedValue();
                tv_tag_1[index].setAlpha(cVal);
            });
            v.setDuration(400);
            v.start();
        }, index * 100);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching disposes the rotation, so it is restarted when the view is attached again.
        if (disposable == null) {
            autoSwitch();
        }
        // Detaching cancels the timer directly without setting isover, so a sale that is still
        // running resumes here from the last saved remaining time.
        if (!isover && myCountStarting == null && secKillModuleInfo != null) {
            startCountDownTimer(secKillModuleInfo.getLocalCountDownTime());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (myCountStarting != null) {
            myCountStarting.cancel();
            myCountStarting = null;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Sends the refresh that was deferred because the countdown ended while the card was not
        // visible.
        if (readyToGetData && visibility == View.VISIBLE) {
            readyToGetData = false;//view不可见时拿数据全局开关
            if (secKillCell != null) {
                secKillCell.setLiveData("HOME_RETRY_SEC_KILL", Boolean.class, Boolean.TRUE);
            }
        }
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        // The cell is needed to send refresh requests and to read the request id of a
        // HomeMixCmsModule parent when a click is tracked.
        this.secKillCell = baseCell;
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {
        // Without a cell, finished countdowns and clicks no longer reach the cell or its module.
        secKillCell = null;
    }

    @Override
    public void cellInitialized(BaseCell baseCell) {

    }
}
