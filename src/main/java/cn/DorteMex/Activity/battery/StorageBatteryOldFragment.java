/*
 * Shows the battery products that fit the current car and region, lets the user pick one with
 * optional delivery services, and sends the selection to the order confirmation screen. On view
 * creation it binds views and listeners and resolves the car. It then fills the province, city and
 * district, either from the cached location or by locating the device, and `loadProductsWithCar`
 * then asks `BatteryRequestManager` for products. Request results return through the
 * `StorageBatteryCallback` methods, matched by integer tags. `onBatteryProperty` stores
 * `storageBatteryList`, and `bindProductList` then starts the level-up, coupon and coupon-price
 * requests. Price refreshes go to the server, with a local sum as fallback. `carDetail`, the three
 * region names and `storageBatteryList` are shared state that most methods read or replace.
 */
package cn.DorteMex.Activity.battery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseFragment;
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
import cn.DorteMex.Activity.battery.adapter.StorageBatteryAdapter;
import cn.DorteMex.Activity.battery.view.StorageBatteryCallback;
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
import cn.DorteMex.Activity.battery.presenter.BatteryRequestManager;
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
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment;
import cn.DorteMex.widget.textview.PriceTextView;


import com.alibaba.fastjson.JSON;
import com.core.android.widget.LifecycleDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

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
 * Acts both as the click listener for the page's fixed views and as the callback that
 * `BatteryRequestManager` reports to, so each request result arrives here tagged with the code
 * passed when it was sent.
 */
public class StorageBatteryOldFragment extends BaseFragment
        implements View.OnClickListener, StorageBatteryCallback {
    /**
     * Tags handed to `BatteryRequestManager` and echoed back in `onStart`, `onFailed` and the
     * result callbacks; callbacks compare by value, so two codes must never share a value.
     * `REQUEST_CODE_SEVEN` and `REQUEST_CODE_EIGHT` double as the message `what` values read by
     * `LocationHandler`, and `REQUEST_CODE_LOCATION` is the `startActivityForResult` code for
     * order confirmation.
     */
    private static final int REQUEST_CODE_ZERO = 0x00;
    static final int REQUEST_CODE_SEVEN = 0x07;
    static final int REQUEST_CODE_EIGHT = 0x08;
    private static final int REQUEST_CODE_NINE = 0x03;
    private static final int REQUEST_CODE_ELEVEN = 0x0B;
    private static final int REQUEST_CODE_TWELVE = 0x0C;
    private static final int REQUEST_CODE_THIRTEEN = 0x0D;
    private static final int REQUEST_CODE_FIFTEEN = 0x0F;
    private static final int REQUEST_CODE_SIXTEEN = 0x10;
    static final int REQUEST_CODE_EIGHTEEN = 0x12;
    private static final int REQUEST_CODE_NINETEEN = 0x13;
    private static final int REQUEST_CODE_SEVENTEEN = 0x11;
    static final int REQUEST_CODE_TWENTY = 0x14;
    private static final int REQUEST_CODE_TWENTY_ONE = 0x15;
    private static final int REQUEST_CODE_LOCATION = 0x19;
    private static final int REQUEST_CODE_TWENTY_TWO = 0x16;
    /**
     * Host activity set in `onAttach` and nulled in `onDetach`; methods that need it first check
     * `Util.isContextInvalid`, because network callbacks can arrive after detach.
     */
    BaseRxActivity activity;
    /**
     * Created in `onCreate` with a weak reference to the host activity; it handles the
     * located-region and location-failed messages.
     */
    LocationHandler locationHandler;
    private RelativeLayout backLayout;
    private LinearLayout locationLayout;
    TextView locationText;
    private ImageView locationArrow;
    private RelativeLayout carInfoLayout;
    private LinearLayout changeCarLayout;
    private TextView carDisplacementText;
    private TextView carDateText;
    private ImageView carIcon;
    private TextView carNameText;
    private PriceTextView totalPriceText;
    private TextView originalPriceText;
    private LinearLayout phoneQueryLayout;
    private LinearLayout serviceLayout;
    private TextView buyText;
    private View rootView;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyMsgText;
    private TextView changeCityText;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView productRecycler;
    /**
     * Created in `initView`; it receives either the whole battery list or its first three items,
     * depending on `showAllProducts`.
     */
    StorageBatteryAdapter productAdapter;
    private PromotionImageView promotionImage;
    private LinearLayout bottomLayout;
    /**
     * Current car, taken from the arguments or the default car, and replaced by the change-car
     * results (10009, 10002) or by the car-parts dialog; `null` means no product request is made.
     */
    PriviRaDetailModel carDetail;
    /**
     * Ongoing-order data from the logistics request, or an empty string when the response carries
     * none.
     */
    String logisticsData;
    /**
     * Province tree from `onLocationData`, used to build the location dialog and, in
     * `gotoOrderConfirm`, to turn region names into IDs.
     */
    private List<ProvinceEntity> provinceList;
    private ChooseLocationDialog locationDialog;
    /**
     * Kept so that a region chosen on the order screen can update the dialog's preselection
     * without rebuilding the dialog.
     */
    private ChooseLocationDialog.Builder locationDialogBuilder;
    private LocationModel locationHelper;
    private BatteryParamsDialog paramsDialog;
    private SellingPointDialog sellingPointDialog;
    private BatteryRequestManager requestManager;
    private ImageLoader imageLoader;
    /**
     * Set by `loadLocationData`; when true, `onLocationData` opens the location dialog as soon as
     * a non-empty province list arrives.
     */
    private boolean needLocation;
    /**
     * Region names sent with every product, coupon and price request; `hasLocation` is true only
     * when all three are non-empty.
     */
    String province;
    String city;
    String district;
    /**
     * Copied from the last account-price response (`isNeedAutoGetCoupon`) and reset to false when
     * a property or price request starts or when the price request fails; a buy click first claims
     * an auto coupon only while this is true.
     */
    private boolean autoCouponRequested;
    private String pageInstanceId;
    private String sourceId;
    private BatteryCouponEntity batteryCoupon;
    private String activityId;
    /**
     * A buy click is ignored until this is true; it is cleared at the start of every product load
     * and set only when a non-empty battery list arrives.
     */
    private boolean productsLoaded;
    /**
     * Built once in `initView`, shown by `onStart` for the property, price and auto-coupon tags,
     * and dismissed by their callbacks; it stays `null` when the context was invalid at creation,
     * hence the null checks.
     */
    private Dialog loadingDialog;
    private String brand;
    /**
     * `startTime` is set in `onCreate`, and `loadTimingPending` keeps the load-time event to one
     * per fragment instance.
     */
    private long startTime;
    private boolean loadTimingPending;
    /**
     * Milliseconds from `startTime` to the moment location failed or was found incomplete;
     * `trackLoadTime` subtracts it, so time spent waiting for a manual region choice is not
     * counted.
     */
    long locationFailTime;
    private final String pageUrl = "/battery";
    /**
     * Empty-state kinds passed to `showEmptyState`. `HINT_EMPTY_ROOT` has no case there, so it
     * only hides the list and shows the empty layout with the previous text.
     */
    @StorageBatteryOldFragment.HintType
    private static final int HINT_EMPTY_ROOT = 0x01;
    @StorageBatteryOldFragment.HintType
    private static final int HINT_NO_BATTERY = 0x02;
    @StorageBatteryOldFragment.HintType
    private static final int HINT_CAR_NOT_FOUND = 0x03;
    @StorageBatteryOldFragment.HintType
    private static final int HINT_CAR_ERROR = 0x04;
    @StorageBatteryOldFragment.HintType
    private static final int HINT_LOCATION_ERROR = 0x05;
    @StorageBatteryOldFragment.HintType
    private static final int HINT_CAR_NOT_ADAPTATION = 0x06;
    /**
     * Alert kinds for `showAlertDialog`. The phone-query alert can be dismissed freely; the other
     * kinds are modal, and their cancel button finishes the host activity.
     */
    @StorageBatteryOldFragment.AlertDialogType
    private static final int DIALOG_GET_LOCATION_FAIL = 0x15;
    @StorageBatteryOldFragment.AlertDialogType
    private static final int DIALOG_PHONE_QUERY = 0x16;
    @StorageBatteryOldFragment.AlertDialogType
    private static final int DIALOG_CHANGE_CITY = 0x17;
    /**
     * Remembers the last empty state so that `onChangeCityClick` knows what the empty-state button
     * should do.
     */
    @StorageBatteryOldFragment.HintType
    private int emptyStateType;
    private ItemExposedPositionTracker exposureTracker;
    /**
     * Shared analytics payload filled by `fillSensorParams` before each property request and sent
     * with every exposure upload.
     */
    private JSONObject sensorJson;
    /**
     * `isReady` combines `dialogShowing` (car-parts dialog), `locationDialogShowing` and
     * `dataReady` (first property response handled); `sceneShown` keeps `showSceneAction` to a
     * single call.
     */
    private boolean dialogShowing;
    private boolean dataReady;
    private boolean locationDialogShowing;
    private boolean sceneShown;
    /**
     * JSON array of the current list's pids, rebuilt in `bindProductList`; its string form is the
     * pid list for the level-up and coupon-price requests.
     */
    private JsonArray pidCollector;
    /**
     * Battery list from the last successful property response. It is replaced as a whole by
     * `onBatteryProperty` and cleared in place by `clearProducts`; selection flags live on its
     * entities.
     */
    List<StorageBatteryEntity> storageBatteryList;
    Map<String, LevelUpBattery> levelUpMap;
    /**
     * Maps each list position to its battery, rebuilt in `bindProductList`.
     */
    SparseArray<StorageBatteryEntity> productSparseArray;
    /**
     * Fresh ID created for each buy attempt and carried into the order intent and the order
     * analytics.
     */
    String clickInstanceId;
    /**
     * Ranking ID from the property response, attached to exposure uploads and order analytics.
     */
    private String algorithmRankId;
    /**
     * When false, only the first three batteries are handed to the adapter; `requestProperty`
     * resets it to false for every new load.
     */
    boolean showAllProducts;

    /**
     * Collections are created here rather than in the view callbacks, so that code iterating
     * `storageBatteryList` or `levelUpMap` never meets `null` before the first response.
     */
    public StorageBatteryOldFragment() {
        storageBatteryList = new ArrayList<>();
        levelUpMap = new HashMap<>();
        productSparseArray = new SparseArray<>();
        showAllProducts = false;
        pidCollector = new JsonArray();
        exposureTracker = new ItemExposedPositionTracker();
        sensorJson = new JSONObject();
    }

    /**
     * Builds a two-button alert whose confirm action is routed through `handleAlertConfirm(type)`.
     * The cancel action and cancelability depend on the type: only the phone query can be
     * dismissed by back or an outside touch. The cancelable flags are applied after `show()`, on
     * the created dialog.
     */
    private void showAlertDialog(String message, String positiveText, int type) {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        CommonAlertDialog alertDialog = new CommonAlertDialog.Builder(activity)
                .setContent(message)
                .setType(1)
                .setCancelText("取消")
                .setConfirmText(positiveText)
                .setCancelListener((CommonAlertDialog.CancelListener) dialog -> {
                    // For the modal types, cancel leaves the page entirely, because the page
                    // cannot continue without a region.
                    if (DIALOG_PHONE_QUERY == type) {
                        dialog.dismiss();
                    } else {
                        if (!Util.isContextInvalid(activity)) {
                            activity.finish();
                        }
                    }
                })
                .setConfirmListener((CommonAlertDialog.ConfirmListener) dialog -> handleAlertConfirm(type))
                .create();
        alertDialog.show();
        if (DIALOG_PHONE_QUERY == type) {
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelable(true);
        } else {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
        }
    }

    /**
     * Builds a new dialog on each call; the dismiss listener nulls the field, so a non-null field
     * means a dialog is still on screen.
     */
    final void showSellingPointDialog(String message) {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        sellingPointDialog = new SellingPointDialog.SellingPointDialogBuilder(activity).setText(message)
                .build();
        if (sellingPointDialog != null && !sellingPointDialog.isShowing()) {
            sellingPointDialog.show();
            sellingPointDialog.setCanceledOnTouchOutside(false);
            sellingPointDialog.setCancelable(false);
            sellingPointDialog.setOnDismissListener(dialog -> sellingPointDialog = null);
        }
    }

    /**
     * Clears the list in place and tells the adapter, so a stale list is not shown while a new
     * request is pending.
     */
    private void clearProducts() {
        if (storageBatteryList != null) {
            storageBatteryList.clear();
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Flow for the buy button. A logged-out user is sent to login. When the last price response
     * asked for an automatic coupon, the first selected battery's pid (or `null` if none is
     * selected) is sent with tag 22, and `onGetAutoCoupon` continues the order. Otherwise the
     * order screen opens at once with a fresh click instance ID.
     */
    private void onBuyClicked() {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        if (UserUtil.getInstance().isLogin()) {
            if (autoCouponRequested) {
                if (storageBatteryList == null) {
                    return;
                }
                String pid = null;
                StorageBatteryEntity entity;
                for (int i = 0, size = storageBatteryList.size(); i < size; i++) {
                    entity = storageBatteryList.get(i);
                    if (entity == null) {
                        continue;
                    }
                    if (entity.isSelected()) {
                        pid = entity.getPid();
                        break;
                    }
                }
                getRequestManager().getAutoCoupon(pid, REQUEST_CODE_TWENTY_TWO);
            } else {
                clickInstanceId = Util.createInstanceId("buy");
                gotoOrderConfirm(buildGoodsList(), null);
            }
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Login is judged by a non-empty user ID here. The chosen car comes back through
     * `onActivityResult` with request code 10009.
     */
    private void onChangeCarClick() {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        if (TextUtils.isEmpty(UserUtil.getInstance().getUserId(activity))) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            ModelsManager.getInstance().changeCarFromFragment(this, pageUrl, 0x04, 10009);
        }
    }

    /**
     * Hands the adapter what it should display and then asks the server for a new price. Collapsed
     * with more than three items, a new list of the first three is passed: with five batteries the
     * adapter gets items 0, 1 and 2, and the footer set in `bindProductList` offers the rest.
     */
    final void refreshProductList() {
        if (showAllProducts) {
            productAdapter.setBatteryList(storageBatteryList);
        } else {
            if (storageBatteryList.size() > 3) {
                List<StorageBatteryEntity> tempList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    tempList.add(storageBatteryList.get(i));
                }
                productAdapter.setBatteryList(tempList);
            } else {
                productAdapter.setBatteryList(storageBatteryList);
            }
        }
        productAdapter.notifyDataSetChanged();
        refreshPrice();
    }

    /**
     * Starts a fresh product load. The expanded state is reset so that new results start
     * collapsed. The property request (tag 12, which shows the loading dialog) is sent only with a
     * car, after refreshing the analytics payload. The logistics request is always sent. `"" +
     * brand` turns a null brand into the text `"null"`.
     */
    private void requestProperty() {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        showAllProducts = false;
        if (carDetail != null) {
            fillSensorParams();
            getRequestManager().getBatteryProperty(activity, REQUEST_CODE_TWELVE, carDetail, province, city,
                    district, "" + brand);
        }
        getRequestManager().getBatteryLogistics(activity);
    }

    /**
     * Local price used when the server price is unavailable. Only the first selected battery
     * counts: its price plus its first selected service, after which the loop stops. For example,
     * a selected battery at 399.0 with a selected 30.0 service shows 429 formatted by
     * `StringUtil.formatDouble`. The crossed-out original price is hidden because it is not known
     * locally.
     */
    private void updateTotalPrice() {
        double finalPrice = 0;
        for (StorageBatteryEntity entity : storageBatteryList) {
            if (entity == null) {
                continue;
            }
            if (entity.isSelected()) {
                finalPrice += entity.getBatteryPrice();
            } else {
                continue;
            }
            List<FastDeliveryService> list = entity.getFastDeliveryServiceList();
            if (list == null || list.isEmpty()) {
                break;
            }
            // only the first selected service is counted
            for (FastDeliveryService service : list) {
                if (service == null) {
                    continue;
                }
                if (service.isSelected()) {
                    finalPrice += service.getPrice();
                    break;
                }
            }
            break;
        }
        originalPriceText.setVisibility(View.GONE);
        totalPriceText.setText("¥" + StringUtil.formatDouble(finalPrice));
    }

    /**
     * Converts each selected battery into one order line with quantity "1". Each line gets the
     * single service chosen by `findSelectedServices`. Returns `null` only when the list field is
     * `null`; with nothing selected it returns an empty list, which `gotoOrderConfirm` reports to
     * the user.
     */
    final List<GoodsInfo> buildGoodsList() {
        if (storageBatteryList == null) {
            return null;
        }
        List<GoodsInfo> goodsList = new ArrayList<>();
        GoodsInfo goodsInfo;
        for (StorageBatteryEntity entity : storageBatteryList) {
            if (entity == null || !entity.isSelected()) {
                continue;
            }
            goodsInfo = new GoodsInfo();
            goodsInfo.setOrderTitle(entity.getBatteryName());
            goodsInfo.setOrderNum("1");
            goodsInfo.setOrderRemark(entity.getBatteryDelivery());
            goodsInfo.setOrderPrice(String.valueOf(entity.getBatteryPrice()));
            goodsInfo.setProductID(entity.getProductID());
            goodsInfo.setVariantID(entity.getVariantID());
            goodsInfo.setProduteImg(entity.getBatteryIcon());
            TrieServices trieServices = findSelectedServices();
            if (trieServices != null) {
                goodsInfo.setmTrieServices(trieServices);
            }
            goodsList.add(goodsInfo);
        }
        return goodsList;
    }

    /**
     * Created lazily with this fragment as its callback, so every request reports back to the
     * `StorageBatteryCallback` methods here.
     */
    final BatteryRequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = new BatteryRequestManager(this);
        }
        return requestManager;
    }

    /**
     * Returns the first selected service of the first selected battery that has one, or `null`.
     * The price goes through string concatenation, so 30.0 becomes "30.0".
     */
    private TrieServices findSelectedServices() {
        List<FastDeliveryService> list;
        for (StorageBatteryEntity entity : storageBatteryList) {
            if (entity == null || !entity.isSelected()) {
                continue;
            }
            list = entity.getFastDeliveryServiceList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (FastDeliveryService service : list) {
                if (service == null || !service.isSelected()) {
                    continue;
                }
                TrieServices trieServices = new TrieServices();
                trieServices.setProductID(service.getServiceId());
                trieServices.setProductName(service.getDisplayName());
                trieServices.setProductImage(service.getImage());
                trieServices.setPrice("" + service.getPrice());
                trieServices.setSeriverQuantity("1");
                return trieServices;
            }
        }
        return null;
    }

    /**
     * Used after the car-parts dialog changes the car. With an incomplete region the location
     * dialog opens instead, since the product request needs all three names. Otherwise the list
     * and bottom bar are hidden until the new response arrives.
     */
    private void refreshProperty() {
        if (!hasLocation()) {
            showLocationDialog();
            return;
        }
        clearProducts();
        productRecycler.setVisibility(View.GONE);
        productAdapter.setBottomVisible(false);
        bottomLayout.setVisibility(View.GONE);
        requestProperty();
    }

    /**
     * Any earlier location helper is destroyed first, so only one location source feeds
     * `BatteryLocationListener`.
     */
    private void startLocation() {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        // A new helper is created on each call and its result reaches the fragment through the
        // listener.
        locationHelper = LocationModel.create(activity, new BatteryLocationListener(this));
        locationHelper.startLocation();
    }

    /**
     * Attached after each list bind; the listener gets this fragment to act on clicks.
     */
    private void bindProductListener() {
        if (productAdapter != null && storageBatteryList != null) {
            productAdapter.setOnItemClickListener(new ProductClickListener(this));
        }
    }

    @Override
    protected void onLoadVisible() { }

    @Override
    protected void onLoadGone() { }

    /**
     * All three names must be non-empty; a province and city without a district count as no
     * location.
     */
    private boolean hasLocation() {
        return !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(
                district);
    }

    /**
     * Displays a freshly loaded list. It clears the level-up map, pid collector and position map,
     * then makes the list and bottom bar visible and hides the empty state. It selects default
     * items, sizes the footer, asks for a price through `refreshProductList`, and requests
     * level-up offers with tag 18.
     */
    private void bindProductList() {
        if (productRecycler == null) {
            return;
        }
        if (levelUpMap != null) {
            levelUpMap.clear();
        }
        pidCollector = new JsonArray();
        if (productSparseArray != null) {
            productSparseArray.clear();
        }
        refreshLayout.setEnableRefresh(true);
        locationArrow.setVisibility(View.VISIBLE);
        productRecycler.setVisibility(View.VISIBLE);
        productAdapter.setBottomVisible(true);
        bottomLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        StorageBatteryEntity entity;
        for (int i = 0, size = storageBatteryList.size(); i < size; i++) {
            entity = storageBatteryList.get(i);
            productSparseArray.put(i, entity);
            String pid = entity.getPid();
            if (!TextUtils.isEmpty(pid)) {
                pidCollector.add(pid);
            }
            // The first battery is the default choice: selected, tips expanded and marked
            // recommended. Among its services only those with an ID and a price of 0 or less are
            // preselected, so a 0.0 service is included at no cost while a 15.0 one waits for the
            // user.
            if (i == 0) {
                entity.setSelected(true);
                entity.setExpandTips(true);
                entity.setRecommended(true);
                List<FastDeliveryService> list = entity.getFastDeliveryServiceList();
                if (list == null || list.isEmpty()) {
                    // A first battery without services skips only the service step; the loop still
                    // records the remaining pids.
                    continue;
                }
                for (FastDeliveryService service : list) {
                    if (!TextUtils.isEmpty(service.getServiceId())
                            && service.getPrice() <= 0.0D) {
                        service.setSelected(true);
                    }
                }
            }
        }
        // The footer (the toggle for the remaining items) is shown when more than three batteries
        // exist or the list is already expanded.
        if (showAllProducts) {
            productAdapter.setFooterVisible(true);
        } else {
            if (storageBatteryList.size() <= 3) {
                productAdapter.setFooterVisible(false);

            } else {
                productAdapter.setFooterVisible(true);
            }
        }
        refreshProductList();
        bindProductListener();
        // Tag 18 makes `onLevelUpBattery` also clear the upgrade flag on batteries that have no
        // offer.
        requestByCode(REQUEST_CODE_EIGHTEEN, pidCollector.toString());
    }

    /**
     * The empty-state button's action depends on why the list is empty. A car problem opens car
     * selection or completion, returning with request code 10002. A region problem opens the
     * location dialog. "No battery" does nothing, since `showEmptyState` hides the button in that
     * case.
     */
    private void onChangeCityClick() {
        switch (emptyStateType) {
            case HINT_NO_BATTERY:
                break;
            case HINT_CAR_NOT_FOUND:
                // 重新选择车型
                ModelsManager.getInstance().changeCarFromFragment(this, pageUrl, 4, 10002);
                break;
            case HINT_CAR_ERROR:
                // 完善车型
                if (Util.isContextInvalid(activity)) {
                    return;
                }
                ModelsManager.getInstance().complementCarWithItem(activity, carDetail, pageUrl, 4, 0, 10002);
                break;
            case HINT_LOCATION_ERROR:
            case HINT_CAR_NOT_ADAPTATION:
                // 选择地区
                showLocationDialog();
                break;
        }
    }

    /**
     * Asks the server for the payable price of the current choice: the first selected battery's
     * pid and the IDs of its selected services, or an empty service list when it has none. With
     * nothing selected the total shows zero locally and no request is sent. Tag 21 shows the
     * loading dialog; `onAccountPrice` or `onFailed` finishes the flow.
     */
    private void refreshPrice() {
        if (Util.isContextInvalid(activity) || storageBatteryList == null || storageBatteryList.isEmpty()) {
            return;
        }
        Request<Object> request = new Request<>();
        List<FastDeliveryService> list;
        boolean hasItem = false;
        for (StorageBatteryEntity entity : storageBatteryList) {
            if (entity == null || !entity.isSelected()) {
                continue;
            }
            hasItem = true;
            request.setData("productPid", StringUtil.nullToEmpty(entity.getPid()));
            list = entity.getFastDeliveryServiceList();
            List<String> pids = new ArrayList<>();
            if (list == null || list.isEmpty()) {
                request.setData("servicePids", pids);
                break;
            }
            for (FastDeliveryService service : list) {
                if (service == null || !service.isSelected()) {
                    continue;
                }
                pids.add(service.getServiceId());
            }
            request.setData("servicePids", pids);
            break;
        }
        if (!hasItem) {
            totalPriceText.setText("¥" + StringUtil.formatPrice("0"));
            return;
        }
        getRequestManager().getAccountPrice(activity, REQUEST_CODE_TWENTY_ONE, request);
    }

    /**
     * Shown when the car cannot be matched: the list is emptied, displacement and year are hidden,
     * and the user is asked to pick the car again.
     */
    private void resetCarInfo() {
        clearProducts();
        setCarDetailVisibility(View.GONE);
        showEmptyState(HINT_CAR_NOT_FOUND);
    }

    /**
     * Writes page, region and car fields into the shared `sensorJson` used by exposure uploads.
     * Any exception is only printed, so analytics never stops the product request.
     */
    private void fillSensorParams() {
        try {
            sensorJson.put("pageUrl", pageUrl);
            sensorJson.put("province", province);
            sensorJson.put("city", city);
            sensorJson.put("district", district);
            if (carDetail != null) {
                ModelsManager.getInstance().putCarInfo(sensorJson, carDetail);
                sensorJson.put("tid", carDetail.getTID());
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void trackCouponClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", pageUrl);
            jsonObject.put("elementId", "battery_couponRow");
            jsonObject.put("elementContent", "领券");
            jsonObject.put("elementType", "row");
            SensorsEventTracker.getInstance().track("element_click", jsonObject);
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Reports the page load time once, when the first coupon-price result or failure arrives.
     * Duration is `(end - start) - locationFailTime`: start 1000, end 4500 and a failure recorded
     * at 1200 give 2300 ms.
     */
    private void trackLoadTime() {
        if (loadTimingPending) {
            long endTime = SystemClock.uptimeMillis();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pageUrl", pageUrl);
                jsonObject.put("category", "加载时间");
                jsonObject.put("duration", (endTime - startTime) - locationFailTime);
                SensorsEventTracker.getInstance().track("performance_monitor", jsonObject);
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            loadTimingPending = false;
        }
    }

    /**
     * As an inner class it reads and writes the fragment's region fields directly. The weak
     * reference lets it drop messages once the host activity is gone or finishing.
     */
    public class LocationHandler extends Handler {
        WeakReference<Activity> activityRef;

        public LocationHandler(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null) {
                return;
            }
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // A located region is applied, and products reloaded, only when at least one of
                // the three names differs from the current ones, so repeated location updates do
                // not refetch the same list.
                case REQUEST_CODE_SEVEN:
                    Bundle location = msg.getData();
                    String city = location.getString("city");
                    String province = location.getString("province");
                    String district = location.getString("district");
                    if (!TextUtils.equals(city, StorageBatteryOldFragment.this.city)
                            || !TextUtils.equals(province, StorageBatteryOldFragment.this.province)
                            || !TextUtils.equals(district,
                            StorageBatteryOldFragment.this.district)) {
                        applyLocation(city, province, district);
                    }
                    break;
                case REQUEST_CODE_EIGHT:
                    // Records the time from start until location failed. trackLoadTime subtracts
                    // this value from the load duration.
                    locationFailTime = SystemClock.uptimeMillis() - startTime;
                    // The modal alert's confirm opens the location dialog, and its cancel closes
                    // the page.
                    showAlertDialog("获取位置失败，请手动选择地区", "确认", DIALOG_GET_LOCATION_FAIL);
                    break;
            }
        }
    }

    /**
     * Sets the message, button and image for the given state and stores the state for the button's
     * click. Whatever the state, it then hides the list, bottom bar and refresh layout and shows
     * the empty layout, which therefore also disables pull-to-refresh from the user's view.
     */
    private void showEmptyState(@StorageBatteryOldFragment.HintType int viewState) {
        emptyStateType = viewState;
        switch (viewState) {
            case HINT_NO_BATTERY:
                emptyMsgText.setText("该车型暂无适配的蓄电池，敬请期待...");
                changeCityText.setVisibility(View.GONE);
                emptyImage.setImageResource(R.drawable.icon_activity_battery_empty_car_error);
                break;
            case HINT_CAR_NOT_FOUND:
                emptyMsgText.setText("车型库数据已更新，请重新选择车型");
                changeCityText.setText("重新选择");
                changeCityText.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.icon_activity_battery_empty_car_error);
                break;
            case HINT_CAR_ERROR:
                emptyMsgText.setText("车型信息不完善");
                changeCityText.setText("完善车型");
                changeCityText.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.icon_activity_battery_empty_car_error);
                break;
            case HINT_LOCATION_ERROR:
                emptyMsgText.setText("地区不精确无法匹配合适的蓄电池");
                changeCityText.setText("重新选择");
                changeCityText.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.icon_activity_battery_empty);
                break;
            case HINT_CAR_NOT_ADAPTATION:
                emptyMsgText.setText("该地区暂不支持蓄电池上门安装");
                changeCityText.setText("更换城市");
                changeCityText.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.icon_activity_battery_empty);
                break;
        }
        productRecycler.setVisibility(View.GONE);
        productAdapter.setBottomVisible(false);
        bottomLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Requests level-up offers for the given pids with the current car and region. The tag decides
     * in `onLevelUpBattery` whether batteries without an offer are reset.
     */
    void requestByCode(int requestCode, String pids) {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        getRequestManager()
                .getLevelUpBattery(activity, requestCode, carDetail, province, city, district, pids);
    }

    /**
     * Starts from the cached location; here the district comes from `getAddress`. A complete
     * cached region goes straight to `applyLocation` and the product load, otherwise device
     * location starts.
     */
    private void initLocation() {
        province = cn.dortemex.baseutility.util.LocationHelper.getProvince();
        city = cn.dortemex.baseutility.util.LocationHelper.getCity();
        district = cn.dortemex.baseutility.util.LocationHelper.getAddress();
        if (hasLocation()) {
            applyLocation(city, province, district);
        } else {
            startLocation();
        }
    }

    /**
     * Each call builds and shows a new parameters dialog; the dismiss listener clears the field.
     */
    final void showParamsDialog() {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        paramsDialog = new BatteryParamsDialog.BatteryParamsDialogBuilder(activity).build();
        paramsDialog.show();
        paramsDialog.setCanceledOnTouchOutside(false);
        paramsDialog.setCancelable(false);
        paramsDialog.setOnDismissListener(dialog -> paramsDialog = null);
    }

    /**
     * Opens the coupon dialog for the current car and region. A missing brand, or the text "null"
     * produced elsewhere by concatenation, is sent as an empty string. The car's property list is
     * parsed from its JSON string into a `List` through the type token and sent with the car's
     * year, displacement, TID and vehicle ID.
     */
    final void onCouponClick() {
        if (carDetail == null || Util.isContextInvalid(activity)) {
            return;
        }
        if (TextUtils.isEmpty(brand) || brand.equalsIgnoreCase("null")) {
            brand = "";
        }
        List elements = (List) new Gson().fromJson(carDetail.getPropertyList(),
                new PropertyListTypeToken(this).getType());
        CouponDialogFragment.newInstance("battery",
                new PostJasonData(
                        new PostVehicle(carDetail.getNian(), carDetail.getPaiLiang(),
                                carDetail.getTID(), carDetail.getVehicleID(), elements),
                        province, city, district, "" + brand, String.valueOf(1)))
                .show(activity.getSupportFragmentManager());
        trackCouponClick();
    }

    /**
     * Without a province list the data is requested with `autoLocation` true, so `onLocationData`
     * reopens this dialog once it arrives. The dialog is built once and reused. Later preselection
     * changes go through the kept builder, and the showing flag feeds `isReady`.
     */
    private void showLocationDialog() {
        if (provinceList == null || provinceList.isEmpty() || Util.isContextInvalid(activity)) {
            loadLocationData(false, true);
            return;
        }
        if (locationDialog == null) {
            locationDialogBuilder =
                    new ChooseLocationDialog.Builder(activity, false);
            locationDialog =
                    locationDialogBuilder
                            .setProvinces(provinceList)
                            .preselect(province, city, district)
                            .setListener(new LocationSelectedListener(this))
                            .create();
        }
        locationDialog.setOnDismissListener(dialog -> locationDialogShowing = false);
        locationDialog.show();
        locationDialogShowing = true;
        locationDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Joins the coupon IDs with commas, so ["a","b","c"] becomes "a,b,c", and requests them with
     * tag 16. It needs a logged-in user, a loaded `batteryCoupon` and an `activityId`; otherwise
     * it returns without a request.
     */
    private void receiveCoupons(List<String> couponIds) {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        if (!UserUtil.getInstance().isLogin()) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            if (batteryCoupon == null) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();

            if (couponIds != null && !couponIds.isEmpty()) {
                int size = couponIds.size();
                for (int i = 0; i < size; i++) {
                    if (i == size - 1) {
                        stringBuilder.append(couponIds.get(i));
                    } else {
                        stringBuilder.append(couponIds.get(i));
                        stringBuilder.append(",");
                    }
                }
            }
            if (!TextUtils.isEmpty(activityId)) {
                getRequestManager().receiveCoupons(activity, REQUEST_CODE_SIXTEEN, stringBuilder.toString());
            }
        }
    }

    /**
     * True only after the first property response is handled and while neither the location dialog
     * nor the car-parts dialog is open; `onBatteryProperty` uses it to decide whether to show the
     * activity's scene action.
     */
    public boolean isReady() {
        return !locationDialogShowing && !dialogShowing && dataReady;
    }

    /**
     * Starts a customer-service session through `KeFuHelper` for each selected battery, passing a
     * `HistoryString` card with its pid, name, price, icon and the activity ID. When the user
     * needs to log in it returns without action.
     */
    public void trackServiceClick() {
        if (Util.isContextInvalid(activity) || UserUtil.getInstance().needsLogin()) {
            return;
        }
        HistoryString historyString;
        double price;
        for (StorageBatteryEntity entity : storageBatteryList) {
            if (entity == null || !entity.isSelected()) {
                continue;
            }
            historyString = new HistoryString();
            historyString.setPid(entity.getPid());
            historyString.setActivityId(activityId);
            historyString.setNum(String.valueOf(1));
            historyString.setName(entity.getBatteryName());
            price = entity.getBatteryPrice();
            historyString.setPrice(price + "");
            historyString.setUrl(entity.getBatteryIcon());
            KeFuHelper.getInstance()
                    .setVehicleId(carDetail == null ? "" : carDetail.getVehicleID())
                    .setPid(entity.getPid())
                    .setEntryType("4")
                    .setSourceType("1")
                    .setPageUrl(pageUrl)
                    .setBusinessLineName("电瓶")
                    .start(activity, historyString);
        }
    }

    /**
     * Applies the server price. Without a pay price it falls back to the local sum. A negative pay
     * price is shown as 0. The original price is shown only when it exceeds the pay price: pay 359
     * with original 399 shows both, while 399 and 399 shows only the pay price. The auto-coupon
     * flag is taken from this response for the next buy click.
     */
    @Override
    public void onAccountPrice(BatteryAccountPrice response) {
        autoCouponRequested = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (response == null || TextUtils.isEmpty(response.getPayPrice())) {
            updateTotalPrice();
            return;
        }
        autoCouponRequested = response.isNeedAutoGetCoupon();
        double price = StringUtil.parseDouble(response.getPayPrice());
        if (price < 0) {
            price = 0;
        }
        totalPriceText.setText("¥" + StringUtil.formatPrice(price));
        if (StringUtil.parseDouble(response.getOriginalPrice()) <= price) {
            originalPriceText.setVisibility(View.GONE);
        } else {
            originalPriceText.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("¥").append(StringUtil.formatDecimal(response.getOriginalPrice()));
            originalPriceText.setText(builder);
        }
    }

    /**
     * Handles three results. The order screen (`REQUEST_CODE_LOCATION`) can return a new region,
     * read under the same extra keys `gotoOrderConfirm` writes, including "Provice". A missing
     * district falls back to the city, so `hasLocation` still holds. Products reload and the
     * location dialog's preselection follows the new region.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_LOCATION == requestCode && Activity.RESULT_OK == resultCode
                && data != null) {
            String city = data.getStringExtra("City");
            String province = data.getStringExtra("Provice");
            String district = data.getStringExtra("District");
            if (!TextUtils.isEmpty(province)) {
                this.province = province;
            }
            if (!TextUtils.isEmpty(city)) {
                this.city = city;
            }
            if (!TextUtils.isEmpty(district)) {
                this.district = district;
                if (!TextUtils.isEmpty(this.district)) {
                    locationText.setText(this.district);
                }
            } else {
                this.district = this.city;
                locationText.setText(this.district);
            }
            loadProductsWithCar(false);
            if (locationDialogBuilder != null) {
                locationDialogBuilder.preselect(this.province, this.city, this.district);
            }
        }
        // Result of the change-car flow. Without a returned car the default car is used, and with
        // no car at all the page closes. A car lacking year or displacement shows the "car error"
        // state with pull-to-refresh disabled; otherwise products reload.
        if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (data.getExtras() == null) {
                return;
            }
            carDetail = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (carDetail == null) {
                carDetail = ModelsManager.getInstance().getDefaultCar();
            }
            if (carDetail != null) {
                setCarInfoVisibility(View.VISIBLE);
            } else {
                setCarInfoVisibility(View.GONE);
            }
            if (carDetail != null) {
                bindCarInfo();
                clearProducts();
                String year = carDetail.getNian();
                String paiLiang = carDetail.getPaiLiang();
                if (TextUtils.isEmpty(year) || TextUtils.isEmpty(paiLiang)) {
                    refreshLayout.setEnableRefresh(false);
                    showEmptyState(HINT_CAR_ERROR);
                } else {
                    loadProductsWithCar(false);
                }
            } else {
                if (Util.isContextInvalid(activity)) {
                    return;
                }
                activity.finish();
            }
        }
        // Result of the car selection or completion started from the empty state. Reloading needs
        // the province list and a full region. With both, products load with the strict property
        // check. Without a region, device location starts. Without the list, the province data is
        // requested without opening the dialog.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (data.getExtras() == null) {
                return;
            }
            carDetail = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (carDetail == null) {
                carDetail = ModelsManager.getInstance().getDefaultCar();
            }
            if (carDetail != null) {
                setCarInfoVisibility(View.VISIBLE);
            } else {
                setCarInfoVisibility(View.GONE);
            }
            if (carDetail != null) {
                bindCarInfo();
                clearProducts();
                if (provinceList != null && !provinceList.isEmpty()) {
                    if (hasLocation()) {
                        loadProductsWithCar(true);
                    } else {
                        startLocation();
                    }
                } else {
                    loadLocationData(true, false);
                }
            } else {
                if (Util.isContextInvalid(activity)) {
                    return;
                }
                activity.finish();
            }
        }
    }

    /**
     * Both attach overloads store the host; the cast means this fragment only works inside a
     * `BaseRxActivity`.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseRxActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseRxActivity) activity;
    }

    /**
     * Only the coupon result for tag 15 is forwarded to the adapter's header.
     */
    @Override
    public void onBatteryCoupon(int tag, BatteryCouponData response) {
        if (REQUEST_CODE_FIFTEEN == tag) {
            productAdapter.setCouponData(response);
        }
    }

    /**
     * Shows the ongoing-order entry in the adapter and reports its exposure only when the response
     * carries non-empty data; otherwise the entry is hidden and the stored data emptied.
     */
    @Override
    public void onBatteryLogistics(BatteryLogisticsData response) {
        if (response != null && !TextUtils.isEmpty(response.getData())) {
            logisticsData = response.getData();
            productAdapter.setLogisticsVisible(true);
            TrackUtil.reportShowElementExtra("battery_ongoingOrder", null, null);
        } else {
            logisticsData = "";
            productAdapter.setLogisticsVisible(false);
        }
    }

    /**
     * Handles the product response. Properties without a list mean the car needs more detail, so a
     * parts dialog opens whose choice replaces the car and reloads. A list without properties
     * replaces `storageBatteryList` and is bound. An error type maps to an empty state, and any
     * other error type leaves the screen as it is.
     */
    @Override
    public void onBatteryProperty(ResponseBatteryProperty response) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        refreshLayout.finishRefresh();
        if (response != null) {
            if (response.isSuccessful()) {
                algorithmRankId = response.getAlgorithmRankId();
                List<StorageBatteryEntity> batteryList = response.getBatteryList();
                PropertyBeen propertyBeen = response.getProperty();
                if (batteryList == null && propertyBeen != null) {
                    ChooseCarPartsDialogFragment carPartsDialog =
                            ChooseCarPartsDialogFragment.newInstance(propertyBeen, carDetail);
                    carPartsDialog.setItem("蓄电池");
                    carPartsDialog.setChooseCarPartsCallBack((ChooseCarPartsDialogFragment.ChooseCarPartsCallback) car -> {
                        carDetail = car;
                        // A completed default car is cached, so later visits start from the
                        // detailed car.
                        if (carDetail.isDefaultCar() && !Util.isContextInvalid(activity)) {
                            JaldaTiaUtil.cacheDefaultCar(carDetail);
                        }
                        refreshProperty();
                    });
                    carPartsDialog.setCanceledOnTouchOutside(false, false);
                    if (!Util.isContextInvalid(activity)) {
                        dialogShowing = true;
                        carPartsDialog.show(activity.getSupportFragmentManager());
                    }
                    // The dismiss listener is set after `show` is called; it resets the flag that
                    // `isReady` checks.
                    carPartsDialog.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> dialogShowing = false);
                }
                if (batteryList != null && propertyBeen == null && !Util.isContextInvalid(activity)) {
                    this.storageBatteryList = batteryList;
                    if (this.storageBatteryList.size() > 0) {
                        productsLoaded = true;
                        // `bindProductList` must run before the coupon-price request, because it
                        // rebuilds `pidCollector`, whose string is sent there.
                        bindProductList();
                        getRequestManager()
                                .getBatteryCoupon(activity, REQUEST_CODE_FIFTEEN, carDetail, province, city,
                                        district, "" + brand, 0);
                        getRequestManager()
                                .getCouponPrice(activity, REQUEST_CODE_TWENTY, pidCollector.toString());
                    } else {
                        locationArrow.setVisibility(View.VISIBLE);
                        showEmptyState(HINT_CAR_NOT_ADAPTATION);
                    }
                }
            } else {
                String errorType = response.getErrorType();
                if ("RegionError".equals(errorType)) {
                    showEmptyState(HINT_LOCATION_ERROR);
                } else if ("VehicleError".equals(errorType)) {
                    showEmptyState(HINT_CAR_NOT_FOUND);
                } else if ("RegionNoAdaptation".equals(errorType)) {
                    showEmptyState(HINT_CAR_NOT_ADAPTATION);
                } else if ("VehicleNoAdaptation".equals(errorType)) {
                    showEmptyState(HINT_NO_BATTERY);
                }
            }
        }
        // Runs for every response, including `null` and errors, so the first handled response
        // always marks the data ready and the scene action can appear once.
        exposureTracker.cleanCache();
        dataReady = true;
        if (!sceneShown
                && getActivity() instanceof StorageBatteryNewActivity
                && !Util.isContextInvalid(getActivity())
                && isReady()) {
            ((StorageBatteryNewActivity) getActivity()).showSceneAction();
            sceneShown = true;
        }
    }

    /**
     * Result of the displacement lookup (tag 13), made when the car has a vehicle ID but lacks
     * year or displacement. No displacement means no battery can match. A known displacement means
     * the stored car is outdated, so the user is asked to choose the car again.
     */
    @Override
    public void onCarDisplacement(CarDisplacementData response) {
        if (response == null) {
            showEmptyState(HINT_NO_BATTERY);
        } else if (TextUtils.isEmpty(response.getDisplacement())) {
            showEmptyState(HINT_NO_BATTERY);
        } else {
            resetCarInfo();
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes each fixed view's click and then reports it to the analytics auto-tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.rl_page_back:
                if (!Util.isContextInvalid(activity)) {
                    activity.onBackPressed();
                }
                break;
            // 切换地址
            case R.id.ll_location:
                showLocationDialog();
                break;
            // 切换车型
            case R.id.ll_activity_storage_battery_change_car:
                onChangeCarClick();
                break;
            // 电话人工客服
            case R.id.ll_activity_storage_battery_phone_query:
                showAlertDialog("确认拨打星辰客服热线？", "确认", DIALOG_PHONE_QUERY);
                break;
            // 服务
            case R.id.ll_activity_storage_battery_service:
                trackServiceClick();
                break;
            // 购买
            case R.id.tv_activity_storage_battery_buy:
                // Clicks before a non-empty list has loaded are ignored, since there is nothing to
                // order yet.
                if (productsLoaded) {
                    onBuyClicked();
                }
                break;
            case R.id.tv_activity_storage_battery_change_city:
                onChangeCityClick();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows a success toast, or the server's message when there is one.
     */
    @Override
    public void onClickForPromotion(BaseBean response) {
        if (response == null || Util.isContextInvalid(activity)) {
            return;
        }
        if (response.isSuccessful()) {
            ToastUtil.show(activity, "领取成功", true);
        } else {
            String message = response.getMessage();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(activity.getApplicationContext(), message, true);
            }
        }
    }

    /**
     * Writes discount and member prices onto the batteries with matching pids and redraws once.
     * The load-time event fires here whether or not any price matched.
     */
    @Override
    public void onCouponPrice(BatteryCouponPrice response) {
        if (response != null) {
            List<CouponPrice> list = response.getPriceList();
            if (list != null && !list.isEmpty() && !storageBatteryList.isEmpty()) {
                for (CouponPrice entity : list) {
                    if (entity == null) {
                        continue;
                    }
                    applyCouponPrice(entity);
                }
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
            }
        }
        trackLoadTime();
    }

    /**
     * Starts the load timer and creates the location handler; `activity` is already set because
     * `onAttach` runs first. Arguments are read without a null check, so the fragment must be
     * created with a bundle holding "activityID" and "brand".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTimingPending = true;
        startTime = SystemClock.uptimeMillis();
        locationHandler = new LocationHandler(new WeakReference<>(activity));
        imageLoader = ImageLoader.getInstance(getContext().getApplicationContext());

        Bundle bundle = getArguments();
        this.activityId = bundle.getString("activityID");
        this.brand = bundle.getString("brand");
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_storage_battery_old, container, false);
        return rootView;
    }

    /**
     * Stops location updates, drops the dialog references and resets `KeFuHelper`'s requesting
     * flag before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        if (paramsDialog != null) {
            paramsDialog = null;
        }
        if (sellingPointDialog != null) {
            sellingPointDialog = null;
        }
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * Per-tag fallback when a request fails. A failed displacement lookup shows "no battery", a
     * failed coupon hides the header and a failed promotion hides its image. A failed price falls
     * back to the local sum and clears the auto-coupon flag. A failed coupon price still ends the
     * load timing.
     */
    @Override
    public void onFailed(int tag) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (REQUEST_CODE_THIRTEEN == tag) {
            showEmptyState(HINT_NO_BATTERY);
        } else if (REQUEST_CODE_FIFTEEN == tag) {
            productAdapter.setHeaderVisible(false);
        } else if (REQUEST_CODE_SEVENTEEN == tag) {
            promotionImage.setVisibility(View.GONE);
        }
        if (REQUEST_CODE_TWENTY_ONE == tag) {
            updateTotalPrice();
            autoCouponRequested = false;
        }
        if (REQUEST_CODE_TWENTY == tag) {
            trackLoadTime();
        }
    }

    /**
     * After an auto-coupon attempt: a success with a coupon name shows a two-second notice; any
     * other outcome opens the order screen directly with a fresh click instance ID.
     */
    @Override
    public void onGetAutoCoupon(String couponName, boolean isSuccess) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (isSuccess && !TextUtils.isEmpty(couponName) && !Util.isContextInvalid(activity)) {
            String message = "您已成功领取\n" + couponName + "优惠券";
            showTimedDialog(activity, message);
        } else {
            clickInstanceId = Util.createInstanceId("buy");
            gotoOrderConfirm(buildGoodsList(), null);
        }
    }

    /**
     * Merges the level-up offers into `levelUpMap` by pid; entries without an offer are skipped,
     * and the map is only cleared in `bindProductList`. Each battery with an offer is flagged and
     * gets the offer's prefix and suffix joined as its ad text, and the upgrade exposure is
     * logged. Then the list and price are refreshed.
     */
    @Override
    public void onLevelUpBattery(int requestCode, LevelUpProductList response) {
        if (response == null) {
            return;
        }
        List<LevelUpProductWithPid> productList = response.getLevelUpProductList();
        if (productList == null) {
            return;
        }
        for (LevelUpProductWithPid product : productList) {
            String pid = product.getPid();
            LevelUpBattery levelUpBattery = product.getLevelUpBattery();
            if (levelUpBattery != null) {
                levelUpMap.put(pid, levelUpBattery);
            }
        }

        Set<String> levelPids = levelUpMap.keySet();
        String pid;
        StorageBatteryEntity sourceBattery;
        LevelUpBattery levelUpBattery;
        StorageBatteryEntity targetBattery;
        for (int i = 0, size = storageBatteryList.size(); i < size; i++) {
            sourceBattery = storageBatteryList.get(i);
            pid = sourceBattery.getPid();
            if (levelPids.contains(pid)) {
                sourceBattery.setDisplayLevelUp(true);
                levelUpBattery = levelUpMap.get(pid);
                targetBattery = levelUpBattery.getBatteryEntity();
                if (targetBattery != null) {
                    targetBattery.setDisplayLevelUp(true);
                    sourceBattery.setDisplayAd(levelUpBattery.getPrefix() + levelUpBattery.getSuffix());
                    trackUpgradeShow("battery_upgradebuy_show", pid, targetBattery.getPid());
                }
            } else if (REQUEST_CODE_EIGHTEEN == requestCode) {
                sourceBattery.setDisplayLevelUp(false);
            }
        }
        refreshProductList();
    }

    /**
     * Stores the province tree, and opens the location dialog only if a caller asked for it
     * through `loadLocationData(…, true)`.
     */
    @Override
    public void onLocationData(ProvinceListData response) {
        if (response == null) {
            return;
        }
        provinceList = response.getProvinceList();
        if (needLocation && provinceList != null && !provinceList.isEmpty()) {
            showLocationDialog();
        }
    }

    /**
     * Uploads the items seen so far, together with the adapter's item count, whenever the page is
     * left.
     */
    @Override
    public void onPause() {
        super.onPause();
        exposureTracker.uploadBatteryExposed(sensorJson, storageBatteryList,
                productAdapter.getItemCount(), pageInstanceId, algorithmRankId);
    }

    /**
     * Starts a new exposure window on each return to the page, so items seen before the last pause
     * are not counted twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        exposureTracker.cleanCache();
    }

    /**
     * For the property, price and auto-coupon tags, shows the loading dialog. The auto-coupon flag
     * is reset for the first two but not for tag 22, because that request is itself the result of
     * the flag.
     */
    @Override
    public void onStart(int tag) {
        if (REQUEST_CODE_TWELVE == tag || REQUEST_CODE_TWENTY_ONE == tag || REQUEST_CODE_TWENTY_TWO == tag) {
            if (tag != REQUEST_CODE_TWENTY_TWO) {
                autoCouponRequested = false;
            }
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Views must exist before listeners and car binding. The province list is prefetched without
     * opening the dialog. `initLocation` comes last, because it may start the product load, which
     * uses both the views and the car.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        initView(view);
        initListener();
        initCarFromArgs(getArguments());
        loadLocationData(false, false);
        initLocation();
    }

    /**
     * Takes the car from the "car" argument, falling back to the default car; the car text and
     * icon are shown only when a car is found, and the result reports whether one was.
     */
    private boolean initCarFromArgs(Bundle arguments) {
        if (arguments == null) {
            carDetail = ModelsManager.getInstance().getDefaultCar();
        } else {
            carDetail = (PriviRaDetailModel) arguments.getSerializable("car");
        }
        if (carDetail == null) {
            carDetail = ModelsManager.getInstance().getDefaultCar();
        }
        if (carDetail != null) {
            setCarInfoVisibility(View.VISIBLE);
            return true;
        } else {
            setCarInfoVisibility(View.GONE);
            return false;
        }
    }

    private void setCarInfoVisibility(int visibility) {
        carNameText.setVisibility(visibility);
        carIcon.setVisibility(visibility);
        carDisplacementText.setVisibility(visibility);
        carDateText.setVisibility(visibility);
    }

    /**
     * Both location-related alerts lead to the region picker; the phone query dials the fixed
     * hotline number.
     */
    private void handleAlertConfirm(int type) {
        switch (type) {
            case DIALOG_GET_LOCATION_FAIL:
            case DIALOG_CHANGE_CITY:
                showLocationDialog();
                break;
            case DIALOG_PHONE_QUERY:
                if (Util.isContextInvalid(getActivity())) {
                    return;
                }
                PhoneUtil.dialPhone(getActivity(), "4000000000");
                break;
            default:
                break;
        }
    }

    private void setCarDetailVisibility(int visibility) {
        carDisplacementText.setVisibility(visibility);
        carDateText.setVisibility(visibility);
    }

    /**
     * Shows a message dialog sized from the screen width: half the width wide and 0.3 of the width
     * tall, so a 1080-pixel-wide screen gives 540 by 324. `DialogDismissTimer` runs for 2000 ms
     * with this dialog.
     */
    protected void showTimedDialog(Activity activity, String dislogMsg) {
        DialogBase dialog = new DialogBase(activity, R.layout.show_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) (ScreenUtil.screenWidth * 0.3);
        lp.width = (int) (ScreenUtil.screenWidth * 0.5);
        window.setAttributes(lp);
        ((TextView) dialog.getView().findViewById(R.id.show_text)).setText(dislogMsg);
        ((TextView) dialog.getView().findViewById(R.id.show_text)).setGravity(Gravity.CENTER);
        dialog.getView().findViewById(R.id.v).setVisibility(View.GONE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        CountDownTimer timer = new DialogDismissTimer(this, 2000L, 2000L, dialog);
        timer.cancel();
        timer.start();
    }

    /**
     * Returns `null` for an invalid context, which is why callers null-check `loadingDialog`. The
     * refresh animation is started before the dialog exists, and the dismiss listener receives the
     * drawable. The context must be an `Activity` because of the owner cast.
     */
    protected Dialog createLoadingDialog(Context context, String msg) {
        if (Util.isContextInvalid(context)) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        spaceshipImage.setImageResource(R.drawable.common_refresh);

        // 使用ImageView显示加载动画
        final AnimationDrawable drawable = (AnimationDrawable) spaceshipImage.getDrawable();
        drawable.start();

        Dialog loadingDialog = new LifecycleDialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);

        loadingDialog.setContentView(
                layout,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));

        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOwnerActivity((Activity) context);
        loadingDialog.setOnDismissListener(new LoadingAnimationDismissListener(this, drawable));
        return loadingDialog;
    }

    /**
     * Writes the discount price, member price and non-coupon flag onto the first battery whose pid
     * equals the entry's pid; an unmatched pid changes nothing.
     */
    private void applyCouponPrice(CouponPrice couponPrice) {
        String pid = couponPrice.getPid();
        String couPrice = couponPrice.getDiscountPrice();
        String memPrice = couponPrice.getMemberPlusPrice();
        StorageBatteryEntity entity;
        for (int i = 0, size = storageBatteryList.size(); i < size; i++) {
            entity = storageBatteryList.get(i);
            if (entity == null) {
                continue;
            }
            if (TextUtils.equals(pid, entity.getPid())) {
                entity.setDiscountPrice(couPrice);
                entity.setBlackCardPrice(memPrice);
                entity.setNonCoupon(couponPrice.isNonCoupon());
                break;
            }
        }
    }

    /**
     * Records whether the dialog should open when the data arrives, then requests the province
     * list with tag 11.
     */
    private void loadLocationData(boolean needChange, boolean autoLocation) {
        needLocation = autoLocation;
        if (!Util.isContextInvalid(activity)) {
            getRequestManager().getLocationData(activity, REQUEST_CODE_ELEVEN);
        }
    }

    /**
     * Replaces all three region names even with empty values and shows the district when present.
     * An incomplete region records the location failure time for load timing and shows the
     * "location error" state; a complete one loads products.
     */
    void applyLocation(String city, String province, String district) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.province = province;
        this.city = city;
        this.district = district;
        if (!TextUtils.isEmpty(this.district)) {
            locationText.setText(this.district);
        }
        if (!hasLocation()) {
            locationFailTime = SystemClock.uptimeMillis() - startTime;
            showEmptyState(HINT_LOCATION_ERROR);
        } else {
            loadProductsWithCar(false);
        }
    }

    /**
     * Loads products for the current car; with no car nothing happens. With `needRequestProperty`
     * true (car chosen by the user) a car missing vehicle ID, displacement or year shows "no
     * battery". Otherwise a complete car loads directly, a car with only a vehicle ID first looks
     * up its displacement (tag 13), and a car without any of these makes no request.
     */
    private void loadProductsWithCar(boolean needRequestProperty) {
        productsLoaded = false;
        if (carDetail != null) {
            bindCarInfo();
            String vehicleID = carDetail.getVehicleID();
            String paiLiang = carDetail.getPaiLiang();
            String year = carDetail.getNian();
            // 车辆手动切换请求电瓶属性
            if (needRequestProperty) {
                if (TextUtils.isEmpty(vehicleID)
                        || TextUtils.isEmpty(paiLiang)
                        || TextUtils.isEmpty(year)) {
                    setCarDetailVisibility(View.GONE);
                    showEmptyState(HINT_NO_BATTERY);
                } else {
                    setCarDetailVisibility(View.VISIBLE);
                    requestProperty();
                }
            } else {
                if (!TextUtils.isEmpty(vehicleID)
                        && !TextUtils.isEmpty(paiLiang)
                        && !TextUtils.isEmpty(year)) {
                    setCarDetailVisibility(View.VISIBLE);
                    requestProperty();
                } else if (!TextUtils.isEmpty(vehicleID) && !Util.isContextInvalid(activity)) {
                    getRequestManager().getCarDisplacement(activity, REQUEST_CODE_THIRTEEN, vehicleID);
                }
            }
        }
    }

    /**
     * Clears the displacement, year and icon first, so values from a previous car do not remain
     * when the new car lacks them, then fills the name, displacement, logo and "年产" year text from
     * `carDetail`.
     */
    private void bindCarInfo() {
        if (carDisplacementText != null) {
            carDisplacementText.setText("");
        }

        if (carDateText != null) {
            carDateText.setText("");
        }
        carIcon.setBackground(null);
        carIcon.setBackground(null);

        String brand = carDetail.getCarBrand();
        String carType = carDetail.getCarName();
        String carImage = carDetail.getVehicleLogin();
        String plString = carDetail.getPaiLiang();
        String nian = carDetail.getNian();
        carInfoLayout.setVisibility(View.VISIBLE);
        String name = brand + " " + carType;
        if (!TextUtils.isEmpty(name)) {
            carNameText.setText(name);
            TextPaint tp = carNameText.getPaint();
            if (tp != null) {
                tp.setFakeBoldText(true);
            }
        }
        if (!TextUtils.isEmpty(plString)) {
            carDisplacementText.setText(plString);
        }
        if (!TextUtils.isEmpty(carImage)) {
            imageLoader.loadImage(carImage, carIcon);
        }
        if (!TextUtils.isEmpty(nian)) {
            carDateText.setText(nian + "年产");
        }
    }

    /**
     * Finds and prepares the views. The location text falls back from district to city to province
     * to the placeholder "地区". The empty layout is stretched to the screen height. The loading
     * dialog is built here, and the exposure tracker is bound to the list and to the fragment
     * lifecycle.
     */
    private void initView(View rootView) {
        backLayout = (RelativeLayout) rootView.findViewById(R.id.rl_page_back);
        locationLayout = rootView.findViewById(R.id.ll_location);
        locationArrow = rootView.findViewById(R.id.iv_location_arrow);
        locationText = rootView.findViewById(com.dortemex.kefu.R.id.tv_location);
        TextView titleText = rootView.findViewById(R.id.tv_page_title);
        titleText.setText("电瓶上门安装");
        if (!TextUtils.isEmpty(district)) {
            locationText.setText(district);
        } else {
            if (!TextUtils.isEmpty(city)) {
                locationText.setText(city);
            } else {
                if (!TextUtils.isEmpty(province)) {
                    locationText.setText(province);
                } else {
                    locationText.setText("地区");
                }
            }
        }

        carInfoLayout =
                rootView.findViewById(R.id.rl_include_activity_storage_battery_car_info);

        carIcon = rootView.findViewById(R.id.iv_activity_storage_battery_car_icon);
        carNameText = rootView.findViewById(R.id.tv_activity_storage_battery_car_name);
        carDisplacementText =
                rootView.findViewById(R.id.tv_activity_storage_battery_car_displacement);
        carDateText =
                rootView.findViewById(R.id.tv_activity_storage_battery_car_manufacture_date);
        changeCarLayout =
                rootView.findViewById(R.id.ll_activity_storage_battery_change_car);
        TextView changeCarText =
                rootView.findViewById(R.id.tv_activity_storage_battery_change_car);
        TextPaint tp = changeCarText.getPaint();
        if (tp != null) {
            tp.setFakeBoldText(true);
        }
        productAdapter = new StorageBatteryAdapter(activity);
        LayoutInflater.from(activity);
        refreshLayout = rootView.findViewById(R.id.prl_activity_storage_battery);
        productRecycler =
                rootView.findViewById(R.id.lv_activity_storage_battery_product_list);
        productRecycler.setAdapter(productAdapter);
        promotionImage =
                rootView.findViewById(R.id.iv_activity_storage_battery_promotion);
        promotionImage.setVisibility(View.GONE);
        bottomLayout =
                rootView.findViewById(R.id.ll_activity_storage_battery_bottom_root);
        bottomLayout.setVisibility(View.GONE);
        totalPriceText =
                rootView.findViewById(R.id.tv_activity_storage_battery_total_price);
        originalPriceText =
                rootView.findViewById(R.id.tv_activity_storage_battery_original_price);
        phoneQueryLayout =
                rootView.findViewById(R.id.ll_activity_storage_battery_phone_query);
        serviceLayout =
                rootView.findViewById(R.id.ll_activity_storage_battery_service);
        buyText = rootView.findViewById(R.id.tv_activity_storage_battery_buy);

        emptyLayout = rootView.findViewById(R.id.ll_activity_storage_battery_empty_root);
        emptyImage = rootView.findViewById(R.id.iv_activity_storage_battery_empty_root);
        ViewGroup.LayoutParams pic_param = emptyLayout.getLayoutParams();
        if (pic_param != null) {
            pic_param.height = ScreenUtil.screenHeight;
            emptyLayout.setLayoutParams(pic_param);
        }
        emptyLayout.setVisibility(View.GONE);
        emptyMsgText =
                rootView.findViewById(R.id.tv_activity_storage_battery_empty_msg);
        changeCityText =
                rootView.findViewById(R.id.tv_activity_storage_battery_change_city);

        loadingDialog = createLoadingDialog(activity, "正在获取位置");

        exposureTracker.bindRecycleView(productRecycler);
        getLifecycle().addObserver(exposureTracker);
    }

    /**
     * Shows the service description in a 260 dp dialog, only on API 21 or higher and only for
     * non-empty text.
     */
    public void showServiceDescription(String description) {
        if (!Util.isContextInvalid(activity) && !TextUtils.isEmpty(description)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StoreSuspendOrderDialog suspendOrderDialog;
            suspendOrderDialog = new StoreSuspendOrderDialog(activity);
            suspendOrderDialog.create();
            suspendOrderDialog.setContent(description, null);
            suspendOrderDialog.setContentHeight(DensityUtil.dp2px(260.0F));
            suspendOrderDialog.setTitle("服务说明");
            suspendOrderDialog.setConfirmListener(
                    new ServiceDescriptionConfirmListener(this, suspendOrderDialog));
            suspendOrderDialog.show();
        }
    }

    /**
     * Wires the fixed views to `onClick`. Pull-to-refresh uploads exposure for the current list
     * before reloading, so items seen in the old list are still reported.
     */
    private void initListener() {
        backLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        changeCarLayout.setOnClickListener(this);
        phoneQueryLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        buyText.setOnClickListener(this);
        changeCityText.setOnClickListener(this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            exposureTracker.uploadBatteryExposed(sensorJson, storageBatteryList,
                    productAdapter.getItemCount(), pageInstanceId, algorithmRankId);
            loadProductsWithCar(false);
        });
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Opens the order confirmation screen for the selected batteries. An empty selection only
     * shows a notice. The intent carries the goods map, the car, fixed order and pay types, a
     * package → order type → product chain, the region names and IDs, and the click and page
     * instance IDs.
     */
    final void gotoOrderConfirm(List<GoodsInfo> goodsList, String trackType) {
        if (Util.isContextInvalid(activity)) {
            return;
        }

        if (goodsList == null || goodsList.isEmpty()) {
            CommonAlertDialog alertDialog =
                    new CommonAlertDialog.Builder(activity)
                            .setType(3)
                            .setContent("您还没有购买选中任何商品")
                            .create();
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(true);
            return;
        }

        // The current carDetail is used. Ordering stops
        // silently when there is no car, or when brand, name, displacement or year is missing.
        if (carDetail != null) {
            String brand = carDetail.getCarBrand();
            String carType = carDetail.getCarName();
            String plString = carDetail.getPaiLiang();
            String nian = carDetail.getNian();
            if (TextUtils.isEmpty(brand)
                    || TextUtils.isEmpty(carType)
                    || TextUtils.isEmpty(plString)
                    || TextUtils.isEmpty(nian)) {
                return;
            }
            Intent intent = new Intent(activity, OrderConfirmUI.class);
            HashMap<String, Object> map = new HashMap<>(0);
            map.put("Goods", goodsList);
            intent.putExtra("Goods", map);
            intent.putExtra("car", carDetail);
            intent.putExtra("orderType", "Battery");
            intent.putExtra("PayType", "在线支付");
            ArrayList<PackageOrderType> packageOrderTypes = new ArrayList<>();
            PackageOrderType packageOrderType = new PackageOrderType();
            packageOrderType.setPackageType("battery");
            ArrayList<OrderType> orderTypes = new ArrayList<>();
            OrderType orderType = new OrderType();
            orderType.setBaoYangType("battery");
            ArrayList<OrderProductNew> orderProductNews = new ArrayList<>();
            OrderProductNew orderProductNew = new OrderProductNew();
            orderProductNew.setCount("1");
            // The item string is `productID|variantID`: product "P1" with variant "V2" gives
            // "P1|V2". Each selected service is added as "P1|V2:S9", and `itemIndex` ends as the
            // position of the last selected battery.
            StringBuilder pids = new StringBuilder();
            StorageBatteryEntity entity;
            List<FastDeliveryService> list;
            List<String> serviceIds = new ArrayList<>();
            int itemIndex = 0;
            for (int i = 0, size = storageBatteryList.size(); i < size; i++) {
                entity = storageBatteryList.get(i);
                if (entity.isSelected()) {
                    pids.append(entity.getProductID());
                    pids.append("|");
                    pids.append(entity.getVariantID());
                    list = entity.getFastDeliveryServiceList();
                    if (list != null && !list.isEmpty()) {
                        for (FastDeliveryService service : list) {
                            if (service.isSelected()) {
                                serviceIds.add(pids.toString() + ":" + service.getServiceId());
                            }
                        }
                    }
                    itemIndex = i;
                }
            }
            orderProductNew.setItem(pids.toString());
            orderProductNews.add(orderProductNew);
            orderType.setProducts(orderProductNews);
            orderTypes.add(orderType);
            packageOrderType.setItems(orderTypes);
            packageOrderTypes.add(packageOrderType);
            intent.putExtra("BaoYangAnList", packageOrderTypes);
            // Region names are turned into IDs by walking the province → city → district tree. The
            // IDs are sent only when all three are found, while the names are sent whenever all
            // three are non-empty.
            String provinceID = null;
            String cityId = null;
            String districtId = null;
            if (provinceList != null && !provinceList.isEmpty()) {
                ProvinceEntity provinceEntity;
                List<CityEntity> cityEntities;
                CityEntity cityEntity;
                List<DistrictEntity> districtEntities;
                DistrictEntity districtEntity;
                for (int i = 0, size = provinceList.size(); i < size; i++) {
                    provinceEntity = provinceList.get(i);
                    if (TextUtils.equals(provinceEntity.getProvinceName(), province)) {
                        provinceID = provinceEntity.getProvinceId();
                        cityEntities = provinceEntity.getCityList();
                        if (cityEntities != null && !cityEntities.isEmpty()) {
                            for (int j = 0, citySize = cityEntities.size(); j < citySize; j++) {
                                cityEntity = cityEntities.get(j);
                                if (TextUtils.equals(cityEntity.getCityName(), city)) {
                                    cityId = cityEntity.getCityId();
                                    districtEntities = cityEntity.getDistrictList();
                                    if (districtEntities != null
                                            && !districtEntities.isEmpty()) {
                                        for (int k = 0, districtSize = districtEntities.size();
                                                k < districtSize; k++) {
                                            districtEntity = districtEntities.get(k);
                                            if (TextUtils.equals(
                                                    districtEntity.getDistrictName(),
                                                    district)) {
                                                districtId = districtEntity.getDistrictId();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(provinceID)
                    && !TextUtils.isEmpty(cityId)
                    && !TextUtils.isEmpty(districtId)) {
                intent.putExtra("ProviceID", provinceID);
                intent.putExtra("CityID", cityId);
                intent.putExtra("DistrictID", districtId);
            }
            if (!TextUtils.isEmpty(province)
                    && !TextUtils.isEmpty(city)
                    && !TextUtils.isEmpty(district)) {
                intent.putExtra("Provice", province);
                intent.putExtra("City", city);
                intent.putExtra("District", district);
            }
            if (!TextUtils.isEmpty(clickInstanceId)) {
                intent.putExtra("clickInstanceId", clickInstanceId);
            }
            if (!TextUtils.isEmpty(pageInstanceId)) {
                intent.putExtra("sourcePageInstanceId", pageInstanceId);
            }
            trackPlaceOrder(pids.toString(), itemIndex, trackType, serviceIds);
            intent.putExtra("car", carDetail);
            // Started for a result, so a region changed on the order screen comes back through
            // `onActivityResult` under `REQUEST_CODE_LOCATION`.
            startActivityForResult(intent, REQUEST_CODE_LOCATION);
        }
    }

    /**
     * Attaches the order properties to the buy button view with `setViewProperties`, so that the
     * analytics click auto-tracking of that view carries them. Failures are only printed.
     */
    private void trackPlaceOrder(
            String itemStr, int itemIndex, String trackType, List<String> serviceIds) {
        try {
            JSONObject sensorJson = new JSONObject();
            sensorJson.put("province", province);
            sensorJson.put("city", city);
            sensorJson.put("district", district);
            sensorJson.put("itemIndex", itemIndex);
            sensorJson.put("pidServiceIds", new JSONArray(serviceIds));
            sensorJson.put("PID", itemStr);
            sensorJson.put("scene", trackType);
            sensorJson.put("elementId", "battery_go_placeOrder");
            if (!TextUtils.isEmpty(clickInstanceId)) {
                sensorJson.put("clickInstanceId", clickInstanceId);
            }
            if (!TextUtils.isEmpty(pageInstanceId)) {
                sensorJson.put("pageInstanceId", pageInstanceId);
            }
            sensorJson.put("algorithmRankId", algorithmRankId);
            SensorsDataAPI.sharedInstance(super.activity).setViewProperties(buyText, sensorJson);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Sends a list-click event. `itemStr` is `productID|variantID`. `itemExt.serviceId` joins the
     * IDs of all the battery's services, selected or not, with commas; the trailing comma is
     * removed, so S1 and S2 give "S1,S2".
     */
    void trackItemClick(StorageBatteryEntity product, int index, String trackType) {
        try {
            StringBuilder pids = new StringBuilder();
            JSONObject sensorJson = new JSONObject();
            sensorJson.put("province", province);
            sensorJson.put("city", city);
            sensorJson.put("district", district);
            sensorJson.put("clickArea", trackType);
            sensorJson.put("itemIndex", index);
            pids.append(product.getProductID());
            pids.append("|");
            pids.append(product.getVariantID());
            sensorJson.put("itemStr", pids);
            JSONObject itemExt = new JSONObject();
            StringBuilder serviceIds = new StringBuilder();
            List<FastDeliveryService> list = product.getFastDeliveryServiceList();
            if (list != null && !list.isEmpty()) {
                for (FastDeliveryService service : list) {
                    serviceIds.append(service.getServiceId());
                    serviceIds.append(",");
                }
                serviceIds.deleteCharAt(serviceIds.length() - 1);
            }
            itemExt.put("serviceId", serviceIds);
            sensorJson.put("itemExt", itemExt.toString());
            SensorsEventTracker.getInstance().track("clickListing", sensorJson);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Logs one upgrade exposure pairing the original pid with the promoted pid, under the given
     * event type and this page's source ID.
     */
    final void trackUpgradeShow(String deviceType, String sourcePid, String targetPid) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("original_pid", sourcePid);
        jsonObject.put("promote_pid", targetPid);
        if (!Util.isContextInvalid(activity)) {
            TuHuLog.getInstance()
                    .trackEvent(
                            activity,
                            sourceId,
                            "StorageBatteryActivity",
                            deviceType,
                            JSON.toJSONString(jsonObject));
        }
    }

    /**
     * Source-only `IntDef`, so lint can check that `showEmptyState` and `emptyStateType` receive
     * only these hint values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        HINT_EMPTY_ROOT,
        HINT_NO_BATTERY,
        HINT_CAR_NOT_FOUND,
        HINT_CAR_ERROR,
        HINT_LOCATION_ERROR,
        HINT_CAR_NOT_ADAPTATION
    })
    private @interface HintType { }

    /**
     * Source-only `IntDef` listing the alert kinds that `showAlertDialog` and `handleAlertConfirm`
     * tell apart.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DIALOG_GET_LOCATION_FAIL, DIALOG_PHONE_QUERY, DIALOG_CHANGE_CITY})
    private @interface AlertDialogType { }
}
