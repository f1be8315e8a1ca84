/*
 * Renders a product page's bottom action bar from a CommonButtonBarModule and sends every tap to a
 * CommonBottomBtnActionListener. show() is the entry point. It keeps the module and listener, then
 * fills the side icon slots, then the tip strip above the bar, then the button area. The button
 * area takes one of three layouts, checked in order: a countdown button if any button has a
 * positive datetime, a single button plus a group item when the module carries group info, or else
 * up to two buttons inflated side by side. Each button's click is wired in buttonClick. A tap
 * either opens the button's router URL, goes to the listener's traffic-interception hook, or is
 * dispatched by event type in onBtnClick. Every shown title is appended to a lazily created list
 * that callers read through getLogBottomBtnList.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BannerList;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BottomBanner;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Button;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.CommonButtonBarModule;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TrafficInterceptionInfo;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.TuHuFlowLayout;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ab.ABTuhuManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that inflates its own children. Its fields hold the module and listener from the
 * last show call, so click handlers and later calls such as showSecRemindLayout act on that state.
 */
public class CommonBottomBtnLayout extends LinearLayout {
    /**
     * Kept from init and used for inflating, image loading, routing, color lookups and every
     * dp-to-px conversion, so it must be set before any other method runs.
     */
    private Context context;
    @BindView(R.id.layout_choose_tag)
    TuHuFlowLayout layoutChooseTag;
    @BindView(R.id.ll_btn_layout)
    LinearLayout llBtnLayout;
    /**
     * Countdown shown only in the timer layout. Its running timer is cancelled through
     * hideRemindTimer before a new one starts or when another layout is chosen.
     */
    @BindView(R.id.timer)
    CountdownView timerView;
    @BindView(R.id.tv_btn_title)
    TuhuBoldTextView tvBtnTitle;
    @BindView(R.id.rl_spike_tip)
    RelativeLayout rlSpikeTip;
    @BindView(R.id.ift_spike_tip)
    IconFontTextView iftSpikeTip;
    @BindView(R.id.tv_spike_tip)
    TextView tvSpikeTip;
    @BindView(R.id.tv_spike_btn_text)
    THDesignTextView tv_spike_btn_text;
    @BindView(R.id.imageView_ke_fu)
    IconFontTextView imageView_ke_fu;
    @BindView(R.id.deepSeek_ke_fu)
    ImageView deepSeek_ke_fu;
    @BindView(R.id.th_price_layout_take_price)
    THDesignPriceLayoutView th_price_layout_take_price;
    @BindView(R.id.rl_car_produce_ke_fu)
    RelativeLayout rlCarProduceKeFu;
    @BindView(R.id.iftv_collection)
    IconFontTextView iftvCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.rl_car_produce_collection)
    RelativeLayout rlCarProduceCollection;
    /**
     * The single main-button slot shared by the timer and group layouts. It is hidden when the
     * side-by-side layout is used.
     */
    @BindView(R.id.ll_main_btn_layout)
    LinearLayout ll_main_btn_layout;
    /**
     * Holds the one or two inflated buttons of the fallback layout. It is emptied and refilled on
     * each setButtonStyle pass that reaches that layout.
     */
    @BindView(R.id.ll_buy_and_cart_container)
    LinearLayout llBuyAndCartContainer;
    /**
     * Outer container of the button area. Its padding is reset in setButtonStyle and may then be
     * overwritten by shape-specific padding for the timer button or in setButtonLayout.
     */
    @BindView(R.id.fl_bottom)
    LinearLayout flBottom;
    /**
     * Group item shown next to the main button only when the module's extra info holds group info.
     * Its countdown end asks the listener to refresh.
     */
    @BindView(R.id.common_bottom_btn_pin_tuan_item)
    CommonBottomBtnPinTuanItemLayout commonBottomBtnPinTuanItemLayout;

    /**
     * Read at click time rather than at binding time, so setTrafficInterceptionData may be called
     * before or after show and still affects later taps.
     */
    private TrafficInterceptionInfo mTrafficInterceptionInfo;
    /**
     * Created on first use and never cleared in this class. Each show, setButtonStyle or
     * showSecRemindLayout call appends more titles, so repeated renders leave repeated entries.
     */
    private List<String> logBottomBtnList = null;
    /**
     * Kept so showSecRemindLayout can change the first button and re-render, and so the share case
     * in onBtnClick can read the popShare flag.
     */
    private CommonButtonBarModule currentButtonBarModule;
    /**
     * Needs to be non-null before show renders a module with buttons, because setButtonStyle calls
     * commonButtonHasLoading on it without a null check. Banner and icon clicks call it the same
     * way.
     */
    private CommonBottomBtnActionListener actionListener;
    /**
     * Sent as the referPageInstanceId extra whenever a button opens its router URL directly.
     */
    private String mCurrentPageInstanceId;

    /**
     * Each constructor ends in init, so the children are inflated and bound whichever constructor
     * the framework or code uses.
     */
    public CommonBottomBtnLayout(Context context) {
        super(context);
        init(context);
    }

    public CommonBottomBtnLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonBottomBtnLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stored after passing through StringUtils.safeString. It is read only when a click builds the
     * router bundle, so setting it after show still takes effect.
     */
    public void setPageInstanceId(String pageInstanceId) {
        mCurrentPageInstanceId = StringUtils.safeString(pageInstanceId);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_auto_common_bottom_btn, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The listener and module are stored before anything renders because the tip-strip and button
     * click handlers read them later. The call order also fixes the order of the log list: icon
     * labels first, then banner text, then button titles.
     */
    public void show(@NonNull CommonButtonBarModule buttonBar, CommonBottomBtnActionListener actionListener) {
        this.actionListener = actionListener;
        this.currentButtonBarModule = buttonBar;
        showKefu(buttonBar);
        showCollection(buttonBar);
        BottomBanner bottomBanner = buttonBar.getBottomBannerVo();
        List<Button> btnConfigInfoV2Vos = buttonBar.getBtnConfigInfoV2Vo();
        showOriginPriceTip(bottomBanner, btnConfigInfoV2Vos);
        setButtonStyle(buttonBar);
    }

    private void showKefu(CommonButtonBarModule commonButtonBarModule) {
        // isShowCustomer returns a Boolean, so the null test comes before unboxing. A null or
        // false value hides the whole slot.
        if (commonButtonBarModule != null && commonButtonBarModule.isShowCustomer() != null && commonButtonBarModule.isShowCustomer()) {
            rlCarProduceKeFu.setVisibility(View.VISIBLE);

            /* 显示在线客服图标
             * 当接口字段有值的时候，显示cdn图标
             * 当cdn图片为空的时候，显示普通默认图标
             */
            if (!TextUtils.isEmpty(commonButtonBarModule.getContactCustomerImageUrl())) {
                // A non-empty image URL shows the loaded image and hides the icon-font glyph; an
                // empty URL shows the glyph instead.
                deepSeek_ke_fu.setVisibility(View.VISIBLE);
                imageView_ke_fu.setVisibility(View.GONE);
                ImageLoader.with(context).loadImage(commonButtonBarModule.getContactCustomerImageUrl(),
                        deepSeek_ke_fu);
            } else {
                deepSeek_ke_fu.setVisibility(View.GONE);
                imageView_ke_fu.setVisibility(View.VISIBLE);
            }

            // A fixed label is logged each time the slot is shown, even when show is called again
            // with the same module.
            getLogBottomBtnList().add("在线客服");
        } else {
            rlCarProduceKeFu.setVisibility(View.GONE);
        }
    }

    private void showCollection(CommonButtonBarModule commonButtonBarModule) {
        // The slot is shown only when the favorite value equals the literal "bottom". Null and any
        // other value hide it.
        if (commonButtonBarModule != null && commonButtonBarModule.getFavorite() != null && TextUtils.equals(commonButtonBarModule.getFavorite(), "bottom")) {
            rlCarProduceCollection.setVisibility(View.VISIBLE);
            getLogBottomBtnList().add("收藏夹");
        } else {
            rlCarProduceCollection.setVisibility(View.GONE);
        }
    }

    private void showOriginPriceTip(BottomBanner bannerVo, List<Button> btnConfigInfoV2Vos) {
        // A missing banner or an empty css type hides the strip and skips the listener and text
        // setup.
        if (bannerVo == null || TextUtils.isEmpty(bannerVo.getBannerCssType())) {
            rlSpikeTip.setVisibility(View.GONE);
            return;
        }
        // 类型: 原价购买：originalPriceBuy，非即时达：redRemind，未置设提醒：ineligibleReminder
        if (bannerVo.getBannerCssType() != null) {
            // The strip is made visible and gets a click listener before the type is checked. For
            // an unrecognized type, the final else hides it again.
            rlSpikeTip.setVisibility(View.VISIBLE);
            rlSpikeTip.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bannerVo.getBannerJumpUrl())) {
                    // Only the first configured button decides whether the jump needs a bound
                    // vehicle. For example, when the first button's type is 1012, isPinTuanNeedCar
                    // returns true and the URL opens for a result.
                    boolean needBind = false;
                    if (null != btnConfigInfoV2Vos && btnConfigInfoV2Vos.size() > 0) {
                        Button bottomButton = btnConfigInfoV2Vos.get(0);
                        needBind = isPinTuanNeedCar(bottomButton);
                    }
                    if (needBind) {
                        // Uses the same request code 12 as the vehicle-binding branch in
                        // buttonClick, so the host sees one result code for both. This branch does
                        // not report titleBarClick.
                        RouterUtil.openForResult(context, bannerVo.getBannerJumpUrl(), 12);
                    } else {
                        RouterUtil.open(context, bannerVo.getBannerJumpUrl());
                        actionListener.titleBarClick(StringUtils.safeString(bannerVo.getBannerContent()));
                    }
                }
                // Tracking runs on every tap, including taps on a strip that has no jump URL and
                // so does nothing else.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The text and log entry change only for non-empty content. Otherwise the strip keeps
            // whatever text an earlier show call set.
            if (!TextUtils.isEmpty(bannerVo.getBannerContent())) {
                tvSpikeTip.setText(bannerVo.getBannerContent());
                getLogBottomBtnList().add(bannerVo.getBannerContent());
            }
            // Each recognized type sets the background and decides which of the side glyph, the
            // trailing text and the tag layout are visible. All but the gray-list type also set
            // the tip text color.
            if ("originalPriceBuy".equals(bannerVo.getBannerCssType())) {//原价购买
                rlSpikeTip.setBackgroundResource(R.drawable.bg_shape_ffe5d9_top_radius_8);
                tvSpikeTip.setTextColor(ContextCompat.getColor(context, R.color.colorFF5500));
                tv_spike_btn_text.setVisibility(View.GONE);
                iftSpikeTip.setVisibility(View.VISIBLE);
                layoutChooseTag.setVisibility(View.GONE);
            } else if ("redRemind".equals(bannerVo.getBannerCssType())) {//非即时达
                rlSpikeTip.setBackgroundResource(R.drawable.bg_shape_ffdfda_top_radius_8);
                tvSpikeTip.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A));
                tv_spike_btn_text.setVisibility(View.GONE);
                iftSpikeTip.setVisibility(View.GONE);
                layoutChooseTag.setVisibility(View.GONE);
            } else if ("ineligibleReminder".equals(bannerVo.getBannerCssType())) {//未置设提醒
                // This is the only type that shows the trailing text, filled from the banner's
                // router description.
                rlSpikeTip.setBackgroundResource(R.drawable.bg_shape_fff1f0_top_radius_8);
                tv_spike_btn_text.setVisibility(View.VISIBLE);
                tv_spike_btn_text.setText(StringUtils.safeString(bannerVo.getRouterDesc()));
                tvSpikeTip.setTextColor(ContextCompat.getColor(context, R.color.ued_blackblue9));
                iftSpikeTip.setVisibility(View.VISIBLE);
                layoutChooseTag.setVisibility(View.GONE);
            } else if ("grayListRemind".equals(bannerVo.getBannerCssType())) {// 灰名单标签提醒
                // This type leaves the tip text color as it was and delegates to
                // processChooseTags, which can still hide the whole strip.
                rlSpikeTip.setBackgroundResource(R.drawable.bg_white_top_radius_8);
                tv_spike_btn_text.setVisibility(View.GONE);
                iftSpikeTip.setVisibility(View.GONE);
                layoutChooseTag.setVisibility(View.VISIBLE);
                processChooseTags(bannerVo.getBannerList());
            } else {
                rlSpikeTip.setVisibility(View.GONE);
            }
        }
    }

    //处理标签返回的结果
    private void processChooseTags(List<BannerList> list) {
        // An empty or null list hides the entire strip, not just the tag area. A non-empty list
        // first removes the old chips, so calling this again does not stack duplicates.
        if (list == null || list.size() <= 0) {
            rlSpikeTip.setVisibility(View.GONE);
            return;
        } else {
            layoutChooseTag.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                THDesignTextView textView = new THDesignTextView(context);
                // Each chip gets 8dp top and right margins, 8dp horizontal and 6dp vertical
                // padding, and 12sp text. The chips flow within layoutChooseTag in list order.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, DensityUtil.dp2px(context, 8), DensityUtil.dp2px(context, 8), 0);
                textView.setLayoutParams(lp);
                textView.setPadding(DensityUtil.dp2px(context, 8), DensityUtil.dp2px(context, 6)
                        , DensityUtil.dp2px(context, 8), DensityUtil.dp2px(context, 6));
                textView.setBackgroundResource(R.drawable.bg_blackblue1_radius_4);
                textView.setTextColor(Color.parseColor("#101C28"));
                textView.setFontStyle(1);
                textView.setText(StringUtils.safeString(list.get(i).getProductName()));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                layoutChooseTag.addView(textView);
            }
        }
    }

    private void setButtonStyle(CommonButtonBarModule buttonBar) {
        // A null module or an empty button list hides the whole area and returns before the
        // listener is called.
        if (null == buttonBar || null == buttonBar.getBtnConfigInfoV2Vo() || buttonBar.getBtnConfigInfoV2Vo().size() <= 0) {
            flBottom.setVisibility(View.GONE);
            return;
        }
        actionListener.commonButtonHasLoading();
        flBottom.setVisibility(View.VISIBLE);
        List<Button> list = buttonBar.getBtnConfigInfoV2Vo();
        // Default padding of 0/10/16/10 dp. The timer branch for shape 4, or setButtonLayout in
        // the fallback layout, may replace it later in this same call.
        flBottom.setPadding(DensityUtil.dp2px(context, 0),
                DensityUtil.dp2px(context, 10),
                DensityUtil.dp2px(context, 16),
                DensityUtil.dp2px(context, 10));
        // 定时器优先级最高，判断是否需要展示倒计时
        boolean showTimerFlag = false;
        // First pass. The first non-null button with a positive datetime takes the main slot and
        // the loop stops, so at most one countdown button is set up. Null buttons are skipped
        // rather than ending the scan.
        for (Button button : list) {
            if (null == button) {
                continue;
            }
            if (null != button.getButtonDatetime() && button.getButtonDatetime() > 0) {
                showTimerFlag = true;
                llBtnLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Shape 4 makes the slot 50dp tall and leaves only 10dp bottom padding. Any other
                // shape centers a 44dp-tall slot.
                if (button.getButtonShapeType() != null && button.getButtonShapeType() == 4) {
                    params.height = DensityUtil.dp2px(context, 50);
                    flBottom.setPadding(DensityUtil.dp2px(context, 0),
                            DensityUtil.dp2px(context, 0),
                            DensityUtil.dp2px(context, 0),
                            DensityUtil.dp2px(context, 10));
                } else {
                    params.gravity = Gravity.CENTER;
                    params.height = DensityUtil.dp2px(context, 44);
                }
                ll_main_btn_layout.setLayoutParams(params);
                ll_main_btn_layout.setVisibility(View.VISIBLE);
                commonBottomBtnPinTuanItemLayout.setVisibility(View.GONE);
                timerView.setVisibility(View.VISIBLE);
                llBuyAndCartContainer.setVisibility(View.GONE);
                buttonBackground(button, llBtnLayout);
                buttonClick(button, llBtnLayout);
                tvBtnTitle.setText(button.getButtonTitle());
                getLogBottomBtnList().add(StringUtils.safeString(button.getButtonTitle()));
                // The previous countdown is cancelled before the new one starts, so only one timer
                // runs on timerView.
                if (null != timerView) {
                    resetBtnState();
                }
                // The button's datetime is handed to startRemindLayoutTimer unchanged. It is
                // positive here, so that method always starts the timer rather than cancelling it.
                startRemindLayoutTimer(button.getButtonDatetime());
                break;
            }
        }

        // 拼团按钮优先级其次
        boolean pinTuanBtnFlag = false;
        // 判断轮播拼团组件是否需要展示
        if (null != buttonBar.getExtraInfo() && null != buttonBar.getExtraInfo().getGroupInfo()) {
            // Second pass. It runs after the timer pass, so when both apply, the group button's
            // title, background and click handler are the ones that remain, and timerView is
            // hidden.
            pinTuanBtnFlag = true;
            for (Button button : list) {
                if (null == button) {
                    continue;
                }
                llBtnLayout.setVisibility(View.VISIBLE);
                ll_main_btn_layout.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.GONE);
                llBuyAndCartContainer.setVisibility(View.GONE);
                buttonBackground(button, llBtnLayout);
                buttonClick(button, llBtnLayout);
                tvBtnTitle.setText(button.getButtonTitle());
                // The take price shows only when spellingButtonDesc is true and a take price is
                // present. Otherwise any price shown from an earlier render is hidden.
                if (null != button.getButtonNeedInfo()
                        && null != button.getButtonNeedInfo().getSpellingButtonDesc()
                        && button.getButtonNeedInfo().getSpellingButtonDesc()
                        && null != button.getButtonNeedInfo().getTakePrice()) {
                    th_price_layout_take_price.setVisibility(View.VISIBLE);
                    th_price_layout_take_price.setSalePrice(StringUtils.formatPrice(button.getButtonNeedInfo().getTakePrice().doubleValue()), null);
                } else {
                    th_price_layout_take_price.setVisibility(View.GONE);
                }

                getLogBottomBtnList().add(StringUtils.safeString(button.getButtonTitle()));
                break;
            }
            // When the group item's countdown ends, the listener is asked to refresh the accessory
            // interface.
            commonBottomBtnPinTuanItemLayout.setData(buttonBar.getExtraInfo().getGroupInfo(), new CommonBottomBtnPinTuanItemLayout.OnCountdownFinishListener() {
                @Override
                public void onCountdownFinish() {
                    actionListener.refreshAccessoryInterface();
                }
            });
            commonBottomBtnPinTuanItemLayout.setVisibility(View.VISIBLE);
        } else {
            commonBottomBtnPinTuanItemLayout.setVisibility(View.GONE);
        }
        // Fallback when neither earlier pass applied: the main slot is hidden, any running
        // countdown is cancelled, and the container is rebuilt from scratch.
        if (!showTimerFlag && !pinTuanBtnFlag) {
            llBtnLayout.setVisibility(View.GONE);
            ll_main_btn_layout.setVisibility(View.GONE);
            llBuyAndCartContainer.setVisibility(View.VISIBLE);
            hideRemindTimer();
            llBuyAndCartContainer.removeAllViews();
            // At most two buttons are laid out. A list of three renders the first two and ignores
            // the rest; a list of one renders a single full-width button.
            int size = Math.min(2, list.size());
            // If either laid-out button has tag text, every button gets the 10dp top margin in
            // createButtonView, so side-by-side buttons stay aligned when only one carries a tag.
            boolean hasButtonTag = false;
            for (int i = 0; i < size; i++) {
                Button temp = list.get(i);
                if (temp != null && temp.getTagInfoType() != null && temp.getTagInfoType().getTagDesc() != null) {
                    hasButtonTag = true;
                }
            }
            for (int i = 0; i < size; i++) {
                View button = createButtonView(list.get(i), size, hasButtonTag);
                // Equal weight 1 splits the width evenly between the buttons. createButtonView
                // sets separate params on the inner container, which control its height and
                // margins.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                llBuyAndCartContainer.addView(button, lp);
            }
        }
    }

    /**
     * Tapping with no listener or no button does nothing. The title passed on falls back from the
     * title to the subtitle to an empty string. The order channel is read once and used only by
     * the quality-check cases.
     */
    private void onBtnClick(Button button) {
        if (actionListener == null || button == null) {
            return;
        }
        String buttonTitle = "";
        if (!TextUtils.isEmpty(button.getButtonTitle())) {
            buttonTitle = button.getButtonTitle();
        } else if (!TextUtils.isEmpty(button.getButtonSubTitle())) {
            buttonTitle = button.getButtonSubTitle();
        }
        String orderChannel = null;
        if (null != button.getButtonNeedInfo() && null != button.getButtonNeedInfo().getOrderChannel()) {
            orderChannel = button.getButtonNeedInfo().getOrderChannel();
        }
        // Dispatches on the button's event type. A value with no case, such as the 0 that
        // showSecRemindLayout assigns, makes the tap do nothing here.
        switch (button.getEventType()) {
            // 维修打包按钮
            case 4: {
                // 跳转维修保养项目列表
                actionListener.toMaintenanceList(buttonTitle);
                // Event type 4 passes only the resolved title to the listener.
                break;
            }
            // A coupon rule id is passed only when the coupon type is "baoyang" and the id is
            // non-empty; otherwise null. The false flag separates this order from case 11.
            case 10: {
                // 根据维修打包立即预约按钮下单
                String couponId = null;
                if ("baoyang".equals(button.getAutoReceiveCouponType()) && !TextUtils.isEmpty(button.getAutoReceiveCouponRuleGuId())) {
                    couponId = button.getAutoReceiveCouponRuleGuId();
                }
                actionListener.toMaintenanceOrder(false, couponId, buttonTitle);
                break;
            }
            // Same coupon rule as case 10, applied through getCouponId, but with the flag set to
            // true.
            case 11: {
                // 购买下单
                actionListener.toMaintenanceOrder(true, getCouponId(button), buttonTitle);
                break;
            }
            // The share popup flag defaults to false unless the module's extra info carries
            // popShare. Nothing happens when the button has no share info.
            case 20:
                // 分享
                boolean isShowPopShareFromUrl = false;
                if (null != currentButtonBarModule && null != currentButtonBarModule.getExtraInfo() && null != currentButtonBarModule.getExtraInfo().getPopShare()) {
                    isShowPopShareFromUrl = currentButtonBarModule.getExtraInfo().getPopShare();
                }
                if (null != button.getButtonNeedInfo() && null != button.getButtonNeedInfo().getShareInfo()) {
                    actionListener.toShare(button.getButtonNeedInfo().getShareInfo(), isShowPopShareFromUrl);
                }
                break;
            // 车品质检按钮
            case 23:
                // Event types 23 and 24 call the same listener method and differ only in the
                // constant passed: 5 here and 6 below.
                actionListener.toChePingOrder(5, orderChannel);
                break;
            // 车品质检一元按钮
            case 24:
                actionListener.toChePingOrder(6, orderChannel);
                break;
            // 设置提醒按钮
            case 12:
                // Passes the remind URL when one is present and null otherwise, so the listener
                // always receives the title.
                if (null != button.getButtonNeedInfo() && !TextUtils.isEmpty(button.getButtonNeedInfo().getRemindParamUrl())) {
                    actionListener.doSetRemind(buttonTitle, button.getButtonNeedInfo().getRemindParamUrl());
                } else {
                    actionListener.doSetRemind(buttonTitle, null);
                }
                break;
            // 去登录按钮
            case 21:
                actionListener.toLogin();
                break;
            // 即将到店提示按钮
            case 22:
                actionListener.toMaintFloating();
                break;
            // Event type 17 calls the listener with no arguments.
            case 17:
                // 维修打包一键可兑换次数介绍
                actionListener.doBtnClickMaintenanceExchange();
                break;
            // Uses the same "baoyang" coupon rule as case 10. The second argument 1 separates it
            // from case 30, which passes 2 to the same listener method.
            case 18: {
                // 维修打包值选值卡列表下单
                String couponId = null;
                if ("baoyang".equals(button.getAutoReceiveCouponType()) && !TextUtils.isEmpty(button.getAutoReceiveCouponRuleGuId())) {
                    couponId = button.getAutoReceiveCouponRuleGuId();
                }
                actionListener.doBtnClickMaintenanceValueCardOrder(couponId, 1);
                break;
            }
            // Uses the same "baoyang" coupon rule, then hands the id to the package-order
            // callback.
            case 7: {
                // 维修打包自选列表下单
                String couponId = null;
                if ("baoyang".equals(button.getAutoReceiveCouponType()) && !TextUtils.isEmpty(button.getAutoReceiveCouponRuleGuId())) {
                    couponId = button.getAutoReceiveCouponRuleGuId();
                }
                actionListener.doBtnClickMaintenancePackage(couponId);
                break;
            }
            // Passes the raw coupon type and rule id without the "baoyang" filter, so the listener
            // decides how to use them.
            case 8: {
                actionListener.doBatteryBuyClick(button.getAutoReceiveCouponType(), button.getAutoReceiveCouponRuleGuId(), buttonTitle);
                break;
            }
            // Uses the same "baoyang" coupon rule and passes only the id.
            case 1: {
                String couponId = null;
                if ("baoyang".equals(button.getAutoReceiveCouponType()) && !TextUtils.isEmpty(button.getAutoReceiveCouponRuleGuId())) {
                    couponId = button.getAutoReceiveCouponRuleGuId();
                }
                actionListener.doMaintenanceToChePingOrder(couponId);
                break;
            }
            // 电池列表
            case 5: {
                // Event type 5 passes only the resolved title to the listener.
                actionListener.doBatteryListClick(buttonTitle);
                break;
            }
            // Event types 15 and 25 call doTireBuy with false, and 16 and 26 below call it with
            // true. The raw title, event type and router URL are passed unchanged.
            case 15:
            case 25:
                actionListener.doTireBuy(false, StringUtils.safeString(button.getButtonTitle()), button.getEventType(), button.getRouterUrl());
                break;
            case 16:
            case 26:
                actionListener.doTireBuy(true, StringUtils.safeString(button.getButtonTitle()), button.getEventType(), button.getRouterUrl());
                break;
            // 价格详情
            case 19:
                actionListener.toPriceDetailFragment();
                break;
            // The A/B group membership picks between the two router targets. If the chosen target
            // is null, nothing opens and the other target is not tried.
            case 29:
                if (null != button.getButtonNeedInfo() && null != button.getButtonNeedInfo().getRouterInfo()) {
                    if (ABTuhuManager.getInstance().isInGroup(ABTestCode.WashCardBuyAbCode)) {
                        if (null != button.getButtonNeedInfo().getRouterInfo().getRouterTwo()) {
                            RouterBuilder.from(button.getButtonNeedInfo().getRouterInfo().getRouterTwo()).open(context);
                        }
                    } else {
                        if (null != button.getButtonNeedInfo().getRouterInfo().getRouterOne()) {
                            RouterBuilder.from(button.getButtonNeedInfo().getRouterInfo().getRouterOne()).open(context);
                        }
                    }
                }
                break;
            // 洗车值选值卡列表下单
            case 30: {
                // Same coupon rule and listener method as case 18, with 2 as the second argument.
                String couponId = null;
                if ("baoyang".equals(button.getAutoReceiveCouponType()) && !TextUtils.isEmpty(button.getAutoReceiveCouponRuleGuId())) {
                    couponId = button.getAutoReceiveCouponRuleGuId();
                }
                actionListener.doBtnClickMaintenanceValueCardOrder(couponId, 2);
                break;
            }
            // Shows the toast content as a centered snackbar only when it is non-empty. The
            // helper's result is null-checked before show.
            case 14: {
                if (!TextUtils.isEmpty(button.getToastContent())) {
                    Snackbar snackbar = NotifyMsgHelper.createSnackbar(getContext(), button.getToastContent(), false, Gravity.CENTER);
                    if (snackbar!=null) {
                        snackbar.show();
                    }
                }
            }
        }
    }

    /**
     * Inflated with a null parent, so the caller's addView supplies the outer layout params. The
     * returned view's inner container gets its own params and click listener.
     */
    private View createButtonView(@NonNull Button button, int buttonSize, boolean hasButtonTag) {
        View child = LayoutInflater.from(context).inflate(R.layout.include_product_detail_bottom_button, null);
        LinearLayout llButtonContain = child.findViewById(R.id.ll_product_btn);
        TuhuBoldTextView tvTitle = child.findViewById(R.id.tv_btn_title);
        TuhuBoldTextView tvSubTitle = child.findViewById(R.id.tv_btn_subtitle);
        THDesignPriceLayoutView take_price = child.findViewById(R.id.th_take_price);
        THDesignPriceLayoutView take_price_back = child.findViewById(R.id.th_take_price_back);
        THDesignTextView refer_price = child.findViewById(R.id.tv_refer_price);
        LinearLayout ll_common_main_price_layout = child.findViewById(R.id.ll_common_main_price_layout);
        TextView tv_common_main_price_pre_text = child.findViewById(R.id.tv_common_main_price_pre_text);
        THDesignPriceLayoutView th_common_main_price = child.findViewById(R.id.tvPrice_common_main_price);

        LinearLayout ll_common_sub_layout = child.findViewById(R.id.ll_common_sub_price_layout);
        TextView tv_common_sub_price_pre_text = child.findViewById(R.id.tv_sub_main_price_pre_text);
        THDesignPriceLayoutView th_sub_main_price = child.findViewById(R.id.tvPrice_sub_main_price);

        THDesignTextView tvPriceTag = child.findViewById(R.id.tv_price_tag);

        // The price tag shows only when the tag info and its description are both present.
        if (button.getTagInfoType() != null && button.getTagInfoType().getTagDesc() != null) {
            tvPriceTag.setVisibility(View.VISIBLE);
            tvPriceTag.setText(button.getTagInfoType().getTagDesc());
        } else {
            tvPriceTag.setVisibility(View.GONE);
        }

        // The main price line shows when title price info exists. The amount view inside it hides
        // on its own when the price is null, while the prefix text still shows.
        if (button.getButtonShowPriceInfoType() != null && button.getButtonShowPriceInfoType().getTitleFirstPriceInfo() != null) {
            if (button.getButtonShowPriceInfoType().getTitleFirstPriceInfo().getPrice() != null) {
                th_common_main_price.setSalePrice(StringUtils.formatPrice(button.getButtonShowPriceInfoType().getTitleFirstPriceInfo().getPrice().doubleValue()),
                        button.getButtonShowPriceInfoType().getTitleFirstPriceInfo().getPriceSuffixContext());
                th_common_main_price.setVisibility(View.VISIBLE);
            } else {
                th_common_main_price.setVisibility(View.GONE);
            }
            tv_common_main_price_pre_text.setText(StringUtils.safeString(
                    button.getButtonShowPriceInfoType().getTitleFirstPriceInfo().getPricePrefixContext()));
            ll_common_main_price_layout.setVisibility(View.VISIBLE);
        } else {
            ll_common_main_price_layout.setVisibility(View.GONE);
        }

        // The sub price line follows the same rules as the main line, using the subtitle price
        // info.
        if (button.getButtonShowPriceInfoType() != null && button.getButtonShowPriceInfoType().getSubTitleFirstPriceInfo() != null) {
            if (button.getButtonShowPriceInfoType().getSubTitleFirstPriceInfo().getPrice() != null) {
                th_sub_main_price.setSalePrice(StringUtils.formatPrice(button.getButtonShowPriceInfoType().getSubTitleFirstPriceInfo().getPrice().doubleValue()),
                        button.getButtonShowPriceInfoType().getSubTitleFirstPriceInfo().getPriceSuffixContext());
                th_sub_main_price.setVisibility(View.VISIBLE);
            } else {
                th_sub_main_price.setVisibility(View.GONE);
            }
            tv_common_sub_price_pre_text.setText(StringUtils.safeString(
                    button.getButtonShowPriceInfoType().getSubTitleFirstPriceInfo().getPricePrefixContext()));
            ll_common_sub_layout.setVisibility(View.VISIBLE);
        } else {
            ll_common_sub_layout.setVisibility(View.GONE);
        }

        // Button types 1201 and 1202 hide both price lines after they were filled above, whatever
        // price info they carry.
        if (null != button.getButtonType() && (button.getButtonType() == 1201
                || button.getButtonType() == 1202)) {
            ll_common_sub_layout.setVisibility(View.GONE);
            ll_common_main_price_layout.setVisibility(View.GONE);
        }
        // Color type 1003 turns the prefix texts and both price views red; every other type,
        // including null, turns them white.
        if (null != button.getButtonColorType() && button.getButtonColorType() == 1003) {
            tv_common_main_price_pre_text.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
            tv_common_sub_price_pre_text.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
            th_common_main_price.setTextColor(
                    ContextCompat.getColor(context, R.color.ued_red6),
                    ContextCompat.getColor(context, R.color.ued_red6),
                    ContextCompat.getColor(context, R.color.ued_red6));
            th_sub_main_price.setTextColor(ContextCompat.getColor(context, R.color.ued_red6),
                    ContextCompat.getColor(context, R.color.ued_red6),
                    ContextCompat.getColor(context, R.color.ued_red6));
        } else {
            tv_common_main_price_pre_text.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_common_sub_price_pre_text.setTextColor(ContextCompat.getColor(context, R.color.white));
            th_common_main_price.setTextColor(
                    ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.white));
            th_sub_main_price.setTextColor(ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.white));
        }

        // The take price shows only when spellingButtonDesc is true and a take price exists,
        // matching the group branch in setButtonStyle.
        if (null != button.getButtonNeedInfo() && null != button.getButtonNeedInfo().getSpellingButtonDesc() && button.getButtonNeedInfo().getSpellingButtonDesc() && button.getButtonNeedInfo().getTakePrice() != null) {
            take_price.setVisibility(View.VISIBLE);
            take_price.setSalePrice(StringUtils.formatPrice(button.getButtonNeedInfo().getTakePrice().doubleValue()), null);
        } else {
            take_price.setVisibility(View.GONE);
        }

        // The second take price reads from the button's own price info and appends its unit
        // description, where an empty value becomes a safe string.
        if (null != button.getPriceInfo() && button.getPriceInfo().getTakePrice() != null) {
            take_price_back.setVisibility(View.VISIBLE);
            take_price_back.setSalePrice(StringUtils.formatPrice(button.getPriceInfo().getTakePrice().doubleValue()),
                    StringUtils.safeString(button.getPriceInfo().getUnitDesc()));
        } else {
            take_price_back.setVisibility(View.GONE);
        }

        if (null != button.getButtonNeedInfo() && null != button.getButtonNeedInfo().getTotalReductionPrice()) {
            refer_price.setVisibility(View.VISIBLE);
            // Shown as a currency sign followed by the formatted reduction.
            refer_price.setText("¥" + StringUtils.formatPrice(button.getButtonNeedInfo().getTotalReductionPrice().doubleValue()));
        } else {
            refer_price.setVisibility(View.GONE);
        }

        // Sets the title, subtitle, text colors and background. For shapes 4 and 5 it also changes
        // the outer padding of the bar.
        setButtonLayout(button, llButtonContain, tvTitle, tvSubTitle, buttonSize);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1);

        // The 10dp top margin applies when any laid-out button has a tag, not only this one, as
        // decided by the caller.
        if (hasButtonTag) {
            layoutParams.setMargins(0, DensityUtil.dp2px(context, 10), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        // Shapes 4 and 5 make the button 50dp tall and all others 40dp. Shape 5 adds an 8dp start
        // margin to each button when two are shown.
        if (null != button.getButtonShapeType() && button.getButtonShapeType() == 4) {
            layoutParams.height = DensityUtil.dp2px(context, 50);
        } else if (null != button.getButtonShapeType() && button.getButtonShapeType() == 5) {
            layoutParams.height = DensityUtil.dp2px(context, 50);
            //左右两个按钮的中间的 margin 设置
            if (buttonSize == 2) {
                layoutParams.setMarginStart(DensityUtil.dp2px(context, 8));
            }
        } else {
            layoutParams.height = DensityUtil.dp2px(context, 40);
        }

        llButtonContain.setLayoutParams(layoutParams);

        // The listener goes on the inner container, which carries the background, rather than on
        // the inflated root.
        buttonClick(button, llButtonContain);
        return child;
    }

    /**
     * Chooses a background from the color type and the shape. Shape 4 gets a flat color, or a
     * drawable for 2001; shape 5 gets a radius-4 drawable; any other shape gets a radius-20
     * drawable. For example, color 3001 with shape 5 gives the green radius-4 drawable.
     */
    private void buttonBackground(Button button, LinearLayout llButtonContain) {
        // A null color type leaves the current background in place. On the reused main slot, that
        // keeps whatever an earlier render set.
        if (button.getButtonColorType() == null) {
            return;
        }
        switch (button.getButtonColorType()) {
            // 背景色：红色；文字色：白色
            case 3002:
                if (button.getButtonShapeType() != null && button.getButtonShapeType() == 4) {
                    llButtonContain.setBackgroundColor(Color.parseColor("#FFD6D1"));
                } else if (button.getButtonShapeType() != null && button.getButtonShapeType() == 5) {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_red2_radius4);
                } else {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_red2_radius20);
                }
                break;
            // 背景色：绿色；文字色：白色
            case 3001:
                if (button.getButtonShapeType() != null && button.getButtonShapeType() == 4) {
                    llButtonContain.setBackgroundColor(Color.parseColor("#9DF2C8"));
                } else if (button.getButtonShapeType() != null && button.getButtonShapeType() == 5) {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_green3_radius4);
                } else {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_green3_radius20);
                }
                break;
            // 背景色：橙色；文字色：白色
            case 2001:
                if (button.getButtonShapeType() != null && button.getButtonShapeType() == 4) {
                    llButtonContain.setBackgroundResource(R.drawable.shape_solid_ff270a_to_ff5500);
                } else if (button.getButtonShapeType() != null && button.getButtonShapeType() == 5) {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_ff270a_ff5500_radius4);
                } else {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_ff270a_radius20);
                }
                break;
            case 1001:
                if (button.getButtonShapeType() != null && button.getButtonShapeType() == 4) {
                    llButtonContain.setBackgroundColor(Color.parseColor("#00CC74"));
                } else if (button.getButtonShapeType() != null && button.getButtonShapeType() == 5) {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_00cc74_radius4);
                } else {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_00cc74_radius20);
                }
                break;
            // 背景色：灰色；文字色：白色
            case 1002:
                if (button.getButtonShapeType() != null && button.getButtonShapeType() == 4) {
                    llButtonContain.setBackgroundColor(Color.parseColor("#D9D9D9"));
                } else if (button.getButtonShapeType() != null && button.getButtonShapeType() == 5) {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_d9d9d9_radius4);
                } else {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_d9d9d9_radius20);
                }
                break;
            // 背景色：白色；文字色：红色
            case 1003:
                if (button.getButtonShapeType() != null && button.getButtonShapeType() == 4) {
                    llButtonContain.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else if (button.getButtonShapeType() != null && button.getButtonShapeType() == 5) {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_white_radius4);
                } else {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_white_radius20);
                }
                break;
            case 1004:
                if (button.getButtonShapeType() != null && button.getButtonShapeType() == 4) {
                    llButtonContain.setBackgroundColor(Color.parseColor("#ffd6d1"));
                } else if (button.getButtonShapeType() != null && button.getButtonShapeType() == 5) {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_ffd6d1_radius4);
                } else {
                    llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_ffd6d1_radius20);
                }
                break;
            // An unknown color type ignores the shape and always uses the radius-20 drawable.
            default:
                llButtonContain.setBackgroundResource(R.drawable.bg_rectangle_ff270a_radius20);
                break;
        }
    }

    /**
     * The same "baoyang" rule that several onBtnClick cases apply inline. A null button, another
     * coupon type or an empty rule id all give null.
     */
    private String getCouponId(Button button) {
        String couponId = null;
        if (button != null) {
            if ("baoyang".equals(button.getAutoReceiveCouponType()) && !TextUtils.isEmpty(button.getAutoReceiveCouponRuleGuId())) {
                couponId = button.getAutoReceiveCouponRuleGuId();
            }
        }
        return couponId;
    }

    /**
     * Attaches one of four click behaviors to the container. A router URL with a tire event type
     * goes through onBtnClick. A router URL for a vehicle-binding type opens for result. Any other
     * router URL opens directly. With no URL, a non-null event type goes through onBtnClick.
     */
    private void buttonClick(@NonNull Button button, LinearLayout llButtonContain) {
        if (!TextUtils.isEmpty(button.getRouterUrl())) {
            // For these four event types the router URL is not opened here; onBtnClick passes it
            // to doTireBuy instead. Interception reports code 2, the same as the no-URL branch.
            if (button.getEventType() != null && (button.getEventType() == 15
                    || button.getEventType() == 16
                    || button.getEventType() == 25
                    || button.getEventType() == 26)) {
                llButtonContain.setOnClickListener(v -> {
                    if (isTrafficInterception(button)) {
                        actionListener.trafficInterception(mTrafficInterceptionInfo, 2, button);
                    } else {
                        actionListener.buttonLog(button.getButtonTitle());
                        onBtnClick(button);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else if (isPinTuanNeedCar(button)) {
                llButtonContain.setOnClickListener(v -> {
                    actionListener.buttonLog(button.getButtonTitle());
                    RouterUtil.openForResult(context, button.getRouterUrl(), 12);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                // Interception reports code 1. Without interception, the logged label falls back
                // to one of two fixed strings when the title is null, depending on whether a
                // coupon package id is present.
                llButtonContain.setOnClickListener(v -> {
                    if (isTrafficInterception(button)) {
                        actionListener.trafficInterception(mTrafficInterceptionInfo, 1, button);
                    } else {
                        if (null != button.getButtonTitle()) {
                            actionListener.buttonLog(button.getButtonTitle());
                        } else {
                            if (null != button.getButtonNeedInfo() && null != button.getButtonNeedInfo().getCouponPackageId()) {
                                actionListener.buttonLog("立即购买-券包");
                            } else {
                                actionListener.buttonLog("立即购买");
                            }
                        }
                        // 如果返回的是车销务的活动，则在跳转前进行自动领券
                        if (!TextUtils.isEmpty(button.getAutoReceiveCouponRuleGuId())
                                && "car".equals(button.getAutoReceiveCouponType())) {
                            // Here the coupon rule applies to type "car", unlike the "baoyang"
                            // type in onBtnClick, and the listener performs both the coupon fetch
                            // and the jump.
                            actionListener.getCouponThenJump(button.getAutoReceiveCouponRuleGuId(),
                                    button.getRouterUrl());
                        } else {
                            // Otherwise the URL opens with the page instance id as the
                            // referPageInstanceId extra.
                            Bundle bundle = new Bundle();
                            bundle.putString("referPageInstanceId", StringUtils.safeString(mCurrentPageInstanceId));
                            RouterBuilder.from(button.getRouterUrl()).extras(bundle).open(context);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else {
            // With no router URL, a button that has an event type shares the tire branch's flow:
            // interception with code 2, or logging followed by onBtnClick.
            if (button.getEventType() != null) {
                llButtonContain.setOnClickListener(v -> {
                    if (isTrafficInterception(button)) {
                        actionListener.trafficInterception(mTrafficInterceptionInfo, 2, button);
                    } else {
                        actionListener.buttonLog(button.getButtonTitle());
                        onBtnClick(button);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                // A button with neither a router URL nor an event type gets no new listener. It is
                // only marked clickable.
                llButtonContain.setClickable(true);
            }
        }
    }

    /**
     * Public counterpart of the click flows, taking the same codes buttonClick passes to
     * trafficInterception. Type 1 repeats the router-URL flow and any other value runs onBtnClick.
     * It expects a non-null button and a listener already set, because it logs the title first.
     */
    public void processButtonClick(int type, Button button) {
        actionListener.buttonLog(button.getButtonTitle());

        // The router flow here always logs the raw title, without the fixed fallback labels the
        // click path uses.
        if (type == 1) {
            // 如果返回的是车销务的活动，则在跳转前进行自动领券
            if (!TextUtils.isEmpty(button.getAutoReceiveCouponRuleGuId())
                    && "car".equals(button.getAutoReceiveCouponType())) {
                actionListener.getCouponThenJump(button.getAutoReceiveCouponRuleGuId(),
                        button.getRouterUrl());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("referPageInstanceId", StringUtils.safeString(mCurrentPageInstanceId));
                RouterBuilder.from(button.getRouterUrl()).extras(bundle).open(context);
            }
        } else {
            // Unlike the click listeners, this path does not recheck traffic interception before
            // dispatching.
            onBtnClick(button);
        }
    }

    private void setButtonLayout(Button button, LinearLayout llButtonContain, TextView tvTitle, TextView tvSubTitle, int buttonSize) {
        // A null view or a null shape returns before the title is set or logged, leaving the
        // inflated defaults in place.
        if (llButtonContain == null || tvTitle == null || tvSubTitle == null || button.getButtonShapeType() == null) {
            return;
        }
        // Shape 1 uses the color-type background with white text.
        if (button.getButtonShapeType() == 1) {
            buttonBackground(button, llButtonContain);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (button.getButtonShapeType() == 2) {
            // Shapes 2 and 3 use fixed half-rounded drawables and ignore the color type. Shape 2
            // gets grey text and shape 3 gets white text.
            llButtonContain.setBackgroundResource(R.drawable.shape_solid_ffffff_round_rectangle_left_half);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color4B5466));
            tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.color4B5466));
        } else if (button.getButtonShapeType() == 3) {
            llButtonContain.setBackgroundResource(R.drawable.shape_solid_ff270a_round_rectangle_right_half);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (button.getButtonShapeType() == 4) {
            // Shape 4 makes the bar flush except for 10dp at the bottom. Because this runs once
            // per button, the last button processed sets the final padding.
            flBottom.setPadding(DensityUtil.dp2px(context, 0),
                    DensityUtil.dp2px(context, 0),
                    DensityUtil.dp2px(context, 0),
                    DensityUtil.dp2px(context, 10));
            buttonBackground(button, llButtonContain);
            // With shape 4, text turns red only for button type 1201; with shape 5 below, it turns
            // red for color type 1003.
            if (button.getButtonType() != null && button.getButtonType() == 1201) {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
                tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        } else if (button.getButtonShapeType() == 5) {
            // Two shape-5 buttons give padding of 4/0/12/10 dp, which together with each button's
            // 8dp start margin spaces the pair. A single button gets 0/0/0/10.
            if (buttonSize == 2) {
                flBottom.setPadding(DensityUtil.dp2px(context, 4),
                        DensityUtil.dp2px(context, 0),
                        DensityUtil.dp2px(context, 12),
                        DensityUtil.dp2px(context, 10));
            } else {
                flBottom.setPadding(DensityUtil.dp2px(context, 0),
                        DensityUtil.dp2px(context, 0),
                        DensityUtil.dp2px(context, 0),
                        DensityUtil.dp2px(context, 10));
            }
            buttonBackground(button, llButtonContain);
            if (null != button.getButtonColorType() && button.getButtonColorType() == 1003) {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
                tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.ued_red6));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }
        // Any shape value other than 1 to 5 reaches here with the background and colors untouched,
        // but the title and log entry are still set.
        tvTitle.setText(button.getButtonTitle());
        // A null title is logged through StringUtils.safeString rather than as null.
        getLogBottomBtnList().add(StringUtils.safeString(button.getButtonTitle()));
        if (TextUtils.isEmpty(button.getButtonSubTitle())) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(button.getButtonSubTitle());
        }
    }

    /**
     * Only stored here. isTrafficInterception reads it on each tap.
     */
    public void setTrafficInterceptionData(TrafficInterceptionInfo tInfo) {
        mTrafficInterceptionInfo = tInfo;
    }

    /**
     * 拼团按钮需要绑定车辆
     */
    private boolean isPinTuanNeedCar(@NonNull Button button) {
        // Six button types need a bound vehicle; any other type, or null, does not. Used by the
        // banner tap and by buttonClick to choose the open-for-result route.
        if (null != button.getButtonType()) {
            switch (button.getButtonType()) {
                case 1008:
                case 1012:
                case 1013:
                case 1014:
                case 1019:
                case 1020:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    private boolean isTrafficInterception(Button button) {
        // Intercepts only when the info's type is 1, its event-type list is non-empty and contains
        // this button's event type, and a listener exists. For example, with the list [15, 16],
        // event 15 is intercepted and event 11 is not.
        if (mTrafficInterceptionInfo != null && mTrafficInterceptionInfo.getInterceptType() != null && mTrafficInterceptionInfo.getInterceptType() == 1) {
            if (mTrafficInterceptionInfo.getInterceptEventTypes() != null && mTrafficInterceptionInfo.getInterceptEventTypes().size() > 0
                    && button.getEventType() != null && mTrafficInterceptionInfo.getInterceptEventTypes().contains(button.getEventType())
                    &&
                    actionListener != null) {
                // The listener check is part of the condition, so no interception is reported
                // before show has set a listener.
                return true;
            }
        }
        return false;
    }

    /**
     * ButterKnife binds both icon slots to this method, which dispatches on the view id. Both
     * branches assume show has already set the listener.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rl_car_produce_ke_fu, R.id.rl_car_produce_collection})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_car_produce_ke_fu) {
            // Always passes false to the customer-service callback from this bar.
            actionListener.doClickKeFu(false);
        } else if (v.getId() == R.id.rl_car_produce_collection) {
            actionListener.doBtnClickCollection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 改变商品喜欢按钮的状态
     *
     * @param isLoved 已经心爱了
     */
    public void setCollectionState(boolean isLoved) {
        // Switches between a solid and an outline icon-font glyph, with a matching color. Nothing
        // else in this class calls it, so the caller keeps the favorite state.
        if (isLoved) {
            iftvCollection.setText(getResources().getString(R.string.collection_solid));
            iftvCollection.setTextColor(getResources().getColor(R.color.colorFF270A));
        } else {
            iftvCollection.setText(getResources().getString(R.string.collection));
            iftvCollection.setTextColor(getResources().getColor(R.color.gray66));
        }
    }

    /**
     * A positive time shows the countdown in its killing style and starts it. When it ends, the
     * listener resets the view. Zero or a negative time only cancels any running timer.
     */
    public void startRemindLayoutTimer(long remindTime) {
        if (remindTime > 0) {
            timerView.showKillingStyle();
            timerView.setVisibility(View.VISIBLE);
            timerView.initTimer(remindTime, () -> actionListener.resetTireByTimerEnd()).start();
        } else {
            hideRemindTimer();
        }
    }

    /**
     * Changes the shown title at once. If the stored module has buttons, it also overwrites the
     * first button's title and sets its event type to 0, then re-renders, so later taps on that
     * button reach no onBtnClick case.
     */
    public void showSecRemindLayout() {
        tvBtnTitle.setText("已设置提醒");
        getLogBottomBtnList().add("已设置提醒");
        if (null != currentButtonBarModule && null != currentButtonBarModule.getBtnConfigInfoV2Vo() && currentButtonBarModule.getBtnConfigInfoV2Vo().size() > 0) {
            // This is the same object as currentButtonBarModule, not a copy, so the changed title
            // and event type remain for any later re-render.
            CommonButtonBarModule buttonBarModule = currentButtonBarModule;
            buttonBarModule.getBtnConfigInfoV2Vo().get(0).setButtonTitle("已设置提醒");
            buttonBarModule.getBtnConfigInfoV2Vo().get(0).setEventType(0);
            // Re-rendering appends the titles to the log list again, after the fixed label added
            // above.
            setButtonStyle(buttonBarModule);
        }
    }

    /**
     * Public entry that stops the countdown without changing which layout is visible.
     */
    public void resetBtnState() {
        hideRemindTimer();
    }

    /**
     * 停止定时器方法
     */
    private void hideRemindTimer() {
        // Cancels only when the view holds a timer. The countdown view keeps its visibility;
        // callers hide it separately.
        if (timerView.getTimer() != null) {
            timerView.getTimer().cancel();
        }
    }

    /**
     * Creates the list on first call, so callers always get a non-null list that this view keeps
     * appending to.
     */
    public List<String> getLogBottomBtnList() {
        if (logBottomBtnList == null) {
            logBottomBtnList = new ArrayList<>();
        }
        return logBottomBtnList;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
