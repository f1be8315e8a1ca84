/*
 * Shows a vertical list of InvoiceByUserOrderBean entries received through the intent, and opens
 * an order's detail page when an item is tapped. onCreate sets the layout and colors the status
 * bar white with light icons. It then reads the list and builds the RecyclerView, in that order,
 * because the adapter receives the list when it is constructed.
 */
package cn.DorteMex.Activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.InvoiceClickInfoAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.invoice.base.InvoiceByUserOrderBean;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class InvoiceClickActivity extends BaseActivity implements View.OnClickListener, InvoiceClickInfoAdapter.InvoiceItemClickListener {
    /**
     * Stays null when the intent has no extras, and the adapter then receives null.
     */
    private List<InvoiceByUserOrderBean> invoiceOrderInfo;
    private RelativeLayout mBack;
    private RecyclerView mRecyclerView;
    private InvoiceClickInfoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_invoice_click_layout);
        initHead();
        initIntent();
        initView();
    }

    private void initHead() {
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(this);
    }

    private void initIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Unchecked cast: whatever Serializable is stored under "orderInvoiceByUser" is
            // treated as the list.
            invoiceOrderInfo = (List<InvoiceByUserOrderBean>) getIntent().getSerializableExtra("orderInvoiceByUser");
        }
    }

    private void initView() {

        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mRecyclerView = findViewById(cn.DorteMex.android.R.id.recycler_invoice);
        // The activity is passed twice, once as the context and once as the item click listener
        // that receives onItemClickActivity.
        adapter = new InvoiceClickInfoAdapter(this, this, invoiceOrderInfo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }

        // Runs for every click, after the back handling, so each tap is reported to Sensors Data
        // analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClickActivity(String orders) {
        // Forwards the adapter's order string, unchanged, together with the fixed flags false and
        // true, to OrderNavigator.
        OrderNavigator.openOrderDetailFromMessage(this, orders, false, true);
    }
}
