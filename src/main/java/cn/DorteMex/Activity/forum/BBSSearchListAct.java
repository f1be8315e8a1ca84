/*
 * Shows forum search results for the "keywords" and "type" intent extras, page by page. onCreate
 * binds the views and creates PageUtil, then initView wires pull-to-refresh and load-more, and
 * initData sets the title and calls search. search asks BBSDao.searchPosts for the current page.
 * Its callback flattens topics and articles into SearchBBSModel rows: header rows 10 and 20 go on
 * page 1 only, and item rows 11 and 21 follow. Page 1 replaces the adapter's contents, and later
 * pages append. PageUtil holds the paging state that refresh, retry and load-more share.
 * setBBSError moves it back a page and shows the retry view.
 */
package cn.DorteMex.Activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.forum.adapter.SearchBBSListAdapter;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BBSPage;
import cn.DorteMex.Activity.forum.model.SearchBBSModel;
import cn.DorteMex.Activity.forum.model.SearchBBSResult;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Router("/bbs/searchDetailList")
public class BBSSearchListAct extends BaseActivity implements DataLoaderInterface {

    Context context;

    @BindView(R.id.back_close)
    ImageView backClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.more_view)
    LinearLayout moreView;
    @BindView(R.id.rvList)
    XRecyclerView rvList;
    @BindView(R.id.bbs_refresh_layout)
    SmartRefreshLayout bbsRefreshLayout;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.list_is_null_text)
    TextView listIsNullText;
    @BindView(R.id.refresh_progress)
    ProgressBar refreshProgress;
    @BindView(R.id.single_image)
    ImageView singleImage;
    @BindView(R.id.click_to_refresh)
    LinearLayout clickToRefresh;
    @BindView(R.id.list_is_null)
    LinearLayout listIsNull;
    @BindView(R.id.ll_null_answer)
    LinearLayout llNullAnswer;


    PageUtil pageUtil;

    BBSDao bbsDao;

    String keywords;
    String type;

    /**
     * Defaults to 0 when absent, and is handed to the adapter after each page that parses into
     * results.
     */
    int isHistoryKeywords;

    SearchBBSListAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_search_list);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
        context=this;
        ButterKnife.bind(this);
        pageUtil=new PageUtil();
        bbsDao=new BBSDao(this);
        keywords=getIntent().getStringExtra("keywords");
        type=getIntent().getStringExtra("type");
        isHistoryKeywords=getIntent().getIntExtra("isHistoryKeywords",0);
        // This order matters: ButterKnife.bind must fill the fields before initView uses them, and
        // initView must create searchAdapter before initData's search passes it to PageUtil.
        initView();
        initData();
    }

    private void initData() {
        // The title shows the keywords, with an empty suffix.
        StringUtils.setTextAppended(new StringBuilder(), this.keywords, "", title);
        search();
    }

    private void initView() {
        moreView.setVisibility(View.GONE);
        bbsRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets PageUtil, so search starts again at page 1 and the callback clears
                // the adapter.
                pageUtil.reset();
                search();
            }
        });

        // XRecyclerView's own pull-down is turned off, which leaves the SmartRefreshLayout as the
        // only refresh gesture.
        rvList.setPullRefreshEnabled(false);
        rvList.setItemSpacing(2, 2);
        searchAdapter = new SearchBBSListAdapter(this,this);
        // This activity is registered as the DataLoaderInterface, so scrolling to the end reaches
        // onLoadMore and then search.
        rvList.init(this.searchAdapter, this);
        searchAdapter.setEnabledFoot(false);
        rvList.setNestedScrollingEnabled(false);
    }

    private void search() {
        if (pageUtil.shouldSkipLoad(searchAdapter)) return;
        // bbsRefreshLayout.autoRefresh() only runs on the first page and only when j() is false, so a second
        // call does not restart the header while a refresh is already in progress.
        if(pageUtil.getPage()==1&&!bbsRefreshLayout.isRefreshing()) {
            bbsRefreshLayout.autoRefresh();
        }
        // The empty-state view is hidden before each request and shown again only by setBBSError.
        listIsNull.setVisibility(View.GONE);
        new BBSDao(this).searchPosts(this.keywords,type,pageUtil.getPage(),new Iresponse() {
            @Override
            public void error() {
                setBBSError();
            }

            @Override
            public void getRes(Response response) {
                // An unsuccessful response takes the same path as a transport error, through
                // setBBSError.
                if(!response.isSuccessful()) {
                    error();
                    return;
                }
                // Once the activity is finishing, the response is dropped without touching any
                // views.
                if (weatherToFinish()) {
                    return;
                }
                listIsNull.setVisibility(View.GONE);
                // The total page count is read from "meta" only on page 1, and PageUtil keeps it
                // for the later pages.
                if(pageUtil.getPage()==1){
                    BBSPage bbsPage= response.getObject("meta",new BBSPage());
                    if(bbsPage!=null)pageUtil.setTotalPages(bbsPage.getTotalPages(),searchAdapter);
                }
                // An empty "data" field finishes loading and the refresh header before returning.
                if(TextUtils.isEmpty(response.getString("data"))){
                   pageUtil.finishLoading();
                   bbsRefreshLayout.finishRefresh();
                   return;
                }
                try {

                        SearchBBSResult  result =response.getObject("data",new SearchBBSResult());
                        // If the result or its msg is null, page 1 clears the list and shows the
                        // no-answer view, while a later page keeps its rows. Both paths still
                        // finish loading and refreshing.
                        if(result!=null&&result.getMsg()!=null) {
                            List<SearchBBSModel> list=new ArrayList<>();

                            // For example, page 1 with 2 topics and 3 articles yields the rows
                            // 10,11,11,20,21,21,21, which is seven rows. A later page with the
                            // same data yields 11,11,21,21,21, with no headers.
                            if(result.getMsg().getTopic()!=null&&!result.getMsg().getTopic().isEmpty()){
                                if(pageUtil.getPage()==1)
                                list.add(new SearchBBSModel(10,keywords));

                                for(int i=0;i<result.getMsg().getTopic().size();i++){
                                    list.add(new SearchBBSModel(11, keywords,result.getMsg().getTopic().get(i)) );
                                }

                            }


                            if(result.getMsg().getArticle()!=null&&!result.getMsg().getArticle().isEmpty()){
                                    if(pageUtil.getPage()==1)
                                    list.add(new SearchBBSModel(20,keywords));

                                for(int i=0;i<result.getMsg().getArticle().size();i++){
                                    list.add(new SearchBBSModel(21, keywords,result.getMsg().getArticle().get(i)) );
                                }

                            }

                            // Clearing only on page 1 lets later pages append below the earlier
                            // ones.
                            if(pageUtil.getPage()==1) searchAdapter.clear();
                            searchAdapter.addData(list);
                            searchAdapter.setHistoryKeywords(isHistoryKeywords);

                        }else if(pageUtil.getPage()==1) {
                                searchAdapter.clear();
                                llNullAnswer.setVisibility(View.VISIBLE);
                        }
                        pageUtil.finishLoading();
                        bbsRefreshLayout.finishRefresh();
                } catch (Exception e) {
                    StringUtils.logError(e,StringUtils.newBuilder("mProductInfo:"));
                    setBBSError();
                }
            }
        });
    }

    private boolean weatherToFinish() {
        return isFinishing();
    }

    @Override
    public void onLoadMore() {
        search();
    }

    @OnClick({R.id.back_close, R.id.click_to_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                this.finish();
                break;
            // Retry swaps the static image for the progress bar, then restarts from page 1.
            case R.id.click_to_refresh:
                singleImage.setVisibility(View.GONE);
                refreshProgress.setVisibility(View.VISIBLE);
                pageUtil.reset();
                search();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Calls pageUtil.decrementPage(), ends the refresh header, and shows list_is_null with the
     * static image instead of the progress bar. The click_to_refresh handler undoes that view
     * state.
     */
    protected void setBBSError() {
        pageUtil.decrementPage();
        bbsRefreshLayout.finishRefresh();
        listIsNull.setVisibility(View.VISIBLE);
        refreshProgress.setVisibility(View.GONE);
        singleImage.setVisibility(View.VISIBLE);
    }
}
