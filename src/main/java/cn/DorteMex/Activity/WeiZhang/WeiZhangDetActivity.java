/*
 * Shows the detail rows of one order, whose id arrives in the OrderId extra, in a vertical
 * RecyclerView. onCreate sets the title and back button and creates the adapter, then clears it
 * and requests the details. On success the PeccancyOrderDetail list replaces the adapter data; a
 * failed or keyless response leaves the list empty.
 */
package cn.DorteMex.Activity.WeiZhang;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.net.request.NetworkHelper;
import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.WeiZhang.adapter.WeiZhangDetAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PeccancyOrderDetail;

import cn.dortemex.baseutility.bean.Response;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/*
Des: 违章单详情
 */
public class WeiZhangDetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * May be null when the extra is missing; it is passed to the request unchanged.
     */
    private String OrderID;
    private RecyclerView rv;
    private WeiZhangDetAdapter rv_adapter;

    private void initHead() {
        top_center_text.setText("违章详情");
        top_left_button.setOnClickListener(this);
    }

    private void initView() {
        rv = (RecyclerView) findView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_adapter = new WeiZhangDetAdapter(this);
        rv.setAdapter(rv_adapter);
    }

    private void initData() {
        // initData depends on initView having created the adapter, so onCreate must call them in
        // that order.
        rv_adapter.clearData();//移除原有数据
        getSelectPeccancyOrderDetail(OrderID);
    }

    private void getSelectPeccancyOrderDetail(String orderId) {
        NetworkHelper.getPeccancyOrderDetail(this, orderId, new Iresponse() {
            @Override
            public void getRes(Response res) {
                // Only a non-null, successful response that contains the key replaces the rows.
                if (res != null && res.isSuccessful() && res.containsKey("PeccancyOrderDetail")) {
                    List<PeccancyOrderDetail> mData = res.getList("PeccancyOrderDetail", new PeccancyOrderDetail());
                    rv_adapter.replaceData(mData);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The back button id comes from another module's R class; any other click is only tracked.
        if (v.getId() == cn.dortemex.thcrashreporter.R.id.btn_top_left) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weizhang_det_layout);

        OrderID = getIntent().getStringExtra("OrderId");
        initHead();
        initView();

        initData();
    }
}
