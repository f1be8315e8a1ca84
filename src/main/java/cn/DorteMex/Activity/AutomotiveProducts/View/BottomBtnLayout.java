/*
 * A bottom action bar for a product page that inflates its own layout, binds its child views and
 * turns server button configs into up to two dynamic buttons plus icons for customer service,
 * shop, cart and collection. Callers first call initLayoutConfig to set the dialog or page mode,
 * the style flag and the callback; later calls such as showBasicBtnByConfig, showSecRemindLayout
 * and the timer methods read those fields, and every click is forwarded to that callback. Seckill,
 * presale and reminder timers are held in fields and stopped by resetBtnState and on detach. Each
 * display method also fills a shared list of visible button titles used for logging.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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

import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BottomReminderModule;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BottomReminderVoList;
import cn.DorteMex.Activity.AutomotiveProducts.utils.BadgeViewUtils;
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils;
import cn.DorteMex.util.ClipboardUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatisticsUtils;
import cn.DorteMex.util.timer.SecondCountTimer;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.snackbar.Snackbar;
import com.readystatesoftware.viewbadger.BadgeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every public method that handles a click calls actionListener without a null check, so
 * initLayoutConfig must run before the view can be tapped.
 */
public class BottomBtnLayout extends LinearLayout {
    /**
     * Values stored as the tag of bottomBtnOk; onClick compares the tag against these to pick the
     * callback, and any other string falls through to add-to-cart.
     */
    public static final String TAG_OK_BUY_NOW = "buyRightNow";//立即购买
    public static final String TAG_OK_BUY_TuanGou = "buyTuanGou";//立即团购
    public static final String TAG_OK_ADD_CART = "addCart";//加入购物车
    // 购买保养套餐
    public static final String TAG_OK_BUY_MAINTENANCE_PACKAGE = "buyMaintenancePackage";
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.view_top_divider)
    View viewTopDivider;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.iv_cart_badge_view_top)
    ImageView ivCarProduceCartBadgeView;
    @BindView(R.id.imageView_add_cart)
    TextView imageViewAddCart;
    @BindView(R.id.tv_ke_fu)
    TextView tvKeFu;
    @BindView(R.id.imageView_ke_fu)
    TextView imageViewKeFu;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.iftv_collection)
    IconFontTextView iftvCollection;
    @BindView(R.id.rl_car_produce_collection)
    RelativeLayout rlCarProduceCollection;
    @BindView(R.id.rl_car_group_add_cart)
    RelativeLayout rlCarProduceCart;
    @BindView(R.id.rl_car_produce_ke_fu)
    RelativeLayout rlCarProduceKeFu;
    @BindView(R.id.rl_car_produce_flagship)
    RelativeLayout rl_car_produce_flagship;
    @BindView(R.id.bottom_btn_ok)
    TuhuBoldTextView bottomBtnOk;
    @BindView(R.id.rv_is_onsale_common_and_bao_yang)
    TuhuBoldTextView tvSoldOut;
    @BindView(R.id.timer_remind)
    TuhuBoldTextView timerRemind;
    @BindView(R.id.timer_remind_new)
    TuhuBoldTextView timerRemindNew;
    @BindView(R.id.timer_remind_layout)
    LinearLayout llTimerRemind;
    @BindView(R.id.timer_remind_layout_new)
    LinearLayout llTimerRemindNew;
    @BindView(R.id.rl_spike_tip)
    RelativeLayout rlSpikeTip;
    @BindView(R.id.tv_jump_to_goods_original_price)
    TuhuBoldTextView tvJumpToGoodsOriginalPrice;
    @BindView(R.id.timer)
    CountdownView timerView;
    @BindView(R.id.timer_new)
    CountdownView timerViewNew;
    @BindView(R.id.rl_cou_dan)
    RelativeLayout rlCouDan;
    @BindView(R.id.ll_buy_and_cart_container)
    LinearLayout llBuyAndCartContainer;
    @BindView(R.id.ll_bottom_basic_parent)
    LinearLayout llBottomBasicParent;
    @BindView(R.id.tv_cou_dan_discount)
    TextView tvCouDanDiscount;
    @BindView(R.id.tv_cou_dan_rule)
    TextView tvCouDanRule;
    @BindView(R.id.tv_cou_dan)
    TextView tvCouDan;
    /**
     * Cart count badge attached to the cart icon in init; setCartCount shows or hides it.
     */
    private BadgeView bottomCartBv;
    /**
     * Presale countdown whose only job is to call reGetDataByTimerEnd when it finishes; null when
     * no countdown is running.
     */
    private CountDownTimer preSellCountTimer;
    /**
     * Seckill countdown that rewrites timerTextView each tick; createButtonView also checks it to
     * hide the subtitle while a countdown is running.
     */
    private SecondCountTimer timer;
    /**
     * Title view of the button with event type "101", set by createButtonView and cleared by
     * resetBtnState, so resetArrivalRemindTv changes nothing until such a button exists.
     */
    private TextView tvArrivalRemind;//到货提醒Tv
    private SpecificationBottomFloatingCallback actionListener;
    /**
     * Title view the seckill timer writes to; only createButtonView assigns it, and only in dialog
     * mode for the two matching button titles, so outside that case ticks write nothing.
     */
    private TextView timerTextView;
    /**
     * Set by initLayoutConfig; it decides whether the icon row is configured, how log titles are
     * prefixed and what is passed to doBtnClickByEventType.
     */
    private boolean isDialog;//是否为弹窗样式
    private Context context;
    private boolean isChoiceShop;
    /**
     * Last reminder state passed to resetArrivalRemindTv; a click on an event-type "101" button is
     * swallowed while it is true.
     */
    private boolean hasRemind;

    //是否拼团
    boolean isPinTuan;

    //是否新版的底部样式展示（不含弹窗样式）
    private boolean isNewStyle;
    //是否展示底部View的购物车
    private boolean isShowCart;
    /**
     * Subtitle of the same button as timerTextView; showSecCountTimer hides it once a seckill
     * countdown starts.
     */
    private TextView timerSubTextView;
    /**
     * Created lazily by getLogBottomBtnList; cleared and refilled by the display methods, so it
     * reflects whichever of them ran last.
     */
    private List<String> logBottomBtnList;

    /**
     * Stops the presale and seckill timers so their callbacks do not keep firing after the view
     * leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hidePreSellTimer();
        hideSecCountTimer();
    }

    public BottomBtnLayout(Context context) {
        super(context);
        init(context);
    }

    public BottomBtnLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBtnLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors: the layout must be inflated into this view before
     * ButterKnife.bind, because the bound fields are looked up among the inflated children.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_car_goods_bottom_btn, this);
        ButterKnife.bind(this);
        bottomCartBv = BadgeViewUtils.createBadge(context, ivCarProduceCartBadgeView);
    }

    /**
     * A non-empty label replaces both seckill reminder rows with the original-price jump button
     * and makes that label the only logged title; an empty or null label just hides the jump
     * button.
     */
    public void showToOriginalPrice(String content) {
        if (!TextUtils.isEmpty(content)) {
            getLogBottomBtnList().clear();
            getLogBottomBtnList().add(content);
            llTimerRemind.setVisibility(GONE);
            llTimerRemindNew.setVisibility(GONE);
            tvJumpToGoodsOriginalPrice.setText(content);
            tvJumpToGoodsOriginalPrice.setVisibility(VISIBLE);
            llBottomBasicParent.setVisibility(VISIBLE);
        } else {
            tvJumpToGoodsOriginalPrice.setVisibility(GONE);
        }

    }

    @SensorsDataInstrumented
    @OnClick({R.id.rl_car_produce_flagship, R.id.rl_car_produce_ke_fu, R.id.rl_car_produce_collection, R.id.rv_is_onsale_common_and_bao_yang, R.id.tv_jump_to_goods_original_price, R.id.timer_remind, R.id.timer_remind_new, R.id.rl_car_group_add_cart, R.id.bottom_btn_ok})
    public void onClick(View v) {
        // The confirm button logs with a "弹窗_" or "浮层_" prefix chosen by isNewStyle, then routes
        // on the tag set by showDialogBtnOk; a null tag only logs and calls no action.
        if (v.getId() == R.id.bottom_btn_ok) {
            actionListener.doBtnClickLog(isNewStyle ? "弹窗_确认" : "浮层_确认", true);
            Object tag = bottomBtnOk.getTag();
            if (tag instanceof String) {
                String text = (String) tag;
                if (TextUtils.equals(text, TAG_OK_BUY_NOW)) {
                    // With setChoiceShop(true), buy-now shows a centred message and returns early,
                    // so the tracking call is made here because the one at the end of the method
                    // is skipped.
                    if (isChoiceShop) {
                        Snackbar snackbar = NotifyMsgHelper.createSnackbar(context,"请选择安装门店", false, Gravity.CENTER);
                        if (snackbar != null) snackbar.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    actionListener.doBtnOKBuyRightNow();
                } else if (TextUtils.equals(text, TAG_OK_BUY_TuanGou)) {
                    actionListener.doBtnOkLeftGroupBuy();
                } else if (TextUtils.equals((CharSequence) tag, BottomBtnLayout.TAG_OK_BUY_MAINTENANCE_PACKAGE)) {
                    actionListener.doBtnOKMaintenancePackageBuy();
                } else {
                    actionListener.doBtnOKAddCart();
                }
            }

        } else if (v.getId() == R.id.rl_car_group_add_cart) {
            actionListener.doBtnClickLog(isNewStyle ? "购物车" :"加入购物车", false);
            actionListener.doBtnClickGroupAddCart();
        } else if (v.getId() == R.id.rl_car_produce_flagship) {
            actionListener.doBtnClickFlagship();

        } else if (v.getId() == R.id.rl_car_produce_ke_fu) {
            actionListener.doBtnClickKeFu();

        } else if (v.getId() == R.id.rl_car_produce_collection) {
            actionListener.doBtnClickCollection();

        } else if (v.getId() == R.id.rv_is_onsale_common_and_bao_yang) {
            // The sold-out label is not forwarded to the callback; tapping it logs its text and
            // copies that text to the clipboard.
            if (v instanceof TextView) {
                actionListener.doBtnClickLog(((TextView) v).getText().toString(), false);
            }
            TextView is_onsale = findViewById(R.id.rv_is_onsale_common_and_bao_yang);
            ClipboardUtil.copyText(context, is_onsale.getText().toString());
        } else if (v.getId() == R.id.tv_jump_to_goods_original_price) {
            if (v instanceof TextView) {
                actionListener.doBtnClickLog(((TextView) v).getText().toString(), false);
            }
            actionListener.doBtnClickToOriginalPrice();
        } else if (v.getId() == R.id.timer_remind || v.getId() == R.id.timer_remind_new) {
            //秒杀提醒
            if (v instanceof TextView) {
                actionListener.doBtnClickLog(((TextView) v).getText().toString(), false);
            }
            actionListener.doBtnClickSetRemind();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * The flag is stored before the null check, so a state set before the "101" button exists
     * still blocks that button's click handler later.
     */
    public void resetArrivalRemindTv(boolean hasRemind) {
        this.hasRemind = hasRemind;
        if (tvArrivalRemind == null) return;

        if (hasRemind) {
            tvArrivalRemind.setText("已设置提醒");
            tvArrivalRemind.setTextColor(Color.parseColor("#3FFFFFFF"));
            tvArrivalRemind.setEnabled(false);
        } else {
            tvArrivalRemind.setText("到货提醒");
            tvArrivalRemind.setTextColor(Color.parseColor("#FFFFFF"));
            tvArrivalRemind.setEnabled(true);
        }
    }

    /**
     * Hides every dynamic part of the bar and stops all three timers; the confirm tag is cleared
     * so a stale action cannot fire. The dynamic buttons are not removed here;
     * showBasicBtnByConfig removes them before adding new ones.
     */
    public void resetBtnState() {
        //重置按钮状态
        llTimerRemind.setVisibility(GONE);
        llTimerRemindNew.setVisibility(GONE);
        rlSpikeTip.setVisibility(GONE);
        tvJumpToGoodsOriginalPrice.setVisibility(GONE);
        llBottomBasicParent.setVisibility(GONE);

        rlCarProduceCart.setVisibility(GONE);
        bottomBtnOk.setVisibility(GONE);
        bottomBtnOk.setTag(null);
        // The old arrival-reminder title belongs to a button that will be replaced, so the
        // reference is dropped until createButtonView stores a new one.
        tvArrivalRemind = null;
        hideRemindTimer();
        hideSecCountTimer();
        hidePreSellTimer();
    }

    /**
     * The badge only appears when isShowCart is true, and only showCartIcon sets that in the new
     * style, so in the old style a positive count still leaves the badge hidden.
     */
    public void setCartCount(int count) {
        if (count > 0 && isShowCart) {
            bottomCartBv.setBadgeBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.colorFF270A));
            // Counts above 99 are capped in the text: 5 gives "5", 150 gives "99+".
            String countStr = count > 99 ? "99+" : count + "";
            bottomCartBv.setText(countStr);
            bottomCartBv.show();
        } else {
            if (bottomCartBv.isShown()) {
                bottomCartBv.toggle();
            }
        }
    }

    public void setChoiceShop(boolean choiceShop) {
        isChoiceShop = choiceShop;
    }

    public void setCollectionState(boolean collection) {
        if (collection) {
            iftvCollection.setText(getResources().getString(cn.dortemex.kf.R.string.collection_solid));
            iftvCollection.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.colorFF270A));
        } else {
            iftvCollection.setText(getResources().getString(cn.dortemex.kf.R.string.collection));
            iftvCollection.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.gray66));
        }
    }

    /**
     * Shows the spike tip row; while it is visible, showCouDan will not show the add-on hint.
     */
    public void setOriginPriceTips() {
        rlSpikeTip.setVisibility(VISIBLE);
        rlSpikeTip.setOnClickListener(v -> {
            actionListener.doBtnClickToOriginalPrice();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Adds a single full-width button (index -1) to the dynamic container; with false nothing is
     * added, so the container keeps whatever it held before.
     */
    private void showExchangeBtn(boolean isLandingExchange) {
        if (isLandingExchange) {
            //确认更换按钮
            View exchangeView = createButtonView(-1, new ButtonConfig("确认更换", "", 0), v -> {
                actionListener.doBtnClickLog("确认更换", false);
                actionListener.doBtnClickMaintenanceExchange();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            llBuyAndCartContainer.addView(exchangeView);
            llBuyAndCartContainer.setVisibility(VISIBLE);
            llBottomBasicParent.setVisibility(VISIBLE);
            getLogBottomBtnList().add("确认更换");
        }
    }

    /**
     * An empty list returns before the log list is cleared, so earlier titles and buttons stay as
     * they were. A non-empty isOnSale means the item cannot be sold: the label replaces the
     * buttons and the method returns early.
     */
    public void showBasicBtnByConfig(@NonNull List<ButtonConfig> buttonConfigList, String isOnSale) {
        if (buttonConfigList.isEmpty()) {
            return;
        }

        getLogBottomBtnList().clear();

        // In dialog mode the icon row is not reconfigured; otherwise only the first non-null
        // config drives the service, shop, cart and collection icons.
        if (!isDialog) {
            for (ButtonConfig buttonConfig : buttonConfigList) {
                if (buttonConfig == null) continue;
                //底部基础按钮展示配置，取第一个非空Item
                showKeFuFlagshipIcon(buttonConfig.isShowCustomer(), buttonConfig.isShowFlagshipButton());
                showCartIcon(buttonConfig.isShowCart());
                showCollection(buttonConfig.getFavorite());
                break;
            }
        }
        llBottomBasicParent.setVisibility(VISIBLE);
        // isPinTuan comes from showGroupBuyBtn, so that must be called first for the group-buy
        // cart entry to be logged.
        if (isPinTuan) {
            getLogBottomBtnList().add("加入购物车");
        }
        if (!TextUtils.isEmpty(isOnSale)) {
            //当商品不是可售状态
            tvSoldOut.setVisibility(VISIBLE);
            llBuyAndCartContainer.setVisibility(GONE);
            tvSoldOut.setText(isOnSale);
            getLogBottomBtnList().add(isOnSale);
            return;
        }
        llBuyAndCartContainer.setVisibility(VISIBLE);
        tvSoldOut.setVisibility(GONE);
        // Old buttons are removed only on this path; the sold-out return above keeps them but
        // hides their container.
        llBuyAndCartContainer.removeAllViews();
        // At most two buttons are built: with three configs only items 0 and 1 appear, as left and
        // right halves; with one config it gets index -1 and the full-width style.
        int maxCount = Math.min(2, buttonConfigList.size());//底部动态最多只有两个按钮
        for (int i = 0; i < maxCount; i++) {
            ButtonConfig config = buttonConfigList.get(i);
            getLogBottomBtnList().add(config.getButtonLogTitle());
            // config is captured per iteration, so each button reports its own event type and log
            // title when tapped.
            View buttonView = createButtonView(maxCount == 1 ? -1 : i, config, v -> {
                doBottomClickSenor(config);
                // The click is always logged; only a "101" button with a reminder already set
                // skips the callback.
                if (TextUtils.equals(config.getEventType(), "101") && hasRemind) {
                    //这种情况拦截，不要执行点击事件
                } else {
                    actionListener.doBtnClickByEventType(isDialog, config.getEventType(), config.isSupportToStore(), isPinTuan);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            llBuyAndCartContainer.addView(buttonView);
        }
    }

    /**
     * 保养套餐未适配时，修改第一个按钮的文字
     */
    public void processMaintenancePackageBottomBtnUnAdapter(Adaptation adaptation) {
        // Only the first dynamic button is relabelled, and only when an adaptation object exists,
        // says it is not adapted and at least one button has been built.
        if (adaptation != null && !adaptation.isAdapter() && llBuyAndCartContainer.getChildCount() > 0) {
            View childAt = llBuyAndCartContainer.getChildAt(0);
            if (childAt != null) {
                TextView textView = childAt.findViewById(cn.dortemex.kf.R.id.tv_btn_title);
                if (textView != null) {
                    textView.setText(getResources().getString(R.string.maintenance_buy));
                }
            }
        }
    }

    /**
     * 处理底部确认按钮的显示及点击类型
     */
    public void showDialogBtnOk(boolean isPlusTuan, boolean isToAdditionalPayGoods, boolean isToAdditional) {
        // Not a plus group: the confirm button is hidden and untagged. Otherwise add-cart wins
        // over group-buy, and buy-now is the fallback when neither flag is set.
        if (isPlusTuan) {
            if (isToAdditionalPayGoods) {
                bottomBtnOk.setVisibility(VISIBLE);
                bottomBtnOk.setTag(TAG_OK_ADD_CART);
            } else {
                if (isToAdditional) {
                    bottomBtnOk.setVisibility(VISIBLE);
                    bottomBtnOk.setTag(TAG_OK_BUY_TuanGou);
                } else {
                    bottomBtnOk.setVisibility(VISIBLE);
                    bottomBtnOk.setTag(TAG_OK_BUY_NOW);
                }
            }
        } else {
            bottomBtnOk.setVisibility(GONE);
            bottomBtnOk.setTag(null);
        }
    }

    /**
     * Has an effect only in the new style, so in the old style the cart row and isShowCart keep
     * their previous values.
     */
    private void showCartIcon(boolean isShowCar) {
        if (isNewStyle) {
            isShowCart = isShowCar;
            rlCarProduceCart.setVisibility(isShowCar ? VISIBLE : GONE);
            tvCart.setText("购物车");
            tvCart.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color4B5466));
            if (isShowCar) {
                getLogBottomBtnList().add("购物车");
            }
        }
    }

    /**
     * Also stores isPinTuan, which later changes the left-button colours and the logged titles;
     * the cart row shows only for a group buy that is not sold out.
     */
    public void showGroupBuyBtn(boolean isGroupBuy, boolean soldOut) {
        this.isPinTuan = isGroupBuy;
        rlCarProduceCart.setVisibility(isGroupBuy && !soldOut ? VISIBLE : GONE);
    }

    /**
     * Any value other than exactly "bottom", including null, hides the collection entry.
     */
    private void showCollection(String favorite) {
        //收藏按钮仅在配置为bottom时展示
        if (TextUtils.equals(favorite, "bottom")) {
            rlCarProduceCollection.setVisibility(VISIBLE);
        } else {
            rlCarProduceCollection.setVisibility(GONE);
        }
    }

    /**
     * Each flag shows or hides its own row independently; the service title is logged only in the
     * new style.
     */
    private void showKeFuFlagshipIcon(boolean isService, boolean isShopBtn) {
        //是否显示客服按钮
        if (isService) {
            rlCarProduceKeFu.setVisibility(VISIBLE);
        } else {
            rlCarProduceKeFu.setVisibility(GONE);
        }
        if (isShopBtn) {
            //显示运营店铺按钮
            rl_car_produce_flagship.setVisibility(VISIBLE);
        } else {
            rl_car_produce_flagship.setVisibility(GONE);
        }
        // A shop-entry tracking event is sent every time the shop row is shown, so repeated calls
        // send repeated events.
        if (isShopBtn) {
            StatisticsUtils.trackEvent("accessoryDetail_flagshop", null, null);
        }
        if (isNewStyle && isService) {
            getLogBottomBtnList().add("在线客服");
        }
    }

    /**
     * 显示底部Icon（客服、旗舰店、购物车）
     *
     * @param buttonConfigList 底部配置Config
     */
    public void showBottomIcon(List<ButtonConfig> buttonConfigList) {
        // Unlike showBasicBtnByConfig, this always shows the bar, ignores isDialog and does not
        // clear the log list, so the titles it adds are appended.
        llBottomBasicParent.setVisibility(VISIBLE);
        if (buttonConfigList != null && buttonConfigList.size() > 0) {
            for (ButtonConfig buttonConfig : buttonConfigList) {
                if (buttonConfig == null) continue;
                //底部基础按钮展示配置，取第一个非空Item
                showKeFuFlagshipIcon(buttonConfig.isShowCustomer(), buttonConfig.isShowFlagshipButton());
                showCartIcon(buttonConfig.isShowCart());
                break;
            }
        }
    }

    /**
     * The add-on hint is hidden first, then shown from the first reminder of type "couDan", and
     * only while the spike tip is hidden; the return stops the search at that match.
     */
    public void showCouDan(BottomReminderModule module, String trackKey, String trackValue) {
        rlCouDan.setVisibility(GONE);
        if (rlSpikeTip.getVisibility() == GONE && module != null && module.getBottomReminderVoList() != null
                && module.getBottomReminderVoList().size() > 0) {
            for (BottomReminderVoList reminder : module.getBottomReminderVoList()) {
                if (TextUtils.equals(reminder.getReminderType(), "couDan")) {
                    //凑单提示
                    rlCouDan.setVisibility(VISIBLE);
                    ProductTrackUtils.trackCouDanShow(trackKey, trackValue);
                    tvCouDanDiscount.setText(reminder.getTagContent());
                    tvCouDanRule.setText(reminder.getReminderContent());
                    tvCouDan.setText(reminder.getJumpButtonContent());
                    // Without a jump URL the tap does nothing except generic tracking; the click
                    // event is only sent when navigation happens.
                    rlCouDan.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(reminder.getJumpButtonUrl())) {
                            RouterBuilder.fromUrl(reminder.getJumpButtonUrl()).navigate(context);
                            ProductTrackUtils.trackCouDanClick(trackKey, trackValue);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    return;
                }
            }
        }
    }

    /**
     * Whole hours with no wrap at 24, zero-padded below 10: 3 600 000 ms gives "01" and 90 061 000
     * ms gives "25".
     */
    private String getHour(long mss) {
        long hours = (mss / (1000 * 60 * 60));
        StringBuilder builder = new StringBuilder();
        if (hours < 10) {
            builder.append("0");builder.append(hours);
        } else {
            builder.append(hours);builder.append("");
        }
        return builder.toString();
    }
    /**
     * Minutes within the hour, zero-padded: 125 000 ms is 2 minutes and gives "02"; 3 720 000 ms
     * is 62 minutes and gives "02".
     */
    private String getMin(long mss) {
        long minutes = (mss / (1000 * 60) % 60);
        StringBuilder builder = new StringBuilder();
        if (minutes < 10) {
            builder.append("0");builder.append(minutes);
        } else {
            builder.append(minutes);builder.append("");
        }
        return builder.toString();
    }
    /**
     * Seconds within the minute, zero-padded: 61 000 ms gives "01" and 59 999 ms gives "59".
     */
    private String getSec(long mss) {
        long seconds = (mss / 1000 % 60);
        StringBuilder builder = new StringBuilder();
        if (seconds < 10) {
            builder.append("0");builder.append(seconds);
        } else {
            builder.append(seconds);builder.append("");
        }
        return builder.toString();
    }

    /**
     * When the countdown ends, the reminder row is hidden and the callback reloads the data. A
     * zero or negative time stops the timer for the current style instead.
     */
    public void startRemindLayoutTimer(long startTime) {
        if (startTime > 0) {
            if (isNewStyle) {
                timerViewNew.showKillingStyle();
                timerViewNew.setVisibility(VISIBLE);
                timerViewNew.initTimer(startTime, () -> {
                    showSecRemindLayout(false, -1);
                    actionListener.reGetDataByTimerEnd();
                }).start();
            } else {
                //显示定时器并开始定时
                timerView.initTimer(startTime, () -> {
                    showSecRemindLayout(false, -1);
                    actionListener.reGetDataByTimerEnd();
                }).start();
            }
        } else {
            //定时器不显示
            hideRemindTimer();
        }
    }

    /**
     * Picks the timer view from isNewStyle, so it must run while the flag still matches the style
     * that started the timer. The old-style view has its timer stopped but its visibility left
     * unchanged.
     */
    private void hideRemindTimer() {
        if (isNewStyle) {
            if (timerViewNew.getTimer() != null) {
                timerViewNew.getTimer().stopTimer();
            }
            timerViewNew.setVisibility(GONE);
        } else {
            if (timerView.getTimer() != null) {
                timerView.getTimer().stopTimer();
            }
        }
    }

    /**
     * 秒杀提醒样式
     *
     * @param hasTime true--显示提醒样式，false--隐藏
     */
    public void showSecRemindLayout(boolean hasTime, int activityStatus) {
        // With hasTime true the log list is cleared and holds only the reminder label;
        // activityStatus 0, 1 and 2 set text and enabled state, and any other value only logs a
        // title and leaves the text as it was.
        if (isNewStyle) {
            if (hasTime) {
                getLogBottomBtnList().clear();
                llTimerRemindNew.setVisibility(VISIBLE);
                // Status 0 and 1 disable the button, so only status 2 can reach
                // doBtnClickSetRemind through onClick.
                if (activityStatus == 0) {
                    //秒杀未开始
                    timerRemindNew.setText("即将开抢");
                    timerRemindNew.setEnabled(false);
                    getLogBottomBtnList().add("即将开抢");
                } else if (activityStatus == 1) {
                    //已设置提醒
                    timerRemindNew.setText("已设置提醒");
                    timerRemindNew.setTextColor(Color.parseColor("#3FFFFFFF"));
                    timerRemindNew.setEnabled(false);
                    getLogBottomBtnList().add("已设置提醒");
                } else if (activityStatus == 2) {
                    //设置提醒
                    timerRemindNew.setText("设置提醒");
                    timerRemindNew.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    timerRemindNew.setEnabled(true);
                    getLogBottomBtnList().add("设置提醒");
                } else {
                    //秒杀时提醒我
                    getLogBottomBtnList().add("秒杀时提醒我");
                }
            } else {
                llTimerRemindNew.setVisibility(GONE);
            }
        } else {
            if (hasTime) {
                getLogBottomBtnList().clear();
                llTimerRemind.setVisibility(VISIBLE);
                if (activityStatus == 0) {
                    //秒杀未开始
                    timerRemind.setText("即将开抢");
                    timerRemind.setEnabled(false);
                    getLogBottomBtnList().add("即将开抢");
                } else if (activityStatus == 1) {
                    //已设置提醒
                    timerRemind.setText("已设置提醒");
                    timerRemind.setTextColor(Color.parseColor("#3FFFFFFF"));
                    timerRemind.setEnabled(false);
                    getLogBottomBtnList().add("已设置提醒");
                } else if (activityStatus == 2) {
                    //秒杀时提醒我
                    timerRemind.setText("秒杀时提醒我");
                    timerRemind.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                    timerRemind.setEnabled(true);
                    getLogBottomBtnList().add("秒杀时提醒我");
                } else {
                    getLogBottomBtnList().add("秒杀时提醒我");
                }
            } else {
                llTimerRemind.setVisibility(GONE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void startSecCountTimer(long startTime) {
        // A running timer is stopped first, so a second call restarts the countdown instead of
        // running two tickers on the same text.
        if (timer != null) {
            timer.stop();
        }
        SecondCountTimer.TimerBuilder timerBuilder = SecondCountTimer.builder();
        timerBuilder.setDuration(startTime);
        timerBuilder.setTimeUnit(TimeUnit.MILLISECONDS);
        // Each tick builds a label from the remaining milliseconds, for example 3 725 000 ms gives
        // "马上抢 01:02:" followed by "05", with the seconds passed separately to AppendTextUtil.
        timerBuilder.setOnTick(aLong -> {
            if (timerTextView != null) {
                AppendTextUtil.appendAndSet(new StringBuilder("马上抢 ").append(getHour(aLong.longValue())).append(":").append(getMin(aLong.longValue())).append(":"), getSec(aLong.longValue()), timerTextView);
            }
        });
        timer = timerBuilder.build();
        timer.start();
    }

    /**
     * The countdown starts only while the sale is running, measured against serverTime. Example:
     * start 1000, end 5000, server 2000 gives a start difference of -1000 and an end difference of
     * 3000, so a 3000 ms countdown runs. A start equal to serverTime, or an end at or before it,
     * hides the timer.
     */
    public void showSecCountTimer(long miaoShaStartTime, long miaoShaEndTime, long serverTime) {
        llBottomBasicParent.setVisibility(VISIBLE);
        long diffMiaoShaTime = miaoShaStartTime - serverTime;
        if (diffMiaoShaTime < 0) {
            long diffEndTime = miaoShaEndTime - serverTime;
            if (diffEndTime > 0) {
                //秒杀中，开始倒计时
                startSecCountTimer(diffEndTime);
                if (timerSubTextView != null) {
                    timerSubTextView.setVisibility(GONE);
                }
            } else {
                hideSecCountTimer();
            }
        } else {
            hideSecCountTimer();
        }
    }

    /**
     * Safe to call when nothing runs; nulling the field also tells createButtonView that no
     * countdown is active.
     */
    private void hideSecCountTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    /**
     * Any previous presale countdown is cancelled first. The 1000 ms interval only paces onTick,
     * which is empty; the only effect is the refresh callback when distanceTime elapses.
     */
    public void startPreSellTimer(long distanceTime) {
        hidePreSellTimer();
        if (distanceTime > 0) {
            preSellCountTimer = new CountDownTimer(distanceTime, 1000) {
                @Override
                public void onTick(long l) {
                }
                @Override
                public void onFinish() {
                    //倒计时结束，刷新页面
                    actionListener.reGetDataByTimerEnd();
                }
            };
            preSellCountTimer.start();
        }
    }

    /**
     * Public so the page can stop the presale refresh; also called on detach and by resetBtnState.
     */
    public void hidePreSellTimer() {
        if (preSellCountTimer != null) {
            preSellCountTimer.cancel();
            preSellCountTimer = null;
        }
    }

    /**
     * 底部流程+样式初始化
     *
     * @param isDialog     是否为浮层样式
     * @param isLandingExchange 是否显示确认更换按钮
     * @param listener     浮层事件
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void initLayoutConfig(boolean isDialog, boolean isLandingExchange, @NonNull SpecificationBottomFloatingCallback listener, boolean isNewStyle) {
        // These three fields drive almost every later method, so this call must come before any
        // show method or click.
        this.isDialog = isDialog;
        actionListener = listener;
        this.isNewStyle = isNewStyle;

        // The divider appears only in the old, non-dialog style.
        viewTopDivider.setVisibility(isDialog || isNewStyle ? GONE : VISIBLE);
        if (isNewStyle && !isDialog) {
            flBottom.setBackground(getResources().getDrawable(cn.dortemex.kf.R.drawable.bg_shape_solid_white_round_rectangle));
        } else {
            flBottom.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.white));
        }

        imageViewAddCart.setText(getResources().getString(isNewStyle ? cn.dortemex.kf.R.string.cart : cn.dortemex.kf.R.string.add_cart));
        imageViewAddCart.setTextColor(ContextCompat.getColor(context, isNewStyle ? cn.dortemex.kf.R.color.color4B5466 : cn.dortemex.kf.R.color.gray66));
        imageViewKeFu.setTextColor(ContextCompat.getColor(context, isNewStyle ? cn.dortemex.kf.R.color.color4B5466 : cn.dortemex.kf.R.color.gray66));
        tvKeFu.setTextColor(ContextCompat.getColor(context, isNewStyle ? cn.dortemex.kf.R.color.color4B5466 : cn.dortemex.kf.R.color.gray66));
        bottomBtnOk.setBackground(getResources().getDrawable(isNewStyle ? cn.dortemex.kf.R.drawable.bg_rectangle_ff270a_radius22 : cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle));
        bottomBtnOk.setText(isNewStyle ? "确定" :"确认");

        rlSpikeTip.setVisibility(GONE);
        // Outside dialog mode the whole bar is visible only for an exchange landing in the old
        // style. Old style with exchange: visible; new style with exchange: hidden; no exchange:
        // hidden. Dialog mode leaves the visibility as it was.
        if (!isDialog) {
            showExchangeBtn(isLandingExchange);
            setVisibility(isLandingExchange ? VISIBLE : GONE);
            if (isLandingExchange && isNewStyle) {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Inflates one button with its title and subtitle, styles it with setButtonLayout, gives it
     * weight 1 so two buttons share the width, and attaches the listener to the inner row.
     */
    private View createButtonView(int index, @NonNull ButtonConfig buttonConfig, OnClickListener listener) {
        View buttonLayout = LayoutInflater.from(context).inflate(cn.dortemex.kf.R.layout.include_product_detail_bottom_button_old, null);
        LinearLayout llProductBtnOld = buttonLayout.findViewById(cn.dortemex.kf.R.id.ll_product_btn);
        TextView tvBtnTitleOld = buttonLayout.findViewById(cn.dortemex.kf.R.id.tv_btn_title);
        TuhuBoldTextView tvBtnSubTitleOld = buttonLayout.findViewById(cn.dortemex.kf.R.id.tv_btn_subtitle);

        setButtonLayout(index, buttonConfig, llProductBtnOld, tvBtnTitleOld, tvBtnSubTitleOld);//第一个、第二个样式不同
        LinearLayout.LayoutParams paramsOld = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        paramsOld.gravity = Gravity.CENTER;
        llProductBtnOld.setLayoutParams(paramsOld);
        llProductBtnOld.setOnClickListener(listener);

        // In dialog mode the button titled "立即购买" or "按车型购买" becomes the seckill timer target; its
        // subtitle is hidden at once if a countdown is already running.
        if (isDialog) {
            if (TextUtils.equals(buttonConfig.getButtonTitle(), "立即购买") || TextUtils.equals(buttonConfig.getButtonTitle(), "按车型购买")) {
                timerTextView = tvBtnTitleOld;
                timerSubTextView = tvBtnSubTitleOld;
                if (timer != null) {
                    tvBtnSubTitleOld.setVisibility(GONE);
                }
            }
        } else {
            // Outside dialog mode a "101" button's title is kept so resetArrivalRemindTv can
            // relabel and disable it later.
            if (TextUtils.equals(buttonConfig.getEventType(), "101")) {
                //存储到货提醒，方便操作状态
                tvArrivalRemind = tvBtnTitleOld;
            }
            if (!isNewStyle && TextUtils.equals(buttonConfig.getEventType(), "100")) {
                tvBtnTitleOld.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_99));
            }
        }

        return buttonLayout;
    }

    /**
     * index为-1时为单个按钮，0为左侧按钮，1为右侧按钮
     */
    private void setButtonLayout(int index, @NonNull ButtonConfig buttonConfig, LinearLayout llProductBtnNew, TextView tvBtnTitleNew, TextView tvBtnSubTitleNew) {
        // If the inflated layout lacks any of the three views, the button is left unstyled and
        // without a title.
        if (llProductBtnNew == null || tvBtnTitleNew == null || tvBtnSubTitleNew == null) {
            return;
        }
        // Index -1 is a single full-width button, 0 the left half and 1 the right half; any other
        // index skips colouring and only sets the texts.
        if (index == -1) {
            if (TextUtils.equals(buttonConfig.getEventType(), "100") && isNewStyle) {
                llProductBtnNew.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_rectangle_d9d9d9_radius20);
            } else {
                llProductBtnNew.setBackgroundResource(isNewStyle ? cn.dortemex.kf.R.drawable.bg_rectangle_ff270a_radius22 : cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle);
            }
            tvBtnTitleNew.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
            tvBtnSubTitleNew.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
        } else if (index == 0) {
            llProductBtnNew.setBackgroundResource(isPinTuan ? R.drawable.shape_solid_fae1e4_round_rectangle_left_half : cn.dortemex.kf.R.drawable.shape_solid_ffffff_round_rectangle_left_half);
            int textColor = isPinTuan ? cn.dortemex.kf.R.color.viewfinder_frame : isNewStyle ? cn.dortemex.kf.R.color.color4B5466 : cn.dortemex.kf.R.color.fontColorce;
            tvBtnTitleNew.setTextColor(ContextCompat.getColor(context, textColor));
            tvBtnSubTitleNew.setTextColor(ContextCompat.getColor(context, textColor));
        } else if (index == 1) {
            llProductBtnNew.setBackgroundResource(isNewStyle ? cn.dortemex.kf.R.drawable.shape_solid_ff270a_round_rectangle_right_half : cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle_right_half);
            tvBtnTitleNew.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
            tvBtnSubTitleNew.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
        }
        buttonConfig.getButtonTitle();
        tvBtnTitleNew.setText(buttonConfig.getButtonTitle());
        // An empty or null subtitle hides the subtitle view, so only the title shows.
        if (TextUtils.isEmpty(buttonConfig.getButtonSubTitle())) {
            tvBtnSubTitleNew.setVisibility(GONE);
        } else {
            tvBtnSubTitleNew.setVisibility(VISIBLE);
            tvBtnSubTitleNew.setText(buttonConfig.getButtonSubTitle());
        }
    }

    /**
     * Builds the log title. In a dialog the title gets "弹窗_" or "浮层_" depending on isNewStyle; in
     * the new style, event types "5" and "8" replace the whole title, dropping that prefix.
     */
    private void doBottomClickSenor(ButtonConfig config) {
        String title =  config.getButtonLogTitle();
        if (isDialog) {
            title = (isNewStyle ? "弹窗_" : "浮层_") + title;
        }

        if (isNewStyle) {
            if (TextUtils.equals(config.getEventType(), "5")) {
                title = "按车型购买-蓄电池";
            } else if (TextUtils.equals(config.getEventType(), "8")) {
                title = "立即购买-蓄电池";
            }
        }

        actionListener.doBtnClickLog(title, isDialog);
    }


    /**
     * 神策Log：保存底部按钮标题的集合
     */
    public List<String> getLogBottomBtnList() {
        // Lazy creation means callers never get null, and all display methods add to this same
        // list.
        if (logBottomBtnList == null) {
            logBottomBtnList = new ArrayList<>();
        }
        return logBottomBtnList;
    }
}
