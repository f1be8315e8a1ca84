/*
 * Shows a paged list of a shop's technicians. onCreate builds a RecyclerView whose DelegateAdapter
 * stacks the technician adapter above a footer adapter, then requests the first page. Each later
 * page is fetched through onLoadMore, which the recycler view calls through the LoadMoreListener
 * registered in initView. Replies arrive on the main thread and are appended to the adapter, while
 * pageIndex, technicianListSize and loadedAll track progress across calls. Tapping a row opens
 * TechnicianDetailActivity with the technician's ids and the shop id this screen was started with.
 */
package cn.DorteMex.Activity.stores.technician;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.Activity.stores.technician.adapter.TechnicianAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.TechnicianService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

@Router(value = {"/shop/techUsers"})
public class TechnicianListActivity extends BaseActivity implements LoadMoreListener {

    // Starts at 1 and advances only after a non-empty page arrives, so a failed or empty reply
    // leaves the next call on the same page.
    public int pageIndex = 1;//页码
    public boolean loadedAll = false;//是否加载了全部
    // Running count of technicians appended so far, compared with totalCount to decide when paging
    // stops.
    public int technicianListSize = 0;
    // Built once in initData and reused by every page request; only its pageIndex entry changes
    // between calls.
    public Request<Object> request;

    private ImageView mIvBack;//返回
    private XRecyclerView recyclerView;//列表
    private DelegateAdapter delegateAdapter;
    private FootAdapter footAdapter;
    public TechnicianAdapter adapter;
    public int totalCount;
    public int fromShopId;

    private void initView() {
        // The shop id arrives as a string extra and is kept both to filter the request and to
        // forward to the detail screen.
        fromShopId = TextUtil.parseIntegerSafe(getIntent().getStringExtra("shopId"));

        mIvBack = findViewById(R.id.iv_activity_technician_list_back);
        recyclerView = findViewById(R.id.rv_activity_technician_list);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        delegateAdapter.setHasStableIds(true);
        footAdapter = new FootAdapter(this, this, delegateAdapter);
        footAdapter.setEnabledFoot(true);

        // Order in this list is the order on screen: technician rows first, the footer after them.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapter = new TechnicianAdapter(getApplicationContext());
        adapter.setPageType("technicianList");
        adapters.add(adapter);
        adapters.add(footAdapter);
        adapter.notifyDataSetChanged();
        // Ids are forwarded as strings, with "" prefixed to convert the numeric id and shop id.
        adapter.setOnClickListener(technician -> {
            if (technician != null) {
                startActivity(new Intent(this, TechnicianDetailActivity.class)
                        .putExtra("userId", "" + technician.getId())
                        .putExtra("accountId", technician.getAccountId())
                        .putExtra("shopId", "" + fromShopId));
            }
        });
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        // Registers this activity as the load-more callback, so scrolling to the footer triggers
        // onLoadMore.
        recyclerView.initLoadMore(layoutManager, delegateAdapter, footAdapter, this);

    }

    // Must run after initView, because onLoadMore writes into adapter and footAdapter and reads
    // fromShopId.
    private void initData() {
        request = new Request<>();
        request.setData("shopId", fromShopId);
        request.setChannel("Android");
        onLoadMore();
    }

    private void initListener() {
        mIvBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // The order matters: initListener uses mIvBack and initData uses the adapters and fromShopId,
    // all of which initView sets up.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_list);
        StatusBarUtil.setStatusBarColor(this, -1, 0);
        StatusBarUtil.setStatusBarLightMode(this);

        initView();
        initListener();
        initData();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onLoadMore() {
        // The page number is written before the loadedAll check, so any request sent always
        // carries the current page.
        request.setData("pageIndex", pageIndex);
        // Once every row is loaded, further scroll callbacks return without a network call.
        if (loadedAll) return;
        RequestBody body = request.getRequestBody();
        TechnicianService technicianService = RetrofitManager.getInstance(9).createService(TechnicianService.class);
        technicianService.getShopTechnicians(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<TechnicianListDataBean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<TechnicianListDataBean> response) {
                        // A failed reply, missing data or an empty list is ignored, leaving all
                        // counters unchanged.
                        if (isSuccess && response != null && response.getData() != null && response.getData().getShopTechs() != null && !response.getData().getShopTechs().isEmpty()) {
                            adapter.addTechnician(response.getData().getShopTechs());
                            technicianListSize = technicianListSize + response.getData().getShopTechs().size();
                            pageIndex++;
                            totalCount = response.getData().getTotalCount();
                            // Example: with totalCount 25 and pages of 10 rows, the running size
                            // goes 10, 20, 25; the third reply reaches 25 and stops paging,
                            // leaving pageIndex at 4.
                            if (technicianListSize >= totalCount) {
                                footAdapter.setFootType(51);
                                loadedAll = true;
                            }
                        }
                    }
                });
    }
}
