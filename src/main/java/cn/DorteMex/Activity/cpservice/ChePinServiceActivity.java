/*
 * Shows a pull-to-refresh list of service entries. onCreate wires the back button, the list with
 * its ServicesAdapter and the refresh layout, then requests /Prime/GetServiceEncyclopediaData
 * through XGGnetTask. A successful reply's ServiceData items replace the adapter's list, and every
 * reply ends the refresh animation. Pulling down sends the same request again. The adapter reports
 * a tapped item through onAction, which routes its link URL together with the car read from
 * ModelsManager on each resume.
 */
package cn.DorteMex.Activity.cpservice;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.DorteMex.Activity.Adapter.ServicesAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.ServiceData;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.Response;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Exposes this screen under the route /allServices.
 */
@Router("/allServices")
public class ChePinServiceActivity extends BaseActivity implements
        ServicesAdapter.IService {

    private SmartRefreshLayout mPullRefreshLayout;

    private ListView mlist;

    private ServicesAdapter mChePinServiceAdapter12;

    /**
     * Current car from ModelsManager, re-read in each onResume and passed along with every jump
     * from onAction; it stays null if getCurrentCar returns null.
     */
    private PriviRaDetailModel mPriviRaDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chepingservice);
        setNeedHead(false);
        initHead();
        // initView has to run before getdata, because getdata calls autoRefresh on the refresh
        // layout that initView looks up.
        initView();
        getdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPriviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        if (mPriviRaDetailModel == null)
            mPriviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
    }

    private void getdata() {
        this.mPullRefreshLayout.autoRefresh();
        XGGnetTask task = new XGGnetTask(ChePinServiceActivity.this);

        AjaxParams params = new AjaxParams();
        params.put("version", "5.18.0");
        params.put("appType", "1");
        task.setParamsAndPath(params, "/Prime/GetServiceEncyclopediaData");
        task.setShowLoading(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                //结束刷新
                mPullRefreshLayout.finishRefresh();
                // Items are read only from a successful response that carries ServiceData; any
                // other reply leaves the list as it was.
                if (response != null && response.isSuccess()
                        && response.hasKey("ServiceData")) {
                    // The reply can arrive after the user has left, so nothing touches the adapter
                    // once the activity is finishing.
                    if (isFinishing())
                        return;
                    List<ServiceData> list = response.getItemList("ServiceData",
                            new ServiceData());

                    // A null or empty list keeps the previous items instead of clearing them.
                    if (list != null && list.size() != 0) {
                        initData(list);
                    }
                }
            }

        });
        task.getDefaultData();
    }

    /**
     * 添加数据到适配器
     *
     * @param list
     */
    private void initData(List<ServiceData> list) {
        mChePinServiceAdapter12.setList(list);
    }

    private void initHead() {
        findViewById(R.id.seriver_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    private void initView() {
        this.mlist = (ListView) findViewById(R.id.list);
        this.mChePinServiceAdapter12 = new ServicesAdapter(this);
        this.mlist.setAdapter(mChePinServiceAdapter12);
        this.mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        this.mPullRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getdata();
            }
        });
    }

    @Override
    public void onAction(ServiceData.HomePageFlowConfigModelsBean item, String soueceTag) {
        // A null item is ignored; otherwise its link URL is routed with the current car, which may
        // be null.
        if (item == null)
            return;
        MyHomeJumpUtil.getInstance().jumpToRouterUri(ChePinServiceActivity.this, item.getLinkUrl(), mPriviRaDetailModel);
    }

}
