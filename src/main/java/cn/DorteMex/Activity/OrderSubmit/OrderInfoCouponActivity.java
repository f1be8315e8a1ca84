/*
 * Shows the coupons and discount promotions that apply to an order being confirmed, and returns
 * the user's choice to the screen that launched it. onCreate copies the cart contents, vehicle,
 * region and flags from the launching intent into fields. setOrderInfoData then picks one request
 * shape from orderType and those flags, posts it as JSON, and each response handler passes its
 * result through deliverCouponData into setConfirmCouponData. That method merges the coupons with
 * synthetic discount rows and hands them to iniViewData, or falls back to setLackData. Paging
 * state in pageIndex, pageRecord and isloading is shared by scroll, refresh and response handling.
 * A choice is returned through setResult with one of two result codes, chosen by whether orderType
 * is "11违章代缴".
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.OrderInfoCouponAdapter;
import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintInstallService;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackagePriceInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.QuanHelpActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TireServiceSuperValueItemInfos;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.view.XGGListView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import app.json2.JsonResponse;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.scheduler.MainScheduler;

import io.reactivex.schedulers.Schedulers;

/**
 * Acts as its own listener for header clicks, list item taps, list scrolling and the adapter's
 * coupon callback, so all user input arrives in the overridden methods of this class.
 */
public class OrderInfoCouponActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, OrderInfoCouponAdapter.CouponItemClickListener {
    private XGGListView listView;
    private ImageView or_button, or_counpon_doubt;

    private Button counpon_btn;
    private TextView tv_no_coupon;
    private LinearLayout or_counpon_null;

    private OrderInfoCouponAdapter adapter;
    private String shopId;
    /**
     * Index into newOrderMainPackages, read with get(position) by both setOrderInfoData and
     * setOrderTireInfo. Whenever that list is non-empty, the index must be within its bounds.
     * Defaults to 0 when the intent does not carry it.
     */
    private int position;// 服务包选择凭证
    private String carNumber;
    /**
     * When true, setOrderInfoData builds the packages-and-vehicle body and calls
     * getMaintenanceEasyCouponList instead of the product-list endpoints. If
     * easyMaintenancePackage is then null or empty, no request is made and the empty state is
     * shown at once.
     */
    private boolean isMaintenanceEasy;
    private List<EasyMaintPackage> easyMaintenancePackage;
    /**
     * The two result codes tell the caller which bundle layout to expect. The 112 result carries
     * Quan, couponId, couponBean and YouHuiQuanList. The 1122 result, used only for the "11违章代缴"
     * order type, carries PKID, name and Discount instead.
     */
    private final int RESULT_INTENT_ORDER = 112;
    private final int RESULT_INTENT_WZCX = 1122;
    private SmartRefreshLayout refreshLayout;
    private boolean isChePinSwitch;
    private Dialog mDialog;
    /**
     * 订单header 信息
     **/
    private PriviRaDetailModel car;
    /**
     * buyTireOrderTire equal to 1 together with orderType "Tires" sends setOrderInfoData to
     * setOrderTireInfo. payMethod defaults to 1 and is copied into each request body. processType
     * defaults to -1, and only the values 1 and 6 add extra pricing fields in
     * setOrderSimplifyInfo.
     */
    private int buyTireOrderTire, payMethod, processType;
    private SiLunProduct mSiLunProduct;
    private HeadRecyclerValveCmp headRecyclerValveCmp;
    private HeadRecyclerTirePressure mheadRecyclerTirePressure;
    private HeadRecyclerValveStem mheadRecyclerValveStem;
    private List<NewOrderMainPackages> newOrderMainPackages;
    private List<PackageOrderType> packageOrderTypes;
    private OrderMaintenanceService orderMaintenanceService;
    private MaintainOptionalsTire maintainOptionalsTire;

    /**
     * 请求回来返回的优惠券数据
     **/
    private List<GoodsInfo> goodsInfo = new ArrayList<>();
    /**
     * Holds only the beans of the page currently being handled, plus any synthetic discount rows.
     * setOrderInfoData and isLoadRest empty it before a request, so rows of earlier pages live
     * only in the adapter.
     */
    private List<CouponBean> mCouponBeans = new ArrayList<>(0);
    /**
     * mCouPonPKID is the coupon id the caller had already selected. iniViewData compares it with
     * getProofId to pre-check the matching row. activityId is sent as the top-level activityId,
     * subject to the tire-order rule in setOrderInfoData.
     */
    private String orderType, userId, mCouPonPKID = "", activityId = "",
            maintenanceId = "";
    private String province, city, provinceId, cityId;
    private String maintenanceDiscountAcid = "";
    private String mAndroidPeccancyIds, vioCityCode, provinceCode;
    /**
     * Decides where maintenance products come from in the BaoYang request. When false, they come
     * from confirmOrderDataItems; when true, they come from packageOrderTypes, which also adds
     * each one as a flat product line.
     */
    private boolean thereMaintenanceDiscount;
    /**
     * TotalItem and availableCount are the intent's values and are returned unchanged by
     * onItemClick. pageIndex is 1-based and is sent with each request. pageRecord is the page
     * count derived from the latest response in iniViewData.
     */
    private int TotalItem = 0, availableCount = 0, pageIndex = 1, pageRecord = 0;
    /**
     * isloading acts as a gate for load-more. onScrollStateChanged clears it before requesting the
     * next page, and iniViewData, setLackData or the rollback branch of setConfirmCouponData set
     * it again, so at most one page request is started from scrolling at a time. isInstall selects
     * shop-related fields in the bodies.
     */
    private boolean isloading = false, isInstall = false;
    private String TypeClass;
    private boolean CouponCheckbox;
    /**
     * When true, iniViewData checks the first row instead of searching for mCouPonPKID. Goods
     * activity ids are also left out of the product lines, which keeps isBatVehicle true.
     */
    private boolean mDiscountCheckbox;
    private List<NewInstallService> mainServices = new ArrayList<>(0);
    private CreateModuleRequest createModuleRequest;
    /**
     * Starts as an empty list and is replaced only when the intent carries a non-null list. The
     * BaoYang branch of setOrderInfoData adds the optional tire item to this list in place before
     * reading it.
     */
    private List<FirmOrderDataItem> confirmOrderDataItems = new ArrayList<>(0);
    private List<TrieServices> mTrieServices = new ArrayList<>(0);
    private List<TireServiceSuperValueItemInfos> tireSuperServiceData = new ArrayList<>();
    private ConfirmChePingOrderData chePingOrderData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every field is filled from intent extras before the first request is built, because
        // setOrderInfoData reads them all synchronously from initView.
        super.onCreate(savedInstanceState);
        initCreate(cn.DorteMex.android.R.layout.activity_orderinfo_coupon);

        shopId = getIntent().getStringExtra("shopId");
        orderType = getIntent().getStringExtra("orderType");
        mCouPonPKID = getIntent().getStringExtra("couponId");
        CouponCheckbox = getIntent().getBooleanExtra("CouponCheckbox", false);
        isInstall = getIntent().getBooleanExtra("isInstall", false);
        activityId = getIntent().getStringExtra("activityId");
        TotalItem = getIntent().getIntExtra("TotalItem", 0);
        availableCount = getIntent().getIntExtra("AvailableCount", 0);
        // The default is the field's current value, which is still false when this line runs, so a
        // missing extra leaves the checkbox off.
        mDiscountCheckbox = getIntent().getBooleanExtra("mDiscountCheckbox", mDiscountCheckbox);
        // goodsInfo and the other list extras read this way may become null when absent. The
        // request builders null-check each of them before iterating.
        goodsInfo = (List<GoodsInfo>) getIntent().getSerializableExtra("OrderGoods");
        packageOrderTypes = (List<PackageOrderType>) getIntent().getSerializableExtra("packageOrderTypes");
        thereMaintenanceDiscount = getIntent().getBooleanExtra("thereMaintenanceDiscount", false);
        buyTireOrderTire = getIntent().getIntExtra("buyTireOrderTire", 0);
        TypeClass = getIntent().getStringExtra("TypeClass");
        province = getIntent().getStringExtra("province");
        provinceId = getIntent().getStringExtra("provinceId");
        city = getIntent().getStringExtra("city");
        cityId = getIntent().getStringExtra("cityId");
        mAndroidPeccancyIds = getIntent().getStringExtra("AndroidPeccancyIds");
        vioCityCode = getIntent().getStringExtra("vioCityCode");
        provinceCode = getIntent().getStringExtra("provinceCode");
        carNumber = getIntent().getStringExtra("carNumber");
        payMethod = getIntent().getIntExtra("payMethod", 1);
        mSiLunProduct = (SiLunProduct) getIntent().getExtras().getSerializable("headSiLunProduct");
        mheadRecyclerTirePressure = (HeadRecyclerTirePressure) getIntent().getExtras().getSerializable(
                "headRecyclerTirePressure");
        mheadRecyclerValveStem = (HeadRecyclerValveStem) getIntent().getExtras().getSerializable("headRecyclerValveStem");
        headRecyclerValveCmp = (HeadRecyclerValveCmp) getIntent().getExtras().getSerializable("headRecyclerValveCmp");
        mainServices = (List<NewInstallService>) getIntent().getExtras().getSerializable("MaintenanceCare");
        maintainOptionalsTire = (MaintainOptionalsTire) getIntent().getExtras().getSerializable(
                "maintainOptionalsTire");
        orderMaintenanceService = (OrderMaintenanceService) getIntent().getExtras().getSerializable(
                "orderMaintenanceService");
        newOrderMainPackages = (List<NewOrderMainPackages>) getIntent().getExtras().getSerializable("OrderMainPackages");
        position = getIntent().getIntExtra("position", 0);// 服务包选择凭证
        isMaintenanceEasy = getIntent().getBooleanExtra("isMaintenanceEasy", false);
        easyMaintenancePackage = (List<EasyMaintPackage>) getIntent().getExtras().getSerializable("easyMaintenancePackage");
        processType = getIntent().getIntExtra("processType", -1);
        createModuleRequest = (CreateModuleRequest) getIntent().getExtras()
                .getSerializable("createModuleRequest");
        tireSuperServiceData = (List<TireServiceSuperValueItemInfos>) getIntent().getSerializableExtra("tireSuperServiceData");
        chePingOrderData = (ConfirmChePingOrderData) getIntent().getSerializableExtra("ConfirmChePingOrderData");
        isChePinSwitch = getIntent().getBooleanExtra("isChePinSwitch", false);
        // These three extras are assigned only when present, so car stays null while the two lists
        // keep their empty defaults instead of becoming null.
        if (getIntent().getSerializableExtra("car") != null) {
            car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        }
        if (getIntent().getSerializableExtra("confirmOrderDataItems") != null) {
            confirmOrderDataItems = (List<FirmOrderDataItem>) getIntent().getSerializableExtra("confirmOrderDataItems");
        }
        if (getIntent().getSerializableExtra("TrieServicesData") != null) {
            mTrieServices = (List<TrieServices>) getIntent().getSerializableExtra("TrieServicesData");
        }

        // Header views must be bound first. initView triggers setOrderInfoData, and on the
        // easy-maintenance path with no packages setLackData runs synchronously and touches
        // or_counpon_null and counpon_btn.
        iniHeadView();
        initView();
    }

    /**
     * Sets the layout and then tints the status bar white. Views cannot be looked up until
     * setContentView has run.
     */
    private void initCreate(int contentID) {
        setContentView(contentID);
        setStatusBar(getResources().getColor(R.color.white));// 标题栏颜色
        StatusBarUtil.init(this);
    }

    /**
     * 布局的初始化，findViewById等
     */
    public void iniHeadView() {
        userId = UserUtil.getInstance().getUserId(this);
        or_button = (ImageView) findViewById(cn.DorteMex.android.R.id.or_button);
        or_button.setOnClickListener(this);

        or_counpon_doubt = (ImageView) findViewById(cn.DorteMex.android.R.id.or_counpon_doubt);
        or_counpon_doubt.setOnClickListener(this);

        or_counpon_null = (LinearLayout) findViewById(cn.DorteMex.android.R.id.or_counpon_null);

        tv_no_coupon = (TextView) findViewById(cn.DorteMex.android.R.id.tv_no_coupon);
        counpon_btn = (Button) findViewById(cn.DorteMex.android.R.id.counpon_btn);
        counpon_btn.setOnClickListener(this);

    }

    /**
     * 加载listview的一些数据
     */
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new CouponRefreshListener());

        listView = (XGGListView) findViewById(cn.DorteMex.android.R.id.order_counpon_list);
        listView.setIsAddFoot(true);
        listView.initView();

        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        // The footer is attached only long enough to set its text and then detached. iniViewData
        // re-attaches it when more pages remain than the current pageIndex.
        listView.addFooter();
        listView.setFooterText(R.string.loading);
        listView.removeFooter();

        // The activity is passed twice, once as context and once as the adapter's
        // CouponItemClickListener.
        adapter = new OrderInfoCouponAdapter(this, this);
        listView.setAdapter(adapter);
        // 加载数据
        setOrderInfoData();
    }

    /**
     * Routes pull-to-refresh to isLoadRest, which reloads the list from page 1.
     */
    public class CouponRefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            isLoadRest();
        }

    }

    /**
     * 刷新的时候调用次方法加载数据
     */
    public void isLoadRest() {
        pageIndex = 1;
        if (adapter != null) {
            adapter.clear();
        }
        if (mCouponBeans != null) {
            mCouponBeans.clear();
        }
        setOrderInfoData();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.or_button:
                this.onBackPressed();
                break;
            case cn.DorteMex.android.R.id.or_counpon_doubt:
                // 优惠券说明
                doubt();
                break;
            case cn.DorteMex.android.R.id.counpon_btn:

                Bundle bundle = new Bundle();
                Intent intent = new Intent();

                // Order types other than "11违章代缴" return Quan false with an empty CouPonPKID. The
                // adapter's YouHuiQuanList is attached only when it is non-empty, so the caller
                // must handle its absence.
                if (!TextUtils.equals("11违章代缴", orderType)) {
                    bundle.putBoolean("Quan", false);
                    bundle.putString("title", "不使用优惠");
                    bundle.putString("CouPonPKID", "");

                    if (adapter != null && adapter.getYouHuiQuanList() != null && !adapter.getYouHuiQuanList().isEmpty()) {
                        Serializable serializable = (Serializable) adapter.getYouHuiQuanList();
                        bundle.putSerializable("YouHuiQuanList", serializable);
                    }
                    intent.putExtras(bundle);
                    this.setResult(RESULT_INTENT_ORDER, intent);
                } else {
                    bundle.putString("PKID", "");
                    bundle.putString("name", "不使用优惠");
                    intent.putExtras(bundle);
                    this.setResult(RESULT_INTENT_WZCX, intent);
                }
                this.finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the coupon help screen. FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top
     * of the stack, and the slide-in animation is applied.
     */
    private void doubt() {
        Intent intent = new Intent(this, QuanHelpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * 取消获取了数据时的动画
     */
    public void iniViewData(int availableCount, int totalItem, int mTotalOtherPromotionItem, List<CouponBean> newCouponBeans) {
        isloading = true;
        // The page count comes from the total at ten coupons per page; for example, a total of 25
        // gives 25 / 10 = 2, and because 25 % 10 = 5, it is raised to 3.
        pageRecord = totalItem / 10;
        if (totalItem % 10 != 0) {
            pageRecord++;
        }
        // The footer shows only while unseen pages remain. With 25 items, pageRecord is 3, so the
        // footer is attached on pages 1 and 2 and removed on page 3.
        if (pageRecord > pageIndex) {
            listView.addFooter();
        } else {
            listView.removeFooter();
        }

        if (newCouponBeans != null && !newCouponBeans.isEmpty()) {
            or_counpon_null.setVisibility(View.GONE);
            counpon_btn.setVisibility(View.VISIBLE);
            // Without the discount checkbox, only this batch is searched for the previously chosen
            // proof id. The index passed to setClickCheckBox is therefore the position within the
            // batch, and the search stops at the first match.
            if (!mDiscountCheckbox) {
                for (int i = 0; i < newCouponBeans.size(); i++) {
                    if (!TextUtils.isEmpty(mCouPonPKID) && mCouPonPKID.equals(newCouponBeans.get(i).getProofId())) {
                        adapter.setClickCheckBox(mCouPonPKID, i);
                        break;
                    }
                }
            } else {
                adapter.setDiscountCheckbox(true, 0);
            }
            adapter.addList(newCouponBeans);
            // The unavailable count is the total minus the available count, floored at 0. A total
            // of 12 with 9 available gives 3, while a total of 5 with 7 available gives 0 instead
            // of -2.
            adapter.setUsedCouponNum(availableCount,
                    totalItem - availableCount > 0 ? totalItem - availableCount
                            : 0, mTotalOtherPromotionItem);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page moves pageIndex back by one, so the next bottom scroll asks for the
            // same page again. Page 1 is never lowered.
            if (pageIndex >= 2)
                pageIndex = pageIndex - 1;
        }
    }

    /**
     * 列表点击事件
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (adapter != null && listView != null) {
            CouponBean bean = (CouponBean) parent.getAdapter().getItem(position);
            if (bean != null && bean.isAvailable()) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();

                // The general result returns the selected bean, its proof id, its position, and
                // the intent's TotalItem and AvailableCount. It also returns the adapter's
                // YouHuiQuanList, which is attached here even when empty.
                if (!TextUtils.equals("11违章代缴", orderType)) {
                    bundle.putBoolean("Quan", true);
                    bundle.putInt("position", position);

                    bundle.putString("couponId", bean.getProofId());
                    bundle.putInt("TotalItem", TotalItem);
                    bundle.putInt("AvailableCount", availableCount);
                    bundle.putSerializable("couponBean", bean);
                    //可以为多项优惠列表
                    bundle.putBoolean("mDiscountCheckbox", bean.ismCouponCheckbox());
                    Serializable serializable = (Serializable) adapter.getYouHuiQuanList();
                    bundle.putSerializable("YouHuiQuanList", serializable);
                    intent.putExtras(bundle);

                    this.setResult(RESULT_INTENT_ORDER, intent);
                } else {
                    bundle.putString("PKID", bean.getProofId());
                    bundle.putString("name", bean.getPromtionName());
                    bundle.putDouble("Discount", bean.getDiscount());
                    intent.putExtras(bundle);
                    this.setResult(RESULT_INTENT_WZCX, intent);
                }
                this.finish();
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return true;
    }

    /**
     * 滑动到底部
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑动到了底部，加载更多
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (pageIndex < pageRecord
                        && isloading) {
                    isloading = false;
                    pageIndex++;
                    // The footer is removed before being re-added so that the "load more" text
                    // appears without attaching a second copy.
                    if (listView != null) {
                        if (listView.getFooterViewsCount() != 0) {
                            listView.removeFooter();
                        }
                        listView.setFooterText(R.string.loadingmore);
                        listView.addFooter();
                    }
                    setOrderInfoData();
                }
            }
        }
    }

    /**
     * The adapter's callback does nothing here; selection results come only from onItemClick and
     * onClick.
     */
    @Override
    public void onSetItemClick(String proof, int position) {
    }

    /**
     * 初始化请求优惠券列表参数
     */
    @SuppressLint("AutoDispose")
    public void setOrderInfoData() {
        // Clearing first makes mCouponBeans hold only this request's page when
        // setConfirmCouponData adds to it.
        if (mCouponBeans != null && !mCouponBeans.isEmpty()) {
            mCouponBeans.clear();
        }
        // 轮胎原价购买过来的
        if (buyTireOrderTire == 1 && "Tires".equals(orderType)) {
            setOrderTireInfo();
            return;
        }

        if (TextUtils.equals("ChePing", orderType) && isChePinSwitch) {
            setChePingNew();
            return;
        }

        // Two JSON libraries are mixed here. The org.json object is the request body, while jsons
        // is a fastjson array of product lines. The product lines are later written into
        // "products" as a string, as in "" + jsons, except on the Battery path, which puts an
        // org.json array directly.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsons = new JSONArray();
        try {
            // The easy-maintenance body nests each package's products and install services. Null
            // entries are skipped, and an empty sub-array is left out rather than sent as [], so a
            // package with no products carries only packageId and price.
            if (isMaintenanceEasy) {
                //封装请求优惠券接口的信息
                if (easyMaintenancePackage != null && !easyMaintenancePackage.isEmpty()) {
                    org.json.JSONArray packageArray = new org.json.JSONArray();
                    for (int i = 0, size = easyMaintenancePackage.size(); i < size; i++) {
                        EasyMaintPackage package1 = easyMaintenancePackage.get(i);
                        if (package1 == null) {
                            continue;
                        }
                        JSONObject packageJson = new JSONObject();
                        packageJson.put("packageId", TextUtil.nullToEmpty(package1.getEasyPackageId()));
                        packageJson.put("price", package1.getPrice());
                        org.json.JSONArray packageProductsArray = new org.json.JSONArray();
                        List<EasyMaintPackageProduct> packageProducts = package1.getPackageProducts();
                        if (packageProducts != null && !packageProducts.isEmpty()) {
                            for (int j = 0, size1 = packageProducts.size(); j < size1; j++) {
                                EasyMaintPackageProduct packageProduct = packageProducts.get(j);
                                if (packageProduct == null) {
                                    continue;
                                }
                                JSONObject packageProductJson = new JSONObject();
                                packageProductJson.put("maintenanceType", TextUtil.nullToEmpty(packageProduct.getMaintenanceType()));
                                packageProductJson.put("packageType", TextUtil.nullToEmpty(packageProduct.getPackageType()));
                                packageProductJson.put("productId", TextUtil.nullToEmpty(packageProduct.getProductId()));
                                packageProductJson.put("price", packageProduct.getPrice());
                                packageProductJson.put("count", packageProduct.getCount());
                                packageProductsArray.put(packageProductJson);
                            }
                        }
                        if (packageProductsArray.length() > 0) {
                            packageJson.put("packageProducts", packageProductsArray);
                        }
                        org.json.JSONArray installServicesArray = new org.json.JSONArray();
                        List<EasyMaintInstallService> installServices = package1.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            for (int j = 0, size2 = installServices.size(); j < size2; j++) {
                                EasyMaintInstallService installService = installServices.get(j);
                                if (installService == null) {
                                    continue;
                                }
                                JSONObject installServiceJson = new JSONObject();
                                installServiceJson.put("packageType", TextUtil.nullToEmpty(installService.getPackageType()));
                                installServiceJson.put("productId", TextUtil.nullToEmpty(installService.getProductId()));
                                installServiceJson.put("price", installService.getPrice());
                                installServiceJson.put("count", installService.getCount());
                                installServicesArray.put(installServiceJson);
                            }
                        }
                        if (installServicesArray.length() > 0) {
                            packageJson.put("installServices", installServicesArray);
                        }
                        packageArray.put(packageJson);
                    }
                    jsonObject.put("packages", packageArray);
                }
                if (car != null) {
                    JSONObject vehicleJson = new JSONObject();
                    vehicleJson.put("nian", car.getNian());
                    vehicleJson.put("tid", car.getTID());
                    vehicleJson.put("vehicleId", car.getVehicleID());
                    vehicleJson.put("paiLiang", car.getPaiLiang());
                    vehicleJson.put("brand", car.getBrand());
                    vehicleJson.put("totalMileage", car.getTripDistance());
                    // The vehicle's propertyList is a JSON string. Gson parses it into
                    // PropertyList entries, which are rewritten as property and propertyValue
                    // pairs, and null entries are skipped.
                    if (!MyCenterUtil.isEmptyString(car.getPropertyList())) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PropertyList>>() {
                        }.getType();
                        List<PropertyList> properties = gson.fromJson(car.getPropertyList(), type);
                        org.json.JSONArray propertyArray = new org.json.JSONArray();
                        if (properties != null && !properties.isEmpty()) {
                            for (int i = 0, length = properties.size(); i < length; i++) {
                                PropertyList property = properties.get(i);
                                if (property == null) {
                                    continue;
                                }
                                JSONObject propertyJson = new JSONObject();
                                propertyJson.put("property", property.getPropertyKey());
                                propertyJson.put("propertyValue", property.getPropertyValue());
                                propertyArray.put(propertyJson);
                            }
                        }
                        if (propertyArray.length() > 0) {
                            vehicleJson.put("properties", propertyArray);
                        }
                    }
                    // The vehicle object is embedded as its string form, not as a nested JSON
                    // object.
                    jsonObject.put("vehicle", vehicleJson.toString());
                }
                if (!TextUtil.isEmpty(shopId)) {
                    jsonObject.put("shopId", TextUtil.toInt(shopId));
                }
            } else {
                // 保养商品已加入请求时，不再重复加入下单商品
                boolean maintenanceProductsAdded = false;
                // Tire and wheel orders list tire services first, then whichever accessory objects
                // were passed in. Each becomes a line with ProductId, VariantId, Quantity and
                // ActivityId.
                if ("LunGu".equals(orderType) || "Tires".equals(orderType)) {

                    if (mTrieServices != null && !mTrieServices.isEmpty()) {
                        for (int i = 0; i < mTrieServices.size(); i++) {
                            com.alibaba.fastjson.JSONObject dto = new com.alibaba.fastjson.JSONObject();
                            // A product id of the form "A|B" is split into ProductId A and
                            // VariantId B, while a plain "A" gives ProductId A with an empty
                            // VariantId. Passing the id through emptyIfNull means a null id yields
                            // an empty ProductId instead of failing in split.
                            String[] ids = TextUtil.emptyIfNull(mTrieServices.get(i).getProductID()).split("\\|");
                            try {
                                if (ids.length > 1) {
                                    dto.put("ProductId", ids[0] == null ? "" : ids[0] + "");
                                    dto.put("VariantId", ids[1] == null ? "" : ids[1]);
                                } else {
                                    dto.put("ProductId", ids[0] == null ? "" : ids[0]);
                                    dto.put("VariantId", "");
                                }
                            } catch (Exception e) {
                                DTReportAPI.reportError(e);
                                e.printStackTrace();
                            }
                            // A null product number is sent as an empty string rather than being
                            // left out.
                            dto.put("Quantity", mTrieServices.get(i).getProductNumber() != null ? mTrieServices.get(i).getProductNumber() : "");
                            dto.put("ActivityId", "");
                            dto.put("InstallShopId", "0");
                            jsons.add(dto);
                        }
                    }

                    if (mSiLunProduct != null && mSiLunProduct.isSupport()) {
                        com.alibaba.fastjson.JSONObject dto = new com.alibaba.fastjson.JSONObject();
                        dto.put("ProductId", getToString(mSiLunProduct.getProductID()));
                        dto.put("VariantId", getToString(mSiLunProduct.getVariantID()));
                        // A count of 0 is sent as an empty string, and any other count is sent as
                        // the number.
                        dto.put("Quantity", mSiLunProduct.getCount() == 0 ? "" : mSiLunProduct.getCount());
                        dto.put("ActivityId", "");
                        dto.put("InstallShopId", "0");
                        jsons.add(dto);
                    }
                    if (mheadRecyclerTirePressure != null
                            && mheadRecyclerTirePressure.isSupport()) {
                        com.alibaba.fastjson.JSONObject dto = new com.alibaba.fastjson.JSONObject();
                        dto.put("ProductId", getToString(mheadRecyclerTirePressure.getProductID()));
                        dto.put("VariantId", getToString(mheadRecyclerTirePressure.getVariantID()));
                        dto.put("Quantity", mheadRecyclerTirePressure.getCount() == 0 ? "" : mheadRecyclerTirePressure.getCount());
                        dto.put("ActivityId", getToString(mheadRecyclerTirePressure.getActivityId()));
                        dto.put("InstallShopId", "0");
                        jsons.add(dto);
                        // The tire pressure item's own service is sent as a separate line directly
                        // after its product.
                        if (mheadRecyclerTirePressure.getService() != null) {
                            com.alibaba.fastjson.JSONObject dto2 = new com.alibaba.fastjson.JSONObject();
                            dto2.put("ProductId", getToString(mheadRecyclerTirePressure.getService().getProductID()));
                            dto2.put("VariantId", getToString(mheadRecyclerTirePressure.getService().getVariantID()));
                            dto2.put("Quantity", mheadRecyclerTirePressure.getService().getCount() == 0 ? "" : mheadRecyclerTirePressure.getService().getCount());
                            dto2.put("ActivityId", "");
                            dto2.put("InstallShopId", "0");
                            jsons.add(dto2);
                        }
                    }
                    if (mheadRecyclerValveStem != null) {
                        com.alibaba.fastjson.JSONObject dto = new com.alibaba.fastjson.JSONObject();
                        dto.put("ProductId", getToString(mheadRecyclerValveStem.getProductID()));
                        dto.put("VariantId", getToString(mheadRecyclerValveStem.getVariantID()));
                        dto.put("Quantity", mheadRecyclerValveStem.getCount() == 0 ? "" : mheadRecyclerValveStem.getCount());
                        dto.put("ActivityId", getToString(mheadRecyclerValveStem.getActivityId()));
                        jsons.add(dto);
                    }
                    if (headRecyclerValveCmp != null) {
                        com.alibaba.fastjson.JSONObject dto = new com.alibaba.fastjson.JSONObject();
                        dto.put("ProductId", getToString(headRecyclerValveCmp.getProductID()));
                        dto.put("VariantId", getToString(headRecyclerValveCmp.getVariantID()));
                        dto.put("Quantity", headRecyclerValveCmp.getCount() == 0 ? "" : headRecyclerValveCmp.getCount());
                        dto.put("ActivityId", getToString(headRecyclerValveCmp.getActivityId()));
                        jsons.add(dto);
                    }
                } else if ("BaoYang".equals(orderType)) {
                    // 保养订单：产品与服务一起请求
                    if(confirmOrderDataItems != null && !confirmOrderDataItems.isEmpty()){
                        // The optional tire's item is added to the shared list before iterating,
                        // so its products and install services are sent like the others.
                        if(maintainOptionalsTire != null){
                            FirmOrderDataItem orderDataItem = maintainOptionalsTire.getOrderDataItem();
                            if(orderDataItem != null){
                                confirmOrderDataItems.add(orderDataItem);
                            }
                        }

                        for (int i = 0; i < confirmOrderDataItems.size(); i++) {
                            // When thereMaintenanceDiscount is false, products come from here and
                            // maintenanceProductsAdded is set. When it is true, this block is
                            // skipped and the packageOrderTypes block below supplies the products
                            // instead.
                            if (!thereMaintenanceDiscount && confirmOrderDataItems.get(i).getProducts() != null && !confirmOrderDataItems.get(i).getProducts().isEmpty()) {
                                List<NewOrderProduct> mNewOrderProducts = confirmOrderDataItems.get(i).getProducts();
                                for (int j = 0; j < mNewOrderProducts.size(); j++) {
                                    com.alibaba.fastjson.JSONObject service = new com.alibaba.fastjson.JSONObject();
                                    String[] ids = confirmOrderDataItems.get(i).getProducts().get(j).getProductId().split("\\|");
                                    try {
                                        if (ids.length > 1) {
                                            service.put("ProductId",ids[0] == null ? "" : ids[0] + "");
                                            service.put("VariantId",ids[1] == null ? "" : ids[1]);
                                        } else {
                                            service.put("ProductId",ids[0] == null ? "" : ids[0]);
                                            service.put("VariantId", "");
                                        }
                                    } catch (Exception e) {
                                        DTReportAPI.reportError(e);
                                        e.printStackTrace();
                                    }
                                    service.put("Quantity",mNewOrderProducts.get(j).getCount());
                                    service.put("ActivityId", TextUtil.nullToEmpty(getObject(mNewOrderProducts.get(j).getActivityId())));
                                    service.put("ActivityType", TextUtil.nullToEmpty(getObject(mNewOrderProducts.get(j).getActivityType())));
                                    service.put("Car", "");
                                    service.put("ServiceId", "");
                                    service.put("InstallShopId", "0");
                                    jsons.add(service);
                                }
                                maintenanceProductsAdded = true;
                            }
                            // Install services count only for install orders. Each service id goes
                            // through the same "A|B" split as the products.
                            if (confirmOrderDataItems.get(i).getInstallServices() != null && isInstall) {
                                List<NewInstallService> mNewOrderProducts = confirmOrderDataItems.get(i).getInstallServices();
                                for (int j = 0; j < mNewOrderProducts.size(); j++) {
                                    com.alibaba.fastjson.JSONObject service = new com.alibaba.fastjson.JSONObject();
                                    String[] ids = confirmOrderDataItems.get(i).getInstallServices().get(j).getServiceId().split("\\|");
                                    try {
                                        if (ids.length > 1) {
                                            service.put("ProductId",ids[0] == null ? "" : ids[0] + "");
                                            service.put("VariantId",ids[1] == null ? "" : ids[1]);
                                        } else {
                                            service.put("ProductId",ids[0] == null ? "" : ids[0]);
                                            service.put("VariantId", "");
                                        }
                                    } catch (Exception e) {
                                        DTReportAPI.reportError(e);
                                        e.printStackTrace();
                                    }
                                    service.put("Quantity",mNewOrderProducts.get(j).getCount());
                                    service.put("ActivityId", "");
                                    service.put("ActivityType", "");
                                    service.put("Car", "");
                                    service.put("ServiceId", "");
                                    service.put("InstallShopId", "0");
                                    jsons.add(service);
                                }
                            }
                        }

                        // Unlike the product lines, these service lines also carry the unsplit id
                        // as ServiceId.
                        if (mainServices != null && !mainServices.isEmpty()) {
                            for (int i = 0; i < mainServices.size(); i++) {
                                com.alibaba.fastjson.JSONObject service = new com.alibaba.fastjson.JSONObject();
                                String[] ids = mainServices.get(i).getServiceId().split("\\|");
                                try {
                                    if (ids.length > 1) {
                                        service.put("ProductId",ids[0] == null ? "" : ids[0] + "");
                                        service.put("VariantId",ids[1] == null ? "" : ids[1]);
                                    } else {
                                        service.put("ProductId",ids[0] == null ? "" : ids[0]);
                                        service.put("VariantId", "");
                                    }
                                } catch (Exception e) {
                                    DTReportAPI.reportError(e);
                                    e.printStackTrace();
                                }
                                service.put("Quantity",mainServices.get(i).getCount());
                                service.put("ActivityId","");
                                service.put("ActivityType","");
                                service.put("Car","");
                                service.put("ServiceId",TextUtil.nullToEmpty(mainServices.get(i).getServiceId()));
                                service.put("InstallShopId","0");
                                jsons.add(service);
                            }
                        }

                        if (orderMaintenanceService != null) {
                            List<NewInstallService> mOrderMaintenanceService = orderMaintenanceService.getInstallServices();
                            if (mOrderMaintenanceService != null && !mOrderMaintenanceService.isEmpty()) {
                                for (int i = 0, size = mOrderMaintenanceService.size(); i < size; i++) {
                                    NewInstallService service = mOrderMaintenanceService.get(i);
                                    if (service == null) {
                                        continue;
                                    }
                                    com.alibaba.fastjson.JSONObject dto2 = new com.alibaba.fastjson.JSONObject();
                                    String[] ids = service.getServiceId().split("\\|");
                                    try {
                                        if (ids.length > 1) {
                                            dto2.put("ProductId",ids[0] == null ? "" : ids[0] + "");
                                            dto2.put("VariantId",ids[1] == null ? "" : ids[1]);
                                        } else {
                                            dto2.put("ProductId",ids[0] == null ? "" : ids[0]);
                                            dto2.put("VariantId", "");
                                        }
                                    } catch (Exception e) {
                                        DTReportAPI.reportError(e);
                                        e.printStackTrace();
                                    }
                                    dto2.put("Quantity",service.getCount());
                                    dto2.put("ActivityId", "");
                                    dto2.put("ActivityType", "");
                                    dto2.put("Car", "");
                                    dto2.put("ServiceId", TextUtil.nullToEmpty(service.getServiceId()));
                                    dto2.put("InstallShopId", "0");
                                    jsons.add(dto2);
                                }
                            }
                        }
                    }

                    // TID is normalised so that null, an empty string or the literal "null" are
                    // all sent as "".
                    if (car != null) {
                        jsonObject.put("VehicleID", car.getVehicleID());
                        jsonObject.put("PaiLiang", car.getPaiLiang());
                        jsonObject.put("Nian", car.getNian());
                        jsonObject.put("LiYangID", car.getLiYangID());
                        if (car.getTID() != null && !"".equals(car.getTID()) && !"null".equals(car.getTID())) {
                            jsonObject.put("TID", car.getTID());
                        } else {
                            jsonObject.put("TID", "");
                        }
                    }
                    // For install orders, shopId falls back to "0" when empty. The same key is
                    // written again further down, and org.json put overwrites it with the same
                    // value.
                    if (isInstall) {
                        if (!TextUtils.isEmpty(shopId)) {
                            jsonObject.put("shopId", shopId);
                        } else {
                            jsonObject.put("shopId", "0");
                        }
                    }
                    if (!TextUtils.isEmpty(getToString(activityId))) {
                        jsonObject.put("activityId", activityId);
                    }

                    // MaintainProducts nests package, maintenance item and product. A package with
                    // no items is skipped entirely, and so is an item with no products. The whole
                    // array is sent as a string and only when packageOrderTypes is non-empty.
                    // Failures here are reported without discarding the rest of the body.
                    try {
                        org.json.JSONArray maintainProducts = new org.json.JSONArray();
                        if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                            for (int i = 0, size = packageOrderTypes.size(); i < size; i++) {
                                JSONObject packageJson = new JSONObject();
                                PackageOrderType packageOrderType = packageOrderTypes.get(i);
                                packageJson.put("PackageType", MyCenterUtil.toSafeString(packageOrderType.getPackageType()));
                                packageJson.put("PackageName", MyCenterUtil.toSafeString(packageOrderType.getPackageName()));
                                List<OrderType> items = packageOrderTypes.get(i).getItems();
                                if (items == null || items.isEmpty()) {
                                    continue;
                                }
                                org.json.JSONArray baoYangItems = new org.json.JSONArray();
                                for (int j = 0, size1 = items.size(); j < size1; j++) {
                                    OrderType item = items.get(j);
                                    List<OrderProductNew> products = item.getProducts();
                                    if (products == null || products.isEmpty()) {
                                        continue;
                                    }
                                    JSONObject itemJson = new JSONObject();
                                    org.json.JSONArray productArray = new org.json.JSONArray();
                                    itemJson.put("BaoYangType", MyCenterUtil.toSafeString(item.getBaoYangType()));
                                    itemJson.put("BaoYangName", MyCenterUtil.toSafeString(item.getBaoYangName()));
                                    for (int k = 0, size2 = products.size(); k < size2; k++) {
                                        OrderProductNew product = products.get(k);
                                        JSONObject productJson = new JSONObject();
                                        String productId = TextUtil.nullToEmpty(product.getItem());
                                        productJson.put("productId", productId);
                                        productJson.put("count", TextUtil.toInt(product.getCount()));
                                        if (!TextUtil.isEmpty(product.getActivityId())) {
                                            productJson.put("activityId", TextUtil.nullToEmpty(product.getActivityId()));
                                        }
                                        if (!TextUtil.isEmpty(product.getActivityType())) {
                                            productJson.put("activityType", TextUtil.nullToEmpty(product.getActivityType()));
                                        }
                                        productArray.put(productJson);
                                        // With thereMaintenanceDiscount, each product is also
                                        // added as a flat line in jsons, so the discount
                                        // calculation sees it in the products list as well.
                                        if (thereMaintenanceDiscount) {
                                            maintenanceProductsAdded = true;
                                            com.alibaba.fastjson.JSONObject service = new com.alibaba.fastjson.JSONObject();
                                            String[] ids = productId.split("\\|");
                                            try {
                                                if (ids.length > 1) {
                                                    service.put("ProductId", ids[0] == null ? "" : ids[0] + "");
                                                    service.put("VariantId", ids[1] == null ? "" : ids[1]);
                                                } else {
                                                    service.put("ProductId", ids[0] == null ? "" : ids[0] + "");
                                                    service.put("VariantId", "");
                                                }
                                                service.put("Quantity", products.get(k).getCount());
                                                service.put("ActivityId", TextUtil.nullToEmpty(product.getActivityId()));
                                                service.put("activityType", TextUtil.nullToEmpty(product.getActivityType()));
                                                service.put("Car", "");
                                                service.put("ServiceId", "");
                                                service.put("InstallShopId", "0");
                                                jsons.add(service);
                                            } catch (Exception e) {
                                                DTReportAPI.reportError(e);
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    itemJson.put("Products", productArray);
                                    baoYangItems.put(itemJson);
                                }
                                packageJson.put("BaoYangItems", baoYangItems);
                                maintainProducts.put(packageJson);
                            }
                            jsonObject.put("MaintainProducts", maintainProducts.toString());
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportError(e);
                        e.printStackTrace();
                    }
                }

                // Stays true unless some goods line carries an activity id while mDiscountCheckbox
                // is false. Tire orders then send an empty top-level activityId, so a per-product
                // activity id is not also sent at the top level.
                boolean isBatVehicle = true;
                // The "11違章代缴" order type sends its own fields and a fixed one-line product
                // string. isInstall is forced to false, which leaves out shopId and adds cityId
                // below, and it also changes the field for later requests.
                if ("11违章代缴".equals(orderType)) {
                    isInstall = false;
                    orderType = "11违章代缴";
                    jsonObject.put("AndroidPeccancyIds", mAndroidPeccancyIds);
                    jsonObject.put("vioCityCode", vioCityCode);
                    jsonObject.put("provinceCode", provinceCode);
                    jsonObject.put("carNumber", carNumber);
                    jsonObject.put("Products",
                            "[{\"ProductId\" :\"FU-WZDJ\", \"VariantId\" : \"1\",\"Quantity\" : \"1\"}]");
                } else if (goodsInfo != null && !goodsInfo.isEmpty()) {

                    // Battery orders put an org.json array under "products" and use the lowercase
                    // "channel" key further down. Their lines include every goodsInfo entry
                    // regardless of maintenanceProductsAdded.
                    if ("Battery".equals(orderType)) {
                        org.json.JSONArray ja = new org.json.JSONArray();
                        for (int i = 0; i < goodsInfo.size(); i++) {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("ProductId",
                                    getObject(goodsInfo.get(i).getProductID()));
                            jsonObject1.put("VariantId",
                                    getObject(goodsInfo.get(i).getVariantID()));
                            jsonObject1.put("Quantity",
                                    getObject(goodsInfo.get(i).getOrderNum()));
                            String sId = MyCenterUtil.toSafeString(goodsInfo.get(i).getActivityId());
                            if (!MyCenterUtil.isEmptyString(sId) && !mDiscountCheckbox) {
                                isBatVehicle = false;
                                jsonObject1.put("ActivityId", sId);
                            }
                            if (goodsInfo.get(i).getmTrieServices() != null) {
                                jsonObject1.put("ServiceId",
                                        getObject(goodsInfo.get(i).getmTrieServices().getSeriverID()));
                            }
                            // When the goods carry a shop, only a non-null shop id is written;
                            // with no shop at all, "0" is used.
                            if (goodsInfo.get(i).getMshop() != null) {
                                if (goodsInfo.get(i).getMshop().getShopId() != null) {
                                    jsonObject1.put("InstallShopId", goodsInfo.get(i).getMshop().getShopId());
                                }
                            } else {
                                jsonObject1.put("InstallShopId", "0");
                            }
                            ja.put(jsonObject1);
                        }
                        jsonObject.put("products", ja);
                    } else {
                        if (!maintenanceProductsAdded) {
                            for (int i = 0; i < goodsInfo.size(); i++) {
                                com.alibaba.fastjson.JSONObject dto = new com.alibaba.fastjson.JSONObject();
                                dto.put("ProductId",
                                        getObject(goodsInfo.get(i).getProductID()));
                                dto.put("VariantId",
                                        getObject(goodsInfo.get(i).getVariantID()));
                                dto.put("Quantity",
                                        getObject(goodsInfo.get(i).getOrderNum()));

                                String sId = MyCenterUtil.toSafeString(goodsInfo.get(i).getActivityId());
                                if(!MyCenterUtil.isEmptyString(sId) && !mDiscountCheckbox){
                                    isBatVehicle = false;
                                    dto.put("ActivityId", sId);
                                }

                                if (goodsInfo.get(i).getmTrieServices() != null) {
                                    dto.put("ServiceId",
                                            getObject(goodsInfo.get(i).getmTrieServices().getSeriverID()));
                                }
                                if (goodsInfo.get(i).getMshop() != null) {
                                    if (goodsInfo.get(i).getMshop().getShopId() != null) {
                                        dto.put("InstallShopId", goodsInfo.get(i).getMshop().getShopId());
                                    }
                                } else {
                                    dto.put("InstallShopId", "0");
                                }
                                jsons.add(dto);
                            }
                        }
                        // The service package chosen by position is added as one product line with
                        // quantity "1". If splitting its pid fails, the whole pid is used as
                        // ProductId. A pid with no "|" gets no VariantId key at all.
                        com.alibaba.fastjson.JSONObject packageService = null;
                        if (newOrderMainPackages != null && !newOrderMainPackages.isEmpty()) {
                            NewOrderMainPackages mainPackages = newOrderMainPackages.get(position);
                            if (!MyCenterUtil.isEmptyString(mainPackages.getPackagePid())) {
                                packageService = new com.alibaba.fastjson.JSONObject();
                                String[] ids = mainPackages.getPackagePid().split("\\|");
                                try {
                                    if (ids.length > 1) {
                                        packageService.put("ProductId",ids[0] == null ? "" : ids[0] + "");
                                        packageService.put("VariantId",ids[1] == null ? "" : ids[1]);
                                    } else {
                                        packageService.put("ProductId",ids[0] == null ? "" : ids[0]);
                                    }
                                } catch (Exception e) {
                                    DTReportAPI.reportError(e);
                                    packageService.put("ProductId", mainPackages.getPackagePid());
                                }
                                packageService.put("Quantity","1");
                                packageService.put("ActivityId","");
                                packageService.put("InstallShopId","0");
                                jsons.add(packageService);
                            }
                        }
                        jsonObject.put("products", "" + jsons);
                    }
                }

                if (isInstall) {
                    if (!TextUtils.isEmpty(shopId)) {
                        jsonObject.put("shopId", shopId);
                    } else {
                        jsonObject.put("shopId", "0");
                    }
                }
                jsonObject.put("orderType", orderType);
                jsonObject.put("isInstall", "" + isInstall);

                // Tire and wheel orders send activityId only when no goods line carried its own.
                // For example, if one tire line had activity id X, the top-level activityId is
                // sent as "". Other order types always send the value they were given.
                if (!TextUtils.isEmpty(activityId)) {
                    if ("LunGu".equals(orderType) || "Tires".equals(orderType)) {
                        jsonObject.put("activityId", isBatVehicle ? activityId : "");
                    } else {
                        jsonObject.put("activityId", activityId);
                    }
                }
                jsonObject.put("province", "" + getToString(province));
                jsonObject.put("city", "" + getToString(city));
                // cityId is sent only for non-install orders, while province and city are always
                // sent, with null and "null" turned into "".
                if (!isInstall) {
                    jsonObject.put("cityId", "" + getToString(cityId));
                }
            }
            // Paging and payment method are sent as strings in this body, whereas setOrderTireInfo
            // sends them as numbers.
            jsonObject.put("pageIndex", "" + pageIndex);
            jsonObject.put("payMethod", "" + payMethod);

            // The value is the same, but the key is "channel" for Battery and "Channel" for every
            // other order type.
            if ("Battery".equals(orderType)) {
                jsonObject.put("channel", "8手机");
            } else {
                jsonObject.put("Channel", "8手机");
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        // The endpoint is chosen by request shape. Easy maintenance with no packages makes no
        // request and shows the empty state directly.
        if (isMaintenanceEasy) {
            if (easyMaintenancePackage != null && !easyMaintenancePackage.isEmpty()) {
                // The integer is forwarded unchanged to RetrofitManager.getInstance through
                // getRetrofitManager.
                getRetrofitManager(8)
                        .getMaintenanceEasyCouponList(body)
                        .compose(BaseObserverSchedulers.applySchedulers(this))
                        .subscribe(new BaseLoadProductObserver<OrderCouponData>(this, true, false) {
                            @Override
                            public void onResponse(OrderCouponData data) {
                                ConfirmCouponData couponData = null;
                                if (data != null) {
                                    couponData = data.getCouponData();
                                }
                                deliverCouponData(OrderInfoCouponActivity.this, couponData);
                            }

                            @Override
                            public void showLoading(boolean[] tag) {
                                setDialogVisible(OrderInfoCouponActivity.this, true);
                            }

                            @Override
                            public void cancelLoading() {
                                setDialogVisible(OrderInfoCouponActivity.this, false);
                            }

                            @Override
                            public void onError(String message) {
                                deliverCouponData(OrderInfoCouponActivity.this, null);
                            }
                        });
            } else {
                setLackData();
            }
        } else {
            if ("Battery".equals(orderType)) {
                getRetrofitManager(9)
                        .getJavaBatterCouponList("/cl-oto-front-api/BatteryOrder/SelectCouponList", body)
                        .compose(BaseObserverSchedulers.applySchedulers(this))
                        .subscribe(new BaseLoadProductObserver<ResponseBody>(this, true, false) {
                            // The Battery response arrives as a raw body. Its "data" object is
                            // mapped with Gson, and if "data" is missing, optJSONObject returns
                            // null and the following toString throws. Any such failure is caught
                            // and reported, and null is then delivered.
                            @Override
                            public void onResponse(ResponseBody json) {
                                ConfirmCouponData Batdata = null;
                                try {
                                    Gson gson = new Gson();
                                    String jsonData = json.string();
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    String jsonss = jsonObject.optJSONObject("data").toString();
                                    Batdata = gson.fromJson(jsonss, ConfirmCouponData.class);
                                } catch (Exception e) {
                                    DTReportAPI.reportException(e, null);
                                    e.printStackTrace();
                                }
                                deliverCouponData(OrderInfoCouponActivity.this, Batdata);
                            }

                            @Override
                            public void showLoading(boolean[] tag) {
                                setDialogVisible(OrderInfoCouponActivity.this, true);
                            }

                            @Override
                            public void cancelLoading() {
                                setDialogVisible(OrderInfoCouponActivity.this, false);
                            }

                            @Override
                            public void onError(String message) {
                                deliverCouponData(OrderInfoCouponActivity.this, null);
                            }
                        });
            } else {
                // The default endpoint is typed as ConfirmCouponData, so no manual parsing is
                // needed.
                getRetrofitManager(1)
                        .getOrderInfoCouponList(body)
                        .compose(BaseObserverSchedulers.applySchedulers(this))
                        .subscribe(new BaseLoadProductObserver<ConfirmCouponData>(this, true, false) {
                            @Override
                            public void onResponse(ConfirmCouponData data) {
                                deliverCouponData(OrderInfoCouponActivity.this, data);
                            }

                            @Override
                            public void showLoading(boolean[] tag) {
                                setDialogVisible(OrderInfoCouponActivity.this, true);
                            }

                            @Override
                            public void cancelLoading() {
                                setDialogVisible(OrderInfoCouponActivity.this, false);
                            }

                            @Override
                            public void onError(String message) {
                                deliverCouponData(OrderInfoCouponActivity.this, null);
                            }
                        });
            }
        }
    }

    @SuppressLint("AutoDispose")
    public void setChePingNew() {
        chePingOrderData.setPageIndex("" + pageIndex);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(chePingOrderData));

        RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getChePingOrderInfoCouponList(body)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ConfirmCouponData>>() {
                    @Override
                    public void onResponse(boolean isCache, Response<ConfirmCouponData> mResponse) {
                        if (mResponse != null && mResponse.isSuccessful()) {
                            deliverCouponData(OrderInfoCouponActivity.this, mResponse.getData());
                        } else {
                            deliverCouponData(OrderInfoCouponActivity.this, null);
                        }
                    }
                });
    }

    // 轮胎重新new一个请求优惠券
    @SuppressLint("AutoDispose")
    public void setOrderTireInfo() {
        JSONObject jsons = new JSONObject();
        try {
            org.json.JSONArray orderJson = new org.json.JSONArray();
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    JSONObject dto = new JSONObject();
                    dto.put("pid", TextUtil.nullToEmpty(goodsInfo.get(i).getProductID()) + "|"
                            + TextUtil.nullToEmpty(goodsInfo.get(i).getVariantID()));
                    dto.put("productNumber", TextUtil.toInt(goodsInfo.get(i).getOrderNum()));
                    dto.put("promoId", TextUtil.nullToEmpty(goodsInfo.get(i).getActivityId()));
                    dto.put("type", 1);
                    orderJson.put(dto);
                }
            }


            if (tireSuperServiceData != null && tireSuperServiceData.size() > 0) {
                for (int i = 0; i < tireSuperServiceData.size(); i++) {
                    JSONObject dto = new JSONObject();
                    dto.put("pid", tireSuperServiceData.get(i).getPid());
                    dto.put("productNumber", tireSuperServiceData.get(i).getMaxBuyNum());
                    dto.put("promoId", "");
                    dto.put("type", 4);
                    orderJson.put(dto);
                }
            }

            // 服务包加入体单申请
            if (newOrderMainPackages != null
                    && !newOrderMainPackages.isEmpty()) {
                // The selected service package is added as one unit with no type field, and its
                // pid is used as given.
                NewOrderMainPackages mPackage = newOrderMainPackages.get(position);
                JSONObject dto = new JSONObject();
                dto.put("pid", mPackage.getPackagePid());
                dto.put("productNumber", 1);
                dto.put("promoId", "");
                orderJson.put(dto);
            }

            if (mheadRecyclerTirePressure != null
                    && mheadRecyclerTirePressure.isSupport()) {
                JSONObject dto = new JSONObject();
                dto.put("pid", TextUtil.nullToEmpty(mheadRecyclerTirePressure.getProductID()) + "|"
                        + TextUtil.nullToEmpty(mheadRecyclerTirePressure.getVariantID()));
                dto.put("productNumber", mheadRecyclerTirePressure.getCount());
                dto.put("promoId", TextUtil.nullToEmpty(mheadRecyclerTirePressure.getActivityId()));
                orderJson.put(dto);

                if (mheadRecyclerTirePressure.getService() != null) {
                    JSONObject dto2 = new JSONObject();
                    dto2.put("pid", TextUtil.nullToEmpty(mheadRecyclerTirePressure.getService().getProductID()) + "|"
                            + TextUtil.nullToEmpty(mheadRecyclerTirePressure.getService().getVariantID()));
                    dto2.put("productNumber", mheadRecyclerTirePressure.getService().getCount());
                    dto2.put("promoId", "");
                    orderJson.put(dto2);
                }
            }

            if (mSiLunProduct != null) {
                JSONObject dto = new JSONObject();
                dto.put("pid", TextUtil.nullToEmpty(mSiLunProduct.getProductID()) + "|"
                        + TextUtil.nullToEmpty(mSiLunProduct.getVariantID()));
                dto.put("productNumber", mSiLunProduct.getCount());
                dto.put("promoId", "");
                orderJson.put(dto);
            }

            if (headRecyclerValveCmp != null) {
                JSONObject dto = new JSONObject();
                dto.put("pid", TextUtil.nullToEmpty(headRecyclerValveCmp.getProductID()) + "|"
                        + TextUtil.nullToEmpty(headRecyclerValveCmp.getVariantID()));
                dto.put("productNumber", headRecyclerValveCmp.getCount());
                dto.put("promoId", "");
                orderJson.put(dto);
            }
            //服务
            if (mTrieServices != null && !mTrieServices.isEmpty()) {
                for (int i = 0; i < mTrieServices.size(); i++) {
                    JSONObject dto = new JSONObject();
                    String productId = mTrieServices.get(i).getProductID();
                    if (!TextUtil.isEmpty(productId)) {
                        dto.put("pid", productId);
                        dto.put("productNumber", mTrieServices.get(i).getProductNumber());
                        dto.put("promoId", "");
                        dto.put("type", 2);
                        orderJson.put(dto);
                    }
                }
            }
            jsons.put("products", orderJson);

            // Numeric province and city ids are sent only for non-install orders, and shopId only
            // for install orders. The region names are always sent.
            if (!isInstall) {
                jsons.put("provinceId", TextUtil.toInt(provinceId));
                jsons.put("cityId", TextUtil.toInt(cityId));
            }
            jsons.put("province", TextUtil.nullToEmpty(province));
            jsons.put("city", TextUtil.nullToEmpty(city));
            JSONObject vehicle = new JSONObject();
            if (car != null) {
                vehicle.put("nian", car.getNian());
                vehicle.put("tid", car.getTID());
                vehicle.put("vehicleId", car.getVehicleID());
                vehicle.put("displacement", car.getPaiLiang());
                vehicle.put("brand", car.getBrand());
                vehicle.put("totalMileage", car.getTripDistance());
                // Here the propertyList string is parsed by org.json and embedded unchanged. A
                // malformed string throws and is caught below, which leaves the body without the
                // later fields.
                if (!MyCenterUtil.isEmptyString(car.getPropertyList())) {
                    org.json.JSONArray lists = new org.json.JSONArray(car.getPropertyList());
                    if (lists.length() > 0) {
                        vehicle.put("properties", lists);
                    }
                }
            }
            jsons.put("vehicle", vehicle);

            if (isInstall) {
                jsons.put("shopId", TextUtil.nullToEmpty(shopId));
            }
            jsons.put("isInstall", isInstall);
            jsons.put("pageIndex", pageIndex);
            jsons.put("payMethod", payMethod);

        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsons.toString());

        getRetrofitManager(12)
                .getSelectTireCouponList(body)

                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseLoadProductObserver<ResponseBody>(this, true, false) {

                    @Override
                    public void onResponse(ResponseBody json) {
                        ConfirmCouponData Batdata = null;
                        try {
                            Gson gson = new Gson();
                            String jsonData = json.string();
                            // JsonResponse converts the body text to a JSONObject. Only a present
                            // "data" key is mapped; otherwise null is delivered and the empty-page
                            // handling runs.
                            JSONObject jsonObject = new JsonResponse(jsonData).toJsonObject();
                            if (jsonObject!=null&&jsonObject.has("data")){
                            String jsonss = jsonObject.optJSONObject("data").toString();
                            Batdata = gson.fromJson(jsonss, ConfirmCouponData.class);
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        deliverCouponData(OrderInfoCouponActivity.this, Batdata);
                    }

                    @Override
                    public void showLoading(boolean[] tag) {
                        setDialogVisible(OrderInfoCouponActivity.this, true);
                    }

                    @Override
                    public void cancelLoading() {
                        setDialogVisible(OrderInfoCouponActivity.this, false);
                    }

                    @Override
                    public void onError(String message) {
                        deliverCouponData(OrderInfoCouponActivity.this, null);
                    }
                });
    }

    /**
     * orderType：EasyMaintenance 服务->优惠券:信息确认
     */
    @SuppressLint("AutoDispose")
    public void setOrderSimplifyInfo() {
        if (createModuleRequest == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            org.json.JSONArray orderPackages = new org.json.JSONArray();
            if (createModuleRequest.orderPackages != null && !createModuleRequest.orderPackages.isEmpty()) {
                for (int i = 0, iSize = createModuleRequest.orderPackages.size(); i < iSize; i++) {
                    ConfirmOrderPackages mOrderPackages = createModuleRequest.orderPackages.get(i);
                    if (mOrderPackages == null) {
                        continue;
                    }
                    JSONObject mPackages = new JSONObject();
                    mPackages.put("pid", TextUtil.nullToEmpty(mOrderPackages.getPid()));
                    mPackages.put("price", mOrderPackages.getPrice());
                    mPackages.put("activityId", TextUtil.nullToEmpty(mOrderPackages.getActivityId()));
                    JSONObject mPackageCharge = new JSONObject();
                    ConfirmPackagePriceInfo packagePriceInfo = mOrderPackages.getPackagePriceInfo();
                    if (packagePriceInfo != null) {
                        mPackageCharge.put("packageProductMoney", packagePriceInfo.getPackageProductMoney());
                        mPackageCharge.put("packagePayAmount", packagePriceInfo.getPackagePayAmount());
                        mPackageCharge.put("packageActivityPreferentialMoney", packagePriceInfo.getPackageActivityPreferentialMoney());
                    }
                    mPackages.put("packagePriceInfo", mPackageCharge);

                    org.json.JSONArray maintenance = new org.json.JSONArray();

                    List<ConfirmPackages> mPackages2 = mOrderPackages.getPackages();
                    if (mPackages2 != null && !mPackages2.isEmpty()) {
                        for (int j = 0, jSize = mPackages2.size(); j < jSize; j++) {
                            ConfirmPackages packages = mPackages2.get(j);
                            if (packages == null) {
                                continue;
                            }
                            JSONObject dto = new JSONObject();
                            dto.put("packageType", TextUtil.nullToEmpty(packages.getPackageType()));
                            org.json.JSONArray mainServices = new org.json.JSONArray();
                            List<ConfirmInstallProduct> mInstall = packages.getInstallServices();
                            if (mInstall != null && !mInstall.isEmpty()) {
                                for (int k = 0, kSize = mInstall.size(); k < kSize; k++) {
                                    ConfirmInstallProduct product = mInstall.get(k);
                                    if (product == null) {
                                        continue;
                                    }
                                    JSONObject products = new JSONObject();
                                    products.put("count", product.getCount());
                                    products.put("pid", TextUtil.nullToEmpty(product.getProductId()));
                                    products.put("price", product.getPrice());
                                    mainServices.put(products);
                                }
                            }
                            dto.put("installServices", mainServices);
                            org.json.JSONArray items = new org.json.JSONArray();
                            List<ConfirmPackageItems> mList = packages.getPackageItems();
                            if (mList != null && !mList.isEmpty()) {
                                for (int k = 0, mSize = mList.size(); k < mSize; k++) {
                                    ConfirmPackageItems item = mList.get(k);
                                    if(item == null)continue;
                                    JSONObject dto2 = new JSONObject();
                                    dto2.put("maintenanceType", TextUtil.nullToEmpty(item.getMaintenanceType()));
                                    org.json.JSONArray vx = new org.json.JSONArray();
                                    List<ConfirmInstallProduct> products = item.getProducts();
                                    if (products != null && !products.isEmpty()) {
                                        for (int l = 0, lSize = products.size(); l < lSize; l++) {
                                            ConfirmInstallProduct prod = products.get(l);
                                            if(prod == null)continue;
                                            JSONObject object2 = new JSONObject();
                                            object2.put("count", prod.getCount());
                                            object2.put("currentInstallType", TextUtil.nullToEmpty(prod.getCurrentInstallType()));
                                            object2.put("pid", TextUtil.nullToEmpty(prod.getProductId()));
                                            object2.put("price", prod.getPrice());
                                            // The extra pricing fields are added only when the
                                            // field processType is 1 or 6. The body's own
                                            // processType further down comes from
                                            // createModuleRequest.
                                            if (processType == 1 || processType == 6) {
                                                object2.put("originalPrice", prod.getOriginalPrice());
                                                object2.put("marketingPrice", prod.getMarketingPrice());
                                                object2.put("recommendPid", prod.getRecommendPid());
                                                JSONObject activity = new JSONObject();
                                                activity.put("activityType", prod.getActivityInfo().getActivityType());
                                                activity.put("activityId", prod.getActivityInfo().getActivityId());
                                                object2.put("activityInfo", activity);
                                            }
                                            vx.put(object2);
                                        }
                                    }
                                    dto2.put("products", vx);
                                    items.put(dto2);
                                }
                            }
                            dto.put("items", items);
                            maintenance.put(dto);
                        }
                    }
                    mPackages.put("packages", maintenance);
                    orderPackages.put(mPackages);
                }
            }
            jsonObject.put("orderPackages", orderPackages);

            JSONObject vehicle = new JSONObject();
            if (createModuleRequest.vehicle != null) {
                PriviRaDetailModel mVehicle = createModuleRequest.vehicle;
                vehicle.put("tid", mVehicle.getTID());
                vehicle.put("carId", mVehicle.getPKID());
                vehicle.put("vehicle", mVehicle.getVehicleName());
                vehicle.put("vehicleId", mVehicle.getVehicleID());
                vehicle.put("productionYear", mVehicle.getNian());
                vehicle.put("displacement", mVehicle.getPaiLiang());
                vehicle.put("distance", mVehicle.getTripDistance());
                vehicle.put("onRoadTime", mVehicle.getOnRoadMonth());
                org.json.JSONArray lists = new org.json.JSONArray();
                if (!TextUtil.isEmpty(mVehicle.getPropertyList())) {
                    List<PropertyList> mPropertyList = JaldaTiaUtil.parsePropertyList(mVehicle.getPropertyList());
                    if (mPropertyList != null && !mPropertyList.isEmpty()) {
                        for (PropertyList propertyList : mPropertyList) {
                            JSONObject object1 = new JSONObject();
                            object1.put("propertyName", propertyList.getPropertyKey());
                            object1.put("propertyValue", propertyList.getPropertyValue());
                            lists.put(object1);
                        }
                    }
                }
                // The vehicle object is always sent and stays empty when the request has no
                // vehicle. properties is always an array, possibly empty.
                vehicle.put("properties", lists);
            }
            jsonObject.put("vehicle", vehicle);

            JSONObject contact = new JSONObject();
            if (createModuleRequest.address != null) {
                ConfirmContactAddress oAddress = createModuleRequest.address;
                contact.put("addressId", oAddress.getAddressId());
                contact.put("addressDetail", oAddress.getAddressDetail());
                contact.put("province", oAddress.getProvince());
                contact.put("provinceId", oAddress.getProvinceId());
                contact.put("city", oAddress.getCity());
                contact.put("cityId", oAddress.getCityId());
                contact.put("district", oAddress.getDistrict());
                contact.put("districtId", oAddress.getDistrictId());
                contact.put("street", oAddress.getTownName());
                contact.put("streetId", oAddress.getTownId());
                contact.put("cellphone", oAddress.getCellphone());
                contact.put("consignees", oAddress.getConsignees());
                jsonObject.put("contact", contact);
            }
            JSONObject region = new JSONObject();
            String mProvince = TextUtil.nullToEmpty(createModuleRequest.province);
            String mCity = TextUtil.nullToEmpty(createModuleRequest.city);
            // Region names fall back to locally stored or located values only when both the
            // province and the city in the request are empty. If only one is missing, both are
            // sent as they are.
            if (TextUtil.isEmpty(mProvince) && TextUtil.isEmpty(mCity)) {
                if (!TextUtil.isEmpty(LocationPrefs.getPp(this, ""))) {
                    mProvince = LocationPrefs.getPp(this, "");
                } else if (!TextUtil.isEmpty(LocationHelper.getProvince())) {
                    mProvince = LocationHelper.province;
                }
                if (!TextUtil.isEmpty(LocationPrefs.getPc(this, ""))) {
                    mCity = LocationPrefs.getPp(this, "");
                } else if (!TextUtil.isEmpty(LocationHelper.getCity())) {
                    mCity = LocationHelper.city;
                }
            }
            region.put("provinceName", mProvince);
            region.put("cityName", mCity);
            jsonObject.put("region", region);
            jsonObject.put("processType", createModuleRequest.processType);
            if (createModuleRequest.shop != null
                    && !TextUtil.isEmpty(createModuleRequest.shop.getShopId())) {
                jsonObject.put("shopId",
                        TextUtil.toInt(createModuleRequest.shop.getShopId()));
            }
            // An install type of 1 is kept, and any other value, including 0 or 2, is sent as 0.
            jsonObject.put("installType", createModuleRequest.installType == 1 ? 1 : 0);
            // A page size of 10 matches the ten-per-page arithmetic that iniViewData uses to
            // compute pageRecord.
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageIndex", "" + pageIndex);
            jsonObject.put("payMothed", createModuleRequest.payMothed);
            jsonObject.put("orderChannel", "8手机");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        getRetrofitManager(9)
                .getMaintenanceSimplifyCouponList(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseLoadProductObserver<ResponseBody>(this, true, false) {
                    @Override
                    public void onResponse(ResponseBody json) {
                        ConfirmCouponData mData = null;
                        try {
                            Gson gson = new Gson();
                            String jsonData = json.string();
                            JSONObject jsonObject = new JsonResponse(jsonData).toJsonObject();
                            if (jsonObject != null && jsonObject.has("data")) {
                                String jsonS = jsonObject.optJSONObject("data").toString();
                                mData = gson.fromJson(jsonS, ConfirmCouponData.class);
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        deliverCouponData(OrderInfoCouponActivity.this, mData);
                    }

                    @Override
                    public void showLoading(boolean[] tag) {
                        setDialogVisible(OrderInfoCouponActivity.this, true);
                    }

                    @Override
                    public void cancelLoading() {
                        setDialogVisible(OrderInfoCouponActivity.this, false);
                    }

                    @Override
                    public void onError(String message) {
                        deliverCouponData(OrderInfoCouponActivity.this, null);
                    }
                });
    }

    /**
     * Turns null or the literal "null" into "". Any other value is cast to String, so it must
     * already be one.
     */
    public String getObject(Object s) {
        String text = "";
        if (s == null || "null".equals(s)) {
            return text;
        } else {
            text = (String) s;
            return text;
        }
    }

    /**
     * Normalises null, empty and the literal "null" to "". Every other string is returned
     * unchanged.
     */
    public String getToString(String s) {
        if (TextUtils.isEmpty(s) || TextUtils.equals("null", s)) {
            s = "";
        }
        return s;
    }

    /**
     * 下单页面获取优惠券列表完成时回调函数
     *
     * @param bean     数据
     */
    @SuppressLint("SetTextI18n")
    private void setConfirmCouponData(ConfirmCouponData bean) {
        showDialog(false);
        int mAvailableCount = 0;
        int TotalItem = 0;
        int mTotalOtherPromotionItem = 0;
        // ChePing responses with the switch on put the adapter into type 1 before any rows are
        // added.
        if (TextUtils.equals("ChePing", orderType)) {
            if (isChePinSwitch) {
                if (adapter != null) {
                    adapter.setType(1);
                }
            }
        }
        if (bean != null) {
            //可用张数
            mAvailableCount = bean.getAvailableCount();
            //总条数
            TotalItem = bean.getTotalItem();

            if (!TextUtil.isEmpty(bean.getTitle())) {
                ConcatTextUtil.concatAndSet(bean.getTitle(), "", tv_no_coupon);
            }
            List<CouponBean> couponBeans = bean.getCouponBeans();
            if (couponBeans != null && !couponBeans.isEmpty()) {
                mCouponBeans.addAll(couponBeans);
            }
            // A non-empty discount block becomes one synthetic, available and pre-checked row, and
            // it also counts toward the total. For example, a server total of 24 becomes 25, which
            // gives 3 pages in iniViewData. The row is inserted at the top only on page 1.
            if (bean.getDiscount() != null) {
                OrderInfoCouponDiscount youHuiQuanDiscount = bean.getDiscount();
                List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> couponDiscountItems = youHuiQuanDiscount.getItems();
                if (couponDiscountItems != null && !couponDiscountItems.isEmpty()) {
                    mTotalOtherPromotionItem++;
                    TotalItem++;
                    CouponBean couponBean = new CouponBean();
                    couponBean.setDiscountType(1);
                    couponBean.setAvailable(true);
                    couponBean.setmCouponCheckbox(true);
                    couponBean.setPromotionType("0");
                    couponBean.setName("" + youHuiQuanDiscount.getTitle());
                    couponBean.setPromtionName("" + youHuiQuanDiscount.getTitle());
                    couponBean.setSumDiscount(youHuiQuanDiscount.getSumDiscount());
                    couponBean.setDescription("" + youHuiQuanDiscount.getDescription());
                    ArrayList<CouponDiscount> youHuiQuanList = new ArrayList<>(0);
                    for (int i = 0; i < couponDiscountItems.size(); i++) {
                        CouponDiscount youHuiQuan = new CouponDiscount();
                        youHuiQuan.setPid("" + couponDiscountItems.get(i).getPid());
                        youHuiQuan.setName(couponDiscountItems.get(i).getProductName());
                        youHuiQuan.setCount(couponDiscountItems.get(i).getQuantity());
                        youHuiQuan.setPrice(couponDiscountItems.get(i).getPrice());
                        youHuiQuan.setRebate(couponDiscountItems.get(i).getDescribe());
                        youHuiQuan.setPriceRebate(couponDiscountItems.get(i).getDiscountPrice() + "");
                        youHuiQuan.setDiscountActivityId(!MyCenterUtil.isEmptyString(couponDiscountItems.get(i).getDiscountActivityId()) ? couponDiscountItems.get(i).getDiscountActivityId() : "");
                        youHuiQuanList.add(youHuiQuan);
                    }
                    couponBean.setYouHuiQuanDiscountList(youHuiQuanList);
                    if (pageIndex == 1) {
                        adapter.setDiscountHead(1);
                        mCouponBeans.add(0, couponBean);
                        adapter.setCouponLean(false);
                    }
                }
            }
            // A non-empty block of items that cannot be discounted becomes one synthetic
            // unavailable row, which is not counted in TotalItem. On page 1 it goes just before
            // the first unavailable coupon. For example, with [discount, A, B, C] where only C is
            // unavailable, it lands at index 3.
            if (bean.getUnDiscount() != null) {
                OrderInfoCouponDiscount UnDiscount = bean.getUnDiscount();
                List<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems> couponUnDiscountItems = UnDiscount.getItems();
                if (couponUnDiscountItems != null && !couponUnDiscountItems.isEmpty()) {
                    CouponBean couponBean = new CouponBean();
                    couponBean.setDiscountType(2);
                    couponBean.setAvailable(false);
                    couponBean.setmCouponCheckbox(true);
                    couponBean.setPromotionType("0");
                    couponBean.setName("" + UnDiscount.getTitle());
                    couponBean.setPromtionName("" + UnDiscount.getTitle());
                    couponBean.setSumDiscount(UnDiscount.getSumDiscount());
                    couponBean.setDescription("" + UnDiscount.getDescription());
                    ArrayList<CouponDiscount> youHuiQuanList = new ArrayList<>(0);
                    for (int i = 0; i < couponUnDiscountItems.size(); i++) {
                        CouponDiscount youHuiQuan = new CouponDiscount();
                        youHuiQuan.setName(couponUnDiscountItems.get(i).getProductName());
                        youHuiQuan.setCount(couponUnDiscountItems.get(i).getQuantity());
                        youHuiQuan.setFailMessage(couponUnDiscountItems.get(i).getFailMessage());
                        youHuiQuanList.add(youHuiQuan);
                    }
                    couponBean.setUnDiscountList(youHuiQuanList);
                    boolean isAdd = false;
                    if (pageIndex == 1) {
                        if (mCouponBeans != null && !mCouponBeans.isEmpty()) {
                            for (int i = 0, size = mCouponBeans.size(); i < size; i++) {
                                if (!mCouponBeans.get(i).isAvailable()) {
                                    isAdd = true;
                                    mCouponBeans.add(i, couponBean);
                                    break;
                                }
                            }
                        }
                        // With no unavailable coupon in the batch, the row goes to the top when
                        // there is no discount row, and otherwise to the end.
                        if (!isAdd) {
                            if (mTotalOtherPromotionItem == 0) {
                                mCouponBeans.add(0, couponBean);
                            } else {
                                mCouponBeans.add(couponBean);
                            }
                        }
                        adapter.setCouponUnDisNum(1);
                        adapter.setUnCouponLean(false);
                    }
                }
            }
        }

        // The footer and refresh spinner are cleared before deciding. With beans, the page is
        // shown. With nothing at all in the adapter, the empty state appears. Otherwise the page
        // that came back empty is rolled back: with pageRecord 3 and pageIndex 2, pageIndex
        // returns to 1 and isloading becomes true.
        if (listView != null && listView.getFooterViewsCount() > 0) {
            listView.removeFooter();
        }
        refreshLayout.finishRefresh();
        if (mCouponBeans != null && !mCouponBeans.isEmpty()) {
            iniViewData(mAvailableCount, TotalItem, mTotalOtherPromotionItem, mCouponBeans);
        } else if (adapter != null && adapter.getCount() <= 0) {
            setLackData();
        } else {
            if (pageIndex >= 2 && pageIndex < pageRecord)
                pageIndex = pageIndex - 1;
            isloading = pageIndex < pageRecord;
        }
    }

    /**
     * 改变pageIndex 等 取消动画 显示暂无数据
     */
    public void setLackData() {
        if (pageIndex >= 2)
            pageIndex = pageIndex - 1;
        if (listView.getFooterViewsCount() != 0) {
            listView.removeFooter();
        }
        if (mCouponBeans == null || mCouponBeans.isEmpty()) {
            or_counpon_null.setVisibility(View.VISIBLE);
            counpon_btn.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh();
        isloading = true;
    }

    /**
     * 是否展示Dialog
     */
    private void showDialog(boolean isShow) {

        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(OrderInfoCouponActivity.this);
        }
        if (mDialog != null && !Util.isContextInvalid(this)) {
            if (isShow) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    /**
     * Response observers call this static entry point to reach the private result handler.
     */
    public static void deliverCouponData(OrderInfoCouponActivity activity, ConfirmCouponData bean) {
        activity.setConfirmCouponData(bean);
    }

    /**
     * The observers' showLoading and cancelLoading callbacks use this to reach the private dialog
     * toggle.
     */
    public static void setDialogVisible(OrderInfoCouponActivity activity, boolean isShow) {
        activity.showDialog(isShow);
    }

    /**
     * Creates an OrderInfoAllLoadService on each call. The integer is passed straight to
     * RetrofitManager.getInstance.
     */
    private OrderInfoAllLoadService getRetrofitManager(int timeoutConnection) {
        return RetrofitManager.getInstance(timeoutConnection).createService(OrderInfoAllLoadService.class);
    }
}
