package cn.DorteMex.Activity.OrderRefund.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.android.widget.iconfont.IconFontTextView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.DorteMex.Activity.CustomerReturn.presenter.ServiceDataPresenter;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerActivityManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.adapter.OrderExplainAfterSaleAdapter;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderRefund.bean.RefundServiceData;
import cn.DorteMex.Activity.afterSale.contract.RefundDetailContract;
import cn.DorteMex.android.R;
import cn.dortemex.router.api.newapi.RouterBuilder;

/**
 * 选择售后服务方式 ("/order/refund/selcetedService"): lists the after-sale options of one order
 * (ServiceDataPresenter.uploadFiles) and the order's after-sale records
 * (ServiceDataPresenter.cancelAfterSale). Choosing an option opens the apply page
 * "/order/refund/apply" with the extras OrderInfoExplain gives it (orderId, customerType,
 * sourceElment).
 */
public class RefundCustomerServiceActivity extends CustomerActivityManager<ServiceDataPresenter>
        implements RefundDetailContract.RefundDetailView, View.OnClickListener {

    public TextView tv_after_sale_title;
    public LinearLayout refund_service_item_parent;
    public IconFontTextView explain_customer_service;

    private Unbinder unbinder;
    private CustomerReturnBase bean;
    private String orderId;
    private List<RefundServiceData> serviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_sale_complain_service);
        unbinder = ButterKnife.bind(this);
        bean = new CustomerReturnBase();
        orderId = readOrderId(getIntent() != null ? getIntent().getExtras() : null);
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        bean.orderId = orderId;
        if (presenter != null) {
            presenter.uploadFiles(this, bean);
            presenter.cancelAfterSale(this, bean);
        }
    }

    /**
     * The order id comes as a long (OrderInfoExplain) or as a string (route url parameters).
     */
    private static String readOrderId(Bundle extras) {
        if (extras == null) {
            return null;
        }
        Object id = extras.get("orderId");
        if (id == null) {
            id = extras.get("OrderId");
        }
        return id == null ? null : String.valueOf(id);
    }

    @Override
    protected ServiceDataPresenter createPresenter() {
        return new ServiceDataPresenter(this);
    }

    @Override
    public void customerReturnSelectService(List<RefundServiceData> refundServiceDataList) {
        if (isBaseFinishing()) {
            return;
        }
        serviceList = refundServiceDataList;
        refund_service_item_parent.removeAllViews();
        if (refundServiceDataList == null || refundServiceDataList.isEmpty()) {
            tv_after_sale_title.setVisibility(View.GONE);
            return;
        }
        tv_after_sale_title.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < refundServiceDataList.size(); i++) {
            final RefundServiceData data = refundServiceDataList.get(i);
            if (data == null) {
                continue;
            }
            data.setPosition(i);
            View item = inflater.inflate(R.layout.refund_form_service_item, refund_service_item_parent, false);
            ((TextView) item.findViewById(R.id.tv_sales_title)).setText(data.getOptionName());
            TextView content = item.findViewById(R.id.tv_sales_content);
            content.setText(data.getOptionDescription() == null ? "" : data.getOptionDescription());
            content.setVisibility(TextUtils.isEmpty(data.getOptionDescription()) ? View.GONE : View.VISIBLE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startApply(data);
                }
            });
            refund_service_item_parent.addView(item);
        }
    }

    private void startApply(RefundServiceData data) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("customerType", data.getOptionType());
        bundle.putString("sourceElment", data.getOptionName());
        RouterBuilder.build("/order/refund/apply").extras(bundle).navigate(this);
        finish();
    }

    @Override
    public void customerReturnGoodsInfo(List<RefundCustomerSales> list) {
        if (isBaseFinishing() || list == null || list.isEmpty()) {
            return;
        }
        RecyclerView recycler = findViewById(R.id.rv_product);
        if (recycler == null) {
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        OrderExplainAfterSaleAdapter adapter = new OrderExplainAfterSaleAdapter(this);
        adapter.addSales(list);
        recycler.setAdapter(adapter);
        recycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refund_sale_close) {
            finish();
        } else if (id == R.id.explain_customer_service) {
            showServiceExplain();
        }
    }

    /**
     * 服务说明: every loaded option with its description.
     */
    private void showServiceExplain() {
        if (isBaseFinishing() || serviceList == null || serviceList.isEmpty()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (RefundServiceData data : serviceList) {
            if (data == null) {
                continue;
            }
            if (message.length() > 0) {
                message.append("\n\n");
            }
            message.append(data.getOptionName());
            if (!TextUtils.isEmpty(data.getOptionDescription())) {
                message.append("\n").append(data.getOptionDescription());
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(tv_after_sale_title.getText())
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
