/*
 * Lets the user choose an invoice type and shows the matching invoice form fragment. onCreate
 * copies the launching intent's extras into fields and into the shared mBundle. It then requests
 * the user's saved invoice titles and sorts them into three lists. Whether or not that request
 * succeeds, its callback builds the type list: two fixed entries when mType is "order", otherwise
 * a second request. Up to four type buttons mirror invoiceTypes by index, and refreshFragment
 * swaps in one of two fragments that receive mBundle plus the matching title lists. Leaving
 * through the back button or back key always sets result code 140.
 */
package cn.DorteMex.Activity.invoice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean;
import cn.DorteMex.Activity.invoice.base.InvoiceTitleListData;
import cn.DorteMex.Activity.invoice.base.InvoiceTitleListItemData;
import cn.DorteMex.Activity.invoice.base.InvoiceTitlePostData;
import cn.DorteMex.Activity.invoice.base.InvoiceTypeData;
import cn.DorteMex.Activity.invoice.base.InvoiceTypesData;
import cn.DorteMex.Activity.invoice.bean.InvoiceTypePostData;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.invoice.fragment.AddedValueTaxBillFragment;
import cn.DorteMex.Activity.invoice.fragment.EmailBillFragment;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderBillService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.invoice.view.InvoiceViewCallback;

/**
 * 选择发票类型/发票抬头
 */
@Router(value = "/order/invoice/selectType", stringParams = {"orderId", "order"})
public class InvoiceActivity extends BaseActivity implements View.OnClickListener, InvoiceViewCallback {

    private RelativeLayout mBtnLeftBack;
    private Button bt_email_one, bt_email_two, bt_email_three, bt_email_four;
    private LinearLayout invoice_top_layout, lyt_invoice_type;
    private AddedValueTaxBillFragment mAddedValueTaxBillFragment;
    private EmailBillFragment mEmailBillFragment;
    private IconFontTextView invoice_top_test;
    private Dialog mDialog;
    // mType comes from the "order" extra; it is compared against "order" (fixed local types,
    // special invoice blocked by a dialog) and "Pre" (scene type of the type request).
    private String mType, mOrderId, mOrderNO, mOrderTotal, Orders = "", orderPidsb = "", orderPrice = "";
    private int orderInvoiceNumber = 0;
    private Bundle mBundle;
    private OrderInfoInvoiceData invoice;
    private List<InvoiceByUserOrderBean> invoiceOrderInfo;
    private int mOrderone;
    private boolean showAddedValue, invoiceClickLayout;

    private LinearLayout mdzfpDiscont;
    private HorizontalScrollView ho_ScrollView;
    private int isOne = 0;
    private String TipsUrl = null;
    public final long MIN_DELAY_TIME = 1000;// 两次点击间隔不能少于1000ms
    // Time in ms of the last click accepted by isFastDoubleClick; starting at 0 makes the first
    // check pass because the gap is huge.
    private long LastClickTime = 0;
    // Position i in this list is shown on button i (one to four), and refreshFragment and onClick
    // rely on that index match.
    private List<InvoiceTypesData> invoiceTypes = new ArrayList<>();
    // Filled by getInvoiceTitleList and handed to the fragments: the first two go to
    // EmailBillFragment, specialCompanyList to AddedValueTaxBillFragment.
    private List<InvoiceTitleListItemData> normalPersonList = new ArrayList<>();
    private List<InvoiceTitleListItemData> normalCompanyList = new ArrayList<>();
    private List<InvoiceTitleListItemData> specialCompanyList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_invoice_layout);
        initHead();
        // Must run before initView, because initView starts the title request whose callback reads
        // mType, invoiceOrderInfo and mBundle.
        intSaved();
        initView();
    }

    private void initHead() {
        setStatusBar(getResources().getColor(R.color.colorE5E5E5));
        StatusBarUtil.applyStatusBarStyle(InvoiceActivity.this);
    }

    private void initView() {
        invoice_top_layout = findViewById(cn.DorteMex.android.R.id.invoice_top_layout);
        lyt_invoice_type = findViewById(cn.DorteMex.android.R.id.lyt_invoice_type);
        mBtnLeftBack = (RelativeLayout) findViewById(R.id.back);
        mBtnLeftBack.setOnClickListener(this);
        bt_email_one = (Button) findView(cn.DorteMex.android.R.id.bt_email_one);
        bt_email_one.setOnClickListener(this);
        bt_email_two = (Button) findView(cn.DorteMex.android.R.id.bt_email_two);
        bt_email_two.setOnClickListener(this);
        bt_email_three = (Button) findView(cn.DorteMex.android.R.id.bt_email_three);
        bt_email_three.setOnClickListener(this);
        bt_email_four = (Button) findView(cn.DorteMex.android.R.id.bt_email_four);
        bt_email_four.setOnClickListener(this);
        mdzfpDiscont = findViewById(cn.DorteMex.android.R.id.dz_fp);
        mdzfpDiscont.setOnClickListener(this);
        // Hidden until a non-empty tips text arrives from getInvoiceType or setInvoiceTest.
        mdzfpDiscont.setVisibility(View.GONE);
        invoice_top_test = findViewById(cn.DorteMex.android.R.id.invoice_top_test);
        invoice_top_test.setOnClickListener(this);
        // Starts the chain: titles request, then setInvoiceFragment, then showInvoiceType, then
        // refreshFragment(0) for the first type.
        getInvoiceTitleList();


    }

    // Copies intent extras into fields and mirrors most of them into mBundle, which later becomes
    // the argument Bundle of every fragment created here.
    private void intSaved() {
        mType = getIntent().getStringExtra("order");
        mOrderNO = getIntent().getStringExtra("orderNo");
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderTotal = getIntent().getStringExtra("order_total");
        mOrderone = getIntent().getIntExtra("order_total", 0);
        Orders = getIntent().getStringExtra("orders");
        orderPidsb = getIntent().getStringExtra("orderPds");
        orderPrice = getIntent().getStringExtra("orderPrice");
        orderInvoiceNumber = getIntent().getIntExtra("orderInvoiceNumber", 0);
        showAddedValue = getIntent().getBooleanExtra("showAddedValue", false);
        invoiceClickLayout = getIntent().getBooleanExtra("invoiceClickLayout", false);
        invoice = (OrderInfoInvoiceData) getIntent().getSerializableExtra("invoiceOrderData");
        // Unchecked cast of the serializable extra; the field is null when the extra is absent,
        // and getInvoiceType then falls back to mOrderId alone.
        invoiceOrderInfo = (List<InvoiceByUserOrderBean>) getIntent().getSerializableExtra("orderInvoiceByUser");


        // One Bundle instance is shared: addADDEmailBill and addEmailBill add keys to it before
        // each setArguments, so keys put for an earlier choice stay present for later fragments.
        mBundle = new Bundle();
        mBundle.putString("order", mType);
        mBundle.putString("orderNo", mOrderNO);
        mBundle.putString("order_total", mOrderTotal);
        mBundle.putString("orderId", mOrderId);
        mBundle.putString("InvoiceOrderId", "" + mOrderId);
        mBundle.putString("orders", Orders);
        mBundle.putString("orderPds", orderPidsb);
        mBundle.putString("orderPrice", orderPrice);
        mBundle.putBoolean("showAddedValue", showAddedValue);

        mBundle.putSerializable("invoiceOrderData", invoice);
        mBundle.putInt("orderInvoiceNumber", orderInvoiceNumber);
        mBundle.putBoolean("invoiceClickLayout", invoiceClickLayout);
        mBundle.putSerializable("orderInvoiceByUser", (Serializable) invoiceOrderInfo);
    }

    @SuppressLint("AutoDispose")
    private void getInvoiceTitleList() {
        // Posted with no fields set, so the body is simply the JSON form of an empty request
        // object.
        InvoiceTitlePostData data = new InvoiceTitlePostData();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJsonString(data));
        RetrofitManager.getInstance(9)
                .createService(OrderBillService.class)
                .getInvoiceTitle(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<List<InvoiceTitleListData>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<InvoiceTitleListData>> response) {
                        // The lists are cleared only on success; after a failed call they keep
                        // their earlier contents, which on first load are empty.
                        if (isSuccess) {
                            normalPersonList.clear();
                            normalCompanyList.clear();
                            specialCompanyList.clear();
                            if (response != null
                                    && response.getData() != null
                                    && response.getData().size() > 0) {
                                // Groups titles by invoice type and purchaser type: NORMAL+PERSON
                                // goes to normalPersonList, NORMAL+COMPANY to normalCompanyList,
                                // SPECIAL+COMPANY to specialCompanyList; any other combination,
                                // such as SPECIAL+PERSON, is dropped.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    InvoiceTitleListData resData = response.getData().get(i);
                                    if (TextUtils.equals("NORMAL", resData.getInvoiceType())) {
                                        if (TextUtils.equals("PERSON", resData.getPurchaserType())) {
                                            normalPersonList.addAll(resData.getInvoiceTitleList());
                                        } else if (TextUtils.equals("COMPANY", resData.getPurchaserType())) {
                                            normalCompanyList.addAll(resData.getInvoiceTitleList());
                                        }
                                    } else if (TextUtils.equals("SPECIAL", resData.getInvoiceType())) {
                                        if (TextUtils.equals("COMPANY", resData.getPurchaserType())) {
                                            specialCompanyList.addAll(resData.getInvoiceTitleList());
                                        }
                                    }
                                }
                            }
                        }
                        // Called outside the success check so the type buttons still appear when
                        // the title request fails, with the fragments getting whatever the lists
                        // hold.
                        setInvoiceFragment();
                    }
                });

    }


    // 设置发票列表和发票信息
    private void setInvoiceFragment() {
        // In "order" mode no network call is made, so the tips bar is never filled from
        // getInvoiceType there.
        if (!TextUtils.equals("order", mType)) {
            // 其他页面 获取接口数据
            getInvoiceType();
        } else {
            // 订单信息。伪造数据
            invoiceTypes.clear();
            // Fixed order: index 0 is E_NORMAL (button one opens the electronic form), index 1 is
            // P_SPECIAL (button two only shows the notice dialog in this mode).
            InvoiceTypesData data = new InvoiceTypesData();
            data.setInvoiceType("E_NORMAL");
            data.setInvoiceTypeName("电子发票");
            invoiceTypes.add(data);
            InvoiceTypesData data1 = new InvoiceTypesData();
            data1.setInvoiceType("P_SPECIAL");
            data1.setInvoiceTypeName("增值税专用发票");
            invoiceTypes.add(data1);
            showInvoiceType(invoiceTypes);
        }
    }

    private void showInvoiceType(List<InvoiceTypesData> invoiceTypes) {
        // All buttons and the row are hidden first, so a shorter list than before leaves no stale
        // buttons visible.
        bt_email_one.setVisibility(View.GONE);
        bt_email_two.setVisibility(View.GONE);
        bt_email_three.setVisibility(View.GONE);
        bt_email_four.setVisibility(View.GONE);
        lyt_invoice_type.setVisibility(View.GONE);
        // Only indices 0 to 3 get a button; with six types, entries 4 and 5 stay in invoiceTypes
        // but cannot be clicked.
        for (int i = 0; i < invoiceTypes.size(); i++) {
            if (i == 0) {
                bt_email_one.setVisibility(View.VISIBLE);
                bt_email_one.setText(invoiceTypes.get(0).getInvoiceTypeName());
            }
            if (i == 1) {
                bt_email_two.setVisibility(View.VISIBLE);
                bt_email_two.setText(invoiceTypes.get(1).getInvoiceTypeName());
            }
            if (i == 2) {
                bt_email_three.setVisibility(View.VISIBLE);
                bt_email_three.setText(invoiceTypes.get(2).getInvoiceTypeName());
            }
            if (i == 3) {
                bt_email_four.setVisibility(View.VISIBLE);
                bt_email_four.setText(invoiceTypes.get(3).getInvoiceTypeName());
            }
        }
        // An empty list keeps the whole type row hidden and attaches no fragment; otherwise the
        // first type is selected automatically.
        if (invoiceTypes.size() > 0) {
            lyt_invoice_type.setVisibility(View.VISIBLE);
            refreshFragment(0);
        }

    }

    /**
     * 订单信息增值税专用发票提示
     */
    private void showOrderDialog() {
        // Dismissing any earlier dialog first means repeated taps never stack two notices on
        // screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Builds a notice with its title and confirm button hidden, leaving only the message and a
        // single dismiss button.
        mDialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        mDialog.setContentView(cn.DorteMex.android.R.layout.order_fapiao_exit_dialog);
        TextView btn_ok_head = mDialog.findViewById(cn.DorteMex.android.R.id.btn_ok_tips_title);
        btn_ok_head.setVisibility(View.GONE);

        TextView btn_cancel_content = mDialog.findViewById(R.id.tv_tips);
        btn_cancel_content.setText("增值税专用发票请在订单完成后申请开具");
        btn_cancel_content.setVisibility(View.VISIBLE);
        btn_cancel_content.setTextColor(Color.parseColor("#666666"));
        Button btn_cancel = mDialog.findViewById(cn.DorteMex.android.R.id.btn_cancel_tips);
        btn_cancel.setText("我知道了");
        btn_cancel.setTextColor(Color.parseColor("#DF3348"));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Button btn_ok = mDialog.findViewById(cn.DorteMex.android.R.id.btn_ok_tips);
        btn_ok.setVisibility(View.GONE);

        // The dialog was just created, so this guard normally passes and shows it.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }


    // Stores the chosen type and the special-company titles in the shared Bundle, then replaces
    // the container content with a new AddedValueTaxBillFragment; commitAllowingStateLoss lets the
    // commit run even after the activity state has been saved.
    public void addADDEmailBill(InvoiceTypesData invoiceTypesData) {
        mAddedValueTaxBillFragment = new AddedValueTaxBillFragment();
        mBundle.putSerializable("InvoiceTypesData", invoiceTypesData);
        mBundle.putSerializable("specialCompanyList", (Serializable) specialCompanyList);
        mAddedValueTaxBillFragment.setArguments(mBundle);
        getSupportFragmentManager().beginTransaction().replace(cn.DorteMex.android.R.id.fragment_container, mAddedValueTaxBillFragment).commitAllowingStateLoss();
    }

    // In "order" mode the InvoiceTypesData key is not written here, so the fragment only sees one
    // if an earlier call put it into the shared Bundle.
    public void addEmailBill(InvoiceTypesData invoiceTypesData) {
        mEmailBillFragment = new EmailBillFragment();
        if (!TextUtils.equals("order", mType)) {
            mBundle.putSerializable("InvoiceTypesData", invoiceTypesData);
        }
        mBundle.putSerializable("commentPersonList", (Serializable) normalPersonList);
        mBundle.putSerializable("commentCompanyList", (Serializable) normalCompanyList);
        mEmailBillFragment.setArguments(mBundle);
        getSupportFragmentManager().beginTransaction().replace(cn.DorteMex.android.R.id.fragment_container, mEmailBillFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) is handled here, finishing with result 140 and
        // returning false; held-key repeats fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getFinish() {
        // Both the back button and the back key end with this result code and no result data.
        setResult(140);
        finish();
    }

    // Returns true when the previous accepted click was under 1000 ms ago; rejected clicks leave
    // LastClickTime unchanged. Example: accepted at 5000, a call at 5600 gives 600 and returns
    // true, a call at 6100 gives 1100, returns false and stores 6100. A zero or negative gap
    // counts as not fast.
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - LastClickTime;
        if (0 < timeD && timeD < MIN_DELAY_TIME) {
            return true;
        }
        LastClickTime = time;
        return false;
    }

    @SuppressLint("AutoDispose")
    public void getInvoiceType() {
        ArrayList<String> orderIds = new ArrayList<>();
        // Sends every order id from the passed order list, or only mOrderId when that list is null
        // or empty.
        if (invoiceOrderInfo != null && invoiceOrderInfo.size() > 0) {
            orderIds.clear();
            for (int i = 0; i < invoiceOrderInfo.size(); i++) {
                orderIds.add(invoiceOrderInfo.get(i).getOrderId());
            }
        } else {
            orderIds.add(mOrderId);
        }

        InvoiceTypePostData data = new InvoiceTypePostData();
        data.setOrderIds(orderIds);
        // Only an exact "Pre" gives scene "Pre"; any other mType, including null, is sent as
        // "Actual".
        if (TextUtils.equals("Pre", mType)) {
            data.setSceneType("Pre");
        } else {
            data.setSceneType("Actual");
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(data));
        RetrofitManager.getInstance(9)
                .createService(OrderBillService.class)
                .getInvoiceType(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<InvoiceTypeData>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<InvoiceTypeData> response) {
                        // On failure nothing is drawn, so the type row stays hidden as set up
                        // before this call.
                        if (isSuccess && response != null && response.getData() != null) {
                            if (response.getData().getTipsInfo() != null) {
                                // The URL is only overwritten with a non-empty value, so an
                                // earlier one from setInvoiceTest is kept otherwise.
                                if (!MyCenterUtil.isEmptyString(response.getData().getTipsInfo().getInvoiceTipsUrl())) {
                                    TipsUrl = response.getData().getTipsInfo().getInvoiceTipsUrl();
                                }
                                // Showing a tips text also reveals the dz_fp container that
                                // initView hid.
                                if (invoice_top_test != null && !TextUtils.isEmpty(response.getData().getTipsInfo().getInvoiceTips())) {
                                    invoice_top_test.setText(response.getData().getTipsInfo().getInvoiceTips());
                                    if (mdzfpDiscont != null) {
                                        mdzfpDiscont.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // An empty type list from the server leaves the previous invoiceTypes
                            // and buttons untouched.
                            if (!response.getData().getInvoiceTypes().isEmpty()) {
                                invoiceTypes.clear();
                                invoiceTypes.addAll(response.getData().getInvoiceTypes());
                                showInvoiceType(invoiceTypes);
                            }
                        }
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getFinish();
                break;
            case cn.DorteMex.android.R.id.bt_email_one:
                refreshFragment(0);
                break;
            case cn.DorteMex.android.R.id.bt_email_two:
                refreshFragment(1);
                break;
            case cn.DorteMex.android.R.id.bt_email_three:
                refreshFragment(2);
                break;
            case cn.DorteMex.android.R.id.bt_email_four:
                refreshFragment(3);
                break;
            // Tapping the tips text opens the web page only when a URL has been stored; otherwise
            // the tap does nothing besides tracking.
            case cn.DorteMex.android.R.id.invoice_top_test:
                if (!TextUtils.isEmpty(TipsUrl)) {
                    Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
                    intent.putExtra("Url", TipsUrl);
                    startActivity(intent);
                }
                break;
        }
        // Runs for every click, including ids not handled by the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Type 1 applies the selected background and text color; any other value applies the
    // unselected style.
    public void setUIType(Button btn, int type) {
        if (type == 1) {
            btn.setBackgroundResource(cn.DorteMex.android.R.drawable.order_info_fp_shape_off);
            btn.setTextColor(getResources().getColor(R.color.colorFF270A));
        } else {
            btn.setBackgroundResource(cn.DorteMex.android.R.drawable.order_info_fp_shape_no);
            btn.setTextColor(getResources().getColor(R.color.ued_blackblue7));
        }
    }

    // fragment 刷新
    public void refreshFragment(int mIndex) {
        // Ignores indices past the list end, such as tapping button three when only two types
        // exist.
        if (invoiceTypes.size() <= mIndex) {
            return;
        }
        String mKey;
        mKey = invoiceTypes.get(mIndex).getInvoiceType();

        boolean func = false;
        // An unknown key leaves func false, so neither the fragment nor the button highlight
        // changes.
        switch (mKey) {
            // In "order" mode the special invoice only shows the notice; func stays false, so the
            // previous button stays highlighted and the current fragment remains.
            case "P_SPECIAL":
                //增值税发票
                if (TextUtils.equals("order", mType)) {
                    // 提示框
                    showOrderDialog();
                } else {
                    addADDEmailBill(invoiceTypes.get(mIndex));
                    func = true;
                }
                break;
            case "QD_E_SPECIAL":
                addADDEmailBill(invoiceTypes.get(mIndex));
                func = true;
                break;
            // Falls through on purpose: E_NORMAL and QD_E_NORMAL both open the electronic form
            // fragment.
            case "E_NORMAL":
                //电子发票
            case "QD_E_NORMAL":
                addEmailBill(invoiceTypes.get(mIndex));
                func = true;
                break;
        }
        // Exactly one button gets the selected style. Example: mIndex 1 styles button two as
        // selected and buttons one, three and four as unselected.
        if (func) {
            switch (mIndex) {
                case 3:
                    setUIType(bt_email_one, 2);
                    setUIType(bt_email_two, 2);
                    setUIType(bt_email_three, 2);
                    setUIType(bt_email_four, 1);
                    break;
                case 2:
                    setUIType(bt_email_one, 2);
                    setUIType(bt_email_two, 2);
                    setUIType(bt_email_three, 1);
                    setUIType(bt_email_four, 2);
                    break;
                case 1:
                    setUIType(bt_email_one, 2);
                    setUIType(bt_email_two, 1);
                    setUIType(bt_email_three, 2);
                    setUIType(bt_email_four, 2);
                    break;
                case 0:
                    setUIType(bt_email_one, 1);
                    setUIType(bt_email_two, 2);
                    setUIType(bt_email_three, 2);
                    setUIType(bt_email_four, 2);
                    break;
            }
        }

    }

    @Override
    public void setInvoiceLayout(boolean visible) {
        // Shows or hides the top tips layout when requested through InvoiceViewCallback.
        getInvoiceLayout(visible);
    }

    @Override
    public void setInvoiceTest(String name, String url) {
        // An empty name changes nothing, not even the URL; a non-empty name with an empty url
        // keeps the previous TipsUrl.
        if (!MyCenterUtil.isEmptyString(name)) {
            if (!MyCenterUtil.isEmptyString(url)) {
                TipsUrl = url;
            }
            if (invoice_top_test != null) {
                invoice_top_test.setText(name);
                if (mdzfpDiscont != null) {
                    mdzfpDiscont.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void getInvoiceLayout(boolean visible) {
        // Null check keeps calls that arrive before initView has looked up the view from failing.
        if (invoice_top_layout != null) {
            if (visible) {
                invoice_top_layout.setVisibility(View.VISIBLE);
            } else {
                invoice_top_layout.setVisibility(View.GONE);
            }
        }
    }

    // Nested callback contract that delivers a loaded list of invoice title items.
    public interface TitleListCallback {
        void onTitleListLoaded(List<InvoiceTitleListItemData> list);
    }
}
