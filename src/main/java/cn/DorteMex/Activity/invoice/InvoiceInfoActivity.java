/*
 * Shows the order being invoiced and loads the user's other invoiceable orders, so that some of
 * them can be picked to share one invoice, then passes the combined selection to InvoiceActivity.
 * onCreate reads the router string extras and fills the header texts. It then posts the order id
 * to getInvoiceByUser; the reply replaces mList, and InvoiceList removes the current order from it
 * or hides the list when nothing remains. Pressing submit builds, from the adapter's selected
 * items, a JSON array of OrderId/OrderNo pairs, a joined order-number text, a count and a summed
 * price; getInvoiceList and getInvoice share these through fields. A result code of 130 from
 * InvoiceActivity is passed back up and closes this screen.
 */
package cn.DorteMex.Activity.invoice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.Activity.Adapter.FPorderInfoActivityAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderBillService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The router fills these four string extras; InvoiceInfo is also read from the intent but is not
 * among the router params.
 */
@Router(value = "/order/invoice/selectOrders", stringParams = {"orderId", "orderNo", "sumMoney", "orderTotal"})
public class InvoiceInfoActivity extends BaseActivity implements View.OnClickListener, FPorderInfoActivityAdapter.ItemClickListener {
    private RelativeLayout back;
    private ScrollListView mListView;
    private FPorderInfoActivityAdapter adapter;
    // Replaced on each successful reply to initData, after which the current order is removed from
    // it.
    private List<InvoiceByUserOrderBean> mList = new ArrayList<>(0);
    private TextView invoice_info_OrderId;
    private TextView invoice_info_price;
    // The pattern always shows two decimals and at least one integer digit, e.g. 12.5 becomes
    // "12.50" and 0.5 becomes "0.50".
    private DecimalFormat df;
    private Button mBtn;
    private View mInvoice_info_view;
    private LinearLayout minvoice_szie_layout;
    //订单号
    private String mOrderId;
    //商品订单号
    private String mOrderNO = "";
    private String money = "";
    private String mSumMoney = "";

    private String mInvoiceInfo = "";

    // Comma-joined order numbers handed to the next screen; it starts as mOrderNO, and
    // getInvoiceList appends the selected numbers.
    private String orderPidsb = "";
    // Running total of the current order's amount plus each selected order's amount.
    private Double orderPrice = 0.0;
    // Count of orders on the invoice: 1 for the current order plus the selected ones. It is reset
    // to 1 before each submit.
    private int orderPidsbNumber = 1;
    // Beans handed to the next screen: first a bean built from the current order, then each
    // selected bean in list order.
    private List<InvoiceByUserOrderBean> invoiceClickOrderInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initCreate(cn.DorteMex.android.R.layout.activity_invoiceinfo_layout);

        df = new DecimalFormat("######0.00");

        // Extras must be read before initView, which uses mOrderNO and mSumMoney, and before
        // initData, which posts mOrderId.
        intSaved();

        initView();

        initData();
    }


    private void initCreate(int id) {
        setContentView(id);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(InvoiceInfoActivity.this);
    }


    private void intSaved() {
        mOrderNO = getIntent().getStringExtra("orderNo");
        mOrderId = getIntent().getStringExtra("orderId");
        mSumMoney = getIntent().getStringExtra("sumMoney");
        money = getIntent().getStringExtra("orderTotal");
        mInvoiceInfo = getIntent().getStringExtra("InvoiceInfo");
    }

    /**
     * 从列表中去掉与当前订单匹配的订单
     *
     * @param orderId 订单id
     * @param orderNo 商品订单号
     */
    public void InvoiceList(String orderId, String orderNo) {

        if (mList != null && !mList.isEmpty()) {

            for (int i = 0; i < mList.size(); i++) {
                // Matching is by substring (contains) on both the id and the number, and only the
                // first matching entry is removed.
                if (mList.get(i).getOrderId().contains(orderId) && mList.get(i).getOrderNo().contains(orderNo)) {
                    mList.remove(i);
                    break;
                }
            }

            if (!mList.isEmpty()) {
                adapter.setData(mList);
                // The adapter is re-attached and notified so that the list shows the filtered
                // data.
                mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                minvoice_szie_layout.setVisibility(View.VISIBLE);
            } else {
                // The reply held only the current order, so there is nothing to pick and the list
                // area is hidden.
                getInvoiceLayout();
            }

        } else {
            getInvoiceLayout();
        }
    }

    /**
     * 没有可选订单时，隐藏订单列表相关控件
     */
    public void getInvoiceLayout() {
        mInvoice_info_view.setVisibility(View.GONE);
        minvoice_szie_layout.setVisibility(View.GONE);
    }

    /**
     * 开票提交
     */
    private void getInvoice() {
        String orders = "";
        // Submit does nothing unless both the order number and the amount are present, meaning not
        // empty and not the text "null".
        if (getToString(mOrderNO) && getToString(mSumMoney)) {

            Bundle b = new Bundle();
            // Reset before getInvoiceList adds the number of selected orders to it, so that
            // repeated submits don't accumulate.
            orderPidsbNumber = 1;
            // getInvoiceList also updates orderPidsb, orderPrice, orderPidsbNumber and
            // invoiceClickOrderInfo, so the bundle below must be filled after this call.
            orders = getInvoiceList(adapter.getModel());
            Intent intent = new Intent(InvoiceInfoActivity.this,
                    InvoiceActivity.class);
            b.putString("orders", orders);
            b.putString("orderNo", mOrderNO);
            b.putString("orderId", "" + mOrderId);
            b.putString("order_total", money);
            b.putString("orderPds", "" + orderPidsb);
            b.putInt("orderInvoiceNumber", orderPidsbNumber);
            // E.g. a current amount of "100" with selected orders of "20" and "30.5" gives 150.5,
            // which is sent as "150.50".
            b.putString("orderPrice", "" + df.format(orderPrice));
            b.putSerializable("orderInvoiceByUser", (Serializable) invoiceClickOrderInfo);
            b.putString("InvoiceInfo", mInvoiceInfo);
            intent.putExtras(b);
            // Uses request code 130; onActivityResult reacts to result code 130.
            startActivityForResult(intent, 130);
        }

    }

    @SuppressLint("AutoDispose")
    public void initData() {
        // No request is made once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // If mOrderId is null, org.json removes the key and the body becomes {}.
            object.put("orderId", mOrderId);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitManager.getInstance(9)
                .createService(OrderBillService.class)
                .getInvoiceByUser(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<List<InvoiceByUserOrderBean>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<InvoiceByUserOrderBean>> entity) {
                        // mList keeps its previous contents when the call fails or returns no
                        // data.
                        if (isSuccess && entity != null && entity.getData() != null) {
                            mList.clear();
                            //填充数据源
                            mList.addAll(entity.getData());
                            // Concatenating with "" turns a null mOrderId into the text "null"
                            // before matching.
                            InvoiceList(mOrderId + "", mOrderNO);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error's message is passed to NotifyMsgHelper.x, and mList and the
                        // views are left as they were.
                        NotifyMsgHelper.x(InvoiceInfoActivity.this, e.getMessage());
                    }
                });

    }

    public void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        minvoice_szie_layout = (LinearLayout) findViewById(cn.DorteMex.android.R.id.invoice_szie_layout);
        mBtn = (Button) findViewById(cn.DorteMex.android.R.id.dzfp_submit);
        mBtn.setOnClickListener(this);
        mListView = (ScrollListView) findViewById(cn.DorteMex.android.R.id.invoice_info_ListView);
        invoice_info_OrderId = (TextView) findViewById(cn.DorteMex.android.R.id.invoice_info_OrderId);
        invoice_info_price = (TextView) findViewById(cn.DorteMex.android.R.id.invoice_info_price);
        mInvoice_info_view = findViewById(cn.DorteMex.android.R.id.Invoice_info_view);
        adapter = new FPorderInfoActivityAdapter(this);
        adapter.setInvoiceItemClick(this);
        // orderPidsb starts as the current order number, so the joined text begins with it.
        if (getToString(mOrderNO)) {
            orderPidsb = mOrderNO;
            AppendTextUtil.appendAndSet(new StringBuilder("订单编号： "), mOrderNO, invoice_info_OrderId);
        }
        if (getToString(mSumMoney)) {
            orderPrice = getDoubleToString(mSumMoney);
            // A nonzero amount is shown formatted, e.g. "12.5" as "¥12.50". Zero, including text
            // that fails to parse, shows the raw string instead.
            if (getDoubleToString(mSumMoney) != 0) {

                invoice_info_price.setText(new StringBuilder("订单金额： ¥")
                        .append(df.format(getDoubleToString(mSumMoney))).toString());

            } else {
                AppendTextUtil.appendAndSet(new StringBuilder("订单金额： ¥"), mSumMoney, invoice_info_price);
            }
        }
    }

    // Returns 0.0 for null, empty, the literal "null", or text that Double.parseDouble rejects;
    // parse failures are also passed to DTReportAPI.s.
    public Double getDoubleToString(String param) {
        try {
            if (!TextUtils.isEmpty(param) && !TextUtils.equals("null", param)) {
                return Double.parseDouble(param);
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        return 0.0;
    }

    // False for null, empty, or the literal text "null"; true otherwise.
    public boolean getToString(String param) {
        return !(TextUtils.isEmpty(param) || TextUtils.equals("null", param));
    }

    /**
     * 拼接所选发票订单的JSON数组
     *
     * @param mData 订单
     */
    public String getInvoiceList(List<InvoiceByUserOrderBean> mData) {
        // Rebuilt on each call, so a second submit doesn't repeat beans from the first.
        if (invoiceClickOrderInfo == null) {
            invoiceClickOrderInfo = new ArrayList<>();
        } else {
            invoiceClickOrderInfo.clear();
        }
        // The current order comes first in the bean list but last in the JSON array, after the
        // selected orders.
        InvoiceByUserOrderBean mNoClickData = new InvoiceByUserOrderBean();
        mNoClickData.setOrderId("" + mOrderId);
        mNoClickData.setOrderNo(mOrderNO);
        mNoClickData.setOrderAmount(mSumMoney);
        invoiceClickOrderInfo.add(mNoClickData);
        JSONArray jsonarray = new JSONArray();
        if (mData != null && !mData.isEmpty()) {
            // orderPidsb and orderPrice are reset to the current order's values, so each submit
            // recomputes them from the start.
            orderPidsb = "";
            if (getToString(mOrderNO)) {
                orderPidsb = mOrderNO;
            }
            if (getToString(mSumMoney)) {
                orderPrice = getDoubleToString(mSumMoney);
            }
            int num = 0;
            StringBuilder sb = new StringBuilder();
            try {
                int size = mData.size();
                for (int i = 0; i < size; i++) {
                    InvoiceByUserOrderBean data = mData.get(i);
                    if (data != null) {
                        // Only items flagged by isLean are included.
                        if (data.isLean()) {
                            JSONObject jsonobject = new JSONObject();
                            jsonobject.put("OrderId", data.getOrderId());
                            jsonobject.put("OrderNo", data.getOrderNo());
                            jsonarray.put(jsonobject);
                            orderPrice = orderPrice + getDoubleToString(data.getOrderAmount());
                            num++;
                            // The separator " , " follows each number except when num reaches
                            // adapter.getModelCount(); e.g. with a count of 2 and selections B2
                            // and C3, sb becomes "B2 , C3".
                            if (num == adapter.getModelCount()) {
                                sb.append("" + data.getOrderNo());
                            } else {
                                sb.append(data.getOrderNo() + " , ");
                            }
                            invoiceClickOrderInfo.add(data);
                        }
                    }
                }
                jsonarray.put(getJSONOrderNo());
                if (getToString(sb.toString())) {
                    // Continuing the example with current order A1: orderPidsb becomes "A1 , B2 ,
                    // C3" and orderPidsbNumber becomes 1 + 2 = 3.
                    orderPidsb = orderPidsb + " , " + sb.toString();
                    orderPidsbNumber = orderPidsbNumber + num;
                }
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        } else {
            // With no adapter items, the array holds only the current order.
            jsonarray.put(getJSONOrderNo());
        }
        return jsonarray.toString();
    }

    /**
     * 拼接当前订单的JSON对象
     */
    public JSONObject getJSONOrderNo() {
        // Uses the same OrderId/OrderNo keys as the selected entries.
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("OrderId", mOrderId);
            jsonobject.put("OrderNo", mOrderNO);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        return jsonobject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code. The OpenBackOrder flag is copied through,
        // defaulting to false, and this screen closes with the same code.
        if (resultCode == 130) {
            Intent intent = new Intent();
            if (data != null) {
                intent.putExtra("OpenBackOrder", data.getBooleanExtra("OpenBackOrder", false));
            }
            setResult(130, intent);
            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == cn.DorteMex.android.R.id.dzfp_submit) {
            getInvoice();
        }

        // Reported for every click, after the handling above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClickAction(String clickName, String itemClickId, int themeId, boolean flag) {
        if (adapter != null) {
            // The adapter updates its own selection state, and notifyDataSetChanged redraws the
            // rows.
            adapter.setItemClicklean(clickName, itemClickId, themeId, flag);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClickDialog(String message, boolean bollean) {
        if (adapter != null) {
            // The dialog is shown only once the adapter exists.
            setBackgroundDialog(message, bollean);
        }
    }

    @Override
    public void onItemClickActivity(String Orders) {
        if (!TextUtils.isEmpty(Orders)) {
            // Empty order strings are ignored.
            OrderNavigator.openOrderDetailFromMessage(this, Orders, false, true);
        }
    }

    public void setBackgroundDialog(String message, boolean bollean) {
        final Dialog dialog = new Dialog(InvoiceInfoActivity.this, cn.DorteMex.android.R.style.MyDialogOrderinfo);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(
                InvoiceInfoActivity.this).inflate(
                cn.DorteMex.android.R.layout.after_up_dialog_msg, null);
        TextView text = (TextView) layout.findViewById(cn.DorteMex.android.R.id.after_text_msg);
        // The layout's first text view is hidden, and only the message view is used.
        text.setVisibility(View.GONE);
        TextView dialogText = (TextView) layout.findViewById(cn.DorteMex.android.R.id.after_text_message);
        dialogText.setText(message);
        dialogText.setVisibility(View.VISIBLE);
        // Tapping the content dismisses the dialog, but only while it is showing and the activity
        // isn't finishing.
        layout.setOnClickListener(v -> {
            if (!isFinishing() && dialog != null && dialog.isShowing())
                dialog.dismiss();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Checked before show, so no dialog is shown for a finishing activity.
        if (isFinishing()) {
            return;
        }
        layout.setMinimumWidth(10000);
        dialog.setContentView(layout);
        // bollean decides whether a touch outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(bollean);
        dialog.show();
        // 显示一秒后自动关闭
        new Thread(() -> {
            try {
                // Sleeps for one second off the UI thread, then dismisses on the UI thread; the
                // isShowing check skips a dialog that a tap already closed.
                Thread.sleep(1000);
                runOnUiThread(() -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        }).start();
    }
}
