/*
 * Shows the read-only invoice screen. onCreate inflates the layout before initView looks up the
 * views; initView sets the title and makes the back row close the activity.
 */
package cn.DorteMex.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseSwipeBackActivity;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 查看发票
 */
public class LookInvoiceActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private void initView() {
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_activity_bill_back);
        // Each view is null-checked so that a layout without it does not crash.
        if (null != llBack) {
            llBack.setOnClickListener(this);
        }
        TextView tvTitle = (TextView) findViewById(R.id.tv_make_out_bill_title);
        if (null != tvTitle) {
            tvTitle.setText("查看发票");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back row is handled; clicks on any other view are ignored but still reported to
        // analytics.
        switch (v.getId()) {
            case R.id.ll_activity_bill_back:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_invoice_layout);
        initView();
    }
}
