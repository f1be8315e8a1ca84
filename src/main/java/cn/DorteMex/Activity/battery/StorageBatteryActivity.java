/*
 * Android screen that lists car batteries matching the current vehicle and region, lets the user
 * pick one plus optional delivery services, shows a server-computed total and starts checkout. On
 * creation it resolves the car from the intent or the default car, requests the province list and
 * takes the region from a cache or a fresh location fix. A complete region and car lead through
 * initData and getBatteryProperty to onBatteryProperty, which fills the list and triggers
 * follow-up requests for upgrades, coupons and coupon prices. Every selection change goes through
 * displayBatteryList and processPriceChange to onAccountPrice. Failures and unsupported car or
 * region cases switch the page to an empty view whose button action depends on mCurrentHintType.
 */
package cn.DorteMex.Activity.battery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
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

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.battery.presenter.BatteryRequestManager;
import cn.DorteMex.Activity.battery.view.StorageBatteryCallback;
import cn.DorteMex.Activity.battery.adapter.StorageBatteryAdapter;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponEntity;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.CouponPrice;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.LevelUpBattery;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.LevelUpProductWithPid;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.PostVehicle;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.widget.BatteryParamsDialog;
import cn.DorteMex.Activity.battery.widget.ChooseLocationDialog;
import cn.DorteMex.Activity.battery.widget.SellingPointDialog;
import cn.DorteMex.Activity.stores.StoreSuspendOrderDialog;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.ui.SensorsEventTracker;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment;
import cn.DorteMex.widget.textview.PriceTextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import login.LoginChecker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposedPositionTracker;

/**
 * The activity is also the StorageBatteryCallback that BatteryRequestManager reports to; each
 * request is tagged with one of the WHAT_REQUEST codes below, and that code comes back in onStart,
 * onFailed and onLevelUpBattery so one handler can tell the requests apart.
 */
public class StorageBatteryActivity extends BaseRxActivity implements View.OnClickListener, StorageBatteryCallback {

    private static final int COUPON_TYPE_ENTRY = 0, COUPON_TYPE_FLOATING = 1;

    /**
     * 默认展示电瓶数量
     */
    private static final int DEFAULT_DISPLAY_NUM = 3;

    /**
     * alert dialog content type
     */
    private static final int NO_LOCATION_SELECTED = 21, PHONE_QUERY = 22;

    /**
     * 定位失败
     */
    private static final int LOCATION_FAIL = 23;

    /**
     * These hint codes are stored in mCurrentHintType by processNoBatteryNotification, which sets
     * the empty-page text and icon, and processNoBatteryClick later reads the same field to decide
     * what the empty-page button does.
     */
    private static final int ERROR_CODE_VEHICLE_ADAPTION = 2;
    private static final int ERROR_CODE_VEHICLE_UPDATED = 3;
    private static final int ERROR_CODE_CAR_COMPLETION = 4;
    private static final int ERROR_CODE_REGION = 5;
    private static final int ERROR_CODE_REGION_ADAPTION = 6;

    /**
     * 25 订单确认页返回
     */
    private static final int REQUEST_CODE_ORDER_CONFIRM = 25;

    /**
     * Source-only annotation, so these integer sets are checked by lint at call sites and leave
     * nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ERROR_CODE_CAR_COMPLETION, ERROR_CODE_VEHICLE_ADAPTION, ERROR_CODE_VEHICLE_UPDATED, ERROR_CODE_REGION, ERROR_CODE_REGION_ADAPTION})
    private @interface HintType {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NO_LOCATION_SELECTED, LOCATION_FAIL, PHONE_QUERY})
    private @interface AlertDialogType {}

    /**
     * 定位回调信息
     */
    static final int MSG_LOCATION_OK = 7, MSG_LOCATION_ERROR = 8;

    /**
     * 请求定位信息
     */
    private static final int WHAT_REQUEST_LOCATION = 11;

    /**
     * 获取电瓶页面属性
     */
    private static final int WHAT_REQUEST_BATTERY_PROPERTY = 12;

    /**
     * 获取车型排量
     */
    private static final int WHAT_REQUEST_CAR_DISPLACEMENT = 13;

    /**
     * 查询电瓶优惠券
     */
    private static final int WHAT_REQUEST_HAS_COUPON = 15;

    /**
     * 点击领取优惠券
     */
    private static final int WHAT_REQUEST_CLICK_FOR_COUPON = 16;

    /**
     * 获取电瓶促销
     */
    private static final int WHAT_REQUEST_BATTERY_PROMOTION = 17;

    /**
     * 获取各个电瓶的升级产品
     */
    private static final int WHAT_REQUEST_LEVEL_UP_BATTERY_ALL = 18;

    /**
     * 点击升级获取单个电瓶对应的升级产品
     */
    static final int WHAT_REQUEST_LEVEL_UP_BATTERY = 19;

    /**
     * 获取各个电瓶优惠后券后价
     */
    static final int WHAT_REQUEST_COUPON_PRICE = 20;

    /**
     * 获取电瓶总价
     */
    private static final int WHAT_REQUEST_ACCOUNT_PRICE = 21;

    /**
     * 自动领券
     */
    private static final int WHAT_REQUEST_GET_AUTO_COUPON = 22;

    private PromotionImageView mIvPromotion;

    private RelativeLayout mRlBack, mRlCarInfoRoot;

    /**
     * mLlBottomRoot holds the total price and buy button and is shown only once a list loads;
     * mLlEmptyRoot is the full-height empty page shown instead of the list.
     */
    private LinearLayout mLlLocation, mLlChangeCar, mLlPhoneQuery, mLlOnlineService, mLlBottomRoot, mLlEmptyRoot;

    TextView mTvLocation;

    private ImageView mIvCarIcon;

    private PriceTextView mTvTotalPrice;

    private TextView mTvOriginalPrice;

    private TextView mTvCarName, mTvCarDisplacement, mTvCarManufactureDate, mTvBuyNow;

    private RecyclerView mLvBatteryList;

    private SmartRefreshLayout mPullRefreshLayout;

    private ImageView mIvLocationArrow, mIvEmptyIcon;

    /**
     * Replaced wholesale by the server list in onBatteryProperty; its entities carry the selection
     * flags that price, order, tracking and customer-service code all read, so the adapter and
     * this list must be notified together after changes.
     */
    List<StorageBatteryEntity> mStorageBatteryList = new ArrayList<>();

    /**
     * Maps a battery pid to its upgrade offer; cleared each time a new list is processed and
     * filled by onLevelUpBattery, whose key set decides which rows show an upgrade.
     */
    Map<String, LevelUpBattery> mLevelUpBatteryMap = new HashMap<>();

    /**
     * Snapshot of the list order at load time, keyed by list index, rebuilt in processBatteryList.
     */
    SparseArray<StorageBatteryEntity> mOriginalBatteryArray = new SparseArray<>();

    MessageHandler mHandler;

    StorageBatteryAdapter mStorageBatteryAdapter;

    private ImageLoader imgLoader;

    private BatteryRequestManager mStorageBatteryPresenterImpl;

    private Dialog mLoadingDialog;

    private TextView mTvEmptyChangeCity, mTvEmptyMsg;

    /**
     * All three must be non-empty for isLocatedAccurately to pass; they are set by the location
     * flow, the region dialog or the order-confirmation result.
     */
    String mProvince, mCity, mDistrict;

    private ChooseLocationDialog mChooseLocationDialog;

    private LocationModel mLocationUtil;

    /**
     * Set only when a non-empty battery list arrives and cleared at the start of initData, so the
     * buy button does nothing while data is reloading or missing.
     */
    private boolean mLoadFinish;

    /**
     * When true the whole list is shown; getBatteryProperty resets it so each new load starts
     * collapsed.
     */
    boolean mBooleanAllDisplayed = false;

    private BatteryParamsDialog mBatteryParamsDialog;

    private BatteryCouponEntity mBatteryCoupon;

    /**
     * Set from onBatteryLogistics; an empty string means no logistics entry is shown.
     */
    String batteryLogisticsUrl;

    /**
     * Loaded once from the province list request; needed both to build the region dialog and to
     * turn region names into IDs for the order.
     */
    private List<ProvinceEntity> mProvinceList;

    private ChooseLocationDialog.Builder mChooseLocationDialogBuilder;

    private String mBrand;


    /**
     * 省市区列表返回后是否弹出地区选择框
     */
    private boolean clickShowDialog;

    /**
     * Last empty-page reason shown; an int field defaults to 0, which matches no case in
     * processNoBatteryClick, so the button does nothing until a hint has been set.
     */
    @HintType
    private int mCurrentHintType;

    /**
     * Pids of every battery in the current list, rebuilt in processBatteryList; its JSON text is
     * sent as the pid parameter for upgrade and coupon-price requests.
     */
    private JsonArray mPidList = new JsonArray();

    private SellingPointDialog mSellingPointDialog;

    private String mActivityId;

    /**
     * The vehicle every request is made for; set from the intent, the default car, the parts
     * dialog or a car-change result.
     */
    PriviRaDetailModel mCarModel;

    /**
     * Exposure tracker bound to the RecyclerView and the lifecycle; onPause uploads exposures with
     * savedParams and onResume clears its cache.
     */
    private ItemExposedPositionTracker itemTracker = new ItemExposedPositionTracker();

    /**
     * Reused exposure context, refreshed by saveExposedParams before each property request.
     */
    private JSONObject savedParams = new JSONObject();

    /**
     * mSensorForTimeDelay makes the load-time event report once per creation; mStartTimestamp and
     * locationDuration are uptime marks used to compute its duration; isNeedAutoGetCoupon holds
     * the last account-price answer that decides whether buying first claims a coupon.
     */
    private boolean mSensorForTimeDelay;
    private long mStartTimestamp;
    long locationDuration;
    private boolean isNeedAutoGetCoupon;

    /**
     * Builds a two-button alert whose cancel action depends on the type: for a phone query it only
     * dismisses, for location problems it finishes the activity because the page cannot load
     * without a region. Confirm always goes through confirmAlertDialog.
     */
    private void alertDialog(String content, String title, @AlertDialogType int messageType) {

        final CommonAlertDialog dialog = new CommonAlertDialog.Builder(this).setContent(content).setType(1).setCancelText("取消").setConfirmText(title)
                .setCancelListener(dialog1 -> {
                    if (PHONE_QUERY == messageType) {
                        dialog1.dismiss();
                    } else {
                        finish();
                    }
                }).setConfirmListener(dialog1 -> confirmAlertDialog(messageType)).create();

        // Cancel flags are set after show(); the phone dialog can be dismissed by back or an
        // outside tap, the location dialogs can only be closed by their buttons.
        dialog.show();
        if (PHONE_QUERY == messageType) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    /**
     * Empties the shared list in place, so the adapter, if it holds this same list, shows nothing
     * after the notify.
     */
    private void clearBatteryList() {
        if (mStorageBatteryList != null) {
            mStorageBatteryList.clear();
            if (mStorageBatteryAdapter != null) {
                mStorageBatteryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows or hides the car name, icon, displacement and year together; used when a car model is
     * or is not available.
     */
    private void clearCarInfo(int visibility) {
        mTvCarName.setVisibility(visibility);
        mIvCarIcon.setVisibility(visibility);
        mTvCarDisplacement.setVisibility(visibility);
        mTvCarManufactureDate.setVisibility(visibility);
    }

    /**
     * Requires login, otherwise opens LoginActivity. When the last account price asked for
     * automatic coupons, the first selected battery's pid is sent in an auto-coupon request and
     * onGetAutoCoupon continues to checkout; otherwise the selected goods go straight to order
     * confirmation.
     */
    private void clickForBuyNow() {
        if (UserUtil.getInstance().isLogin()) {

            if (isNeedAutoGetCoupon) {

                if (mStorageBatteryList == null) {
                    return;
                }

                // Stays null if no battery is selected, and the request is still made with that
                // null pid.
                String pid = null;

                for (StorageBatteryEntity storageBatteryEntity : mStorageBatteryList) {
                    if (storageBatteryEntity != null && storageBatteryEntity.isSelected()) {
                        pid = storageBatteryEntity.getPid();
                        break;
                    }
                }

                getStorageBatteryPresenterImpl().getAutoCoupon(pid, WHAT_REQUEST_GET_AUTO_COUPON);

            } else {
                jumpToOrderConfirmUI(getGoodsList());
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Changing the car needs a user id; the result arrives in onActivityResult under the same
     * 10009 value passed here.
     */
    private void clickForChangeCarFromFloating() {
        if (TextUtils.isEmpty(UserUtil.getInstance().getUserId(this))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ModelsManager.getInstance().changeCarByCode(this, "/battery", 4, 10009);
        }
    }

    /**
     * Both location cases reopen region selection; the phone case dials the fixed number through
     * PhoneUtil.
     */
    private void confirmAlertDialog(int messageType) {
        switch (messageType) {
            case NO_LOCATION_SELECTED:
            case LOCATION_FAIL:
                showSelectLocationDialog();
                break;
            case PHONE_QUERY:
                String phone = "4000000000";
                PhoneUtil.dialPhone(StorageBatteryActivity.this, phone);
                break;
        }
    }

    /**
     * Picks what the adapter shows, then recomputes the total. Example: with 5 batteries and the
     * collapsed state, a new list of items 0 to 2 is given; with 2 batteries the full list is
     * given. The sublist is a new ArrayList, so later changes to the full list need another call
     * here.
     */
    final void displayBatteryList() {

        if (mBooleanAllDisplayed) {
            mStorageBatteryAdapter.setBatteryList(mStorageBatteryList);
        } else {
            if (mStorageBatteryList.size() > DEFAULT_DISPLAY_NUM) {
                List<StorageBatteryEntity> batteryList = new ArrayList<>();
                for (int i = 0; i < DEFAULT_DISPLAY_NUM; i++) {
                    batteryList.add(mStorageBatteryList.get(i));
                }
                mStorageBatteryAdapter.setBatteryList(batteryList);
            } else {
                mStorageBatteryAdapter.setBatteryList(mStorageBatteryList);
            }
        }
        mStorageBatteryAdapter.notifyDataSetChanged();

        // Every display refresh also asks the server for a new total, so selection changes made
        // through this method keep the price in sync.
        processPriceChange();
    }

    private void displayCarDisplacementAndManufactureDate(int visibility) {
        mTvCarDisplacement.setVisibility(visibility);
        mTvCarManufactureDate.setVisibility(visibility);
    }

    /**
     * Always resets the list to collapsed. The property request is made only with a car model; the
     * logistics request is made in every case, and saveExposedParams runs first so exposure
     * uploads carry the region and car of this load.
     */
    private void getBatteryProperty() {
        mBooleanAllDisplayed = false;
        if (mCarModel != null) {

            saveExposedParams();

            getStorageBatteryPresenterImpl().getBatteryProperty(this, WHAT_REQUEST_BATTERY_PROPERTY,
                    mCarModel, mProvince, mCity, mDistrict, mBrand + "");
        }
        getStorageBatteryPresenterImpl().getBatteryLogistics(this);
    }


    /**
     * Local fallback used when the account-price reply is missing or fails. Only the first
     * selected battery is counted, plus its first selected delivery service; for example a 300.0
     * battery with a selected 20.0 service shows ¥320, and a battery with no services shows ¥300.
     * With nothing selected it shows ¥0.
     */
    private void getDefaultAccountPrice() {
        double payPrice = 0;
        for (StorageBatteryEntity entity : mStorageBatteryList) {
            if (entity != null && entity.isSelected()) {
                payPrice += entity.getBatteryPrice();
                List<FastDeliveryService> list_ = entity.getFastDeliveryServiceList();

                if (list_ == null || list_.isEmpty()) {
                    break;
                }
                for (FastDeliveryService service : list_) {
                    if (service != null && service.isSelected()) {
                        payPrice += service.getPrice();
                        break;
                    }
                }
                break;
            }

        }
        // The fallback has no discount data, so the struck-through original price is hidden.
        mTvOriginalPrice.setVisibility(View.GONE);
        // This local total uses the same price formatting as server totals.
        mTvTotalPrice.setText("¥" + StringUtil.formatDouble(payPrice));
    }

    /**
     * 获取到点击购买的商品信息
     */
    final List<GoodsInfo> getGoodsList() {

        if (mStorageBatteryList == null) {
            return null;
        }

        List<GoodsInfo> list = new ArrayList<>();
        for (StorageBatteryEntity entity : mStorageBatteryList) {
            if (entity != null && entity.isSelected()) {
                GoodsInfo info = new GoodsInfo();

                info.setOrderTitle(entity.getBatteryName());

                info.setOrderNum(String.valueOf(1));

                info.setOrderRemark(entity.getBatteryDelivery());

                info.setOrderPrice(String.valueOf(entity.getBatteryPrice()));

                info.setProductID(entity.getProductID());

                info.setVariantID(entity.getVariantID());

                info.setProduteImg(entity.getBatteryIcon());

                // getTireService scans the whole list again, so every item gets the first selected
                // service of the first selected battery that has one.
                TrieServices services = getTireService();

                if (services != null) {
                    info.setmTrieServices(services);
                }
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Region and car come from the current fields, so they must be set before calling; results
     * return through onLevelUpBattery with the same what code.
     */
    final void getLevelUpBattery(int what, String pids) {
        getStorageBatteryPresenterImpl().getLevelUpBattery(this, what, mCarModel, mProvince, mCity, mDistrict, pids);
    }

    /**
     * Created lazily on first use, so any method can issue requests without depending on onCreate
     * order.
     */
    final BatteryRequestManager getStorageBatteryPresenterImpl() {
        if (mStorageBatteryPresenterImpl == null) {
            mStorageBatteryPresenterImpl = new BatteryRequestManager(this);
        }
        return mStorageBatteryPresenterImpl;
    }

    /**
     * Returns a single service built from the first selected FastDeliveryService found in any
     * selected battery, quantity 1, or null when none is selected; batteries without services are
     * skipped rather than ending the search.
     */
    private TrieServices getTireService() {

        TrieServices services = null;

        for (StorageBatteryEntity battery : mStorageBatteryList) {
            if (battery != null && battery.isSelected()) {

                List<FastDeliveryService> fastDeliveryServiceList = battery.getFastDeliveryServiceList();

                if (fastDeliveryServiceList == null || fastDeliveryServiceList.isEmpty()) {
                    continue;
                }

                for (FastDeliveryService fastDeliveryService : fastDeliveryServiceList) {
                    if (fastDeliveryService != null && fastDeliveryService.isSelected()) {
                        services = new TrieServices();
                        services.setProductID(fastDeliveryService.getServiceId());
                        services.setProductName(fastDeliveryService.getDisplayName());
                        services.setProductImage(fastDeliveryService.getImage());
                        services.setPrice(String.valueOf(fastDeliveryService.getPrice()));
                        services.setSeriverQuantity(String.valueOf(1));
                        return services;
                    }
                }
            }
        }
        return services;
    }


    /**
     * 初始化电瓶数据
     */
    private void initBatteryData() {
        if (isLocatedAccurately()) {
            clearBatteryList();
            mLvBatteryList.setVisibility(View.GONE);
            mStorageBatteryAdapter.setBottomVisible(false);
            mLlBottomRoot.setVisibility(View.GONE);
            getBatteryProperty();
        } else {
            showSelectLocationDialog();
        }
    }

    /**
     * Prefers the serialized "car" extra and falls back to the default car when there is no intent
     * or no extra; the return value and car-info visibility both say whether a car was found.
     */
    private boolean initCarModel(Intent intent) {

        if (intent == null) {
            mCarModel = ModelsManager.getInstance().getDefaultCar();
        } else {
            mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
        }

        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getDefaultCar();
        }

        if (mCarModel != null) {
            clearCarInfo(View.VISIBLE);
            return true;
        } else {
            clearCarInfo(View.GONE);
            return false;
        }
    }

    /**
     * Reloads for mCarModel; does nothing without a car. From a resume path a car missing vehicle
     * id, displacement or year is shown as unsupported immediately; otherwise a car with only a
     * vehicle id first asks for its displacement, and onCarDisplacement decides the hint. Complete
     * cars go straight to getBatteryProperty.
     */
    final void initData(boolean fromResume) {
        mLoadFinish = false;
        if (mCarModel != null) {

            setCarInfoView();

            final String carType = mCarModel.getVehicleID();

            final String displacement = mCarModel.getPaiLiang();

            final String manufactureDate = mCarModel.getNian();

            if (fromResume) {
                if (TextUtils.isEmpty(carType) || TextUtils.isEmpty(displacement) || TextUtils.isEmpty(manufactureDate)) {
                    displayCarDisplacementAndManufactureDate(View.GONE);
                    processNoBatteryNotification(ERROR_CODE_VEHICLE_ADAPTION);
                } else {
                    displayCarDisplacementAndManufactureDate(View.VISIBLE);
                    getBatteryProperty();
                }
            } else {
                // A car with no vehicle id and missing fields makes no request here, leaving the
                // page as it was.
                if (TextUtils.isEmpty(carType) || TextUtils.isEmpty(displacement) || TextUtils.isEmpty(manufactureDate)) {
                    if (!TextUtils.isEmpty(carType)) {
                        getStorageBatteryPresenterImpl().getCarDisplacement(this, WHAT_REQUEST_CAR_DISPLACEMENT, carType);
                    }
                } else {
                    displayCarDisplacementAndManufactureDate(View.VISIBLE);
                    getBatteryProperty();
                }
            }
        }
    }

    private void initListener() {
        mRlBack.setOnClickListener(this);
        mLlLocation.setOnClickListener(this);
        mLlChangeCar.setOnClickListener(this);
        mLlPhoneQuery.setOnClickListener(this);
        mLlOnlineService.setOnClickListener(this);
        mTvBuyNow.setOnClickListener(this);
        mTvEmptyChangeCity.setOnClickListener(this);

        // 下拉刷新，重新获取数据
        mPullRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            itemTracker.uploadBatteryExposed(savedParams, mStorageBatteryList, mStorageBatteryAdapter.getItemCount(), null, null);
            initData(false);
        });
    }

    /**
     * Any previous locator is destroyed before a new one starts, so only one LocationModel reports
     * at a time.
     */
    private void initLocation() {

        if (mLocationUtil != null) {
            mLocationUtil.destroy();
        }
        mLocationUtil = LocationModel.createSimple(this, new LocationCallback(this));

        mLocationUtil.startLocation();
    }

    /**
     * Records whether the province-list reply should open the region dialog; the first argument is
     * not read here.
     */
    private void initLocationData(boolean initCarInfo, boolean clickForLocation) {

        clickShowDialog = clickForLocation;

        getStorageBatteryPresenterImpl().getLocationData(this, WHAT_REQUEST_LOCATION);
    }

    private void initStorageBatteryAdapterListener() {
        if (mStorageBatteryAdapter == null || mStorageBatteryList == null) {
            return;
        }
        // Needs both adapter and list; called after each list load so the listener is attached
        // once data exists.
        mStorageBatteryAdapter.setOnItemClickListener(new AdapterItemClickListener(this));
    }

    private void initView() {

        mRlBack = findViewById(R.id.rl_page_back);

        mLlLocation = findViewById(R.id.ll_location);

        mIvLocationArrow = findViewById(R.id.iv_location_arrow);

        mTvLocation = findViewById(com.dortemex.kefu.R.id.tv_location);

        TextView mTvTitle = findViewById(R.id.tv_page_title);
        mTvTitle.setText("电瓶上门安装");

        // The header shows the most specific known region part: district, then city, then
        // province, then a placeholder.
        if (!TextUtils.isEmpty(mDistrict)) {
            mTvLocation.setText(mDistrict);
        } else if (!TextUtils.isEmpty(mCity)) {
            mTvLocation.setText(mCity);
        } else if (!TextUtils.isEmpty(mProvince)) {
            mTvLocation.setText(mProvince);
        } else {
            mTvLocation.setText("地区");
        }

        mRlCarInfoRoot = findViewById(R.id.rl_include_activity_storage_battery_car_info);

        mIvCarIcon = findViewById(R.id.iv_activity_storage_battery_car_icon);

        mTvCarName = findViewById(R.id.tv_activity_storage_battery_car_name);

        mTvCarDisplacement = findViewById(R.id.tv_activity_storage_battery_car_displacement);

        mTvCarManufactureDate = findViewById(R.id.tv_activity_storage_battery_car_manufacture_date);

        mLlChangeCar = findViewById(R.id.ll_activity_storage_battery_change_car);

        TextView mTvChangeCar = findViewById(R.id.tv_activity_storage_battery_change_car);

        TextPaint paint = mTvChangeCar.getPaint();
        if (paint != null) {
            paint.setFakeBoldText(true);
        }

        mStorageBatteryAdapter = new StorageBatteryAdapter(this);

        LayoutInflater inflater = LayoutInflater.from(this);

        mPullRefreshLayout = findViewById(R.id.prl_activity_storage_battery);

        mLvBatteryList = findViewById(R.id.lv_activity_storage_battery_product_list);

        mLvBatteryList.setAdapter(mStorageBatteryAdapter);

        mIvPromotion = findViewById(R.id.iv_activity_storage_battery_promotion);

        mIvPromotion.setVisibility(View.GONE);

        mLlBottomRoot = findViewById(R.id.ll_activity_storage_battery_bottom_root);
        mLlBottomRoot.setVisibility(View.GONE);

        mTvTotalPrice = findViewById(R.id.tv_activity_storage_battery_total_price);

        mTvOriginalPrice = findViewById(R.id.tv_activity_storage_battery_original_price);

        mLlPhoneQuery = findViewById(R.id.ll_activity_storage_battery_phone_query);

        mLlOnlineService = findViewById(R.id.ll_activity_storage_battery_service);

        mTvBuyNow = findViewById(R.id.tv_activity_storage_battery_buy);

        mLlEmptyRoot = findViewById(R.id.ll_activity_storage_battery_empty_root);

        mIvEmptyIcon = findViewById(R.id.iv_activity_storage_battery_empty_root);

        // Forces the empty page to the full screen height so it fills the pull-refresh area when
        // shown.
        ViewGroup.LayoutParams mLayoutParams = mLlEmptyRoot.getLayoutParams();
        if (mLayoutParams != null) {
            mLayoutParams.height = ScreenUtil.screenHeight;
            mLlEmptyRoot.setLayoutParams(mLayoutParams);
        }
        mLlEmptyRoot.setVisibility(View.GONE);

        mTvEmptyMsg = findViewById(R.id.tv_activity_storage_battery_empty_msg);

        mTvEmptyChangeCity = findViewById(R.id.tv_activity_storage_battery_change_city);

        // One loading dialog serves every request: onStart shows it for property, account price
        // and auto coupon, and the result and failure callbacks dismiss it.
        mLoadingDialog = createLoadingDialog(this, "正在获取位置");

        itemTracker.bindRecycleView(mLvBatteryList);

        //页面可见时开启多功能曝光
        getLifecycle().addObserver(itemTracker);
    }

    /**
     * True only when province, city and district are all non-empty; a null or blank district
     * counts as imprecise.
     */
    private boolean isLocatedAccurately() {
        return !(TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mDistrict));
    }

    /**
     * Guards: nothing selected shows a notice; no car, or a car missing brand, name, displacement
     * or year, returns silently. Otherwise it packs goods, car, order type and a battery package
     * description into the intent and opens OrderConfirmUI for a result.
     */
    final void jumpToOrderConfirmUI(List<GoodsInfo> list) {

        // 检查是否有列表数据
        if (list == null || list.isEmpty()) {
            CommonAlertDialog dialog = new CommonAlertDialog.Builder(this)
                    .setType(3)
                    .setContent("您还没有购买选中任何商品")
                    .create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            return;
        }

        // Keeps the car in mCarModel, so the order uses the vehicle shown on the page.
        if (mCarModel == null) {
            return;
        }

        String mBrand = mCarModel.getCarBrand();

        String mCarName = mCarModel.getCarName();

        String mPaiLiang = mCarModel.getPaiLiang();

        String mNian = mCarModel.getNian();

        if (TextUtils.isEmpty(mBrand) || TextUtils.isEmpty(mCarName) || TextUtils.isEmpty(mPaiLiang) || TextUtils.isEmpty(mNian)) {
            return;
        }

        Intent intent = new Intent(this, OrderConfirmUI.class);

        HashMap<String, List<GoodsInfo>> hashMap = new HashMap<>(0);

        hashMap.put("Goods", list);

        intent.putExtra("Goods", hashMap);

        intent.putExtra("car", mCarModel);

        intent.putExtra("orderType", "Battery");

        intent.putExtra("PayType", "在线支付");

        final ArrayList<PackageOrderType> packageOrderTypeList = new ArrayList<>();
        final PackageOrderType packageOrderType = new PackageOrderType();
        packageOrderType.setPackageType("battery");
        final ArrayList<OrderType> orderTypes = new ArrayList<>();
        final OrderType orderType = new OrderType();
        orderType.setBaoYangType("battery");
        final ArrayList<OrderProductNew> orderProductNews = new ArrayList<>();
        final OrderProductNew orderProductNew = new OrderProductNew();
        orderProductNew.setCount("1");
        // Each selected battery appends productID|variantID, for example P1|V1, with no separator
        // between batteries; the combined text becomes the package item.
        StringBuilder pidBuilder = new StringBuilder();
        List<String> keys = new ArrayList<>();
        for (int j = 0; j < mStorageBatteryList.size(); j++) {
            StorageBatteryEntity storageBatteryEntity = mStorageBatteryList.get(j);
            if (storageBatteryEntity.isSelected()) {
                pidBuilder.append(storageBatteryEntity.getProductID());
                pidBuilder.append("|");
                pidBuilder.append((storageBatteryEntity.getVariantID()));

                List<FastDeliveryService> list_ = storageBatteryEntity.getFastDeliveryServiceList();

                if (list_ == null || list_.isEmpty()) {
                    continue;
                }

                for (FastDeliveryService fastDeliveryService : list_) {
                    if (fastDeliveryService.isSelected()) {
                        keys.add(pidBuilder + ":" + fastDeliveryService.getServiceId());
                    }
                }
            }
        }

        orderProductNew.setItem(pidBuilder.toString());
        orderProductNews.add(orderProductNew);
        orderType.setProducts(orderProductNews);
        orderTypes.add(orderType);
        packageOrderType.setItems(orderTypes);
        packageOrderTypeList.add(packageOrderType);
        intent.putExtra("BaoYangAnList", packageOrderTypeList);

        String mProviceID = null;
        String mCityID = null;
        String mDistrictID = null;

        // Walks province, then city, then district by name to find IDs; a later duplicate name at
        // the district level overwrites the earlier ID. Example: names matching province "A", city
        // "B" and district "C" yield all three IDs only if each level matches.
        if (mProvinceList != null && !mProvinceList.isEmpty()) {
            for (ProvinceEntity provinceEntity : mProvinceList) {
                if (TextUtils.equals(provinceEntity.getProvinceName(), mProvince)) {
                    mProviceID = provinceEntity.getProvinceId();
                    List<CityEntity> cityList = provinceEntity.getCityList();
                    if (cityList != null && !cityList.isEmpty()) {
                        for (CityEntity cityEntity : cityList) {
                            if (TextUtils.equals(cityEntity.getCityName(), mCity)) {
                                mCityID = cityEntity.getCityId();
                                List<DistrictEntity> districtList = cityEntity.getDistrictList();
                                if (districtList != null && !districtList.isEmpty()) {
                                    for (DistrictEntity districtEntity : districtList) {
                                        if (TextUtils.equals(districtEntity.getDistrictName(), mDistrict)) {
                                            mDistrictID = districtEntity.getDistrictId();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // IDs are sent only when all three were resolved, and names only when all three are known.
        if (!TextUtils.isEmpty(mProviceID) && !TextUtils.isEmpty(mCityID) && !TextUtils.isEmpty(mDistrictID)) {
            intent.putExtra("ProviceID", mProviceID);
            intent.putExtra("CityID", mCityID);
            intent.putExtra("DistrictID", mDistrictID);
        }

        if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity) && !TextUtils.isEmpty(mDistrict)) {
            intent.putExtra("Provice", mProvince);
            intent.putExtra("City", mCity);
            intent.putExtra("District", mDistrict);
        }
        intent.putExtra("car", mCarModel);
        startActivityForResult(intent, REQUEST_CODE_ORDER_CONFIRM);
    }

    /**
     * Sends an action log with the original and upgrade pids as a JSON string, tagged with the
     * previous page name.
     */
    final void logForBattery(String eventLabel, String originalPid, String levelUpPid) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("original_pid", originalPid);
        jsonObject.put("promote_pid", levelUpPid);
        TuHuLog.getInstance().logAction(this, BaseActivity.PreviousClassName, "StorageBatteryActivity", eventLabel, JSON.toJSONString(jsonObject));
    }

    /**
     * Stores the located region and updates the header if a district is present. An imprecise
     * region marks the time for the load-time metric and shows the region hint instead of loading.
     * Example: province and city set but district empty gives the region-error page.
     */
    private void onLocationOK(String city, String province, String district) {

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        mProvince = province;

        mCity = city;

        mDistrict = district;

        if (!TextUtils.isEmpty(mDistrict)) {
            mTvLocation.setText(mDistrict);
        }

        if (!isLocatedAccurately()) {// 无法获取到具体区域电瓶信息，手动选择具体地区

            locationDuration = SystemClock.uptimeMillis();

            processNoBatteryNotification(ERROR_CODE_REGION);
            return;
        }
        initData(false);
    }

    /**
     * Prepares a freshly received list: resets the upgrade map, pid list and index snapshot, shows
     * the list views and hides the empty page. The first battery becomes selected, expanded and
     * recommended, and its free services are preselected. It then sets the footer, displays,
     * attaches the item listener and requests upgrades for all pids.
     */
    private void processBatteryList() {
        if (mLvBatteryList == null) {
            return;
        }

        if (mLevelUpBatteryMap != null) {
            mLevelUpBatteryMap.clear();
        }

        mPidList = new JsonArray();

        if (mOriginalBatteryArray != null) {
            mOriginalBatteryArray.clear();
        }

        mPullRefreshLayout.setEnableRefresh(true);

        mIvLocationArrow.setVisibility(View.VISIBLE);

        mLvBatteryList.setVisibility(View.VISIBLE);

        mStorageBatteryAdapter.setBottomVisible(true);

        mLlBottomRoot.setVisibility(View.VISIBLE);

        mLlEmptyRoot.setVisibility(View.GONE);

        mPullRefreshLayout.setVisibility(View.VISIBLE);

        int size = mStorageBatteryList.size();

        for (int index = 0; index < size; index++) {

            StorageBatteryEntity entity = mStorageBatteryList.get(index);

            mOriginalBatteryArray.put(index, entity);

            String pid = entity.getPid();

            if (!TextUtils.isEmpty(pid)) {
                mPidList.add(pid);
            }

            if (index == 0) {
                entity.setSelected(true);
                entity.setExpandTips(true);
                entity.setRecommended(true);

                List<FastDeliveryService> list = entity.getFastDeliveryServiceList();

                if (list == null || list.isEmpty()) {
                    continue;
                }

                for (FastDeliveryService fastDeliveryService : list) {
                    // Free means a non-empty service id and a price of zero or less; paid services
                    // stay unselected until the user picks them.
                    if (!TextUtils.isEmpty(fastDeliveryService.getServiceId()) && fastDeliveryService.getPrice() <= 0) {// 选中免费服务
                        fastDeliveryService.setSelected(true);
                    }
                }
            }
        }

        // The footer is needed whenever more batteries exist than are shown by default, or the
        // list is already expanded.
        if (mBooleanAllDisplayed) {
            mStorageBatteryAdapter.setFooterVisible(true);
        } else {
            if (mStorageBatteryList.size() <= DEFAULT_DISPLAY_NUM) {
                mStorageBatteryAdapter.setFooterVisible(false);
            } else {
                mStorageBatteryAdapter.setFooterVisible(true);
            }
        }

        displayBatteryList();

        initStorageBatteryAdapterListener();

        getLevelUpBattery(WHAT_REQUEST_LEVEL_UP_BATTERY_ALL, mPidList.toString());
    }

    /**
     * Copies discount, member price and coupon flag onto the first battery whose pid matches; a
     * pid not in the list is ignored.
     */
    private void processCouponPrice(CouponPrice couponPrice) {

        String pid = couponPrice.getPid();
        String batteryPaidPrice = couponPrice.getDiscountPrice();
        String batteryMemberPrice = couponPrice.getMemberPlusPrice();

        int size = mStorageBatteryList.size();

        for (int index = 0; index < size; index++) {
            StorageBatteryEntity entity = mStorageBatteryList.get(index);
            if (entity == null || !TextUtils.equals(pid, entity.getPid())) {
                continue;
            }
            entity.setDiscountPrice(batteryPaidPrice);
            entity.setBlackCardPrice(batteryMemberPrice);
            entity.setNonCoupon(couponPrice.isNonCoupon());
            break;
        }
    }

    /**
     * Empty-page button: vehicle problems open add-car or complete-car flows that return with the
     * same 10002 value handled in onActivityResult, region problems open region selection, and the
     * no-adaptation vehicle case does nothing.
     */
    private void processNoBatteryClick() {

        switch (mCurrentHintType) {
            case ERROR_CODE_VEHICLE_ADAPTION:
                break;
            case ERROR_CODE_VEHICLE_UPDATED:
                ModelsManager.getInstance().addCarWithSource(this, "/battery", 4, 10002);
                break;
            case ERROR_CODE_CAR_COMPLETION:
                ModelsManager.getInstance().complementCarWithItem(this, mCarModel, "/battery", 4, 0, 10002);
                break;
            case ERROR_CODE_REGION:
            case ERROR_CODE_REGION_ADAPTION:
                showSelectLocationDialog();
                break;
        }
    }

    /**
     * Records the hint for processNoBatteryClick, fills the message, button text and icon, then
     * swaps the list, bottom bar and refresh layout for the empty page. The vehicle-adaptation
     * case hides the button because there is nothing to retry.
     */
    private void processNoBatteryNotification(@HintType int hintType) {
        mCurrentHintType = hintType;
        switch (hintType) {
            case ERROR_CODE_VEHICLE_ADAPTION:
                mTvEmptyMsg.setText("该车型暂无适配的蓄电池，敬请期待...");
                mTvEmptyChangeCity.setVisibility(View.GONE);
                mIvEmptyIcon.setImageResource(R.drawable.icon_activity_battery_empty_car_error);
                break;
            case ERROR_CODE_VEHICLE_UPDATED:
                mTvEmptyMsg.setText("车型库数据已更新，请重新选择车型");
                mTvEmptyChangeCity.setText("重新选择");
                mTvEmptyChangeCity.setVisibility(View.VISIBLE);
                mIvEmptyIcon.setImageResource(R.drawable.icon_activity_battery_empty_car_error);
                break;
            case ERROR_CODE_CAR_COMPLETION:
                mTvEmptyMsg.setText("车型信息不完善");
                mTvEmptyChangeCity.setText("完善车型");
                mTvEmptyChangeCity.setVisibility(View.VISIBLE);
                mIvEmptyIcon.setImageResource(R.drawable.icon_activity_battery_empty_car_error);
                break;
            case ERROR_CODE_REGION:
                mTvEmptyMsg.setText("地区不精确无法匹配合适的蓄电池");
                mTvEmptyChangeCity.setText("重新选择");
                mTvEmptyChangeCity.setVisibility(View.VISIBLE);
                mIvEmptyIcon.setImageResource(R.drawable.icon_activity_battery_empty);
                break;
            case ERROR_CODE_REGION_ADAPTION:
                mTvEmptyMsg.setText("该地区暂不支持蓄电池上门安装");
                mTvEmptyChangeCity.setText("更换城市");
                mTvEmptyChangeCity.setVisibility(View.VISIBLE);
                mIvEmptyIcon.setImageResource(R.drawable.icon_activity_battery_empty);
                break;
        }
        mLvBatteryList.setVisibility(View.GONE);
        mStorageBatteryAdapter.setBottomVisible(false);
        mLlBottomRoot.setVisibility(View.GONE);
        mLlEmptyRoot.setVisibility(View.VISIBLE);
        mPullRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a total-price request from the first selected battery: its pid as productPid and the
     * ids of its selected services as servicePids. With no selection it shows a zero total locally
     * and makes no request; the reply arrives in onAccountPrice or onFailed.
     */
    private void processPriceChange() {

        if (mStorageBatteryList == null || mStorageBatteryList.isEmpty()) {
            return;
        }

        boolean ok = false;

        Request<Object> request = new Request<>();

        for (StorageBatteryEntity battery : mStorageBatteryList) {
            if (battery != null && battery.isSelected()) {
                request.setData("productPid", StringUtil.getStrNotNull(battery.getPid()));
                List<FastDeliveryService> list_ = battery.getFastDeliveryServiceList();
                List<String> serviceIds = new ArrayList<>();
                if (list_ != null && !list_.isEmpty()) {
                    for (FastDeliveryService fastDeliveryService : list_) {
                        if (fastDeliveryService != null && fastDeliveryService.isSelected()) {
                            serviceIds.add(fastDeliveryService.getServiceId());
                        }
                    }
                }
                request.setData("servicePids", serviceIds);
                ok = true;
                break;
            }
        }

        if (!ok) {
            mTvTotalPrice.setText("¥" + StringUtil.formatPrice("0"));
            return;
        }

        // 请求电瓶的总价，选中电瓶+所有选中服务
        getStorageBatteryPresenterImpl().getAccountPrice(this, WHAT_REQUEST_ACCOUNT_PRICE, request);
    }

    /**
     * Clears the list and shows the outdated-vehicle page without displacement and year.
     */
    private void processUncompletedCar() {
        clearBatteryList();
        displayCarDisplacementAndManufactureDate(View.GONE);
        processNoBatteryNotification(ERROR_CODE_VEHICLE_UPDATED);
    }

    /**
     * JSON errors are printed and ignored, so exposure parameters may be partly filled; the car
     * fields are added only when a car exists.
     */
    private void saveExposedParams() {
        try {
            this.savedParams.put("pageUrl", getPvUrl());
            this.savedParams.put("province", mProvince);
            this.savedParams.put("city", mCity);
            this.savedParams.put("district", mDistrict);

            if (mCarModel != null) {
                ModelsManager.getInstance().putCarInfo(this.savedParams, mCarModel);
                this.savedParams.put("tid", mCarModel.getTID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks a list click with region, click area, index, product|variant and every service id of
     * the battery, selected or not. Example: services S1 and S2 build "S1,S2," and the trailing
     * comma is removed to give "S1,S2".
     */
    final void sensorBatteryClickListing(StorageBatteryEntity entity, int position, String site) {
        try {
            StringBuilder pidBuilder = new StringBuilder();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("province", mProvince);
            jsonObject.put("city", mCity);
            jsonObject.put("district", mDistrict);
            jsonObject.put("clickArea", site);// 点击位置
            jsonObject.put("itemIndex", position);//商品位置
            jsonObject.put("itemStr", pidBuilder.append(entity.getProductID()).append("|").append(entity.getVariantID()));
            jsonObject.put("pageUrl", getPvUrl());

            JSONObject object = new JSONObject();
            StringBuilder serviceBuilder = new StringBuilder();


            List<FastDeliveryService> list = entity.getFastDeliveryServiceList();

            if (list != null && !list.isEmpty()) {
                for (FastDeliveryService fastDeliveryService : list) {
                    serviceBuilder.append(fastDeliveryService.getServiceId());
                    serviceBuilder.append(",");
                }
                serviceBuilder.deleteCharAt(serviceBuilder.length() - 1);
            }
            object.put("serviceId", serviceBuilder);
            jsonObject.put("itemExt", object.toString());

            SensorsEventTracker.getInstance().track("clickListing", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches order properties to the buy button view rather than sending an event, so the
     * analytics SDK reports them with that button's tracked click.
     */
    private void sensorBatteryOrder(String pid, int itemIndex, String scene, List<String> pids) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("province", mProvince);
            jsonObject.put("city", mCity);
            jsonObject.put("district", mDistrict);
            jsonObject.put("itemIndex", itemIndex);//商品位置
            jsonObject.put("pidServiceIds", new JSONArray(pids));
            jsonObject.put("PID", pid);//挂网电瓶pid
            jsonObject.put("scene", scene);
            jsonObject.put("elementId", "battery_go_placeOrder");
            SensorsDataAPI.sharedInstance(this).setViewProperties(mTvBuyNow, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a click on the coupon row with fixed element id, content and type.
     */
    private void sensorLogElementClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", "/battery");
            jsonObject.put("elementId", "battery_couponRow");
            jsonObject.put("elementContent", "领券");
            jsonObject.put("elementType", "row");

            SensorsEventTracker.getInstance().track("element_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the page load time once; mSensorForTimeDelay is cleared after the first report, so
     * later coupon-price replies or failures send nothing.
     */
    private void sensorLogForPerformance() {

        if (mSensorForTimeDelay) {

            long timestamp = SystemClock.uptimeMillis();

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("pageUrl", "/battery");
                jsonObject.put("category", "加载时间");
                // The reported load time is measured from onCreate, minus the time spent until
                // location failed or was imprecise. For example, a start at 1000, a failure at
                // 4000 and a report at 6000 give 6000 - 4000 = 2000. When locationDuration
                // was never set it stays 0, so the full span is reported.
                jsonObject.put("duration", (timestamp - (locationDuration > 0 ? locationDuration : mStartTimestamp)));
                SensorsEventTracker.getInstance().track("performance_monitor", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSensorForTimeDelay = false;
        }
    }

    /**
     * Resets displacement and year text, then shows brand plus name, logo, displacement and year
     * from mCarModel; requires mCarModel to be non-null because its getters are called without a
     * check.
     */
    private void setCarInfoView() {

        if (mTvCarDisplacement != null) {
            mTvCarDisplacement.setText("");
        }

        if (mTvCarManufactureDate != null) {
            mTvCarManufactureDate.setText("");
        }

        mIvCarIcon.setBackground(null);
        mIvCarIcon.setBackground(null);

        // 品牌名称
        final String mBrand = mCarModel.getCarBrand();

        // 车型名称
        final String mCarName = mCarModel.getCarName();

        // 车型logo
        final String mLogo = mCarModel.getVehicleLogin();

        // 排量
        final String mPaiLiang = mCarModel.getPaiLiang();

        // 年款
        final String mNian = mCarModel.getNian();

        mRlCarInfoRoot.setVisibility(View.VISIBLE);

        final String mBrandAndCarName = mBrand + " " + mCarName;

        if (!TextUtils.isEmpty(mBrandAndCarName)) {
            mTvCarName.setText(mBrandAndCarName);
            TextPaint paint = mTvCarName.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        }
        if (!TextUtils.isEmpty(mPaiLiang)) {
            mTvCarDisplacement.setText(mPaiLiang);
        }
        if (!TextUtils.isEmpty(mLogo)) {
            imgLoader.displayImage(mLogo, mIvCarIcon);
        }
        if (!TextUtils.isEmpty(mNian)) {
            // Year text gets a suffix only when a year exists, so an empty year leaves the field
            // blank from the reset above.
            mTvCarManufactureDate.setText(mNian + "年产");
        }
    }

    /**
     * Uses the cached region when it is complete, going straight to onLocationOK; otherwise starts
     * live location, whose result reaches onLocationOK through mHandler.
     */
    private void setLocationWithCache() {
        mProvince = cn.dortemex.baseutility.util.LocationHelper.getProvince();
        mCity = cn.dortemex.baseutility.util.LocationHelper.getCity();
        mDistrict = cn.dortemex.baseutility.util.LocationHelper.getAddress();
        if (isLocatedAccurately()) {
            onLocationOK(mCity, mProvince, mDistrict);
        } else {
            initLocation();
        }
    }


    /**
     * The params dialog can only be closed from inside; the field is cleared on dismiss so it does
     * not hold a closed dialog.
     */
    final void showBatteryParamsDialog() {
        mBatteryParamsDialog = new BatteryParamsDialog.BatteryParamsDialogBuilder(this).build();
        mBatteryParamsDialog.show();
        mBatteryParamsDialog.setCanceledOnTouchOutside(false);
        mBatteryParamsDialog.setCancelable(false);
        mBatteryParamsDialog.setOnDismissListener(dialog -> mBatteryParamsDialog = null);
    }

    /**
     * Requires a car. A missing brand or the literal text "null" becomes an empty string; the
     * car's property list JSON is parsed with Gson and sent with car, region and brand to the
     * coupon dialog, and the coupon-row click is tracked.
     */
    final void showGetGiftCouponsDialog() {

        if (mCarModel != null) {

            if (TextUtils.isEmpty(mBrand) || mBrand.equalsIgnoreCase("null")) {
                mBrand = "";
            }

            String mPropertyList = mCarModel.getPropertyList();

            List list = new Gson().fromJson(mPropertyList, new GiftTypeToken(this).getType());

            PostVehicle mVehicle = new PostVehicle(mCarModel.getNian(), mCarModel.getPaiLiang(), mCarModel.getTID(), mCarModel.getVehicleID(), list);

            PostJasonData mData = new PostJasonData(mVehicle, mProvince, mCity, mDistrict, mBrand + "", String.valueOf(1));

            CouponDialogFragment.newInstance("battery", mData).show(getSupportFragmentManager());

            sensorLogElementClick();
        }
    }

    /**
     * 提示用户手动或者确认 地区 弹框
     */
    private void showSelectLocationDialog() {

        if (mProvinceList == null || mProvinceList.isEmpty()) {
            initLocationData(false, true);
            return;
        }

        if (mChooseLocationDialog == null) {

            mChooseLocationDialogBuilder = new ChooseLocationDialog.Builder(this, false);

            mChooseLocationDialog = mChooseLocationDialogBuilder.setProvinces(mProvinceList)
                    .preselect(mProvince, mCity, mDistrict)
                    .setListener(new ChooseLocationListener(this))
                    .create();
        }
        mChooseLocationDialog.show();
        mChooseLocationDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * A new dialog is built on every call, so the isShowing check only guards a builder that
     * returns null or an already shown instance.
     */
    final void showSellingPointRulesDialog(String json) {

        mSellingPointDialog = new SellingPointDialog.SellingPointDialogBuilder(this).setText(json).build();

        if (mSellingPointDialog != null && !mSellingPointDialog.isShowing()) {
            mSellingPointDialog.show();
            mSellingPointDialog.setCanceledOnTouchOutside(false);
            mSellingPointDialog.setCancelable(false);
            mSellingPointDialog.setOnDismissListener(dialog -> mSellingPointDialog = null);
        }
    }

    /**
     * Empty content is ignored, and below Lollipop nothing is shown; the dialog has a fixed 260dp
     * content height and a confirm that just dismisses.
     */
    public void clickForServiceDetail(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StoreSuspendOrderDialog dialog = new StoreSuspendOrderDialog(this);
            dialog.create();
            dialog.setContent(content, null);
            dialog.setContentHeight(DensityUtil.dp2px(260.0F));
            dialog.setTitle("服务说明");
            dialog.setConfirmListener(() -> dialog.dismiss());
            dialog.show();
        }
    }

    /**
     * Clears the auto-coupon flag first so a missing reply never leaves a stale request. With a
     * pay price the flag is taken from the reply, negatives are clamped to 0 and the original
     * price is shown only when higher; for example pay 280 and original 320 show ¥280 with ¥320
     * beside it. The selected battery and services are then attached to the buy button for
     * analytics.
     */
    @Override
    public void onAccountPrice(BatteryAccountPrice price) {
        isNeedAutoGetCoupon = false;
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (price == null || TextUtils.isEmpty(price.getPayPrice())) {
            getDefaultAccountPrice();
        } else {

            boolean isNeed = price.isNeedAutoGetCoupon();

            isNeedAutoGetCoupon = isNeed;

            double payPrice = StringUtil.toDouble(price.getPayPrice());
            payPrice = payPrice < 0 ? 0 : payPrice;
            mTvTotalPrice.setText("¥" + StringUtil.formatDouble(payPrice));

            if (StringUtil.toDouble(price.getOriginalPrice()) <= payPrice) {
                mTvOriginalPrice.setVisibility(View.GONE);
            } else {
                mTvOriginalPrice.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("¥").append(StringUtil.formatPriceText(price.getOriginalPrice()));
                mTvOriginalPrice.setText(builder);
            }
        }

        // itemIndex ends as the last selected index and pidBuilder joins all selected batteries,
        // mirroring how jumpToOrderConfirmUI builds its item text.
        StringBuilder pidBuilder = new StringBuilder();

        int itemIndex = 0;

        List<String> keys = new ArrayList<>();

        for (int index = 0; index < mStorageBatteryList.size(); index++) {

            StorageBatteryEntity entity = mStorageBatteryList.get(index);

            if (entity.isSelected()) {

                itemIndex = index;

                pidBuilder.append(entity.getProductID());
                pidBuilder.append("|");
                pidBuilder.append(entity.getVariantID());


                List<FastDeliveryService> list = entity.getFastDeliveryServiceList();

                if (list == null || list.isEmpty()) {
                    continue;
                }

                for (FastDeliveryService fastDeliveryService : list) {
                    if (fastDeliveryService.isSelected()) {
                        keys.add(pidBuilder + ":" + fastDeliveryService.getServiceId());
                    }
                }
            }
        }

        sensorBatteryOrder(pidBuilder.toString(), itemIndex, isNeedAutoGetCoupon ? "自动领券" : "", keys);
    }

    /**
     * Handles three flows. Order confirmation may return a new region, applied part by part, with
     * a missing district replaced by the city name before reloading. A car change replaces the car
     * and reloads or shows the completion page. The add or complete car flow reloads once the
     * province list and a full region exist, otherwise it fetches them first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_ORDER_CONFIRM == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {

                    String provice = data.getStringExtra("Provice");

                    String city = data.getStringExtra("City");

                    String district = data.getStringExtra("District");

                    if (!TextUtils.isEmpty(provice)) {
                        mProvince = provice;
                    }

                    if (!TextUtils.isEmpty(city)) {
                        mCity = city;
                    }

                    if (!TextUtils.isEmpty(district)) {

                        mDistrict = district;

                        if (!TextUtils.isEmpty(mDistrict)) {
                            mTvLocation.setText(mDistrict);
                        }
                    } else {
                        mDistrict = mCity;
                        mTvLocation.setText(mDistrict);
                    }

                    initData(false);
                    if (mChooseLocationDialogBuilder != null) {
                        mChooseLocationDialogBuilder.preselect(mProvince, mCity, mDistrict);
                    }
                }
            }
        }
        // A result without extras is ignored, keeping the current car and list.
        if (10009 == requestCode) {
            //更换车型
            if (resultCode == Activity.RESULT_OK) {

                if (data == null || data.getExtras() == null) {
                    return;
                }
                mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");

                if (mCarModel == null) {
                    mCarModel = ModelsManager.getInstance().getDefaultCar();
                }

                if (mCarModel != null) {
                    clearCarInfo(View.VISIBLE);
                } else {
                    clearCarInfo(View.GONE);
                }

                if (mCarModel != null) {

                    setCarInfoView();

                    clearBatteryList();

                    final String mNian = mCarModel.getNian();

                    final String mPaiLiang = mCarModel.getPaiLiang();
                    // A car without year or displacement cannot be matched, so refresh is disabled
                    // and the completion page is shown instead of loading.
                    if (TextUtils.isEmpty(mNian) || TextUtils.isEmpty(mPaiLiang)) {
                        mPullRefreshLayout.setEnableRefresh(false);
                        processNoBatteryNotification(ERROR_CODE_CAR_COMPLETION);
                    } else {
                        initData(false);
                    }
                } else {
                    // No car from the result or the default leaves nothing to show, so the page
                    // closes.
                    finish();
                }
            }
        }

        if (10002 == requestCode) {
            //选择车辆，直接返回
            if (resultCode == Activity.RESULT_OK) {

                if (data == null || data.getExtras() == null) {
                    return;
                }
                mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
                if (mCarModel == null) {
                    mCarModel = ModelsManager.getInstance().getDefaultCar();
                }

                if (mCarModel != null) {
                    clearCarInfo(View.VISIBLE);
                } else {
                    clearCarInfo(View.GONE);
                }

                if (mCarModel != null) {

                    setCarInfoView();

                    clearBatteryList();

                    // initData(true) here takes the resume path, so an incomplete car gets the
                    // adaptation page without the displacement request.
                    if (mProvinceList != null && !mProvinceList.isEmpty()) {
                        if (isLocatedAccurately()) {
                            initData(true);
                        } else {
                            initLocation();
                        }
                    } else {
                        initLocationData(true, false);
                    }

                } else {
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBatteryCoupon(int flag, BatteryCouponData couponData) {
        // Only the coupon-query code fills the adapter header; other flags are ignored.
        if (WHAT_REQUEST_HAS_COUPON == flag) {
            mStorageBatteryAdapter.setCouponData(couponData);
        }
    }

    @Override
    public void onBatteryLogistics(BatteryLogisticsData batteryLogistics) {
        // An empty payload hides the logistics entry and clears the stored value; otherwise the
        // value is kept and the entry's exposure is reported.
        if (batteryLogistics == null || TextUtils.isEmpty(batteryLogistics.getData())) {
            batteryLogisticsUrl = "";
            mStorageBatteryAdapter.setLogisticsVisible(false);
        } else {
            batteryLogisticsUrl = batteryLogistics.getData();
            mStorageBatteryAdapter.setLogisticsVisible(true);
            TrackUtil.reportShowElementExtra("battery_ongoingOrder", null, null);
        }
    }

    /**
     * Always dismisses loading and ends the refresh. On success a reply with parts data but no
     * list asks the user to refine the vehicle, and a list without parts data is shown or, when
     * empty, turned into the region-not-supported page. Replies with both or neither change
     * nothing else. Failures map the server error type to a hint; unknown types leave the page
     * unchanged.
     */
    @Override
    public void onBatteryProperty(ResponseBatteryProperty batteryProperty) {

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        mPullRefreshLayout.finishRefresh();

        if (batteryProperty != null) {
            if (batteryProperty.isSuccessful()) {
                List<StorageBatteryEntity> entityList = batteryProperty.getBatteryList();
                final PropertyBeen property = batteryProperty.getProperty();

                if (entityList == null && property != null) {
                    // 筛选车型接口
                    ChooseCarPartsDialogFragment dialog = ChooseCarPartsDialogFragment.newInstance(property, mCarModel);
                    dialog.setItem("蓄电池");
                    // The chosen vehicle replaces mCarModel, is cached when it is the default car,
                    // and the list is reloaded for it.
                    dialog.setChooseCarPartsCallBack(vehicle -> {
                        mCarModel = vehicle;
                        if (mCarModel.isDefaultCar()) {
                            JaldaTiaUtil.cacheDefaultCar(mCarModel);
                        }
                        initBatteryData();
                    });
                    dialog.setCanceledOnTouchOutside(false, false);
                    dialog.show(getSupportFragmentManager());
                }
                if (entityList != null && property == null) {
                    mStorageBatteryList = entityList;
                    if (mStorageBatteryList.size() > 0) {// 有电瓶数据返回，则显示
                        mLoadFinish = true;// 加载完毕
                        processBatteryList();

                        // Coupon and coupon-price requests run only after processBatteryList,
                        // because the price request uses the pid list that method rebuilds.
                        getStorageBatteryPresenterImpl().getBatteryCoupon(this, WHAT_REQUEST_HAS_COUPON, mCarModel, mProvince, mCity, mDistrict, mBrand + "", 0);

                        // 获取电瓶券后价（黑卡价）
                        getStorageBatteryPresenterImpl().getCouponPrice(this, WHAT_REQUEST_COUPON_PRICE, mPidList.toString());
                    } else {// 无电瓶数据返回，则在异常状态显示提示页面

                        mIvLocationArrow.setVisibility(View.VISIBLE);

                        processNoBatteryNotification(ERROR_CODE_REGION_ADAPTION);
                    }
                }
            } else {
                String errorType = batteryProperty.getErrorType();
                if ("RegionError".equals(errorType)) {//地区错误
                    processNoBatteryNotification(ERROR_CODE_REGION);
                } else if ("VehicleError".equals(errorType)) {//车辆错误
                    processNoBatteryNotification(ERROR_CODE_VEHICLE_UPDATED);
                } else if ("RegionNoAdaptation".equals(errorType)) {//地区不适配
                    processNoBatteryNotification(ERROR_CODE_REGION_ADAPTION);
                } else if ("VehicleNoAdaptation".equals(errorType)) {//车型不适配
                    processNoBatteryNotification(ERROR_CODE_VEHICLE_ADAPTION);
                }
            }
        }
        itemTracker.cleanCache();
    }

    /**
     * A null reply or blank displacement means the car cannot be matched; a returned displacement
     * means the stored car lacks data the server has, so the outdated-vehicle page asks the user
     * to pick the car again.
     */
    @Override
    public void onCarDisplacement(CarDisplacementData displacementData) {
        if (displacementData == null) {
            processNoBatteryNotification(ERROR_CODE_VEHICLE_ADAPTION);
        } else {
            if (TextUtils.isEmpty(displacementData.getDisplacement())) {
                processNoBatteryNotification(ERROR_CODE_VEHICLE_ADAPTION);
            } else {
                processUncompletedCar();

                if (mLlBottomRoot != null) {
                    mLlBottomRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Central click dispatch. Buying is ignored until a list has loaded, and the analytics helper
     * is called last for every click, handled or not.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_page_back:
                finish();
                break;
            case R.id.ll_location:
                showSelectLocationDialog();
                break;
            case R.id.tv_activity_storage_battery_change_city:
                processNoBatteryClick();
                break;
            case R.id.ll_activity_storage_battery_change_car:// 浮层 换车
                clickForChangeCarFromFloating();
                break;
            case R.id.ll_activity_storage_battery_phone_query:// 电话询价
                alertDialog("确认拨打安驰客服热线？", "确认", PHONE_QUERY);
                break;
            case R.id.ll_activity_storage_battery_service:// 在线客服
                processOnlineService();
                break;
            case R.id.tv_activity_storage_battery_buy:// 立即购买
                if (mLoadFinish) {
                    clickForBuyNow();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A successful claim shows a fixed toast; a failure shows the server message only when it is
     * non-empty.
     */
    @Override
    public void onClickForPromotion(BaseBean baseBean) {
        if (baseBean != null) {
            if (baseBean.isSuccessful()) {
                NotifyMsgHelper.showToast(StorageBatteryActivity.this, "领取成功", true);
            } else {
                String message = baseBean.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    NotifyMsgHelper.showToast(getApplicationContext(), message, true);
                }
            }
        }
    }

    /**
     * Applies each non-null coupon price to its matching battery and refreshes rows; replies are
     * skipped when the list is empty. The load-time metric is reported here whether or not prices
     * arrived.
     */
    @Override
    public void onCouponPrice(BatteryCouponPrice priceBean) {

        if (priceBean != null) {

            List<CouponPrice> couponPriceList = priceBean.getPriceList();

            if (couponPriceList != null && !couponPriceList.isEmpty() && !mStorageBatteryList.isEmpty()) {
                for (CouponPrice couponPrice : couponPriceList) {
                    if (couponPrice == null) {
                        continue;
                    }
                    processCouponPrice(couponPrice);
                }
                if (mStorageBatteryAdapter != null) {
                    mStorageBatteryAdapter.notifyDataSetChanged();
                }
            }
        }

        sensorLogForPerformance();
    }

    /**
     * Order matters: the start time is taken first for the load metric, views must exist before
     * listeners and car info are set, and the car is resolved before the region so that a cached
     * complete region can load at once through onLocationOK and initData.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        mSensorForTimeDelay = true;

        mStartTimestamp = SystemClock.uptimeMillis();

        mHandler = new MessageHandler(new WeakReference<Activity>(this));

        setContentView(R.layout.activity_storage_battery);

        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));

        StatusBarUtil.setLightMode(this);

        imgLoader = ImageLoader.getInstance(getApplicationContext());

        Intent intent = getIntent();

        // 获取活动Id
        mActivityId = intent.getStringExtra("activityID");

        // 获取用户选择车辆的品牌名称
        mBrand = intent.getStringExtra("brand");

        // 界面初始化
        initView();

        // 监听初始化
        initListener();

        initCarModel(intent);

        // 获取省市区列表
        initLocationData(false, false);

        setLocationWithCache();

        // The button is hidden; its handler replaces the activity id and brand extras and opens
        // StorageBatteryNewActivity with the same intent.
        View btn_test_module = findViewById(R.id.btn_test_module);
        btn_test_module.setVisibility(View.GONE);
        btn_test_module.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Bundle mBundle = getIntent().getExtras();
                mBundle.putString("activityID", null);
                mBundle.putString("brand", "骆驼/CAMEL 金标");
                Intent mIntent = getIntent();
                mIntent.putExtras(mBundle);
                startActivity(mIntent.setClass(StorageBatteryActivity.this, StorageBatteryNewActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Stops location updates, drops dialog references and resets the customer-service requesting
     * flag before the base teardown.
     */
    @Override
    protected void onDestroy() {

        if (mLocationUtil != null) {
            mLocationUtil.stopLocation();
        }

        if (mBatteryParamsDialog != null) {
            mBatteryParamsDialog = null;
        }

        if (mSellingPointDialog != null) {
            mSellingPointDialog = null;
        }

        KeFuHelper.getInstance().setRequesting(false);

        super.onDestroy();
    }

    /**
     * Always dismisses loading. Displacement failure shows the vehicle page, coupon failure hides
     * the header, promotion failure hides the banner, price failure falls back to the local total
     * and clears the auto-coupon flag, and coupon-price failure still reports the load metric.
     */
    @Override
    public void onFailed(int what) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (WHAT_REQUEST_CAR_DISPLACEMENT == what) {// 获取排量返回错误，显示车辆不适配
            processNoBatteryNotification(ERROR_CODE_VEHICLE_ADAPTION);
        } else if (WHAT_REQUEST_HAS_COUPON == what) {
            mStorageBatteryAdapter.setHeaderVisible(false);
        } else if (WHAT_REQUEST_BATTERY_PROMOTION == what) {
            mIvPromotion.setVisibility(View.GONE);
        }

        if (WHAT_REQUEST_ACCOUNT_PRICE == what) {
            getDefaultAccountPrice();
            isNeedAutoGetCoupon = false;
        }

        if (WHAT_REQUEST_COUPON_PRICE == what) {
            sensorLogForPerformance();
        }
    }

    /**
     * A successful claim with a name shows a timed notice and stays on the page, so the user
     * presses buy again; any other outcome continues straight to order confirmation.
     */
    @Override
    public void onGetAutoCoupon(String msg, boolean success) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (success && !TextUtils.isEmpty(msg)) {
            showDialog(StorageBatteryActivity.this, "您已成功领取\n" + msg + "优惠券");
        } else {
            jumpToOrderConfirmUI(getGoodsList());
        }
    }

    /**
     * Stores each returned upgrade by pid, then marks matching batteries and their upgrade entity,
     * joins prefix and suffix as the row text and logs the exposure. Example: a reply for pid P2
     * only, under the ALL code, sets P2's flag and clears the flags of every other battery. The
     * list is then redisplayed, which also refreshes the total.
     */
    @Override
    public void onLevelUpBattery(int what, LevelUpProductList upProductList) {
        if (upProductList == null) {
            return;
        }
        List<LevelUpProductWithPid> list = upProductList.getLevelUpProductList();
        if (list == null) {
            return;
        }
        for (LevelUpProductWithPid pidWithBattery : list) {
            String productPid = pidWithBattery.getPid();
            LevelUpBattery levelUpBattery = pidWithBattery.getLevelUpBattery();
            if (levelUpBattery != null) {
                mLevelUpBatteryMap.put(productPid, levelUpBattery);
            }
        }
        Set<String> pidSet = mLevelUpBatteryMap.keySet();
        for (StorageBatteryEntity batteryEntity : mStorageBatteryList) {
            String pid = batteryEntity.getPid();
            if (pidSet.contains(pid)) {
                batteryEntity.setDisplayLevelUp(true);
                LevelUpBattery levelUpBattery = mLevelUpBatteryMap.get(pid);
                // The map lookup cannot miss here because pid came from its own key set, and map
                // values are never null because nulls are skipped above.
                StorageBatteryEntity battery = levelUpBattery.getBatteryEntity();
                if (battery != null) {
                    battery.setDisplayLevelUp(true);
                    batteryEntity.setDisplayAd(levelUpBattery.getPrefix() + levelUpBattery.getSuffix());
                    logForBattery("battery_upgradebuy_show", pid, battery.getPid());
                }
            } else {
                if (WHAT_REQUEST_LEVEL_UP_BATTERY_ALL == what) {
                    batteryEntity.setDisplayLevelUp(false);
                }
            }
        }
        displayBatteryList();
    }

    /**
     * Stores the province list; opens the region dialog only when the request came from a click
     * and the list is non-empty.
     */
    @Override
    public void onLocationData(ProvinceListData provinceListData) {
        if (provinceListData != null) {
            mProvinceList = provinceListData.getProvinceList();

            if (clickShowDialog) {
                if (mProvinceList != null && !mProvinceList.isEmpty()) {
                    showSelectLocationDialog();
                }
            }
        }
    }

    /**
     * Uploads exposure data each time the page leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        itemTracker.uploadBatteryExposed(savedParams, mStorageBatteryList, mStorageBatteryAdapter.getItemCount(), null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        itemTracker.cleanCache();
    }

    /**
     * The loading dialog is shown only for the property, account-price and auto-coupon requests;
     * the first two also clear the auto-coupon flag so a new total must set it again.
     */
    @Override
    public void onStart(int what) {
        if (WHAT_REQUEST_BATTERY_PROPERTY == what || WHAT_REQUEST_ACCOUNT_PRICE == what || WHAT_REQUEST_GET_AUTO_COUPON == what) {
            if (WHAT_REQUEST_GET_AUTO_COUPON != what) {
                isNeedAutoGetCoupon = false;
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * Requires login. For each selected battery it builds a history card from pid, activity id,
     * name, price and image and opens customer service with the car's vehicle id, or an empty one
     * without a car.
     */
    public void processOnlineService() {

        if (LoginChecker.getInstance().needLogin(this)) {
            return;
        }

        HistoryString historyString;
        for (StorageBatteryEntity entity : mStorageBatteryList) {

            if (entity != null && entity.isSelected()) {
                historyString = new HistoryString();
                historyString.setPid(entity.getPid());
                historyString.setActivityId(mActivityId);
                historyString.setNum(String.valueOf(1));
                historyString.setName(entity.getBatteryName());
                historyString.setPrice(String.valueOf(entity.getBatteryPrice()));
                historyString.setUrl(entity.getBatteryIcon());

                KeFuHelper.getInstance().setVehicleId(mCarModel != null ? mCarModel.getVehicleID() : "")
                        .setPid(entity.getPid())
                        .setEntryType("4")
                        .setEntryType("1")
                        .setPageUrl("/battery")
                        .setBusinessLineName("电瓶")
                        .start(this, historyString);
            }
        }
    }


    /**
     * 显示居中提示文字的弹框
     */
    @Override
    public void showDialog(Activity activity, String msg) {
        DialogBase mDialog = new DialogBase(activity,
                R.layout.show_dialog);
        Window dlgwin = mDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();

        lp.height = (int) (ScreenUtil.screenWidth * 0.30);
        lp.width = (int) (ScreenUtil.screenWidth * 0.50);
        dlgwin.setAttributes(lp);

        ((TextView) mDialog.getView().findViewById(R.id.show_text)).setText(msg);
        ((TextView) mDialog.getView().findViewById(R.id.show_text)).setGravity(Gravity.CENTER);
        mDialog.getView().findViewById(R.id.v).setVisibility(View.GONE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        CountDownTimer timer = new DialogCountDownTimer(this, 2000L, 2000L, mDialog);
        timer.cancel();
        timer.start();
    }

    /**
     * Inner handler that reads the activity through a weak reference and skips messages once it is
     * gone or finishing; it still reads and writes the enclosing instance's region fields.
     */
    public class MessageHandler extends Handler {

        WeakReference<Activity> activityRef;

        public MessageHandler(WeakReference<Activity> activity) {
            activityRef = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            Activity activity = activityRef.get();

            if (activity != null && !activity.isFinishing()) {

                switch (msg.what) {
                    case MSG_LOCATION_OK:// 定位成功，进行请求数据
                        Bundle bundle = msg.getData();
                        String city = bundle.getString("city");
                        String province = bundle.getString("province");
                        String district = bundle.getString("district");
                        // A location equal to the current region is ignored, so a repeated fix
                        // does not reload the list.
                        if (!TextUtils.equals(city, mCity) || !TextUtils.equals(province, mProvince) || !TextUtils.equals(district, mDistrict)) {
                            onLocationOK(city, province, district);
                        }
                        break;
                    case MSG_LOCATION_ERROR:// 定位失败，弹出对话框进行选择
                        // The failure time starts the interval the load-time metric reports, and
                        // the alert forces region choice or page exit.
                        locationDuration = SystemClock.uptimeMillis();
                        alertDialog("获取位置失败，请手动选择地区", "确认", NO_LOCATION_SELECTED);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
