/*
 * Shows the tire-pressure monitoring products that can be added to a tire order and returns the
 * one the user picks. The activity reads the order's goods, the currently chosen product and a
 * preselect flag from its intent. On its first resume it posts the goods to the order service and
 * fills a RecyclerView with the reply. When the flag is set, it also checks the item whose pid
 * matches the chosen product. Picking an item replaces pressure, and submit returns that item
 * under result code 0x75 before closing the screen. Errors, or an empty reply, hide the list and
 * show the empty view.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.TireHeadPressureAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.TireRecyclerPressureData;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.router3.Router2;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轮胎订单胎压监测产品选择页面
 */
@Router(value = {"/order/tpmList"})
public class TireRecyclerPressure extends BaseRxActivity
        implements View.OnClickListener, TireHeadPressureAdapter.OnPressureListener {


    //跳转标识
    private static final int RESULT_CODE_PRESSURE = 0x75;

    // ButterKnife.bind in initView creates this, and onDestroy releases it.
    private Unbinder unbinder;
    // When true, the list item whose pid equals the passed-in product's pid starts checked.
    private boolean checkPressure;
    // This flag limits the load to the first onResume. Coming back from the product detail page
    // resumes the activity again.
    private boolean isCreate = true;

    @BindView(R.id.tire_pressure_wrap)
    public RelativeLayout relative_wrap;
    @BindView(R.id.tire_head_button)
    public RelativeLayout relative_head_Back;
    @BindView(R.id.tire_order_pressure_submit)
    public Button button_submit;

    @BindView(R.id.tire_pressure_empty)
    public FrameLayout frameLayout_empty;

    @BindView(R.id.recycler_activity_order_head_pressure)
    public RecyclerView mRecyclerView;

    // These are the order's goods from the intent. They are sent as the request body.
    private List<GoodsInfo> goodsInfo;
    private List<HeadRecyclerTirePressure> tirePressure;

    // This starts as the product passed in by the caller. Each selection replaces it, and submit
    // returns it.
    private HeadRecyclerTirePressure pressure;

    private TireHeadPressureAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because ButterKnife.bind looks up the
        // annotated views in this layout.
        setContentView(R.layout.activity_tirehead_recycle);
        intIntent();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCreate) {
            isCreate = false;
            //仅首次显示时获取数据
            onGetTirePressureForTireOrder();
        }
    }

    @Override
    public void onDestroy() {
        // Views are unbound before super, so the fields are cleared while the activity is still
        // being torn down.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    private void initView() {
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // This horizontal manager is replaced by a vertical one when setTireRecyclerPressureData
        // first creates the adapter.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        relative_head_Back.setOnClickListener(this);
        button_submit.setOnClickListener(this);
    }

    private void intIntent() {
        // onBackPressed does not return from this method. With no extras, the reads below give
        // false and null, and the load then exits early.
        if (getIntent() == null || getIntent().getExtras() == null) onBackPressed();
        checkPressure = getIntent().getBooleanExtra("checkPressure", false);
        goodsInfo = (List<GoodsInfo>) getIntent().getSerializableExtra("goodsInfo");
        pressure = (HeadRecyclerTirePressure) getIntent().getSerializableExtra("tirePressure");
    }

    /**
     * 获取轮胎订单可选的胎压产品
     */
    private void onGetTirePressureForTireOrder() {
        try {
            // Without a current product or goods, no request is sent and the error view is not
            // shown either.
            if (pressure == null || goodsInfo == null) return;
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                for (int i = 0, size = goodsInfo.size(); i < size; i++) {
                    JSONObject json = new JSONObject();
                    // Each entry joins product and variant with a pipe. For example, product A
                    // with variant B gives "A|B".
                    json.put("ProductID", goodsInfo.get(i).getProductID() + "|" + MyCenterUtil.toSafeString(goodsInfo.get(i).getVariantID()));
                    json.put("ProductNumber", goodsInfo.get(i).getOrderNum());
                    jsonArray.put(json);
                }
                // Products holds the array as a JSON string, not a nested array. With empty goods
                // the key is left out and the body is just {}.
                jsonObject.put("Products", jsonArray.toString());
            }
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());

            RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getTirePressureProductsForTireOrder(requestBody)
                    .compose(BaseObserverSchedulers.<TireRecyclerPressureData>applySchedulers(this))
                    .subscribe(new BaseProductObserver<TireRecyclerPressureData>(this, true) {
                        @Override
                        public void onResponse(TireRecyclerPressureData data) {
                            showTirePressureData(TireRecyclerPressure.this, data);
                        }

                        @Override
                        public void onError(String msg) {
                            showTirePressureError(TireRecyclerPressure.this, msg);
                        }
                    });

        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * 错误时隐藏列表并显示空页面
     *
     * @param error 错误描述
     */
    private void setErrorTirePressure(String error) {
        relative_wrap.setVisibility(View.GONE);
        frameLayout_empty.setVisibility(View.VISIBLE);
        MyCenterUtil.toSafeString(error);
    }

    /**
     * 设置胎压产品列表数据
     *
     * @param data 接口返回的数据
     */
    private void setTireRecyclerPressureData(TireRecyclerPressureData data) {
        // The adapter is created lazily on the first reply, and its vertical layout manager is
        // installed at the same time.
        if (adapter == null) {
            adapter = new TireHeadPressureAdapter(TireRecyclerPressure.this, TireRecyclerPressure.this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(adapter);
        }
        tirePressure = data == null ? null : data.getTirePressure();
        // pressure is checked here because getPid() is called on it below. A null reply counts as
        // an empty list.
        if (pressure == null || tirePressure == null || tirePressure.isEmpty()) {
            setErrorTirePressure("tirePressure Data null");
            return;
        }

        for (int i = 0, size = tirePressure.size(); i < size; i++) {
            // Only the first match is checked. For a current pid X and a list [A, X, B], index 1
            // is checked and pressure becomes that server item.
            if (checkPressure && pressure.getPid().equals(tirePressure.get(i).getPid())) {
                tirePressure.get(i).setCheckbox(true);
                onHeadTirePressure(tirePressure.get(i), i);
                break;
            }
        }
        // setData runs after the preselection, so the checked flag is already set when the list is
        // displayed.
        adapter.setData(tirePressure);
        adapter.notifyDataSetChanged();
        relative_wrap.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAutomotiveProductsUI(HeadRecyclerTirePressure productDataBean) {
        if (productDataBean == null) return;
        Intent intent = new Intent();
        // The Intent only carries extras here. Its bundle is handed to the tire product route,
        // tagged with source "order".
        intent.putExtra("ProductID", MyCenterUtil.toSafeString(productDataBean.getProductID()));
        intent.putExtra("VariantID", MyCenterUtil.toSafeString(productDataBean.getVariantID()));
        intent.putExtra("orderPrice", MyCenterUtil.toSafeString(productDataBean.getPrice()));
        intent.putExtra("marketingPrice", MyCenterUtil.toSafeString(productDataBean.getMarketingPrice()));
        intent.putExtra("sourceModuleType", "order");
        Router2.fromUrl(FilterRouterAtivityEnums.tire.getFormat())
                .withExtras(intent.getExtras())
                .start(context);
    }

    /**
     * 选中胎压产品
     */
    @Override
    public void onHeadTirePressure(HeadRecyclerTirePressure productModel, int position) {
        // Before the first reply creates the adapter, selections are ignored and pressure stays as
        // it was.
        if (adapter == null) return;
        pressure = productModel;
        adapter.onCheckItem(position);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A repeated click is still reported to tracking but does nothing else.
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tire_head_button:
                onBackPressed();
                break;
            case R.id.tire_order_pressure_submit:
                startOrderFragment();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void startOrderFragment() {
        // With no product chosen, submit does nothing and the screen stays open.
        if (pressure == null) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("tirePressure", pressure);
        // The caller gets the product under the custom code 0x75, not RESULT_OK, so it must test
        // for that value.
        setResult(RESULT_CODE_PRESSURE, new Intent().putExtras(bundle));
        onBackPressed();
    }

    // The observer callbacks go through these static forwarders, passing in the activity
    // explicitly.
    public static void showTirePressureError(final TireRecyclerPressure activity, String error) {
        activity.setErrorTirePressure(error);
    }

    public static void showTirePressureData(final TireRecyclerPressure activity, TireRecyclerPressureData data) {
        activity.setTireRecyclerPressureData(data);
    }

}
