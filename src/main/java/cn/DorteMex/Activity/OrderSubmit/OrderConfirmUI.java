/*
 * Runs the order-confirmation screen. It reads the order parameters from the launching Intent,
 * asks a presenter for confirm data, and shows one of several order fragments in
 * R.id.fragment_container, chosen from the orderType string. Control flows from onCreate through
 * getBeginPermission and getPermissionView. That path builds every fragment, reads the extras, and
 * then either places a fragment at once or sends a request to the presenter. Presenter results
 * come back through the onLoad… view callbacks. These fill in the address and the install limit,
 * then reach setSupportFragment, which uses getBundle to turn the activity's fields into fragment
 * arguments. Fields shared across the methods include isAutoLocation (a location-retry state
 * driven by initLocation, the handler, onResume and autoLocation), InstallLimit, mOrderType, and
 * the single popup held in isShowIntegral.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.OrderSubmit.Listener.ConfirmNewIntentListener;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderActionListener;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderConfirmCallback;
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener;

import app.ordersubmit.callback.ProductConfirmView;
import config.AppConfigHolder;
import app.order.contract.ConfirmContract;
import app.location.LocationPrefs;
import app.monitor.PlaceOrderReporter;
import app.order.OrderPackageMapperKt;
import app.ordersubmit.OrderConfirmPresenter;
import track.OrderPageNames;
import app.track3.OrderTrackReporter;

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Install;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseConfirmActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderConfirmModuleABData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.RepairCheckServiceBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.OrderType;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.CityLocationUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.core.android.widget.LifecycleDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.android.models.ModelsManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * 订单确定页面
 */
@Router(value = "/placeOrder", intParams = {"requestCode", "processType", "BookType", "isOnlyStore", "stages", "tirePreSaleGroupIndex", "sourceType", "installType", "redemptionType"}, booleanParams = {"IsNeedAzYf", "isContainOnly", "isStoresConfirm", "hasStages", "tireStockout", "stockOut", "isEntirePaint", "isMaintenanceSingle", "isMaintenanceEasy"}, stringParams = {"orderType", "shopId", "iqrNo", "Rim", "City", "carVid", "TirePid", "TireVid", "Provice", "District", "activityId", "ActivityNum", "maintenanceDiscountAcid", "ProviceID", "carTypeSize", "CityID", "DistrictID", "BottomNoticeH5Url", "favourableRate", "category", "defaultShopDistance", "defaultShopId", "couponStatus", "sheetServicePid", "sourcePath", "sourcePathPlatform", "refSource", "repairOrderParams", "maintenancePackagesPid", "maintenancePackagesPid", "maintenancePackagesPrice", "sourceElement", "UserShopRelation",
        "groupId", "orderSubmitChannel", "historyOrderId", "forceRNMaintCreateOrder"}, interceptors = {"login", "carLevel", "maintenanceOrderRouter", "PRE_FETCH_INFO"}, longParams = "ttiStartTime")
@CommonParamsAnnotation(carLevel = 2)
public class OrderConfirmUI extends BaseConfirmActivity<ConfirmContract.Presenter>
        implements View.OnClickListener, ProductConfirmView,
        OrderInfoConfirmListener {

    private static final int CONFIRM_CODE_INSPECTION = 0;

    // Stays null until a presenter callback delivers product data. onNewIntent uses that null to
    // decide whether the page must be rebuilt before the new intent is applied.
    private ConfirmProductData mConfirmData;
    // The fragment fields are assigned in getFragmentManagerClass, and every call there replaces
    // them with new instances. setSupportFragment picks one of them, and so do startNewIntent and
    // the address dialog.
    private OrderSubmitModuleFragment orderSubmitModuleFragment;
    private BatterOrderConfirmFragment batterOrderConfirmFragment;
    private PaintingOrderFragment sprayOrderFragment;
    private TirePreSaleOrderFragment tirePreSaleOrderFragment;
    private TirePreSaleOrderConfirmFragment tirePreSaleOrderConfirmFrgment;
    private ChePinPreSaleOrderFragment chePinPreSaleOrderFragment;
    private MaintenanceOrderFragment maintenanceOrderFragment;
    // Holds the address-incomplete dialog. setUpdateAddressShowDialog dismisses any previous one
    // before building a new one, so at most one is referenced.
    private CustomAlertDialog dialog;
    private CommonAlertDialog commonAlertDialog;
    private RelativeLayout rl_button;
    // Created in onCreate before getBeginPermission runs. initLocation posts its delayed location
    // check through it and skips the post while it is still null.
    private WeakActivityHandler mHandler;

    // Keeps only a weak reference to the activity. Subclasses must check activityRef.get() for
    // null before acting, as the handler in setWeakReferenceHandler does.
    public static class WeakActivityHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    //改版ab
    private int groupIndex = 1;
    // city, province and district come from intent extras and are passed on to fragments by
    // getBundle. The presenter requests instead read the current province and city from
    // CityLocationUtil.
    private String city = "";
    private String iqrNo, mRim = "", carVid, historyOrderId, tirePid, tireVid, shopId;
    private int bookType;
    // Install mode, read as an int. getSelectFragment resets it from ConfirmProductData (1 when
    // absent), setUpdateAddressForMaintenanceShowDialog can overwrite it, and getBundle may
    // override it (Glass forces 0). getBundle treats 1 or 2 as an install order, and 1 also
    // triggers initLocation. The address dialog uses RESULT_CODE_ADDRESS only when it is 0.
    private int InstallLimit = 1;
    private String province, district, activityId, BatterProvinceID, BatterCityID, BatterDistrictID,
            carTypeSize;
    private boolean isCarSupport = false;
    private boolean isLuntaibaoyangorder = false;

    // Defaults to true and keeps that value unless the intent supplies the boolean.
    // getConfirmCreated clears productList only when this is false.
    private boolean isNeedAzYf = true;
    private boolean isContainOnly;
    private String orderType;
    // Starts as an empty list, but isGoodsInfo replaces it with the "Goods" entry of the parsed
    // map. That entry can be null, in which case isGoodsInfo reports false.
    private List<GoodsInfo> goodsInfo = new ArrayList<>(0);
    // Parsed from the "Goods" extra, which may arrive either as a JSON string or as a HashMap.
    private HashMap<String, List<GoodsInfo>> map;
    private String MaintenanceId;
    private String enterShopId;
    private String MaintenanceDiscountAcid;
    // One popup slot shared by getWebViewDescribe and getOrderIntegral. Each builder first calls
    // getDialogDismiss, so at most one of the two is referenced at a time.
    public Dialog isShowIntegral;
    private BridgeWebView mWebView;
    private int orderTransFormation = 0;
    /**
     * 是否启动定位，并且成功
     */
    private int isAutoLocation = -1;
    // Set to true when the location permission is refused, and also when LocationPrefs already
    // holds a value. While it is true, autoLocation creates no location request.
    private boolean isCancelPermission;
    private LocationHelper mLocationUtil;
    // Read from the intent with a default of 0. getBundle and onLoadPreSaleConfirmProductData copy
    // it into the install limit for one order type.
    private int isOnlyStore = 0;

    private BottomNoticeBeen mBottomNoticeBeen;
    private List<PackageOrderType> packageOrderTypes;
    private List<Install> wbInstallServiceList;
    private List<InstallService> preInstallServiceList;
    private List<RepairCheckServiceBean> checkServiceList;
    private String maintenanceBottomUrl;
    private List<EasyMaintPackage> easyMaintenancePackage;
    private List<ChildrenProducts> maintenanceOrderPackages;
    private List<ChildrenProducts> maintenanceCardOrderPackages;
    private String maintenancePackagesPid;

    private TireShopService mTireShopService;
    private int sourceType;

    private boolean hasStages = false;
    private int stages = 3;
    private boolean tireStockOut;
    private boolean isStockOut;
    private List<ConfirmOrderPackages> orderPackages;
    private PriviRaDetailModel car;

    private List<cn.DorteMex.Activity.NewMaintenance.been.OrderType> types;
    private String category;
    private boolean isEntireCarPaint;
    private Shop shop;
    private String defaultShopDistance;
    private String defaultShopId;

    private List<MaintenanceOrderScenePackageBean> scenePackageTypes;
    private boolean isMaintenanceSingle;
    private Address maintenanceInstallAddress;
    private String showMessage;
    // Chooses between the two tire pre-sale fragments. A value of 1 selects
    // TirePreSaleOrderConfirmFragment and any other value (default 0) selects
    // TirePreSaleOrderFragment. setSupportFragment, startNewIntent and the address dialog all
    // apply the same rule.
    private int tirePreSaleGroupIndex;

    // Registered by a fragment through setTrieFragmentDialogListener. onBackKeyDown uses it to
    // show the fragment's own dialogs instead of leaving the page.
    private OrderActionListener fragmentNotifyDialogListener;
    // Registered through setLocationFragmentListener. It receives location errors, and it receives
    // confirm data in place of a fragment transaction while an automatic re-location is in
    // progress.
    private OrderConfirmCallback locationFragmentListener;
    // Set by onFragmentView. For tire orders, onBackKeyDown shows the flow-label dialog only while
    // this is true.
    private boolean isLoadVisible;

    private List<LabelBean> flowLabelList;
    private String favourableRate;

    private Address batteryAddress;
    // Set only by onNewIntent when confirm data has not arrived yet. setBeginTransaction calls it
    // with the new bundle when the target fragment is already added.
    private ConfirmNewIntentListener confirmNewIntentListener;
    private String sheetServicePid;
    private List<String> sheetSurfaces;
    private String productList;
    private int processType;
    // The enum resolved most recently by setSupportFragment or startNewIntent. The address
    // dialog's button handlers read it when they are clicked, not when the dialog is built.
    private OrderType mOrderType;
    private boolean isMaintenanceEasy;
    private String maintenancePackagesPrice;
    private View order_line;
    // Filled by the LoadTimeObserver listener set up in initTimeObserver. setOrderTimeObserver
    // adds it to each reported delay.
    private long orderDurationTime;
    private LoadTimeObserver mLoadTimeObserver;
    private String repairOrderParams;
    // A one-shot flag set by setShowFragmentDialog. The next back press consumes it and clears it.
    private boolean isShowFragmentDialog;
    private boolean isStoresConfirm;
    private String sourcePath;
    private String sourcePathPlatform;
    private String userId;
    private String phone;
    private String u_last_name;
    private String u_tel_number;
    private String userSelectShopId;

    // Starts the page. When LocationPrefs returns an empty value it asks for fine location and
    // continues from the result callbacks. Otherwise it skips the request and marks permission as
    // cancelled. Both paths end in getPermissionView.
    private void getBeginPermission() {
        if (TextUtils.isEmpty(LocationPrefs.getPc(this, ""))) {
            PermissionHelper permissionHelper = new PermissionHelper(this);
            // Request code 0 is the same code that onRequestPermissionsResult checks before it
            // calls getPermissionView.
            permissionHelper.requestCode = 0;
            permissionHelper.permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
            permissionHelper.callback = new PermissionCallback2() {
                @Override
                public void permissionReady(String[] permissions) {
                    isCancelPermission = false;
                    getPermissionView();
                }

                @Override
                public void onCancel(String[] permissions) {
                    isCancelPermission = true;
                    getPermissionView();
                }
            };
            permissionHelper.rationaleMessage = "提交订单需要您开启定位，请前往开启";
            permissionHelper.request();
        } else {
            isCancelPermission = true;
            getPermissionView();
        }
    }

    // The order of these calls matters. The timer must exist before initCreateView starts it, the
    // fragments must exist before setSupportFragment uses them, and the extras must be read before
    // initCreateView branches on orderType.
    private void getPermissionView() {
        // Passing true means the counter in autoLocation is not advanced and any location fix is
        // ignored. This runs before the extras are read, so orderType may still be null, which is
        // why the logging wraps it in nullToEmpty.
        autoLocation(true);
        initTimeObserver();
        getFragmentManagerClass();
        getIntentStringExtra();
        getConfirmCreated();
        getCreateData();
    }

    // Binds the header views, reads the remote config flag, and then chooses how the first
    // fragment is loaded.
    private void getCreateData() {
        getViewHeadBy();
        getSetInitDate();
        initCreateView();
    }

    private void getViewHeadBy() {
        // The divider is looked up here so that initCreateView can hide it for Battery and Glass
        // orders.
        order_line = findViewById(R.id.order_line);
        rl_button = findViewById(R.id.Relativeleft_button);
        rl_button.setOnClickListener(this);
    }

    // isLuntaibaoyangorder becomes true only when the config value is exactly "1". A missing
    // config or a missing value leaves it false, and getBundle passes it to every fragment.
    private void getSetInitDate() {
        Configure configure = AppConfigHolder.config;
        if (null != configure)
            if (configure.getLuntaibaoyangorder() != null)
                isLuntaibaoyangorder = configure.getLuntaibaoyangorder().equals("1");
    }

    // Chooses between placing a fragment immediately, with no product data, and asking the
    // presenter for data first. A fragment placed immediately receives a null ConfirmProductData
    // and loads what it needs itself.
    private void initCreateView() {
        // Paired with mLoadTimeObserver.end() in setBeginTransaction. The span between the two is
        // the page load time.
        mLoadTimeObserver.start();
        if (TextUtils.equals("Battery", orderType)
                || TextUtils.equals("Glass", orderType)) {
            order_line.setVisibility(View.GONE);
        }
        // Battery and painting orders skip the presenter and go straight to their fragment.
        if (TextUtils.equals("Battery", orderType)
                || TextUtils.equals("painting", orderType)) {

            setSupportFragment(orderType, null);
        } else if (TextUtils.equals("", orderType)
                || TextUtils.equals("TiresPreSale", orderType)) {
            // Tire pre-sale orders only send goodsInfo to presenter.selectModule. The fragment is
            // placed later, from onLoadConfirmModuleAB or onLoadPreSaleConfirmProductData.
            getPreSaleUserDefaultInfo();
        } else if (TextUtils.equals("BaoYangPackages", orderType) && processType == 3) {
            setSupportFragment(orderType, null);
        } else if (TextUtils.equals("", orderType) && isMaintenanceEasy) {
            getUserMaintainEasyDefaultInfo();
        } else if (TextUtils.equals("", orderType)) {
            setSupportFragment(orderType, null);
        } else if (TextUtils.equals("Tires", orderType)
                || TextUtils.equals("", orderType) || TextUtils.equals("", orderType)) {
            setSupportFragment(orderType, null);
        } else if (TextUtils.equals("Glass", orderType) || TextUtils.equals("", orderType)
        ) {
            setSupportFragment(orderType, null);
        } else {
            // A null orderType lands here, because TextUtils.equals treats null as unequal to
            // every literal above.
            getUserDefaultInfo();
        }
    }

    // Does nothing when no presenter exists. Otherwise it sends the whole order context in one
    // CreateOrderRequest. The activity passes itself as the view, and the onLoad… overrides below
    // are where this screen handles the results.
    private void getUserDefaultInfo() {
        if (null != presenter) {
            //获取用户默认信息
            String newProvince = CityLocationUtil.getProvince(this);//省、市
            String newCity = CityLocationUtil.getCity(this);
            CreateOrderRequest request = new CreateOrderRequest();
            request.maintenanceDiscountAcid = MaintenanceDiscountAcid;
            request.goodsInfo = goodsInfo;
            request.province = newProvince;
            request.city = newCity;
            request.shopId = shopId;
            request.orderType = orderType;
            request.tirePid = tirePid;
            request.tireVid = tireVid;
            request.carVid = carVid;
            request.mRim = mRim;
            request.userId = userId;
            request.types = types;
            request.car = car;
            // An empty string is sent when car is null or cannot be serialized;
            // getVehicleJsonString logs that case.
            request.Vehiclemr = getVehicleJsonString(car);
            request.packageOrderTypes = packageOrderTypes;
            request.MaintenanceId = MaintenanceId;
            request.activityId = activityId;
            presenter.confirmOrder(OrderConfirmUI.this, request);
        }
    }

    // Pre-sale orders need only the goods list for module selection. All other request fields stay
    // at their defaults.
    private void getPreSaleUserDefaultInfo() {
        if (null != presenter) {
            CreateOrderRequest request = new CreateOrderRequest();
            request.goodsInfo = goodsInfo;
            presenter.selectModule(this, request);
        }
    }

    // Easy-maintenance orders send the selected easy packages to presenter.checkStock instead of
    // confirmOrder, along with location, shop and activity identifiers.
    private void getUserMaintainEasyDefaultInfo() {
        if (null != presenter) {
            String newProvince = CityLocationUtil.getProvince(this);//省、市
            String newCity = CityLocationUtil.getCity(this);
            CreateOrderRequest request = new CreateOrderRequest();
            request.maintenanceDiscountAcid = MaintenanceDiscountAcid;
            request.city = newCity;
            request.car = car;
            request.province = newProvince;
            request.shopId = shopId;
            request.orderType = orderType;
            request.activityId = activityId;
            request.MaintenanceId = MaintenanceId;
            request.easyMaintenancePackages = easyMaintenancePackage;
            presenter.checkStock(OrderConfirmUI.this, request);
        }
    }

    // Copies the launch parameters into fields, but only after isGoodsInfo has validated the
    // product data. When validation fails, the fields keep their defaults and the page still goes
    // on to initCreateView.
    private void getIntentStringExtra() {
        // Must run first because it is what sets orderType, processType and isMaintenanceEasy.
        if (isGoodsInfo()) {
            historyOrderId = getIntent().getStringExtra("historyOrderId");

            shopId = getIntent().getStringExtra("shopId");
            // Keeps the shop id the page was opened with, because getSelectFragment may later
            // overwrite shopId with the shop from the confirm data.
            enterShopId = shopId;
            iqrNo = getIntent().getStringExtra("");
            mRim = getIntent().getStringExtra("");
            city = getIntent().getStringExtra("City");
            carVid = getIntent().getStringExtra("");
            tirePid = getIntent().getStringExtra("TirePid");
            tireVid = getIntent().getStringExtra("");
            province = getIntent().getStringExtra("Provice");
            district = getIntent().getStringExtra("District");
            activityId = getIntent().getStringExtra("activityId");
            MaintenanceId = getIntent().getStringExtra("ActivityNum");
            MaintenanceDiscountAcid = getIntent().getStringExtra("maintenanceDiscountAcid");
            BatterProvinceID = getIntent().getStringExtra("ProviceID");
            carTypeSize = getIntent().getStringExtra("carTypeSize");
            // Defaults to 1 when the extra is absent. stages defaults to 3 and
            // tirePreSaleGroupIndex to 0 in the same way.
            bookType = getIntent().getIntExtra("BookType", 1);
            isNeedAzYf = getIntent().getBooleanExtra("", true);
            isContainOnly = getIntent().getBooleanExtra("isContainOnly", false);
            isOnlyStore = getIntent().getIntExtra("isOnlyStore", 0);
            BatterCityID = getIntent().getStringExtra("CityID");
            BatterDistrictID = getIntent().getStringExtra("DistrictID");
            maintenanceBottomUrl = getIntent().getStringExtra("BottomNoticeH5Url");
            isStoresConfirm = getIntent().getBooleanExtra("isStoresConfirm", false);
            favourableRate = getIntent().getStringExtra("favourableRate");
            flowLabelList = (List<LabelBean>) getIntent().getSerializableExtra("flowLabelList");
            userId = UserUtil.getInstance().getUserId(this);
            phone = UserUtil.INSTANCE.getPhone(this);
            hasStages = getIntent().getBooleanExtra("hasStages", false);
            stages = getIntent().getIntExtra("stages", 3);
            tireStockOut = getIntent().getBooleanExtra("tireStockout", false);
            isStockOut = getIntent().getBooleanExtra("stockOut", false);
            mBottomNoticeBeen = (BottomNoticeBeen) getIntent().getSerializableExtra("bottomNotice");
            packageOrderTypes = (List<PackageOrderType>) getIntent().getSerializableExtra("BaoYangAnList");
            wbInstallServiceList = (List<Install>) getIntent().getSerializableExtra("wbInstallServiceList");
            preInstallServiceList = (List<InstallService>) getIntent().getSerializableExtra("preInstallServiceList");
            checkServiceList = (List<RepairCheckServiceBean>) getIntent().getSerializableExtra("checkServices");
            mTireShopService = (TireShopService) getIntent().getSerializableExtra("tireShopService");
            types = ((List<cn.DorteMex.Activity.NewMaintenance.been.OrderType>) getIntent().getSerializableExtra("typeService"));
            category = getIntent().getStringExtra("category");
            isEntireCarPaint = getIntent().getBooleanExtra("isEntirePaint", false);
            shop = (Shop) getIntent().getSerializableExtra("shop");
            defaultShopDistance = getIntent().getStringExtra("defaultShopDistance");
            defaultShopId = getIntent().getStringExtra("defaultShopId");
            isMaintenanceSingle = getIntent().getBooleanExtra("isMaintenanceSingle", false);
            scenePackageTypes = (List<MaintenanceOrderScenePackageBean>) getIntent().getSerializableExtra("scenePackageTypes");
            maintenanceInstallAddress = (Address) getIntent().getSerializableExtra("maintenanceInstallAddress");
            showMessage = getIntent().getStringExtra("couponStatus");
            tirePreSaleGroupIndex = getIntent().getIntExtra("tirePreSaleGroupIndex", 0);
            batteryAddress = (Address) getIntent().getSerializableExtra("address");
            sourceType = getIntent().getIntExtra("sourceType", 0);
            sheetServicePid = getIntent().getStringExtra("sheetServicePid");
            sourcePath = getIntent().getStringExtra("sourcePath");
            sourcePathPlatform = getIntent().getStringExtra("sourcePathPlatform");
            // sheetSurfaces may arrive as a JSON string or as a List. Any other type leaves the
            // field null, and a parse failure is reported without stopping setup.
            try {
                Serializable sheetSurface = getIntent().getSerializableExtra("sheetSurfaces");
                if (sheetSurface != null) {
                    if (sheetSurface instanceof String) {
                        sheetSurfaces = JsonUtil.parseList((String) sheetSurface, String.class);
                    } else if (sheetSurface instanceof List) {
                        sheetSurfaces = (List<String>) getIntent().getSerializableExtra("sheetSurfaces");
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            orderPackages = (List<ConfirmOrderPackages>) getIntent().getSerializableExtra("orderPackages");
            // Shows the coupon-status text as a tip only when the caller passed a non-empty
            // message.
            if (!TextUtils.isEmpty(showMessage)) NotifyMsgHelper.showTip(this, showMessage);
        } else
            NotifyMsgHelper.showToast(this, "产品数据不能为空", false);

    }

    // Called from getBundle when the install limit is 1. With the location setting off, it sets
    // isAutoLocation to 0 and posts message 0 after 2500 ms, so onResume will re-locate once the
    // user turns location on. With the setting on, it marks no retry as pending (-1).
    private void initLocation() {
        if (!isLocationEnabled()) {
            if (null != mHandler) {
                isAutoLocation = 0;
                mHandler.sendEmptyMessageDelayed(0, 2500);
            }
        } else {
            isAutoLocation = -1;
        }
    }

    // Builds productList from the maintenance packages and resolves the current car.
    // Easy-maintenance orders skip productList.
    private void getConfirmCreated() {
        if (!isMaintenanceEasy) {//保养不一样
            productList = getMaintenanceParams(packageOrderTypes);
            if (TextUtils.equals("", orderType) && !isNeedAzYf) {
                productList = "";
            }
        }
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("");
        // Falls back to the current car from ModelsManager when the intent carried none.
        car = getPriviRaDetail();
        if (null != car) {
            // The resolved car's vehicle ID overrides any carVid read from the intent earlier.
            carVid = car.getVehicleID();
        }
    }

    // Creates a new instance of every order fragment and registers this activity as its listener.
    // Because this runs again on each getPermissionView, later calls drop the references to
    // earlier instances.
    private void getFragmentManagerClass() {
        tirePreSaleOrderFragment = new TirePreSaleOrderFragment();
        tirePreSaleOrderFragment.setOrderInfoConfirmListener(this);
        tirePreSaleOrderConfirmFrgment = new TirePreSaleOrderConfirmFragment();
        tirePreSaleOrderConfirmFrgment.setOrderInfoConfirmListener(this);
        chePinPreSaleOrderFragment = new ChePinPreSaleOrderFragment();
        chePinPreSaleOrderFragment.setOrderInfoConfirmListener(this);
        batterOrderConfirmFragment = new BatterOrderConfirmFragment();
        batterOrderConfirmFragment.setOrderInfoConfirmListener(this);
        sprayOrderFragment = new PaintingOrderFragment();
        sprayOrderFragment.setOrderInfoConfirmListener(this);
        orderSubmitModuleFragment = new OrderSubmitModuleFragment();
        orderSubmitModuleFragment.setOrderInfoConfirmListener(this);
        maintenanceOrderFragment = new MaintenanceOrderFragment();
        // The maintenance fragment receives this activity as its load-time observer, which leads
        // to onLoadTimeObserver and the performance report.
        maintenanceOrderFragment.setLoadTimeObserver(this);
    }

    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context context) {
        mHandler = new WeakActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity mContext = activityRef.get();
                if (null == mContext) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        inspectionLocation();
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };
    }

    // Runs 2500 ms after initLocation. If the page is finishing it only logs. Otherwise it re-arms
    // isAutoLocation to 0 so the next onResume with location enabled starts a location request.
    private void inspectionLocation() {
        if (isBaseFinishing()) {
            //创建订单页面已经销毁
            PlaceOrderReporter.logOrderInfo("" + TextUtil.nullToEmpty(orderType), "定位期间页面销毁", "");
            return;
        }
        isAutoLocation = 0;
    }

    @Override
    public ConfirmContract.Presenter createPresenter() {
        return new OrderConfirmPresenter(this);
    }

    // The handler must exist before getBeginPermission, because the chain that follows can reach
    // initLocation.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(R.layout.activity_orderinfo_center_other);
        setWeakReferenceHandler(this);
        getBeginPermission();
    }

    // Sets the layout and a white status bar, then makes the status bar transparent. It also
    // raises the global AppState.isFirstRun flag, which startNewIntent raises again for each new
    // intent.
    private void initCreate(int layoutId) {
        setContentView(layoutId);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        AppState.isFirstRun = true;
        StatusBarUtil.applyTransparent(this);
    }

    // Closes whichever popup is in isShowIntegral and destroys its web view, then nulls both. Both
    // popup builders call this first, and onDestroy calls it too.
    private void getDialogDismiss() {
        if (null != isShowIntegral) {
            isShowIntegral.dismiss();
            isShowIntegral = null;
        }
        if (null != mWebView) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    // Dismisses commonAlertDialog and drops the location helper reference, nulling both so a
    // second call does nothing.
    private void getCommonAlertDismiss() {
        if (null != commonAlertDialog) {
            commonAlertDialog.dismiss();
            commonAlertDialog = null;
        }
        if (null != mLocationUtil) {
            mLocationUtil.startLocating();
            mLocationUtil = null;
        }
    }

    // The dialogs and the web view are released before super.onDestroy so that they do not outlive
    // the window.
    @Override
    public void onDestroy() {
        getDialogDismiss();
        getCommonAlertDismiss();
        super.onDestroy();
    }

    // Serializes the car to the JSON sent as Vehiclemr: ID, displacement, year, on-road month,
    // mileage, sales name and ID, plus PropertyList when present. A null car or any failure yields
    // an empty string and a warning log, never an exception.
    public String getVehicleJsonString(PriviRaDetailModel car) {
        if (null == car) {
            PlaceOrderReporter.logOrderWarn("" + TextUtil.nullToEmpty(orderType), "", "");
            return "";
        }
        try {
            JSONObject vehicle = new JSONObject();
            vehicle.put("VehicleId", car.getVehicleID());
            vehicle.put("PaiLiang", car.getPaiLiang());
            vehicle.put("Nian", car.getNian());
            vehicle.put("OnRoadTime", car.getOnRoadMonth());
            //车辆行驶里程数
            vehicle.put("Distance", car.getTripDistance());
            vehicle.put("SalesName", car.getLiYangName());
            vehicle.put("", car.getTID());
            // PropertyList is added only when it parses as a non-empty JSON array. A parse failure
            // is reported, and the rest of the vehicle JSON is still returned.
            if (!MyCenterUtil.isEmptyString(car.getPropertyList())) {
                try {
                    JSONArray array = JSON.parseArray(car.getPropertyList());
                    if (array != null && !array.isEmpty())
                        vehicle.put("PropertyList", array);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
            return JSON.toJSONString(vehicle);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            PlaceOrderReporter.logOrderWarn("" + TextUtil.nullToEmpty(orderType), "", TextUtil.nullToEmpty(e.getMessage()));
            return "";
        }
    }

    /**
     * 重新进入生命周期方法
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Decides whether the new intent can be applied at once or whether the page must first
        // load its confirm data. BaoYangPackages orders under processType 3 are applied directly.
        if (processType == 3 && TextUtil.nullToEmpty(orderType).equals("BaoYangPackages")) {
            startNewIntent(null, intent);
        } else if ((processType == 8 || processType == 6 || processType == 7) && TextUtil.nullToEmpty(orderType).equals("")) {
            startNewIntent(null, intent);
        } else if ((!TextUtils.equals("Tires", orderType) && !TextUtils.equals("", orderType)
                && !TextUtils.equals("", orderType))) {
            // No confirm data yet: the page is rebuilt through getBeginPermission, and applying
            // the intent is deferred. setBeginTransaction calls the listener with a bundle when
            // the chosen fragment is already added.
            if (mConfirmData == null) {
                getBeginPermission();
                confirmNewIntentListener = bundle -> startNewIntent(bundle, intent);
            } else {
                startNewIntent(null, intent);
            }
        } else {
            startNewIntent(null, intent);
        }

    }

    // Applies an address or shop choice returned in a new intent to the visible fragment for the
    // intent's order type. A null intent, a blank type, an unknown type, or a type outside the
    // listed cases does nothing.
    private void startNewIntent(Bundle bundle, Intent intent) {
        if (null != intent) {
            AppState.isFirstRun = true;
            String ordType = intent.getStringExtra("orderType");
            String preSaleType = intent.getStringExtra("preSaleType");
            Address address = (Address) intent.getSerializableExtra("address");
            // The bundle is merged only after orderType, preSaleType and address have been read,
            // so values in the bundle do not change those three reads. They do reach the fragments
            // that receive the whole intent.
            if (bundle != null) intent.putExtras(bundle);
            // When the intent's preSaleType equals this page's orderType, the page's own type is
            // used in place of the intent's orderType.
            if (!TextUtil.isBlankText(preSaleType) && preSaleType.equals(orderType))
                ordType = orderType;
            if (!TextUtils.isEmpty(ordType)) {
                mOrderType = OrderType.toString(ordType);
                if (mOrderType != null) {
                    switch (mOrderType) {
                        case Tires:
                        case LunGu:
                        case ChePing:
                            // If the intent carries an address, the fragment gets that address.
                            // Otherwise the whole intent goes to setTireShop. For example, an
                            // intent for a Tires order that has an address extra calls only
                            // setAddress.
                            if (null != orderSubmitModuleFragment) {
                                if (null != address) {
                                    orderSubmitModuleFragment.setAddress(address);
                                } else {
                                    orderSubmitModuleFragment.setTireShop(intent);
                                }
                                getShowFragment(orderSubmitModuleFragment);
                            }
                            break;
                        case ChePinPreSale:
                            if (null != chePinPreSaleOrderFragment) {
                                if (null != address) {
                                    chePinPreSaleOrderFragment.setChePingAddress(address);
                                } else {
                                    chePinPreSaleOrderFragment.setChePinMenDian(intent);
                                }
                                getShowFragment(chePinPreSaleOrderFragment);
                            }
                            break;
                        case TiresPreSale:
                            if (tirePreSaleGroupIndex == 1) {
                                if (null != tirePreSaleOrderConfirmFrgment) {
                                    if (null != address) {
                                        tirePreSaleOrderConfirmFrgment.setAddress(address);
                                    } else {
                                        tirePreSaleOrderConfirmFrgment.setTireMenDian(intent);
                                    }
                                    getShowFragment(tirePreSaleOrderConfirmFrgment);
                                }
                            } else {
                                if (null != tirePreSaleOrderFragment) {
                                    if (null != address) {
                                        tirePreSaleOrderFragment.setAddress(address);
                                    } else {
                                        tirePreSaleOrderFragment.setTireMenDian(intent);
                                    }
                                    getShowFragment(tirePreSaleOrderFragment);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    // Only shows a fragment that is already in the manager. commitAllowingStateLoss lets this run
    // even after the activity state has been saved.
    private void getShowFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .show(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The header's back button follows the same path as the hardware back key.
        if (v.getId() == R.id.Relativeleft_button) {
            onBackKeyDown();
        }
    }

    /**
     * 实体返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never runs directly.
        // onBackKeyDown decides what happens instead.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackKeyDown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 控制返回键逻辑
     */
    public void onBackKeyDown() {
        // For Battery orders, the close tap is recorded first, before any of the branches below.
        if (TextUtils.equals(OrderType.Battery.toString(), orderType)) {
            OrderTrackReporter.trackClickWithUrl("placeOrder_close", "a1.b563.c2358.clickElement", "/placeOrder", "battery");
        }
        // For BaoYang orders, this method only records the tap; it neither shows a dialog nor
        // leaves the page.
        if (TextUtils.equals(OrderType.BaoYang.toString(), orderType)) {
            OrderTrackReporter.trackClickWithUrl("return", "a1.b561.c989.clickElement", "/placeOrder", OrderPageNames.pageName(orderType));
        } else {
            // A dialog requested through setShowFragmentDialog takes priority and is shown once.
            // Clearing the flag lets the next back press continue to the checks below.
            if (null != fragmentNotifyDialogListener && isShowFragmentDialog) {
                fragmentNotifyDialogListener.onShowFragmentDialog();
                isShowFragmentDialog = false;
                return;
            }
            // For tire orders whose fragment reported a visible view through onFragmentView, the
            // fragment's flow-label dialog is shown instead of leaving the page.
            if (null != fragmentNotifyDialogListener && ("Tires".equals(orderType)
                    || "".equals(orderType) || "TiresPreSale".equals(orderType))
                    && isLoadVisible) {
                fragmentNotifyDialogListener.onShowFlowLabelDialog();
            } else if (null != batterOrderConfirmFragment && "Battery".equals(orderType)) {
                batterOrderConfirmFragment.onShowDetainUserDialog();
            } else {
                // Reached only when no fragment dialog applies. The default back handling ends in
                // the finish override below.
                onBackPressed();
            }
        }
    }

    @Override
    public void finish() {
        // Lets the order fragment handle its back step before the activity finishes; the close
        // event is reported afterwards.
        if (null != orderSubmitModuleFragment) {
            orderSubmitModuleFragment.onBack();
        }
        super.finish();
        OrderTrackReporter.reportEvent(this, SingleJsonBuilder.singleEntryJson("key", ""), "orderconfirm_click", getClassName(), "");
    }


    /**
     * 请求订单详情
     */
    @Override
    public void onLoadConfirmProductData(ConfirmProductData confirmData) {
        // A null result is ignored, so the page stays without a fragment. The install address
        // passed in from the launching intent is used only for non-easy maintenance orders.
        if (null != confirmData) {
            Address inAddress = maintenanceInstallAddress;
            if (isMaintenanceEasy) {
                inAddress = null;
            }
            mConfirmData = getProductAddress(confirmData, inAddress);
            // A shop passed in the intent replaces the shop in the server data, except for
            // easy-maintenance orders.
            if (null != shop && !isMaintenanceEasy) {
                mConfirmData.setShop(shop);
            }
            if (isMaintenanceEasy) {
                // Easy-maintenance orders are always treated as install orders, with limit "1".
                mConfirmData.setInstallLimit("1");
            }
            getSelectFragment(mConfirmData);
        }
    }

    // Modifies and returns the same ConfirmProductData. An explicit address wins. Otherwise the
    // server's address detail is copied into a new Address. When neither exists, the data is
    // returned unchanged.
    public ConfirmProductData getProductAddress(ConfirmProductData confirmData, Address inAddress) {
        if (null != inAddress) {
            confirmData.setAddress(inAddress);
        } else if (null != confirmData.getAddressDetail()) {
            Address address = new Address();
            // Phone and consignee fall back to the account's u_tel_number and u_last_name when the
            // address's own values are blank.
            if (!TextUtil.isBlankText(confirmData.getAddressDetail().getCellphone()))
                address.setCellphone(confirmData.getAddressDetail().getCellphone());
            else
                address.setCellphone(confirmData.getAddressDetail().getU_tel_number());
            if (!TextUtil.isBlankText(confirmData.getAddressDetail().getConsignees()))
                address.setConsignees(confirmData.getAddressDetail().getConsignees());
            else
                address.setConsignees(confirmData.getAddressDetail().getU_last_name());
            address.setAddressID(confirmData.getAddressDetail().getAddressID());
            address.setCity(confirmData.getAddressDetail().getCity());
            address.setCityID(confirmData.getAddressDetail().getCityID());
            address.setProvince(confirmData.getAddressDetail().getProvice());
            address.setProvinceID(confirmData.getAddressDetail().getProvinceID());
            address.setDistrict(confirmData.getAddressDetail().getDistrict());
            address.setDistrictID(confirmData.getAddressDetail().getDistrictID());
            address.setAddressDetail(confirmData.getAddressDetail().getAddressdetail());
            address.setStreetId(confirmData.getAddressDetail().getTownId());
            address.setStreet(confirmData.getAddressDetail().getTownName());
            confirmData.setAddress(address);
        }
        return confirmData;
    }

    // Copies shop, contact and install limit out of the confirm data into fields, may prompt for a
    // missing address, and then either hands the data to the location listener or places the
    // fragment.
    private void getSelectFragment(ConfirmProductData confirmData) {
        if (null != confirmData) {
            if (!TextUtils.equals("", orderType) && null != confirmData.getShop()) {
                shopId = TextUtil.nullToEmpty(confirmData.getShop().getShopId());
            }
            if (null != confirmData.getAddress()) {
                // These two fields drive setUpdateAddressShop. If the data has no address they
                // stay as they were, so a page without contact details still prompts.
                u_last_name = MyCenterUtil.nullToEmpty(confirmData.getAddress().getConsignees());
                u_tel_number = MyCenterUtil.nullToEmpty(confirmData.getAddress().getCellphone());
            }
            // The install limit is parsed as a rounded int, and missing or empty values mean 1.
            // For example, "2" gives 2, which getBundle later treats as an install order.
            if (!MyCenterUtil.isEmptyString(confirmData.getInstallLimit())) {
                InstallLimit = MyCenterUtil.parseRoundedInt(confirmData.getInstallLimit());
            } else {
                InstallLimit = 1;
            }
            if (!TextUtils.equals("", orderType)) {
                // The prompt is only shown here; the fragment is still placed right after. The
                // dialog's button handlers read mOrderType later, once setSupportFragment has set
                // it.
                setUpdateAddressShop(confirmData, true);
            }
            // While an automatic re-location is counted as in progress and location is on, the
            // data goes to the location listener instead of through a new fragment transaction.
            if (isAutoLocation == 1 && isLocationEnabled()) {
                if (null != locationFragmentListener) {
                    locationFragmentListener.onLocationOK(confirmData);
                }
            } else {
                setSupportFragment(orderType, confirmData);
            }
        } else {
            setSupportFragment(orderType, confirmData);
        }
    }

    // A fragment that is already added is not replaced. The bundle is instead forwarded to
    // confirmNewIntentListener, if one is set. A new fragment receives the bundle as its arguments
    // and replaces the container content under the orderType tag.
    private void setBeginTransaction(Fragment fragment, Bundle bundle) {
        if (fragment.isAdded()) {
            if (null != confirmNewIntentListener) {
                confirmNewIntentListener.onNewIntent(bundle);
            }
        } else {
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, orderType).commitAllowingStateLoss();
            // Ends the load timer only when a fragment is really placed, so forwarding to an
            // existing fragment is not timed.
            mLoadTimeObserver.end();
        }
    }

    // Maps the order type to the fragment it uses and to the bundle variant getBundle builds for
    // it. An empty type, or a type with no case here, places nothing.
    private void setSupportFragment(String orderType, ConfirmProductData confirmData) {
        if (!MyCenterUtil.isEmptyString(orderType)) {
            mOrderType = OrderType.toString(orderType);
            switch (mOrderType) {
                case Tires:
                case ChePing:
                    // Tires, ChePing and LunGu share orderSubmitModuleFragment with bundle variant
                    // 1. Glass also uses that fragment, but with variant 8.
                    setBeginTransaction(orderSubmitModuleFragment, getBundle(1, confirmData));
                    break;
                case LunGu:
                    setBeginTransaction(orderSubmitModuleFragment, getBundle(1, confirmData));
                    break;
                case BaoYang:
                    setBeginTransaction(maintenanceOrderFragment, getBundle(0, confirmData));
                    break;
                case Battery:
                    setBeginTransaction(batterOrderConfirmFragment, getBundle(3, confirmData));
                    break;
                case Glass:
                    setBeginTransaction(orderSubmitModuleFragment, getBundle(8, confirmData));
                    break;
                case painting:
                    setBeginTransaction(sprayOrderFragment, getBundle(5, confirmData));
                    break;
                case ChePinPreSale:
                    setBeginTransaction(chePinPreSaleOrderFragment, getBundle(6, confirmData));
                    break;
                case TiresPreSale:
                    if (tirePreSaleGroupIndex == 1) {
                        setBeginTransaction(tirePreSaleOrderConfirmFrgment, getBundle(7, confirmData));
                    } else {
                        setBeginTransaction(tirePreSaleOrderFragment, getBundle(7, confirmData));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // Builds the fragment arguments. The processType parameter here picks the bundle variant and
    // shadows the field; the field itself is what gets written under the "processType" key. The
    // method also changes state: it can start initLocation and change InstallLimit.
    private Bundle getBundle(int processType, ConfirmProductData confirmData) {
        // Calling this with install limit 1 also checks the location setting, so building the
        // bundle can arm the location retry.
        if (InstallLimit == 1) {
            initLocation();
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putSerializable("", car);
        bundle.putString("orderType", orderType);
        bundle.putString("activityId", activityId);
        bundle.putSerializable("Goods", (Serializable) goodsInfo);
        bundle.putString("previousClassName", "" + BaseActivity.PreviousClassName);
        bundle.putBoolean("isLuntaibaoyangorder", isLuntaibaoyangorder);
        if (null != getIntent().getExtras()) {
            // The start timestamp is copied only when the caller supplied it. The
            // currentTimeMillis fallback applies only if the stored value cannot be read as a
            // long.
            if (getIntent().getExtras().containsKey("ttiStartTime")) {
                bundle.putLong("ttiStartTime", getIntent().getExtras().getLong("ttiStartTime", System.currentTimeMillis()));
            }
        }
        if (processType == 0) {
            // Only one maintenance identifier is added, in priority order: discount acid, then
            // maintenance ID, then activity ID. activityId is already in the bundle from above.
            if (!TextUtil.isBlankText(MaintenanceDiscountAcid))
                bundle.putString("maintenanceDiscountAcid", MyCenterUtil.nullToEmpty(MaintenanceDiscountAcid));
            else if (!TextUtil.isBlankText(MaintenanceId))
                bundle.putString("maintenanceId", "" + MaintenanceId);
            else if (!TextUtil.isBlankText(activityId))
                bundle.putString("activityId", activityId);
            bundle.putString("historyOrderId", historyOrderId);
            if (null != getIntent().getExtras())
                if (getIntent().getExtras().containsKey("sourceElement"))
                    bundle.putString("sourceElement", getIntent().getExtras().getString("sourceElement", ""));
            if (null != getIntent().getExtras())
                if (getIntent().getExtras().containsKey("UserShopRelation"))
                    bundle.putString("UserShopRelation", getIntent().getExtras().getString("UserShopRelation", ""));
            if (null != getIntent().getExtras())
                if (getIntent().getExtras().containsKey("installType"))
                    bundle.putInt("installType", getIntent().getExtras().getInt("installType", -1));
            bundle.putInt("processType", this.processType);
            bundle.putString("", iqrNo);
            bundle.putSerializable("maintenanceOrderPackages", (Serializable) maintenanceOrderPackages);
            // The package mapping must run before packageOrderTypes and preInstallServiceList are
            // put below. Full maintenance packages replace both lists, while card packages replace
            // only packageOrderTypes.
            if (null != maintenanceOrderPackages && maintenanceOrderPackages.size() > 0) {
                packageOrderTypes = OrderPackageMapperKt.toBasicPackageOrders(maintenanceOrderPackages);
                preInstallServiceList = OrderPackageMapperKt.toInstallServices(maintenanceOrderPackages);
            } else if (null != maintenanceCardOrderPackages && maintenanceCardOrderPackages.size() > 0) {
                packageOrderTypes = OrderPackageMapperKt.toPackageOrders(maintenanceCardOrderPackages);
            }
            bundle.putSerializable("maintenancePackagesPid", maintenancePackagesPid);
            bundle.putString("repairOrderParams", repairOrderParams);
            bundle.putString("refSource", getIntent().getStringExtra("refSource"));
            bundle.putSerializable("maintenancePackagesPrice", maintenancePackagesPrice);
            if (isMaintenanceEasy) {
                bundle.putSerializable("easyMaintenancePackage", (Serializable) easyMaintenancePackage);
            }
            bundle.putString("shopId", shopId);
            bundle.putBoolean("isStoresConfirm", isStoresConfirm);
            bundle.putBoolean("isMaintenanceEasy", isMaintenanceEasy);
            bundle.putBoolean("isMaintenanceSingle", isMaintenanceSingle);
            bundle.putSerializable("scenePackageTypes", (Serializable) scenePackageTypes);
            bundle.putSerializable("typeService", (Serializable) types);
            bundle.putSerializable("BaoYangAnList", (Serializable) packageOrderTypes);
            bundle.putString("Vehiclemr", getVehicleJsonString(car));
            // The "" prefix writes the text "null" when no bottom notice URL was passed.
            bundle.putString("BottomNoticeH5Url", "" + maintenanceBottomUrl);
            bundle.putSerializable("bottomNotice", mBottomNoticeBeen);
            bundle.putBoolean("isContainOnly", isContainOnly);
            bundle.putSerializable("wbInstallServiceList", (Serializable) wbInstallServiceList);
            bundle.putSerializable("checkServices", (Serializable) checkServiceList);
            bundle.putSerializable("preInstallServiceList", (Serializable) preInstallServiceList);
            bundle.putSerializable("orderPackages", (Serializable) orderPackages);
            bundle.putString("sourcePath", sourcePath);
        } else if (processType == 1) {
            bundle.putString("shopId", shopId);
            bundle.putBoolean("hasStages", hasStages);
            bundle.putInt("stages", stages);
            bundle.putString("favourableRate", favourableRate);
            if (null != flowLabelList && !flowLabelList.isEmpty())
                bundle.putSerializable("flowLabelList", (Serializable) flowLabelList);
            bundle.putSerializable("tireShopService", mTireShopService);
            bundle.putSerializable("address", batteryAddress);
            bundle.putInt("sourceType", sourceType);
            if (null != getIntent().getExtras())
                if (getIntent().getExtras().containsKey("groupId"))
                    bundle.putString("groupId", getIntent().getExtras().getString("groupId", ""));
            if (null != getIntent().getExtras())
                if (getIntent().getExtras().containsKey("orderSubmitChannel"))
                    bundle.putString("orderSubmitChannel", getIntent().getExtras().getString("orderSubmitChannel"));
        } else if (processType == 2) {
            bundle.putBoolean("isStockOut", isStockOut);
            bundle.putString("shopId", shopId);
            bundle.putString("carTypeSize", "" + carTypeSize);
            bundle.putString("tirePid", "" + tirePid);
            bundle.putString("", "" + tireVid);
            bundle.putString("vehicleID", "" + carVid);
            bundle.putString("", "" + mRim);
            bundle.putBoolean("", isCarSupport);
            bundle.putBoolean("hasStages", hasStages);
            bundle.putInt("stages", stages);
            bundle.putSerializable("tireShopService", mTireShopService);
        } else if (processType == 3) {
            bundle.putBoolean("isGlass", false);
            bundle.putString("province", MyCenterUtil.nullToEmpty(province));
            bundle.putString("provinceId", MyCenterUtil.nullToEmpty(BatterProvinceID));
            bundle.putString("city", MyCenterUtil.nullToEmpty(city));
            bundle.putString("cityId", MyCenterUtil.nullToEmpty(BatterCityID));
            bundle.putString("district", MyCenterUtil.nullToEmpty(district));
            bundle.putString("districtId", MyCenterUtil.nullToEmpty(BatterDistrictID));
            bundle.putString("Vehiclemr", getVehicleJsonString(car));
            bundle.putSerializable("address", batteryAddress);

        } else if (processType == 5) {
            bundle.putString("shopId", shopId);
            bundle.putString("category", MyCenterUtil.nullToEmpty(category));
            bundle.putString("province", MyCenterUtil.nullToEmpty(province));
            bundle.putString("city", MyCenterUtil.nullToEmpty(city));
            bundle.putString("district", MyCenterUtil.nullToEmpty(district));
            bundle.putString("cityId", MyCenterUtil.nullToEmpty(BatterCityID));
            bundle.putBoolean("isEntireCarPaint", isEntireCarPaint);
            bundle.putSerializable("paintSelectedShop", shop);
            bundle.putString("defaultShopId", defaultShopId);
            bundle.putString("defaultShopDistance", defaultShopDistance);
            bundle.putString("sheetServicePid", sheetServicePid);
            bundle.putSerializable("sheetSurfaces", (Serializable) sheetSurfaces);
        } else if (processType == 6) {
            bundle.putString("shopId", shopId);
            bundle.putString("province", MyCenterUtil.nullToEmpty(province));
            bundle.putString("city", MyCenterUtil.nullToEmpty(city));
        } else if (processType == 7) {
            bundle.putString("shopId", shopId);
            bundle.putString("carTypeSize", "" + carTypeSize);
            bundle.putString("tirePid", "" + tirePid);
            bundle.putString("", "" + tireVid);
            bundle.putString("vehicleID", "" + carVid);
            bundle.putBoolean("hasStages", hasStages);
            bundle.putInt("stages", stages);
            bundle.putString("favourableRate", favourableRate);
            if (null != flowLabelList && !flowLabelList.isEmpty())
                bundle.putSerializable("flowLabelList", (Serializable) flowLabelList);
        } else if (processType == 8) {
            bundle.putBoolean("isGlass", true);
            bundle.putString("province", MyCenterUtil.nullToEmpty(province));
            bundle.putString("provinceId", MyCenterUtil.nullToEmpty(BatterProvinceID));
            bundle.putString("city", MyCenterUtil.nullToEmpty(city));
            bundle.putString("cityId", MyCenterUtil.nullToEmpty(BatterCityID));
            bundle.putString("district", MyCenterUtil.nullToEmpty(district));
            bundle.putString("districtId", MyCenterUtil.nullToEmpty(BatterDistrictID));
            bundle.putString("Vehiclemr", getVehicleJsonString(car));
        }

        // A maintenance install address passed in by the caller forces isInstall to false.
        // Otherwise the value follows the install limit after the overrides below.
        if (null != maintenanceInstallAddress && !isMaintenanceEasy) {
            bundle.putBoolean("isInstall", false);
        } else {
            if (TextUtils.equals("", orderType)) {
                InstallLimit = isOnlyStore;
            }
            if (TextUtils.equals("Glass", orderType)) {
                InstallLimit = 0;
            }
            // For example, a limit of 2 from the server gives isInstall true. A Glass order is
            // forced to 0, so it gives false, and the address dialog will then use
            // RESULT_CODE_ADDRESS.
            bundle.putBoolean("isInstall", InstallLimit == 1 || InstallLimit == 2);
        }
        // Battery and Glass fragments never receive ConfirmProductData, and a null value is never
        // put.
        if (!TextUtils.equals("Battery", orderType)
                && !TextUtils.equals("Glass", orderType) && null != confirmData) {
            bundle.putSerializable("ConfirmProductData", confirmData);
        }
        return bundle;
    }

    /**
     * 是否有GoodsInfo数据
     *
     * @return true，有 false，没有
     */
    private boolean isGoodsInfo() {
        // Besides validating, this sets orderType, processType, isMaintenanceEasy and the package
        // fields, and getIntentStringExtra relies on all of them. processType defaults to 1.
        orderType = getIntent().getStringExtra("orderType");
        processType = getIntent().getIntExtra("processType", 1);
        easyMaintenancePackage = (List<EasyMaintPackage>) getIntent().getSerializableExtra("maintenanceEasyPackageList");
        isMaintenanceEasy = getIntent().getBooleanExtra("isMaintenanceEasy", false);
        if (isMaintenanceEasy) {
            // Easy-maintenance orders are valid only with a non-empty easy package list. The other
            // checks are skipped.
            return !(easyMaintenancePackage == null || easyMaintenancePackage.isEmpty());
        }
        String refSource = getIntent().getStringExtra("refSource");
        if (TextUtils.equals("BaoYangPackages", orderType)
                && processType == 3) {
            // The fast-repair source only stores repairOrderParams and then reaches the final
            // return true without any further checks.
            if (TextUtils.equals(refSource, "fastRepair")) {
                repairOrderParams = getIntent().getStringExtra("repairOrderParams");
            } else {
                maintenancePackagesPid = getIntent().getStringExtra("maintenancePackagesPid");
                maintenancePackagesPrice = getIntent().getStringExtra("maintenancePackagesPrice");
                maintenanceOrderPackages = (List<ChildrenProducts>) getIntent().getSerializableExtra("maintenanceOrderPackages");
                // A package order needs a non-blank pid and price and at least one package; if any
                // of these is missing, it returns false.
                if (TextUtil.isBlankText(maintenancePackagesPid) || TextUtil.isBlankText(maintenancePackagesPrice))
                    return false;
                return null != maintenanceOrderPackages && !maintenanceOrderPackages.isEmpty();
            }
        } else if (processType == 4 && TextUtils.equals(refSource, "automotiveCard")) {
            maintenancePackagesPid = getIntent().getStringExtra("maintenancePackagesPid");
            maintenancePackagesPrice = getIntent().getStringExtra("maintenancePackagesPrice");
            maintenanceCardOrderPackages = (List<ChildrenProducts>) getIntent().getSerializableExtra("maintenanceCardOrderPackages");
            return !(maintenanceCardOrderPackages == null || maintenanceCardOrderPackages.isEmpty());
        } else {
            try {
                // A parse failure is reported, and map keeps whatever it held before. A goods
                // value that is neither a String nor a HashMap clears it.
                Serializable goods = getIntent().getSerializableExtra("Goods");
                if (goods != null) {
                    if (goods instanceof String) {
                        map = new Gson().fromJson((String) goods, new TypeToken<HashMap<String, List<GoodsInfo>>>() {
                        }.getType());
                    } else if (goods instanceof HashMap) {
                        map = (HashMap<String, List<GoodsInfo>>) getIntent()
                                .getSerializableExtra("Goods");
                    } else {
                        map = null;
                    }
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }

            if (null != map) {
                // The map must hold a non-null "Goods" list. A missing map or a null entry is
                // logged and makes the method return false.
                goodsInfo = map.get("Goods");
                orderExceptionBranchTrackerForGoodsInfo(goodsInfo);
                if (goodsInfo == null) return false;
            } else {
                orderExceptionBranchTrackerForGoodsInfo(null);
                return false;
            }
        }
        return true;
    }

    // Fills car from ModelsManager only when it is still null, so a car already passed in is kept.
    private PriviRaDetailModel getPriviRaDetail() {
        if (null == car) {
            car = ModelsManager.getInstance().getCurrentCar();
        }
        return car;
    }

    /**
     * 获取订单结果返回类型
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only orderSubmitModuleFragment receives the result from here.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != orderSubmitModuleFragment) {
            orderSubmitModuleFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Request codes for AddTheAddressActivity. 110 is used when the order needs installation or a
    // shop, and 111 when InstallLimit is 0 (address only).
    private static final int RESULT_CODE_SHOP = 110;
    private static final int RESULT_CODE_ADDRESS = 111;

    // Lets the maintenance fragment set the install limit before prompting. That limit then
    // decides the request code used when the user opens the address editor.
    public void setUpdateAddressForMaintenanceShowDialog(final ConfirmProductData confirmData, final String orderType,
                                                         final boolean isLessInfo, int installLimit) {
        this.InstallLimit = installLimit;
        setUpdateAddressShowDialog(confirmData, orderType, isLessInfo);
    }

    // Prompts only when the consignee name or the phone is missing. Both must be non-empty to skip
    // the dialog.
    public void setUpdateAddressShop(final ConfirmProductData confirmData, final boolean less) {
        if (TextUtils.isEmpty(u_last_name) || TextUtils.isEmpty(u_tel_number))
            setUpdateAddressShowDialog(confirmData, orderType, less);
    }

    /**
     * 展示收货地址更新Dialog
     */
    public void setUpdateAddressShowDialog(final ConfirmProductData confirmData, final String orderType, final boolean isLessInfo) {
        // Shows a non-cancelable prompt saying the delivery details are incomplete. confirmData
        // must not be null, because the right button reads its address.
        if (isBaseFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CustomAlertDialog(this);
        dialog.build();
        dialog.setCancelable(false);
        dialog.setMessage("您的收货信息不完整，请先完善再下单");
        dialog.hideTitle();
        dialog.setButtonTexts("", "");
        dialog.setButtonListener(new CustomAlertDialog.ButtonListener() {

            @Override
            public void onRightClick() {
                // Opens the address editor. TitleType 5 and the existing address are added only
                // when that address already has a consignee.
                Intent intent = new Intent(OrderConfirmUI.this, AddTheAddressActivity.class);
                Address address = confirmData.getAddress();
                intent.putExtra("isFromOrder", true);
                intent.putExtra("et_phone", phone);
                intent.putExtra("addressType", isLessInfo ? "less" : "more");
                if (address != null && !TextUtils.isEmpty(address.getConsignees())) {
                    intent.putExtra("address", address);
                    intent.putExtra("TitleType", 5);
                }
                intent.putExtra("installLimit", InstallLimit);
                intent.putExtra("orderType", orderType);
                intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
                ActivityAnimUtil.setCustomAnim(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);

                // The request is started from the fragment that serves mOrderType, so that
                // fragment receives the result. Types without a case here, such as BaoYang, start
                // nothing.
                int code = ((InstallLimit == 0) ? RESULT_CODE_ADDRESS : RESULT_CODE_SHOP);
                switch (mOrderType) {

                    case Tires:
                    case ChePing:
                        orderSubmitModuleFragment.startActivityForResult(intent, code);
                        break;
                    case ChePinPreSale:
                        chePinPreSaleOrderFragment.startActivityForResult(intent, code);
                        break;
                    case TiresPreSale:
                        if (tirePreSaleGroupIndex == 1) {
                            tirePreSaleOrderConfirmFrgment.startActivityForResult(intent, code);
                        } else {
                            tirePreSaleOrderFragment.startActivityForResult(intent, code);
                        }
                        break;
                    case painting:
                        // The painting fragment always uses request code 3, whatever the install
                        // limit.
                        sprayOrderFragment.startActivityForResult(intent, 3);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onLeftClick() {
                // For painting and maintenance types, the left button shows the same dialog again,
                // so the user cannot skip the address step. Every other type closes the page.
                switch (mOrderType) {
                    case painting:
                    case BaoYangPackages:
                    case BaoYang:
                        if (dialog != null) {
                            dialog.reset();
                            dialog.show();
                        }
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
        if (null != dialog) {
            dialog.reset();
            dialog.show();
        }
    }

    // Shows an HTML notice in a popup sized to 95% of the screen width. Nothing happens when the
    // context is null or the URL is empty. The context is cast to Activity, so it must be one.
    public void getWebViewDescribe(Context context, String url) {
        if (null != context && !MyCenterUtil.isEmptyString(url)) {
            // Because any previous popup is cleared first, isShowIntegral is always null at the
            // check below, and a new dialog is always built.
            getDialogDismiss();
            if (null == isShowIntegral) {
                isShowIntegral = new Dialog(context, R.style.umeng_socialize_popup_dialog);
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_layout_batteorde_h5_dialog, null);
                mWebView = view.findViewById(R.id.battery_webview);
                RelativeLayout battery_body = view.findViewById(R.id.battery_body);
                THDesignIconFontTextView battery_close = view.findViewById(R.id.battery_close);
                SensorsDataAPI.sharedInstance().setViewID(battery_close,"placeOrder_shopping_tips_pop_colse");
                FrameLayout llDialogLoading = view.findViewById(R.id.battery_loading);
                ProgressBar llDialogBody = view.findViewById(R.id.battery_h5_pb);
                RelativeLayout layout_watch = view.findViewById(cn.dortemex.kf.R.id.layout_watch);
                layout_watch.getBackground().setAlpha(200);
                THDesignTextView viewDialog = view.findViewById(R.id.battery_bt);
                SensorsDataAPI.sharedInstance().setViewID(viewDialog,"placeOrder_shopping_tips_pop_read");
                //禁掉WebView页面的部分缩放功能
                mWebView.getSettings().setDisplayZoomControls(false);
                // The web view and the body stay hidden until loading reaches 100%, which keeps a
                // half-loaded page out of sight.
                mWebView.setVisibility(View.GONE);
                battery_body.setVisibility(View.GONE);
                mWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        llDialogBody.setProgress(newProgress);
                        // At 100% the loading view is swapped for the body, and a JavaScript
                        // function is called in the loaded page before it is shown.
                        if (newProgress == 100) {
                            battery_body.setVisibility(View.VISIBLE);
                            llDialogLoading.setVisibility(View.GONE);
                            JSHookAop.loadUrl(mWebView, "javascript:VersionForAndroid('7.80.5')");
                            mWebView.loadUrl("javascript:VersionForAndroid('7.80.5')");
                            mWebView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                JSHookAop.loadUrl(mWebView, url);
                mWebView.loadUrl(url);
                // The confirm button closes the popup. For Battery orders it also tells the
                // battery fragment that the terms were agreed.
                viewDialog.setOnClickListener(v -> {
                    getDialogDismiss();
                    if (TextUtils.equals(OrderType.Battery.toString(), orderType)) {
                        OrderTrackReporter.setViewOrderType(viewDialog, "");
                        if (null != batterOrderConfirmFragment)
                            batterOrderConfirmFragment.agreeTheDialogTerms(true);
                    }
                });
                battery_close.setOnClickListener(v -> {
                    getDialogDismiss();
                    OrderTrackReporter.setViewOrderType(battery_close, "");
                });
                if (llDialogBody.getProgress() == 100) {
                    battery_body.setVisibility(View.VISIBLE);
                    llDialogLoading.setVisibility(View.GONE);
                }
                if (null != isShowIntegral) {
                    isShowIntegral.show();
                    Display display = ((Activity) context).getWindowManager()
                            .getDefaultDisplay();
                    WindowManager.LayoutParams params = isShowIntegral
                            .getWindow().getAttributes();
                    params.height = AppState.lastVersionCode;
                    // The width is 95% of the display width, truncated to an int; on a
                    // 1080-pixel-wide display that is 1026.
                    params.width = (int) (display.getWidth() * 0.95);
                    params.gravity = Gravity.CENTER;
                    isShowIntegral.getWindow().setAttributes(params);
                    isShowIntegral.setContentView(view);
                    isShowIntegral.setCanceledOnTouchOutside(true);
                    // Every dismissal, including one made through getDialogDismiss, leads to
                    // showSceneAction.
                    isShowIntegral.setOnDismissListener(dialog -> showSceneAction());
                }
            }
        }
    }

    // Shows a plain-text message popup with one close button. Touching outside does not close it,
    // and blank content shows nothing.
    public void getOrderIntegral(Context context, String content) {
        if (null != context && !TextUtil.isBlankText(content)) {
            getDialogDismiss();
            if (null == isShowIntegral) {
                isShowIntegral = new LifecycleDialog(context, R.style.umeng_socialize_popup_dialog);
                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.act_integral, null);
                TextView dialogContent = view.findViewById(R.id.content_integral);
                Button btn = view.findViewById(R.id.btn_integral);
                String content1 = content.replace("", "\n").replace("", "\r");
                dialogContent.setText(content1);
                btn.setOnClickListener(v -> {
                    getDialogDismiss();
                });
                WindowManager.LayoutParams params = isShowIntegral
                        .getWindow()
                        .getAttributes();
                params.gravity = Gravity.CENTER;
                isShowIntegral.getWindow().setAttributes(params);
                isShowIntegral.setContentView(view);
                // Closing the popup also nulls the shared popup fields through getDialogDismiss.
                isShowIntegral.setOnDismissListener(dialog -> getDialogDismiss());
                isShowIntegral.setCanceledOnTouchOutside(false);
                isShowIntegral.show();
            }
        }
    }

    // Called by the order fragment to register the dialog callbacks that onBackKeyDown uses.
    public void setTrieFragmentDialogListener(OrderActionListener fragmentDialogListener) {
        this.fragmentNotifyDialogListener = fragmentDialogListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For tire orders, permission results go to orderSubmitModuleFragment and the method
        // returns, so the page-level dispatch below does not run.
        if (TextUtils.equals("Tires", orderType)
                || TextUtils.equals("", orderType)
                || TextUtils.equals("", orderType)) {
            if (null != orderSubmitModuleFragment) {
                orderSubmitModuleFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }
        // Only request code 0, the location request from getBeginPermission, continues page setup.
        // A grant clears isCancelPermission and a refusal sets it.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults,
                new PermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode) {
                        if (requestCode == 0) {
                            isCancelPermission = false;
                            getPermissionView();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        if (requestCode == 0) {
                            isCancelPermission = true;
                            getPermissionView();
                        }
                    }
                });
    }

    @Override
    public void onFragmentView(boolean is, String shopId) {
        // Only the visibility flag is kept; the shopId argument is not stored.
        this.isLoadVisible = is;
    }

    public int getIntegerABConfirm() {
        // Always returns 1, the initial group index, which nothing in this class changes.
        return groupIndex;
    }

    // Hides the header and its divider, and changes the status bar to the light grey page color.
    public void hideTitle() {
        findViewById(cn.dortemex.kf.R.id.back_color).setVisibility(View.GONE);
        findViewById(R.id.order_line).setVisibility(View.GONE);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.colorF5F5F5));
    }

    // Joins every item's maintenance type, each followed by ";". For example, packages with items
    // x, y and then z give "x;y;z;". A null or empty list logs a warning and returns "". Packages
    // without items add nothing.
    public String getMaintenanceParams(@Nullable List<PackageOrderType> otherPackageOrderTypes) {
        StringBuilder maintenanceParams = new StringBuilder();
        if (otherPackageOrderTypes != null && !otherPackageOrderTypes.isEmpty()) {
            for (int i = 0, size = otherPackageOrderTypes.size(); i < size; i++) {
                PackageOrderType otherPackageOrderType = otherPackageOrderTypes.get(i);
                List<cn.DorteMex.Activity.NewMaintenance.been.OrderType> items = otherPackageOrderType.getItems();
                if (items != null && !items.isEmpty()) {
                    for (int j = 0, size1 = items.size(); j < size1; j++) {
                        cn.DorteMex.Activity.NewMaintenance.been.OrderType m = items.get(j);
                        maintenanceParams.append(m.getBaoYangType()).append(";");
                    }
                }
            }
            return maintenanceParams.toString();
        }
        PlaceOrderReporter.logOrderWarn("" + TextUtil.nullToEmpty(orderType), "", "");
        return "";
    }

    // Returns true only for a non-null fragment that is currently added to an activity.
    public boolean isContextFinishing(Fragment fragment) {
        return fragment != null && fragment.isAdded();

    }

    // Returns true when the activity is not finishing, or is finishing but not yet destroyed. A
    // null activity gives false.
    public boolean isContextFinishing(Activity activity) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                return true;
            } else {
                return !activity.isDestroyed();
            }
        }
        return false;
    }

    // Returns the static previous-class name kept by BaseActivity. The finish override and the
    // event reports send it as the page context.
    public String getClassName() {
        return BaseActivity.PreviousClassName;
    }

    public void setLocationFragmentListener(OrderConfirmCallback locationFragmentListener) {
        this.locationFragmentListener = locationFragmentListener;
    }

    // Returns at once when the location setting is off. Passing false advances isAutoLocation, so
    // from the pending value 0 it becomes 1, which the fix handler below needs before it reloads
    // data.
    public void autoLocation(boolean isReboot) {
        if (!isLocationEnabled()) {
            //未开启定位，不进行定位
            PlaceOrderReporter.logOrderInfo("" + TextUtil.nullToEmpty(orderType), "检测权限没有打开GPS定位开关不进行定位", "");
            return;
        }
        if (!isReboot) {
            isAutoLocation = isAutoLocation + 1;
        }
        //创建订单页面已经销毁
        if (!isBaseFinishing() && !isCancelPermission) {
            // A location request is created only while the page is alive and permission was not
            // cancelled. Any other case is only logged.
            mLocationUtil = BaiduLocationDelegator.createUncachedDelegator(this, new LocationHelper.LocationListener2() {
                @Override
                public void onLocationOK(String district, String city, String province) {
                    // A fix obtained during initial setup (isReboot true) is ignored, because the
                    // first data request is made separately by initCreateView.
                    if (isReboot) {
                        return;
                    }
                    // Battery and Glass orders never reload their data after a location fix.
                    if (!TextUtils.equals("Battery", orderType) && !TextUtils.equals("Glass", orderType)) {

                        if ((TextUtils.equals("", orderType) || TextUtils.equals("TiresPreSale", orderType))
                                && isLocationEnabled() && isAutoLocation == 1) {
                            // The counter is reset to -1 before the request is made, so one armed
                            // retry triggers at most one reload.
                            isAutoLocation = -1;
                            getPreSaleUserDefaultInfo();
                        } else {
                            if (isLocationEnabled() && isAutoLocation == 1) {
                                //重新自动定位
                                isAutoLocation = -1;
                                if (isMaintenanceEasy) {
                                    getUserMaintainEasyDefaultInfo();
                                } else {
                                    getUserDefaultInfo();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onLocationError() {
                    // Location errors are passed only to the registered fragment listener. If none
                    // is registered, nothing happens.
                    if (null != locationFragmentListener) {
                        locationFragmentListener.onLocationError();
                    }
                }
            });
            mLocationUtil.stopLocating();
        } else {
            PlaceOrderReporter.logOrderInfo("" + TextUtil.nullToEmpty(orderType), "", "");
        }
    }

    public boolean isLocationEnabled() {
        // Reads the system location mode, where 0 means off. If the setting cannot be found, the
        // result is reported as disabled and a warning is logged.
        try {
            int locationMode = Settings.Secure.getInt(OrderConfirmUI.this.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != 0;

        } catch (Settings.SettingNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            PlaceOrderReporter.logOrderWarn(TextUtil.nullToEmpty(orderType) + "", "", TextUtil.nullToEmpty(e.getMessage()));
            return false;
        }
    }

    // Logs a missing-parameter warning only when the goods list is null; an empty list is not
    // logged.
    private void orderExceptionBranchTrackerForGoodsInfo(List<GoodsInfo> goodsInfo) {
        if (goodsInfo == null) {
            PlaceOrderReporter.logOrderWarn("" + TextUtil.nullToEmpty(orderType), "缺少必要参数:Goods", "");
        }
    }

    @Override
    public void onLoadPreSaleConfirmProductData(ConfirmProductData confirmProductData) {
        // Pre-sale data never takes the intent's install address. TiresPreSale forces install
        // limit "1", while one other listed type copies isOnlyStore.
        if (null != confirmProductData) {
            mConfirmData = getProductAddress(confirmProductData, null);
            if (TextUtils.equals("", orderType)) {
                mConfirmData.setInstallLimit(isOnlyStore + "");
            } else if (TextUtils.equals("TiresPreSale", orderType)) {
                mConfirmData.setInstallLimit("1");
            }
            getSelectFragment(mConfirmData);
        }
    }

    public void setShowFragmentDialog(boolean showFragmentDialog) {
        // The next back press shows the fragment's dialog once and then clears this flag.
        isShowFragmentDialog = showFragmentDialog;
    }

    @Override
    public void onLoadConfirmModuleAB(OrderConfirmModuleABData confirmModuleABData) {
        // The module data itself is not used; the fragment for orderType is placed with no product
        // data.
        setSupportFragment(orderType, null);
    }

    @Override
    public void onLoadConfirmFailed(@NotNull String failedMsg) {
        // Only a toast is shown. No fragment is placed, so the page stays empty.
        NotifyMsgHelper.showToast(this, failedMsg, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes an armed retry. After initLocation or inspectionLocation set the value to 0 and
        // the user turns location on, autoLocation(false) raises it to 1 and requests a fix.
        if (isLocationEnabled() && isAutoLocation == 0) {
            autoLocation(false);
        }
    }

    public void setOrderTimeObserver(long delayTime) {
        // The reported delay adds the observer's measured duration to the fragment's figure. For
        // example, 800 ms plus 300 ms is sent as 1100 ms for this page.
        long delay = orderDurationTime + delayTime;
        AnalyticsReporter.trackOrderPerformance("/placeOrder",
                OrderPageNames.pageName(orderType), delay, "");
    }

    public void onCreatedTuHuLog(String orderType, String shopId, String OrderTransformation_Name) {
        // Reports an "orderconfirm" event carrying the order type and shop, tagged with the
        // previous page name and the given transformation name.
        JSONObject operation = new JSONObject();
        operation.put("OrderType", orderType);
        operation.put("ShopId", shopId);
        OrderTrackReporter.reportEvent(this, operation, "orderconfirm", getClassName(), OrderTransformation_Name);
    }

    // Must run before initCreateView starts the timer. Its listener saves each measured duration
    // into orderDurationTime for setOrderTimeObserver.
    private void initTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.setListener(delayTime -> orderDurationTime = delayTime);
    }

    @Override
    public void onLoadTimeObserver(long delayTime) {
        // Callback entry for the fragment's load time; it reports the total through
        // setOrderTimeObserver.
        setOrderTimeObserver(delayTime);
    }
}
