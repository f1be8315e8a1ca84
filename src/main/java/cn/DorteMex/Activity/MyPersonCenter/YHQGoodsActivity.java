/*
 * Shows the SKU products for the RuleID passed in the intent, and closes the screen at once when
 * that extra is empty. getData starts a single query through SkuProductsDao with a
 * GoodsListCallback bound to this activity. paseData takes the SkuProducts list out of a response
 * and hands it to the recycler's adapter.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.SkuProductsAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.SkuProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.Dao.MyPersonCenter.SkuProductsDao;
import cn.dortemex.baseutility.bean.Response;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class YHQGoodsActivity extends BaseActivity {

    private XRecyclerView yhq_goods_recycler;
    SkuProductsAdapter madpter;
    /**
     * Set to true on the first getData call and never reset here, so any later call returns
     * without querying again.
     */
    boolean isLoad = false;
private    String RuleID;
    private List<SkuProducts> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yhq_foods_layout);
        RuleID= getIntent().getStringExtra("RuleID");
        // finish() does not return, so onCreate returns here itself when there is no RuleID.
        if(TextUtils.isEmpty(RuleID)){
            finish();
            return;
        }
        initHead();
        initView();
        getData();
    }

    private void initHead() {
        top_center_text.setText("商品列表");
        top_left_button.setVisibility(View.VISIBLE);
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        yhq_goods_recycler = (XRecyclerView) findViewById(R.id.yhq_goods_recycler);
        // The adapter starts with null data until paseData supplies the list.
        madpter = new SkuProductsAdapter(this, null);
        yhq_goods_recycler.init(madpter, null);

    }

    final void paseData(Response resultJson) {
        // The parsed list replaces whatever the adapter held and is also kept in the data field.
        data = resultJson.getList("SkuProducts",new SkuProducts());
        madpter.setData(data);
    }
    /**
     * Created lazily on the first getData call and kept for reuse.
     */
    private SkuProductsDao mDao;
    public void getData() {
        if (isLoad) {
            return;
        }
        isLoad = true;
        if (mDao == null) {
            mDao = new SkuProductsDao(this);
        }
        mDao.queryOperationCategoryProducts(RuleID, new GoodsListCallback(this));
    }

}
