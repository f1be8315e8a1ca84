package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.Unbinder;

import cg.MaintenanceSceneListener;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.maintenance.MaintenanceLastOptionalDataBean;
import cn.DorteMex.Activity.OrderSubmit.maintenance.component.SelectPayMethodFloatComponent;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptHelper;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceProductAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenancePopupTipData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.QuotationInfoData;
import cn.DorteMex.Activity.OrderSubmit.widget.RandomMediumTextView;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.baseutility.util.LocationCache;
import com.dortemex.android.cashier.CashierHelper;
import java.util.ArrayList;
import java.util.List;

import q2.LocationListener;
import t2.PayMethodDialog;

import x2.MaintenanceConfirmContract;
import y2.MaintenanceActionListener;

/**
 * The lint suppression lets ButterKnife annotations take resource ids. Library projects may not
 * treat those ids as compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter>
                         implements MaintenanceConfirmContract.View2, View.OnClickListener,
                                    MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener,
                                    MaintenanceActionListener, MaintenanceSceneListener {

    private static final String TAG = "MaintenanceOptionalFragment";
    /**
     * These are fixed codes shared with callers, so each value must stay unique. Changing one
     * breaks any matching check elsewhere.
     */
    private static final int CODE_1 = 1;
    private static final int CODE_100 = 100;
    /**
     * This code is public so other classes can compare against the same value.
     */
    public static final int CODE_119 = 119;
    public static final int CODE_2010 = 2010;
    /**
     * The upper bound on install service types this screen handles.
     */
    private static final int MAX_INSTALL_TYPES = 3;
    private static final int CODE_110 = 110;
    private static final int CODE_111 = 111;
    private static final int CODE_112 = 112;
    private static final int CODE_113 = 113;
    private static final int CODE_114 = 114;
    private static final int CODE_116 = 116;
    /**
     * Public for the same reason as the other exposed codes.
     */
    public static final int CODE_118 = 118;
    private Dialog dialog;
    private ConfirmMaintenanceOrderData orderData;
    private List<InstallService> installServices;
    private List<TrieServiceDataList> serviceDataList;
    private List<GoodsInfo> goodsList;
    private CashierHelper cashierHelper;
    private View rootView;
    private boolean hasGenuineProduct;
    private boolean hasIntegral;
    private OrderInfoInvoiceData invoiceData;
    private MaintenanceActionListener dataListener;
    private PriviRaDetailModel priviRa;
    private String cachedOrderId;
    private PayMethodDialog payMethodDialog;
    private ArrayList<String> installServiceIds;
    private MaintenanceLastOptionalDataBean lastOptionalData;
    private Unbinder unbinder;
    /**
     * Discount amounts are kept as doubles. Compare and display them with rounding rather than
     * exact equality.
     */
    private double activityPreferentialAmount;
    private double cardPreferentialAmount;
    /**
     * Both distances are declared together. Keep the default separate so the current distance can
     * be reset to it.
     */
    private double distance, defaultDistance;
    private double lastPayAmount;
    private String activityId;
    private String couponProofId;
    private String fixedPriceActivityId;

    private double realPayPrice;
    /**
     * A weak handler, so delayed messages do not hold the fragment after it is gone.
     */
    private WeakHandler weakHandler;
    private List<String> behaviorList;
    private String iqrNo, sourcePath, orderId;
    private String orderType;
    private String errorMessage;
    private CouponBean couponBean;
    private LocationCache locationCache;
    private int processType;
    private int sceneType;

    /**
     * Public and mutable, so outside code may replace or edit this list. Treat it as possibly null
     * before first assignment.
     */
    public List<MaintenanceOptionalData> optionals;
    private OrderConfirmUI orderConfirmUi;

    private LoadingHelper loadingHelper;
    private SceneMarketingManager marketingManager;
    private QuotationInfoData quotationInfo;
    private List<ConfirmContainer> confirmContainers;
    private boolean couponExpanded;
    private List<ConfirmOrderPackages> confirmPackages;
    private List<MaintenanceOrderScenePackageBean> scenePackages;
    private MaintenancePopupTipData popupTipData;
    private LocationPromptHelper locationPrompt;
    private MaintenanceProductAdapter productAdapter;
    private Address address;

    /**
     * ButterKnife fills these strings during binding. They are null until then, and fields bound
     * this way cannot be private.
     */
    @BindString(R.string.order_maintenance_install_shop_tip)
    public String STR_TIPS_INSTALL_SHOP;
    @BindString(R.string.order_maintenance_install_shop_tip_empty)
    public String STR_TIPS_INSTALL_SHOP_EMPTY;
    @BindString(R.string.order_maintenance_install_shop_tip_sorry)
    public String STR_TIPS_INSTALL_SHOP_SORRY;
    @BindString(R.string.ddqr)
    public String STR_TITLE_ORDER_ENSURE;
    @BindString(R.string.order_title_select_shop)
    public String STR_TITLE_SELECT_SHOP;

    /**
     * Bound fields are injected on bind and must not be private. Keep the unbinder so binding can
     * be released with the view.
     */
    @BindView(R.id.order_confirm_group_scroll)
    public NestedScrollView order_confirm_group_scroll ;
    @BindView(R.id.order_confirm_match_parent)
    public LinearLayout parent ;
    // 标题栏及下单支付按钮
    @BindView(R.id.ll_title_bar)
    public RelativeLayout ll_title_bar;
    @BindView(cn.dortemex.kf.R.id.tv_back)
    public TextView tv_back ;
    @BindView(R.id.tv_order_title)
    public THDesignTextView tv_order_title;
    @BindView(R.id.tv_order_title_left)
    public THDesignTextView tv_order_title_left;
    @BindView(R.id.order_confirm_bottom_order_buy)
    public THDesignButtonView bt_ok ;
    @BindView(R.id.order_confirm_bottom_detail_title)
    public TextView order_confirm_bottom_detail_title ;
    /**
     * This binding uses a literal resource id instead of an R reference. It must equal the
     * generated id of the intended view, or binding fails or targets a different view.
     */
    @BindView(2131366590)
    public TextView order_confirm_bottom_total_coupon_price ;
    @BindView(2131366576)
    public TextView order_confirm_bottom_coupon_prices_content ;
    @BindView(R.id.order_confirm_prices_parent)
    public RelativeLayout order_confirm_bottom_order_buy_group ;
    @BindView(R.id.tv_total_original_price)
    public TextView tv_total_original_price ;
    @BindView(2131366594)
    public RandomMediumTextView tv_productTotalPrice ;
    @BindView(R.id.order_confirm_bottom_coupon_price)
    public TextView order_confirm_bottom_coupon_price ;
    @BindView(R.id.order_confirm_bottom_total_price_small)
    public RandomMediumTextView tv_productTotalPriceSmall ;
    @BindView(R.id.order_confirm_bottom_total_price_symbol)
    public TextView tv_productTotalPriceSymbol ;
    @BindView(R.id.order_confirm_select_pay_method_group)
    public SelectPayMethodFloatComponent order_confirm_select_pay_method_group;

    // 订单编辑模块
    @BindView(R.id.lytRnView)
    public LinearLayout lytRnView ;
    /**
     * Not annotated, so ButterKnife never binds this one. It stays null until assigned explicitly.
     */
    public RNBizView rnView;
    /**
     * Another literal id. It has to stay in step with the generated resources, the same as the
     * other numeric bindings.
     */
    @BindView(2131366625)
    public Button bt_order_confirm_merge_address_region_confirm;
    @BindView(2131366631)
    public Button bt_order_confirm_merge_address_region_updater;

    @BindView(2131366626)
    public LinearLayout ll_order_confirm_merge_address_region_parent;
    @BindView(2131366621)
    public RelativeLayout order_confirm_merge_address_parent ;
    @BindView(R.id.order_confirm_merge_address_region_switch_parent)
    public LinearLayout ll_order_confirm_merge_address_region_switch_parent ;

    @BindView(R.id.order_confirm_merge_address_region_address_switch)
    public TextView order_confirm_merge_address_region_address_switch ;
    @BindView(R.id.tv_order_confirm_merge_address_name)
    public TextView tv_order_confirm_merge_address_name ;
    @BindView(R.id.icon_order_confirm_merge_address_name_edit)
    public TextView icon_order_confirm_merge_address_name_edit ;
    @BindView(2131366620)
    public TextView tv_order_confirm_merge_address_name_phone ;
    @BindView(2131366624)
    public LinearLayout order_confirm_merge_address_region_address_wrap ;
    @BindView(2131366622)
    public TextView tv_order_confirm_merge_address_region_address ;
    @BindView(R.id.address_name_phone_icon_right)
    public TextView tv_address_name_phone_icon_right ;
    @BindView(R.id.order_confirm_merge_address_region_switch_confirm)
    public Button order_confirm_merge_address_region_switch_confirm ;
    @BindView(R.id.order_confirm_merge_address_region_remove)
    public TextView order_confirm_merge_address_region_remove ;
    @BindView(R.id.icon_address_reveal_right)
    public IconFontTextView icon_address_reveal_right ;

    @BindView(2131366637)
    public RelativeLayout order_confirm_merge_delivery_add_address_parent ;
    @BindView(R.id.order_confirm_merge_delivery_add_address_select)
    public THDesignTextView order_confirm_merge_delivery_add_address_select ;
    @BindView(2131366636)
    public THDesignTextView tv_order_confirm_merge_delivery_add_address ;
    @BindView(2131366639)
    public TextView tv_order_confirm_merge_delivery_address ;

    @BindView(R.id.order_confirm_merge_address_single)
    public RelativeLayout order_confirm_merge_address_contact_single ;
    @BindView(R.id.tv_order_confirm_merge_address_contact_single)
    public TextView tv_order_confirm_merge_address_contact_single ;
    @BindView(R.id.tv_order_confirm_merge_address_contact_single_v2)
    public TextView tv_order_confirm_merge_address_contact_single_v2 ;

    // 施工服务工时费
    @BindView(R.id.rl_product_module_work_fee)
    RelativeLayout rl_product_module_work_fee ;
    @BindView(R.id.tv_product_module_work_fee)
    TextView tv_product_module_work_fee ;

    @BindView(R.id.line_order_confirm_change_home_group)
    public View line_order_confirm_change_home_group ;
    @BindView(R.id.ll_order_confirm_change_home_group)
    public LinearLayout ll_order_confirm_change_home_group ;


    @BindView(2131366713)
    public LinearLayout ll_order_confirm_merge_user_area_invoice_parent ;
    @BindView(2131366712)
    public TextView tv_order_confirm_merge_user_area_invoice_name ;
    @BindView(2131366702)
    public RelativeLayout order_confirm_merge_user_area_coupon_parent ;
    @BindView(2131366700)
    public TextView tv_order_confirm_merge_user_area_coupon_name ;
    @BindView(2131366703)
    public TextView tv_order_confirm_merge_user_area_coupon_prices ;
    @BindView(2131366709)
    public RelativeLayout rl_order_confirm_merge_user_area_integral_parent ;
    @BindView(2131366708)
    public TextView tv_order_confirm_merge_user_area_integral_name ;
    @BindView(2131366705)
    public TextView tv_order_confirm_merge_user_area_integral_content ;
    @BindView(2131366706)
    public IconFontTextView order_confirm_merge_user_area_integral_content_icon ;

    @BindView(R.id.order_confirm_merge_user_area_integral_select_icon)
    public TextView order_confirm_merge_user_area_integral_select_icon ;

    @BindView(R.id.order_confirm_merge_user_area_pay_and_invoice_group)
    public LinearLayout order_confirm_merge_user_area_pay_and_invoice_group ;
    @BindView(2131366719)
    public TextView tv_order_confirm_merge_user_area_pay_name ;
    @BindView(2131366717)
    public IconFontTextView order_confirm_merge_user_area_pay_icon ;
    //分期付款
    @BindView(2131366718)
    public TextView tv_order_confirm_merge_user_area_pay_installment ;
    @BindView(R.id.lyt_fatigue)
    public LinearLayout lyt_fatigue ;

    @BindView(R.id.order_power_insurance)
    public RelativeLayout order_power_insurance ;
    @BindView(R.id.order_power_description)
    public TextView tv_order_power_description ;
    @BindView(R.id.order_power_title)
    public TextView tv_order_power_title ;

    // 单品模块
    @BindView(R.id.cl_single_product)
    public ConstraintLayout cl_single_product ;
    @BindView(R.id.iv_single_product)
    public ImageView iv_single_product ;
    @BindView(R.id.tv_single_product_name)
    public TextView tv_single_product_name ;
    @BindView(R.id.tv_single_product_price)
    public TextView tv_single_product_price ;
    @BindView(R.id.tv_single_product_count)
    public TextView tv_single_product_count ;
    @BindView(R.id.tv_single_package_name)
    public TextView tv_single_package_name ;

    // 多品模块
    @BindView(R.id.ll_multi_product)
    public LinearLayout ll_multi_product ;
    @BindView(R.id.rl_multi_product)
    public RecyclerView product_recyclerView ;
    @BindView(R.id.iv_multi_product_shadow)
    public ImageView iv_multi_product_shadow ;
    @BindView(R.id.tv_multi_product_num)
    public TextView tv_multi_product_num ;
    @BindView(R.id.tv_package_name)
    public TextView tv_multi_package_name ;

    // 优惠券
    @BindView(2131366689)
    public RelativeLayout order_confirm_merge_user_activity_coupon_parent ;
    @BindView(2131366690)
    public TextView order_confirm_merge_user_activity_coupon_prices ;
    @BindView(R.id.order_confirm_merge_user_area_coupon_icon)
    public IconFontTextView order_confirm_merge_user_area_coupon_icon;

    @BindView(R.id.order_confirm_coupon_expand_price_group)
    public RelativeLayout order_confirm_coupon_expand_price_group ;
    /**
     * These have package-private visibility, which still lets the generated binder set them.
     */
    @BindView(R.id.order_confirm_coupon_expand_price_desc)
    THDesignTextView order_confirm_coupon_expand_price_desc ;
    @BindView(R.id.order_confirm_coupon_expand_price)
    THDesignTextView order_confirm_coupon_expand_price ;
    @BindView(R.id.order_confirm_coupon_expand_price_group_arrow)
    public ImageView order_confirm_coupon_expand_price_group_arrow ;
    @BindView(R.id.order_confirm_merge_user_area_coupon_count_down_group)
    public LinearLayout order_confirm_merge_user_area_coupon_count_down_group ;
    @BindView(R.id.order_confirm_merge_user_area_coupon_count_down_desc)
    THDesignTextView order_confirm_merge_user_area_coupon_count_down_desc ;
    @BindView(R.id.order_confirm_merge_user_area_coupon_count_down)
    THDesignCountDownTimerView order_confirm_merge_user_area_coupon_count_down ;

    @BindView(R.id.notice_view)
    public RelativeLayout relative_notice ;
    @BindView(R.id.notice_message)
    public TextView tv_notice_message ;
    @BindView(2131366509)
    public NoticeLayoutTextView noticeLayoutTextView ;

    @BindView(R.id.order_confirm_merge_user_deliveryFee_parent)
    public RelativeLayout
        order_confirm_merge_user_deliveryFee_parent ;
    @BindView(2131366735)
    public TextView order_confirm_merge_user_deliveryFee_prices ;

    @BindView(R.id.order_confirm_merge_user_black_discount_parent)
    public RelativeLayout
        order_confirm_merge_user_black_discount_parent ;
    @BindView(R.id.order_confirm_merge_user_black_discount_prices)
    public TextView order_confirm_merge_user_black_discount_prices ;

    //超黑折扣
    @BindView(R.id.order_confirm_merge_user_super_black_discount_parent)
    public RelativeLayout
        order_confirm_merge_user_super_black_discount_parent ;
    @BindView(R.id.order_confirm_merge_user_super_black_discount_prices)
    public TextView order_confirm_merge_user_super_black_discount_prices ;

    //套餐优惠
    @BindView(R.id.order_confirm_merge_user_package_discount_parent)
    public RelativeLayout
        order_confirm_merge_user_package_discount_parent ;
    @BindView(R.id.order_confirm_merge_user_package_discount_title)
    public TextView order_confirm_merge_user_package_discount_title ;
    @BindView(R.id.order_confirm_merge_user_package_discount_prices)
    public TextView order_confirm_merge_user_package_discount_prices ;
    @BindView(R.id.order_confirm_merge_user_card_parent)
    public RelativeLayout
        order_confirm_merge_user_card_parent ;
    @BindView(R.id.order_confirm_merge_user_card_prices)
    public TextView order_confirm_merge_user_card_prices ;
    @BindView(R.id.order_confirm_merge_user_product_cut_parent)
    public RelativeLayout
        order_confirm_merge_user_product_cut_parent ;
    @BindView(R.id.order_confirm_merge_user_product_cut_prices)
    public TextView order_confirm_merge_user_product_cut_prices ;
    @BindView(R.id.order_confirm_merge_bynk_parent)
    public RelativeLayout order_confirm_merge_bynk_parent ;
    @BindView(R.id.order_confirm_merge_bynk_prices)
    public TextView order_confirm_merge_bynk_prices ;
    @BindView(R.id.order_confirm_merge_install_tips)
    public THDesignTextView order_confirm_merge_install_tips ;
    @BindView(R.id.ll_scene_package_gift)
    public LinearLayout ll_scene_package_gift ;

    @BindView(R.id.tv_scene_free_service_name)
    public TextView tv_scene_free_service_name ;
    @BindView(R.id.tv_scene_free_service_count)
    public TextView tv_scene_free_service_count ;

    @BindView(R.id.tv_reward_title)
    public TextView tv_reward_title ;
    @BindView(R.id.tv_reward_activity_count)
    public TextView tv_reward_activity_count ;
    @BindView(R.id.tv_reward_activity_arrow_down)
    public TextView tv_reward_activity_arrow_down ;
    @BindView(R.id.ll_reward)
    public LinearLayout ll_reward ;
    @BindView(R.id.ll_reward_desc)
    public LinearLayout ll_reward_desc ;
    /**
     * Declared as a plain View, so any view type with this id can bind here.
     */
    @BindView(R.id.ll_scene_package_free_service)
    View ll_scene_package_free_service;
    private MaintenanceTracker tracker;
    private String preferredShopId;
    private boolean hasAddition;
    private String sourceElement;
    private boolean decimalPart;
    private String channelName;
    private String lastShopArrivalTimeLabelType;
    private String memberCouponId;
    private String activityMsg;
    private boolean multiShopHidden;
    private boolean addressRegionHidden;
    private boolean dataLoaded;
    private boolean hasShopSelect;
    private String userShopRelation;
    /**
     * These bindings are declared after plain state fields. Binding order does not depend on field
     * order.
     */
    @BindView(R.id.rl_reveal_config)
    public RelativeLayout rl_reveal_config;
    @BindView(R.id.icon_reveal_mark_v2)
    public IconFontTextView icon_reveal_mark_v2;
    @BindView(R.id.icon_order_title_location)
    public THDesignIconFontTextView icon_order_title_location;
    @BindView(R.id.ll_multi_shop_module)
    public LinearLayout ll_multi_shop_and_address_module;
    @BindView(R.id.tv_more_shop)
    public TextView tv_more_shop;
    @BindView(R.id.tv_more_shop_arrow)
    public THDesignIconFontTextView tv_more_shop_arrow;
    @BindView(R.id.order_confirm_promise_process_group)
    public LinearLayout order_confirm_promise_process_group;
    @BindView(R.id.img_order_confirm_fulfillment_process)
    public ImageView img_order_confirm_fulfillment_process;
    @BindView(R.id.tireBookHint_Relative)
    public RelativeLayout bookHintWar;
    @BindView(R.id.tireBookHint_text)
    public TextView bookHint;
    private String sourceFrom;
}
