/*
 * Collects a contact or shipping address (name, phone, a province-city-district-street region and
 * a detail line) either to create a new one or to edit one passed in, then hands it back to the
 * host activity. Arguments read in onCreate (addressType, orderType, type, source, activityType)
 * pick which sections, titles and hints appear and which submit path runs. The region is picked in
 * an AreaPickerDialog that this fragment feeds one level at a time from AddressService2, holding
 * the choice in the region* and mCurrent* fields until updaterAddressEntity copies it into
 * showAddress. Free text from the paste box or the clipboard goes to the presenter for parsing,
 * and a confirmation dialog can copy the parsed fields into the form. Presenter replies come back
 * through the AddressView callbacks near the end, and getRefreshData turns the final showAddress
 * into an activity result and closes the page.
 */
package cn.DorteMex.Activity.Address;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.EventReporter;
import cn.DorteMex.widget.areaPicker.bean.AreaAddress;
import app.net2.ResponseCallback;
import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressCityData;
import cn.DorteMex.Activity.Address.bean.AddressDistrictData;
import cn.DorteMex.Activity.Address.bean.AddressPhoneData;
import cn.DorteMex.Activity.Address.bean.AddressProvinceData;
import cn.DorteMex.Activity.Address.bean.AddressStreetData;
import cn.DorteMex.Activity.Address.bean.ParseAddressData;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Address.dialog.AddressHintDialog;
import cn.DorteMex.Activity.Address.dialog.AddressPastDialog;
import cn.DorteMex.Activity.Address.dialog.AddressPhonePopWindow;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.OrderType;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.areaPicker.AreaPickerDialog;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.LifecycleDialog;

import contract.AddressContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.json2.JsonResponse;

import listener.OnPhoneSelectListener;

import address.AddressPresenter;

import app.address2.AddressService2;

import app.track2.ElementTracker;

import app.misc.util.AnalyticsTracker;

/**
 * Serves as the presenter's view and as the single click listener for back, region, recognise and
 * submit; showAddress is the one Address object that the form, the picker, the parse dialogs and
 * the result path all read and write.
 */
public class AddTheAddressFragmentV2 extends BaseOrderFragment<AddressContract.AddressPresenter>
        implements AddressContract.AddressView, View.OnClickListener {

    /**
     * 地址管理Activity的地址类型
     */
    private String addressType;

    /**
     * Address being edited; null at start means a new address, which is the only case where
     * onResume parses the clipboard. getAddressInfoEntity, updaterAddressEntity and the parse
     * dialog create it on demand, so it is non-null after any of them runs.
     */
    private Address showAddress;
    private TextView txt_hint;
    private TextView tv_address_name_title;
    private THDesignTextView tv_address_location_title;
    private IconFontTextView tv_back;
    // 填写收货人姓名
    private EditText edit_address_name;
    // 填写收货人电话
    private EditText edit_address_phone;
    // 填写省市区
    private TextView tv_address_location;
    // 填写详细地址
    private EditText edit_address_address;
    // 默认地址
    private SlideSwitch checkbox_select;
    // 保存使用
    private TextView txt_submit;
    // 智能识别
    private TextView txt_shibie;
    private LinearLayout lyt_address_message;
    private LinearLayout lyt_past;
    /**
     * Free text for recognition; its watcher shows txt_shibie only while this box holds at least
     * one character.
     */
    private EditText edit_past_address;
    /**
     * Only the exact value "OrderConfirmUI" matters: getRefreshData then returns the address in an
     * Intent with result code 110 or 111.
     */
    public String mOrderConfirmUI;
    private AddressPastDialog addressPastDialog;
    /**
     * Ids reported by the picker for the level being browsed. areaPickerNumber counts province
     * taps since the picker last opened; initAreaPickerDialog resets it to 0, and from the third
     * tap on, the preset city, district and street names are dropped.
     */
    private int regionProvinceId, regionCityId, regionAreaId, regionStreetId, areaPickerNumber = 0;
    /**
     * Names matching the ids above. regionStreetName may hold the "暂不选择" entry, which pairs with
     * regionStreetId -1, so setAreaAddressTextView leaves it out of the label and
     * updaterAddressEntity stores an empty street.
     */
    private String regionProvinceName, regionCityName, regionAreaName, regionStreetName;
    /**
     * Selects the result code in getRefreshData: 0 gives 111, any other value gives 110.
     */
    private int installLimit;
    /**
     * 0 (the default) shows the add title and submits through presenter.updateAddress; any other
     * value goes through selectAddress. The value 1 also hides the paste box and skips clipboard
     * parsing.
     */
    private int type = 0;

    /**
     * 调用方页面类型
     */
    public String activityType;
    /**
     * 预设的省市区街道
     */
    private String Provice, City, District, Street;
    /**
     * Ids for the preset names above; in initView a level is copied into showAddress for a "Glass"
     * order only when both its name and its id are non-empty.
     */
    private String ProviceID, CityID, DistrictID, StreetID;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * Region lists from the last successful loads. Only provinceCollectList is reused, because
     * initAreaPicker skips the province request while it holds items. The other lists are replaced
     * on every load.
     */
    private List<AddressCityData> cityCollectList;
    private List<AddressProvinceData> provinceCollectList;
    private List<AddressDistrictData> districtCollectList;
    private List<AddressStreetData> streetCollectList;
    private AreaPickerDialog areaPickerDialog;
    /**
     * Created the first time the phone field is emptied; onDestroyView clears its queue and drops
     * it.
     */
    private WeakActivityHandler mMyAddressWeakHandler;
    /**
     * Loading dialog currently shown, if any; onLoadShowDialog dismisses the old one before
     * building a new one, so at most one is referenced.
     */
    private Dialog dialog;
    /**
     * Confirmed region kept apart from the region* browsing state. mCurrentZipCode and
     * mCurrentZipCodeID hold the district name and district id, as reportEventFull shows.
     */
    public String mCurrentProviceName;
    public String mCurrentCityName;
    public String mCurrentZipCode;
    public String mCurrentZipCodeID;
    public String mCurrentProviceNameID;
    public String mCurrentCityNameID;
    private AddressPhonePopWindow phonePopWindow;
    /**
     * Holds at most one entry, the logged-in user's phone; the popup below exists only when that
     * phone is non-empty.
     */
    private List<AddressPhoneData> phoneData;
    /**
     * True while the picker replays the stored address after opening: each level loader preselects
     * the stored name only in this state. It is cleared after the street level loads or when a
     * level turns out empty.
     */
    private boolean areaStreetState;// 是否回显已选地区
    private String source;// 地址页面的来源

    /**
     * Loads province, city, district and street lists; each loader below passes a ResponseCallback
     * whose onSuccess and onError both dismiss the loading dialog.
     */
    private AddressService2 addressDao;

    /**
     * Values compared against source to switch labels, hints and titles in initViewTips and the
     * name toast in isCheckResult.
     */
    private final String AFTER_SALE_PATH = "AfterSale";
    private final String BATTERY_AFTER_SALE_PATH = "BatteryAfterSale";
    /**
     * Message code handled by WeakActivityHandler to show the phone popup after a delay.
     */
    private final int HAND_MESSAGE_SHOW_PHONE_POP = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every value comes from the arguments bundle, so the fragment must be created with
        // arguments; getArguments() returning null would throw here before any view exists.
        super.onCreate(savedInstanceState);
        addressDao = new AddressService2(mContext);
        addressType = getArguments().getString("addressType");
        showAddress = (Address) getArguments().getSerializable("address");
        mOrderConfirmUI = getArguments().getString("OrderConfirmUI");
        installLimit = getArguments().getInt("installLimit", 0);
        activityType = getArguments().getString("activityType");
        // 修改标题地址用的，比如修改收货地址，修改上门地址，新增收货地址
        type = getArguments().getInt("type", 0);
        Provice = getArguments().getString("Provice");
        City = getArguments().getString("City");
        District = getArguments().getString("District");
        Street = getArguments().getString("Street");
        ProviceID = getArguments().getString("ProviceID");
        CityID = getArguments().getString("CityID");
        DistrictID = getArguments().getString("DistrictID");
        StreetID = getArguments().getString("StreetID");

        orderType = getArguments().getString("orderType");
        source = getArguments().getString("source");
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching; the views are looked up later in initView,
        // after onViewCreated.
        return inflater.inflate(R.layout.fragment_add_the_addres, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs here rather than in onCreateView because it reads every widget through
        // getView(), which is only set once onCreateView has returned.
        initView();
    }

    private void initView() {
        // Back and title ids come from other modules' R classes, so the layout must contain views
        // with those ids or these lookups return null.
        tv_back = getView().findViewById(cn.dortemex.kf.R.id.tv_back);
        tv_back.setOnClickListener(this);
        txt_hint = getView().findViewById(com.dortemex.android.bbs.R.id.txt_hint);
        tv_address_name_title = getView().findViewById(R.id.tv_address_name_title);
        edit_address_name = getView().findViewById(R.id.edit_address_name);
        edit_address_phone = getView().findViewById(R.id.edit_address_phone);
        tv_address_location = getView().findViewById(R.id.tv_address_location);
        tv_address_location_title = getView().findViewById(R.id.tv_address_location_title);
        edit_address_address = getView().findViewById(R.id.edit_address_address);
        checkbox_select = getView().findViewById(R.id.checkbox_select);
        txt_shibie = getView().findViewById(R.id.txt_shibie);
        edit_past_address = getView().findViewById(R.id.edit_past_address);
        txt_submit = getView().findViewById(R.id.txt_submit);

        lyt_address_message = getView().findViewById(R.id.lyt_address_message);
        lyt_past = getView().findViewById(R.id.lyt_past);


        txt_submit.setOnClickListener(this);
        txt_shibie.setOnClickListener(this);
        tv_address_location.setOnClickListener(this);

        // A generic add title is set first; initViewTips runs right after so that source-specific
        // titles override it.
        if (type == 0) {
            txt_hint.setText("添加收货地址");
        }

        initViewTips();

        // An address passed in fills the form. Without one, only a "Glass" order builds a partial
        // address from the preset region arguments; every other case starts with an empty form.
        if (showAddress != null) {
            updateView(showAddress);
        } else {
            if (TextUtils.equals("Glass", orderType)) {
                if (showAddress == null) {
                    showAddress = new Address();
                }
                // Each level is copied only when both its name and its id are present; for
                // example, a Provice of "X" with an empty ProviceID leaves the province unset.
                if (!TextUtils.isEmpty(Provice) && !TextUtils.isEmpty(ProviceID)) {
                    showAddress.setProvince(Provice);
                    showAddress.setProvinceID(ProviceID);
                }
                if (!TextUtils.isEmpty(City) && !TextUtils.isEmpty(CityID)) {
                    showAddress.setCity(City);
                    showAddress.setCityID(CityID);
                }
                if (!TextUtils.isEmpty(District) && !TextUtils.isEmpty(DistrictID)) {
                    showAddress.setDistrict(District);
                    showAddress.setDistrictID(DistrictID);
                }
                if (!TextUtils.isEmpty(Street) && !TextUtils.isEmpty(StreetID)) {
                    showAddress.setStreet(Street);
                    showAddress.setStreetId(StreetID);
                }

                // Fills the region label from whatever levels were set; name, phone and detail
                // come out empty because the new Address carries none.
                updateView(showAddress);
            }
        }

        phoneData = new ArrayList<>();

        // The popup is built only for a logged-in user with a stored phone, so later checks on
        // phonePopWindow != null also tell whether that phone exists.
        if (!TextUtils.isEmpty(UserUtil.getInstance().getUserPhone(mContext))) {
            AddressPhoneData data = new AddressPhoneData();
            data.setPhone(UserUtil.getInstance().getUserPhone(mContext));
            phoneData.add(data);
            // Picking the entry writes its phone into the field and closes the popup; that write
            // also runs the phone watcher below.
            phonePopWindow = new AddressPhonePopWindow(mContext, new OnPhoneSelectListener() {
                @Override
                public void onSelect(int position) {
                    edit_address_phone.setText(phoneData.get(position).getPhone());
                    if (phonePopWindow != null)
                        phonePopWindow.dismiss();
                }
            });
            phonePopWindow.setData(phoneData);
        }

        // The paste box is hidden for type 1, "Glass" orders and addressType "less"; "less" also
        // hides the region and detail section, matching the checks skipped in isCheckResult.
        if (type == 1 || TextUtils.equals("Glass", orderType) || TextUtils.equals("less", addressType)) {
            lyt_past.setVisibility(View.GONE);
        } else {
            lyt_past.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("less", addressType)) {
            lyt_address_message.setVisibility(View.GONE);
        } else {
            lyt_address_message.setVisibility(View.VISIBLE);
        }

        // Focus gained shows the phone popup 4dp above the field's bottom edge and keeps focus on
        // the field; focus lost dismisses the popup if it is showing.
        edit_address_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (Util.isContextInvalid(mContext)) return;
                if (hasFocus && phonePopWindow != null && !phonePopWindow.isShowing()) {
                    phonePopWindow.showAsDropDown(edit_address_phone, 0, -DisplayUtil.dpToPxStatic(4.0F));
                    edit_address_phone.requestFocus();

                } else if (phonePopWindow != null && phonePopWindow.isShowing()) {
                    phonePopWindow.dismiss();
                }
            }
        });

        // Each of the four form watchers re-evaluates the submit button background after every
        // edit.
        edit_address_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStyle();
            }
        });
        edit_address_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the phone field queues the popup 100ms later through the handler,
                // created lazily with a weak reference to the host activity; the handler checks
                // again that the fragment is still added before showing it.
                if (Util.isContextInvalid(mContext)) return;
                updateButtonStyle();
                if (s != null) {
                    if (s.length() == 0) {
                        if (mMyAddressWeakHandler == null) {
                            mMyAddressWeakHandler = new WeakActivityHandler(new WeakReference<Activity>(getActivity()));
                        }
                        mMyAddressWeakHandler.sendEmptyMessageDelayed(HAND_MESSAGE_SHOW_PHONE_POP, 100);
                    }
                }
            }
        });
        edit_address_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStyle();
            }
        });
        tv_address_location.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStyle();
            }
        });

        // The recognise button appears only while the paste box has text, so a tap on it always
        // finds some text to send.
        edit_past_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    txt_shibie.setVisibility(View.VISIBLE);
                } else {
                    txt_shibie.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets labels and hints by source: "AfterSale" uses sender/contact wording and an edit title,
     * "BatteryAfterSale" overrides all four texts and sets a home-visit title that depends on
     * type, and any other source keeps the recipient wording.
     */
    private void initViewTips() {
        if (AFTER_SALE_PATH.equals(source)) {
            txt_hint.setText("编辑地址");
        }
        tv_address_name_title.setText(AFTER_SALE_PATH.equals(source) ? "寄件人" : "收货人");
        tv_address_location_title.setText(AFTER_SALE_PATH.equals(source) ? "所在地区" : "收货地区");
        edit_address_name.setHint(AFTER_SALE_PATH.equals(source) ? "请输入联系人姓名" : "请输入收货人姓名");
        edit_address_phone.setHint(AFTER_SALE_PATH.equals(source) ? "请输入联系人手机号" : "请输入收货人手机号");

        if (BATTERY_AFTER_SALE_PATH.equals(source)) {
            tv_address_name_title.setText("联系人");
            tv_address_location_title.setText("地区");
            edit_address_name.setHint("请输入联系人姓名");
            edit_address_phone.setHint("请输入联系人手机号");

            txt_hint.setText("编辑上门地址");
            if (type == 0) {
                txt_hint.setText("新增上门地址");
            }
        }
    }

    /**
     * The clipboard read is posted to the decor view so it runs after onResume returns. It runs on
     * every resume, so returning to the page can parse the same clipboard text again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Activity) mContext).getWindow().getDecorView().post(new Runnable() {

            @Override
            public void run() {
                // Only a new address outside type 1, "Glass" orders and addressType "less" is
                // prefilled from the clipboard.
                if (showAddress == null
                        && type != 1
                        && !TextUtils.equals("Glass", orderType) && !TextUtils.equals("less", addressType)) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null || cmb.hasPrimaryClip()) {
                        ClipData data = cmb.getPrimaryClip();
                        // Only the first clip item's text is used; non-text clips are ignored.
                        if (data != null && data.getItemAt(0) != null && data.getItemAt(0).getText() != null) {
                            String address = data.getItemAt(0).getText().toString();
                            if (!TextUtils.isEmpty(address)) {
                                getParseAddress(address);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据收货地址更新地址信息
     */
    public void updateView(Address mAddress) {
        // The phone is replaced only when the address has one, so a phone already in the field
        // stays when a parsed or preset address lacks it. The region label includes the street
        // unless it is the "暂不选择" entry.
        edit_address_name.setText(mAddress.getConsignees());
        if (!TextUtils.isEmpty(mAddress.getCellphone()))
            edit_address_phone.setText(mAddress.getCellphone());
        setAreaAddressTextView(mAddress.getProvince(), mAddress.getCity(), mAddress.getDistrict(),
                mAddress.getStreet(), true);
        edit_address_address.setText(mAddress.getAddressDetail());
        checkbox_select.setState(mAddress.getIsDefaultAddress());
        updateButtonStyle();
    }

    /**
     * 获取填写的地址类对象
     */
    public void getAddressInfoEntity() {
        // Copies the form into showAddress, creating it if needed. Spaces in the phone are
        // removed, so "138 0000 0000" becomes "13800000000". For addressType "less" it stops after
        // name and phone and leaves detail and default unchanged. The region is not read from the
        // label; it only comes from updaterAddressEntity or the dialogs.
        if (showAddress == null) {
            showAddress = new Address();
        }
        showAddress.setConsignees(TextUtils.isEmpty(edit_address_name.getText().toString()) ? ""
                : edit_address_name.getText().toString());
        showAddress.setCellphone(edit_address_phone.getText().toString().replace(" ", "").trim());
        if (TextUtils.equals("less", addressType))
            return;
        showAddress.setAddressDetail(
                !TextUtils.isEmpty(edit_address_address.getText().toString().trim()) ? edit_address_address.getText()
                        .toString().trim() : "");
        // Default is true only when the switch is both visible and on.
        showAddress.setIsDefaultAddress(checkbox_select.getVisibility() == View.VISIBLE && checkbox_select.isOpen());
    }

    /**
     * 用户收货信息检验
     */
    private boolean isCheckResult() {

        String cellPhone = edit_address_phone.getText().toString().replace(" ", "");

        if (TextUtils.isEmpty(cellPhone)) {
            NotifyMsgHelper.showToast(mContext, "手机号不能为空！");
            return false;
        }

        if (!PhoneValidator.isChineseMobile(cellPhone)) {
            NotifyMsgHelper.showToast(mContext, "请输入正确的11位手机号码！");
            return false;
        }

        if (TextUtils.isEmpty(edit_address_name.getText().toString())) {
            // An "AfterSale" source gets the contact-name message; "BatteryAfterSale" and every
            // other source get the recipient-name message.
            NotifyMsgHelper.showToast(mContext,
                    BATTERY_AFTER_SALE_PATH.equals(source)
                            ? "请输入收货人姓名！" :
                            AFTER_SALE_PATH.equals(source)
                                    ? "请输入联系人姓名！" : "请输入收货人姓名！");
            return false;
        }

        if (!TextUtils.equals("less", addressType)) {
            String canPass = edit_address_address.getText().toString();
            if (canPass.length() <= 0) {
                NotifyMsgHelper.showToast(mContext, "详细地址请勿少于5个字！");
                return false;
            }
            if (!isSpace(canPass)) {
                NotifyMsgHelper.showToast(mContext, "详细地址请勿仅输入空格！");
                return false;
            }
            if (canPass.length() < 5) {
                NotifyMsgHelper.showToast(mContext, "详细地址请勿少于5个字！");
                return false;
            }
            if (canPass.length() > 80) {
                NotifyMsgHelper.showToast(mContext, "详细地址请勿多于80个字！");
                return false;
            }
            if (TextUtils.isEmpty(tv_address_location.getText())) {
                NotifyMsgHelper.showToast(mContext, "请输入省市区域！");
                return false;
            }
        }
        return true;
    }

    /**
     * 检查字符串是否含有非空白字符
     *
     * @return true 含有非空白字符，false 全部为空白字符
     */
    public boolean isSpace(String text) {
        boolean isValid = false;
        char[] words = text.toCharArray();
        for (int i = 0; i < words.length; i++) {
            if ((int) words[i] > (int) ' ') {
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    /**
     * 更新按钮样式
     */
    private void updateButtonStyle() {
        if (edit_address_name.getText().length() > 0 && edit_address_phone.getText().length() > 0
                && tv_address_location.getText().length() > 0 && edit_address_address.getText().length() > 0) {
            txt_submit.setBackgroundDrawable(
                    mContext.getResources().getDrawable(cn.dortemex.kf.R.drawable.bg_order_submit_round_rectangle));
        } else {
            txt_submit.setBackgroundDrawable(
                    mContext.getResources().getDrawable(cn.dortemex.kf.R.drawable.bg_order_submit_round_gray_22));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_location: // 全局地区选择
                // A second tap within TextUtil's double-click window is ignored, so the picker and
                // its loading dialog are not opened twice.
                if (TextUtil.isDoubleClick()) {
                    return;
                }
                // A "Glass" order's region is fixed by the preset arguments, so the picker is
                // refused here with a toast.
                if (OrderType.toString(orderType) == OrderType.Glass) {
                    NotifyMsgHelper.showCustomToast(getContext(), "暂不支持修改地区，请返回商品列表重新选择~", false);
                    return;
                }
                initAreaPicker();
                break;
            // Back closes the host activity without setting a result.
            case cn.dortemex.kf.R.id.tv_back: // 返回
                getActivity().finish();
                break;
            case R.id.txt_shibie:
                String past = edit_past_address.getText().toString();
                if (!TextUtils.isEmpty(past)) {
                    getParseAddress(past);
                }
                break;
            // After a valid check, a "Glass" order returns the form directly without the
            // presenter, addressType "less" submits straight away, and every other case first
            // sends the detail, street and district id to presenter.submitAddress.
            // onLoadRegionAddress, which either submits or opens the hint dialog, is the view
            // callback for such a region reply.
            case R.id.txt_submit:
                AnalyticsTracker.trackClickWithTrack("保存并使用", "a1.b731.clickElement");
                if (isCheckResult()) {
                    if (TextUtils.equals("less", addressType) || TextUtils.equals("Glass", orderType)) {
                        if (TextUtils.equals("Glass", orderType)) {
                            getAddressInfoEntity();
                            getRefreshData(null, showAddress);
                        } else {
                            submitAddressData();
                        }
                    } else {
                        getAddressInfoEntity();
                        // Read untrimmed here, whereas getAddressInfoEntity stores the trimmed
                        // detail.
                        String addressDetail = edit_address_address.getText().toString();
                        String street = showAddress.getStreet();
                        String distId = showAddress.getDistrictID();
                        presenter.submitAddress((BaseRxActivity) mContext, addressDetail, street, distId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 回传地址结果并关闭页面
     */
    private void getRefreshData(AddAddressData data, Address mAddress) {
        if (Util.isContextInvalid(getActivity())) return;
        if (data != null) {
            mAddress.setAddressID(data.getAddressId());
        }
        mAddress.setIsDefaultAddress(checkbox_select.isOpen());
        if ("OrderConfirmUI".equals(mOrderConfirmUI)) {
            // In the order-confirm flow an address missing phone or name closes the page without a
            // result; addressType "more" also requires detail, province and city.
            if (TextUtils.isEmpty(mAddress.getCellphone()) || TextUtils.isEmpty(mAddress.getConsignees())) {
                getActivity().finish();
                return;
            }
            if ("more".equals(addressType)) {
                if (TextUtils.isEmpty(mAddress.getAddressDetail()) || TextUtils.isEmpty(mAddress.getProvince())
                        || TextUtils.isEmpty(mAddress.getCity())) {
                    getActivity().finish();
                    return;
                }
            }
            // "2" marks the "more" address type and "1" every other type, as expected by the
            // order-confirm caller.
            mAddress.setAddressType("more".equals(addressType) ? "2" : "1");
            Intent intent = new Intent();
            intent.putExtra("Updater", true);
            intent.putExtra("address", mAddress);
            int resultCode = (installLimit == 0 ? 111 : 110);
            getActivity().setResult(resultCode, intent);
            getActivity().finish();
        } else if ("MyAddressManagerActivity".equals(activityType)) {
            getActivity().setResult(100);
            getActivity().finish();
        } else if ("CheckAddressActivity".equals(activityType)) {
            Intent intent = new Intent();
            intent.putExtra("address", mAddress);
            getActivity().setResult(99, intent);
            getActivity().finish();
        }

    }

    /**
     * 根据填写的省市区 拼接详细地址
     */
    private void setAreaAddressTextView(String province, String city, String area, String street, boolean isShow) {
        StringBuilder mStringBuffer = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            mStringBuffer.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            if (!TextUtils.isEmpty(mStringBuffer.toString())) {
                mStringBuffer.append(" ");
                mStringBuffer.append(city);
            } else
                mStringBuffer.append(city);
        }
        if (!TextUtils.isEmpty(area)) {
            if (!TextUtils.isEmpty(mStringBuffer.toString())) {
                mStringBuffer.append(" ");
                mStringBuffer.append(area);
            } else
                mStringBuffer.append(area);
        }
        if (!TextUtils.isEmpty(street) && !TextUtils.equals("暂不选择", street)) {
            if (!TextUtils.isEmpty(mStringBuffer.toString())) {
                mStringBuffer.append(" ");
                mStringBuffer.append(street);
            } else
                mStringBuffer.append(street);
        }
        tv_address_location.setText(Html.fromHtml(mStringBuffer.toString()));
    }

    /**
     * 初始化地区选择器
     */
    private void initAreaPicker() {
        onLoadShowDialog();
        if (provinceCollectList != null && !provinceCollectList.isEmpty()) {
            initAreaPickerDialog();
        } else {
            getRegionProvinceAddress();
        }
    }

    /**
     * 获取省级地址列表
     */
    private void getRegionProvinceAddress() {
        // Cached provinces make this a no-op, so the list is requested at most until one non-empty
        // load succeeds.
        if (provinceCollectList != null && !provinceCollectList.isEmpty())
            return;
        addressDao.loadProvinces(false, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse response) {
                // A failed response, one that arrives after the fragment is detached, or an empty
                // list dismisses the loading dialog here.
                if (response != null && response.isSuccess() && isAdded()) {
                    // The list is parsed from the response's "Data" array using
                    // AddressProvinceData as the item template.
                    provinceCollectList = response
                            .getItemList("Data", new AddressProvinceData());
                    if (provinceCollectList != null && !provinceCollectList.isEmpty()) {
                        initAreaPickerDialog();
                    } else {
                        onBaseDialogDismiss();
                    }
                } else {
                    onBaseDialogDismiss();
                }
            }

            @Override
            public void onError() {
                onBaseDialogDismiss();
            }
        });
    }

    /**
     * 获取市级地址列表
     */
    private void getRegionCityAddress(int provinceId) {
        // Loads a province's cities. The loading dialog is dismissed on every reply, before checks
        // that need a successful response, the fragment still added, the picker still showing and
        // a non-empty list. Items with a null or blank name are skipped. While replaying, the
        // stored city is preselected; otherwise nothing is.
        onLoadShowDialog();
        addressDao.loadCitiesByProvince(provinceId, false, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse response) {
                onBaseDialogDismiss();
                if (response != null && response.isSuccess() && isAdded()) {
                    cityCollectList = response.getItemList("Data", new AddressCityData());
                    if (areaPickerDialog != null && areaPickerDialog.isShowing() && cityCollectList != null
                            && !cityCollectList.isEmpty()) {
                        ArrayList<AreaAddress> addressItems = new ArrayList<>();
                        int size = cityCollectList.size();
                        for (int i = 0; i < size; i++) {
                            AddressCityData cityData = cityCollectList.get(i);
                            if (cityData != null && !TextUtil.isBlankText(cityData.getCityName())) {
                                AreaAddress addressItem = new AreaAddress();
                                addressItem.setId(cityData.getCityId());
                                addressItem.setValue(cityData.getCityName());
                                addressItems.add(addressItem);
                            }
                        }
                        if (!addressItems.isEmpty()) {
                            areaPickerDialog.setResetCity(addressItems, areaStreetState ? regionCityName : "");
                        } else {
                            // Every city had a blank name, so the picker is told the city level is
                            // empty.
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
     * 获取区级行政编码的列表
     */
    private void getRegionDistrictAddress(int provinceId, int cityId) {
        // Loads the districts of a city, with the same reply checks and filtering as the city
        // loader. requestDistrictSuccess becomes true only when the picker was showing and got a
        // non-empty list, even if every name was blank.
        onLoadShowDialog();
        addressDao.loadDistricts(provinceId, cityId, false, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse response) {
                onBaseDialogDismiss();
                if (response != null && response.isSuccess() && isAdded()) {
                    districtCollectList = response.getItemList("Data",
                            new AddressDistrictData());
                    boolean requestDistrictSuccess = false;
                    if (areaPickerDialog != null && areaPickerDialog.isShowing() && districtCollectList != null
                            && !districtCollectList.isEmpty()) {
                        ArrayList<AreaAddress> addressItems = new ArrayList<>();
                        int size = districtCollectList.size();
                        for (int i = 0; i < size; i++) {
                            AddressDistrictData districtData = districtCollectList.get(i);
                            if (districtData != null && !TextUtil.isBlankText(districtData.getDistrictName())) {
                                AreaAddress addressItem = new AreaAddress();
                                addressItem.setId(districtData.getDistrictId());
                                addressItem.setValue(districtData.getDistrictName());
                                addressItems.add(addressItem);
                            }
                        }
                        if (!addressItems.isEmpty()) {
                            areaPickerDialog.setResetArea(addressItems, areaStreetState ? regionAreaName : "");
                        } else {
                            areaPickerDialog.setResetAreaNull();
                        }
                        requestDistrictSuccess = true;

                    }

                    // No district column was filled. During replay this only ends replay.
                    // Otherwise the choice stops at the city: the picker closes and province and
                    // city are committed with district and street cleared.
                    if (!requestDistrictSuccess) {
                        if (areaStreetState) {
                            areaStreetState = false;
                        } else {
                            if (areaPickerDialog != null)
                                areaPickerDialog.dismiss();
                            mCurrentProviceName = regionProvinceName;
                            mCurrentProviceNameID = regionProvinceId + "";
                            mCurrentCityName = regionCityName;
                            mCurrentCityNameID = regionCityId + "";

                            // Clearing district and street keeps values from an earlier selection
                            // out of the entity; street id -1 makes updaterAddressEntity store an
                            // empty street.
                            regionAreaName = "";
                            mCurrentZipCode = "";
                            mCurrentZipCodeID = "";
                            regionStreetId = -1;
                            regionStreetName = "";

                            updaterAddressEntity();
                            // For example, province "P" and city "C" with no districts commit the
                            // label "P C".
                            setAreaAddressTextView(mCurrentProviceName, mCurrentCityName, mCurrentZipCode,
                                    regionStreetName, false);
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
     * 获取街道级别的地址列表
     */
    private void getRegionStreetAddress(String provinceId, String cityId, String regionId) {
        // Runs only when all three arguments are non-blank. reportEventTriple passes province,
        // city and district names here, so the lookup is made with names.
        if (!TextUtil.isBlankText(provinceId) && !TextUtil.isBlankText(cityId) && !TextUtil.isBlankText(regionId)) {
            onLoadShowDialog();
            addressDao.loadStreetsByDistrict(provinceId, cityId, regionId, false, new ResponseCallback() {
                @Override
                public void onSuccess(JsonResponse response) {
                    onBaseDialogDismiss();
                    if (response != null && response.isSuccess() && isAdded()) {
                        streetCollectList = response.getItemList("Data", new AddressStreetData());
                        if (streetCollectList != null && !streetCollectList.isEmpty()) {
                            if (areaPickerDialog != null && areaPickerDialog.isShowing() && streetCollectList != null
                                    && !streetCollectList.isEmpty()) {
                                ArrayList<AreaAddress> addressItems = new ArrayList<>();
                                int size = streetCollectList.size();
                                for (int i = 0; i < size; i++) {
                                    AddressStreetData streetData = streetCollectList.get(i);
                                    if (streetData != null && !TextUtil.isBlankText(streetData.getStreetName())) {
                                        AreaAddress addressItem = new AreaAddress();
                                        addressItem.setId(streetData.getStreetId());
                                        addressItem.setValue(streetData.getStreetName());
                                        addressItems.add(addressItem);
                                    }
                                }
                                // A "暂不选择" item with id -1 is appended after the real streets and
                                // marked selected when the stored street already holds it, so the
                                // user can finish without a street.
                                if (!addressItems.isEmpty()) {
                                    boolean isEquals = "暂不选择".equals(regionStreetName);
                                    AreaAddress noChoose = new AreaAddress(-1, "暂不选择", isEquals);
                                    addressItems.add(noChoose);
                                    areaPickerDialog.setResetStreet(addressItems, areaStreetState ? regionStreetName : "");
                                } else {
                                    areaPickerDialog.setResetStreetNull();
                                }
                                // Replay ends once the street column has been filled, so later
                                // taps are no longer preselected from the stored address.
                                areaStreetState = false;
                            }

                        } else {
                            // No streets exist for the district. During replay the street column
                            // is cleared and replay ends. Otherwise the district is the final
                            // level: the region is committed through the district, with the street
                            // set to the "暂不选择" entry and id -1, so the stored street is empty and
                            // the label omits it.
                            if (areaStreetState) {
                                areaStreetState = false;
                                areaPickerDialog.setResetStreetNull();
                            } else {
                                if (areaPickerDialog != null)
                                    areaPickerDialog.dismiss();
                                mCurrentProviceName = regionProvinceName;
                                mCurrentProviceNameID = regionProvinceId + "";
                                mCurrentCityName = regionCityName;
                                mCurrentCityNameID = regionCityId + "";
                                mCurrentZipCode = regionAreaName;
                                mCurrentZipCodeID = regionAreaId + "";
                                regionStreetId = -1;
                                regionStreetName = "暂不选择";
                                updaterAddressEntity();
                                setAreaAddressTextView(mCurrentProviceName, mCurrentCityName, mCurrentZipCode,
                                        regionStreetName, true);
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
    }

    /**
     * 初始化地区选择器弹框
     */
    private void initAreaPickerDialog() {
        ArrayList<AreaAddress> addressItems = new ArrayList<>();
        int size = provinceCollectList.size();
        for (int i = 0; i < size; i++) {
            AddressProvinceData provinceData = provinceCollectList.get(i);
            if (provinceData != null && !TextUtil.isBlankText(provinceData.getProvinceName())) {
                AreaAddress addressItem = new AreaAddress();
                addressItem.setId(provinceData.getProvinceId());
                addressItem.setValue(provinceData.getProvinceName());
                addressItems.add(addressItem);
            }
        }
        if (showAddress != null) {
            regionProvinceName = showAddress.getProvince();
            regionCityName = showAddress.getCity();
            regionAreaName = showAddress.getDistrict();
            if (!"暂不选择".equals(regionStreetName)) {
                regionStreetName = showAddress.getStreet();
            }
        }
        areaPickerNumber = 0;
        areaStreetState = true;
        if (areaPickerDialog == null) {
            areaPickerDialog = new AreaPickerDialog(mContext, R.style.MMThemeCancelDialog);

            /**
             * 重写areaPickerDialog监听事件
             */
            areaPickerDialog.setResetAreaPickerDialogListener(new EventReporter() {
                // Province and city are known: they are stored, a leftover "暂不选择" street is
                // cleared outside replay, and the district list is requested.
                @Override
                public void reportEventPair(int provinceId, String provinceName, int cityId, String cityName) {
                    regionProvinceId = provinceId;
                    regionProvinceName = provinceName;
                    regionCityId = cityId;
                    regionCityName = cityName;
                    if (!areaStreetState && "暂不选择".equals(regionStreetName)) {
                        regionStreetId = -1;
                        regionStreetName = "";
                    }
                    getRegionDistrictAddress(provinceId, cityId);
                }

                // Province, city and district are known; a blank city name ignores the event.
                // Otherwise the levels are stored, a leftover "暂不选择" street is cleared outside
                // replay, and streets are requested by name.
                @Override
                public void reportEventTriple(int provinceId, String provinceName, int cityId,
                                              String cityName, int areaId, String areaName) {
                    if (!TextUtil.isBlankText(cityName)) {
                        regionProvinceId = provinceId;
                        regionProvinceName = provinceName;
                        regionCityId = cityId;
                        regionCityName = cityName;
                        regionAreaId = areaId;
                        regionAreaName = areaName;
                        if (!areaStreetState && "暂不选择".equals(regionStreetName)) {
                            regionStreetId = -1;
                            regionStreetName = "";
                        }
                        getRegionStreetAddress(provinceName, cityName, areaName);
                    }
                }

                @Override
                public void flush() {
                    onBaseDialogDismiss();
                }

                // A full selection ends the picker: all four levels become the committed region,
                // the entity and label are updated, and the picker is dismissed.
                @Override
                public void reportEventFull(int provinceId, String provinceName, int cityId,
                                            String cityName, int areaId, String areaName, int streetId, String streetName) {
                    mCurrentProviceName = provinceName;
                    mCurrentProviceNameID = provinceId + "";
                    mCurrentCityName = cityName;
                    mCurrentCityNameID = cityId + "";
                    mCurrentZipCode = areaName;
                    mCurrentZipCodeID = areaId + "";
                    regionStreetId = streetId;
                    regionStreetName = streetName;
                    areaPickerDialog.dismiss();
                    updaterAddressEntity();
                    setAreaAddressTextView(mCurrentProviceName, mCurrentCityName, mCurrentZipCode,
                            regionStreetName, true);
                    if (areaPickerDialog != null)
                        areaPickerDialog.dismiss();
                }

                // A province tap. The counter goes 0 to 1, then 1 to 2, and on the third call it
                // reads 2, so the stored city, district and street names are cleared and replay
                // ends; the cities of the tapped province are then requested.
                @Override
                public void reportEventSingle(int provinceId, String provinceName) {
                    if (areaPickerNumber >= 2) {
                        regionCityName = "";
                        regionAreaName = "";
                        regionStreetName = "";
                        areaStreetState = false;
                    }
                    if (!areaStreetState && "暂不选择".equals(regionStreetName)) {
                        regionStreetId = -1;
                        regionStreetName = "";
                    }
                    areaPickerNumber = areaPickerNumber + 1;// 点击次数加一
                    regionProvinceId = provinceId;
                    regionProvinceName = provinceName;
                    getRegionCityAddress(provinceId);
                }

            });
        }
        if (!addressItems.isEmpty()) {
            onBaseDialogDismiss();
            areaPickerDialog.setResetProvince(addressItems, regionProvinceName);
            areaPickerDialog.show();
        }

    }

    /**
     * 跟新地址实体类
     */
    public void updaterAddressEntity() {
        try {
            if (showAddress == null) {
                showAddress = new Address();
            }
            if (!TextUtils.isEmpty(mCurrentProviceName) && !"请选择".equals(mCurrentProviceName)) {
                showAddress.setProvince(mCurrentProviceName);
                showAddress.setProvinceID(mCurrentProviceNameID);
            } else {
                showAddress.setProvince("");
            }
            if (!TextUtils.isEmpty(mCurrentCityName) && !"请选择".equals(mCurrentCityName)) {
                showAddress.setCity(mCurrentCityName);
                showAddress.setCityID(mCurrentCityNameID);
            } else
                showAddress.setCity("");
            if (!TextUtils.isEmpty(mCurrentZipCode) && !"请选择".equals(mCurrentZipCode)) {
                showAddress.setDistrict(!TextUtils.isEmpty(mCurrentZipCode) ? mCurrentZipCode : null);
                // An empty district id is stored as null rather than as an empty string.
                showAddress.setDistrictID(!TextUtils.isEmpty(mCurrentZipCodeID) ? mCurrentZipCodeID : null);
            } else
                showAddress.setDistrict("");
            if (!TextUtil.isBlankText(regionStreetName) && regionStreetId != -1) {
                showAddress.setStreet(regionStreetName);
                showAddress.setStreetId(regionStreetId + "");
            } else {
                showAddress.setStreet("");
            }
        } catch (Throwable e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /***
     *
     * @param showString  待智能识别的地址文本
     */
    private void getParseAddress(String showString) {
        presenter.deleteAddress((BaseRxActivity) mContext, showString);
    }

    /**
     * 弹出智能识别的弹框
     */
    private void showPastDialog(ParseAddressData data) {
        if (null != data) {
            ElementTracker.reportShowElement("收货地址-智能识别弹窗", "a1.b731.c1281.showElement");
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", data);
            bundle.putSerializable("source", source);
            if (addressPastDialog != null && addressPastDialog.getDialog() != null && addressPastDialog.getDialog().isShowing()) {
                addressPastDialog.dismiss();
            }
            addressPastDialog = AddressPastDialog.newInstance(bundle);
            addressPastDialog.setListener(new AddressPastDialog.OnPastListener() {
                @Override
                public void onSure() {
                    ElementTracker.reportClickElementTrack("确认", "a1.b731.c1281.clickElement", "确认");
                    if (showAddress == null) showAddress = new Address();
                    // Only showAddress is updated here; the mCurrent* fields keep their old
                    // values, and the picker reads showAddress when it next opens.
                    showAddress.setProvince(data.getProvinceName());
                    showAddress.setProvinceID(data.getProvinceId());
                    showAddress.setCity(data.getCityName());
                    showAddress.setCityID(data.getCityId());
                    showAddress.setDistrict(data.getDistrictName());
                    showAddress.setDistrictID(data.getDistrictId());
                    showAddress.setStreet(data.getStreetName());
                    showAddress.setStreetId(data.getStreetId());
                    showAddress.setAddressDetail(data.getDetailAddress());
                    showAddress.setCellphone(data.getMobile());
                    showAddress.setConsignees(data.getUserName());
                    updateView(showAddress);
                    addressPastDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    ElementTracker.reportClickElementTrack("取消", "a1.b731.c1281.clickElement", "取消");
                }
            });
            addressPastDialog.show(getChildFragmentManager());
        }
    }

    /**
     * 提交该地址
     */
    private void submitAddressData() {
        if (presenter == null) return;
        getAddressInfoEntity();
        if (type == 0) {
            presenter.updateAddress((BaseRxActivity) mContext, showAddress);
        } else {
            presenter.selectAddress((BaseRxActivity) mContext, showAddress);
        }
    }

    /**
     * 弹出省市区补充或纠错提示框
     *
     * @param check “0”为省市区补充弹窗，其余为纠错弹窗
     */
    private void showHintDialog(ParseAddressData data, final String check) {
        if (TextUtils.equals("0", check)) {
            ElementTracker.reportShowElement("收货地址-省市区补充弹窗", "a1.b731.c1283.showElement");
        } else {
            ElementTracker.reportShowElement("地址智能识别-纠错弹窗", "a1.b731.c1282.showElement");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", data);
        final AddressHintDialog hintDialog = AddressHintDialog.newInstance(bundle);
        hintDialog.setListener(new AddressHintDialog.AddressHintListener() {
            @Override
            public void onConfirm() {
                if (TextUtils.equals("0", check)) {
                    ElementTracker.reportClickElementTrack("确认修改", "a1.b731.c1283.clickElement", "确认修改");
                } else {
                    ElementTracker.reportClickElementTrack("确认修改", "a1.b731.c1282.clickElement", "确认修改");
                }
                if (showAddress != null) {
                    showAddress.setProvince(data.getProvinceName());
                    showAddress.setProvinceID(data.getProvinceId());
                    showAddress.setCity(data.getCityName());
                    showAddress.setCityID(data.getCityId());
                    showAddress.setDistrict(data.getDistrictName());
                    showAddress.setDistrictID(data.getDistrictId());
                    showAddress.setStreet(data.getStreetName());
                    showAddress.setStreetId(data.getStreetId());
                }
                updateView(showAddress);
                submitAddressData();
                hintDialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (TextUtils.equals("0", check)) {
                    ElementTracker.reportClickElementTrack("不修改", "a1.b731.c1283.clickElement", "不修改");
                } else {
                    ElementTracker.reportClickElementTrack("不修改", "a1.b731.c1282.clickElement", "不修改");
                }
                submitAddressData();
                hintDialog.dismiss();
            }
        });
        hintDialog.show(getChildFragmentManager());
    }

    /**
     * 显示加载中弹框
     */
    private void onLoadShowDialog() {
        if (Util.isContextInvalid(mContext)) return;
        onBaseDialogDismiss();
        View view = LayoutInflater.from(mContext).inflate(cn.dortemex.kf.R.layout.loading_dialog, null);
        LinearLayout loadingLinearLayout = view.findViewById(cn.dortemex.kf.R.id.dialog_view);
        LottieAnimationView loadingAnimation = view.findViewById(cn.dortemex.kf.R.id.aeLoading);
        dialog = new LifecycleDialog(mContext, cn.dortemex.kf.R.style.DialogDimEnabled);
        dialog.getWindow().setDimAmount(0);
        dialog.setContentView(loadingLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setOwnerActivity((Activity) mContext);
        dialog.setOnDismissListener(dialog -> {
            if (loadingAnimation != null) {
                loadingAnimation.removeAllAnimatorListeners();
                loadingAnimation.pauseAnimation();
                loadingAnimation.cancelAnimation();
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Nulling the field makes repeated calls no-ops, which matters because both the loaders and
     * initAreaPickerDialog call this on every reply.
     */
    public void onBaseDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showDialog(boolean isVisible) {
        if (isVisible) {
            onLoadShowDialog();
        } else {
            onBaseDialogDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (phonePopWindow != null && phonePopWindow.isShowing()) {
            phonePopWindow.dismiss();
            phonePopWindow = null;
        }
        if (mMyAddressWeakHandler != null) {
            mMyAddressWeakHandler.removeCallbacksAndMessages(null);
            mMyAddressWeakHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadVisible() {

    }

    @Override
    public void onLoadGone() {

    }

    @Override
    public void onLoadErrorMessage(String msg) {
        NotifyMsgHelper.showToast(mContext, msg);
    }

    @Override
    public void onLoadAddAddress(AddAddressData data) {
        getRefreshData(data, showAddress);
    }

    @Override
    public void onLoadEditorAddress(AddAddressData data) {
        getRefreshData(data, showAddress);
    }

    @Override
    public void onLoadCityList(List<AddressCityData> data) {
    }

    @Override
    public void onLoadProvinceList(List<AddressProvinceData> data) {
    }

    @Override
    public void onLoadDistrictList(List<AddressDistrictData> data) {
    }

    @Override
    public void onLoadStreetList(List<AddressStreetData> data) {
    }

    @Override
    public void onLoadRegionByAddress(RegionByAddressData data) {
    }

    @Override
    public void onLoadRegionAddress(ParseAddressData data) {
        if (data != null) {
            boolean isChoose = TextUtils.equals("1", data.getCheck());
            boolean isAgain = TextUtils.equals("2", data.getCheck()) || TextUtils.equals("0", data.getCheck());
            if (isChoose) {
                submitAddressData();
            } else if (isAgain) {
                showHintDialog(data, data.getCheck());
            }
        } else {
            submitAddressData();
        }
    }

    @Override
    public void onLoadRegionAddressError(String msg) {
        NotifyMsgHelper.showToast((Activity) mContext, msg);
    }

    @Override
    public void onLoadParseAddress(ParseAddressData data) {
        showPastDialog(data);
    }

    @Override
    public AddressContract.AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    /**
     * 弱引用Activity的Handler，用于延迟弹出手机号选择框
     */
    public class WeakActivityHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public WeakActivityHandler(WeakReference<Activity> mActivityRef) {
            this.activityRef = mActivityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the activity is gone are dropped.
            if (Util.isContextInvalid(activityRef.get())) return;
            switch (msg.what) {
                case HAND_MESSAGE_SHOW_PHONE_POP:
                    // The delayed popup opens at zero offset, unlike the focus path's -4dp, and
                    // only while the fragment is added and the popup is not already showing.
                    if (isAdded() && edit_address_phone != null && phonePopWindow != null && !phonePopWindow.isShowing()) {
                        phonePopWindow.showAsDropDown(edit_address_phone, 0, 0);
                    }
                    break;
            }
        }

    }
}
