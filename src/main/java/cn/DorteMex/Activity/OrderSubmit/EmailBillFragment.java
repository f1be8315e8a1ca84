/*
 * Collects electronic-invoice details (a personal or company title, a tax number for companies,
 * and an email), prefills them, and submits them to one of three server endpoints. onCreateView
 * reads the arguments once and calls initView. initView runs UpdaterTextChanged, where the config
 * switch decides whether setLiuChengShow fetches invoice info that fills the form from passed
 * order data or from history. mTitle selects which layout and fields are read, and isEmailCompany
 * gates company-name suggestion searches. Submitting runs checkInvoiceInfo, a confirm dialog, then
 * the reapply, order-check or create request, and getStartDialog finishes the host activity with a
 * result code.
 */
package cn.DorteMex.Activity.OrderSubmit;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.net.request.NetworkHelper;
import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Adapter.EmailCompanyAdapter;
import cn.DorteMex.Activity.Adapter.FPFragmentAdapter;
import cn.DorteMex.Activity.Adapter.EmailInvoiceFragmentAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.InvoiceActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel.KeyboardListener;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.OrderInfoCore.AjaxTask.OrderCaliBackDao;
import cn.DorteMex.Activity.OrderSubmit.view.InvoiceView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.InvoiceHistory;
import cn.DorteMex.domain.InvoiceOrderInfoActivityModel;
import cn.DorteMex.domain.invoice.GetInvoiceTitles;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.ListViewUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.DialogUtils;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import cn.dortemex.baseutility.bean.Response;

public class EmailBillFragment extends Fragment
        implements View.OnTouchListener, View.OnClickListener, AdapterView.OnItemClickListener,
        EmailInvoiceFragmentAdapter.TypeItemClickListener, EmailCompanyAdapter.OnInvoiceTitleListener,
        KeyboardListener.OnKeyboardChangeListener {

    private ScrollView scrollView;
    private View view;
    private LinearLayout mPersonalLayout, mCompanyLayout, mFaPiaoLayout;
    private RelativeLayout mDzFpTaxes, mDzFpYcLa, relativeInvoice, email_layout,
            email_order_form, recyclerView_wrap;
    private ClearEditText mPersonaName, mPersonalEmail, mCompanyName, mCompanyTaxes;
    private View mDzfpSubmit;
    private TextView mfp_on_go, morder_info_goods_list;
    private XGGListView mEmailListView, mCustomListView;
    private EmailCompanyAdapter emailAdapter;
    private EmailInvoiceFragmentAdapter mAdapter;
    private FPFragmentAdapter mFPAdapter;

    /**
     * mTitle always holds one of the two literals "个人" or "单位"; every branch compares against
     * them, and it defaults to "个人", so the personal layout is assumed until data or a tab click
     * says otherwise.
     */
    private String userId, mTitle = "个人", InvoiceOrderId;
    String searchKeywords;
    /**
     * Length of the company name when the field was tapped or clicked; afterTextChanged clears the
     * tax number once the text gets shorter than this.
     */
    int searchKeyCount = 0;
    private String Orders = "", orderPidsb = "";
    private String orderPrice = "";
    private int orderInvoiceNumber;
    /**
     * When true and the summary line is shown, UpdaterTextChanged hides imgIntegerCenter and
     * removes the click handler from relativeInvoice, so the order list can't be opened.
     */
    private boolean invoiceClickLayout;
    /**
     * Switches submission to the reapply endpoint and lets the server's Message become the success
     * text.
     */
    private boolean showAddedValue;

    /**
     * mType equal to "order" marks order mode: the order form section stays hidden, passed invoice
     * data prefills the form, and submission only validates.
     */
    private String mType, mOrderNO, mOrderId, mOrderTotal, mFPSelectName;
    private OrderInfoInvoiceData invoice;
    private boolean mIsLiuChenShow;
    /**
     * While true, typing in the company name starts no suggestion search; only a tap or click on
     * that field sets it false, and most other clicks, touches and programmatic fills set it back
     * to true.
     */
    private boolean isEmailCompany = true;
    private Handler mHandler = new Handler();
    private RecyclerView mRecyclerView;

    private Dialog mDialog;
    /**
     * First history entry whose invoice type is "4EInvoice", kept across requests and used to
     * prefill when not in order mode.
     */
    private InvoiceHistory mDzInvoiceHistory;
    /**
     * Holds the same host object as emailFragmentListener, both assigned in onAttach; this field
     * is used as the Activity, the other as the InvoiceView callback.
     */
    private InvoiceActivity mAttachedActivity;
    private InvoiceView emailFragmentListener;
    private KeyboardListener mKeyboardChangeListener;
    private IconFontTextView imgIntegerCenter;
    private List<GetInvoiceTitles> invoiceTitles;
    private ArrayList<String> suggestList;

    private List<InvoiceOrderInfoActivityModel> invoiceOrderInfo;

    /**
     * Only acts in order mode with invoice data present, and only once mAdapter exists. The
     * invoice type is copied into mTitle. For "个人" or "单位" it fills the matching fields and
     * selects tab 0 or 1; any other type leaves layouts and tab unchanged but still sets the
     * email.
     */
    private void UpdaterOrderIntView() {
        if (invoice != null && !MyCenterUtil.isEmptyText(mType) && TextUtils.equals("order", mType)) {
            mTitle = invoice.getType();
            if (mAdapter != null) {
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

    /**
     * Order matters: mAdapter must exist before UpdaterTextChanged, because getTitleCustomList
     * uses it. All fields must be bound before UpdaterOrderIntView fills them. emailAdapter and
     * the keyboard listener use mAttachedActivity, which onAttach set before onCreateView.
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
        imgIntegerCenter = view.findViewById(R.id.imgIntegerCenter);
        relativeInvoice = view.findViewById(R.id.kfp_order_info_left);
        relativeInvoice.setOnClickListener(this);
        mDzFpYcLa = view.findViewById(R.id.dzfp_yc_la);
        mFaPiaoLayout = view.findViewById(R.id.fapiao_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setVisibility(View.GONE);
        mDzFpTaxes = view.findViewById(R.id.Email_taxes_warp);
        mfp_on_go = view.findViewById(R.id.fp_on_go);
        mfp_on_go.setOnClickListener(this);
        morder_info_goods_list = view.findViewById(R.id.order_info_goods_list);
        mEmailListView = view.findViewById(R.id.email_bill_list);
        mEmailListView.setOnItemClickListener(this);
        email_layout = view.findViewById(R.id.email_layout);
        recyclerView_wrap = view.findViewById(R.id.recyclerView_wrap);
        emailAdapter = new EmailCompanyAdapter(this, mAttachedActivity);
        email_order_form = view.findViewById(R.id.email_order_form);
        mKeyboardChangeListener = new KeyboardListener(mAttachedActivity);
        mKeyboardChangeListener.setKeyboardListener(this);
        mAdapter = new EmailInvoiceFragmentAdapter(getActivity(), this);
        UpdaterTextChanged();
        UpdaterOrderIntView();
    }

    /**
     * Public and re-runnable, but each call also registers one more TextWatcher through
     * addTextChangedListener.
     */
    public void UpdaterTextChanged() {
        if ("order".equals(mType)) {
            email_order_form.setVisibility(View.GONE);
        } else {
            email_order_form.setVisibility(View.VISIBLE);
        }
        // A config switch of "1" shows the form and starts the invoice-info request. Any other
        // value hides it. A null config or null value goes through getKaiGuanAgain, which repeats
        // the same test.
        Configure TireGuideConfig = ConfigHolder.config;
        if (TireGuideConfig != null) {
            if (TireGuideConfig.getDianzifapiao() != null) {
                if ("1".equals(ConfigHolder.config.getDianzifapiao())) {
                    mIsLiuChenShow = true;
                    setLiuChengShow(true);
                } else {
                    mIsLiuChenShow = false;
                    setLiuChengShow(false);
                }
            } else {
                mIsLiuChenShow = false;
                getKaiGuanAgain();
            }
        } else {
            mIsLiuChenShow = false;
            getKaiGuanAgain();
        }
        // The summary line appears when orders were passed or in reapply mode. For example,
        // orderInvoiceNumber 3 and orderPrice "120.00" render 含3个订单，共120.00元 with the count and
        // amount in red.
        if (!TextUtils.isEmpty(Orders) || showAddedValue) {
            if (invoiceClickLayout) {
                imgIntegerCenter.setVisibility(View.GONE);
                relativeInvoice.setOnClickListener(null);
            }
            morder_info_goods_list.setText(Html.fromHtml(new StringBuilder(
                    "<font color='#999999'>含</font><font color='#F20C42'>")
                    .append(orderInvoiceNumber)
                    .append("</font><font color='#999999'>个订单，共</font><font color='#F20C42'>")
                    .append(orderPrice)
                    .append("")
                    .append("</font><font color='#999999'>元</font>")
                    .toString()));
        }
        getTitleCustomList();
        addTextChangedListener();
    }

    /**
     * 公司名称输入 监听
     */
    public void addTextChangedListener() {
        // The watcher is attached to the company name only; the tax number and email fields have
        // none.
        mCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search needs the company title, the field to have been tapped, and at least
                // 1500 ms since the last accepted click. isFastDoubleClick records the time when
                // it passes, so each search also delays the next click.
                if (mTitle.equals("单位") && !isEmailCompany && !isFastDoubleClick()) {
                    searchKeywords = mCompanyName.getText().toString();
                    if (!TextUtils.isEmpty(searchKeywords) && s.length() > 0) {
                        getEmailSuggestList(searchKeywords, "/Order/GetInvoiceTitle");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the name clears the tax number and hides the suggestions. Shortening it
                // below searchKeyCount also clears the tax number: tapping with "ABCD" stores 4,
                // and one backspace to 3 characters clears it, while typing more keeps it.
                if (s.length() == 0) {
                    mCompanyTaxes.setText("");
                    email_layout.setVisibility(View.GONE);
                } else if (s.length() < searchKeyCount) {
                    mCompanyTaxes.setText("");
                }
            }
        });
    }

    /**
     * 隐藏订单表单并收起发票布局
     */
    public void getEmailVisibility() {
        // Collapses the host's invoice layout while the company name is edited; callers check
        // emailFragmentListener for null first.
        email_order_form.setVisibility(View.GONE);
        emailFragmentListener.setInvoiceLayout(false);
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. A personal name
     * containing "公司" is rejected so the company title is used instead. Email is required for both
     * titles, but its format is not checked.
     */
    private boolean checkInvoiceInfo() {
        String mEmail = mPersonalEmail.getText().toString().trim();
        if (TextUtils.equals("个人", mTitle)) {
            String mPerson = mPersonaName.getText().toString().trim();
            if (MyCenterUtil.isEmptyText(mPerson)) {
                ToastUtil.showShort(mAttachedActivity, "提示：姓名不能为空！");
                return false;
            } else if (mPerson.contains("公司")) {
                ToastUtil.showShort(mAttachedActivity, "提示：请选择发票抬头为单位！");
                return false;
            } else if (MyCenterUtil.isEmptyText(mEmail)) {
                ToastUtil.showShort(mAttachedActivity, "提示：邮箱不能为空！");
                return false;
            }
        } else {
            String mCompanyText = mCompanyName.getText().toString().trim();
            String mCompanyTaxesText = mCompanyTaxes.getText().toString().trim();
            if (MyCenterUtil.isEmptyText(mCompanyText)) {
                ToastUtil.showShort(mAttachedActivity, "提示：单位名称不能为空！");
                return false;
            } else if (MyCenterUtil.isEmptyText(mCompanyTaxesText)) {
                ToastUtil.showShort(mAttachedActivity, "提示：纳税人识别号不能为空！");
                return false;
            } else if (MyCenterUtil.isEmptyText(mEmail)) {
                ToastUtil.showShort(mAttachedActivity, "提示：邮箱不能为空！");
                return false;
            }
        }
        return true;
    }

    /**
     * Any previous dialog is dismissed before a new confirmation is built. Confirming picks the
     * request by priority: reapply mode first, then order mode (validation only), else creation of
     * a new electronic invoice.
     */
    private void showOrderDialog() {
        if (getActivity() != null) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = new Dialog(getActivity(), R.style.MyDialogStyleBottomtishi);
            mDialog.setContentView(R.layout.order_fapiao_exit_dialog);
            LinearLayout exit_layout2 = mDialog.findViewById(R.id.exit_layout2);
            exit_layout2.setVisibility(View.GONE);
            TextView tv_tips = mDialog.findViewById(R.id.tv_tips);
            tv_tips.setText("为确保您提交的发票信息准确，请核实无误后提交");
            tv_tips.setVisibility(View.VISIBLE);
            Button btn_cancel_tips = mDialog.findViewById(R.id.btn_cancel_tips);
            btn_cancel_tips.setText("返回核实");
            btn_cancel_tips.setOnClickListener(v -> {
                if (mDialog != null) mDialog.dismiss();
            });
            Button btn_ok_tips = mDialog.findViewById(R.id.btn_ok_tips);
            btn_ok_tips.setText("确认提交");
            btn_ok_tips.setTextColor(Color.parseColor("#333333"));
            btn_ok_tips.setOnClickListener(v -> {
                mDialog.dismiss();
                if (showAddedValue) {
                    getInvoiceReapplyInfo();
                } else {
                    if (TextUtils.equals("order", mType)) {
                        getOrderPostData();
                    } else {
                        getPostData();
                    }
                }
            });
        }
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Registered on both the company name and tax fields. Any touch first sets isEmailCompany
     * true, and only company-name touches go on. Returning false lets focus and click handling
     * proceed normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        isEmailCompany = true;
        int id = v.getId();
        if (id == R.id.Company_name) {
            setTouchEditText(event);
        }
        return false;
    }

    /**
     * On ACTION_UP the field is marked for searching. A non-empty name's length is stored as
     * searchKeyCount, and the host layout is collapsed to make room for suggestions.
     */
    public void setTouchEditText(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                isEmailCompany = false;
                if (emailFragmentListener != null) {
                    if (!MyCenterUtil.isEmptyText(mCompanyName.getText().toString())) {
                        searchKeyCount = mCompanyName.getText().length();
                    }
                    getEmailVisibility();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click resets isEmailCompany to true. It then shares the 1500 ms guard with the
        // text watcher, so a click right after a search or another click is dropped.
        isEmailCompany = true;
        if (!isFastDoubleClick()) {
            switch (v.getId()) {
                // Mirrors setTouchEditText for clicks: it enables searching, forces focus onto the
                // field, records the length and collapses the host layout.
                case R.id.Company_name:
                    isEmailCompany = false;
                    mCompanyName.setFocusable(true);
                    mCompanyName.setFocusableInTouchMode(true);
                    mCompanyName.requestFocus();
                    mCompanyName.findFocus();
                    if (emailFragmentListener != null) {
                        if (!MyCenterUtil.isEmptyText(mCompanyName.getText().toString())) {
                            searchKeyCount = mCompanyName.getText().length();
                        }
                        getEmailVisibility();
                    }
                    break;
                case R.id.dzfp_submit:
                    // 提交
                    if (checkInvoiceInfo()) {
                        showOrderDialog();
                    }

                    break;
                case R.id.fp_on_go: {
                    // 开票须知
                    Intent mIntent = new Intent(mAttachedActivity, AutomotiveProductsWebViewUI.class);
                    mIntent.putExtra("Url", "http://static.shop.example/StaticPage/invoice/notice.html");
                    startActivity(mIntent);
                }
                break;
                case R.id.kfp_order_info_left: {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mAttachedActivity, InvoiceClickActivity.class);
                    // The list came from the arguments through getSerializable, so the cast back
                    // to Serializable holds for whatever was passed in, including null.
                    bundle.putSerializable("orderInvoiceInfoData", (Serializable) invoiceOrderInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity != null) {
            // The host must be an InvoiceActivity, or the cast throws ClassCastException. That
            // type is also an InvoiceView, since the same reference is stored as the listener.
            emailFragmentListener = mAttachedActivity = (InvoiceActivity) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment and its view are kept across configuration changes. Arguments are read and
        // initView runs only the first time, and later calls detach the cached view from its old
        // parent so it can be added again.
        setRetainInstance(true);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_email_bill_layout, container, false);
            // getArguments() must be non-null here; mType comes from the "order" key and stays
            // null outside order mode.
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
            // Unchecked cast of the serialized order list; it is only forwarded to
            // InvoiceClickActivity, never read here.
            invoiceOrderInfo = (List<InvoiceOrderInfoActivityModel>) getArguments().getSerializable("orderInvoiceInfoData");

            userId = UserUtil.getInstance().getUserId(mAttachedActivity);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending callbacks and drops the handler, so it must not be used after
        // onDestroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 电子发票开关
     */
    private void getKaiGuanAgain() {
        // Same test as UpdaterTextChanged. From its shown callers the config or its value is null,
        // so it resolves to false and the form stays hidden.
        boolean isOpen = ConfigHolder.config != null
                && "1".equals(ConfigHolder.config.getDianzifapiao());
        mIsLiuChenShow = isOpen;
        setLiuChengShow(isOpen);
    }

    /**
     * 默认抬头
     */
    private void getTitleCustomList() {
        // Two fixed tabs; position 0 is "个人" and position 1 is "单位". onItemClick passes the tapped
        // position straight to setType, so the tab index must match this order.
        ArrayList<String> titles = new ArrayList<>(0);

        titles.add("个人");
        titles.add("单位");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter.setTrieServiceData(titles);
        mAdapter.setTypeView(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setType(TextUtils.equals("个人", mTitle) ? 0 : 1);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setLiuChengShow(boolean isChecked) {
        if (isChecked) {
            mDzFpYcLa.setVisibility(View.GONE);
            mFaPiaoLayout.setVisibility(View.VISIBLE);
            NetworkHelper.requestInvoiceInfo(mAttachedActivity, new Iresponse() {
                @Override
                public void getRes(Response res) {
                    // A failed or null response shows a network message and leaves the form empty;
                    // the error() callback does nothing.
                    if (res == null || !res.isSuccess()) {
                        if (mAttachedActivity != null) {
                            NotifyMsgHelper.showMessage(mAttachedActivity,
                                    "您的网络不给力,请稍后重试哦!", false);
                        }
                        return;
                    }

                    // Results are dropped if the host is finishing or destroyed, since the views
                    // and host callbacks may be gone.
                    if (res.isSuccess() && mAttachedActivity != null
                            && !mAttachedActivity.isFinishing()) {
                        if (mAttachedActivity != null && !mAttachedActivity.isDestroyed()) {
                            if (res.hasKey("InvoiceTips")) {
                                String invoiceTest = res.getString("InvoiceTips");
                                String invoiceTestUrl = res.hasKey("InvoiceTipsUrl") ? res.getString("InvoiceTipsUrl") : "";
                                if (emailFragmentListener != null) {
                                    emailFragmentListener.setInvoiceTest(invoiceTest, invoiceTestUrl);
                                }
                            }
                            if (res.hasKey("invoiceHistory")) {
                                List<InvoiceHistory> invoiceHistorys = res.getList(
                                        "invoiceHistory", new InvoiceHistory());
                                if (invoiceHistorys != null) {
                                    for (int i = 0; i < invoiceHistorys.size(); i++) {
                                        InvoiceHistory mInvoiceHistory = invoiceHistorys.get(i);
                                        // Only the first "4EInvoice" entry is kept. If none
                                        // matches, an earlier stored entry is left in place.
                                        if (TextUtils.equals(mInvoiceHistory.getInvoiceType(), "4EInvoice")) {
                                            mDzInvoiceHistory = mInvoiceHistory;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Passed order invoice data takes priority over history, and history
                            // is used only when there is no order prefill.
                            if (TextUtils.equals("order", mType) && invoice != null) {
                                UpdaterOrderIntView();
                            } else if (mDzInvoiceHistory != null) {
                                initInvoiceHistory(mDzInvoiceHistory);
                            }
                        }
                    }
                }

                @Override
                public void error() {}
            }, true);
        } else {
            mDzFpYcLa.setVisibility(View.VISIBLE);
            mFaPiaoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 我的发票历史记录回填
     */
    private void initInvoiceHistory(InvoiceHistory mDzInvoiceHistory) {
        // isEmailCompany is set first so the setText calls below don't start a suggestion search.
        // A title containing "公司" is treated as a company, and its tax number comes from getID.
        String mDzTitle = mDzInvoiceHistory.getInvoiceTitle();
        isEmailCompany = true;
        if (!MyCenterUtil.isEmptyText(mDzTitle)) {
            if (mAdapter != null) {
                if (mDzTitle.contains("公司")) {
                    mTitle = "单位";
                    mAdapter.setType(1);
                    mCompanyName.setText(mDzTitle);
                    mCompanyTaxes.setText(mDzInvoiceHistory.getID());
                    mCompanyLayout.setVisibility(View.VISIBLE);
                    mPersonalLayout.setVisibility(View.GONE);
                } else {
                    mTitle = "个人";
                    mAdapter.setType(0);
                    mPersonaName.setText(mDzTitle);
                    mPersonalLayout.setVisibility(View.VISIBLE);
                    mCompanyLayout.setVisibility(View.GONE);
                }
                // The email is only overwritten when history has one, so a value already typed
                // survives.
                if (!MyCenterUtil.isEmptyText(mDzInvoiceHistory.getEmail())) {
                    mPersonalEmail.setText(mDzInvoiceHistory.getEmail());
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty title resets the form to a blank personal title; the company name itself is
            // left as it was.
            mPersonaName.setText("");
            mPersonalEmail.setText("");
            mCompanyTaxes.setText("");
            mPersonalLayout.setVisibility(View.VISIBLE);
            mCompanyLayout.setVisibility(View.GONE);
            if (null != mAdapter) {
                mAdapter.setType(0);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public final long MIN_DELAY_TIME = 1500;
    private long LastClickTime = 0;

    /**
     * Returns true when less than 1500 ms passed since the last accepted call, without updating
     * the time. For example, a call at 10000 is accepted, one at 11000 gives 1000 and is rejected,
     * and one at 11600 gives 1600 and is accepted. A difference of 0 or below also counts as
     * accepted.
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

    @Override
    public void onItemClick(String title, int position) {
        mTitle = title;
        if (TextUtils.equals("个人", mTitle)) {
            mPersonalLayout.setVisibility(View.VISIBLE);
            mCompanyLayout.setVisibility(View.GONE);
        } else {
            mPersonalLayout.setVisibility(View.GONE);
            mCompanyLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.setType(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (emailAdapter != null && suggestList != null && !suggestList.isEmpty()) {
            isEmailCompany = true;
            String invoiceName = suggestList.get(position);
            if (MyCenterUtil.isEmptyText(invoiceName)) {
                return;
            }
            mCompanyName.setText(invoiceName + "");
            mCompanyName.setSelection(invoiceName.length());
            email_layout.setVisibility(View.GONE);
            if (emailFragmentListener != null) {
                emailFragmentListener.setInvoiceLayout(true);
            }
            getEmailSuggestList(suggestList.get(position), "/Order/GetInvoiceTitle");
        }
    }

    /**
     * 公司名称模糊查询
     */
    public void getEmailSuggestList(String name, String url) {
        // Sends the name as "name". On success with a non-empty "Titles" list the suggestions are
        // shown. An empty list, a failure, or a fragment no longer added changes nothing, so
        // earlier suggestions stay as they were.
        AjaxParams mapyParams = new AjaxParams();
        mapyParams.put("name", name + "");
        OrderCaliBackDao requestData = new OrderCaliBackDao();
        requestData.request(mAttachedActivity, url, mapyParams, true, false,
                new XGGnetTask(mAttachedActivity),
                res -> {
                    if (mAttachedActivity != null && isAdded()) {
                        if (res != null && res.isSuccess()) {
                            invoiceTitles = res.getList("Titles", new GetInvoiceTitles());
                            if (invoiceTitles == null || invoiceTitles.isEmpty()) {
                                return;
                            }
                            getEmailDataAdapter(invoiceTitles);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                });
    }

    /**
     * emailAdapter 适配器
     */
    public void getEmailDataAdapter(List<GetInvoiceTitles> invoiceTitles) {
        // Reuses the adapter created in initView unless it is null. The row height is set through
        // ListViewUtils after setAdapter, so the new rows are included, and then the list and its
        // wrapper are shown.
        if (emailAdapter == null) {
            emailAdapter = new EmailCompanyAdapter(this, mAttachedActivity);
        }
        emailAdapter.setData(invoiceTitles);
        emailAdapter.notifyDataSetChanged();
        mEmailListView.setAdapter(emailAdapter);
        ListViewUtils.setListViewHeight(mEmailListView);
        mEmailListView.setVisibility(View.VISIBLE);
        email_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemInvoiceTitle(GetInvoiceTitles invoiceTitle) {
        isEmailCompany = true;
        searchKeywords = invoiceTitle.getName();
        mCompanyName.setText(searchKeywords);
        mCompanyName.clearFocus();
        mEmailListView.setVisibility(View.GONE);
        email_layout.setVisibility(View.GONE);
        String taxNo = invoiceTitle.getTaxNo();
        if (!MyCenterUtil.isEmptyText(taxNo)) {
            mCompanyTaxes.setText(taxNo + "");
        }
    }

    @Override
    public void onKeyboardChange(boolean isKey, int keyboardHeight) {
        if (emailFragmentListener != null && !isKey) {
            emailFragmentListener.setInvoiceLayout(true);
            email_order_form.setVisibility("order".equals(mType) ? View.GONE : View.VISIBLE);
            recyclerView_wrap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 订单发票信息校验提交
     */
    private void getOrderPostData() {
        // Validation-only path for order mode. The server checks TaxId, Email and InvoiceTitle. On
        // success the locally built OrderInfoInvoiceData goes back to the caller under "invoice"
        // with result code 113. A personal title sends an empty TaxId, and Email is always sent
        // but stored on the data only when non-empty.
        AjaxParams params = new AjaxParams();
        OrderInfoInvoiceData data = new OrderInfoInvoiceData();
        String taxId = "";
        String title;
        if (TextUtils.equals("个人", mTitle)) {
            title = mPersonaName.getText().toString().trim();
            data.setType("个人");
            data.setTaxId("");
        } else {
            title = mCompanyName.getText().toString().trim();
            taxId = mCompanyTaxes.getText().toString().trim();
            data.setType("单位");
            data.setTaxId(taxId);
        }
        data.setInvoiceTitle(title);
        String email = mPersonalEmail.getText().toString();
        if (!MyCenterUtil.isEmptyText(email)) {
            data.setEmail(email);
        }
        params.put("TaxId", taxId);
        params.put("Email", email);
        params.put("InvoiceTitle", title);
        OrderCaliBackDao mOrderRequest = new OrderCaliBackDao();
        mOrderRequest.setEnabled(false);
        mOrderRequest.request(mAttachedActivity, "/Order/CheckOrderInvoice",
                params, true, true, new XGGnetTask(mAttachedActivity),
                res -> {
                    if (mAttachedActivity != null && isAdded() && res != null) {
                        if (res.isSuccess()) {
                            Intent intent = new Intent();
                            intent.putExtra("invoice", data);
                            getStartDialog(intent, 113, "提交成功!");
                        } else if (res.hasKey("Message")) {
                            String message = res.getString("Message");
                            if (!MyCenterUtil.isEmptyText(message)) {
                                DialogUtils.showCustomToast(mAttachedActivity, 80, 15, 1000, message);
                            }
                        }
                    }
                });
    }

    /**
     * 发票重申
     */
    private void getInvoiceReapplyInfo() {
        // Reapply path: TaxId is sent only for a company title and Email only when non-empty.
        // OrderId comes from the InvoiceOrderId argument, and the response goes to
        // startOrderSuccess.
        if (!showAddedValue) return;
        AjaxParams params = new AjaxParams();
        String name;
        if (TextUtils.equals("个人", mTitle)) {
            name = mPersonaName.getText().toString().trim();
        } else {
            name = mCompanyName.getText().toString().trim();
            params.put("TaxId", mCompanyTaxes.getText().toString().trim());
        }
        String email = mPersonalEmail.getText().toString();
        if (!MyCenterUtil.isEmptyText(email)) {
            params.put("Email", email);
        }
        params.put("OrderId", InvoiceOrderId);
        params.put("InvoiceTitle", name);
        OrderCaliBackDao mOrderRequest = new OrderCaliBackDao();
        mOrderRequest.setEnabled(false);
        mOrderRequest.request(mAttachedActivity, "/Order/ReapplyInvoice",
                params, true, true, new XGGnetTask(mAttachedActivity),
                res -> {
                    startOrderSuccess(res);
                });
    }

    /**
     * 创建电子发票 - 提交数据
     */
    private void getPostData() {
        // Creates a new electronic invoice for the order total, always with the list name "明细".
        // Orders is sent only when non-empty. A company title sends its tax number under "ID"
        // rather than "TaxId".
        XGGnetTask mHttpTask = new XGGnetTask(mAttachedActivity);
        AjaxParams params = new AjaxParams();
        params.put("Type", "ElectronicInvoice");
        params.put("InvoicePrice", mOrderTotal);
        mFPSelectName = "明细";
        params.put("ListName", "明细");
        if (!TextUtils.isEmpty(Orders)) {
            params.put("Orders", Orders);
        }
        // 公司
        if (TextUtils.equals("单位", mTitle)) {
            params.put("ID", mCompanyTaxes.getText().toString().trim());
            params.put("InvoiceTitle", mCompanyName.getText().toString().trim());
        } else {
            params.put("InvoiceTitle", mPersonaName.getText().toString().trim());
        }
        String email = mPersonalEmail.getText().toString();
        if (!MyCenterUtil.isEmptyText(email)) {
            params.put("Email", email);
        }
        mHttpTask.request(params, "/order/Invoice");
        mHttpTask.setShowLoading(true);
        mHttpTask.setShowNetworkError(true);
        mHttpTask.setUseCache(false);
        // The finish listener is set before execute so the response can't arrive before it is
        // attached.
        mHttpTask.setOnTaskFinishListener(res -> startOrderSuccess(res));
        mHttpTask.execute();
    }

    /**
     * Success sends result code 130 with OpenBackOrder true. The text is the server Message in
     * reapply mode when present, else the default. Failure replaces any open dialog with an alert
     * showing the server Message or a default text.
     */
    private void startOrderSuccess(Response res) {
        if (res != null && res.isSuccess()) {
            if (res.isSuccess()
                    && mAttachedActivity != null
                    && !mAttachedActivity.isDestroyed()) {
                String message = showAddedValue && res.hasKey("Message")
                        ? "" + res.getString("Message") : "提交成功!";
                Intent intent = new Intent();
                intent.putExtra("OpenBackOrder", true);
                getStartDialog(intent, 130, message);
            }
        } else {
            if (mAttachedActivity != null && !mAttachedActivity.isFinishing()) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                String message = "服务器忙，请重新提交!";
                if (res != null && res.hasKey("Message")) {
                    message = "" + res.getString("Message");
                }
                mDialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
                mDialog.setContentView(R.layout.invoice_shape_alert_dialog);
                TextView invoiceCodeContent = mDialog.findViewById(R.id.invoice_code_content);
                Button btnInvoice = mDialog.findViewById(R.id.invoice_code_button);
                int color = ResourcesCompat.getColor(getResources(), R.color.ad_red, null);
                btnInvoice.setBackgroundColor(color);
                invoiceCodeContent.setText(message);
                invoiceCodeContent.setTextColor(Color.parseColor("#333333"));
                btnInvoice.setTextColor(Color.parseColor("#ffffff"));
                btnInvoice.setOnClickListener(v -> {
                    if (mDialog != null) mDialog.dismiss();
                });
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        }
    }

    /**
     * 自定义dialog
     *
     * @param requestCode 状态码
     * @param message     信息
     * @param intent      intent
     */
    public void getStartDialog(final Intent intent, final int requestCode, String message) {
        // Shows the message, then on a background thread waits 1800 ms, dismisses the dialog, and
        // finishes the host with requestCode as the result code (113 or 130 from shown callers)
        // and the intent. The host is captured in a local before the thread starts, so the thread
        // doesn't read the field.
        if (mAttachedActivity == null || mAttachedActivity.isFinishing()) return;
        CustomAlertDialog alertDialog = new CustomAlertDialog(mAttachedActivity);
        alertDialog.init();
        alertDialog.setMessage(message);
        alertDialog.show();
        alertDialog.setCancelable();
        Activity activity = mAttachedActivity;
        new Thread(() -> {
            try {
                Thread.sleep(1800);
                if (activity != null) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    activity.setResult(requestCode, intent);
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
