/*
 * Shows the paged list of recommended users under the title "推荐达人", with pull-to-refresh and
 * load-more. getData asks MasterListRequest for the page held by mPageUtil and reads TotalPage
 * from the first page's reply. paseData appends each page's RecommandExpert entries to
 * MasterListAdapter. A failed first page shows the 404 layout, and a failed later page shows a
 * footer error.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewFound.Domain.Master;
import cn.DorteMex.Activity.NewFound.Util.PageUtil;
import cn.DorteMex.Activity.NewFound.adapter.MasterListAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.net.task.MasterListRequest;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import java.util.List;

public class MasterListActivity extends BaseActivity implements LoadMoreListener {

    private TextView masterlistText;// 标题
    private LinearLayout masterlistBack;// 返回键

    private PullRefreshLayout swipeRefreshLayout;
    /**
     * Hidden whenever page 1 is requested and shown when page 1 fails.
     */
    private LinearLayout masterlist404;// 404页面
    private PageUtil mPageUtil;
    private XRecyclerView masterlistXr1;// 列表
    private MasterListAdapter masterListAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initData must run after initView, since it attaches the adapter to the list found there
        // and makes the first request.
        setContentView(R.layout.activity_masterlist);
        initHead();
        initView();
        initData();
    }

    private void initHead() {
        masterlistText = (TextView) findViewById(R.id.masterlist_text);
        masterlistText.setText("推荐达人");
        masterlistBack = (LinearLayout) findViewById(R.id.masterlist_back);
        masterlistBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

    }

    private void initView() {
        swipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setRefreshStyle(4);// 设置下拉刷新滑动距离
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉重新刷新数据
                mPageUtil.reset();
                // mPageUtil already exists here because the first getData in initData created it;
                // footer type 17 is set before page 1 is requested again.
                masterListAdpter.setFootType(17);
                getData();
            }
        });

        masterlistXr1 = (XRecyclerView) findViewById(R.id.masterlist_xr1);
        masterlist404 = (LinearLayout) findViewById(R.id.masterlist_404);
    }

    private void initData() {
        setNeedHead(false);
        setSwipeBackEnable(true);
        masterListAdpter = new MasterListAdapter(MasterListActivity.this, this);
        masterlistXr1.init(masterListAdpter,this);
        getData();
    }

    /**
     * A request is sent only when mPageUtil.loadPage returns false; page 1 first hides the 404
     * layout and shows the spinner.
     */
    public void getData() {
        if (mPageUtil == null) {
            mPageUtil = new PageUtil();
        }
        if (!mPageUtil.loadPage(masterListAdpter)) {
            if (mPageUtil.getCurrentPage() == 1) {
                masterlist404.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(true);
            }
            MasterListRequest masterListRequest = new MasterListRequest(this);
            // The request carries the stored user id (null if absent) and the current page.
            masterListRequest.getMasterList(SpUtils.getString(this, "userid", null, "tuhu_table"),mPageUtil.getCurrentPage(), new ResponseCallback() {
                @Override
                public void onResponse(Response result) {
                    if (!result.isSuccess()) {
                        onFailure();
                        return;
                    }
                    if (!isFinishing()) {
                        // TotalPage is read only from the first page and fixes the last page for
                        // mPageUtil.
                        if (mPageUtil.getCurrentPage() == 1) {
                            //有分页
                            int totalPage = result.getInt("TotalPage");//总页数
                            mPageUtil.setLastPage (totalPage,masterListAdpter);
                        }
                        paseData (result);
                        mPageUtil.finishLoading();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure() {
                    if (!isFinishing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed page 1 shows the error page.
                        // Later pages show a footer error, and previousPage lets the same
                        // page be requested again.
                        if (mPageUtil.getCurrentPage() == 1) {
                            masterlist404.setVisibility(View.VISIBLE);
                        }else {
                            masterListAdpter.setFootType(68);
                        }
                        mPageUtil.previousPage();
                    }
                }
            });
        }
    }

    private void paseData(Response result) {
        // Each reply's RecommandExpert list is appended to the adapter.
        List<Master> list = result.getList("RecommandExpert", new Master());
        masterListAdpter.addData(list);

    }

    @Override
    public void onLoadMore() {
        getData();
    }

}
