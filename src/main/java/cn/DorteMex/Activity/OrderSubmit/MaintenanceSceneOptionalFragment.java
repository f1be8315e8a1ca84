package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cg.MaintenanceSceneListener;
import cn.DorteMex.Activity.Adapter.DistanceFormatter;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressEditorPostData;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import config.ComponentConfig;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.Activity.Coupon.model.CouponResults;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRefreshPriceEvent;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.location.LocationHelper2;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.KeepFatigueData;
import cn.DorteMex.Activity.OrderSubmit.bean.KeepPopupInfoData;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.fragment.MaintenanceOrderPriceInfoFragment;
import cn.DorteMex.Activity.OrderSubmit.maintenance.MaintenanceLastOptionalDataBean;
import cn.DorteMex.Activity.OrderSubmit.maintenance.MaintenancePackageOrderSceneBean;
import cn.DorteMex.Activity.OrderSubmit.maintenance.component.SelectPayMethodFloatComponent;
import cn.DorteMex.Activity.OrderSubmit.maintenance.component.StartPayInterceptorType;
import cn.DorteMex.Activity.OrderSubmit.maintenance.help.CouponConverter;
import cn.DorteMex.Activity.OrderSubmit.maintenance.help.GiftNameHelper;
import cn.DorteMex.Activity.OrderSubmit.maintenance.price.PriceDetailConverter;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptHelper;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptStrategy;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTrackEvent;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitKeepDialog;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter.OnProductClickListener;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceProductAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.RepairCheckServiceBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmActivityInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmDeliveryFeeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInsurances;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmIntegral;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPayMots;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPriceInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmServiceFeeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenanceActivityReward;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenanceChildProductItemData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenanceOptionRnData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenancePopupTipData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.OrderMaintainExtendedInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.QuotationInfoData;
import cn.DorteMex.Activity.OrderSubmit.presenter2.MaintenanceOrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import track.OrderPageNames;
import cn.DorteMex.Activity.OrderSubmit.widget.RandomMediumTextView;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CurrentRegion;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.domain.scene.MlpRecommendCouponData;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import app.location.LocationResultListener;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.location.LocationRequest;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.prefetch.PrefetchExecutor;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import app.perf.PageInfo;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.BeanCopyUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.EventBusHelper;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CommonMainOptionAlertDialog;
import cn.DorteMex.widget.NewColorCommonAlertDialog;
import cn.DorteMex.widget.ServiceFeeDescDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationCache;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;
import com.alibaba.fastjson.JSON;
import cashier.CashierHelper;
import com.dortemex.android.cashier.entity.PaymentSelectedInfoEntity;
import com.dortemex.android.cashier.message.MessageSelectPayMethodResultEntity;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import config.AppConfigHolder;
import dialog.PayMethodDialogImpl;
import strings.AddressFormatter;
import helper.MaintenanceSceneHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import loading.LoadingView;
import marketing.SceneMarketingCallback;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.AddressService;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import ordermodule.ShopModuleHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import paymethod.PayMethodSelector;

import q2.LocationListener;
import t2.PayMethodDialog;
import tracking.PageTracker;
import tracking.ScenePackageTracker;
import widget.OrderSubmitViewHelper;

import cn.DorteMex.Activity.OrderSubmit.presenter.RecommendContract;
import y2.MaintenanceActionListener;
import cn.DorteMex.util.TuHuLog;
import app.location.LocationPrefs;
import app.track3.OrderTrackReporter;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderActionListener;
import cn.DorteMex.Activity.OrderSubmit.simplify.track.OrderTrackHelper;

/**
 * The lint suppression lets ButterKnife annotations take resource ids. Library projects may not
 * treat those ids as compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<RecommendContract.Presenter>
                         implements RecommendContract.Model, View.OnClickListener,
                                    MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener,
                                    MaintenanceActionListener, MaintenanceSceneListener, OrderActionListener {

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

    private int shopId;
    private ConfirmMaintenanceOrderData orderData;
    private static final int REQUEST_CODE = 110;/*请求码*/
    private List<SmallOrderPayData> smallOrderPayDataList;

    private LocationModel dialogHelper;
    private LoadTimeObserver countdownHelper;
    private List<InstallService> installServices;
    private List<TrieServiceDataList> serviceDataList;
    private boolean isAddressRegionHidden;
    private boolean isShowTitle;
    private List<GoodsInfo> goodsList;
    private CashierHelper cashierHelper;
    private View rootView;
    private boolean hasGenuineProduct;
    private boolean hasIntegral;
    private OrderInfoInvoiceData invoiceData;
    /**--------------------------------- 优惠券区域*/

    private MaintenanceActionListener dataListener;
    private PriviRaDetailModel priviRa;
    private String cachedOrderId;
    private PayMethodDialog payMethodDialog;
    private ArrayList<String> installServiceIds;
    // 记录便携品个数变化
    private MaintenanceLastOptionalDataBean lastOptionalData;
    private Unbinder unbinder;
    /**
     * Discount amounts are kept as doubles. Compare and display them with rounding rather than
     * exact equality.
     */
    private double activityPreferentialAmount;
    private double cardPreferentialAmount;
    private String orderChannel;
    /**
     * Both distances are declared together. Keep the default separate so the current distance can
     * be reset to it.
     */
    private double distance, defaultDistance;
    private double lastPayAmount;
    private String activityId;
    private String historyOrderId;
    private String couponProofId;
    private double basePrice;
    private String fixedPriceActivityId;
    private String discountActivityId;

    private double realPayPrice;
    /**
     * A weak handler, so delayed messages do not hold the fragment after it is gone.
     */
    private WeakHandler weakHandler;
    private List<String> behaviorList;
    private String iqrNo, sourcePath, orderId;
    private String maintenanceDiscountAcid;
    private final        String              tag                   = "/placeOrder/maintenance";
    private final        String              superAddOrMinusAction = "createOrderMTSuperAddOrMinusAction";

    private String pageTag;
    private String orderType;
    private String pageTitle;
    private String fallbackShopId;
    private String remark;
    private String orderSource;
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

    private LoadTimeObserver loadingHelper;
    private SceneMarketingManager marketingManager;

    private ShopModuleHelper shopModuleHelper;
    private QuotationInfoData quotationInfo;
    private List<ConfirmContainer> confirmContainers;

    private static final String PAGE_TYPE = "保养";
    private boolean couponExpanded;

    private boolean loaded, refreshed;
    private List<ConfirmOrderPackages> confirmPackages;
    private List<MaintenanceOrderScenePackageBean> scenePackages;
    private boolean stateFlag;
    private List<PackageOrderType> packageOrderTypes;
    private List<NewOrderProduct> products = new ArrayList<>();
    private MaintenancePopupTipData popupTipData;
    private List<String> packageNames = new ArrayList<>();
    private List<String> installPackageNames = new ArrayList<>();
    private String couponId = "";
    private List<String> shopStrategyIds = new ArrayList<>();
    private MaintenanceSceneHelper sceneHelper;

    String insuranceJumpUrl = null;
    private LocationPromptHelper locationPrompt;
    private boolean locationFlag;
    private MaintenanceProductAdapter productAdapter;
    private List<RepairCheckServiceBean> checkServices;
    private Address address;

    /**
     * ButterKnife fills these strings during binding. They are null until then, and fields bound
     * this way cannot be private.
     */
    @BindString(R.string.order_maintenance_install_shop_tip)
    public String STR_TIPS_INSTALL_SHOP;
    // StringRes

    @BindString(R.string.order_maintenance_install_shop_tip_empty)
    public String STR_TIPS_INSTALL_SHOP_EMPTY;
    @BindString(R.string.order_maintenance_install_shop_tip_sorry)
    public String STR_TIPS_INSTALL_SHOP_SORRY;
    private PayMethodDialog locationHelper;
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
    @BindView(cn.DorteMex.android.R.id.txt_product_name)
    public TextView                      txt_product_name;
    @BindView(cn.DorteMex.android.R.id.txt_fatigue)
    public TextView                      txt_fatigue;
    //购买按钮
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

    @BindView(R.id.tv_pay_module_money)
    public TextView tv_pay_module_money;//总计金额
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
    // 收货人姓名
    @BindView(R.id.tv_order_confirm_merge_address_name)
    public TextView tv_order_confirm_merge_address_name ;
    @BindView(R.id.icon_order_confirm_merge_address_name_edit)
    public TextView icon_order_confirm_merge_address_name_edit ;
    // 收货人姓名+电话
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
    // View 引用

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

    @BindView(R.id.tv_pay_module_coupon_money_tag)
    public TextView tv_pay_module_coupon_money_tag;
    @BindView(R.id.tv_pay_module_coupon_money)
    public TextView tv_pay_module_coupon_money;
    @BindView(R.id.tv_product_module_work_fee)
    TextView tv_product_module_work_fee ;

    @BindView(R.id.line_order_confirm_change_home_group)
    public View line_order_confirm_change_home_group ;
    @BindView(R.id.ll_order_confirm_change_home_group)
    public LinearLayout ll_order_confirm_change_home_group ;


    @BindView(2131366713)
    public LinearLayout ll_order_confirm_merge_user_area_invoice_parent ;
    // 发票区域

    @BindView(2131366712)
    public TextView tv_order_confirm_merge_user_area_invoice_name ;
    /** --------------------------------优惠券区域 */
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
    @BindView(cn.DorteMex.android.R.id.tv_total_price_install_tag)
    public TextView                      tv_total_price_install_tag;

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
    // 优惠券区域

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
    /**
     * 消息通知
     */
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
    private Order order;
    private Shop shop;
    private OrderSubmitViewHelper loadingView;
    /**
     * Declared as a plain View, so any view type with this id can bind here.
     */
    @BindView(R.id.ll_scene_package_free_service)
    View ll_scene_package_free_service;
    private MaintenanceTracker tracker;
    private String preferredShopId;
    private boolean hasAddition;
    private String sourceElement;
    private String sourceUrl;
    private boolean decimalPart;
    private String rawText;
    private String locationTip;
    private MaintenanceTracker maintenanceTracker;
    private String channelName;
    private String lastShopArrivalTimeLabelType;
    private boolean optionFlag;
    private String memberCouponId;
    private String activityMsg;
    private boolean multiShopHidden;
    // true: install at a shop, false: deliver to the address
    private boolean addressRegionHidden;
    private boolean refreshing;
    private              boolean             useProof;
    private boolean isSuspend;
    private boolean noInstallShop;
    private              boolean             isBookHintShown       = true;
    private              boolean             isFirstLoad           = true;
    private              boolean             loadFailed            = false;
    private              boolean             isPreRequest          = false;
    private              boolean             isPayWayAb            = false;
    private              boolean             isCardPayment         = false;
    private              boolean             hasPaymentInfo        = false;
    private boolean priceLoaded;
    private              boolean             locationPending       = false;
    private              boolean             isDiffLatLng          = false;
    private              boolean             isLocationRefresh     = false;
    private              boolean             hasPendingCheck       = false;
    private boolean needRefresh;
    private boolean tuHuLogCreated;
    private List<NewOrderProduct> productList;
    private              boolean             isContainOnly;
    private              boolean             smallOrder;
    private              int                 productCount          = 0;
    private              int                 selectedIndex         = 1;
    private boolean pumpingCtrlReplace;
    private              int                 payMethod             = 1;
    private              int                 installType           = -1;
    private boolean isFragmentResumed;
    private boolean isAddressChanged;
    private boolean dataLoaded;
    private boolean hasShopSelect;
    private String userShopRelation;
    private              String              requestId;
    private              String              shopStrategyId;
    private              double              totalPrice;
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
    private boolean isMultiShopHidden;
    @BindView(R.id.tireBookHint_text)
    public TextView bookHint;
    private String sourceFrom;

    private void initProductRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Products are laid out in one horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        product_recyclerView.setLayoutManager(layoutManager);
        productAdapter = new MaintenanceProductAdapter(activity, products);
        product_recyclerView.setAdapter(productAdapter);
    }

    private void updateOrderTitle() {
        tv_order_title.setText(addressRegionHidden ? STR_TITLE_SELECT_SHOP : STR_TITLE_ORDER_ENSURE);
    }

    private void initCountdownListener() {
        countdownHelper = new LoadTimeObserver();
        // Once loading finishes, the listener reports the place-order time-to-interactive.
        countdownHelper.setListener(this::reportTtiPlaceOrder);
    }

    private void updateTitleLocation(boolean isLocation, String text) {
        // The location label replaces the title only on a pre-request with non-empty text;
        // otherwise the plain title comes back.
        if (isPreRequest && isLocation && !StringUtils.isNullOrEmpty(text)) {
            tv_order_title.setVisibility(View.GONE);
            icon_order_title_location.setVisibility(View.VISIBLE);
            tv_order_title_left.setVisibility(View.VISIBLE);
            tv_order_title_left.setText(StringUtils.nonNullText(text));
        } else {
            tv_order_title.setVisibility(View.VISIBLE);
            icon_order_title_location.setVisibility(View.GONE);
            tv_order_title_left.setVisibility(View.GONE);
            updateOrderTitle();
        }
    }

    private void openEditAddress(ConfirmContactAddress confirmContactAddress) {
        Bundle bundle = new Bundle();
        bundle.putInt("turnType", 1);
        bundle.putString("orderType", orderType);
        bundle.putBoolean("isFromOrder", true);
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        // Title type 4 with "more" adds a new address; type 2 edits the given one. The result
        // returns under request code 2010.
        if (confirmContactAddress == null) {
            bundle.putInt("TitleType", 4);
            bundle.putString("addressType", "more");
        } else {
            Address address = convertAddress(confirmContactAddress);
            bundle.putInt("TitleType", 2);
            bundle.putSerializable("address", address);
        }
        RouterBuilder
                .build(FilterRouterAtivityEnums.editorAddress.getFormat())
                .extras(bundle)
                .requestCode(2010)
                .navigate(this);
    }

    private void resetOrderTitle() {
        // With the address region hidden, the visibility of the title views is left as it is and
        // only the text is refreshed.
        if (!addressRegionHidden) {
            tv_order_title.setVisibility(View.VISIBLE);
            icon_order_title_location.setVisibility(View.GONE);
            tv_order_title_left.setVisibility(View.GONE);
        }
        updateOrderTitle();
    }

    private void onDialogCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // After the booking hint is dismissed it is marked as shown so the address check can
        // proceed without it again.
        isBookHintShown = false;
        checkAddressAndUpdate();
    }

    private void updateAddressToOrder(ConfirmContactAddress confirmContactAddress) {
        // Without the host UI there is nowhere to show the address dialog, so the branch is
        // reported and dropped.
        if (orderConfirmUi == null) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "完善地址弹窗:页面不存在", ""
            );
            return;
        }
        ConfirmProductData confirmData = new ConfirmProductData();
        Address address = new Address();
        // A null contact address still produces an empty Address so the dialog gets a non-null
        // object.
        if (null != confirmContactAddress) {
            address.setAddressID(confirmContactAddress.getAddressId());
            address.setConsignees(confirmContactAddress.getConsignees());
            address.setCellphone(confirmContactAddress.getCellphone());
            address.setProvince(confirmContactAddress.getProvince());
            // Numeric region ids are converted to strings, as the Address setters take them.
            address.setProvinceID(confirmContactAddress.getProvinceId() + "");
            address.setCity(confirmContactAddress.getCity());
            address.setCityID(confirmContactAddress.getCityId() + "");
            address.setDistrict(confirmContactAddress.getDistrict());
            address.setDistrictID(confirmContactAddress.getDistrictId() + "");
            address.setStreet(confirmContactAddress.getTownName());
            address.setStreetId(confirmContactAddress.getTownId() + "");
            address.setAddressDetail(confirmContactAddress.getAddressDetail());
        }
        confirmData.setAddress(address);
        // When the address region is hidden the index is forced to 1, whatever the remembered
        // selection.
        orderConfirmUi.setUpdateAddressForMaintenanceShowDialog(
                confirmData,
                orderType,
                addressRegionHidden,
                addressRegionHidden ? 1 : selectedIndex
        );
    }

    /**
     * 按键切换到家模块
     */
    @SensorsDataInstrumented
    private void onHomeDeliveryClick(View view) {
        // Rapid repeated taps are reported and ignored, but the click is still tracked for
        // analytics.
        if (ClickUtil.isFastClick()) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "切换到家模块:重复点击", ""
            );
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        TrackUtil.reportClickTrackElement("a1.b561.c2032.clickElement", "homedelivery_click");
        ConfirmContactAddress address = orderData.getAddress();
        // No address opens the editor in "more" mode; an incomplete one opens it prefilled; only a
        // complete address switches to home delivery.
        if (address == null) {
            openEditAddress(null);
        } else if (address.isCompletedAddress()) {
            addressRegionHidden = false;
            // Index 0 selects home delivery, and the title goes back to the plain text rather than
            // the location label.
            selectedIndex = 0;
            userShopRelation = "select";
            updateTitleLocation(false, null);
            // The module request keeps the current integral choice, which is treated as off when
            // any part of the integral data is missing.
            submitModuleRequest(
                    "ALL_CONDUCT", -1, null, address,
                    null != orderData && null != orderData.getIntegral() && orderData.getIntegral().isUseIntegral()
            );
        } else {
            openEditAddress(address);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void showPaymentMethodDialog() {
        PageTracker.trackElementClick("payment_method", "a1.b561.c1264.clickElement", "/placeOrder", "");
        if (orderData == null) {
            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养",
                    "更改支付方式弹窗:主接口返回数据为空", ""
            );
            return;
        }
        if (smallOrderPayDataList == null || smallOrderPayDataList.isEmpty()) {
            smallOrderPayDataList = new ArrayList<>();
        }
        // The selector only makes sense with at least two methods; a null list was turned into an
        // empty one just above so this size check cannot throw.
        if (smallOrderPayDataList.size() < 2) {
            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养",
                    "更改支付方式弹窗:支付方式小于2，不需要展示", ""
            );
            return;
        }
        dismissLoadingDialog();
        dialog = new ExplainSingleDialog.Builder(
                activity, cn.DorteMex.android.R.style.MMThemeCancelDialog, cn.DorteMex.android.R.layout.explain_dialog_p)
                .setSmallOrderPayList(smallOrderPayDataList, payMethod)
                .setOptionCallback(new ExplainSingleDialog.OptionCallback() {
                    @Override
                    public void onOptionSelected(Object selected, int position) {
                        // Picking the option that matches the current pay method is a no-op:
                        // positions 4 and 5 map onto methods 1 and 2, so re-selecting must not
                        // trigger a refresh request.
                        if ((payMethod == 1 && position == 4)
                                || (payMethod == 2 && position == 5)) {
                            return;
                        }
                        //切换支付方式
                        payMethod = (position == 1 || position == 4) ? 1 : 2;
                        submitModuleRequest(
                                "PAY_TYPE",
                                payMethod,
                                shop,
                                null,
                                orderData.getIntegral() != null && orderData.getIntegral().isUseIntegral()
                        );
                        // Runs after the address/pay-type request is dispatched; the cancel path
                        // runs the same refresh so the payment display is rebuilt either way.
                        updatePaymentView();
                    }

                    @Override
                    public void onCancel() {
                        updatePaymentView();
                    }
                })
                .build();
        // Creation can outlive the fragment; showing a dialog after detach would use a dead
        // window, so it is built but not shown.
        if (dialog == null || !isAdded()) {
            return;
        }
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onCouponClick(View view) {
        // Coupons depend on at least one confirmed package; without one the click is reported as
        // critical and nothing opens.
        if (orderData == null || orderData.getConfirmPackages() == null || orderData.getConfirmPackages().isEmpty()) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "优惠券模块:点击优惠券无效,核心数据异常",
                    ""
            );
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showCouponDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showPreOrderPopup(MaintenancePopupTipData data) {
        // This checks the field popupTipData, while the dialog content comes from the data
        // parameter; both must be set for the popup to appear.
        if (orderConfirmUi == null || orderConfirmUi.isBaseFinishing() || popupTipData == null) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "创单前弹窗拦截:页面不存在或弹窗数据为空", "");
            return;
        }
        new CommonMainOptionAlertDialog.Builder(activity)
                .setTitle(data.getTitle())
                .setContent(data.getContent())
                .setConfirmText(data.getButtonText())
                .setConfirmListener(new CommonMainOptionAlertDialog.ConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Clearing the tip data before re-clicking submit keeps the popup from
                        // showing again, so the second press proceeds to order creation.
                        popupTipData = null;
                        bt_ok.performClick();
                    }
                })
                .create()
                .show();
    }

    @SensorsDataInstrumented
    private void onIntegralClick(View v) {
        // Integral deduction applies only to pay method 1; for other methods the click is tracked
        // and otherwise ignored.
        if (payMethod == 1 && orderData.getIntegral() != null) {
            double integralNum = orderData.getIntegral().getIntegralNum();
            double minAvailIntegral = orderData.getIntegral().getMinAvailIntegral();
            // Integral can be toggled only when the balance is positive and reaches the minimum;
            // for example with a minimum of 100, a balance of exactly 100 may be used and 99 falls
            // to the else branch.
            if (!(integralNum <= 0.0) && !(integralNum < minAvailIntegral)) {
                if (orderData.getIntegral().isUseIntegral()) {
                    PageTracker.trackElementClick("integral", "a1.b561.c1262.clickElement", "/placeOrder", "不使用积分");
                } else {
                    PageTracker.trackElementClick("integral", "a1.b561.c1262.clickElement", "/placeOrder", "使用积分");
                }
                boolean useIntegral = !orderData.getIntegral().isUseIntegral();
                submitModuleRequest("INTEGRAL_INFO", payMethod, shop, null, useIntegral);
            } else {
                // Below the threshold the flag is forced off locally without a server round trip,
                // and the icon and toast explain why.
                orderData.getIntegral().setUseIntegral(false);
                order_confirm_merge_user_area_integral_select_icon.setText(
                        getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_no)
                );
                NotifyMsgHelper.showToast(
                        activity,
                        "积分满" + StringUtils.formatNumber(minAvailIntegral + "") + "分才可下单抵扣"
                );
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showWarmTipDialog(String warmTips) {
        // An empty tip is treated as missing main data, so the report records whether the order
        // data and presenter were null.
        if (StringUtils.isNullOrEmpty(warmTips)) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "创单:主要数据为空", "maintenanceOrderData为空:" + (orderData == null) + ",presenter为空:" + (presenter == null)
            );
            return;
        }
        dismissLoadingDialog();
        dialog = new ExplainSingleDialog.Builder(activity, cn.DorteMex.android.R.layout.explain_dialog_g)
                .setTitle("温馨提示")
                .setContent(warmTips)
                .build();
        if (dialog == null || !isAdded()) {
            return;
        }
        dialog.show();
    }

    @SensorsDataInstrumented
    private void showRewardDescList(List<String> mRewardDescList, View view) {
        tv_reward_activity_count.setVisibility(View.GONE);
        tv_reward_activity_arrow_down.setVisibility(View.GONE);
        ll_reward_desc.removeAllViews();
        // The reward list replaces the collapsed count and arrow; the container is cleared first
        // so repeated clicks do not duplicate rows.
        for (String content : mRewardDescList) {
            ll_reward_desc.addView(createInfoTextView(false, content));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showOrderSuccessDialog(int status, String payInfo) {
        dismissLoadingDialog();
        dialog = new Dialog(activity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(cn.DorteMex.android.R.layout.order_over_dialog);
        TextView tvTips = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        // Status 0 means no payment is still due; any other value asks the user to go pay.
        tvTips.setText(status == 0 ? "下单成功!" : "下单成功,请去支付!");
        if (dialog != null) {
            dialog.show();
        }
        // Message 116 carries the pay status and payment info to the handler; the 200 ms delay
        // lets the success dialog show first.
        Message message = getWeakHandler().obtainMessage(116);
        message.arg1 = status;
        message.obj = payInfo;
        getWeakHandler().sendMessageDelayed(message, 200L);
    }

    private static void toggleTextExpand(TextView tv, boolean arrowDown, IconFontTextView icon) {
        // Collapsed state shows one line; expanded removes the limit.
        tv.setMaxLines(arrowDown ? Integer.MAX_VALUE : 1);
        icon.setText(arrowDown ? cn.dortemex.kf.R.string.icon_font_for_up_arrow : cn.dortemex.kf.R.string.icon_font_for_down_arrow);
    }

    private void showPriceInfoDialog() {
        // Nothing opens when there are no confirmed packages; groups that are null or empty are
        // skipped when building the lists.
        if (orderData != null && orderData.getConfirmPackages() != null && orderData.getConfirmPackages().size() > 0) {
            List<ConfirmPackages> baseInfoList = new ArrayList<>();
            List<ConfirmPackages> insuranceList = new ArrayList<>();
            List<MaintenancePackageOrderSceneBean> sceneBeans = new ArrayList<>();
            for (ConfirmOrderPackages confirmOrderPackages : orderData.getConfirmPackages()) {
                if (confirmOrderPackages == null || confirmOrderPackages.getPackages() == null || confirmOrderPackages.getPackages().size() == 0) {
                    continue;
                }
                List<ConfirmPackages> packagesList = confirmOrderPackages.getPackages();
                // For product type "4" each package takes its group's name so the price breakdown
                // labels it by group rather than by item.
                if (TextUtils.equals("4", confirmOrderPackages.maintProductType)) {
                    for (ConfirmPackages packages : packagesList) {
                        packages.setName(confirmOrderPackages.name);
                    }
                }
                // Packages with a proof id in extended info are listed as insurance; all others
                // count as base items.
                if (confirmOrderPackages.getExtendedInfo() == null || TextUtils.isEmpty(confirmOrderPackages.getExtendedInfo().getProofId())) {
                    baseInfoList.addAll(packagesList);
                } else {
                    insuranceList.addAll(packagesList);
                }
                sceneBeans.add(new MaintenancePackageOrderSceneBean(confirmOrderPackages, confirmOrderPackages.getPackages()));
            }
            // Process type 3 is passed through as a flag to the price dialog.
            MaintenanceOrderPriceInfoFragment fragment = MaintenanceOrderPriceInfoFragment.Companion.newInstance(scenePackages, sceneBeans, baseInfoList, productCount, orderData.getConfirmPriceInfo(), processType == 3, insuranceList);
            fragment.show(getFragmentManager());
        }
    }

    @SensorsDataInstrumented
    private void onGiftArrowClick(NewOrderProductGifts gift, IconFontTextView icon, TextView tv, View v) {
        PageTracker.trackProductClick("gift_click", "a1.b561.c1310.clickElement", "/placeOrder", gift.getProductId());
        // When the icon shows the down arrow the text is collapsed, so this click expands it.
        boolean isExpand = TextUtils.equals(icon.getText(), getContext().getString(cn.dortemex.kf.R.string.icon_font_for_down_arrow));
        // Toggled one frame later via the view's queue, so the line count change is applied after
        // the current click handling finishes.
        tv.postDelayed(() -> toggleTextExpand(tv, isExpand, icon), 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showKeepPopupOrExit() {
        // 处理疲劳信息
        if (orderData != null && orderData.getRetrieved() != null
                && orderData.getRetrieved().getPopup() != null
                && orderData.getRetrieved().getPopup().getReportInfo() != null) {
            reportFatigue(orderData.getRetrieved().getPopup().getReportInfo());
        }

        //处理保养主动弹窗展示疲劳点
        boolean isMaintenanceActivePop =
                (orderData != null && orderData.getRetrieved() != null
                        && orderData.getRetrieved().getPopup() != null
                        && orderData.getRetrieved().getPopup().getPopupInfo() != null
                        && orderData.getRetrieved().getPopup().getPopupInfo().getType() != null
                        && orderData.getRetrieved().getPopup().getPopupInfo().getType() == 7);

        if (isMaintenanceActivePop) {
            cn.DorteMex.Activity.OrderSubmit.util.OrderSubmitTracker.Companion.reportRetainPopupClick("展示",
                    orderData != null
                            && orderData.getRetrieved() != null ? orderData.getRetrieved().getPopup() : null,
                    "保养");
            ((OrderConfirmUI) activity).onBackPressed();
            return;
        }

        // 处理留客弹窗
        if (orderData != null && orderData.getRetrieved() != null
                && orderData.getRetrieved().getPopup() != null
                && orderData.getRetrieved().getPopup().getPopupInfo() != null) {
            // The loading dialog is dismissed first so it does not cover the keep dialog.
            dismissLoadingDialog();
            dialog = new OrderSubmitKeepDialog.Builder(activity)
                    .setOrderType("保养")
                    .setRetainPopupInfo(orderData.getRetrieved().getPopup())
                    .listener(new OrderSubmitKeepDialog.KeepDialogListener() {
                        @Override
                        public void onConfirm(@Nullable Integer couponId, KeepPopupInfoData popUpInfo) {
                            updatePaymentView();
                            MaintenanceSceneOptionalFragment fragment = MaintenanceSceneOptionalFragment.this;
                            submitModuleRequest(
                                    "RETRIEVED_INFO",
                                    payMethod,
                                    shop,
                                    null,
                                    false);
                        }

                        @Override
                        public void onCancel() {
                            updatePaymentView();
                            ((OrderConfirmUI) MaintenanceSceneOptionalFragment.this.activity).finish();
                        }
                    }).create();
            dialog.show();
        } else {
            ((OrderConfirmUI) activity).finish();
        }
    }

    /**
     * Runs only when the view exists, is not already fully opaque and the fragment is attached. A
     * skipped run is reported as an intercept.
     */
    private void animateViewIn(View view) {
        if (view != null && view.getAlpha() != 1 && isAdded()) {
            // The alpha is reset to 0 before fading in, so a partly visible view restarts from
            // transparent. The duration is the platform medium animation time.
            try {
                view.setAlpha(0);
                view.animate()
                        .alpha(1)
                        .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                        .setListener(null);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
                // An empty order type is reported as "保养".
                ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                        "公告通知模块:动画展示异常捕获", StringUtils.nullToEmpty(e.getMessage()));
            }
        } else {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "公告通知模块:动画展示拦截", "");
        }
    }

    /**
     * Marks the shop as chosen by the user before applying it. The title then shows the applied
     * shop's name, or null if none was applied.
     */
    private Unit onShopSelected(Shop shop) {
        userShopRelation = "select";
        onShopSelected2(shop);
        updateTitleLocation(isAddressRegionHidden, this.shop == null ? null : this.shop.getShopName());
        // Returns null as a Kotlin Unit so it can serve as a Kotlin callback.
        return null;
    }

    private void checkAddressAndUpdate() {
        // Only checked when the multi-shop section is shown. A missing address, or a blank
        // consignee or phone, refreshes the address section and opens the update dialog with an
        // empty address.
        if (!isMultiShopHidden) {
            if (orderData.getAddress() == null || StringUtils.isBlank(orderData.getAddress().getConsignees()) || StringUtils.isBlank(orderData.getAddress().getCellphone())) {
                refreshAddressView();
                if (orderConfirmUi != null) {
                    ConfirmProductData productData = new ConfirmProductData();
                    productData.setAddress(new Address());
                    orderConfirmUi.setUpdateAddressForMaintenanceShowDialog(productData, orderType,
                            isAddressRegionHidden, isAddressRegionHidden ? 1 : selectedIndex);
                }
            }
        }
    }

    private void resetFragmentState() {
        notifyRefresh();
        setOkButtonState(true);
        trackPaymentFlow(4);
    }

    private Unit refreshOptionalDataDefault() {
        refreshOptionalData(false);
        return null;
    }

    private void jumpToStoreOrAddressList(int intoTypeIndex, int showType, int requestCode, String intoType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ConfirmContactAddress address = orderData.getAddress();
        String consignees = "";
        String cellphone = "";
        if (address != null) {
            consignees = StringUtils.nullToEmpty(address.getConsignees());
            cellphone = StringUtils.nullToEmpty(address.getCellphone());
        }
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        boolean isAddress;
        // Request code 1 opens the address flow: a missing address, or one with a blank consignee
        // or phone, goes to the add-address page, and a complete one goes to the picker with its
        // id.
        if (requestCode == 1) {
            if (address == null || StringUtils.isBlank(consignees) || StringUtils.isBlank(cellphone)) {
                intent.setClass(context, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            } else {
                intent.setClass(context, CheckAddressActivity.class);
                bundle.putString("AddressID", address.getAddressId());
                bundle.putBoolean("isChange", false);
            }
            int installTypeCode = orderData.getInstallTypeCode();
            // The picker gets "less" when installation is at the shop (region hidden) or the
            // install type code is 2, and "more" otherwise.
            boolean isLess = isAddressRegionHidden || installTypeCode == 2;
            bundle.putString("addressType", isLess ? "less" : "more");
            isAddress = true;
        } else if (requestCode == 111 || requestCode == 110) {
            intent.putExtra("whichStoreList", 1);
            intent.putExtra("pageSourceAB", "submitOrder");
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
            StringBuilder ids = new StringBuilder();
            ArrayList<GoodsInfo> selectedGoods = new ArrayList<>();

            // A failure while filling the shop-list extras is reported and swallowed. The router
            // still starts with whatever was put before the failure, plus the address extras
            // below.
            try {
                bundle.putSerializable("strategyIdList", (Serializable) shopStrategyIds);
                bundle.putString("Products", collectOrderGoods(selectedGoods, ids).toString());
                bundle.putString("pids", ids.toString());
                bundle.putSerializable("shop", shop);
                if (!selectedGoods.isEmpty()) {
                    bundle.putSerializable("goodsInfo", selectedGoods);
                    boolean isHazardousChemical = containsHazardousGoods(selectedGoods);
                    bundle.putBoolean("isHazardousChemical", isHazardousChemical);
                    bundle.putStringArrayList("stringServicesList", installServiceIds);
                }
                // The order built here is also kept in the field, so later code sees the goods
                // sent to the shop list.
                order = buildOrder(selectedGoods);
                bundle.putSerializable("order", order);
                bundle.putInt("serviceType", 2);
                if (shop != null) {
                    bundle.putString("shopId", shop.getShopId() + "");
                }

                // The entry tab index is only passed when showType is 0.
                if (showType == 0) {
                    bundle.putInt("intoTypeIndex", intoTypeIndex);
                }

                // Only one activity id is sent. A discount id wins over a fixed-price id, which
                // wins over the plain activity id, and only the first two add an activityType.
                if (!StringUtils.isBlank(discountActivityId)) {
                    bundle.putString("activityId", discountActivityId);
                    bundle.putString("activityType", "Discount");
                } else if (!StringUtils.isBlank(fixedPriceActivityId)) {
                    bundle.putString("activityId", fixedPriceActivityId);
                    bundle.putString("activityType", "FixedPrice");
                } else if (!StringUtils.isBlank(activityId)) {
                    bundle.putString("activityId", activityId);
                }

                bundle.putString("OrderConfirmUI", "OrderConfirmUI");
                bundle.putString("orderType", "BaoYang");
                bundle.putInt("processType", processType);
                bundle.putString("type", intoTypeIndex == 0 ? "到店" : "到家");
                bundle.putInt("ShowType", showType);
                bundle.putBoolean("isNewMaintenance", true);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
                ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                        "跳转门店或地址列表:异常捕获", StringUtils.nullToEmpty(e.getMessage()));
            }

            // addressType is always "more" for the shop list, unlike the address flow, which may
            // send "less".
            bundle.putString("addressType", "more");
            bundle.putString("AddressID", address != null ? StringUtils.nullToEmpty(address.getAddressId()) : "");
            intent.putExtras(bundle);
            RouterBuilder.create(FilterRouterAtivityEnums.selectShop.getFormat())
                    .withExtras(intent.getExtras())
                    .requestCode(requestCode)
                    .start(this);
            return;
        } else {
            // Any other request code sets no target class. The branch report below records that
            // before the intent is still started.
            isAddress = false;
        }
        ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                "跳转门店或地址列表:是否设置了跳转页面", "是否设置了跳转页面:" + isAddress);

        intent.putExtras(bundle);
        ActivityAnimUtil.overrideAnim(cn.dortemex.kf.R.anim.push_left_in,
                cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, requestCode);
    }


    private void showDisclaimerDialog() {
        // Nothing shows unless the book hint is visible and the activity exists. In that case the
        // pending check is cleared so it does not stay set.
        if (bookHintWar.getVisibility() != View.VISIBLE || getActivity() == null) {
            hasPendingCheck = false;
            return;
        }
        MaintenanceSceneOptionalFragment fragment = this;
        NewColorCommonAlertDialog dialog = new NewColorCommonAlertDialog.Builder(getActivity())
                .setTitle("免责说明")
                .setTitleTextSize(16)
                .setMessage("为了保障施工质量且避免后续责任纠纷，车辆保养维修不支持自带商品，感谢您对驰安的支持。")
                .setConfirmText("我知道了")
                .setCancelable(true)
                .setConfirmListener(fragment::onDialogCancel)
                .create();
        // The dialog can be cancelled with back, but not by touching outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private Unit jumpToShopDetail(Shop shop) {
        cn.DorteMex.Activity.OrderSubmit.util.OrderSubmitTracker.Companion.reportShopNameClick(shop);
        Bundle bundle = new Bundle();
        bundle.putString("sourcePage", "selectShop");
        bundle.putInt("type", 2);
        // Request code 114 identifies the result returned from the shop detail page.
        bundle.putString("id", shop.getShopId());
        bundle.putString("OrderType", orderType);
        bundle.putSerializable("shop", shop);
        RouterBuilder.create(FilterRouterAtivityEnums.shop.getFormat())
                .withExtras(bundle).requestCode(114).start(this);
        return null;
    }

    private void showCouponDialog() {
        OrderTrackReporter.setViewOrderType(order_confirm_merge_user_area_coupon_parent, "保养");
        Bundle bundle = new Bundle();
        // The coupon dialog opens only when the order has packages.
        if (orderData.getConfirmPackages() != null) {
            // At-shop installation with a positive shop id sends the shop location. Otherwise the
            // delivery address location is sent, if there is one.
            if (shopId > 0 && isAddressRegionHidden) { //到店
                bundle.putString("shopId", shopId + "");
                if (shop != null) {
                    bundle.putString("province", shop.getProvince());
                    bundle.putString("city", shop.getCity());
                }
            } else { //到家
                if (address != null) {
                    bundle.putString("province", StringUtils.nullToEmpty(address.getProvince()));
                    bundle.putString("provinceId", StringUtils.nullToEmpty(address.getProvinceID()));
                    bundle.putString("city", StringUtils.nullToEmpty(address.getCity()));
                    bundle.putString("cityId", StringUtils.nullToEmpty(address.getCityID()));
                }
            }
            bundle.putString("couponId", couponProofId);
            bundle.putSerializable("car", priviRa);
            bundle.putInt("payMethod", payMethod);
            bundle.putString("orderType", "BaoYang");
            bundle.putInt("maintenanceProcessType", processType);
            bundle.putBoolean("isInstall", isAddressRegionHidden);
            bundle.putInt("installType", orderData.getInstallTypeCode());
            bundle.putSerializable("orderPackages", (Serializable) orderData.getConfirmPackages());
            bundle.putSerializable("optionals", (Serializable) optionals);
            bundle.putString("activityId", StringUtils.nullToEmpty(activityId));
            OrderCouponDialogFragment couponDialogFragment = OrderCouponDialogFragment.newInstance(bundle);
            couponDialogFragment.setShenceData("BaoYang");
            MaintenanceSceneOptionalFragment fragment = this;
            couponDialogFragment.setListener(fragment::onCouponSwitched);
            couponDialogFragment.show(getChildFragmentManager(), this.getClass().getName());
        }
    }

    private void showBookHint(String bookHintText) {
        bookHint.setText(bookHintText);
        bookHintWar.setVisibility(View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onCouponViewClick(View v) {
        // A fast repeat click is ignored but still reported to the click tracker.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        PageTracker.trackPage(couponId, orderData);
        // Without a marketing manager the click is logged with the context class name and the
        // coupon model instead.
        if (marketingManager != null) {
            marketingManager.showScene();
        } else {
            String contextName = context == null ? "null" : context.getClass().getSimpleName();
            EventTracker.getInstance().trackNodeContentResult("增发券或膨胀券", "资格条点击"
                    , "鹰眼对象为空，mContext:" + contextName
                    , JsonUtil.toJson(orderData == null ? null : orderData.getMlpCouponModel()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showReturnFailDialog(String extraInfo) {
        // Aborts when the activity reference is null or the fragment is detached, so the dialog
        // never shows on a dead page.
        if (orderConfirmUi == null || !isAdded()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "返回失败页:页面不存在", "");
            return;
        }
        // A blank message shows no dialog and re-enables the confirm button instead.
        if (StringUtils.isBlank(extraInfo)) {
            setOkButtonState(true);
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "返回失败页:失败信息为空", "");
            return;
        }
        dismissLoadingDialog();
        // The dialog cannot be cancelled, so the user must press confirm.
        dialog = new ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g)
                .setTitle("温馨提示")
                .setContent(extraInfo)
                .setCancelable(false)
                .setDialogCallback(new ExplainSingleDialog.DialogCallback() {
                    @Override
                    public void onDialogConfirm(Object data, String id, String title) {
                        if (orderConfirmUi != null) {
                            // Confirm posts a price-refresh event with the message and then closes
                            // the activity.
                            EventBus.getDefault().postSticky(new MaintenanceRefreshPriceEvent(extraInfo));
                            orderConfirmUi.finish();
                        }
                    }

                    @Override
                    public void onDialogAction(Object data, String id) {
                    }

                    @Override
                    public void onCancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .build();
        // The fragment may have detached while the dialog was built, so attachment is checked
        // again before showing.
        if (dialog != null && isAdded()) {
            dialog.show();
        }

    }

    private void locateCurrentPosition() {
        // Uses the cached coordinates rather than requesting a new location fix.
        locationPrompt.locate(LocationCache.getLatitude(), LocationCache.getLongitude());
    }

    @SensorsDataInstrumented
    private void onProductClick(View v) {
        showPriceInfoDialog();
        TrackUtil.reportClickContentUrl("a1.b561.c479.clickElement",
                "placeOrder_product_click",
                "共" + products.size() + "项",
                "/placeOrder");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void refreshOptionalData(boolean isPackageChange) {
        updateBasisInfo(isPackageChange, isAddressRegionHidden);
    }
    private void initArguments() {
        // Without arguments the hosting activity is closed and no field is initialised.
        if (getArguments() == null) {
            ((BaseRxActivity) mContext).finish();
            return;
        }
        orderType = getArguments().getString("orderType");
        preferredShopId = getArguments().getString("shopId");
        iqrNo = getArguments().getString("iqrNo");
        processType = getArguments().getInt("processType");
        activityId = getArguments().getString("activityId");
        fixedPriceActivityId = getArguments().getString("maintenanceId");
        maintenanceDiscountAcid = getArguments().getString("maintenanceDiscountAcid");
        priviRa = (PriviRaDetailModel) getArguments().getSerializable("car");
        packageOrderTypes = (List<PackageOrderType>) getArguments().getSerializable("BaoYangAnList");

        isContainOnly = getArguments().getBoolean("isContainOnly", false);
        hasAddition = getArguments().getBoolean("isMaintenanceSingle");
        scenePackages = (List<MaintenanceOrderScenePackageBean>) getArguments().getSerializable("scenePackageTypes");
        checkServices = (List<RepairCheckServiceBean>) getArguments().getSerializable("checkServices");
        installServices = (List<InstallService>) getArguments().getSerializable("preInstallServiceList");
        locationTip = getArguments().getString("maintenancePackagesPid");

        confirmPackages = (List<ConfirmOrderPackages>) getArguments().getSerializable("orderPackages");

        // The shop id arrives as a string and is parsed into an int for building a Shop when
        // needed.
        shopId = StringUtils.toInt(preferredShopId);

        quotationInfo = new QuotationInfoData();
        quotationInfo.setIqrNo(iqrNo);

        sourcePath = getArguments().getString("sourcePath");
        sourceElement = getArguments().getString("sourceElement");
        channelName = AppConfig.channelName;
        userShopRelation = getArguments().getString("UserShopRelation");
        // -1 marks that no install type was passed in.
        installType = getArguments().getInt("installType", -1);

        // Defaults to an empty string, so the request always carries a non-null historyOrderId
        // when the key is absent.
        historyOrderId = getArguments().getString("historyOrderId", "");
    }

    private void handleLocationOption(boolean isLocatedDistance, LocationOptionType locationType, String locationOption, Map<String, Object> obj) {
        if (locationType == LocationOptionType.UPDATE_LOCATION) {
            if (isLocatedDistance) {
                // Clearing shopId before the reload means the next module request is not tied to
                // the previously chosen shop id.
                shopId = 0;
                // The freshly located city, province, district and their ids are saved to the
                // cache before the event and reload, so listeners and the request read the new
                // region.
                LocationHelper2.saveCity(getContext(), cn.dortemex.baseutility.util.LocationHelper.getCity());
                LocationHelper2.saveProvince(getContext(), cn.dortemex.baseutility.util.LocationHelper.getProvince());
                LocationHelper2.saveDistrict(getContext(), cn.dortemex.baseutility.util.LocationHelper.getAddress());
                LocationHelper2.saveCityId(getContext(), cn.dortemex.baseutility.util.LocationHelper.getDistrict());
                LocationHelper2.saveProvinceId(getContext(), cn.dortemex.baseutility.util.LocationHelper.getDetailAddress());
                cn.DorteMex.location.LocationUtil.saveLocationDistrict(getContext(), cn.dortemex.baseutility.util.LocationHelper.getAddress());
                LocationPrefs.reportLocationChange(true, "定位", "");
                EventBus.getDefault().postSticky(new ChangeStoreLocation(cn.dortemex.baseutility.util.LocationHelper.getCity(), cn.dortemex.baseutility.util.LocationHelper.getAddress(), true, true));
                convertAndSubmitV1();
            }
        } else if (locationType == LocationOptionType.DISTANCE) {
            if ("DIFF_LAT_LNG".equals(locationOption)) {
                isDiffLatLng = true;
                double distance = 0;
                // The map value is cast directly to double, so it must be a boxed Double. A
                // missing or null value leaves the distance at 0.
                if (obj != null && obj.containsKey("distance") && obj.get("distance") != null) {
                    distance = (double) obj.get("distance");
                }
                // DISTANCE always passes true as the diff flag and sets isDiffLatLng, but only for
                // the "DIFF_LAT_LNG" option; other options are ignored.
                locationPrompt.updatePrompt(locationOption, distance, true);
                showLocationPromptModule();
            }
        } else if (locationType == LocationOptionType.ALL_STATUS) {
            double distance = 0;
            if (obj != null && obj.containsKey("distance") && obj.get("distance") != null) {
                distance = (double) obj.get("distance");
            }
            // The prompt receives the flag value from before this call; isDiffLatLng is set only
            // afterwards, so it affects the next update.
            locationPrompt.updatePrompt(locationOption, distance, isDiffLatLng);
            if ("DIFF_LAT_LNG".equals(locationOption)) {
                isDiffLatLng = true;
            }
            showLocationPromptModule();
        }
    }

    /**
     * 埋点 支付数据
     * @param state 支付状态
     */
    private void trackPaymentFlow(int state) {
        // The event is logged for state 0 every time; for any other state it is logged only when
        // cachedOrderId is non-empty, because isEmpty is true exactly when an order id exists.
        boolean isEmpty = !StringUtils.isEmpty(cachedOrderId);
        if (state == 0 || isEmpty) {
            String content;
            if (state == 0) {
                content = "浮层支付:" + hasPaymentInfo;
            } else if (state == 1) {
                content = "保养页面刷新，请求主接口，订单ID存在";
            } else if (state == 2) {
                content = "保养开始创单，请求创单接口，订单ID存在";
            } else if (state == 3) {
                content = "保养创单成功，点击支付按钮，订单ID存在";
            } else if (state == 4) {
                content = "保养创单成功，支付中断";
            } else {
                content = "";
            }
            EventTracker.getInstance().trackNodeErrorContent("支付流程", content, cachedOrderId, null, null);
        }
    }
        /**
     * 提交部分模块
     *
     * @param conduct 模块id
     * @param address 默认地址，选择他地址 切换时 传入
     */
    private void submitModuleRequest(String conduct, int payMethod, Shop shop, ConfirmContactAddress address, boolean useIntegral) {
        // Without a presenter, loaded data or a conduct, nothing is requested; the case is
        // reported with the order type, which falls back to "保养" when empty.
        if (presenter == null || orderData == null || StringUtils.isEmpty(conduct)) {
            String type = TextUtils.isEmpty(orderType) ? "保养" : orderType;
            String info = "presenter为空:" + (presenter == null) + ",data为空:" + (orderData == null) + ",conduct:" + StringUtils.nullToEmpty(conduct);
            ExceptionBranchReporter.report(type, "模型转换V2:主要数据为空", info);
            return;
        }
        trackPaymentFlow(1);
        // Price data is cleared for full reloads and for conducts that change price inputs
        // (optional items, shop, coupon, points), so that old amounts are not shown while the new
        // modules load.
        if (TextUtils.equals("ALL", conduct) || TextUtils.equals("ALL_CONDUCT", conduct)
                || TextUtils.equals("OPTIONAL_INFO", conduct) || TextUtils.equals("SWITCH_MULTI_SHOP", conduct)
                || TextUtils.equals("UPDATE_COUPON_DATA", conduct) || TextUtils.equals("INTEGRAL_INFO", conduct)) {
            clearPriceCache(false);
        }
        CreateModuleRequest createModuleRequest = new CreateModuleRequest();
        createModuleRequest.processType = processType;
        createModuleRequest.orderPackages = orderData.getConfirmPackages();
        createModuleRequest.vehicle = ModelsManager.getInstance().getCurrentCar();
        createModuleRequest.province = "";
        createModuleRequest.city = "";
        if (orderData == null) {
            if (shopId > 0) {
                Shop shop1 = new Shop();
                shop1.setShopId(shopId + "");
                createModuleRequest.shop = shop1;
                if (StringUtils.isEmpty(fallbackShopId)) fallbackShopId = shopId + "";
            }
        } else createModuleRequest.shop = shop;
        // The selected tab index is sent as the install type.
        createModuleRequest.installType = selectedIndex;
        // An explicitly passed address overrides the one from the loaded order data.
        if (null != address) createModuleRequest.address = address;
        else if (null != orderData && null != orderData.getAddress()) {
            createModuleRequest.address = orderData.getAddress();
        }
        createModuleRequest.maintScenes = scenePackages;
        if (orderData != null && orderData.getConfirmPriceInfo() != null && orderData.getConfirmPriceInfo().getPreferential() != null) {
            createModuleRequest.maintenancePackagePreferentialMoney = orderData.getConfirmPriceInfo().getPreferential().getMaintenancePackagePreferentialMoney();
        }
        // The points object is a copy, so setUseIntegral below does not change orderData's own
        // instance. If copying throws, integral stays null and no integral is sent.
        ConfirmIntegral integral = null;
        try {
            integral = (ConfirmIntegral) BeanCopyUtil.copy(orderData.getIntegral());
        } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        createModuleRequest.optionals = orderData.getOptionals();
        // These are substring tests on the literal, not equality: a conduct matches when it is
        // contained in the literal. For example "ALL" contains-matches "ALL_CONDUCT", so it takes
        // this branch and setUserBehaviors("ALL").
        if ("ALL_CONDUCT".contains(conduct) || "SWITCH_MULTI_SHOP".contains(conduct)) {
            createModuleRequest.moduleLoadFunctions = setUserBehaviors(conduct);
        } else if ("RETRIEVED_INFO".contains(conduct)) {
            createModuleRequest.proofId = couponProofId;
            createModuleRequest.moduleLoadFunctions = setUserBehaviors("RETRIEVED_INFO");
        } else {
            if ("PAY_TYPE".contains(conduct) || "SELECT_PAY_METHOD".contains(conduct)
                    || "OPTIONAL_INFO".contains(conduct)) {
                // Only when the address region is hidden (shop install) does the request keep the
                // shop. Otherwise shop is cleared so the server prices against the address.
                if (addressRegionHidden) {
                    createModuleRequest.shop = shop;
                } else {
                    createModuleRequest.shop = null;
                }
                createModuleRequest.payMothed = payMethod;
                createModuleRequest.deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                if (null != integral) {
                    integral.setUseIntegral(useIntegral);
                    createModuleRequest.integral = integral;
                }
                if ("OPTIONAL_INFO".contains(conduct)) {
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors(
                            "OPTIONAL_INFO", "PAY_TYPE",
                            "INTEGRAL_INFO", "COUPON_INFO",
                            "DELIVERY_FEE_INFO", "PRICE_INFO",
                            "RETRIEVED_INFO");
                } else if ("SELECT_PAY_METHOD".contains(conduct)) {
                    createModuleRequest.proofId = couponProofId;
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors("PAY_TYPE", "INTEGRAL_INFO",
                            "PRICE_INFO");
                } else {
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors("PAY_TYPE", "INTEGRAL_INFO",
                            "COUPON_INFO", "DELIVERY_FEE_INFO", "PRICE_INFO");
                }

            }
            // This is a separate if, not an else, so a conduct that matches both substring sets
            // gets both blocks. The later block's moduleLoadFunctions and proofId win.
            if ("INTEGRAL_INFO".contains(conduct) || "UPDATE_COUPON_DATA".contains(conduct)) {
                if (addressRegionHidden) {
                    createModuleRequest.shop = shop;
                } else {
                    createModuleRequest.shop = null;
                }
                createModuleRequest.payMothed = payMethod;
                createModuleRequest.deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                createModuleRequest.proofId = couponProofId;
                if (null != integral) {
                    integral.setUseIntegral(useIntegral);
                    createModuleRequest.integral = integral;
                }
                if ("UPDATE_COUPON_DATA".contains(conduct)) {
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors("INTEGRAL_INFO", "DELIVERY_FEE_INFO",
                            "PRICE_INFO", "UPDATE_COUPON_DATA", "RETRIEVED_INFO");
                } else
                    createModuleRequest.moduleLoadFunctions = setUserBehaviors("INTEGRAL_INFO", "DELIVERY_FEE_INFO",
                            "PRICE_INFO");
            }
            if ("REGION_BY_ADDRESSES".contains(conduct)) {
                createModuleRequest.payMothed = payMethod;
                createModuleRequest.deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                createModuleRequest.proofId = couponProofId;
                try {
                    // The points object is copied again here so this branch sends its own fresh
                    // copy with useIntegral applied.
                    integral = (ConfirmIntegral) BeanCopyUtil.copy(orderData.getIntegral());
                } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (null != integral) {
                    integral.setUseIntegral(useIntegral);
                    createModuleRequest.integral = integral;
                }
                createModuleRequest.moduleLoadFunctions = setUserBehaviors("USER_INFO", "INTEGRAL_INFO",
                        "DELIVERY_FEE_INFO", "COUPON_INFO", "PRICE_INFO");
            }

        }
        // These fields are set for every conduct after the branch-specific ones.
        createModuleRequest.useProof = useProof;
        createModuleRequest.quotationInfo = orderData.getQuotationInfo();
        createModuleRequest.userShopRelation = userShopRelation;
        createModuleRequest.lastShopArrivalTimeLabelType = lastShopArrivalTimeLabelType;
        setSourceInfo(createModuleRequest);
        // The region is read from LocationUtil before locateCurrentPosition runs, so this request
        // carries the previously known province, city and district.
        createModuleRequest.currentRegion = buildCurrentRegion();
        locateCurrentPosition();

        createModuleRequest.paymentSelectedInfo = getPaymentSelectedInfo();
        createModuleRequest.historyOrderId = historyOrderId;

        // The handler may be null when mContext is null; see getWeakHandler.
        getOrCreatePresenter().submitRecommend((BaseRxActivity) mContext, createModuleRequest);
    }

    private void startTextAnimation(RandomMediumTextView view) {
        // Each character gets speed 12 minus its index. For example, text "abc" gives {12, 11,
        // 10}. The values go to zero at index 12 and become negative beyond it.
        int[] speeds = new int[view.getText().length()];
        // Empty text means no animation is started.
        if (speeds.length <= 0) {
            return;
        }
        for (int i = 0; i < view.getText().length(); i++) {
            speeds[i] = 12 - i;
        }
        view.setSpeeds(speeds);
        view.start();
    }

    private CurrentRegion buildCurrentRegion(){
        CurrentRegion currentRegion = new CurrentRegion();
        currentRegion.setProvinceName(cn.dortemex.baseutility.util.LocationHelper.getProvince());
        currentRegion.setCityName(cn.dortemex.baseutility.util.LocationHelper.getCity());
        currentRegion.setDistrictName(cn.dortemex.baseutility.util.LocationHelper.getAddress());
        return currentRegion;
    }

    /**
     * Entries that are null or have an empty product id are skipped; null or empty lists give
     * false.
     */
    private boolean containsHazardousGoods(final List<GoodsInfo> goodsList){
        if (goodsList == null || goodsList.isEmpty()) {
            return false;
        }
        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            GoodsInfo goods = goodsList.get(i);
            if (goods != null && !StringUtils.isEmpty(goods.getProductID())) {
                if (goods.isHazardousChemical()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * The handler is created lazily on first use and stays null while there is no context.
     */
    private WeakHandler getWeakHandler() {
        if (weakHandler == null && mContext != null) {
            initHandler(mContext);
        }
        return weakHandler;
    }

    @SuppressLint("AutoDispose")
    private void requestEditAddress() {
        // Editing the street-level address applies only to home delivery with an existing address;
        // other cases are reported and ignored.
        if (addressRegionHidden || orderData == null || orderData.getAddress() == null) {
            String type = TextUtils.isEmpty(orderType) ? "保养" : orderType;
            String info = "是否到家:" + (!addressRegionHidden) + ",是否有地址:" + (orderData != null && orderData.getAddress() != null);
            ExceptionBranchReporter.report(type, "点击四级地址确认入口:主要参数异常,安装方式为到店或无地址", info);
            return;
        }
        // The address must already have a complete-address tip, a town name and a positive town id
        // before it is sent for update.
        if (StringUtils.isEmpty(orderData.getAddress().getCompleteAddressTip()) || StringUtils.isEmpty(orderData.getAddress().getTownName())
                || orderData.getAddress().getTownId() <= 0) {
            NotifyMsgHelper.showMessage(mContext, "error: 街道地址id不能小于默认");
            return;
        }
        // The address is held in a local variable, so the callback uses the instance that was
        // submitted even if orderData changes meanwhile.
        ConfirmContactAddress address = orderData.getAddress();
        AddressEditorPostData editorPostData = new AddressEditorPostData();
        editorPostData.setAddressId(address.getAddressId());
        editorPostData.setMobile(address.getCellphone());
        editorPostData.setConsignee(address.getConsignees());
        editorPostData.setCityName(address.getCity());
        editorPostData.setCityId(address.getCityId() + "");
        editorPostData.setProvinceName(address.getProvince());
        editorPostData.setProvinceId(address.getProvinceId() + "");
        editorPostData.setAreaName(address.getDistrict());
        editorPostData.setAreaId(address.getDistrictId() + "");
        editorPostData.setAddressDetail(address.getAddressDetail());
        editorPostData.setTownId(address.getTownId() + "");
        editorPostData.setTownName(address.getTownName());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(editorPostData));
        RetrofitManager.getInstance(9).createService(AddressService.class).getEditorAddress(body).compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<Response<AddAddressData>>() {
                    @Override
                    protected void onResponse(boolean success, Response<AddAddressData> response) {
                        // Any server message is shown whether or not the call succeeded.
                        if (response != null && !MyCenterUtil.isNullOrEmpty(response.getMessage())) {
                            NotifyMsgHelper.showToast(activity, response.getMessage(), false);
                        }

                        // Only on success is the street copied into the stored address and the
                        // region, points and price modules reloaded with this address.
                        if (success && null != response && null != response.getData()) {
                            if (null != address && null != address) {
                                if (null != address.getTownName()) {
                                    address.setTownName(address.getTownName());
                                }
                                address.setTownId(address.getTownId());
                            }
                            submitModuleRequest( "REGION_BY_ADDRESSES",
                                    payMethod, null,
                                    address, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void openAddressEditor() {
        // Opening the editor has the same precondition as requestEditAddress: home delivery with
        // an existing address.
        if (addressRegionHidden || orderData == null || orderData.getAddress() == null) {
            String type = TextUtils.isEmpty(orderType) ? "保养" : orderType;
            String info = "是否到家:" + (!addressRegionHidden) + ",是否有地址:" + (orderData != null && orderData.getAddress() != null);
            ExceptionBranchReporter.report(type, "点击四级地址更新入口:主要参数异常,安装方式为到店或无地址", info);
            return;
        }
        ConfirmContactAddress contactAddress = orderData.getAddress();
        Address address = convertAddress(contactAddress);
        Intent intent = new Intent(mContext, AddTheAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("orderType", orderType);
        intent.putExtra("addressType", "more");
        intent.putExtra("isFromOrder", true);
        intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
        intent.putExtra("AddressID", StringUtils.nullToEmpty(address.getAddressID()));
        intent.putExtra("Provice", StringUtils.nullToEmpty(address.getProvince()));
        intent.putExtra("City", StringUtils.nullToEmpty(address.getCity()));
        intent.putExtra("District", StringUtils.nullToEmpty(address.getDistrict()));
        // The street is prefilled only when there is no complete-address tip.
        if (StringUtils.isEmpty(contactAddress.getCompleteAddressTip())) {
            intent.putExtra("Street", StringUtils.nullToEmpty(address.getStreet()));
        }
        intent.putExtra("TitleType", 2);
        // The result comes back with request code 111.
        startActivityForResult(intent, 111);
        ((Activity) mContext).overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    @Override
    public void updateIntegralView() {
        if (mContext == null || !isAdded()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "积分抵扣模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",页面不存在:" + !isAdded());
            return;
        }
        // Points deduction is offered only for payMethod 1, which getPayMethodName labels online
        // payment. Any other method hides the row and resets the selector text.
        if (orderData == null || orderData.getIntegral() == null || this.payMethod != 1) {
            if (order_confirm_merge_user_area_integral_select_icon != null) {
                order_confirm_merge_user_area_integral_select_icon.setText(getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_no));
            }
            rl_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "积分抵扣模块:积分抵扣只支持在线支付方式", "");
            return;
        }
        ConfirmIntegral integral = orderData.getIntegral();
        String integralContent = "";
        if (!integral.isIntegralValidity()) {
            // INVISIBLE rather than GONE keeps the selector's space in the row. The hint appears
            // only when a positive minimum threshold exists; otherwise the content stays empty.
            order_confirm_merge_user_area_integral_select_icon.setVisibility(View.INVISIBLE);
            if (integral.getMinAvailIntegral() > 0.0D) {
                integralContent = "剩余" + StringUtils.formatNumber(integral.getIntegralNum()) + "，满" + StringUtils.formatNumber(integral.getMinAvailIntegral()) + "可用于抵扣";
            }
        } else {
            order_confirm_merge_user_area_integral_select_icon.setVisibility(View.VISIBLE);
            if (integral.isUseIntegral()) {
                // When points are applied, the row shows the deducted amount as a negative price
                // in red. Otherwise it shows the available points and their money value.
                integralContent = "-¥" + StringUtils.formatNumber(integral.getAmount());
                tv_order_confirm_merge_user_area_integral_content.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
            } else {
                integralContent = "可用" + StringUtils.formatNumber(integral.getIntegralNum()) + "，抵扣" + StringUtils.formatNumber(integral.getAmount()) + "元";
                tv_order_confirm_merge_user_area_integral_content.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_blackblue8));
            }
        }
        tv_order_confirm_merge_user_area_integral_name.setText("积分");
        tv_order_confirm_merge_user_area_integral_content.setText(integralContent);
        if (order_confirm_merge_user_area_integral_select_icon != null) {
            if (integral.isUseIntegral()) {
                order_confirm_merge_user_area_integral_select_icon.setText(getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_action));
                order_confirm_merge_user_area_integral_select_icon.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
            } else {
                order_confirm_merge_user_area_integral_select_icon.setText(getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_no));
                order_confirm_merge_user_area_integral_select_icon.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_blackblue5));
            }
            // The click listener is set again on every refresh. This replaces the previous
            // listener rather than adding one.
            order_confirm_merge_user_area_integral_select_icon.setOnClickListener(this::onIntegralClick);
        }
        // hasIntegral true hides the row even after its content has been filled in.
        if (!hasIntegral) {
            rl_order_confirm_merge_user_area_integral_parent.setVisibility(View.VISIBLE);
        } else {
            rl_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Any value other than 1 is treated as paying at the shop.
     */
    private String getPayMethodName(int payMethod) {
        return payMethod == 1 ? "在线支付" : "到店支付";
    }

    public int getShopId() {
        return shopId;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void refreshShopModule() {
        // The multi-shop container is toggled before the guard, so it follows multiShopHidden even
        // when the rest of the shop module is hidden.
        setViewsVisible(!multiShopHidden, ll_multi_shop_and_address_module);
        // The shop module applies only when addressRegionHidden is true, which the report text
        // treats as the in-store case. Without it, or without a live page and order data, the
        // helper is hidden and the branch is reported.
        if (mContext == null || !addressRegionHidden || orderData == null || !isAdded()) {
            if (shopModuleHelper != null) shopModuleHelper.hide();
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "门店模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",是否到店:" + addressRegionHidden + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
            return;
        }
        setViewsVisible(false, order_confirm_merge_delivery_add_address_parent, rl_reveal_config);
        if (orderData.getRecommendShop() != null && orderData.getRecommendShop().getShops() != null && !orderData.getRecommendShop().getShops().isEmpty()) {
            // The first non-null shop with its check status set becomes the selected shop. Later
            // checked shops are ignored.
            for (Shop shop : orderData.getRecommendShop().getShops()) {
                if (shop != null && shop.isCheckStatus()) {
                    this.shop = shop;
                    break;
                }
            }
            // Having shops but none selected counts as "no shop": the empty state is shown and
            // tracked, and the helper's shops are not set.
            if (shop == null) {
                refreshAddressModule();
                if (addressRegionHidden) {
                    // The empty-shop event is tracked only when both goods and install service ids
                    // are non-empty.
                    if (goodsList != null && !goodsList.isEmpty() && installServiceIds != null && !installServiceIds.isEmpty()) {
                        OrderTrackHelper.trackNoShopAvailable(mContext, goodsList, "", orderType, activityId, installServiceIds);
                    }
                }
                ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "门店模块:无门店", "");
                return;
            }
            setViewsVisible(false, rl_reveal_config);
            if (shopModuleHelper != null) shopModuleHelper.setShops(orderData.isSatisfactionFlag(), orderData.getRecommendShop().getShops(), shop -> onShopSelected(shop), () -> {
                refreshOptionalData(false);
                return null;
            }, shop -> jumpToShopDetail(shop));
            // A non-numeric shop id goes through StringUtils.parseInt, so the id kept here is
            // whatever that helper yields for it.
            this.shopId = StringUtils.parseInt(shop.getShopId());
            // The log callback fires at most once per fragment, on the first refresh that has a
            // shop and a UI callback.
            if (orderConfirmUi != null && !this.tuHuLogCreated) {
                this.tuHuLogCreated = true;
                orderConfirmUi.onCreatedTuHuLog(this.orderType, this.shopId + "", "MaintenanceOptionalFragment");
            }
            shop.getShopName();
            this.distance = StringUtils.parseDouble(shop.getDistance());
            // defaultDistance keeps the first positive distance seen. Later refreshes update
            // distance but not this baseline.
            if (defaultDistance <= 0) {
                defaultDistance = distance;
            }
            // The fallback shop id is filled only once, from the first selected shop, and is never
            // overwritten here.
            if (StringUtils.isNullOrEmpty(fallbackShopId)) {
                fallbackShopId = shop.getShopId();
            }
            relative_notice.setVisibility(View.GONE);
            if (addressRegionHidden && shop != null && !StringUtils.isNullOrEmpty(preferredShopId)) {
                // Ids are compared as parsed integers, so "012" and "12" match. The tip shows only
                // when the selected shop differs from the preferred one and the server sent a
                // non-empty tip.
                if (StringUtils.parseInt(shop.getShopId()) != StringUtils.parseInt(preferredShopId) && !StringUtils.isNullOrEmpty(orderData.getRecommendShop().getShopTip())) {
                    tv_notice_message.setText(orderData.getRecommendShop().getShopTip());
                    relative_notice.setVisibility(View.VISIBLE);
                }
            }
        } else {
            refreshAddressModule();
            if (addressRegionHidden) {
                if (goodsList != null && !goodsList.isEmpty() && installServiceIds != null && !installServiceIds.isEmpty()) {
                    OrderTrackHelper.trackNoShopAvailable(mContext, goodsList, "", orderType, activityId, installServiceIds);
                }
            }
            if (shopModuleHelper != null) shopModuleHelper.hide();
        }
    }

    public void sendHandlerMessage(int what, int arg) {
        // The message is obtained only to read back its what code. The actual send goes through
        // weakHandler with that code and arg, so weakHandler must already be initialised.
        Message message = getWeakHandler().obtainMessage(what);
        weakHandler.sendEmptyMessageDelayed(message.what, arg);
    }

    public boolean isShopChanged(String preferredShopId) {
        if (orderData != null && orderData.getRecommendShop() != null) {
            // A change is reported only for the shop-memory path in the in-store case once a
            // positive shopId is known. In every other case this returns false.
            if (orderData.getRecommendShop().isShopMemoryPath() && addressRegionHidden && shopId > 0) {
                // shopId is compared as its decimal string, so a preferred id with leading zeros
                // or spaces counts as different.
                if (!TextUtils.equals(preferredShopId, shopId + "")) {
                    return true;
                }
            }
        }
        return false;
    }

    // These are the options passed to checkAndLocate. NONE is the one used on first init.
    private enum LocationOptionType {
        NONE, UPDATE_LOCATION, DISTANCE, ALL_STATUS
    }

    @SuppressLint("HandlerLeak")
    public void initHandler(Context context) {
        // The handler runs on the main looper. The context must be a BaseRxActivity, or the cast
        // throws ClassCastException.
        weakHandler = new WeakHandler(Looper.getMainLooper(), msg -> handleUiMessage(msg), (BaseRxActivity) context);
    }

    @Override
    public void refreshOptionalRn() {
        if (mContext == null || orderData == null || !isAdded()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "超值购模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
            return;
        }
        if (orderData.getOptionals() != null && orderData.getOptionals().size() > 0) {
            MaintenanceOptionRnData data = new MaintenanceOptionRnData();
            data.setOptionals(orderData.optionals);
            data.setOptionalExtendInfo(orderData.getOptionalExtendInfo());
            // The RN view receives the optionals and their extend info as one JSON string.
            String optionalsJson = JsonUtil.toJson(data);
            lytRnView.setVisibility(View.VISIBLE);
            // The same rnView instance is reused across refreshes. Detaching the children first
            // keeps it from being added to this layout a second time, since a view can have only
            // one parent.
            lytRnView.removeAllViews();
            lytRnView.addView(rnView);
            rnView.setData(optionalsJson);
        } else {
            // With no optionals, the RN view is detached and the container is collapsed.
            lytRnView.removeAllViews();
            lytRnView.setVisibility(View.GONE);
        }
    }

    public boolean isLocationFlag() {
        return locationFlag;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated only once per retained instance; later calls detach the cached root
        // from its old parent before returning it, since a view can have only one parent.
        if (rootView == null) {
            // The assignment inside the condition stores the A/B result, so the same flag decides
            // below whether the synchronous request is skipped; exactly one of the two paths
            // requests order data.
            if (isPreRequest = ABTuhuManager.getInstance().isInGroup(ABTestCode.maintenanceOrderConfirmDuration90)) {
                // With the experiment enabled, the order request starts before inflation and
                // binding, so it runs in parallel with view setup instead of after it.
                PrefetchExecutor.execute(this::onLoadVisible);
            }
            rootView = inflater.inflate(R.layout.order_confirm_maintenance_scene_group, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            // Without prefetch, the request is made only after initView, so views are bound before
            // any response can arrive.
            if (!isPreRequest) {
                onLoadVisible();
            }
        } else {
            // Reached when the view is recreated for a retained fragment; the old parent still
            // holds rootView and must release it first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((OrderConfirmUI) activity).hideTitle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initHandler(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps fields such as rootView and orderData across configuration changes, which is what
        // lets onCreateView reuse the cached root.
        setRetainInstance(true);
        initCountdownListener();
        initLocationPrompt();
        initFragmentState();
        initArguments();
        // Registered here and unregistered in onDestroy, so the subscription spans the whole
        // fragment lifetime, not just the view lifetime.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = new LoadingView(getContext(), view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads the returned intent, so a cancelled or empty result is ignored
        // entirely.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The boolean passed on is true only when there is exactly one install type and
                // its code is 0; null data, no types or several types all take the false path.
                if (orderData == null || orderData.getInstallTypes() == null ||
                        orderData.getInstallTypes().size() != 1 || orderData.getInstallTypes().get(0).code != 0) {
                    handleAddressResult(data, false);
                } else {
                    handleAddressResult(data, true);
                }
                break;
            case 2010:
            case 111:
                // Both shop picker results mark the shop as user-selected before the title is
                // refreshed from the current shop name.
                userShopRelation = "select";
                handleActivityResult(resultCode, data);
                updateTitleLocation(addressRegionHidden, shop != null ? shop.getShopName() : null);
                break;
            case 110:
                userShopRelation = "select";
                handleActivityResult(requestCode, data);
                updateTitleLocation(addressRegionHidden, shop != null ? shop.getShopName() : null);
                break;
            case 113:
                handleInvoiceResult(data);
                break;
            case 114:
                handleShopDetailResult(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        setOkButtonState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helpers and clears handler callbacks so pending messages cannot call back
        // into a destroyed fragment.
        if (dialogHelper != null) {
            dialogHelper.destroy();
            dialogHelper = null;
        }

        if (weakHandler != null) {
            weakHandler.setCallback(null);
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }

        EventBus.getDefault().unregister(this);

        JSMessageManager.getInstance().removeListener("createOrderMTSuperAddOrMinusAction");
        if (getActivity() != null) {
            CityLocationManager.getInstance().release(getActivity(), "/placeOrder/maintenance");
        }
        // Unbinding happens in onDestroy rather than onDestroyView because the retained root view
        // is reused across view recreations.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tracker != null) {
            tracker.track(
                    new MaintenanceTrackEvent("a1.b561.c480.listing", "/placeOrder", ((OrderConfirmUI) getActivity()).mPageInstanceId)
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLocationDistance();
        // After returning from payment with an order id cached, page state is reset so the stale
        // order is not submitted again.
        if (isAdded() && hasPaymentInfo && !StringUtils.isEmpty(cachedOrderId)) {
            resetFragmentState();
        }
    }

    @Override
    @OnClick({2131366621, 2131366625, 2131366631, 2131366847, 2131366713, 2131366720, 2131366706, 2131366587,
            2131368572, 2131366629, 2131366627, 2131369002, 2131369862, 2131369863, 2131367660, 2131366637, 2131366511,
            2131366632})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Rapid repeat taps are reported and still passed to the click tracker, but no action
        // runs.
        if (StringUtils.isFastClick()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "点击事件:重复点击", "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int i = view.getId();
        if (i == 2131366625) {
            requestEditAddress();
        } else if (i == 2131366631) {
            openAddressEditor();
        } else if (i == 2131366621) {
            updateBasisInfo(false, false);
        } else if (i == R.id.order_confirm_merge_address_single) {
            updateBasisInfo(false, false);
        } else if (i == R.id.order_power_insurance) {
            openWebUrl(insuranceJumpUrl);
        } else if (i == 2131366713) {
            openInvoice();
        } else if (i == 2131366706) {
            showIntegralDescDialog();
        } else if (i == R.id.order_confirm_merge_user_area_pay_parent) {
            showPaymentMethodDialog();
        } else if (i == R.id.tireBookHint_Relative) {
            openWebUrl("http://res.example/StaticPage/mianze/mianze.html");
        } else if (i == R.id.order_confirm_bottom_order_buy) {
            confirmPay();
        } else if (i == R.id.order_confirm_merge_address_region_switch_confirm) {
            locationPrompt.onSwitchConfirmClick(ll_order_confirm_merge_address_region_switch_parent, processType == 7 ? "维修" : "保养"
                    , new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (!ClickUtil.isFastClick()) {
                                checkAndLocate(LocationOptionType.UPDATE_LOCATION);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            // Switching city invalidates the chosen shop, so shopId is cleared to 0 before
            // resubmitting.
            if (locationPrompt.getSwitchCityType() == LocationPromptStrategy.SwitchCityType.SWITCH_CITY) {
                shopId = 0;
                convertAndSubmitV1();
            }
        } else if (i == R.id.order_confirm_merge_address_region_remove) {
            locationPrompt.onRemoveClick(ll_order_confirm_merge_address_region_switch_parent, processType == 7 ? "维修" : "保养");
        } else if (i == cn.dortemex.kf.R.id.tv_back) {
            OrderTrackReporter.trackClickWithUrl("return", "a1.b561.c989.clickElement", "/placeOrder", OrderPageNames.pageName(orderType));
            showKeepPopupOrExit();
        }else if (i == R.id.rl_reveal_config || i == 2131366637 || i == R.id.tv_more_shop || i == R.id.tv_more_shop_arrow) {
            // When hasShopSelect is set the shop block cannot be changed, so the tap is reported
            // and ignored.
            if (i == R.id.rl_reveal_config && hasShopSelect) {
                ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "点击事件:点击不可选择门店", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The flag is true only for the "more shop" text, not for its arrow or the other shop
            // entries.
            refreshOptionalData(i == R.id.tv_more_shop);
            if ((i == R.id.tv_more_shop || i == R.id.tv_more_shop_arrow) && addressRegionHidden) {
                TrackUtil.reportClickContentOnly(
                        "a1.b561.c481.clickElement"
                        , "placeOrder_shops_moreShop"
                        , ""
                );
            }
        } else if (i == R.id.notice_ico) {
            relative_notice.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onOrderDataLoadFailed(boolean packageUpdated, String msg) {
        // A response arriving after detachment or without a presenter is reported and dropped,
        // since nothing below is safe without a live page.
        if (presenter == null || !isAdded()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "主接口返回失败数据:对象为空或页面不存在", "");
            return;

        }
        // A failed load invalidates any cached order id so onResume will not reset against it.
        cachedOrderId = null;
        // The generic network message is shown only when the package was not updated and the
        // device is offline; otherwise the server message is shown if it is not empty.
        if (!packageUpdated && !NetworkUtil.isNetworkAvailable(mContext == null ? getActivity() : mContext)) {
            NotifyMsgHelper.show(mContext, "网络开小差了，请检查您的网络设置！");
        } else {
            if (!StringUtils.isEmpty(msg)) {
                NotifyMsgHelper.show(mContext, msg);
            }
        }
        // If the first load never succeeded there is nothing to show, so the activity finishes
        // with result 10019.
        if (orderConfirmUi != null && !dataLoaded) {
            orderConfirmUi.setResult(10019);
            orderConfirmUi.finish();
        } else if (behaviorList != null && !behaviorList.isEmpty() && orderData != null) {
            // After a failed change to an optional item, its previous checked state and count are
            // restored; the index is bounds-checked because the list may have shrunk.
            if (lastOptionalData != null && orderData.getOptionals() != null) {
                if (orderData.getOptionals().size() > lastOptionalData.getIndex()) {
                    MaintenanceOptionalData optionalData = orderData.getOptionals().get(lastOptionalData.getIndex());
                    optionalData.setChecked(lastOptionalData.getChecked());
                    optionalData.setCount(lastOptionalData.getCount());
                }
            }
            // The snapshot is consumed once and cleared so it cannot be restored a second time,
            // then the view refreshes through handler message 3 after 100 ms.
            lastOptionalData = null;
            sendHandlerMessage(3, 100);
        }
    }

    @Override
    public void showDeliveredHomeModule() {
        // The multi-shop block is shown whenever multiShopHidden is false, independent of whether
        // home delivery is offered.
        setViewsVisible(!multiShopHidden, ll_multi_shop_and_address_module);

        if (orderData != null && orderData.isShowDeliveredHome()) {
            TrackUtil.reportShowTrackElement("a1.b561.c2032.showElement", "homedelivery_show");
            line_order_confirm_change_home_group.setVisibility(View.VISIBLE);
            ll_order_confirm_change_home_group.setVisibility(View.VISIBLE);
            ll_order_confirm_change_home_group.setOnClickListener(view -> onHomeDeliveryClick(view));
        } else {
            line_order_confirm_change_home_group.setVisibility(View.GONE);
            ll_order_confirm_change_home_group.setVisibility(View.GONE);
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "切换到家模块:核心数据异常"
                    , "核心数据为空:" + (orderData == null));
        }
    }

    @Override
    public void showLocationPromptModule() {
        // The prompt applies only when addressRegionHidden is true and the page and data exist;
        // otherwise it is hidden and the reason is reported.
        if (mContext== null || !addressRegionHidden || orderData == null || !isAdded()) {
            ll_order_confirm_merge_address_region_switch_parent.setVisibility(View.GONE);
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "定位提示模块:页面不存在或核心数据异常"
                    , "mContext为空:" + (mContext == null) + ",是否到店:" + (addressRegionHidden) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
            return;
        }

        // 顶部小黄条展示时不展示定位提示模块
        if (relative_notice.getVisibility() == View.VISIBLE) {
            ll_order_confirm_merge_address_region_switch_parent.setVisibility(View.GONE);
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "定位提示模块:顶部小黄色提示存在，不展示该模块"
                    , "");
            return;
        }

        // After a location refresh the prompt keeps its current location state; initLocation runs
        // only when no refresh has happened.
        if (!isLocationRefresh) {//未重新定位不需要重新执行定位设置逻辑
            locationPrompt.initLocation(mContext);
        }
        locationPrompt.setupButtons(mContext, order_confirm_merge_address_region_switch_confirm, order_confirm_merge_address_region_remove);
        locationPrompt.showPrompt(ll_order_confirm_merge_address_region_switch_parent, order_confirm_merge_address_region_address_switch,
                order_confirm_merge_address_region_switch_confirm,
                processType == 7 ? "维修" : "保养");
    }

    // Rebuilds the scene package section from orderData and scenePackages. It resets packageNames,
    // installPackageNames and products, then fills the package rows, the free service, rewards and
    // gifts.
    @Override
    public void refreshSceneData() {
        // When the context, core data or packages are missing, or the fragment is not added, this
        // reports and returns without touching any view or list. Earlier content stays as it was.
        if (mContext == null || orderData == null || orderData.getConfirmPackages() == null || !isAdded()) {
            // The order type is the report category, with a fixed default when it is empty.
            String reportCategory = TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType;
            StringBuilder builder = new StringBuilder("mContext\u4e3a\u7a7a:");
            builder.append(mContext == null);
            builder.append(",\u6838\u5fc3\u6570\u636e\u4e3a\u7a7a:");
            builder.append(orderData == null);
            builder.append(",\u5546\u54c1\u4fe1\u606f\u4e3a\u7a7a:");
            builder.append(orderData == null || orderData.getConfirmPackages() == null);
            builder.append(",\u9875\u9762\u4e0d\u5b58\u5728:");
            builder.append(!isAdded());
            ExceptionBranchReporter.report(reportCategory, "\u5546\u54c1\u6a21\u5757:\u9875\u9762\u4e0d\u5b58\u5728\u6216\u6838\u5fc3\u6570\u636e\u5f02\u5e38", builder.toString());
            return;
        }
        // These are cleared up front so that each refresh starts from empty rather than appending
        // to the last result.
        productCount = 0;
        List<ConfirmOrderPackages> confirmPackages = orderData.getConfirmPackages();
        ArrayList<FirmOrderDataItem> arrayList = new ArrayList<>();
        ArrayList<NewOrderProductGifts> arrayList2 = new ArrayList<>();
        packageNames.clear();
        installPackageNames.clear();
        products.clear();
        if (confirmPackages != null && !confirmPackages.isEmpty()) {
            int size = confirmPackages.size();
            for (int i10 = 0; i10 < size; i10++) {
                ConfirmOrderPackages confirmOrderPackages = confirmPackages.get(i10);
                if (confirmOrderPackages != null) {
                    List<ConfirmPackages> packages = confirmOrderPackages.getPackages();
                    // hashMap maps packageType to the first matching scene id. It is created per
                    // order package, so a type claimed in one order package is unclaimed again in
                    // the next.
                    HashMap hashMap = new HashMap();
                    HashMap hashMap2 = new HashMap();
                    if (packages != null && !packages.isEmpty()) {
                        int size2 = packages.size();
                        for (int i11 = 0; i11 < size2; i11++) {
                            ConfirmPackages confirmPackages2 = packages.get(i11);
                            if (confirmPackages2 != null) {
                                List<MaintenanceOrderScenePackageBean> list = scenePackages;
                                // Scene matching is skipped for "activityGift" packages and when
                                // no scene packages are set. Those cases fall through to the
                                // per-package naming below.
                                if (list != null && list.size() > 0 && !TextUtils.equals(confirmPackages2.packageType, "activityGift")) {
                                    for (MaintenanceOrderScenePackageBean maintenanceOrderScenePackageBean : scenePackages) {
                                        // A scene matches when its package list contains this
                                        // packageType. The type is mapped to the first matching
                                        // scene only, but every matching scene can add its name
                                        // once per order package.
                                        if (maintenanceOrderScenePackageBean != null && maintenanceOrderScenePackageBean.getPackages().contains(confirmPackages2.packageType)) {
                                            if (!hashMap.containsKey(confirmPackages2.packageType)) {
                                                hashMap.put(confirmPackages2.packageType, maintenanceOrderScenePackageBean.getMaintenanceScene().getSceneId());
                                            }
                                            // hashMap2 is keyed by scene id and is rebuilt for
                                            // each order package, so a scene name is added at most
                                            // once per order package. The same scene can still
                                            // appear again under a later order package.
                                            if (!hashMap2.containsKey(maintenanceOrderScenePackageBean.getMaintenanceScene().getSceneId())) {
                                                // When the order package's maint product type is
                                                // "4", the order package's own name is used instead
                                                // of the scene package name. This mirrors the
                                                // fallback below, except that an empty name is not
                                                // filtered here.
                                                if (TextUtils.equals("4", confirmOrderPackages.getMaintProductType())) {
                                                    packageNames.add(confirmOrderPackages.name);
                                                } else {
                                                    packageNames.add(maintenanceOrderScenePackageBean.getMaintenanceScene().getScenePackageName());
                                                }
                                                hashMap2.put(maintenanceOrderScenePackageBean.getMaintenanceScene().getSceneId(), true);
                                            }
                                        }
                                    }
                                }
                                // This is the fallback for package types no scene claimed. It is
                                // also reached when scenePackages is null or empty, because
                                // hashMap then stays empty. "activityGift" packages never add a
                                // name on either path.
                                if (!hashMap.containsKey(confirmPackages2.packageType) && !TextUtils.equals(confirmPackages2.packageType, "activityGift")) {
                                    if (TextUtils.equals("4", confirmOrderPackages.getMaintProductType()) && !StringUtils.isEmpty(confirmOrderPackages.name)) {
                                        packageNames.add(confirmOrderPackages.name);
                                    } else if (!TextUtils.isEmpty(confirmPackages2.packageName)) {
                                        packageNames.add(confirmPackages2.packageName);
                                    } else {
                                        // An empty string is still added so that every unclaimed
                                        // package contributes one entry to packageNames. For
                                        // example, two unclaimed packages with no names give ["",
                                        // ""].
                                        packageNames.add("");
                                    }
                                }
                                FirmOrderDataItem firmOrderDataItem = new FirmOrderDataItem();
                                ArrayList<NewOrderProduct> arrayList3 = new ArrayList<>();
                                ArrayList<NewInstallService> arrayList4 = new ArrayList<>();
                                firmOrderDataItem.setPackageType(confirmPackages2.getPackageType());
                                firmOrderDataItem.setPackageName(confirmPackages2.getPackageName());
                                List<ConfirmPackageItems> packageItems = confirmPackages2.getPackageItems();
                                if (packageItems != null && !packageItems.isEmpty()) {
                                    int size3 = packageItems.size();
                                    for (int i12 = 0; i12 < size3; i12++) {
                                        ConfirmPackageItems confirmPackageItems = packageItems.get(i12);
                                        if (confirmPackageItems != null) {
                                            List<ConfirmInstallProduct> products = confirmPackageItems.getProducts();
                                            if (products != null && !products.isEmpty()) {
                                                int size4 = products.size();
                                                for (int i13 = 0; i13 < size4; i13++) {
                                                    ConfirmInstallProduct confirmInstallProduct = products.get(i13);
                                                    if (confirmInstallProduct != null) {
                                                        NewOrderProduct newOrderProduct = new NewOrderProduct();
                                                        newOrderProduct.setDisplayName(confirmInstallProduct.getProductName());
                                                        newOrderProduct.setCount(confirmInstallProduct.getCount());
                                                        newOrderProduct.setPrice(confirmInstallProduct.getPrice() + "");
                                                        newOrderProduct.setImageUrl(confirmInstallProduct.getImageUrl());
                                                        newOrderProduct.setProductType(confirmInstallProduct.getProductType());
                                                        newOrderProduct.setOriginalPrice(confirmInstallProduct.getOriginalPrice() + "");
                                                        newOrderProduct.setMarketingPrice(confirmInstallProduct.getMarketingPrice() + "");
                                                        arrayList3.add(newOrderProduct);
                                                        // Products go both into this package's list and into
                                                        // the fragment-wide products list. The fragment-wide
                                                        // list was cleared at the start, so it holds only
                                                        // the result of this refresh.
                                                        this.products.add(newOrderProduct);
                                                        confirmInstallProduct.getCount();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                List<ConfirmInstallProduct> services = confirmPackages2.getServices();
                                if (services != null && services.size() > 0) {
                                    int size5 = services.size();
                                    for (int i14 = 0; i14 < size5; i14++) {
                                        ConfirmInstallProduct confirmInstallProduct2 = services.get(i14);
                                        if (confirmInstallProduct2 != null) {
                                            NewOrderProduct newOrderProduct2 = new NewOrderProduct();
                                            newOrderProduct2.setDisplayName(confirmInstallProduct2.getProductName());
                                            newOrderProduct2.setCount(confirmInstallProduct2.getCount());
                                            newOrderProduct2.setPrice(confirmInstallProduct2.getPrice() + "");
                                            newOrderProduct2.setImageUrl(confirmInstallProduct2.getImageUrl());
                                            newOrderProduct2.setProductType(confirmInstallProduct2.getProductType());
                                            newOrderProduct2.setOriginalPrice(confirmInstallProduct2.getOriginalPrice() + "");
                                            newOrderProduct2.setMarketingPrice(confirmInstallProduct2.getMarketingPrice() + "");
                                            arrayList3.add(newOrderProduct2);
                                            // This unqualified name is the local variable from the
                                            // loop above, not the field. It still holds the last
                                            // package item's product list when that branch ran, so
                                            // services are appended there rather than to
                                            // this.products.
                                            products.add(newOrderProduct2);
                                            confirmInstallProduct2.getCount();
                                        }
                                    }
                                }
                                List<ConfirmInstallProduct> installServices = confirmPackages2.getInstallServices();
                                if (installServices != null && !installServices.isEmpty()) {
                                    int size6 = installServices.size();
                                    for (int i15 = 0; i15 < size6; i15++) {
                                        ConfirmInstallProduct confirmInstallProduct3 = installServices.get(i15);
                                        if (confirmInstallProduct3 != null) {
                                            NewInstallService newInstallService = new NewInstallService();
                                            newInstallService.setDisplayName(confirmInstallProduct3.getProductName());
                                            newInstallService.setCount(confirmInstallProduct3.getCount());
                                            newInstallService.setPrice(confirmInstallProduct3.getPrice() + "");
                                            newInstallService.setImageUrl(confirmInstallProduct3.getImageUrl());
                                            newInstallService.setDescription(confirmInstallProduct3.getRemark());
                                            newInstallService.setProductType(confirmInstallProduct3.getProductType());
                                            newInstallService.setOriginalPrice(confirmInstallProduct3.getOriginalPrice() + "");
                                            newInstallService.setMarketingPrice(confirmInstallProduct3.getMarketingPrice() + "");
                                            arrayList4.add(newInstallService);
                                            confirmInstallProduct3.getCount();
                                        }
                                    }
                                }
                                List<ConfirmInstallProduct> installGifts = confirmPackages2.getInstallGifts();
                                if (installGifts != null && !installGifts.isEmpty()) {
                                    int size7 = installGifts.size();
                                    for (int i16 = 0; i16 < size7; i16++) {
                                        ConfirmInstallProduct confirmInstallProduct4 = installGifts.get(i16);
                                        if (confirmInstallProduct4 != null) {
                                            NewOrderProductGifts newOrderProductGifts = new NewOrderProductGifts();
                                            newOrderProductGifts.setDisplayName(confirmInstallProduct4.getProductName());
                                            newOrderProductGifts.setProductId(confirmInstallProduct4.getProductId());
                                            newOrderProductGifts.setCount(confirmInstallProduct4.getCount());
                                            newOrderProductGifts.setPrice(confirmInstallProduct4.getPrice() + "");
                                            newOrderProductGifts.setOriginalPrice(confirmInstallProduct4.getOriginalPrice() + "");
                                            newOrderProductGifts.setImageUrl(confirmInstallProduct4.getImageUrl());
                                            newOrderProductGifts.setProductType(confirmInstallProduct4.getProductType());
                                            newOrderProductGifts.setMarketingPrice(confirmInstallProduct4.getMarketingPrice() + "");
                                            arrayList2.add(newOrderProductGifts);
                                            confirmInstallProduct4.getCount();
                                        }
                                    }
                                }
                                // A package item is added only if it has at least one product,
                                // service or install service. A package holding only gifts adds
                                // nothing here, but its gifts still go into the shared gift list.
                                if (!arrayList3.isEmpty() || !arrayList4.isEmpty()) {
                                    firmOrderDataItem.setProducts(arrayList3);
                                    firmOrderDataItem.setInstallServices(arrayList4);
                                    arrayList.add(firmOrderDataItem);
                                }
                            }
                        }
                    }
                    // Gifts at order-package level are merged with the per-package install gifts
                    // into one list, arrayList2. That list later becomes a single gift section.
                    List<ConfirmInstallProduct> packageGifts = confirmOrderPackages.getPackageGifts();
                    for (ConfirmInstallProduct confirmInstallProduct5 : packageGifts) {
                        if (confirmInstallProduct5 != null) {
                            NewOrderProductGifts newOrderProductGifts2 = new NewOrderProductGifts();
                            newOrderProductGifts2.setDisplayName(confirmInstallProduct5.getProductName());
                            newOrderProductGifts2.setProductId(confirmInstallProduct5.getProductId());
                            newOrderProductGifts2.setCount(confirmInstallProduct5.getCount());
                            newOrderProductGifts2.setPrice(confirmInstallProduct5.getPrice() + "");
                            newOrderProductGifts2.setOriginalPrice(confirmInstallProduct5.getOriginalPrice() + "");
                            newOrderProductGifts2.setImageUrl(confirmInstallProduct5.getImageUrl());
                            newOrderProductGifts2.setProductType(confirmInstallProduct5.getProductType());
                            newOrderProductGifts2.setMarketingPrice(confirmInstallProduct5.getMarketingPrice() + "");
                            arrayList2.add(newOrderProductGifts2);
                            confirmInstallProduct5.getCount();
                        }
                    }
                    // Install package names are collected only when processType is 3 and the order
                    // package has a non-empty name.
                    if (processType == 3 && !TextUtils.isEmpty(confirmOrderPackages.getName())) {
                        installPackageNames.add(confirmOrderPackages.getName());
                    }
                }
            }
        }
        FirmOrderDataItem firmOrderDataItem2 = new FirmOrderDataItem();
        ArrayList<NewOrderProduct> arrayList5 = new ArrayList<>();
        List<ConfirmInstallProduct> commonInstallServicesList = orderData.getCommonInstallServicesList();
        int size8 = commonInstallServicesList != null ? commonInstallServicesList.size() : 0;
        // the first common install service of type 1 is shown as the free service
        ConfirmInstallProduct confirmInstallProduct6 = null;
        int i17 = 0;
        while (true) {
            if (i17 >= size8) {
                break;
            }
            ConfirmInstallProduct confirmInstallProduct7 = commonInstallServicesList.get(i17);
            if (confirmInstallProduct7 != null && confirmInstallProduct7.getType() == 1) {
                confirmInstallProduct6 = confirmInstallProduct7;
                break;
            }
            i17++;
        }
        // The free service is appended after all package items, so it always follows them in the
        // item list and comes before the gift section.
        if (confirmInstallProduct6 != null) {
            firmOrderDataItem2.setPackageName(confirmInstallProduct6.getPackageName());
            NewOrderProduct newOrderProduct3 = new NewOrderProduct();
            newOrderProduct3.setDisplayName(confirmInstallProduct6.getProductName());
            newOrderProduct3.setCount(confirmInstallProduct6.getCount());
            newOrderProduct3.setPrice(confirmInstallProduct6.getPrice() + "");
            newOrderProduct3.setImageUrl(confirmInstallProduct6.getImageUrl());
            newOrderProduct3.setProductId(confirmInstallProduct6.getProductId());
            newOrderProduct3.setProductType(confirmInstallProduct6.getProductType());
            newOrderProduct3.setOriginalPrice(confirmInstallProduct6.getOriginalPrice() + "");
            newOrderProduct3.setMarketingPrice(confirmInstallProduct6.getMarketingPrice() + "");
            arrayList5.add(newOrderProduct3);
            firmOrderDataItem2.setProducts(arrayList5);
            arrayList.add(firmOrderDataItem2);
        }
        // The free-service row is shown or hidden on every refresh, so a previous refresh's value
        // cannot linger.
        if (confirmInstallProduct6 != null) {
            this.ll_scene_package_free_service.setVisibility(View.VISIBLE);
            this.tv_scene_free_service_name.setText(confirmInstallProduct6.getProductName());
            this.tv_scene_free_service_count.setText(new StringBuilder("x").append(confirmInstallProduct6.getCount()).toString());
        } else {
            this.ll_scene_package_free_service.setVisibility(View.GONE);
        }
        if (orderData.getActivityRewardInfo() == null || orderData.getActivityRewardInfo().getActivityRewards() == null || orderData.getActivityRewardInfo().getActivityRewards().isEmpty()) {
            this.ll_reward.setVisibility(View.GONE);
        } else {
            this.ll_reward.setVisibility(View.VISIBLE);
            // Rewards with empty text are dropped. If every reward is empty, the section is hidden
            // even though the reward list itself is non-empty.
            ArrayList arrayList6 = new ArrayList();
            // arrayList7 is a second reference to the same list, captured by the click lambda
            // below. The popup shows the same non-empty rewards as the inline text.
            List arrayList7 = arrayList6;
            for (MaintenanceActivityReward maintenanceActivityReward : orderData.getActivityRewardInfo().getActivityRewards()) {
                if (!StringUtils.isEmpty(maintenanceActivityReward.getReward())) {
                    arrayList6.add(maintenanceActivityReward.getReward());
                }
            }
            if (arrayList6.isEmpty()) {
                this.ll_reward.setVisibility(View.GONE);
            } else {
                this.ll_reward.setVisibility(View.VISIBLE);
                this.tv_reward_title.setText(StringUtils.nullToEmpty(orderData.getActivityRewardInfo().getTitle()));
                // All rewards are joined into one inline text separated by the enumeration comma.
                // For example, "A" and "B" give "A、B".
                String join = String.join("\u3001", arrayList6);
                // Old children are removed first so that repeated refreshes do not stack reward
                // text views.
                this.ll_reward_desc.removeAllViews();
                TextView createInfoTextView = createInfoTextView(true, join);
                this.ll_reward_desc.addView(createInfoTextView);
                // The count and the expand arrow are shown only when there is more than one
                // reward. With a single reward, the joined text already shows everything.
                boolean z10 = arrayList6.size() > 1;
                this.tv_reward_activity_count.setVisibility(z10 ? View.VISIBLE : View.GONE);
                this.tv_reward_activity_count.setText(String.format("\u5171%s\u4e2a", Integer.valueOf(arrayList6.size())));
                this.tv_reward_activity_arrow_down.setVisibility(z10 ? View.VISIBLE : View.GONE);
                this.tv_reward_activity_arrow_down.setOnClickListener(view -> showRewardDescList(arrayList7, view));
            }
        }
        // Gift rows are cleared before the empty check, so a refresh with no gifts removes rows
        // left from an earlier refresh.
        this.ll_scene_package_gift.removeAllViews();
        if (!arrayList2.isEmpty()) {
            ArrayList<NewOrderProduct> arrayList8 = new ArrayList<>();
            FirmOrderDataItem firmOrderDataItem3 = new FirmOrderDataItem();
            // All gifts, from both install gifts and package gifts, become one trailing "gift"
            // order item placed after the free service.
            firmOrderDataItem3.setPackageName("\u8d60\u54c1");
            List arrayList9 = new ArrayList();
            int size9 = arrayList2.size();
            for (int i18 = 0; i18 < size9; i18++) {
                NewOrderProductGifts newOrderProductGifts3 = arrayList2.get(i18);
                if (newOrderProductGifts3 != null) {
                    NewOrderProduct newOrderProduct4 = new NewOrderProduct();
                    newOrderProduct4.setDisplayName(newOrderProductGifts3.getDisplayName());
                    newOrderProduct4.setCount(newOrderProductGifts3.getCount());
                    newOrderProduct4.setPrice(newOrderProductGifts3.getPrice() + "");
                    newOrderProduct4.setImageUrl(newOrderProductGifts3.getImageUrl());
                    newOrderProduct4.setProductId(newOrderProductGifts3.getProductId());
                    newOrderProduct4.setProductType(newOrderProductGifts3.getProductType());
                    newOrderProduct4.setOriginalPrice(newOrderProductGifts3.getOriginalPrice() + "");
                    newOrderProduct4.setMarketingPrice(newOrderProductGifts3.getMarketingPrice() + "");
                    arrayList8.add(newOrderProduct4);
                    // Product ids of the shown gifts are gathered for the single show-element
                    // tracking event fired after the loop.
                    arrayList9.add(newOrderProductGifts3.getProductId());
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_order_confirm_maintenance_scene_gift, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_scene_gift_name);
                    View findViewById = (TextView) inflate.findViewById(R.id.tv_gift_tag);
                    IconFontTextView iconFontTextView = (IconFontTextView) inflate.findViewById(R.id.tv_gift_arrow_down);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_scene_gift_count);
                    // Each row's listener captures its own gift and views, so tapping an arrow
                    // acts only on that row.
                    iconFontTextView.setOnClickListener(view2 -> MaintenanceSceneOptionalFragment.this.onGiftArrowClick(newOrderProductGifts3, iconFontTextView, textView, view2));
                    textView2.setText("x" + newOrderProductGifts3.getCount());
                    // Only the first gift row keeps its tag visible. Later rows use INVISIBLE
                    // rather than GONE so their layout stays aligned with the first.
                    if (i18 > 0) {
                        findViewById.setVisibility(View.INVISIBLE);
                    }
                    GiftNameHelper.bindName(textView, iconFontTextView, newOrderProductGifts3.getDisplayName(), true);
                    this.ll_scene_package_gift.addView(inflate);
                }
            }
            // The event fires once per refresh, and only when at least one gift exists.
            PageTracker.trackShowElement("gift_show", "a1.b561.c1310.showElement", "/placeOrder", arrayList9);
            firmOrderDataItem3.setProducts(arrayList8);
            arrayList.add(firmOrderDataItem3);
        }
        if (!hasGenuineProduct) {
            this.txt_product_name.setVisibility(View.VISIBLE);
        } else {
            this.txt_product_name.setVisibility(View.GONE);
        }
        // The product section is refreshed last, after all rows and lists above are rebuilt.
        refreshProductModule();
    }

    // Wires this fragment to the host activity when the activity is an OrderConfirmUI. Any other
    // context type fails on the cast. It also records whether a location already exists before any
    // location check runs.
    public void initFragmentState() {
        OrderConfirmUI orderConfirmUI = (OrderConfirmUI) this.mContext;
        orderConfirmUi = orderConfirmUI;
        if (orderConfirmUI != null) {
            orderConfirmUI.setTrieFragmentDialogListener(this);
        }
        dataListener = this;
        locationHelper = new PayMethodDialogImpl(getActivity());
        this.isLocationRefresh = cn.dortemex.baseutility.util.LocationModelIF.hasLocation();
        // NONE is passed here, so this first check does not request an update or a distance
        // display.
        checkAndLocate(LocationOptionType.NONE);
    }

    @Override
    public void onScenePageRefresh() {
        dismissLoadingDialog();
    }

    // Returns true only once data has been loaded, which is tracked through dataLoaded.
    public boolean isOptionalEnabled() {
        return this.dataLoaded;
    }

    // The title and the description must both be non-empty. Otherwise the case is reported with
    // both values, converting nulls to empty, and no dialog is shown.
    @Override
    public void onProductClick(String title, String description) {
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(description)) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(this.orderType) ? "\u4fdd\u517b" : this.orderType, "\u5546\u54c1\u5f39\u7a97\u8bf4\u660e\u670d:\u6807\u9898\u6216\u5185\u5bb9\u4e3a\u7a7a", new StringBuilder("title:").append(StringUtils.nullToEmpty(title)).append(",description:").append(StringUtils.nullToEmpty(description)).toString());
            return;
        }
        // The loading dialog is dismissed before the explanation appears so the two never overlap.
        dismissLoadingDialog();
        Dialog explainDialog = new ExplainSingleDialog.Builder(mContext, R.style.MMThemeCancelDialog, R.layout.explain_dialog_s).setProductInfo(title, description).build();
        this.dialog = explainDialog;
        // The dialog is kept in the field even when it is not shown. It is shown only while the
        // fragment is added, so it never shows on a detached fragment.
        if (explainDialog != null && isAdded()) {
            this.dialog.show();
        }
    }

    @Override
    protected void onVisible() {
        showPopupIfNeeded();
    }

    @Override
    protected void onLoadVisible() {
        // Lazy loading runs once; the confirm request is only sent when package data was handed
        // in.
        if (isVisible) {
            return;
        }
        if (packageOrderTypes != null || confirmPackages != null) {
            // The countdown is stopped in onConfirmDataSuccess once data arrives.
            countdownHelper.start();
            convertAndSubmitV1();
            isPayWayAb = ABTuhuManager.getInstance().isInGroup(ABTestCode.maintancePayWay);
        }
    }

    @Override
    public void showPopupIfNeeded() {

        // Popups need an attached fragment with a context; otherwise the case is reported and
        // nothing is shown.
        if (this.mContext == null || !isAdded()) {

            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "弹窗展示与异常:页面不存在", "");

            return;

        }
        showPopupDialogs();
    }

    // The page's own popup: the coupon scene's prepared popup, when the host's marketing manager
    // has one.
    private void showPopupDialogs() {
        if (marketingManager != null) {
            marketingManager.showDialog();
        }
    }

    // Leaving the page closes the dialog it has open, as on a back press below.
    @Override
    protected void onLoadGone() {
        dismissLoadingDialog();
    }

    // OrderConfirmUI asks the order fragment on a back press to close its own dialog first (the
    // flow-label dialog is the tire pages'; this page closes what it has open).
    @Override
    public void onShowFragmentDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void onShowFlowLabelDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void onConfirmDataSuccess(ConfirmMaintenanceOrderData data, String couponId) {

        if (data == null || !isAdded()) {

            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养",
                    "主接口返回成功数据:数据为空或页面不存在", "");

            return;

        }

        // Without behaviorList the loop below cannot tell which modules to refresh, so the
        // response is dropped and reported instead of rendered.
        if (this.mContext == null || behaviorList == null || behaviorList.isEmpty()) {

            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养",
                    "主接口返回成功数据:context或行为数据为空",
                    "context为空:" + (this.mContext == null) + ",LoadFunctions:" + JsonUtil.toJson(behaviorList));

            return;

        }

        countdownHelper.end();
        if (isLocationRefresh) {
            checkAndLocate(LocationOptionType.ALL_STATUS);
        } else {
            checkAndLocate2();
        }
        // A fresh confirm response invalidates any order id cached from an earlier create call.
        cachedOrderId = null;
        this.couponId = couponId;
        if (installServiceIds == null) {
            installServiceIds = new ArrayList<>();
        }
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        dataLoaded = true;
        // orderData is taken from the response only on the first success; later responses either
        // patch it module by module in the loop below or replace it there.
        if (orderData == null) {
            orderData = data;
        }
        // popupTipData, optionals and the tip dialog read from orderData, not data, so on a
        // partial refresh they still reflect the cached payload.
        popupTipData = orderData.getPopupTip();
        hasPaymentInfo = data.getPaymentInfo() != null;
        trackPaymentFlow(0);
        data.getInstallTypes();
        installType = data.getInstallTypeCode();
        // Install type code 1 hides the address region; the same flag later decides whether shopId
        // is sent in the submit tracking.
        addressRegionHidden = installType == 1;
        optionals = orderData.getOptionals();

        // Refresh module by module until a full refresh or a shop switch replaces the whole data
        for (String function : behaviorList) {
            // String.contains is called on the literal, so any substring of "ALL_CONDUCT" or
            // "SWITCH_MULTI_SHOP" matches here, including an empty function name; an empty entry
            // in behaviorList therefore ends the loop and replaces orderData.
            if ("ALL_CONDUCT".contains(function) || "SWITCH_MULTI_SHOP".contains(function)) {
                if ("SWITCH_MULTI_SHOP".contains(function)) {
                    // A shop switch keeps the recommend-shop block that is already on screen by
                    // copying it onto the new data before that data replaces orderData.
                    data.setRecommendShop(orderData.getRecommendShop());
                }
                // Once orderData is replaced, the remaining entries in behaviorList are skipped,
                // because the whole payload is taken as is.
                orderData = data;
                break;
            }
            updateModelData(data, function);
        }

        copyConfirmFields(data);
        collectGoodsData();
        onScenePageRefresh();
        sendHandlerMessage(3, 10);
        // onDataRendered runs 100 ms later, after the views rebuilt above have been posted.
        weakHandler.postDelayed(this::trackShowPlaceOrder, 100L);

        if (!TextUtils.isEmpty(orderData.getTip())) {
            new NewColorCommonAlertDialog.Builder(getActivity())
                    .setMessage(orderData.getTip())
                    .setTitle("温馨提示")
                    .setConfirmText("我知道了")
                    .setConfirmListener(dialog -> dialog.dismiss())
                    .create()
                    .show();
        }
        showPopupIfNeeded();

        lastShopArrivalTimeLabelType = null;
        // If several shops report a checked status, the last one in list order sets the label
        // type; with none checked it stays null.
        if (data.getRecommendShop() != null && data.getRecommendShop().getShops() != null
                && !data.getRecommendShop().getShops().isEmpty()) {
            for (Shop recommendShop : data.getRecommendShop().getShops()) {
                if (recommendShop != null && recommendShop.isCheckStatus()) {
                    lastShopArrivalTimeLabelType = recommendShop.getLabelType();
                }
            }
        }

        if (data.getToastTip() != null && !TextUtils.isEmpty(data.getToastTip().getContent())) {
            NotifyMsgHelper.showToast(getActivity(), data.getToastTip().getContent(), false);
        }
    }

    @Override
    public void showCouponExpandBar() {

        if (this.mContext == null || orderData == null || !isAdded()) {

            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "膨胀券或增发券资格条展示模块:页面不存在或核心数据异常", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (
                            orderData == null) + ",页面不存在:" + !isAdded());

            return;

        }
        // The bar starts hidden below and is made visible only when one of the two coupon bars
        // applies.
        setViewsVisible(!this.couponExpanded, this.order_confirm_coupon_expand_price_group);

        this.order_confirm_coupon_expand_price_group_arrow.setVisibility(View.GONE);

        this.order_confirm_coupon_expand_price_group.setVisibility(View.GONE);

        boolean couponExpansionShow = false;

        boolean couponAdditionShow = false;

        if (this.orderData.getMlpCouponModel() != null
                && this.orderData.getMlpCouponModel().getMlpCouponData() != null) {
            couponExpansionShow = this.orderData.getMlpCouponModel().getMlpCouponData()
                    .isShowExpansionBar();
            couponAdditionShow = orderData.getMlpCouponModel().getMlpCouponData()
                    .isShowAdditionBar();

        }

        // The expansion bar takes priority over the addition bar when both flags are set; neither
        // is shown without a marketing manager, which initCouponMarketing sets.
        if (couponExpansionShow && this.marketingManager != null) {

            this.order_confirm_coupon_expand_price_group_arrow.setVisibility(View.VISIBLE);

            this.order_confirm_coupon_expand_price_group.setVisibility(View.VISIBLE);

            double expansionAmountMax = this.orderData.getMlpCouponModel().getMlpCouponData()
                    .getExpansionAmountMax();
            this.order_confirm_coupon_expand_price
                    .setText(String.format("最高膨胀至%s元", StringUtils.formatPrice(expansionAmountMax)));
            this.order_confirm_coupon_expand_price_desc.setText("膨胀并使用");

            PageTracker.trackCouponBarShow(couponId, orderData);

        } else if (couponAdditionShow && this.marketingManager != null) {

            this.order_confirm_coupon_expand_price_group_arrow.setVisibility(View.VISIBLE);

            this.order_confirm_coupon_expand_price_group.setVisibility(View.VISIBLE);

            double additionAmount = this.orderData.getMlpCouponModel().getMlpCouponData()
                    .getAdditionAmount();
            this.order_confirm_coupon_expand_price
                    .setText(String.format("惊喜福利 本单再减%s元", StringUtils.formatPrice(additionAmount)));
            this.order_confirm_coupon_expand_price_desc.setText("领取并使用");

            PageTracker.trackCouponBarShow(couponId, orderData);
        }

        this.order_confirm_coupon_expand_price_group
                .setOnClickListener(this::onCouponViewClick);

    }

    @Override
    public void initCouponMarketing() {

        if (Util.isContextInvalid(this.mContext) || orderData == null || !isAdded()) {

            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养",
                    "膨胀券或增发券鹰眼弹窗模块:页面不存在或核心数据异常", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (
                            orderData == null) + ",页面不存在:" + !isAdded());
            return;

        }

        if (orderData.getMlpCouponModel() != null) {

            // The marketing manager is owned by the hosting BaseActivity; any other host leaves it
            // null, so the coupon bar stays hidden.
            if (this.mContext instanceof BaseActivity) {

                marketingManager = ((BaseActivity) this.mContext).mSceneMarketingManager;

                String className = this.mContext == null ? "null" : this.mContext.getClass().getSimpleName();

                if (marketingManager == null) {

                    EventTracker.getInstance().trackNodeContentResult("增发券或膨胀券",
                            "获取鹰眼对象",
                            "未获取到鹰眼对象，mContext:" + className,
                            JsonUtil.toJson(orderData.getMlpCouponModel()));
                    ExceptionBranchReporter.report(
                            !TextUtils.isEmpty(orderType) ? orderType : "保养",
                            "膨胀券或增发券鹰眼弹窗模块:鹰眼未初始化",
                            "");
                    return;

                }

                marketingManager.setCouponId(couponId);

                marketingManager.setMlpCouponModel(orderData.getMlpCouponModel());

                marketingManager.setMarketingListener(new SceneMarketingCallback() {
                    @Override
                    public void onFailed(String s) {

                    }

                    @Override
                    public void onModuleAction(String s, ModuleActionList moduleActionList, String couponCode) {

                        // Both a click and a close on the coupon popup resubmit the confirm
                        // request for all modules with the current pay method and shop.
                        if (TextUtils.equals(s, "click") || TextUtils.equals(s, "close")) {
                            submitModuleRequest(
                                    "ALL",
                                    payMethod,
                                    shop,
                                    null, true);
                        }

                    }

                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismissRequest() {
                        marketingManager.dismiss();
                    }

                    @Override
                    public void onClosed() {

                    }

                    @Override
                    public void onPaused() {

                    }

                    @Override
                    public void onResumed() {

                    }

                    @Override
                    public boolean isShowing() {

                        return marketingManager
                                .isShowing();
                    }

                    @Override
                    public void onShowRequest() {
                        marketingManager.showDialog();
                    }

                    @Override
                    public void onDestroyed() {

                    }
                });
            }
        }

    }

    @Override
    public void onCreateOrderSuccess(OrderInfo orderInfo) throws JSONException {

        // An order is only usable with both an id and an order number; otherwise the page
        // refreshes and the failure path runs with code 0.
        if (orderInfo == null || StringUtils.isNullOrEmpty(orderInfo.getOrderId())
                || StringUtils.isNullOrEmpty(orderInfo.getOrderNO())) {

            notifyRefresh();

            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养",
                    "创单接口返回成功数据:主要数据为空",
                    JsonUtil.toJson(orderInfo));

            onSubmitFailed(
                    0,
                    "Error: code responseBody null data",
                    null);

            return;

        }

        String payPrice = orderInfo.getPrice();

        String orderId = orderInfo.getOrderId();
        cachedOrderId = orderId;

        // A non-empty error message means the order was created but part of the card write-off
        // failed; the order still proceeds to payment.
        if (!TextUtils.isEmpty(orderInfo.getErrorMessage())) {
            errorMessage = orderInfo.getErrorMessage();
            OrderTrackHelper.trackSubmitError(0, "保养",
                    "主链路超值卡核销创单部分失败", "",
                    orderInfo.getErrorMessage());
        } else {
            errorMessage = "";
        }

        //是否开启支付聚合
        if (hasPaymentInfo) {
            submitPayment(orderId);
        } else {

            if (isCardPayment) {
                notifyRefresh();
                if (cashierHelper != null) {
                    cashierHelper.pay(orderId);
                }
            } else {
                notifyRefresh();
                // Dialog type 1 is used only for pay method 1 with a positive price, so a
                // zero-price order gets type 0.
                showOrderSuccessDialog(payMethod == 1 && StringUtils.toDouble(payPrice) > 0 ? 1 : 0,
                        orderId);
            }
        }
        // The price info is read without a null check, so orderData and its price info must be
        // present by the time an order is created.
        double productMoneyCount = orderData.getConfirmPriceInfo().getProductMoney();
        double deliveryFeeCount = orderData.getConfirmPriceInfo().getDeliveryFee();
        double serviceMoneyCount = orderData.getConfirmPriceInfo().getServiceMoney();
        // 权益卡优惠金额
        double blackCardPreferentialMoney = 0f;
        // 套餐优惠金额
        double maintenancePreferentialMoney = 0f;
        if (orderData.getConfirmPriceInfo().getPreferential() != null) {
            blackCardPreferentialMoney = orderData.getConfirmPriceInfo().getPreferential()
                    .getBlackCardPreferentialMoney();
            maintenancePreferentialMoney = orderData.getConfirmPriceInfo().getPreferential()
                    .getMaintenancePackagePreferentialMoney();
        }
        String processName = "保养";
        // orderType is dereferenced here, so it must be non-null whenever an order is created.
        if (orderType.equals("BaoYangPackages")) {
            processName = "保养套餐";
        } else if (orderType.equals("fastRepair")) {
            processName = "快修";
        } else if (orderType.equals("BaoYang")) {
            // processType only refines the name for the "BaoYang" order type; other codes keep the
            // default name.
            switch (processType) {
                case 3:
                    processName = "保养套餐";
                    break;
                case 4:
                    processName = "保养年卡";
                    break;
                case 6:
                    processName = "维保商详";
                    break;
                case 7:
                        processName = "维修";
                        break;
                default:
                    break;
            }
        }
        //下单成功
        OrderTrackHelper.trackSubmitOrder((OrderConfirmUI) this.mContext, orderId,
                StringUtils.emptyIfNull(orderInfo.getOrderNO()),
                payMethod, shopId + "", processName, payPrice, basePrice + "",
                address == null ? "" : address.getAddressType(),
                "", orderConfirmUi.getClassName(), "MaintenanceOptionalFragment");
        // With an addition, the goods fee adds the activity discount back onto the base price,
        // e.g. 20 + 180 gives 200.
        double productFeeGoods = hasAddition ?
                activityPreferentialAmount + basePrice : basePrice;
        JSONArray jsonArr = new JSONArray();
        if (orderData != null && orderData.getConfirmPackages() != null
                && orderData.getConfirmPackages().size() > 0) {
            List packageList = new ArrayList();
            for (ConfirmOrderPackages confirmOrderPackages : orderData.getConfirmPackages()) {
                if (confirmOrderPackages != null && confirmOrderPackages.getPackages() != null
                        && confirmOrderPackages.getPackages().size() != 0) {
                    packageList.addAll(confirmOrderPackages.getPackages());
                }
            }
            // Packages from every confirm group are flattened into one list and matched against
            // scenePackages for the tracking array.
            jsonArr = ScenePackageTracker.buildPackageArray(scenePackages, packageList);
        }
        // A missing shop or distance is tracked as 0.
        double distance = shop != null ? (shop.getDistance() != null ?
                StringUtils.toDouble(shop.getDistance()) : 0) : 0;
        String payMethodName = getPayMethodName(payMethod);
        ArrayList<String> shopTags = new ArrayList<>();
        if (shop != null) {
            if (shop.getTags() != null
                    && !shop.getTags().isEmpty())
                shopTags.addAll(shop.getTags());
        }
        String satisfactionLabel = getCheckedShopSatisfactionLabel();
        // The satisfaction label is appended after the shop's own tags.
        if (!StringUtils.isNullOrEmpty(satisfactionLabel)) {
            shopTags.add(satisfactionLabel);
        }
        OrderTrackReporter.trackOrderSubmitWithShopTags(orderId,
                processName,
                shop != null ? (addressRegionHidden ?  (shopId + "") : "") : "",
                payMethodName,
                "",
                productMoneyCount, serviceMoneyCount, deliveryFeeCount,
                productFeeGoods,
                activityPreferentialAmount,
                basePrice,
                StringUtils.toDouble(payPrice),
                Math.abs(blackCardPreferentialMoney),
                Math.abs(maintenancePreferentialMoney),
                "",
                null,
                couponProofId,
                activityId, priviRa != null ? priviRa.getVehicleID() : "",
                priviRa != null ? priviRa.getTID() : "", orderConfirmUi.mPageInstanceId,
                jsonArr,
                shopTags,
                distance);
        trackFlowPoint("submitPlaceOrderPage","");
    }

    /**
     * Needs orderData, because the integral flag in the request comes from it. A null couponResult
     * clears both the bean and the proof id, which puts the name text back in place of the price.
     */
    private void updateCouponView(CouponResults couponResult, String useString) {
        // Without order data there is nothing to resubmit, so it only reports the missing data and
        // leaves the coupon fields untouched.
        if (orderData == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType,
                    "\u5207\u6362\u4f18\u60e0\u5238:\u65e0\u6570\u636e", "");
            return;
        }
        if (couponResult != null) {
            this.couponBean = CouponConverter.toCouponBean(couponResult);
            couponProofId = couponResult.getProofId();
        } else {
            this.couponBean = null;
            couponProofId = "";
        }
        // The name text replaces the price both when no coupon resolved and when useString holds
        // the opt-out phrase, so an opt-out shows its label even if a coupon was passed in.
        if (StringUtils.isNullOrEmpty(couponProofId) || this.couponBean == null
                || StringUtils.nullToEmpty(useString).contains("\u4e0d\u4f7f\u7528\u4f18\u60e0\u5238")) {
            tv_order_confirm_merge_user_area_coupon_name.setText(useString);
            tv_order_confirm_merge_user_area_coupon_name.setVisibility(View.VISIBLE);
            tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
        }
        // Only the opt-out phrase clears useProof and hides the countdown. A null coupon alone
        // leaves useProof as it was.
        if (StringUtils.nullToEmpty(useString).contains("\u4e0d\u4f7f\u7528\u4f18\u60e0\u5238")) {
            useProof = false;
            order_confirm_merge_user_area_coupon_count_down_group.setVisibility(View.GONE);
        }

        // The coupon change is sent with the current pay method and shop and a null address, so
        // the other modules keep their choices.
        boolean useIntegral = this.orderData.getIntegral().isUseIntegral();
        submitModuleRequest("UPDATE_COUPON_DATA", this.payMethod, this.shop, null, useIntegral);
    }

    /**
     * When lines is true the text is capped at one line with a trailing ellipsis. Otherwise it
     * wraps with no limit. Size 12 uses unit 2, which is TypedValue.COMPLEX_UNIT_SP.
     */
    private TextView createInfoTextView(boolean lines, @NonNull String text) {
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(lines ? 1 : Integer.MAX_VALUE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.ued_blackblue8));
        textView.setText(StringUtils.nullToEmpty(text));
        return textView;
    }

    /**
     * The label is set only when the result carries extras. A cancelled picker with no extras
     * leaves both invoiceData and the label as they were.
     */
    private void handleInvoiceResult(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            invoiceData = (OrderInfoInvoiceData) intent.getExtras().getSerializable("invoice");
            tv_order_confirm_merge_user_area_invoice_name.setText("\u7535\u5b50\u53d1\u7968");
        }
    }

    // Satisfaction label of the checked recommended shop, if any
    private String getCheckedShopSatisfactionLabel() {
        if (orderData.isSatisfactionFlag() && orderData.getRecommendShop() != null
                && orderData.getRecommendShop().getShops() != null
                && !orderData.getRecommendShop().getShops().isEmpty()) {
            for (Shop recommendShop : orderData.getRecommendShop().getShops()) {
                if (recommendShop.isCheckStatus() && recommendShop.getSatisfactionInfoModel() != null) {
                    return recommendShop.getSatisfactionInfoModel().getLabelName();
                }
            }
        }
        return null;
    }

    /**
     * Expects the intent to carry an "address" extra. Index 2 is kept as it is. Any other index
     * becomes 1 for an in-place update or 0 for a reload. With index 2, addressRegionHidden always
     * ends up false.
     */
    private void handleAddressResult(Intent intent, boolean reload) {
        Address newAddress = (Address) intent.getSerializableExtra("address");
        int index = this.selectedIndex;
        // Example: selectedIndex 0 with reload false gives installAtShop true and index 1. With
        // reload true it gives false and index 0.
        boolean installAtShop = index != 2 && !reload;
        addressRegionHidden = installAtShop;
        if (index != 2) {
            index = installAtShop ? 1 : 0;
        }
        this.selectedIndex = index;
        ConfirmContactAddress address = new ConfirmContactAddress();
        address.setAddressId(newAddress.getAddressID());
        address.setConsignees(newAddress.getConsignees());
        address.setCellphone(newAddress.getCellphone());
        address.setProvince(newAddress.getProvince());
        // Region ids arrive as strings and are parsed here; how an unparsable value converts is
        // left to StringUtils.parseInt.
        address.setProvinceId(StringUtils.parseInt(newAddress.getProvinceID()));
        address.setCity(newAddress.getCity());
        address.setCityId(StringUtils.parseInt(newAddress.getCityID()));
        address.setDistrict(newAddress.getDistrict());
        address.setDistrictId(StringUtils.parseInt(newAddress.getDistrictID()));
        address.setAddressDetail(newAddress.getAddressDetail());
        address.setTownId(StringUtils.parseInt(newAddress.getStreetId()));
        address.setTownName(newAddress.getStreet());
        // A reload sends the new address to every module with no shop and no integral, and leaves
        // orderData unchanged. Otherwise the address is stored locally and only the contact views
        // are redrawn.
        if (reload) {
            submitModuleRequest("ALL_CONDUCT", -1, null, address, false);
        } else {
            orderData.setAddress(address);
            // Two spaces separate name and phone. A null part becomes empty, so "Li" with no phone
            // shows "Li  ".
            String contact = StringUtils.nullToEmpty(newAddress.getConsignees()) + "  "
                    + StringUtils.nullToEmpty(newAddress.getCellphone());
            tv_order_confirm_merge_address_name_phone.setText(contact);
            tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue8,
                    tv_order_confirm_merge_address_name_phone);
            updateAddressNameView(false);
            tv_order_confirm_merge_address_contact_single.setText(contact);
            tv_order_confirm_merge_address_contact_single.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue9,
                    tv_order_confirm_merge_address_contact_single);
        }
    }

    /**
     * Choosing a shop always switches to install mode (index 1) before the request, so the address
     * region is hidden while the reply is awaited.
     */
    private void handleOrderShopResult(Intent intent) {
        addressRegionHidden = true;
        selectedIndex = 1;
        isSuspend = intent.getBooleanExtra("IsSuspend", false);
        order = (Order) intent.getSerializableExtra("order");
        shop = (Shop) intent.getSerializableExtra("shop");
        switchAddress((Address) intent.getSerializableExtra("address"));
        // The integral flag is kept when order data already exists. On a first load it defaults to
        // false.
        if (orderData != null && orderData.getIntegral() != null) {
            submitModuleRequest("ALL_CONDUCT", -1, shop, null, orderData.getIntegral().isUseIntegral());
        } else {
            submitModuleRequest("ALL_CONDUCT", -1, shop, null, false);
        }
    }

    /**
     * Acts only when the helper asks for a prompt. For a city switch where both location caches
     * give the same city, it clears shopId and resubmits. For an enable-location request it
     * relocates only if location is now enabled.
     */
    private void checkAndLocate2() {
        if (locationPrompt.shouldPrompt()) {
            if (locationPrompt.getSwitchCityType() == LocationPromptStrategy.SwitchCityType.SWITCH_CITY
                    && TextUtils.equals(cn.dortemex.baseutility.util.LocationCache.getCity(),
                    LocationHelper2.getCity(getContext(), ""))) {
                shopId = 0;
                convertAndSubmitV1();
            } else if (locationPrompt.getSwitchCityType() == LocationPromptStrategy.SwitchCityType.OPEN_LOCATION
                    && locationPrompt.checkLocationEnabled(getActivity())) {
                checkAndLocate(LocationOptionType.UPDATE_LOCATION);
            }
        }
    }

    /**
     * Requires a non-null "shop" extra and a non-empty recommended list. In any other case nothing
     * changes and only a warning is reported.
     */
    private void handleShopDetailResult(Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("shop")
                && intent.getExtras().getSerializable("shop") != null) {
            if (orderData != null && orderData.getRecommendShop() != null
                    && orderData.getRecommendShop().getShops() != null
                    && !orderData.getRecommendShop().getShops().isEmpty()) {
                // The field and the local variable hold the same shop. The loading view then marks
                // it within the recommended list.
                Shop selectedShop = this.shop = (Shop) intent.getSerializableExtra("shop");
                loadingView.updateShops(selectedShop, orderData.getRecommendShop().getShops());
                // Marks the shop as picked by the user rather than recommended, for later
                // requests.
                userShopRelation = "select";
                onShopSelected2(this.shop);
                updateTitleLocation(addressRegionHidden, this.shop == null ? null : this.shop.getShopName());
                return;
            }
        }
        ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType,
                "\u95e8\u5e97\u8be6\u60c5\u9875\u5207\u6362\u95e8\u5e97:\u65e0\u6570\u636e", "");
    }

    /**
     * With more than one product it shows the merged row, with exactly one the detailed row, and
     * with none it hides both. processType 3 takes its names and count from installPackageNames,
     * any other value from packageNames.
     */
    private void refreshProductModule() {
        if (products.size() > 1) {
            ll_multi_product.setVisibility(View.VISIBLE);
            ll_multi_product.setOnClickListener(view -> onProductClick(view));
            cl_single_product.setVisibility(View.GONE);
            if (processType == 3) {
                // In the merged row the displayed count is the number of package names, not
                // products.size().
                productCount = installPackageNames.size();
                tv_multi_package_name.setText(TextUtils.join("\u3001", installPackageNames));
            } else {
                productCount = packageNames.size();
                tv_multi_package_name.setText(TextUtils.join("\u3001", packageNames));
            }
            tv_multi_product_num.setText(String.valueOf(productCount));
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            // The shadow appears from four products up, for example four or more but not three.
            if (products.size() >= 4) {
                iv_multi_product_shadow.setVisibility(View.VISIBLE);
            } else {
                iv_multi_product_shadow.setVisibility(View.GONE);
            }
            TrackUtil.reportShowContentUrl("a1.b561.c479.showElement", "placeOrder_product_show",
                    new StringBuilder("\u5171").append(products.size()).append("\u9879").toString(),
                    "/placeOrder");
        } else if (products.size() == 1) {
            // The single row is filled from index 0. A null element reports an error and returns
            // before the views are switched, so the previous row stays visible.
            NewOrderProduct product = products.get(0);
            if (product == null) {
                ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType,
                        "\u5546\u54c1\u6a21\u5757:\u5355\u4e2a\u5546\u54c1\u4fe1\u606f\u4e3a\u7a7a", "");
                return;
            }
            ll_multi_product.setVisibility(View.GONE);
            cl_single_product.setVisibility(View.VISIBLE);
            if (processType == 3) {
                if (installPackageNames.size() > 0) {
                    tv_single_package_name.setText(installPackageNames.get(0));
                }
            } else if (packageNames.size() > 0) {
                tv_single_package_name.setText(packageNames.get(0));
            }
            ImageLoader.with(getContext()).loadImage(product.getImageUrl(), iv_single_product, 2);
            tv_single_product_name.setText(product.getDisplayName());
            // For processType 3 the price text is still set but hidden, so the view holds a value
            // if the type changes.
            if (processType == 3) {
                tv_single_product_price.setVisibility(View.GONE);
            } else {
                tv_single_product_price.setVisibility(View.VISIBLE);
            }
            tv_single_product_price.setText(new StringBuilder("\u00a5")
                    .append(StringUtils.formatPrice(product.getOriginalPrice())).toString());
            tv_single_product_count.setText(new StringBuilder("x").append(product.getCount()).toString());
        } else {
            ll_multi_product.setVisibility(View.GONE);
            cl_single_product.setVisibility(View.GONE);
        }
    }

    /**
     * Needs orderData to be non-null. In install mode a non-empty recommended list hides the
     * reveal bar, because the shop list takes its place. Without recommendations a prompt is shown
     * whose text depends on noInstallShop.
     */
    private void refreshAddressModule() {
        setViewsVisible(true, rl_reveal_config);
        setViewsVisible(false, icon_order_confirm_merge_address_name_edit, order_confirm_merge_delivery_add_address_select);
        if (addressRegionHidden) {
            if (orderData.getRecommendShop() != null && orderData.getRecommendShop().getShops() != null
                    && !orderData.getRecommendShop().getShops().isEmpty()) {
                rl_reveal_config.setVisibility(View.GONE);
            } else {
                rl_reveal_config.setVisibility(View.VISIBLE);
                setRevealMarkIcon(cn.dortemex.kf.R.string.icon_shop_old);
                tv_order_confirm_merge_delivery_add_address.setText(noInstallShop ? STR_TIPS_INSTALL_SHOP_EMPTY
                        : STR_TIPS_INSTALL_SHOP);
                tv_order_confirm_merge_delivery_add_address.setVisibility(View.VISIBLE);
                order_confirm_merge_delivery_add_address_select.setVisibility(noInstallShop ? View.GONE : View.VISIBLE);
                icon_address_reveal_right.setVisibility(!noInstallShop ? View.VISIBLE : View.GONE);
            }
        } else if (orderData.getAddress() != null && !StringUtils.isNullOrEmpty(orderData.getAddress().getConsignees())
                && !StringUtils.isNullOrEmpty(orderData.getAddress().getCellphone())) {
            rl_reveal_config.setVisibility(View.GONE);
        } else {
            rl_reveal_config.setVisibility(View.VISIBLE);
            setRevealMarkIcon(cn.dortemex.kf.R.string.location_location);
            tv_order_confirm_merge_delivery_add_address.setText("\u8bf7\u6dfb\u52a0\u6536\u8d27\u5730\u5740");
            tv_order_confirm_merge_delivery_add_address.setVisibility(View.VISIBLE);
        }
        // This check runs in both modes, so a missing consignee or phone always turns the contact
        // fields to the red prompt.
        if (orderData.getAddress() == null || StringUtils.isNullOrEmpty(orderData.getAddress().getConsignees())
                || StringUtils.isNullOrEmpty(orderData.getAddress().getCellphone())) {
            tv_order_confirm_merge_address_name_phone.setText("\u8bf7\u6dfb\u52a0\u6536\u8d27\u4eba\u4fe1\u606f");
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_red6,
                    tv_order_confirm_merge_address_name_phone);
            tv_order_confirm_merge_address_name_phone.setVisibility(View.VISIBLE);
            tv_order_confirm_merge_address_contact_single.setText("\u8bf7\u6dfb\u52a0\u6536\u8d27\u4eba\u4fe1\u606f");
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_red6,
                    tv_order_confirm_merge_address_contact_single);
            updateAddressNameView(true);
        }
    }

    /**
     * Null entries are skipped. An empty varargs array reports an error instead of doing nothing
     * silently.
     */
    private void setViewsVisible(boolean visible, View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
            return;
        }
        ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "\u4fdd\u517b" : orderType,
                "\u663e\u793a\u4e0e\u9690\u85cf:view\u4e3a\u7a7a", "");
    }

    /**
     * true shows the red add-contact prompt and clears the name and phone text. false restores the
     * owner label and the right arrow.
     */
    private void updateAddressNameView(boolean addContactNeeded) {
        if (addContactNeeded) {
            // INVISIBLE rather than GONE keeps the row width steady.
            tv_address_name_phone_icon_right.setVisibility(View.INVISIBLE);
            tv_order_confirm_merge_address_name_phone.setText("");
            icon_order_confirm_merge_address_name_edit.setVisibility(View.VISIBLE);
            tv_order_confirm_merge_address_name.setText("\u6dfb\u52a0\u6536\u8d27\u4eba\u4fe1\u606f");
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_red6, tv_order_confirm_merge_address_name);
            tv_order_confirm_merge_address_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        } else {
            setViewsVisible(false, icon_order_confirm_merge_address_name_edit);
            setViewsVisible(true, tv_address_name_phone_icon_right);
            tv_order_confirm_merge_address_name.setText("\u8f66\u4e3b\u4fe1\u606f");
            tv_order_confirm_merge_address_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            TextColorHelper.setTextColor(context, cn.dortemex.kf.R.color.ued_blackblue9, tv_order_confirm_merge_address_name);
        }
    }

    private void initLocationPrompt() {
        locationPrompt = new LocationPromptHelper();
    }

    // Shows the icon font glyph left of the delivery text
    private void setRevealMarkIcon(int iconRes) {
        // Assumes the text view sits in a RelativeLayout. The RIGHT_OF rule places the text after
        // the glyph, and it is added on every call.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) tv_order_confirm_merge_delivery_add_address.getLayoutParams();
        icon_reveal_mark_v2.setVisibility(View.VISIBLE);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.icon_reveal_mark_v2);
        icon_reveal_mark_v2.setText(iconRes);
    }

    /**
     * With isLocationRefresh set, this goes through the routed LocationManager request. Otherwise
     * it runs a one-shot client, but only if locationPrompt allows locating. Each outcome stops
     * the client, so it never keeps listening after a single result.
     */
    private void checkAndLocate(LocationOptionType optionType) {
        if (isLocationRefresh){
            locateWithRoute(optionType);
        }else if (locationPrompt.canLocate(getActivity())) {
            // Stops any earlier client before replacing the field. Without this, the old client
            // would keep running with no reference left to stop it.
            if (dialogHelper != null){
                dialogHelper.stopLocation();
            }
            dialogHelper = LocationModel.createSimple(getActivity(), new cn.dortemex.baseutility.util.LocationUtil.LocationCallback2() {
                @Override
                public void onLocationError() {
                    if (dialogHelper != null) {
                        dialogHelper.stopLocation();
                    }
                }

                @Override
                public void onLocationOK(String city, String province, String district) {
                    // UPDATE_LOCATION drops the current shop (shopId = 0) before refreshShop(), so
                    // the refresh does not reuse the old shop. Every LocationCache field is saved
                    // before the ChangeStoreLocation event is posted, so event subscribers read
                    // the new location.
                    if (optionType == LocationOptionType.UPDATE_LOCATION) {
                        shopId = 0;
                        LocationHelper2.saveCity(getContext(), cn.dortemex.baseutility.util.LocationCache.getCity());
                        LocationPrefs.setLat(getContext(), cn.dortemex.baseutility.util.LocationCache.getLatitude());
                        LocationHelper2.saveProvince(getContext(), cn.dortemex.baseutility.util.LocationCache.getProvince());
                        LocationHelper2.saveDistrict(getContext(), cn.dortemex.baseutility.util.LocationCache.getDistrict());
                        LocationPrefs.setLng(getContext(), cn.dortemex.baseutility.util.LocationCache.getLongitude());
                        cn.DorteMex.location.LocationUtil.setRegion(getContext(), cn.dortemex.baseutility.util.LocationCache.getProvince());
                        LocationPrefs.reportLocationChange(true,"定位","");
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ChangeStoreLocation(cn.dortemex.baseutility.util.LocationCache.getCity(), cn.dortemex.baseutility.util.LocationCache.getProvince(),true,true));
                        convertAndSubmitV1();
                    }else if (optionType == LocationOptionType.DISTANCE) {
                        locationFlag = true;
                        if (locationPrompt.shouldRefresh()){
                            convertAndSubmitV1();
                        }
                    }
                    if (dialogHelper != null) {
                        dialogHelper.stopLocation();
                    }
                }

            });
            dialogHelper.startLocation();
        }

    }

    /**
     * Rebuilds goodsList, installServiceIds and shopStrategyIds from orderData. All three are
     * cleared first, so a null orderData or no packages leaves them empty rather than stale.
     */
    private void collectGoodsData() {
        goodsList.clear();
        installServiceIds.clear();
        shopStrategyIds.clear();
        try {
            List<ConfirmOrderPackages> confirmOrderPackages;
            if (orderData != null) {
                confirmOrderPackages = orderData.getConfirmPackages();
            } else {
                // A null orderData is treated the same as an empty package list.
                confirmOrderPackages = null;
            }
            // 首先判断 confirmOrderPackages 是否有效（不为null且不为空）
            if (confirmOrderPackages == null || confirmOrderPackages.isEmpty()) {
                return;
            }
            final int confirmOrderPackageSize = confirmOrderPackages.size();
            for (int i = 0; i < confirmOrderPackageSize; i++) {
                final ConfirmOrderPackages confirmOrderPackage = confirmOrderPackages.get(i);
                if (confirmOrderPackage == null) {
                    continue;
                }
                // A strategy id is collected only when both the extended info and its id are
                // present, once per order package.
                if (confirmOrderPackage.getExtendedInfo() != null && confirmOrderPackage.getExtendedInfo().getShopStrategyId() != null ){
                    shopStrategyIds.add(confirmOrderPackage.getExtendedInfo().getShopStrategyId());
                }
                final List<ConfirmPackages> confirmPackages = confirmOrderPackage.getPackages();
                // 判断 confirmPackages 是否有效
                if (confirmPackages == null || confirmPackages.isEmpty()) {
                    continue;
                }
                final int confirmPackageSize = confirmPackages.size();
                for (int j = 0; j < confirmPackageSize; j++) {
                    final ConfirmPackages packages = confirmPackages.get(j);
                    if (packages == null) {
                        continue;
                    }
                    final List<ConfirmPackageItems> packageItems = packages.getPackageItems();
                    // 处理 packageItems（判断是否有效）
                    if (packageItems != null && !packageItems.isEmpty()) {
                        final int packageItemSize = packageItems.size();
                        for (int k = 0; k < packageItemSize; k++) {
                            final ConfirmPackageItems items = packageItems.get(k);
                            if (items == null) {
                                continue;
                            }
                            final List<ConfirmInstallProduct> products = items.getProducts();
                            // 处理 products（判断是否有效）
                            if (products != null && !products.isEmpty()) {
                                final int productSize = products.size();
                                for (int l = 0; l < productSize; l++) {
                                    final ConfirmInstallProduct product = products.get(l);
                                    if (product == null) {
                                        continue;
                                    }
                                    // 商品 ID 以“|”分段：第一段保留“|”，第二段原样使用
                                    final String[] split = product.getProductId().split("\\|");
                                    // Keeps the first "|" segment with the "|" re-appended, so
                                    // "A|B" gives "A|" here and "B" as the pid. A product id with
                                    // no "|" gives just "A|" and an empty pid. The split is called
                                    // on getProductId() directly, so a null product id throws and
                                    // is caught below, ending the walk partway.
                                    String variantGoodsId = split.length > 0 ? split[0] != null ? split[0] + "|" : "" : "";
                                    String pid = split.length > 1 ? split[1] != null ? split[1] : "" : "";

                                    final String productId = pid;
                                    final String variantId = variantGoodsId;
                                    final String activityId = product.getActivityId();
                                    final String quantity = product.getCount() + "";
                                    final String singlePrice = product.getOriginalPrice() + "";

                                    // 使用 buildGoodsInfo() 转换数据
                                    GoodsInfo goodsInfo = buildGoodsInfo(variantId,productId, activityId, quantity,singlePrice);
                                    goodsList.add(goodsInfo);
                                }
                            }
                        }
                    }

                    // Install services are read even when a package has no package items. Entries
                    // with an empty product id are skipped.
                    final List<ConfirmInstallProduct> installServices = packages.getInstallServices();
                    if (installServices == null || installServices.isEmpty()) {
                        continue;
                    }
                    final int installServiceSize = installServices.size();
                    for (int m = 0; m < installServiceSize; m++) {
                        final ConfirmInstallProduct installProduct = installServices.get(m);
                        if (installProduct == null) {
                            continue;
                        }
                        String productId1 = installProduct.getProductId();
                        if (StringUtils.isEmpty(productId1)) {
                            continue;
                        }
                        installServiceIds.add(installProduct.getProductId());
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "遍历产品数据:异常捕获",
                    StringUtils.nullToEmpty(
                            e.getMessage()
                    )
            );
        }
    }

    /**
     * Switching shops resends the module request with the new shop. It keeps the integral choice
     * only when orderData carries integral info, and otherwise sends false. shop must be non-null,
     * because its id and distance are read first.
     */
    private void onShopSelected2(Shop shop) {
        this.shop = shop;
        shopId = StringUtils.toInt(shop.getShopId());
        distance = StringUtils.toDouble(this.shop.getDistance());
        if (orderData != null && orderData.getIntegral() != null) {
            submitModuleRequest(
                    "SWITCH_MULTI_SHOP",
                    -1,
                    this.shop,
                    null,
                    orderData.getIntegral().isUseIntegral()
            );
        } else {
            submitModuleRequest(
                    "SWITCH_MULTI_SHOP",
                    -1,
                    this.shop,
                    null,
                    false
            );
        }
    }

    /**
     * Does nothing while detached (getContext() is null). The cast to Activity assumes the host
     * context is an Activity. Only successful results reach invokeUpdateMap, and the first
     * argument tells the detailed callback, which carries addressInfo, apart from the plain one.
     */
    private void locateWithRoute(LocationOptionType optionType) {
        if (getContext() != null) {
            CityLocationManager.getInstance().bindPage(getActivity(), "/placeOrder/maintenance");
            CityLocationManager.getInstance().startLocate((Activity) getContext(),
                    new LocationRequest("/placeOrder/maintenance")
                            .setLevel("P1")
                            .setSilent(true),
                    new LocationResultListener() {
                        @Override
                        public void onResult(boolean success, String fullAddress) {
                            if (success) {
                                handleLocationOption(false,optionType,fullAddress,null);
                            }
                        }
                        @Override
                        public void onResultWithExtras(boolean success,
                                      String fullAddress,
                                      Map<String, Object> addressInfo) {
                            if (success) {
                                handleLocationOption(true,optionType,fullAddress,addressInfo);
                            }
                        }
                    });
        }
    }

    /**
     * Sends the fatigue data as a JSON body, fire-and-forget. The response is ignored whether the
     * call succeeds or fails.
     */
    @SuppressLint("AutoDispose")
    private void reportFatigue(KeepFatigueData keepFatigueData) {
        RequestBody createAdvertisement = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(keepFatigueData));

        RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class).getReportFatigue(createAdvertisement)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {

                    @Override
                    protected void onResponse(boolean success, ResponseBody response) {

                    }
                });
    }

    /**
     * Runs the pre-submit checks in a fixed order and stops at the first failure, so the user sees
     * one prompt at a time. Returns true only when every applicable check passes.
     */
    private boolean checkSubmitValid() {
        if (orderData == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "前置校验:无地址", "");
            return false;
        }

        // A popup of type 1 blocks submission outright, even when the address and shop are
        // complete.
        if (popupTipData != null && popupTipData.getType() == 1) {
            showPreOrderPopup(popupTipData);
            return false;
        }

        ConfirmContactAddress address = orderData.getAddress();


        // Contact name and phone are required whenever multiShopHidden is false. The same checks
        // are skipped entirely when it is true.
        if (!multiShopHidden && (address == null || StringUtils.isBlank(address.getConsignees()) || StringUtils.isBlank(address.getCellphone()))) {
            updateAddressToOrder(address);
            return false;
        }

        // This line is only reached with a null address when multiShopHidden is true, and in that
        // case the empty phone is never validated.
        String phone = address != null ? address.getCellphone() : "";
        if (!multiShopHidden && !PhoneValidator.isChineseMobile(phone)) {
            showWarmTipDialog("请输入正确的11位手机号码");
            return false;
        }

        // When addressRegionHidden is true, the order is gated on the selected shop rather than
        // the address region.
        if (addressRegionHidden) {
            if (shop == null || TextUtils.isEmpty(shop.getAddress())) {
                // The message depends on hasShopSelect: one text when a shop was already chosen,
                // another when none was picked.
                showWarmTipDialog(hasShopSelect ? STR_TIPS_INSTALL_SHOP_SORRY : STR_TIPS_INSTALL_SHOP);
                return false;
            }

            // Shop status 3 means the shop's orders are full, per the message shown.
            if (shop != null && shop.getStatus() == 3) {
                String msg = "此门店订单已满，请选择其它门店";
                showWarmTipDialog(msg);
                return false;
            }

            // decimalPart is treated here as the shop-closed flag; when set, submission is
            // refused.
            if (decimalPart) {
                String msg = "该门店暂停营业，请选择其他门店";
                showWarmTipDialog(msg);
                return false;
            }
        } else {
            // Code 2 is shop installation, which needs only contact details. Every other code is
            // treated as home installation, which needs a full province, city, district and street
            // address.
            if (orderData.getInstallTypeCode() == 2) { // 门店安装
                if (!multiShopHidden && (address == null || StringUtils.isBlank(address.getCellphone())
                        || StringUtils.isBlank(address.getConsignees()))) {
                    updateAddressToOrder(address);
                    return false;
                }
            } else { //上门安装
                if (!multiShopHidden && (address == null || StringUtils.isBlank(address.getProvince()) || StringUtils.isBlank(address.getCity())
                        || StringUtils.isBlank(address.getDistrict()) || StringUtils.isBlank(address.getAddressDetail()))) {
                    updateAddressToOrder(address);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Logs the place-order timing, tagged prerequest or normal. It also starts a TTI analysis from
     * the "ttiStartTime" argument; getLong returns 0 when that key is absent.
     */
    private void reportTtiPlaceOrder(long elapsedTime) {
        AnalyticsReporter.trackOrderPerformance("/placeOrder", OrderPageNames.pageName(orderType), elapsedTime, isPreRequest ? "prerequest" : "normal");

        long ttiStartTime = getArguments().getLong("ttiStartTime");
        PageInfo ttiEvent = new PageInfo("/placeOrder/maintenance", ttiStartTime);

        JSONObject properties = new JSONObject();
        try {
            properties.put("orderType", "保养");
            TTIPerformanceMonitor.getInstance().triggerTTiAnalysis(getActivity(), ttiEvent, properties);
        } catch (JSONException e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
    }

    private void showIntegralDescDialog() {
        PageTracker.trackEvent("integral", "a1.b561.c1262.clickElement", "/placeOrder", "点击问号");
        // The dialog is shown only when isContextFinishing returns true for the host activity.
        if (orderConfirmUi != null && orderData != null && orderData.getIntegral() != null && orderConfirmUi.isContextFinishing(activity)) {
            String desc = StringUtils.nullToEmpty(orderData.getIntegral().getDescription());
            // The description arrives with literal backslash-n and backslash-r sequences. These
            // are turned into real line breaks before display.
            desc = desc.replace("\\n", "\n").replace("\\r", "\r");
            new NewColorCommonAlertDialog.Builder(getActivity())
                    .setTitle("积分抵用说明")
                    .setMessage(desc)
                    .setConfirmText("确定")
                    .setConfirmListener(DialogInterface::dismiss)
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    private void clearPriceCache(boolean loading) {
        if (locationHelper != null) {
            locationHelper.clearCache(loading);
        }
    }

    private void refreshPage() {
        convertAndSubmitV1();
    }

    private void openInvoice() {
        PageTracker.trackEvent("invoice", "a1.b561.c1265.clickElement", "/placeOrder", "");
        Intent intent = new Intent(activity, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoiceData != null) {
            intent.putExtra("invoiceOrderData", invoiceData);
        }
        // Request code 113 identifies the invoice result when it comes back to this fragment.
        startActivityForResult(intent, 113);
    }

    private void markSelectState() {
        userShopRelation = "select";
    }

    private void trackShowPlaceOrder() {
        trackFlowPoint("showPlaceOrderPage", "a1.b561.showPlaceOrderPage");
    }

    /**
     * Opens payment for the order id carried in msg.obj, then finishes this activity so the user
     * cannot go back to a submitted order. It does nothing once the fragment is detached.
     */
    private void navigateToPayOrder(Message msg) {
        if (isAdded()) {
            dismissLoadingDialog();
            Intent intent = new Intent();
            intent.setClass(activity, PayOrderConfirm.class);
            intent.putExtra("OrderID", (String) msg.obj);
            intent.putExtra("pageReferSoure", "orderConfirm");

            // A failure while building extendInfo is only reported. Navigation still goes ahead,
            // just without that extra.
            try {
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(errorMessage)) {
                    jsonObject.put("errorMessage", errorMessage);
                }
                jsonObject.put("sourcePath", sourcePath);
                intent.putExtra("extendInfo", jsonObject.toString());
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
                ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                        "下单完成并跳转:异常捕获", StringUtils.nullToEmpty(e.getMessage()));
            }
            startActivity(intent);
            ((BaseRxActivity) activity).finish();
        }
    }

    /**
     * Once isDiffLatLng is set, or when location permission or location services are unavailable,
     * the flag stays true and no distance check is attempted again.
     */
    private void checkLocationDistance() {
        if (isDiffLatLng || !locationPrompt.hasLocationPermission(getContext()) ||
                !locationPrompt.isLocationEnabled()) {
            isDiffLatLng = true;
            return;
        }

        checkAndLocate(LocationOptionType.DISTANCE);
    }

    private static void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    private void showServiceFeeDesc() {
        if (orderData == null || orderData.getServiceFeeInfo() == null) {
            return;
        }

        final ConfirmServiceFeeInfo serviceFeeInfo = orderData.getServiceFeeInfo();

        new ServiceFeeDescDialog.ServiceFeeDescBuilder(getContext(), serviceFeeInfo)
                .create()
                .show();
    }

    /**
     * A null price is reported and ignored, leaving the previously shown pay amount unchanged.
     */
    private void updatePayMoney(ConfirmPriceInfo data) {
        if (data == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "底部按钮新样式:数据为空", "");
            return;
        }
        locationHelper.setPayMoney(data.getActualPayMoney());
    }

    /**
     * Returns false only when the handler or its activity reference is gone. Unknown message codes
     * and non-BaseRxActivity hosts still return true without doing anything.
     */
    private boolean handleUiMessage(Message msg) {
        if (weakHandler == null || weakHandler.getActivityRef() == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "线程：handler或weakActivity为空", "");
            return false;
        }
        Activity activity = weakHandler.getActivityRef().get();
        if (activity == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "线程：activity为空", "");
            return false;
        }

        if (activity instanceof BaseRxActivity) {
            // Message codes: 3 refreshes the modules, 116 goes to payment, 118 shows loading, and
            // 119 cancels it.
            switch (msg.what) {
                case 3:
                    refreshModules();
                    break;
                case 116:
                    navigateToPayOrder(msg);
                    break;
                case 118:
                    showLoading(new boolean[]{true, true, false});
                    break;
                case 119:
                    cancelLoading();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Builds the module-load request from the selected packages and asks the presenter to load the
     * order modules. Nothing is sent when there are no package order types and no prebuilt confirm
     * packages, or when conversion yields no order packages at all.
     */
    private void convertAndSubmitV1() {
        List<PackageOrderType> list = this.packageOrderTypes;
        // An empty packageOrderTypes list with a non-null but empty confirmPackages list passes
        // this check, then stops at the list2.isEmpty() return below without reporting.
        if ((list == null || list.isEmpty()) && this.confirmPackages == null) {
            // The report category falls back to "保养" when orderType is empty, so the error is
            // always attributed to some order type.
            ExceptionBranchReporter.report(TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType, "模型转换V1:保养套餐和年卡数据都为空", "");
            return;
        }
        trackPaymentFlow(1);
        List<ConfirmOrderPackages> list2 = new ArrayList<>();
        if (this.packageOrderTypes != null) {
            int packageOrderTypesSize = this.packageOrderTypes.size();
            List<PackageOrderType> list3 = new ArrayList<>();
            List<PackageOrderType> list4 = new ArrayList<>();
            // Year-card packages (with a proof id) become one order package each; the rest are grouped into one
            for (int i = 0; i < packageOrderTypesSize; i++) {
                PackageOrderType packageOrderType = this.packageOrderTypes.get(i);
                if (packageOrderType.getYearCardExtentInfo() != null && !TextUtils.isEmpty(packageOrderType.getYearCardExtentInfo().getProofId())) {
                    list3.add(packageOrderType);
                } else {
                    list4.add(packageOrderType);
                }
            }
            // Each year-card package gets its own ConfirmOrderPackages carrying that package's
            // proof id in the extended info, so several year cards never share one proof id.
            if (list3.size() > 0) {
                for (int i = 0; i < list3.size(); i++) {
                    ConfirmOrderPackages confirmOrderPackages = new ConfirmOrderPackages();
                    confirmOrderPackages.setPid(this.locationTip);
                    confirmOrderPackages.setActivityId(this.activityId);
                    PackageOrderType packageOrderType = list3.get(i);
                    OrderMaintainExtendedInfo extendedInfo = new OrderMaintainExtendedInfo();
                    extendedInfo.setProofId(packageOrderType.getYearCardExtentInfo().getProofId());
                    confirmOrderPackages.setExtendedInfo(extendedInfo);
                    List<ConfirmPackages> packagesList = new ArrayList<>();
                    ConfirmPackages confirmPackages = new ConfirmPackages();
                    // For year cards the package type comes from the year-card info's real package
                    // type, not from getPackageType() as in the grouped branch; installServices
                    // and checkServices below are matched against this value.
                    confirmPackages.setPackageType(StringUtils.safeString(packageOrderType.getYearCardExtentInfo().getRealPackageType()));
                    confirmPackages.setPackageName(StringUtils.safeString(packageOrderType.getPackageName()));
                    confirmPackages.setVirtualPackage(packageOrderType.isVirtualPackage());
                    confirmPackages.setQuotationPackage(packageOrderType.isQuotationPackage());
                    List<OrderType> items = packageOrderType.getItems();
                    List<ConfirmPackageItems> packageItems = new ArrayList<>();
                    // Items that are null or have no products are skipped, so a package whose
                    // items are all empty keeps whatever package items ConfirmPackages starts
                    // with; setPackageItems is only called when at least one item has products.
                    if (items != null && !items.isEmpty()) {
                        int itemsSize = items.size();
                        for (int j = 0; j < itemsSize; j++) {
                            OrderType orderType = items.get(j);
                            if (orderType != null) {
                                List<OrderProductNew> products = orderType.getProducts();
                                if (products != null && !products.isEmpty()) {
                                    String baoYangType = orderType.getBaoYangType();
                                    String partServiceType = orderType.getPartServiceType();
                                    ConfirmPackageItems confirmPackageItems = new ConfirmPackageItems();
                                    List<ConfirmInstallProduct> confirmInstallProducts = new ArrayList<>();
                                    int productsSize = products.size();
                                    for (int k = 0; k < productsSize; k++) {
                                        OrderProductNew productNew = products.get(k);
                                        if (productNew != null) {
                                            ConfirmInstallProduct installProduct = new ConfirmInstallProduct();
                                            installProduct.setProductId(StringUtils.safeString(productNew.getItem()));
                                            // Count and price come in as strings; the StringUtils
                                            // conversions turn them into numbers for the request.
                                            installProduct.setCount(StringUtils.toInt(productNew.getCount()));
                                            installProduct.setPrice(StringUtils.toDouble(productNew.getPrice()));
                                            installProduct.setRecommendPid(StringUtils.safeString(productNew.getBaoYangRecommendPid()));
                                            ConfirmActivityInfo activityInfo = new ConfirmActivityInfo();
                                            // The activity info object is always attached, even
                                            // when empty; id and type are filled only when the
                                            // product has an activity id.
                                            if (!StringUtils.isNullOrEmpty(productNew.getActivityId())) {
                                                activityInfo.setActivityId(productNew.getActivityId());
                                                activityInfo.setActivityType(StringUtils.safeString(productNew.getActivityType()));
                                            }
                                            installProduct.setActivityInfo(activityInfo);
                                            List<MaintenanceChildProductItemData> childProducts = new ArrayList<>();
                                            // Child products arrive as a JSON array string and are
                                            // parsed into GreatValueCardChildrenProduct entries;
                                            // an empty string or a parse result that is null or
                                            // empty leaves an empty child list.
                                            if (!TextUtils.isEmpty(productNew.getChildProducts())) {
                                                List<GreatValueCardChildrenProduct> childrenProducts = JsonUtil.parseArray(productNew.getChildProducts(), GreatValueCardChildrenProduct.class);
                                                if (childrenProducts != null && childrenProducts.size() > 0) {
                                                    for (int childProductPosition = 0; childProductPosition < childrenProducts.size(); childProductPosition++) {
                                                        MaintenanceChildProductItemData childProduct = new MaintenanceChildProductItemData();
                                                        childProduct.setPid(childrenProducts.get(childProductPosition).getPid());
                                                        childProduct.setCount(childrenProducts.get(childProductPosition).getCount());
                                                        childProduct.setMaintenanceType(childrenProducts.get(childProductPosition).getPartType());
                                                        childProduct.setPackageType(childrenProducts.get(childProductPosition).getPackageType());
                                                        childProducts.add(childProduct);
                                                    }
                                                }
                                            }
                                            installProduct.setChildProducts(childProducts);
                                            confirmInstallProducts.add(installProduct);
                                        }
                                    }
                                    confirmPackageItems.setMaintenanceType(StringUtils.safeString(baoYangType));
                                    confirmPackageItems.setPartServiceType(StringUtils.safeString(partServiceType));
                                    confirmPackageItems.setProducts(confirmInstallProducts);
                                    packageItems.add(confirmPackageItems);
                                    // Set again after every added item; the same list instance is
                                    // passed each time, so the last call carries all items.
                                    confirmPackages.setPackageItems(packageItems);
                                }
                            }
                        }
                    }
                    // Install services are copied only when the package has none yet, and only
                    // those whose package type equals this package's type. A package that matches
                    // none still gets an empty list.
                    if (this.installServices != null && this.installServices.size() > 0 && (confirmPackages.getInstallServices() == null || confirmPackages.getInstallServices().size() == 0)) {
                        List<ConfirmInstallProduct> installProductList = new ArrayList<>();
                        for (InstallService installService : this.installServices) {
                            if (TextUtils.equals(installService.getPackageType(), confirmPackages.packageType)) {
                                ConfirmInstallProduct installProduct = new ConfirmInstallProduct();
                                installProduct.setProductId(StringUtils.safeString(installService.getProductId()));
                                installProduct.setCount(installService.getCount());
                                installProduct.setPrice(installService.getPrice());
                                installProductList.add(installProduct);
                            }
                        }
                        confirmPackages.setInstallServices(installProductList);
                    }
                    List<RepairCheckServiceBean> repairCheckServiceBeans = this.checkServices;
                    // When several check-service entries share this package type, the last match
                    // wins because each one overwrites the services.
                    if (repairCheckServiceBeans != null && repairCheckServiceBeans.size() > 0 && (confirmPackages.getServices() == null || confirmPackages.getServices().isEmpty())) {
                        for (RepairCheckServiceBean repairCheckService : this.checkServices) {
                            if (TextUtils.equals(repairCheckService.getPackageType(), confirmPackages.packageType)) {
                                confirmPackages.setServices(repairCheckService.getServices());
                            }
                        }
                    }
                    packagesList.add(confirmPackages);
                    confirmOrderPackages.setPackages(packagesList);
                    list2.add(confirmOrderPackages);
                }
            }
            // All packages without a year-card proof id go into a single ConfirmOrderPackages. For
            // example, 2 year cards and 3 ordinary packages produce 3 order packages: two
            // single-package entries and one holding three packages.
            if (list4.size() > 0) {
                int otherOrderTypesSize = list4.size();
                ConfirmOrderPackages confirmOrderPackages2 = new ConfirmOrderPackages();
                confirmOrderPackages2.setPid(this.locationTip);
                confirmOrderPackages2.setActivityId(this.activityId);
                List<ConfirmPackages> packagesList = new ArrayList<>();
                for (int i = 0; i < otherOrderTypesSize; i++) {
                    PackageOrderType packageOrderType = list4.get(i);
                    // Null entries are skipped here, but in the split loop above a null entry
                    // would throw on getYearCardExtentInfo(), so list4 never holds nulls in
                    // practice.
                    if (packageOrderType != null) {
                        ConfirmPackages confirmPackages = new ConfirmPackages();
                        confirmPackages.setPackageType(StringUtils.safeString(packageOrderType.getPackageType()));
                        confirmPackages.setPackageName(StringUtils.safeString(packageOrderType.getPackageName()));
                        confirmPackages.setVirtualPackage(packageOrderType.isVirtualPackage());
                        confirmPackages.setQuotationPackage(packageOrderType.isQuotationPackage());
                        List<OrderType> orderTypes = packageOrderType.getItems();
                        List<ConfirmPackageItems> confirmPackageItemsList = new ArrayList<>();
                        if (orderTypes != null && !orderTypes.isEmpty()) {
                            int ordeTypesSize = orderTypes.size();
                            for (int j = 0; j < ordeTypesSize; j++) {
                                OrderType orderType = orderTypes.get(j);
                                if (orderType != null) {
                                    List<OrderProductNew> count = orderType.getProducts();
                                    if (count != null && !count.isEmpty()) {
                                        String baoyangType = orderType.getBaoYangType();
                                        String partServiceType = orderType.getPartServiceType();
                                        ConfirmPackageItems confirmPackageItems = new ConfirmPackageItems();
                                        List<ConfirmInstallProduct> products = new ArrayList<>();
                                        int productsSize = count.size();
                                        for (int k = 0; k < productsSize; k++) {
                                            OrderProductNew productNewItem = count.get(k);
                                            if (productNewItem != null) {
                                                ConfirmInstallProduct installProduct = new ConfirmInstallProduct();
                                                installProduct.setProductId(StringUtils.safeString(productNewItem.getItem()));
                                                installProduct.setCount(StringUtils.toInt(productNewItem.getCount()));
                                                installProduct.setPrice(StringUtils.toDouble(productNewItem.getPrice()));
                                                installProduct.setRecommendPid(StringUtils.safeString(productNewItem.getBaoYangRecommendPid()));
                                                ConfirmActivityInfo activityInfo = new ConfirmActivityInfo();
                                                if (!StringUtils.isNullOrEmpty(productNewItem.getActivityId())) {
                                                    activityInfo.setActivityId(productNewItem.getActivityId());
                                                    activityInfo.setActivityType(StringUtils.safeString(productNewItem.getActivityType()));
                                                }
                                                installProduct.setActivityInfo(activityInfo);
                                                List<MaintenanceChildProductItemData> childProducts = new ArrayList<>();
                                                if (!TextUtils.isEmpty(productNewItem.getChildProducts())) {
                                                    List<GreatValueCardChildrenProduct> childrenProducts = JsonUtil.parseArray(productNewItem.getChildProducts(), GreatValueCardChildrenProduct.class);
                                                    if (childrenProducts != null && childrenProducts.size() > 0) {
                                                        for (int childProductPosition = 0; childProductPosition < childrenProducts.size(); childProductPosition++) {
                                                            MaintenanceChildProductItemData childProduct = new MaintenanceChildProductItemData();
                                                            childProduct.setPid(childrenProducts.get(childProductPosition).getPid());
                                                            childProduct.setCount(childrenProducts.get(childProductPosition).getCount());
                                                            childProduct.setMaintenanceType(childrenProducts.get(childProductPosition).getPartType());
                                                            childProduct.setPackageType(childrenProducts.get(childProductPosition).getPackageType());
                                                            childProducts.add(childProduct);
                                                        }
                                                    }
                                                }
                                                installProduct.setChildProducts(childProducts);
                                                products.add(installProduct);
                                            }
                                        }
                                        confirmPackageItems.setMaintenanceType(StringUtils.safeString(baoyangType));
                                        confirmPackageItems.setPartServiceType(StringUtils.safeString(partServiceType));
                                        confirmPackageItems.setProducts(products);
                                        confirmPackageItemsList.add(confirmPackageItems);
                                        confirmPackages.setPackageItems(confirmPackageItemsList);
                                    }
                                }
                            }
                        }
                        if (this.installServices != null && this.installServices.size() > 0 && (confirmPackages.getInstallServices() == null || confirmPackages.getInstallServices().size() == 0)) {
                            List<ConfirmInstallProduct> products = new ArrayList<>();
                            for (InstallService installService : this.installServices) {
                                if (TextUtils.equals(installService.getPackageType(), confirmPackages.packageType)) {
                                    ConfirmInstallProduct installProduct = new ConfirmInstallProduct();
                                    installProduct.setProductId(StringUtils.safeString(installService.getProductId()));
                                    installProduct.setCount(installService.getCount());
                                    installProduct.setPrice(installService.getPrice());
                                    products.add(installProduct);
                                }
                            }
                            confirmPackages.setInstallServices(products);
                        }
                        List<RepairCheckServiceBean> repairCheckServiceBeans = this.checkServices;
                        if (repairCheckServiceBeans != null && repairCheckServiceBeans.size() > 0 && (confirmPackages.getServices() == null || confirmPackages.getServices().isEmpty())) {
                            for (RepairCheckServiceBean repairCheckService : this.checkServices) {
                                if (TextUtils.equals(repairCheckService.getPackageType(), confirmPackages.packageType)) {
                                    confirmPackages.setServices(repairCheckService.getServices());
                                }
                            }
                        }
                        packagesList.add(confirmPackages);
                    }
                }
                confirmOrderPackages2.setPackages(packagesList);
                list2.add(confirmOrderPackages2);
            }
        }
        // Prebuilt confirm packages are appended after the converted ones, so the converted
        // packages always come first in the request.
        if (this.confirmPackages != null && this.confirmPackages.size() > 0) {
            list2.addAll(this.confirmPackages);
        }
        if (list2.isEmpty()) {
            return;
        }
        CreateModuleRequest createModuleRequest = new CreateModuleRequest();
        createModuleRequest.packageOrderTypes = this.packageOrderTypes;
        createModuleRequest.processType = this.processType;
        createModuleRequest.orderPackages = list2;
        createModuleRequest.vehicle = ModelsManager.getInstance().getCurrentCar();
        // A positive shop id sets a minimal Shop that carries only the id, plus install type 1.
        // That install type is overwritten by the installType assignment further down.
        if (this.shopId > 0) {
            Shop shop = new Shop();
            shop.setShopId("" + this.shopId);
            createModuleRequest.shop = shop;
            createModuleRequest.installType = 1;
        }
        // Province and city prefer the cached location, then the live LocationUtil value, and fall
        // back to an empty string so the request never carries null here.
        String province = !StringUtils.isNullOrEmpty(LocationHelper2.getProvince(this.activity, "")) ? LocationHelper2.getProvince(this.activity, "") : !StringUtils.isNullOrEmpty(cn.dortemex.baseutility.util.LocationHelper.getProvince()) ? cn.dortemex.baseutility.util.LocationHelper.getProvince() : "";
        String city = !StringUtils.isNullOrEmpty(LocationHelper2.getCity(this.activity, "")) ? LocationHelper2.getCity(this.activity, "") : !StringUtils.isNullOrEmpty(cn.dortemex.baseutility.util.LocationHelper.getCity()) ? cn.dortemex.baseutility.util.LocationHelper.getCity() : "";
        createModuleRequest.province = province;
        createModuleRequest.city = city;
        createModuleRequest.maintScenes = this.scenePackages;
        if (this.orderData != null && this.orderData.getConfirmPriceInfo() != null && this.orderData.getConfirmPriceInfo().getPreferential() != null) {
            createModuleRequest.maintenancePackagePreferentialMoney = this.orderData.getConfirmPriceInfo().getPreferential().getMaintenancePackagePreferentialMoney();
        }
        int installType = this.installType;
        // A negative installType means none has been chosen yet and defaults to 1.
        if (installType < 0) {
            installType = 1;
        }
        createModuleRequest.installType = installType;
        boolean hideAddressRegion = false;
        if (installType == 1) {
            hideAddressRegion = true;
        }
        // addressRegionHidden is true exactly when install type is 1. submitOrder maps it back to
        // install type 1 when hidden and 2 otherwise, so this line must stay in step with that
        // mapping.
        this.addressRegionHidden = hideAddressRegion;
        createModuleRequest.moduleLoadFunctions = setUserBehaviors("ALL_CONDUCT");
        createModuleRequest.useProof = this.useProof;
        createModuleRequest.quotationInfo = this.quotationInfo;
        createModuleRequest.userShopRelation = this.userShopRelation;
        createModuleRequest.lastShopArrivalTimeLabelType = this.lastShopArrivalTimeLabelType;
        setSourceInfo(createModuleRequest);
        createModuleRequest.currentRegion = buildCurrentRegion();
        // locateCurrentPosition() is called after currentRegion has already been built, so any
        // result from it does not reach this request.
        locateCurrentPosition();
        createModuleRequest.paymentSelectedInfo = getPaymentSelectedInfo();
        createModuleRequest.historyOrderId = this.historyOrderId;
        getOrCreatePresenter().submitRecommend((BaseRxActivity) this.activity, createModuleRequest);
    }

    /**
     * A null result is only reported as a warning. A "lean" result with a proof id selects that
     * coupon. Without a proof id the view shows "no coupon available". A non-lean result shows
     * "coupon not used".
     */
    private void onCouponSwitched(CouponResults couponResults) {
        if (couponResults == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType, "切换优惠券回调:优惠券信息为空", "");
        } else if (couponResults.getLean()) {
            if (!TextUtils.isEmpty(couponResults.getProofId())) {
                updateCouponView(couponResults, "");
            } else {
                updateCouponView(null, "无可用优惠券");
            }
        } else {
            updateCouponView(null, "不使用优惠券");
        }
    }

    private void openWebUrl(String url) {
        // The click is tracked before the web page opens, so the event is logged even if starting
        // the activity fails.
        PageTracker.trackClick("service_click", "a1.b561.c1263.clickElement", "/placeOrder", "");
        Intent intent = new Intent(this.activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    private static void dismissDialog2(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Creates the order from the confirmed order data. Missing order data or a missing presenter
     * is reported and nothing is submitted.
     */
    private void submitOrder() {
        if (this.orderData == null || this.presenter == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType, "创单:主要数据为空", "maintenanceOrderData为空:" + (this.orderData == null) + ",presenter为空:" + (this.presenter == null));
            return;
        }
        // Pending messages with what-code 118 on the weak handler are removed before submitting,
        // so a queued one cannot fire during order creation.
        getWeakHandler().removeMessages(118);
        trackPaymentFlow(2);
        // The OK button is disabled before the request is built and sent, which keeps a second tap
        // from submitting twice.
        setOkButtonState(false);
        CreateModuleRequest request = new CreateModuleRequest();
        request.processType = this.processType;
        request.orderPackages = this.orderData.getConfirmPackages();
        request.commonInstallServicesList = this.orderData.getCommonInstallServicesList();
        request.vehicle = ModelsManager.getInstance().getCurrentCar();
        request.invoice = this.invoiceData;
        request.address = this.orderData.getAddress();
        request.timeInfo = this.orderData.getTimeInfo();
        request.integral = this.orderData.getIntegral();
        request.proofId = this.couponProofId;
        request.shop = this.shop;
        boolean isHiddenAddressRegion = this.addressRegionHidden;
        // Install type is derived from addressRegionHidden, not from the installType field: hidden
        // gives 1, shown gives 2.
        request.installType = !isHiddenAddressRegion ? 2 : 1;
        request.payMothed = this.payMethod;
        request.packageOrderTypes = this.packageOrderTypes;
        request.optionals = this.orderData.optionals;
        // orderData.getConfirmPriceInfo() is dereferenced without a null check, unlike
        // convertAndSubmitV1, so confirm price info has to be present by the time an order is
        // submitted.
        request.payAmount = this.orderData.getConfirmPriceInfo().getPayAmount();
        request.quotationInfo = this.orderData.getQuotationInfo();
        PayMethodDialog locationHelper2 = this.locationHelper;
        // Payment deductions are added only when the dialog exists; otherwise the request is sent
        // without them.
        if (locationHelper2 != null) {
            request.paymentDeductions = locationHelper2.getPaymentDeductions();
        }
        request.historyOrderId = this.historyOrderId;
        setSourceInfo(request);
        getOrCreatePresenter().loadRecommend((BaseRxActivity) this.activity, request);
    }

    /*提交流程埋点*/
    private void trackFlowPoint(String step, String where) {
        // Without the page UI the flow point is only reported as a warning and nothing is tracked;
        // an empty orderType is reported under "保养".
        if (orderConfirmUi == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "流程埋点(" + StringUtils.nullToEmpty(step) + "):页面不存在", "");
            return;
        }
        String s1 = "", s2 = "";
        if (shop != null) {
            s1 = StringUtils.nullToEmpty(shop.getProvince());
            s2 = StringUtils.nullToEmpty(shop.getCity());
        }
        JSONArray packageInfos = new JSONArray();
        JSONArray ptype = new JSONArray();
        JSONArray skuid = new JSONArray();
        JSONArray count = new JSONArray();
        JSONArray price = new JSONArray();
        JSONArray integratedPackage = new JSONArray();
        try {
            // 套组
            if (orderData != null) {
                List<ConfirmOrderPackages> confirmPackages = orderData.getConfirmPackages();
                if (confirmPackages != null && !(confirmPackages.isEmpty())) {
                    for (int i = 0, size = confirmPackages.size(); i < size; i++) {
                        ConfirmOrderPackages confirmPackage = confirmPackages.get(i);
                        if (confirmPackage == null) {
                            continue;
                        }
                        List<ConfirmPackages> packages = confirmPackage.getPackages();
                        if (packages == null || packages.isEmpty()) {
                            continue;
                        }
                        for (int j = 0, size1 = packages.size(); j < size1; j++) {
                            ConfirmPackages packagesBean = packages.get(j);
                            if (packagesBean == null) {
                                continue;
                            }
                            // 套组Json
                            JSONObject packageJson = new JSONObject();
                            packageJson.put("itemType", "package");
                            packageJson.put("currentExpand", true);
                            packageJson.put("itemIdStr", StringUtils.nullToEmpty(packagesBean.getPackageType()));
                            packageJson.put("referencePrice", packagesBean.getPackageOriginPrice());
                            // 商品SKU
                            List<ConfirmPackageItems> packageItems = packagesBean.getPackageItems();
                            if (packageItems != null && !packageItems.isEmpty()) {
                                for (int k = 0, size2 = packageItems.size(); k < size2; k++) {
                                    ConfirmPackageItems item = packageItems.get(k);
                                    if (item == null) {
                                        continue;
                                    }
                                    List<ConfirmInstallProduct> products = item.getProducts();
                                    if (products == null || products.isEmpty()) {
                                        continue;
                                    }
                                    for (int z = 0, size3 = products.size(); z < size3; z++) {
                                        ConfirmInstallProduct product = products.get(z);
                                        if (product != null) {
                                            String productId = product.getProductId();
                                            skuid.put(productId);
                                            integratedPackage.put(productId);
                                            // Each product is recorded as
                                            // "pid:price:originalPrice:count", e.g.
                                            // "P1:99.0:120.0:2".
                                            String sb = productId + ":" + product.getPrice() + ":" + product.getOriginalPrice() + ":" + product.getCount();
                                            price.put(sb);
                                        }
                                    }
                                }
                            }
                            // 安装服务
                            List<ConfirmInstallProduct> installServices = packagesBean.getInstallServices();
                            if (installServices != null && !installServices.isEmpty()) {
                                for (int p = 0, size2 = installServices.size(); p < size2; p++) {
                                    ConfirmInstallProduct product = installServices.get(p);
                                    if (product == null
                                            || StringUtils.isEmpty(product.getProductId())) {
                                        continue;
                                    }
                                    String productId = product.getPid();
                                    ptype.put(productId);
                                    integratedPackage.put(productId);
                                    // Install services are recorded as "pid:price", e.g.
                                    // "S1:30.0", and their ids go into ptype instead of skuid.
                                    String sb = productId + ":" + product.getPrice();
                                    count.put(sb);
                                }
                            }
                            // integratedPackage is created once for the whole loop, so each
                            // package's "pids" holds the ids gathered so far for every package up
                            // to and including this one.
                            packageJson.put("pids", integratedPackage);
                            packageInfos.put(packageJson.toString());
                        }
                    }
                    // Common install services are tracked only when confirmPackages is non-empty,
                    // and they are not added to any package's pids.
                    List<ConfirmInstallProduct> commonInstallServicesList = orderData.getCommonInstallServicesList();
                    if (commonInstallServicesList != null && !commonInstallServicesList.isEmpty()) {
                        for (int l = 0, size = commonInstallServicesList.size(); l < size; l++) {
                            ConfirmInstallProduct product = commonInstallServicesList.get(l);
                            if (product == null || StringUtils.isEmpty(product.getProductId())) {
                                continue;
                            }
                            String productId = product.getProductId();
                            ptype.put(productId);
                            String sb = productId + ":" + product.getPrice();
                            count.put(sb);
                        }

                    }
                }
            }
            JSONArray convenience_purchase = new JSONArray();
            JSONArray not_convenience_purchase = new JSONArray();
            // This stays null unless the step is the submit step and activity package types exist,
            // so other steps pass null for it.
            JSONArray singlefilmorder = null;
            if (optionals != null) {
                // 便捷品
                if (!optionals.isEmpty()) {
                    for (int m = 0; m < optionals.size(); m++) {
                        MaintenanceOptionalData data = optionals.get(m);
                        if (data != null) {
                            // On the submit step only checked optional items are tracked; on any
                            // other step every non-null item is tracked.
                            if (!"submitPlaceOrderPage".equals(step) || data.isChecked()) {
                                skuid.put(data.getPid());
                                String sb = data.getPid() + ":" + data.getPrice() + ":" + data.getMarketingPrice() + ":" + data.getCount();
                                price.put(sb);
                            }
                        }
                    }
                }
            }
            // 下单时的活动商品信息
            if (step.equals("submitPlaceOrderPage")) {
                if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                    singlefilmorder = new JSONArray();
                    for (int l = 0, size = packageOrderTypes.size(); l < size; l++) {
                        PackageOrderType packageOrderType = packageOrderTypes.get(l);
                        if (packageOrderType != null) {
                            // 商品SKU
                            List<OrderType> orderTypes = packageOrderType.getItems();
                            if (orderTypes == null || orderTypes.isEmpty()) {
                                continue;
                            }
                            for (int p = 0, size2 = orderTypes.size(); p < size2; p++) {
                                OrderType orderType = orderTypes.get(p);
                                List<OrderProductNew> products = orderType.getProducts();
                                if (products == null || products.isEmpty()) {
                                    continue;
                                }
                                for (int q = 0, size3 = products.size(); q < size3; q++) {
                                    OrderProductNew product = products.get(q);
                                    // Only products with an activity id whose type is
                                    // AllNetActivity or DailySeckill are collected, as
                                    // "activityId:item:price", e.g. "A1:I1:59.0".
                                    if (product != null && !StringUtils.isEmpty(product.getActivityId())) {
                                        // 只收集专场活动、秒杀
                                        if (("AllNetActivity".equals(StringUtils.nullToEmpty(product.getActivityType()))) || ("DailySeckill".equals(StringUtils.nullToEmpty(product.getActivityType())))) {
                                            String item = StringUtils.nullToEmpty(product.getItem());
                                            singlefilmorder.put(StringUtils.nullToEmpty(product.getActivityId()) + ":" + item + ":" + product.getPrice());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String s = "";
            // 到店时间
            ArrayList<String> arriveTimes = new ArrayList<>();
            if (orderData.getTimeInfo() != null) {
                s = StringUtils.nullToEmpty(orderData.getTimeInfo().getArrivalTime());
                String label = StringUtils.nullToEmpty(orderData.getTimeInfo().getLabelTypeName());
                if (!StringUtils.isEmpty(label)) {
                    arriveTimes.add(label);
                }
            }
            // Arrival label and satisfaction label share one list; either is added only when
            // non-empty, so the list may be empty.
            String satisfactionLabel = getCheckedShopSatisfactionLabel();
            if (!StringUtils.isEmpty(satisfactionLabel)) {
                arriveTimes.add(satisfactionLabel);
            }
            // 获取活动id
            String activityId = "";
            if (orderData.getActivityReward() != null) {
                activityId = orderData.getActivityReward().getActivityId();
            }
            com.alibaba.fastjson.JSONObject confirmPriceInfoJsonObject = new com.alibaba.fastjson.JSONObject();
            ConfirmPriceInfo confirmPriceInfo = orderData == null ? null : orderData.getConfirmPriceInfo();
            if (confirmPriceInfo != null) {
                confirmPriceInfoJsonObject.put("actualPayment", confirmPriceInfo.getPayAmount());
                confirmPriceInfoJsonObject.put("totalreferencePrice", confirmPriceInfo.getTotalPrice());
                if (confirmPriceInfo.getPreferential() != null) {
                    confirmPriceInfoJsonObject.put("productdropPrice", confirmPriceInfo.getPreferential().getSingleDiscountPreferentialMoney());
                    confirmPriceInfoJsonObject.put("setDiscount", confirmPriceInfo.getPreferential().getMaintenancePackagePreferentialMoney());
                }
                // The coupon is always reported as zero or negative whatever the sign of
                // basePrice, e.g. 15 or -15 both give -15.
                double couponPrice = Math.abs(basePrice);
                confirmPriceInfoJsonObject.put("coupon", -couponPrice);
                // Freight is left out when the install type code is 2.
                if (orderData.getDeliveryFeeInfo() != null && orderData.getInstallTypeCode() != 2) {
                    confirmPriceInfoJsonObject.put("freight", StringUtils.toDouble(orderData.getDeliveryFeeInfo().getTotalFee()));
                }
                if (orderData.getIntegral() != null && orderData.getIntegral().isUseIntegral()) {
                    double amount = orderData.getIntegral().getAmount();
                    // A positive integral deduction is reported as negative, e.g. 3.5 gives -3.5;
                    // zero or a negative amount is passed as is. With integral unused, 0.0 is
                    // reported.
                    if (amount > 0) {
                        confirmPriceInfoJsonObject.put("integral", -amount);
                    } else {
                        confirmPriceInfoJsonObject.put("integral", amount);
                    }

                } else {
                    confirmPriceInfoJsonObject.put("integral", 0.0F);
                }
            }
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            if (orderData != null && orderData.getMlpCouponModel() != null && orderData.getMlpCouponModel().getMlpCouponData() != null) {
                MlpRecommendCouponData couponData = orderData.getMlpCouponModel().getMlpCouponData();
                // The addition bar takes precedence over the expansion bar; with neither, or with
                // no coupon data, ishavequal is 0.
                if (couponData.isShowAdditionBar()) {
                    jsonObject.put("ishavequal", 1);
                    jsonObject.put("qualstyle", "增发");
                } else if (couponData.isShowExpansionBar()) {
                    jsonObject.put("ishavequal", 1);
                    jsonObject.put("qualstyle", "膨胀");
                } else {
                    jsonObject.put("ishavequal", 0);
                }
                List<String> preCouponIdList = couponData.getPreCouponIdList();
                jsonObject.put("precouponidList", preCouponIdList);
                jsonObject.put("couponid", couponData.getCouponId());
            } else {
                jsonObject.put("ishavequal", 0);
            }
            // 流程埋点
            // The page event takes the first 21 values; where, the price info, coupon, package and
            // coupon-scene values have no place in it.
            OrderTrackHelper.trackPlaceOrderPage((BaseRxActivity) activity, step, orderType, processType + "",
                    "", fallbackShopId, shopId + "", distance,
                    defaultDistance, s1, s2, convenience_purchase, not_convenience_purchase, ptype, skuid, null,
                    singlefilmorder, price, count,
                    s, arriveTimes);
        } catch (Exception e) {
            // Any exception while the tracking payload is built is reported and swallowed, so a
            // tracking failure never interrupts the order flow.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "流程埋点(" + StringUtils.nullToEmpty(step) + "):异常捕获", StringUtils.nullToEmpty(e.getMessage()));
        }
    }

    /**
     * 更新便携品信息
     */
    private void updateOptionalCount(int position, int count) {
        if (orderData == null
                || orderData.getOptionals() == null
                || orderData.getOptionals().isEmpty()
                || orderData.getOptionals().size() < position) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "超值购模块：无数据", "");
            return;
        }
        MaintenanceOptionalData data = orderData.getOptionals().get(position);
        if (data != null) {
            // A snapshot of the item's previous count and checked state is kept before it changes,
            // e.g. position 2 with count 1 and checked true.
            lastOptionalData = new MaintenanceLastOptionalDataBean(position, data.getCount(), data.isChecked());
            // A positive count checks the item; zero or a negative count unchecks it, and the
            // count is stored as given.
            if (count > 0) {
                data.setChecked(true);
            } else {
                data.setChecked(false);
            }
            data.setCount(count);
        }
        // 使用新的数据提交
        submitModuleRequest("OPTIONAL_INFO", payMethod, shop, null, false);
    }

    /**
     * 关闭弹窗
     */
    private void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Nulling the reference makes repeated calls harmless and lets the next show create a
            // new dialog.
            dialog = null;
        }
    }

    /*用新数据更新部分字段*/
    private void copyConfirmFields(ConfirmMaintenanceOrderData resource) {
        // Only these fields are taken from the new response; every other part of the local model
        // is kept.
        orderData.setHideModules(resource.getHideModules());
        orderData.setQuotationInfo(resource.getQuotationInfo());
        orderData.setInvoiceInfo(resource.getInvoiceInfo());
        orderData.setRetrieved(resource.getRetrieved());
        orderData.setMlpCouponModel(resource.getMlpCouponModel());
        orderData.setPreferentialBannerInfo(resource.getPreferentialBannerInfo());
        orderData.setPaymentInfo(resource.getPaymentInfo());
        orderData.setTip(resource.getTip());
        orderData.setPostOrderJumpLink(resource.getPostOrderJumpLink());
    }

    /**
     * 处理提交结果回调
     *
     * @param orderId 订单ID
     */
    private void submitPayment(String orderId) {
        if (locationHelper != null) {
            String postOrderJumpLink = orderData == null ? null : orderData.getPostOrderJumpLink();
            if (!StringUtils.isEmpty(postOrderJumpLink)) {
                // The order id is appended as an extra query parameter, and a null id becomes
                // empty, e.g. "...?a=1" gives "...?a=1&orderId=123". An empty link is passed on
                // unchanged.
                postOrderJumpLink = postOrderJumpLink + "&orderId=" + StringUtils.nullToEmpty(orderId);
            }
            // The pay amount is null when the order data or payment info is missing.
            locationHelper.startPay(getWeakHandler(), orderType,
                    orderId, orderData == null || orderData.getPaymentInfo() == null ? null : orderData.getPaymentInfo().getPayMoney(),
                    sourcePath, errorMessage, postOrderJumpLink);
        }
    }

    /**
     * 刷新方式
     */
    private void notifyRefresh() {
        // Refreshing goes through the handler, so the work runs on the handler's thread after the
        // current message.
        getWeakHandler().sendEmptyMessage(119);
    }

    /*更新本地模型*/
    private void updateModelData(ConfirmMaintenanceOrderData data, String conduct) {
        if (orderData == null || data == null || StringUtils.isEmpty(conduct)) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "更新模型数据:主数据或行为数据为空",
                    "data为空:" + (data == null) + ",conduct:" + StringUtils.nullToEmpty(conduct));
            return;
        }
        // Each branch runs when conduct equals the key or is a substring of it, so one conduct can
        // refresh several parts of the model; the guard above ensures conduct is never empty here.
        if ("USER_INFO".contains(conduct)) {
            orderData.setAddress(data.getAddress());
        }
        if ("OPTIONAL_INFO".contains(conduct)) {
            orderData.setOptionals(data.getOptionals());
        }
        if ("INTEGRAL_INFO".contains(conduct)) {
            orderData.setIntegral(data.getIntegral());
        }
        if ("PAY_TYPE".contains(conduct)) {
            orderData.setPayMots(data.getPayMots());
        }
        if ("COUPON_INFO".contains(conduct)) {
            orderData.setCoupon(data.getCoupon());
        }
        // The coupon picked locally in couponBean only takes the countdown and tag from the server
        // copy, then replaces the model's coupon. It is cleared so it applies once; if couponBean
        // is null, the model's coupon becomes null.
        if ("UPDATE_COUPON_DATA".contains(conduct)) {
            if (data.getCoupon() != null && couponBean != null) {
                couponBean.setCountdown(data.getCoupon().getCountdown());
                couponBean.setMaintCouponTag(data.getCoupon().getMaintCouponTag());
            }
            orderData.setCoupon(couponBean);
            couponBean = null;
        }
        if ("PRICE_INFO".contains(conduct)) {
            orderData.setDeliveryFeeInfo(data.getDeliveryFeeInfo());
            orderData.setConfirmPriceInfo(data.getConfirmPriceInfo());
        }
    }

    /**
     * 刷新模块
     */
    private void refreshModules() {
        // Refresh is skipped when the fragment is detached or there is nothing to update, so views
        // are never touched without an activity.
        if (activity == null || !isAdded() || behaviorList == null || behaviorList.isEmpty()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "模块化更新数据:行为数据为空", "");
            return;
        }
        // All hide flags are reset before the scan, so a module that drops out of hideModules is
        // shown again instead of staying hidden from an earlier response.
        hasShopSelect = false;
        hasIntegral = false;
        hasGenuineProduct = false;
        couponExpanded = false;
        multiShopHidden = false;
        if (orderData.getHideModules() != null && orderData.getHideModules().size() > 0) {
            for (int i = 0; i < orderData.getHideModules().size(); i++) {
                // Only the first matching type per entry sets a flag; unknown module types are
                // ignored.
                if (TextUtils.equals("shopSelect", orderData.getHideModules().get(i).getModuleType())) {
                    hasShopSelect = true;
                } else if (TextUtils.equals("integral", orderData.getHideModules().get(i).getModuleType())) {
                    hasIntegral = true;
                } else if (TextUtils.equals("genuineProduct", orderData.getHideModules().get(i).getModuleType())) {
                    hasGenuineProduct = true;
                } else if (TextUtils.equals("coupon", orderData.getHideModules().get(i).getModuleType())) {
                    couponExpanded = true;
                } else if (TextUtils.equals("contact", orderData.getHideModules().get(i).getModuleType())) {
                    multiShopHidden = true;
                }
            }
        }
        // These three behaviours are added on every refresh, so the coupon bar, location tip and
        // pay method are always redrawn whatever the request touched.
        behaviorList.add("COUPON_UP_INFO");
        behaviorList.add("LOCATION_TIP_INFO");
        behaviorList.add("SELECT_PAY_METHOD");
        for (String conduct : behaviorList) {
            updateModuleView(conduct);
        }
        // The list is cleared after use, so the next refresh only handles the behaviours collected
        // after this one.
        behaviorList.clear();
        // The main layout is shown only after all module views are updated.
        setViewsVisible(true, parent);
        // 展示发票模块
        if (orderData.getInvoiceInfo() != null && orderData.getInvoiceInfo() != null && orderData.getInvoiceInfo().isShowInvoiceModule()) {
            ll_order_confirm_merge_user_area_invoice_parent.setVisibility(View.VISIBLE);
        } else {
            ll_order_confirm_merge_user_area_invoice_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the defaults: proof use is on and installType is -1.
     */
    private void resetSelection() {
        useProof = true;
        installType = -1;
    }

    private void initView() {
        // The booking hint is only considered when isContainOnly is set.
        if (isContainOnly) {
            Configure configure = AppConfigHolder.configure;
            // A configured hint of "0" is treated like an empty one and suppresses the booking
            // hint.
            if (configure != null && !StringUtils.isEmpty(configure.getMaintainBookHint()) &&
                    !"0".equals(configure.getMaintainBookHint())) {
                showBookHint(configure.getMaintainBookHint());
            }
        }
        initProductRecyclerView();
        ComponentConfig bizConfig = new ComponentConfig("createOrder", "MtSuperValue", "");
        rnView = new RNBizView((BaseActivity) activity, bizConfig);
        // The JS listener is registered with this fragment as owner. The RN view must exist before
        // messages drive value updates.
        JSMessageManager.getInstance().observe(this, "createOrderMTSuperAddOrMinusAction", new JSMessageListener() {
            @Override
            public void handleMessage(Object message) {
                try {
                    // The message must be a JSON string. A missing index or selectNum defaults to
                    // 0. A non-String message or malformed JSON lands in the catch and is
                    // reported.
                    JSONObject object = new JSONObject((String) message);
                    int index = 0;
                    if (object.has("index")) {
                        index = object.getInt("index");
                    }
                    int selectNum = 0;
                    if (object.has("selectNum")) {
                        selectNum = object.getInt("selectNum");
                    }
                    updateOptionalCount(index, selectNum);
                } catch (Exception e) {
                    DTReportAPI.reportThrowable(e, null);
                    e.printStackTrace();
                    // The report label uses the order id when one exists, and otherwise falls back
                    // to the fixed maintenance label.
                    String orderType = TextUtils.isEmpty(orderId) ? "保养" : orderId;
                    String orderContent = StringUtils.emptyIfNull(e.getMessage());
                    ExceptionBranchReporter.report(orderType, "超值购RN模块:动画展示异常捕获", orderContent);
                }
            }
        });
        tv_order_title.setVisibility(View.VISIBLE);
        icon_order_title_location.setVisibility(View.GONE);
        tv_order_title_left.setVisibility(View.GONE);
        tv_order_title.setText(STR_TITLE_ORDER_ENSURE);
        ll_title_bar.setBackgroundColor(activity.getResources().getColor(cn.dortemex.kf.R.color.ued_white));
        order_confirm_group_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The title switch threshold is 28dp converted to pixels. For example, at density
                // 3 that is 84px.
                int height = DensityUtil.dp2px(getContext(), 28.0F);

                // The pending flag is cleared on every scroll event and set again only while the
                // scroll is at or past the threshold.
                isShowTitle = false;
                if (scrollY > 0) {
                    if (scrollY >= height) {
                        isShowTitle = true;
                        // Past the threshold, the title tip is updated only for in-store pickup.
                        // It shows the selected shop's name, or null when no shop is selected.
                        if (addressRegionHidden) {//更新显示的标题 门店自取
                            updateTitleLocation( addressRegionHidden, shop == null ? null : shop.getShopName());
                        }
                    } else {
                        updateTitleLocation( false, null);
                    }

                } else {
                    // This branch only sees scrollY of 0 or less, which is always below a positive
                    // threshold, so the tip is reset.
                    if (scrollY < height) {
                        updateTitleLocation( false, null);
                    }
                }
            }
        });
    }


    /**
     * Reuses one list field, clearing it on each call. Every returned reference is that same
     * instance, so a later call overwrites what an earlier caller holds. With no arguments it
     * reports the event and returns null without touching the list.
     */
    private List<String> setUserBehaviors(String... behaviors) {
        if (behaviors != null && behaviors.length > 0) {
            if (behaviorList == null) {
                behaviorList = new ArrayList<>();
            } else {
                behaviorList.clear();
            }
            behaviorList.addAll(Arrays.asList(behaviors));
            return behaviorList;
        } else {
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            ExceptionBranchReporter.report(orderType, "设置用户行为:数据为空", "");
        }

        return null;
    }

    /**
     * An empty or null behavior string is reported and causes no refresh.
     */
    private void updateModuleView(String behaviors) {
        if (StringUtils.isEmpty(behaviors)) {
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            ExceptionBranchReporter.report(orderType, "模块化更新视图:行为数据为空", "");
            return;
        }

        // The test asks whether the passed string occurs inside the constant, not the other way
        // round. So "ALL_CONDUCT" and any part of it, such as "CONDUCT", match. A string that
        // joins several behaviors matches none of these checks.
        if ("ALL_CONDUCT".contains(behaviors) || "SWITCH_MULTI_SHOP".contains(behaviors)) {
            dataListener.updateNoticeLayout();
            dataListener.refreshAddressView();
            // Only the full-refresh behavior rebuilds the shop module. A multi-shop switch
            // refreshes everything else but keeps the current shop module.
            if ("ALL_CONDUCT".contains(behaviors)) {
                dataListener.refreshShopModule();
            }
            dataListener.showDeliveredHomeModule();
            dataListener.refreshSceneData();
            dataListener.refreshOptionalRn();
            dataListener.updateCouponArea();
            dataListener.updatePaymentView();
            dataListener.updateIntegralView();
            dataListener.refreshAttachedModule();
            dataListener.refreshPriceModule();
            dataListener.refreshAwardHint();
        }
        // This check stands apart from the one above and the chain below, so an address refresh
        // can run alongside them.
        if ("USER_INFO".contains(behaviors)) {
            dataListener.refreshAddressView();
        }
        // Only the first matching behavior in this else-if chain runs. Reordering the branches
        // changes which refresh wins when a string matches more than one constant.
        if ("PAY_TYPE".contains(behaviors)) {
            dataListener.updatePaymentView();
        } else if ("INTEGRAL_INFO".contains(behaviors)) {
            dataListener.updateIntegralView();
        } else if ("COUPON_INFO".contains(behaviors)) {
            dataListener.updateCouponArea();
        } else if ("COUPON_UP_INFO".contains(behaviors)) {
            dataListener.initCouponMarketing();
            dataListener.showCouponExpandBar();
        } else if ("UPDATE_OPTIONAL_INFO".contains(behaviors)) {
            dataListener.refreshOptionalRn();
        } else if ("UPDATE_COUPON_DATA".contains(behaviors)) {
            dataListener.updateCouponArea();
        } else if ("PRICE_INFO".contains(behaviors)) {
            dataListener.refreshPriceModule();
        } else if ("RETRIEVED_INFO".contains(behaviors)) {
            dataListener.refreshAwardHint();
        } else if ("LOCATION_TIP_INFO".contains(behaviors)) {
            dataListener.showLocationPromptModule();
        } else if ("SELECT_PAY_METHOD".contains(behaviors)) {
            dataListener.bindPayMethodSelector();
        }
    }

    /**
     * 获取安装产品ID
     */
    private List<String> getInstallProductIds(int index) {
        // index must be a valid position in serviceDataList, or this throws. Entries with no
        // install services yield an empty list, never null.
        TrieServiceDataList data = serviceDataList.get(index);
        List<String> productIds = new ArrayList<>();

        List<NewInstallService> list = data.getInstallServices();
        if (list != null && list.size() > 0) {
            for (NewInstallService service : list) {
                productIds.add(service.getProductId());
            }
        }

        return productIds;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setOkButtonState(boolean enable) {
        // enable=false maps to state 1 and enable=true to state 0.
        bt_ok.setState(!enable ? 1 : 0);
    }

    private GoodsInfo buildGoodsInfo(String productId, String variantId, String activityId, String orderNum, String orderPrice) {
        GoodsInfo item = new GoodsInfo();
        // Each null field becomes an empty string, so the item never carries nulls.
        item.setProductID(StringUtils.emptyIfNull(productId));
        item.setVariantID(StringUtils.emptyIfNull(variantId));
        item.setActivityId(StringUtils.emptyIfNull(activityId));
        item.setOrderNum(StringUtils.emptyIfNull(orderNum));
        item.setOrderPrice(StringUtils.emptyIfNull(orderPrice));
        return item;
    }


    private TrieServiceDataList buildTrieServiceData(String orderType, String optionalFieldName, String price, String marketingPrice, int count, List<NewInstallService> installServices) {
        TrieServiceDataList data = new TrieServiceDataList();
        data.setOptionalFieldName(optionalFieldName);
        data.setOrderType(orderType);
        data.setIsSpread(4);
        data.setPrice(price);
        // The count is stored as its decimal string, for example 3 becomes "3".
        data.setCount("" + count);
        data.setService(null);
        data.setInstallServices(installServices);
        data.setPurchaseRestriction(0);
        data.setMarketingPrice(marketingPrice);
        return data;
    }

    private PaymentSelectedInfoEntity getPaymentSelectedInfo() {
        // Returns null while no payment dialog has been created.
        return locationHelper != null ? locationHelper.getSelectedInfo() : null;
    }

    /**
     * Creates the presenter lazily on first use and reuses it afterwards.
     */
    private RecommendContract.Presenter getOrCreatePresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    /**
     * Without order data or an address this only reports and returns, leaving the stored address
     * unchanged.
     */
    private void switchAddress(Address address) {
        if (orderData == null || address == null) {
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            ExceptionBranchReporter.report(orderType, "切换地址:无数据", "");
            return;
        }
        // The address field is updated before the copy, so it matches what the order data
        // receives.
        this.address = address;
        // A missing contact address is created first, so the setters below always have a target.
        if (orderData.getAddress() == null) {
            orderData.setAddress(new ConfirmContactAddress());
        }

        orderData.getAddress().setConsignees(address.getConsignees());
        orderData.getAddress().setCellphone(address.getCellphone());
        orderData.getAddress().setProvince(address.getProvince());
        // Province, city and district IDs are converted from strings to int by StringUtils.toInt.
        orderData.getAddress().setProvinceId(StringUtils.toInt(address.getProvinceID()));
        orderData.getAddress().setCity(address.getCity());
        orderData.getAddress().setCityId(StringUtils.toInt(address.getCityID()));
        orderData.getAddress().setDistrict(address.getDistrict());
        orderData.getAddress().setDistrictId(StringUtils.toInt(address.getDistrictID()));
        orderData.getAddress().setAddressDetail(address.getAddressDetail());

        dataListener.refreshAddressView();
    }

    /**
     * Fills the caller's goods list and id builder as side effects, and returns a map of product
     * id to count. When orderData is null it returns an empty map and adds nothing.
     */
    private JSONObject collectOrderGoods(List<GoodsInfo> goods, StringBuilder installProductIds) {
        JSONObject productMap = new JSONObject();
        try {
            List<ConfirmOrderPackages> packageList = orderData != null ? orderData.getConfirmPackages() : null;
            if (packageList != null && !packageList.isEmpty()) {

                // Each level of the walk skips null or empty nodes instead of failing. Each
                // collected id in the builder is followed by ";".
                int packageCount = packageList.size();
                for (int i = 0; i < packageCount; i++) {
                    ConfirmOrderPackages confirmOrderPackages = packageList.get(i);
                    if (confirmOrderPackages == null) {
                        continue; // 跳过空节点
                    }

                    List<ConfirmPackages> packages = confirmOrderPackages.getPackages();
                    if (packages == null || packages.isEmpty()) {
                        continue;
                    }

                    int packagesSize = packages.size();
                    for (int j = 0; j < packagesSize; j++) {
                        ConfirmPackages confirmPackages = packages.get(j);
                        if (confirmPackages == null) {
                            continue; // 跳过空套餐
                        }

                        // 处理非虚拟套餐
                        if (!confirmPackages.isVirtualPackage()) {
                            List<ConfirmPackageItems> packageItems = confirmPackages.getPackageItems();
                            if (packageItems != null && !packageItems.isEmpty()) {
                                int itemsCount = packageItems.size();
                                for (int k = 0; k < itemsCount; k++) {
                                    ConfirmPackageItems confirmPackageItems = packageItems.get(k);
                                    if (confirmPackageItems == null) {
                                        continue; // 跳过空组件
                                    }

                                    List<ConfirmInstallProduct> products = confirmPackageItems.getProducts();
                                    if (products != null && !products.isEmpty()) {
                                        int productSize = products.size();
                                        for (int l = 0; l < productSize; l++) {
                                            ConfirmInstallProduct confirmProduct = products.get(l);
                                            if (confirmProduct == null) {
                                                continue; // 跳过空产品
                                            }

                                            // 处理安装服务产品
                                            if (confirmPackageItems.getPartCategory() != null
                                                    && TextUtils.equals("ServiceProduct",
                                                    confirmPackageItems.getPartCategory())) {
                                                // Unlike the service loops, this append does not
                                                // check the builder for null. A null builder
                                                // therefore throws here, and the traversal stops in
                                                // the catch block.
                                                installProductIds.append(confirmProduct.getProductId()).append(";");
                                            } else {
                                                // The map is keyed by the full product id, so a
                                                // duplicate id keeps only the last count. The goods
                                                // list still gets one entry per occurrence.
                                                productMap.put(confirmProduct.getProductId(), confirmProduct.getCount());
                                                // The id is split on the pipe character, and the
                                                // pipe is appended back onto the first part. For
                                                // example, "123|456" gives product ID "123|" and
                                                // variant "456". A plain "123" gives "123|" and an
                                                // empty variant. A null product id throws here,
                                                // which is caught below and ends the whole
                                                // traversal.
                                                String[] arr = confirmProduct.getProductId().split("\\|");
                                                GoodsInfo item = new GoodsInfo();
                                                item.setProductID(arr.length > 0 && arr[0] != null ? arr[0] + "|" : "");
                                                item.setVariantID(arr.length > 1 && arr[1] != null ? arr[1] : "");
                                                item.setActivityId(confirmProduct.getActivityId());
                                                item.setOrderNum(confirmProduct.getCount() + "");
                                                item.setProduteImg(confirmProduct.getImageUrl());
                                                item.setOrderTitle(confirmProduct.getProductName());
                                                item.setHazardousChemical(confirmProduct.isHazardousChemical());
                                                item.setOrderPrice(confirmProduct.getOriginalPrice() + "");
                                                goods.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Install services and services are collected for virtual packages as
                        // well. Only the product items above are restricted to non-virtual
                        // packages.
                        List<ConfirmInstallProduct> serviceProducts = confirmPackages.getInstallServices();
                        if (serviceProducts != null && !serviceProducts.isEmpty()) {
                            int serviceSize = serviceProducts.size();
                            for (int k = 0; k < serviceSize; k++) {
                                ConfirmInstallProduct confirmProduct = serviceProducts.get(k);
                                if (confirmProduct == null) {
                                    continue; // 跳过空产品
                                }

                                if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                                    installProductIds.append(confirmProduct.getProductId()).append(";");
                                }
                            }
                        }

                        List<ConfirmInstallProduct> services = confirmPackages.getServices();
                        if (services != null && !services.isEmpty()) {
                            int serviceSize = services.size();
                            for (int k = 0; k < serviceSize; k++) {
                                ConfirmInstallProduct confirmProduct = services.get(k);
                                if (confirmProduct == null) {
                                    continue; // 跳过空产品
                                }

                                if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                                    installProductIds.append(confirmProduct.getProductId()).append(";");
                                }
                            }
                        }
                    }
                }

                // Common install services are read only when the package list is non-empty. With
                // no packages they are never collected.
                List<ConfirmInstallProduct> products = orderData.getCommonInstallServicesList();
                if (products != null && !products.isEmpty()) {
                    int serviceSize = products.size();
                    for (int k = 0; k < serviceSize; k++) {
                        ConfirmInstallProduct confirmProduct = products.get(k);
                        if (confirmProduct == null) {
                            continue; // 跳过空产品
                        }

                        if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                            installProductIds.append(confirmProduct.getProductId()).append(";");
                        }
                    }
                }
            }
            //已勾选的选配包
            if (orderData != null && orderData.getOptionals() != null && !orderData.getOptionals().isEmpty()) {
                for (int i = 0; i < orderData.getOptionals().size(); i++) {
                    if (!orderData.getOptionals().get(i).isChecked()) {
                        continue;
                    }
                    List<ConfirmPackages> packages = orderData.getOptionals().get(i).getPackages();

                    if (packages == null || packages.isEmpty()) {
                        continue;
                    }

                    int packagesSize = packages.size();
                    for (int j = 0; j < packagesSize; j++) {
                        ConfirmPackages confirmPackages = packages.get(j);
                        if (confirmPackages == null) {
                            continue; // 跳过空套餐
                        }

                        // 处理非虚拟套餐
                        if (!confirmPackages.isVirtualPackage()) {
                            List<ConfirmPackageItems> packageItems = confirmPackages.getPackageItems();
                            if (packageItems != null && !packageItems.isEmpty()) {
                                int itemsCount = packageItems.size();
                                for (int k = 0; k < itemsCount; k++) {
                                    ConfirmPackageItems confirmPackageItems = packageItems.get(k);
                                    if (confirmPackageItems == null) {
                                        continue; // 跳过空组件
                                    }

                                    List<ConfirmInstallProduct> packageItemsProducts = confirmPackageItems.getProducts();
                                    if (packageItemsProducts != null && !packageItemsProducts.isEmpty()) {
                                        int productSize = packageItemsProducts.size();
                                        for (int l = 0; l < productSize; l++) {
                                            ConfirmInstallProduct confirmProduct = packageItemsProducts.get(l);
                                            if (confirmProduct == null) {
                                                continue; // 跳过空产品
                                            }

                                            // 处理安装服务产品
                                            if (confirmPackageItems.getPartCategory() != null
                                                    && TextUtils.equals("ServiceProduct",
                                                    confirmPackageItems.getPartCategory())) {
                                                installProductIds.append(confirmProduct.getProductId()).append(";");
                                            } else {
                                                productMap.put(confirmProduct.getProductId(), confirmProduct.getCount());
                                                String[] arr = confirmProduct.getProductId().split("\\|");
                                                GoodsInfo item = new GoodsInfo();
                                                item.setProductID(arr.length > 0 && arr[0] != null ? arr[0] + "|" : "");
                                                item.setVariantID(arr.length > 1 && arr[1] != null ? arr[1] : "");
                                                item.setActivityId(confirmProduct.getActivityId());
                                                item.setOrderNum(confirmProduct.getCount() + "");
                                                item.setProduteImg(confirmProduct.getImageUrl());
                                                item.setOrderTitle(confirmProduct.getProductName());
                                                item.setHazardousChemical(confirmProduct.isHazardousChemical());
                                                item.setOrderPrice(confirmProduct.getOriginalPrice() + "");
                                                goods.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        List<ConfirmInstallProduct> serviceProducts = confirmPackages.getInstallServices();
                        if (serviceProducts != null && !serviceProducts.isEmpty()) {
                            int serviceSize = serviceProducts.size();
                            for (int k = 0; k < serviceSize; k++) {
                                ConfirmInstallProduct confirmProduct = serviceProducts.get(k);
                                if (confirmProduct == null) {
                                    continue; // 跳过空产品
                                }

                                if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                                    installProductIds.append(confirmProduct.getProductId()).append(";");
                                }
                            }
                        }

                        List<ConfirmInstallProduct> servicesProducts = confirmPackages.getServices();
                        if (servicesProducts != null && !servicesProducts.isEmpty()) {
                            int serviceSize = servicesProducts.size();
                            for (int k = 0; k < serviceSize; k++) {
                                ConfirmInstallProduct confirmProduct = servicesProducts.get(k);
                                if (confirmProduct == null) {
                                    continue; // 跳过空产品
                                }

                                if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                                    installProductIds.append(confirmProduct.getProductId()).append(";");
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            DTReportAPI.reportThrowable(e, null);
            e.printStackTrace();
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            String orderContent = StringUtils.emptyIfNull(e.getMessage());
            ExceptionBranchReporter.report(orderType, "遍历商品:异常捕获", orderContent);
        }
        return productMap;
    }

    private void handleActivityResult(int requestCode, Intent data) {

        // Request code 110 reloads state from the returned intent and resets the shop label. Every
        // other request code is handled as an address result. The title is reset in both cases.
        if (requestCode == 110) {
            handleOrderShopResult(data);
            tv_more_shop.setText("更多门店");
        } else {
            handleAddressResult(data, true);
        }
        resetOrderTitle();

    }

    /**
     * Copies the source info into the request object. A null request is reported and left
     * unchanged.
     */
    private void setSourceInfo(CreateModuleRequest requestObj) {
        if (requestObj == null) {
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            ExceptionBranchReporter.report(orderType, "获取上级url:接口请求对象为空", "");
            return;
        }
        // sourceUrl is passed through as it is, even when null, while sourceElement is turned into
        // an empty string when null.
        requestObj.sourceURL = sourceUrl;
        requestObj.sourceElement = StringUtils.emptyIfNull(sourceElement);
    }

    @Override
    @SuppressLint("")
    public void refreshPriceModule() {

        if (mContext != null && orderData != null && isAdded()) {

            if (confirmContainers == null) {
                confirmContainers = new ArrayList<>();
            } else {
                confirmContainers.clear();
            }
            ConfirmDeliveryFeeInfo confirmDeliveryFeeInfo;

            //配送费
            if ((confirmDeliveryFeeInfo = orderData.getDeliveryFeeInfo()) != null
                    && orderData.getInstallTypeCode() != 2) {
                ConfirmDeliveryFeeInfo deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                order_confirm_merge_user_deliveryFee_parent.setVisibility(View.VISIBLE);
                order_confirm_merge_user_deliveryFee_prices.setText(getResources().getString(cn.dortemex.kf.R.string.RMB)
                        + StringUtils.formatPrice(deliveryFeeInfo.getTotalFee()));
            } else {
                order_confirm_merge_user_deliveryFee_parent.setVisibility(View.GONE);
            }

            ConfirmPriceInfo confirmPriceInfo = orderData.getConfirmPriceInfo();

            //包装原价
            double sumOfPackage = 0;
            if(orderData.getConfirmPackages() != null && orderData.getConfirmPackages().size() > 0){
                for (ConfirmOrderPackages confirmOrderPackages:orderData.getConfirmPackages()){
                    if(confirmOrderPackages.getPackages() != null && confirmOrderPackages.getPackages().size() > 0) {
                        for (ConfirmPackages confirmPackages : confirmOrderPackages.getPackages()) {
                            sumOfPackage += confirmPackages.getPackageInstallServiceOriginPrice();
                        }
                    }
                }
            }
            if(sumOfPackage > 0){
                tv_total_price_install_tag.setVisibility(View.VISIBLE);
            }else {
                tv_total_price_install_tag.setVisibility(View.GONE);
            }

            if (confirmPriceInfo != null) {
                double payAmount = 0;
                try {
                    payAmount = Double.parseDouble(confirmPriceInfo.getActualPayMoney());
                } catch (Exception e) {
                    e.printStackTrace();
                    DTReportAPI.reportException(e, null);
                }
                if (!hasPaymentInfo) {
                    payAmount = confirmPriceInfo.getPayAmount();
                }
                getResources().getString(cn.dortemex.kf.R.string.RMB);
                StringUtils.formatMoney(payAmount);
                double serviceMoney = confirmPriceInfo.getServiceMoney();
                confirmPriceInfo.getProductMoney();

                double activityMoney = 0, usedPointsMoney = 0;
                if (confirmPriceInfo.getPreferential() != null) {
                    activityMoney = confirmPriceInfo.getPreferential().getActivityPreferentialMoney();
                    cardPreferentialAmount = Math.abs(confirmPriceInfo.getPreferential().getCardPreferentialMoney());
                    usedPointsMoney = Math.abs(confirmPriceInfo.getPreferential().getRedemptionCardPreferentialMoney());

                }

                tv_total_original_price.setText("" + StringUtils.formatMoney(confirmPriceInfo.getTotalPrice()));

                if (serviceMoney > 0 && products.size() == 1) { // 安装费
                    rl_product_module_work_fee.setVisibility(View.VISIBLE);
                    tv_product_module_work_fee.setText("" + StringUtils.formatMoney(serviceMoney));
                } else {
                    rl_product_module_work_fee.setVisibility(View.GONE);
                }

                activityPreferentialAmount = Math.abs(activityMoney);
                double lastPayAmount = this.lastPayAmount;
                // 实付金额有变化时，整数与小数部分分开显示
                if (lastPayAmount > 0 && lastPayAmount != payAmount) {
                    tv_productTotalPrice.setVisibility(View.VISIBLE);
                    tv_productTotalPriceSmall.setVisibility(View.VISIBLE);
                    String productTotalPrice = StringUtils.formatPrice(String.valueOf(payAmount));
                    String leftPrice;
                    String rightPrice = "";
                    if (productTotalPrice.contains(".")) {
                        String[] price = productTotalPrice.split("\\.");
                        if (price.length >= 1) {
                            leftPrice = price[0] + "";
                            if (price.length >= 2) {
                                rightPrice = price[1];
                            }
                        } else {
                            leftPrice = "";
                        }
                        productTotalPrice = leftPrice;
                    }
                    tv_productTotalPriceSymbol.setText("");
                    tv_productTotalPrice.setText(productTotalPrice);
                    tv_productTotalPriceSmall.setText(rightPrice);
                    startTextAnimation(tv_productTotalPrice);
                    startTextAnimation(tv_productTotalPriceSmall);
                } else {
                    tv_productTotalPrice.setVisibility(View.GONE);
                    tv_productTotalPrice.setVisibility(View.GONE);
                    tv_productTotalPriceSmall.setVisibility(View.GONE);
                    tv_productTotalPriceSymbol.setText(StringUtils.getPriceSpan(payAmount + "", 24, 13, ""));
                }
                this.lastPayAmount = payAmount;

                if (Math.abs(confirmPriceInfo.getPreferentialMoney()) > 0) { // 服务优惠金额

                    order_confirm_bottom_coupon_price.setVisibility(View.VISIBLE);
                    order_confirm_bottom_detail_title.setVisibility(View.VISIBLE);
                    tv_pay_module_coupon_money_tag.setVisibility(View.VISIBLE);
                    tv_pay_module_coupon_money.setVisibility(View.VISIBLE);
                    tv_pay_module_coupon_money.setText("" + StringUtils
                        .formatMoney(Math.abs(confirmPriceInfo.getPreferentialMoney())));
                    order_confirm_bottom_coupon_price.setText("" + StringUtils
                        .formatMoney(Math.abs(confirmPriceInfo.getPreferentialMoney())));

                } else {
                    tv_pay_module_coupon_money_tag.setVisibility(View.GONE);
                    tv_pay_module_coupon_money.setVisibility(View.GONE);
                    order_confirm_bottom_coupon_price.setVisibility(View.GONE);
                    order_confirm_bottom_detail_title.setVisibility(View.GONE);

                }

                tv_pay_module_money.setText(StringUtils.getPriceSpan(confirmPriceInfo.getPayAmount() + "", 24, 13, ""));
                if (activityPreferentialAmount > 0) {
                    order_confirm_merge_user_activity_coupon_prices.setText("" + StringUtils.formatMoney(activityPreferentialAmount));
                }

                order_confirm_merge_user_activity_coupon_parent.setVisibility(activityPreferentialAmount > 0
                        ? View.VISIBLE : View.GONE);

                if(cardPreferentialAmount > 0){
                    order_confirm_merge_user_card_prices.setText("" + StringUtils.formatMoney(cardPreferentialAmount));
                }
                order_confirm_merge_user_card_parent.setVisibility(cardPreferentialAmount > 0 ? View.VISIBLE : View.GONE);

                if(usedPointsMoney > 0){
                    order_confirm_merge_bynk_prices.setText("" + StringUtils.formatMoney(usedPointsMoney));
                }
                order_confirm_merge_bynk_parent.setVisibility(usedPointsMoney > 0 ? View.VISIBLE : View.GONE);

                if (confirmPriceInfo.getPreferential() != null) {
                    order_confirm_merge_user_black_discount_parent.setVisibility(
                            Math.abs(confirmPriceInfo.getPreferential().getBlackCardPreferentialMoney()) > 0 ? View.VISIBLE : View.GONE);
                    order_confirm_merge_user_super_black_discount_parent.setVisibility(
                            Math.abs(confirmPriceInfo.getPreferential().getSuperMemberPreferentialMoney()) > 0 ? View.VISIBLE : View.GONE);
                    order_confirm_merge_user_black_discount_prices
                            .setText("" + StringUtils.formatMoney(Math.abs(confirmPriceInfo.getPreferential().getBlackCardPreferentialMoney())));
                    order_confirm_merge_user_super_black_discount_prices
                            .setText("" + StringUtils.formatMoney(Math.abs(confirmPriceInfo.getPreferential().getSuperMemberPreferentialMoney())));
                    order_confirm_merge_user_product_cut_parent.setVisibility(
                            Math.abs(confirmPriceInfo.getPreferential().getSingleDiscountPreferentialMoney()) > 0 ? View.VISIBLE : View.GONE);
                    order_confirm_merge_user_product_cut_prices
                            .setText("" + StringUtils.formatMoney(Math.abs(confirmPriceInfo.getPreferential().getSingleDiscountPreferentialMoney())));
                    order_confirm_merge_user_package_discount_parent.setVisibility(
                            Math.abs(confirmPriceInfo.getPreferential().getMaintenancePackagePreferentialMoney()) > 0 ? View.VISIBLE : View.GONE);
                    order_confirm_merge_user_package_discount_prices
                            .setText("" + StringUtils.formatMoney(Math.abs(confirmPriceInfo.getPreferential().getMaintenancePackagePreferentialMoney())));
                } else {
                    order_confirm_merge_user_black_discount_parent.setVisibility(View.GONE);
                    order_confirm_merge_user_super_black_discount_parent.setVisibility(View.GONE);
                    order_confirm_merge_user_product_cut_parent.setVisibility(View.GONE);
                    order_confirm_merge_user_package_discount_parent.setVisibility(View.GONE);
                }

                order_confirm_bottom_total_coupon_price.setText("" + StringUtils
                        .formatMoney(Math.abs(orderData.getConfirmPriceInfo().getServiceTakeTotalPrice())));// 一口价优惠金额

                if (addressRegionHidden && !TextUtils.equals(orderType, "BaoYangPackages")) {
                    order_confirm_bottom_coupon_prices_content.setVisibility(View.VISIBLE);
                    order_confirm_bottom_total_coupon_price.setVisibility(View.VISIBLE);
                } else {
                    order_confirm_bottom_coupon_prices_content.setVisibility(View.GONE);
                    order_confirm_bottom_total_coupon_price.setVisibility(View.GONE);
                }

                if (orderData.getConfirmPriceInfo().getPriceDetailList() != null && orderData.getConfirmPriceInfo().getPriceDetailList().size() > 0) {
                    confirmContainers.clear();
                    List<ConfirmContainer> list = PriceDetailConverter.convert(orderData.getConfirmPriceInfo().getPriceDetailList());
                    confirmContainers.addAll(list);
                }


            }

            order_confirm_merge_user_package_discount_title.setText(confirmPriceInfo != null && confirmPriceInfo.getPreferential() != null && !StringUtils.isEmpty(confirmPriceInfo.getPreferential()
                .getMaintenancePackagePreferentialShow()) ? confirmPriceInfo.getPreferential()
                .getMaintenancePackagePreferentialShow() : "");

            if (hasPaymentInfo) updatePayMoney(confirmPriceInfo);

        } else {
            String orderCategory = TextUtils.isEmpty(orderType) ? "" : orderType;
            ExceptionBranchReporter.report(
                    orderCategory,
                    "价格模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",核心数据为空:" + (orderData == null) + "" + !isAdded()
            );
        }
    }

    @Override
    public void refreshAttachedModule() {

        String orderCategory = TextUtils.isEmpty(orderType) ? "" : orderType;
        if (mContext != null && orderData != null && isAdded()) {

            if (orderData.getFulfillmentProcessModel() != null
                    && !StringUtils.isEmpty(orderData.getFulfillmentProcessModel().getFulfillmentProcessUrl())) {
                order_confirm_promise_process_group.setVisibility(View.GONE);
                img_order_confirm_fulfillment_process.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext())
                        .loadImage(orderData.getFulfillmentProcessModel().getFulfillmentProcessUrl(),
                        img_order_confirm_fulfillment_process);
            } else {
                order_confirm_promise_process_group.setVisibility(View.VISIBLE);
                img_order_confirm_fulfillment_process.setVisibility(View.GONE);

            }
            order_power_insurance.setVisibility(View.GONE);
            List<ConfirmInsurances> confirmInsuranceList = orderData.getInsurances();
            if (confirmInsuranceList != null && !confirmInsuranceList.isEmpty()) {
                for (int i = 0, picturebeanSize = confirmInsuranceList.size(); i < picturebeanSize; i++) {
                    ConfirmInsurances confirmInsurances = confirmInsuranceList.get(i);
                    if (confirmInsurances != null && confirmInsurances.getType() == 1) {//权益险
                        insuranceJumpUrl = confirmInsurances.getJumpUrl();
                        tv_order_power_title.setText(StringUtils.nullToEmpty(confirmInsurances.getInsuranceName()));
                        tv_order_power_description.setText(StringUtils.nullToEmpty(confirmInsurances.getInsuranceDescription()));
                        order_power_insurance.setVisibility(View.VISIBLE);
                        // 权益险曝光埋点
                        PageTracker.trackShow("service_show", "a1.b561.c1263.showElement", "/placeOrder");
                        break;
                    }
                }
            }

            Configure config = AppConfigHolder.configure;
            if (config == null || StringUtils.isEmpty(config.getInvoice_OrderConfirm())) {
                ll_order_confirm_merge_user_area_invoice_parent.setVisibility(View.VISIBLE);
            } else {
                int show = StringUtils.parseInt(AppConfigHolder.configure.getInvoice_OrderConfirm());
                ll_order_confirm_merge_user_area_invoice_parent.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
            }

        } else {
            ExceptionBranchReporter.report(
                    orderCategory,
                    "附属模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",核心数据为空:" + (orderData == null) + "" + !isAdded()
            );
        }
    }

    @Override
    public void onSubmitFailed(int code, String message, JSONObject submitParam) {
        loadFailed = true;
        dismissLoadingDialog();
        if (code != 30002 && code != 30003) {
            if (!StringUtils.isEmpty(message)) showFailed(message);
            setOkButtonState(true);
        } else {
            showErrorDialog(message);
        }
        if (submitParam != null) {
            OrderTrackHelper.trackSubmitFail(code,  "", "", submitParam, message);
        }
    }


    /**
     * 挽留激励文案，页面不存在或核心数据为空时上报异常
     */
    @Override
    public void refreshAwardHint() {
        // Guards against running after the fragment is detached or before order data has loaded.
        // The reason is sent with the report.
        if (mContext == null || orderData == null || !isAdded()) {
            String detail = "mContext为空:" + (mContext == null) +
                    ",核心数据为空:" + (orderData == null) +
                    ",页面不存在:" + !isAdded();
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? PAGE_TYPE : orderType,
                    "挽留模块:页面不存在或核心数据异常",
                    detail);
            return;
        }

        // The incentive banner is shown and tracked only when a non-empty award hint exists;
        // otherwise it is removed from the layout.
        if (orderData.getRetrieved() != null && !TextUtils.isEmpty(orderData.getRetrieved().getAwardHint())) {
            lyt_fatigue.setVisibility(View.VISIBLE);
            txt_fatigue.setText(orderData.getRetrieved().getAwardHint());
            OrderTrackReporter.trackShowWithContent("incentive",
                    orderData.getRetrieved().getAwardHint(),
                    "a1.b561.c1223.showElement");
        } else {
            lyt_fatigue.setVisibility(View.GONE);
        }
    }

    /**
     * 基础信息区域
     * 修改预约信息
     *
     * @param isToInstallClick：是点击的上门服务
     * @param isToStoreClick：是点击的到店服务
     */
    public void updateBasisInfo(boolean isToInstallClick, boolean isToStoreClick) {
        int pickupSwitch = 0;
        int selectType = 0;
        int value = 0;
        if (null != orderData && null != orderData.getInstallTypes() && !orderData.getInstallTypes().isEmpty()) {
            // Two install types means both pickup and delivery are offered; pickup is switched on
            // unless the first code is 1. For example, first code 0 with two entries gives
            // selectType 0 and pickupSwitch 1.
            boolean doubleItem = orderData.getInstallTypes().size() == 2;
            value = orderData.getInstallTypes().get(0).getCode();
            if (doubleItem) {
                selectType = 0;
                pickupSwitch = value != 1 ? 1 : 0;
            } else {
                // With a single install type, code 0 maps to selectType 2 and any other code maps
                // to 1; pickup is then always off.
                selectType = value == 0 ? 2 : 1;
                pickupSwitch = 0;
            }
        }

        // Value stays 0 when orderData or its install types are null or empty, so that case also
        // takes this branch and opens the consignee list.
        if (value == 0) {
            if (selectType == 2) {
                // The first argument is 1 unless the install button was clicked. Only the request
                // value differs between the two calls: 1 when selectType is 2, otherwise 111.
                jumpToStoreOrAddressList(!isToInstallClick ? 1 : 0, selectType, 1, "收货人");
            } else {
                jumpToStoreOrAddressList(!isToInstallClick ? 1 : 0, selectType, 111, "收货人");
            }
        } else {
            // A click on the install button always clears pickup, even when two install types had
            // switched it on.
            if (isToInstallClick) {
                pickupSwitch = 0;
            }
            if (isToStoreClick) {
                jumpToStoreOrAddressList(pickupSwitch, selectType, 110, "门店");
            } else {
                // Any click other than the store button opens the consignee list with selectType
                // 0, whatever was computed above.
                jumpToStoreOrAddressList(pickupSwitch, 0, 1, "收货人");
            }
        }
        //埋点
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_address_parent, "placeOrder_maint_basis_info");
    }

    /**
     * 消息通知
     */
    @Override
    public void updateNoticeLayout() {
        if (mContext == null || orderData == null || !isAdded()) {
            String detail = "mContext为空:" + (mContext == null) +
                    ",核心数据为空:" + (orderData == null) +
                    ",页面不存在:" + !isAdded();
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? PAGE_TYPE : orderType,
                    "消息通知模块:页面不存在或核心数据为空",
                    detail);
            return;
        }
        String triageTitle = null;
        String triageContent = null;

        if (orderData.getTimeInfo() != null) {
            String arrivalTime = StringUtils.nullToEmpty(orderData.getTimeInfo().getArrivalTime());
            // With no arrival time the notice is hidden here, but the title and content check
            // below can show it again.
            if (StringUtils.isEmpty(arrivalTime)) {
                setViewsVisible(false, noticeLayoutTextView);
            }
            triageTitle = orderData.getTimeInfo().getTitle();
            triageContent = orderData.getTimeInfo().getContent();

            if (!StringUtils.isEmpty(triageTitle) && !StringUtils.isEmpty(triageContent)) {
                noticeLayoutTextView.setNoticeLayout(true);
                //设置数据
                noticeLayoutTextView.setData((Activity) mContext, triageTitle, triageContent);
                noticeLayoutTextView.setVisibility(View.VISIBLE);
                animateViewIn(noticeLayoutTextView);
            } else {
                noticeLayoutTextView.setVisibility(View.GONE);
            }

            //展示埋点
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("OrderType", orderType);
            // Sends an empty string in place of a non-positive shop id.
            jsonObject.put("shopID", shopId > 0 ? shopId : "");
            jsonObject.put("showContent", arrivalTime);

            TuHuLog.getInstance().logEvent(
                    mContext,
                    getArguments().getString("previousClassName"),
                    "MaintenanceOrderFragment",
                    "orderconfirm_shopinstock",
                    jsonObject.toString()
            );
        }
    }

    /**
     * 优惠券区域
     */
    @Override
    public void updateCouponArea() {
        // This returns and reports when coupons are not in use too, so that normal case is also
        // logged as an exception branch.
        if (mContext == null || orderData == null || !isAdded() || !useProof) {
            String detail = "mContext为空:" + (mContext == null) +
                    ",核心数据为空:" + (orderData == null) +
                    ",页面不存在:" + !isAdded() +
                    ",是否使用优惠券:" + useProof;
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? PAGE_TYPE : orderType,
                    "优惠券模块:页面不存在或核心数据异常",
                    detail);
            return;
        }
        // The coupon row is hidden while couponExpanded is true.
        setViewsVisible(!couponExpanded, order_confirm_merge_user_area_coupon_parent);
        //默认将自动推荐优惠券的价格和名称显示出来，隐藏优惠券倒计时的文案提示
        order_confirm_merge_user_area_coupon_count_down_group.setVisibility(View.GONE);
        tv_order_confirm_merge_user_area_coupon_name.setVisibility(View.VISIBLE);
        /**
         * 优惠券名称
         */
        CouponBean coupon = orderData.getCoupon();
        if (coupon == null) {
            //无优惠券（不使用优惠券/未推荐到优惠券/置之为空）
            if (!StringUtils.isEmpty(couponProofId) || !TextUtils.equals("不使用优惠券", tv_order_confirm_merge_user_area_coupon_name.getText().toString())) {
                tv_order_confirm_merge_user_area_coupon_name.setText("无可用优惠券");
            } else {
                tv_order_confirm_merge_user_area_coupon_name.setText("不使用优惠券");
            }
            /**优惠券价格 -----------------用户未选优惠券时 隐藏已选优惠券金额*/
            tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
            //将优惠券权益置之为空
            couponProofId = "";
            basePrice = 0;
        } else {
            //有优惠券
            String couponName = coupon.getPromtionName();
            tv_order_confirm_merge_user_area_coupon_name.setText(StringUtils.nullToEmpty(couponName));
            couponProofId = coupon.getProofId();
            /**优惠券价格 -----------------用户已选优惠券时 显示已选优惠券金额*/
            basePrice = coupon.getDiscountAmount();
            // The amount is shown with a leading minus sign, e.g. 20 becomes "- ¥" plus the
            // formatted 20. It is hidden when the amount is zero or less.
            String price = "- ¥" + StringUtils.formatPrice(basePrice);
            tv_order_confirm_merge_user_area_coupon_prices.setText(price);
            order_confirm_merge_user_area_coupon_icon.setVisibility(View.VISIBLE);

            if (basePrice > 0) {
                tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.VISIBLE);
            } else {
                tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
            }
        }

        // The countdown only runs for a selected coupon whose countdown is positive. The value is
        // in seconds: 90 becomes 90000 ms for the timer.
        boolean isCanShowMaintCouponCountdown = coupon != null && coupon.getCountdown() > 0;
        //优惠券有倒计时时，显示优惠券的倒计时组件
        if (isCanShowMaintCouponCountdown) {
            //隐藏优惠券的文本名称
            tv_order_confirm_merge_user_area_coupon_name.setVisibility(View.GONE);
            //显示优惠券的倒计时组
            order_confirm_merge_user_area_coupon_count_down_group.setVisibility(View.VISIBLE);
            //更新优惠券的倒计时时间设置上去
            order_confirm_merge_user_area_coupon_count_down.startTimer(coupon.getCountdown() * 1000L);
            //设置文案
            String couponDesc = orderData.getCoupon() != null && orderData.getCoupon().getMaintCouponTag() != null && !StringUtils.isEmpty(orderData.getCoupon().getMaintCouponTag().getTagText()) ? orderData.getCoupon().getMaintCouponTag().getTagText() : "惊喜福利券";
            order_confirm_merge_user_area_coupon_count_down_desc.setText(couponDesc);
        }
        //优惠券区域点击
        order_confirm_merge_user_area_coupon_parent.setOnClickListener(v -> onCouponClick(v));
    }

    @Override
    public RecommendContract.Presenter createPresenter() {
        return new MaintenanceOrderPresenter(this);
    }

    // RecommendContract.Model callbacks of MaintenanceOrderPresenter, handed to this page's own handlers.
    @Override
    public void onLoadMaintenanceOrder(ConfirmMaintenanceOrderData data) {
        onConfirmDataSuccess(data, couponId);
    }

    @Override
    public void showError(String errorMessage) {
        onOrderDataLoadFailed(false, errorMessage);
    }

    @Override
    public void onLoadErrorDetail(int code, String errorMessage, JSONObject response) {
        onSubmitFailed(code, errorMessage, response);
    }

    @Override
    public void onLoadOrderInfo(OrderInfo data) {
        try {
            onCreateOrderSuccess(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void refreshAll() {
        dismissLoadingDialog();
        showKeepPopupOrExit();
    }

    public void confirmPay() {
        //提交前校验参数
        if (!checkSubmitValid()) return;
        // Every confirm resets the card-payment flag before choosing a path.
        isCardPayment = false;
        // A cached order id means the order already exists, so payment goes straight to it and no
        // second order is submitted.
        if (hasPaymentInfo && !StringUtils.isEmpty(cachedOrderId)) {
            trackPaymentFlow(3);
            submitPayment(cachedOrderId);
        } else if (hasPaymentInfo && !locationPending
                && orderData != null
                && orderData.getPaymentInfo() != null
                && orderData.getPaymentInfo().getPaymentEventType() != null
                && orderData.getPaymentInfo().getPaymentEventType() == StartPayInterceptorType.ShowSelectPayMethod.getType()) {
            // Set before showing the dialog, so a second tap while it is pending skips this branch
            // and falls through to submitOrder.
            locationPending = true;
            // Passes null as the amount when no confirm price info is present.
            locationHelper.show(orderData.getConfirmPriceInfo() != null ? orderData.getConfirmPriceInfo().getActualPayMoney() : null);
        } else {
            submitOrder();
        }
    }

    public Address convertAddress(ConfirmContactAddress model) {
        if (model == null) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? PAGE_TYPE : orderType,
                    "地址模型转换:无地址",
                    "");
            // Callers must handle null; an absent address is reported, not thrown.
            return null;
        }
        Address address = new Address();
        address.setCellphone(model.getCellphone());
        address.setConsignees(model.getConsignees());
        address.setAddressID(model.getAddressId());
        address.setCity(model.getCity());
        // The numeric ids are turned into strings by concatenation.
        address.setCityID(model.getCityId() + "");
        address.setProvince(model.getProvince());
        address.setProvinceID(model.getProvinceId() + "");
        address.setDistrict(model.getDistrict());
        address.setDistrictID(model.getDistrictId() + "");
        address.setAddressDetail(model.getAddressDetail());
        //无完整地址提示时，补充街道信息
        if (StringUtils.isEmpty(model.getCompleteAddressTip())) {
            address.setStreetId(model.getTownId() + "");
            address.setStreet(model.getTownName());
        }
        return address;
    }


    @Override
    public void clickPay() {
        submitOrder();
    }

    @Override
    public void updatePaymentView() {
        // Every view-binding method checks context, order data and attachment together, because
        // the bound views and the presenter are only usable while the fragment is added; otherwise
        // the branch is reported instead of rendering.
        if (mContext != null && orderData != null && isAdded()) {
            //处理支付信息
            if (hasPaymentInfo) {
                order_confirm_merge_user_area_pay_and_invoice_group.setVisibility(View.GONE);
            } else {
                order_confirm_merge_user_area_pay_and_invoice_group.setVisibility(View.VISIBLE);

                // The list is reused across refreshes and cleared, so entries from an earlier
                // response never leak into the new one.
                if (smallOrderPayDataList == null) {
                    smallOrderPayDataList = new ArrayList<>();
                } else {
                    smallOrderPayDataList.clear();
                }
                int size = 0;
                // No pay modes from the server falls back to online payment (1) and leaves size at
                // 0, which hides the switch icon.
                if (orderData.getPayMots() == null || orderData.getPayMots().isEmpty()) {
                    payMethod = 1;
                } else {
                    List<ConfirmPayMots> payMots = orderData.getPayMots();

                    if (payMots != null) {
                        size = payMots.size();
                    }

                    //获取支付信息的的有效数据
                    if (payMots == null || payMots.isEmpty()) {
                        payMethod = 1;
                    } else {
                        // Null entries are skipped, so the list can be shorter than size; size
                        // still counts them for the icon check below.
                        for (int i = 0; i < size; i++) {
                            ConfirmPayMots paymentItem = payMots.get(i);
                            if (paymentItem != null) {
                                smallOrderPayDataList.add(new SmallOrderPayData(paymentItem.getPayMothed(), paymentItem.getCode(), true));
                            }
                        }
                        // The first valid mode becomes the default; if every entry was null,
                        // payMethod keeps whatever value it had before.
                        if (smallOrderPayDataList != null && !smallOrderPayDataList.isEmpty()) {
                            payMethod = smallOrderPayDataList.get(0).getMethod();
                        }
                    }
                }
                String payMethodStr = payMethod == 1 ? "在线支付" : "到店支付";
                tv_order_confirm_merge_user_area_pay_name.setText(payMethodStr);
                tv_order_confirm_merge_user_area_pay_installment.setVisibility(View.GONE);
                // The arrow only appears when exactly two modes exist, meaning there is something
                // to switch to; with one mode the row is informational.
                order_confirm_merge_user_area_pay_icon.setVisibility(size == 2 ? View.VISIBLE : View.GONE);
            }
        } else {
            // The report tag falls back to the maintenance label when orderType is empty, so every
            // report has a category.
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "支付方式模块:页面不存在或核心数据异常", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
        }
    }

    @Override
    public void bindPayMethodSelector() {
        if (mContext != null && orderData != null && isAdded()) {
            if (hasPaymentInfo) {
                order_confirm_select_pay_method_group.setVisibility(View.VISIBLE);
                // Choosing the float selector always implies online payment, overriding any
                // pay-at-shop value set by updatePaymentView.
                payMethod = 1;
                order_confirm_select_pay_method_group.bindView(orderData.getPaymentInfo() == null ? null : orderData.getPaymentInfo().getPaymentSubCategoryInfos());

                order_confirm_select_pay_method_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeated taps are dropped so only one pay-method dialog opens.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        MaintenanceSceneOptionalFragment.this.order_confirm_select_pay_method_group.selectPayMethodClickElement();
                        locationPending = true;
                        // A null amount is passed when there is no price info; the dialog is still
                        // shown.
                        locationHelper
                                .show(orderData == null
                                        || orderData.getConfirmPriceInfo() == null
                                        ? null
                                        : orderData.getConfirmPriceInfo().getActualPayMoney());
                    }
                });

                locationHelper.initPaymentInfo(orderType, orderData.getPaymentInfo(), new PayMethodSelector.OnSelectedListener() {
                    @Override
                    public void onSelected(PaymentSelectedInfoEntity item) {
                        // A null selection is ignored and leaves the current pay state unchanged.
                        if (item != null) {
                            MaintenanceSceneOptionalFragment fragment = MaintenanceSceneOptionalFragment.this;
                            payMethod = 1;
                            // The confirm request is resubmitted with the current shop and
                            // integral setting so prices reflect the newly selected payment;
                            // getIntegral() is dereferenced without a null check, so integral data
                            // must be present here.
                            submitModuleRequest( "SELECT_PAY_METHOD",
                                    1,
                                    shop,
                                    null,
                                    orderData.getIntegral().isUseIntegral()
                            );
                        }
                    }
                });
            } else {
                order_confirm_select_pay_method_group.setVisibility(View.GONE);
            }
        } else {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "选择支付方式模块:页面不存在或核心数据异常", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
        }
    }

    public Order buildOrder(List<GoodsInfo> list) {
        Order order = new Order();
        // Values are stringified with an empty-string prefix; a missing price block gives "" for
        // the service fee but "0" for the total.
        order.setAzf(orderData.getConfirmPriceInfo() != null ? "" + orderData.getConfirmPriceInfo().getServiceMoney() : "");
        order.setConsignee(orderData.getAddress() != null ? orderData.getAddress().getConsignees() : "");
        order.setTel(orderData.getAddress() != null ? orderData.getAddress().getCellphone() : "");
        // Uses the same online/pay-at-shop mapping as the pay row so the built order matches what
        // the user saw.
        order.setPayType(payMethod == 1 ? "在线支付" : "到店支付");
        order.setShopName(shop != null ? shop.getShopName() : "");
        order.setPriceTotal(orderData.getConfirmPriceInfo() != null ? "" + orderData.getConfirmPriceInfo().getPayAmount() : "0");
        order.setGoodsInfo(list);
        return order;
    }

    public void updateAddress(Address addressResult) {
        switchAddress(addressResult);
    }

    /**
     * 支付方式选择页面返回的信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void messageSelectPayMethodResult(MessageSelectPayMethodResultEntity messageSelectPayMethodResult) throws JSONException {
        if (locationHelper != null && messageSelectPayMethodResult != null) {
            // The pay button option goes straight to payment; list and e-card options only change
            // the selection and refresh prices.
            if (TextUtils.equals(messageSelectPayMethodResult.getOption(), "Option_PayButton")) {
                confirmPay();
            } else if (TextUtils.equals(messageSelectPayMethodResult.getOption(), "Option_PayMethodList") || TextUtils.equals(messageSelectPayMethodResult.getOption(), "Option_ECard")) {
                PaymentSelectedInfoEntity paymentSelectedInfoEntity = locationHelper.getSelectedPayment(messageSelectPayMethodResult);
                // A result that does not resolve to a payment entry leaves payMethod and the order
                // untouched.
                if (paymentSelectedInfoEntity != null) {
                    payMethod = 1;
                    submitModuleRequest("SELECT_PAY_METHOD",
                            1,
                            shop,
                            null,
                            orderData.getIntegral().isUseIntegral());
                }
            }
        }
    }

    /**
     * 【地址模块刷新】
     * 1、多家门店隐藏场景，整体地址和门店不展示
     */
    @Override
    public void refreshAddressView() {
        // This runs before the attachment check, so the whole shop and address module is hidden
        // even when the rest of the refresh is skipped.
        setViewsVisible(!multiShopHidden, ll_multi_shop_and_address_module);

        if (mContext != null && orderData != null && isAdded()) {

            // All optional address rows start hidden and each branch below re-shows only what
            // applies, so stale visibility from an earlier refresh never survives.
            setViewsVisible(
                    false,
                    ll_order_confirm_merge_address_region_parent,
                    tv_order_confirm_merge_address_contact_single_v2,
                    order_confirm_merge_delivery_add_address_parent,
                    rl_reveal_config,
                    ll_order_confirm_merge_address_region_switch_parent,
                    order_confirm_merge_install_tips
            );

            showDisclaimerDialog();

            // Contact info counts as present only when both consignee and phone are non-empty;
            // otherwise the else branch prompts to complete the address.
            if (orderData.getAddress() != null && !StringUtils.isNullOrEmpty(orderData.getAddress().getConsignees()) && !StringUtils.isNullOrEmpty(orderData.getAddress().getCellphone())) {
                ConfirmContactAddress address = orderData.getAddress();

                // Two spaces separate name and phone, e.g. "Li  13800000000".
                String strName = StringUtils.nullToEmpty(address.getConsignees())
                        + "  " + StringUtils.nullToEmpty(address.getCellphone());
                tv_order_confirm_merge_address_name_phone.setText(strName);
                // Unit 2 is scaled pixels, so the 14 follows the user's font scale.
                tv_order_confirm_merge_address_name_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.ued_blackblue8, tv_order_confirm_merge_address_name_phone);
                tv_order_confirm_merge_address_contact_single_v2.setText(strName);
                tv_order_confirm_merge_address_contact_single.setText(strName);
                tv_order_confirm_merge_address_contact_single.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9, tv_order_confirm_merge_address_contact_single);

                updateAddressNameView(false);

                // With the region hidden, the screen is in shop mode and shows the shop chooser
                // instead of a delivery address.
                if (!addressRegionHidden) {
                    //配送地址
                    String strAddress = AddressFormatter.concat(
                            StringUtils.nullToEmpty(address.getProvince()),
                            StringUtils.nullToEmpty(address.getCity()),
                            StringUtils.nullToEmpty(address.getDistrict()),
                            StringUtils.nullToEmpty(address.getTownName()),
                            StringUtils.nullToEmpty(address.getAddressDetail()));
                    // The blank prefix leaves room for an inline marker drawn before the address
                    // text.
                    DistanceFormatter.format("     ", strAddress, tv_order_confirm_merge_delivery_address);

                    // Install mode is read from the first install type only; code 2 is treated as
                    // delivery without install.
                    boolean withInstall = orderData.getInstallTypes() != null
                            && orderData.getInstallTypes().size() > 0
                            && orderData.getInstallTypes().get(0).code != 2;

                    if (withInstall) {

                        if (!StringUtils.isNullOrEmpty(strAddress)) {
                            order_confirm_merge_delivery_add_address_parent.setVisibility(View.VISIBLE);
                        } else {
                            order_confirm_merge_delivery_add_address_parent.setVisibility(View.GONE);
                        }
                        order_confirm_merge_address_parent.setVisibility(View.GONE);
                        tv_order_confirm_merge_address_contact_single_v2.setVisibility(View.VISIBLE);
                        order_confirm_merge_address_contact_single.setVisibility(View.GONE);
                        // A single install type with code 0 means there is no shop choice, so the
                        // more-shops link is hidden and only the address prompt remains.
                        if (orderData.getInstallTypes().size() == 1
                                && orderData.getInstallTypes().get(0).code == 0) {
                            tv_more_shop.setVisibility(View.GONE);
                            tv_more_shop_arrow.setVisibility(View.GONE);
                            if (orderData.getAddress() != null && !StringUtils.isNullOrEmpty(strAddress)) {
                                rl_reveal_config.setVisibility(View.GONE);
                            } else {
                                rl_reveal_config.setVisibility(View.VISIBLE);
                                setRevealMarkIcon(cn.dortemex.kf.R.string.location_location);
                                tv_order_confirm_merge_delivery_add_address.setText("请添加收货地址");
                                tv_order_confirm_merge_delivery_add_address.setVisibility(View.VISIBLE);
                                // Text shown when the contact exists but the delivery address is
                                // empty, inviting the user to add receiving info.
                                tv_order_confirm_merge_address_contact_single_v2.setText("新增收获信息");
                            }
                        } else {
                            // Once a shop is chosen, the more-shops link is hidden in every branch
                            // that shows it.
                            if (hasShopSelect) {
                                tv_more_shop.setVisibility(View.GONE);
                                tv_more_shop_arrow.setVisibility(View.GONE);
                            } else {
                                tv_more_shop.setVisibility(View.VISIBLE);
                                tv_more_shop_arrow.setVisibility(View.VISIBLE);
                            }
                            tv_order_confirm_merge_delivery_add_address.setVisibility(StringUtils.isNullOrEmpty(strAddress) ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        tv_order_confirm_merge_delivery_add_address.setVisibility(StringUtils.isNullOrEmpty(strAddress) ? View.VISIBLE : View.GONE);
                        order_confirm_merge_delivery_add_address_parent.setVisibility(View.GONE);
                        order_confirm_merge_address_parent.setVisibility(View.GONE);
                        order_confirm_merge_address_contact_single.setVisibility(View.VISIBLE);
                        tv_more_shop.setVisibility(View.GONE);
                        tv_more_shop_arrow.setVisibility(View.GONE);
                    }
                    String townName = address.getTownName();
                    int townId = address.getTownId();
                    String completeAddressTip = address.getCompleteAddressTip();

                    // A complete-address tip shows the region confirm panel; the confirm button
                    // and address wrap appear only when a town id above zero and a town name are
                    // known, and the update button colour switches to match.
                    if (!StringUtils.isNullOrEmpty(completeAddressTip)) {
                        if (townId > 0 && !StringUtils.isNullOrEmpty(townName)) {
                            bt_order_confirm_merge_address_region_confirm.setVisibility(View.VISIBLE);
                            order_confirm_merge_address_region_address_wrap.setVisibility(View.VISIBLE);
                            bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#DF3448"));
                        } else {
                            bt_order_confirm_merge_address_region_confirm.setVisibility(View.GONE);
                            order_confirm_merge_address_region_address_wrap.setVisibility(View.GONE);
                            bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        tv_order_confirm_merge_address_region_address.setText(completeAddressTip);
                    }
                    // addressRegionHidden is always false inside this branch, so the panel depends
                    // only on the tip being present.
                    if (!addressRegionHidden && !StringUtils.isNullOrEmpty(completeAddressTip)) {
                        ll_order_confirm_merge_address_region_parent.setVisibility(View.VISIBLE);
                    } else {
                        ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
                    }
                    // INVISIBLE rather than GONE keeps the row's width stable while hiding the
                    // arrow.
                    tv_address_name_phone_icon_right.setVisibility(View.INVISIBLE);

                } else {
                    if (hasShopSelect) {
                        tv_more_shop.setVisibility(View.GONE);//更多门店
                        tv_more_shop_arrow.setVisibility(View.GONE);//更多门店箭头
                    } else {
                        tv_more_shop.setVisibility(View.VISIBLE);
                        tv_more_shop_arrow.setVisibility(View.VISIBLE);
                        order_confirm_merge_address_parent.setVisibility(View.VISIBLE);
                    }
                    order_confirm_merge_delivery_add_address_parent.setVisibility(View.GONE);
                    tv_address_name_phone_icon_right.setVisibility(View.VISIBLE);
                    order_confirm_merge_install_tips.setVisibility(View.VISIBLE);
                }

                // Within the outer branch both fields are already non-empty, so this prompt only
                // applies if the data changes between the checks.
                if ((StringUtils.isNullOrEmpty(address.getConsignees()) || StringUtils.isNullOrEmpty(address.getCellphone()))) {
                    tv_order_confirm_merge_address_name_phone.setText("请添加收货人信息");
                    TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.ued_red6, tv_order_confirm_merge_address_name_phone);
                    tv_order_confirm_merge_address_contact_single.setText("请添加收货人信息");
                    TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.ued_red6, tv_order_confirm_merge_address_contact_single);
                    updateAddressNameView(true);
                }
            } else {
                // The completion prompt is shown once; isBookHintShown stops it from repeating on
                // every refresh.
                if (!isBookHintShown)
                    checkAddressAndUpdate();

                // Same single-type, code 0 rule as above: no shop choice means no more-shops link,
                // even without contact info.
                if (orderData.getInstallTypeCode() == 0 && orderData.getInstallTypes() != null && orderData.getInstallTypes().size() == 1) {
                    tv_more_shop.setVisibility(View.GONE);
                    tv_more_shop_arrow.setVisibility(View.GONE);
                }
                // Logged with an empty detail so the frequency of the prompt is tracked, not
                // treated as a failure.
                ExceptionBranchReporter.report(
                        !TextUtils.isEmpty(orderType) ? orderType : "保养"
                        , "用户地址模块:展示完善地址弹窗", "");
            }
        } else {
            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养"
                    , "用户地址模块:页面不存在或核心数据为空", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
        }
    }
}
