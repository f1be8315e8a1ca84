/*
 * Screen for viewing, adding, editing and deleting the user's single saved value-added invoice
 * qualification record. On create it builds the six-field form and requests the saved record. If
 * one comes back, the fields are filled and locked, and the edit/delete bar is shown; if not, the
 * fields are cleared and unlocked, and the add button is shown. Typing a company name while
 * unlocked fetches title suggestions, and picking one fills every field, after a confirm dialog if
 * other fields already hold text. isEmailCompany gates the search, UserInvoiceId tracks the server
 * record, and the one dialog field holds whichever dialog is open.
 */
package cn.DorteMex.Activity.OrderSubmit;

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

import cn.DorteMex.Activity.Adapter.EmailCompanyAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.request.RequestSender;
import cn.DorteMex.domain.InvoiceHistory;
import cn.DorteMex.domain.invoice.GetInvoiceTitles;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.HttpRequestHelper;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.ListViewUtils;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.widget.ClearEditText;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

import cn.DorteMex.Activity.invoice.ClearEditTextUtils;

/**
 * 添加发票资质的界面
 */
public class AddedValueInvoiceBillActivity extends BaseActivity
		implements View.OnClickListener, EmailCompanyAdapter.OnInvoiceTitleListener {

	private ClearEditText name, bank, account, iphone, address, register;
	private TextView btp,btd;
	private TextView btm;
	/**
	 * Set true before fields are filled in code, so those setText calls on the name field do not
	 * start a search; set false once the name field is opened for typing.
	 */
	private boolean isEmailCompany;// 为 true 时不触发抬头搜索
	private EmailCompanyAdapter emailAdapter;
	private List<GetInvoiceTitles> invoiceTitles;
	private XGGListView li_ListView;
	private RelativeLayout rl_invoice;
	/**
	 * Mirrors the last enable value given to getEditTextFocusable; the name click handler only
	 * re-enables focus and search while this is true.
	 */
	private boolean isEditTextFocusable;// 是否可以编辑
	private LinearLayout wrap;
	private InvoiceHistory invoiceHistory;

	private Dialog dialog;

	/**
	 * Name text last sent for suggestions; afterTextChanged compares its length with the current
	 * text to decide when to clear the tax ID.
	 */
	private String searchKeywords;//搜索关键字
	/**
	 * 0 means no saved record: a delete then sends nothing, and a save omits the id so the server
	 * adds a new record rather than updating one.
	 */
	private int UserInvoiceId = 0;
    /**
     * Debounce window in milliseconds, shared by button clicks and name-field text changes through
     * LastClickTime.
     */
    private final long MIN_DELAY_TIME = 1500;
    private long LastClickTime = 0;

	/**
	 * The order matters: name is added last, so getEditTextFocusable's last-item handling and its
	 * final requestFocus both land on the name field.
	 */
	private List<ClearEditText> editList = new ArrayList<>(0);
	/***
	 * 查询，修改，更新，删除
	 */
	private static final int USER_INVOICE = 0;
	/**
	 * Modes for getInvoiceInfo and getEditTextFocusable: MODIFY locks the fields and shows the
	 * edit/delete bar, UPDATE unlocks them and shows the add button, and DELETE switches
	 * getInvoiceInfo to the delete endpoint.
	 */
	private static final int MODIFY_INVOICE = 1;
	private static final int UPDATE_INVOICE = 2;
	private static final int DELETE_INVOICE = 3;

	/**
	 * Uses a white status bar with light mode, so the status icons stay dark and visible against
	 * it.
	 */
	private void initCreate(int layout){
		//初始化构造
		setContentView(layout);
		final int color = getResources().getColor(R.color.white);
		setStatusBar(color);
		StatusBarUtil.setStatusBarLightMode(this);
	}

	private void initHead(){
		top_left_button.setOnClickListener(this); //定义头部左侧按钮名称
		top_center_text.setText("添加增票资质");
		top_center_text.setTextColor(Color.parseColor("#333333"));	
	}

	/**
	 * Returns true when the last accepted event was less than 1500 ms ago. Only accepted events
	 * move LastClickTime, so a burst stays rejected. Example: accepted at 1000, then events at
	 * 2000 (gap 1000, rejected) and 2600 (gap 1600, accepted). A gap of exactly 0 counts as
	 * accepted.
	 */
	private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - LastClickTime;
        if (0L < timeD && timeD < MIN_DELAY_TIME) {
            return true;
        }
        LastClickTime = time;
        return false;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCreate(cn.DorteMex.android.R.layout.invoice_add_bill);
		initHead();
		initView();
	}

	/**
	 * Nulls the field after dismissing, so each show builds a fresh dialog; a repeat call from the
	 * dismiss listener then finds null and does nothing.
	 */
	private void getDismiss(){
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
	/**
	 * 初始化界面
	 */
	public void initView() {
		btp = (TextView) findView(cn.DorteMex.android.R.id.add_updater);//添加
		btm = (TextView) findView(cn.DorteMex.android.R.id.add_modify);//修改
		btd = (TextView) findView(cn.DorteMex.android.R.id.add_delete);//删除
		name = (ClearEditText) findView(cn.DorteMex.android.R.id.bill_companyname);//公司名称
		bank = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_registerbank);//开户银行
        account = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_bankaccount);//银行账号
		iphone = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_registerphone);//注册电话
		address = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_registeraddress);//注册地
		register = (ClearEditText) findView(cn.DorteMex.android.R.id.fp_taxpayer_number);//纳税人识别码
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
		// Kept true while the saved record is loaded, so filling the name field does not trigger a
		// title search; argument 0 is the plain query mode.
		isEmailCompany = true;
		getInvoiceInfo(0);
		addTextChangedListener();
	}

	/**
	 * 单位名称输入监听
	 */
	public void addTextChangedListener() {
		// While the fields are locked, a tap on the name is only tracked; otherwise it refocuses
		// the field and re-enables the suggestion search.
		name.setOnClickListener(v -> {
			if (!isEditTextFocusable){
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
            setEditFocusable(name);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Searches only when the gate flag is off and outside the debounce window, so a
				// keystroke within 1500 ms of a click or of the last accepted keystroke sends
				// nothing; the full field text is used as the keyword.
				if (!isEmailCompany && !isFastDoubleClick()) {
					searchKeywords = name.getText().toString(); // 获取输入的单位名称
					if (!TextUtils.isEmpty(searchKeywords)
							&& s.length() > 0 ) {
						// 查询发票抬头建议
						getEmailSuggestList(searchKeywords,"/Order/GetInvoiceTitle");
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the name clears the tax ID and hides the suggestions. Text shorter than
				// the last keyword also clears the tax ID: after searching "ABCD" (length 4),
				// deleting to "ABC" (length 3) clears it.
				if (s.length() == 0) {
					register.setText("");
					rl_invoice.setVisibility(View.GONE);
				}
				if (!MyCenterUtil.isEmpty(searchKeywords)) {
					if (s.length() < searchKeywords.length()) {
						register.setText("");
					}
				}
			}
		});
	}
	/**
	 * 显示发票抬头建议列表
	 */
	public void getEmailDataAdapter(List<GetInvoiceTitles> data) {
		// One adapter is created and reused, and each call swaps in the new data. The list height
		// is recomputed only after the adapter is set, then the list and its container are shown.
		if (null == emailAdapter) {
			emailAdapter = new EmailCompanyAdapter(this,this);
		}
		emailAdapter.setData(data);
		emailAdapter.notifyDataSetChanged();
		li_ListView.setAdapter(emailAdapter);
		ListViewUtils.setListViewHeight(li_ListView);
		li_ListView.setVisibility(View.VISIBLE);
		rl_invoice.setVisibility(View.VISIBLE);
	}

	/**
	 * 查询发票抬头建议
	 */
	public void getEmailSuggestList(String name,String url) {
		// Results are shown only if the activity is not finishing and the list is non-empty; an
		// empty or failed reply leaves any earlier suggestions on screen.
		AjaxParams params = new AjaxParams();
		params.put("name", "" + name);
		new RequestSender().sendParamsRequest(this,
				url, params, true, false,new HttpRequestHelper(this), res -> {
					if (!isFinishing()){
						if (res != null && res.isSuccessful()) {
							invoiceTitles = res.getList("Titles", new GetInvoiceTitles());
							if (invoiceTitles != null && !invoiceTitles.isEmpty()) {
								getEmailDataAdapter(invoiceTitles);
							}
						}
					}
				});
	}

	/**
	 * 获取增票资质
	 */
	public void getInvoiceInfo(final int type) {
		String url = "/User/UserInvoiceInfo";
		AjaxParams params = new AjaxParams();
		// Only DELETE changes the request; every other type queries the saved record with no
		// parameters. A delete with UserInvoiceId 0 returns without sending.
		if (type != USER_INVOICE && type == DELETE_INVOICE){
			if (UserInvoiceId == 0){
				return;
			}
			params.put("UserInvoiceId", "" + UserInvoiceId);
			url = "/User/DeleteUserInvoiceInfo";
		}
		RequestSender request = new RequestSender();
		request.setEnabled(false);
		request.sendParamsRequest(this, url, params,
				true, true,new HttpRequestHelper(this), res -> {
					// Any server Message is toasted. A failed reply hides the bottom bar and
					// leaves the fields untouched. A successful reply with InvoiceInfo fills and
					// locks the form, and any successful reply without it resets the form to add
					// mode.
					if (res != null) {
						String message = res.getString("Message");
						if (!MyCenterUtil.isEmpty(message)&&!MyCenterUtil.isEmpty(message)) {
							ToastUtil.showToastWithGravity(this,Gravity.BOTTOM,10,1000,message);
						}
						if (!res.isSuccessful()){
							wrap.setVisibility(View.GONE);
							return;
						}
						boolean has = false;
						if (res.has("InvoiceInfo")) {
							invoiceHistory = res.getObject("InvoiceInfo", new InvoiceHistory());
							if(invoiceHistory!=null) {
								has = true;
							}
						}
						if (has) {
							setInvoiceHistoryData();
							getEditTextFocusable(false, false,  MODIFY_INVOICE);
						} else {
							getUpdateInvoiceHistory();
						}
					}
				});
	}

	/**
	 * Forgets the loaded record and its id so the next save adds a new one, then clears and
	 * unlocks every field and shows the add button.
	 */
	public void getUpdateInvoiceHistory() {
		invoiceHistory = null;
		UserInvoiceId = 0;
		getEditTextFocusable(true, true, UPDATE_INVOICE);
	}
	/**
	 * 发票信息 修改 添加
	 * @param type  修改，添加
	 */
	public void getUpdateInvoiceInfo(final int type) {
		// The id comes from the loaded record when there is one; otherwise the UserInvoiceId kept
		// from a previous successful save is reused. The body has the form {"invoice":{...}} with
		// trimmed field text, and the id is sent only when above 0, which turns an add into an
		// update.
		try {
			if (invoiceHistory != null){
				UserInvoiceId = invoiceHistory.getUserInvoiceId();
			}
			JSONObject jsonContent = new JSONObject();
			JSONObject invoiceJson = new JSONObject();
			if (UserInvoiceId > 0) {
				invoiceJson.put("UserInvoiceId", UserInvoiceId);
			}
			invoiceJson.put("InvoiceTitle", name.getText().toString().trim());
			invoiceJson.put("TaxPayerId", register.getText().toString().trim());
			invoiceJson.put("BankAccount", account.getText().toString().trim());
			invoiceJson.put("Bank", bank.getText().toString().trim());
			invoiceJson.put("RegisterTelphone", iphone.getText().toString().trim());
			invoiceJson.put("RegisterAddress", address.getText().toString().trim());
			jsonContent.put("invoice", invoiceJson);
			RequestSender request = new RequestSender();
			request.setEnabled(false);
			request.sendJsonRequestWithFlags(this, "/User/AddOrUpdateUserInvoiceInfo", jsonContent,
					true, true,new HttpRequestHelper(this), res -> {
						if (res != null){
							String message = "";
							if (res.has("Message")) {
								message = res.getString("Message");
							}
							if (!MyCenterUtil.isEmpty(message)) {
							    ToastUtil.showToastWithGravity(this,Gravity.BOTTOM,10,1000,message);
                            }
							if (res.isSuccessful()){
								// Keeps the id the server returns, so after a first add, Edit
								// followed by a save updates that record even though
								// invoiceHistory is still null.
								UserInvoiceId = res.getInt("UserInvoiceId");
								getEditTextFocusable(false, false, MODIFY_INVOICE);
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * change  布局
	 */
	public void setButtonUpdate(TextView view1, TextView view2, String str, boolean isEdit) {
		// view1 is shown or hidden according to isEdit; view2's text is always replaced.
		view1.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		view2.setText(str);
	}

	/**
	 * The gate flag is set first so the name setText starts no search. Null values become empty
	 * text. The tax ID is written after the name, so an afterTextChanged clear triggered by a
	 * shorter name cannot wipe the new tax ID.
	 */
	private void setInvoiceData(GetInvoiceTitles invoiceTitles){
		isEmailCompany = true;
		String invoiceTitle = invoiceTitles.getName();
		name.setText(MyCenterUtil.nullToEmpty(invoiceTitle));
		name.clearFocus();
		li_ListView.setVisibility(View.GONE);
		rl_invoice.setVisibility(View.GONE);

		String taxNo = invoiceTitles.getTaxNo();
		register.setText(MyCenterUtil.nullToEmpty(taxNo));

		String phone = invoiceTitles.getPhone();
		iphone.setText(MyCenterUtil.nullToEmpty(phone));

		String bankName = invoiceTitles.getBankName();
		bank.setText(MyCenterUtil.nullToEmpty(bankName));

		String bankAccount = invoiceTitles.getBankAccount();
		account.setText(MyCenterUtil.nullToEmpty(bankAccount));

		String addressName = invoiceTitles.getAddress();
		address.setText(MyCenterUtil.nullToEmpty(addressName));
	}

	/**
	 * Takes the record id, then overwrites only the fields whose saved value is non-empty; a blank
	 * server value leaves that field's current text in place.
	 */
	public void setInvoiceHistoryData() {
		if (invoiceHistory == null){
			return;
		}
		UserInvoiceId = invoiceHistory.getUserInvoiceId();
		if (!MyCenterUtil.isEmpty(invoiceHistory.getInvoiceTitle())) {
			name.setText(invoiceHistory.getInvoiceTitle());
		}
		if (!MyCenterUtil.isEmpty(invoiceHistory.getTaxPayerId())) {
			register.setText(new StringBuilder("").append(invoiceHistory.getTaxPayerId()).toString());
		}
		if (!MyCenterUtil.isEmpty(invoiceHistory.getRegisterAddress())) {
			address.setText(invoiceHistory.getRegisterAddress());
		}
		if (!MyCenterUtil.isEmpty(invoiceHistory.getRegisterTelphone())) {
			iphone.setText(invoiceHistory.getRegisterTelphone());
		}
		if (!MyCenterUtil.isEmpty(invoiceHistory.getBank())) {
			bank.setText(invoiceHistory.getBank());
		}
		if (!MyCenterUtil.isEmpty(invoiceHistory.getBankAccount())) {
			account.setText(invoiceHistory.getBankAccount());
		}
	}

	/**
	 * Returns true when the form is invalid. It checks name, tax ID, address, phone, bank and
	 * account in that order, and toasts and stops at the first empty one, so only one message
	 * shows per attempt.
	 */
	public boolean isCheckData() {
		String name = ClearEditTextUtils.getTrimmedText(this.name);
		String tel = ClearEditTextUtils.getTrimmedText(this.iphone);
		String bank = ClearEditTextUtils.getTrimmedText(this.bank);
		String account = ClearEditTextUtils.getTrimmedText(this.account);
		String address = ClearEditTextUtils.getTrimmedText(this.address);
		String taxNo = ClearEditTextUtils.getTrimmedText(this.register);

		if (MyCenterUtil.isEmpty(name)) {
			ToastUtil.showToast(this,"提示：单位名称不能为空！");
			return true;
		}
		if (MyCenterUtil.isEmpty(taxNo)) {
			ToastUtil.showToast(this,"提示：纳税人识别码不能为空！");
			return true;
		}
		if (MyCenterUtil.isEmpty(address)) {
			ToastUtil.showToast(this,"提示：注册地址不能为空！");
			return true;
		}
		if (MyCenterUtil.isEmpty(tel)) {
			ToastUtil.showToast(this,"提示：注册电话不能为空！");
			return true;
		}
		if (MyCenterUtil.isEmpty(bank)) {
			ToastUtil.showToast(this,"提示：开户银行不能为空！");
			return true;
		}
		if (MyCenterUtil.isEmpty(account)) {
			ToastUtil.showToast(this,"提示：银行账户不能为空！");
			return true;
		}
		return false;
	}

	/**
	 * Clears the gate flag so typing searches again, then makes the given field focusable and
	 * focuses it.
	 */
	public void setEditFocusable(ClearEditText name) {
		isEmailCompany = false;
		name.setFocusable(true);
		name.setFocusableInTouchMode(true);
		name.requestFocus();
		name.findFocus();
	}

	/*** 状态：编辑，添加，删除 ****/
	public void getEditTextFocusable(boolean enable, boolean clear , int updater) {
		// MODIFY shows the bottom bar and hides add, and UPDATE does the reverse; any other value
		// leaves the buttons as they are. Each field is optionally cleared, then gets the enable
		// value as its focusable state, and is focused when enabling, so the final focus ends on
		// name. On name, the gate flag is cleared whatever the mode.
		if (editList == null || editList.isEmpty()) {
			return;
		}
	    if (updater == MODIFY_INVOICE) {
			wrap.setVisibility(View.VISIBLE);
			btp.setVisibility(View.GONE);
		}else if (updater == UPDATE_INVOICE){
	        wrap.setVisibility(View.GONE);
            btp.setVisibility(View.VISIBLE);
        }
		ClearEditText et;
		for (int i = 0; i < editList.size(); i++) {
			et = editList.get(i);
			if (clear) {
				et.setText("");
			}
			// Only for the last field, name, and only when enabling and the field has text: the
			// cursor moves to the end and the soft keyboard is toggled.
			if (i == editList.size() - 1 && enable) {
			    if (!MyCenterUtil.isEmpty(et.getText().toString())){
					// 此处用于将光标聚焦到edittext末尾
					et.setSelection(et.getText().length());
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			if (et == name) {
				isEmailCompany = false;
			}
			isEditTextFocusable = enable;
			et.setFocusable(enable);
			et.setFocusableInTouchMode(enable);
			et.onFocusChange(et,enable);
			if (enable) {
				et.requestFocus();
			}

		}	
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
        // Debounced clicks are ignored, but tracking still runs. Add validates first and then
        // saves. Edit unlocks the fields without clearing them and shows the add button, which
        // then saves as an update because the id is kept. Delete asks for confirmation first.
        if (!isFastDoubleClick()) {
			switch (v.getId()) {
			case cn.DorteMex.android.R.id.add_updater:
				if (!isCheckData()) {
					getUpdateInvoiceInfo(UPDATE_INVOICE);
				}
				break;
			case cn.DorteMex.android.R.id.add_modify://编辑修改
				getEditTextFocusable(true, false, UPDATE_INVOICE);
				break;
				case cn.DorteMex.android.R.id.add_delete:
					showOrderDialog();
					break;
			case cn.dortemex.thcrashreporter.R.id.btn_top_left:
				finish();
				break;
			}
        }
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * 删除确认弹窗
	 */
	private void showOrderDialog(){
		// Any open dialog is closed first, because a single field holds the current dialog. The
		// tip text is sized to 60 dp and the other content block is hidden; OK closes the dialog
		// and sends the delete request.
		getDismiss();
		dialog = new Dialog(this, cn.DorteMex.android.R.style.MyDialogStyleBottomtishi);
		dialog.setContentView(cn.DorteMex.android.R.layout.order_estimate_exit_dialog);
		TextView textView = (TextView) dialog.findViewById(cn.DorteMex.android.R.id.tv_tips);
		textView.setText("确认删除？");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.height = DensityUtil.dp2px(this, 60.0F);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setVisibility(View.VISIBLE);
		RelativeLayout layout = (RelativeLayout) dialog.findViewById(cn.DorteMex.android.R.id.ordet_text_layout);
		layout.setVisibility(View.GONE);
		Button button_cancel = (Button) dialog.findViewById(cn.DorteMex.android.R.id.btn_cancel_tips);
		button_cancel.setText("取消");
		button_cancel.setOnClickListener(v -> {
            getDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
		Button button_ok = (Button) dialog.findViewById(cn.DorteMex.android.R.id.btn_ok_tips);
		button_ok.setText("确定");
		button_ok.setOnClickListener(v -> {
            getDismiss();
            getInvoiceInfo(DELETE_INVOICE);//删除增票资质
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
		DialogHelper.showDialog(dialog);
	}

	/**
	 * Cancel only closes the dialog; Confirm closes it and overwrites all six fields with the
	 * chosen suggestion.
	 */
	private void showUpdateDialog(GetInvoiceTitles invoiceTitles) {
		getDismiss();
		dialog = new LifecycleDialog(this, cn.DorteMex.android.R.style.MyDialogStyleBottomtishi);
		View view = LayoutInflater.from(this).inflate(cn.DorteMex.android.R.layout.dialog_common_alert, null);
		dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView tvTitle = view.findViewById(cn.DorteMex.android.R.id.tv_dialog_common_alert_title);
		tvTitle.setVisibility(View.GONE);
		TextView hint = view.findViewById(cn.DorteMex.android.R.id.tv_dialog_common_alert_content_hint);
		hint.setVisibility(View.GONE);
		TextView tvContent = view.findViewById(cn.DorteMex.android.R.id.tv_dialog_common_alert_content);
		tvContent.setText("选择信息，将会覆盖所有发票信息内容！");
		Button btnCancel = view.findViewById(cn.DorteMex.android.R.id.btn_dialog_common_alert_cancel);
		Button btnConfirm = view.findViewById(cn.DorteMex.android.R.id.btn_dialog_common_alert_confirm);
		btnConfirm.setTextColor(Color.parseColor("#333333"));
		btnCancel.setTextColor(Color.parseColor("#333333"));
		btnCancel.setOnClickListener(view1 -> {
            getDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
		btnConfirm.setOnClickListener(v -> {
            getDismiss();
            setInvoiceData(invoiceTitles);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
		// Runs after either button's own getDismiss as well, when the field is already null, so
		// this second call does nothing.
		dialog.setOnDismissListener(dialog -> {
            getDismiss();
        });
		dialog.show();
	}

	@Override
	public void onItemInvoiceTitle(GetInvoiceTitles invoiceTitles) {
		// Every field except name is scanned, stopping at the first non-empty one. If all are
		// empty, the suggestion is applied at once; otherwise a confirm dialog is shown first.
		// Example: only bank filled, so data holds the bank text and the dialog appears.
		if (invoiceTitles == null){
			return;
		}
		String data = "";
		int size;
		if(editList!=null) {
			size = editList.size();
			for (int i = 0; i < size; i++) {
				ClearEditText et = editList.get(i);
				if (et == name) {
					continue;
				}
				data = et.getText().toString();
				if (!MyCenterUtil.isEmpty(data)){
					break;
				}
			}
		}
		if (MyCenterUtil.isEmpty(data)){
			setInvoiceData(invoiceTitles);
		}else {
			showUpdateDialog(invoiceTitles);
		}
	}
}
