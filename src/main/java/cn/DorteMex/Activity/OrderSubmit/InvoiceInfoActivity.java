/*
 * Lets the user pick further un-invoiced orders to invoice together with the current one, then
 * hands the combined selection to InvoiceActivity. intSaved reads the current order from intent
 * extras, and initView shows its number and amount. initData then fetches the user's un-invoiced
 * orders, and InvoiceList removes the current order from that list before showing it. On submit,
 * getInvoice converts the adapter rows back to models, and getInvoiceList builds the order JSON
 * and the fields getInvoice sends: order numbers, count, total and the model list. When
 * InvoiceActivity returns result code 130, this page passes 130 and the OpenBackOrder flag back to
 * its own caller and closes.
 */
package cn.DorteMex.Activity.OrderSubmit;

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

import cn.DorteMex.Activity.Adapter.FPorderInfoActivityAdapter;
import cn.DorteMex.Activity.Adapter.FPorderInfoActivityAdapter.ItemClickListener;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.InvoiceActivity;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.domain.InvoiceOrderInfoActivityModel;
import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 *
 * 选择开票订单页
 */
@Router(value = "/order/invoice/selectOrders", intParams = {"orderId"}, stringParams = {"orderNo", "sumMoney", "orderTotal"})
public class InvoiceInfoActivity extends BaseActivity implements View.OnClickListener, ItemClickListener {
    private RelativeLayout back;
    /***开票金额**/
    private TextView invoice_info_price;
    private Button mBtn;
    private LinearLayout minvoice_szie_layout;
    private View mInvoice_info_view;
    /***订单编号**/
    private TextView invoice_info_OrderId;
    private FPorderInfoActivityAdapter adapter;
    // Starts empty and is replaced wholesale by the parsed "Orders" list; InvoiceList removes the
    // current order from it.
    private List<InvoiceOrderInfoActivityModel> mList = new ArrayList<>(0);
    private ScrollListView mListView;
    /***  订单编号****/
    private String mOrderNO = "";
    private String money = "";
    /***开票金额**/
    private String mSumMoney = "";
    private String mInvoiceInfo = "";
    // Rebuilt on every getInvoiceList call: the current order first, then each selected row. It is
    // sent as "orderInvoiceInfoData".
    private List<InvoiceOrderInfoActivityModel> invoiceClickOrderInfo;
    // 0 when the intent has no "orderId" extra.
    private int mOrderId;
    // Created in onCreate before initView, which already uses it to format the amount.
    private DecimalFormat df;//格式化数字,保留两位数
    private String orderPidsb = "";// 订单编号
    private Double orderPrice = 0.00;// 订单金额
    // Reset to 1 (the current order) in getInvoice, then raised by the number of selected rows in
    // getInvoiceList.
    private int orderPidsbNumber = 1;// 订单数量

    private void getInvoice() {
        // Submitting only works once the current order has a usable number and amount; an empty or
        // literal "null" value makes the button do nothing.
        if (getToString(mOrderNO) && getToString(mSumMoney)) {
            Bundle mBundle = new Bundle();
            // Without this reset, each repeated submit would add the selected count on top of the
            // previous total.
            orderPidsbNumber = 1;
            // getInvoiceList must run before the bundle is filled, because it sets orderPidsb,
            // orderPrice, orderPidsbNumber and invoiceClickOrderInfo.
            String orders = getInvoiceList(toInvoiceModels(adapter.getModel()));
            Intent mIntent = new Intent(this, InvoiceActivity.class);
            mBundle.putString("orders", orders);
            mBundle.putString("orderNo", mOrderNO);
            mBundle.putString("orderId", mOrderId + "");
            mBundle.putString("order_total", money);
            mBundle.putString("orderPds", orderPidsb + "");
            mBundle.putInt("orderInvoiceNumber", orderPidsbNumber);
            // Two decimals, e.g. 120.5 becomes "120.50".
            mBundle.putString("orderPrice", df.format(orderPrice) + "");
            mBundle.putSerializable("orderInvoiceInfoData", (Serializable) invoiceClickOrderInfo);
            mBundle.putString("InvoiceInfo", mInvoiceInfo);
            mIntent.putExtras(mBundle);
            // Request code 130; onActivityResult checks only the result code, not this value.
            startActivityForResult(mIntent, 130);
        }

    }

    private void initCreate(int layoutResID) {
        setContentView(layoutResID);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(this);
    }

    // Missing string extras become null, which getToString treats as absent.
    private void intSaved() {
        mOrderNO = getIntent().getStringExtra("orderNo");
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mSumMoney = getIntent().getStringExtra("sumMoney");
        money = getIntent().getStringExtra("orderTotal");
        mInvoiceInfo = getIntent().getStringExtra("InvoiceInfo");
    }

    // Drops the current order from the fetched list so it is not offered twice. Only the first
    // match is removed, and id and number must both be equal, so "12" does not match "112". When
    // nothing is left, the whole selection area is hidden.
    public void InvoiceList(String orderId, String orderNo) {
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.equals(mList.get(i).getOrderId(), orderId)
                        && TextUtils.equals(mList.get(i).getOrderNo(), orderNo)) {
                    mList.remove(i);
                    break;
                }
            }
            if (!mList.isEmpty()) {
                adapter.setData(toUserOrderBeans(mList));
                // Rebinding the adapter to the list view each time ensures the filtered rows are
                // shown.
                mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                minvoice_szie_layout.setVisibility(View.VISIBLE);
            } else {
                // Every fetched order was the current one, so there is nothing else to offer.
                getInvoiceLayout();
            }

        } else {
            getInvoiceLayout();
        }
    }

    // Returns 0.00 for null, empty, the literal "null" or unparsable text: "12.5" gives 12.5,
    // while "abc" prints a stack trace and gives 0.0.
    public Double getDoubleToString(String number) {
        try {
            if (!TextUtils.isEmpty(number) && !TextUtils.equals("null", number)) {
                return Double.parseDouble(number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.00;

    }

    public void getInvoiceLayout() {
        mInvoice_info_view.setVisibility(View.GONE);
        minvoice_szie_layout.setVisibility(View.GONE);
    }

    // Example: current order N1 with "100", selected rows N2 "50" and N3 "30.5". The result is the
    // JSON array [N2, N3, N1], with orderPrice 180.5, orderPidsb "N1 , N2 , N3" and
    // orderPidsbNumber 3. The current order is added last to the JSON array but first to
    // invoiceClickOrderInfo. When mOrder is empty or null, orderPidsb and orderPrice keep whatever
    // initView or an earlier call set.
    public String getInvoiceList(List<InvoiceOrderInfoActivityModel> mOrder) {
        String orderNum = "";
if (invoiceClickOrderInfo==null){
    invoiceClickOrderInfo=new ArrayList<>();
}else {
    invoiceClickOrderInfo.clear();
}
        InvoiceOrderInfoActivityModel invoiceOrderInfoActivityModel = new InvoiceOrderInfoActivityModel();
        invoiceOrderInfoActivityModel.setOrderId(mOrderId + "");
        invoiceOrderInfoActivityModel.setOrderNo(mOrderNO);
        invoiceOrderInfoActivityModel.setSumMoney(mSumMoney);
        invoiceClickOrderInfo.add(invoiceOrderInfoActivityModel);
        JSONArray jsonArray = new JSONArray();
        if (mOrder != null && !mOrder.isEmpty()) {
            // Restarting from the current order's number keeps a second submit from appending the
            // same numbers again.
            orderPidsb = "";
            if (getToString(mOrderNO)) {
                orderPidsb = mOrderNO;
            }
            if (getToString(mSumMoney)) {
                orderPrice = getDoubleToString(mSumMoney);
            }
            int isLean = 0;
            StringBuilder sb = new StringBuilder();
            try {
                int orderSize = mOrder.size();
                for (int i = 0; i < orderSize; i++) {
                    InvoiceOrderInfoActivityModel info = mOrder.get(i);
                    if (info != null) {
                        // Only rows whose selection flag is set are added to the JSON, the total
                        // and the model list.
                        if (info.isLean()) {
                            JSONObject json = new JSONObject();
                            json.put("OrderId", info.getOrderId());
                            json.put("OrderNo", info.getOrderNo());
                            jsonArray.put(json);
                            orderPrice += getDoubleToString(info.getSumMoney());
                            isLean += 1;
                            // Entries after the first are preceded by the separator, so the
                            // joined string never ends with " , ".
                            if (isLean > 1) {
                                sb.append(" , ");
                            }
                            sb.append(info.getOrderNo() + "");
                            invoiceClickOrderInfo.add(info);
                        }
                    }
                }
                // The current order is always included in the JSON, whether or not any row was
                // selected.
                jsonArray.put(getJSONOrderNo());
                // True only when at least one row was selected, since sb stays empty otherwise.
                if(getToString(sb.toString())){
                    orderNum = sb.toString();
                    orderPidsb += " , " + orderNum;
                    orderPidsbNumber += isLean;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            jsonArray.put(getJSONOrderNo());
        }
        return jsonArray.toString();
    }

    public JSONObject getJSONOrderNo() {
        JSONObject json = new JSONObject();
        try {
            // OrderId goes in as a number here, while selected rows carry whatever getOrderId
            // returns.
            json.put("OrderId", mOrderId);
            json.put("OrderNo", mOrderNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean getToString(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.equals("null", value);
    }

    public void initData() {
        if (isFinishing())
            return;
        XGGnetTask mListTask = new XGGnetTask(this);
        mListTask.setRequest(new AjaxParams(), "/Order/SelectNoInvoiceOrdersByUser");
        // A dialog shows during the request and cannot be dismissed by the user.
        mListTask.setShowDialog(Boolean.valueOf(true));
        mListTask.setCancelable(Boolean.valueOf(false));
        mListTask.setOnTaskFinishListener(apiResult -> {
            if (apiResult != null) {
                if (apiResult.isSuccess()) {
                    // When the response has no "Orders", mList keeps its previous content, which
                    // is initially empty, so InvoiceList hides the selection area.
                    if (apiResult.containsKey("Orders")) {
                        mList = apiResult.getList("Orders", new InvoiceOrderInfoActivityModel());
                    }
                    InvoiceList(mOrderId + "", mOrderNO);
                } else {
                    // A failed request shows a notice; a null result does nothing and leaves the
                    // layout as it is.
                    if (!this.isFinishing())
                        NotifyMsgHelper.showNotify(this,
                                "网络异常,请稍候重试!", true);
                }
            }
        });
        mListTask.start();
    }

    public void initView() {
        back = findViewById(com.core.android.R.id.back);
        back.setOnClickListener(this);
        minvoice_szie_layout = findViewById(cn.DorteMex.android.R.id.invoice_szie_layout);
        mBtn = findViewById(cn.DorteMex.android.R.id.dzfp_submit);
        mBtn.setOnClickListener(this);
        mListView = findViewById(cn.DorteMex.android.R.id.invoice_info_ListView);
        invoice_info_OrderId = findViewById(cn.DorteMex.android.R.id.invoice_info_OrderId);
        invoice_info_price = findViewById(cn.DorteMex.android.R.id.invoice_info_price);
        mInvoice_info_view = findViewById(cn.DorteMex.android.R.id.Invoice_info_view);
        adapter = new FPorderInfoActivityAdapter(this);
        adapter.setInvoiceItemClick(this);
        // Seeds orderPidsb with the current order's number; getInvoiceList later appends the
        // selected numbers to it.
        if (getToString(mOrderNO)) {
            orderPidsb = mOrderNO;
            invoice_info_OrderId.setText("订单编号： " + mOrderNO);
        }
        if (getToString(mSumMoney)) {
            orderPrice = getDoubleToString(mSumMoney);
            // A nonzero amount is shown formatted ("88.5" becomes "¥88.50"); a zero amount shows
            // the raw string, so "0" stays "¥0".
            if (getDoubleToString(mSumMoney) != 0.00)
                invoice_info_price.setText(new StringBuilder
                        ("订单金额： ¥").append(df.format
                        (getDoubleToString(mSumMoney))).toString());
            else
                invoice_info_price.setText("订单金额： ¥" + mSumMoney);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code 130 is forwarded to this page's caller with OpenBackOrder (false when no
        // data came back), and this page closes.
        if (resultCode == 130) {
            Intent mIntent = new Intent();
            if (data != null) {
                mIntent.putExtra("OpenBackOrder", data.getBooleanExtra("OpenBackOrder", false));
            }
            setResult(130, mIntent);
            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.core.android.R.id.back) {
            finish();
        } else if (id == cn.DorteMex.android.R.id.dzfp_submit) {
            getInvoice();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(cn.DorteMex.android.R.layout.activity_invoiceinfo_layout);
        df = new DecimalFormat("######0.00");
        intSaved();
        initView();
        initData();
    }

    @Override
    public void onItemClickAction(String id, String no, int position, boolean lean) {
        if (adapter != null) {
            // The adapter records the selection flag for that row, and the notify call redraws it;
            // getInvoice later reads the flags through adapter.getModel().
            adapter.setItemClicklean(id, no, position, lean);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClickActivity(String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            Intent mIntent;
            if (ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.OrderDetailJava, ABTestCode.OrderDetailJava)) {
                // OrderDetailInfoActivity is not in the tree; the group opens the order detail screen in reach.
                mIntent = new Intent(this, OrderInfomation.class);
            } else {
                mIntent = new Intent(this, OrderInfomation.class);
            }
            mIntent.putExtra("OrderID", orderId);
            mIntent.putExtra("Invoice", true);
            mIntent.putExtra("isFromMessage", true);
            mIntent.putExtra("isExplainFootGone", true);
            startActivity(mIntent);
        }
    }

    @Override
    public void onItemClickDialog(String msg, boolean lean) {
        if (adapter != null) {
            setBackgroundDialog(msg, lean);
        }

    }

    // Shows msg in a dialog that closes on a tap, on a touch outside when backgroundDialog is
    // true, or by itself after one second.
    public void setBackgroundDialog(String msg, boolean backgroundDialog) {
        final Dialog mContentDialog = new Dialog(this,
                cn.DorteMex.android.R.style.MyDialogOrderinfo);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
                .inflate(cn.DorteMex.android.R.layout.after_up_dialog_msg, null);
        TextView text_msg = layout.findViewById(cn.DorteMex.android.R.id.after_text_msg);
        text_msg.setVisibility(View.GONE);
        TextView text_message = (TextView) layout
                .findViewById(cn.DorteMex.android.R.id.after_text_message);
        text_message.setText(msg);
        text_message.setVisibility(View.VISIBLE);
        layout.setOnClickListener(v -> {
            if (!isFinishing()) {
                if (mContentDialog != null && mContentDialog.isShowing()) {
                    mContentDialog.dismiss();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (!isFinishing()) {
            layout.setMinimumWidth(10000);
            mContentDialog.setContentView(layout);
            mContentDialog.setCanceledOnTouchOutside(backgroundDialog);
            mContentDialog.show();
            // 一秒后自动关闭提示框
            Thread timer = new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        // Dismissal has to run on the UI thread; the isShowing check makes it do
                        // nothing if the user already closed the dialog.
                        InvoiceInfoActivity.this.runOnUiThread(() -> {
                            if (mContentDialog != null
                                    && mContentDialog.isShowing()) {
                                mContentDialog.dismiss();
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            timer.start();
        }
    }



    // The list adapters hold InvoiceByUserOrderBean rows; this page keeps the parsed
    // InvoiceOrderInfoActivityModel rows. The total is SumMoney on one side, orderAmount on the
    // other; the selection flag is carried both ways.
    static List<InvoiceByUserOrderBean> toUserOrderBeans(List<InvoiceOrderInfoActivityModel> models) {
        List<InvoiceByUserOrderBean> beans = new ArrayList<>();
        if (models == null) {
            return beans;
        }
        for (InvoiceOrderInfoActivityModel model : models) {
            InvoiceByUserOrderBean bean = new InvoiceByUserOrderBean();
            bean.setOrderId(model.getOrderId());
            bean.setOrderNo(model.getOrderNo());
            bean.setOrderDateTime(model.getOrderDateTime());
            bean.setOrderAmount(model.getSumMoney());
            bean.setLean(model.isLean());
            beans.add(bean);
        }
        return beans;
    }

    // Reverses toUserOrderBeans with new model objects: orderAmount goes back into SumMoney and
    // the selection flag is kept. A null list gives an empty list. getInvoice relies on this to
    // carry the adapter's selection flags into getInvoiceList.
    static List<InvoiceOrderInfoActivityModel> toInvoiceModels(List<InvoiceByUserOrderBean> beans) {
        List<InvoiceOrderInfoActivityModel> models = new ArrayList<>();
        if (beans == null) {
            return models;
        }
        for (InvoiceByUserOrderBean bean : beans) {
            InvoiceOrderInfoActivityModel model = new InvoiceOrderInfoActivityModel();
            model.setOrderId(bean.getOrderId());
            model.setOrderNo(bean.getOrderNo());
            model.setOrderDateTime(bean.getOrderDateTime());
            model.setSumMoney(bean.getOrderAmount());
            model.setLean(bean.isLean());
            models.add(model);
        }
        return models;
    }
}
