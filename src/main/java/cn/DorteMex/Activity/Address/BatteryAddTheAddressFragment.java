/*
 * Collects and checks a delivery or sender address for a battery order, then returns it to the
 * host activity as its result. The host intent supplies the vehicle, the product and service ids,
 * the phone number, the starting region and an optional address to edit. Each way of picking a
 * region goes through checkAdaptation. These are the location fix, a saved address, the region
 * picker, the map search and the district re-select dialog. checkAdaptation posts the region to
 * the server and branches on the operate tag and the returned state code. On success the form
 * fields or the picked address are updated; otherwise a prompt explains the problem. Saving
 * validates the form and finishes the activity with "ResultType" 0, and the stock prompt's confirm
 * button finishes it with "ResultType" 1.
 */
package cn.DorteMex.Activity.Address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Adapter.TempAddressAdapter;
import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.Activity.battery.entity.ResponseRegionAdaptation;
import cn.DorteMex.Activity.battery.widget.ChooseLocationDialog;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.location.request.AddressTransformService;
import cn.DorteMex.location.request.SelectAllRegionData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.view.PhoneTextWatcher;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.TaskExecutor;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;
import tracking.Tracking;
import uithread.MainScheduler;

/**
 * 电池新增收货地址
 */
public class BatteryAddTheAddressFragment extends Base4Fragment implements View.OnClickListener {
    /**
     * Request code passed to the map-search activity; onActivityResult reads that activity's
     * result only when this code comes back.
     */
    private int REQUEST_CODE_SEARCH_ADDRESS = 1;
    private Address addressEntity;
    private PriviRaDetailModel car;
    /**
     * Provice, City and District hold the region the form currently shows, with their ids;
     * latitude and longitude belong to the detail address and are cleared whenever the shown
     * region text changes.
     */
    private String pid, Provice, ProviceID, City, CityID, District, DistrictID, latitude, longitude, source;
    private final String AFTER_SALE_PATH = "AfterSale";
    private TextView tv_address_top_tips, tv_address_name_title, tv_address_area, tv_address_detail, tv_location_address;
    private LinearLayout ll_tishi, ll_location_address, ll_my_address;
    private EditText et_name, et_phone;
    private List<ProvinceEntity> mProvinceList;
    private ChooseLocationDialog mChooseLocationDialog;
    /**
     * Region reported by the location helper; the three id fields are filled only after
     * checkAdaptation returns Success for the location-fix tag, so until then they may still be
     * null.
     */
    private String mLocationProvince, mLocationProvinceID, mLocationCity, mLocationCityID, mLocationDistrict, mLocationDistrictID;
    private LocationHelper mLocationUtil;
    private ListView lv_my_address;
    private TempAddressAdapter tempAddressAdapter;
    private String serviceId;
    /**
     * Saved address the user tapped; it is kept here while checkAdaptation runs, because the async
     * response and the stock prompt both read or update it afterwards.
     */
    private Address tempAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addBatteryPV();
    }

    private void addBatteryPV() {
        // Page-view event sent once per fragment creation, with no extra properties.
        Tracking.trackPage("/battery/addressList", (Bundle) null);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_battery_add_address, container, false);
    }

    @Override
    public void setUpView() {
        ll_tishi = rootView.findViewById(R.id.ll_address_tishi);
        tv_address_top_tips = rootView.findViewById(R.id.tv_address_top_tips);
        tv_address_name_title = rootView.findViewById(R.id.tv_address_name_title);

        et_name = rootView.findViewById(R.id.edit_address_name);//收货人名称
        et_phone = rootView.findViewById(R.id.edit_address_phone);
        rootView.findViewById(R.id.ll_address_area).setOnClickListener(this);//选择省市区区域
        tv_address_area = rootView.findViewById(R.id.tv_address_area);
        tv_address_detail = rootView.findViewById(R.id.tv_address_detail);//详细地址
        tv_address_detail.setOnClickListener(this);

        ll_location_address = rootView.findViewById(R.id.ll_location_address);//系统定位地址
        tv_location_address = rootView.findViewById(R.id.tv_location_address);//系统定位地址
        rootView.findViewById(R.id.tv_used_location_address).setOnClickListener(this);
        // The confirm button's id comes from a different resource class than the other views.
        rootView.findViewById(cn.dortemex.kf.R.id.tv_confirm).setOnClickListener(this);

        ll_my_address = rootView.findViewById(R.id.ll_my_address);//我的地址
        lv_my_address = rootView.findViewById(R.id.lv_my_address);//我的地址
        lv_my_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Address address = (Address) parent.getItemAtPosition(position);
                // A null item, such as a header or footer row, is only reported to the click
                // tracker and starts no region check.
                if (address == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                tempAddress = address;
                // 调用地址转换，判断是否适配
                checkAdaptation("地址库地址",address.getProvince(), address.getCity(), address.getDistrict());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    @Override
    public void setUpData() {
        // Every value below comes from the host activity's intent, so this must run after the
        // activity has been created with those extras.
        addressEntity = (Address) activity.getIntent().getSerializableExtra("address");
        car = (PriviRaDetailModel) activity.getIntent().getSerializableExtra("car");
        // Without a vehicle there is nothing to match the address against, so the page closes at
        // once and no listeners or requests are set up.
        if (car == null) {
            activity.finish();
            return;
        }
        pid = activity.getIntent().getStringExtra("pid");
        serviceId = activity.getIntent().getStringExtra("serviceId");
        String et_phone_str = activity.getIntent().getStringExtra("et_phone");
        Provice = activity.getIntent().getStringExtra("Provice");
        ProviceID = activity.getIntent().getStringExtra("ProviceID");
        City = activity.getIntent().getStringExtra("City");
        CityID = activity.getIntent().getStringExtra("CityID");
        District = activity.getIntent().getStringExtra("District");
        DistrictID = activity.getIntent().getStringExtra("DistrictID");
        boolean isAddreasCity = activity.getIntent().getBooleanExtra("isAddreasCity", false);
        source = activity.getIntent().getStringExtra("source");

        //初始化页面文案
        initViewTip();

        // When the flag is set, the address held in the shared state manager replaces the one
        // passed in the intent, and the form is filled from it.
        if (isAddreasCity) {
            addressEntity = TuHuStateManager.currentAddress;
        }

        // Snapshot of the starting region for the submit event; missing parts show up as the text
        // "null", e.g. "null-null-null" when the intent had no region.
        originalFullPCD = Provice + "-" + City + "-" + District;

        // The watcher hands back the edit text it formats, and the field is reassigned to it so
        // later reads use that same view.
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher(et_phone, new PhoneTextWatcher.PhoneInputListener() {
            @Override
            public void EditTextIPhoneText(EditText phone) {
                et_phone = phone;
            }
        });
        et_phone.addTextChangedListener(phoneTextWatcher);
        // The listener is attached before the starting number is set, so the intent's phone number
        // passes through the watcher's formatting.
        phoneTextWatcher.setPhone(et_phone_str);
        // This must run before the edit branch below: setAreaData clears the detail text and
        // coordinates when the shown region text changes, which would wipe the values filled next.
        setAreaData();
        // Edit mode fills name, phone, detail and coordinates from the existing address and hides
        // the tip shown for a new address.
        if (addressEntity != null) {//编辑地址
            latitude = addressEntity.getLat();
            longitude = addressEntity.getLng();
            ll_tishi.setVisibility(View.GONE);
            et_name.setText(TextUtil.isBlank(addressEntity.getConsignees()) ? "" : addressEntity.getConsignees());
            et_name.setSelection(et_name.getText().length());
            et_phone.setText(addressEntity.getCellphone());
            tv_address_detail.setText(TextUtil.isBlank(addressEntity.getAddressDetail()) ? "" : addressEntity.getAddressDetail());
        } else {//新增地址
            ll_tishi.setVisibility(View.VISIBLE);
        }
        // The region list is fetched early so the picker can open on the first tap; a tap before
        // it arrives starts another fetch instead.
        getCityList();
        getMyAddress();


        //定位
        if (mLocationUtil == null) {
            mLocationUtil = BaiduLocationDelegator.createUncachedDelegator(activity, new LocationHelper.LocationListener2() {
                @Override
                public void onLocationOK(String city, String province, String streetCode) {
                    // Names are stored right away, before the server check, so the "use location"
                    // button and the input event compare against them even if the check fails.
                    mLocationProvince = province;
                    mLocationCity = city;
                    mLocationDistrict = streetCode;

                    // The region check is handed to the task executor rather than called from the
                    // callback; the request itself still delivers its result on the main
                    // scheduler.
                    TaskExecutor.getInstance().execute2(new Runnable() {
                        @Override
                        public void run() {
                            checkAdaptation("定位成功",province, city, streetCode);
                        }
                    });
                }

                @Override
                public void onLocationError() {
                    // A failed fix still counts as a finished location step, so the input event is
                    // not held back waiting for it.
                    checkLocationIsCompleted = true;
                    showOrderAddressInputTrack();
                }
            });
        }
        // Locating starts on every setUpData call; onDestroy stops it.
        mLocationUtil.startLocating();
    }

    private void getMyAddress() {
    }

    private void initViewTip() {
        // The source value "AfterSale" switches the name label and the top tip to their sender
        // wording; any other value, including null, keeps the receiver wording.
        tv_address_name_title.setText(AFTER_SALE_PATH.equals(source) ? "寄件人" : "收货人姓名");
        tv_address_top_tips.setText(activity.getResources().getString(AFTER_SALE_PATH.equals(source) ? R.string.address_tip_2 : R.string.address_tip));

    }

    @Override
    public void onDestroy() {
        // Stopping here ends location updates that would otherwise call back into a destroyed
        // fragment.
        if (mLocationUtil != null) {
            mLocationUtil.stopLocating();
        }
        // An open picker is dismissed so its window does not outlive the fragment.
        if (mChooseLocationDialog != null && mChooseLocationDialog.isShowing()) {
            mChooseLocationDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Last map-search result; these fields carry it from onActivityResult to the async region
     * check and to the stock prompt, which both read them later.
     */
    private String poiSearchResultLat, poiSearchResultLng, poiSearchResultProvince, poiSearchResultCity, poiSearchResultArea, poiSearchResultAddress, poiSearchResultReason;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the map search is handled; other request codes or a
        // cancelled search change nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SEARCH_ADDRESS) {
            if (data == null) {
                return;
            }

            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String area = data.getStringExtra("area");
            String address = data.getStringExtra("address");
            // Coordinates are stored even when the region parts are missing below, but they reach
            // latitude and longitude only after a Success response.
            poiSearchResultLat = data.getStringExtra("latitude");
            poiSearchResultLng = data.getStringExtra("longitude");

            //省市区缺失时只填入详细地址
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {//选择详细地址
                // In this case the region and coordinates shown on the form stay as they were, and
                // no server check runs.
                tv_address_detail.setText(address);
                return;
            }

            poiSearchResultProvince = province;
            poiSearchResultCity = city;
            poiSearchResultArea = area;
            poiSearchResultAddress = address;
            // The reason from the map search later becomes the operate value of the submit event
            // when the saved detail equals this result's address.
            poiSearchResultReason = data.getStringExtra("reason");
            checkAdaptation("搜索POI结果",poiSearchResultProvince, poiSearchResultCity, poiSearchResultArea);
        }
    }

    /**
     * Shown when the server matched one or more districts; choosing one re-runs checkAdaptation
     * with the same operate tag, the chosen province and district, and the original city.
     */
    private void showReSelectDialogFragment(String operate, String province, String city, String district, ArrayList<String> districts) {
        ReSelectDistrictDialog reSelectDistrictDialog = new ReSelectDistrictDialog(new ReSelectDistrictDialog.DistrictSelectListener() {
            @Override
            public void onDistrictSelected(String newProvince, String newCity, String newDistrict) {
                // The confirm event records the originally sent city and district next to the
                // newly chosen district.
                sensorNoAdaptationDialogConfirm(newProvince,city,district,newDistrict);
                checkAdaptation(operate,newProvince,city,newDistrict);

            }

            public void cancel() {
            }
        });

        // The dialog receives the sent province and city plus the district names from the response
        // as its argument bundle.
        Bundle bundle = BundleFactory.create("province", province, "city", city);
        bundle.putStringArrayList("districtList", districts);
        reSelectDistrictDialog.setArguments(bundle);
        reSelectDistrictDialog.show(getFragmentManager());

        // The show event is sent as soon as the dialog is requested, before the user chooses
        // anything.
        sensorNoAdaptationDialog(province,city,district);
    }

    /**
     * 省市区转换
     *
     * @param operate  操作来源
     * @param province 省
     * @param city     市
     * @param district 区
     */
    @SuppressLint("AutoDispose")
    private void checkAdaptation(final String operate,final String province, final String city, final String district) {
        // The body carries the region names plus the product id, service id and a fence code of 1,
        // so the same region can get different answers for other products.
        Request request = new Request<>();
        request.setData("province", province);
        request.setData("city", city);
        request.setData("district", district);
        request.setData("pid", pid);
        request.setData("serviceId", serviceId);
        request.setData("fenceCode", 1);

        // The request runs on the background scheduler, is dropped when the fragment reaches
        // DESTROY, and delivers on the main scheduler so the handler can touch views.
        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class)
                .getBatteryRegionAdaptation(request.getRequestBody())
                .subscribeOn(RxSchedulers.background())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.get())
                .subscribe(new BaseObserver<Response<ResponseRegionAdaptation>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ResponseRegionAdaptation> response) {
                        // A failed call or empty data skips every branch and goes straight to the
                        // final location-completion check.
                        if (isSuccess && response != null && response.getData() != null) {
                            ResponseRegionAdaptation data = response.getData();
                            //1、传入省市区匹配到了1到多个区
                            if (data.getDistrictInfos() != null && !data.getDistrictInfos().isEmpty()) {
                                List<ResponseRegionAdaptation.DistrictInfosBean> districtInfos = data.getDistrictInfos();
                                ArrayList<String> list = new ArrayList<>();
                                for (ResponseRegionAdaptation.DistrictInfosBean districtInfo : districtInfos) {
                                    list.add(districtInfo.getName());
                                }
                                showReSelectDialogFragment(operate,province,city,district,list);
                                return;
                            }
                            //2、未匹配到区域信息，继续判断是否无货，不适配
                            if (data.getStateInfo() == null) {
                                return;
                            }
                            String stateCode = data.getStateInfo().getStateCode();
                            String msg = data.getStateInfo().getMessage();

                            //无货或者服务不适配
                            if (TextUtils.equals("ProductNoStock", stateCode)|| TextUtils.equals("ServiceNoAdaptation", stateCode)) {
                                // For a location fix, no stock or no service produces no prompt,
                                // so the user is not interrupted by a region they did not pick.
                                if (TextUtils.equals(operate, "定位成功")) {
                                    //不做任何处理
                                }else {
                                    String reason = null;
                                    if (TextUtils.equals("ProductNoStock", stateCode)) {
                                        reason = "无货";
                                    }else {
                                        reason = "服务不适配";
                                    }
                                    showElementTrack("addressInput_stock_alert", reason,province, city, district);
                                    showProductNoStockOrServiceNoAdaptationDialog(msg,operate,reason, province, city, district);
                                }
                            } else if (TextUtils.equals("Success", stateCode)) {
                                if (TextUtils.equals(operate, "定位成功")) {
                                    //地址定位成功
                                    if (data.getAreaInfo() != null) {
                                        // Ids are turned into strings by concatenation; without
                                        // area info they become empty strings, so the "use
                                        // location" button then copies empty ids.
                                        mLocationProvinceID = data.getAreaInfo().getProvinceId() + "";
                                        mLocationCityID = data.getAreaInfo().getCityId() + "";
                                        mLocationDistrictID = data.getAreaInfo().getDistrictId() + "";
                                    } else {
                                        mLocationProvinceID = "";
                                        mLocationCityID = "";
                                        mLocationDistrictID = "";
                                    }
                                    String address;
                                    //定位地址
                                    if (!TextUtils.equals(province, city)) {
                                        address = province + city + district + LocationHelper.getPoiName();
                                    } else {
                                        address = city + district + LocationHelper.getPoiName();
                                    }
                                    if (!TextUtils.isEmpty(address)) {
                                        ll_location_address.setVisibility(View.VISIBLE);
                                        tv_location_address.setText(address);
                                    }
                                } else if (TextUtils.equals(operate, "地址库地址")) {
                                    //切换地址
                                    if (data.getAreaInfo() != null) {
                                        // The saved address keeps its old ids when the response
                                        // has no area info, but its district is always replaced
                                        // with the district that was checked, which may be the
                                        // re-selected one.
                                        tempAddress.setProvinceID(data.getAreaInfo().getProvinceId() + "");
                                        tempAddress.setCityID(data.getAreaInfo().getCityId() + "");
                                        tempAddress.setDistrictID(data.getAreaInfo().getDistrictId() + "");
                                    }
                                    tempAddress.setDistrict(district);
                                    selectAddressComplete("地址库地址", tempAddress);
                                } else if (TextUtils.equals(operate, "切换地区")) {
                                    //切换地址
                                    if (mChooseLocationDialog != null && mChooseLocationDialog.isShowing()) {
                                        mChooseLocationDialog.dismiss();
                                    }
                                    // The picker's pending selection becomes the form's region
                                    // only now, after the server accepted it.
                                    Provice = selectedProvice;
                                    ProviceID = selectedProviceID;
                                    City = selectedCity;
                                    CityID = selectedCityID;
                                    District = selectedDistrict;
                                    DistrictID = selectedDistrictID;
                                    // setAreaData clears the detail text and coordinates when the
                                    // region changed, because the old detail may not belong to the
                                    // new region.
                                    setAreaData();
                                }  else if (TextUtils.equals(operate, "搜索POI结果")) {
                                    //详细地址
                                    Provice = province;
                                    // The region names come from the map search rather than the
                                    // response, and only the ids come from the server.
                                    City = city;
                                    District = district;
                                    if (data.getAreaInfo() != null) {
                                        ProviceID = data.getAreaInfo().getProvinceId() + "";
                                        CityID = data.getAreaInfo().getCityId() + "";
                                        DistrictID = data.getAreaInfo().getDistrictId() + "";
                                    } else {
                                        ProviceID = "";
                                        CityID = "";
                                        DistrictID = "";
                                    }
                                    // The region must be applied before the coordinates and detail
                                    // below, or setAreaData would clear them again when the region
                                    // text changed.
                                    setAreaData();
                                    latitude = poiSearchResultLat;
                                    longitude = poiSearchResultLng;
                                    tv_address_detail.setText(poiSearchResultAddress);
                                }

                            } else {//不适配走错误码原逻辑
                                String reason = null;
                                // Only the missing-address code gets its own reason label; every
                                // other unknown code is reported as a region mismatch.
                                if (TextUtils.equals("MissingAddressError", stateCode)) {
                                    reason = "地区错误";
                                } else {
                                    reason = "地区不适配";
                                }

                                //地址不适配，定位成功时隐藏定位地址，其他提示
                                if (TextUtils.equals(operate, "定位成功")) {
                                    //定位地址隐藏
                                    ll_location_address.setVisibility(View.GONE);
                                }else {
                                    showElementTrack("addressInput_adaption_alert", reason,province, city, district);
                                    showRegionNoAdaptationDialog(reason,msg,province, city, district);
                                }
                            }
                        }

                        // Marks the location step done for the input event, which waits for this
                        // flag.
                        if (TextUtils.equals(operate, "定位成功")) {
                            checkLocationIsCompleted = true;
                            showOrderAddressInputTrack();
                        }
                    }
                });
    }

    /**
     * Show event for the district re-select dialog; null parts are sent as empty strings.
     */
    private void sensorNoAdaptationDialog(String province, String city, String district) {
        JSONObject json = new JSONObject();

        try {
            json.put("elementId", "battery_districtNoAdaptation_alert");

            json.put("province", TextUtil.nullToEmpty(province));
            json.put("city", TextUtil.nullToEmpty(city));
            json.put("district", TextUtil.nullToEmpty(district));

            EventTracker.getInstance().track("showElement", json);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click event for a district chosen in the re-select dialog.
     */
    private void sensorNoAdaptationDialogConfirm(String province, String city, String district, String selectedDistrict) {
        JSONObject json = new JSONObject();

        try {
            json.put("elementId", "battery_districtNoAdaptation_alert_confirm");

            json.put("province", TextUtil.nullToEmpty(province));
            json.put("city", TextUtil.nullToEmpty(city));
            json.put("district", TextUtil.nullToEmpty(district));
            json.put("selectedDistrict", TextUtil.nullToEmpty(selectedDistrict));

            EventTracker.getInstance().track("clickElement", json);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }

    }

    /**
     * Single-button prompt: confirming only logs the click and closes it, so the form keeps its
     * previous region.
     */
    private void showRegionNoAdaptationDialog(String reason, String msg,String province, String city, String district) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        builder.style = 5;
        builder.setTitle("提示")
                .setContent(msg)
                .setConfirmText("确认")
                .setConfirmColor("#df3348")
                .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        clickElementTrack("addressInput_adaption_alert_ok_button", reason, province, city, district);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Two-button prompt for no stock or no service; cancel keeps the user on the form, and confirm
     * leaves the page so another product can be chosen.
     */
    private void showProductNoStockOrServiceNoAdaptationDialog(String msg, String operate, String reason,String province, String city, String district) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        builder.style = 2;
        final CommonAlertDialog alertDialog = builder
                .setTitle("提示")
                .setContent(msg)
                .setCancelColor("#333333")
                .setCancelListener(new CommonAlertDialog.CancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        clickElementTrack("addressInput_stock_alert_cancel_button", reason, province, city, district);
                        // Clearing the pending picker selection means a later check cannot commit
                        // this rejected region.
                        selectedProvice = "";
                        selectedProviceID = "";
                        selectedCity = "";
                        selectedCityID = "";
                        selectedDistrict = "";
                        selectedDistrictID = "";
                        dialog.dismiss();
                    }
                })
                .setConfirmText("更换商品")
                .setConfirmColor("#df3348")
                .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        clickElementTrack("addressInput_stock_alert_product_button", reason, province, city, district);
                        Intent intent = new Intent();
                        // For a saved address, the tapped address becomes the shared current
                        // address as it is, without the ids a Success would have set.
                        if (TextUtils.equals("地址库地址", operate)) {
                            if (tempAddress != null) {
                                TuHuStateManager.currentAddress = tempAddress;
                            }
                        }else if (TextUtils.equals("搜索POI结果", operate)) {
                            //处理省市区编码
                            Address entity = new Address();
                            entity.setConsignees(TextUtils.isEmpty(et_name.getText().toString()) ? "" : et_name.getText().toString());
                            entity.setCellphone(et_phone.getText().toString().replace(" ", "").trim());
                            entity.setProvinceID("");
                            entity.setCityID("");
                            entity.setDistrictID("");
                            entity.setProvince(poiSearchResultProvince);
                            entity.setCity(poiSearchResultCity);
                            entity.setDistrict(poiSearchResultArea);
                            if (isLatOrLngUseful(poiSearchResultLat)) {
                                entity.setLat(poiSearchResultLat);
                            }
                            if (isLatOrLngUseful(poiSearchResultLng)) {
                                entity.setLng(poiSearchResultLng);
                            }
                            entity.setAddressDetail(poiSearchResultAddress);
                            // It replaces the shared current address only if it passes the same
                            // checks as a manual save; otherwise the shared value is left
                            // unchanged.
                            if (isAddressUseful(entity)) {
                                TuHuStateManager.currentAddress = entity;
                            }
                        }
                        // ResultType 1 tells the caller the user wants another product, and the
                        // rejected region names go with it.
                        intent.putExtra("ResultType", 1);
                        intent.putExtra("ResultType", 1);
                        intent.putExtra("Provice",province);
                        intent.putExtra("City", city);
                        intent.putExtra("District", district);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }).create();
        // Touching outside closes the prompt without running either listener, so no click event is
        // logged.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Region at page entry as "province-city-district"; sent as originalFullPCD in the submit
     * event.
     */
    private String originalFullPCD;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_area://选择省市区
                // Rapid repeat taps are ignored before any state is checked.
                if (ClickUtil.isFastClick()) {
                    break;
                }
                // With no region list yet, the tap only starts a fetch and the user must tap
                // again; while a fetch is running the tap does nothing.
                if (mProvinceList == null || mProvinceList.isEmpty()) {
                    getCityList();
                } else {
                    if (!isGetCityIng) {
                        showChooseLocationDialog();
                    }
                }
                break;
            case cn.dortemex.kf.R.id.tv_confirm://保存地址信息
                saveAddress();
                break;
            case R.id.tv_address_detail://详细地址搜索
                // The map search starts from the current region and detail text; its result
                // returns through onActivityResult under REQUEST_CODE_SEARCH_ADDRESS.
                Intent tuhuPoiSearchIntent = new Intent(getContext(), AddAddressOnMapActivity.class);
                tuhuPoiSearchIntent.putExtra("city", City);
                tuhuPoiSearchIntent.putExtra("district", District);
                tuhuPoiSearchIntent.putExtra("province", Provice);
                tuhuPoiSearchIntent.putExtra("address", tv_address_detail.getText().toString());
                startActivityForResult(tuhuPoiSearchIntent, REQUEST_CODE_SEARCH_ADDRESS);
                break;
            case R.id.tv_used_location_address://使用定位地址
                // The location region is copied without a new server check; its ids are only set
                // if the location check returned Success earlier.
                Provice = mLocationProvince;
                ProviceID = mLocationProvinceID;
                City = mLocationCity;
                CityID = mLocationCityID;
                District = mLocationDistrict;
                DistrictID = mLocationDistrictID;
                setAreaData();
                // Coordinates and detail are set after setAreaData, which would otherwise clear
                // them when the region text changed.
                latitude = LocationHelper.getLatitude();
                longitude = LocationHelper.getLongitude();
                tv_address_detail.setText(LocationHelper.poiName);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Completion flags gate the input event; isGetCityIng marks a region-list fetch in progress.
     */
    private boolean getMyAddressIsCompleted, checkLocationIsCompleted;
    private boolean showOrderAddressInputTrackIsCompleted, isGetCityIng;

    /**
     * Synchronized and guarded by its own flag, so the input event is sent at most once, and only
     * after both steps have reported completion.
     */
    private synchronized void showOrderAddressInputTrack() {
        if (getMyAddressIsCompleted && checkLocationIsCompleted && !showOrderAddressInputTrackIsCompleted) {
            JSONObject json = new JSONObject();

            try {
                json.put("province", Provice);
                json.put("city", City);
                json.put("district", District);
                json.put("fullPCD", Provice + "-" + City + "-" + District);

                boolean isSameProvince = TextUtils.equals(Provice, mLocationProvince);
                boolean isSameCity = TextUtils.equals(City, mLocationCity);
                boolean isSameDistrict = TextUtils.equals(District, mLocationDistrict);

                // The location counts as matching only when province, city and district are all
                // equal to the form's region.
                boolean isSameGPSAddress = isSameProvince && isSameCity && isSameDistrict;
                // The location counts as offered only if its row is visible, which means the
                // location check succeeded.
                int GPSAddressCount = ll_location_address.getVisibility() == View.VISIBLE ? 1 : 0;
                int GPSAddressSamePCDCount = isSameGPSAddress ? 1 : 0;

                int libraryAddressCount = 0;
                int librarySamePCDCount = 0;
                // The saved-address list counts only when the adapter has data; null entries are
                // skipped but still counted in the total.
                if (tempAddressAdapter != null && tempAddressAdapter.getData() != null && !tempAddressAdapter.getData().isEmpty()) {
                    libraryAddressCount = tempAddressAdapter.getData().size();

                    for (Address address : tempAddressAdapter.getData()) {
                        if (address == null) {
                            continue;
                        }
                        // E.g. three saved addresses, one with the same province, city and
                        // district as the form, give libraryAddressCount 3 and librarySamePCDCount
                        // 1.
                        if (TextUtils.equals(Provice, address.getProvince())
                                && TextUtils.equals(City, address.getCity())
                                && TextUtils.equals(District, address.getDistrict())) {
                            librarySamePCDCount++;
                            continue;
                        }
                    }
                }

                json.put("GPSAddressCount", GPSAddressCount);
                json.put("GPSAddressSamePCDCount", GPSAddressSamePCDCount);

                json.put("libraryAddressCount", libraryAddressCount);
                json.put("librarySamePCDCount", librarySamePCDCount);

                EventTracker.getInstance().track("showOrderAddressInput", json);
            } catch (JSONException e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }

            showOrderAddressInputTrackIsCompleted = true;
        }
    }

    /**
     * Show event for a prompt; an empty reason leaves the key out, and JSONObject drops any key
     * put with a null value.
     */
    private void showElementTrack(String elementId,String reason,String province, String city, String district) {
        JSONObject json = new JSONObject();

        try {
            json.put("elementId", elementId);

            if (!TextUtils.isEmpty(reason)) {
                json.put("reason", reason);
            }

            json.put("province", province);
            json.put("city", city);
            json.put("district", district);
            json.put("fullPCD", province + "-" + city + "-" + district);

            EventTracker.getInstance().track("showElement", json);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click event for a prompt button, with the same fields as the show event.
     */
    private void clickElementTrack(String elementId,String reason,String province, String city, String district) {
        JSONObject json = new JSONObject();

        try {
            json.put("elementId", elementId);
            if (!TextUtils.isEmpty(reason)) {
                json.put("reason", reason);
            }

            json.put("province", province);
            json.put("city", city);
            json.put("district", district);
            json.put("fullPCD", province + "-" + city + "-" + district);

            EventTracker.getInstance().track("clickElement", json);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Submit event; the reason "取消" blanks the region names and fullPCD while still sending the
     * ids.
     */
    public void submitOrderAddressInputTrack(String reason, String province, String city, String district, String provinceID, String cityID, String districtID) {
        JSONObject json = new JSONObject();

        try {
            json.put("reason", reason);

            json.put("province", TextUtils.equals(reason, "取消") ? "" : province);
            json.put("city", TextUtils.equals(reason, "取消") ? "" : city);
            json.put("district", TextUtils.equals(reason, "取消") ? "" : district);
            json.put("fullPCD", TextUtils.equals(reason, "取消") ? "" : province + "-" + city + "-" + district);
            json.put("originalFullPCD", originalFullPCD);

            JSONObject dataJson = new JSONObject();
            dataJson.put("districtId", districtID);
            dataJson.put("provinceId", provinceID);
            dataJson.put("cityId", cityID);

            // The ids are sent as a JSON string inside the event rather than as a nested object.
            json.put("data", dataJson.toString());

            EventTracker.getInstance().track("submitOrderAddressInput", json);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }


    /**
     * The picker opens preset to the form's region; auto-dismiss is off, so it closes only after a
     * Success or when dismissed.
     */
    private void showChooseLocationDialog() {
        ChooseLocationDialog.Builder chooseLocationBuilder = new ChooseLocationDialog.Builder(activity, false);
        chooseLocationBuilder.provinces = mProvinceList;
        mChooseLocationDialog = chooseLocationBuilder.preselect(Provice, City, District)
                .setAutoDismiss(false)
                .setListener(new ChooseLocationDialog.OnLocationSelectedListener() {
                    @Override
                    public void onSelected(ProvinceEntity province, CityEntity city, DistrictEntity district) {
                        // A null level keeps its previous pending value, so a partial choice can
                        // reuse an earlier selection.
                        if (province != null) {
                            selectedProvice = province.getProvinceName();
                            selectedProviceID = province.getProvinceId();
                        }
                        if (city != null) {
                            selectedCity = city.getCityName();
                            selectedCityID = city.getCityId();
                        }
                        if (district != null) {
                            selectedDistrict = district.getDistrictName();
                            selectedDistrictID = district.getDistrictId();
                        }
                        // The form's region is not changed here; the "切换地区" Success branch copies
                        // the selected fields later.
                        checkAdaptation("切换地区",selectedProvice,selectedCity,selectedDistrict);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create();
        mChooseLocationDialog.show();
        mChooseLocationDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Pending picker selection, kept apart from the form's region until the server accepts it; the
     * stock prompt's cancel clears it.
     */
    private String selectedProvice = "";
    private String selectedProviceID = "";
    private String selectedCity = "";
    private String selectedCityID = "";
    private String selectedDistrict = "";
    private String selectedDistrictID = "";

    /**
     * E.g. shown "A-B-C" and new "A-B-D" clears the detail and coordinates, because the old detail
     * may not lie in the new region; an unchanged text keeps them.
     */
    private void setAreaData() {
        String areaData = Provice + "-" + City + "-" + District;
        if (!TextUtils.equals(areaData, tv_address_area.getText().toString())) {
            tv_address_detail.setText("");
            latitude = "";
            longitude = "";
        }
        tv_address_area.setText(areaData);
    }


    /**
     * 获取城市列表数据
     */
    @SuppressLint("AutoDispose")
    public void getCityList() {
        // The flag stays set until a response or an error arrives, and the area tap will not open
        // the picker meanwhile.
        isGetCityIng = true;
        RetrofitManager.getInstance(9)
                .createService(AddressTransformService.class)
                .getSelectAllRegion()
                .subscribeOn(RxSchedulers.background())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.get())
                .subscribe(new BaseObserver<Response<List<SelectAllRegionData>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<SelectAllRegionData>> response) {
                        isGetCityIng = false;
                        if (isSuccess && response != null && response.isSuccessful()) {
                            // An unsuccessful response leaves the previous list, possibly null, so
                            // the next area tap fetches again.
                            mProvinceList = ProvinceEntity.fromRegionList(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isGetCityIng = false;
                    }
                });

    }

    /**
     * Builds the saved address from the form; phone spaces added by the watcher are stripped, and
     * coordinates are set only when they pass isLatOrLngUseful.
     */
    private Address getAddressInfoEntity() {
        Address entity = new Address();
        entity.setConsignees(TextUtils.isEmpty(et_name.getText().toString()) ? "" : et_name.getText().toString());
        entity.setCellphone(et_phone.getText().toString().replace(" ", "").trim());
        entity.setAddressDetail(!TextUtils.isEmpty(tv_address_detail.getText().toString().trim()) ? tv_address_detail.getText().toString().trim() : "");
        entity.setProvince(Provice);
        entity.setProvinceID(ProviceID);
        entity.setCity(City);
        entity.setCityID(CityID);
        entity.setDistrict(District);
        entity.setDistrictID(DistrictID);
        if (isLatOrLngUseful(latitude)) {
            entity.setLat(latitude);
        }

        if (isLatOrLngUseful(longitude)) {
            entity.setLng(longitude);
        }
        return entity;
    }

    /**
     * Accepts only text that parses to a value above zero: "31.2" passes, while "0", "-5", an
     * empty string and the exact text "4.9E-324" fail.
     */
    private boolean isLatOrLngUseful(String originalData) {
        if (TextUtils.isEmpty(originalData)) {
            return false;
        } else {
            if (TextUtils.equals(originalData, "4.9E-324")) {
                return false;
            } else if (TextUtil.parseDoubleSafe(originalData) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存收货地址信息
     */
    private void saveAddress() {
        // Checks run in a fixed order and each failure shows one message and stops: phone, phone
        // format, name, then detail and region.
        String phone = et_phone.getText().toString().replace(" ", "").trim();
        if ("".equals(phone)) {
            ToastUtil.show(activity, "手机号不能为空！");
            return;
        }
        if (!PhoneValidator.isChineseMobile(phone)) {
            ToastUtil.show(activity, "请输入正确的11位手机号码！");
            return;
        }
        if ("".equals(et_name.getText().toString())) {
            ToastUtil.show(activity, AFTER_SALE_PATH.equals(source) ? "请输入寄件人姓名！" : "请输入收货人姓名！");
            return;
        }
        String tv_address_detail_str = tv_address_detail.getText().toString();

        // An empty detail gets the same message as one shorter than five characters.
        if (tv_address_detail_str.length() > 0) {
            // isSpace returns true when the text has at least one character above a space, so "
            // " fails here and " a b " passes.
            if (!isSpace(tv_address_detail_str)) {
                ToastUtil.show(activity, "详细地址请勿仅输入空格！");
                return;
            } else if (tv_address_detail_str.length() < 5) {
                ToastUtil.show(activity, "详细地址请勿少于5个字！");
                return;
            } else if (tv_address_detail_str.length() > 80) {
                ToastUtil.show(activity, "详细地址请勿多于80个字！");
                return;
            } else if (TextUtils.isEmpty(Provice) || TextUtils.isEmpty(City) || TextUtils.isEmpty(District)) {
                ToastUtil.show(activity, "请输入省市区域！");
                return;
            }
            // "新增地址" may be changed inside selectAddressComplete to a more specific operate value
            // for the submit event.
            selectAddressComplete("新增地址", getAddressInfoEntity());
        } else {
            ToastUtil.show(activity, "详细地址请勿少于5个字！");
        }

    }

    /**
     * Sends the submit event, stores the address as the shared current address and finishes with
     * ResultType 0; a null address does nothing.
     */
    private void selectAddressComplete(String operate, Address addressEntity) {
        if (addressEntity != null) {
            if (TextUtils.equals(operate, "新增地址")) {

                // A new address counts as the location suggestion only if that row is visible and
                // all region names and the place name match the saved values exactly.
                if (ll_location_address.getVisibility() == View.VISIBLE
                        && TextUtils.equals(mLocationProvince, addressEntity.getProvince())
                        && TextUtils.equals(mLocationCity, addressEntity.getCity())
                        && TextUtils.equals(mLocationDistrict, addressEntity.getDistrict())
                        && TextUtils.equals(LocationHelper.getPoiName(), addressEntity.getAddressDetail())) {
                    //选中系统定位地址
                    operate = "定位地址";
                } else if (TextUtils.equals(addressEntity.getAddressDetail(), poiSearchResultAddress)) {
                    //选中搜索结果
                    operate = TextUtil.nullToEmpty(poiSearchResultReason);
                }
            }
            submitOrderAddressInputTrack(operate, addressEntity.getProvince(), addressEntity.getCity(), addressEntity.getDistrict(), addressEntity.getProvinceID(),addressEntity.getCityID(),addressEntity.getDistrictID());
            TuHuStateManager.currentAddress = addressEntity;
            Intent intent = new Intent();
            intent.putExtra("ResultType", 0);
            intent.putExtra("address", addressEntity);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * 判断detailedAddressStr里是否含有空格以外的字符
     */
    private boolean isSpace(String detailedAddressStr) {
        // Any character above 0x20 counts as real input, so a text of only spaces, tabs or line
        // breaks returns false.
        boolean isRealInput = false;
        char[] charArray = detailedAddressStr.toCharArray();
        for (char ch : charArray) {
            if (ch > 0x20) {
                isRealInput = true;
                break;
            }
        }
        return isRealInput;
    }

    /**
     * Checks an address built from a map-search result with the same rules saveAddress applies to
     * the form, but region parts are rejected only when they equal the empty string.
     */
    private boolean isAddressUseful(Address addressEntity) {
        if (addressEntity == null) {
            return false;
        }

        String phone = addressEntity.getCellphone();
        if ("".equals(phone)) {
            return false;
        }
        if (!PhoneValidator.isChineseMobile(phone)) {
            return false;
        }
        if ("".equals(addressEntity.getConsignees())) {
            return false;
        }
        String detailedAddressStr = addressEntity.getAddressDetail();
        if (detailedAddressStr.length() < 0) {
            return false;
        }
        if (!isSpace(detailedAddressStr)) {
            return false;
        } else if (detailedAddressStr.length() < 5) {
            return false;
        } else if (detailedAddressStr.length() > 80) {
            return false;
        } else if (TextUtils.equals("", addressEntity.getProvince()) || TextUtils.equals("", addressEntity.getCity()) || TextUtils.equals("", addressEntity.getDistrict())) {
            return false;
        }
        return true;
    }

}
