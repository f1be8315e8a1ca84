/*
 * Shows a two-tab invoice screen whose buttons switch a fragment container between an email
 * invoice form and an added-value-tax form. onCreate must run intSaved before initView, because
 * initView builds the fragments from the Bundle and mode that intSaved copies out of the launching
 * intent. The InvoiceView callbacks reveal the top tip layout and replace the tip text and its
 * help-page address; tapping the tip text opens that page in a web view. Leaving by the back
 * button or the hardware back key sets result code 140 before finishing.
 */
package cn.DorteMex.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoInvoiceData;
import cn.DorteMex.Activity.OrderSubmit.AddedValueTaxBillFragment;
import cn.DorteMex.Activity.OrderSubmit.EmailBillFragment;
import cn.DorteMex.Activity.OrderSubmit.view.InvoiceView;
import cn.DorteMex.domain.InvoiceOrderInfoActivityModel;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.R;

import java.io.Serializable;
import java.util.List;

/**
 * Registers the screen under this router path, with orderId passed as an int parameter.
 */
@Router(
        value = {"/order/invoice/selectType"},
        intParams = {"orderId"}
)
public class InvoiceActivity extends BaseActivity implements View.OnClickListener, InvoiceView {
    private Bundle mBundle;
    private String mOrderNO;
    private Dialog mDialog;
    private String mOrderTotal;
    private int mOrderId;
    // Starting tab: 0 selects email, 1 selects added-value, and any other value leaves the
    // container without a fragment.
    private int mOrderone;
    private Button mBtnEmailBill;
    private Button mBtnAddedValue;
    private LinearLayout mdzfpDiscont;
    private RelativeLayout mBtnLeftBack;
    private EmailBillFragment mEmailBillFragment;
    private AddedValueTaxBillFragment mAddedValueTaxBillFragment;
    private String mType;//来源类型，order代表从订单过来
    private boolean showAddedValue;
    private boolean invoiceClickLayout;
    private OrderInfoInvoiceData invoice;
    private IconFontTextView invoice_top_test;
    private List<InvoiceOrderInfoActivityModel> invoiceOrderInfo;
    private LinearLayout invoice_top_layout;

    private String Orders = "";
    private String orderPidsb = "";
    private String orderPrice = "";
    private int orderInvoiceNumber = 0;

    private int isOne = 0;//记录当前发票
    private HorizontalScrollView ho_ScrollView;

    // Default help page opened by the tip text; setInvoiceTest may replace it.
    private String TipsUrl = "http://static.example/StaticPage/invoice/invoiceRules.html";

    private void initHead() {
        int color = this.getResources().getColor(R.color.white);
        setStatusBar(color);
        StatusBarUtil.setStatusBarLightMode(this);
    }


    private void initView() {
        invoice_top_layout = (LinearLayout) findViewById(cn.DorteMex.android.R.id.invoice_top_layout);
        mBtnLeftBack = (RelativeLayout) findViewById(com.core.android.R.id.back);
        mBtnLeftBack.setOnClickListener(this);

        mBtnEmailBill = (Button) findViewById(cn.DorteMex.android.R.id.bt_email_bill);
        mBtnEmailBill.setOnClickListener(this);

        mBtnAddedValue = (Button) findViewById(cn.DorteMex.android.R.id.bt_added_value_tax_bill);
        mBtnAddedValue.setOnClickListener(this);

        mdzfpDiscont = (LinearLayout) findViewById(cn.DorteMex.android.R.id.dz_fp);
        mdzfpDiscont.setVisibility(View.VISIBLE);
        mdzfpDiscont.setOnClickListener(this);
        // The discount strip ends up hidden here, and setInvoiceTest reveals it once tip text
        // arrives.
        mdzfpDiscont.setVisibility(View.GONE);

        invoice_top_test = (IconFontTextView) findViewById(cn.DorteMex.android.R.id.invoice_top_test);
        invoice_top_test.setOnClickListener(this);


        // Both fragments get the same Bundle, so they see identical arguments.
        mEmailBillFragment = new EmailBillFragment();
        mEmailBillFragment.setArguments(mBundle);
        // In order mode the added-value fragment is never built, and its button opens
        // showOrderDialog instead.
        if (!"order".equals(mType)) {
            mAddedValueTaxBillFragment = new AddedValueTaxBillFragment();
            mAddedValueTaxBillFragment.setArguments(mBundle);
        }
        // A true showAddedValue extra hides the added-value button; the same flag is also
        // forwarded to the fragments.
        if (showAddedValue) {
            mBtnAddedValue.setVisibility(View.GONE);
        }
        // Must come after the fragments are created, since it commits one of them into the
        // container.
        setBackgroundResource(mOrderone);
    }

    private void intSaved() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("order");
        mOrderNO = intent.getStringExtra("orderNo");
        mOrderId = intent.getIntExtra("orderId", 0);
        mOrderTotal = intent.getStringExtra("order_total");
        // Reads the same order_total key as an int. When that extra is missing or not an int, the
        // intent returns the default 0, which selects the email tab.
        mOrderone = intent.getIntExtra("order_total", 0);

        Orders = intent.getStringExtra("orders");
        orderPidsb = intent.getStringExtra("orderPds");
        orderPrice = intent.getStringExtra("orderPrice");
        orderInvoiceNumber = intent.getIntExtra("orderInvoiceNumber", 0);
        showAddedValue = intent.getBooleanExtra("showAddedValue", false);

        invoiceClickLayout = intent.getBooleanExtra("invoiceClickLayout", false);
        invoice = (OrderInfoInvoiceData) intent.getSerializableExtra("invoiceOrderData");
        invoiceOrderInfo = (List<InvoiceOrderInfoActivityModel>) intent.getSerializableExtra("orderInvoiceInfoData");

        mBundle = new Bundle();
        mBundle.putString("order", mType);
        mBundle.putString("orderNo", mOrderNO);
        mBundle.putString("order_total", mOrderTotal);
        mBundle.putInt("orderId", mOrderId);
        // The id is also passed as text, so 123 becomes the string "123", and a missing id becomes
        // "0".
        mBundle.putString("InvoiceOrderId", mOrderId + "");

        mBundle.putString("orders", Orders);
        mBundle.putString("orderPds", orderPidsb);
        mBundle.putString("orderPrice", orderPrice);
        mBundle.putBoolean("showAddedValue", showAddedValue);

        mBundle.putSerializable("invoiceOrderData", invoice);
        mBundle.putInt("orderInvoiceNumber", orderInvoiceNumber);
        mBundle.putBoolean("invoiceClickLayout", invoiceClickLayout);
        // The cast is needed because putSerializable takes a Serializable, and the list came from
        // getSerializableExtra.
        mBundle.putSerializable("orderInvoiceInfoData", (Serializable) invoiceOrderInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_invoice_layout);
        initHead();
        // 读取页面参数
        intSaved();
        // 加载界面
        initView();
    }


    // Records the tab in isOne. For 0 the email button takes the off shape with #df3348 text and
    // the other button the no shape with #666666 text; for 1 the two pairs swap.
    public void setBackgroundResource(int one) {
        isOne = one;
        if (one == 0) {
            setSupportFragmentResource(cn.DorteMex.android.R.drawable.order_info_fp_shape_off,
                    cn.DorteMex.android.R.drawable.order_info_fp_shape_no, "#df3348", "#666666", mEmailBillFragment);
        } else if (one == 1) {
            setSupportFragmentResource(cn.DorteMex.android.R.drawable.order_info_fp_shape_no,
                    cn.DorteMex.android.R.drawable.order_info_fp_shape_off, "#666666", "#df3348", mAddedValueTaxBillFragment);
        }
    }

    /**
     * 改变按钮样式并切换Fragment
     */
    private void setSupportFragmentResource(int resid, int resid2, String id, String id2, Fragment mFragment) {
        mBtnEmailBill.setBackgroundResource(resid);
        mBtnEmailBill.setTextColor(Color.parseColor(id));
        mBtnAddedValue.setBackgroundResource(resid2);
        mBtnAddedValue.setTextColor(Color.parseColor(id2));

        // replace removes whatever fragment the container held, and nothing is added to the back
        // stack, so the back key does not return to the previous tab.
        getSupportFragmentManager().beginTransaction()
                .replace(cn.DorteMex.android.R.id.fragment_container, mFragment)
                .commit();


    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.bt_email_bill://邮箱发票点击
                setBackgroundResource(0);
                break;

            case cn.DorteMex.android.R.id.bt_added_value_tax_bill://增值税发票点击
                // The tab never switches in order mode; the button only shows a notice.
                if ("order".equals(mType)) {
                    showOrderDialog();
                } else {
                    setBackgroundResource(1);
                }
                break;

            case com.core.android.R.id.back:// 返回按钮
                getFinish();
                break;

            case cn.DorteMex.android.R.id.invoice_top_test://跳转
                Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", TipsUrl);
                startActivity(intent);
                break;
        }
        // Runs after the switch, so every click on any of the four views is reported to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void getInvoiceLayout(boolean invoiceClickLayout) {
        // Does nothing until initView has found the layout.
        if (invoice_top_layout != null) {
            if (invoiceClickLayout) {
                invoice_top_layout.setVisibility(View.VISIBLE);
            } else {
                invoice_top_layout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void setInvoiceLayout(boolean invoiceClickLayout) {
        getInvoiceLayout(invoiceClickLayout);
    }


    @Override
    public void setInvoiceTest(String test, String url) {
        // Null or empty text leaves everything unchanged, including the help address, so a
        // non-empty url on its own is ignored.
        if (!MyCenterUtil.isNullOrEmpty(test)) {
            if (!MyCenterUtil.isNullOrEmpty(url)) {
                TipsUrl = url;
            }
            if (invoice_top_test != null) {
                invoice_top_test.setText(test);
                if (mdzfpDiscont != null) {
                    mdzfpDiscont.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /***
     * 订单信息弹窗
     */
    private void showOrderDialog() {
        // Dismisses a dialog that is still showing before building a new one, so only one notice
        // is on screen at a time.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(this, cn.DorteMex.android.R.style.MyDialogStyleBottomtishi);
        mDialog.setContentView(cn.DorteMex.android.R.layout.order_fapiao_exit_dialog);
        // Only the tip text and the relabelled cancel button stay visible; the title and the OK
        // button are hidden.
        mDialog.findViewById(cn.DorteMex.android.R.id.btn_ok_tips_title).setVisibility(View.GONE);
        TextView tvTips = (TextView) mDialog.findViewById(cn.DorteMex.android.R.id.tv_tips);
        tvTips.setText("增值税专用发票请在订单完成后申请开具");
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setTextColor(Color.parseColor("#666666"));
        Button btnCancel = (Button) mDialog.findViewById(cn.DorteMex.android.R.id.btn_cancel_tips);
        btnCancel.setText("我知道了");
        btnCancel.setTextColor(Color.parseColor("#DF3348"));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                /**
                 * 知道了
                 */
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Button btnOk = (Button) mDialog.findViewById(cn.DorteMex.android.R.id.btn_ok_tips);
        btnOk.setVisibility(View.GONE);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    //点击实体返回键，结束当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first event of a held key, so finish runs once.
        // Returning false reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            getFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getFinish() {
        // The caller receives result code 140 from both the back button and the back key.
        setResult(140);
        finish();
    }

    /**
     * 判断是否重复点击
     */
    public final long MIN_DELAY_TIME = 1000;// 两次点击间隔不能少于1000ms

    private long LastClickTime = 0;

    // On the first call the gap is large, so it returns false and stores the time. A call 400 ms
    // later gives 0 < 400 < 1000 and returns true without updating LastClickTime, so a call 1200
    // ms after the first returns false again. A clock that moved backwards gives a negative gap,
    // which counts as no double click.
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - LastClickTime;
        if (0 < timeD && timeD < MIN_DELAY_TIME) {
            return true;
        }
        LastClickTime = time;
        return false;
    }
}
