/*
 * Lets the user add or edit a delivery address: it collects consignee name, mobile number,
 * detailed address and a region, validates them, and posts a JSON body to the address service,
 * setting result 100 and finishing after a successful save. The region comes from one of two
 * pickers. When isRegionAddress is true, a cascading four-level dialog (province, city, district,
 * street) is used, and each level is fetched only after the level above is chosen, driven by the
 * dialog's listener callbacks. Otherwise a three-wheel bottom sheet is built from one download of
 * the whole region tree. Both pickers write into shared fields (the mCurrent names and the region
 * ids and names); updaterAddressEntity copies them into addressEntity, and the submit step reads
 * them. When no street was chosen, submitting first asks the server to resolve one from the full
 * address text and offers it in a confirmation dialog before posting.
 */
package cn.DorteMex.Activity.Address;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.EventReporter;
import cn.DorteMex.widget.areaPicker.bean.AreaAddress;
import dao.AddressUpdateApi;
import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressCityData;
import cn.DorteMex.Activity.Address.bean.AddressDistrictData;
import cn.DorteMex.Activity.Address.bean.AddressEditorPostData;
import cn.DorteMex.Activity.Address.bean.AddressProvinceData;
import cn.DorteMex.Activity.Address.bean.AddressStreetData;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Dao.Base.ApiCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.ChirldCityAreaList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.TuHuChirldCity;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ToastHelper;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.RegionRequestTask;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.BottomView;
import cn.DorteMex.view.PhoneTextWatcher;
import cn.DorteMex.widget.areaPicker.AreaPickerDialog;
import cn.DorteMex.widget.wheel.WheelView;
import cn.DorteMex.widget.wheel.OnWheelChangedListener;
import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationCache;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.AddressService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the click, region-task, wheel-change, slide-switch and phone-input listener
 * interfaces itself, so each of those callbacks below lands on this one instance and shares its
 * fields.
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener, RegionRequestTask.OnTaskFinishListener, OnWheelChangedListener, SlideSwitch.SlideListener, PhoneTextWatcher.PhoneInputListener {
    private SlideSwitch check_is_default;
    private LinearLayout selectLayout;
    private RelativeLayout top_left_button;
    private Button top_right_center_text;
    private TextView top_center_text;
    private RelativeLayout check_save;
    private TextView tv_city;
    private EditText et_address;
    private EditText et_phone;
    private EditText et_name;
    /**
     * Nested province → city → district tree for the wheel picker. onTaskFinish replaces it, and
     * the getters below index it with mCurrentProvicePosition and mCurrentCityPosition, so its
     * order must match the wheel arrays.
     */
    private List<TuHuCity> provinceList = new ArrayList<>();
    private AddressUpdateApi dao;
    /**
     * The current selection names are shared by both pickers. mCurrentZipCode holds the district
     * name, and mCurrentZipCodeID holds that district's region id on the wheel path.
     */
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentZipCode;
    protected String mCurrentZipCodeID;
    protected String mCurrentStreetName; // 街道名称
    protected int mCurrentProvicePosition;
    protected int mCurrentCityPosition;
    /**
     * The lookup tables are built by initProvinceDatas: province names in wheel order, then
     * province name → city names, district name → region id, and city name → district names.
     * Because they are keyed by name, two cities with the same name share one district entry, and
     * the last one written wins.
     */
    protected String[] mProvinceDatas;
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    private String province, city, district;
    private WheelView mViewProvince, mViewCity, wheel_cityzhi;// 省市区
    private BottomView bottomView;
    /**
     * Set once onTaskFinish runs, whether or not the download succeeded. onClick combines it with
     * apiResponse to choose between retrying the download and opening the wheels.
     */
    private boolean IsCityList = false;
    /**
     * State of the default-address switch. The open and close callbacks keep it in step, and
     * initView gives it its initial value. It is submitted as the default flag only while the
     * default row is visible.
     */
    private boolean isOpen = false;
    private Address addressEntity;
    protected String activityType;
    /**
     * Phone number passed in by the caller, set to empty when null or blank. It prefills the phone
     * field and is the unchanged baseline that isUpdate compares against for a new address.
     */
    private String et_Phone;
    private String type;
    private int datasize;
    private String phone;
    private List<AddressProvinceData> provinceCollectList; // 一级地址
    private List<AddressCityData> cityCollectList; // 二级地址
    private List<AddressDistrictData> districtCollectList; // 三级地址
    private List<AddressStreetData> streetCollectList; // 四级地址
    /**
     * Selection from the four-level picker. Ids stay 0 until a level is chosen. A regionStreetId
     * of -1 means no street, and both submit and updaterAddressEntity turn it into empty town
     * fields.
     */
    private int regionProvinceId; // 省份ID
    private String regionProvinceName; // 省份名字
    private int regionCityId; // 城市ID
    private String regionCityName; // 城市名字
    private int regionAreaId; // 市辖区ID
    private String regionAreaName; // 市辖区名字
    private int regionStreetId; // 街道ID
    private String regionStreetName; // 街道名字
    /**
     * Selects the four-level picker path when true and the wheel path when false. No code in this
     * class assigns it after initialization.
     */
    private boolean isRegionAddress = true; // 是否使用省市区街道地址选择器
    private boolean isDefalut;// 是否是默认地址
    private boolean isFrist;// 是否首次新增地址
    private ApiResponse apiResponse;
    /**
     * Counts province callbacks since the picker was last opened. It starts at 0, and from the
     * third callback on reportEventSingle clears the echoed city, district and street names before
     * loading cities.
     */
    private int areaPickerNumber = 0;// 控制选择次数
    /**
     * True while a reopened picker is replaying the previous selection. Each level loader
     * preselects the saved name only while this holds. The street loader, an empty district list
     * or the third province pick turns it off.
     */
    private boolean areaStreetState; // 重新打开选择器时是否回显已选地址
    /**
     * Result of the address-to-street lookup made in getRegionAreaPicker. It is read right after
     * the response to build the confirmation dialog.
     */
    private RegionByAddressData regionByAddressData; // 根据地址解析出的区域

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras are read before any view is built, because initView uses datasize,
        // type and isDefalut to set the switch, and et_Phone to prefill the phone field.
        super.onCreate(savedInstanceState);
        initCreate(R.layout.activity_addaddress);
        addressEntity = (Address) getIntent().getSerializableExtra("address");
        type = getIntent().getStringExtra("type");
        datasize = getIntent().getIntExtra("datasize", 0);
        et_Phone = getIntent().getStringExtra("et_phone");
        isFrist = getIntent().getBooleanExtra("isFrist", false);
        isDefalut = getIntent().getBooleanExtra("isDefalut", false);
        dao = new AddressUpdateApi(this);
        initHead();
        initView();
    }

    private void initCreate(int layoutResID) {
        // Sets the layout, then a white status bar with dark icons so the icons stay visible on
        // the white background.
        setContentView(layoutResID);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Phone formatter attached to et_phone in initView. It calls back into EditTextIPhoneText.
     */
    private PhoneTextWatcher watcher;
    private AddressUpdateApi addressDao;
    public static final long INTERVAL = 500L;
    /**
     * Static, so the double-click window is shared across every instance of this screen rather
     * than reset per activity.
     */
    private static long lastClickTime;
    private Dialog dialog;
    /**
     * The same 80-character limit is enforced twice: the text watcher truncates while typing, and
     * addOrEditAddress checks again before submitting.
     */
    private final int MAX_LENGTH = 80; // 详细地址默认最大输入80个字

    /**
     * 地址选择器
     */
    private AreaPickerDialog areaPickerDialog;

    /**
     * Binds the form views, sets the default switch, prefills the phone and starts the region
     * download. The detail-length watcher is attached last.
     */
    private void initView() {
        check_save = (RelativeLayout) findViewById(R.id.ll_check_address_default);
        check_is_default = (SlideSwitch) findViewById(R.id.checkbox_select);
        check_is_default.setShapeType(2);
        // The switch starts on for the first address added from the manager list, or when the
        // address is already the default.
        if (datasize == 0 && !TextUtils.isEmpty(type)) {
            if (type.equals("MyAddressManagerFragment")) {
                isOpen = true;
            }
        }
        if (isDefalut) {
            isOpen = true;
        }

        // Applies the value decided above: open when this is the first address added from the
        // manager list or when the address is already the default, closed otherwise.
        check_is_default.setState(isOpen);

        // A default address can't be turned off on this screen: the switch is disabled here, and
        // onClick also ignores taps on the row for the same case.
        check_is_default.setEnabled(!isDefalut);
        // 是否是默认地址
        check_is_default.setSlideListener(this);

        check_save.setOnClickListener(this);

        selectLayout = (LinearLayout) findViewById(R.id.ll_address_location);
        selectLayout.setOnClickListener(this);

        tv_city = (TextView) findViewById(R.id.tv_address_location);
        et_name = (EditText) findViewById(R.id.edit_address_name);
        et_phone = (EditText) findViewById(R.id.edit_address_phone);
        // A null or blank caller phone becomes empty, so setPhone and the comparison in isUpdate
        // always get a string.
        if (null == et_Phone || et_Phone.trim().length() <= 0) {
            et_Phone = "";
        }
        addressDao = new AddressUpdateApi(this);
        // The watcher formats the number as it is typed; the spaces it may insert are removed
        // again in addOrEditAddress and isUpdate.
        watcher = new PhoneTextWatcher(et_phone, this);
        et_phone.addTextChangedListener(watcher);
        watcher.setPhone(et_Phone);
        et_address = (EditText) findViewById(R.id.edit_address_address);
        // Consumes hardware Enter key events in the detail field. IME actions that arrive without
        // a key event return false and keep their default handling.
        et_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    return true;
                return false;
            }
        });
        // Starts the region download when the screen is created, so the first tap on the location
        // row usually finds the data already loaded.
        getRegionByAddress();
        setEdTextContent(et_address);
    }

    /**
     * et设置内容变化监听输入框
     */
    public void setEdTextContent(final EditText et) {
        //为文本框设置文本字符改变监听器；
        et.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //先判断edittext中字符串数据是否为空，如果不为空则判断输入字符的长度
                        if (!MyCenterUtil.isEmpty(et_address.getText().toString().trim())) {
                            if (et_address.length() > MAX_LENGTH) {
                                String newStr = et_address.getText().toString().substring(0, MAX_LENGTH);
                                et_address.setText(newStr);//设置裁剪之后的字符串
                                Editable ea = et_address.getText();
                                Selection.setSelection(ea, et_address.length());
                                ToastHelper.showToast(AddAddressActivity.this, "详细地址请勿多于80个字！");
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }


                });
    }

    /**
     * Replaces any open dialog with a full-screen loading view that has no dim, and does nothing
     * once the activity is destroyed. Each region loader calls it before its request, and the
     * request's onFinish dismisses it.
     */
    private void onLoadShowDialog() {
        if (Util.isActivityDestroyed(AddAddressActivity.this)) return;
        onBaseDialogDismiss();
        View view = LayoutInflater.from(this).inflate(cn.dortemex.kf.R.layout.loading_dialog, null);
        LinearLayout dialog_view = (LinearLayout) view.findViewById(cn.dortemex.kf.R.id.dialog_view);
        LottieAnimationView aeLoading = view.findViewById(cn.dortemex.kf.R.id.aeLoading);
        dialog = new LifecycleDialog(this, cn.dortemex.kf.R.style.DialogDimEnabled);
        dialog.getWindow().setDimAmount(0);
        dialog.setContentView(dialog_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setOwnerActivity(this);
        // Stops and clears the animation when the dialog goes away, so it doesn't keep running on
        // a detached view.
        dialog.setOnDismissListener(dialog -> {
            if (aeLoading != null) {
                aeLoading.removeAllAnimatorListeners();
                aeLoading.pauseAnimation();
                aeLoading.cancelAnimation();
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 关闭dialog dialog资源相关操作的统一操作
     */
    private void onBaseDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Loads the data for whichever picker is active: the full tree for the wheels, or only the
     * first level for the four-level dialog.
     */
    private void getRegionByAddress() {
        if (!isRegionAddress) {
            // 开启新地址框
            getCityList();
        } else {
            // 开启3+1地址选择器
            getRegionProvinceAddress();
        }
    }

    /**
     * 获取当前一级地址
     */
    private void getRegionProvinceAddress() {
        // Stores the province list in provinceCollectList and doesn't open the picker. A tap that
        // arrives before the list is ready triggers this load and needs a second tap. Because
        // isRegionAddress is part of the condition, the request runs whenever the picker path is
        // on, even if a list is already cached.
        if (context == null) return;
        if (provinceCollectList == null || provinceCollectList.isEmpty() || isRegionAddress) {
            addressDao.loadProvince(false, new ApiCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response != null && response.isSuccess()) {
                        // The destroyed check comes before storing, so a response that arrives
                        // late is dropped.
                        if (Util.isActivityDestroyed(AddAddressActivity.this))
                            return;
                        provinceCollectList = response.getItemList("Data", new AddressProvinceData());
                    }

                }

                @Override
                public void onFinish() {
                    onBaseDialogDismiss();
                }
            });
        }
    }

    /**
     * 获取当前二级地址
     */
    private void getRegionCityAddress(int regionProvinceId) {
        onLoadShowDialog();
        addressDao.loadCity(regionProvinceId, false, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response != null && response.isSuccess()) {
                    if (Util.isActivityDestroyed(AddAddressActivity.this))
                        return;
                    onBaseDialogDismiss();
                    cityCollectList = response.getItemList("Data", new AddressCityData());
                    if (areaPickerDialog != null && areaPickerDialog.isShowing()) {
                        if (cityCollectList != null && !cityCollectList.isEmpty()) {
                            ArrayList<AreaAddress> areaItems = new ArrayList<>();
                            for (int i = 0, length = cityCollectList.size(); i < length; i++) {
                                AddressCityData cityCollect = cityCollectList.get(i);
                                if (cityCollect == null || StringUtils.isEmpty(cityCollect.getCityName())) {
                                    continue;
                                }
                                AreaAddress city = new AreaAddress();
                                city.setId(cityCollect.getCityId());
                                city.setValue(cityCollect.getCityName());
                                areaItems.add(city);
                            }
                            if (!areaItems.isEmpty()) {
                                areaPickerDialog.setResetCity(areaItems, areaStreetState ? regionCityName : "");
                            } else {
                                areaPickerDialog.setResetCityNull();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                onBaseDialogDismiss();
            }
        });
    }

    /**
     * 获取当前三级地址
     */
    private void getRegionDistrictAddress(int regionProvinceId, int regionCityId) {
        onLoadShowDialog();
        addressDao.loadDistrict(regionProvinceId, regionCityId, false, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response != null && response.isSuccess()) {
                    if (Util.isActivityDestroyed(AddAddressActivity.this))
                        return;
                    onBaseDialogDismiss();
                    districtCollectList = response.getItemList("Data", new AddressDistrictData());
                    if (areaPickerDialog != null && areaPickerDialog.isShowing()
                            && districtCollectList != null && !districtCollectList.isEmpty()) {
                        ArrayList<AreaAddress> areaItems = new ArrayList<>();
                        for (int i = 0, length = districtCollectList.size(); i < length; i++) {
                            AddressDistrictData districtData = districtCollectList.get(i);
                            if (districtData == null || StringUtils.isEmpty(districtData.getDistrictName())) {
                                continue;
                            }
                            AreaAddress areaItem = new AreaAddress();
                            areaItem.setId(districtData.getDistrictId());
                            areaItem.setValue(districtData.getDistrictName());
                            areaItems.add(areaItem);
                        }
                        if (!areaItems.isEmpty()) {
                            areaPickerDialog.setResetArea(areaItems, areaStreetState ? regionAreaName : "");
                        } else {
                            areaPickerDialog.setResetAreaNull();
                        }
                    } else {
                        // While a saved address is being replayed, an empty district list only
                        // ends echo mode and leaves the picker open.
                        if (areaStreetState) {
                            areaStreetState = false;
                            return;
                        }
                        if (areaPickerDialog != null) {
                            areaPickerDialog.dismiss();
                        }
                        mCurrentProviceName = regionProvinceName;
                        mCurrentCityName = regionCityName;
                        regionAreaName = "";
                        regionAreaId = 0;
                        mCurrentZipCode = "";
                        mCurrentZipCodeID = "";
                        // -1 marks "no street", so submit and updaterAddressEntity send empty town
                        // fields.
                        regionStreetId = -1;
                        regionStreetName = "";
                        updaterAddressEntity();
                        String cityTemp = mCurrentProviceName
                                + ((!TextUtils.isEmpty(mCurrentCityName)) ? " " + mCurrentCityName : "")
                                + ((!TextUtils.isEmpty(mCurrentZipCode)) ? " " + mCurrentZipCode : " ") + " "
                                + (("暂不选择".equals(regionStreetName) ? "" : regionStreetName));
                        tv_city.setText(cityTemp);
                    }
                }
            }

            @Override
            public void onFinish() {
                onBaseDialogDismiss();
            }
        });
    }

    /**
     * 获取当前街道地址
     */
    private void getRegionStreetAddress(String regionProvinceName, String regionCityName, String regionAreaName) {
        // All three names are required. If any is missing, it returns before the loading dialog is
        // shown. Unlike the other loaders, it doesn't check isSuccess, so any non-null response is
        // parsed.
        if (StringUtils.isEmpty(regionProvinceName) ||
                StringUtils.isEmpty(regionCityName) || StringUtils.isEmpty(regionAreaName)) {
            return;
        }
        onLoadShowDialog();
        addressDao.loadStreet(regionProvinceName, regionCityName, regionAreaName, false, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response != null) {
                    if (Util.isActivityDestroyed(AddAddressActivity.this))
                        return;
                    onBaseDialogDismiss();
                    streetCollectList = response.getItemList("Data", new AddressStreetData());
                    // No streets: in echo mode only the street column is cleared. Otherwise the
                    // selection ends at district level, the picker closes, and the label shows
                    // province, city and district with no street.
                    if (streetCollectList == null || streetCollectList.isEmpty()) {
                        if (areaStreetState) {
                            areaStreetState = false;
                            areaPickerDialog.setResetStreetNull();
                            return;
                        }
                        if (areaPickerDialog != null) {
                            areaPickerDialog.dismiss();
                        }
                        // Qualified with the class name because the parameters of this method have
                        // the same names as these fields.
                        mCurrentProviceName = AddAddressActivity.this.regionProvinceName;
                        mCurrentCityName = AddAddressActivity.this.regionCityName;
                        mCurrentZipCode = AddAddressActivity.this.regionAreaName;
                        regionStreetId = -1;
                        regionStreetName = "";
                        updaterAddressEntity();
                        String cityTemp = mCurrentProviceName
                                + (TextUtils.isEmpty(mCurrentCityName) ? "" : " " + mCurrentCityName)
                                + ((!TextUtils.isEmpty(mCurrentZipCode)) ? " " + mCurrentZipCode : " ") + " "
                                + ("暂不选择".equals(regionStreetName) ? "" : regionStreetName);
                        tv_city.setText(cityTemp);
                    } else {
                        if (areaPickerDialog != null && areaPickerDialog.isShowing()) {
                            if (streetCollectList != null && !streetCollectList.isEmpty()) {
                                ArrayList<AreaAddress> areaItems = new ArrayList<>();
                                // Echo state is kept before it is turned off, so the preselect
                                // argument below can still restore the saved street.
                                boolean echoStreet = areaStreetState;
                                areaStreetState = false;
                                for (int i = 0, length = streetCollectList.size(); i < length; i++) {
                                    AddressStreetData streetData = streetCollectList.get(i);
                                    if (streetData == null || StringUtils.isEmpty(streetData.getStreetName())) {
                                        continue;
                                    }
                                    AreaAddress areaItem = new AreaAddress();
                                    areaItem.setId(streetData.getStreetId());
                                    areaItem.setValue(streetData.getStreetName());
                                    areaItems.add(areaItem);
                                }
                                if (!areaItems.isEmpty()) {
                                    // A "暂不选择" entry with id -1 is added after the real streets,
                                    // marked selected when it was the previous choice. Picking it
                                    // leads to empty town fields on submit.
                                    boolean isSelectedStreet = "暂不选择".equals(regionStreetName);
                                    AreaAddress areaItem = new AreaAddress(-1, "暂不选择", isSelectedStreet);
                                    areaItems.add(areaItem);
                                    areaPickerDialog.setResetStreet(areaItems, echoStreet ? regionStreetName : "");
                                } else {
                                    areaPickerDialog.setResetStreetNull();
                                }
                                // Cleared again after the list is handed over, so the next pick at
                                // any level is no longer treated as a replay.
                                areaStreetState = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                onBaseDialogDismiss();
            }
        });
    }

    /**
     * 提示用户是否使用根据地址识别出的街道
     * String,areaName,识别出的街道名
     * int areaID,识别出的街道ID
     */
    private void showAreaPickerDialog(final int areaID, final String areaName) {
        onBaseDialogDismiss();
        ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(this, R.layout.explain_dialog_k);
        builder.title = "根据国家行政区域划分，识别到您的地址属于“" + areaName + "”，为了更快为您配送，是否修改？";
        builder.choiceCallback = new ExplainSingleDialog.ChoiceCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onChoiceConfirmed(Object id, String tag) {
                regionStreetId = areaID;
                regionStreetName = areaName;
                String cityTemp = mCurrentProviceName
                        + ((!TextUtils.isEmpty(mCurrentCityName)) ? " " + mCurrentCityName : "")
                        + ((!TextUtils.isEmpty(mCurrentZipCode)) ? " " + mCurrentZipCode : " ") + " "
                        + (("暂不选择".equals(regionStreetName) ? "" : regionStreetName));
                tv_city.setText(cityTemp);
                addOrderEditTextAddress();
            }

            @Override
            public void onChoiceSelected(Object id, String tag) {
                regionStreetId = -1;
                addOrderEditTextAddress();
            }
        };
        // Kept in the shared dialog field, so onBaseDialogDismiss or the next loading dialog can
        // close it.
        dialog = builder.build();
        if (dialog != null) {
            dialog.show();
            // Called after show; this only stops taps outside the dialog from closing it.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    private void initHead() {
        top_center_text = (TextView) findViewById(cn.dortemex.kf.R.id.text_top_center);
        top_right_center_text = (Button) findViewById(cn.dortemex.kf.R.id.text_top_right_center);
        top_left_button = (RelativeLayout) findViewById(R.id.top_left_button);
        // Leaves at once unless isUpdate reports edits, in which case the discard-or-save dialog
        // is shown. This matches the Back key handling in onKeyDown.
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdate()) {
                    showDialog();

                } else {
                    AddAddressActivity.this.finish();
                }
            }
        });
        top_right_center_text.setOnClickListener(this);
        top_right_center_text.setVisibility(View.VISIBLE);
        top_center_text.setText("添加收货地址");
    }

    /**
     * Downloads the whole region tree for the wheel picker. onTaskFinish receives the result and
     * builds the lookup tables.
     */
    public void getCityList() {
        RegionRequestTask task = new RegionRequestTask(this);
        AjaxParams params = new AjaxParams();
        String url = "/beautify/GetRegionName2";
        task.configure(params, url);
        task.setOnTaskFinishListener(this);// 设置数据加载完成监听
        task.execute();
    }

    @SuppressWarnings("deprecation")
    private void initDataView(View view) {
        mViewProvince = (WheelView) view.findViewById(R.id.wheel_province);
        mViewCity = (WheelView) view.findViewById(R.id.wheel_city);
        // 区
        wheel_cityzhi = (WheelView) view.findViewById(R.id.wheel_cityzhi);
        wheel_cityzhi.setVisibility(View.VISIBLE);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        wheel_cityzhi.addChangingListener(this);
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 可见条目
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        wheel_cityzhi.setVisibleItems(7);
        updateCitiesAndGetProvince(true);
        Button bt_select_cancle = (Button) view.findViewById(R.id.btn_select_city_cancel);
        bt_select_cancle.setOnClickListener((View v) -> {
            // 点击取消按钮
            bottomView.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        Button bt_select_ok = (Button) view.findViewById(R.id.btn_select_city_ok);
        bt_select_ok.setOnClickListener((View v) -> {
            // 点击确定按钮
            mViewProvince.stopScrolling();
            mViewCity.stopScrolling();
            wheel_cityzhi.stopScrolling();
            updaterAddressEntity();
            // Names are joined without spaces, unlike the four-level picker's label. The joined
            // value "请选择请选择请选择", three unselected placeholders, clears the label, so the region
            // check in addOrEditAddress then fails.
            String cityTemp = mCurrentProviceName
                    + (!TextUtils.isEmpty(mCurrentCityName) ? mCurrentCityName : "")
                    + (!TextUtils.isEmpty(mCurrentZipCode) ? mCurrentZipCode : "");
            if ("请选择请选择请选择".equals(cityTemp)) {
                tv_city.setText("");
            } else {
                tv_city.setText(cityTemp);
            }
            bottomView.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Uses the first province, first city and first district as the default selection, then
     * flattens provinceList into the lookup tables. A city with no districts still gets its name
     * in the city array but no district entry, and getCity falls back to a one-blank array for it.
     * Any exception is reported and leaves the tables partly filled.
     */
    protected void initProvinceDatas() {
        try {
            if (provinceList != null && !provinceList.isEmpty()) {
                mCurrentProviceName = provinceList.get(0).getProviceName();
                List<TuHuChirldCity> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getCtiyName();
                    List<ChirldCityAreaList> areaList = cityList.get(0).getAreaList();
                    if (areaList != null && !areaList.isEmpty()) {
                        mCurrentZipCode = areaList.get(0).getCtiyName();
                    }
                }
            }
            mProvinceDatas = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getProviceName();
                List<TuHuChirldCity> cityList1 = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList1.size()];
                for (int j = 0; j < cityList1.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList1.get(j).getCtiyName();
                    if (cityList1.get(j).getAreaList() == null || cityList1.get(j).getAreaList().isEmpty()) {
                        continue;
                    }
                    List<ChirldCityAreaList> districtList = cityList1.get(j).getAreaList();
                    String[] distrinctNameArray = null;
                    // 缓存市下面的所有区的数据
                    if (districtList == null || districtList.isEmpty()) {
                        distrinctNameArray = new String[0];
                    } else {
                        distrinctNameArray = new String[districtList.size()];
                    }
                    ChirldCityAreaList districtModel = null;
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区的数据
                        districtModel = districtList.get(k);
                        // The district id is keyed by district name alone, across all cities.
                        mZipcodeDatasMap.put(districtList.get(k).getCtiyName(), districtList.get(k).getRegionID());
                        // 区域的ID
                        distrinctNameArray[k] = districtModel.getCtiyName();
                        // 区域的名称
                    }
                    mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                }
                // 市-区的数据，保存到mDistrictDatasMap
                mCitisDatasMap.put(provinceList.get(i).getProviceName(), cityNames);
            }
            // 省-市的数据，保存到mCitisDatasMap
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }

    }

    /**
     * With true (first display), the province wheel moves to the saved address's province, or to
     * the cached location when the address has none. An entry equal to either the city or the
     * province name picks that index; otherwise index 0 is used. The city wheel is then rebuilt
     * for the current province, the saved or located city is selected, and getCity fills the
     * districts. With false, only the province now on the wheel is used.
     */
    private void updateCitiesAndGetProvince(boolean isCitiesDataMapSwith) {
        int cityIndex = 0;
        // 默认定位
        if (isCitiesDataMapSwith && mProvinceDatas != null && addressEntity != null) { // 地址项
            if (addressEntity.getProvince() != null && !"null".equals(addressEntity.getProvince())) {
                province = addressEntity.getProvince();
                city = addressEntity.getCity();
            } else {
                province = LocationCache.getProvince();
                city = LocationCache.getCity();
            }
            for (int i = 0; i < mProvinceDatas.length; i++) {
                // Comparing against the city as well as the province means a province entry whose
                // name equals the city also matches. The first match wins.
                if (mProvinceDatas[i].equals(city) || mProvinceDatas[i].equals(province)) {
                    cityIndex = i;
                    break;
                }
            }
            mViewProvince.setCurrentItem(cityIndex);
        } else {
            if (isCitiesDataMapSwith && mProvinceDatas != null && addressEntity == null) {
                province = LocationCache.getProvince();
                city = LocationCache.getCity();
                for (int i = 0; i < mProvinceDatas.length; i++) {
                    if (mProvinceDatas[i].equals(city) || mProvinceDatas[i].equals(province)) {
                        cityIndex = i;
                        break;
                    }
                }
                mViewProvince.setCurrentItem(cityIndex);
            }
        }
        // Reset so the city search starts from 0, and falls back to the first city when nothing
        // matches.
        cityIndex = 0;
        mCurrentProvicePosition = mViewProvince.getCurrentItem();
        if (mProvinceDatas != null) {
            mCurrentProviceName = mProvinceDatas[mCurrentProvicePosition];
            String[] cities = mCitisDatasMap.get(mCurrentProviceName);
            // A province missing from the map gets a single blank city, so the wheel still has an
            // item and the city lookup in getCity has an index 0.
            if (cities == null) {
                cities = new String[]{""};
            }
            mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
            if (addressEntity != null) {
                if (addressEntity.getCity() != null && !"null".equals(addressEntity.getCity())) {
                    city = addressEntity.getCity();
                    for (int i = 0; i < cities.length; i++) {
                        if (cities[i].equals(city)) {
                            cityIndex = i;
                            break;
                        }
                    }

                } else {
                    // With no saved city, the located city or district name is tried against this
                    // province's cities.
                    city = LocationCache.getCity();
                    district = LocationCache.getDistrict();
                    for (int i = 0; i < cities.length; i++) {
                        if (cities[i].equals(city) || cities[i].equals(district)) {
                            cityIndex = i;
                            break;
                        }
                    }
                }

            } else {
                city = addressEntity != null ? addressEntity.getCity() : LocationCache.getCity();
                for (int i = 0; i < cities.length; i++) {
                    if (cities[i].equals(city)) {
                        cityIndex = i;
                        break;
                    }
                }
            }
            mViewCity.setCurrentItem(cityIndex);
            getCity();
        }
    }

    /**
     * Reads the city from its wheel and fills the district wheel. It restores the saved district
     * by matching addressEntity's district id against the region ids, and otherwise selects
     * district 0. Wheel positions index provinceList directly; this works because
     * initProvinceDatas builds the wheel arrays from the same lists in the same order.
     */
    private void getCity() {
        mCurrentCityPosition = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[mCurrentCityPosition];
        String[] distrinctArray = mDistrictDatasMap.get(mCurrentCityName);

        if (distrinctArray == null) {
            distrinctArray = new String[]{""};
        }
        wheel_cityzhi.setViewAdapter(new ArrayWheelAdapter<String>(this, distrinctArray));
        // 回显已保存的区
        if (addressEntity != null
                && provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList() != null
                && !provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList().isEmpty()) {
            for (int i = 0; i < provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition)
                    .getAreaList().size(); i++) {
                if (
                        addressEntity.getDistrictID() != null &&
                                addressEntity.getDistrictID()
                                        .equals(provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition)
                                                .getAreaList().get(i).getRegionID())) {
                    // The fields are set from the matched index before the wheel moves, so they
                    // are right even if setting the item doesn't report a change.
                    mcictyItem(i);
                    wheel_cityzhi.setCurrentItem(i);
                    return;
                }
            }
        }
        mcictyItem(0);
        wheel_cityzhi.setCurrentItem(0);
    }

    /**
     * Stores the name and region id of district index in the current city, as mCurrentZipCode and
     * mCurrentZipCodeID.
     */
    public void mcictyItem(int index) {
        mCurrentZipCode = setCictyTextUtilsCtiyName(index);
        mCurrentZipCodeID = setCictyTextUtilsRegionID(index);
    }

    /**
     * Returns the name of district index in the current city, or null when the city list, the
     * district list or the name is missing.
     */
    public String setCictyTextUtilsCtiyName(int index) {
        return (provinceList.get(mCurrentProvicePosition).getCityList() != null
                && provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList() != null
                && provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList()
                .get(index).getCtiyName() != null)
                ? "" + provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList()
                .get(index).getCtiyName()
                : null;
    }

    /**
     * Same lookup as above, returning the district's region id instead of its name.
     */
    public String setCictyTextUtilsRegionID(int index) {
        return (provinceList.get(mCurrentProvicePosition).getCityList() != null
                && provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList() != null
                && provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList()
                .get(index).getRegionID() != null)
                ? "" + provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList()
                .get(index).getRegionID()
                : null;
    }

    /**
     * Updates the district fields for the wheel index. It returns early when the current city has
     * no districts. An index past the end of the list leaves the fields unchanged.
     */
    public void getAresCityCurrent(int newValue) {
        if (provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList() == null
                || provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList().isEmpty()) {
            return;
        }
        for (int i = 0; i < provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition)
                .getAreaList().size(); i++) {
            if (newValue == i) {
                mCurrentZipCode = setCictyTextUtilsCtiyName(i);
                mCurrentZipCodeID = setCictyTextUtilsRegionID(i);
                return;
            }
        }

    }

    /**
     * The save button validates and submits. The location row opens the four-level picker, or
     * retries the tree download when the earlier one produced no response, or opens the wheel
     * sheet. The default row flips the switch unless the address is already the default.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cn.dortemex.kf.R.id.text_top_right_center) {
            addOrEditAddress();
        } else if (id == R.id.ll_address_location) {// 地址要素条
            // Taps on the location row within 500 ms of the last accepted one are dropped, so the
            // picker or sheet isn't opened twice.
            if (isFastDoubleClick()) {
                return;
            }
            if (isRegionAddress) {
                initAreaPickerDialog();
            } else if (IsCityList && apiResponse == null) {
                getCityList();
            } else if (IsCityList && apiResponse != null) {
                bottomView = new BottomView(AddAddressActivity.this, cn.dortemex.kf.R.style.BottomViewTheme_Defalut,
                        R.layout.popupwindow_select_city);
                View cityView = bottomView.getContentView();
                initDataView(cityView);
                bottomView.setAnimStyle(cn.dortemex.kf.R.style.BottomToTopAnim);
                bottomView.showDialog(true);
            }
        } else if (id == R.id.ll_check_address_default) {
            if (isDefalut) {
                return;
            }
            check_is_default.setState(!check_is_default.isOpen());
        }
    }

    /**
     * Builds the province column from the cached list, copies the current names into the region
     * fields, and turns echo mode on so each level preselects the previous choice. Only the names
     * are copied; the region ids keep their earlier values. The listener is attached once, when
     * the dialog is first created. Its callbacks drive the cascade: a province loads cities, a
     * city loads districts, a district loads streets, and the full callback ends the selection.
     */
    private void initAreaPickerDialog() {
        if (!isRegionAddress)
            return;
        if (provinceCollectList == null || provinceCollectList.isEmpty()) {
            getRegionProvinceAddress();
            return;
        }
        onLoadShowDialog();
        ArrayList<AreaAddress> areaItems = new ArrayList<>();
        for (int i = 0, length = provinceCollectList.size(); i < length; i++) {
            AddressProvinceData provinceCollect = provinceCollectList.get(i);
            if (provinceCollect == null || StringUtils.isEmpty(provinceCollect.getProvinceName())) {
                continue;
            }
            AreaAddress province = new AreaAddress();
            province.setId(provinceCollect.getProvinceId());
            province.setValue(provinceCollect.getProvinceName());
            areaItems.add(province);
        }
        regionProvinceName = mCurrentProviceName;
        regionCityName = mCurrentCityName;
        regionAreaName = mCurrentZipCode;
        regionStreetName = mCurrentStreetName;
        areaPickerNumber = 0;
        areaStreetState = true; // 回显上次选择的地址
        if (areaPickerDialog == null) {
            areaPickerDialog = new AreaPickerDialog(this, R.style.MMThemeCancelDialog);
            areaPickerDialog.setResetAreaPickerDialogListener(new EventReporter() {
                @Override
                public void flush() {
                    onBaseDialogDismiss();
                }

                @Override
                public void reportEventFull(int provinceID, String provinceName, int cityID, String cityName, int areaID,
                                      String areaName, int streetID, String streetName) {
                    mCurrentProviceName = provinceName;
                    mCurrentCityName = cityName;
                    mCurrentZipCode = areaName;
                    mCurrentStreetName = streetName;
                    regionStreetId = streetID;
                    regionStreetName = streetName;
                    areaPickerDialog.dismiss();
                    updaterAddressEntity();
                    String cityTemp = mCurrentProviceName
                            + ((!TextUtils.isEmpty(mCurrentCityName)) ? " " + mCurrentCityName : "")
                            + ((!TextUtils.isEmpty(mCurrentZipCode)) ? " " + mCurrentZipCode : " ") + " "
                            + (("暂不选择".equals(regionStreetName) ? "" : regionStreetName));
                    tv_city.setText(cityTemp);
                    if (areaPickerDialog != null) {
                        areaPickerDialog.dismiss();
                    }
                }

                @Override
                public void reportEventTriple(int provinceID, String provinceName, int cityID, String cityName, int areaID,
                                           String areaName) {
                    if (StringUtils.isEmpty(cityName)) return;
                    regionProvinceId = provinceID;
                    regionProvinceName = provinceName;
                    regionCityId = cityID;
                    regionCityName = cityName;
                    regionAreaId = areaID;
                    regionAreaName = areaName;
                    // Outside echo mode, a stored "暂不选择" street is cleared so that the skip choice
                    // doesn't carry over to the newly picked district.
                    if (regionStreetName != null && !areaStreetState && "暂不选择".equals(regionStreetName)) {
                        regionStreetId = -1;
                        regionStreetName = "";
                    }
                    getRegionStreetAddress(provinceName, cityName, areaName);

                }

                @Override
                public void reportEventPair(int provinceID, String provinceName, int cityID, String cityName) {
                    regionProvinceId = provinceID;
                    regionProvinceName = provinceName;
                    regionCityId = cityID;
                    regionCityName = cityName;
                    if (regionStreetName != null && !areaStreetState && "暂不选择".equals(regionStreetName)) {
                        regionStreetId = -1;
                        regionStreetName = "";
                    }
                    getRegionDistrictAddress(provinceID, cityID);
                }

                @Override
                public void reportEventSingle(int provinceID, String provinceName) {
                    if (areaPickerNumber >= 2) {
                        regionCityName = "";
                        regionAreaName = "";
                        regionStreetName = "";
                        areaStreetState = false;
                    }
                    if (regionStreetName != null && !areaStreetState && "暂不选择".equals(regionStreetName)) {
                        regionStreetId = -1;
                        regionStreetName = "";
                    }
                    areaPickerNumber++;
                    regionProvinceId = provinceID;
                    regionProvinceName = provinceName;
                    getRegionCityAddress(provinceID);
                }
            });
        }
        // If every province name was blank, the picker isn't shown.
        if (!areaItems.isEmpty()) {
            onBaseDialogDismiss();
            areaPickerDialog.setResetProvince(areaItems, regionProvinceName);
            areaPickerDialog.show();
        }
    }

    /**
     * Returns true when any character has a code above 32, that is, when the text contains
     * something other than space and control characters. Example: "  a " gives true, "   " gives
     * false.
     */
    public boolean isSpace(String userName) {
        boolean space = false;
        char[] tempChar = userName.toCharArray();
        for (int i = 0; i < tempChar.length; i++) {
            if (tempChar[i] > 32) {
                space = true;
                break;
            }
        }
        return space;
    }

    // 编辑地址
    @SuppressWarnings("unchecked")
    private void addOrEditAddress() {

        phone = et_phone.getText().toString().replace(" ", "");
        phone = phone.trim();
        if ("".equals(phone.trim())) {
            ToastHelper.showToast(AddAddressActivity.this, "手机号不能为空！");
            return;
        } else if (!PhoneValidator.isChineseMobile(phone)) {
            ToastHelper.showToast(AddAddressActivity.this, "请输入正确的11位手机号码！");
            return;
        }
        if ("".equals(et_name.getText().toString().trim())) {
            ToastHelper.showToast(AddAddressActivity.this, "请输入收货人姓名！");
            return;
        }
        String temp = et_address.getText().toString();
        // Lengths count the raw text, so leading and trailing spaces count toward the 5 and 80
        // limits.
        if (temp.length() > 0) {
            if (!isSpace(temp)) {
                ToastHelper.showToast(AddAddressActivity.this, "详细地址请勿仅输入空格！");
                return;
            } else {
                if (temp.length() < 5) {
                    ToastHelper.showToast(AddAddressActivity.this, "详细地址请勿少于5个字！");
                    return;
                } else if (temp.length() > 80) {
                    ToastHelper.showToast(AddAddressActivity.this, "详细地址请勿多于80个字！");
                    return;
                }
            }
        } else {
            ToastHelper.showToast(AddAddressActivity.this, "详细地址请勿少于5个字！");
            return;
        }
        if ("".equals(tv_city.getText().toString().trim())) {
            ToastHelper.showToast(AddAddressActivity.this, "请输入省市！");
            return;
        }
        // On the picker path, submitting may first detour through the street lookup; on the wheel
        // path it posts at once.
        if (isRegionAddress) {
            getRegionAreaPicker();
        } else {
            addOrderEditTextAddress();
        }

    }

    /**
     * 处理3+1 地址和新地址请求
     */
    @SuppressLint("AutoDispose")
    private void addOrderEditTextAddress() {
        AddressEditorPostData addressEditorPost = new AddressEditorPostData();
        addressEditorPost.setDefaulted(check_save.getVisibility() == View.VISIBLE && isOpen);
        // An empty address id means a new address; isEmpty also treats the text "null" as missing.
        addressEditorPost.setAddressId((addressEntity != null && !isEmpty(addressEntity.getAddressID()))
                ? addressEntity.getAddressID()
                : "");
        addressEditorPost.setAddressDetail(TextUtils.isEmpty(et_address.getText()) ? "" : et_address.getText().toString().trim());
        addressEditorPost.setMobile(phone);
        addressEditorPost.setConsignee(StringUtils.isEmptyText(et_name) ? "" : et_name.getText().toString());
        if (isRegionAddress) {
            addressEditorPost.setProvinceName(regionProvinceName);
            addressEditorPost.setProvinceId(regionProvinceId + "");
            addressEditorPost.setCityName(regionCityName);
            addressEditorPost.setCityId(regionCityId + "");
            addressEditorPost.setAreaName(regionAreaName);
            addressEditorPost.setAreaId(regionAreaId + "");
            if (StringUtils.isEmpty(regionStreetName) || regionStreetId == -1) {
                addressEditorPost.setTownName("");
                addressEditorPost.setTownId("");
            } else {
                addressEditorPost.setTownName(regionStreetName);
                addressEditorPost.setTownId(regionStreetId + "");
            }
        } else {
            // With an empty region label, every wheel-path field is sent empty. Otherwise
            // provinceList is indexed with the current wheel positions, so it must still match the
            // wheels.
            addressEditorPost.setProvinceName(StringUtils.isEmptyText(tv_city) ? "" : mCurrentProviceName);
            addressEditorPost.setProvinceId(
                    StringUtils.isEmptyText(tv_city) ? "" : provinceList.get(mCurrentProvicePosition).getRegionID());
            addressEditorPost.setCityName(StringUtils.isEmptyText(tv_city) ? "" : mCurrentCityName
            );
            addressEditorPost.setCityId(StringUtils.isEmptyText(tv_city)
                    ? ""
                    : provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getRegionID());

            addressEditorPost.setAreaName(
                    StringUtils.isEmptyText(tv_city) ? "" : (!TextUtils.isEmpty(mCurrentZipCode)) ? mCurrentZipCode : null);
            addressEditorPost.setAreaId(
                    StringUtils.isEmptyText(tv_city) ? "" : (!TextUtils.isEmpty(mCurrentZipCodeID)) ? mCurrentZipCodeID : null);
        }
        String json = JsonUtil.toJson(addressEditorPost);
        MediaType contentType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(contentType, json);
        // The scheduler transform binds the call to this activity. On success, the server's
        // message is shown if present, result 100 is set and the screen closes. A failed result
        // toasts the message, and an error shows the exception text.
        RetrofitManager.getInstance(9).createService(AddressService.class).getADDAddress(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<AddAddressData>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<AddAddressData> response) {
                        if (isSuccess) {
                            if (response != null && !MyCenterUtil.isEmpty(response.getMessage())) {
                                NotifyMsgHelper.showMessage(AddAddressActivity.this, response.getMessage(), false);
                            }
                            setResult(100);
                            finish();
                        } else {
                            ToastHelper.showToast(AddAddressActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        NotifyMsgHelper.showMessage(AddAddressActivity.this, e.getMessage(), false);
                    }
                });

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCitiesAndGetProvince(false);

        } else if (wheel == mViewCity) {
            getCity();

        } else if (wheel == wheel_cityzhi) {
            getAresCityCurrent(newValue);
        }
    }

    /**
     * Counts null, "" and the literal text "null" as empty.
     */
    protected boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    @Override
    public void onTaskFinish(ApiResponse response) {
        if (response != null && 1 == response.getCode()) {
            apiResponse = response;
            provinceList = response.getItemList("ProviceList", new TuHuCity());
            if (provinceList != null && !provinceList.isEmpty()) {
                selectLayout.setOnClickListener(this);
                initProvinceDatas();
            }
        }
        IsCityList = true;
    }

    @Override
    public void open() {
        isOpen = true;
    }

    @Override
    public void close() {
        isOpen = false;
    }

    /**
     * For an existing address, a change to the detail, name, phone (spaces removed) or region
     * label counts as an edit. The saved region is compared as province and city joined without a
     * space. For a new address, any non-empty region, name or detail, or a phone different from
     * the one passed in, counts as an edit. A true result makes Back and the top-left button show
     * the exit dialog.
     */
    private boolean isUpdate() {
        if (addressEntity != null) {
            if ((!et_address.getText().toString().equals((isEmpty(addressEntity.getAddressDetail())) ? ""
                    : addressEntity.getAddressDetail()))
                    || (!et_name.getText().toString().equals(
                    (isEmpty(addressEntity.getConsignees())) ? "" : addressEntity.getConsignees()))
                    || (!et_phone.getText().toString().replace(" ", "").trim()
                    .equals((isEmpty(addressEntity.getCellphone())) ? "" : addressEntity.getCellphone()))
                    || (!tv_city.getText().toString()
                    .equals((!isEmpty(addressEntity.getProvince())
                            ? addressEntity.getProvince() + addressEntity.getCity()
                            : "")))) {
                return true;
            }
        } else {
            return ((!StringUtils.isEmptyText(tv_city))
                    || (!StringUtils.isEmptyText(et_name))
                    || (!StringUtils.isEmptyText(et_address))
                    || (!et_phone.getText().toString().replace(" ", "").trim().equals(et_Phone)));

        }
        return false;
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // 页面正在关闭时不弹窗
        if (isFinishing()) return;
        // Any loading or confirm dialog is closed first, because this dialog takes over the shared
        // field.
        onBaseDialogDismiss();
        dialog = new Dialog(this, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.order_estimate_exit_dialog);
        TextView tv_tips = (TextView) dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        tv_tips.setText("您填写的信息还未进行保存。");
        tv_tips.setVisibility(View.VISIBLE);
        RelativeLayout ordet_text_layout = (RelativeLayout) dialog.findViewById(R.id.ordet_text_layout);
        ordet_text_layout.setVisibility(View.GONE);
        Button btn_cancel_tips = (Button) dialog.findViewById(R.id.btn_cancel_tips);
        btn_cancel_tips.setText("放弃");
        btn_cancel_tips.setOnClickListener((View v) -> {
            dialog.dismiss();
            setResult(100);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        Button btn_ok_tips = (Button) dialog.findViewById(R.id.btn_ok_tips);
        btn_ok_tips.setText("保存");
        btn_ok_tips.setOnClickListener((View v) -> {
            addOrEditAddress();
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        DialogUtil.show(dialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved edits, the first Back press shows the exit dialog and consumes the key.
        // Repeats and other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (isUpdate()) {
                showDialog();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when less than 500 ms has passed since the last accepted click. Only accepted
     * clicks update lastClickTime, so ignored taps don't extend the window. Example: taps at 0,
     * 300 and 600 ms accept the first and third. A time not later than the last one counts as a
     * new click.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void EditTextIPhoneText(EditText et_phone) {
        // PhoneTextWatcher can replace the field reference that validation and isUpdate read.
        this.et_phone = et_phone;

    }

    /**
     * 更新address实体类
     */
    public void updaterAddressEntity() {
        try {
            if (addressEntity == null) {
                addressEntity = new Address();
            }
            if (isRegionAddress) {
                if (!StringUtils.isEmpty(regionProvinceName)) {
                    addressEntity.setProvince(regionProvinceName);
                    addressEntity.setProvinceID(regionProvinceId + "");
                } else {
                    addressEntity.setProvince("");
                    addressEntity.setProvinceID("");
                }

                if (!StringUtils.isEmpty(regionCityName)) {
                    addressEntity.setCity(regionCityName);
                    addressEntity.setCityID(regionCityId + "");
                } else {
                    addressEntity.setCity("");
                    addressEntity.setCityID("");
                }

                if (!StringUtils.isEmpty(regionAreaName)) {
                    addressEntity.setDistrict(regionAreaName);
                    addressEntity.setDistrictID(regionAreaId + "");
                } else {
                    addressEntity.setDistrict("");
                    addressEntity.setDistrictID("");
                }
                if (StringUtils.isEmpty(regionStreetName) || regionStreetId == -1) {
                    addressEntity.setStreet("");
                    addressEntity.setStreetId("");
                } else {
                    addressEntity.setStreet(regionStreetName);
                    addressEntity.setStreetId(regionStreetId + "");
                }

            } else {
                if (TextUtils.isEmpty(mCurrentProviceName) || "请选择".equals(mCurrentProviceName)) {
                    addressEntity.setProvince("");
                } else {
                    addressEntity.setProvince(mCurrentProviceName);
                }
                if (TextUtils.isEmpty(mCurrentCityName) || "请选择".equals(mCurrentCityName)) {
                    addressEntity.setCity("");
                } else {
                    addressEntity.setCity(mCurrentCityName);
                }
                if (TextUtils.isEmpty(mCurrentZipCode) || "请选择".equals(mCurrentZipCode)) {
                    addressEntity.setDistrict("");
                } else {
                    addressEntity
                            .setDistrict((!TextUtils.isEmpty(mCurrentZipCode)) ? mCurrentZipCode : null);
                    addressEntity
                            .setDistrictID((!TextUtils.isEmpty(mCurrentZipCodeID)) ? mCurrentZipCodeID : null);
                }
            }

        } catch (Throwable e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();

        }
    }

    /**
     * 获取收货地址
     */
    public void getRegionAreaPicker() {
        // Used only on submit. On the picker path, when no street was chosen or "暂不选择" was chosen,
        // it asks the server to resolve a street. It sends the district id (empty unless above 0)
        // and the full address text. Otherwise it posts directly.
        boolean isRegionStreetName = StringUtils.isEmpty(regionStreetName)
                || "暂不选择".equals(StringUtils.nullToEmpty(regionStreetName));
        if (isRegionAddress && isRegionStreetName) {
            // The query string is province, city and district joined with no separator, then the
            // detail now in the field.
            String address = (mCurrentProviceName
                    + (!TextUtils.isEmpty(mCurrentCityName) ? mCurrentCityName : "")
                    + (!TextUtils.isEmpty(mCurrentZipCode) ? mCurrentZipCode : "")
                    + et_address.getText().toString().trim());
            if (isRegionAddress) {
                // 根据地址解析所属街道
                addressDao.loadRegionByAddress(regionAreaId > 0 ? regionAreaId + "" : "", address, false, new ApiCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        boolean isExitRegion = false;
                        if (response != null && response.isSuccess()) {
                            // A region id above 0 counts as a resolved street; a missing bean or
                            // an id that parses to 0 or less submits without a street.
                            regionByAddressData = response.getBean("Data", new RegionByAddressData());
                            isExitRegion = regionByAddressData != null
                                    && StringUtils.parseInt(regionByAddressData.getRegionId()) > 0;
                        }
                        if (isExitRegion) {
                            String regionName = regionByAddressData.getTown();
                            // This local variable has the same name as the field; the field is set
                            // only if the user confirms in showAreaPickerDialog.
                            int regionStreetId = StringUtils.parseInt(regionByAddressData.getRegionId());
                            showAreaPickerDialog(regionStreetId, regionName);
                        } else {
                            addOrderEditTextAddress();
                        }

                    }

                    @Override
                    public void onFailure() {
                        // A failed lookup submits without a street; otherwise onResponse either
                        // asks about the resolved street or submits directly.
                        addOrderEditTextAddress();
                    }
                });
            }
        } else {
            addOrderEditTextAddress();
        }
    }
}
