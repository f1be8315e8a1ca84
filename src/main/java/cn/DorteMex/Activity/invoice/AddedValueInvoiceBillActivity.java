/*
 * Runs a form screen where the user enters, saves, edits or deletes one stored set of VAT invoice
 * details: company name, taxpayer number, registered address, registered phone, bank and bank
 * account. On create it loads the saved record. If one comes back, the fields are filled and
 * locked, and the modify/delete bar is shown; otherwise the fields are cleared and unlocked, and
 * the save button is shown. Typing in the company name runs a throttled suggestion search, and
 * picking a suggestion fills every field. The shared flag isEmailCompany decides whether a name
 * edit may search, UserInvoiceId decides between create, update and delete, and dialog holds the
 * one open dialog.
 */
package cn.DorteMex.Activity.invoice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.json2.JsonResponse;
import app.request.RequestSender;

import cn.DorteMex.Activity.Adapter.EmailCompanyAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.invoice.bean.InvoiceHistory;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.invoice.GetInvoiceTitles;
import cn.DorteMex.domain.invoice.InvoiceCompanyInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ListViewUtil;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.widget.ClearEditText;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.LifecycleDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderBillService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 增值税发票
 */
@Deprecated
public class AddedValueInvoiceBillActivity extends BaseActivity
        implements View.OnClickListener,
        EmailCompanyAdapter.OnInvoiceTitleListener {
    // 默认
    private static final int USER_INVOICE = 0;

    /**
     * Mode where a record is saved: the bottom modify/delete bar is shown and the save button is
     * hidden.
     */
    private static final int MODIFY_INVOICE = 1; // 修改发票

    /**
     * Mode where the fields are editable: the save button is shown and the bottom bar is hidden.
     */
    private static final int UPDATE_INVOICE = 2; // 更新发票

    /**
     * getInvoiceInfo only uses this to pick the delete endpoint and to send the id.
     */
    private static final int DELETE_INVOICE = 3; // 删除发票

    /**
     * Holds at most one open dialog; each dialog builder calls getDismiss first so an older dialog
     * is closed.
     */
    private Dialog dialog;
    private TextView btp, btm, btd; // 更新、修改、删除
    private ClearEditText name, bank, account, iphone, address, register; // 公司名称、开户银行、银行账户、注册电话、注册地址、纳税人识别号
    private XGGListView li_ListView; // 发票抬头信息
    private LinearLayout wrap; // 底部包装布局
    private RelativeLayout rl_invoice; // 发票抬头布局

    private InvoiceHistory invoiceHistory; // 用户发票信息
    private List<InvoiceCompanyInfo> invoiceTitles; // 获取模糊数据
    /**
     * The order matters: name is added last, so the last-item branch in getEditTextFocusable
     * applies to name, and focus requests in that loop end on name.
     */
    private List<ClearEditText> editList = new ArrayList<>(0);
    private EmailCompanyAdapter emailAdapter;

    private String searchKeywords; // 获取用户输入
    /**
     * Zero means no saved record. A delete then returns without a request, and a save omits the id
     * so the server creates a new record.
     */
    private int UserInvoiceId = 0; // 发票ID
    /**
     * Mirrors the last isEnabled passed to getEditTextFocusable; the name click handler reads it
     * to decide whether to re-enable editing.
     */
    private boolean isEditTextFocusable;
    /**
     * While true, edits to name never search. It is set before text is filled in by code and
     * cleared when the fields are made editable or name is clicked.
     */
    private boolean isEmailCompany; // 是否已从列表选择公司
    /**
     * One 1500 ms window serves both button-click throttling and the delayed name search.
     */
    private final long MIN_DELAY_TIME = 1500; // 间隔时间 1500 毫秒
    /**
     * Shared by onClick and onTextChanged, so an accepted keystroke can block a button click made
     * less than 1500 ms later, and the reverse.
     */
    private long LastClickTime = 0;
    /**
     * Kept as one instance so removeCallbacks can cancel a pending delayed search in both
     * onTextChanged and onDestroy.
     */
    private final Runnable nameSearch = this::searchName;

    /**
     * Runs after the throttle delay. It checks isEmailCompany again because a suggestion may have
     * been picked while the search waited, and it reads the name text as it is now, not as it was
     * when posted.
     */
    private void searchName() {
        if (isEmailCompany) return;
        searchKeywords = name.getText().toString();
        if (!TextUtils.isEmpty(searchKeywords)) getEmailSuggestList(searchKeywords);
    }

    private void initCreate(int layoutId) {
        setContentView(layoutId);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
    }

    /**
     * Wires the base class's top-left button to onClick, where the back case finishes the
     * activity.
     */
    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText("添加增票资质");
        top_center_text.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Binds the views and collects the six fields. It then starts loading the saved record and
     * attaches the name listeners.
     */
    public void initView() {
        btp = (TextView) findView(cn.DorteMex.android.R.id.add_updater);
        btm = (TextView) findView(cn.DorteMex.android.R.id.add_modify);
        btd = (TextView) findView(cn.DorteMex.android.R.id.add_delete);

        name = (ClearEditText) findView(cn.DorteMex.android.R.id.bill_companyname);
        bank = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_registerbank);
        account = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_bankaccount);
        iphone = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_registerphone);
        address = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_registeraddress);
        register = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_taxpayer_number);
        rl_invoice = (RelativeLayout) findView(cn.DorteMex.android.R.id.invoice_title_layout);
        li_ListView = (XGGListView) findView(cn.DorteMex.android.R.id.invoice_title_data);
        wrap = (LinearLayout) findView(cn.DorteMex.android.R.id.layout_bottom_wrap);

        editList.add(bank);
        editList.add(iphone);
        editList.add(account);
        editList.add(address);
        editList.add(register);
        editList.add(name);
        btp.setOnClickListener(this);
        btm.setOnClickListener(this);
        btd.setOnClickListener(this);
        isEmailCompany = true; // 加载用户数据时不触发搜索

        // isEmailCompany stays true until the response path calls getEditTextFocusable, so the
        // name text filled from the record starts no search.
        getInvoiceInfo(USER_INVOICE);
        addTextChangedListener();
    }

    /**
     * 获取用户发票信息
     *
     * @param type 获取方式
     */
    public void getInvoiceInfo(final int type) {
        // Every type except DELETE_INVOICE posts to the info endpoint with no parameters.
        // DELETE_INVOICE switches to the delete endpoint and sends the current id; with an id of 0
        // it returns before any request.
        AjaxParams params = new AjaxParams();
        String url = "/User/UserInvoiceInfo";
        if (type != USER_INVOICE) {
            if (type == DELETE_INVOICE) {
                url = "/User/DeleteUserInvoiceInfo";
                if (UserInvoiceId == 0) {
                    return;
                } else {
                    params.put("UserInvoiceId", UserInvoiceId + "");
                }
            }
        }
        ResponseHandler requestAgent = new ResponseHandler(this);
        RequestSender sender = new RequestSender();
        sender.enabled = false;
        sender.sendParams(this, url, params, true, true, requestAgent, new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse response) {
                // The server message, if any, is shown as a toast whether or not the call
                // succeeded.
                if (response != null) {
                    String msg = response.getStringValue("Message");
                    if (!MyCenterUtil.isEmptyString(msg) && !MyCenterUtil.isEmptyString(msg))
                        ToastUtil.showToastWithGravity(AddedValueInvoiceBillActivity.this, 80, 10, 1000, msg);
                    // A failed request hides the modify/delete bar, except a failed delete, which keeps it.
                    if (!response.isSuccess()) {
                        if (type != DELETE_INVOICE) wrap.setVisibility(View.GONE);
                        return;
                    }

                    // The screen takes the locked, filled state only when the response has an
                    // InvoiceInfo that parses to a non-null object. Any other success, for example
                    // a delete response without that key, resets it to an empty editable form.
                    boolean flag = false;
                    if (response.hasKey("InvoiceInfo")) {
                        invoiceHistory = response.parseNested("InvoiceInfo", new InvoiceHistory());
                        if (invoiceHistory != null) flag = true;
                    }

                    if (flag) {
                        setInvoiceHistoryData();
                        getEditTextFocusable(false, false, MODIFY_INVOICE);
                    } else {
                        getUpdateInvoiceHistory();
                    }
                }
            }
        });
    }

    /**
     * 发票无数据更新
     */
    public void getUpdateInvoiceHistory() {
        // Dropping both the record and the id makes the next save a create instead of an update.
        invoiceHistory = null;
        UserInvoiceId = 0;
        getEditTextFocusable(true, true, UPDATE_INVOICE);
    }

    /**
     * 获取更新发票内容
     *
     * @param type 获取方式
     */
    public void getUpdateInvoiceInfo(int type) {
        try {
            // Takes the id from the loaded record when there is one; otherwise it keeps the
            // current id, such as one returned by an earlier save.
            if (invoiceHistory != null) UserInvoiceId = invoiceHistory.getUserInvoiceId();
            JSONObject jsonContent = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            // Without a positive id the request carries no UserInvoiceId, which is the create
            // case.
            if (UserInvoiceId > 0) jsonObject.put("UserInvoiceId", UserInvoiceId);
            jsonObject.put("InvoiceTitle", name.getText().toString().trim()); // 公司名称
            jsonObject.put("TaxPayerId", register.getText().toString().trim()); // 纳税人识别号
            jsonObject.put("BankAccount", account.getText().toString().trim()); // 银行账户
            jsonObject.put("Bank", bank.getText().toString().trim()); // 开户银行
            jsonObject.put("RegisterTelphone", iphone.getText().toString().trim()); // 注册电话
            jsonObject.put("RegisterAddress", address.getText().toString().trim()); // 注册地址
            // The server expects the six fields nested under an "invoice" key. Each value is
            // trimmed first, so a field of only spaces is sent as empty.
            jsonContent.put("invoice", jsonObject);
            ResponseHandler requestAgent = new ResponseHandler(this);
            RequestSender sender = new RequestSender();
            sender.enabled = false;
            sender.sendJsonWithMode(this, "/User/AddOrUpdateUserInvoiceInfo", jsonContent, true, true, requestAgent, new ResponseHandler.JsonCallback() {
                @Override
                public void onJsonResult(JsonResponse response) {
                    if (response != null) {
                        String msg = response.hasKey("Message") ? response.getStringValue("Message") : "";
                        if (!MyCenterUtil.isEmptyString(msg))
                            ToastUtil.showToastWithGravity(AddedValueInvoiceBillActivity.this, 80, 10, 1000, msg);
                        if (response.isSuccess()) {
                            // Stores the id the server returns so a later save updates this record
                            // and delete has an id to send, then locks the form in modify mode.
                            UserInvoiceId = response.getInt("UserInvoiceId");
                            getEditTextFocusable(false, false, MODIFY_INVOICE);
                        }

                    }
                }
            });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 显示删除对话框
     */
    private void showOrderDialog() {
        // Builds a confirmation dialog for deletion. Confirm closes the dialog and then sends the
        // delete request; cancel only closes it.
        getDismiss();
        dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(cn.DorteMex.android.R.layout.order_estimate_exit_dialog);
        TextView tv_tips = (TextView) dialog.findViewById(R.id.tv_tips);
        tv_tips.setText("确认删除？");
        // Overrides the tip's layout to full width and 60 dp high so the short question sits
        // centered while the text area beside it is hidden.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineParams.height = DisplayUtil.dpToPx(this, 60);
        tv_tips.setLayoutParams(lineParams);
        tv_tips.setGravity(Gravity.CENTER);
        tv_tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_tips.setVisibility(View.VISIBLE);
        RelativeLayout ordet_text_layout = (RelativeLayout) dialog.findViewById(cn.DorteMex.android.R.id.ordet_text_layout);
        ordet_text_layout.setVisibility(View.GONE);
        Button btn_cancel_tips = (Button) dialog.findViewById(cn.DorteMex.android.R.id.btn_cancel_tips);
        btn_cancel_tips.setText("取消");
        btn_cancel_tips.setOnClickListener(v -> {
            getDismiss();
        });
        Button btn_ok_tips = (Button) dialog.findViewById(cn.DorteMex.android.R.id.btn_ok_tips);
        btn_ok_tips.setText("确定");
        btn_ok_tips.setOnClickListener(v -> {
            getDismiss();
            getInvoiceInfo(DELETE_INVOICE);
        });
        DialogHelper.showDialog(dialog);
    }

    /**
     * Warns that picking a suggestion overwrites every field. Only the confirm button applies
     * mODetail through setInvoiceData.
     */
    private void showUpdateDialog(InvoiceCompanyInfo mODetail) {
        getDismiss();
        dialog = new LifecycleDialog(this, R.style.MyDialogStyleBottomtishi);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_common_alert, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = (TextView) view.findViewById(R.id.tv_dialog_common_alert_title);
        TextView content_hint = (TextView) view.findViewById(R.id.tv_dialog_common_alert_content_hint);
        TextView content = (TextView) view.findViewById(R.id.tv_dialog_common_alert_content);
        title.setVisibility(View.GONE);
        content_hint.setVisibility(View.GONE);
        content.setText("选择信息，将会覆盖所有发票信息内容！");
        Button btn_cancel = (Button) view.findViewById(R.id.btn_dialog_common_alert_cancel);
        Button btn_ok = (Button) view.findViewById(R.id.btn_dialog_common_alert_confirm);
        btn_ok.setTextColor(Color.parseColor("#333333"));
        btn_cancel.setTextColor(Color.parseColor("#333333"));
        btn_cancel.setOnClickListener(v -> {
            getDismiss();
        });
        btn_ok.setOnClickListener(v -> {
            getDismiss();
            setInvoiceData(mODetail);
        });
        dialog.setOnDismissListener(dialog -> getDismiss());
        dialog.show();
    }

    /**
     * 获取更新状态
     *
     * @param isEnabled   是否可点击
     * @param isAddOrUp   是否清空输入内容
     * @param invoiceType 发票样式
     */
    public void getEditTextFocusable(boolean isEnabled, boolean isAddOrUp, int invoiceType) {
        // MODIFY_INVOICE and UPDATE_INVOICE switch which buttons show; any other type only changes
        // the fields. Each field can be cleared (isAddOrUp) and is made focusable or not
        // (isEnabled).
        if (editList != null && !editList.isEmpty()) {
            if (invoiceType == MODIFY_INVOICE) {
                wrap.setVisibility(View.VISIBLE);
                btp.setVisibility(View.GONE);
            } else if (invoiceType == UPDATE_INVOICE) {
                wrap.setVisibility(View.GONE);
                btp.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < editList.size(); i++) {
                ClearEditText editText = editList.get(i);
                // Clearing happens before the name check below, so clearing name while
                // isEmailCompany is still true starts no search.
                if (isAddOrUp) editText.setText("");
                // Applies only to the last field, name, when enabling. If name has text, the
                // cursor moves to its end and the soft keyboard is toggled; for example a saved
                // name "ABC" puts the cursor at index 3.
                if (i == editList.size() - 1 && isEnabled) {
                    if (!MyCenterUtil.isEmptyString(editText.getText().toString())) {
                        editText.setSelection(editText.getText().length());
                        // 显示键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Reached whatever isEnabled is, so after this loop name edits can search again.
                if (editText == name) isEmailCompany = false;
                isEditTextFocusable = isEnabled;
                editText.setFocusable(isEnabled);
                editText.setFocusableInTouchMode(isEnabled);
                editText.onFocusChange(editText, isEnabled);
                if (isEnabled) editText.requestFocus();// 获取查看焦点
            }
        }
    }

    /**
     * Used when name is clicked in editable mode. It turns searching back on after a suggestion
     * was applied and gives name the focus.
     */
    public void setEditFocusable(ClearEditText editText) {
        isEmailCompany = false;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();// 获取查看焦点
        editText.findFocus();
    }

    /**
     * 获取用户发票内容
     */
    public void setInvoiceHistoryData() {
        // Only non-empty stored values are written, so a field whose stored value is empty keeps
        // any text it already had. The id is copied first for later saves and deletes.
        if (invoiceHistory != null) {
            UserInvoiceId = invoiceHistory.getUserInvoiceId();
            if (!MyCenterUtil.isEmptyString(invoiceHistory.getInvoiceTitle())) name.setText(invoiceHistory.getInvoiceTitle());
            if (!MyCenterUtil.isEmptyString(invoiceHistory.getTaxPayerId())) register.setText(new StringBuilder("").append(invoiceHistory.getTaxPayerId()).toString());
            if (!MyCenterUtil.isEmptyString(invoiceHistory.getRegisterAddress())) address.setText(invoiceHistory.getRegisterAddress());
            if (!MyCenterUtil.isEmptyString(invoiceHistory.getRegisterTelphone())) iphone.setText(invoiceHistory.getRegisterTelphone());
            if (!MyCenterUtil.isEmptyString(invoiceHistory.getBank())) bank.setText(invoiceHistory.getBank());
            if (!MyCenterUtil.isEmptyString(invoiceHistory.getBankAccount())) account.setText(invoiceHistory.getBankAccount());
        }
    }

    /**
     * 根据状态显示更新按钮
     *
     * @param view      根据状态显示或隐藏的控件
     * @param btUp      设置文字的控件
     * @param ifShow    显示的文字
     * @param isReshape 是否显示 view
     */
    public void setButtonUpdate(TextView view, TextView btUp, String ifShow, boolean isReshape) {
        // Shows or hides view according to isReshape and sets ifShow as btUp's text.
        view.setVisibility(isReshape ? View.VISIBLE : View.GONE);
        btUp.setText(ifShow);
    }

    private void setInvoiceData(InvoiceCompanyInfo mODetail) {
        // Set first so that filling name by code starts no search. It stays true after this
        // method, so further typing searches only after name is clicked or the fields are unlocked
        // again.
        isEmailCompany = true;
        String mName;
        String registerphone;
        String bankaccount;
        String registerbank;
        String registeraddress;
        String taxpayerNumber;
        mName = mODetail.getCompanyName();
        name.setText(MyCenterUtil.nullToEmpty(mName));
        name.clearFocus();
        li_ListView.setVisibility(View.GONE);
        rl_invoice.setVisibility(View.GONE);

        // The taxpayer number is filled after name on purpose: setting name can fire
        // afterTextChanged, which clears register when the new name is shorter than the last
        // search keyword.
        taxpayerNumber = mODetail.getTaxNo();
        register.setText(MyCenterUtil.nullToEmpty(taxpayerNumber));
        registerphone = mODetail.getRegisterTel();
        iphone.setText(MyCenterUtil.nullToEmpty(registerphone));
        registerbank = mODetail.getBankName();
        bank.setText(MyCenterUtil.nullToEmpty(registerbank));

        bankaccount = mODetail.getBankAccount();
        account.setText(MyCenterUtil.nullToEmpty(bankaccount));
        registeraddress = mODetail.getRegisterAddress();
        address.setText(MyCenterUtil.nullToEmpty(registeraddress));
    }

    /**
     * 获取商家名称 模糊列表
     *
     * @param searchKeywords 输入的公司名称
     */
    @SuppressLint("AutoDispose")
    public void getEmailSuggestList(String searchKeywords) {
        // Sends {"companyName": keywords} through the service call. If building the JSON fails,
        // the error is reported and an empty object is still sent.
        JSONObject content = new JSONObject();
        try {
            content.put("companyName", searchKeywords);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content.toString());
        RetrofitManager.getInstance(9)
                .createService(OrderBillService.class)
                .getInvoiceCompanyInfo(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<List<InvoiceCompanyInfo>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<InvoiceCompanyInfo>> result) {
                        // A failed call, or one with null data, leaves whatever list is shown
                        // untouched; only a non-null data list replaces invoiceTitles.
                        if (success && result != null) {
                            if (result.getData() != null) {
                                invoiceTitles = result.getData();
                                // An empty result hides whatever list was shown last.
                                if (!invoiceTitles.isEmpty()) getEmailDataAdapter(invoiceTitles); // 显示发票抬头列表
                                else {
                                    li_ListView.setVisibility(View.GONE);
                                    rl_invoice.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 显示发票抬头列表
     *
     * @param list 发票抬头数据
     */
    public void getEmailDataAdapter(List<InvoiceCompanyInfo> list) {
        // The adapter is created once, with this activity as both context and item listener, and
        // is refilled on each result. Each result is converted to the adapter's item type first.
        if (emailAdapter == null) emailAdapter = new EmailCompanyAdapter(this, this);
        emailAdapter.setData(toInvoiceTitles(list));
        emailAdapter.notifyDataSetChanged();
        li_ListView.setAdapter(emailAdapter);
        ListViewUtil.setListViewHeight(li_ListView);
        li_ListView.setVisibility(View.VISIBLE);
        rl_invoice.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the form is invalid. It checks name, taxpayer number, address, phone, bank
     * and account in that order and toasts only the first empty one.
     */
    public boolean isCheckData() {
        String userName = ClearEditTextUtils.getTrimmedText(name);
        String phone = ClearEditTextUtils.getTrimmedText(iphone);
        String mBank = ClearEditTextUtils.getTrimmedText(bank);
        String mAccount = ClearEditTextUtils.getTrimmedText(account);
        String mAddress = ClearEditTextUtils.getTrimmedText(address);
        String mRegister = ClearEditTextUtils.getTrimmedText(register);
        if (MyCenterUtil.isEmptyString(userName)) {
            ToastUtil.showToast(this, "提示：单位名称不能为空！");
            return true;
        }
        if (MyCenterUtil.isEmptyString(mRegister)) {
            ToastUtil.showToast(this, "提示：纳税人识别码不能为空！");
            return true;
        }
        if (MyCenterUtil.isEmptyString(mAddress)) {
            ToastUtil.showToast(this, "提示：注册地址不能为空！");
            return true;
        }
        if (MyCenterUtil.isEmptyString(phone)) {
            ToastUtil.showToast(this, "提示：注册电话不能为空！");
            return true;
        }
        if (MyCenterUtil.isEmptyString(mBank)) {
            ToastUtil.showToast(this, "提示：开户银行不能为空！");
            return true;
        }
        if (MyCenterUtil.isEmptyString(mAccount)) {
            ToastUtil.showToast(this, "提示：银行账户不能为空！");
            return true;
        }
        return false;
    }

    /**
     * Accepts a call only if more than 0 and less than 1500 ms have not passed since the last
     * accepted one. For example, calls at 10000 and 11000 give 1000, which is blocked and does not
     * move LastClickTime; a call at 11600 gives 1600, which is accepted and recorded. A gap of
     * exactly 0 counts as accepted.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - LastClickTime;
        if (0 < timeD && timeD < MIN_DELAY_TIME) return true;
        LastClickTime = time;
        return false;
    }

    /**
     * 文本修改监听
     */
    public void addTextChangedListener() {
        // Clicking name makes it editable again only when the form is in editable mode.
        name.setOnClickListener(v -> {
            if (isEditTextFocusable) setEditFocusable(name);
        });

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isEmailCompany) {
                    // A throttled keystroke schedules one search after 1500 ms, so the last
                    // characters typed are still searched.
                    name.removeCallbacks(nameSearch);
                    if (isFastDoubleClick()) {
                        name.postDelayed(nameSearch, MIN_DELAY_TIME);
                        return;
                    }
                    searchKeywords = name.getText().toString();
                    // Searches at once for an accepted keystroke, but only when the text is not
                    // empty.
                    if (!TextUtils.isEmpty(searchKeywords) && s.length() > 0) getEmailSuggestList(searchKeywords);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { // 如果输入为空或者输入的是删减
                // Emptying the name also clears the taxpayer number and hides the suggestion
                // header.
                if (editable.length() == 0) {
                    register.setText("");
                    rl_invoice.setVisibility(View.GONE);
                }
                // Any deletion below the last searched keyword clears the taxpayer number. For
                // example, after searching "ABCD", backspacing to "ABC" gives 3 < 4, so register
                // is emptied.
                if (!MyCenterUtil.isEmptyString(searchKeywords) && editable.length() < searchKeywords.length()) {
                    register.setText("");
                }
            }
        });
    }

    /**
     * Clears the field only when it actually closes a showing dialog.
     */
    private void getDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The adapter lists the companies as GetInvoiceTitles (name, address, phone); the page keeps
     * them as the service's InvoiceCompanyInfo.
     */
    private static List<GetInvoiceTitles> toInvoiceTitles(List<InvoiceCompanyInfo> list) {
        // A null list gives an empty result, and null entries are skipped, so the adapter never
        // gets null items.
        List<GetInvoiceTitles> titles = new ArrayList<>();
        if (list == null) return titles;
        for (InvoiceCompanyInfo info : list) {
            if (info == null) continue;
            GetInvoiceTitles title = new GetInvoiceTitles();
            title.setName(info.getCompanyName());
            title.setTaxNo(info.getTaxNo());
            title.setAddress(info.getRegisterAddress());
            title.setPhone(info.getRegisterTel());
            title.setBankName(info.getBankName());
            title.setBankAccount(info.getBankAccount());
            titles.add(title);
        }
        return titles;
    }

    @Override
    public void onItemInvoiceTitle(GetInvoiceTitles title) {
        if (title == null) return;
        InvoiceCompanyInfo info = new InvoiceCompanyInfo();
        info.setCompanyName(title.getName());
        info.setTaxNo(title.getTaxNo());
        info.setRegisterAddress(title.getAddress());
        info.setRegisterTel(title.getPhone());
        info.setBankName(title.getBankName());
        info.setBankAccount(title.getBankAccount());
        onItemInvoiceTitle(info);
    }

    /**
     * If any field other than name has text, the user must confirm the overwrite in a dialog; if
     * all of them are empty, the suggestion is applied at once. For example, only bank filled in
     * still brings up the dialog.
     */
    public void onItemInvoiceTitle(InvoiceCompanyInfo mODetail) {
        if (mODetail == null) return;
        String etStrings = "";
        if (editList != null) {
            int s = editList.size();
            for (int i = 0; i < s; i++) {
                ClearEditText editText = editList.get(i);
                if (editText != name) {
                    etStrings = editText.getText().toString();
                    if (!MyCenterUtil.isEmptyString(etStrings)) break;
                }
            }
        }
        if (MyCenterUtil.isEmptyString(etStrings)) {
            setInvoiceData(mODetail);
        } else {
            showUpdateDialog(mODetail);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(cn.DorteMex.android.R.layout.invoice_add_bill);
        initHead();
        initView();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending delayed search so it cannot run against a destroyed activity.
        if (name != null) name.removeCallbacks(nameSearch);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // All three buttons and the back button share the same 1500 ms throttle.
        if (!isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.btn_top_left:
                    finish();
                    break;
                case cn.DorteMex.android.R.id.add_updater:
                    // Saves only when isCheckData reports no empty field.
                    if (!isCheckData()) getUpdateInvoiceInfo(UPDATE_INVOICE);
                    break;
                case cn.DorteMex.android.R.id.add_modify:
                    // Unlocks the fields without clearing them and switches to the save-button
                    // layout.
                    getEditTextFocusable(true, false, UPDATE_INVOICE);
                    break;
                case cn.DorteMex.android.R.id.add_delete:
                    showOrderDialog();
                    break;
                default:
                    break;
            }
        }
    }
}
