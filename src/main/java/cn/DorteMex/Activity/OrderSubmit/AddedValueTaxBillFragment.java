/*
 * Collects and submits a value-added tax invoice request: the company's invoice title, taxpayer
 * number and registered bank details, the recipient's contact and province/city, and a photo of an
 * authorization letter. When the view is first built, region names and invoice history load in
 * parallel; the history prefills the form, and `buildCityLists` turns the saved province and city
 * names into wheel indices. Typing in the company field, once it has been touched, queries
 * matching titles; picking one fills the company fields, after a confirm dialog if they already
 * hold text. Submit runs validation first; if the photo has not been uploaded, the upload starts
 * and its success clicks submit again. Then come a confirm dialog and the POST, and success
 * finishes the host activity with result code 130. The fields `dialog`, `lastClickTime`,
 * `suggestThat` and the pending/confirmed region state are shared across these paths.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import base.net.request.NetworkHelper;
import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Adapter.EmailCompanyAdapter;
import cn.DorteMex.Activity.Adapter.FPFragmentAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel.KeyboardListener;
import cn.DorteMex.Activity.OrderInfoCore.AjaxTask.OrderCaliBackDao;
import cn.DorteMex.Activity.OrderSubmit.view.InvoiceView;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.Activity.TirChoose.view.ArrayWheelAdapter;
import cn.DorteMex.Activity.TirChoose.view.OnWheelChangedListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.InvoiceHistory;
import cn.DorteMex.domain.InvoiceOrderInfoActivityModel;
import cn.DorteMex.domain.TuHuChirldCity;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.domain.invoice.GetInvoiceTitles;
import cn.DorteMex.util.TuHuLog;
import app.image2.ImagePickerIntents;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.XGGnetTask;
import app.image2.BitmapUtils;
import cn.dortemex.util.MediaUriUtils;
import cn.dortemex.util.TaskExecutor;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.PhoneUtil2;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ListViewUtils;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.view.BottomView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.CommonEditDialog;
import cn.DorteMex.widget.CommonSelectImageDialog;
import cn.DorteMex.widget.SingleWebViewDialog;

import cn.dortemex.baseutility.bean.Response;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.util.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance serves as the touch, click, wheel-change, title-selection and keyboard
 * listener, so `onClick` and `onTouch` dispatch on the view id and `onChanged` on which wheel
 * fired.
 */
public class AddedValueTaxBillFragment extends Fragment implements View.OnTouchListener, View.OnClickListener, EmailCompanyAdapter.OnInvoiceTitleListener,
        OnWheelChangedListener, KeyboardListener.OnKeyboardChangeListener {
    private ScrollView added_value_scroll;
    private LinearLayout ll_address_location;
    private TextView tv_address_location;
    private TextView order_info_goods_list;
    private IconFontTextView imgIntegerCenter;
    private ClearEditText bill_companyname;
    private ClearEditText fp_taxpayer_number;
    private ClearEditText fp_registeraddress;
    private ClearEditText fp_registerphone;
    private ClearEditText fp_registerbank;
    private ClearEditText fp_bankaccount;
    private ClearEditText fp_name;
    private ClearEditText fp_phone;
    private ClearEditText fp_address;
    private RippleView zhsfp_submit;
    private TextView fp_on_go;
    private RelativeLayout zzs_fp; //增值税发票
    private LinearLayout zzs_fp_order;
    private XGGListView email_bill_list;

    private BottomView cityPickerDialog;
    private TireScaleWheelView provinceWheel;
    private TireScaleWheelView cityWheel;

    /**
     * Province names in the same order as `provinceCityList`, so a wheel index here is also an
     * index into that list; it stays null until a region load succeeds, and the picker then shows
     * a single blank row.
     */
    protected String[] provinceNames;
    /**
     * Maps each province name to its city names in server order, so a city wheel index is also an
     * index into that province's `getCityList()`.
     */
    protected Map<String, String[]> cityNamesByProvince = new HashMap<String, String[]>();

    /**
     * Pending values follow the wheels as they turn and are rebuilt by `confirmAddress`; the
     * history prefill and `buildCityLists` also set them from the saved names.
     */
    protected String pendingProvince = "";
    protected String pendingCity = "";
    protected int pendingProvinceIndex;
    protected int pendingCityIndex;
    /**
     * Confirmed values change only on the picker's OK button, the history prefill or
     * `buildCityLists`; `submitInvoice` and `refreshCityWheel` read these and never the pending
     * ones.
     */
    protected String confirmedProvince = "";
    protected String confirmedCity = "";
    protected int confirmedProvinceIndex;
    protected int confirmedCityIndex;

    /**
     * Region tree from the server, replaced on every region response; `submitInvoice` indexes it
     * with the confirmed indices to get the region IDs.
     */
    private List<TuHuCity> provinceCityList = new ArrayList<TuHuCity>();

    private View rootView;
    private Context mContext;
    /**
     * First history entry whose invoice type is "3TaxInvoice", or null if the history has none.
     */
    private InvoiceHistory taxInvoiceHistory;
    /**
     * The six company-detail fields; `onItemInvoiceTitle` scans the five other than the company
     * name to decide whether a pick would overwrite typed text.
     */
    private List<ClearEditText> etList;
    /**
     * The host activity cast in `onAttach`; it receives the invoice tip text and link from the
     * history response.
     */
    private InvoiceView invoiceTipsListener;
    private Handler uiHandler = new Handler();

    /**
     * One slot shared by the submit confirm dialog, the overwrite confirm dialog and the upload
     * loading dialog, so opening any of them first closes whichever is showing.
     */
    private Dialog dialog;
    private KeyboardListener emailSuggestPopup;
    /**
     * Orders string from the arguments; it is sent as "Orders" only when non-empty and also
     * decides whether `initView` shows the order summary line.
     */
    private String ordersInfo = "";
    private String orderNo;
    private String orderId;
    private String order_total;
    private String orderPds = "";
    private String orderPrice = "";
    private String invoiceListName = "明细";
    private XGGListView listview;
    private FPFragmentAdapter fpFragmentAdapter;
    private int orderInvoiceNumber;
    private RelativeLayout kfpOrderInfo;
    private List<GetInvoiceTitles> emailTitleList;
    private List<InvoiceOrderInfoActivityModel> invoiceClickInfoList;
    /**
     * Takes the city from the array of `pendingProvince`, so `cityNamesByProvince` must hold that
     * province's cities in the order the city wheel shows them.
     */
    private void updatePendingCity() {
        pendingCityIndex = cityWheel.getCurrentItem();
        pendingCity = cityNamesByProvince.get(pendingProvince)[pendingCityIndex];
    }

    /**
     * Reads every field again at send time, so edits made while the confirm dialog was open are
     * included. When the location line is empty, province and city go out as blank names and blank
     * codes; otherwise the codes come from the loaded tree. For example, confirmed indices 2 and 0
     * send ProvinceCode = `provinceCityList[2]`'s region ID and CityCode = that province's first
     * city's region ID.
     */
    private void submitInvoice() {
        String username = StringUtils.getText(bill_companyname);
        String taxpayerno = StringUtils.getText(fp_taxpayer_number);
        String registeraddress = StringUtils.getText(fp_registeraddress);
        String registerphone = StringUtils.getText(fp_registerphone);
        String bankNmae = StringUtils.getText(fp_registerbank);
        String bankAccount = StringUtils.getText(fp_bankaccount);
        String name = StringUtils.getText(fp_name);
        String phone = StringUtils.getText(fp_phone);
        String address = StringUtils.getText(fp_address);

        // The names come from the confirmed selection, not from the displayed text, which joins
        // province and city into one string.
        String cityName = StringUtils.isTextEmpty(tv_address_location) ? "" : confirmedCity;
        String provinceName = StringUtils.isTextEmpty(tv_address_location) ? "" : confirmedProvince;
        String provinceId = null;
        String cityId = null;
        // The region IDs are looked up by the confirmed indices in the loaded region list. If that
        // lookup throws, a message is shown and nothing is sent.
        try {
            provinceId = TextUtils.isEmpty(tv_address_location.getText().toString()) ? "" : provinceCityList.get(confirmedProvinceIndex).getRegionID();
            cityId = TextUtils.isEmpty(tv_address_location.getText().toString()) ? "" :
                    provinceCityList.get(confirmedProvinceIndex).getCityList().get(confirmedCityIndex).getRegionID();
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtil.show(getActivity(), "您的网络不给力,请稍后重试哦!");
            return;
        }
        TuHuLog.logEvent("提交发票抬头",username);

        XGGnetTask httpRequestTask = new XGGnetTask(mContext);
        AjaxParams params = new AjaxParams();
        // "Orders" and "ListName" are left out entirely when blank, while the other keys are
        // always put, even when empty.
        if (!TextUtils.isEmpty(ordersInfo)) {
            params.put("Orders", ordersInfo);
        }

        if (!TextUtils.isEmpty(invoiceListName)) {
            params.put("ListName", invoiceListName);
        }
        params.put("OrderID", orderId);
        params.put("CompanyName", username);
        params.put("ID", taxpayerno);
        params.put("RegisterAddress", registeraddress);
        params.put("RegisterTelphone", registerphone);
        params.put("Bank", bankNmae);
        params.put("BankAccount", bankAccount);
        params.put("Name", name);
        params.put("Telphone", phone);
        params.put("DetailAddress", address);
        params.put("Type", "ValueaddedInvoice");
        params.put("CityName", cityName);
        params.put("ProvinceName", provinceName);
        params.put("ProvinceCode", provinceId);
        params.put("CityCode", cityId);
        // The server file name returned by the photo upload; `checkInvoiceInfo` only lets
        // submission reach here once it is non-empty.
        params.put("BusinessPapers", businessPapersFileName);
        httpRequestTask.setRequest(params,
                "/order/Invoice");
        httpRequestTask.setShowLoading(true);
        httpRequestTask.setPost(true);
        // The result is handled by `handleSubmitResult`, which shows a timed alert and, on
        // success, finishes the activity.
        httpRequestTask.setOnTaskFinishListener(result -> handleSubmitResult(result));
        httpRequestTask.start();

    }

    /**
     * Acts only on a showing dialog and clears the slot, so callers can then create a fresh
     * dialog; a dialog that exists but is not showing stays in the slot.
     */
    private void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Request codes matched in `onActivityResult` to tell a camera result from a gallery pick.
     */
    private final int takePhotoRequestCode = 1001;
    private final int pickPhotoRequestCode = 1002;
    /**
     * Permission request codes; `onRequestPermissionsResult` switches on them to open the gallery
     * or the camera after a grant.
     */
    static final int albumPermissionCode = 0;
    static final int cameraPermissionCode = 1;
    private ArrayList<String> invoiceTypeNames;
    /**
     * Shows four invoice content types in a list and makes the first one, "轮胎", the current
     * `invoiceListName`, which replaces the "明细" default.
     */
    private void initInvoiceTypeList(){
        ArrayList<String> typeNames =new ArrayList<String>(0);
        typeNames.add("轮胎");
        typeNames.add("保养");
        typeNames.add("汽车配件");
        typeNames.add("明细");
        listview = (XGGListView) rootView.findViewById(R.id.add_fp_listview);
        fpFragmentAdapter = new FPFragmentAdapter(getActivity());
        fpFragmentAdapter.setData(typeNames);
        listview.setAdapter(fpFragmentAdapter);
        fpFragmentAdapter.notifyDataSetChanged();
        ListViewUtils.setListViewHeight(listview);
        invoiceListName = typeNames.get(0);
        final ArrayList<String> finalTypeNames = typeNames;
        //item事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap stores the tapped type's name for the "ListName" parameter and passes the
                // position to the adapter before it redraws.
                invoiceListName = finalTypeNames.get(position);
                fpFragmentAdapter.setType(position);
                fpFragmentAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    /**
     * Moves both wheels back to the last confirmed choice; it does nothing until
     * `showAddressPicker` has bound the wheels. A confirmed province with no city entry, such as
     * the initial "" before any region load, gets one blank city row, so the wheel always has an
     * item.
     */
    private void refreshCityWheel() {
        if (provinceWheel != null) {
            provinceWheel.setCurrentItem(confirmedProvinceIndex);
            String[] cities = cityNamesByProvince.get(confirmedProvince);
            if (cities == null) {
                cities = new String[] {""};
            }
            cityWheel.setViewAdapter(new  ArrayWheelAdapter<String>(cities));
            cityWheel.setCurrentItem(confirmedCityIndex);
        }
    }

    /**
     * Binds the wheels in a freshly inflated picker, styles both alike, loads the province names,
     * or one blank row when no regions are loaded, and registers this fragment for wheel changes.
     */
    private void showAddressPicker(View view) {
        // 获取控件引用
        provinceWheel = (TireScaleWheelView) view.findViewById(R.id.wheel_province);
        cityWheel = (TireScaleWheelView) view.findViewById(R.id.wheel_city);

        provinceWheel.setCyclic(true);
        cityWheel.setCyclic(true);
        provinceWheel.setTextPaintColor("#333333");
        cityWheel.setTextPaintColor("#333333");
        provinceWheel.setDrawItemsText("#999999");
        cityWheel.setDrawItemsText("#999999");
        provinceWheel.setTextViewSize((int) getResources().getDimension(R.dimen.text_16));
        cityWheel.setTextViewSize((int) getResources().getDimension(R.dimen.text_16));
        provinceWheel.setShadowEnabled(false);
        cityWheel.setShadowEnabled(false);
        provinceWheel.setDrawToPectPain("#EEEEEE");
        cityWheel.setDrawToPectPain("#EEEEEE");
        provinceWheel.setScaleVisible(false);
        cityWheel.setScaleVisible(false);
         if (provinceNames == null) {
            provinceNames = new String[] { "" };
        }
        provinceWheel.setViewAdapter(new  ArrayWheelAdapter<String>(provinceNames));
        provinceWheel.setCurrentItem(0);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        // Replaces the index 0 set above with the confirmed selection, so reopening the picker
        // shows the previous choice instead of the first province.
        refreshCityWheel();

        Button ok = (Button) view.findViewById(R.id.btn_select_city_ok);
        Button btncancel = (Button) view.findViewById(R.id.btn_select_city_cancel);
        // Cancel closes the picker without touching the confirmed state, so wheel moves made since
        // it opened are ignored by submission.
        btncancel.setOnClickListener(v -> {
            cityPickerDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ok.setOnClickListener(this::confirmAddress);
    }

    /**
     * Click handler that `addTextChangedListener` installs on the company field, in place of the
     * fragment's own `onClick`; it makes the field focusable again and focuses it.
     */
    @SensorsDataInstrumented
    private void focusCompanyName(View view) {
        bill_companyname.setFocusable(true);
        bill_companyname.setFocusableInTouchMode(true);
        bill_companyname.requestFocus();
        bill_companyname.findFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs on the worker thread started by `showTimedAlert`, sleeping for the given milliseconds
     * first. Only the exact success text "提交成功！" closes the alert and finishes the host with
     * result code 130 and "OpenBackOrder" set to true. Any other message leaves the alert on
     * screen and the activity open.
     */
    private void finishAfterDelay(int mInteverTime, String mMSee, CustomAlertDialog customAlertDialog) {
        try {
            Thread.sleep(mInteverTime);
            if ("提交成功！".equals(mMSee) && mContext != null) {
                if (customAlertDialog != null) {
                    customAlertDialog.dismissDialog();
                }
                Intent intent = new Intent();
                intent.putExtra("OpenBackOrder", true);
                ((Activity) mContext).setResult(130, intent);
                ((Activity) mContext).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRegionResult(Response result) {
        // A null or failed response shows the network message and leaves the previous region data
        // in place.
        if (result == null || !result.isSuccessful()) {
            if (mContext != null) {
                NotifyMsgHelper.showMessage(mContext, "您的网络不给力,请稍后重试哦!", false);
            }
            return;
        }
        if (!result.isSuccessful()) {
            return;
        }
        if (mContext == null
                || ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mContext == null
                || ((Activity) mContext).isDestroyed()) {
            return;
        }
        final List<TuHuCity> pcitys = result
                .getList("ProviceList", new TuHuCity());

        // Stored before the emptiness check, so an empty list still replaces the old one, but
        // names and city arrays are only rebuilt for a non-empty list.
        provinceCityList = pcitys;
        if (pcitys == null || pcitys.isEmpty()) {
            return;
        }
        // Rebuilding here also turns any province and city names already copied from the history
        // into wheel indices, whichever of the two requests returned first.
        buildCityLists();
    }

    private void handleSubmitResult(Response result) {
        if (mContext == null
                || ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mContext == null
                || ((Activity) mContext).isDestroyed()) {
            return;
        }
        // Success shows the alert for 1000 ms before the activity finishes; a failure shows the
        // server's "Message", or a generic busy text, for 2000 ms and keeps the form open.
        if (result != null && result.isSuccessful()) {
            if (getActivity() != null) {
                showTimedAlert("提交成功！", 1000);
            }
            return;
        }
        if (getActivity() != null) {
            String invoiceMessage = result != null && result.containsKey("Message")
                    ? result.getString("Message")
                    : "服务器忙，请重新提交！";
            showTimedAlert(invoiceMessage, 2000);
        }
    }

    private void handleTitlesResult(Response apiResult) {

         // `isAdded()` is checked because suggestion replies can arrive after the fragment leaves
         // its activity.
         if (mContext == null || !isAdded()) {
            return;
        }
        if (apiResult == null) {
            return;
        }
        if (!apiResult.isSuccessful()) {
            return;
        }
        List<GetInvoiceTitles> pcitys = apiResult
                .getList("Titles", new GetInvoiceTitles());

        // An empty or missing title list is stored but returns before the adapter step, so the
        // suggestion list already showing keeps its old rows.
        emailTitleList = pcitys;
        if (emailTitleList == null || emailTitleList.isEmpty()) {
            return;
        }
       getEmailDataAdapter(emailTitleList);

    }

    /**
     * Called on a background thread from `getEmailVisibility`; the scroll itself is posted to the
     * view so that it runs on the UI thread, using `scrollOffset` as measured in
     * `addTextChangedListener`.
     */
    private void scrollToInvoiceArea() {
        try {
            Thread.sleep(10);
            added_value_scroll.post(() -> added_value_scroll.scrollTo(0, scrollOffset));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads both wheels afresh instead of trusting the pending fields, then copies them into the
     * confirmed state. A province with no city array yields an empty city name. The location line
     * is then rebuilt from the confirmed province and city before the picker closes.
     */
    @SensorsDataInstrumented
    private void confirmAddress(View v) {
        pendingProvinceIndex = provinceWheel.getCurrentItem();
        pendingProvince = provinceNames[pendingProvinceIndex];
        String[] shownCities = cityNamesByProvince.get(pendingProvince);
        pendingCityIndex = cityWheel.getCurrentItem();
        pendingCity = shownCities == null ? "" : shownCities[pendingCityIndex];
        confirmedProvince = pendingProvince;
        confirmedCity = pendingCity;
        confirmedProvinceIndex = pendingProvinceIndex;
        confirmedCityIndex = pendingCityIndex;
        TextView displayView = tv_address_location;
        StringUtils.appendAndSetText(new StringBuilder().append(confirmedProvince), confirmedCity, displayView);
        cityPickerDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast. A field that is blank,
     * or that still equals its placeholder text such as "单位名称", counts as empty. The phone must
     * pass `isMobileNumber`, the user must have a login token, and a region and a photo path must
     * be set. The method returns true only once the photo's server file name exists.
     */
    private boolean checkInvoiceInfo() {
        String username = StringUtils.getText(bill_companyname);
        String taxpayerno = StringUtils.getText(fp_taxpayer_number);
        String registeraddress = StringUtils.getText(fp_registeraddress);
        String registerphone = StringUtils.getText(fp_registerphone);
        String bankNmae = StringUtils.getText(fp_registerbank);
        String bankAccount = StringUtils.getText(fp_bankaccount);
        String name = StringUtils.getText(fp_name);
        String phone = StringUtils.getText(fp_phone);
        String address = StringUtils.getText(fp_address);
        String location = tv_address_location.getText().toString();
        String token = UserUtil.getInstance().getToken(mContext);
        if (TextUtils.isEmpty(username) || TextUtils.equals("单位名称", username)) {
            ToastUtil.show(getActivity(), "提示：单位名称不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(taxpayerno) || TextUtils.equals("纳税人识别码", taxpayerno)) {
            ToastUtil.show(getActivity(), "提示：纳税人识别码不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(registeraddress) || TextUtils.equals("注册地址", registeraddress)) {
            ToastUtil.show(getActivity(), "提示：注册地址不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(registerphone) || TextUtils.equals("注册电话", registerphone)) {
            ToastUtil.show(getActivity(), "提示：注册电话不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(bankNmae) || TextUtils.equals("开户银行", bankNmae)) {
            ToastUtil.show(getActivity(), "提示：开户银行不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(bankAccount) || TextUtils.equals("银行账户", bankAccount)) {
            ToastUtil.show(getActivity(), "提示：银行账户不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(name) || TextUtils.equals("姓名", name)) {
            ToastUtil.show(getActivity(), "提示：姓名不能为空！");
            return false;
        }
        /**
         * 设置telNum为了在验证手机号码是否合法的时候直接传入
         */
        String telNum = phone;
        if (MyCenterUtil.isNullOrEmpty(telNum)) {
            ToastUtil.show(getActivity(), "提示：手机号不能为空！");
            return false;
        } else if (!PhoneUtil2.isMobileNumber(telNum)) {
            ToastUtil.show(getActivity(), "提示：请填写正确手机号码！");
            return false;
        }

        if (TextUtils.isEmpty(address) || TextUtils.equals("详细地址", address)) {
            ToastUtil.show(getActivity(), "提示：详细地址不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(token)) {
            ToastUtil.show(getActivity(), "提示：请返回去设置中登录！");
            return false;
        }

        // The location passes only if it is not a substring of "请选择请选择": "请选择" is rejected, while
        // a picked "浙江杭州" is accepted.
        if (MyCenterUtil.isNullOrEmpty(location) || "请选择请选择".contains(location)) {
            ToastUtil.show(getActivity(), "请输入省市区！");
            return false;
        }

        if (TextUtils.isEmpty(entrustLetterPath)) {
            ToastUtil.show(getActivity(), "请上传委托书照片！");
            return false;
        }
        // With a photo chosen but no server file name yet, validation starts the upload and
        // returns false; when the upload succeeds, its callback clicks submit again and this check
        // then returns true.
        if (!imageUploading) {
            if (TextUtils.isEmpty(businessPapersFileName)) {
                uploadEntrustLetter(entrustLetterPath);
                return false;
            }
            return true;
        } else {
            ToastUtil.show(getActivity(), "照片正在上传，请稍后！");
            return false;
        }
    }

    /**
     * Asks for storage read and write access and opens the gallery once the helper reports the
     * permissions ready; grants that arrive later are routed through `onRequestPermissionsResult`
     * to the same `openAlbum`.
     */
    private void requestAlbumPermission() {
        TuhuPermission.with(this).setRequestCode(albumPermissionCode)
                .setPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
                .setRationale(new TuhuPermissionRationalListner() {
                    @Override
                    public void permissionReady(String[] permission) {
                        openAlbum();
                    }

                    @Override
                    public void onCancel(String[] permission) {
                    }
                }, getResources().getString(R.string.permissions_access_album_hint)).requestPermissions2();
    }

    /**
     * Same flow as the gallery request, but it also asks for the camera and calls `takePhoto` when
     * ready.
     */
    private void requestCameraPermission() {
        TuhuPermission.with(this).setRequestCode(cameraPermissionCode)
                .setPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}).setRationale(
                new TuhuPermissionRationalListner() {
                    @Override
                    public void permissionReady(String[] permission) {
                        takePhoto();
                    }

                    @Override
                    public void onCancel(String[] permission) {

                    }
                }, getResources().getString(R.string.permissions_take_photo_hint)).requestPermissions2();
    }

    /**
     * Copies each non-empty history value into its field. The invoice title is always written,
     * even when empty, so a blank title in the history clears the company field.
     */
    private void initInvoiceHistory(InvoiceHistory taxInvoiceHistory1) {
        String name = taxInvoiceHistory1.getName();
        if (!TextUtils.isEmpty(name)) {
            fp_name.setText(name);
        }
        String phone = taxInvoiceHistory1.getTelphone();
        if (!TextUtils.isEmpty(phone)) {
            fp_phone.setText(phone);
        }
        String detailaddress = taxInvoiceHistory1.getDetailAddress();
        if (!TextUtils.isEmpty(detailaddress)) {
            fp_address.setText(detailaddress);
        }
        String cityName = taxInvoiceHistory1.getCityName();
        if (!TextUtils.isEmpty(cityName)) {
            // The saved names go into both pending and confirmed state, so submission sees them
            // without the picker being opened.
            pendingCity = cityName;
            confirmedCity = pendingCity;
        }

        String provinceName = taxInvoiceHistory1.getProvinceName();
        if (!TextUtils.isEmpty(provinceName)) {
            pendingProvince = provinceName;
            confirmedProvince = pendingProvince;
        }
        // Index 0 means no index has been resolved yet, so the lists are rebuilt to find the saved
        // names. For example, a saved province at position 10 of the region list sets both
        // province indices to 10; if regions are not loaded yet, `provinceCityList` is empty, and
        // the later region response resolves the names instead.
        if (pendingProvinceIndex == 0) {
            buildCityLists();
        }

        // The location line is simply the two names joined, so an empty history leaves it as "".
        tv_address_location.setText(pendingProvince + pendingCity);

        String invoiceTitle = taxInvoiceHistory1.getInvoiceTitle();
        bill_companyname.setText(invoiceTitle);

        TuHuLog.logEvent("发票历史抬头信息",invoiceTitle);

        String taxpayerNo = taxInvoiceHistory1.getID();
        if (!TextUtils.isEmpty(taxpayerNo)) {
            fp_taxpayer_number.setText(taxpayerNo);
        }
        String registeraddress = taxInvoiceHistory1.getRegisterAddress();
        if (!TextUtils.isEmpty(registeraddress)) {
            fp_registeraddress.setText(registeraddress);
        }
        String registerphone = taxInvoiceHistory1.getRegisterTelphone();
        if (!TextUtils.isEmpty(registerphone)) {
            fp_registerphone.setText(registerphone);
        }
        String registerbank = taxInvoiceHistory1.getBank();
        if (!TextUtils.isEmpty(registerbank)) {
            fp_registerbank.setText(registerbank);
        }
        String bankaccount = taxInvoiceHistory1.getBankAccount();
        if (!TextUtils.isEmpty(bankaccount)) {
            fp_bankaccount.setText(bankaccount);
        }
    }

    /**
     * Binds all views, sets this fragment as the click listener, fills the order summary, starts
     * the region and history loads, and then prepares the form's edit texts, text watcher and
     * keyboard listener.
     */
    private void initView() {
        added_value_scroll = (ScrollView) rootView.findViewById(R.id.added_value_scroll);

        ll_address_location = (LinearLayout) rootView.findViewById(R.id.ll_address_location);
        ll_address_location.setOnClickListener(this);
        tv_address_location = (TextView) rootView.findViewById(R.id.tv_address_location);
        order_info_goods_list = (TextView) rootView.findViewById(R.id.order_info_goods_list);
        imgIntegerCenter = (IconFontTextView) rootView.findViewById(R.id.imgIntegerCenter);
        bill_companyname = (ClearEditText) rootView.findViewById(R.id.bill_companyname);
        bill_companyname.setOnClickListener(this);
        bill_companyname.setOnTouchListener(this);
        fp_taxpayer_number = (ClearEditText) rootView.findViewById(R.id.fp_taxpayer_number);
        fp_registeraddress = (ClearEditText) rootView.findViewById(R.id.fp_registeraddress);
        fp_registerphone = (ClearEditText) rootView.findViewById(R.id.fp_registerphone);
        fp_registerbank = (ClearEditText) rootView.findViewById(R.id.fp_registerbank);
        fp_bankaccount = (ClearEditText) rootView.findViewById(R.id.fp_bankaccount);
        fp_name = (ClearEditText) rootView.findViewById(R.id.fp_name);
        fp_phone = (ClearEditText) rootView.findViewById(R.id.fp_phone);
        fp_address = (ClearEditText) rootView.findViewById(R.id.fp_address);
        zhsfp_submit = (RippleView) rootView.findViewById(R.id.zhsfp_submit);
        fp_on_go = (TextView) rootView.findViewById(R.id.fp_on_go);
        image = (ImageView) rootView.findViewById(com.dortemex.ui.R.id.image);

        zzs_fp = (RelativeLayout) rootView.findViewById(R.id.zzs_fp);
        zzs_fp_order = (LinearLayout) rootView.findViewById(R.id.zzs_fp_order);

        email_bill_list = (XGGListView) rootView.findViewById(R.id.email_bill_list);
        email_layout = (RelativeLayout) rootView.findViewById(R.id.email_layout);

        image_wrap = (LinearLayout) rootView.findViewById(R.id.image_wrap);
        image_wrap.setOnClickListener(this);

        rootView.findViewById(butterknife.R.id.title).setOnClickListener(this);
        image.setOnClickListener(this);
        rootView.findViewById(R.id.look).setOnClickListener(this);
        rootView.findViewById(R.id.send).setOnClickListener(this);
        fp_on_go.setOnClickListener(this);
        zhsfp_submit.setOnClickListener(this);
        kfpOrderInfo = (RelativeLayout) rootView.findViewById(R.id.kfp_order_info_left);
        kfpOrderInfo.setOnClickListener(this);
        if (!TextUtils.isEmpty(ordersInfo)) {
            // When the arguments request it, the arrow icon is hidden and the summary row stops
            // opening the order details.
            if (invoiceClickLayout) {
                imgIntegerCenter.setVisibility(View.GONE);
                kfpOrderInfo.setOnClickListener(null);
            }
            // Builds HTML with the count and total in red. For example, `orderInvoiceNumber` 3 and
            // `orderPrice` "299.00" render "含3个订单，共299.00元".
            StringBuilder goodsListStr = new StringBuilder();
            goodsListStr.append("<font color='#999999'>").append("含").append("</font>").append("<font color='#F20C42'>")
                    .append(orderInvoiceNumber).append("</font>").append("<font color='#999999'>")
                    .append("个订单，共").append("</font>").append("<font color='#F20C42'>")
                    .append(orderPrice).append("").append("</font>")
                    .append("<font color='#999999'>").append("元").append("</font>");

            order_info_goods_list.setText(Html.fromHtml(goodsListStr.toString()));
        }
        loadRegionNames();
        loadInvoiceHistory();
        // `etList` must be filled before any title suggestion is picked, since
        // `onItemInvoiceTitle` scans it.
        collectFormEditTexts();
        addTextChangedListener();
        emailSuggestPopup = new KeyboardListener((Activity) mContext);
        emailSuggestPopup.setKeyboardListener(this);

    }

    /**
     * Taken from the arguments; when true, the order summary is shown but cannot be tapped.
     */
    private boolean invoiceClickLayout;

    private LinearLayout image_wrap;
    private ImageView image;
    private String companyName;
    private RelativeLayout email_layout;

    /**
     * Opens the system image picker; the chosen image comes back in `onActivityResult` under
     * `pickPhotoRequestCode`.
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, pickPhotoRequestCode);
    }

    private CommonEditDialog commonEditDialog;
    /**
     * POSTs the entered email address; the callback only checks that the activity is still alive
     * and shows nothing to the user on success or failure.
     */
    private void sendInvoiceTemplate(String email) {
        XGGnetTask httpRequestTask = new XGGnetTask(mContext);
        AjaxParams mAjaxParams = new AjaxParams();
        mAjaxParams.put("email", email);
        httpRequestTask.setRequest(mAjaxParams, "/Order/SendInvoiceTemplate");
        httpRequestTask.setPost(true);
        httpRequestTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                if (mContext == null
                        || ((Activity) mContext).isFinishing()) {
                    return;
                }

                if (result != null) {
                    if (result.isSuccessful()) {
                    }
                }
            }

        });
        httpRequestTask.start();
    }

    /**
     * Sets `suggestThat` first, so writing the company name below does not start another title
     * query from the text watcher. The name is written before the taxpayer number because the
     * watcher's `afterTextChanged` may clear the taxpayer field; writing the number afterwards
     * keeps the picked value. Null values from the title become "".
     */
    private void fillInvoiceTitle(GetInvoiceTitles getInvoiceTitles) {
        suggestThat = true;
        companyName = getInvoiceTitles.getName();
        bill_companyname.setText(MyCenterUtil.nullToEmpty(companyName));
        TuHuLog.logEvent("设置发票抬头",companyName);
        bill_companyname.clearFocus();
        // Hides both the suggestion list and its panel so they do not cover the fields that were
        // just filled.
        email_bill_list.setVisibility(View.GONE);
        email_layout.setVisibility(View.GONE);
        String ntsbm = getInvoiceTitles.getTaxNo(); //纳税识别码
        fp_taxpayer_number.setText(MyCenterUtil.nullToEmpty(ntsbm));
        String zcdz = getInvoiceTitles.getAddress();
        fp_registeraddress.setText(MyCenterUtil.nullToEmpty(zcdz));
        String zcdh = getInvoiceTitles.getPhone();
        fp_registerphone.setText(MyCenterUtil.nullToEmpty(zcdh));
        String khyhmc = getInvoiceTitles.getBankName();
        fp_registerbank.setText(MyCenterUtil.nullToEmpty(khyhmc));
        String yhzh = getInvoiceTitles.getBankAccount();
        fp_bankaccount.setText(MyCenterUtil.nullToEmpty(yhzh));
    }

    /**
     * Appends the six company fields; it is called once, from `initView`, and a second call would
     * add each field again.
     */
    private void collectFormEditTexts() {
        if (etList == null) {
            etList = new ArrayList<ClearEditText>(0);
        }
        etList.add(bill_companyname);
        etList.add(fp_taxpayer_number);
        etList.add(fp_registeraddress);
        etList.add(fp_registerphone);
        etList.add(fp_registerbank);
        etList.add(fp_bankaccount);
    }

    /**
     * Closes any dialog in the shared slot and builds the final "check before submitting" dialog;
     * the dialog is shown only if it is not already showing.
     */
    private void showOrderDialog() {
        if (getActivity() != null) {
            dismissLoadingDialog();
            dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(R.layout.order_fapiao_exit_dialog);
            LinearLayout layout2 = (LinearLayout) dialog.findViewById(R.id.exit_layout2);
            layout2.setVisibility(View.GONE);
            TextView tvTips = (TextView) dialog.findViewById(R.id.tv_tips);
            tvTips.setText("为确保您提交的发票信息准确， 请核实无误后提交");
            tvTips.setVisibility(View.VISIBLE);
            // The view with id `btn_cancel_tips` is labelled "返回核实" and only closes the dialog;
            // the one with id `btn_ok_tips`, set up below, is labelled "确认提交" and submits.
            Button btn_ok_tips = (Button) dialog.findViewById(R.id.btn_cancel_tips);
            btn_ok_tips.setText("返回核实");
            btn_ok_tips.setOnClickListener(v -> {
                dismissLoadingDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            Button btn_cancel_tips = (Button) dialog.findViewById(R.id.btn_ok_tips);
            btn_cancel_tips.setText("确认提交");
            btn_cancel_tips.setTextColor(Color.parseColor("#333333"));
            btn_cancel_tips.setOnClickListener(v -> {
                dismissLoadingDialog();
                submitInvoice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
    /**
     * Both options ask for permission first; the photo is taken or picked only after access is
     * granted.
     */
    private void showPhotoChooser() {
        new CommonSelectImageDialog.Builder(mContext)
                .setSelectPhotoListener(this::requestAlbumPermission)
                .setTakePhotoListener(this::requestCameraPermission)
                .create().show();
    }

    /**
     * Asks before replacing the company fields with a picked title. Cancel, confirm and outside
     * dismissal all clear the shared dialog slot, and only confirm calls `fillInvoiceTitle`.
     */
    private void showOverwriteConfirm(GetInvoiceTitles getInvoiceTitles) {
        dismissLoadingDialog();
        dialog = new LifecycleDialog(mContext, R.style.MyDialogStyleBottomtishi);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_alert, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_common_alert_title);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_dialog_common_alert_content_hint);
        tvTitle.setVisibility(View.GONE);
        tvHint.setVisibility(View.GONE);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_common_alert_content);
        tvContent.setText("选择信息，将会覆盖所有发票信息内容！");

        Button btCancel = (Button) view.findViewById(R.id.btn_dialog_common_alert_cancel);
        Button btConfirm = (Button) view.findViewById(R.id.btn_dialog_common_alert_confirm);
        btConfirm.setTextColor(Color.parseColor("#333333"));
        btCancel.setTextColor(Color.parseColor("#333333"));

        btCancel.setOnClickListener(v -> {
            dismissLoadingDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btConfirm.setOnClickListener(v -> {
            dismissLoadingDialog();
            fillInvoiceTitle(getInvoiceTitles);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.setOnDismissListener(dialogInterface -> dismissLoadingDialog());
        dialog.show();
    }

    /**
     * A province change swaps the city wheel to that province's cities, or to one blank row,
     * resets it to the first city and updates the pending city. For example, moving to province 5
     * sets `pendingProvince` to `provinceNames[5]` and `pendingCity` to its first city. The
     * confirmed state is untouched until OK.
     */
    @Override
    public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            int provinceWheelValue = provinceWheel.getCurrentItem();
            pendingProvinceIndex = provinceWheelValue;
            pendingProvince = provinceNames[provinceWheelValue];
            String[] cities = cityNamesByProvince.get(pendingProvince);
            if (cities == null) {
                cities = new String[] { "" };
            }
            cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(cities));
            cityWheel.setCurrentItem(0);
            updatePendingCity();
        } else if (wheel == cityWheel) {
            updatePendingCity();
        }
    }

    /**
     * Server-side file name of the uploaded letter; it is empty or null until an upload succeeds
     * and is reset to "" whenever a new photo is compressed, so the next submit uploads again.
     */
    private String businessPapersFileName;
    /**
     * Local path of the chosen or captured photo; it is this original file, not the compressed
     * copy, that gets uploaded.
     */
    private String entrustLetterPath;
    /**
     * 委托书图片
     */
    private void uploadEntrustLetter(String sPhotoPath) {
        // Sets the flag first so that validation rejects submits while the upload runs, then
        // replaces any shared dialog with a loading dialog.
        imageUploading = true;

        dismissLoadingDialog();

        if (dialog == null) {
            dialog = DialogHelper.createLoadingDialog((Activity) mContext);
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        // Uploads the file at the given path to the API host's "/Order/InvoiceImage" endpoint; the
        // progress callbacks are left empty.
        UploadUtil.getInstance().uploadFile(sPhotoPath, ApiUrls.apiHost + "/Order/InvoiceImage",
                new UploadUtil.OnUploadProcessListener() {
                    @Override
                    public void initUpload(int fileSize) {
                    }

                    @Override
                    public void onUploadProcess(int uploadSize) {
                    }

                    @Override
                    public void onUploadDone(int responseCode, String payloadData) {
                        if (mContext == null
                                || ((Activity) mContext).isFinishing()) {
                            return;
                        }

                        dismissLoadingDialog();

                        // The flag is cleared before the reply is parsed, so a failed or
                        // unparsable reply still allows a retry on the next submit.
                        imageUploading = false;

                        try {
                            if (!TextUtils.isEmpty(payloadData)) {
                                JSONObject jsonObject = new JSONObject(payloadData);
                                String entrustLetterCode = jsonObject.getString("Code");
                                // Only Code "1" counts as success, with the server's name in
                                // "FileName"; a JSON error falls through to the failure toast
                                // because the name stays empty.
                                if ("1".equals(entrustLetterCode)) {
                                    businessPapersFileName = jsonObject.getString("FileName");

                                    if (!TextUtils.isEmpty(businessPapersFileName)) {
                                        // Resetting `lastClickTime` to 0 makes the next throttle
                                        // check see a gap of the full current time in
                                        // milliseconds, far above 1500, so the scripted click on
                                        // submit is not dropped. Validation then passes and the
                                        // confirm dialog appears.
                                        TaskExecutor.getInstance().runOnMain(()-> { lastClickTime = 0; zhsfp_submit.performClick(); });
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(businessPapersFileName)) {
                            TaskExecutor.getInstance().runOnMain(() -> ToastUtil.show(getActivity(), "委托书照片上传失败，请重试！"));
                        }
                    }
                });
    }

    /**
     * Compresses the photo at level 3 in the background; an empty path, as when the camera wrote
     * no file, stops here and changes nothing.
     */
    private void compressPhoto(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        File file = new File(photoPath);
        ImageCompressor.with(mContext).load(file).setLevel(3).setCallback(new CompressCallback() {
            @Override
            public void onSuccess(File file) {
                // The preview shows the compressed file, while the upload later reads
                // `entrustLetterPath`; clearing the name forces that upload on the next submit.
                String filePath = file.getAbsolutePath();
                businessPapersFileName = "";
                ImageLoader.with(mContext).load(filePath, image);
            }

            @Override
            public void onError(Throwable e) {
                // The upload reads the original photo, not the compressed one, so the new photo is
                // still uploaded on the next submit instead of the earlier server file name.
                businessPapersFileName = "";
            }

            @Override
            public void onStart() {
            }
        }).launch();
    }
    public final long clickIntervalMs = 1500L;

    /**
     * Shows a message with no buttons, then hands the wait and any activity finish to a new
     * thread, so the UI thread is not blocked during the delay.
     */
    public void showTimedAlert(final String mMsee, final int mInteverTime) {
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
        customAlertDialog.init();
        customAlertDialog.setMessage(mMsee);
        customAlertDialog.hideButtons();
        customAlertDialog.showDialog();
        new Thread(() -> finishAfterDelay(mInteverTime,mMsee,customAlertDialog)).start();

    }

    /**
     * Requests the region tree with no parameters and a loading indicator; the task's own network
     * error display is turned off, and `handleRegionResult` shows the failure message instead.
     */
    public void loadRegionNames() {
        XGGnetTask httpRequestTask = new XGGnetTask(mContext);
        AjaxParams params = new AjaxParams();
        httpRequestTask.setRequest(params, "/beautify/GetRegionName");
        httpRequestTask.setShowLoading(true);
        httpRequestTask.setShowNetworkError(false);
        httpRequestTask.setOnTaskFinishListener(process -> handleRegionResult(process));
        httpRequestTask.start();
    }

    /**
     * Fetches the invoice history. If the response has "InvoiceTips", the tip text and its link,
     * or "" when absent, go to the host. The first entry of type "3TaxInvoice" is then used to
     * prefill the form.
     */
    public void loadInvoiceHistory() {
        NetworkHelper.getInvoiceHistory(mContext, new Iresponse() {
            @Override
            public void error() {

            }

            @Override
            public void getRes(Response result) {
                if (result == null || !result.isSuccessful()) {
                    if (mContext != null) {
                        NotifyMsgHelper.showMessage(mContext, "您的网络不给力,请稍后重试哦!", false);
                    }
                    return;
                }
                if (result.isSuccessful()) {
                    if (mContext == null
                            || ((Activity) mContext).isFinishing()) {
                        return;
                    }
                    if (mContext == null
                            || ((Activity) mContext).isDestroyed()) {
                        return;
                    }
                    if (result.containsKey("InvoiceTips")) {
                        String tips = result.getString("InvoiceTips");
                        String invoiceTipsUrl = result.containsKey("InvoiceTipsUrl")
                                ? result.getString("InvoiceTipsUrl")
                                : "";
                        if (invoiceTipsListener != null) {
                            invoiceTipsListener.setInvoiceTest(tips, invoiceTipsUrl);
                        }
                    }
                    if (result.containsKey("invoiceHistory")) {
                        List<InvoiceHistory> taxHistory = result
                                .getList("invoiceHistory", new InvoiceHistory());
                        if (taxHistory != null) {
                            for (int i = 0; i < taxHistory.size(); i++) {
                                InvoiceHistory his = taxHistory.get(i);
                                // Stops at the first match, so later tax-invoice entries in the
                                // history are ignored.
                                if (his != null
                                        && TextUtils.equals(his.getInvoiceType(),
                                        "3TaxInvoice")) {
                                    taxInvoiceHistory = his;
                                    break;
                                }
                            }
                        }
                    }
                    if (taxInvoiceHistory != null) {
                        initInvoiceHistory(taxInvoiceHistory);
                    }
                }
            }
        }, true);
    }

    /**
     * When true, typing in the company field does not query titles. A touch-up on that field sets
     * it false; any click or touch elsewhere, and every programmatic fill, set it back to true.
     */
    private boolean suggestThat = true;
    private EmailCompanyAdapter emailComAdapter;
    private int companyNameLength = 0;            //记录上次公司输入长度
    private int scrollOffset = 0;                 //发票区域偏移量
    /**
     * Shared by the click throttle and the suggestion throttle, so a click and a keystroke within
     * 1500 ms of each other block one another.
     */
    private long lastClickTime = 0l;

    /**
     * Rebuilds the province names and city arrays in region order. It also finds `pendingProvince`
     * and `pendingCity` by name and copies their positions into both pending and confirmed
     * indices; names with no match leave the earlier indices unchanged.
     */
    protected void buildCityLists() {
        if (provinceCityList == null || provinceCityList.size() < 0) {
            return;
        }
        try {
            cityNamesByProvince.clear();
            provinceNames = new String[provinceCityList.size()];
            for (int i = 0; i < provinceCityList.size(); i++) {
                provinceNames[i] = provinceCityList.get(i).getProviceName();
                if (provinceCityList.get(i).getProviceName().equals(pendingProvince)) {
                    pendingProvinceIndex = i;
                    confirmedProvinceIndex = pendingProvinceIndex;
                }
                List<TuHuChirldCity> childCitys = provinceCityList.get(i).getCityList();
                String[] cityarrays = new String[childCitys.size()];
                for (int j = 0; j < childCitys.size(); j++) {
                    cityarrays[j] = childCitys.get(j).getCtiyName();
                    // City indices are matched by name only within the matched province.
                    if (pendingProvince.equals(provinceNames[i]) && cityarrays[j].equals(pendingCity)) {
                        pendingCityIndex = j;
                        confirmedCityIndex = pendingCityIndex;
                    }
                }

                cityNamesByProvince.put(provinceCityList.get(i).getProviceName(), cityarrays);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void addTextChangedListener() {
        // Replaces the fragment as the company field's click listener, so later clicks on that
        // field run `focusCompanyName` and never reach the `bill_companyname` case in `onClick`;
        // touches still reach `onTouch`.
        bill_companyname.setOnClickListener(v -> focusCompanyName(v));
        bill_companyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A query is sent only while suggestions are on, the text is non-empty and the
                // throttle allows it. For example, keys at 0 ms and 400 ms send one query; the
                // skipped key does not move `lastClickTime`, so the next query goes out on the
                // first key at or after 1500 ms.
                if (!suggestThat) {
                    if (!isFastDoubleClick()) {
                        companyName = bill_companyname.getText().toString();
                        if (!TextUtils.isEmpty(companyName)) {
                            if (s.length() > 0) {
                                getEmailSuggestList(companyName, "/Order/GetInvoiceTitle");
                            }
                        }
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the name clears the taxpayer number and hides the suggestion panel. Any
                // length below the one recorded at the last tap also clears it, because
                // `companyNameLength` is not updated per keystroke.
                if (s.length() == 0) {
                    fp_taxpayer_number.setText("");
                    email_layout.setVisibility(View.GONE);

                } else if (s.length() < companyNameLength) {   //删除

                    fp_taxpayer_number.setText("");
                }
            }

        });
        // Measuring with spec 0, which is UNSPECIFIED, gives natural heights even before layout;
        // their sum is the distance the scroll view is later moved to bring the company field into
        // view.
        zzs_fp.measure(0, 0);
        zzs_fp_order.measure(0, 0);
        int parentHeight = zzs_fp.getMeasuredHeight();
        int childHeight = zzs_fp_order.getMeasuredHeight();
        scrollOffset = parentHeight + childHeight;
    }

    /**
     * Creates the adapter once, with this fragment as the pick listener, swaps in the new titles
     * and shows the list and its panel.
     */
    public void getEmailDataAdapter(List<GetInvoiceTitles> taxNameList) {
        if (emailComAdapter == null) {
            emailComAdapter = new EmailCompanyAdapter(this, mContext);
        }
        emailComAdapter.setData(taxNameList);
        //2.将adapter通过setAdatper的方法加载该对象
        emailComAdapter.notifyDataSetChanged();
        email_bill_list.setAdapter(emailComAdapter);
        ListViewUtils.setListViewHeight(email_bill_list);
        email_bill_list.setVisibility(View.VISIBLE);
        email_layout.setVisibility(View.VISIBLE);

    }

    public void getEmailSuggestList(String companyNameStr, String url) {

        AjaxParams mAjaxParams = new AjaxParams();
        // The name is sent as typed, and the reply goes to `handleTitlesResult`.
        mAjaxParams.put("name", "" + companyNameStr);
        OrderCaliBackDao call = new OrderCaliBackDao();
        call.request(mContext, url ,mAjaxParams, true, false,
                new XGGnetTask(mContext), process -> handleTitlesResult(process));
    }

    public void getEmailVisibility() {
        // A separate thread sleeps 10 ms, then posts the scroll to the view.
        new Thread(() -> scrollToInvoiceArea()).start();
    }

    //1500毫秒内的重复触发视为快速点击
    public boolean isFastDoubleClick() {
        // Calls less than 1500 ms after the stored time count as fast and do not update it. For
        // example, with a stored time of 10,000, a call at 11,000 (gap 1000) returns true; a call
        // at 11,600 (gap 1600) returns false and stores 11,600. A gap of 0 or less is never
        // counted as fast.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Returns false so the edit text still handles the touch itself, for focus and cursor
     * placement. Every touch first switches suggestions off, and `setTouchEditText` turns them
     * back on only for a touch-up on the company field.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        suggestThat = true;
        switch (view.getId()) {
            case R.id.bill_companyname:
                setTouchEditText(event);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * On touch-up, the current name length becomes the baseline for detecting deletions in the
     * watcher, and the form is scrolled to the company section.
     */
    public void setTouchEditText(MotionEvent event) {
        int actionPerformed = event.getAction();
        switch (actionPerformed) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                suggestThat = false;
                if (!MyCenterUtil.isNullOrEmpty(bill_companyname.getText().toString())) {
                    companyNameLength = bill_companyname.getText().length();
                }
                getEmailVisibility();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
    }

    private File cameraPhotoFile;
    /**
     * Any file already at the timestamp path is deleted first, so `onActivityResult` can treat the
     * file's existence as proof that the camera saved a photo.
     */
    public void takePhoto() {
        cameraPhotoFile = BitmapUtils.createTimestampImageFile(getActivity().getApplicationContext());
        if (cameraPhotoFile.exists()) {
            cameraPhotoFile.delete();
        }
        // 调用手机相机拍照
        ImagePickerIntents.startCamera(this, cameraPhotoFile, takePhotoRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves `entrustLetterPath` and the earlier photo unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case takePhotoRequestCode:
                if (cameraPhotoFile != null && cameraPhotoFile.exists()) {
                    // If the camera wrote nothing, the path becomes null and `compressPhoto`
                    // returns early; validation will then ask for a photo again.
                    entrustLetterPath = cameraPhotoFile.getAbsolutePath();
                } else {
                    entrustLetterPath = null;
                }
                compressPhoto(entrustLetterPath);

                break;
            case pickPhotoRequestCode:
                entrustLetterPath = MediaUriUtils.getPathFromIntent(data, mContext);
                compressPhoto(entrustLetterPath);

                break;
            default:
                break;
        }
    }

    /**
     * True from upload start until the upload callback runs; while it is true, validation refuses
     * to submit or start another upload.
     */
    private boolean imageUploading;

    /**
     * The host activity must implement `InvoiceView`; the cast throws otherwise. The stored
     * context is cast to `Activity` throughout the fragment.
     */
    @Override
    public void onAttach(Context context) {
        if (context != null) {
            mContext = context;
            invoiceTipsListener = (InvoiceView) context;
        }
        super.onAttach(context);
    }

    /**
     * Every click first turns off title suggestions and is then throttled, so any two clicks on
     * this fragment's views within 1500 ms count as one; analytics tracking runs even for dropped
     * clicks.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        suggestThat = true;
        if (!isFastDoubleClick()) {//防止点击太快
            switch (v.getId()) {

                case R.id.ll_address_location:
                    // A new picker is inflated on each tap; `showAddressPicker` restores the
                    // confirmed selection in it.
                    cityPickerDialog = new BottomView(mContext, R.style.MMThemeCancelDialog, R.layout.popupwindow_select_city_change);
                    View popupWindow = cityPickerDialog.getContentView();
                    showAddressPicker(popupWindow);
                    cityPickerDialog.setAnimStyle(R.style.BottomToTopAnim);
                    cityPickerDialog.showDialog(true);
                    break;
                case R.id.bill_companyname:
                    suggestThat = false;
                    if (!MyCenterUtil.isNullOrEmpty(bill_companyname.getText().toString())) {
                        companyNameLength = bill_companyname.getText().length();
                    }
                    getEmailVisibility();
                    break;
                case R.id.fp_on_go:
                    Intent it = new Intent(mContext, AutomotiveProductsWebViewUI.class);
                    it.putExtra("Url", "http://res.invoice-portal.example/StaticPage/invoice/notice.html");
                    startActivity(it);
                    break;
                case R.id.look:
                    String url = "https://res.invoice-portal.example/StaticPage/AuthorizeLetter/index.html";
                    SingleWebViewDialog dialog = new SingleWebViewDialog.Builder(mContext).setUrl(url).build();
                    dialog.show();
                    break;
                case R.id.image_wrap:

                    showPhotoChooser();
                    break;
                case com.dortemex.ui.R.id.image:

                    showPhotoChooser();
                    break;
                case butterknife.R.id.title:
                    String url1 = "https://res.invoice-portal.example/StaticPage/InvoiceNotes/index.html";
                    SingleWebViewDialog dialog1 = new SingleWebViewDialog.Builder(mContext).setUrl(url1).setHeight(235).build();
                    dialog1.show();
                    break;
                case R.id.kfp_order_info_left:
                    Bundle bundleData = new Bundle();
                    Intent infoClick = new Intent(mContext, InvoiceClickActivity.class);
                    // Passes the order list from the arguments unchanged to the order detail
                    // screen.
                    bundleData.putSerializable("orderInvoiceInfoData", (Serializable) invoiceClickInfoList);
                    infoClick.putExtras(bundleData);
                    startActivity(infoClick);
                    break;
                case R.id.send:
                    // Any earlier email dialog is closed first so that only one is ever open; the
                    // entered address goes to `sendInvoiceTemplate`.
                    if (commonEditDialog != null) {
                        commonEditDialog.dismiss();
                        commonEditDialog = null;
                    }
                    commonEditDialog = new CommonEditDialog
                            .Builder(mContext)
                            .setListener(email -> sendInvoiceTemplate(email))
                            .create();
                    final Window window = commonEditDialog.getWindow();
                    // Placed at the bottom, full width, on a transparent background, with its own
                    // window animation.
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    final WindowManager.LayoutParams lp = window.getAttributes();
                    lp.windowAnimations = R.style.MMTheme_DataSheet;
                    window.setAttributes(lp);
                    commonEditDialog.show();
                    break;
                case R.id.zhsfp_submit:

                    // On a failed check the method returns right after tracking, so the tracking
                    // call at the end does not run a second time.
                    if (!checkInvoiceInfo()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    showOrderDialog();
                    break;
                default:
                    break;

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated only once and reused; when the fragment view is created again, the
        // old root is detached from its former parent so it can be attached anew. The arguments
        // must be present, as they are read without a null check.
        setRetainInstance(true);

        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_added_value_tax_bill_layout, container,
                    false);

            orderNo = getArguments().getString("orderNo");
            orderId = getArguments().getString("orderId");
            order_total = getArguments().getString("order_total");
            ordersInfo = getArguments().getString("orders");
            orderPds = getArguments().getString("orderPds");
            orderPrice = getArguments().getString("orderPrice");
            orderInvoiceNumber = getArguments().getInt("orderInvoiceNumber", 0);
            invoiceClickLayout = getArguments().getBoolean("invoiceClickLayout", false);
            invoiceClickInfoList = (List<InvoiceOrderInfoActivityModel>) getArguments().getSerializable("orderInvoiceInfoData");
            initView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removes every pending callback from `uiHandler` and drops it when the fragment is
        // destroyed.
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fills the fields directly when the five company fields other than the name are all empty; if
     * any holds text, it asks first via `showOverwriteConfirm`. The recipient fields are not
     * checked.
     */
    @Override
    public void onItemInvoiceTitle(GetInvoiceTitles article) {
        if (article == null) {
            return;
        }
        boolean hasEmpty = true;
        String content = "";
        if (etList != null) {
            int size = etList.size();
            for (int i = 0; i < size; i++) {
                ClearEditText et = etList.get(i);
                if (et != bill_companyname) {
                    content = et.getText().toString();
                    if (!MyCenterUtil.isNullOrEmpty(content)) {
                        hasEmpty = false;
                        break;
                    }
                }
            }
        }

        if (hasEmpty) {
            fillInvoiceTitle(article);
        } else {
            showOverwriteConfirm(article);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Grants under either code run the gallery or camera action; denials show an explanation
        // dialog naming the access that is needed.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TuhuPermission.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, new TuhuPermissionResultListerner() {
            @Override
            public void onSuccess(int grantRequestCode) {
                switch (grantRequestCode) {
                    case albumPermissionCode:
                        openAlbum();
                        break;
                    case cameraPermissionCode:
                        takePhoto();
                        break;
                }

            }

            @Override
            public void onFailed(int deniedRequestCode) {
                switch (deniedRequestCode) {
                    case albumPermissionCode:
                        TuhuPermission.showRationaleDialog(getContext(), "访问相册", "访问存储");
                        break;
                    case cameraPermissionCode:
                        TuhuPermission.showRationaleDialog(getContext(), "拍照操作", "摄像以及访问存储");
                        break;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Forwards lifecycle and visibility changes to the analytics helper; these overrides add
        // nothing else.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Keyboard show and hide events reach this method but trigger no action.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
