/*
 * Collects the buyer details for an electronic invoice and submits them, either as a person (name)
 * or as a company (name, tax number, address, phone, bank and account), plus an email and a
 * remark. onCreateView reads the fragment arguments once and calls initView, which binds the
 * views, builds the three drop-down popups, then runs UpdaterTextChanged (visibility by mType,
 * tips, type tabs, listeners) and UpdaterOrderIntView (prefill). Submitting runs onClick,
 * checkInvoiceInfo, showOrderDialog and then submitInvoice, which picks one of four requests from
 * showAddedValue and mType. A plain success shows getStartDialog, which finishes the host with a
 * result code. A reply listing existing titles opens InvoiceResultDialog, whose choice sets
 * replaceTitleId and submits again; mTitle decides which fields every request reads.
 */
package cn.DorteMex.Activity.invoice.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.api.WelcomeAdsApi;

import app.invoice.view.InvoiceViewCallback;

import cn.DorteMex.Activity.Adapter.EmailInvoiceFragmentAdapter;
import cn.DorteMex.Activity.Adapter.FPFragmentAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.invoice.ClearEditTextUtils;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.InvoiceClickActivity;
import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean;
import cn.DorteMex.Activity.invoice.base.InvoiceTitleListItemData;
import cn.DorteMex.Activity.invoice.base.InvoiceTypesData;
import cn.DorteMex.Activity.invoice.bean.InvoiceHistory;
import cn.DorteMex.Activity.invoice.bean.InvoiceResultData;
import cn.DorteMex.Activity.invoice.bean.OrderAppInvoicePostData;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.invoice.dialog.InvoiceResultDialog;
import cn.DorteMex.Activity.invoice.dialog.InvoiceTitlePopWindow;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.invoice.InvoiceCompanyInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.widget.ClearEditText;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.imageutil.BackgroundLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.json2.JsonResponse;

import cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel.KeyboardListener;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderBillService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import app.net2.ResponseCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import popup.OnPopItemClickListener;

import app.request.RequestSender;

/**
 * The fragment is its own listener for clicks, for touches on the two company fields, for
 * suggestion list items, for the personal/company tabs reported by EmailInvoiceFragmentAdapter and
 * for keyboard show/hide events.
 */
public class EmailBillFragment extends Fragment
        implements View.OnTouchListener, View.OnClickListener,
        AdapterView.OnItemClickListener, EmailInvoiceFragmentAdapter.TypeItemClickListener,
        KeyboardListener.OnKeyboardChangeListener {

    /**
     * Inflated once and kept; because the instance is retained, later onCreateView calls return
     * this same view instead of inflating again.
     */
    private View view;
    private Handler mHandler = new Handler();
    /**
     * Built in initView with the host activity and reports back through onKeyboardChange.
     */
    private KeyboardListener mKeyboardChangeListener;

    private RecyclerView mRecyclerView;
    /**
     * Drives the two type tabs; setType(0) marks the personal tab and setType(1) the company tab,
     * matching the tab order built in getTitleCustomList.
     */
    private EmailInvoiceFragmentAdapter mAdapter;
    private FPFragmentAdapter mFPAdapter;
    /**
     * The same object as mAttachedActivity, cast to the callback interface; it receives the
     * invoice tips text and link loaded in setLiuChengShow.
     */
    private InvoiceViewCallback emailFragmentListener;
    private XGGListView mCustomListView;

    /**
     * Set in onAttach by a cast, so the host must be an InvoiceActivity or attaching throws
     * ClassCastException.
     */
    private InvoiceActivity mAttachedActivity;
    /**
     * Latest company name text that was sent to the company suggestion search.
     */
    public String searchKeywords;
    /**
     * Length of the company name when the user last tapped that field; afterTextChanged clears the
     * tax number once the text gets shorter. Example: tapped with 8 characters, deleting one
     * leaves 7 < 8 and the tax number is emptied.
     */
    public int searchKeyCount = 0;
    /**
     * mType comes from the "order" argument; the values "order" and "Pre" select their own
     * submission paths and views, and any other value uses the apply path.
     */
    private String mOrderNO, mOrderId, mFPSelectName, mType;
    //降额用
    private String InvoiceOrderId;
    /**
     * orderPrice is formatted into the order summary line; all four start as "" but are
     * overwritten from the arguments, which may leave them null.
     */
    private String mOrderTotal, Orders = "", orderPidsb = "", orderPrice = "";
    /**
     * Holds exactly "个人" or "单位" in normal use; every branch compares against these literal
     * strings, so a different value falls into whichever branch each check treats as the else
     * case.
     */
    private String mTitle = "个人";// 默认选中“个人”
    /**
     * Gate for the company suggestion search: true blocks the search. Only a touch or click on the
     * company name field sets it false; other clicks, touches and popup selections set it back to
     * true.
     */
    private boolean isEmailCompany = true;
    // 连续点击的最小间隔(毫秒)
    public final long MIN_DELAY_TIME = 1500;
    /**
     * Time of the last accepted isFastDoubleClick call; onClick and the company name text watcher
     * share it, so typing and tapping throttle each other.
     */
    private long LastClickTime = 0;
    private ArrayList<String> suggestList;
    // 个人下拉
    private InvoiceTitlePopWindow mSelectPopWindowPersonal = null;
    // 公司名称下拉
    private InvoiceTitlePopWindow mSelectPopWindowCompany = null;
    /**
     * Popup listing up to six company matches from the suggestion search; its items come from
     * titleListItemData.
     */
    private InvoiceTitlePopWindow mSelectmindWindowCompany = null;

    /**
     * Shows the sample invoice picture when the picture area is clicked.
     */
    private DialogFragment imageDialogFragment;

    /**
     * showAddedValue sends every submission to the reapply request; invoiceClickLayout removes the
     * click handler from the order summary row.
     */
    private boolean showAddedValue, invoiceClickLayout;
    /**
     * Last non-empty result of the company suggestion search.
     */
    private List<InvoiceCompanyInfo> invoiceTitles;

    private LinearLayout mCompanyLayout;
    private LinearLayout mPersonalLayout;
    private ScrollView scrollView;
    private ClearEditText mPersonaName, mPersonalEmail, mCompanyName, mCompanyTaxes;
    private LinearLayout mFaPiaoLayout;
    private Dialog mDialog;
    private boolean mIsLiuChenShow;

    private TextView mDzfpSubmit;
    private RelativeLayout mDzFpTaxes;
    private InvoiceHistory mDzInvoiceHistory;
    private TextView mfp_on_go;
    private TextView morder_info_goods_list;
    private RelativeLayout recyclerView_wrap, email_order_form;
    private RelativeLayout relativeInvoice;
    /**
     * Orders covered by this invoice; their ids go into the apply request and the list is handed
     * to InvoiceClickActivity when the summary row is clicked.
     */
    private List<InvoiceByUserOrderBean> invoiceOrderInfo;
    /**
     * Number of orders shown in the summary line; 0 or less hides the summary container.
     */
    private int orderInvoiceNumber;
    private String userId;
    private InvoiceTypesData invoiceTypesData;
    private EditText txt_invoice_edittext;
    private TextView txt_num;
    private RelativeLayout lyt_remark;
    private RelativeLayout lyt_img_bill;
    private RelativeLayout address_taxes_warp;
    private EditText address_taxes, phone_taxes, brank_taxes, brank_num_taxes;
    private LinearLayout lyt_company_item;
    private TextView txt_bill_name, txt_bill_desc, txt_order_bill_desc;
    private ImageView img_bill;
    private RelativeLayout rlyt_bill_desc;
    /**
     * Saved personal and company titles passed in by the caller; each drop-down opens only when
     * its list is non-null and non-empty.
     */
    private List<InvoiceTitleListItemData> normalPersonList = null;
    private List<InvoiceTitleListItemData> normalCompanyList = null;
    /**
     * Invoice data used by UpdaterOrderIntView to prefill the form for the "order" and "Pre"
     * types.
     */
    private OrderInfoInvoiceData invoice;
    /**
     * Reused list behind the suggestion popup; getEmailDataAdapter clears and refills it, and
     * popup clicks index into it by position.
     */
    private List<InvoiceTitleListItemData> titleListItemData = new ArrayList<>();
    private InvoiceResultDialog resultDialog = null;
    /**
     * Title id picked in InvoiceResultDialog and sent with the next submission; every request
     * response and error resets it to "", so it applies to one retry only.
     */
    private String replaceTitleId = null;

    /**
     * Sets up the form for the current mType, then loads the tips, builds the type tabs and
     * attaches the field listeners. initView calls it once, after the views and popups exist,
     * because the listeners it adds use those popups.
     */
    public void UpdaterTextChanged() {
        // Early choice of the summary container's visibility; the orderInvoiceNumber check further
        // down decides the final state, so with mType "Pre" and 2 orders it still ends up visible.
        if (!(TextUtils.equals("order", mType)) && !(TextUtils.equals("Pre", mType))) {
            email_order_form.setVisibility(View.VISIBLE);
        } else {
            email_order_form.setVisibility(View.GONE);
        }
        // The "order" type hides the remark and the extra company fields and shows only the order
        // description text.
        if (TextUtils.equals("order", mType)) {
            lyt_remark.setVisibility(View.GONE);
            lyt_company_item.setVisibility(View.GONE);
            txt_order_bill_desc.setVisibility(View.VISIBLE);
            rlyt_bill_desc.setVisibility(View.GONE);
        } else {
            lyt_remark.setVisibility(View.VISIBLE);
            lyt_company_item.setVisibility(View.VISIBLE);
            txt_order_bill_desc.setVisibility(View.GONE);
            rlyt_bill_desc.setVisibility(View.VISIBLE);
        }
        mPersonalEmail.setHint("用于接收发票的邮箱");
        mIsLiuChenShow = true;
        // The invoice type name, description and sample picture are filled only when type data was
        // passed and the type is not "order".
        if (invoiceTypesData != null && !TextUtils.equals("order", mType)) {
            txt_bill_name.setText(invoiceTypesData.getInvoiceTypeTitle());
            txt_bill_desc.setText(invoiceTypesData.getInvoiceTypeDesc());
            BackgroundLoader.loadImage(img_bill, invoiceTypesData.getPictureExample());
        }
        setLiuChengShow();
        // Builds the summary with HTML font tags: the count and the amount in red, the rest in
        // dark text. Example: 3 orders and orderPrice "99.5" read as 含3个订单，共 followed by the value
        // from TextUtil.formatStringNumber and 元.
        if (orderInvoiceNumber > 0) {
            email_order_form.setVisibility(View.VISIBLE);
            // Drops the click listener that initView set on this row, so the order list screen
            // cannot be opened.
            if (invoiceClickLayout) {
                relativeInvoice.setOnClickListener(null);
            }
            morder_info_goods_list.setText(Html.fromHtml(new StringBuilder("<font color='#101C28'>含</font>")
                    .append("<font color='#F20C42'>").append(orderInvoiceNumber).append("</font>")
                    .append("<font color='#101C28'>个订单，共</font>")
                    .append("<font color='#F20C42'>").append(TextUtil.formatStringNumber(orderPrice + "")).append("</font>")
                    .append("<font color='#101C28'>元</font>").toString()));
        } else {
            email_order_form.setVisibility(View.GONE);
        }
        getTitleCustomList();
        addTextChangedListener();
    }

    /**
     * 监听
     */
    public void addTextChangedListener() {

        // Focus on an empty company name opens the saved company titles; focus on a filled field,
        // or losing focus, closes both company popups.
        mCompanyName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mCompanyName.getText().length() == 0) {
                    showCompanyPopWindow();
                    mCompanyName.requestFocus();
                } else {
                    if (mSelectmindWindowCompany != null && mSelectmindWindowCompany.isShowing()) {
                        mSelectmindWindowCompany.dismiss();
                    }
                    if (mSelectPopWindowCompany.isShowing()) {
                        mSelectPopWindowCompany.dismiss();
                    }
                }
            }
        });
        mCompanyName.addTextChangedListener(new TextWatcher() {

            // Searches only on the company tab, after the field was tapped (isEmailCompany false),
            // and when the shared 1500 ms throttle lets the call through. Example: typing "a"
            // searches, and "b" typed 300 ms later is skipped until a later keystroke passes the
            // throttle.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTitle.equals("单位") && !isEmailCompany && !isFastDoubleClick()) {
                    searchKeywords = mCompanyName.getText().toString();
                    // A non-empty name closes the saved-titles popup so the suggestion popup can
                    // take its place.
                    if (!TextUtils.isEmpty(searchKeywords) && s.length() > 0) {
                        if (mSelectPopWindowCompany != null && mSelectPopWindowCompany.isShowing()) {
                            mSelectPopWindowCompany.dismiss();
                        }
                        getEmailSuggestList(searchKeywords);
                    } else {
                        isEmailCompany = false;
                        if (mSelectmindWindowCompany != null && mSelectmindWindowCompany.isShowing()) {
                            mSelectmindWindowCompany.dismiss();
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs for every text change, including setText from a popup selection.
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied name also clears the tax number and goes back to the saved company
                // titles; a name shorter than the tapped length clears the tax number and closes
                // the suggestions.
                if (s.length() == 0) {
                    mCompanyTaxes.setText("");
                    if (mSelectmindWindowCompany != null && mSelectmindWindowCompany.isShowing()) {
                        mSelectmindWindowCompany.dismiss();
                    }
                    showCompanyPopWindow();
                } else if (s.length() < searchKeyCount) {
                    mCompanyTaxes.setText("");
                    if (mSelectmindWindowCompany != null && mSelectmindWindowCompany.isShowing()) {
                        mSelectmindWindowCompany.dismiss();
                    }
                }
            }
        });
        // Same behaviour as the company field: focus on an empty name opens the saved personal
        // titles, otherwise the popup closes.
        mPersonaName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus && mPersonaName.getText().length() == 0) {
                    showPersonalPopWindow();
                    mPersonaName.requestFocus();
                } else {
                    if (mSelectPopWindowPersonal.isShowing()) {
                        mSelectPopWindowPersonal.dismiss();
                    }
                }
            }
        });
        mPersonaName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Clearing the personal name reopens the saved personal titles; any text closes them.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() <= 0) {
                    showPersonalPopWindow();
                } else {
                    if (mSelectPopWindowPersonal.isShowing()) {
                        mSelectPopWindowPersonal.dismiss();
                    }
                }
            }
        });
        // Live counter for the remark field; for example 12 characters shows "12/100".
        txt_invoice_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_num.setText(txt_invoice_edittext.getText().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 防止快速重复点击
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - LastClickTime;
        if (0 < timeD && timeD < MIN_DELAY_TIME) {
            return true;
        }
        LastClickTime = time;
        return false;
    }

    /**
     * Needs mAttachedActivity from onAttach and the list arguments from onCreateView, because the
     * adapter, the keyboard listener and the popups are built with them.
     */
    private void initView() {

        scrollView = view.findViewById(R.id.email_scrollview);
        scrollView.setOnClickListener(this);
        mDzfpSubmit = view.findViewById(R.id.dzfp_submit);
        mDzfpSubmit.setOnClickListener(this);

        mPersonalLayout = view.findViewById(R.id.personal_layout);
        mPersonaName = view.findViewById(R.id.personal_name);
        mPersonalEmail = view.findViewById(R.id.personal_email);

        mCompanyLayout = view.findViewById(R.id.taxes_layout);
        mCompanyName = view.findViewById(R.id.Company_name);
        mCompanyName.setOnClickListener(this);
        mCompanyName.setOnTouchListener(this);
        mCompanyTaxes = view.findViewById(R.id.Company_taxes);
        mCompanyTaxes.setOnClickListener(this);
        mCompanyTaxes.setOnTouchListener(this);
        relativeInvoice = view.findViewById(R.id.kfp_order_info_left);
        relativeInvoice.setOnClickListener(this);
        mFaPiaoLayout = view.findViewById(R.id.fapiao_layout);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setVisibility(View.GONE);

        mDzFpTaxes = view.findViewById(R.id.Email_taxes_warp);

        mfp_on_go = view.findViewById(R.id.fp_on_go);
        mfp_on_go.setOnClickListener(this);
        morder_info_goods_list = view.findViewById(R.id.order_info_goods_list);

        recyclerView_wrap = view.findViewById(R.id.recyclerView_wrap);

        email_order_form = view.findViewById(R.id.email_order_form);

        mKeyboardChangeListener = new KeyboardListener(mAttachedActivity);
        mKeyboardChangeListener.setKeyboardListener(this);
        mAdapter = new EmailInvoiceFragmentAdapter(mAttachedActivity, this);

        txt_invoice_edittext = view.findViewById(R.id.txt_invoice_edittext);
        // This id comes from another module's R class.
        txt_num = view.findViewById(com.dortemex.android.bbs.R.id.txt_num);
        lyt_remark = view.findViewById(R.id.lyt_remark);

        address_taxes_warp = view.findViewById(R.id.address_taxes_warp);
        address_taxes = view.findViewById(R.id.address_taxes);
        phone_taxes = view.findViewById(R.id.phone_taxes);
        brank_taxes = view.findViewById(R.id.brank_taxes);
        brank_num_taxes = view.findViewById(R.id.brank_num_taxes);
        lyt_company_item = view.findViewById(R.id.lyt_company_item);

        txt_bill_name = view.findViewById(R.id.txt_bill_name);
        txt_bill_desc = view.findViewById(R.id.txt_bill_desc);
        img_bill = view.findViewById(R.id.img_bill);
        rlyt_bill_desc = view.findViewById(R.id.rlyt_bill_desc);
        txt_order_bill_desc = view.findViewById(R.id.txt_order_bill_desc);

        lyt_img_bill = view.findViewById(R.id.lyt_img_bill);
        lyt_img_bill.setOnClickListener(this);
        // Choosing a saved personal title fills the form through updateInvoice, using the position
        // as an index into normalPersonList.
        mSelectPopWindowPersonal = new InvoiceTitlePopWindow(mAttachedActivity,
                new OnPopItemClickListener() {
                    @Override
                    public void onItemClick(int postion) {
                        InvoiceTitleListItemData data = normalPersonList.get(postion);
                        updateInvoice(data);
                        if (mSelectPopWindowPersonal.isShowing()) {
                            mSelectPopWindowPersonal.dismiss();
                        }
                    }
                });
        // 设置数据
        mSelectPopWindowPersonal.setData(normalPersonList);
        mSelectPopWindowCompany = new InvoiceTitlePopWindow(mAttachedActivity,
                new OnPopItemClickListener() {
                    @Override
                    public void onItemClick(int postion) {
                        InvoiceTitleListItemData data = normalCompanyList.get(postion);
                        updateInvoice(data);
                        if (mSelectPopWindowCompany.isShowing()) {
                            mSelectPopWindowCompany.dismiss();
                        }
                    }
                });
        mSelectPopWindowCompany.setData(normalCompanyList);
        // Gets no data here; getEmailDataAdapter supplies its items after each search.
        mSelectmindWindowCompany = new InvoiceTitlePopWindow(mAttachedActivity,
                new OnPopItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        InvoiceTitleListItemData data = titleListItemData.get(position);
                        updateInvoice(data);
                        if (mSelectmindWindowCompany.isShowing()) {
                            mSelectmindWindowCompany.dismiss();
                        }
                    }
                });
        // The prefill runs after the listeners are attached, so its setText calls reach the
        // watchers; isEmailCompany is still true and searchKeyCount is 0, so no search starts and
        // the tax number stays filled.
        UpdaterTextChanged();
        UpdaterOrderIntView();
    }


    /**
     * Shows the invoice area and loads the history invoice info, which carries the tips text and
     * an optional link for the host.
     */
    private void setLiuChengShow() {
        mFaPiaoLayout.setVisibility(View.VISIBLE);
        WelcomeAdsApi.loadHistoryInvoices(mAttachedActivity, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse response) {
                // A missing or failed response shows a network message and stops; onError does
                // nothing.
                if (!(response != null && response.isSuccess())) {
                    if (mAttachedActivity != null) {
                        NotifyMsgHelper.showMessage(mAttachedActivity, "您的网络不给力,请稍后重试哦!", false);
                    }
                    return;
                }
                if (response.isSuccess() && mAttachedActivity != null && !mAttachedActivity.isFinishing()
                        && mAttachedActivity != null && !mAttachedActivity.isDestroyed()) {
                    // The link defaults to "" when the response has no InvoiceTipsUrl, and the
                    // host gets the tips only for the "order" type.
                    if (response.hasKey("InvoiceTips")) {
                        String InvoiceTips = response.getStringValue("InvoiceTips");
                        String InvoiceTipsUrl = "";
                        if (response.hasKey("InvoiceTipsUrl")) {
                            InvoiceTipsUrl = response.getStringValue("InvoiceTipsUrl");
                        }
                        if (emailFragmentListener != null && TextUtils.equals("order", mType)) {
                            emailFragmentListener.setInvoiceTest(InvoiceTips, InvoiceTipsUrl);
                        }
                    }
                }
            }

            @Override
            public void onError() {

            }
        }, true);
    }


    /**
     * Both host references are set before super.onAttach, so they exist by the time onCreateView
     * and initView run.
     */
    @Override
    public void onAttach(Activity activity) {

        if (activity != null) {
            mAttachedActivity = (InvoiceActivity) activity;
            emailFragmentListener = (InvoiceViewCallback) activity;
        }
        super.onAttach(activity);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retained instance keeps its fields and cached view across configuration changes,
        // which is why the view is reused below.
        setRetainInstance(true);
        // First creation only: the fragment must have been given an arguments bundle, since
        // getArguments() is dereferenced without a check.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_email_bill_layout, container, false);
            mType = getArguments().getString("order");
            mOrderNO = getArguments().getString("orderNo");
            mOrderId = getArguments().getString("orderId");
            mOrderTotal = getArguments().getString("order_total");
            Orders = getArguments().getString("orders");
            orderPidsb = getArguments().getString("orderPds");
            orderPrice = getArguments().getString("orderPrice");
            InvoiceOrderId = getArguments().getString("InvoiceOrderId");
            orderInvoiceNumber = getArguments().getInt("orderInvoiceNumber", 0);
            showAddedValue = getArguments().getBoolean("showAddedValue", false);
            invoiceClickLayout = getArguments().getBoolean("invoiceClickLayout", false);
            invoice = (OrderInfoInvoiceData) getArguments().getSerializable("invoiceOrderData");
            invoiceOrderInfo = (List<InvoiceByUserOrderBean>) getArguments().getSerializable("orderInvoiceByUser");
            userId = UserUtil.getInstance().getUserId(mAttachedActivity);
            invoiceTypesData = (InvoiceTypesData) getArguments().getSerializable("InvoiceTypesData");
            normalPersonList = (List<InvoiceTitleListItemData>) getArguments().getSerializable("commentPersonList");
            normalCompanyList = (List<InvoiceTitleListItemData>) getArguments().getSerializable("commentCompanyList");

            initView();
        } else {
            // A reused view can still be attached to its old container; Android allows one parent
            // per view, so it is removed before being returned.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    /**
     * Submission for the "Pre" type: sends a single order id (mOrderId) and the trimmed form
     * fields as JSON to the pre-invoice service. The invoice type falls back to "E_NORMAL" without
     * type data, and the company fields are sent only when mTitle is "单位".
     */
    @SuppressLint("AutoDispose")
    private void getPreData() {
        OrderAppInvoicePostData data = new OrderAppInvoicePostData();
        if (invoiceTypesData != null) {
            data.setInvoiceType(invoiceTypesData.getInvoiceType());
        } else {
            data.setInvoiceType("E_NORMAL");
        }
        if (TextUtils.equals("单位", mTitle)) {
            data.setPurchaserType("COMPANY");
            data.setTitle(mCompanyName.getText().toString().trim());
            data.setTaxNo(mCompanyTaxes.getText().toString().trim());
            data.setRegisterAddress(address_taxes.getText().toString().trim());
            data.setRegisterTel(phone_taxes.getText().toString().trim());
            data.setBankName(brank_taxes.getText().toString().trim());
            data.setBankAccount(brank_num_taxes.getText().toString().trim());
        } else {
            data.setPurchaserType("PERSON");
            data.setTitle(mPersonaName.getText().toString().trim());
        }
        data.setRemark(txt_invoice_edittext.getText().toString().trim());
        data.setEmailAddress(mPersonalEmail.getText().toString().trim());
        data.setOrderId(mOrderId);
        data.setReplaceTitleId(replaceTitleId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(data));
        RetrofitManager.getInstance(9)
                .createService(OrderBillService.class)
                .getPrenvoice(requestBody)
                .compose(BaseObserverSchedulers.<Response<InvoiceResultData>>applySchedulers(mAttachedActivity))
                .subscribe(new BaseObserver<Response<InvoiceResultData>>() {
                    @Override
                    public void onResponse(boolean isSuccessful, Response<InvoiceResultData> response) {
                        // Same handling in all three request callbacks. A success without prompt
                        // text or without an existing-title list finishes the host with result
                        // code 130 and OpenBackOrder set; otherwise the user picks a title in
                        // InvoiceResultDialog. An unsuccessful response does nothing here.
                        replaceTitleId = "";
                        if (isSuccessful) {
                            if (response.getData() == null || TextUtils.isEmpty(response.getData().getPromptText())
                                    || response.getData().getExistList() == null || response.getData().getExistList().size() <= 0) {
                                String Message = response.getMessage();
                                Intent intent = new Intent();
                                intent.putExtra("OpenBackOrder", true);
                                getStartDialog(intent, 130, Message);
                            } else {
                                showInvoiceResultDialog(response.getData());
                            }
                        }
                    }

                    // Shows the exception message in a bottom dialog whose button only closes it;
                    // a new Dialog replaces whatever mDialog held before.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        replaceTitleId = "";
                        String err = e.getMessage();
                        if (mAttachedActivity != null) {
                            mDialog = new Dialog(mAttachedActivity, R.style.MyDialogStyleBottom);
                            mDialog.setContentView(R.layout.invoice_shape_alert_dialog);
                            TextView txt_dialog_text = mDialog.findViewById(R.id.invoice_code_content);
                            Button btn_dialog_ok = mDialog.findViewById(R.id.invoice_code_button);
                            btn_dialog_ok.setBackgroundColor(ContextCompat.getColor(mAttachedActivity, cn.dortemex.kf.R.color.ad_red));
                            txt_dialog_text.setText(err);
                            txt_dialog_text.setTextColor(Color.parseColor("#333333"));
                            btn_dialog_ok.setTextColor(Color.parseColor("#ffffff"));
                            btn_dialog_ok.setOnClickListener(v -> {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                            });
                            if (mDialog != null && !mDialog.isShowing()) {
                                mDialog.show();
                            }
                        }

                    }
                });
    }

    /**
     * Apply path for types other than "order" and "Pre". It sends every order id from
     * invoiceOrderInfo, or an empty list when there are none. Unlike the other two requests, the
     * remark and email are sent untrimmed.
     */
    @SuppressLint("AutoDispose")
    private void getPostData() {
        OrderAppInvoicePostData data = new OrderAppInvoicePostData();
        if (invoiceTypesData != null) {
            data.setInvoiceType(invoiceTypesData.getInvoiceType());
        } else {
            data.setInvoiceType("E_NORMAL");
        }
        if (TextUtils.equals("单位", mTitle)) {
            data.setPurchaserType("COMPANY");
            data.setTitle(mCompanyName.getText().toString().trim());
            data.setTaxNo(mCompanyTaxes.getText().toString().trim());
            data.setRegisterAddress(address_taxes.getText().toString().trim());
            data.setRegisterTel(phone_taxes.getText().toString().trim());
            data.setBankName(brank_taxes.getText().toString().trim());
            data.setBankAccount(brank_num_taxes.getText().toString().trim());
        } else {
            data.setPurchaserType("PERSON");
            data.setTitle(mPersonaName.getText().toString().trim());
        }
        data.setRemark(txt_invoice_edittext.getText().toString());
        data.setEmailAddress(mPersonalEmail.getText().toString());
        // Collects the ids in the same order as invoiceOrderInfo.
        ArrayList<String> orderIds = new ArrayList<>();
        if (invoiceOrderInfo != null && invoiceOrderInfo.size() > 0) {
            orderIds.clear();
            for (int i = 0; i < invoiceOrderInfo.size(); i++) {
                orderIds.add(invoiceOrderInfo.get(i).getOrderId());
            }
        }
        data.setOrderIds(orderIds);
        data.setReplaceTitleId(replaceTitleId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        RetrofitManager.getInstance(9)
                .createService(OrderBillService.class)
                .getApplyInvoice(requestBody)
                .compose(BaseObserverSchedulers.<Response<InvoiceResultData>>applySchedulers(mAttachedActivity))
                .subscribe(new BaseObserver<Response<InvoiceResultData>>() {
                    @Override
                    public void onResponse(boolean isSuccessful, Response<InvoiceResultData> response) {
                        replaceTitleId = "";
                        if (isSuccessful) {
                            if (response.getData() == null || TextUtils.isEmpty(response.getData().getPromptText())
                                    || response.getData().getExistList() == null || response.getData().getExistList().size() <= 0) {
                                String Message = response.getMessage();
                                Intent intent = new Intent();
                                intent.putExtra("OpenBackOrder", true);
                                getStartDialog(intent, 130, Message);
                            } else {
                                showInvoiceResultDialog(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        replaceTitleId = "";
                        String err = e.getMessage();
                        if (mAttachedActivity != null) {
                            mDialog = new Dialog(mAttachedActivity, R.style.MyDialogStyleBottom);
                            mDialog.setContentView(R.layout.invoice_shape_alert_dialog);
                            TextView txt_dialog_text = mDialog.findViewById(R.id.invoice_code_content);
                            Button btn_dialog_ok = mDialog.findViewById(R.id.invoice_code_button);
                            btn_dialog_ok.setBackgroundColor(ContextCompat.getColor(mAttachedActivity, cn.dortemex.kf.R.color.ad_red));
                            txt_dialog_text.setText(err);
                            txt_dialog_text.setTextColor(Color.parseColor("#333333"));
                            btn_dialog_ok.setTextColor(Color.parseColor("#ffffff"));
                            btn_dialog_ok.setOnClickListener(v -> {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                            });
                            if (mDialog != null && !mDialog.isShowing()) {
                                mDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * 降额开票
     */
    @SuppressLint("AutoDispose")
    private void getInvoiceReapplyInfo() {
        // Reapply request: does nothing unless showAddedValue is set. It sends InvoiceOrderId
        // rather than mOrderId, and its reply is handled like the other requests.
        if (!showAddedValue) {
            return;
        }
        OrderAppInvoicePostData data = new OrderAppInvoicePostData();
        if (invoiceTypesData != null) {
            data.setInvoiceType(invoiceTypesData.getInvoiceType());
        } else {
            data.setInvoiceType("E_NORMAL");
        }
        if (TextUtils.equals("单位", mTitle)) {
            data.setPurchaserType("COMPANY");
            data.setTitle(mCompanyName.getText().toString().trim());
            data.setTaxNo(mCompanyTaxes.getText().toString().trim());
            data.setRegisterAddress(address_taxes.getText().toString().trim());
            data.setRegisterTel(phone_taxes.getText().toString().trim());
            data.setBankName(brank_taxes.getText().toString().trim());
            data.setBankAccount(brank_num_taxes.getText().toString().trim());
        } else {
            data.setPurchaserType("PERSON");
            data.setTitle(mPersonaName.getText().toString().trim());
        }
        data.setRemark(txt_invoice_edittext.getText().toString());
        data.setEmailAddress(mPersonalEmail.getText().toString());
        data.setOrderId(InvoiceOrderId);
        data.setReplaceTitleId(replaceTitleId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        RetrofitManager.getInstance(9)
                .createService(OrderBillService.class)
                .getReapplyInvoice(requestBody)
                .compose(BaseObserverSchedulers.<Response<InvoiceResultData>>applySchedulers(mAttachedActivity))
                .subscribe(new BaseObserver<Response<InvoiceResultData>>() {
                    @Override
                    public void onResponse(boolean isSuccessful, Response<InvoiceResultData> response) {
                        replaceTitleId = "";
                        if (isSuccessful) {
                            if (response.getData() == null || TextUtils.isEmpty(response.getData().getPromptText())
                                    || response.getData().getExistList() == null || response.getData().getExistList().size() <= 0) {
                                String Message = response.getMessage();
                                Intent intent = new Intent();
                                intent.putExtra("OpenBackOrder", true);
                                getStartDialog(intent, 130, Message);
                            } else {
                                showInvoiceResultDialog(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        replaceTitleId = "";
                        String err = e.getMessage();
                        if (mAttachedActivity != null) {
                            mDialog = new Dialog(mAttachedActivity, R.style.MyDialogStyleBottom);
                            mDialog.setContentView(R.layout.invoice_shape_alert_dialog);
                            TextView txt_dialog_text = mDialog.findViewById(R.id.invoice_code_content);
                            Button btn_dialog_ok = mDialog.findViewById(R.id.invoice_code_button);
                            btn_dialog_ok.setBackgroundColor(ContextCompat.getColor(mAttachedActivity, cn.dortemex.kf.R.color.ad_red));
                            txt_dialog_text.setText(err);
                            txt_dialog_text.setTextColor(Color.parseColor("#333333"));
                            btn_dialog_ok.setTextColor(Color.parseColor("#ffffff"));
                            btn_dialog_ok.setOnClickListener(v -> {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                            });
                            if (mDialog != null && !mDialog.isShowing()) {
                                mDialog.show();
                            }
                        }
                    }
                });
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        isEmailCompany = true;
        if (!isFastDoubleClick()) {
            switch (v.getId()) {
                // A failed validation has already shown its own toast; a passed one asks for
                // confirmation before anything is sent.
                case R.id.dzfp_submit:
                    if (checkInvoiceInfo()) {
                        showOrderDialog();
                    } else {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    break;
                // Makes the name field focusable and records its current length for the
                // tax-clearing check in afterTextChanged.
                case R.id.Company_name:
                    isEmailCompany = false;
                    mCompanyName.setFocusable(true);
                    mCompanyName.setFocusableInTouchMode(true);
                    mCompanyName.requestFocus();
                    mCompanyName.findFocus();
                    if (!MyCenterUtil.isEmptyString(mCompanyName.getText().toString())) {
                        searchKeyCount = mCompanyName.getText().length();
                    }
                    break;
                // Opens the invoicing notice page in the in-app web view through the Url extra.
                case R.id.fp_on_go:// 开票须知
                    Intent intent = new Intent(mAttachedActivity, AutomotiveProductsWebViewUI.class);
                    intent.putExtra("Url", "http://res.invoice.example/StaticPage/invoice/notice.html");
                    startActivity(intent);
                    break;
                // Passes the covered orders to InvoiceClickActivity as a serializable list.
                case R.id.kfp_order_info_left:
                    Bundle bundle = new Bundle();
                    Intent i = new Intent(mAttachedActivity, InvoiceClickActivity.class);
                    bundle.putSerializable("orderInvoiceByUser", (Serializable) invoiceOrderInfo);
                    i.putExtras(bundle);
                    startActivity(i);
                    break;
                // The preview opens only when the type data has a non-empty sample picture URL.
                case R.id.lyt_img_bill:
                    if (invoiceTypesData != null && !TextUtils.isEmpty(invoiceTypesData.getPictureExample())) {
                        Bundle arguments = new Bundle();
                        arguments.putString("imageUrl", invoiceTypesData.getPictureExample());
                        imageDialogFragment = ImageDialogFragment.newInstance(arguments);
                        imageDialogFragment.show(getChildFragmentManager(), getClass().getName());
                    }
                    break;
            }
        } else if (v.getId() == R.id.Company_name) {
            isEmailCompany = false;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Fills the form from a chosen title. A purchaser type containing "COMPANY" switches to the
     * company tab and fills all six company fields; any other non-empty type switches to personal
     * and fills the name. An empty type resets to personal and clears the name, email and tax
     * number. isEmailCompany is set to true first, so the setText calls start no suggestion
     * search.
     */
    private void updateInvoice(InvoiceTitleListItemData data) {
        String purchaserType = data.getPurchaserType();
        isEmailCompany = true;
        if (!MyCenterUtil.isEmptyString(purchaserType)) {
            if (mAdapter != null) {
                if (purchaserType.contains("COMPANY")) {
                    mTitle = "单位";
                    mAdapter.setType(1);
                    mCompanyName.setText(data.getTitle());
                    mCompanyTaxes.setText(data.getTaxNo());
                    address_taxes.setText(data.getRegisterAddress());
                    phone_taxes.setText(data.getRegisterTel());
                    brank_taxes.setText(data.getBankName());
                    brank_num_taxes.setText(data.getBankAccount());
                    mCompanyLayout.setVisibility(View.VISIBLE);
                    mPersonalLayout.setVisibility(View.GONE);
                } else {
                    mTitle = "个人";
                    mAdapter.setType(0);
                    mPersonaName.setText(data.getTitle());
                    mPersonalLayout.setVisibility(View.VISIBLE);
                    mCompanyLayout.setVisibility(View.GONE);
                }
                // In the non-empty branch nothing changes while mAdapter is null.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mTitle = "个人";
            mPersonaName.setText("");
            mPersonalEmail.setText("");
            mCompanyTaxes.setText("");
            mPersonalLayout.setVisibility(View.VISIBLE);
            mCompanyLayout.setVisibility(View.GONE);
            if (mAdapter != null) {
                mAdapter.setType(0);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 类型
     */
    private void getTitleCustomList() {
        ArrayList<String> serviceTiles = new ArrayList<String>(0);
        serviceTiles.add("个人");
        serviceTiles.add("单位");

        LinearLayoutManager linearLayout = new LinearLayoutManager(
                mAttachedActivity);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayout);

        mAdapter.setTrieServiceData(serviceTiles);
        mAdapter.setTypeView(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setType(TextUtils.equals("个人", mTitle) ? 0 : 1);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 提交订单发票信息
     */
    private void getOrderPostData() {
        AjaxParams params = new AjaxParams();
        OrderInfoInvoiceData data = new OrderInfoInvoiceData();
        String emailOrderTitle, emailOrderTaxes;

        if (TextUtils.equals("个人", mTitle)) {
            emailOrderTitle = mPersonaName.getText().toString().trim();
            data.setType("个人");
            emailOrderTaxes = "";
            data.setTaxId(emailOrderTaxes);
        } else {
            emailOrderTaxes = mCompanyTaxes.getText().toString().trim();
            emailOrderTitle = ClearEditTextUtils.getTrimmedText(mCompanyName);
            data.setType("单位");
            data.setTaxId(emailOrderTaxes);
        }
        data.setInvoiceTitle(emailOrderTitle);
        String emailOrderEmail = ClearEditTextUtils.getTrimmedText(mPersonalEmail);
        if (!MyCenterUtil.isEmptyString(emailOrderEmail)) {
            data.setEmail(emailOrderEmail);
        }

        params.put("TaxId", emailOrderTaxes);
        params.put("Email", emailOrderEmail);
        params.put("InvoiceTitle", emailOrderTitle);
        RequestSender sender = new RequestSender();
        sender.enabled = false;
        sender.sendParams(mAttachedActivity, "/Order/CheckOrderInvoice", params,
                true, true, new ResponseHandler(mAttachedActivity), response -> {
                    // Replies that arrive after the fragment is detached, or with no response, are
                    // dropped.
                    if (mAttachedActivity == null || !isAdded() || response == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("invoice", data);
                        getStartDialog(intent, 113, "提交成功!");
                    } else if (response.hasKey("Message")) {
                        String message = response.getStringValue("Message");
                        if (!MyCenterUtil.isEmptyString(message)) {
                            ToastUtil.showToastWithGravity(mAttachedActivity, Gravity.BOTTOM, 15, 1000, message);
                        }
                    }
                });
    }

    // 提交订单处理
    private void startOrderSuccess(JsonResponse response) {
        if (!(response != null && response.isSuccess())) {
            if (mAttachedActivity != null && !mAttachedActivity.isFinishing()) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                String message = "服务器忙，请重新提交!";
                if (response != null && response.hasKey("Message")) {
                    message = "" + response.getStringValue("Message");
                }

                mDialog = new Dialog(mAttachedActivity, R.style.MyDialogStyleBottom);
                mDialog.setContentView(R.layout.invoice_shape_alert_dialog);
                TextView txt_dialog_text = mDialog.findViewById(R.id.invoice_code_content);
                Button btn_dialog_ok = mDialog.findViewById(R.id.invoice_code_button);
                btn_dialog_ok.setBackgroundColor(ResourcesCompat.getColor(getResources(), cn.dortemex.kf.R.color.ad_red, null));
                txt_dialog_text.setText(message);
                txt_dialog_text.setTextColor(Color.parseColor("#333333"));
                btn_dialog_ok.setTextColor(Color.parseColor("#ffffff"));
                btn_dialog_ok.setOnClickListener(v -> {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                });
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
            }
            return;
        }

        if (response.isSuccess()) {
            if (mAttachedActivity != null && !mAttachedActivity.isDestroyed()) {
                String message = "提交成功!";
                if (showAddedValue && response.hasKey("Message")) {
                    message = "" + response.getStringValue("Message");
                }
                Intent intent = new Intent();
                intent.putExtra("OpenBackOrder", true);
                getStartDialog(intent, 130, message);
            }
        }
    }

    /**
     * Checks the visible tab's fields and stops at the first rule that fails, showing a toast.
     * Person: the name is required and must not contain "公司". Company: the name and tax number are
     * required. The email is required and format-checked only for "order" and "Pre", so other
     * types accept an empty email. Example: a personal name "某某公司" is rejected.
     */
    private boolean checkInvoiceInfo() {

        String emailOrderEmail = ClearEditTextUtils.getTrimmedText(mPersonalEmail);
        if (TextUtils.equals("个人", mTitle)) {
            String emailOrderTitle = ClearEditTextUtils.getTrimmedText(mPersonaName);
            if (MyCenterUtil.isEmptyString(emailOrderTitle)) {
                ToastUtil.show(mAttachedActivity, "提示：姓名不能为空！");
                return false;
            }
            if (emailOrderTitle.contains("公司")) {
                ToastUtil.show(mAttachedActivity, "提示：请选择发票抬头为单位！");
                return false;
            }
            if (TextUtils.equals("order", mType) || TextUtils.equals("Pre", mType)) {
                if (MyCenterUtil.isEmptyString(emailOrderEmail)) {
                    ToastUtil.show(mAttachedActivity, "提示：请输入邮箱地址！");
                    return false;
                }
                if (!TextUtil.isValidEmail(emailOrderEmail)) {
                    ToastUtil.show(mAttachedActivity, "提示：请输入正确邮箱格式！");
                    return false;
                }
            }
        } else {
            String emailOrderTitle = ClearEditTextUtils.getTrimmedText(mCompanyName);
            String emailOrderTaxes = ClearEditTextUtils.getTrimmedText(mCompanyTaxes);
            if (MyCenterUtil.isEmptyString(emailOrderTitle)) {
                ToastUtil.show(mAttachedActivity, "提示：单位名称不能为空！");
                return false;
            }
            if (MyCenterUtil.isEmptyString(emailOrderTaxes)) {
                ToastUtil.show(mAttachedActivity, "提示：纳税人识别号不能为空！");
                return false;
            }
            if (TextUtils.equals("order", mType) || TextUtils.equals("Pre", mType)) {
                if (MyCenterUtil.isEmptyString(emailOrderEmail)) {
                    ToastUtil.show(mAttachedActivity, "请输入邮箱地址！");
                    return false;
                }
                if (!TextUtil.isValidEmail(emailOrderEmail)) {
                    ToastUtil.show(mAttachedActivity, "温馨提示：请输入正确邮箱格式！");
                    return false;
                }
            }
        }

        return true;
    }

    // 正确弹框
    public void getStartDialog(final Intent i, final int code, String msg) {
        if (mAttachedActivity == null || mAttachedActivity.isFinishing()) {
            return;
        }
        final CustomAlertDialog dialog = new CustomAlertDialog(mAttachedActivity);
        dialog.initStyle();
        dialog.message = msg;
        dialog.buildView();
        dialog.showDialog();
        new Thread(() -> {
            try {
                Thread.sleep(1800);
                if (mAttachedActivity != null) {
                    if (dialog != null) {
                        dialog.dismissDialog();
                    }
                    mAttachedActivity.setResult(code, i);
                    mAttachedActivity.finish();
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 根据单位名称查询开票信息
     */
    @SuppressLint("AutoDispose")
    public void getEmailSuggestList(String companyName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyName", companyName);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9).createService(OrderBillService.class).getInvoiceCompanyInfo(requestBody)
                .compose(BaseObserverSchedulers.<Response<List<InvoiceCompanyInfo>>>applySchedulers(mAttachedActivity)).subscribe(new BaseObserver<Response<List<InvoiceCompanyInfo>>>() {
            @Override
            public void onResponse(boolean isSuccessful, Response<List<InvoiceCompanyInfo>> invoiceCompanyResponse) {
                if (isSuccessful && invoiceCompanyResponse != null && invoiceCompanyResponse.getData() != null) {
                    invoiceTitles = invoiceCompanyResponse.getData();
                    if (!invoiceTitles.isEmpty()) {
                        getEmailDataAdapter(invoiceTitles);
                    }
                }
            }
        });
    }

    /**
     * Keeps at most six matches; for example 10 results show the first 6. Each is marked "COMPANY"
     * so that choosing it through updateInvoice switches to the company tab and fills the bank and
     * address fields. The popup is then reopened under the company name field.
     */
    public void getEmailDataAdapter(List<InvoiceCompanyInfo> companyInfo) {
        int number = companyInfo.size();
        titleListItemData.clear();
        if (number > 6) {
            number = 6;
        }
        for (int i = 0; i < number; i++) {
            InvoiceTitleListItemData data = new InvoiceTitleListItemData();
            data.setRegisterTel(companyInfo.get(i).getRegisterTel());
            data.setRegisterAddress(companyInfo.get(i).getRegisterAddress());
            data.setBankAccount(companyInfo.get(i).getBankAccount());
            data.setBankName(companyInfo.get(i).getBankName());
            data.setTitle(companyInfo.get(i).getCompanyName());
            data.setTaxNo(companyInfo.get(i).getTaxNo());
            data.setPurchaserType("COMPANY");
            data.setInvoiceType("NORMAL");
            titleListItemData.add(data);
        }
        mSelectmindWindowCompany.setData(titleListItemData);
        if (mSelectmindWindowCompany != null && titleListItemData.size() > 0) {
            if (mSelectmindWindowCompany.isShowing()) {
                mSelectmindWindowCompany.dismiss();
            }
            mSelectmindWindowCompany.showAsDropDown(mCompanyName, 0, 0, 5);
        }
    }

    /**
     * Prefills the form from invoice for "order" and "Pre" and returns early when mType is empty.
     * mTitle takes the invoice's type; if that is neither "个人" nor "单位", the layouts stay
     * unchanged but the email is still filled.
     */
    private void UpdaterOrderIntView() {

        if (invoice != null) {
            if (MyCenterUtil.isEmptyString(mType))
                return;
            if (TextUtils.equals("order", mType) || TextUtils.equals("Pre", mType)) {
                mTitle = invoice.getType();
                if (null != mAdapter) {
                    if (TextUtils.equals("个人", mTitle)) {
                        mPersonaName.setText(invoice.getInvoiceTitle());
                        mPersonalLayout.setVisibility(View.VISIBLE);
                        mCompanyLayout.setVisibility(View.GONE);
                        mAdapter.setType(0);
                    } else if (TextUtils.equals("单位", mTitle)) {
                        mCompanyName.setText(invoice.getInvoiceTitle());
                        mCompanyTaxes.setText(invoice.getTaxId());
                        mPersonalLayout.setVisibility(View.GONE);
                        mCompanyLayout.setVisibility(View.VISIBLE);
                        mAdapter.setType(1);
                    }
                    mPersonalEmail.setText(invoice.getEmail());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still takes focus and places
     * the cursor. A touch on the company name turns the suggestion search on; a touch on the tax
     * field turns it off.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        isEmailCompany = true;
        if (v.getId() == R.id.Company_name) {
            isEmailCompany = false;
            setTouchEditText(event);
        }
        return false;
    }

    /**
     * The length is recorded only when the finger lifts, and only when the field is non-empty, so
     * searchKeyCount keeps its old value for an empty field.
     */
    public void setTouchEditText(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!MyCenterUtil.isEmptyString(mCompanyName.getText().toString())) {
                searchKeyCount = mCompanyName.getText().length();
            }
        }
    }

    /**
     * Fills the company name from the chosen entry, moves the cursor to the end and searches that
     * name directly. isEmailCompany is true at this point, so the text watcher starts no search of
     * its own.
     */
    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (suggestList != null && !suggestList.isEmpty()) {
            isEmailCompany = true;
            String companyName = suggestList.get(position);
            if (MyCenterUtil.isEmptyString(companyName)) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            mCompanyName.setText(companyName + "");
            mCompanyName.setSelection(companyName.length());
            getEmailSuggestList(suggestList.get(position));
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Closes every drop-down so none stays on screen while the fragment is paused.
     */
    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        if (mSelectmindWindowCompany != null && mSelectmindWindowCompany.isShowing()) {
            mSelectmindWindowCompany.dismiss();
        }
        if (mSelectPopWindowPersonal != null && mSelectPopWindowPersonal.isShowing()) {
            mSelectPopWindowPersonal.dismiss();
        }
        if (mSelectPopWindowCompany != null && mSelectPopWindowCompany.isShowing()) {
            mSelectPopWindowCompany.dismiss();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Removes any pending callbacks and messages before the handler is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Tab click from the adapter: the tab title becomes mTitle and pos (0 personal, 1 company)
     * selects the tab. Only the saved-title popups are closed here, not the suggestion popup.
     */
    @Override
    public void onItemClick(String title, int pos) {
        mTitle = title;

        if (mSelectPopWindowCompany.isShowing()) {
            mSelectPopWindowCompany.dismiss();
        }
        if (mSelectPopWindowPersonal.isShowing()) {
            mSelectPopWindowPersonal.dismiss();
        }

        if (TextUtils.equals("个人", mTitle)) {
            mPersonalLayout.setVisibility(View.VISIBLE);
            mCompanyLayout.setVisibility(View.GONE);
        } else {
            mPersonalLayout.setVisibility(View.GONE);
            mCompanyLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.setType(pos);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Hiding the keyboard makes the tab area visible again; showing it changes nothing here.
     */
    @Override
    public void onKeyboardChange(boolean isVisble, int keyboardHeight) {
        if (emailFragmentListener != null) {
            if (!isVisble) {
                recyclerView_wrap.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces any open dialog with a confirmation. "返回核实" only closes it, while "确认提交" closes it
     * and then runs submitInvoice.
     */
    private void showOrderDialog() {
        if (mAttachedActivity != null) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = new Dialog(mAttachedActivity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
            mDialog.setContentView(R.layout.order_fapiao_exit_dialog);
            LinearLayout exit_layout2 = mDialog.findViewById(R.id.exit_layout2);
            exit_layout2.setVisibility(View.GONE);
            TextView mTvTip = mDialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
            mTvTip.setText("为确保您提交的发票信息准确，请核实无误后提交");
            mTvTip.setVisibility(View.VISIBLE);
            Button btn_cancel_tips = mDialog.findViewById(R.id.btn_cancel_tips);
            btn_cancel_tips.setText("返回核实");
            btn_cancel_tips.setOnClickListener(v -> {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            });
            Button btn_ok_tips = mDialog.findViewById(R.id.btn_ok_tips);
            btn_ok_tips.setText("确认提交");
            btn_ok_tips.setTextColor(Color.parseColor("#333333"));
            btn_ok_tips.setOnClickListener(v -> {
                mDialog.dismiss();
                submitInvoice();
            });
        }

        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * showAddedValue takes priority over mType; otherwise "order", "Pre" and all other types each
     * use their own request. InvoiceResultDialog also calls this, after setting replaceTitleId.
     */
    private void submitInvoice() {
        if (showAddedValue) {
            getInvoiceReapplyInfo();
        } else if (TextUtils.equals("order", mType)) {
            getOrderPostData();
        } else if (TextUtils.equals("Pre", mType)) {
            getPreData();
        } else {
            getPostData();
        }
    }

    /**
     * 个人
     */
    private void showPersonalPopWindow() {
        if (Util.isContextInvalid(mAttachedActivity)) {
            return;
        }
        if (normalPersonList != null && normalPersonList.size() > 0) {
            if (mSelectPopWindowPersonal.isShowing()) {
                mSelectPopWindowPersonal.dismiss();
            }
            if (mSelectmindWindowCompany.isShowing()) {
                mSelectmindWindowCompany.dismiss();
            }
            if (mSelectPopWindowCompany.isShowing()) {
                mSelectPopWindowCompany.dismiss();
            }
            mSelectPopWindowPersonal.showAsDropDown(mPersonaName, 0, 0, 5);
        }
    }

    /**
     * 公司
     */
    private void showCompanyPopWindow() {
        if (Util.isContextInvalid(mAttachedActivity)) {
            return;
        }
        if (normalCompanyList != null && normalCompanyList.size() > 0) {
            if (mSelectPopWindowCompany.isShowing()) {
                mSelectPopWindowCompany.dismiss();
            }
            if (mSelectmindWindowCompany.isShowing()) {
                mSelectmindWindowCompany.dismiss();
            }
            if (mSelectPopWindowPersonal.isShowing()) {
                mSelectPopWindowPersonal.dismiss();
            }
            mSelectPopWindowCompany.showAsDropDown(mCompanyName, 0, 0, 5);
        }
    }

    /**
     * This and the following lifecycle overrides only forward each event to the analytics tracking
     * helper after the normal super call.
     */
    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Marks the first existing entry as chosen so the dialog opens with a selection. When the user
     * picks an entry, a non-null id is stored in replaceTitleId and the same submission path runs
     * again; a null id ends the flow without resubmitting.
     */
    private void showInvoiceResultDialog(InvoiceResultData invoiceResultData) {
        Bundle arguments = new Bundle();
        if (invoiceResultData.getExistList() != null && invoiceResultData.getExistList().size() > 0) {
            invoiceResultData.getExistList().get(0).setCheck(true);
        }
        arguments.putSerializable("invoiceResult", invoiceResultData);
        resultDialog = InvoiceResultDialog.newInstance(arguments);
        resultDialog.setListener(new InvoiceResultDialog.OnResultListener() {
            @Override
            public void onResult(@Nullable String id) {
                if (id == null) return;
                replaceTitleId = id;
                submitInvoice();
            }
        });
        resultDialog.show(getChildFragmentManager());
    }
}
