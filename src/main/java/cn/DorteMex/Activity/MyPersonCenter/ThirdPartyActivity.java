/*
 * Shows a two-column grid of third-party mall products below a banner, with a title bar whose
 * right-hand text opens the claimed-coupons page. onCreate binds the views, builds the grid and a
 * BasePageUtil with page size 20, requests the banner, then asks pageUtil for the first page.
 * httpLoad sends each page request, and its callback fills the adapter and reports back to
 * pageUtil. After each successful page, loadEnd waits 500 ms and asks for another page while the
 * grid is shorter than the space under the header, so a short list keeps loading until it fills
 * the screen or all pages are in.
 */
package cn.DorteMex.Activity.MyPersonCenter;


import androidx.core.content.ContextCompat;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.impl.IgetOneIntOneString;
import cn.DorteMex.Activity.MyPersonCenter.adapter.ThirdPartyAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdBannerData;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyProduct;
import cn.DorteMex.Activity.MyPersonCenter.util.BasePageUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.IgetIntent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * The router path under which RouterUtil can open this screen; the claimed-coupons page used in
 * onClick is a sub-path of it.
 */
@Router("/3rdPartyCoupons")
public class ThirdPartyActivity extends BaseActivity implements View.OnClickListener, DataLoaderInterface, IgetOneIntOneString, BasePageUtil.LoadResult {
    @BindView(R.id.btn_top_left)
    ImageView btnTopLeft;
    @BindView(R.id.auto_top_center)
    TextView autoTopCenter;
    @BindView(R.id.auto_top_right_text)
    TextView autoTopRightText;
    @BindView(R.id.thirdPartyRecycler)
    XRecyclerView recyclerView;

    private BasePageUtil pageUtil;
    private GridLayoutManager gridManager;
    private ThirdPartyAdapter adapter;

    /**
     * Height left below the head layout, measured once after the first layout; it is 0 until then,
     * and loadEnd compares the grid's measured height against it.
     */
    private int contentViewHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = R.layout.activity_third_party_coupons;
        int colorId = R.color.gray;
        setContentView(layoutId);
        setStatusBar(ContextCompat.getColor(this, colorId));
        ButterKnife.bind(this);
        // initView creates pageUtil, so it has to run before the loadNextPage call below.
        initView();
        getBannerData();
        pageUtil.loadNextPage();
    }

    private void initView() {
        btnTopLeft.setOnClickListener(this);
        autoTopCenter.setVisibility(View.VISIBLE);
        autoTopCenter.setText("优驰会员福利");
        autoTopRightText.setVisibility(View.VISIBLE);
        autoTopRightText.setText("已领福利");
        autoTopRightText.setOnClickListener(this);

        initYRecycleView();
        final LinearLayout headLayout = (LinearLayout) findViewById(R.id.head);
        headLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call so the height is computed only once;
                // for example, a 1800 px content area with a 300 px head gives 1500.
                headLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                contentViewHeight = getWindow().findViewById(android.R.id.content).getHeight() - headLayout.getHeight();
            }
        });
        pageUtil = new BasePageUtil(20);
        pageUtil.setLoadResult(this);
        pageUtil.reset();
    }

    private void initYRecycleView() {
        adapter = new ThirdPartyAdapter(this, this);
        adapter.setListener(this);
        // The activity is passed in as DataLoaderInterface; its onLoadMore forwards to pageUtil.
        recyclerView.init(adapter, this);
        recyclerView.setSpanCount(2);
        gridManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // these two view types take the whole row
                if (type == 9999 || type == 2014) {
                    return gridManager.getSpanCount();
                } else {
                    // When both span counts are equal, for example 2, this gives 2 - 2 + 1 = 1, so
                    // each other item takes one column and two sit side by side in a row.
                    return gridManager.getSpanCount() - recyclerView.getSpanCount() + 1;
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        LogUtil.debug("onLoadMore:加载更多");
        pageUtil.loadNextPage();
    }

    public void loadEnd() {
        // The footer is hidden once a page has been added; the delayed check below then tops up
        // the list if needed.
        adapter.setEnabledFoot(false);
        // The 500 ms delay lets the grid lay out the new rows before its height is measured; for
        // example, with contentViewHeight 1500, a grid measuring 1200 and pages left, another page
        // is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //验证是否造成控件不满页
                if (!pageUtil.isLoadedAll() && recyclerView.getMeasuredHeight() < contentViewHeight) {
                    pageUtil.loadNextPage();
                }
            }
        }, 500);
    }

    @Override
    public void loadedAll() {
        // Shows the footer with type 51, which replaces the type 34 that httpLoad sets while a
        // page is loading.
        adapter.setEnabledFoot(true);
        adapter.setFootType(51);
    }

    @Override
    public void getOneIntOneString(int i, String s) {

    }

    @Override
    public void httpLoad(int page, int pagesize) {
        // The footer is shown with type 34 while the request runs.
        adapter.setEnabledFoot(true);
        adapter.setFootType(34);
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pagesize));
        task.setRequest(params, "/user/GetThirdPartyMallProductList");
        task.setShowLoading(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // Results that arrive after the activity has started finishing are dropped.
                if (isFinishing()) return;
                if (response != null && response.isSuccess()) {
                    pageUtil.loadSucceeded();
                    int curPage = pageUtil.getCurrentPage();
                    // When the current page is 1, the old products are cleared before the new list
                    // is added.
                    if (curPage == 1) {
                        adapter.clear();
                    }
                    int totalPage = response.getInt("TotalPage");
                    pageUtil.setTotalPage(totalPage);
                    List<ThirdPartyProduct> list = response.getList("Result", new ThirdPartyProduct());
                    if (list != null && !list.isEmpty()) {
                        adapter.addData(list);
                    } else if (totalPage == 0) {
                        loadedAll();
                    }
                    loadEnd();
                } else {
                    // On failure only pageUtil is told; the footer stays as httpLoad set it.
                    pageUtil.loadFailed();
                }
            }
        });
        task.execute();
    }

    private void getProductList() {
        pageUtil.loadNextPage();
    }

    /**
     * The banner is fetched once from onCreate; an empty or failed response leaves the adapter's
     * banners unchanged.
     */
    private void getBannerData() {
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        task.setRequest(params, "/user/GetThirdPartyMallBanner");
        task.setShowLoading(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (isFinishing()) return;
                if (response != null && response.isSuccess()) {
                    List<ThirdBannerData> list = response.getList("Result", new ThirdBannerData());
                    if (list != null && !list.isEmpty()) {
                        adapter.setBanners(list);
                    }
                }
            }
        });
        task.execute();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The back arrow goes back; the right-hand text opens the claimed-coupons route with no
        // extra parameters.
        switch (view.getId()) {
            case R.id.btn_top_left:
                onBackPressed();
                break;
            case R.id.auto_top_right_text:
                RouterUtil.openWithIntent((Context) this, RouterUtil.buildUrlWithParams((Bundle) null, "/3rdPartyCoupons/myCoupons"), (IgetIntent) null);
                break;
        }
        // Every click reaching this method is reported to the analytics helper after it has been
        // handled, whatever the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
