/*
 * Shows a read-only list of invoice orders and opens the detail page of whichever order is tapped.
 * onCreate sets the layout, styles the status bar, reads the list from the "orderInvoiceInfoData"
 * extra, then builds the RecyclerView. That extra uses the same key InvoiceInfoActivity puts in
 * the bundle it sends to InvoiceActivity. The models become adapter rows through
 * InvoiceInfoActivity.toUserOrderBeans. The adapter reports a row tap through onItemClickActivity,
 * and the back button goes through onBackPressed.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.InvoiceClickInfoAdapter;
import cn.DorteMex.Activity.Adapter.InvoiceClickInfoAdapter.InvoiceItemClickListener;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.domain.InvoiceOrderInfoActivityModel;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.StatusBarUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.R;

import java.util.List;

/**
 * The activity is the click listener for the back view and the InvoiceItemClickListener the
 * adapter calls for row taps.
 */
public class InvoiceClickActivity extends BaseActivity implements View.OnClickListener, InvoiceItemClickListener {
    private RelativeLayout mBack;
    private RecyclerView mRecyclerView;
    private InvoiceClickInfoAdapter adapter;
    /**
     * Stays null when the intent has no extras; toUserOrderBeans then returns an empty list, so
     * the screen shows no rows instead of failing.
     */
    private List<InvoiceOrderInfoActivityModel> invoiceOrderInfo;

    private void initHead() {
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(this);
    }

    private void initIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Unchecked cast of the Serializable extra; the list must hold
            // InvoiceOrderInfoActivityModel items or later reads fail.
            invoiceOrderInfo = (List<InvoiceOrderInfoActivityModel>) getIntent().getSerializableExtra("orderInvoiceInfoData");
        }
    }

    private void initView() {
        mBack = findViewById(com.core.android.R.id.back);
        mBack.setOnClickListener(this);
        mRecyclerView = findViewById(cn.DorteMex.android.R.id.recycler_invoice);
        // The activity is passed for both leading arguments, so as an InvoiceItemClickListener it
        // receives row taps in onItemClickActivity.
        adapter = new InvoiceClickInfoAdapter(this, this, InvoiceInfoActivity.toUserOrderBeans(invoiceOrderInfo));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == com.core.android.R.id.back) {
            onBackPressed();
        }
        // Analytics tracking runs for every click, after the back handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_invoice_click_layout);

        initHead();

        initIntent();

        // Must come after initIntent, because initView converts invoiceOrderInfo into adapter rows
        // when it builds the adapter.
        initView();

    }

    @Override
    public void onItemClickActivity(String orderId) {
        Intent mIntent;
        if (ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.OrderDetailJava, ABTestCode.OrderDetailJava)) {
            // OrderDetailInfoActivity is not in the tree; the group opens the order detail screen in reach.
            mIntent = new Intent(this, OrderInfomation.class);
        } else {
            mIntent = new Intent(this, OrderInfomation.class);
        }
        // OrderID selects the order on OrderInfomation; the two boolean flags are extras that page
        // reads.
        mIntent.putExtra("OrderID", orderId);
        mIntent.putExtra("isFromMessage", true);
        mIntent.putExtra("isExplainFootGone", true);
        // The slide-left animation is registered before startActivity so it applies to this
        // transition.
        ActivityAnimUtil.setPendingAnim(cn.DorteMex.android.R.anim.push_left_in,
                cn.DorteMex.android.R.anim.push_left_out);
        startActivity(mIntent);
    }
}
