/*
 * Collects company invoice-title details and submits an invoice request for one or more orders.
 * The request is posted as JSON to either an apply or a reapply endpoint. Typing in the
 * company-name field queries matching companies and shows them in a drop-down, and an empty field
 * shows a preset list passed in the arguments. Submitting runs checkInvoiceInfo, then a
 * confirmation dialog, then an optional image upload, then getData. The response either opens a
 * result dialog, whose choice sets replaceTitleId and submits again, or shows a success alert that
 * finishes the host activity. The isEmailCompany flag, the shared click timer and the single
 * dialog field tie the listeners together. The inflated view is cached and reused while the
 * instance is retained.
 */
package cn.DorteMex.Activity.invoice.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Adapter.FPFragmentAdapter;
import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.Activity.battery.widget.ChooseLocationDialog;
import cn.DorteMex.Activity.invoice.InvoiceClickActivity;
import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean;
import cn.DorteMex.Activity.invoice.base.InvoiceTitleListItemData;
import cn.DorteMex.Activity.invoice.base.InvoiceTypesData;
import cn.DorteMex.Activity.invoice.bean.ExistListItemData;
import cn.DorteMex.Activity.invoice.bean.InvoiceHistory;
import cn.DorteMex.Activity.invoice.bean.InvoiceResultData;
import cn.DorteMex.Activity.invoice.bean.OrderAppInvoicePostData;
import cn.DorteMex.Activity.invoice.dialog.InvoiceHintDialog;
import cn.DorteMex.Activity.invoice.dialog.InvoiceResultDialog;
import cn.DorteMex.Activity.invoice.dialog.InvoiceTitlePopWindow;
import cn.DorteMex.Activity.invoice.ClearEditTextUtils;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.invoice.InvoiceCompanyInfo;
import cn.DorteMex.location.request.AddressTransformService;
import cn.DorteMex.location.request.SelectAllRegionData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.PermissionSettingHelper;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.CommonEditDialog;
import cn.DorteMex.widget.CommonSelectImageDialog;
import cn.DorteMex.widget.SingleWebViewDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.StorageUtil;
import cn.dortemex.util.MediaUriUtils;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel.KeyboardChangeListener;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderBillService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.utils.UploadUtil;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import popup.OnPopItemClickListener;

import app.net2.ResponseCallback;

import app.imageutil.BackgroundLoader;
import app.api.ApiUrls;
import app.json2.JsonResponse;
import app.store.api.WelcomeAdsApi;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;
import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import schedulers.RxSchedulers;
import app.scheduler.MainScheduler;

/**
 * 功能：增值税发票
 *
 */
public class AddedValueTaxBillFragment extends Fragment implements View.OnTouchListener, View.OnClickListener, KeyboardChangeListener.KeyBoardListener {

    /**
     * Request code passed to PermissionHelper for the gallery permission.
     * onRequestPermissionsResult switches on it to run selectPhoto or to show the gallery settings
     * dialog.
     */
    public static final int SELECT_PHOTO_PERMISSION = 0;
    /**
     * Request code for the camera permission, matched in onRequestPermissionsResult to run
     * takePhoto or show the camera settings dialog.
     */
    public static final int TAKE_PHOTO_PERMISSION = 1;

    /**
     * Server file name returned by a successful upload (Code "1") and sent as the proxy URL in
     * getData. zipImage resets it to empty whenever a new picture is chosen.
     */
    private String imageUrl;
    /**
     * Set to true when uploadImage starts and back to false when the upload callback finishes.
     */
    private boolean isUpload;
    private ClearEditText mFpCompanyname, mFpTaxpayerNumber, mFpRegisterAddress, mFpRegisterPhone, mFpRegisterBank,
            mFpBankAcount, mFpName, mFpPhone, mFpAddress, personal_email;
    private ScrollView scrollView;
    private LinearLayout mSelectLayout, order_wrap, image_wrap;
    /**
     * Context saved in onAttach. Several methods cast it to Activity, so the host must be an
     * Activity.
     */
    private Context mAttachedActivity;
    /**
     * Single slot shared by the confirmation dialog and the upload loading dialog. getDismiss
     * closes it and nulls it only while it is showing.
     */
    private Dialog dialog;

    private LinearLayout lyt_contactName_address;
    private RelativeLayout lyt_img_bill, rlyt_email;
    private CheckBox checkbox_icon;
    private TextView txt_confirm_describe;
    private ImageView ivImage, img_bill;
    private FPFragmentAdapter mFPAdapter;
    private String imagePath;
    private TextView morder_info_goods_list, txt_bill_name, txt_bill_desc, txt_num;
    public String[] mProvinceDatas;
    /**
     * Province tree built by getCityList from the region response and handed to
     * ChooseLocationDialog. It stays null or empty until that request succeeds.
     */
    private List<ProvinceEntity> mProvinceList;
    private TextView mTvCity;
    private ChooseLocationDialog mChooseLocationDialog;
    /**
     * Region names chosen in the location dialog, empty until the first choice. They preselect the
     * dialog the next time it opens, and getData sends them as province, city and district.
     */
    public String mCurrentProviceName = "", mCurrentCityName = "", mCurrentDistrictName = "";
    private CommonEditDialog commonEditDialog;
    private TextView mZhsfpSubmit, mfp_on_go;
    private XGGListView mCustomListView;
    /**
     * Single order id from the arguments, sent only when showAddedValue selects the reapply
     * request.
     */
    public String InvoiceOrderId = "";
    /**
     * Orders from the arguments. getData sends their ids for a first application, and the order
     * row passes the list to InvoiceClickActivity.
     */
    private List<InvoiceByUserOrderBean> invoiceOrderInfo;
    private RelativeLayout email_order_form, relativeInvoice;
    private EditText txt_invoice_edittext;
    /**
     * Handler created with the fragment and used to post the upload-failure toast. onDestroy
     * clears its queue and nulls it, and later upload callbacks then skip the toast.
     */
    private Handler mHandler = new Handler();
    /**
     * Raw argument strings. Of these, orderPrice is formatted into the order summary in initView.
     */
    private String mOrderNO, mOrderId, mOrderTotal, Orders = "", orderPidsb = "", orderPrice = "";
    /**
     * Order count from the arguments. A value above zero shows the order summary row.
     */
    private int orderInvoiceNumber;

    private List<InvoiceCompanyInfo> invoiceTitles;
    private ArrayList<String> suggestList;

    private String mFPSelectName = "明细";

    private View view;

    /**
     * Latest company name typed into the search or applied from a pop-up item.
     */
    private String searchKeywords;
    /**
     * Set when the location row is tapped before the region list has loaded, so getCityList opens
     * the dialog once the data arrives. initView resets it to false.
     */
    private boolean isShowLocationDialog;

    /**
     * Request code for the camera capture started in takePhoto and handled in onActivityResult.
     */
    private final int TAKE_PHOTO = 1001;
    /**
     * Request code for the gallery pick started in selectPhoto and handled in onActivityResult.
     */
    private final int SELECT_PHOTO = 1002;

    /**
     * When true and orders are present, initView removes the order row's click listener so it no
     * longer opens the order list.
     */
    private boolean invoiceClickLayout;

    /**
     * While true, text changes in the company field do not start a company search. onClick,
     * onTouch and setInvoiceData set it to true, so text written in code triggers no lookup. A
     * click on the field or a touch ending on it sets it to false so typing searches again.
     */
    private boolean isEmailCompany = true;
    /**
     * Chooses the reapply endpoint with a single InvoiceOrderId instead of the apply endpoint with
     * the id list.
     */
    private boolean showAddedValue;
    /**
     * Length of the company name when the field was last tapped. If the text later becomes
     * shorter, the taxpayer number is cleared. Example: tapped at 8 characters, then one deleted,
     * gives 7 < 8, so the number is cleared.
     */
    private int searchKeyCount = 0;
    /**
     * height is the natural height of the order section measured in addTextChangedListener and
     * used as the scroll target. width is the screen width read in initView.
     */
    private int height = 0, width;
    public final long MIN_DELAY_TIME = 1500;  // 两次点击间隔不能少于1500ms
    /**
     * Time of the last accepted click or keystroke. isFastDoubleClick reads and updates it for
     * both onClick and company-name typing.
     */
    private long LastClickTime = 0;

    /**
     * Preset company titles from the arguments, shown when the company field gains focus or
     * becomes empty. May be null, in which case nothing is shown.
     */
    private List<InvoiceTitleListItemData> specialCompanyList = null;

    /**
     * Two drop-downs under the company field. The first lists the presets and the second lists
     * search suggestions. Code that opens one first closes the other.
     */
    private InvoiceTitlePopWindow mSelectSpecialWindowCompany = null, mSelectmindWindowCompany = null;

    /**
     * Created in initView with the host activity and reports keyboard changes to onKeyboardChange.
     */
    private KeyboardChangeListener mKeyboardChangeListener;
    private List<ClearEditText> editList;

    /**
     * Reused backing list for the suggestion pop-up. It is cleared and refilled with at most six
     * entries on each search result, and item clicks index into it.
     */
    private List<InvoiceTitleListItemData> titleListItemData = new ArrayList<>();

    private InvoiceResultDialog resultDialog = null;

    /** 发票类型 */
    private InvoiceTypesData invoiceTypesData;
    /** 替换发票抬头，重新申请开票 */
    private String replaceTitleId = null;
    /**
     * When set and it holds an email, that email is sent with non-"QD_E_SPECIAL" requests, which
     * have no email field of their own.
     */
    private InvoiceHistory mZengZhiShuiInvoiceHistory = null;

    /**
     * File the camera writes into. takePhoto creates it and onActivityResult reads it.
     */
    private File tempFile;


    /**
     * Checks the form in a fixed order and stops at the first problem with a toast, returning
     * false. A field counts as empty when blank after trimming or when it equals its own label
     * text. The receiver block is checked only for types other than "QD_E_SPECIAL", and the
     * confirmation checkbox is always checked last.
     */
    private boolean checkInvoiceInfo() {
        String CompanyName = ClearEditTextUtils.getTrimmedText(mFpCompanyname);
        String nashuiNum = ClearEditTextUtils.getTrimmedText(mFpTaxpayerNumber);
        String registeraddress = ClearEditTextUtils.getTrimmedText(mFpRegisterAddress);
        String registerphone = ClearEditTextUtils.getTrimmedText(mFpRegisterPhone);
        String registerbank = ClearEditTextUtils.getTrimmedText(mFpRegisterBank);
        String bankaccount = ClearEditTextUtils.getTrimmedText(mFpBankAcount);
        String mFPbillName = ClearEditTextUtils.getTrimmedText(mFpName);
        String mFPbillPhone = ClearEditTextUtils.getTrimmedText(mFpPhone);
        String mFPbillAddress = ClearEditTextUtils.getTrimmedText(mFpAddress);
        String mFPbillCity = mTvCity.getText().toString();
        // The user id is read here but checked only inside the receiver block below.
        String userid = UserUtil.getInstance().getUserId(mAttachedActivity);


        if (TextUtils.isEmpty(CompanyName) || TextUtils.equals("单位名称", CompanyName)) {
            ToastUtil.show(getActivity(), "提示：单位名称不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(nashuiNum) || TextUtils.equals("纳税人识别码", nashuiNum)) {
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

        if (TextUtils.isEmpty(registerbank) || TextUtils.equals("开户银行", registerbank)) {
            ToastUtil.show(getActivity(), "提示：开户银行不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(bankaccount) || TextUtils.equals("银行账户", bankaccount)) {
            ToastUtil.show(getActivity(), "提示：银行账户不能为空！");
            return false;
        }

        // A null invoice type is treated like a paper type, so receiver name, phone, address,
        // login and region are all required.
        if (invoiceTypesData == null || !TextUtils.equals("QD_E_SPECIAL", invoiceTypesData.getInvoiceType())) {

            if (TextUtils.isEmpty(mFPbillName) || TextUtils.equals("姓名", mFPbillName)) {
                ToastUtil.show(getActivity(), "提示：姓名不能为空！");
                return false;
            }

            if (MyCenterUtil.isEmptyString(mFPbillPhone)) {
                ToastUtil.show(getActivity(), "提示：手机号不能为空！");
                return false;
            }

            // Runs only after the emptiness check above, so an empty phone gets the "cannot be
            // empty" message instead of the format message.
            if (!PhoneValidator.isChineseMobile(mFPbillPhone)) {
                ToastUtil.show(getActivity(), "提示：请填写正确手机号码！");
                return false;
            }

            if (TextUtils.isEmpty(mFPbillAddress) || TextUtils.equals("详细地址", mFPbillAddress)) {
                ToastUtil.show(getActivity(), "提示：详细地址不能为空！");
                return false;
            }

            if (TextUtils.isEmpty(userid)) {
                ToastUtil.show(getActivity(), "提示：请返回去设置中登录！");
                return false;
            }

            // Rejects the text when it is a substring of the doubled placeholder literal. For
            // example, a single placeholder "请选择" or the doubled one both fail, while a chosen
            // region name passes.
            if (MyCenterUtil.isEmptyString(mFPbillCity) || "请选择请选择".contains(mFPbillCity)) {
                ToastUtil.show(getActivity(), "请输入省市区！");
                return false;
            }
        }

        // Required for every invoice type. The hint dialog and the checkbox itself are the two
        // ways to set it.
        if (!checkbox_icon.isChecked()) {
            ToastUtil.show(getActivity(), "请勾选确认书！");
            return false;
        }


        return true;
    }


    /**
     * Builds the request body from the form and posts it. Callers are the confirmation dialog when
     * there is no image, a successful upload, and a choice in the result dialog. The endpoint and
     * the order-id field depend on showAddedValue, and the contact block depends on the invoice
     * type.
     */
    @SuppressLint("AutoDispose")
    private void getData() {

        String CompanyName = ClearEditTextUtils.getTrimmedText(mFpCompanyname);
        // Records the submitted company title in the event tracker before the rest of the form is
        // read.
        EventTracker.getInstance().trackNodeResult("提交发票抬头", CompanyName);
        String nashuiNum = ClearEditTextUtils.getTrimmedText(mFpTaxpayerNumber);
        String registeraddress = ClearEditTextUtils.getTrimmedText(mFpRegisterAddress);
        String registerphone = ClearEditTextUtils.getTrimmedText(mFpRegisterPhone);
        String registerbank = ClearEditTextUtils.getTrimmedText(mFpRegisterBank);
        String bankaccount = ClearEditTextUtils.getTrimmedText(mFpBankAcount);

        // The remark is sent untrimmed, unlike the title fields.
        String orderReaseon = txt_invoice_edittext.getText().toString();


        OrderAppInvoicePostData orderAppInvoicePostData = new OrderAppInvoicePostData();
        // Null or empty unless an upload has succeeded since the last picture was chosen.
        orderAppInvoicePostData.setProxyUrl(imageUrl);
        orderAppInvoicePostData.setRegisterTel(registerphone);
        orderAppInvoicePostData.setRegisterAddress(registeraddress);
        orderAppInvoicePostData.setBankAccount(bankaccount);
        orderAppInvoicePostData.setBankName(registerbank);
        orderAppInvoicePostData.setTaxNo(nashuiNum);

        orderAppInvoicePostData.setTitle(CompanyName);
        orderAppInvoicePostData.setRemark(orderReaseon);
        // Null for a normal submit. It carries the id picked in the result dialog when this call
        // comes from showInvoiceResultDialog.
        orderAppInvoicePostData.setReplaceTitleId(replaceTitleId);
        // "QD_E_SPECIAL" sends only the email typed on the form. Other types send receiver details
        // plus the stored region names, not the mTvCity text.
        if (invoiceTypesData != null && TextUtils.equals("QD_E_SPECIAL", invoiceTypesData.getInvoiceType())) {
            String emailAddress = personal_email.getText().toString();
            orderAppInvoicePostData.setEmailAddress(emailAddress);
        } else {
            String mFPbillName = ClearEditTextUtils.getTrimmedText(mFpName);
            String mFPbillPhone = ClearEditTextUtils.getTrimmedText(mFpPhone);
            String mFPbillAddress = ClearEditTextUtils.getTrimmedText(mFpAddress);
            String mFPbillCity = mCurrentCityName;
            String mFPbillProvince = mCurrentProviceName;
            String mFPbillDistrict = mCurrentDistrictName;
            orderAppInvoicePostData.setContactTel(mFPbillPhone);
            orderAppInvoicePostData.setReceiver(mFPbillName);
            orderAppInvoicePostData.setAddress(mFPbillAddress);
            orderAppInvoicePostData.setProvince(mFPbillProvince);
            orderAppInvoicePostData.setCity(mFPbillCity);
            orderAppInvoicePostData.setDistrict(mFPbillDistrict);
            if (mZengZhiShuiInvoiceHistory != null && !TextUtils.isEmpty(mZengZhiShuiInvoiceHistory.getEmail())) {
                orderAppInvoicePostData.setEmailAddress(mZengZhiShuiInvoiceHistory.getEmail());
            }
        }


        // The purchaser is always sent as a company.
        orderAppInvoicePostData.setPurchaserType("COMPANY");

        // Falls back to "P_SPECIAL" when no invoice type was passed in.
        if (invoiceTypesData != null) {
            orderAppInvoicePostData.setInvoiceType(invoiceTypesData.getInvoiceType());
        } else {
            orderAppInvoicePostData.setInvoiceType("P_SPECIAL");
        }

        // A reapply sends the one InvoiceOrderId. A first application sends every non-null order's
        // id, or an empty list when there are no orders.
        if (showAddedValue) {
            orderAppInvoicePostData.setOrderId(InvoiceOrderId);
        } else {
            ArrayList<String> orderIds = new ArrayList<>();
            if (invoiceOrderInfo != null && invoiceOrderInfo.size() > 0) {
                for (int i = 0; i < invoiceOrderInfo.size(); i++) {
                    if (invoiceOrderInfo.get(i) != null) {
                        orderIds.add(invoiceOrderInfo.get(i).getOrderId());
                    }
                }
            }
            orderAppInvoicePostData.setOrderIds(orderIds);
        }

        // The post data is serialized to JSON and sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(orderAppInvoicePostData));

        // Both branches handle responses the same way and differ only in the endpoint they call.
        if (showAddedValue) {
            RetrofitManager.getInstance(9).createService(OrderBillService.class)
                    .getReapplyInvoice(requestBody)
                    .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                    .subscribe(new BaseObserver<Response<InvoiceResultData>>() {
                        @Override
                        public void onResponse(boolean isSuccess, Response<InvoiceResultData> responseData) {
                            // Cleared after every response so a later plain submit does not carry
                            // the previous replacement id.
                            replaceTitleId = "";
                            if (isSuccess) {
                                // The result dialog opens only when the data exists, has prompt
                                // text and lists at least one existing record. Any other
                                // successful response counts as a plain success.
                                if (null != responseData.getData()
                                        && !TextUtils.isEmpty(responseData.getData().getPromptText())
                                        && responseData.getData().getExistList() != null && responseData.getData().getExistList().size() > 0) {
                                    showInvoiceResultDialog(responseData.getData());
                                } else {
                                    // getAlertDialog matches this exact text to finish the
                                    // activity, so changing it here stops the page from closing.
                                    getAlertDialog("提交成功！", 1000);
                                }

                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            replaceTitleId = "";
                            // The error text is shown for 2000 ms. It never equals the success
                            // text, so the activity stays open for a retry.
                            getAlertDialog(e.getMessage(), 2000);
                        }
                    });
        } else {
            RetrofitManager.getInstance(9).createService(OrderBillService.class)
                    .getApplyInvoice(requestBody)
                    .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                    .subscribe(new BaseObserver<Response<InvoiceResultData>>() {
                        @Override
                        public void onResponse(boolean isSuccess, Response<InvoiceResultData> responseData) {
                            // Reset before the success check, so a failed response also drops the
                            // replacement id.
                            replaceTitleId = "";
                            if (isSuccess) {
                                if (null != responseData.getData()
                                        && !TextUtils.isEmpty(responseData.getData().getPromptText())
                                        && responseData.getData().getExistList() != null && responseData.getData().getExistList().size() > 0) {
                                    showInvoiceResultDialog(responseData.getData());
                                } else {
                                    getAlertDialog("提交成功！", 1000);
                                }

                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            // Clears the replacement id on transport errors, just as the reapply
                            // branch does.
                            replaceTitleId = "";
                            super.onError(e);
                            getAlertDialog(e.getMessage(), 2000);
                        }
                    });
        }
    }

    /**
     * Sets the checkbox label and its color from the checked state. It runs when the view is
     * built, on each checkbox click and after the hint dialog is confirmed, so the label matches
     * the state.
     */
    private void checkServiceDescribe() {

        String string = getResources().getString(checkbox_icon.isChecked() ? R.string.address_list_select_action : R.string.address_list_select_no);

        checkbox_icon.setText(string);

        checkbox_icon.setTextColor(ContextCompat.getColor(mAttachedActivity, checkbox_icon.isChecked() ? R.color.viewfinder_frame : R.color.color999999));

    }

    /**
     * 初始化布局
     */
    private void initView() {

        // The scroll view that getEmailVisibility scrolls to bring the company field area into
        // view.
        scrollView = view.findViewById(R.id.added_value_scroll);

        mSelectLayout = view.findViewById(R.id.ll_address_location);
        // Tapping the region row opens the location dialog, or loads regions first (see onClick).
        mSelectLayout.setOnClickListener(this);
        mTvCity = view.findViewById(R.id.tv_address_location);

        morder_info_goods_list = view.findViewById(R.id.order_info_goods_list);

        rlyt_email = view.findViewById(R.id.rlyt_email);

        mFpCompanyname = view.findViewById(R.id.bill_companyname);//单位名称
        // addTextChangedListener later installs its own click listener on this field, which takes
        // the place of this one. The touch listener set next stays.
        mFpCompanyname.setOnClickListener(this);
        mFpCompanyname.setOnTouchListener(this);

        mFpTaxpayerNumber = view.findViewById(R.id.fp_taxpayer_number);//纳税人识别号

        mFpRegisterAddress = view.findViewById(R.id.fp_registeraddress);//注册地址
        mFpRegisterPhone = view.findViewById(R.id.fp_registerphone);//注册电话
        mFpRegisterBank = view.findViewById(R.id.fp_registerbank);//开户银行
        mFpBankAcount = view.findViewById(R.id.fp_bankaccount);//银行账户

        mFpName = view.findViewById(R.id.fp_name);//姓名
        mFpPhone = view.findViewById(R.id.fp_phone);//电话
        mFpAddress = view.findViewById(R.id.fp_address);//详细地址

        mZhsfpSubmit = view.findViewById(R.id.zhsfp_submit);//提交
        mfp_on_go = view.findViewById(R.id.fp_on_go);//须知

        personal_email = view.findViewById(R.id.personal_email);

        ivImage = view.findViewById(R.id.image);


        order_wrap = view.findViewById(R.id.zzs_fp_order);


        image_wrap = view.findViewById(R.id.image_wrap);
        // The image area and the image itself both open the photo source dialog through onClick.
        image_wrap.setOnClickListener(this);

        // The title, look and send views open the notes page, the authorization letter page and
        // the email dialog in onClick.
        view.findViewById(R.id.title).setOnClickListener(this);

        ivImage.setOnClickListener(this);

        view.findViewById(R.id.look).setOnClickListener(this);

        view.findViewById(R.id.send).setOnClickListener(this);


        mfp_on_go.setOnClickListener(this);
        // Submission starts here through checkInvoiceInfo and showOrderDialog.
        mZhsfpSubmit.setOnClickListener(this);

        relativeInvoice = view.findViewById(R.id.kfp_order_info_left);
        relativeInvoice.setOnClickListener(this);

        //发票原因编辑
        txt_invoice_edittext = view.findViewById(R.id.txt_invoice_edittext);

        //字数
        txt_num = view.findViewById(R.id.txt_num);

        //可开发票订单
        email_order_form = view.findViewById(R.id.email_order_form);

        txt_bill_name = view.findViewById(R.id.txt_bill_name);
        txt_bill_desc = view.findViewById(R.id.txt_bill_desc);
        img_bill = view.findViewById(R.id.img_bill);

        lyt_contactName_address = view.findViewById(R.id.lyt_contactName_address);

        lyt_img_bill = view.findViewById(R.id.lyt_img_bill);
        // Opens the invoice example image when the type provides one.
        lyt_img_bill.setOnClickListener(this);

        checkbox_icon = view.findViewById(R.id.checkbox_icon);
        checkbox_icon.setOnClickListener(this);

        // Runs once here so the label matches the checkbox's initial state before any click.
        checkServiceDescribe();
        txt_confirm_describe = view.findViewById(R.id.order_battery_confirm_describe);
        txt_confirm_describe.setOnClickListener(this);

        // Screen width, read once when the view is built.
        width = DisplayUtil.getScreenWidth(mAttachedActivity);

        // The red part of the text names the confirmation document, and tapping it opens
        // showHintDialog.
        txt_confirm_describe.setText(Html.fromHtml("我已阅读并同意<font color='#FF270A'>《增值税专用发票抬头确认书》</font>"));

        // Preset pop-up. An item click applies specialCompanyList at that position to the form and
        // closes the pop-up.
        mSelectSpecialWindowCompany = new InvoiceTitlePopWindow(mAttachedActivity, new OnPopItemClickListener() {
            @Override
            public void onItemClick(int position) {
                InvoiceTitleListItemData bean = specialCompanyList.get(position);
                setInvoiceData(bean);
                if (mSelectSpecialWindowCompany.isShowing()) {
                    mSelectSpecialWindowCompany.dismiss();
                }
            }
        });
        // The list may be null here. showPersonalPopWindow only shows this pop-up when the list
        // has entries.
        mSelectSpecialWindowCompany.setData(specialCompanyList);

        // Suggestion pop-up. Its positions index into titleListItemData, which getEmailDataAdapter
        // fills before showing it.
        mSelectmindWindowCompany = new InvoiceTitlePopWindow(mAttachedActivity, new OnPopItemClickListener() {
            @Override
            public void onItemClick(int position) {
                InvoiceTitleListItemData bean = titleListItemData.get(position);
                setInvoiceData(bean);
                if (mSelectmindWindowCompany.isShowing()) {
                    mSelectmindWindowCompany.dismiss();
                }
            }
        });

        //监听editText变化
        txt_invoice_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 监听的字数有变化
                int usePwdLength = txt_invoice_edittext.getText().length();
                // Shows the current remark length against 100. For example, 12 characters show
                // "12/100".
                txt_num.setText(usePwdLength + "/100"); // 更新显示文本内容
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The summary row appears only when at least one order was passed. Example: 2 orders with
        // orderPrice formatted by TextUtil give "含2个订单，共<price>元" with the numbers in red.
        if (orderInvoiceNumber > 0) {
            email_order_form.setVisibility(View.VISIBLE);

            if (invoiceClickLayout) {
                // With invoiceClickLayout set, the summary stays visible but tapping it no longer
                // opens the order list.
                relativeInvoice.setOnClickListener(null);
            }

            StringBuilder invoiceOrder = new StringBuilder();
            invoiceOrder.append("<font color='#101C28'>含</font><font color='#F20C42'>").append(orderInvoiceNumber).append("</font><font color='#101C28'>个订单，共</font><font color='#F20C42'>").append(TextUtil.formatStringNumber(orderPrice + "")).append("</font><font color='#101C28'>元</font>");
            morder_info_goods_list.setText(Html.fromHtml(invoiceOrder.toString()));
        } else {
            email_order_form.setVisibility(View.GONE);
        }

        // No location dialog is pending for a freshly built view.
        isShowLocationDialog = false;

        // "QD_E_SPECIAL" hides the receiver block and shows the email row. Other types load
        // regions now and show the receiver block. With no type, visibility stays as in the layout
        // and regions load on the first tap of the region row.
        if (invoiceTypesData != null) {
            txt_bill_name.setText(invoiceTypesData.getInvoiceTypeTitle());
            txt_bill_desc.setText(invoiceTypesData.getInvoiceTypeDesc());
            BackgroundLoader.loadImage(img_bill, invoiceTypesData.getPictureExample());
            if (TextUtils.equals("QD_E_SPECIAL", invoiceTypesData.getInvoiceType())) {
                lyt_contactName_address.setVisibility(View.GONE);
                rlyt_email.setVisibility(View.VISIBLE);
            } else {
                getCityList();
                lyt_contactName_address.setVisibility(View.VISIBLE);
                rlyt_email.setVisibility(View.GONE);
            }
        }

        // The order matters: addTextChangedListener measures the order section height used later
        // for scrolling, and the keyboard listener is attached last.
        getHistoryInvoice();
        setInvoiceEditList();
        addTextChangedListener();

        // The cast requires the host to be an Activity.
        mKeyboardChangeListener = new KeyboardChangeListener((Activity) mAttachedActivity);
        mKeyboardChangeListener.setKeyBoardListener(this);
    }


    /**
     * Copies a chosen company title into the six company fields. Setting the flag before setText
     * keeps onTextChanged from starting a new search for the name it just wrote.
     */
    private void setInvoiceData(InvoiceTitleListItemData bean) {

        isEmailCompany = true;
        String CompanyName = bean.getTitle();
        searchKeywords = CompanyName;
        mFpCompanyname.setText(MyCenterUtil.nullToEmpty(CompanyName));

        EventTracker.getInstance().trackNodeResult("设置发票抬头", CompanyName);
        // Losing focus runs the focus listener's else branch, which closes both pop-ups.
        mFpCompanyname.clearFocus();

        // The taxpayer number is written after the name because the name's text watcher may clear
        // this field, and writing it afterwards leaves the chosen number in place.
        String taxNo = bean.getTaxNo();
        mFpTaxpayerNumber.setText(MyCenterUtil.nullToEmpty(taxNo));

        String registerAddress = bean.getRegisterAddress();
        mFpRegisterAddress.setText(MyCenterUtil.nullToEmpty(registerAddress));

        String registerTel = bean.getRegisterTel();
        mFpRegisterPhone.setText(MyCenterUtil.nullToEmpty(registerTel));

        String bankName = bean.getBankName();
        mFpRegisterBank.setText(MyCenterUtil.nullToEmpty(bankName));

        String BankAccount = bean.getBankAccount();
        mFpBankAcount.setText(MyCenterUtil.nullToEmpty(BankAccount));
    }

    private void setInvoiceEditList() {

        // Fields are appended on every call. This runs only from initView, and the list is cleared
        // in onDestroyView before the next view is built.
        if (editList == null) {
            editList = new ArrayList<>(0);
        }
        // Order of the company fields followed by the email field.
        editList.add(mFpCompanyname);
        editList.add(mFpTaxpayerNumber);
        editList.add(mFpRegisterAddress);
        editList.add(mFpRegisterPhone);
        editList.add(mFpRegisterBank);
        editList.add(mFpBankAcount);
        editList.add(personal_email);

    }

    /**
     * Builds the region picker from mProvinceList, with the stored names preselected. Auto-dismiss
     * is off, so the listener closes the dialog itself on a selection.
     */
    private void showChooseLocationDialog() {

        ChooseLocationDialog.Builder builder = new ChooseLocationDialog.Builder(getActivity(), true);
        builder.provinces = mProvinceList;

        mChooseLocationDialog = builder.preselect(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName)
                .setAutoDismiss(false)
                .setListener(new ChooseLocationDialog.OnLocationSelectedListener() {
                    @Override
                    public void onSelected(ProvinceEntity provinceEntity, CityEntity cityEntity, DistrictEntity districtEntity) {
                        if (null != mChooseLocationDialog && mChooseLocationDialog.isShowing()) {
                            mChooseLocationDialog.dismiss();
                        }

                        // A null level keeps the earlier name, so a partial selection leaves the
                        // previous city or district in place.
                        if (provinceEntity != null)
                            mCurrentProviceName = provinceEntity.getProvinceName();
                        if (cityEntity != null)
                            mCurrentCityName = cityEntity.getCityName();
                        if (districtEntity != null)
                            mCurrentDistrictName = districtEntity.getDistrictName();

                        // Shows province, city and district on the region row. This text is only
                        // checked by validation, while getData sends the stored names.
                        AppendTextUtil.appendAndSet(new StringBuilder().append(mCurrentProviceName).append(mCurrentCityName), mCurrentDistrictName, mTvCity);

                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create();

        mChooseLocationDialog.show();
        // Applied after show, so tapping outside the dialog cancels it.
        mChooseLocationDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Opens the confirmation-document dialog. Confirming ticks the checkbox if needed and
     * refreshes its label, and an already ticked box is left as is.
     */
    private void showHintDialog() {
        InvoiceHintDialog dialog = InvoiceHintDialog.newInstance(new Bundle());
        dialog.setListener(new InvoiceHintDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (!checkbox_icon.isChecked()) {
                    checkbox_icon.setChecked(true);
                    checkServiceDescribe();
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * Shows records that already exist for this request, with the first one preselected. A
     * non-null result becomes replaceTitleId and the form is submitted again through getData,
     * whose response clears the id. A null result does nothing.
     */
    private void showInvoiceResultDialog(InvoiceResultData data) {
        Bundle bundle = new Bundle();
        if (null != data.getExistList() && data.getExistList().size() > 0) {
            ExistListItemData item = data.getExistList().get(0);
            item.setCheck(true);
        }
        bundle.putSerializable("invoiceResult", data);
        resultDialog = InvoiceResultDialog.newInstance(bundle);
        resultDialog.setListener(new InvoiceResultDialog.OnResultListener() {
            @Override
            public void onResult(@Nullable String result) {
                if (null != result) {
                    replaceTitleId = result;
                    getData();
                }
            }
        });
        resultDialog.show(getChildFragmentManager());
    }

    /**
     * Asks the user to confirm before submitting, replacing any dialog already held in the dialog
     * field. Confirm uploads the picked image first when there is one, and the upload's success
     * path calls getData. Without an image it submits directly.
     */
    private void showOrderDialog() {
        if (getActivity() != null) {
            getDismiss();
            dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(R.layout.order_fapiao_exit_dialog);
            LinearLayout exit_layout2 = dialog
                    .findViewById(R.id.exit_layout2);
            // The second button row of the shared layout is hidden, leaving only the return and
            // confirm buttons.
            exit_layout2.setVisibility(View.GONE);
            TextView tv_tips = dialog.findViewById(R.id.tv_tips);

            tv_tips.setText("为确保您提交的发票信息准确， 请核实无误后提交");
            tv_tips.setVisibility(View.VISIBLE);
            Button notClean = dialog
                    .findViewById(R.id.btn_cancel_tips);
            notClean.setText("返回核实");
            // The return button only closes the dialog, leaving the form unchanged.
            notClean.setOnClickListener(v -> {
                getDismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            Button clean = dialog.findViewById(R.id.btn_ok_tips);
            clean.setText("确认提交");
            clean.setTextColor(Color.parseColor("#333333"));

            clean.setOnClickListener(v -> {
                getDismiss();

                // imagePath is the path picked or captured, not the compressed copy made by
                // zipImage.
                if (!TextUtils.isEmpty(imagePath)) {
                    uploadImage(imagePath);
                } else {
                    getData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Closes and forgets the shared dialog only while it is showing. A dialog that is already
     * hidden stays referenced.
     */
    private void getDismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * Shows the preset titles under the company field, closing both pop-ups first. Nothing happens
     * when the preset list is null or empty.
     */
    private void showPersonalPopWindow() {
        if (specialCompanyList != null && specialCompanyList.size() > 0) {

            if (mSelectmindWindowCompany.isShowing()) {
                mSelectmindWindowCompany.dismiss();
            }

            if (mSelectSpecialWindowCompany.isShowing()) {
                mSelectSpecialWindowCompany.dismiss();
            }

            mSelectSpecialWindowCompany.showAsDropDown(mFpCompanyname, 0, 0, 5);
        }
    }


    /**
     * Offers gallery or camera. Each option asks for its permissions with its own request code and
     * runs the action once they are ready. A denial is handled in onRequestPermissionsResult.
     */
    private void showSelectImageDialog() {
        CommonSelectImageDialog.Builder builder = new CommonSelectImageDialog.Builder(mAttachedActivity);
        builder.setSelectPhotoListener(() -> {
            // The helper is built per tap with this fragment, so permission results come back
            // through onRequestPermissionsResult.
            PermissionHelper permissionHelper = new PermissionHelper(this);
            permissionHelper.requestCode = SELECT_PHOTO_PERMISSION;
            permissionHelper.permissions = PermissionHelper.getImagePermissions();
            permissionHelper.callback = new PermissionCallback2() {
                @Override
                public void permissionReady(String[] allPermissions) {
                    selectPhoto();
                }

                @Override
                public void onCancel(String[] permissions) {

                }
            };
            permissionHelper.rationaleMessage = getResources().getString(R.string.permissions_common_gallery);
            permissionHelper.request();
        });

        builder.setTakePhotoListener(() -> {
            PermissionHelper permissionHelper = new PermissionHelper(this);
            permissionHelper.requestCode = TAKE_PHOTO_PERMISSION;
            // Only the camera permission is requested for capture.
            permissionHelper.permissions = new String[]{Manifest.permission.CAMERA};
            permissionHelper.callback = new PermissionCallback2() {
                @Override
                public void permissionReady(String[] allPermissions) {
                    takePhoto();
                }

                @Override
                public void onCancel(String[] permissions) {

                }
            };
            permissionHelper.rationaleMessage = getResources().getString(R.string.permissions_take_photo_hint);
            permissionHelper.request();
        });

        builder.create().show();
    }

    /**
     * Opens the system picker for external images. The chosen item comes back in onActivityResult
     * under SELECT_PHOTO.
     */
    private void selectPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PHOTO);
    }

    /**
     * Posts the entered address as {"emailAddress": email} to the template endpoint. A failed
     * response shows the server message and an error shows the exception message. Success shows
     * nothing.
     */
    @SuppressLint("AutoDispose")
    private void sendEmail(String email) {
        JSONObject json = new JSONObject();
        try {
            json.put("emailAddress", email);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitManager.getInstance(9)
                .createService(OrderBillService.class)
                .getInvoiceTemplate(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .subscribe(new BaseObserver<Response>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response response) {
                        if (!isSuccess && response != null && response.getMessage() != null) {
                            NotifyMsgHelper.x(getActivity(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        NotifyMsgHelper.x(getActivity(), e.getMessage());
                    }
                });
    }

    /**
     * Shows a loading dialog and uploads the file at path. On success it stores the returned file
     * name in imageUrl and submits through getData. Any other outcome only dismisses the loading
     * dialog and posts a failure toast.
     */
    private void uploadImage(String path) {
        isUpload = true;
        getDismiss();
        // Any showing dialog was just closed and nulled, so this creates a fresh loading dialog in
        // the shared slot.
        if (dialog == null) {
            dialog = LoadingDialogs.createLoadingDialog((Activity) mAttachedActivity);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        UploadUtil.getInstance().uploadFile(path, ApiUrls.apiHost + "/Order/InvoiceImage", new UploadUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int fileSize) {
            }

            @Override
            public void onUploadProcess(int uploadSize) {

            }

            @Override
            public void onUploadDone(int responseCode, String message) {
                // Stops when the host is gone or finishing, so no dialog work or submit runs on a
                // closing page.
                if (mAttachedActivity == null || ((Activity) mAttachedActivity).isFinishing()) {
                    return;
                }
                getDismiss();
                isUpload = false;
                boolean submitted = false;
                try {
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject jsonObject = new JSONObject(message);
                        String code = jsonObject.getString("Code");
                        // Only Code "1" stores FileName as imageUrl and submits. Any other code,
                        // empty message or JSON error dismisses the loading dialog without
                        // submitting, and a message tells the user the upload failed.
                        if ("1".equals(code)) {
                            imageUrl = jsonObject.getString("FileName");
                            getData();
                            submitted = true;
                        }
                    }
                } catch (JSONException e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
                // A local copy is used because onDestroy may null the field. A null handler means
                // the fragment is destroyed, and the toast is skipped.
                Handler handler = mHandler;
                if (!submitted && handler != null) {
                    handler.post(() -> ToastUtil.show(getActivity(), "委托书照片上传失败，请重试！"));
                }
            }
        });
    }

    /**
     * Compresses the picked image and shows the result in the preview. An empty path returns at
     * once. A new picture clears imageUrl, so the next submit uploads again instead of reusing an
     * old server file name.
     */
    private void zipImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        ImageCompressor.with(mAttachedActivity)
                .load(file)
                .setLevel(3)
                .setCallback(new CompressCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();
                        imageUrl = "";
                        GlideImageLoader.createForContext(mAttachedActivity).loadSimple(path, ivImage);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Handles picker and camera results. Any result other than RESULT_OK, including a cancel,
     * leaves imagePath and the preview unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_PHOTO:
                // The gallery result's path is resolved from the returned intent.
                imagePath = MediaUriUtils.getPathFromIntent(data, mAttachedActivity);
                zipImage(imagePath);
                break;
            case TAKE_PHOTO:
                // The file was deleted before capture, so its existence shows the camera wrote a
                // new picture. Otherwise imagePath becomes null, zipImage returns at once and
                // submit skips the upload.
                if (tempFile != null && tempFile.exists()) {
                    imagePath = tempFile.getAbsolutePath();
                } else {
                    imagePath = null;
                }
                zipImage(imagePath);
                break;
        }
    }

    /**
     * Adds the company field's search behaviour: focus on click, the preset pop-up on an empty
     * field, and throttled searches while typing after a tap. It also clears the taxpayer number
     * when the name is emptied or shortened, then measures the order section height for scrolling.
     */
    public void addTextChangedListener() {

        // This click listener takes the place of the one set in initView. Requesting focus here
        // runs the focus listener below.
        mFpCompanyname.setOnClickListener(view -> {
            mFpCompanyname.setFocusable(true);
            mFpCompanyname.setFocusableInTouchMode(true);
            mFpCompanyname.requestFocus();
            mFpCompanyname.findFocus();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mFpCompanyname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus with an empty name shows the presets. Losing focus, or focus with
                // text present, closes both pop-ups.
                if (b && mFpCompanyname.getText().length() == 0) {
                    showPersonalPopWindow();
                    mFpCompanyname.requestFocus();
                } else {

                    if (null != mSelectmindWindowCompany && mSelectmindWindowCompany.isShowing()) {
                        mSelectmindWindowCompany.dismiss();
                    }

                    if (mSelectSpecialWindowCompany.isShowing()) {
                        mSelectSpecialWindowCompany.dismiss();
                    }

                }
            }
        });

        mFpCompanyname.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Searches only while the flag is false, after a click or touch on the field.
                // Keystrokes share the click timer, so typing "A" at 0 ms, "AB" at 600 ms and
                // "ABC" at 1700 ms searches "A" and "ABC" only.
                if (!isEmailCompany) {
                    if (isFastDoubleClick()) {
                        return;
                    } else {
                        searchKeywords = mFpCompanyname.getText().toString();
                        if (!TextUtils.isEmpty(searchKeywords) && charSequence.length() > 0) {
                            // The preset list is closed so the suggestion pop-up can take its
                            // place.
                            if (mSelectSpecialWindowCompany.isShowing()) {
                                mSelectSpecialWindowCompany.dismiss();
                            }
                            getEmailSuggestList(searchKeywords);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An emptied name clears the taxpayer number, closes suggestions and shows the
                // presets again.
                if (editable.length() == 0) {

                    mFpTaxpayerNumber.setText("");
                    if (null != mSelectmindWindowCompany && mSelectmindWindowCompany.isShowing()) {
                        mSelectmindWindowCompany.dismiss();
                    }

                    showPersonalPopWindow();

                } else if (editable.length() < searchKeyCount) {
                    mFpTaxpayerNumber.setText("");
                    if (mSelectSpecialWindowCompany.isShowing()) {
                        mSelectSpecialWindowCompany.dismiss();
                    }
                }
            }
        });

        // Measuring with zero specs (UNSPECIFIED) gives the section's natural height even before
        // layout.
        order_wrap.measure(0, 0);
        height = order_wrap.getMeasuredHeight();

    }

    /**
     * Shows a message, then waits millis on a worker thread. Only the exact success text dismisses
     * the alert and finishes the host activity with result code 130. Other messages close no
     * window here. A detached fragment shows nothing.
     */
    public void getAlertDialog(String message, int millis) {

        if (mAttachedActivity == null) {
            return;
        }
        final CustomAlertDialog scrollText = new CustomAlertDialog(mAttachedActivity);
        scrollText.init();
        scrollText.message = message;
        scrollText.configure();
        scrollText.show();
        new Thread(() -> {
            try {
                Thread.sleep(millis);
                // The context is checked again after the wait, since the fragment may have been
                // detached while sleeping.
                if ("提交成功！".equals(message) && mAttachedActivity != null) {
                    if (scrollText != null) {
                        scrollText.dismiss();
                    }
                    // The intent tells the caller to open back orders, along with the code 130.
                    Intent intent = new Intent();
                    intent.putExtra("OpenBackOrder", true);
                    ((Activity) mAttachedActivity).setResult(130, intent);
                    ((Activity) mAttachedActivity).finish();

                }
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        }).start();
    }


    /**
     * Loads all regions on the io scheduler and handles them on the main thread. A successful
     * response builds mProvinceList and opens the location dialog if a tap was waiting. Failures
     * leave the list as it was.
     */
    @SuppressLint("AutoDispose")
    public void getCityList() {
        RetrofitManager.getInstance(9)
                .createService(AddressTransformService.class)
                .getSelectAllRegion()
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<SelectAllRegionData>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<SelectAllRegionData>> responseData) {
                        if (isSuccess && responseData != null) {
                            if (responseData.isSuccessful()) {
                                mProvinceList = ProvinceEntity.fromRegionList(responseData
                                        .getData());
                                if (isShowLocationDialog) {
                                    showChooseLocationDialog();
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Turns up to six company results into pop-up items and shows the suggestion drop-down under
     * the name field. For example, 9 results show the first 6. Each item is marked as a company
     * with invoice type "NORMAL".
     */
    public void getEmailDataAdapter(List<InvoiceCompanyInfo> tempTitleList) {
        InvoiceTitleListItemData titleListItem;
        int showCount = 6;
        // The same list object backs the pop-up, so it is cleared and refilled instead of
        // replaced.
        titleListItemData.clear();
        int size = tempTitleList.size();
        if (size > showCount) {
            size = showCount;
        }
        for (int i = 0; i < size; i++) {
            titleListItem = new InvoiceTitleListItemData();
            titleListItem.setRegisterTel(tempTitleList.get(i).getRegisterTel());
            titleListItem.setRegisterAddress(tempTitleList.get(i).getRegisterAddress());
            titleListItem.setBankAccount(tempTitleList.get(i).getBankAccount());
            titleListItem.setBankName(tempTitleList.get(i).getBankName());
            titleListItem.setTitle(tempTitleList.get(i).getCompanyName());
            titleListItem.setTaxNo(tempTitleList.get(i).getTaxNo());
            titleListItem.setPurchaserType("COMPANY");
            titleListItem.setInvoiceType("NORMAL");
            titleListItemData.add(titleListItem);
        }
        mSelectmindWindowCompany.setData(titleListItemData);
        // With an empty result the pop-up is left as it is.
        if (mSelectmindWindowCompany != null && titleListItemData.size() > 0) {
            if (mSelectmindWindowCompany.isShowing()) {
                mSelectmindWindowCompany.dismiss();
            }

            if (mSelectSpecialWindowCompany.isShowing()) {
                mSelectSpecialWindowCompany.dismiss();
            }
            mSelectmindWindowCompany.showAsDropDown(mFpCompanyname, 0, 0, 5);
        }
    }


    /**
     * Posts {"companyName": name} and shows the returned companies. A null or empty list leaves
     * the drop-downs unchanged.
     */
    @SuppressLint("AutoDispose")
    public void getEmailSuggestList(String name) {

        JSONObject json = new JSONObject();
        try {
            json.put("companyName", name);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitManager.getInstance(9).createService(OrderBillService.class)
                .getInvoiceCompanyInfo(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(mAttachedActivity))
                .subscribe(new BaseObserver<Response<List<InvoiceCompanyInfo>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<InvoiceCompanyInfo>> responseData) {

                        if (isSuccess && responseData != null) {
                            if (responseData.getData() != null) {
                                invoiceTitles = responseData.getData();
                                if (!invoiceTitles.isEmpty()) {
                                    getEmailDataAdapter(invoiceTitles);
                                }
                            }
                        }
                    }
                });
    }

    public void getEmailVisibility() {

        // The short delay lets the keyboard and layout settle before the scroll, which is posted to
        // the view. The target is the order section height measured in addTextChangedListener.
        new Thread(() -> {
            try {
                Thread.sleep(10);
                int newHeight = height;
                scrollView.post(() -> scrollView.scrollTo(0, newHeight));
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Requests the invoice history. A null or failed response shows a network notice while a
     * context is attached.
     */
    public void getHistoryInvoice() {
        WelcomeAdsApi.loadHistoryInvoices(mAttachedActivity, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse bean) {
                if (bean == null || !bean.isSuccess()) {
                    if (mAttachedActivity != null)
                        NotifyMsgHelper.z(mAttachedActivity,
                                "您的网络不给力,请稍后重试哦!", false);
                } else if (bean.isSuccess()) {

                    if (mAttachedActivity == null || !(!((Activity) mAttachedActivity).isFinishing() && mAttachedActivity != null && !((Activity) mAttachedActivity).isDestroyed())) {
                    }
                }
            }

            @Override
            public void onError() {

            }
        }, true);
    }

    /**
     * Returns true for a call within MIN_DELAY_TIME after the last accepted one and leaves the
     * timer alone. Otherwise it records the current time and returns false. Example: last accepted
     * at 10000 ms, a call at 11000 is rejected, and a call at 11600 is accepted. A zero or
     * negative duration also counts as accepted.
     */
    public boolean isFastDoubleClick() {
        boolean flag = true;
        long thisTime = System.currentTimeMillis();
        long duration = thisTime - LastClickTime;
        if (0 < duration && duration < MIN_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
            LastClickTime = thisTime;
        }
        return flag;
    }

    /**
     * A null context is ignored and leaves any earlier value in place.
     */
    @Override
    public void onAttach(Context context) {
        if (context != null) {
            mAttachedActivity = context;
        }
        super.onAttach(context);
    }

    /**
     * Handles every click routed through this fragment. A click within 1500 ms of the last
     * accepted one is dropped but still reported to analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Any click turns company searching off, and only a company-field click turns it back on
        // below.
        isEmailCompany = true;
        if (isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.bill_companyname:
                isEmailCompany = false;
                // Records the current name length so shortening it later clears the taxpayer
                // number.
                if (!MyCenterUtil.isEmptyString(mFpCompanyname.getText().toString())) {
                    searchKeyCount = mFpCompanyname.getText().length();
                }
                getEmailVisibility();
                break;
            case R.id.fp_on_go: {    // 发票须知
                Intent intent = new Intent(mAttachedActivity, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "http://res.autoservice.example/StaticPage/invoice/notice.html");
                // The notice page opens in the in-app web view activity.
                startActivity(intent);
            }
            break;
            case R.id.zhsfp_submit:

                // Invalid input stops here after the toast. The click is still reported before
                // returning.
                if (!checkInvoiceInfo()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                showOrderDialog();

                break;
            case R.id.image_wrap:
            case R.id.image:
                showSelectImageDialog();
                break;
            case R.id.title: {
                SingleWebViewDialog.Builder builder = new SingleWebViewDialog.Builder(mAttachedActivity);
                builder.url = "https://res.autoservice.example/StaticPage/InvoiceNotes/index.html";
                // The notes dialog uses a fixed 235 dp height, while the authorization letter
                // dialog uses its builder default.
                builder.heightDp = 235;
                SingleWebViewDialog dialog = builder.build();
                dialog.show();
            }
            break;
            case R.id.look: {
                SingleWebViewDialog.Builder builder = new SingleWebViewDialog.Builder(mAttachedActivity);
                builder.url = "https://res.autoservice.example/StaticPage/AuthorizeLetter/index.html";
                SingleWebViewDialog dialog = builder.build();
                dialog.show();
            }
            break;
            case R.id.send: {
                // Only one email dialog is kept, and a previous one is closed first.
                if (null != commonEditDialog) {
                    commonEditDialog.dismiss();
                    commonEditDialog = null;
                }
                CommonEditDialog.Builder builder = new CommonEditDialog.Builder(mAttachedActivity);
                // The email entered in the dialog is sent through sendEmail.
                builder.listener = email -> sendEmail(email);
                commonEditDialog = builder.create();
                Window localWindow = commonEditDialog.getWindow();
                localWindow.setGravity(Gravity.BOTTOM);
                localWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Full width and content height, giving a full-width sheet at the bottom.
                localWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
                localLayoutParams.windowAnimations = R.style.MMTheme_DataSheet;
                localWindow.setAttributes(localLayoutParams);
                commonEditDialog.show();
            }
            break;
            case R.id.kfp_order_info_left: {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mAttachedActivity, InvoiceClickActivity.class);
                // The list is passed as a Serializable and may be null.
                bundle.putSerializable("orderInvoiceByUser", (Serializable) invoiceOrderInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.order_battery_confirm_describe:
                showHintDialog();
                break;
            case R.id.checkbox_icon:
                // The checkbox has already toggled itself, so this only refreshes the label and
                // color.
                checkServiceDescribe();
                break;
            case R.id.ll_address_location:
                // Before regions have loaded, the tap is remembered and getCityList opens the
                // dialog when data arrives. Otherwise the dialog opens at once.
                if (mProvinceList == null || mProvinceList.isEmpty()) {
                    isShowLocationDialog = true;
                    getCityList();
                } else {
                    showChooseLocationDialog();
                }
                break;
            case R.id.lyt_img_bill:

                // Opens the example image only when the type has a picture URL.
                if (invoiceTypesData != null && !TextUtils.isEmpty(invoiceTypesData.getPictureExample())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl",invoiceTypesData.getPictureExample());
                    ImageDialogFragment.newInstance(bundle).show(getChildFragmentManager(), this.getClass().getName());
                }
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The instance is retained and the inflated view is cached in a field until onDestroyView.
        // If it is still set, the same view is returned, and it must first be detached from its old
        // parent, or adding it again would throw.
        setRetainInstance(true);
        // Arguments are read and initView runs whenever a new view is inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_added_value_tax_bill_layout, container, false);
            //获取参数
            mOrderNO = getArguments().getString("orderNo");
            mOrderId = getArguments().getString("orderId");
            mOrderTotal = getArguments().getString("order_total");
            Orders = getArguments().getString("orders");
            orderPidsb = getArguments().getString("orderPds");
            orderPrice = getArguments().getString("orderPrice");
            orderInvoiceNumber = getArguments().getInt("orderInvoiceNumber", 0);
            invoiceClickLayout = getArguments().getBoolean("invoiceClickLayout", false);
            invoiceOrderInfo = (List<InvoiceByUserOrderBean>) getArguments().getSerializable("orderInvoiceByUser");
            showAddedValue = getArguments().getBoolean("showAddedValue", false);
            InvoiceOrderId = getArguments().getString("InvoiceOrderId");
            // The invoice type and preset list must be read before initView, which uses them to
            // choose the visible sections and fill the preset pop-up. The arguments bundle must be
            // present, as it is dereferenced directly.
            invoiceTypesData = (InvoiceTypesData) getArguments().getSerializable("InvoiceTypesData");

            specialCompanyList = (List<InvoiceTitleListItemData>) getArguments().getSerializable("specialCompanyList");
            //初始化UI
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // The same cached view is returned while it is still set, with any state kept in its
        // fields.
        return view;
    }

    /**
     * Only ACTION_UP matters. Lifting a finger on the company field turns searching back on,
     * records the name length and scrolls to the order section.
     */
    public void setTouchEditText(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                isEmailCompany = false;
                if (!MyCenterUtil.isEmptyString(mFpCompanyname.getText().toString())) {
                    searchKeyCount = mFpCompanyname.getText().length();
                }
                getEmailVisibility();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Turned on first, so only a touch ending in ACTION_UP turns searching back on.
        isEmailCompany = true;
        switch (view.getId()) {
            case R.id.bill_companyname:
                setTouchEditText(motionEvent);
                break;
        }
        // Returning false lets the field handle the touch as usual, including focus, cursor and
        // click.
        return false;
    }


    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending posts and nulls the handler, so a late upload callback finds it null and
        // skips its toast.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cached view makes the next onCreateView inflate again and rerun initView,
        // which rebuilds editList and the dialogs.
        view = null;
        editList = null;
        mChooseLocationDialog = null;
        commonEditDialog = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Creates the target file, deletes any old copy and launches capture into it. The deletion
     * lets onActivityResult treat an existing file as the camera's output.
     */
    public void takePhoto() {
        tempFile = StorageUtil.createTempImageFile(getActivity().getApplicationContext());
        if (tempFile.exists()) {
            tempFile.delete();
        }
        PermissionSettingHelper.startFragmentImageCapture(this, tempFile, TAKE_PHOTO);
    }

    /**
     * Passes results to PermissionHelper. Granted requests run the gallery or camera action, and
     * denied ones show a settings prompt naming the gallery or camera access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(getActivity(), requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                switch (requestCode) {
                    case SELECT_PHOTO_PERMISSION:
                        selectPhoto();
                        break;
                    case TAKE_PHOTO_PERMISSION:
                        takePhoto();
                        break;
                }
            }

            @Override
            public void onFailed(int requestCode) {
                switch (requestCode) {
                    case SELECT_PHOTO_PERMISSION:
                        PermissionHelper.showSettingsDialog(getContext(), "访问相册", "访问存储");
                        break;
                    case TAKE_PHOTO_PERMISSION:
                        PermissionHelper.showSettingsDialog(getContext(), "拍照操作", "摄像以及访问存储");
                        break;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden-state change to the analytics page tracker.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports the created view to the analytics page tracker.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the visibility hint to the analytics page tracker.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Records the page resume for analytics.
        FragmentTrackHelper.trackFragmentResume(this);
        
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Both pop-ups are anchored to the company field and are closed when the page pauses. The
        // null checks cover a pause before initView created them.
        if (null != mSelectmindWindowCompany && mSelectmindWindowCompany.isShowing()) {
            mSelectmindWindowCompany.dismiss();
        }

        if (null != mSelectSpecialWindowCompany && mSelectSpecialWindowCompany.isShowing()) {
            mSelectSpecialWindowCompany.dismiss();
        }
        // Records the page pause for analytics after the pop-ups are closed.
        FragmentTrackHelper.trackFragmentPause(this);
        
    }
}
