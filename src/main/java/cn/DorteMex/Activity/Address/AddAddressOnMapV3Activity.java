/*
 * Lets the user pick an installation address on a Baidu map and returns the chosen region, ids and
 * coordinates to the caller. onCreate reads intent extras in initView, asks for fine location if
 * it is missing, and then initMapSdk wires the search boxes, the map, the geocoder and POI search
 * before it either centres on a preselected point or starts device location. Moving the map
 * reverse-geocodes its centre into the nearby list, and typing runs a suggestion search whose uids
 * feed a POI detail search for the search list. Tapping a result resolves the backend region for
 * its coordinates, then either checks product adaptation when a pid was passed or checks region
 * adaptation, saves the location and finishes with RESULT_OK. mProvince, mCity and mDistrict are
 * shared mutable state read by searches and dialogs, and AppGlobals.selectedPoi marks which
 * converted POI is flagged selected.
 */
package cn.DorteMex.Activity.Address;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.PoiSearchAddressAdapter;
import cn.DorteMex.Activity.Adapter.PoiUserAddressAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.battery.BatterySpManager;
import cn.DorteMex.Activity.battery.BatteryTrack;
import cn.DorteMex.Activity.battery.entity.AddressListByUserIdAndAreaData;
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest;
import cn.DorteMex.Activity.battery.entity.BatteryRegionAdaptationAllData;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.ResponseRegionAdaptationAll;
import cn.DorteMex.Activity.battery.widget.ChooseCityAndDistrictDialog;
import cn.DorteMex.Activity.battery.widget.ChooseLocationProvinceAndCityDialog;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.location.request.AddressReqInfo;
import cn.DorteMex.location.request.AddressResInfo;
import cn.DorteMex.location.request.AddressTransformService;
import cn.DorteMex.location.request.Region;
import cn.DorteMex.location.request.SelectAllRegionData;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.PermissionChecker;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.lib.dt.crash.CustomLogInfo;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.android.models.ModelsManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import keyboard.KeyboardUtil;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import uischeduler.UiSchedulers;
import schedulers.RxSchedulers;

/**
 * Info 选择上门安装地址
 */

@Router(stringParams = {"province", "city", "district"}, doubleParams = {"lat", "lng"}, value = {"/battery/addressSearch"})
public class AddAddressOnMapV3Activity extends BaseActivity implements
        PoiSearchAddressAdapter.OnItemClickListener, View.OnClickListener,
        PoiUserAddressAdapter.OnUserItemClickListener {

    // Request code passed to PermissionHelper in onCreate and matched in
    // onRequestPermissionsResult before recentring on the device.
    public static final int LOCATION_PERMISSION_REQ = 0;
    // Fallback coordinates: initView uses them when the intent carries no lat or lng, and
    // onGetGeoCodeResult centres on them when forward geocoding fails or returns null.
    public static final double defLat = 31.245063;
    public static final double defLng = 121.506402;

    private MapView mapView;
    private BaiduMap baiduMap;
    private GeoCoder mCoder;
    private LocationHelper mLocationUtil;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mAddress;
    private String mPid;
    private String mServiceId;
    private String mPointText;
    // Read from the "isFilterLngLat" extra (default false); when true, POIs without a location are
    // skipped in both reverse-geocode and detail-search results.
    public boolean isFilterLngLat;
    // Launch coordinates from the intent; used only to build the preselected PoiInfo in
    // initMapSdk.
    private double mLat;
    private double mLng;

    private LinearLayout llAddressSuggest;
    private LinearLayout llSearchMap;
    private TextView ivSuggestUseAddress;
    private TextView ivSuggestNearAddress;
    private TextView cancelInput;
    private ListView lvPoiUseAddress;
    private ListView lvPoiSearchAddress;
    private ListView lvPoiMapSearchAddress;
    private PoiSearchAddressAdapter poiSearchAddressAdapter;
    private PoiUserAddressAdapter poiUseAddressAdapter;
    private PoiSearchAddressAdapter poiMapAddressAdapter;
    private ClearEditText etSearchAddress;
    private ImageView ivMapToSelf;
    private PoiSearch mPoiSearch = null;
    private TextView addressPointText;
    private SuggestionSearch mSuggestionSearch = null;
    private RelativeLayout rlEditView;
    private ClearEditText etSearchBottom;
    private TextView tvBottomCity;
    private TextView tvTopCity;

    // Set true by markOnMap and never reset, so reverse geocoding on map-status-finish stays off
    // until the first programmatic centring and then runs for every later pan.
    public boolean mapMoved;
    // Set by the map-loaded callback registered in initMap.
    public boolean mapLoaded;
    private LocationTip locationTip;
    // Region list for the province/city dialog, fetched lazily by initTuHuLocationData the first
    // time the dialog is requested.
    private List<SelectAllRegionData> mProvinceList;

    // True when fine location was denied at creation; onResume then recentres on the device once
    // the permission is found granted, and since the flag is never cleared this repeats on every
    // such resume.
    private boolean isFineLocationNotOpen;
    // Debounce for search tracking: each text change removes the pending checker, afterTextChanged
    // posts a new one, so typing three characters 300 ms apart yields one report 1000 ms after the
    // last key.
    public Handler handler = new Handler();//创建Handler
    public Runnable inputFinishChecker;//搜索栏输入完成判断，输入一个开始的监听
    public int INPUT_FINISH_DELAY = 1000;//停止输入后1S
    private String REPORT_ERROR_TYPE_BATTERY_LIST = "battery_list_error";
    private String URL_HOME_TO_BATTERY = "tuhu:///home?homeToPageUrl=/battery";
    // Reason labels stamped on PoiInfo by the three convertPoi overloads: detail search, map
    // reverse geocode, and device-location POIs respectively.
    public static final String poiReasultReasonOnSearch = "模糊搜索地址";
    public static final String poiReasultReasonOnMap = "地图获取";
    public static final String poiReasultReasonNearBy = "附近地址";
    // Keyed by buildLatLngCacheKey; holds only non-null regions returned by the backend, so failed
    // lookups are retried; cleared in onDestroy.
    private final HashMap<String, Region> mReverseGeocodeCache = new HashMap<>();

    @Override
    @SuppressLint("NonConstantResourceId")
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches the four clickable controls; trackViewOnClick below runs after every branch,
        // including default, because each case exits with break.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case cn.DorteMex.android.R.id.iv_map_to_self://移动到当前位置
                // navigateToSelf does nothing unless the map exists and fine location is granted.
                navigateToSelf();
                break;
            case cn.DorteMex.android.R.id.tv_bottom_city: //切换省市区
            case cn.DorteMex.android.R.id.tv_top_city: //切换省市区
                showSelectLocationDialog();
                // The keyboard is hidden after the dialog call; when the region list is not loaded
                // yet the dialog appears later from the network callback.
                hideKeyboard();
                BatteryTrack.Companion.trackClickPage();
                break;
            case R.id.cancel_input:  //隐藏相关地址和常用联系地址布局

                // Returns from search mode to map mode; clearing the text fires onTextChanged with
                // empty text, which refills the search list from the map list and may show the
                // frequent-address section.
                rlEditView.setVisibility(View.GONE);
                llAddressSuggest.setVisibility(View.GONE);
                llSearchMap.setVisibility(View.VISIBLE);
                cancelInput.setVisibility(View.GONE);
                etSearchAddress.setText("");
                etSearchAddress.clearFocus();
                hideKeyboard();

                //位置信息未授权时的全窗遮罩
                if (!PermissionHelper.hasPermissions(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Rebuilds the same overlay tip as onCreate, because the earlier one may have
                    // been dismissed when the bottom search box took focus.
                    LocationTip.Builder builder = LocationTip.Companion.with(this);
                    LocationTip.LocationTipConfig config = builder.params;
                    config.style = 0;
                    config.message = "为您提供定位地区的蓄电池上门安装服务";
                    config.gravity = Gravity.TOP;
                    config.topMarginDp = 50;
                    config.url = currentRouter;
                    locationTip = builder.build();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before the permission branch: initMapSdk reads mCity, mDistrict and
        // the views that initView assigns.
        super.onCreate(savedInstanceState);
        // Runs a startup task through StartupInitializer before the layout is set; its argument is
        // passed through as is.
        StartupInitializer.runStartupTask(getApplication(), 1);
        setContentView(cn.DorteMex.android.R.layout.layout_add_map_address_activity_v3);
        int statusColor = getResources().getColor(R.color.white);
        setStatusBar(statusColor);
        StatusBarUtil.applyStatusBarStyle(this);
        initView();
        // Both permission outcomes, granted and cancelled, end in initMapSdk, so the map is always
        // initialised; only the overlay tip and isFineLocationNotOpen depend on the denial.
        if (PermissionChecker.isPermissionDenied(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            isFineLocationNotOpen = true;
            PermissionHelper permissionHelper = new PermissionHelper(this);
            permissionHelper.requestCode = LOCATION_PERMISSION_REQ;
            permissionHelper.permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            permissionHelper.callback = new PermissionCallback2() {
                @Override
                public void permissionReady(String[] permissions) {
                    initMapSdk();
                }

                @Override
                public void onCancel(String[] permissions) {
                    initMapSdk();
                }
            };
            String permissionRequestHint = getResources().getString(R.string.permissions_location_hint);
            // Rationale text comes from a string resource and is shown by PermissionHelper when it
            // explains the request.
            permissionHelper.rationaleMessage = permissionRequestHint;
            permissionHelper.request();

            //位置信息未授权时的全窗遮罩
            LocationTip.Builder builder = LocationTip.Companion.with(this);
            LocationTip.LocationTipConfig config = builder.params;
            config.style = 0;
            config.message = "为您提供定位地区的蓄电池上门安装服务";
            config.gravity = Gravity.TOP;
            config.topMarginDp = 50;
            config.url = currentRouter;
            locationTip = builder.build();

        } else {
            // Permission already granted: initialise at once without an overlay.
            initMapSdk();
        }

    }


    // Fixes a list's height to 40% of AppState.screenHeight, truncated to int; for a 2000 px
    // screen the height becomes 800 px. Only the map-derived list uses it.
    public static void setListViewHeight(ListView lv) {
        ViewGroup.LayoutParams p = lv.getLayoutParams();
        p.height = (int) (AppState.screenHeight * 0.4);
        lv.setLayoutParams(p);
    }

    /**
     * Info 地图构建完成并初始化
     */

    private void initMapSdk() {
        // Registers search-box listeners, then initialises map, geocoder and POI search in that
        // order, because the start-up branch at the end may call markOnMap or startLocation, which
        // use baiduMap and mCoder.
        etSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the map-derived POIs in the search list and re-shows frequent
                // addresses if getAddressListByUser has loaded any.
                if (TextUtils.isEmpty(s)) { // 当文本框为空时
                    if (poiMapAddressAdapter != null) {
                        poiSearchAddressAdapter.setData(poiMapAddressAdapter.getData());
                    }

                    if (poiUseAddressAdapter != null && poiUseAddressAdapter.getData() != null && poiUseAddressAdapter.getData().size() > 0) {
                        ivSuggestUseAddress.setVisibility(View.VISIBLE);
                        lvPoiUseAddress.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Non-empty text switches to suggestion mode and requests suggestions
                    // restricted to mCity; results arrive asynchronously in the listener set in
                    // initPoiSearch.
                    llAddressSuggest.setVisibility(View.VISIBLE);
                    ivSuggestUseAddress.setVisibility(View.GONE);
                    lvPoiUseAddress.setVisibility(View.GONE);
                    llSearchMap.setVisibility(View.GONE);
                    cancelInput.setVisibility(View.VISIBLE);
                    SuggestionSearchOption option = new SuggestionSearchOption()
                            .city(mCity)
                            .citylimit(true)
                            .keyword(s.toString());
                    mSuggestionSearch.requestSuggestion(option);

                }

                // The header is set to the related-address label on every edit, while the bottom
                // box sets the nearby label; trackSearchAddressShow reports whichever header is
                // visible.
                ivSuggestNearAddress.setText("相关地址");
                // Cancels the report queued by the previous edit so only the last edit in a burst
                // is tracked.
                handler.removeCallbacks(inputFinishChecker);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new Runnable is stored each time so onTextChanged can remove exactly the
                // pending one.
                inputFinishChecker = new Runnable() {
                    @Override
                    public void run() {
                        trackSearchAddressShow();
                    }
                };
                handler.postDelayed(inputFinishChecker, INPUT_FINISH_DELAY);
            }
        });

        // Focusing the top box enters search mode and seeds the search list with the current
        // map-derived POIs.
        etSearchAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                llAddressSuggest.setVisibility(View.VISIBLE);
                llSearchMap.setVisibility(View.GONE);
                cancelInput.setVisibility(View.VISIBLE);

                if (poiMapAddressAdapter != null) {
                    poiSearchAddressAdapter.setData(poiMapAddressAdapter.getData());
                }

                BatteryTrack.Companion.trackClickConfirm(); //搜索框获取焦点触发
            }
        });

        // The bottom box acts only as an entry point: focusing it reveals the top edit view, moves
        // focus there and opens the keyboard.
        etSearchBottom.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                rlEditView.setVisibility(View.VISIBLE);
                etSearchAddress.setFocusable(true);
                etSearchAddress.requestFocus();
                etSearchAddress.findFocus();
                KeyboardUtil.showSoftInput(etSearchAddress, context);

                llAddressSuggest.setVisibility(View.VISIBLE);
                llSearchMap.setVisibility(View.GONE);
                cancelInput.setVisibility(View.VISIBLE);

                //获取焦点隐藏遮罩
                if (locationTip != null) {
                    // The overlay tip is dismissed but its reference is kept, so cancel_input may
                    // build a new one.
                    locationTip.dismiss();
                }

                // Marks the list as nearby addresses and reports the visible headers immediately
                // instead of waiting for the debounce.
                ivSuggestNearAddress.setText("附近地址");
                trackSearchAddressShow();
            }
        });

        initMap();
        initCoder();
        initPoiSearch();

        // When the intent supplies all three region names, they replace the global selection with
        // a PoiInfo built from the intent; mAddress and mPointText may be null and the location
        // falls back to defLat/defLng.
        if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity) && !TextUtils.isEmpty(mDistrict)) {
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.setProvince(mProvince);
            poiInfo.setCity(mCity);
            poiInfo.setDistrict(mDistrict);
            poiInfo.setAddress(mAddress);
            poiInfo.setName(mPointText);
            poiInfo.setLocation(new LatLng(mLat, mLng));
            AppGlobals.selectedPoi = poiInfo;
        }

        // The preselected point is reused only if its region and address match the current fields
        // and it has a location; otherwise the device is located. Two null addresses count as
        // equal here.
        if (AppGlobals.selectedPoi != null &&
                equals(AppGlobals.selectedPoi.getCity(), mCity) &&
                equals(AppGlobals.selectedPoi.getProvince(), mProvince) &&
                equals(AppGlobals.selectedPoi.getDistrict(), mDistrict) &&
                equals(AppGlobals.selectedPoi.getAddress(), mAddress) && AppGlobals.selectedPoi.getLocation() != null) {
            markOnMap(AppGlobals.selectedPoi.getLocation());
        } else {
            startLocation();
        }
    }

    // Null-safe comparison: true when both are the same reference, including both null, or when
    // first is non-null and equals second.
    private boolean equals(String first, String second) {
        return first == second || first != null && first.equals(second);
    }

    // Hides zoom controls, records map load, reverse-geocodes the centre after each finished move
    // once mapMoved is set, and zooms to level 15.
    private void initMap() {
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false); // 隐藏缩放控件
        baiduMap.setOnMapLoadedCallback(() -> mapLoaded = true);

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // A status without a target cannot be reverse geocoded, so it is ignored.
                if (mapStatus == null || mapStatus.target == null) {
                    return;
                }
                if (mCoder != null && mapMoved) {
                    // Tracks the start of the reverse geocoding call before it is sent; the result
                    // arrives in initCoder's listener.
                    EventTracker.getInstance().trackNodeResult("BDReverseGeoCode", "");
                    mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .newVersion(1)
                            .location(mapStatus.target)
                            .radius(500));
                }
            }
        });

        // Initial zoom; navigateToSelf later uses level 14.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(15F);
        baiduMap.animateMapStatus(update);
    }

    // One GeoCoder serves both directions: forward geocoding of a city or district name centres
    // the map, which in turn triggers reverse geocoding that fills the lists.
    private void initCoder() {
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Failure or null result centres on the fallback coordinates, so the map never
                // stays uncentred after a geocode request.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    markOnMap(new LatLng(defLat, defLng));
                } else {
                    markOnMap(result.getLocation());
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeocodeResult) {
                // An error, a null result or an invalid activity empties both lists rather than
                // leaving stale entries.
                if (reverseGeocodeResult == null
                        || reverseGeocodeResult.error != SearchResult.ERRORNO.NO_ERROR
                        || Util.isContextInvalid(AddAddressOnMapV3Activity.this)) {
                    poiMapAddressAdapter.clear();
                    poiSearchAddressAdapter.clear();
                } else {
                    List<com.baidu.mapapi.search.core.PoiInfo> poiInfoList0 = reverseGeocodeResult.getPoiList();

                    if (poiInfoList0 != null && !poiInfoList0.isEmpty()) {
                        List<PoiInfo> poiInfoList = new ArrayList<>();
                        for (com.baidu.mapapi.search.core.PoiInfo poiInfo : poiInfoList0) {
                            if (isFilterLngLat && poiInfo.getLocation() == null) {
                                continue;
                            }
                            // Every POI takes province, city and district from the result's
                            // address detail, not from the POI itself.
                            PoiInfo poi = convertPoi(poiInfo, reverseGeocodeResult.getAddressDetail().province,
                                    reverseGeocodeResult.getAddressDetail().city, reverseGeocodeResult.getAddressDetail().district);
                            poiInfoList.add(poi);
                        }

                        // Scrolls the map list to the top before its data is replaced.
                        lvPoiMapSearchAddress.smoothScrollToPosition(0);
                        // Drops POIs whose detail address is empty, which happens when the POI
                        // address is empty.
                        removeEmptyPoiInfo(poiInfoList);

                        // The selected POI, if present, moves to index 0; the first item then
                        // drives the point label, the city labels and the current region.
                        List<PoiInfo> selectedInFirst = sortSelectedPoiFirst(poiInfoList);
                        if (!selectedInFirst.isEmpty() && selectedInFirst.get(0) != null) {
                            addressPointText.setText(selectedInFirst.get(0).getName());

                            if (!TextUtils.isEmpty(selectedInFirst.get(0).getCity())) {
                                tvBottomCity.setText(selectedInFirst.get(0).getCity());
                                tvTopCity.setText(selectedInFirst.get(0).getCity());
                            }

                            // The map centre's region becomes current; later suggestion searches
                            // are limited to this city and getAddressListByUser queries it.
                            mProvince = selectedInFirst.get(0).getProvince();
                            mCity = selectedInFirst.get(0).getCity();
                            mDistrict = selectedInFirst.get(0).getDistrict();

                            //获取用户使用的地址
                            getAddressListByUser();
                        }

                        // Both adapters receive the same list instance.
                        poiMapAddressAdapter.setData(selectedInFirst);
                        poiSearchAddressAdapter.setData(selectedInFirst);
                    } else {
                        poiMapAddressAdapter.clear();
                        poiSearchAddressAdapter.clear();
                    }
                }
            }
        });
    }

    /**
     * Info 相关地址/常用联系地址
     */

    private void getAddressListByUser() {
        // Posts the current city and province as JSON and shows up to two saved addresses; the
        // request is subscribed on io, observed on the main thread and disposed with the activity
        // lifecycle.
        Map<String, Object> params = new HashMap<>();
        params.put("cityName", mCity);
        params.put("provinceName", mProvince);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class)
                .getAddressListByUserIdAndArea(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseObserver<Response<List<AddressListByUserIdAndAreaData>>>() {
                    @Override
                    public void onResponse(boolean successful, Response<List<AddressListByUserIdAndAreaData>> response) {
                        // Failures leave the frequent-address section as it was.
                        if (!successful || response == null) {
                            return;
                        }

                        List<AddressListByUserIdAndAreaData> addressList = response.getData();
                        if (addressList != null && addressList.size() > 0) {
                            // Keeps at most two entries: five returned addresses give indexes 0
                            // and 1.
                            int endIndex = Math.min(addressList.size(), 2);
                            addressList = addressList.subList(0, endIndex);
                            List<PoiInfo> poiInfoList = new ArrayList<>();
                            for (AddressListByUserIdAndAreaData itemData : addressList) {
                                PoiInfo poiInfo = new PoiInfo();
                                poiInfo.setProvince(itemData.getProvinceName());
                                poiInfo.setCity(itemData.getCityName());
                                poiInfo.setDistrict(itemData.getAreaName());
                                poiInfo.setAddress(itemData.getAddressDetail());
                                // Name and address are both the saved address detail; the full
                                // detail address is then built with the region prefix.
                                poiInfo.setName(itemData.getAddressDetail());
                                poiInfo.setDetailAddress(processAddress(poiInfo, true));
                                poiInfoList.add(poiInfo);
                            }

                            ivSuggestUseAddress.setVisibility(View.VISIBLE);
                            lvPoiUseAddress.setVisibility(View.VISIBLE);
                            poiUseAddressAdapter.setData(poiInfoList);
                        } else {
                            // An empty or null list hides the section and clears the adapter.
                            ivSuggestUseAddress.setVisibility(View.GONE);
                            lvPoiUseAddress.setVisibility(View.GONE);
                            poiUseAddressAdapter.clear();
                        }
                    }
                });
    }


    // Search runs in two stages: the suggestion listener collects uids, and the POI detail search
    // for those uids fills the search list.
    private void initPoiSearch() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                // Results arriving after the activity is invalid are dropped.
                if (Util.isContextInvalid(AddAddressOnMapV3Activity.this)) {
                    return;
                }
                List<PoiDetailInfo> searchResultList = new ArrayList<>();
                // Only an error-free result with a non-null list contributes entries; anything
                // else clears the search list below.
                if (poiDetailSearchResult != null && poiDetailSearchResult.error == SearchResult.ERRORNO.NO_ERROR && poiDetailSearchResult.getPoiDetailInfoList() != null) {
                    searchResultList.addAll(poiDetailSearchResult.getPoiDetailInfoList());
                }

                if (searchResultList.isEmpty()) {
                    poiSearchAddressAdapter.clear();
                } else {
                    List<PoiInfo> poiInfoList = new ArrayList<>();
                    for (PoiDetailInfo poiDetailInfo : searchResultList) {
                        if (isFilterLngLat && poiDetailInfo.getLocation() == null) {
                            continue;
                        }
                        PoiInfo poiInfo = convertPoi(poiDetailInfo);
                        poiInfoList.add(poiInfo);
                    }

                    // 设置搜索词
                    poiSearchAddressAdapter.setKeyWord(
                            etSearchAddress.getText() != null ? etSearchAddress.getText().toString() : "");

                    removeEmptyPoiInfo(poiInfoList);

                    // 使当前选中的地址在第一个
                    List<PoiInfo> selectedInFirst = sortSelectedPoiFirst(poiInfoList);

                    poiSearchAddressAdapter.setData(selectedInFirst);
                    lvPoiSearchAddress.smoothScrollToPosition(0);
                    poiSearchAddressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }
        });

        mSuggestionSearch = SuggestionSearch.newInstance();
        // Empty or null suggestions return early and leave the previous search list visible.
        mSuggestionSearch.setOnGetSuggestionResultListener(res -> {
            if (res == null || res.getAllSuggestions() == null
                    || res.getAllSuggestions().size() <= 0) {
                return;
            }
            // Builds a comma list with a trailing comma: three suggestions with uids a, empty and
            // b give "a,b,".
            StringBuilder uids = new StringBuilder();
            for (int i = 0; i < res.getAllSuggestions().size(); i++) {
                SuggestionResult.SuggestionInfo suggestionInfo = res.getAllSuggestions().get(i);
                if (!TextUtils.isEmpty(suggestionInfo.uid)) {
                    uids.append(suggestionInfo.uid).append(",");
                }
            }
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(uids.toString()));
        });
    }

    // Creates the cached location delegator once and reuses it; refreshMapData clears it so the
    // next call builds a fresh one. Each call starts a new locating run.
    private void startLocation() {
        if (mLocationUtil == null) {
            mLocationUtil = BaiduLocationDelegator.createCachedDelegator(AddAddressOnMapV3Activity.this,
                    new LocationHelper.LocationListener2() {
                        @Override
                        public void onLocationOK(String city, String province, String district) {
                            if (Util.isContextInvalid(AddAddressOnMapV3Activity.this)) {
                                return;
                            }
                            // If the device is in the current city and district, the SDK's nearby
                            // POIs fill both lists and the map centres on the device; otherwise
                            // the current region is forward geocoded.
                            if (TextUtils.equals(mCity, city)
                                    && TextUtils.equals(mDistrict, district)) {
                                List<Poi> poiList = BaiduLocationDelegator.getPois();

                                List<PoiInfo> poiInfoList = new ArrayList<>();
                                if (poiList != null && poiList.size() > 0) {
                                    for (int i = 0; i < poiList.size(); i++) {
                                        // Each nearby POI gets the province, city and district
                                        // reported by the location callback.
                                        PoiInfo poiInfo = convertPoi(poiList.get(i), province, city, district);
                                        poiInfoList.add(poiInfo);
                                    }
                                }

                                removeEmptyPoiInfo(poiInfoList);
                                List<PoiInfo> selectedInFirst = sortSelectedPoiFirst(poiInfoList);
                                poiMapAddressAdapter.setData(selectedInFirst);
                                poiSearchAddressAdapter.setData(selectedInFirst);

                                double lat = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
                                double lng = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
                                LatLng latLng = new LatLng(lat, lng);
                                // Centring sets mapMoved, so the move also triggers reverse
                                // geocoding, which replaces these lists with map-derived POIs.
                                markOnMap(latLng);
                            } else if (mCoder != null) {
                                // With a city but no district the city name is geocoded as the
                                // address; with no city nothing is requested and the map stays
                                // where it is.
                                if (!TextUtils.isEmpty(mCity) && !TextUtils.isEmpty(mDistrict)) {
                                    mCoder.geocode(new GeoCodeOption()
                                            .city(mCity)
                                            .address(mDistrict));
                                } else if (!TextUtils.isEmpty(mCity) && TextUtils.isEmpty(mDistrict)) {
                                    mCoder.geocode(new GeoCodeOption()
                                            .city(mCity)
                                            .address(mCity));
                                }
                            }
                        }

                        @Override
                        public void onLocationError() {
                            // The error path uses the same geocode fallback, guarded by an
                            // activity validity check.
                            if (mCoder != null && !Util.isContextInvalid(AddAddressOnMapV3Activity.this)) {
                                if (!TextUtils.isEmpty(mCity) && !TextUtils.isEmpty(mDistrict)) {
                                    mCoder.geocode(new GeoCodeOption()
                                            .city(mCity)
                                            .address(mDistrict));
                                } else if (!TextUtils.isEmpty(mCity) && TextUtils.isEmpty(mDistrict)) {
                                    mCoder.geocode(new GeoCodeOption()
                                            .city(mCity)
                                            .address(mCity));
                                }
                            }
                        }
                    });
        }
        mLocationUtil.startLocating();
    }

    // Sets mapMoved before animating so the resulting status-change finish reverse-geocodes the
    // new centre; a null location or invalid activity changes nothing, including mapMoved.
    private void markOnMap(LatLng location) {
        if (location == null || Util.isContextInvalid(this)) {
            return;
        }
        mapMoved = true;
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(location);
        if (baiduMap != null) {
            baiduMap.animateMapStatus(update);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Baidu's MapView must receive the activity's pause and resume calls.
        mapView.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Recentres when permission was denied at creation but is granted now; this check runs on
        // every resume.
        if (isFineLocationNotOpen && PermissionHelper.hasPermissions(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            navigateToSelf();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @androidx.annotation.NonNull String[] permissions,
                                           @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only success for LOCATION_PERMISSION_REQ acts: it recentres and reveals the recentre
        // button that initView hid; failures do nothing.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                if (requestCode == LOCATION_PERMISSION_REQ) {
                    navigateToSelf();
                    ivMapToSelf.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int requestCode) {
            }
        });
    }

    // Builds an uncached delegator on each call and pans to the fresh device fix at zoom 14. It
    // does not touch mapMoved, so if markOnMap has never run the pan does not trigger reverse
    // geocoding.
    private void navigateToSelf() {
        if (baiduMap == null) {
            return;
        }
        if (PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationHelper helper = BaiduLocationDelegator.createUncachedDelegator(this, new LocationHelper.LocationListener2() {

                @Override
                public void onLocationOK(String city, String province, String district) {
                    String latString = LocationHelper.getLatitude();
                    String lngString = LocationHelper.getLongitude();

                    // Coordinates are parsed only when LocationHelper reports it has them.
                    if (LocationHelper.hasCoordinates()) {
                        double lat = Double.parseDouble(latString);
                        double lng = Double.parseDouble(lngString);
                        LatLng latLng = new LatLng(lat, lng);
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
                        if (baiduMap != null) {
                            baiduMap.animateMapStatus(update);
                            MapStatusUpdate updateZoom = MapStatusUpdateFactory.zoomTo(14F);
                            baiduMap.animateMapStatus(updateZoom);
                        }
                    }
                }

                @Override
                public void onLocationError() {

                }
            });
            helper.startLocating();
        }
    }

    // Binds views, reads launch extras into fields, sets the title and point text with default
    // labels, and attaches three adapters.
    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        mapView = findViewById(cn.DorteMex.android.R.id.map_add_the_address);
        etSearchAddress = findViewById(com.dortemex.android.bbs.R.id.et_search);
        ivSuggestUseAddress = findViewById(cn.DorteMex.android.R.id.iv_suggest_use_address);
        ivSuggestNearAddress = findViewById(cn.DorteMex.android.R.id.iv_suggest_near_address);
        lvPoiUseAddress = findViewById(cn.DorteMex.android.R.id.lv_poi_use_address);
        lvPoiSearchAddress = findViewById(cn.DorteMex.android.R.id.lv_poi_suggest_address);
        lvPoiMapSearchAddress = findViewById(cn.DorteMex.android.R.id.lv_poi_map_search_address);
        addressPointText = findViewById(cn.DorteMex.android.R.id.address_point_text);
        llAddressSuggest = findViewById(cn.DorteMex.android.R.id.ll_address_suggest);
        llSearchMap = findViewById(cn.DorteMex.android.R.id.ll_search_map);
        cancelInput = findViewById(R.id.cancel_input);
        rlEditView = findViewById(cn.DorteMex.android.R.id.edit_view);
        etSearchBottom = findViewById(cn.DorteMex.android.R.id.et_search_bottom);
        tvBottomCity = findViewById(cn.DorteMex.android.R.id.tv_bottom_city);
        tvTopCity = findViewById(cn.DorteMex.android.R.id.tv_top_city);
        ivMapToSelf = findViewById(cn.DorteMex.android.R.id.iv_map_to_self);
        // The recentre button is shown only when fine location is already granted;
        // onRequestPermissionsResult reveals it later.
        ivMapToSelf.setVisibility(PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
                ? View.VISIBLE : View.GONE);

        etSearchAddress.clearFocus();
        etSearchBottom.clearFocus();

        mCity = getIntent().getStringExtra("city");
        if (TextUtils.isEmpty(mCity)) {
            // Missing city falls back to the value from LocationPrefs, whose default is a fixed
            // city name.
            mCity = LocationPrefs.getPc(this, "上海市");
        }
        mDistrict = getIntent().getStringExtra("district");
        mProvince = getIntent().getStringExtra("province");
        mAddress = getIntent().getStringExtra("address");
        mLat = getIntent().getDoubleExtra("lat", defLat);
        mLng = getIntent().getDoubleExtra("lng", defLng);
        mPid = getIntent().getStringExtra("pid");
        mServiceId = getIntent().getStringExtra("serviceId");
        // Extras read here also serve proceedAfterPoiSelected, which re-reads city, district and
        // province to restore them.
        isFilterLngLat = getIntent().getBooleanExtra("isFilterLngLat", false);
        String title = getIntent().getStringExtra("title");
        mPointText = getIntent().getStringExtra("pointText");

        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("选择上门安装地址");
        } else {
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(mPointText)) {
            addressPointText.setText("收货地址");
        } else {
            addressPointText.setText(mPointText);
        }

        tvTopCity.setText(mCity);
        tvBottomCity.setText(mCity);

        // Map and search lists use separate instances of the same adapter class; this activity is
        // their item listener.
        poiMapAddressAdapter = new PoiSearchAddressAdapter(this, this, true);
        poiSearchAddressAdapter = new PoiSearchAddressAdapter(this, this, true);
        poiUseAddressAdapter = new PoiUserAddressAdapter(this, this, true);
        // Only the map list gets the fixed 40% height.
        setListViewHeight(lvPoiMapSearchAddress);
        lvPoiSearchAddress.setAdapter(poiSearchAddressAdapter);
        lvPoiUseAddress.setAdapter(poiUseAddressAdapter);
        lvPoiMapSearchAddress.setAdapter(poiMapAddressAdapter);

        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        // A local view with the same id as the ivMapToSelf field; registering here makes the
        // button reach onClick.
        View ivMapToSelf = findViewById(cn.DorteMex.android.R.id.iv_map_to_self);
        ivMapToSelf.setOnClickListener(this);
        tvBottomCity.setOnClickListener(this);
        tvTopCity.setOnClickListener(this);
        cancelInput.setOnClickListener(this);
    }

    private void hideKeyboard() {
        if (etSearchAddress != null) {
            KeyboardUtil.hideSoftInput(etSearchAddress);
        }
    }

    // Records the tapped POI as the global selection, then resolves the backend region for its
    // coordinates before continuing; a null location resolves to null immediately and the POI's
    // own names are used.
    @Override
    public void onItemClick(PoiInfo poiInfo) {


        if (poiInfo == null) {
            return;
        }

        AppGlobals.selectedPoi = poiInfo;

        requestReverseGeocoding(poiInfo.getLocation(), new RegionCallback() {
            @Override
            public void onRegionResolved(Region region) {
                if (Util.isContextInvalid(AddAddressOnMapV3Activity.this)) {
                    return;
                }
                // 获取tuhu区域数据成功 重新赋值给额PoiInfo实体 切换到tuHu的省市区数据结构
                String province = poiInfo.getProvince();
                String city = poiInfo.getCity();
                String district = poiInfo.getDistrict();
                // Backend names replace the POI's only when a region with a non-empty province
                // name came back; the POI itself is also rewritten.
                if (region != null && !TextUtils.isEmpty(region.getProvinceName())) {
                    applyTuHuRegionToPoi(poiInfo, region);
                    province = region.getProvinceName();
                    city = region.getCityName();
                    district = region.getDistrictName();
                }

                // Continues on the main thread inside the callback, whether the region came from
                // the cache, the network or was null.
                proceedAfterPoiSelected(poiInfo, province, city, district);
            }
        });


    }

    /**
     * 处理选中搜索结果
     *
     */
    private void proceedAfterPoiSelected(PoiInfo poiInfo, String province, String city, String district) {
        // A pid switches to product adaptation via checkAdaptation; otherwise the six-argument
        // setResult runs the region check. Both are asynchronous and use the passed names, not the
        // fields reset below.
        if (!TextUtils.isEmpty(mPid)) {
            checkAdaptation(province,
                    city,
                    district,
                    poiInfo.getAddress(),
                    poiInfo.getName(),
                    poiInfo.getLocation());
        } else {
            setResult(province,
                    city,
                    district,
                    poiInfo.getAddress(),
                    poiInfo.getName(),
                    poiInfo.getLocation());
        }

        // Restores the region fields to their launch values, undoing changes from reverse
        // geocoding or dialogs; mAddress is not reset.
        mCity = getIntent().getStringExtra("city");
        if (TextUtils.isEmpty(mCity)) {
            mCity = LocationPrefs.getPc(this, "上海市");
        }
        mDistrict = getIntent().getStringExtra("district");
        mProvince = getIntent().getStringExtra("province");

        // Tracks launch region against the selected POI's region, which may already hold backend
        // names.
        BatteryTrack.Companion.trackClickLocation(
                getIntent().getStringExtra("province"),
                getIntent().getStringExtra("city"),
                getIntent().getStringExtra("district"),
                poiInfo.getProvince(),
                poiInfo.getCity(),
                poiInfo.getDistrict()); //选中联想地址的时候触发

        // Reports the list header as the search source only when the search box is visible and the
        // header has text.
        if (etSearchAddress != null
                && etSearchAddress.getVisibility() == View.VISIBLE
                && ivSuggestNearAddress != null
                && !TextUtils.isEmpty(ivSuggestNearAddress.getText())) {
            BatteryTrack.Companion.trackClickAddressSearch(ivSuggestNearAddress.getText().toString()); //选中相关地址前触发
        }
    }

    // Copies the saved address name into the search box, which fires onTextChanged and runs a
    // suggestion search for it; the caret is moved to the end. Tracking runs even for a null POI.
    @Override
    public void onUserItemClick(PoiInfo poiInfo) {
        if (poiInfo != null && !TextUtils.isEmpty(poiInfo.getName())) {
            etSearchAddress.setText(poiInfo.getName());
            etSearchAddress.setSelection(etSearchAddress.getText()
                    .length());
        }
        BatteryTrack.Companion.trackClickAddressSearch("常用地址");
    }

    // Overload of Activity.setResult that posts region and coordinates for an adaptation check. A
    // non-empty province list asks the user to pick a region; otherwise the location is saved and
    // the activity finishes. Failed or empty responses leave the page open.
    private void setResult(String provinceName,
                           String cityName,
                           String areaName,
                           String address,
                           String addressName,
                           LatLng latlng) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("addressDetail", address);
        params.put("lng", latlng != null ? latlng.longitude : null);
        params.put("lat", latlng != null ? latlng.latitude : null);
        params.put("province", provinceName);
        params.put("city", cityName);
        params.put("district", areaName);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class)
                .getCheckRegionAdaptationAll(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseObserver<Response<BatteryRegionAdaptationAllData>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<BatteryRegionAdaptationAllData> response) {
                        if (isSuccess && response != null && response.getData() != null) {
                            List<BatteryRegionAdaptationAllData.ProvinceInfoListAll> provinceInfoListAllData = response.getData().getProvinceInfoList();
                            if (provinceInfoListAllData != null && provinceInfoListAllData.size() > 0) {
                                showTwoSelectDialog(provinceName, cityName, provinceInfoListAllData, address, addressName, latlng);
                            } else {

                                BatteryRegionAdaptationAllData.AreaInfoAll areaInfo = response.getData().getAreaInfo();
                                // Ids default to "-1" when the response has no area info.
                                String provinceId = "-1";
                                String cityId = "-1";
                                String districtId = "-1";
                                if (areaInfo != null) {
                                    provinceId = String.valueOf(areaInfo.getProvinceId());
                                    cityId = String.valueOf(areaInfo.getCityId());
                                    districtId = String.valueOf(areaInfo.getDistrictId());
                                }

                                saveLocationDataToBattery(provinceName,
                                        cityName,
                                        areaName,
                                        provinceId,
                                        cityId,
                                        districtId, latlng, address, addressName);

                                // backToBatteryList sets RESULT_OK and finishes; the following
                                // finish repeats that call.
                                backToBatteryList(provinceName, cityName, areaName, provinceId, cityId, districtId, latlng, address, addressName);
                                finish();
                            }
                        }
                    }
                });
    }

    // Sends region, address, coordinates, pid, serviceId and the current car's fields to the
    // adaptation endpoint, then acts on the returned state code. A province list in the response
    // shows the region dialog before the state code is read.
    private void checkAdaptation(String provinceName, String cityName, String areaName,
                                 String address, String addressName, LatLng latlng) {
        Request<Object> requst = new Request<>();
        requst.setData("province", provinceName);
        requst.setData("city", cityName);
        requst.setData("district", areaName);
        requst.setData("addressDetail", address);
        // Coordinates are omitted from the request when the POI has no location.
        if (latlng != null) {
            requst.setData("lng", latlng.longitude);
            requst.setData("lat", latlng.latitude);
        }
        requst.setData("fenceCode", 2);
        requst.setData("pid", mPid);
        requst.setData("serviceId", mServiceId);

        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();

        Map<String, Object> vehicleMap = new HashMap<>();
        // Without a current car the vehicle entry is an empty map.
        if (priviRaDetailModel != null) {
            vehicleMap.put("Tid", priviRaDetailModel.getTID());
            vehicleMap.put("SalesName", priviRaDetailModel.getLiYangName());
            vehicleMap.put("Nian", priviRaDetailModel.getNian());
            vehicleMap.put("PaiLiang", priviRaDetailModel.getPaiLiang());
            vehicleMap.put("Brand", priviRaDetailModel.getBrand());
            vehicleMap.put("VehicleId", priviRaDetailModel.getVehicleID());
            String properties = JaldaTiaUtil.propertyListToString(priviRaDetailModel.getPropertyList());
            vehicleMap.put("Properties", properties);
        }

        requst.setData("vehicle", vehicleMap);

        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class)
                .getBatteryRegionAdaptationAll(requst.getRequestBody())
                .subscribeOn(RxSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseObserver<Response<ResponseRegionAdaptationAll>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<ResponseRegionAdaptationAll> response) {
                        if (isSuccess && response != null && response.getData() != null) {
                            List<BatteryRegionAdaptationAllData.ProvinceInfoListAll> provinceInfoListAllData = response.getData().getProvinceInfoList();
                            if (provinceInfoListAllData != null && provinceInfoListAllData.size() > 0) {
                                showTwoSelectDialog(provinceName, cityName, provinceInfoListAllData, address, addressName, latlng);
                            }

                            ResponseRegionAdaptationAll data = response.getData();
                            // Without state info nothing more happens, even after the region
                            // dialog was shown.
                            if (data.getStateInfo() == null) {
                                return;
                            }

                            String areaNo = "-1";
                            String provinceCode = "-1";
                            String cityCode = "-1";
                            ResponseRegionAdaptationAll.AreaInfoBean areaInfo = data.getAreaInfo();
                            if (areaInfo != null) {
                                areaNo = String.valueOf(areaInfo.getDistrictId());
                                provinceCode = String.valueOf(areaInfo.getProvinceId());
                                cityCode = String.valueOf(areaInfo.getCityId());
                            }

                            String stateCode = data.getStateInfo().getStateCode();
                            String message = data.getStateInfo().getMessage();
                            // ProductNoStock shows a one-button notice, ReselectProduct offers to
                            // change address or re-pick the product, MissingAddressError passes
                            // any non-empty message to NotifyMsgHelper, and Success returns to the
                            // caller with ResultType 0; other codes do nothing.
                            if (TextUtils.equals("ProductNoStock", stateCode)) {
                                showRegionNoAdaptationDialog(message);
                            } else if (TextUtils.equals("ReselectProduct", stateCode)) {

                                showProductNoStockOrServiceNoAdaptationDialog(message,
                                        provinceName,
                                        cityName,
                                        areaName,
                                        provinceCode,
                                        cityCode,
                                        areaNo,
                                        address,
                                        addressName,
                                        latlng);
                            } else if (TextUtils.equals("MissingAddressError", stateCode)) {
                                if (!TextUtils.isEmpty(message)) {
                                    NotifyMsgHelper.x(AddAddressOnMapV3Activity.this, message);
                                }
                            } else if (TextUtils.equals("Success", stateCode)) {
                                backToLastPage(provinceName, cityName, areaName, provinceCode, cityCode, areaNo, latlng, address, addressName, 0);
                            }
                        }
                    }
                });
    }

    // Returns the selection to the caller as an Address object plus duplicate flat extras,
    // persists it with saveLocationDataToBattery and finishes with RESULT_OK. Coordinates are sent
    // as strings and omitted when null.
    private void backToLastPage(String provinceName, String cityName, String areaName,
                                String provinceCode, String cityCode, String areaNo, LatLng latlng,
                                String address, String addressName, int result) {
        Intent intent = new Intent();
        Address addressObj = new Address();
        addressObj.setProvinceID(provinceCode);
        addressObj.setCityID(cityCode);
        addressObj.setDistrictID(areaNo);
        addressObj.setProvince(provinceName);
        addressObj.setCity(cityName);
        addressObj.setDistrict(areaName);
        if (latlng != null) {
            addressObj.setLat(String.valueOf(latlng.latitude));
            addressObj.setLng(String.valueOf(latlng.longitude));
        }
        addressObj.setAddressDetail(address);
        addressObj.setAddressName(addressName);
        //选择的地址
        intent.putExtra("ResultType", result);
        intent.putExtra("Provice", provinceName);
        intent.putExtra("City", cityName);
        intent.putExtra("District", areaName);

        //根据选择的地址进行共用取值
        intent.putExtra("address", addressObj);

        //不确定下级页有没有指定key获取，为避免造成数据无法获取，这边传入多个key
        intent.putExtra("province", provinceName);
        intent.putExtra("city", cityName);
        intent.putExtra("district", areaName);
        intent.putExtra("cityId", cityCode);
        intent.putExtra("districtId", areaNo);
        intent.putExtra("provinceId", provinceCode);
        intent.putExtra("title", addressName);
        intent.putExtra("addressDetail", address);
        if (latlng != null) {
            intent.putExtra("lng", String.valueOf(latlng.longitude));
            intent.putExtra("lat", String.valueOf(latlng.latitude));
        }

        // Persisting before finishing lets the saved location exist by the time the caller handles
        // the result.
        saveLocationDataToBattery(provinceName,
                cityName,
                areaName,
                provinceCode,
                cityCode,
                areaNo, latlng, address, addressName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 展示省市区选择提示
     *
     * @param provinceName Province Name
     * @param cityName city Name
     * @param provinceInfoListAllData 全国省市区数据
     * @param address Detail Address
     * @param addressName AddressName
     * @param latlng 经纬度
     */
    private void showTwoSelectDialog(String provinceName,
                                     String cityName,
                                     List<BatteryRegionAdaptationAllData.ProvinceInfoListAll> provinceInfoListAllData,
                                     String address,
                                     String addressName,
                                     LatLng latlng) {

        // Preselects using the passed province and city but the mDistrict field. Confirming
        // updates each non-null level, refreshes the map, then reruns the same check with the new
        // names and the original address and coordinates, so the dialog can appear again if the
        // server returns another list.
        ChooseCityAndDistrictDialog.Builder builder = new ChooseCityAndDistrictDialog.Builder(this);
        builder.provinceList = provinceInfoListAllData;
        ChooseCityAndDistrictDialog nativeDialog = builder
                .preselect(provinceName, cityName, mDistrict)
                .setListener(new ChooseCityAndDistrictDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(BatteryRegionAdaptationAllData.ProvinceInfoListAll province,
                                           BatteryRegionAdaptationAllData.ProvinceInfoListAll.CityInfoListAll city,
                                           BatteryRegionAdaptationAllData.ProvinceInfoListAll.CityInfoListAll.DistrictInfoAll district) {
                        if (province != null) {
                            mProvince = province.getName();
                        }
                        if (city != null) {
                            mCity = city.getName();
                        }
                        if (district != null) {
                            mDistrict = district.getName();
                        }

                        refreshMapData();

                        if (TextUtils.isEmpty(mPid)) {
                            setResult(mProvince,
                                    mCity,
                                    mDistrict,
                                    address,
                                    addressName,
                                    latlng);
                        } else {
                            checkAdaptation(mProvince,
                                    mCity,
                                    mDistrict,
                                    address,
                                    addressName,
                                    latlng);
                        }

                        // Tracks the confirmed region as province-city-district joined by hyphens.
                        BatteryTrack.Companion.trackClickContent("确定", mProvince + "-" + mCity + "-" + mDistrict);
                    }

                    @Override
                    public void onCancel() {
                        BatteryTrack.Companion.trackClickContent("取消", "");
                    }
                }).create();

        nativeDialog.show();
        // Outside-touch cancelling is set after show.
        nativeDialog.setCanceledOnTouchOutside(true);
        BatteryTrack.Companion.trackShowContent();
    }

    // Clears the location helper so startLocation builds a new one, then applies the same
    // reuse-or-locate rule as initMapSdk against the updated region fields and the launch address.
    private void refreshMapData() {
        mLocationUtil = null;

        if (AppGlobals.selectedPoi != null &&
                equals(AppGlobals.selectedPoi.getCity(), mCity) &&
                equals(AppGlobals.selectedPoi.getProvince(), mProvince) &&
                equals(AppGlobals.selectedPoi.getDistrict(), mDistrict) &&
                equals(AppGlobals.selectedPoi.getAddress(), mAddress) && AppGlobals.selectedPoi.getLocation() != null) {
            markOnMap(AppGlobals.selectedPoi.getLocation());
        } else {
            startLocation();
        }
    }

    // One-button notice with the server message; the user stays on the page, and the current pid
    // and region are tracked.
    private void showRegionNoAdaptationDialog(String message) {

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.style = 16;
        builder.setTitle("提示")
                .setContent(message)
                .setConfirmText("确定")
                .setBoldText(true)
                .setConfirmListener(dialog -> dialog.dismiss())
                .create()
                .show();

        hideKeyboard();
        BatteryTrack.Companion.trackShowReason("不覆盖", mPid, mProvince, mCity, mDistrict);
    }

    /**
     * 展示无货提醒弹窗
     * @param message 描述
     * @param provinceName 已选省份名称
     * @param cityName 已选城市名称
     * @param areaName 已选区县名称
     * @param provinceCode 已选省份编号
     * @param cityCode 已选城市编号
     * @param areaNo 已选区县编号
     * @param address 详细地址
     * @param addressName 地址别名
     * @param latlng 经纬度
     */
    private void showProductNoStockOrServiceNoAdaptationDialog(String message,
                                                               String provinceName,
                                                               String cityName,
                                                               String areaName,
                                                               String provinceCode,
                                                               String cityCode,
                                                               String areaNo,
                                                               String address,
                                                               String addressName,
                                                               LatLng latlng) {
        // Cancel dismisses so the user can pick another address; confirm saves the area info on
        // the server and opens the home battery page. Both buttons track the coordinates when
        // present.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.style = 2;
        CommonAlertDialog commonAlertDialog = builder.setTitle("无货提醒")
                .setContent(message)
                .setCancelText("更换收货地址")
                .setCancelColor("#050912")
                .setCancelListener(dialog -> {
                    dialog.dismiss();

                    if (latlng != null) {
                        BatteryTrack.Companion.trackClickLatLng("更换收货地址", latlng.latitude + "," + latlng.longitude);
                    }
                })
                .setConfirmText("重新选择商品")
                .setConfirmColor("#FF270A")
                .setBoldText(true)
                .setConfirmListener(dialog -> {

                    if (latlng != null) {
                        BatteryTrack.Companion.trackClickLatLng("重新选择商品", latlng.latitude + "," + latlng.longitude);
                    }

                    saveBatteryAreaInfo(provinceName,
                            cityName,
                            areaName,
                            provinceCode,
                            cityCode,
                            areaNo,
                            address, addressName, latlng);
                }).create();

        commonAlertDialog.setCanceledOnTouchOutside(true);
        commonAlertDialog.show();

        hideKeyboard();
        BatteryTrack.Companion.trackShowReason("无货", mPid, mProvince, mCity, mDistrict);
    }

    // Removes entries with empty detail address in place through the iterator, which avoids a
    // concurrent modification error; null or empty lists return unchanged.
    private void removeEmptyPoiInfo(List<PoiInfo> poiInfoList) {
        if (poiInfoList == null || poiInfoList.isEmpty()) {
            return;
        }

        Iterator<PoiInfo> iterator = poiInfoList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().getDetailAddress())) {
                iterator.remove();
            }
        }
    }

    // District comes from getArea. The raw address is set first so processAddress can strip the
    // region prefix, and the detail address is then built from the stripped address. A POI whose
    // name equals the global selection's name is flagged selected.
    private PoiInfo convertPoi(PoiDetailInfo poiDetailInfo) {
        PoiInfo poiInfo = new PoiInfo();

        poiInfo.setAddress(poiDetailInfo.getAddress());
        poiInfo.setProvince(poiDetailInfo.getProvince());
        poiInfo.setCity(poiDetailInfo.getCity());
        poiInfo.setLocation(poiDetailInfo.getLocation());
        poiInfo.setDistrict(poiDetailInfo.getArea());
        poiInfo.setName(poiDetailInfo.getName());
        poiInfo.setAddress(processAddress(poiInfo, false));
        poiInfo.setDetailAddress(processAddress(poiInfo, true));
        poiInfo.setReason(poiReasultReasonOnSearch);

        if (AppGlobals.selectedPoi != null &&
                equals(poiInfo.getName(), AppGlobals.selectedPoi.getName())) {
            poiInfo.setSelected(true);
        }

        return poiInfo;
    }

    // Region names come from the caller (the reverse-geocode address detail), not the POI; same
    // stripping, detail building and name-based selection as the other overloads.
    private PoiInfo convertPoi(com.baidu.mapapi.search.core.PoiInfo poiInfo, String province, String city, String district) {
        PoiInfo info = new PoiInfo();
        info.setName(poiInfo.getName());
        info.setAddress(poiInfo.getAddress());
        info.setProvince(province);
        info.setCity(city);
        info.setDistrict(district);
        info.setLocation(poiInfo.getLocation());
        info.setAddress(processAddress(info, false));
        info.setDetailAddress(processAddress(info, true));
        info.setReason(poiReasultReasonOnMap);

        if (AppGlobals.selectedPoi != null &&
                equals(info.getName(), AppGlobals.selectedPoi.getName())) {
            info.setSelected(true);
        }
        return info;
    }

    // Each location-SDK POI is given the device's current coordinates rather than its own
    // position, so all nearby entries share one location.
    private PoiInfo convertPoi(Poi poi, String province, String city, String district) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setName(poi.getName());
        poiInfo.setAddress(poi.getAddr());
        poiInfo.setCity(city);
        poiInfo.setDistrict(district);
        poiInfo.setProvince(province);

        double lat = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
        double lng = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
        poiInfo.setLocation(new LatLng(lat, lng));
        poiInfo.setAddress(processAddress(poiInfo, false));
        poiInfo.setDetailAddress(processAddress(poiInfo, true));
        poiInfo.setReason(poiReasultReasonNearBy);

        if (AppGlobals.selectedPoi != null &&
                equals(poiInfo.getName(), AppGlobals.selectedPoi.getName())) {
            poiInfo.setSelected(true);
        }
        return poiInfo;
    }

    // Builds a region prefix and either strips it from the address (false) or ensures it is there
    // (true). With province P, city C, district D and address "PCDRoad 1", the prefix is "PCD":
    // false gives "Road 1", true gives "PCDRoad 1"; for "Road 1" true gives "PCDRoad 1".
    private String processAddress(PoiInfo poiInfo, boolean isbuildFullAddress) {
        // 去除省市区信息
        String mGetLocationGotoPro = "";
        // When province and city are equal, the prefix omits the province: city C and district D
        // give "CD", and without a district just "C".
        if (!TextUtils.equals(poiInfo.getProvince(), poiInfo.getCity())) {
            if (!TextUtils.isEmpty(poiInfo.getProvince())) {
                mGetLocationGotoPro = mGetLocationGotoPro + poiInfo.getProvince();
            }
            if (!TextUtils.isEmpty(poiInfo.getCity())) {
                mGetLocationGotoPro = mGetLocationGotoPro + poiInfo.getCity();
            }
            if (!TextUtils.isEmpty(poiInfo.getDistrict())) {
                mGetLocationGotoPro = mGetLocationGotoPro + poiInfo.getDistrict();
            }
        } else {
            if (!TextUtils.isEmpty(poiInfo.getDistrict())) {
                mGetLocationGotoPro = poiInfo.getCity() + poiInfo.getDistrict();
            } else {
                mGetLocationGotoPro = poiInfo.getCity();
            }
        }

        // An empty address yields an empty string in both modes, which removeEmptyPoiInfo then
        // drops.
        if (TextUtils.isEmpty(poiInfo.getAddress())) {
            return "";
        }

        return isbuildFullAddress ? poiInfo.getAddress().startsWith(mGetLocationGotoPro)
                ? poiInfo.getAddress() : mGetLocationGotoPro + poiInfo.getAddress()
                : poiInfo.getAddress().startsWith(mGetLocationGotoPro)
                ? poiInfo.getAddress().substring(mGetLocationGotoPro.length()) : poiInfo.getAddress();
    }

    // Returns a new list with unselected items in order and one selected item at the front. If
    // several are selected only the last is kept: [A, B*, C, D*] becomes [D*, A, C].
    private List<PoiInfo> sortSelectedPoiFirst(List<PoiInfo> data) {
        List<PoiInfo> result = new ArrayList<>();

        // Placeholder that is inserted only if its selected flag is set, i.e. after a selected
        // item replaced it.
        PoiInfo selectedPoi = new PoiInfo();

        for (PoiInfo poiInfo : data) {
            if (!poiInfo.isSelected()) {
                result.add(poiInfo);
            } else {
                selectedPoi = poiInfo;
            }
        }
        if (selectedPoi.isSelected()) {
            result.add(0, selectedPoi);
        }

        return result;
    }

    // Reports the texts of visible non-empty section headers; nothing is sent when neither is
    // visible.
    private void trackSearchAddressShow() {
        List<String> trackArray = new ArrayList<>();

        if (ivSuggestUseAddress != null && ivSuggestUseAddress.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(ivSuggestUseAddress.getText())) {
            trackArray.add(ivSuggestUseAddress.getText().toString());
        }

        if (ivSuggestNearAddress != null && ivSuggestNearAddress.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(ivSuggestNearAddress.getText())) {
            trackArray.add(ivSuggestNearAddress.getText().toString());
        }

        if (trackArray.size() > 0) {
            BatteryTrack.Companion.trackShowAddressSearch(trackArray);
        }
    }


    @Override
    public void onDestroy() {
        // Releases the cache, the location helper and each Baidu SDK object; each is null-checked
        // because initMapSdk may not have run yet.
        mReverseGeocodeCache.clear();
        // 清理定位器
        if (mLocationUtil != null) {
            mLocationUtil.stopLocating();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mCoder != null) {
            mCoder.destroy();
        }
        //销毁时清空遮罩引用
        if (locationTip != null) {
            locationTip = null;
        }
        super.onDestroy();
        //移除handler回调
        if (null != handler) {
            // Removing pending callbacks stops a queued search report from running after
            // destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // Like backToLastPage without the Address object or ResultType; the district name arrives as
    // areaNo and its id as areaCode. Nothing is persisted here.
    private void backToBatteryList(String provinceName, String cityName, String areaNo,
                                   String provinceCode, String cityCode, String areaCode, LatLng latlng,
                                   String address, String addressName) {
        Intent intent = new Intent();
        //不确定下级页有没有指定key获取，为避免造成数据无法获取，这边传入多个key
        intent.putExtra("province", provinceName);
        intent.putExtra("city", cityName);
        intent.putExtra("district", areaNo);
        intent.putExtra("cityId", cityCode);
        intent.putExtra("districtId", areaCode);
        intent.putExtra("provinceId", provinceCode);
        intent.putExtra("title", addressName);
        intent.putExtra("addressDetail", address);
        if (latlng != null) {
            intent.putExtra("lng", String.valueOf(latlng.longitude));
            intent.putExtra("lat", String.valueOf(latlng.latitude));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    // Posts the chosen region, ids, address, title and coordinates, then opens the home battery
    // page whether the call succeeds, returns no data or errors; the latter two cases are reported
    // first. The activity is not finished here.
    private void saveBatteryAreaInfo(String provinceName,
                                     String cityName,
                                     String areaNo,
                                     String provinceCode,
                                     String cityCode,
                                     String areaCode,
                                     String address,
                                     String addressName,
                                     LatLng latlng) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("province", provinceName);
        params.put("city", cityName);
        params.put("district", areaNo);
        params.put("addressDetail", address);
        params.put("provinceId", provinceCode);
        params.put("cityId", cityCode);
        params.put("districtId", areaCode);
        params.put("title", addressName);

        if (latlng != null) {
            params.put("lng", latlng.longitude);
            params.put("lat", latlng.latitude);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class)
                .saveBatteryAreaInfoCache(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseObserver<Response<Boolean>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<Boolean> response) {
                        if (isSuccess && response != null && response.getData() != null) {
                            //重新选择商品-跳电池列表
                            jumpToHomeOpenBatteryList();
                        } else {

                            String exceptionMessage = "地图页保存蓄电池手选地址错误";
                            reportException(REPORT_ERROR_TYPE_BATTERY_LIST, "蓄电池地图页", exceptionMessage);

                            jumpToHomeOpenBatteryList();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        String exceptionMessage = e.toString();
                        reportException(REPORT_ERROR_TYPE_BATTERY_LIST, "蓄电池地图页", exceptionMessage);

                        jumpToHomeOpenBatteryList();
                    }
                });
    }

    // Sends a custom log with the given type and message; its JSON holds the current URL and the
    // page name under the errMessage key. A JSON failure is passed to DTReportAPI and printed, and
    // the log is still sent.
    private void reportException(String errType, String pageName, String errMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", AppGlobals.currentUrl);
            jsonObject.put("errMessage", pageName);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        ThCrash.reportException(new CustomLogInfo(errType, errMessage, jsonObject), true);
    }

    private void jumpToHomeOpenBatteryList() {
        // Opens the fixed home route held in URL_HOME_TO_BATTERY through AppRouter.
        AppRouter.openUrl(this, URL_HOME_TO_BATTERY);
    }

    // Stores the chosen region, ids, address and coordinates through BatterySpManager; null
    // coordinates are saved as 0.
    private void saveLocationDataToBattery(String provinceName,
                                           String cityName,
                                           String areaNo,
                                           String provinceCode,
                                           String cityCode,
                                           String areaCode, LatLng latlng, String address, String addressName) {
        BatteryLocationDataRequest batteryLocationDataRequest = new BatteryLocationDataRequest();
        batteryLocationDataRequest.setProvince(provinceName);
        batteryLocationDataRequest.setCity(cityName);
        batteryLocationDataRequest.setDistrict(areaNo);
        batteryLocationDataRequest.setProvinceId(provinceCode);
        batteryLocationDataRequest.setCityId(cityCode);
        batteryLocationDataRequest.setDistrictId(areaCode);
        batteryLocationDataRequest.setLat(latlng != null ? latlng.latitude : 0);
        batteryLocationDataRequest.setLng(latlng != null ? latlng.longitude : 0);
        batteryLocationDataRequest.setAddressDetail(address);
        batteryLocationDataRequest.setAddressName(addressName);
        BatterySpManager.Companion.getInstance().saveLocationData(batteryLocationDataRequest);

        Map<String, Object> map = new HashMap<>();
        map.put("addressDetail", address);
        map.put("title", addressName);
        map.put("province", provinceName);
        map.put("city", cityName);
        map.put("district", areaNo);
        map.put("lat", latlng == null ? "0.0" : String.valueOf(latlng.latitude));
        map.put("lng", latlng == null ? "0.0" : String.valueOf(latlng.longitude));
    }

    /**
     * 请求接口获取地图地址对应TuHu省市区
     * @param latLng 经纬度
     * @param callback 回调处理函数
     */
    private void requestReverseGeocoding(LatLng latLng, RegionCallback callback) {
        if (latLng == null) {
            callback.onRegionResolved(null);
            return;
        }

        // Key is the raw double text, e.g. 31.2 and 121.5 give "31.2,121.5", so points differing
        // in any digit miss the cache.
        String latLngKey = buildLatLngCacheKey(latLng);
        Region cacheRegion = mReverseGeocodeCache.get(latLngKey);

        if (cacheRegion != null) {
            callback.onRegionResolved(cacheRegion);
            return;
        }

        AddressReqInfo reqInfo = new AddressReqInfo(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), "BD09");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(reqInfo));
        RetrofitManager.getInstance(9)
                .createService(AddressTransformService.class)
                .reverseGeocoding(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseObserver<Response<AddressResInfo>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<AddressResInfo> response) {
                        Region tuhuRegion = null;
                        if (isSuccess && response != null && response.getData() != null) {
                            // 转换后的tuhu区域数据
                            Region region = response.getData().getRegion();
                            tuhuRegion = region;
                            if (region != null) {
                                mReverseGeocodeCache.put(latLngKey, region);
                            }
                        }
                        // Invoked on every response, even unsuccessful ones, so the selection flow
                        // always continues.
                        callback.onRegionResolved(tuhuRegion);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        callback.onRegionResolved(null);
                    }
                });
    }

    /**
     * 展示省市区选择提示
     *
     */
    private void showSelectLocationDialog() {
        // Without a loaded list the region data is fetched and this method is re-entered from the
        // response; an empty response shows no dialog.
        if (mProvinceList == null || mProvinceList.size() <= 0) {
            initTuHuLocationData();
            return;
        }

        ChooseLocationProvinceAndCityDialog.Builder builder = new ChooseLocationProvinceAndCityDialog.Builder(this);
        builder.regionList = mProvinceList;
        ChooseLocationProvinceAndCityDialog nativeDialog = builder
                .preselect(mProvince, mCity, mDistrict)
                .setListener(new ChooseLocationProvinceAndCityDialog.OnRegionSelectedListener() {
                    @Override
                    public void onSelected(SelectAllRegionData province, SelectAllRegionData city, DistrictEntity district) {
                        if (province != null) {
                            mProvince = province.getName();
                        }
                        if (city != null) {
                            mCity = city.getName();
                        }
                        // District is cleared so startLocation geocodes by city alone and the next
                        // reverse geocode supplies a district.
                        mDistrict = "";

                        tvTopCity.setText(mCity);
                        tvBottomCity.setText(mCity);

                        // Labels are updated before the map refresh, and reverse geocoding may
                        // overwrite them again with the map centre's city.
                        refreshMapData();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();

        nativeDialog.show();
        nativeDialog.setCanceledOnTouchOutside(true);
    }

    // Fetches the full region list on io and, on success with data, stores it and reopens the
    // dialog on the main thread.
    private void initTuHuLocationData() {
        RetrofitManager.getInstance(9)
                .createService(AddressTransformService.class)
                .getSelectAllRegion()
                .subscribeOn(RxSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseObserver<Response<List<SelectAllRegionData>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<SelectAllRegionData>> response) {
                        JsonUtil.toJson(response);
                        if (isSuccess && response != null) {
                            mProvinceList = response.getData();
                            if (mProvinceList != null && mProvinceList.size() > 0) {
                                showSelectLocationDialog();
                            }
                        }
                    }
                });
    }

    // 搜索结果使用tuhu省市区数据
    private void applyTuHuRegionToPoi(PoiInfo poiInfo, Region region) {
        // Null arguments are ignored; otherwise the names are replaced and both address forms are
        // rebuilt with the new prefix from the current address.
        if (poiInfo == null || region == null) {
            return;
        }

        poiInfo.setProvince(region.getProvinceName());
        poiInfo.setCity(region.getCityName());
        poiInfo.setDistrict(region.getDistrictName());
        poiInfo.setAddress(processAddress(poiInfo, false));
        poiInfo.setDetailAddress(processAddress(poiInfo, true));
    }

    // Receives the resolved region, or null when none was found; the call may be synchronous or
    // arrive later on the main thread.
    public interface RegionCallback {
        /**
         * 区域名称解析完成回调
         * @param region region对象
         */
        void onRegionResolved(Region region);
    }

    // Joins latitude and longitude with a comma using their default double text.
    private String buildLatLngCacheKey(LatLng latLng) {
        return latLng.latitude + "," + latLng.longitude;
    }

}
