package cn.DorteMex.Activity.Address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressCityData;
import cn.DorteMex.Activity.Address.bean.AddressDistrictData;
import cn.DorteMex.Activity.Address.bean.AddressEditorPostData;
import cn.DorteMex.Activity.Address.bean.AddressProvinceData;
import cn.DorteMex.Activity.Address.bean.AddressStreetData;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.ChirldCityAreaList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.TuHuChirldCity;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.location.request.AddressTransformService;
import cn.DorteMex.location.request.SelectAllRegionData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.view.BottomView;
import cn.DorteMex.view.PhoneTextWatcher;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.widget.areaPicker.AreaPickerDialog;
import cn.DorteMex.widget.wheel.WheelView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.AddressService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.json2.JsonResponse;

import cn.DorteMex.widget.areaPicker.bean.AreaAddress;

import tracking.Tracking;

import app.address2.AddressService2;

import analytics.EventReporter;

import app.net2.ResponseCallback;

import cn.DorteMex.widget.wheel.OnWheelChangedListener;

import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * Fragment that reads its configuration from the hosting activity's intent. It implements the
 * click, wheel-change, slide-switch and phone-input callbacks so that each of those widgets
 * reports straight back to the methods here.
 */
public class AddTheAddressFragment extends Base2Fragment implements View.OnClickListener, OnWheelChangedListener, SlideSwitch.SlideListener, PhoneTextWatcher.PhoneInputListener {
    /**
     * 调用该类的Activity
     */
    private Activity mActivity;

    /**
     * 地址实体
     */
    private Address addressEntity;
    //新地址
    private boolean NewAddres;
    //缓存的地址
    private boolean isAddreasCity;
    // 传入的预设省市区及其ID
    private String Provice, City, District, Street, ProviceID, CityID, DistrictID, StreetID;
    // 地址类型（less / more）
    private String addressType;


    /**
     * 市滚轮
     */
    private WheelView mViewCity;


    /**
     * 所有省
     */
    public String[] mProvinceDatas;

    /**
     * key - 省 value - 市
     */
    public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();

    public boolean CityFing = false;
    /**
     * key - 市 value - 区
     */
    public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    /**
     * key - 区 value - 区域ID
     */
    public Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    /**
     * 电话号码
     */
    private String phone;

    /**
     * 当前省
     */
    public String mCurrentProviceName, mCurrentProviceNameID;
    /**
     * 当前市
     */
    public String mCurrentCityName, mCurrentCityNameID;
    /**
     * 当前区
     */
    public String mCurrentZipCode, mCurrentZipCodeID;
    /**
     * 街道ID，-1 表示未选择
     */
    private int regionStreetId;
    /**
     * 当前市、省的位置
     */
    public int mCurrentCityPosition, mCurrentProvicePosition;
    /**
     * 选择地址Layout
     */
    private LinearLayout selectLayout;
    /**
     * 添加adress layout
     */
    private LinearLayout tv_save_Layout;
    /**
     * 添加保存
     */
    private TextView tv_save;
    /**
     * 收货人电话
     */
    private EditText et_phone;
    /**
     * 收货人姓名
     */
    private EditText et_name;
    /**
     * 请选择城市
     */
    private TextView tv_city;
    /**
     * 详细地址
     */
    private EditText et_address;
    /**
     * 设为默认地址开关
     */
    private SlideSwitch check_is_default;
    /**
     * 设为默认地址Layout
     */
    private RelativeLayout check_save;


    // ==========================头布局
    /**
     * 头布局中间的文本显示
     */
    public TextView top_center_text;
    /**
     * 头布局右边的文本显示
     */
    public TextView top_right_center_text;
    /**
     * 头布局 左边
     */
    public ImageView top_left;
    /**
     * 订单类型
     */
    private String orderType = "";
    /**
     * 电池上面传过来的标题类型
     */
    private int TitleType = 0;


    /**
     * 头布局 右边
     */
    public ImageView top_right_left_img;
    /**
     * 点击完成按钮后置为 false
     */
    private boolean isUpateDistrict = true;
    private int addrerNum = 0;


    private boolean isUpateTitleType = true;

    /**
     * Extra that marks a caller from the order confirmation screen. Any non-empty value hides the
     * default-address row. The exact text "OrderConfirmUI" also sends getRefreshData down its
     * return-to-order path.
     */
    public String mOrderConfirmUI;

    /**
     * Phone number handed in by the caller and preset into the phone field through the
     * PhoneTextWatcher.
     */
    private String et_Phone;

    /**
     * Caller name that getRefreshData, setDefaultAddress and getkeyDown compare against fixed
     * activity names to pick the result code or the navigation.
     */
    public String activityType;
    /**
     * addressType 为 less 时隐藏
     */
    private LinearLayout ll_hide;
    /**
     * When true, the wheel sheet falls back to the first province and city instead of searching
     * for the stored or located ones. initView clears it whenever an existing address is passed
     * in.
     */
    private boolean iszhiCityNull = true;


    /**
     * Bottom sheet that holds the three wheels. onClick builds a new one on every tap once the
     * full region list has loaded.
     */
    private BottomView bottomView;
    /**
     * popWidw 显示省
     */
    private WheelView mViewProvince;
    /**
     * popWidw 显示区
     */
    private WheelView wheel_cityzhi;

    /**
     * 电池页面选择过来的区域
     */
    private int ProviceItem = 0;
    /**
     * Wheel positions remembered for the "Battery" order type, so that later wheel rebuilds keep
     * the preset city and district selected.
     */
    private int CityItem = 0;
    private int DistrictItem = 0;

    /**
     * Set once httpCityList completes, on success or on error. onClick uses it to tell a finished
     * load from one still in flight.
     */
    private boolean IsCityList = false;
    /**
     * Mirrors the slide switch through open() and close(). The save code reads
     * check_is_default.isOpen() directly instead.
     */
    private boolean isOpen;
    /**
     * True when opened from an order flow. initView then relabels the save button and adjusts the
     * default row.
     */
    private boolean isFromOrder;
    private PhoneTextWatcher watcher;
    /**
     * Set only when the full region download returns a successful response, even if that response
     * holds no provinces.
     */
    private boolean mCityListLoaded = false;
    /**
     * Root view kept across onCreateView calls so that the form contents survive view recreation.
     */
    private View inflaterView;
    /**
     * 售后来源
     */
    private final String AFTER_SALE_PATH = "AfterSale";

    /**
     * Loader for the per-level region requests (provinces, cities, districts, streets,
     * region-by-address) used by the picker path.
     */
    private AddressService2 addressDao;

    /**
     * Province list cached from loadProvinces. initAreaPickerDialog opens the picker only once
     * this list is non-empty.
     */
    private List<AddressProvinceData> provinceCollectList;

    /**
     * Latest city, district and street lists, each replaced by the matching loader and turned into
     * AreaAddress columns for the picker.
     */
    private List<AddressCityData> cityCollectList;

    private List<AddressDistrictData> districtCollectList;

    private List<AddressStreetData> streetCollectList;

    //来源页面，影响文案
    private String source;

    /**
     * Label above the name field. initViewTips switches it between sender and consignee wording.
     */
    private TextView tv_address_name_title;

    private TextView tv_tips;

    /**
     * Starts true and selects the AreaPickerDialog path over the wheel sheet in onClick,
     * getCityList and the save flow.
     */
    private boolean isRegionAddress = true;

    /**
     * Staging values that the picker callbacks fill column by column. The loaders copy them into
     * the mCurrent* fields when a level turns out to have no children.
     */
    private int regionProvinceId;

    private String regionProvinceName;

    private int regionCityId;

    private String regionCityName;

    private int regionAreaId;

    private String regionAreaName;

    private String regionStreetName;

    /**
     * Created lazily on the first picker open and reused afterwards, so its listener is registered
     * only once.
     */
    private AreaPickerDialog areaPickerDialog;

    /**
     * True while the picker is restoring the previously saved selection. During that time each
     * loader preselects the stored name, and an empty result does not close the picker. The first
     * street list received, or a level with no data, clears it.
     */
    private boolean areaStreetState;

    /**
     * Last region-by-address answer. It is cleared whenever the user commits a region in the
     * picker.
     */
    private RegionByAddressData regionByAddressData;

    /**
     * True only when the intent's address has a non-empty ID. It selects the edit endpoint over
     * the add endpoint.
     */
    private boolean isEdite = false;
    /**
     * Static, so the 500 ms debounce in isFastDoubleClick is shared by every instance of this
     * fragment.
     */
    private static long lastClickTime;
    public static final long INTERVAL = 300;

    /**
     * Upper bound on detail address length. The text watcher in setEdTextContent enforces it, and
     * both validators repeat the same check with the literal 80.
     */
    private final int MAX_LENGTH = 80;

    /**
     * Counts province selections since the picker opened. From the third selection on, the city,
     * district and street staged from the saved address are blanked; for example the counts 0 and
     * 1 pass and 2 clears.
     */
    private int areaPickerNumber = 0;

    /**
     * 构造方法
     */
    public AddTheAddressFragment() {
    }

    /**
     * Keeps the host activity, because onCreate reads every setting from its intent and the
     * lifecycle runs onAttach first.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    /**
     * Copies every intent extra into fields before any view exists, because initView and the save
     * paths only read these fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressEntity = (Address) mActivity.getIntent().getSerializableExtra("address");
        addressType = mActivity.getIntent().getStringExtra("addressType");
        activityType = mActivity.getIntent().getStringExtra("activityType");
        mOrderConfirmUI = mActivity.getIntent().getStringExtra("OrderConfirmUI");

        orderType = mActivity.getIntent().getStringExtra("orderType");
        isFromOrder = mActivity.getIntent().getBooleanExtra("isFromOrder", false);
        et_Phone = mActivity.getIntent().getStringExtra("et_phone");
        TitleType = mActivity.getIntent().getIntExtra("TitleType", 0);
        Provice = mActivity.getIntent().getStringExtra("Provice");//预设省
        City = mActivity.getIntent().getStringExtra("City");//预设市
        District = mActivity.getIntent().getStringExtra("District");//预设区
        // Street preset value, read from the intent before the preset IDs.
        Street = mActivity.getIntent().getStringExtra("District");
        ProviceID = mActivity.getIntent().getStringExtra("ProviceID");//预设省ID
        CityID = mActivity.getIntent().getStringExtra("CityID");//预设市ID
        DistrictID = mActivity.getIntent().getStringExtra("DistrictID");//预设区ID
        StreetID = mActivity.getIntent().getStringExtra("StreetID");//预设街道ID
        // installLimit later chooses the order result code: 0 gives 111, any other value gives
        // 110.
        installLimit = mActivity.getIntent().getIntExtra("installLimit", 0);
        NewAddres = mActivity.getIntent().getBooleanExtra("NewAddres", false);
        isAddreasCity = mActivity.getIntent().getBooleanExtra("isAddreasCity", false);
        source = mActivity.getIntent().getStringExtra("source");
        // An address object without an ID is treated as a new address, so the add endpoint is used
        // even though the fields are prefilled.
        if (addressEntity != null && !TextUtils.isEmpty(addressEntity.getAddressID())) {
            isEdite = true;
        } else {
            isEdite = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // iniNewAddress must run before initView, because it may swap addressEntity for the
        // pending address that initView then displays.
        if (inflaterView == null) {
            inflaterView = inflater.inflate(R.layout.add_address_main, container, false);
            iniNewAddress();
            initView(inflaterView);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) inflaterView.getParent();
            if (parent != null) {
                parent.removeView(inflaterView);
            }
        }
        return inflaterView;
    }

    /**
     * When reopened for a new order address that was already filled, the address stored by
     * setNewOrderAddress in TuHuStateManager replaces the one from the intent.
     */
    public void iniNewAddress() {
        if (NewAddres && isAddreasCity) {
            addressEntity = TuHuStateManager.pendingAddress;
        }

    }

    /**
     * 初始化页面
     */
    private void initView(View v) {

        //默认保存地址按钮和单选框
        tv_save = (TextView) v.findViewById(R.id.tv_save_address);
        // Save button container. It stays visible for edits and is hidden for a brand-new address
        // unless the order or NewAddres branches below show it again.
        tv_save_Layout = (LinearLayout) v.findViewById(R.id.check_form_add_address);
        LinearLayout ll_address_tishi = (LinearLayout) v.findViewById(R.id.ll_address_tishi);
        tv_tips = (TextView) v.findViewById(R.id.tv_address_top_tips);
        tv_address_name_title = (TextView) v.findViewById(R.id.tv_address_name_title);

        check_save = (RelativeLayout) v.findViewById(R.id.ll_check_address_default);

        tv_save.setOnClickListener(this);
        check_is_default = (SlideSwitch) v.findViewById(R.id.checkbox_select);
        check_is_default.setShapeType(2);
        check_is_default.setSlideListener(this);

        check_save.setOnClickListener(this);
        // 地址选择View事件
        selectLayout = (LinearLayout) v.findViewById(R.id.ll_address_location);
        selectLayout.setOnClickListener(this);
        // 请选择省市
        tv_city = (TextView) v.findViewById(R.id.tv_address_location);


        // 联系人信息

        et_name = (EditText) v.findViewById(R.id.edit_address_name);

        et_phone = (EditText) v.findViewById(R.id.edit_address_phone);

        // The watcher reports back through EditTextIPhoneText, which may replace the et_phone
        // reference that the save code reads.
        watcher = new PhoneTextWatcher(et_phone, this);
        et_phone.addTextChangedListener(watcher);
        watcher.setPhone(et_Phone);
        //设置详细地址的属性
        et_address = (EditText) v.findViewById(R.id.edit_address_address);
        initViewTips();
        // Returning true for a key event with the Enter key code consumes it, so hardware Enter
        // does not trigger the field's default editor action.
        et_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        addressDao = new AddressService2(mActivity);
        // Editing: the switch shows the stored default flag, and the "set as default" row is
        // hidden when the address is already the default.
        if (addressEntity != null) {
            check_is_default.setState(addressEntity.getIsDefaultAddress());
            check_save.setVisibility(addressEntity.getIsDefaultAddress() ? View.GONE : View.VISIBLE);
            //直辖区没有 市
            if (TextUtils.isEmpty(addressEntity.getDistrict()) || TextUtils.equals("null", addressEntity.getDistrict())) {
                iszhiCityNull = true;
            }
            // Shows "Province-City-District" joined by dashes. An empty province, or the literal
            // text "null", leaves the label empty.
            tv_city.setText(TextUtils.isEmpty(addressEntity.getProvince()) || "null".equals(addressEntity.getProvince()) ? "" : addressEntity.getProvince() + "-" + addressEntity.getCity() + "-" + addressEntity.getDistrict());
            iszhiCityNull = false;
            //初始化省 市
            mCurrentProviceName = addressEntity.getProvince();
            mCurrentProviceNameID = addressEntity.getProvinceID();
            regionProvinceName = addressEntity.getProvince();
            mCurrentCityName = addressEntity.getCity();
            mCurrentCityNameID = addressEntity.getCityID();
            regionCityName = addressEntity.getCity();
            mCurrentZipCode = addressEntity.getDistrict();
            mCurrentZipCodeID = addressEntity.getDistrictID();
            regionAreaName = addressEntity.getDistrict();
            regionStreetName = addressEntity.getStreet();
            // A blank stored street ID becomes -1, the marker that getAddressInfoEntity and
            // updaterAddressEntity treat as "no street".
            regionStreetId = !TextUtil.isBlankText(addressEntity.getStreetId()) ? TextUtil.parseIntegerSafe(addressEntity.getStreetId()) : -1;
            //收货人编辑
            et_name.setText(addressEntity.getConsignees());
            if (!MyCenterUtil.isEmptyString(et_name.getText().toString())) {
                // Puts the cursor after the name, capped at 15 characters; for example a
                // 20-character name gets cursor 15.
                et_name.setSelection(addressEntity.getConsignees() != null ? Math.min(addressEntity.getConsignees().length(), 15) : 0);
            }
            //电话号码
            if (!TextUtils.isEmpty(addressEntity.getCellphone())) {
                et_phone.setText(addressEntity.getCellphone());
            }
            // 地址
            et_address.setText(TextUtils.isEmpty(addressEntity.getAddressDetail()) || "null".equals(addressEntity.getAddressDetail()) ? "" : addressEntity.getAddressDetail());
        } else {//新建一个地址
            // Brand-new address: the default row is offered, but the save button container stays
            // hidden unless a later branch shows it.
            check_save.setVisibility(View.VISIBLE);
            tv_save_Layout.setVisibility(View.GONE);
        }

        ll_hide = (LinearLayout) v.findViewById(R.id.ll_hide);
        // "less" addresses hide the region and detail block and skip loading the region label or
        // list entirely.
        if ("less".equals(addressType)) {
            ll_hide.setVisibility(View.GONE);

        } else {
            if (!MyCenterUtil.isEmptyString(mOrderConfirmUI)) {

                if (TitleType == 3) {
                    ll_address_tishi.setVisibility(View.VISIBLE);
                }
            }
            getCityList();
        }
        // Order flow: the default row is hidden first, then shown again together with the save
        // container unless TitleType is 3 or 4. The button reads "save and next" either way.
        if (isFromOrder) {
            check_save.setVisibility(View.GONE);

            if (TitleType != 3 && TitleType != 4) {
                tv_save_Layout.setVisibility(View.VISIBLE);
                check_save.setVisibility(View.VISIBLE);
            }
            tv_save.setText(getResources().getString(R.string.save_next));
        }

        // TitleType 3 or 1 clears isUpateTitleType, 0 or 5 sets it, and any other value leaves the
        // value from the field initializer.
        if (TitleType != 3 && TitleType != 1) {
            if (TitleType == 0 || TitleType == 5) {
                isUpateTitleType = true;
            }
        } else {
            isUpateTitleType = false;
        }
        // NewAddres overrides the earlier visibility decisions: the tip is shown only when no
        // address was passed, the default row is hidden, and the save button is shown.
        if (NewAddres) {
            if (addressEntity == null) {
                ll_address_tishi.setVisibility(View.VISIBLE);
            } else {
                ll_address_tishi.setVisibility(View.GONE);
            }
            check_save.setVisibility(View.GONE);

            tv_save_Layout.setVisibility(View.VISIBLE);
            tv_save.setText(getResources().getString(R.string.save_next));
        }
        // Runs last, so any order-confirmation caller ends with the default row hidden whatever
        // the branches above chose.
        if (!MyCenterUtil.isEmptyString(mOrderConfirmUI)) {
            check_save.setVisibility(View.GONE);
        }
        // Attaches the 80-character cap watcher once the detail field holds its initial text.
        setEdTextContent(et_address);

    }

    /**
     * The "AfterSale" source swaps the top tip and the name label to sender wording; any other
     * source keeps the consignee wording.
     */
    private void initViewTips() {
        tv_tips.setText(mActivity.getResources().getString(AFTER_SALE_PATH.equals(source) ? R.string.address_tip_2 : R.string.address_tip));
        tv_address_name_title.setText(AFTER_SALE_PATH.equals(source) ? "寄件人" : "收货人姓名");
    }

    /**
     * 初始化头布局
     */
    private void initHead(View view) {
        top_center_text = (TextView) view.findViewById(cn.dortemex.kf.R.id.text_top_center);
        top_right_center_text = (TextView) view.findViewById(cn.dortemex.kf.R.id.text_top_right_center);
        top_right_left_img = (ImageView) view.findViewById(cn.dortemex.kf.R.id.img_top_right_left);
        top_left = (ImageView) view.findViewById(cn.dortemex.kf.R.id.btn_top_left);
        top_right_left_img.setVisibility(View.GONE);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!isUpdate()) {
                    mActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        top_right_center_text.setText(cn.dortemex.kf.R.string.save);
        top_right_center_text.setVisibility(View.VISIBLE);
        top_right_center_text.setOnClickListener(this);
    }

    /**
     * 编辑已有地址时上报页面
     */
    private void initPV() {
        if (addressEntity != null && !TextUtil.isBlankText(addressEntity.getAddressID())) {
            Tracking.trackPageView("/placeOrder/addressEdit", addressEntity.getAddressID());
        }
    }

    /**
     * 去除号码中的空白字符
     */
    private String getPhoneNum(String phoneNum) {
        if (phoneNum != null) {
            Matcher matcher = Pattern.compile("\\s*|\t|\r|\n").matcher(phoneNum);
            if (matcher.find()) {
                return matcher.replaceAll("");
            }
        }
        return "";
    }

    /**
     * 点击返回判断是否编辑过地址
     */
    private boolean isUpdate() {
        if (addressEntity != null) {
            return !et_address.getText().toString().equals(isEmpty(addressEntity.getAddressDetail()) ? "" : addressEntity.getAddressDetail()) ||
                    !et_name.getText().toString().equals(isEmpty(addressEntity.getConsignees()) ? "" : addressEntity.getConsignees()) ||
                    !et_phone.getText().toString().replace(" ", "").trim().equals(isEmpty(addressEntity.getCellphone()) ? "" : addressEntity.getCellphone()) ||
                    !tv_city.getText().toString().equals(!isEmpty(addressEntity.getProvince()) ? addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getDistrict() + addressEntity.getStreet() : "") ? true : false;
        } else {
            if (TextUtils.isEmpty(tv_city.getText().toString()) &&
                    TextUtils.isEmpty(et_name.getText().toString()) &&
                    TextUtils.isEmpty(et_address.getText().toString()) &&
                    (et_phone == null || TextUtils.isEmpty(et_phone.getText().toString().replace(" ", "").trim()))) {
                return false;
            } else
                return true;
        }
    }

    /**
     * popWidw 数据
     */
    private void initDataView(View view) {
        mViewProvince = (WheelView) view.findViewById(R.id.wheel_province);
        mViewCity = (WheelView) view.findViewById(R.id.wheel_city);
        wheel_cityzhi = (WheelView) view.findViewById(R.id.wheel_cityzhi);
        wheel_cityzhi.setVisibility(View.VISIBLE);
        // 添加change事件
        mViewProvince.addChangedListener(this);
        // 添加change事件
        mViewCity.addChangedListener(this);

        wheel_cityzhi.addChangedListener(this);
        // 设置可见条目数量
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mActivity, mProvinceDatas));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);

        wheel_cityzhi.setVisibleItems(7);

        updateCitiesAndGetProvice(true);

        ((Button) view.findViewById(R.id.btn_select_city_cancel))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        bottomView.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        ((Button) view.findViewById(R.id.btn_select_city_ok))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Clearing isUpateDistrict makes getAddressInfoEntity take the province
                        // and city IDs from provinceList by wheel position instead of the
                        // mCurrent*ID fields. Stopping the wheels first lets any pending change
                        // settle before the selection is copied.
                        isUpateDistrict = false;
                        mViewProvince.stopScrolling();
                        mViewCity.stopScrolling();
                        wheel_cityzhi.stopScrolling();

                        updaterAddressEntity();

                        // Joins the names with dashes and skips empty city or district parts; for
                        // example province "A", city "" and district "C" give "A-C". When all
                        // three parts are the placeholder "请选择", the label is cleared.
                        String address = mCurrentProviceName + (TextUtils.isEmpty(mCurrentCityName) ? "" : "-" + mCurrentCityName) +
                                (TextUtils.isEmpty(mCurrentZipCode) ? "" : "-" + mCurrentZipCode);
                        if ("请选择请选择请选择".equals(address))
                            tv_city.setText("");
                        else
                            tv_city.setText(address);
                        bottomView.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

    }

    /**
     * 更新区数据
     */
    private void getCity() {

        // With a preset Battery city, the city wheel is pinned to the remembered CityItem before
        // its position is read.
        if (TextUtils.equals("Battery", orderType) && !TextUtils.isEmpty(City)) {
            mViewCity.setCurrentItem(CityItem);
        }

        mCurrentCityPosition = mViewCity.getCurrentItem();

        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[mCurrentCityPosition];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        if (areas == null) {
            areas = new String[]{""};
        }
        wheel_cityzhi.setViewAdapter(new ArrayWheelAdapter<String>(mActivity, areas));


        // When a stored address exists, setItemCity first matches its district ID. Position 0 is
        // then selected and its name and ID are stored in mCurrentZipCode and mCurrentZipCodeID.
        if (!iszhiCityNull) {//非直辖区
            if (addressEntity != null) {
                setItemCity();
            }
            mcictyItem(0);
            wheel_cityzhi.setCurrentItem(0);
        } else {

            if (TextUtils.equals("Battery", orderType)) {//电池安装选择地址
                setItemCity();
            } else {
                mcictyItem(0);
                wheel_cityzhi.setCurrentItem(0);
            }
        }
    }

    /**
     * 监听事件：Change
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCitiesAndGetProvice(false);
        } else if (wheel == mViewCity) {
            getCity();
        } else if (wheel == wheel_cityzhi) {
            getAresCityCurrent(newValue);
        }

    }

    /**
     * Looks the district up in the provinceList tree by the current province and city positions.
     * If that city has no districts it returns and keeps the previous district.
     */
    public void getAresCityCurrent(int newValue) {
        if (provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList() == null
                || provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList().isEmpty())
            return;

        for (int i = 0; i < provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList()
                .size(); i++) {
            // For Battery orders with a preset district, the wheel is pinned back to DistrictItem
            // whatever position was scrolled to.
            if (TextUtils.equals("Battery", orderType)) {//电池安装选择地址

                if (!TextUtils.isEmpty(District)) {
                    if (DistrictItem == i) {
                        wheel_cityzhi.setCurrentItem(i);
                        mCurrentZipCode = setCictyTextUtilsCtiyName(i);
                        mCurrentZipCodeID = setCictyTextUtilsRegionID(i);
                        break;
                    }
                } else {
                    if (newValue == i) {
                        mCurrentZipCode = setCictyTextUtilsCtiyName(i);
                        mCurrentZipCodeID = setCictyTextUtilsRegionID(i);
                        break;
                    }
                }
            } else {
                if (newValue == i) {
                    mCurrentZipCode = setCictyTextUtilsCtiyName(i);
                    mCurrentZipCodeID = setCictyTextUtilsRegionID(i);
                    break;
                }

            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_check_address_default) { //设置默认
            check_is_default.setState(!check_is_default.isOpen());
        } else if (id == R.id.tv_save_address) {//确定按
            addOrEditAddress(false);
        } else if (id == R.id.ll_address_location) {//城市选择
            if (!isFastDoubleClick()) {
                if (isRegionAddress) {
                    initAreaPickerDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (IsCityList && !mCityListLoaded) {
                    getCityList();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (IsCityList && mCityListLoaded) {
                    bottomView = new BottomView(mActivity, cn.dortemex.kf.R.style.BottomViewTheme_Defalut, R.layout.popupwindow_select_city);
                    initDataView(bottomView.getContentView());
                    bottomView.setAnimStyle(cn.dortemex.kf.R.style.BottomToTopAnim);
                    bottomView.showDialog(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Rejects a tap within 500 ms of the last accepted one and records only accepted taps. For
     * example taps at 1000, 1300 and 1600 ms are accepted, rejected (300 ms gap) and accepted (600
     * ms after 1000). A zero gap is not treated as fast.
     */
    public boolean isFastDoubleClick() {
        long curTime = System.currentTimeMillis();
        long timeDif = curTime - lastClickTime;
        if (0 < timeDif && timeDif < 500L) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    private int installLimit;


    /**
     * 添加地址或者修改地址
     *
     * @param isDefault 为 true 时保存为默认地址
     */
    public void addOrEditAddress(boolean isDefault) {
        if (NewAddres) {
            setSaveAddress();
            return;
        }
        if (mActivity == null || !isAdded())
            return;
        // Spaces are removed before validation, so the same digits pass whatever spacing the field
        // shows.
        phone = et_phone.getText().toString().replace(" ", "");
        if ("".equals(phone)) {
            ToastUtil.showToast(mActivity, "手机号不能为空！");
            return;
        }
        if (!PhoneValidator.isChineseMobile(phone)) {
            ToastUtil.showToast(mActivity, "请输入正确的11位手机号码！");
            return;
        }
        if ("".equals(et_name.getText().toString())) {
            ToastUtil.showToast(mActivity, AFTER_SALE_PATH.equals(source) ? "请输入寄件人姓名！" : "请输入收货人姓名！");
            return;
        }

        if (!"less".equals(addressType)) {
            String detailedAddress = et_address.getText().toString();
            // An empty detail shows the same "fewer than 5 characters" message as a short one.
            if (detailedAddress.length() <= 0) {
                ToastUtil.showToast(mActivity, "详细地址请勿少于5个字！");
                return;
            }

            // isSpace returns true when at least one character is above a space, so a failing
            // check means the detail holds only blanks or control characters.
            if (!isSpace(detailedAddress)) {
                ToastUtil.showToast(mActivity, "详细地址请勿仅输入空格！");
                return;
            }
            if (detailedAddress.length() < 5) {
                ToastUtil.showToast(mActivity, "详细地址请勿少于5个字！");
                return;
            }

            if (detailedAddress.length() > 80) {
                ToastUtil.showToast(mActivity, "详细地址请勿多于80个字！");
                return;
            }
            if ("".equals(tv_city.getText().toString())) {
                ToastUtil.showToast(mActivity, "请输入省市区域！");
                return;
            }
        }
        if (isRegionAddress && !"less".equals(addressType)) {
            getRegionAreaPicker(isDefault);
        } else {
            addOrderEditTextAddress(isDefault);
        }
    }

    @SuppressLint("AutoDispose")
    private void addOrderEditTextAddress(boolean isDefault) {
        Address addressEntity = getAddressInfoEntity(isDefault);
        AddressEditorPostData addressEditorPostData = new AddressEditorPostData();
        addressEditorPostData.setAddressDetail(addressEntity.getAddressDetail());
        addressEditorPostData.setAddressId(addressEntity.getAddressID());
        addressEditorPostData.setAreaId(addressEntity.getDistrictID());
        addressEditorPostData.setAreaName(addressEntity.getDistrict());
        addressEditorPostData.setCityId(addressEntity.getCityID());
        addressEditorPostData.setCityName(addressEntity.getCity());
        addressEditorPostData.setConsignee(addressEntity.getConsignees());
        addressEditorPostData.setMobile(addressEntity.getCellphone());
        addressEditorPostData.setProvinceId(addressEntity.getProvinceID());
        addressEditorPostData.setProvinceName(addressEntity.getProvince());
        addressEditorPostData.setTownId(addressEntity.getStreetId());
        addressEditorPostData.setTownName(addressEntity.getStreet());
        addressEditorPostData.setDefaulted(check_is_default.isOpen());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(addressEditorPostData));
        if (isEdite) {
            RetrofitManager.getInstance(9).createService(AddressService.class)
                    .getEditorAddress(requestBody).compose(BaseObserverSchedulers.applySchedulers(mActivity))
                    .subscribe(new BaseObserver<Response<AddAddressData>>() {
                        @Override
                        public void onResponse(boolean isSuccess, Response<AddAddressData> entity) {
                            if (isSuccess) if (entity != null && entity.getData() != null) {
                                if (entity.getData() != null)
                                    getRefreshData(entity.getData(), addressEntity);
                                if (!MyCenterUtil.isEmptyString(entity.getMessage()))
                                    NotifyMsgHelper.showMessage(mActivity, entity.getMessage(), false);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            if (!MyCenterUtil.isEmptyString(throwable.getMessage()))
                                NotifyMsgHelper.showMessage(mActivity, throwable.getMessage(), false);
                        }
                    });
        } else {
            RetrofitManager.getInstance(9).createService(AddressService.class)
                    .getADDAddress(requestBody).compose(BaseObserverSchedulers.applySchedulers(mActivity))
                    .subscribe(new BaseObserver<Response<AddAddressData>>() {
                        @Override
                        public void onResponse(boolean isSuccess, Response<AddAddressData> entity) {
                            if (isSuccess)
                                if (entity != null && entity.getData() != null) {
                                    if (entity.getData() != null)
                                        getRefreshData(entity.getData(), addressEntity);
                                    if (!MyCenterUtil.isEmptyString(entity.getMessage()))
                                        NotifyMsgHelper.showMessage(mActivity, entity.getMessage(), false);
                                }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            if (!MyCenterUtil.isEmptyString(throwable.getMessage()))
                                NotifyMsgHelper.showMessage(mActivity, throwable.getMessage(), false);
                        }
                    });
        }
    }

    /**
     * Stores the server's address ID and the switch state in the form's address and makes it the
     * fragment's address. The caller then decides the exit: the order confirmation caller gets 111
     * or 110 with the address, but only when the required fields are present; the address manager
     * gets 100; the address chooser gets 99 with the address; any other caller does not finish.
     */
    private void getRefreshData(AddAddressData data, Address addressEntity) {
        addressEntity.setAddressID(data.getAddressId());
        addressEntity.setIsDefaultAddress(check_is_default.isOpen());
        this.addressEntity = addressEntity;
        if ("OrderConfirmUI".equals(mOrderConfirmUI)) {
            if (this.addressEntity == null
                    || TextUtils.isEmpty(this.addressEntity.getCellphone()) ||
                    TextUtils.isEmpty(this.addressEntity.getConsignees())) {
                mActivity.finish();
                return;
            }
            if ("more".equals(addressType)) {
                if (TextUtils.isEmpty(this.addressEntity.getAddressDetail()) || TextUtils.isEmpty(this.addressEntity.getProvince())
                        || TextUtils.isEmpty(this.addressEntity.getCity())) {
                    mActivity.finish();
                    return;
                }
            }
            // Order callers receive address type "2" for "more" addresses and "1" for all others.
            this.addressEntity.setAddressType("more".equals(addressType) ? "2" : "1");
            Intent in = new Intent();
            in.putExtra("Updater", true);
            in.putExtra("address", this.addressEntity);
            int style = installLimit == 0 ? 111 : 110;
            mActivity.setResult(style, in);
            mActivity.finish();
        } else {
            if ("MyAddressManagerActivity".equals(activityType)) {
                mActivity.setResult(100);
                mActivity.finish();
            } else if ("CheckAddressActivity".equals(activityType)) {
                Intent intent = new Intent();
                intent.putExtra("address", this.addressEntity);
                mActivity.setResult(99, intent);
                mActivity.finish();
            }
        }
    }

    /**
     * 获得城市列表
     */
    public void getCityList() {
        if (!NewAddres) {
            if (isRegionAddress) {
                //编辑已有地址且没有街道时，根据地址查询regionID
                if (addressEntity != null && TextUtil.isBlankText(regionStreetName)) {
                    // The query address is province, city and district concatenated with nulls as
                    // empty; for example "A", "B" and null give "AB".
                    getRegionByAddress(TextUtil.nullToEmpty(mCurrentProviceName) + TextUtil.nullToEmpty(mCurrentCityName) + TextUtil.nullToEmpty(mCurrentZipCode), TextUtil.nullToEmpty(mCurrentZipCodeID));
                } else if (!TextUtil.isBlankText(mCurrentProviceName) && !TextUtil.isBlankText(mCurrentCityName) && !TextUtil.isBlankText(mCurrentZipCode)) {
                    setAreaAddressTextView(TextUtil.nullToEmpty(mCurrentProviceName), TextUtil.nullToEmpty(mCurrentCityName), TextUtil.nullToEmpty(mCurrentZipCode), TextUtil.nullToEmpty(regionStreetName), false);
                }
            } else {
                httpCityList();
            }
        } else {
            selectLayout.setOnClickListener(null);
            if (!TextUtils.isEmpty(Provice) && !TextUtils.isEmpty(City)) {
                setAreaAddressTextView(Provice, City, District, "", false);
                tv_city.setCompoundDrawables(null, null, null, null);
            } else {
                selectLayout.setOnClickListener(this);
                httpCityList();
            }
        }
    }

    /**
     * Asks whether to adopt the street the server recognised. Confirming stores that street ID and
     * name, refreshes the label and saves. The other choice sets the street ID to -1 and saves
     * without a street. Cancel leaves the form unsaved.
     */
    private void showAreaPickerDialog(int id, String name, boolean isDefault) {
        if (mActivity == null && !isAdded()) {
            return;
        }
        // The prompt reuses the shared dialog field, so any loading spinner is dismissed first.
        onBaseDialogDismiss();
        ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(mActivity, R.layout.explain_dialog_k);
        builder.title = "根据国家行政区域划分，识别到您的地址属于“" + name + "”，为了更快为您配送，是否修改？";
        builder.choiceCallback = new ExplainSingleDialog.ChoiceCallback() {
            @Override
            public void onChoiceConfirmed(Object obj, String oldAdress) {
                regionStreetId = id;
                regionStreetName = name;
                setAreaAddressTextView(mCurrentProviceName, mCurrentCityName, mCurrentZipCode, regionStreetName, false);
                addOrderEditTextAddress(isDefault);

            }

            @Override
            public void onChoiceSelected(Object obj, String newAdress) {
                regionStreetId = -1;
                addOrderEditTextAddress(isDefault);
            }

            @Override
            public void onCancel() {
            }
        };
        dialog = builder.build();
        if (!(dialog != null && isAdded()))
            return;
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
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
     * Sets the current district name and ID from index itemCicty of the current province and city
     * in provinceList. Either may end up null when the tree lacks that entry.
     */
    public void mcictyItem(int itemCicty) {
        mCurrentZipCode = setCictyTextUtilsCtiyName(itemCicty);
        mCurrentZipCodeID = setCictyTextUtilsRegionID(itemCicty);
    }

    /**
     * Region tree from the full download. initProvinceDatas builds mProvinceDatas and each city
     * array in this list's order, so a province or city wheel position is also an index into this
     * tree, which the lookups by mCurrentProvicePosition and mCurrentCityPosition rely on.
     */
    private List<TuHuCity> provinceList = new ArrayList<>();
    /**
     * Scratch targets that updateCitiesAndGetProvice fills from presets, the stored address or
     * LocationHelper before it searches the wheel arrays.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Downloads every region in one request. A successful response marks the list loaded and, when
     * it holds provinces, fills the wheel data. IsCityList is set on every completion, including
     * errors, so a later tap can retry.
     */
    @SuppressLint("AutoDispose")
    public void httpCityList() {
        RetrofitManager.getInstance(9).createService(AddressTransformService.class)
                .getSelectAllRegion().compose(BaseObserverSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseObserver<Response<List<SelectAllRegionData>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<SelectAllRegionData>> entity) {
                        if (isSuccess && entity != null && entity.isSuccessful()) {
                            mCityListLoaded = true;
                            provinceList = toTuHuCityList(entity.getData());
                            if (null != provinceList && !provinceList.isEmpty()) {
                                initProvinceDatas();
                            }
                        }
                        IsCityList = true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        IsCityList = true;
                    }
                });
    }

    @Override
    public void laviesad() {

    }

    @Override
    public void lazyLoad() {

    }

    // 根据当前的省，更新市WheelView的信息
    private void updateCitiesAndGetProvice(boolean isFrist) {

        if (isFrist && mProvinceDatas != null) {
            if (addressEntity != null) {
                if (TextUtils.equals("Battery", orderType) && !TextUtils.isEmpty(Provice) && !TextUtils.isEmpty(City)) {//电池安装选择地址
                    province = Provice;
                    city = City;
                } else if (TextUtils.isEmpty(addressEntity.getProvince()) || TextUtils.equals("null", addressEntity.getProvince())) {
                    //省市为空时使用定位
                    province = LocationHelper.getProvince();
                    city = LocationHelper.city;
                } else {
                    province = addressEntity.getProvince();
                    city = addressEntity.getCity();
                }
            } else {
                if (TextUtils.equals("Battery", orderType) && !TextUtils.isEmpty(Provice) && !TextUtils.isEmpty(City)) {//电池安装选择地址
                    province = Provice;
                    city = City;
                } else {
                    province = LocationHelper.getProvince();
                    city = LocationHelper.city;
                }
            }

            int nIndex = 0;
            for (int i = 0; i < mProvinceDatas.length; i++) {

                // A province entry matches either the target city or the target province name.
                // With no match the search stays at index 0.
                if (mProvinceDatas[i].equals(city) || mProvinceDatas[i].equals(province)) {
                    nIndex = i;
                    break;
                }
            }
            // Battery orders remember the found index in ProviceItem, so later rebuilds from wheel
            // changes keep the province pinned.
            if (TextUtils.equals("Battery", orderType) && !TextUtils.isEmpty(Provice)) {//电池安装选择地址
                ProviceItem = nIndex;
                mViewProvince.setCurrentItem(nIndex);
            } else if (!iszhiCityNull) {
                mViewProvince.setCurrentItem(nIndex);
            } else {
                mViewProvince.setCurrentItem(0);

            }
        }
        if (TextUtils.equals("Battery", orderType) && !TextUtils.isEmpty(Provice)) {//电池安装选择地址
            mViewProvince.setCurrentItem(ProviceItem);
        }
        if (mProvinceDatas != null) {
            // 根据当前的省，更新市WheelView的信息
            if (TextUtils.equals("Battery", orderType) && !TextUtils.isEmpty(Provice)) {//电池安装选择地址
                mCurrentProvicePosition = ProviceItem;
            } else {
                mCurrentProvicePosition = mViewProvince.getCurrentItem();
            }
            mCurrentProviceName = mProvinceDatas[mCurrentProvicePosition];
            // A province missing from the map gets a single empty city, so the wheel and the
            // getCity lookup still have a position 0.
            String[] cities = mCitisDatasMap.get(mCurrentProviceName);
            if (cities == null) {
                cities = new String[]{""};
            }
            mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mActivity, cities));
            int nIndex = 0;
            if (addressEntity != null) {
                if (TextUtils.equals("Battery", orderType) && !TextUtils.isEmpty(Provice) && !TextUtils.isEmpty(City)) {//电池安装选择地址
                    city = City;
                    for (int i = 0; i < cities.length; i++) {
                        if (cities[i].equals(city)) {
                            nIndex = i;
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(addressEntity.getCity()) && !TextUtils.equals("null", addressEntity.getCity())) {
                    city = addressEntity.getCity();
                    for (int i = 0; i < cities.length; i++) {
                        if (cities[i].equals(city)) {
                            nIndex = i;
                            break;
                        }
                    }
                } else {
                    // When the stored address has no city, the located city or the located
                    // district may match a city entry, which covers lists where a district appears
                    // at city level.
                    city = LocationHelper.getCity();
                    district = LocationHelper.district;
                    for (int i = 0; i < cities.length; i++) {
                        if (cities[i].equals(city) || cities[i].equals(district)) {
                            nIndex = i;
                            break;
                        }
                    }
                }
            } else {
                if (TextUtils.equals("Battery", orderType) && !TextUtils.isEmpty(City)) {//电池安装选择地址
                    city = City;
                } else if (addressEntity != null) {
                    city = addressEntity.getCity();
                } else {
                    city = LocationHelper.getCity();
                }
                for (int i = 0; i < cities.length; i++) {
                    if (cities[i].equals(city)) {
                        nIndex = i;
                        break;
                    }
                }
            }
            if (TextUtils.equals("Battery", orderType) && !TextUtils.isEmpty(City)) {//电池安装选择地址
                CityItem = nIndex;
                mViewCity.setCurrentItem(nIndex);
            } else if (!iszhiCityNull) {
                mViewCity.setCurrentItem(nIndex);
            } else {
                mViewCity.setCurrentItem(0);
            }
            getCity();
        }
    }


    /**
     * 更新手机号输入框
     *
     * @param et_phone
     */
    @Override
    public void EditTextIPhoneText(EditText et_phone) {
        this.et_phone = et_phone;
    }


    /**
     * 编辑地址信息转换成Address对象
     *
     * @param isChecked
     * @return
     */
    public Address getAddressInfoEntity(boolean isChecked) {
        Address address = new Address();
        if (isChecked) {
            address.setIsDefaultAddress(true);
        } else {
            address.setIsDefaultAddress(check_save.getVisibility() == View.VISIBLE && check_is_default.isOpen());
        }
        // The address ID is carried over from the stored address, so an edit request targets the
        // same record.
        address.setAddressID(addressEntity != null && !isEmpty(addressEntity.getAddressID()) ? addressEntity.getAddressID() : "");
        address.setAddressID(addressEntity != null && addressEntity.getAddressID() != null ? addressEntity.getAddressID() : "");
        address.setConsignees(TextUtils.isEmpty(et_name.getText().toString()) ? "" : et_name.getText().toString());
        address.setCellphone(et_phone.getText().toString().replace(" ", "").trim());
        address.setAddressDetail(TextUtils.isEmpty(et_address.getText().toString().trim()) ? "" : et_address.getText().toString().trim());
        // New order addresses take their region names and IDs from the intent presets, because the
        // region is locked in that mode.
        if (NewAddres) {
            address.setProvince(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : Provice);
            address.setCity(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : City);
            address.setDistrict(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : TextUtils.isEmpty(District) ? "" : District);
            address.setProvinceID(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : ProviceID);
            address.setCityID(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : CityID);
            address.setDistrictID(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : TextUtils.isEmpty(DistrictID) ? "" : DistrictID);
        } else {
            address.setProvince(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : mCurrentProviceName);
            address.setCity(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : mCurrentCityName);
            address.setDistrict(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : mCurrentZipCode);
            // A street is written only when both a real ID (not -1) and a non-blank name exist;
            // otherwise both are sent empty.
            if (regionStreetId != -1 && !TextUtil.isBlankText(regionStreetName)) {
                address.setStreetId(regionStreetId + "");
                address.setStreet(regionStreetName);
            } else {
                address.setStreetId("");
                address.setStreet("");
            }
            try {
                // While isUpateDistrict is true (picker path or untouched wheels), the IDs come
                // from the mCurrent*ID fields. After the wheel sheet's OK button, the province and
                // city IDs come from provinceList by wheel position and the district ID from
                // mCurrentZipCodeID.
                if (isUpateDistrict) {//滚轮确认后为 false，改用滚轮选中的省市ID
                    address.setProvinceID(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : mCurrentProviceNameID);
                    address.setCityID(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : mCurrentCityNameID);
                    address.setDistrictID(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : mCurrentZipCodeID);

                } else {
                    address.setProvinceID(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : provinceList.get(mCurrentProvicePosition)
                            .getRegionID());
                    address.setCityID(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : provinceList.get(mCurrentProvicePosition)
                            .getCityList().get(mCurrentCityPosition).getRegionID());

                    address.setDistrictID(TextUtils.isEmpty(tv_city.getText().toString()) ? "" : mCurrentZipCodeID);

                }
            } catch (Throwable e) {
                // A failed lookup is reported and leaves the IDs set before it, so the address is
                // still returned.
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }


        return address;
    }

    /**
     * Walks province, city and district positions down the provinceList tree and returns that
     * district's name as a string. Returns null when the city list, the area list or the name is
     * missing.
     */
    public String setCictyTextUtilsCtiyName(int i) {
        if (provinceList.get(mCurrentProvicePosition).getCityList() != null) {
            if (provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList() != null) {
                if (provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList().get(i).getCtiyName() != null) {
                    return provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList().get(i)
                            .getCtiyName() + "";
                }
            }
        }
        return null;

    }

    /**
     * Same walk as the name lookup, returning the district's region ID instead, or null when any
     * level or the ID is missing.
     */
    public String setCictyTextUtilsRegionID(int i) {
        if (provinceList.get(mCurrentProvicePosition).getCityList() != null) {
            if (provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList() != null) {
                if (provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList().get(i).getRegionID() != null) {
                    return provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList().get(i)
                            .getRegionID() + "";
                }
            }
        }
        return null;

    }

    /**
     * 初始化所有的省市区数据
     */
    public void initProvinceDatas() {
        try {
            if (provinceList != null && !provinceList.isEmpty()) {
                if (TextUtils.isEmpty(mCurrentProviceName) || "null".equals(mCurrentProviceName)) {
                    if (!TextUtils.equals("Battery", orderType))
                        mCurrentProviceName = provinceList.get(0).getProviceName();
                }
                List<TuHuChirldCity> childCity = provinceList.get(0)
                        .getCityList();
                if (null != childCity && !childCity.isEmpty()) {
                    if (TextUtils.isEmpty(mCurrentCityName) || "null".equals(mCurrentCityName)) {
                        if (!TextUtils.equals("Battery", orderType))
                            mCurrentCityName = childCity.get(0).getCtiyName();
                    }

                    List<ChirldCityAreaList> childSec = childCity.get(0).getAreaList();
                    if (null != childSec && !childSec.isEmpty()) {
                        if (TextUtils.isEmpty(mCurrentZipCode) || "null".equals(mCurrentZipCode)) {
                            if (!TextUtils.equals("Battery", orderType))
                                mCurrentZipCode = childSec.get(0).getCtiyName();
                        }
                    }
                }
            }
            // Both the array and the maps are built in provinceList order, which keeps wheel
            // positions aligned with the tree.
            mProvinceDatas = new String[provinceList.size()];
            if (mProvinceDatas.length > 0) {
                for (int i = 0; i < provinceList.size(); i++) {
                    mProvinceDatas[i] = provinceList.get(i).getProviceName();
                    List<TuHuChirldCity> cityList = provinceList.get(i)
                            .getCityList();
                    String[] cityNames = new String[cityList.size()];
                    for (int j = 0; j < cityList.size(); j++) {
                        cityNames[j] = cityList.get(j).getCtiyName();
                        // Only cities with at least one district get an entry in
                        // mDistrictDatasMap; getCity shows a single empty district for the rest.
                        if (cityList.get(j).getAreaList() != null && !cityList.get(j).getAreaList().isEmpty()) {
                            List<ChirldCityAreaList> areaList = cityList.get(j)
                                    .getAreaList();
                            String[] distrinctNameArray;
                            if (null != areaList && !areaList.isEmpty()) {
                                distrinctNameArray = new String[areaList
                                        .size()];
                                for (int k = 0; k < areaList.size(); k++) {
                                    // Keys are names, so a district or city name that repeats
                                    // elsewhere in the country keeps only the last value written.
                                    mZipcodeDatasMap.put(areaList.get(k)
                                            .getCtiyName(), areaList.get(k)
                                            .getRegionID());
                                    distrinctNameArray[k] = areaList.get(k)
                                            .getCtiyName();
                                }
                            } else {
                                distrinctNameArray = new String[0];
                            }
                            mDistrictDatasMap.put(cityNames[j],
                                    distrinctNameArray);
                        }

                    }
                    mCitisDatasMap.put(provinceList.get(i).getProviceName(),
                            cityNames);
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * For the "MyAddressActivity" caller, it returns to the order confirmation screen, clearing
     * the activities above it, and returns true to mark the key as handled. All other callers get
     * false.
     */
    public boolean getkeyDown() {
        if ("MyAddressActivity".equals(activityType)) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(mActivity, OrderConfirmUI.class);
            startActivity(intent);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns true as soon as any character is above a space (code 32). For example "   " gives
     * false and " a" gives true; an empty string gives false.
     */
    public boolean isSpace(String text) {
        char[] chars = text.toCharArray();
        for (char aChar : chars) {
            if (aChar > ' ')
                return true;
        }
        return false;
    }

    /**
     * 根据预设的区选中区滚轮
     */
    public void setItemCity() {
        if (provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList() == null
                || provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList().isEmpty())
            return;
        for (int i = 0; i < provinceList.get(mCurrentProvicePosition).getCityList().get(mCurrentCityPosition).getAreaList().size(); i++) {
            if (TextUtils.equals("Battery", orderType)) {//电池安装选择地址
                if (!TextUtils.isEmpty(District)) {
                    if (District.equals(provinceList.get(mCurrentProvicePosition).getCityList().get(
                            mCurrentCityPosition).getAreaList().get(i).getCtiyName())) {
                        DistrictItem = i;
                        mcictyItem(i);
                        wheel_cityzhi.setCurrentItem(i);
                        break;
                    }
                } else {
                    mcictyItem(0);
                    wheel_cityzhi.setCurrentItem(0);
                }
            } else {
                // Only a stored district ID that parses to a number above zero takes part in the
                // comparison.
                if (addressEntity.getDistrictID() != null && Integer.parseInt(addressEntity.getDistrictID()) > 0 &&
                        addressEntity.getDistrictID()
                                .equals(provinceList.get(mCurrentProvicePosition).getCityList()
                                        .get(mCurrentCityPosition).getAreaList().get(i).getRegionID())) {
                    DistrictItem = i;
                    mcictyItem(i);
                    wheel_cityzhi.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Caps the detail text at MAX_LENGTH characters: longer input is cut to the first 80, the
     * cursor moves to the end and a toast is shown. Pasting 95 characters keeps 80. The setText
     * call fires the watcher again, but at 80 characters no further cut happens. Whitespace-only
     * text is not checked.
     */
    public void setEdTextContent(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (!MyCenterUtil.isEmptyString(et_address.getText().toString().trim()))
                    if (et_address.length() > MAX_LENGTH) {
                        String newText = et_address.getText().toString().substring(0, MAX_LENGTH); // 截取最大限制个字符
                        et_address.setText(newText);
                        Selection.setSelection(et_address.getText(), et_address.length());
                        ToastUtil.showToast(getActivity(), "详细地址请勿多于80个字！");
                    }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Treats the literal text "null" like an empty string, which matches how stored address fields
     * are compared throughout.
     */
    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    /**
     * Copies the current selection into the fragment's address, creating one if needed. The
     * placeholder "请选择" is stored as an empty name. The district ID is written only together with
     * a real district. The street name is cleared unless both a non-blank name and a real ID
     * exist.
     */
    public void updaterAddressEntity() {
        try {
            if (addressEntity == null)
                addressEntity = new Address();
            if (!TextUtils.isEmpty(mCurrentProviceName) && !"请选择".equals(mCurrentProviceName))
                addressEntity.setProvince(mCurrentProviceName);
            else
                addressEntity.setProvince("");
            if (!TextUtils.isEmpty(mCurrentCityName) && !"请选择".equals(mCurrentCityName))
                addressEntity.setCity(mCurrentCityName);
            else
                addressEntity.setCity("");
            if (!TextUtils.isEmpty(mCurrentZipCode) && !"请选择".equals(mCurrentZipCode)) {
                addressEntity.setDistrict(!TextUtils.isEmpty(mCurrentZipCode) ? mCurrentZipCode : null);
                addressEntity.setDistrictID(!TextUtils.isEmpty(mCurrentZipCodeID) ? mCurrentZipCodeID : null);
            } else {
                addressEntity.setDistrict("");
            }
            if (!TextUtil.isBlankText(regionStreetName) && regionStreetId != -1) {
                addressEntity.setStreet(regionStreetName);
                addressEntity.setStreetId(regionStreetId + "");
            } else {
                addressEntity.setStreet("");
            }

        } catch (Throwable e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    @SuppressLint("AutoDispose")
    private void setDefaultAddress() {
        if (addressEntity == null)
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressId", addressEntity != null && addressEntity.getAddressID() != null ? addressEntity.getAddressID() : "");
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9).createService(AddressService.class)
                .getDefaultAddress(requestBody).compose(BaseObserverSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseObserver<Response>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response entity) {
                        if (isSuccess) {
                            if ("MyAddressManagerActivity".equals(activityType)) {
                                mActivity.setResult(100);
                            } else if ("CheckAddressActivity".equals(activityType)) {
                                Intent intent = new Intent();
                                intent.putExtra("address", addressEntity);
                                mActivity.setResult(99, intent);
                            } else {
                                mActivity.setResult(101);
                            }
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 保存前根据地址校验街道信息
     */
    public void getRegionAreaPicker(boolean isDefault) {
        boolean flag = ((TextUtil.isBlankText(mCurrentZipCode) && TextUtil.isBlankText(mCurrentZipCodeID)) || (!TextUtil.isBlankText(regionStreetName) && !"暂不选择".equals(TextUtil.nullToEmpty(regionStreetName))));
        if (isRegionAddress && !flag) {
            // The detail part comes from the fragment's address object, not from the detail field.
            String fullAddress = mCurrentProviceName +
                    (!TextUtils.isEmpty(mCurrentCityName) ? mCurrentCityName : "") +
                    (!TextUtils.isEmpty(mCurrentZipCode) ? mCurrentZipCode : "") +
                    (addressEntity != null ? TextUtil.nullToEmpty(addressEntity.getAddressDetail()) : "");
            if (!NewAddres && isRegionAddress) {
                addressDao.loadRegionByAddress(mCurrentZipCodeID, fullAddress, false, new ResponseCallback() {
                    @Override
                    public void onSuccess(JsonResponse json) {
                        boolean hasAddress = false;
                        if (json != null && json.isSuccess()) {
                            regionByAddressData = json.parseNested("Data", new RegionByAddressData());
                            hasAddress = regionByAddressData != null && TextUtil.parseIntegerSafe(regionByAddressData.getRegionId()) > 0;
                        }
                        if (hasAddress) {
                            String tip = regionByAddressData.getTown();
                            int regionStreetId = TextUtil.parseIntegerSafe(regionByAddressData.getRegionId());
                            showAreaPickerDialog(regionStreetId, tip, isDefault);
                        } else {
                            addOrderEditTextAddress(isDefault);
                        }
                    }

                    @Override
                    public void onError() {
                        addOrderEditTextAddress(isDefault);
                    }

                });
            }
        } else {
            addOrderEditTextAddress(isDefault);
        }
    }

    /**
     * 根据地址获取regionID
     */
    private void getRegionByAddress(String address, String districtId) {
        if (TextUtil.isBlankText(address))
            return;
        if (!NewAddres && isRegionAddress) {
            addressDao.loadRegionByAddress(districtId, address, false, new ResponseCallback() {
                @Override
                public void onSuccess(JsonResponse json) {
                    boolean hasAddress = false;
                    if (json != null && json.isSuccess()) {
                        regionByAddressData = json.parseNested("Data", new RegionByAddressData());
                        hasAddress = regionByAddressData != null && TextUtil.parseIntegerSafe(regionByAddressData.getRegionId()) >= 0;
                    }
                    if (!hasAddress)
                        return;
                    int regionStreetId = TextUtil.parseIntegerSafe(regionByAddressData.getRegionId());
                    setAreaAddressTextView(mCurrentProviceName, mCurrentCityName, mCurrentZipCode, regionStreetName, regionStreetId > 0);
                    getRegionProvinceAddress();//同时请求省份列表
                }

                @Override
                public void onError() {
                    onBaseDialogDismiss();
                }
            });
        }
    }


    /**
     * New order addresses use the same checks as addOrEditAddress and are handed back without a
     * network call. Otherwise an unchanged address outside an order flow only calls the
     * set-default endpoint, and any other case saves the whole form as the default.
     */
    public void setSaveAddress() {
        if (NewAddres) {
            String phoneText = et_phone.getText().toString().replace(" ", "").trim();
            if ("".equals(phoneText)) {
                ToastUtil.showToast(mActivity, "手机号不能为空！");
                return;
            }
            if (!PhoneValidator.isChineseMobile(phoneText)) {
                ToastUtil.showToast(mActivity, "请输入正确的11位手机号码！");
                return;
            }
            if ("".equals(et_name.getText().toString())) {
                ToastUtil.showToast(mActivity, AFTER_SALE_PATH.equals(source) ? "请输入寄件人姓名！" : "请输入收货人姓名！");
                return;
            }

            if (!"less".equals(addressType)) {
                String detailedAddress = et_address.getText().toString();
                if (detailedAddress.length() <= 0) {
                    ToastUtil.showToast(mActivity, "详细地址请勿少于5个字！");
                    return;
                }

                if (!isSpace(detailedAddress)) {
                    ToastUtil.showToast(mActivity, "详细地址请勿仅输入空格！");
                    return;
                }
                if (detailedAddress.length() < 5) {
                    ToastUtil.showToast(mActivity, "详细地址请勿少于5个字！");
                    return;
                }

                if (detailedAddress.length() > 80) {
                    ToastUtil.showToast(mActivity, "详细地址请勿多于80个字！");
                    return;
                }
                if ("".equals(tv_city.getText().toString())) {
                    ToastUtil.showToast(mActivity, "请输入省市区域！");
                    return;
                }
            }
            setNewOrderAddress();
            return;
        }
        if (!isFromOrder && !isUpdate()) {
            setDefaultAddress();
        } else {
            addOrEditAddress(true);
        }
    }

    //下订单地址
    public void setNewOrderAddress() {
        TuHuStateManager.pendingAddress = getAddressInfoEntity(false);
        Intent mIntent = new Intent();
        mIntent.putExtra("address", TuHuStateManager.pendingAddress);
        mActivity.setResult(Activity.RESULT_OK, mIntent);
        mActivity.finish();
    }

    /**
     * Renders the names separated by spaces inside an HTML font tag. A blank street or the "暂不选择"
     * choice is left out, and isConfirm adds a red prompt asking for street details. For example
     * "A", "B", "C" with no street shows "A B C ".
     */
    private void setAreaAddressTextView(String currentProviceName, String currentCityName, String currentZipCode, String regionStreetName, boolean isConfirm) {
        TextView temp = tv_city;
        String show = "<font color='#333333'>" + currentProviceName + " " + currentCityName + " " + TextUtil.nullToEmpty(currentZipCode) + " " + ((TextUtil.isBlankText(regionStreetName) || "暂不选择".equals(regionStreetName)) ? "" : regionStreetName) + "</font>" +
                (isConfirm ? "<font color='#DF3348'>  完善街道信息</font>" : "");
        temp.setText(Html.fromHtml(show));
    }

    /**
     * Opens the four-level picker only on the picker path and not for new order addresses. If the
     * provinces have not arrived yet, it starts loading them and returns, so the user has to tap
     * again. Provinces with no name are skipped.
     */
    private void initAreaPickerDialog() {
        if (!isRegionAddress || NewAddres)
            return;
        if (provinceCollectList == null || provinceCollectList.isEmpty()) {
            getRegionProvinceAddress();
            return;
        }
        onLoadShowDialog();
        ArrayList<AreaAddress> provinceList = new ArrayList<>();
        for (int i = 0, len = provinceCollectList.size(); i < len; i++) {
            AddressProvinceData provinceData = provinceCollectList.get(i);
            if (provinceData == null || TextUtil.isBlankText(provinceData.getProvinceName()))
                continue;
            AreaAddress address = new AreaAddress();
            address.setId(provinceData.getProvinceId());
            address.setValue(provinceData.getProvinceName());
            provinceList.add(address);
        }
        // Restores the staged names from the saved address. A street marked "暂不选择" is kept so that
        // the blank street option can be preselected again.
        if (addressEntity != null) {
            regionProvinceName = addressEntity.getProvince();
            regionCityName = addressEntity.getCity();
            regionAreaName = addressEntity.getDistrict();
            regionStreetName = "暂不选择".equals(regionStreetName) ? regionStreetName : addressEntity.getStreet();
        }
        // Each opening restarts the province count and restore mode, so the first selections
        // replay the saved address.
        areaPickerNumber = 0;
        areaStreetState = true;
        if (areaPickerDialog == null) {
            areaPickerDialog = new AreaPickerDialog(mActivity, R.style.MMThemeCancelDialog);
            // The picker reports one level at a time: a province selection loads its cities, a
            // province and city pair loads districts, a triple loads streets, and the full
            // selection commits everything.
            areaPickerDialog.setResetAreaPickerDialogListener(new EventReporter() {
                @Override
                public void reportEventSingle(int code, String text) {
                    if (areaPickerNumber >= 2) {
                        regionCityName = "";
                        regionAreaName = "";
                        regionStreetName = "";
                        areaStreetState = false;
                    }
                    // Once restore mode has ended, a leftover "暂不选择" street is dropped so it is
                    // not kept as a real street.
                    if (!areaStreetState && "暂不选择".equals(regionStreetName)) {
                        regionStreetId = -1;
                        regionStreetName = "";
                    }
                    areaPickerNumber += 1;
                    regionProvinceId = code;
                    regionProvinceName = text;
                    getRegionCityAddress(code);
                }

                // Commits the picker's full selection into the mCurrent* fields and the street,
                // clears the previous region-by-address answer, updates the address and refreshes
                // the label.
                @Override
                public void reportEventFull(int code_pro, String text_pro, int code_city, String text_city, int code_area, String text_area, int code_street, String text_street) {
                    mCurrentProviceName = text_pro;
                    mCurrentProviceNameID = code_pro + "";
                    mCurrentCityName = text_city;
                    mCurrentCityNameID = code_city + "";
                    mCurrentZipCode = text_area;
                    mCurrentZipCodeID = code_area + "";
                    regionStreetId = code_street;
                    regionStreetName = text_street;
                    areaPickerDialog.dismiss();
                    regionByAddressData = null;
                    updaterAddressEntity();
                    setAreaAddressTextView(mCurrentProviceName, mCurrentCityName, mCurrentZipCode, regionStreetName, false);
                    if (areaPickerDialog != null) {
                        areaPickerDialog.dismiss();
                    }
                }

                // Called by the picker to drop the shared loading dialog.
                @Override
                public void flush() {
                    onBaseDialogDismiss();
                }

                @Override
                public void reportEventPair(int code_pro, String text_pro, int code_city, String text_city) {
                    regionProvinceId = code_pro;
                    regionProvinceName = text_pro;
                    regionCityId = code_city;
                    regionCityName = text_city;
                    if (!areaStreetState && "暂不选择".equals(regionStreetName)) {
                        regionStreetId = -1;
                        regionStreetName = "";
                    }
                    getRegionDistrictAddress(code_pro, code_city);
                }

                // A selection without a city is ignored, since the street request needs all three
                // names.
                @Override
                public void reportEventTriple(int code_pro, String text_pro, int code_city, String text_city, int code_area, String text_area) {
                    if (TextUtil.isBlankText(text_city))
                        return;
                    regionProvinceId = code_pro;
                    regionProvinceName = text_pro;
                    regionCityId = code_city;
                    regionCityName = text_city;
                    regionAreaId = code_area;
                    regionAreaName = text_area;
                    if (!areaStreetState && "暂不选择".equals(regionStreetName)) {
                        regionStreetId = -1;
                        regionStreetName = "";
                    }
                    getRegionStreetAddress(text_pro, text_city, text_area);
                }
            });
        }
        // Shows the picker only when at least one province has a name, dropping any loading
        // spinner first. The saved province name is preselected.
        if (!provinceList.isEmpty()) {
            onBaseDialogDismiss();
            areaPickerDialog.setResetProvince(provinceList, regionProvinceName);
            areaPickerDialog.show();
        }
    }

    /**
     * Returns early only when provinces are cached and the picker path is off, so on the picker
     * path every call reloads them. The result is stored only while the fragment is still attached
     * and is not shown until the next picker opening.
     */
    private void getRegionProvinceAddress() {
        if (provinceCollectList != null && !provinceCollectList.isEmpty() && !isRegionAddress) {
            return;
        }
        addressDao.loadProvinces(false, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse json) {
                if (json != null && json.isSuccess() && AddTheAddressFragment.this.isAdded()) {
                    provinceCollectList = json.getItemList("Data", new AddressProvinceData());
                }
            }

            @Override
            public void onError() {
                onBaseDialogDismiss();
            }
        });
    }

    /**
     * Loads the chosen province's cities behind a spinner. The result is applied only while the
     * picker is still showing: during restore the saved city is preselected, otherwise nothing is.
     * An empty list marks the city column as having no data.
     */
    private void getRegionCityAddress(int provinceId) {
        onLoadShowDialog();
        addressDao.loadCitiesByProvince(provinceId, false, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse json) {
                onBaseDialogDismiss();
                if (json != null && json.isSuccess() && AddTheAddressFragment.this.isAdded()) {
                    cityCollectList = json.getItemList("Data", new AddressCityData());
                    if (areaPickerDialog != null && areaPickerDialog.isShowing() && cityCollectList != null && !cityCollectList.isEmpty()) {
                        ArrayList<AreaAddress> cityList = new ArrayList<>();
                        for (int i = 0, len = cityCollectList.size(); i < len; i++) {
                            AddressCityData cityData = cityCollectList.get(i);
                            if (cityData == null || TextUtil.isBlankText(cityData.getCityName()))
                                continue;
                            AreaAddress address = new AreaAddress();
                            address.setId(cityData.getCityId());
                            address.setValue(cityData.getCityName());
                            cityList.add(address);
                        }
                        if (!cityList.isEmpty()) {
                            areaPickerDialog.setResetCity(cityList, areaStreetState ? regionCityName : "");
                        } else {
                            areaPickerDialog.setResetCityNull();
                        }
                    }
                }
            }

            @Override
            public void onError() {
                onBaseDialogDismiss();
            }
        });
    }

    /**
     * Loads the districts for a province and city behind a spinner and feeds the picker as the
     * city loader does. When no district list can be shown, restore mode is simply ended;
     * otherwise the province and city are committed with an empty district and no street, and the
     * picker closes.
     */
    private void getRegionDistrictAddress(int provinceId, int cityId) {
        onLoadShowDialog();
        addressDao.loadDistricts(provinceId, cityId, false, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse json) {
                onBaseDialogDismiss();
                if (json != null && json.isSuccess() && AddTheAddressFragment.this.isAdded()) {
                    districtCollectList = json.getItemList("Data", new AddressDistrictData());
                    if (areaPickerDialog != null && areaPickerDialog.isShowing() && districtCollectList != null && !districtCollectList.isEmpty()) {
                        ArrayList<AreaAddress> districtList = new ArrayList<>();
                        for (int i = 0, len = districtCollectList.size(); i < len; i++) {
                            AddressDistrictData districtData = districtCollectList.get(i);
                            if (districtData == null || TextUtil.isBlankText(districtData.getDistrictName()))
                                continue;
                            AreaAddress address = new AreaAddress();
                            address.setId(districtData.getDistrictId());
                            address.setValue(districtData.getDistrictName());
                            districtList.add(address);
                        }
                        if (!districtList.isEmpty()) {//获取到了数据
                            areaPickerDialog.setResetArea(districtList, areaStreetState ? regionAreaName : "");
                        } else {
                            areaPickerDialog.setResetAreaNull();
                        }
                    } else {
                        if (areaStreetState) {
                            areaStreetState = false;
                        } else {
                            if (areaPickerDialog != null) {
                                areaPickerDialog.dismiss();
                            }
                            mCurrentProviceName = regionProvinceName;
                            mCurrentProviceNameID = regionProvinceId + "";
                            mCurrentCityName = regionCityName;
                            mCurrentCityNameID = regionCityId + "";
                            regionAreaName = "";
                            mCurrentZipCode = "";
                            mCurrentZipCodeID = "";
                            regionStreetId = -1;
                            regionStreetName = "";
                            updaterAddressEntity();
                            regionByAddressData = null;
                            setAreaAddressTextView(mCurrentProviceName, mCurrentCityName, mCurrentZipCode, regionStreetName, false);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                onBaseDialogDismiss();
            }
        });
    }

    /**
     * Does nothing unless province, city and district names are all non-blank. The street list
     * gets an extra "暂不选择" entry with ID -1, marked when that was the previous choice. The first
     * street list received ends restore mode.
     */
    private void getRegionStreetAddress(String provinceName, String cityName, String districtName) {
        if (TextUtil.isBlankText(provinceName) || TextUtil.isBlankText(cityName) || TextUtil.isBlankText(districtName))
            return;
        onLoadShowDialog();
        addressDao.loadStreetsByDistrict(provinceName, cityName, districtName, false, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse json) {
                onBaseDialogDismiss();
                if (json != null && json.isSuccess() && AddTheAddressFragment.this.isAdded()) {
                    streetCollectList = json.getItemList("Data", new AddressStreetData());
                    if (streetCollectList != null && !streetCollectList.isEmpty()) {
                        if (areaPickerDialog != null && areaPickerDialog.isShowing() && streetCollectList != null && !streetCollectList.isEmpty()) {
                            ArrayList<AreaAddress> streetList = new ArrayList<>();
                            for (int i = 0, len = streetCollectList.size(); i < len; i++) {
                                AddressStreetData streetData = streetCollectList.get(i);
                                if (streetData == null || TextUtil.isBlankText(streetData.getStreetName()))
                                    continue;
                                AreaAddress address = new AreaAddress();
                                address.setId(streetData.getStreetId());
                                address.setValue(streetData.getStreetName());
                                streetList.add(address);
                            }
                            if (!streetList.isEmpty()) {
                                boolean showBlankStreet = "暂不选择".equals(regionStreetName);
                                streetList.add(new AreaAddress(-1, "暂不选择", showBlankStreet));
                                areaPickerDialog.setResetStreet(streetList, areaStreetState ? regionStreetName : "");
                            } else {
                                areaPickerDialog.setResetStreetNull();
                            }
                            areaStreetState = false;
                        }
                    } else {
                        // With no streets: during restore only the street column is marked empty;
                        // otherwise the staged province, city and district are committed without a
                        // street and the picker closes.
                        if (areaStreetState) {
                            areaStreetState = false;
                            areaPickerDialog.setResetStreetNull();
                        } else {
                            if (areaPickerDialog != null) {
                                areaPickerDialog.dismiss();
                            }
                            mCurrentProviceName = regionProvinceName;
                            mCurrentProviceNameID = regionProvinceId + "";
                            mCurrentCityName = regionCityName;
                            mCurrentCityNameID = regionCityId + "";
                            mCurrentZipCode = regionAreaName;
                            mCurrentZipCodeID = regionAreaId + "";
                            regionStreetId = -1;
                            regionStreetName = "";
                            updaterAddressEntity();
                            regionByAddressData = null;
                            setAreaAddressTextView(mCurrentProviceName, mCurrentCityName, mCurrentZipCode, regionStreetName, false);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                onBaseDialogDismiss();
            }
        });
    }

    /**
     * Shows a transparent full-screen loading spinner unless the activity is no longer usable. It
     * replaces whatever the shared dialog field held, and dismissing it stops the animation and
     * removes its listeners.
     */
    private void onLoadShowDialog() {
        if (Util.isContextInvalid(mActivity)) {
            return;
        }
        onBaseDialogDismiss();
        View view = LayoutInflater.from(mActivity).inflate(cn.dortemex.kf.R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(cn.dortemex.kf.R.id.dialog_view);
        LottieAnimationView aeLoading = (LottieAnimationView) view.findViewById(cn.dortemex.kf.R.id.aeLoading);
        dialog = new LifecycleDialog(mActivity, cn.dortemex.kf.R.style.DialogDimEnabled);
        dialog.getWindow().setDimAmount(0F);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setOwnerActivity(mActivity);
        dialog.setOnDismissListener(dialogInterface -> {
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
     * Dismisses and forgets the shared dialog, so repeated calls do nothing.
     */
    public void onBaseDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * Shared by the loading spinner and the street prompt, so showing either one dismisses the
     * other.
     */
    private Dialog dialog;

    /**
     * Converts the nested download (provinces whose regions are cities, whose regions are
     * districts) into the TuHuCity tree used by the wheels, turning numeric IDs into strings. Null
     * entries are skipped, a null input gives an empty list, and a city without regions gets an
     * empty district list.
     */
    private static List<TuHuCity> toTuHuCityList(List<SelectAllRegionData> allRegionData) {
        List<TuHuCity> cityList = new ArrayList<>();
        if (allRegionData == null)
            return cityList;
        for (SelectAllRegionData provinceData : allRegionData) {
            if (provinceData == null)
                continue;
            TuHuCity proCity = new TuHuCity();
            proCity.setProviceName(provinceData.getName());
            proCity.setRegionID(String.valueOf(provinceData.getId()));
            List<TuHuChirldCity> proChildCity = new ArrayList<>();
            if (provinceData.getRegions() != null) {
                for (SelectAllRegionData cityData : provinceData.getRegions()) {
                    if (cityData == null)
                        continue;
                    TuHuChirldCity childCity = new TuHuChirldCity();
                    childCity.setCtiyName(cityData.getName());
                    childCity.setRegionID(String.valueOf(cityData.getId()));
                    List<ChirldCityAreaList> childArea = new ArrayList<>();
                    if (cityData.getRegions() != null) {
                        for (SelectAllRegionData districtData : cityData.getRegions()) {
                            if (districtData == null)
                                continue;
                            ChirldCityAreaList childDis = new ChirldCityAreaList();
                            childDis.setCtiyName(districtData.getName());
                            childDis.setRegionID(String.valueOf(districtData.getId()));
                            childArea.add(childDis);
                        }
                    }
                    childCity.setAreaList(childArea);
                    proChildCity.add(childCity);
                }
            }
            proCity.setCityList(proChildCity);
            cityList.add(proCity);
        }
        return cityList;
    }

}
