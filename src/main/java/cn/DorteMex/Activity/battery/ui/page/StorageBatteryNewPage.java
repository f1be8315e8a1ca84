/*
 * Hosts the storage-battery page: it settles on a car and an install location, asks
 * BatteryRequester for matching batteries, and shows either the list or an empty-state hint. Data
 * enters from the intent bundle and stored location into currentCar and the currentProvince,
 * currentCity and currentDistrict fields. From there it goes through loadBatteryData and
 * requestBatteryList to the requester, whose BatteryPageView callbacks (onBatteryPropertyData,
 * onFailed, onCarDisplacementData, onLocationData) drive the UI. The registered modules share
 * state with this page only through DataCenter live-data keys: they read what it posts (car,
 * location, battery list, provinces), and it observes their click, refresh and loading events.
 * Location results arrive through LocationHandler, and the canRefresh flag makes a pull-to-refresh
 * start a new load only after the previous one has reported back.
 */
package cn.DorteMex.Activity.battery.ui.page;

import cn.DorteMex.util.TrackUtil;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen;
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity;
import cn.DorteMex.Activity.battery.adapter.StorageBatteryAdapter;
import cn.DorteMex.Activity.battery.e.BatteryRequester;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponEntity;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.CouponPrice;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.g.BatteryPageView;
import cn.DorteMex.Activity.battery.ui.module.BatteryLogisticModule;
import cn.DorteMex.Activity.battery.ui.module.ChangeCarAndLocationModule;
import cn.DorteMex.Activity.battery.ui.module.CustomerFloatDragLayoutModule;
import cn.DorteMex.Activity.battery.ui.module.HeadBannerInfoModule;
import cn.DorteMex.Activity.battery.ui.module.StorageBatteryItemModule;
import cn.DorteMex.Activity.battery.widget.ChooseLocationDialog;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.baseutility.util.LocationUtil;

import com.core.android.widget.LifecycleDialog;
import com.google.gson.JsonArray;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.UiComponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the UiComponent host, as the BatteryPageView that receives requester results, and as the
 * click listener for the back arrow and the empty-state action text.
 */
public class StorageBatteryNewPage extends UiComponent implements BatteryPageView, View.OnClickListener {

    /**
     * Animation resource IDs exposed as public constants; nothing in this class reads them.
     */
    public static final int IN_FROM_BOTTOM_ANIM = R.anim.in_from_bottom;
    public static final int OUT_TO_BOTTOM_ANIM = R.anim.out_to_bottom;
    public static final int PUSH_LEFT_IN_ANIM = R.anim.push_left_in;
    public static final int PUSH_LEFT_OUT_ANIM = R.anim.push_left_out;
    public static final int PUSH_RIGHT_IN_ANIM = R.anim.push_right_in;
    public static final int PUSH_RIGHT_OUT_ANIM = R.anim.push_right_out;
    public static final int HOLD_ANIM = R.anim.hold;
    /**
     * DataCenter keys for Boolean flags that say whether the city picker or the battery spec
     * dialog is open; onBatteryPropertyData reads both before it lets the scene action show.
     */
    public static final String CITY_CHOICE_DIALOG_SHOWING = "cityChoiceDialogShowing";
    public static final String BATTERY_SPEC_SHOWING = "batterySpecShowing";
    /**
     * Value 8 is the msg.what that the location error callback sends and LocationHandler handles;
     * the sending code writes the literal rather than this name.
     */
    private static final int STATE_LOCATION_ERROR_MSG = 8;
    /**
     * Posted false in onCreate and true at the end of every onBatteryPropertyData call, so modules
     * can tell that a battery response has arrived.
     */
    public static final String BATTERY_REQUEST_END = "batteryRequestEnd";

    /**
     * Kept as a field so pageUrl can be attached to the battery item module's config; the other
     * configs are built inline in onCreate.
     */
    private ModuleConfig batteryItemModuleConfig;

    private static final int DIALOG_TYPE_CAR_LIBRARY = 3;

    /**
     * Key under which the response's A/B test value is republished as a String.
     */
    public static final String PSORIASIS_AB_TEST = "psoriasis_ab_test";

    @Retention(RetentionPolicy.SOURCE)
    private @interface AlertDialogType {
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface HintType {
    }

    /**
     * Request codes handed to BatteryRequester come back as the what or reqCode of onStart and
     * onFailed, which compare against them; the hint types interleaved here are a separate family.
     */
    private static final int REQUEST_BATTERY_LIST = 11;
    /**
     * Hint types select the empty-state text and image in showEmptyHint; values 3 and 5 also serve
     * as the chooseActionText tag that onClick reads back.
     */
    private static final int HINT_TYPE_NORMAL = 0;
    private static final int REQUEST_BATTERY_PRODUCTS = 12;
    private static final int HINT_TYPE_NO_DATA = 1;
    private static final int REQUEST_CAR_INFO = 13;
    private static final int HINT_TYPE_CAR_NOT_ADAPTED = 2;
    private static final int REQUEST_LOCATION_DATA = 15;
    private static final int HINT_TYPE_CAR_LIBRARY_UPDATED = 3;
    private static final int REQUEST_COUPON_DATA = 16;
    private static final int HINT_TYPE_CAR_INCOMPLETE = 4;
    private static final int REQUEST_LEVEL_UP_PRODUCTS = 18;
    private static final int HINT_TYPE_LOCATION_FAILED = 5;
    private static final int REQUEST_ACCOUNT_PRICE = 19;
    private static final int HINT_TYPE_REGION_NOT_ADAPTED = 6;
    private static final int REQUEST_PROMOTION = 17;
    private static final int HINT_TYPE_NETWORK_ERROR = 9;
    private static final int REQUEST_COUPON_PRICE = 20;
    private static final int HINT_TYPE_UNKNOWN_ERROR = 49;
    private static final int REQUEST_LOGISTICS = 21;
    /**
     * Value 7 is the msg.what for a successful location result, matching the case LocationHandler
     * switches on.
     */
    private static final int MSG_LOCATION_OK = 7;
    /**
     * Request code for a location picker result, read in onActivityResult from the extras Provice,
     * City and District.
     */
    private static final int REQUEST_CODE_CHOOSE_LOCATION = 25;
    private static final int REQUEST_RECEIVE_COUPON = 22;
    /**
     * Same value as Activity.RESULT_OK, compared against resultCode in onActivityResult.
     */
    public static final int RESULT_OK = -1;
    /**
     * Alert types decide in showAlertDialog and handleDialogAction whether the dialog dials the
     * service line or opens the city picker, and whether it can be dismissed.
     */
    private static final int ALERT_TYPE_CHOOSE_LOCATION = 21;
    private static final int ALERT_TYPE_CALL_SERVICE = 22;
    private static final int ALERT_TYPE_RELOCATE = 23;
    /**
     * Live-data keys under which requestBatteryList and onBatteryPropertyData publish the request
     * inputs and ranking data for the modules.
     */
    public static final String KEY_ACTIVITY_ID = "ActivityId";
    public static final String KEY_PROVINCE = "Province";
    public static final String KEY_CITY = "City";
    public static final String KEY_DISTRICT = "District";
    public static final String KEY_CAR_MODEL = "CarModel";
    public static final String KEY_PROVINCE_LIST = "ProvinceList";
    public static final String KEY_ALGORITHM_RANK_ID = "AlgorithmRankId";
    public static final String KEY_DEFAULT_SHOW_COUNT = "DefaultShowCount";
    private final String logTag = StorageBatteryNewPage.class.getSimpleName();
    /**
     * One of three location parts; a list request is made only when all three are non-empty, as
     * checked by isLocationComplete.
     */
    private String currentDistrict;
    private PromotionImageView promotionImage;
    private JsonArray gson = new JsonArray();
    /**
     * Replaced wholesale by each successful response and cleared in place otherwise;
     * notifyBatteryList posts this same list object to the item module.
     */
    private List<StorageBatteryEntity> batteryList = new ArrayList();
    private BatteryCouponEntity couponEntity;
    private String activityId;
    private String brand;
    private String proofId;
    private boolean batteryAb;
    /**
     * Car the list is fetched for; while it is null, a load only sets canRefresh and sends
     * nothing.
     */
    private PriviRaDetailModel currentCar;
    /**
     * Filled by onLocationData; while it is null or empty, showLocationDialog fetches it instead
     * of opening the picker.
     */
    private List<ProvinceEntity> provinceList;
    private ChooseLocationDialog locationDialog;
    private LocationUtil locationUtil;
    /**
     * Kept alongside the dialog so that a location chosen in another screen can update its
     * preselection.
     */
    private ChooseLocationDialog.Builder locationDialogBuilder;
    private String currentProvince;
    private String currentCity;
    /**
     * Set by requestLocationData; it is true when a tap triggered the fetch, so that
     * onLocationData opens the picker once the provinces arrive.
     */
    private boolean showDialogOnLoaded;
    private StorageBatteryAdapter batteryAdapter;
    /**
     * True from onViewCreated until the first load-time event is reported, so reportLoadTime sends
     * at most one event per page.
     */
    private boolean needReportLoadTime;
    private boolean hasBatteryData;
    /**
     * Guards pull-to-refresh: loadBatteryData clears it, and every response, failure or empty hint
     * sets it again, so a refresh during a running load only stops the spinner.
     */
    private boolean canRefresh;
    /**
     * Uptime at view creation; the starting point of the reported load time.
     */
    private long pageStartTime;
    /**
     * Holds an uptime timestamp after a failed location, then the time spent choosing a city once
     * the user confirms; reportLoadTime subtracts it from the load time.
     */
    private long locationDuration;
    private Dialog loadingDialog;
    /**
     * Created in onViewCreated; location callbacks that fire while it is still null drop their
     * message.
     */
    private LocationHandler locationHandler;
    private int hintType;
    private BatteryRequester batteryRequester;
    /**
     * Accumulated vertical scroll in pixels, reset whenever onScrolled reports dy 0.
     */
    private int scrollOffset;
    private RecyclerView recyclerView;
    private RelativeLayout headerBody;
    private RelativeLayout headerLayout;
    private ImageView backImage;
    private ImageView emptyImage;
    private TextView emptyText;
    private TextView chooseActionText;
    private LinearLayout emptyLayout;
    private boolean pendingRequest = false;
    /**
     * Makes sure the activity's scene action is shown at most once per page.
     */
    private boolean sceneActionShown = false;
    /**
     * Tracks whether the header has switched to the dark status bar, so setStatusBarLight runs
     * only when the threshold is crossed.
     */
    private boolean headerDark = false;

    public StorageBatteryNewPage(FragmentActivity activity, Bundle initData) {
        super(activity, initData);
    }

    public StorageBatteryNewPage(Fragment fragment, Bundle initData) {
        super(fragment, initData);
    }

    /**
     * Page of a fragment that is also its lifecycle owner (BasePage takes the owner from the
     * fragment), opened under pageUrl.
     */
    public StorageBatteryNewPage(Fragment fragment, androidx.lifecycle.LifecycleOwner owner, Bundle initData, String pageUrl) {
        // Delegates to the fragment constructor, then stores pageUrl both on the page and in
        // DataCenter; onCreate later copies the field into the battery item module config.
        this(fragment, initData);
        this.pageUrl = pageUrl;
        getDataCenter().setPageUrl(pageUrl);
    }

    private void showAlertDialog(String message, String buttonText, @AlertDialogType final int type) {
        // Builds a dialog of type 1 with a cancel button; both listeners capture the alert type,
        // so one builder serves all three alerts.
        CommonAlertDialog alertDialog = new CommonAlertDialog.Builder(getActivity()).setContent(message).setType(1).setCancelText("取消")
                .setConfirmText(buttonText).setCancelListener(dialog -> onDialogCancel(type, dialog))
                .setConfirmListener(dialog -> handleDialogAction(type)).create();
        alertDialog.show();
        // Only the call-service prompt may be dismissed by tapping outside or pressing back; the
        // location prompts must be answered, because cancelling them leaves the page.
        if (ALERT_TYPE_CALL_SERVICE == type) {
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelable(true);
        } else {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
        }
    }

    /**
     * Empties the shared list in place and republishes it, so the item module renders no rows.
     */
    private void clearBatteryList() {
        if (this.batteryList != null) {
            this.batteryList.clear();
        }
        notifyBatteryList();
    }

    private void setClearCarVisible(int visible) {
        // ChangeCarAndLocationModule observes this key and shows or hides its clear-car control
        // with the given View visibility.
        getDataCenter().getLiveData(ChangeCarAndLocationModule.CLEAR_CAR_INFO, Integer.class).setValue(visible);
    }

    private void chooseCar() {
        // An empty user ID means no one is logged in, so the login screen opens instead of the car
        // picker.
        if (TextUtils.isEmpty(UserUtil.getInstance().getUserId(getContext()))) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            getContext().startActivity(intent);
        } else {
            // Request code 10009 is the one onActivityResult matches to read the newly chosen car.
            ModelsManager.getInstance().changeCarByCode(getActivity(), "/battery", 4, 10009);
        }
    }

    private void onDialogCancel(@AlertDialogType int type, DialogInterface dialog) {
        // Cancelling the call-service dialog only closes it; cancelling a location prompt backs
        // out of the page, since no list can load without a location.
        if (ALERT_TYPE_CALL_SERVICE == type) {
            dialog.dismiss();
        } else {
            getActivity().onBackPressed();
        }
    }

    private void onDialogConfirm(@AlertDialogType int type, DialogInterface dialog) {
        handleDialogAction(type);
    }

    private void handleDialogAction(@AlertDialogType int type) {
        // Both location alerts reopen the picker; any other type does nothing.
        switch (type) {
            case ALERT_TYPE_CALL_SERVICE:
                PhoneUtil.dialPhone(getContext(), "4000000000");
                break;
            case ALERT_TYPE_CHOOSE_LOCATION:
            case ALERT_TYPE_RELOCATE:
                showLocationDialog();
                break;
            default:
        }
    }

    private void requestBatteryList() {
        this.pendingRequest = false;
        // With no car nothing is sent, and canRefresh is set so that a later pull-to-refresh can
        // try again.
        if (this.currentCar != null) {
            // These values are posted before the request so the modules see the same car, activity
            // and location the list is fetched for; the zengListener key is only created and gets
            // no value.
            getDataCenter().getLiveData(KEY_CAR_MODEL, PriviRaDetailModel.class).setValue(this.currentCar);
            getDataCenter().getOrCreateLiveData(KEY_ACTIVITY_ID, String.class).setValue(this.activityId);
            getDataCenter().getOrCreateLiveData(KEY_PROVINCE, String.class).setValue(this.currentProvince);
            getDataCenter().getOrCreateLiveData(KEY_CITY, String.class).setValue(this.currentCity);
            getDataCenter().getOrCreateLiveData(KEY_DISTRICT, String.class).setValue(this.currentDistrict);
            getDataCenter().getOrCreateLiveData("zengListener", String.class);
            BatteryLocationDataRequest request = new BatteryLocationDataRequest();
            request.setProvince(this.currentProvince);
            request.setCity(this.currentCity);
            request.setDistrict(this.currentDistrict);
            request.setLat(0);
            request.setLng(0);
            // Lat and lng are left unset (0), so the list is keyed by the province, city and
            // district strings only. A null brand becomes the text "null" through the
            // concatenation.
            getBatteryRequester().getBatteryList((BaseRxActivity) getActivity(), REQUEST_BATTERY_PRODUCTS, this.currentCar, request, this.brand + "", this.proofId, this.batteryAb);
        } else {
            this.canRefresh = true;
        }
    }

    private void checkLocationAndRequest() {
        // An incomplete location opens the picker, whose confirm path calls loadBatteryData
        // itself.
        if (!isLocationComplete()) {
            showLocationDialog();
            return;
        }
        // Old rows are cleared first so the previous car's batteries don't stay visible while the
        // new request runs.
        clearBatteryList();
        requestBatteryList();
    }

    /**
     * Decides how to fetch for currentCar. A car with vehicle ID, displacement and year goes
     * straight to the list request. On the normal path, a car that has only a vehicle ID first
     * asks for its displacement. After an activity result (fromActivityResult true), any missing
     * field ends in the car-not-adapted hint instead.
     */
    private void loadBatteryData(boolean fromActivityResult) {
        // Both flags are cleared so that a refresh can't start another load until this one reports
        // back.
        this.hasBatteryData = false;
        this.canRefresh = false;
        if (this.currentCar != null) {
            // Refreshes the car shown in the car-and-location module before any request is made.
            updateCarInfo();
            String vehicleId = this.currentCar.getVehicleID();
            String displacement = this.currentCar.getPaiLiang();
            String year = this.currentCar.getNian();
            if (!fromActivityResult) {
                if (!TextUtils.isEmpty(vehicleId) && !TextUtils.isEmpty(displacement) && !TextUtils.isEmpty(year)) {
                    requestBatteryList();
                } else if (!TextUtils.isEmpty(vehicleId)) {
                    getBatteryRequester().getCarDisplacement((BaseRxActivity) getActivity(), REQUEST_CAR_INFO, vehicleId);
                } else {
                    showEmptyHint(HINT_TYPE_CAR_NOT_ADAPTED);
                }
            } else if (TextUtils.isEmpty(vehicleId) || TextUtils.isEmpty(displacement) || TextUtils.isEmpty(year)) {
                showEmptyHint(HINT_TYPE_CAR_NOT_ADAPTED);
            } else {
                requestBatteryList();
            }
        } else {
            this.canRefresh = true;
        }
    }

    private BatteryRequester getBatteryRequester() {
        // Created lazily and then kept, so all requests share one requester bound to this page.
        if (this.batteryRequester == null) {
            this.batteryRequester = new BatteryRequester(this);
        }
        return this.batteryRequester;
    }

    private void requestLocationData(boolean fromActivityResult, boolean clickShowDialog) {
        // Remembers whether the picker should open once the provinces load; the fetch is sent with
        // request code 11, the REQUEST_BATTERY_LIST value.
        this.showDialogOnLoaded = clickShowDialog;
        getBatteryRequester().getLocationData((BaseRxActivity) getActivity(), 11);
    }

    private boolean isLocationComplete() {
        // Empty strings count as missing, so an empty district alone makes the location
        // incomplete.
        return !TextUtils.isEmpty(this.currentProvince) && !TextUtils.isEmpty(this.currentCity) && !TextUtils.isEmpty(this.currentDistrict);
    }

    private void onCarSelected(PriviRaDetailModel priviRaDetailModel) {
        this.currentCar = priviRaDetailModel;
        // Only a default car is written to the JaldaTiaUtil cache; after that the list is fetched
        // again for the chosen model.
        if (priviRaDetailModel.isDefaultCar()) {
            JaldaTiaUtil.cacheDefaultCar(this.currentCar);
        }
        checkLocationAndRequest();
    }

    private void onSpecDialogDismiss(DialogInterface dialog) {
        // Clears the flag so that the scene action may show after a later response.
        getDataCenter().getLiveData(BATTERY_SPEC_SHOWING, Boolean.class).setValue(Boolean.FALSE);
    }

    private void onCityDialogDismiss(DialogInterface dialog) {
        getDataCenter().getLiveData(CITY_CHOICE_DIALOG_SHOWING, Boolean.class).setValue(Boolean.FALSE);
    }

    private void updateCouponPrice(CouponPrice couponPrice) {
        // Applies a coupon result to the first list entry with the same pid and then stops; the
        // list is not republished here.
        String pid = couponPrice.getPid();
        String discountPrice = couponPrice.getDiscountPrice();
        String memberPlusPrice = couponPrice.getMemberPlusPrice();
        int size = this.batteryList.size();
        for (int i = 0; i < size; i++) {
            StorageBatteryEntity entity = this.batteryList.get(i);
            if (entity != null && TextUtils.equals(pid, entity.getPid())) {
                entity.setDiscountPrice(discountPrice);
                entity.setBlackCardPrice(memberPlusPrice);
                entity.setNonCoupon(couponPrice.isNonCoupon());
                break;
            }
        }
    }

    private void showCarLibraryUpdated() {
        // Clears the rows before showing the hint; showEmptyHint clears them again as part of
        // every hint.
        clearBatteryList();
        showEmptyHint(HINT_TYPE_CAR_LIBRARY_UPDATED);
    }

    private void reportLoadTime(long currentTime) {
        // Reports only once. The duration is event time minus page start minus the time spent
        // choosing a city. For example: start at 1000 ms, location fails at 1500 (locationDuration
        // 1500), city confirmed at 4000 (locationDuration 2500), list shown at 5000. The reported
        // value is 5000 − 1000 − 2500 = 1500 ms.
        if (this.needReportLoadTime) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pageUrl", "/battery");
                jsonObject.put("category", "加载时间");
                jsonObject.put("duration", currentTime - this.pageStartTime - this.locationDuration);
                EventTracker.getInstance().track("performance_monitor", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.needReportLoadTime = false;
        }
    }

    private void updateCarInfo() {
        // The car-and-location module observes these keys to redraw its car label, location text
        // and location arrow.
        getDataCenter().getLiveData(ChangeCarAndLocationModule.CHANGE_CAR_INFO, PriviRaDetailModel.class).setValue(this.currentCar);
    }

    private void setLocationArrowVisible(int visible) {
        getDataCenter().getLiveData(ChangeCarAndLocationModule.CHANGE_LOCATION_ARROW, Integer.class).setValue(visible);
    }

    private void updateLocationInfo(String installLocation) {
        getDataCenter().getLiveData(ChangeCarAndLocationModule.CHANGE_LOCATION_INFO, String.class).setValue(installLocation);
    }

    private void initLocation() {
        // Each part prefers the value passed in the intent and falls back to LocationHelper's
        // stored value, part by part, so the result may mix both sources.
        String province = getDataCenter().getIntentBundle().getString("province");
        if (TextUtils.isEmpty(province)) {
            province = LocationHelper.getProvince();
        }
        this.currentProvince = province;
        String city = getDataCenter().getIntentBundle().getString("city");
        if (TextUtils.isEmpty(city)) {
            city = LocationHelper.getCity();
        }
        this.currentCity = city;
        String district = getDataCenter().getIntentBundle().getString("district");
        if (TextUtils.isEmpty(district)) {
            district = LocationHelper.getAddress();
        }
        this.currentDistrict = district;
        // A complete location skips a fresh lookup and loads at once; otherwise live locating
        // starts.
        if (isLocationComplete()) {
            onLocationResult(this.currentCity, this.currentProvince, this.currentDistrict);
        } else {
            startLocation();
        }
    }

    private void startLocation() {
        // Destroys the previous locator so only one locating run is active at a time.
        if (this.locationUtil != null) {
            this.locationUtil.destroy();
        }
        // The callback doesn't touch page state. It hands the result to LocationHandler as a
        // Message: what 8 for an error, or what 7 with city, province and district in a Bundle. It
        // drops the message while the handler is null.
        this.locationUtil = LocationModel.createSimple(getContext(), new LocationUtil.LocationCallback2() {
            @Override
            public void onLocationError() {
                Message msg = new Message();
                msg.what = 8;
                if (locationHandler != null) {
                    locationHandler.sendMessage(msg);
                }
            }

            @Override
            public void onLocationOK(String city, String locateProvince, String district) {
                Message msg = new Message();
                msg.what = 7;
                Bundle bundle = new Bundle();
                bundle.putString("city", city);
                bundle.putString("province", locateProvince);
                bundle.putString("district", district);
                msg.setData(bundle);
                if (locationHandler != null) {
                    locationHandler.sendMessage(msg);
                }
            }
        });
        this.locationUtil.locate();
    }

    private void onLocationResult(String city, String locationProvince, String district) {
        // The loading dialog may still be up from the start-up location wait, so it is closed
        // first.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        this.currentProvince = locationProvince;
        this.currentCity = city;
        this.currentDistrict = district;
        // The location label shows only the district and is left unchanged when no district came
        // back.
        if (!TextUtils.isEmpty(district)) {
            updateLocationInfo(this.currentDistrict);
        }
        if (!isLocationComplete()) {
            // Marks when the user was asked to pick a region; the picker's confirm turns this into
            // an elapsed time for reportLoadTime.
            this.locationDuration = SystemClock.uptimeMillis();
            showEmptyHint(HINT_TYPE_LOCATION_FAILED);
        } else {
            loadBatteryData(false);
        }
    }

    private void showEmptyHint(@HintType int hintType) {
        // The hint is stored in hintType; the action text starts hidden, and only two hints turn
        // it on.
        this.hintType = hintType;
        this.chooseActionText.setVisibility(View.GONE);
        switch (hintType) {
            case HINT_TYPE_CAR_NOT_ADAPTED:
                this.emptyText.setText("该车型暂无适配蓄电池，敬请期待...");
                this.emptyImage.setImageResource(R.drawable.icon_storage_batery_empty_car);
                // Each listed hint also reports an empty-state event with the current car and a
                // reason label.
                TrackUtil.reportBatteryEmpty(this.currentCar, "车型不适配");
                break;
            case HINT_TYPE_CAR_LIBRARY_UPDATED:
                this.emptyText.setText("车型库数据已更新，请重新选择车型");
                this.chooseActionText.setText(R.string.choose_action_car);
                // Tag 3 equals HINT_TYPE_CAR_LIBRARY_UPDATED, which onClick maps to chooseCar.
                this.chooseActionText.setTag(Integer.valueOf(3));
                this.chooseActionText.setVisibility(View.VISIBLE);
                this.emptyImage.setImageResource(R.drawable.icon_empty_tuhu07);
                TrackUtil.reportBatteryEmpty(this.currentCar, "车型库更新");
                break;
            case HINT_TYPE_CAR_INCOMPLETE:
                this.emptyText.setText("车型信息不完善");
                this.emptyImage.setImageResource(R.drawable.icon_empty_tuhu07);
                TrackUtil.reportBatteryEmpty(this.currentCar, "车型未完善");
                break;
            case HINT_TYPE_LOCATION_FAILED:
                this.emptyText.setText("获取位置失败，请选择地区");
                this.chooseActionText.setText(R.string.choose_action_area);
                // Tag 5 equals HINT_TYPE_LOCATION_FAILED, which onClick maps to opening the
                // picker.
                this.chooseActionText.setTag(Integer.valueOf(5));
                this.chooseActionText.setVisibility(View.VISIBLE);
                this.emptyImage.setImageResource(R.drawable.icon_empty_tuhu07);
                TrackUtil.reportBatteryEmpty(this.currentCar, "地区未选择");
                break;
            case HINT_TYPE_REGION_NOT_ADAPTED:
                this.emptyText.setText("该地区暂不支持蓄电池上门");
                this.emptyImage.setImageResource(R.drawable.icon_empty_tuhu07);
                TrackUtil.reportBatteryEmpty(this.currentCar, "地区不适配");
                break;
            case HINT_TYPE_NETWORK_ERROR:
                this.emptyText.setText("网络异常");
                this.emptyImage.setImageResource(R.drawable.icon_empty_tuhu07);
                TrackUtil.reportBatteryEmpty(this.currentCar, "网络异常");
                break;
            // The unknown-error type (49) and any other value fall back to the generic text, with
            // no tracking event.
            default:
                this.emptyText.setText("暂无数据请重新选择");
                this.emptyImage.setImageResource(R.drawable.icon_empty_tuhu07);
        }
        // Every hint ends the load: refresh is re-enabled, the loading dialog closes, the logistic
        // module is told the load finished, the empty view shows and the list is cleared.
        this.canRefresh = true;
        onLoadFinish(false);
        this.emptyLayout.setVisibility(View.VISIBLE);
        clearBatteryList();
    }

    private void setStatusBarLight(boolean isLight) {
        // Light mode pairs with the white back icon over a transparent header; dark mode pairs
        // with the dark icon once the header turns opaque.
        if (isLight) {
            this.backImage.setBackgroundResource(R.drawable.icon_battery_back_white);
            StatusBarUtil.setLightMode((Activity) getContext());
        } else {
            this.backImage.setBackgroundResource(R.drawable.icon_battery_back);
            StatusBarUtil.setDarkMode((Activity) getContext());
        }
    }

    private void showLocationDialog() {
        // Without provinces there is nothing to pick from, so the province list is fetched and
        // onLocationData opens the picker once it arrives.
        if (this.provinceList != null && !this.provinceList.isEmpty()) {
            // Built once and reused; later calls only show it again, so it keeps its last
            // selection.
            if (this.locationDialog == null) {
                this.locationDialogBuilder = new ChooseLocationDialog.Builder(getActivity(), false);
                this.locationDialog = this.locationDialogBuilder.setProvinces(this.provinceList)
                        .preselect(this.currentProvince, this.currentCity, this.currentDistrict)
                        .setListener(new ChooseLocationDialog.OnLocationSelectedListener() {
                    @Override
                    public void onSelected(ProvinceEntity provinceEntity, CityEntity cityEntity, DistrictEntity districtEntity) {
                        // A null entity leaves that part unchanged, and a missing district falls
                        // back to the city name; for example province P, city C and no district
                        // gives district C.
                        if (provinceEntity != null) {
                            currentProvince = provinceEntity.getProvinceName();
                        }
                        if (cityEntity != null) {
                            currentCity = cityEntity.getCityName();
                        }
                        if (districtEntity != null) {
                            currentDistrict = districtEntity.getDistrictName();
                            if (!TextUtils.isEmpty(currentDistrict)) {
                                updateLocationInfo(currentDistrict);
                            }
                        } else {
                            currentDistrict = currentCity;
                            updateLocationInfo(currentDistrict);
                        }
                        TrackUtil.reportBatteryCityConfirm(currentCar, currentProvince, currentCity, currentDistrict);
                        // Turns the stored start timestamp into the time the user took; for
                        // example, asked at 1500 ms and confirmed at 4000 ms gives 2500.
                        if (locationDuration > 0) {
                            locationDuration = SystemClock.uptimeMillis() - locationDuration;
                        }
                        // Loads straight away with the chosen location.
                        loadBatteryData(false);
                    }

                    @Override
                    public void onCancel() {
                        TrackUtil.reportBatteryCitySelectCancel(currentCar);
                    }
                }).create();
            }
            this.locationDialog.show();
            // The dismiss listener and the showing flag are set on every show, so
            // onBatteryPropertyData holds back the scene action while the picker is open.
            this.locationDialog.setOnDismissListener(dialog -> onCityDialogDismiss(dialog));
            getDataCenter().getLiveData(CITY_CHOICE_DIALOG_SHOWING, Boolean.class).setValue(true);
            this.locationDialog.setCanceledOnTouchOutside(true);
            TrackUtil.reportClickBatteryCitySelect(this.currentCar);
        } else {
            // Passing clickShowDialog true makes onLocationData open the picker once the provinces
            // arrive.
            requestLocationData(false, true);
        }
    }

    private void notifyBatteryList() {
        // Posts the same list object each time, so observers see any in-place changes made before
        // the call.
        getDataCenter().getLiveData(StorageBatteryItemModule.BATTERY_LIST, List.class).setValue(batteryList);
    }

    @Override
    public void onCarDisplacementData(CarDisplacementData data) {
        // Handles the reply to the displacement lookup sent by loadBatteryData. A null result or
        // an empty displacement means the car can't be fitted. A displacement means the stored car
        // is out of date, so the user is asked to choose the car again.
        if (data == null) {
            showEmptyHint(HINT_TYPE_CAR_NOT_ADAPTED);
        } else if (TextUtils.isEmpty(data.getDisplacement())) {
            showEmptyHint(HINT_TYPE_CAR_NOT_ADAPTED);
        } else {
            showCarLibraryUpdated();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Modules are registered first, then given configs in display order. The last constructor
        // argument is the list size at that moment, so positions run from 0 to 4 while the string
        // IDs are 0, 1, 2, 4, 3.
        registerModule(HeadBannerInfoModule.class);
        registerModule(BatteryLogisticModule.class);
        registerModule(ChangeCarAndLocationModule.class);
        registerModule(CustomerFloatDragLayoutModule.class);
        registerModule(StorageBatteryItemModule.class);
        ArrayList<ModuleConfig> moduleConfigs = new ArrayList<>();
        moduleConfigs.add(new ModuleConfig(HeadBannerInfoModule.class.getSimpleName(), "0", "HeadBannerInfoModule", moduleConfigs.size()));
        moduleConfigs.add(new ModuleConfig(BatteryLogisticModule.class.getSimpleName(), "1", "BatteryLogisticModule", moduleConfigs.size()));
        moduleConfigs.add(new ModuleConfig(ChangeCarAndLocationModule.class.getSimpleName(), "2", "ChangeCarAndLocationModule", moduleConfigs.size()));
        moduleConfigs.add(new ModuleConfig(CustomerFloatDragLayoutModule.class.getSimpleName(), "4", "CustomerFloatDragLayoutModule", moduleConfigs.size()));
        // The battery item config also carries pageUrl, taken from the field set by the
        // four-argument constructor.
        this.batteryItemModuleConfig = new ModuleConfig(StorageBatteryItemModule.class.getSimpleName(), "3", "StorageBatteryItemModule", moduleConfigs.size());
        batteryItemModuleConfig.setPageUrl(pageUrl);
        moduleConfigs.add(batteryItemModuleConfig);
        setModuleConfigs(moduleConfigs);
        // The three flags start false, so the first response's scene-action check reads a defined
        // value.
        getDataCenter().getLiveData(CITY_CHOICE_DIALOG_SHOWING, Boolean.class).setValue(false);
        getDataCenter().getLiveData(BATTERY_REQUEST_END, Boolean.class).setValue(false);
        getDataCenter().getLiveData(BATTERY_SPEC_SHOWING, Boolean.class).setValue(false);
    }

    /**
     * Builds a full-screen dialog with a frame animation; the animation starts here and is stopped
     * when the dialog is dismissed. Back may cancel the dialog, but tapping outside can't.
     */
    protected Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        spaceshipImage.setImageResource(R.drawable.common_refresh);
        AnimationDrawable anim = (AnimationDrawable) spaceshipImage.getDrawable();
        anim.start();
        Dialog loadingDialog = new LifecycleDialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOwnerActivity(getActivity());
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger.e("onDismiss:  anim.stop");
                if (anim.isRunning()) {
                    anim.stop();
                }
            }
        });
        return loadingDialog;
    }

    /**
     * Takes the car from the intent extra car, or else the default car from ModelsManager. Returns
     * whether one was found, and shows the clear-car control only in that case.
     */
    public boolean initCurrentCar() {
        if (getDataCenter() != null && getDataCenter().getIntentBundle() != null && getDataCenter().getIntentBundle().getSerializable("car") != null) {
            currentCar = (PriviRaDetailModel) getDataCenter().getIntentBundle().getSerializable("car");
        }
        if (currentCar == null) {
            currentCar = ModelsManager.getInstance().getDefaultCar();
        }
        if (currentCar == null) {
            setClearCarVisible(View.GONE);
            return false;
        }
        setClearCarVisible(View.VISIBLE);
        return true;
    }

    @Override
    public void onFailed(int reqCode) {
        // Every failure closes the loading dialog and ends the load; some request codes also
        // change the page.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        onLoadFinish(false);
        // A failed displacement lookup is treated as an unfitted car. A failed battery request
        // only re-enables refresh, so the old list and hint stay as they were.
        if (REQUEST_CAR_INFO == reqCode) {
            showEmptyHint(HINT_TYPE_CAR_NOT_ADAPTED);
        } else if (REQUEST_PROMOTION == reqCode) {
            promotionImage.setVisibility(View.GONE);
        } else if (REQUEST_BATTERY_PRODUCTS == reqCode) {
            canRefresh = true;
        }
    }

    @Override
    public void onBatteryPropertyData(ResponseBatteryProperty data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Set first, so refresh is possible whatever the response holds.
        this.canRefresh = true;
        if (data != null) {
            if (data.isSuccessful()) {
                List<StorageBatteryEntity> batteryList = data.getBatteryList();
                PropertyBeen property = data.getProperty();
                if (data.getAbTest() != null) {
                    getDataCenter().getLiveData(PSORIASIS_AB_TEST, String.class).setValue(String.valueOf(data.getAbTest()));
                }
                // Specs with no list mean the car needs more detail: a parts dialog lets the user
                // refine it, and onCarSelected reloads with the result. A list without specs is
                // the normal case. If both or neither are present, only the flags set around these
                // checks change.
                if (batteryList == null && property != null) {
                    ChooseCarPartsDialogFragment chooseCarPartsDialogFragment = ChooseCarPartsDialogFragment.newInstance(property, currentCar);
                    chooseCarPartsDialogFragment.setItem("蓄电池");
                    chooseCarPartsDialogFragment.setChooseCarPartsCallBack(model -> onCarSelected(model));
                    chooseCarPartsDialogFragment.setCanceledOnTouchOutside(false, false);
                    chooseCarPartsDialogFragment.show(((BaseRxActivity) getActivity()).getSupportFragmentManager());
                    // The spec flag stays true until the dialog is dismissed, which holds back the
                    // scene action in the meantime.
                    getDataCenter().getLiveData(BATTERY_SPEC_SHOWING, Boolean.class).setValue(true);
                    chooseCarPartsDialogFragment.setOnDismissListener(this::onSpecDialogDismiss);
                }
                if (batteryList != null && property == null) {
                    this.batteryList = batteryList;
                    // A non-empty list replaces the rows and publishes the ranking ID and default
                    // show count. An empty list means the region has no offer, so the location
                    // arrow is shown to invite another region.
                    if (this.batteryList.size() > 0) {
                        this.hasBatteryData = true;
                        emptyLayout.setVisibility(View.GONE);
                        onLoadFinish(false);
                        getDataCenter().getLiveData(KEY_ALGORITHM_RANK_ID, String.class).setValue(data.getAlgorithmRankId());
                        getDataCenter().getLiveData(KEY_DEFAULT_SHOW_COUNT, String.class).setValue(String.valueOf(data.getDefaultShowCount()));
                        notifyBatteryList();
                    } else {
                        setLocationArrowVisible(View.VISIBLE);
                        showEmptyHint(HINT_TYPE_REGION_NOT_ADAPTED);
                    }
                }
            } else {
                // Maps the server's error type to a hint; any type not listed gets the generic
                // hint.
                String code = data.getErrorType();
                if ("RegionError".equals(code)) {
                    showEmptyHint(HINT_TYPE_LOCATION_FAILED);
                } else if ("VehicleError".equals(code)) {
                    showEmptyHint(HINT_TYPE_CAR_LIBRARY_UPDATED);
                } else if ("RegionNoAdaptation".equals(code)) {
                    showEmptyHint(HINT_TYPE_REGION_NOT_ADAPTED);
                } else if ("VehicleNoAdaptation".equals(code)) {
                    showEmptyHint(HINT_TYPE_CAR_NOT_ADAPTED);
                } else {
                    showEmptyHint(HINT_TYPE_UNKNOWN_ERROR);
                }
            }
        } else {
            // A null response is shown as a network error.
            showEmptyHint(HINT_TYPE_NETWORK_ERROR);
        }
        // Request end is posted after the hint or list, on every branch.
        getDataCenter().getLiveData(BATTERY_REQUEST_END, Boolean.class).setValue(true);
        Boolean cityShowing = getDataCenter().getLiveData(CITY_CHOICE_DIALOG_SHOWING, Boolean.class).getValue();
        Boolean specShowing = getDataCenter().getLiveData(BATTERY_SPEC_SHOWING, Boolean.class).getValue();
        // The scene action appears only once, only in a valid StorageBatteryNewActivity, and only
        // while neither the city picker nor the spec dialog is open; a null flag counts as closed.
        if (!sceneActionShown && getActivity() instanceof StorageBatteryNewActivity && !Util.isActivityInvalid(getActivity()) && (cityShowing == null || !cityShowing) && (specShowing == null || !specShowing)) {
            if (getActivity() instanceof StorageBatteryNewActivity) {
                ((StorageBatteryNewActivity) getActivity()).showSceneAction();
                sceneActionShown = true;
            }
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        recyclerView = view.findViewById(R.id.recyclerview);
        promotionImage = (PromotionImageView) view.findViewById(R.id.iv_activity_storage_battery_promotion);
        headerBody = (RelativeLayout) view.findViewById(R.id.rl_fragment_storage_battery_header_body);
        headerLayout = (RelativeLayout) view.findViewById(R.id.rl_fragment_storage_battery_header);
        emptyText = view.findViewById(R.id.tv_empty_view);
        emptyImage = view.findViewById(R.id.iv_empty_view);
        chooseActionText = view.findViewById(R.id.tv_choose_action);
        chooseActionText.setOnClickListener(this);
        emptyLayout = view.findViewById(R.id.layout_empty_view);
        backImage = view.findViewById(R.id.iv_top_back);
        backImage.setOnClickListener(this);
        // The header background starts fully transparent; mutate keeps the alpha change from
        // spreading to other users of the same drawable.
        headerBody.getBackground().mutate().setAlpha(0);
        setStatusBarLight(true);
        // Timing starts here for reportLoadTime.
        this.needReportLoadTime = true;
        this.pageStartTime = SystemClock.uptimeMillis();
        // The handler is created on this thread before locating starts, so location results are
        // handled here; it holds the activity weakly and skips messages once the activity is gone.
        this.locationHandler = new LocationHandler(new WeakReference(getActivity()));
        this.activityId = getDataCenter().getIntentBundle().getString("activityID");
        this.brand = getDataCenter().getIntentBundle().getString("brand");
        this.proofId = getDataCenter().getIntentBundle().getString("proofId");
        this.batteryAb = getDataCenter().getIntentBundle().getBoolean("batteryAB");
        this.loadingDialog = createLoadingDialog(getContext(), "正在获取位置");
        // The order matters: the car must be known before initLocation, which may load at once,
        // and the province list is requested first so the picker has data.
        initCurrentCar();
        requestLocationData(false, false);
        initLocation();
        // Click events from the car-and-location module: 1 opens car selection and 2 opens the
        // city picker.
        getDataCenter().getLiveData(ChangeCarAndLocationModule.CLICK_LISTENER_TAG, Integer.class).observe(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                switch (type) {
                    case 1:
                        chooseCar();
                        break;
                    case 2:
                        showLocationDialog();
                        break;
                }
            }
        });
        // The item module posts the time its rows finished loading; that time ends the load-time
        // measurement and closes the loading dialog.
        getDataCenter().getLiveData(StorageBatteryItemModule.BATTERY_END_TIME_STAMP, Long.class).observe(getLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long data) {
                reportLoadTime(data);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // The key includes a trailing space, so a producer must post to the identical string;
        // value 0 shows the loading dialog, and any other value hides it.
        getDataCenter().getLiveData("STORAGE_BATTERY_LOAD ", String.class).observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (TextUtils.equals(data, "0")) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
        getDataCenter().getLiveData("BATTERY_AB", Boolean.class).setValue(batteryAb);
        // Fades the header background in as the list scrolls, and swaps the status bar and back
        // icon style when the alpha passes 20.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView reports dy 0 after a layout change, and that is taken as back at
                // the top: everything resets to the transparent state.
                if (dy == 0) {
                    scrollOffset = 0;
                    headerBody.getBackground().mutate().setAlpha(0);
                    if (headerDark) {
                        setStatusBarLight(true);
                        headerDark = false;
                    }
                    headerLayout.setAlpha(0);
                } else {
                    // Alpha grows linearly over 44 dp of scroll and caps at 255; for example, with
                    // 44 dp = 132 px, a 66 px offset gives 66 × 255 / 132 = 127.
                    scrollOffset += dy;
                    int offsetToMax = DensityUtil.dp2px(getActivity(), 44);
                    int currentOffset = 0;
                    if (scrollOffset > offsetToMax) {
                        currentOffset = 255;
                    } else {
                        currentOffset = (int) (scrollOffset * 255f / offsetToMax);
                    }
                    headerBody.getBackground().mutate().setAlpha(currentOffset);
                    if (currentOffset > 20 && !headerDark) {
                        headerDark = true;
                        setStatusBarLight(false);
                    } else if (currentOffset <= 20 && headerDark) {
                        headerDark = false;
                        setStatusBarLight(true);
                    }
                    // the title header fades in over the last 35 alpha steps
                    if (currentOffset > 220) {
                        // For example, alpha 238 gives 1 − 17/35 ≈ 0.51, and 255 gives full
                        // opacity.
                        headerLayout.setAlpha(1 - (255 - currentOffset) / 35f);
                    } else {
                        if (headerLayout.getAlpha() != 0) {
                            headerLayout.setAlpha(0);
                        }
                    }
                }
            }
        });
        // Handles pull-to-refresh from the logistic module: LOAD_REFRESH reloads only when no load
        // is running. Otherwise, and for any other value, the refresh indicator is just finished.
        getDataCenter().getLiveData(BatteryLogisticModule.LOAD_STATUS_REFRESH, String.class).observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Logger.debug(BatteryLogisticModule.TAG + " 开始刷新");
                if (TextUtils.equals(s, "LOAD_REFRESH")) {
                    if (canRefresh) {
                        loadBatteryData(false);
                    } else {
                        onLoadFinish(false);
                    }
                } else {
                    onLoadFinish(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the location picker result. An empty extra keeps the old province or city, a
        // missing district falls back to the city, and the reload uses the merged values.
        if (requestCode == REQUEST_CODE_CHOOSE_LOCATION) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String province = data.getStringExtra("Provice");
                    String city = data.getStringExtra("City");
                    String district = data.getStringExtra("District");
                    if (!TextUtils.isEmpty(province)) {
                        this.currentProvince = province;
                    }
                    if (!TextUtils.isEmpty(city)) {
                        this.currentCity = city;
                    }
                    if (!TextUtils.isEmpty(district)) {
                        this.currentDistrict = district;
                    } else {
                        this.currentDistrict = this.currentCity;
                    }
                    updateLocationInfo(this.currentDistrict);
                    loadBatteryData(false);
                    // Keeps the in-page picker in step with the location chosen on another screen.
                    if (locationDialogBuilder != null) {
                        locationDialogBuilder.preselect(this.currentProvince, this.currentCity, this.currentDistrict);
                    }
                }
            }
        } else if (requestCode == 10009 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                data.getExtras();
                this.currentCar = (PriviRaDetailModel) data.getSerializableExtra("car");
                if (this.currentCar == null) {
                    this.currentCar = ModelsManager.getInstance().getDefaultCar();
                }
                if (this.currentCar != null) {
                    setClearCarVisible(View.VISIBLE);
                } else {
                    setClearCarVisible(View.GONE);
                }
                if (this.currentCar != null) {
                    updateCarInfo();
                    clearBatteryList();
                    String nian = this.currentCar.getNian();
                    String liang = this.currentCar.getPaiLiang();
                    // A car lacking year or displacement can't be matched, so the incomplete-car
                    // hint shows instead of a request.
                    if (!TextUtils.isEmpty(nian) && !TextUtils.isEmpty(liang)) {
                        loadBatteryData(false);
                    } else {
                        showEmptyHint(HINT_TYPE_CAR_INCOMPLETE);
                    }
                } else {
                    getActivity().onBackPressed();
                }
            }
        } else if (requestCode == 10002 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                this.currentCar = (PriviRaDetailModel) data.getSerializableExtra("car");
                if (this.currentCar == null) {
                    this.currentCar = ModelsManager.getInstance().getDefaultCar();
                }
                if (this.currentCar != null) {
                    setClearCarVisible(View.VISIBLE);
                } else {
                    setClearCarVisible(View.GONE);
                }
                if (this.currentCar != null) {
                    updateCarInfo();
                    clearBatteryList();
                    if (this.provinceList != null && !this.provinceList.isEmpty()) {
                        if (isLocationComplete()) {
                            // Passing fromActivityResult true makes a car missing any of vehicle
                            // ID, displacement or year end in the not-adapted hint rather than a
                            // displacement lookup.
                            loadBatteryData(true);
                            return;
                        } else {
                            startLocation();
                            return;
                        }
                    }
                    requestLocationData(true, false);
                } else {
                    getActivity().onBackPressed();
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_top_back) {
            // When the activity is invalid, the back press is skipped but the click is still
            // tracked.
            if (Util.isActivityInvalid(getActivity())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ((BaseRxActivity) getActivity()).onBackPressed();
        } else if (id == R.id.tv_choose_action) {
            // The tag was set by showEmptyHint; only the location-failed and library-updated tags
            // lead to an action.
            if (chooseActionText.getTag() instanceof Integer) {
                Integer type = (Integer) chooseActionText.getTag();
                if (type == HINT_TYPE_LOCATION_FAILED) {
                    handleDialogAction(ALERT_TYPE_CHOOSE_LOCATION);
                } else if (type == HINT_TYPE_CAR_LIBRARY_UPDATED) {
                    chooseCar();
                }
            }
        }
        // Every path ends with the analytics click hook.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onClickForPromotion(BaseBean data) {
        // Handles a coupon-claim result: success shows a fixed toast, and failure shows the server
        // message when there is one.
        if (data == null || Util.isActivityInvalid(getActivity())) {
            return;
        }
        if (data.isSuccessful()) {
            NotifyMsgHelper.showToast(getActivity(), "领取成功", true);
        } else {
            String msg = data.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                NotifyMsgHelper.showToast(getActivity().getApplicationContext(), msg, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the locator and clears the customer-service helper's requesting flag.
        if (locationUtil != null) {
            locationUtil.destroy();
        }
        KeFuHelper.getInstance().setRequesting(false);
    }

    @Override
    public void onLocationData(ProvinceListData data) {
        if (data != null) {
            // The provinces are shared with the modules under KEY_PROVINCE_LIST; the picker opens
            // only if a tap asked for it.
            this.provinceList = data.getProvinceList();
            getDataCenter().getOrCreateLiveData(KEY_PROVINCE_LIST, List.class).setValue(this.provinceList);
            if (this.showDialogOnLoaded && this.provinceList != null && !this.provinceList.isEmpty()) {
                showLocationDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationUtil != null) {
            // Stops locating while the page is hidden; onResume doesn't restart it.
            locationUtil.stopLocating();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the default car changed while the page was hidden (a different PKID), the page
        // switches to it and reloads, or shows the incomplete-car hint when year or displacement
        // is missing. With no current car, nothing happens.
        if (currentCar != null && ModelsManager.getInstance().getDefaultCar() != null && !TextUtils.equals(currentCar.getPKID(), ModelsManager.getInstance().getDefaultCar().getPKID())) {
            this.currentCar = ModelsManager.getInstance().getDefaultCar();
            setClearCarVisible(View.VISIBLE);
            updateCarInfo();
            clearBatteryList();
            String nianXin = this.currentCar.getNian();
            String liang = this.currentCar.getPaiLiang();
            if (!TextUtils.isEmpty(nianXin) && !TextUtils.isEmpty(liang)) {
                loadBatteryData(false);
            } else {
                showEmptyHint(HINT_TYPE_CAR_INCOMPLETE);
            }
        }
    }

    @Override
    public ViewGroup getContainerView() {
        // Hands the RecyclerView to UiComponent as the container view.
        return recyclerView;
    }

    @Override
    public void onLoadFinish(boolean uploadExpose) {
        // Only uploadExpose false does anything: it closes the loading dialog and tells the
        // logistic module that the load finished.
        if (!uploadExpose) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            getDataCenter().getOrCreateLiveData(BatteryLogisticModule.LOAD_STATUS_FINISH, String.class).setValue("LOAD_FINISH");
        }
    }

    @Override
    public void onStart(int what) {
        // Only the battery, logistics and coupon-claim requests show the loading dialog; other
        // requests load without it.
        if (REQUEST_BATTERY_PRODUCTS == what || REQUEST_LOGISTICS == what || REQUEST_RECEIVE_COUPON == what) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public View onCreateView(@Nullable ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_storage_battery_new, container, false);
    }

    /**
     * Declared as an inner class, so it reaches page fields and methods directly; the weak
     * activity reference only decides whether a message is still wanted.
     */
    public class LocationHandler extends Handler {
        WeakReference<Activity> activityRef;

        public LocationHandler(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Messages that arrive after the activity is finishing or collected are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 7: {
                    Bundle b = msg.getData();
                    String city = b.getString("city");
                    String province = b.getString("province");
                    String district = b.getString("district");
                    // A location equal to the current one is ignored, so a result that matches the
                    // intent or stored location causes no second load.
                    if (!TextUtils.equals(city, currentCity) || !TextUtils.equals(province, currentProvince) || !TextUtils.equals(district, currentDistrict)) {
                        onLocationResult(city, province, district);
                    }
                    break;
                }
                case 8: {
                    // On error the timer starts and the picker opens, and the failure hint shows
                    // beneath it.
                    locationDuration = SystemClock.uptimeMillis();
                    handleDialogAction(ALERT_TYPE_CHOOSE_LOCATION);
                    showEmptyHint(HINT_TYPE_LOCATION_FAILED);
                }
                break;
            }
        }
    }

    /**
     * This page has no use for these results, so the remaining callbacks are left empty.
     */
    @Override
    public void onLogisticsData(BatteryLogisticsData data) {

    }

    @Override
    public void onCouponData(int reqCode, BatteryCouponData data) {

    }

    @Override
    public void onLevelUpProductList(int msgType, LevelUpProductList dialogMsgs) {

    }

    @Override
    public void onAccountPriceData(BatteryAccountPrice data) {

    }

    @Override
    public void onCouponPriceData(BatteryCouponPrice data) {

    }

    @Override
    public void onResultMessage(String msg, boolean success) {

    }
}
