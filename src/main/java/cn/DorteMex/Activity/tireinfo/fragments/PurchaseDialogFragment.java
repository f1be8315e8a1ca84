/*
 * Bottom-anchored purchase dialog that lets the user pick a quantity, an instalment stage, a shop
 * and an optional deposit service for one tire product, then reports each choice to the host
 * through PurchaseWidgetListener. onCreateView styles the dialog window and binds the views with
 * ButterKnife; onViewCreated then runs initData, which copies the arguments Bundle into fields,
 * and initView, which paints the price, count, stage, presale and shop sections from those fields.
 * Count taps go through increaseCount or decreaseCount, which update purchaseCount and then call
 * updatePriceDisplay and bindInstallTime so that price and arrival info match the new count. Shop
 * and deposit state lives in selectedShop, shopList, depositService and serviceIdsJoined, and
 * bindShopData rebuilds it whenever a shop is bound or tapped. A listener set before the views are
 * created receives onWidgetReady and the first price and stage callbacks; one set later only sees
 * later events.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import cn.DorteMex.util.TrackUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import finance.instalment.RateFormatter;
import cn.DorteMex.Activity.tireinfo.adapter.DepositServiceAdapter;
import cn.DorteMex.Activity.tireinfo.adapter.RecommendShopAdapter;
import cn.DorteMex.Activity.tireinfo.adapter.RuleInfoAdapter;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.DiscountInfoBean;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.PriceSelector;
import cn.DorteMex.domain.tireInfo.RuleInfoBean;
import cn.DorteMex.domain.tireInfo.RuleInfoData;
import cn.DorteMex.domain.tireInfo.ShopTag;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireServiceDetail;
import cn.DorteMex.domain.tireInfo.TireShopInfoBean;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.domain.tireList.DetailTakePriceTypesBean;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ServiceLocator;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.Util;
import cn.DorteMex.view.BlackCardTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import common.app.util.helper.BundleHelper;

/**
 * 购买弹窗
 */
public class PurchaseDialogFragment extends BaseV4DialogFragment {

    private static final String TAG = PurchaseDialogFragment.class.getSimpleName();
    private Unbinder unbinder;
    /**
     * Inflated layout root, kept so NotifyMsgHelper can anchor its limit and stock messages to it
     * from the count handlers.
     */
    private View rootView;
    @BindView(R.id.ll_purchase_close)
    RelativeLayout llPurchaseClose;//关闭弹框
    @BindView(R.id.widget_purchase_close)
    IconFontTextView widgetPurchaseClose;
    @BindView(R.id.widget_img_tire_cover)
    ImageView widgetImgTireCover; //商品
    @BindView(R.id.widget_img_black_price)
    ImageView widgetImgBlackPrice; //黑卡
    @BindView(R.id.img_price_top_arrow)
    ImageView imgPriceTopArrow; //三段色前箭头
    @BindView(R.id.widget_tv_tire_title)
    TextView widgetTvTireTitle; //商品标题
    @BindView(R.id.rl_price_top_desc)
    RelativeLayout rlPriceTopDesc; //众筹标签
    @BindView(R.id.tv_price_top_desc)
    TextView tvPriceTopDesc; //众筹新用户标签
    @BindView(R.id.tv_top_price_flash)
    TextView tvTopPriceFlash;//闪购

    @BindView(R.id.tv_take_price)
    TextView tvTakePrice; //商品价格
    @BindView(R.id.tv_after_coupon_price)
    TextView tvAfterCouponPrice;//优惠后价格
    @BindView(R.id.tv_after_coupon_price_title)
    TextView tvAfterCouponPriceTitle;//优惠后描述
    @BindView(R.id.tv_marketing_price)
    TextView tvMarketingPrice; //原市场价
    @BindView(R.id.tv_buy_unit)
    TextView tvBuyUnit; //众筹单位
    @BindView(R.id.tv_description)
    TextView tvDescription; //促销文案
    @BindView(R.id.ll_tire_price_info)
    LinearLayout llTirePriceInfo;
    @BindView(R.id.ll_tire_after_coupon_price)
    LinearLayout llTireAfterCouponPrice;
    @BindView(R.id.tv_tire_black_price)
    BlackCardTextView tvTireBlackPrice; //会员售价
    /**
     * Shown only while the count is exactly 1 and the product has a replace tip. increaseCount
     * hides it once the count passes 1, and decreaseCount shows it again when the count returns to
     * 1.
     */
    @BindView(R.id.tv_tire_change_hint)
    TextView tvTireChangeHint; //相关提示 如: 非原装轮胎换新贴膜
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tv_count_hint)
    TextView tvCountHint;//购买数量标题
    @BindView(R.id.widget_purchase_minus_count)
    ImageView widgetPurchaseMinusCount;//购买数量：减
    @BindView(R.id.widget_purchase_display_buy_count)
    TextView widgetPurchaseDisplayBuyCount;//购买数量：数量
    /**
     * Several features write into this one view: the flash-sale limit text, the discount quota
     * label and the buy-three or buy-one promotion hints. In initView the block that runs last
     * wins, so the promotion hints override the discount label.
     */
    @BindView(R.id.widget_purchase_time_limited_count)
    TextView widgetPurchaseTimeLimitedCount;//限时购买
    @BindView(R.id.widget_purchase_add_count)
    ImageView widgetPurchaseAddCount;//购买数量：加
    @BindView(R.id.tv_presale_hint)//预售规则文案
            TextView tvPresaleHint;
    /**
     * Given a RuleInfoAdapter in initView only for presale products whose rule list is non-empty.
     * In every other case its section is hidden.
     */
    @BindView(R.id.rv_rules) //预售规则文案
            RecyclerView rvRules;
    @BindView(R.id.rl_presale_root)
    LinearLayout rlPreSaleRoot; //预售
    @BindView(R.id.widget_purchase_tire_buy_num)
    LinearLayout widgetPurchaseTireBuyNum; //购买数量
    @BindView(R.id.ll_shop_jump)
    LinearLayout llShopJump;//已选定门店
    @BindView(R.id.widget_purchase_timeliness_root)
    RelativeLayout widgetPurchaseTimelinessRoot;//送达时效
    @BindView(R.id.widget_purchase_timeliness)
    ImageView widgetPurchaseTimeliness; //送达时效
    @BindView(R.id.widget_purchase_timeliness_des)
    TextView widgetPurchaseTimelinessDes; //送达时效文描
    @BindView(R.id.widget_purchase_store_root)
    LinearLayout widgetPurchaseStoreRoot;
    @BindView(R.id.widget_purchase_shop_cover)
    ImageView widgetPurchaseShopCover; //门店图片
    @BindView(R.id.widget_purchase_store_name)
    TextView widgetPurchaseStoreName; //门店名称
    @BindView(R.id.widget_purchase_store_distance)
    TextView widgetPurchaseStoreDistance; //门店距离
    @BindView(R.id.widget_purchase_store_address)
    TextView widgetPurchaseStoreAddress; //门店地址
    @BindView(R.id.widget_purchase_store_question)
    IconFontTextView widgetPurchaseStoreQuestion;
    //门店服务商标题
    @BindView(R.id.tv_shop_hint)
    TextView tvShopHint;
    //门店实时送达时效
    @BindView(R.id.tv_install_now_hint)
    TextView tvInstallNowHint;
    //门店运费信息
    @BindView(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    //多门店选择
    @BindView(R.id.tv_more_shop)
    TextView tvMoreShop;
    //其他门店描述
    @BindView(R.id.tv_shop_switch_desc)
    TextView tvShopSwitchDesc;
    @BindView(R.id.widget_purchase_go)
    IconFontTextView widgetPurchaseGo;//右箭头icon
    @BindView(R.id.widget_purchase_sure_text)
    TextView widgetPurchaseSureText;//确定
    @BindView(R.id.widget_purchase_sure)
    LinearLayout widgetPurchaseSure; //确定
    @BindView(R.id.tv_stages_hint)
    TextView tvStagesHint; //分期标题
    @BindView(R.id.rl_three_stages)
    RelativeLayout rlThreeStages; //三期
    @BindView(R.id.tv_three_stages)
    TextView tvThreeStages; //三期
    @BindView(R.id.tv_three_stages_fee)
    TextView tvThreeStagesFee; //三期费率
    @BindView(R.id.rl_six_stages)
    RelativeLayout rlSixStages; //六期
    @BindView(R.id.tv_six_stages)
    TextView tvSixStages; //六期
    @BindView(R.id.tv_six_stages_fee)
    TextView tvSixStagesFee; //六期费率
    @BindView(R.id.rl_twelve_stages)
    RelativeLayout rlTwelveStages; //十二期
    @BindView(R.id.tv_twelve_stages)
    TextView tvTwelveStages; //十二期
    @BindView(R.id.tv_twelve_stages_fee)
    TextView tvTwelveStagesFee; //十二期费率
    @BindView(R.id.widget_purchase_stage_question)
    IconFontTextView widgetPurchaseStageQuestion;
    @BindView(R.id.widget_purchase_stage_root)
    LinearLayout widgetPurchaseStageRoot;//分期
    @BindView(R.id.widget_deposit_service)
    LinearLayout widgetDepositService;//定金服务
    @BindView(R.id.widget_deposit_service_question)
    TextView widgetDepositServiceQuestion;//定金服务faq
    @BindView(R.id.widget_rv_deposit_service)
    RecyclerView widgetRvDepositService;//定金服务列表
    @BindView(R.id.tv_deposit_hint)
    TextView tvDepositHint;//定金描述
    @BindView(R.id.tv_deposit_title)
    TextView tvDepositTitle;//定金标题
    //多门店专用
    @BindView(R.id.rv_recommend_shop)
    RecyclerView rvRecommendShop;//推荐门店
    /**
     * Shown by updateDepositChoose only when the chosen shop has both a deposit hint and a
     * non-empty stock service id list. A tap on it goes to onDepositChooseClick.
     */
    @BindView(R.id.dialog_deposit_service_choose)
    RelativeLayout dialogDepositServiceChoose;
    //多门店专用end
    //门店定金选择
    @BindView(R.id.tv_deposit_choose_hint)
    TextView tvDepositChooseHint;

    /**
     * Callbacks to the host page. Every call site in this class checks the listener for null
     * first, so a dialog without a listener still renders and handles taps but reports nothing.
     */
    public interface PurchaseWidgetListener {

        /**
         * 组件已就绪，闭包数据可以开始在页面中发起绑定事件
         */
        void onWidgetReady(boolean success);

        /**
         * 分期选项变更，实时反馈当前选项触发后获得的费率
         *
         * @param stage 的选择的期数
         * @param rate  对应期数的费率
         */
        void onStageChanged(int stage, String[] rate);

        /**
         * 选择的门店发生了改变（送达方式变更）
         */
        void onShopSelected(TireDefaultShopData tireShopData, int index);

        /**
         * 选择为定金服务，跳转定金详情
         */
        void onDepositClick(String serviceIdsJoined, boolean isForInstall);

        /**
         * 确定购买，处理下单流程
         *
         * @param depositService 已选的定金
         */
        void onPurchaseConfirm(TireShopService depositService);

        /**
         * 单价发生调整（定价包,预售轮胎等），建议当前参数传递给组件主体
         *
         * @param takePrice 单价
         */
        void onTakePriceChanged(String takePrice);

        /**
         * 购买数量调整，建议重新获取当前数量下的轮胎单价
         *
         * @param count 购买数量
         */
        void onCountChanged(int count);

        /**
         * 选中新的价格类型 切换主价和菱形框描述
         *
         * @param priceSelector 选中的pricetype
         */
        void onPriceSelected(PriceSelector priceSelector);

        /**
         * 预售再逛逛
         */
        void onPresaleGo();
    }

    /**
     * Public and without arguments so the framework can re-create the fragment. All state arrives
     * through the Bundle that newInstance attaches.
     */
    public PurchaseDialogFragment() {
    }

    //已选门店
    private TireDefaultShopData selectedShop;
    //定金服务
    private TireShopService depositService;
    /**
     * Semicolon-joined service ids of the bound shop, with the deposit service's id taken out. For
     * example, ids ["11","12","13"] with deposit id "12" become "11;13". It is passed to
     * onDepositClick and cleared when bindShopData gets a null shop.
     */
    private String serviceIdsJoined;
    /**
     * Read from the "tireDetail" argument. Every use checks it for null, so a missing detail only
     * blanks the title, image, price and limit logic.
     */
    private TireProductDetailBean tireProductDetail;

    // 分期费率由该方承担时视为免手续费
    private final String brandName = "Tuhu";
    // 每期的费率
    private String[] stageRates = new String[3];
    /**
     * Assigned only through setPurchaseListener. It may stay null for the whole life of the
     * dialog.
     */
    private PurchaseWidgetListener listener;
    /**
     * Stays -1 until bindInstallTime sees a today-arrival estimate. After that it is compared with
     * purchaseCount to decide whether the arrival row may show.
     */
    private int availableQuantity = -1;
    /**
     * -1 means the count was not supplied. increaseCount caps it at limitCount when that is
     * positive and at MAX_PURCHASE_COUNT otherwise. decreaseCount never takes it below 1.
     */
    private int purchaseCount = -1;
    //是否是 买三送一 或者 买一送一
    private boolean isThreeForOne;
    /**
     * Promotion flags from the arguments. With isOneForOne set, increaseCount allows no increase
     * at all; with isThreeForOne set, it stops once the count reaches 3.
     */
    private boolean isOneForOne;
    //送达时效文案
    private String showArrivedDesc;
    //门店实时送达文案配置
    private boolean installNowHint;
    //多门店入口
    private boolean recommendShop;
    //推荐门店
    private List<TireDefaultShopData> shopList;
    /**
     * Created only in initView's multi-shop branch and null otherwise. The count handlers and
     * notifyShopChanged check it for null; setShopList does not.
     */
    private RecommendShopAdapter recommendShopAdapter;
    //入口类型，为 1 时不可修改数量
    private int whereInto = 0;
    /**
     * True means the discount limit message may still be shown. increaseCount clears it after
     * showing the message once, and decreaseCount sets it again when the count drops back inside
     * the same threshold.
     */
    private boolean userLimitNoticeShown = true; //用来控制只提示一次活动限购
    //定金服务
    private DepositServiceAdapter depositServiceAdapter;
    //花呗分期
    private HuabeiStageData huabeiStageData;
    /**
     * Stage from the arguments (3, 6 or 12). initView calls performClick on the matching row, so
     * the selected styling and onStageChanged happen just as for a real tap. Any other value is
     * ignored.
     */
    private int selectedStage = -1;
    //安装时效
    private InstallEstimatedTimeData installEstimatedTime;
    //预售
    private FlashSaleBean flashSale;
    /**
     * Presale rules, shown only when flashSale reports a presale and the rule list is non-empty.
     */
    private RuleInfoData ruleInfoData;
    //到手价
    private TireDeliveredPriceData deliveredPriceData;
    /**
     * Index into shopList of the shop passed to bindShopData. setShopList replaces it with the
     * index of the first shop flagged as selected.
     */
    private int selectedShopIndex;
    /**
     * Read from NewItemFlags once per view creation. It picks between two sets of colours and
     * drawables throughout the class.
     */
    private boolean plusStyle; //plus 新样式标识
    /**
     * Takes effect only together with plusStyle. With both on, per-quantity price selectors drive
     * the price area whenever the price-show-type flag is off.
     */
    private boolean priceSelectorEnabled;
    /**
     * Per-quantity price entries. updatePriceDisplay uses them only when the list has more than
     * one entry.
     */
    private List<PriceSelector> priceSelectors;
    /**
     * Selector used for the first price paint in initView, before any count change.
     */
    private PriceSelector selectedPriceSelector;
    /**
     * Purchase cap from the product detail. A value of 0 or less means the only cap is
     * MAX_PURCHASE_COUNT.
     */
    private int limitCount;//plus限购

    /**
     * The three stage flags exclude one another: each stage tap toggles its own flag and clears
     * the other two, so at most one is true. When all are false, no instalment plan is chosen and
     * buildStageSummary returns null.
     */
    private boolean threeStageSelected;
    private boolean sixStageSelected;
    private boolean twelveStageSelected;

    /**
     * With buy-three-get-one on, a count of 3 is priced as 4 units in buildStageSummary, and
     * increaseCount refuses to go past 3.
     */
    private static final int THREE_FOR_ONE_COUNT = 3;
    /**
     * Serves as the buy-one-get-one count (priced as 2 units) and as the floor that decreaseCount
     * will not go below.
     */
    private static final int ONE_FOR_ONE_COUNT = 1;
    /**
     * Upper bound for the count whenever limitCount is not positive. Reaching it stops increases
     * without any message.
     */
    private static final int MAX_PURCHASE_COUNT = 99;
    /**
     * Page opened through the web-view route when the stage question icon is tapped.
     */
    private static final String HUABEI_URL = "http://res.shop.example/StaticPage/huabei/index.html";

    /**
     * 计算分期额
     *
     * @param num 购买数量
     */
    public String buildStageSummary(String tempTakePrice, int num) {
        // Returns null for an empty or "-" price, and also when no stage is selected. Otherwise it
        // returns the selected stage's amount text and fee text joined by a Chinese comma, read
        // back from the TextViews this method has just filled.
        String summary = null;
        if (TextUtils.isEmpty(tempTakePrice) || TextUtils.equals(tempTakePrice, "-")) {
            return null;
        }

        // The total is unit price times count. For example, "450.5" with a count of 2 gives 901.0.
        double currentPrice = StringUtils.parseDouble(tempTakePrice);
        double takePrice = currentPrice * num;
        // 买三送一/买一送一
        if (isThreeForOne && num == THREE_FOR_ONE_COUNT) {
            // Buy-three-get-one case: a unit price of 400 with a count of 3 gives 400 × 4 = 1600
            // instead of 1200.
            takePrice = currentPrice * (THREE_FOR_ONE_COUNT + 1);
        } else if (isOneForOne && num == ONE_FOR_ONE_COUNT) {
            // Buy-one-get-one case: a unit price of 400 with a count of 1 gives 800.
            takePrice = currentPrice * (ONE_FOR_ONE_COUNT + 1);
        }
        // Converted to whole cents before formatting; for example, 901.0 becomes 90100. Math.round
        // takes the nearest value, so small floating-point errors do not lose a cent.
        long price = Math.round((takePrice * 100));
        // A stage's views are rewritten only when initView filled its rate slot. A null slot
        // leaves whatever text the row already had.
        if (stageRates[0] != null) {
            // RateFormatter builds the amount from the stage count, the rate string and the price
            // in cents, and it is shown between a currency prefix and a stage suffix. fitText gets
            // the row's measured width, which is 0 until the row has been laid out.
            BundleHelper.setAffixedText("¥", RateFormatter.getInstance().formatTotalAmount(3, stageRates[0], price), "x3期", tvThreeStages);
            BundleHelper.fitText(tvThreeStages, tvThreeStages, rlThreeStages.getMeasuredWidth());
            // Only the exact string "0.0", which initView writes when the stage owner matches
            // brandName, gets the no-fee label. Any other rate string gets a per-instalment fee
            // line.
            if (stageRates[0].equals("0.0")){
                tvThreeStagesFee.setText("无手续费");
            } else {
                // Fee line built from RateFormatter.formatPrincipal for 3 instalments, placed
                // between a fee prefix and a per-instalment suffix, then fitted to the row width.
                BundleHelper.appendAndSetText(BundleHelper.newBuilder("含手续费¥"), RateFormatter.getInstance().formatPrincipal(3, stageRates[0], price), "/期", tvThreeStagesFee);
                BundleHelper.fitText(tvThreeStagesFee, tvThreeStagesFee, rlThreeStages.getMeasuredWidth());
            }
        }
        if (stageRates[1] != null) {
            // Same steps as the three-instalment row, using slot 1 and 6 instalments.
            BundleHelper.setAffixedText("¥", RateFormatter.getInstance().formatTotalAmount(6, stageRates[1], price), "x6期", tvSixStages);
            BundleHelper.fitText(tvSixStages, tvSixStages, rlSixStages.getMeasuredWidth());
            if (stageRates[1].equals("0.0")){
                tvSixStagesFee.setText("无手续费");
            } else {
                BundleHelper.appendAndSetText(BundleHelper.newBuilder("含手续费¥"), RateFormatter.getInstance().formatPrincipal(6, stageRates[1], price), "/期", tvSixStagesFee);
                BundleHelper.fitText(tvSixStagesFee, tvSixStagesFee, rlSixStages.getMeasuredWidth());
            }
        }
        if (stageRates[2] != null) {
            // Same steps again, using slot 2 and 12 instalments.
            BundleHelper.setAffixedText("¥", RateFormatter.getInstance().formatTotalAmount(12, stageRates[2], price), "x12期", tvTwelveStages);
            BundleHelper.fitText(tvTwelveStages, tvTwelveStages, rlTwelveStages.getMeasuredWidth());
            if (stageRates[2].equals("0.0")){
                tvTwelveStagesFee.setText("无手续费");
            } else {
                BundleHelper.appendAndSetText(BundleHelper.newBuilder("含手续费¥"), RateFormatter.getInstance().formatPrincipal(12, stageRates[2], price), "/期", tvTwelveStagesFee);
                BundleHelper.fitText(tvTwelveStagesFee, tvTwelveStagesFee, rlTwelveStages.getMeasuredWidth());
            }
        }
        // The flags are checked in the order three, six, twelve. Since at most one is ever true,
        // the order does not change the result.
        if (threeStageSelected) {
            summary = tvThreeStages.getText().toString() + "，" + tvThreeStagesFee.getText().toString();
        } else if (sixStageSelected) {
            summary = tvSixStages.getText().toString() + "，" + tvSixStagesFee.getText().toString();
        } else if (twelveStageSelected) {
            summary = tvTwelveStages.getText().toString() + "，" + tvTwelveStagesFee.getText().toString();
        }
        return summary;
    }

    /**
     * 已选门店 绑定数据
     */
    public void bindSelectedShop(TireDefaultShopData tireShopData) {
        // A null shop hides both the shop card and the jump row. A non-null shop gets its image,
        // name, address, distance and delivery fee bound, and then bindShopData sets the confirm
        // button and the deposit services.
        if (tireShopData != null) {
            TireShopInfoBean shopInfoBean = tireShopData.getShopInfo();
            if (shopInfoBean != null) {
                // If the shop image fails to load, the image view gets the loading-failed
                // drawable.
                ImageLoader.with(context).loadWithError(R.drawable.appoint_loading_failed,shopInfoBean.getImageUrl(), widgetPurchaseShopCover);
                widgetPurchaseStoreName.setText(shopInfoBean.getShopName());
                widgetPurchaseStoreName.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                widgetPurchaseStoreAddress.setText(shopInfoBean.getAddress());
                widgetPurchaseStoreAddress.setTextColor(Color.parseColor(plusStyle ? "#4B5466" : "#333333"));
            }
            String distance = tireShopData.getDistance();
            // An empty distance hides the distance view. Otherwise the text gets a km suffix, for
            // example "3.2" followed by km.
            if (TextUtils.isEmpty(distance)) {
                widgetPurchaseStoreDistance.setVisibility(View.GONE);
            } else {
                widgetPurchaseStoreDistance.setVisibility(View.VISIBLE);
                BundleHelper.setTextWithSuffix(distance, "km", widgetPurchaseStoreDistance);
            }

            //门店运费
            Double deliveryFee =tireShopData.getDeliveryFee();
            // The delivery fee has three states: zero or below shows a free-delivery badge, a
            // positive value shows a per-item fee line, and null hides the view. For example, 15.0
            // renders "运费 ¥15.0/条", because the Double is concatenated with its decimal part.
            if (deliveryFee != null && deliveryFee <= 0) {
                tvDeliveryFee.setText(R.string.free_delivery_fee);
                tvDeliveryFee.setTextColor(Color.WHITE);
                tvDeliveryFee.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                // The badge background is set on every free-fee bind because the paid branch
                // clears the background with null. Without this, a paid shop bound earlier would
                // leave the badge without its background.
                tvDeliveryFee.setBackgroundResource(plusStyle ? R.drawable.shape_gradient_ff270a_to_ff5500_radius_2 : R.drawable.shape_gradient_f1627e_to_df3348_radius_2);
                tvDeliveryFee.setVisibility(View.VISIBLE);
            } else if (deliveryFee != null && deliveryFee > 0) {
                tvDeliveryFee.setText("运费 ¥" + deliveryFee + "/条");
                tvDeliveryFee.setTextColor(Color.parseColor("#666666"));
                tvDeliveryFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDeliveryFee.setBackground(null);
                tvDeliveryFee.setVisibility(View.VISIBLE);
            } else {
                tvDeliveryFee.setVisibility(View.GONE);
            }
            // Binds the confirm button and the deposit section for this shop before the card is
            // made visible.
            bindShopData(tireShopData);
            widgetPurchaseStoreRoot.setVisibility(View.VISIBLE);
            llShopJump.setVisibility(View.VISIBLE);
        } else {
            widgetPurchaseStoreRoot.setVisibility(View.GONE);
            llShopJump.setVisibility(View.GONE);
        }
    }

    /**
     * 多门店 绑定数据
     */
    private void bindShopData(TireDefaultShopData tireShopData) {
        // A null shop only clears depositService and serviceIdsJoined and returns, leaving the
        // button and deposit views as they were.
        if (tireShopData == null) {
            depositService = null;
            serviceIdsJoined = null;
            return;
        }
        // The shop's delivery flag drives the confirm button. A deliverable shop gets the active
        // background and confirm text; any other shop gets a grey button, a message that the
        // product is not sold in this area, and clicks turned off.
        if(tireShopData.isDelivery()){
            widgetPurchaseSure.setBackgroundResource(plusStyle ? R.drawable.shape_solid_ff270a_round_rectangle : R.drawable.shape_solid_df3348_round_rectangle);
            widgetPurchaseSureText.setText("确定");
            widgetPurchaseSure.setClickable(true);
        }else{
            widgetPurchaseSure.setBackgroundResource(R.drawable.shape_solid_d9d9d9_round90_rectangle);
            widgetPurchaseSureText.setText("本商品在该地区不支持售卖");
            widgetPurchaseSure.setClickable(false);
        }
        List<TireShopService> serviceBeans = tireShopData.getTireServices();
        if (serviceBeans != null && !serviceBeans.isEmpty()) {
            // Cleared before the scan so that a deposit service from a shop bound earlier never
            // carries over.
            depositService = null;
            for (int i = 0; i < serviceBeans.size(); i++) {
                TireShopService item = serviceBeans.get(i);
                // Only the first service with type 1 becomes the deposit service. If the list has
                // items but none has that type, depositService stays null.
                if (item != null && item.getServiceType() == 1) {
                    depositService = item;
                    break;
                }
            }
        } else {
            depositService = null;
        }
        // The deposit service's id is removed from the list returned by getServiceIds, and the
        // remaining ids are joined with ';'. An empty list gives an empty string; a null list
        // leaves the previous serviceIdsJoined in place.
        List<String> serviceIds = tireShopData.getServiceIds();
        if (null != serviceIds) {
            if (null != depositService) {
                serviceIds.remove(depositService.getServiceId());
            }
            StringBuilder serviceAsJoined = new StringBuilder();
            for (int i = 0; i < serviceIds.size(); i++) {
                if (i > 0) {
                    serviceAsJoined.append(";");
                }
                serviceAsJoined.append(serviceIds.get(i));
            }
            serviceIdsJoined = serviceAsJoined.toString();
        }
        if (depositService != null) {
            // Two-column grid with vertical scrolling turned off, so the deposit grid does not
            // scroll by itself.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            widgetRvDepositService.setLayoutManager(gridLayoutManager);
            // A new adapter and click listener are created on every bind, so the listener always
            // works on the depositService of the shop bound last.
            depositServiceAdapter = new DepositServiceAdapter(context, plusStyle);
            depositServiceAdapter.setListener(new DepositServiceAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Single-choice toggle: a selected item is cleared wherever it is, and
                    // otherwise only the tapped position becomes selected. For example, with [sel,
                    // -, -] and a tap on 1, item 0 is cleared and item 1 is selected; tapping 1
                    // again clears it, leaving nothing selected.
                    if (depositService != null) {
                        List<TireServiceDetail> beans = depositService.getTireServiceDetails();
                        // A position past the end of the list changes no selection, but the
                        // adapter is still refreshed below.
                        if (null != beans && position < beans.size()) {
                            for (int i = 0; i < beans.size(); i++) {
                                TireServiceDetail item = beans.get(i);
                                if (item != null) {
                                    if (item.isSelected()) {
                                        item.setSelected(false);
                                    } else {
                                        item.setSelected(position == i);
                                        // The click is tracked only when the tapped item changes
                                        // to selected, not when it is cleared.
                                        if (tireProductDetail != null && position == i)
                                            TrackUtil.reportClickConsign(tireProductDetail.getPid());
                                    }
                                }
                            }
                        }
                        // The adapter is reset with the same list so that the new selection flags
                        // are drawn.
                        depositServiceAdapter.resetData(depositService.getTireServiceDetails());
                    }
                }
            });
            widgetRvDepositService.setAdapter(depositServiceAdapter);
            depositServiceAdapter.resetData(depositService.getTireServiceDetails());
            // The section shows only when the deposit service has at least one detail, and only
            // then is the show event tracked.
            if(depositService.getTireServiceDetails() != null && !depositService.getTireServiceDetails().isEmpty()){
                widgetDepositService.setVisibility(View.VISIBLE);
                if (tireProductDetail != null) TrackUtil.reportShowConsign(tireProductDetail.getPid());
            } else {
                widgetDepositService.setVisibility(View.GONE);
            }
            tvDepositHint.setText(depositService.getDepositHint());
            // The question icon opens the deposit service's jump URL through
            // onDepositQuestionClick.
            widgetDepositServiceQuestion.setOnClickListener(v -> onDepositQuestionClick(v));
        } else {
            widgetDepositService.setVisibility(View.GONE);
        }
    }

    /**
     * initData reads these argument keys: tireDetail, whereInto, threeForOne, oneForOne,
     * productNum, shop, stageData, installTime, selectedStage, flashSale, ruleInfoData,
     * tireDeliveredPriceData, installNowHint, recommendShop, shopList, selectedShopIndex,
     * priceSelectors and priceSelected.
     */
    public static PurchaseDialogFragment newInstance(Bundle args) {
        PurchaseDialogFragment fragment = new PurchaseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the deposit service's jump URL through the web-view route and then reports the view
     * click to the analytics helper. It is registered only while depositService is non-null at
     * bind time.
     */
    @SensorsDataInstrumented
    private void onDepositQuestionClick(View v) {
        Bundle webViewBundle = new Bundle();
        webViewBundle.putString("Url", depositService.getJumpUrl());
        BundleHelper.buildRoute(FilterRouterAtivityEnums.webView, webViewBundle)
                .start(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 调整加减号背景
     */
    private void updateCountButtonBackground(int count, int minAddCount) {
        // Skips all styling when Util reports the activity as invalid.
        if (Util.isActivityInvalid(getActivity())) {
            return;
        }
        // Chooses restricted or normal drawables. At a count of 1 or less, minus is restricted and
        // plus normal, unless the cap is 1. Above 1, minus is normal and plus turns restricted
        // once the count reaches the cap. For example, with a cap of 4, a count of 3 leaves both
        // normal and a count of 4 restricts plus.
        if (count <= 1) {
            widgetPurchaseMinusCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_astrict_minus_new : R.drawable.bg_btn_astrict_minus);
            widgetPurchaseAddCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_add_new : R.drawable.bg_btn_add);
            if (minAddCount == 1) {
                widgetPurchaseAddCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_astrict_add_new : R.drawable.bg_btn_astrict_add);
            }
        } else {
            if (count >= minAddCount) {
                widgetPurchaseMinusCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_minus_new : R.drawable.bg_btn_minus);
                widgetPurchaseAddCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_astrict_add_new : R.drawable.bg_btn_astrict_add);
            } else {
                widgetPurchaseMinusCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_minus_new : R.drawable.bg_btn_minus);
                widgetPurchaseAddCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_add_new : R.drawable.bg_btn_add);
            }
        }
    }

    private void increaseCount() {
        // Entry type 1 locks the quantity, so neither button changes it.
        if (whereInto == 1) {
            return;
        }
        // Promotion caps: buy-one-get-one blocks every increase, and buy-three-get-one blocks from
        // 3 upwards. In both cases the product's give-away limit label is shown if it has one, and
        // the count stays the same.
        if ((purchaseCount >= THREE_FOR_ONE_COUNT && isThreeForOne) || isOneForOne) {
            if (tireProductDetail != null && !StringUtils.isEmpty(tireProductDetail.getGiveAwayLimitLabel())) {
                NotifyMsgHelper.showMessage(context, tireProductDetail.getGiveAwayLimitLabel(), false, rootView);
            }
            return;
        }
        // With a positive limitCount, a count already at the cap shows a limit message and stays
        // the same; for example, a limit of 4 at a count of 4 is refused. Without a cap, the count
        // stops silently at 99.
        if (limitCount > 0) {
            if (purchaseCount >= limitCount) {
                NotifyMsgHelper.showMessage(context, "已达到限购数量",false,rootView);
                return;
            }
        } else {
            if (purchaseCount >= MAX_PURCHASE_COUNT) {
                return;
            }
        }
        purchaseCount++;

        // Counts above 1 hide the replace tip that initView or decreaseCount showed for a single
        // tire.
        if (purchaseCount > 1) {
            tvTireChangeHint.setVisibility(View.GONE);
        }
        // 当购买数量达到 3 件时，更新限购提示
        if ((isThreeForOne || isOneForOne)) {
            // A promotion hint shows only at the exact promotion count (3 for buy-three, 1 for
            // buy-one). Any other count hides it.
            if (purchaseCount == THREE_FOR_ONE_COUNT && isThreeForOne) {
                widgetPurchaseTimeLimitedCount.setVisibility(View.VISIBLE);
                widgetPurchaseTimeLimitedCount.setText(R.string.three_for_one_hint);
            } else if (purchaseCount == ONE_FOR_ONE_COUNT && isOneForOne) {
                widgetPurchaseTimeLimitedCount.setVisibility(View.VISIBLE);
                widgetPurchaseTimeLimitedCount.setText(R.string.one_for_one_hint);
            } else {
                widgetPurchaseTimeLimitedCount.setVisibility(View.GONE);
            }
        }
            //更新门店列表中的数量
            if (recommendShopAdapter != null) {
                // The shop list adapter gets the new count and is fully redrawn.
                recommendShopAdapter.setPurchaseCount(purchaseCount);
                recommendShopAdapter.notifyDataSetChanged();
            }
            if (listener != null) {
                // The host hears about the count before the price repaint below, which may in turn
                // report a new take price.
                listener.onCountChanged(purchaseCount);
            }
            // Passing true means a matching price selector is also reported through
            // onPriceSelected, not only onTakePriceChanged.
            updatePriceDisplay(true);
            // Rebinds the arrival row from the stored estimate, because the today-arrival tag
            // depends on whether the count exceeds the available quantity.
            bindInstallTime(installEstimatedTime);
            // 动态改变加号按钮背景
            if(limitCount>0) {
                // Styles the buttons against the effective cap: limitCount when positive,
                // otherwise 99.
                updateCountButtonBackground(purchaseCount, limitCount);
            } else {
                updateCountButtonBackground(purchaseCount, MAX_PURCHASE_COUNT);
            }
            widgetPurchaseDisplayBuyCount.setText(String.valueOf(purchaseCount));
            // Runs after the generic styling so that, under buy-three-get-one, the cap of 3 wins
            // and plus stays restricted.
            if (purchaseCount >= THREE_FOR_ONE_COUNT && isThreeForOne) {
                updateCountButtonBackground(purchaseCount, THREE_FOR_ONE_COUNT);
            }
            // The discount message fires at most once until decreaseCount re-arms
            // userLimitNoticeShown. When the user quota is within stock and a per-user limit
            // applies, the quota is the threshold (1 when the quota is 0); otherwise stock is the
            // threshold. For example, with quota 2, stock 5 and the limit on, going from 2 to 3
            // shows the user-limit label and going to 4 shows nothing.
            if (tireProductDetail != null) {
                DiscountInfoBean discountInfo = tireProductDetail.getDiscountInfo();
                if (discountInfo != null) {
                    int discountUserVisibleNum = discountInfo.getUserVisibleNum();
                    int discountStock = discountInfo.getDiscountStock();
                    // When the quota exceeds stock, or no per-user limit applies, the stock branch
                    // below is used instead.
                    if (discountUserVisibleNum <= discountStock && discountInfo.isIsUserPurchaseLimit()) {
                        if (discountUserVisibleNum > 0 && purchaseCount > discountUserVisibleNum && userLimitNoticeShown) {
                            userLimitNoticeShown = false;
                            if (!StringUtils.isEmpty(discountInfo.getDiscountUserLimitLabel())) {
                                NotifyMsgHelper.showMessage(context, discountInfo.getDiscountUserLimitLabel(), false, rootView);
                            } else {
                                // Without a server label, a packaged limited-count string is shown
                                // instead.
                                NotifyMsgHelper.showMessageRes(context, R.string.limited_count, false, rootView);
                            }
                        } else if (discountUserVisibleNum == 0 && purchaseCount > 1 && userLimitNoticeShown) {
                            userLimitNoticeShown = false;
                            if (!StringUtils.isEmpty(discountInfo.getDiscountUserLimitLabel())) {
                                NotifyMsgHelper.showMessage(context, discountInfo.getDiscountUserLimitLabel(), false, rootView);
                            } else {
                                NotifyMsgHelper.showMessageRes(context, R.string.limited_count, false, rootView);
                            }
                        }
                    } else {
                        // Stock threshold: for example, with stock 3, going from 3 to 4 shows the
                        // stock label, or the stock-shortage string when there is no label.
                        if (discountStock > 0 && purchaseCount > discountStock && userLimitNoticeShown) {
                            userLimitNoticeShown = false;
                            if (!StringUtils.isEmpty(discountInfo.getDiscountStockLimitLabel())) {
                                NotifyMsgHelper.showMessage(context, discountInfo.getDiscountStockLimitLabel(), false, rootView);
                            } else {
                                NotifyMsgHelper.showMessageRes(context, R.string.stock_shortage, false, rootView);
                            }
                        }
                    }
                }
            }
    }

    private void decreaseCount() {
        // Same quantity lock as increaseCount.
        if (whereInto == 1) {
            return;
        }
        // A count of 1 or less is left as it is, and no callbacks or repaints happen.
        if (purchaseCount <= ONE_FOR_ONE_COUNT) {
            return;
        }
        purchaseCount--;
        // Returning to a single tire brings back the product's replace tip if it has one.
        if (purchaseCount == ONE_FOR_ONE_COUNT) {
            if (tireProductDetail != null && !StringUtils.isEmpty(tireProductDetail.getReplaceTip())) {
                tvTireChangeHint.setText(tireProductDetail.getReplaceTip());
                tvTireChangeHint.setVisibility(View.VISIBLE);
            }
        }
        // 数量减少时，隐藏限购提示
        if (isThreeForOne) {
            // Under buy-three-get-one, every decrease hides the promotion hint.
            widgetPurchaseTimeLimitedCount.setVisibility(View.GONE);
        }
        // Same adapter, listener, price and arrival refresh sequence as in increaseCount, so the
        // host and shop rows follow the lower count.
        if (recommendShopAdapter != null) {
            recommendShopAdapter.setPurchaseCount(purchaseCount);
            recommendShopAdapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onCountChanged(purchaseCount);
        }
        updatePriceDisplay(true);
        bindInstallTime(installEstimatedTime);
        if(limitCount>0) {
            updateCountButtonBackground(purchaseCount,limitCount);
        }else {
            updateCountButtonBackground(purchaseCount, MAX_PURCHASE_COUNT);
        }

        widgetPurchaseDisplayBuyCount.setText(String.valueOf(purchaseCount));
        // Re-arms the one-time discount message when the count falls back within the threshold
        // increaseCount uses. For example, with quota 2, dropping to 2 re-arms it, so rising to 3
        // warns again. Here the per-user limit flag must be on for either branch to run.
        if (tireProductDetail != null) {
            DiscountInfoBean discountInfo = tireProductDetail.getDiscountInfo();
            if (discountInfo != null && discountInfo.isIsUserPurchaseLimit()) {
                int discountUserVisibleNum = discountInfo.getUserVisibleNum();
                int discountStock = discountInfo.getDiscountStock();
                if(discountUserVisibleNum <= discountStock && discountInfo.isIsUserPurchaseLimit()){
                    if (discountUserVisibleNum > 0 && purchaseCount <= discountUserVisibleNum)
                        userLimitNoticeShown = true;
                    else if (discountUserVisibleNum == 0 && purchaseCount <= 1)
                        userLimitNoticeShown = true;
                }else{
                    // Stock branch: any count at or below stock re-arms the message.
                    if (purchaseCount <= discountStock)
                        userLimitNoticeShown = true;
                }
            }
        }
    }

    /**
     * A null shop info, an empty deposit hint or an empty stock service id list hides the
     * deposit-choice row. Otherwise the row shows the hint and routes taps to
     * onDepositChooseClick.
     */
    private void updateDepositChoose(TireShopInfoBean tireShopInfoBean) {
        if (tireShopInfoBean != null && !StringUtils.isEmpty(tireShopInfoBean.getDepositHint())) {
            List<String> stockServiceIds = tireShopInfoBean.getStockServiceIds();
            if (stockServiceIds != null && !stockServiceIds.isEmpty()){
                dialogDepositServiceChoose.setVisibility(View.VISIBLE);
                tvDepositChooseHint.setText(tireShopInfoBean.getDepositHint());
                dialogDepositServiceChoose.setOnClickListener(v -> onDepositChooseClick(v));
            } else {
                dialogDepositServiceChoose.setVisibility(View.GONE);
            }
        } else {
            dialogDepositServiceChoose.setVisibility(View.GONE);
        }
    }

    /**
     * Works only in multi-shop mode with a non-empty list. The switch description always comes
     * from the first shop's tag and also needs installNowHint, while the deposit-choice row
     * follows the shop at index. A null first shop skips both steps; a null tag only leaves the
     * description as it was.
     */
    private void updateShopSwitchDesc(int index) {
        if (recommendShop && shopList != null && !shopList.isEmpty()) {
            TireDefaultShopData defaultShopData = shopList.get(0);
            if (defaultShopData!=null) {
                ShopTag shopTag = defaultShopData.getShopTag();
                if (shopTag != null) {
                    String shopSwitchDesc = shopTag.getShopSwitchDesc();
                    if (!StringUtils.isEmpty(shopSwitchDesc) && installNowHint) {
                        tvShopSwitchDesc.setText(shopSwitchDesc);
                        tvShopSwitchDesc.setVisibility(View.VISIBLE);
                    } else {
                        tvShopSwitchDesc.setVisibility(View.GONE);
                    }
                }
                // An index past the end of the list leaves the deposit-choice row unchanged.
                if (index < shopList.size()) {
                    TireDefaultShopData shopData = shopList.get(index);
                    if (shopData != null) {
                        updateDepositChoose(shopData.getShopInfo());
                    }
                }
            }
        }
    }

    @SensorsDataInstrumented
    private void onDepositChooseClick(View v) {
        // Reports a deposit click with isForInstall true and the current joined ids, so the host
        // can tell it apart from the shop-row taps, which pass false.
        if (listener != null) listener.onDepositClick(serviceIdsJoined, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void resetStageSelection() {
        // Stage 0 tells the host that no instalment plan is chosen. All three rows then go back to
        // the idle background and a fixed dark text colour.
        if (listener != null) listener.onStageChanged(0, stageRates);
        rlThreeStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_fa : R.drawable.widget_purchase_stage_round_corner_gray);
        rlSixStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_fa : R.drawable.widget_purchase_stage_round_corner_gray);
        rlTwelveStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_fa : R.drawable.widget_purchase_stage_round_corner_gray);
        tvThreeStages.setTextColor(Color.parseColor("#333333"));
        tvThreeStagesFee.setTextColor(Color.parseColor("#333333"));
        tvSixStages.setTextColor(Color.parseColor("#333333"));
        tvSixStagesFee.setTextColor(Color.parseColor("#333333"));
        tvTwelveStages.setTextColor(Color.parseColor("#333333"));
        tvTwelveStagesFee.setTextColor(Color.parseColor("#333333"));
    }

    private void initData() {
        // Needs a non-null arguments Bundle, so the fragment has to be created with newInstance or
        // otherwise given arguments.
        tireProductDetail = (TireProductDetailBean) getArguments().getSerializable("tireDetail");
        whereInto = getArguments().getInt("whereInto", 0);
        isThreeForOne = getArguments().getBoolean("threeForOne", false);
        isOneForOne = getArguments().getBoolean("oneForOne", false);
        // Defaults to -1 when "productNum" is missing, and initView then shows 0 with both buttons
        // restricted.
        purchaseCount = getArguments().getInt("productNum", -1);
        selectedShop = (TireDefaultShopData) getArguments().getSerializable("shop");
        huabeiStageData = (HuabeiStageData) getArguments().getSerializable("stageData");
        installEstimatedTime = (InstallEstimatedTimeData) getArguments().getSerializable("installTime");

        selectedStage = getArguments().getInt("selectedStage", -1);
        flashSale = (FlashSaleBean) getArguments().getSerializable("flashSale");
        ruleInfoData = (RuleInfoData) getArguments().getSerializable("ruleInfoData");
        deliveredPriceData = (TireDeliveredPriceData) getArguments().getSerializable("tireDeliveredPriceData");
        installNowHint = getArguments().getBoolean("installNowHint", false);
        recommendShop = getArguments().getBoolean("recommendShop");
        // The list casts are unchecked: a Bundle entry of another type fails only when an element
        // is later read as a shop or selector.
        shopList = (List<TireDefaultShopData>) getArguments().getSerializable("shopList");
        selectedShopIndex = getArguments().getInt("selectedShopIndex", 0);
        priceSelectors = (List<PriceSelector>) getArguments().getSerializable("priceSelectors");
        selectedPriceSelector = (PriceSelector) getArguments().getSerializable("priceSelected");

        // Style flags are read fresh on every view creation, so a re-created dialog follows the
        // current flag values.
        plusStyle = NewItemFlags.isPlusStyle();
        priceSelectorEnabled = NewItemFlags.isPriceSelectorEnabled();
        // limitCount stays 0 when there is no product detail, which leaves only the 99 cap.
        if(tireProductDetail!=null){
            limitCount = tireProductDetail.getLimitCount();
        }
        if(plusStyle) {
            // In plus style, a count above a positive cap is clamped; for example, productNum 6
            // with a limit of 4 becomes 4. The host and price display are updated only if a
            // listener was set before the views were created.
            if (purchaseCount > limitCount&&limitCount>0) {
                purchaseCount = limitCount;
                if (listener != null) {
                    listener.onCountChanged(purchaseCount);
                    updatePriceDisplay(true);
                }
            }
        }

        // Stage flags start false so that initView's performClick for selectedStage toggles the
        // right flag on instead of off.
        threeStageSelected = false;
        sixStageSelected = false;
        twelveStageSelected = false;
    }

    private void initView() {
        // Section titles get a style-dependent colour and a synthetic bold via the Paint, without
        // changing the typeface.
        tvCountHint.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
        tvCountHint.getPaint().setFakeBoldText(true);
        tvStagesHint.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
        tvStagesHint.getPaint().setFakeBoldText(true);
        tvShopHint.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
        tvShopHint.getPaint().setFakeBoldText(true);
        tvPresaleHint.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
        tvPresaleHint.getPaint().setFakeBoldText(true);
        tvDepositTitle.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
        tvDepositTitle.getPaint().setFakeBoldText(true);

        tvMarketingPrice.setTextColor(Color.parseColor(plusStyle ? "#4B5466" : "#333333"));
        widgetPurchaseTimelinessDes.setTextColor(Color.parseColor(plusStyle ? "#4B5466" : "#333333"));

        widgetPurchaseStoreDistance.setTextColor(Color.parseColor(plusStyle ? "#4B5466" : "#333333"));
        widgetPurchaseStoreAddress.setTextColor(Color.parseColor(plusStyle ? "#4B5466" : "#333333"));
        widgetPurchaseStoreQuestion.setTextColor(Color.parseColor(plusStyle ? "#ABAFB8" : "#999999"));
        widgetPurchaseStoreQuestion.setText(plusStyle ? R.string.tire_tab_faq : R.string.question_mark);
        widgetPurchaseGo.setTextColor(Color.parseColor(plusStyle ? "#ABAFB8" : "#999999"));
        widgetPurchaseGo.setText(plusStyle ? R.string.arrow_right_middle : R.string.arrow_right);
        widgetPurchaseSure.setBackgroundResource(plusStyle ? R.drawable.shape_solid_ff270a_round_rectangle : R.drawable.shape_solid_df3348_round_rectangle);
        widgetPurchaseDisplayBuyCount.setBackgroundResource(plusStyle ? R.drawable.bg_buy_count_new : R.drawable.bg_buy_count);
        tvDeliveryFee.setBackgroundResource(plusStyle ? R.drawable.shape_gradient_ff270a_to_ff5500_radius_2 : R.drawable.shape_gradient_f1627e_to_df3348_radius_2);

        // Plus style gives the count box a fixed size of 32 by 33 dp.
        if(plusStyle){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(DensityUtil.dp2px(context,32f),DensityUtil.dp2px(context,33f));
            widgetPurchaseDisplayBuyCount.setLayoutParams(layoutParams);
        }

        //数据就绪
        if (listener != null) {
            // onWidgetReady fires before any product data is painted, so the host is told before
            // the price, count and stage views hold real values.
            listener.onWidgetReady(true);
        }
        if (tireProductDetail != null) {
            String title = tireProductDetail.getDisplayName();
            if(!TextUtils.isEmpty(title)){
                widgetTvTireTitle.setText(title);
                widgetTvTireTitle.setTextColor(ContextCompat.getColor(context,plusStyle?R.color.color050912:R.color.color4C5157));
            }
            List<String> images = tireProductDetail.getImages();
            // Only the first product image is used, and an empty string is passed when there are
            // no images.
            String img = images != null && !images.isEmpty() ? images.get(0) : "";
            ImageLoader.with(context).load(img,widgetImgTireCover);

            // With plus style and selectors both on, the cover grows to 100 by 100 dp.
            if(priceSelectorEnabled&&plusStyle){
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) widgetImgTireCover.getLayoutParams();
                layoutParams.width= DensityUtil.dp2px(context,100f);
                layoutParams.height= DensityUtil.dp2px(context,100f);
                widgetImgTireCover.setLayoutParams(layoutParams);
            }
            PriceInfoBean priceInfo = tireProductDetail.getPriceInfo();
            if (priceInfo != null) {
                // Three price modes, checked in this order: price-show-type mode driven by the
                // selected selector, plus-style selector mode, and plain priceInfo.
                // updatePriceDisplay repeats the same split for later counts.
                if (NewItemFlags.isPriceShowTypeEnabled() && selectedPriceSelector != null && selectedPriceSelector.getPriceShowType() != null) {
                    rlPriceTopDesc.setVisibility(View.GONE);
                    // Type 1 shows the take price with its unit and optional top label, and hides
                    // the after-coupon row and market price.
                    if (selectedPriceSelector.getPriceShowType() == 1) {
                        llTireAfterCouponPrice.setVisibility(View.GONE);
                        tvMarketingPrice.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(selectedPriceSelector.getTakePrice())) {
                            tvTakePrice.setText(StringUtils.formatPrice(selectedPriceSelector.getTakePrice(), 24, 15, "#FF270A"));
                        }
                        // 单位显示
                        tvBuyUnit.setVisibility(View.VISIBLE);
                        tvBuyUnit.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A));
                        if (!StringUtils.isEmpty(selectedPriceSelector.getTakePriceDesc())) {
                            rlPriceTopDesc.setVisibility(View.VISIBLE);
                            tvPriceTopDesc.setVisibility(View.GONE);
                            imgPriceTopArrow.setVisibility(View.GONE);
                            tvTopPriceFlash.setVisibility(View.VISIBLE);
                            tvTopPriceFlash.setText(selectedPriceSelector.getTakePriceDesc());
                        }
                    } else if (selectedPriceSelector.getPriceShowType() == 2) {
                        llTireAfterCouponPrice.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(selectedPriceSelector.getTakePrice())) {
                            tvTakePrice.setText(StringUtils.formatPrice(selectedPriceSelector.getTakePrice(), 24, 15, "#FF270A"));
                        }
                        if (!StringUtils.isEmpty(selectedPriceSelector.getReferencePrice())) {
                            tvMarketingPrice.setText(StringUtils.formatReferencePrice(selectedPriceSelector.getReferencePrice(), context.getResources().getString(R.string.RMB), false));
                        }
                        if (!StringUtils.isEmpty(selectedPriceSelector.getTakePriceDesc())) {
                            rlPriceTopDesc.setVisibility(View.VISIBLE);
                            tvPriceTopDesc.setVisibility(View.GONE);
                            imgPriceTopArrow.setVisibility(View.GONE);
                            tvTopPriceFlash.setVisibility(View.VISIBLE);
                            tvTopPriceFlash.setText(selectedPriceSelector.getTakePriceDesc());
                        }
                    } else if (selectedPriceSelector.getPriceShowType() == 3) {
                        tvMarketingPrice.setVisibility(View.GONE);
                        llTireAfterCouponPrice.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(selectedPriceSelector.getMiddlePrice())) {
                            tvTakePrice.setText(StringUtils.formatPrice(selectedPriceSelector.getMiddlePrice(), 24, 15, "#FF270A"));
                        }
                        tvAfterCouponPriceTitle.setText(StringUtils.nullToEmpty(selectedPriceSelector.getTakePriceDesc()));
                        tvAfterCouponPrice.setText(BundleHelper.newBuilder("¥")
                                .append(StringUtils.nullToEmpty(selectedPriceSelector.getTakePrice()))
                                .toString());
                        if (!StringUtils.isEmpty(selectedPriceSelector.getMiddlePriceDesc())) {
                            rlPriceTopDesc.setVisibility(View.VISIBLE);
                            tvPriceTopDesc.setVisibility(View.GONE);
                            imgPriceTopArrow.setVisibility(View.GONE);
                            tvTopPriceFlash.setVisibility(View.VISIBLE);
                            tvTopPriceFlash.setText(selectedPriceSelector.getMiddlePriceDesc());
                        }
                    }
                    // In this mode the member price view follows the priceInfo member flag, not
                    // the selector.
                    tvTireBlackPrice.setVisibility(priceInfo.isMemberPlus() ? View.VISIBLE : View.GONE);
                } else if (priceSelectorEnabled && plusStyle && selectedPriceSelector != null){
                    if (!StringUtils.isEmpty(selectedPriceSelector.getTakePrice())) {
                        tvTakePrice.setText(StringUtils.formatPrice(selectedPriceSelector.getTakePrice(), plusStyle ? 20 : 24, 15,  plusStyle ? "#FF270A" : "#DF3348"));
                    }
                    tvDescription.setVisibility(View.GONE);
                    widgetImgBlackPrice.setVisibility(priceInfo.isMemberPlus() ? View.VISIBLE : View.GONE); //会员黑卡价
                    if (!StringUtils.isEmpty(selectedPriceSelector.getReferencePrice())) {
                        tvMarketingPrice.setText(StringUtils.formatReferencePrice(selectedPriceSelector.getReferencePrice(), context.getResources().getString(R.string.RMB), false));
                    }
                    // 单位显示
                    tvBuyUnit.setVisibility(View.VISIBLE);
                    tvBuyUnit.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A));
                    String priceDesc = selectedPriceSelector.getTakePriceDesc();
                    if (!StringUtils.isEmpty(priceDesc)) {
                        rlPriceTopDesc.setVisibility(View.VISIBLE);
                        tvPriceTopDesc.setText(priceDesc);
                        tvPriceTopDesc.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A));
                        tvPriceTopDesc.setBackgroundResource(R.drawable.shape_solid_fdfda_radius2);
                        imgPriceTopArrow.setImageResource(R.drawable.img_price_top_arrow);
                    }
                }else {
                    // Plain mode uses priceInfo's description, take price and reference price,
                    // skipping any part that is empty.
                    if (!StringUtils.isEmpty(priceInfo.getDescription())) {
                        tvDescription.setText(priceInfo.getDescription());
                        tvDescription.setTextColor(Color.parseColor(plusStyle ? "#FF270A" : "#DF3348"));
                        tvDescription.setBackgroundResource(plusStyle ? R.drawable.img_price_tag_bg : R.drawable.img_dsj);
                        tvDescription.setVisibility(View.VISIBLE);
                    } else {
                        tvDescription.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(priceInfo.getTakePrice())) {
                        tvTakePrice.setText(StringUtils.formatPrice(priceInfo.getTakePrice(), plusStyle ? 20 : 24, 15,  plusStyle ? "#FF270A" : "#DF3348"));
                    }

                    if (!StringUtils.isEmpty(priceInfo.getReferencePrice())) {
                        tvMarketingPrice.setText(StringUtils.formatReferencePrice(priceInfo.getReferencePrice(), context.getResources().getString(R.string.RMB), false));
                    }
                    tvTireBlackPrice.setVisibility(priceInfo.isMemberPlus() ? View.VISIBLE : View.GONE); //会员黑卡价
                }
                // The price block becomes visible only when priceInfo exists. Otherwise it keeps
                // its layout default.
                llTirePriceInfo.setVisibility(View.VISIBLE);
            }
            // The replace tip is shown on first display only for a single tire, matching the rule
            // the count handlers follow.
            if (purchaseCount == 1 && !StringUtils.isEmpty(tireProductDetail.getReplaceTip())) {
                tvTireChangeHint.setText(tireProductDetail.getReplaceTip());
                tvTireChangeHint.setVisibility(View.VISIBLE);
            }
        }
        // A positive count is displayed with a normal plus button. A count of 0 or -1 displays "0"
        // with both buttons restricted.
        if (purchaseCount > 0) {
            widgetPurchaseDisplayBuyCount.setText(String.valueOf(purchaseCount));
            widgetPurchaseAddCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_add_new : R.drawable.bg_btn_add);

        } else {
            widgetPurchaseDisplayBuyCount.setText(String.valueOf(0));
            widgetPurchaseMinusCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_astrict_minus_new : R.drawable.bg_btn_astrict_minus);
            widgetPurchaseAddCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_astrict_add_new : R.drawable.bg_btn_astrict_add);

        }
        /**
         * 设置加减号背景
         */
        if (purchaseCount <= 1) {
            // The minus button is restricted at a count of 1 or less and normal above that,
            // independent of any cap.
            widgetPurchaseMinusCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_astrict_minus_new : R.drawable.bg_btn_astrict_minus);
        } else {
            widgetPurchaseMinusCount.setBackgroundResource(plusStyle ? R.drawable.bg_btn_minus_new : R.drawable.bg_btn_minus);
        }
        // Flash sales may show an HTML limit text and restyle the buttons against the effective
        // cap.
        if (flashSale != null) {
            String activityLimitText = flashSale.getActivityLimitText();
            if (!TextUtils.isEmpty(activityLimitText)) {
                widgetPurchaseTimeLimitedCount.setVisibility(View.VISIBLE);
                widgetPurchaseTimeLimitedCount.setText(Html.fromHtml(activityLimitText));
            }
            if (limitCount > 0) {
                updateCountButtonBackground(purchaseCount, limitCount);
            } else {
                updateCountButtonBackground(purchaseCount, MAX_PURCHASE_COUNT);
            }
            widgetPurchaseDisplayBuyCount.setText(String.valueOf(purchaseCount));
        }
        // With a per-user discount limit and a positive quota, the server label is shown, or a
        // built quota sentence; for example, quota 2 gives "您还可购买2件折扣商品，超量则整单不享折扣". This replaces
        // any flash-sale text set just above.
        if (tireProductDetail != null) {
            DiscountInfoBean discountInfo = tireProductDetail.getDiscountInfo();
            if (discountInfo != null && discountInfo.isIsUserPurchaseLimit()) {
                int discountUserVisibleNum = discountInfo.getUserVisibleNum();
                if (discountUserVisibleNum > 0) {
                    if (!StringUtils.isEmpty(discountInfo.getDiscountLimitLabel())) {
                        widgetPurchaseTimeLimitedCount.setText(discountInfo.getDiscountLimitLabel());
                    } else {
                        widgetPurchaseTimeLimitedCount.setText("您还可购买" + discountUserVisibleNum + "件折扣商品，超量则整单不享折扣");
                        if (plusStyle)
                            widgetPurchaseTimeLimitedCount.setTextColor(ContextCompat.getColor(context,R.color.colorFF270A));
                    }
                    widgetPurchaseTimeLimitedCount.setVisibility(View.VISIBLE);
                }
            }
        }
        // Promotion hints are written after the discount label, so at the promotion count they
        // replace it. They use a fixed grey colour.
        if (purchaseCount >= THREE_FOR_ONE_COUNT && isThreeForOne) {
            updateCountButtonBackground(purchaseCount, THREE_FOR_ONE_COUNT);
            widgetPurchaseTimeLimitedCount.setVisibility(View.VISIBLE);
            widgetPurchaseTimeLimitedCount.setText(R.string.three_for_one_hint);
            widgetPurchaseTimeLimitedCount.setTextColor(ContextCompat.getColor(context, R.color.color4B5466));
        }
        if (purchaseCount == ONE_FOR_ONE_COUNT && isOneForOne) {
            widgetPurchaseTimeLimitedCount.setVisibility(View.VISIBLE);
            widgetPurchaseTimeLimitedCount.setText(R.string.one_for_one_hint);
            widgetPurchaseTimeLimitedCount.setTextColor(ContextCompat.getColor(context, R.color.color4B5466));
        }
        // The cap styling runs last, so with a positive limitCount it has the final say over the
        // button drawables.
        if (limitCount > 0) {
            updateCountButtonBackground(purchaseCount, limitCount);
        }
        // Entries for keys "3", "6" and "12" fill stage rate slots 0, 1 and 2. An owner equal to
        // brandName gives "0.0"; any other owner gives the rate with "%" removed and trimmed, so "
        // 1.8% " becomes "1.8". An empty owner leaves the slot null, and buildStageSummary then
        // never draws that stage.
        if (huabeiStageData != null) {
            HashMap<String, HuabeiStageBean> stageMaps = huabeiStageData.getStages();
            if (stageMaps != null && stageMaps.size() > 0) {
                widgetPurchaseStageRoot.setVisibility(View.VISIBLE);
                HuabeiStageBean stageBean1 = stageMaps.get("3");
                if (stageBean1 != null) {
                    String owner = stageBean1.getOnwer();
                    if (!TextUtils.isEmpty(owner)) {
                        if (TextUtils.equals(owner, brandName)) {
                            stageRates[0] = "0.0";
                        } else {
                            stageRates[0] = stageBean1.getRate().replace("%", "").trim();
                        }
                    }
                }
                HuabeiStageBean stageBean2 = stageMaps.get("6");
                if (stageBean2 != null) {
                    String owner = stageBean2.getOnwer();
                    if (!TextUtils.isEmpty(owner)) {
                        if (TextUtils.equals(owner, brandName)) {
                            stageRates[1] = "0.0";
                        } else {
                            stageRates[1] = stageBean2.getRate().replace("%", "").trim();
                        }
                    }
                }
                HuabeiStageBean stageBean3 = stageMaps.get("12");
                if (stageBean3 != null) {
                    String owner = stageBean3.getOnwer();
                    if (!TextUtils.isEmpty(owner)) {
                        if (TextUtils.equals(owner, brandName)) {
                            stageRates[2] = "0.0";
                        } else {
                            stageRates[2] = stageBean3.getRate().replace("%", "").trim();
                        }
                    }
                }
                // The filled rates go to the host with stage 0, meaning no stage is chosen yet.
                if (listener != null) {
                    listener.onStageChanged(0, stageRates);
                }
            } else {
                widgetPurchaseStageRoot.setVisibility(View.GONE);
            }
            // Restores a preselected stage by simulating a tap on its row. This runs even when the
            // stage map was empty and the stage section is hidden.
            if (selectedStage > 0) {
                switch (selectedStage) {
                    case 3:
                        rlThreeStages.performClick();
                        break;
                    case 6:
                        rlSixStages.performClick();
                        break;
                    case 12:
                        rlTwelveStages.performClick();
                        break;
                }
            }
        } else {
            widgetPurchaseStageRoot.setVisibility(View.GONE);
        }
        // Presale products show the rule list and hide the shop card. The shop and arrival binding
        // in the else branch is skipped entirely.
        if (flashSale != null && flashSale.isPreSale()) {
            if (ruleInfoData != null && ruleInfoData.getRuleInfoList() != null && !ruleInfoData.getRuleInfoList().isEmpty()) {
                rlPreSaleRoot.setVisibility(View.VISIBLE);
                widgetPurchaseStoreRoot.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                rvRules.setLayoutManager(linearLayoutManager);
                BaseAdapter2<RuleInfoBean> ruleInfoAdapter = new RuleInfoAdapter(context, plusStyle,R.layout.item_rule_info);
                rvRules.setAdapter(ruleInfoAdapter);
                ruleInfoAdapter.setData(ruleInfoData.getRuleInfoList());
            } else {
                rlPreSaleRoot.setVisibility(View.GONE);
            }
        } else {
            rlPreSaleRoot.setVisibility(View.GONE);
            // Single-shop mode applies when recommendation is off or the shop list is missing or
            // empty; otherwise the multi-shop list is built.
            if (!recommendShop || shopList == null || shopList.isEmpty()) {
                //门店数据绑定
                if (null != selectedShop) {
                    bindSelectedShop(selectedShop);
                    List<String> serviceIds = selectedShop.getServiceIds();
                    if (null != serviceIds) {
                        if (null != depositService) {
                            serviceIds.remove(depositService.getServiceId());
                        }
                        StringBuilder serviceAsJoined = new StringBuilder();
                        for (int i = 0; i < serviceIds.size(); i++) {
                            if (i > 0) {
                                serviceAsJoined.append(";");
                            }
                            serviceAsJoined.append(serviceIds.get(i));
                        }
                        serviceIdsJoined = String.valueOf(serviceAsJoined);
                    }
                    // The arrival row is bound here only in single-shop mode. In multi-shop mode
                    // bindInstallTime returns at once.
                    bindInstallTime(installEstimatedTime);

                } else {
                    widgetPurchaseStoreRoot.setVisibility(View.GONE);
                }
            }else{
                // Multi-shop mode lists all shops in a vertical RecyclerView and binds the confirm
                // button and deposit services from the shop at selectedShopIndex.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                rvRecommendShop.setLayoutManager(linearLayoutManager);
                recommendShopAdapter = new RecommendShopAdapter(context, plusStyle);
                recommendShopAdapter.setOnShopItemListener(new RecommendShopAdapter.OnShopItemListener() {
                    @Override
                    public void onItemClick(int idx) {
                        // A shop tap marks only the tapped shop as selected, tells the host and
                        // refreshes the deposit-choice row for it, then redraws the list and
                        // rebinds the confirm button and deposit services. An index past the end
                        // of the list is ignored.
                        if (null != shopList && idx < shopList.size()) {
                            for (int i = 0; i < shopList.size(); i++) {
                                TireDefaultShopData shopData = shopList.get(i);
                                if (null != shopData){
                                    shopData.setSelected(i == idx);
                                   if(i == idx){
                                       if (listener != null) listener.onShopSelected(shopData, idx);
                                       updateDepositChoose(shopData.getShopInfo());
                                   }
                                }
                            }
                            recommendShopAdapter.setItems(shopList);
                            TireDefaultShopData shopData = shopList.get(idx);
                            bindShopData(shopData);
                        }
                    }

                    @Override
                    public void onShopDetailClick(int shopId) {
                        // The shop detail page is opened through a service found by
                        // ServiceLocator. If no implementation is registered, the tap does
                        // nothing.
                        com.dortemex.lib_interfaces.ShopActionListener shopActionListener = ServiceLocator.loadService(com.dortemex.lib_interfaces.ShopActionListener.class);
                        if (shopActionListener != null) {
                            shopActionListener.openShopDetail(PurchaseDialogFragment.this.context, shopId);
                        }
                    }
                });
                // The count is given to the adapter before its items, so the first draw of the
                // rows already has it.
                recommendShopAdapter.setPurchaseCount(purchaseCount);
                rvRecommendShop.setAdapter(recommendShopAdapter);
                rvRecommendShop.setVisibility(View.VISIBLE);
                recommendShopAdapter.setItems(shopList);
                // An out-of-range selectedShopIndex skips binding, so the confirm button keeps the
                // style initView gave it.
                if (selectedShopIndex < shopList.size()) {
                    bindShopData(shopList.get(selectedShopIndex));
                }
                // The single-shop jump row is hidden and the more-shops link is shown instead.
                llShopJump.setVisibility(View.GONE);
                tvMoreShop.setVisibility(View.VISIBLE);
                // Index 0 is passed, so both the switch description and the deposit-choice row
                // start from the first shop, whatever selectedShopIndex is.
                updateShopSwitchDesc(0);
            }
        }
        // Final price pass with false, so the host receives onTakePriceChanged but not
        // onPriceSelected for the initial display.
        updatePriceDisplay(false);
    }

    /**
     * 更新价格展示
     *
     * @param priceSelected 切换了selectorType
     */
    private void updatePriceDisplay(boolean priceSelected) {
        // Repaints the price area for the current purchaseCount, using the same three-mode split
        // as initView. It returns without any callback when no entry matches the count.
        PriceSelector priceSelector = null;
        if (tireProductDetail != null && NewItemFlags.isPriceShowTypeEnabled()) {
            // Requires more than one selector. All of them are scanned and the last one whose num
            // equals purchaseCount is kept. For example, entries for 1, 2 and 4 with a count of 3
            // match nothing, so the method returns and the previous price text stays.
            if (null != priceSelectors && priceSelectors.size() > 1) {
                for (int i = 0; i < priceSelectors.size(); i++) {
                    PriceSelector item = priceSelectors.get(i);
                    if (item != null && item.getNum() != null && item.getNum() == purchaseCount) {
                        priceSelector = item;
                    }
                }
                // A selector without a show type is treated as no match.
                if (priceSelector == null || priceSelector.getPriceShowType() == null){
                    return;
                }

                // The top label is hidden first and shown again only by the branch that has a
                // description for it.
                rlPriceTopDesc.setVisibility(View.GONE);
                if (priceSelector.getPriceShowType() == 1) {
                    llTireAfterCouponPrice.setVisibility(View.GONE);
                    tvMarketingPrice.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(priceSelector.getTakePrice())) {
                        tvTakePrice.setText(StringUtils.formatPrice(priceSelector.getTakePrice(), 24, 15, "#FF270A"));
                    }
                    if (!StringUtils.isEmpty(priceSelector.getTakePriceDesc())) {
                        rlPriceTopDesc.setVisibility(View.VISIBLE);
                        tvPriceTopDesc.setVisibility(View.GONE);
                        imgPriceTopArrow.setVisibility(View.GONE);
                        tvTopPriceFlash.setVisibility(View.VISIBLE);
                        tvTopPriceFlash.setText(priceSelector.getTakePriceDesc());
                    }
                    // 单位显示
                    tvBuyUnit.setVisibility(View.VISIBLE);
                    tvBuyUnit.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A));
                } else if (priceSelector.getPriceShowType() == 2) {
                    llTireAfterCouponPrice.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(priceSelector.getTakePrice())) {
                        tvTakePrice.setText(StringUtils.formatPrice(priceSelector.getTakePrice(), 24, 15, "#FF270A"));
                    }
                    if (!StringUtils.isEmpty(priceSelector.getReferencePrice())) {
                        tvMarketingPrice.setText(StringUtils.formatReferencePrice(priceSelector.getReferencePrice(), context.getResources().getString(R.string.RMB), false));
                    }
                    if (!StringUtils.isEmpty(priceSelector.getTakePriceDesc())) {
                        rlPriceTopDesc.setVisibility(View.VISIBLE);
                        tvPriceTopDesc.setVisibility(View.GONE);
                        imgPriceTopArrow.setVisibility(View.GONE);
                        tvTopPriceFlash.setVisibility(View.VISIBLE);
                        tvTopPriceFlash.setText(priceSelector.getTakePriceDesc());
                    }
                } else if (priceSelector.getPriceShowType() == 3) {
                    tvMarketingPrice.setVisibility(View.GONE);
                    llTireAfterCouponPrice.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(priceSelector.getMiddlePrice())) {
                        tvTakePrice.setText(StringUtils.formatPrice(priceSelector.getMiddlePrice(), 24, 15, "#FF270A"));
                    }
                    tvAfterCouponPriceTitle.setText(StringUtils.nullToEmpty(priceSelector.getTakePriceDesc()));
                    tvAfterCouponPrice.setText(BundleHelper.newBuilder("¥")
                            .append(StringUtils.nullToEmpty(priceSelector.getTakePrice()))
                            .toString());
                    if (!StringUtils.isEmpty(priceSelector.getMiddlePriceDesc())) {
                        rlPriceTopDesc.setVisibility(View.VISIBLE);
                        tvPriceTopDesc.setVisibility(View.GONE);
                        imgPriceTopArrow.setVisibility(View.GONE);
                        tvTopPriceFlash.setVisibility(View.VISIBLE);
                        tvTopPriceFlash.setText(priceSelector.getMiddlePriceDesc());
                    }
                }
                // The take price always goes to the host. The selector itself is also reported
                // only when this repaint came from a count change.
                if (listener != null) {
                    listener.onTakePriceChanged(priceSelector.getTakePrice());
                    if(priceSelected){
                        listener.onPriceSelected(priceSelector);
                    }
                }
            }
        } else if(priceSelectorEnabled&&plusStyle&&tireProductDetail!=null){
            // Plus selector mode: same matching rule, but the reference price is shown only when
            // it is above the take price.
            if(priceSelectors!=null && priceSelectors.size()>1){
                for (int i = 0; i < priceSelectors.size(); i++) {
                    PriceSelector item = priceSelectors.get(i);
                    if (item != null&&item.getNum()!=null && item.getNum() == purchaseCount) {
                        priceSelector = item;
                    }
                }
                if(priceSelector==null)return;
                String takePrice = priceSelector.getTakePrice();
                String marketPrice = priceSelector.getReferencePrice();
                // Parsed prices decide whether the reference shows. For example, take 480 with
                // reference 520 shows it; equal prices hide it.
                boolean hasMarketPrice = StringUtils.parsePrice(takePrice) < StringUtils.parsePrice(marketPrice);
                if (listener != null) {
                    listener.onTakePriceChanged(takePrice);
                    if(priceSelected){
                        listener.onPriceSelected(priceSelector);
                    }
                }
                // 使用市场价
                if (hasMarketPrice) {
                    tvMarketingPrice.setText(StringUtils.formatReferencePrice(priceSelector.getReferencePrice(), context.getResources().getString(R.string.RMB), false));
                    tvMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    tvMarketingPrice.setVisibility(View.GONE);
                }
                tvDescription.setVisibility(View.GONE);
                // The take price and top label are painted only when the product has priceInfo;
                // the market price above does not depend on it.
                if(tireProductDetail.getPriceInfo()!=null){
                    if (!StringUtils.isEmpty(takePrice)) {
                        tvTakePrice.setText(StringUtils.formatPrice(takePrice, plusStyle ? 20 : 24, 15,  plusStyle ? "#FF270A" : "#DF3348"));
                    }
                    String description = priceSelector.getTakePriceDesc();
                    if (!StringUtils.isEmpty(description)) {
                        rlPriceTopDesc.setVisibility(View.VISIBLE);
                        tvPriceTopDesc.setText(description);
                        tvPriceTopDesc.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A));
                        tvPriceTopDesc.setBackgroundResource(R.drawable.shape_solid_fdfda_radius2);
                        imgPriceTopArrow.setImageResource(R.drawable.img_price_top_arrow);
                    } else {
                        rlPriceTopDesc.setVisibility(View.GONE);
                    }
                }
            }
        } else if (deliveredPriceData != null) {
            // Delivered-price mode picks the last price type whose num equals the count and shows
            // its average take price. For example, a count of 4 uses the entry with num 4.
            List<DetailTakePriceTypesBean> priceTypesBeans = deliveredPriceData.getDetailTakePriceTypes();
            String referencePrice = deliveredPriceData.getReferencePrice();
            DetailTakePriceTypesBean priceTypesBean = null;
            if (priceTypesBeans != null && !priceTypesBeans.isEmpty()) {
                for (int i = 0; i < priceTypesBeans.size(); i++) {
                    DetailTakePriceTypesBean item = priceTypesBeans.get(i);
                    if (item != null && item.getNum() == purchaseCount) {
                        priceTypesBean = item;
                    }
                }
                // With no entry for this count, the display stays unchanged and the host is not
                // notified.
                if (priceTypesBean == null) {
                    return;
                }
                String takePrice = priceTypesBean.getAvgTakePrice();
                String description = priceTypesBean.getDescription();
                boolean hasMarketPrice = StringUtils.parsePrice(takePrice) < StringUtils.parsePrice(referencePrice);
                // This mode reports only the take price. onPriceSelected is never called from it.
                if (listener != null) listener.onTakePriceChanged(takePrice);
                // 使用市场价
                if (hasMarketPrice) {
                    tvMarketingPrice.setText(StringUtils.formatReferencePrice(referencePrice, context.getResources().getString(R.string.RMB), false));
                    tvMarketingPrice.setVisibility(View.VISIBLE);
                } else {
                    tvMarketingPrice.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(takePrice)) {
                    tvTakePrice.setText(StringUtils.formatPrice(takePrice, plusStyle ? 20 : 24, 15, plusStyle ? "#FF270A" : "#DF3348"));
                }
                if (!StringUtils.isEmpty(description)) {
                    tvDescription.setText(description);
                    tvDescription.setTextColor(Color.parseColor(plusStyle ? "#FF270A" : "#DF3348"));
                    tvDescription.setBackgroundResource(plusStyle ? R.drawable.img_price_tag_bg : R.drawable.img_dsj);
                    tvDescription.setVisibility(View.VISIBLE);
                } else {
                    tvDescription.setVisibility(View.GONE);
                }
                // The member price view follows the delivered-price data's member flag.
                tvTireBlackPrice.setVisibility(deliveredPriceData.isMemberPlus() ? View.VISIBLE : View.GONE); //会员黑卡价
            }
        }
    }


    private void bindInstallTime(InstallEstimatedTimeData installEstimatedTime) {
        // Does nothing in multi-shop mode or when Util reports the context's activity as invalid.
        if (recommendShop) {
            return;
        }
        if (Util.isActivityInvalid(context)){
            return;
        }
        if (installEstimatedTime != null) {
            String shopSwitchDesc = installEstimatedTime.getShopSwitchDesc();
            // The install-now hint needs both a non-empty description and the installNowHint flag.
            if(!StringUtils.isEmpty(shopSwitchDesc) && installNowHint) {
                tvInstallNowHint.setText(shopSwitchDesc);
                tvInstallNowHint.setVisibility(View.VISIBLE);
            }else{
                tvInstallNowHint.setVisibility(View.GONE);
            }
            // The arrival type picks the tag: 0 today, with a quantity check; 1 tomorrow; 2 no tag
            // but the row visible; 3 same-day; 4 reservation. Any other value leaves the row's
            // visibility and tag as they were.
            switch (installEstimatedTime.getShowArrivedType()) {
                case 0: //今日
                    // For type 0, the row hides when the count exceeds the available quantity; for
                    // example, a count of 5 with 4 available hides it. If either value is -1,
                    // visibility is not changed.
                    availableQuantity = installEstimatedTime.getAvailableQuantity();
                    widgetPurchaseTimeliness.setImageResource(R.drawable.new_install_now_tag);
                    if (purchaseCount != -1 && availableQuantity != -1) {
                        if (purchaseCount > availableQuantity) {
                            widgetPurchaseTimelinessRoot.setVisibility(View.GONE);
                        } else {
                            widgetPurchaseTimelinessRoot.setVisibility(View.VISIBLE);
                            widgetPurchaseTimeliness.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1: //明日
                    widgetPurchaseTimelinessRoot.setVisibility(View.VISIBLE);
                    widgetPurchaseTimeliness.setVisibility(View.VISIBLE);
                    widgetPurchaseTimeliness.setImageResource(R.drawable.tomorrow_arrive_tag);
                    break;
                case 2:
                    widgetPurchaseTimelinessRoot.setVisibility(View.VISIBLE);
                    widgetPurchaseTimeliness.setVisibility(View.GONE);
                    break;
                case 3: //当日达
                    widgetPurchaseTimelinessRoot.setVisibility(View.VISIBLE);
                    widgetPurchaseTimeliness.setVisibility(View.VISIBLE);
                    widgetPurchaseTimeliness.setImageResource(R.drawable.today_arrival_detail);
                    break;
                case 4://预定
                    widgetPurchaseTimelinessRoot.setVisibility(View.VISIBLE);
                    widgetPurchaseTimeliness.setVisibility(View.VISIBLE);
                    widgetPurchaseTimeliness.setImageResource(R.drawable.img_predetermine);
                    break;
            }
            showArrivedDesc = installEstimatedTime.getShowArrivedDesc();
            // An empty description, or the literal text "null", hides the whole row and overrides
            // whatever the switch above made visible.
            if (TextUtils.isEmpty(showArrivedDesc) || TextUtils.equals("null", showArrivedDesc)) {
                widgetPurchaseTimelinessRoot.setVisibility(View.GONE);
            } else {
                widgetPurchaseTimelinessDes.setText(showArrivedDesc);

            }
        } else {
            tvInstallNowHint.setVisibility(View.GONE);
            widgetPurchaseTimelinessRoot.setVisibility(View.GONE);
        }
    }

    public void setInstallNowHint(boolean installNowHint) {
        // Only stores the flag; views pick it up on the next bindInstallTime or
        // updateShopSwitchDesc call.
        this.installNowHint = installNowHint;
    }

    public void setPurchaseListener(PurchaseWidgetListener listener) {
        // Must be set before the views are created for onWidgetReady and the initial stage and
        // price callbacks to reach the host.
        this.listener = listener;
    }

    /**
     * 带购买数量校验的安装时间变更
     */
    public void setInstallTime(InstallEstimatedTimeData estimatedTime, boolean installNowHint) {
        // Stores the flag and binds the given estimate. The estimate is not saved into
        // installEstimatedTime, so a later count change rebinds the estimate that came from the
        // arguments.
        this.installNowHint = installNowHint;
        bindInstallTime(estimatedTime);
    }

    /*
     * 多门店场景直接取得回传的列表，重新绑定数据
     */
    public void setShopList(List<TireDefaultShopData> shopList) {
        // Stores the host's list and takes the index of the first shop flagged as selected,
        // keeping the old index if none is flagged. It then redraws the adapter and rebinds the
        // button and deposit state. The multi-shop adapter must already exist; a null list only
        // stores null.
        this.shopList = shopList;
        if (shopList == null){
            return;
        }
        for (int i = 0; i < this.shopList.size(); i++) {
            TireDefaultShopData shopData = shopList.get(i);
            if (shopData != null && shopData.isSelected()) {
                selectedShopIndex = i;
                break;
            }
        }
        recommendShopAdapter.setItems(this.shopList);
        if (selectedShopIndex < this.shopList.size()) {
            bindShopData(shopList.get(selectedShopIndex));
        }
    }

    public void notifyShopChanged(int index) {
        // No effect outside multi-shop mode. A negative index is ignored; any other index redraws
        // that row and refreshes the switch description and deposit-choice row for it.
        if (recommendShopAdapter == null) {
            return;
        }
        if (index > -1) {
            recommendShopAdapter.notifyItemChanged(index);
            updateShopSwitchDesc(index);
        }
    }

    /*
    widget点击子控件节点
     */
    @OnClick({R.id.ll_purchase_close, R.id.widget_purchase_minus_count, R.id.widget_purchase_add_count,
            R.id.widget_purchase_sure, R.id.widget_purchase_stage_question,
            R.id.widget_purchase_store_question, R.id.widget_purchase_go,
            R.id.widget_purchase_timeliness_des, R.id.rl_three_stages,
            R.id.rl_six_stages, R.id.rl_twelve_stages, R.id.ll_shop_jump,
            R.id.tv_presale_go, R.id.tv_install_now_hint,
            R.id.tv_more_shop,R.id.tv_shop_switch_desc})
    public void onViewClicked(View view) {
        Bundle bundle;
        int id = view.getId();
        if (id == R.id.ll_purchase_close) {
            // Closing uses dismissAllowingStateLoss, so it also works after the host's state has
            // been saved.
            dismissAllowingStateLoss();
        }else if (id == R.id.widget_purchase_minus_count) {
            decreaseCount();
        } else if (id == R.id.widget_purchase_add_count) {
            increaseCount();
        } else if (id == R.id.widget_purchase_sure) {
            // Confirm passes the current deposit service, which may be null, then closes the
            // dialog.
            if (listener != null) listener.onPurchaseConfirm(depositService);
            dismissAllowingStateLoss();
        } else if (id == R.id.widget_purchase_stage_question) {
            bundle = new Bundle();
            // Opens the instalment explanation page through the web-view route.
            bundle.putString("Url", HUABEI_URL);
            RouterNavigator.build(FilterRouterAtivityEnums.webView.getFormat()).extras(bundle).open(context);
        } else if (id == R.id.rl_three_stages) {
            // Tapping the selected stage again deselects it and resets all rows through
            // resetStageSelection. Tapping another stage switches to it and reports its period
            // with the current rates.
            threeStageSelected = !threeStageSelected;
            sixStageSelected = false;
            twelveStageSelected = false;
            if (threeStageSelected) {
                if (listener!=null) listener.onStageChanged(3, stageRates);
                rlThreeStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_red_new : R.drawable.widget_purchase_stage_round_corner_red);
                rlSixStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_fa : R.drawable.widget_purchase_stage_round_corner_gray);
                rlTwelveStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_fa : R.drawable.widget_purchase_stage_round_corner_gray);
                tvThreeStages.setTextColor(Color.parseColor(plusStyle ? "#FF270A" : "#DF3348"));
                tvThreeStagesFee.setTextColor(Color.parseColor(plusStyle ? "#FF270A" : "#DF3348"));
                tvSixStages.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvSixStagesFee.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvTwelveStages.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvTwelveStagesFee.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
            } else {
                resetStageSelection();
            }
        } else if (id == R.id.rl_six_stages) {
            // Same toggle as the three-instalment row, for the six-instalment row.
            sixStageSelected = !sixStageSelected;
            threeStageSelected = false;
            twelveStageSelected = false;
            if (sixStageSelected) {
                if (listener!=null) listener.onStageChanged(6, stageRates);
                rlThreeStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_fa : R.drawable.widget_purchase_stage_round_corner_gray);
                rlSixStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_red_new : R.drawable.widget_purchase_stage_round_corner_red);
                rlTwelveStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_fa : R.drawable.widget_purchase_stage_round_corner_gray);
                tvThreeStages.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvThreeStagesFee.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvSixStages.setTextColor(Color.parseColor(plusStyle ? "#FF270A" : "#DF3348"));
                tvSixStagesFee.setTextColor(Color.parseColor(plusStyle ? "#FF270A" : "#DF3348"));
                tvTwelveStages.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvTwelveStagesFee.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
            } else {
                resetStageSelection();
            }
        } else if (id == R.id.rl_twelve_stages) {
            // Same toggle again, for the twelve-instalment row.
            twelveStageSelected = !twelveStageSelected;
            threeStageSelected = false;
            sixStageSelected = false;
            if (twelveStageSelected) {
                if (listener!=null) listener.onStageChanged(12, stageRates);
                rlThreeStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_fa : R.drawable.widget_purchase_stage_round_corner_gray);
                rlSixStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_fa : R.drawable.widget_purchase_stage_round_corner_gray);
                rlTwelveStages.setBackgroundResource(plusStyle ? R.drawable.widget_purchase_stage_round_corner_red_new : R.drawable.widget_purchase_stage_round_corner_red);
                tvThreeStages.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvThreeStagesFee.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvSixStages.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvSixStagesFee.setTextColor(Color.parseColor(plusStyle ? "#050912" : "#333333"));
                tvTwelveStages.setTextColor(Color.parseColor(plusStyle ? "#FF270A" : "#DF3348"));
                tvTwelveStagesFee.setTextColor(Color.parseColor(plusStyle ? "#FF270A" : "#DF3348"));
            } else {
                resetStageSelection();
            }
        } else if (id == R.id.ll_shop_jump||id == R.id.tv_install_now_hint||id == R.id.widget_purchase_go||id == R.id.tv_more_shop||id == R.id.tv_shop_switch_desc) {
            // All shop-related taps (jump row, install-now hint, arrow, more-shops link and switch
            // description) go to onDepositClick with isForInstall false and the current joined
            // ids.
            if(listener != null)listener.onDepositClick(serviceIdsJoined,false);
        } else if (id == R.id.widget_purchase_timeliness_des||id == R.id.widget_purchase_store_question) {//查看免责说明
            bundle = new Bundle();
            // The arrival description and the store question icon both open the disclaimer page
            // through the web-view route.
            bundle.putString("Url", "https://res.shop.example/StaticPage/disclaimer/indexv2.html");
            RouterNavigator.build(FilterRouterAtivityEnums.webView.getFormat()).extras(bundle).open(context);
        } else if (id == R.id.tv_presale_go) {
            // The presale browse tap tells the host and then closes the dialog.
            if (listener != null) listener.onPresaleGo();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // initData must run first because initView reads every field it fills. Both run after
        // onCreateView, so the bound views already exist.
        initData();
        initView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This override only reports the click to the analytics helper; the real tap handling is
        // in onViewClicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置fragment的样式、位置
     */
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater,@Nullable ViewGroup container, Bundle savedInstanceState) {
        // Styles the dialog window: no title, cancel on outside touch, a transparent background,
        // bottom-centre placement and the sheet animation. The no-title feature has to be
        // requested before the dialog's content is set, so it is done here rather than later.
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
            windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            windowParams.windowAnimations = R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(windowParams);
        }

        rootView = inflater.inflate(R.layout.widget_tire_purchase, container, false);
        // Binds every @BindView field and @OnClick handler to the inflated layout; the unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references so the fragment does not hold the destroyed layout.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // On every resume, the window is set to full screen width and 80% of screen height;
            // for example, a 2400 px tall screen gives 1920 px.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.8));
        }
        super.onResume();
    }
}
