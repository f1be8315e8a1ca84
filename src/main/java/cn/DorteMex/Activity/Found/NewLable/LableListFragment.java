/*
 * Shows one label's feed as a paged list with pull-to-refresh and load-more. The type argument
 * picks whether dynamic, question or article pages are requested through PersonalPageDao, and
 * which adapter shows them. loadPage advances the page counter and sends a request; onResponse or
 * onFailure then updates the adapter and clears the loading flag. The fields page, totalPage,
 * loading and isLoadFinish carry state between these steps. For type 0, once the server reports
 * IsLoadedFinish as 1, paging switches to a recommendation list built into the adapter's header
 * view, and a matching sticky ResetRefresh event reloads the list from page one.
 */
package cn.DorteMex.Activity.Found.NewLable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Found.Answer;
import cn.DorteMex.Activity.Found.NewLable.Beans.LableHeadBean;
import cn.DorteMex.Activity.Found.NewLable.Beans.RecommendListBean;
import cn.DorteMex.Activity.Found.NewLable.adapter.LableContentAdapter;
import cn.DorteMex.Activity.Found.NewLable.adapter.LableSubjectAdapter;
import cn.DorteMex.Activity.Found.NewLable.adapter.RecommendLableAdapter;
import cn.DorteMex.Activity.Found.PersonalPage.PersonalPageDao;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.Found.domain.ResetRefresh;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.domain.SubjectContent;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener, response callback and load-more listener, so every request
 * result comes back to onResponse or onFailure on this instance.
 */
public class LableListFragment extends Base2Fragment implements View.OnClickListener,ResponseCallback,
        LoadMoreListener{
    private int type=0;// 0是动态 1是问题 3是文章
    /**
     * Last page requested; 0 means nothing requested yet. loadPage increments it before each
     * request, so while a request is in flight it already holds that page.
     */
    private int page=0;
    /**
     * Page count from the last response; -1 means unknown, which disables the last-page checks in
     * loadPage and onResponse.
     */
    private int totalPage=-1;
    /**
     * Read from IsLoadedFinish and passed with every dynamic-list request; while it is 1, requests
     * page through recommendations instead of the label's own content.
     */
    private int isLoadFinish=0;
    /**
     * Set while a request is in flight and cleared by onResponse, onFailure or the last-page
     * branch of loadPage, so load-more calls do not stack requests.
     */
    private boolean loading=false;
    /**
     * Only set in the type 0 branch, when a response with IsLoadedFinish carries an empty Source
     * list; lazyLoad then skips reloading for non-article types.
     */
    private boolean noMoreData=false;
    private PersonalPageDao  personalPageLoader;
    private XRecyclerView recyclerView;
    private View headerView;
    private LinearLayout addRecommendLayout;
    private LinearLayout recommendItemsLayout;
    private LinearLayout askButton;
    private LinearLayout emptyLayout;
    private TextView quesText;
    private TextView emptyText;
    private View quesLine;
    private PullRefreshLayout refreshLayout;
    private LableContentAdapter contentAdapter;//标签内容适配器
    private LableSubjectAdapter subjectAdapter;//标签主题适配器
    private RecommendLableAdapter recommendAdapter;
    /**
     * Holds only the items of the most recent response, not the whole list; lazyLoad uses it to
     * tell whether anything has loaded.
     */
    private List<Source> sources;
    private String lableId;
    private String userId;
    private String previousClassName;

    /**
     * The bundle keys written here must match the ones read back in onCreate.
     */
    public static LableListFragment newInstance(int type,String lableId, String previousClassName){
        Bundle bundle=new Bundle();
        LableListFragment fragment=new LableListFragment();
        bundle.putString("PreviousClassName",previousClassName);
        bundle.putInt("type",type);
        bundle.putString("lableId",lableId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type= getArguments().getInt("type");
        lableId=getArguments().getString("lableId");
        previousClassName = getArguments().getString("PreviousClassName");
        // Read once here; lazyLoad re-reads it for type 3 and onClick reads it fresh each time.
        userId= PreferenceUtil.getString(mActivity, "userid", null, "tuhu_table");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so a recreated view starts with the label's own content rather than
        // recommendations.
        isLoadFinish=0;
        View view = inflater.inflate(R.layout.lable_fragment,container,false);
        recyclerView = (XRecyclerView) view.findViewById(R.id.lable_dynamic_recycler1);
        quesText = (TextView) view.findViewById(R.id.lable_ques_text);
        quesLine =  view.findViewById(R.id.ques_line);
        quesLine.setVisibility(View.GONE);
        askButton = (LinearLayout) view.findViewById(R.id.lable_dynamic_btn);
        askButton.setOnClickListener(this);
        emptyLayout = (LinearLayout) view.findViewById(R.id.lable_dynamic_404);
        emptyText = (TextView) view.findViewById(R.id.lable_dynamic_404_text);
        refreshLayout = (PullRefreshLayout) view.findViewById(R.id.lable_swipeRefreshLayout);
        refreshLayout.setRefreshStyle(4);
        if (type==0){
            askButton.setVisibility(View.GONE);
            quesLine.setVisibility(View.GONE);
        }else if (type==1){
            askButton.setVisibility(View.VISIBLE);
            quesText.setText("提问");
            quesLine.setVisibility(View.VISIBLE);
        }else {
            quesLine.setVisibility(View.GONE);
            askButton.setVisibility(View.GONE);
        }
        recyclerView.setLoadMoreEnabled(true);
        // Type 0 uses the content adapter and every other type the subject adapter; the methods
        // below choose by the same test, and type never changes after onCreate, so only the
        // matching field is ever created.
        if (type==0){
            contentAdapter=new LableContentAdapter(mActivity,this);
            contentAdapter.setShowRecommend(false);
            recyclerView.init(contentAdapter,this);
        }else {
            subjectAdapter=new LableSubjectAdapter(mActivity,this,type);
            subjectAdapter.setPreviousClassName(previousClassName);
            recyclerView.init(subjectAdapter,this);
        }
        // Shows the spinner at once; the first request itself is started later by lazyLoad.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 0 lets loadPage run even while a request is in flight, and makes
                // it clear totalPage so the list restarts at page one.
                page = 0;
                isLoadFinish=0;
                if (type==0){
                    contentAdapter.setShowRecommend(false);
                    contentAdapter.setFooterState(17);
                }else {
                    subjectAdapter.setFooterState(17);
                }
                loadPage();
            }
        });
        // Posts a sticky ResetRefresh with int 0, which replaces any earlier sticky ResetRefresh;
        // onLableResetRefresh ignores int 0, so the sticky registration in lazyLoad does not
        // reload from a stale event.
        EventBus.getDefault().postSticky(new ResetRefresh(0,""));
        return view;
    }
    private void loadPage(){
        // An in-flight request blocks only load-more; a reset to page 0 goes through anyway.
        if(loading ) {
            if(page != 0) {
                return;
            }
        }
        loading = true;
        if(page==0){
            totalPage=-1;
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(true);
            if (type==0){
                contentAdapter.setRefresh(true);
            }else{
                subjectAdapter.setRefresh(true);
            }
        }
        // 判断是否是最后一页并加载对应Adapter
        if(page >= totalPage && page!=0 && totalPage!=-1) {
            if (type==0){
                contentAdapter.setFooterState(51);
            }else{
                subjectAdapter.setFooterState(51);
            }
            loading = false;
        }else {
            if(personalPageLoader==null){
                personalPageLoader = new PersonalPageDao(mActivity);
            } // 创建PersonalPageDao并实例化
            // Incremented before the request; onFailure subtracts one so the next attempt retries
            // the same page.
            page += 1;
            if(type ==0) {
                LogUtil.log("请求page====" + page + "isLoadFinish的值==" + isLoadFinish);
                personalPageLoader.loadDynamicList("" +lableId,"" + page, userId, isLoadFinish,this);
            } else if(type ==1) {
                personalPageLoader.loadQuestionList("" + lableId, "" + page, this);
            } else  {
                personalPageLoader.loadArticleList("" + lableId, "" + page, userId, this);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        EventBus.getDefault().registerSticky(this); // EventBus 2.4 delivers to onEvent(ResetRefresh) below
        // For type 3 the list reloads when nothing has loaded yet or when the user has logged in
        // since the last check (hasLogin is taken before userId is re-read), so article requests
        // pick up the new user id.
        if(type == 3) {
            boolean hasLogin = userId != null && userId.length() > 0;
            userId = PreferenceUtil.getString(mActivity, "userid", null, "tuhu_table");
            if(!loading && ((!hasLogin && userId != null && userId.length() > 0) || (sources == null || sources.size() == 0))) {
                this.page = 0;
                isLoadFinish=0;
                loadPage();
            }
        } else if(!loading && (sources == null || sources.size() == 0) && !noMoreData) {
            this.page = 0;
            isLoadFinish=0;
            loadPage();
        }
    }
    /** The served EventBus 2.4 calls onEvent* methods only: hands the sticky ResetRefresh on. */
    public void onEvent(ResetRefresh resetRefresh) {
        onLableResetRefresh(resetRefresh);
    }

    public void onLableResetRefresh(ResetRefresh resetRefresh){
        if (resetRefresh!=null){
            final int state=resetRefresh.getArgI();
            // All conditions must hold: a non-zero int equal to this type, no request in flight,
            // and a string equal to this label id. Since type is then non-zero, subjectAdapter is
            // the adapter in use.
            if (resetRefresh.getArgI()!=0&&state==type&&!loading&&lableId.equals(resetRefresh.getArgS())){
                LogUtil.log("提问传入的type"+state+"标签页提问更新传入的id=="+resetRefresh.getArgS()+"lableId==="+lableId);
                // The reload runs 200 ms later on a Handler bound to the calling thread's looper,
                // and resets page and isLoadFinish the same way pull-to-refresh does.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        isLoadFinish = 0;
                        subjectAdapter.setFooterState(17);
                        loadPage();
                    }
                },200);

            }
        }
    }
    @Override
    protected void laviesad() {
        // Undoes the sticky registration made in lazyLoad; onDestroyView unregisters as well.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onLoadMore() {
        // Just calls loadPage, which returns at once while a non-first page is already loading.
        loadPage();
    }

    @Override
    public void onResponse(Response result) {
        // When the activity is finishing no views are touched, but loading is still cleared at the
        // end.
        if (!mActivity.isFinishing()){
            if (result != null && result.isSuccess()) {
                Response data = result.getObject("Data");
                if (data != null) {
                    // A new list per response; each branch hands only this page's items to the
                    // adapter through showSources, which appends them.
                    sources=new ArrayList<>();
                    Source source=null;
                    totalPage = data.getInt("TotalPage", -1);

                    // 获取当前的TotalPage
                    if(type == 0) {  // 动态
                        // A response carrying IsLoadedFinish is treated as a page of the label's
                        // own content; one without it as a recommendation page.
                        if(data.has("IsLoadedFinish")) {
                            List<SubjectContent> subjectContentList = data.getList("Source", new SubjectContent());
                            if (subjectContentList != null && subjectContentList.size() > 0) {
                                for (int i = 0; i < subjectContentList.size(); i++) {
                                    source = new Source();
                                    source.setSubjectContent(subjectContentList.get(i));
                                    sources.add(source);
                                }
                                showSources();
                                noMoreData = false;
                            }else {
                                noMoreData = true;
                                refreshLayout.setRefreshing(false);
                                contentAdapter.setEmptyData(sources);
                            }//只有isLoadFinish=1的时候才展示推荐内容；
                            handleLoadState(data);
                        } else {
                            // This early return skips the reset at the end of the method, so
                            // loading is cleared here.
                            if(isLoadFinish == 0) {
                                refreshLayout.setRefreshing(false);
                                loading = false;
                                return;
                            } else {
                                // Recommendation paging: when page reaches RecommandTagTotalPage,
                                // e.g. page 4 of 4, isLoadFinish returns to 0 and the last-page
                                // check below sets the end footer.
                                totalPage = data.getInt("RecommandTagTotalPage", 0);
                                if(page == totalPage) {
                                    isLoadFinish = 0;
                                }
                                RecommendListBean recommendListBean = data.getObject("RecommandTag", new RecommendListBean());
                                JSONObject recommandTag = data.getJSONObject("RecommandTag");
                                if(recommandTag != null) {
                                    LableHeadBean headBean = new JsonHelper(recommandTag).getObject("Header", new LableHeadBean());
                                    if(headBean != null) {
                                        recommendListBean.setHeadBean(headBean);
                                    }
                                }
                                // initRecommend needs headerView, stored earlier by the
                                // header-ready callback from handleLoadState; it builds a fresh
                                // item container that addRecommendViews appends below earlier
                                // pages.
                                initRecommend();
                                addRecommendViews(recommendListBean, recommendAdapter, addRecommendLayout);
                            }
                        }

                    }
                    if(type == 1) {
                        List<SubjectContent> subjectContentList = data.getList("Source", new SubjectContent());
                        if (subjectContentList != null && subjectContentList.size() > 0) {
                            for (int i = 0; i < subjectContentList.size(); i++) {
                                source = new Source();
                                source.setSubjectContent(subjectContentList.get(i));
                                sources.add(source);
                            }
                            showSources();
                        } else {
                            showEmpty();
                        }
                    }
                    if(type == 3) {
                        List<Source> sourceList = data.getList("Source", new Source());
                        if (sourceList != null && sourceList.size() > 0) {
                            for (int i = 0; i < sourceList.size(); i++) {
                                sources.add(sourceList.get(i));
                            }
                            showSources();
                        } else {
                            showEmpty();
                        }
                    }
                    // Uses whatever totalPage now holds, which for type 0 may be the
                    // recommendation page count set above or in handleLoadState.
                    if(page >= totalPage && page != 0 && totalPage != -1) { // 判断Adapter是否到底
                        if (type==0){
                            contentAdapter.setFooterState(51);
                        }else{
                            subjectAdapter.setFooterState(51);
                        }
                    }

                } else {
                    showEmpty();
                }
            } else {
                onFailure();
            }
        }
        loading = false;
    }
    private void handleLoadState(Response data) {
        final Response taskResult = data;
        isLoadFinish = data.getInt("IsLoadedFinish",0);
        // Empty content together with IsLoadedFinish 0 means the label has nothing to show, so the
        // empty state appears.
        if(isLoadFinish == 0 && noMoreData) {
            showEmpty();
        } else if(isLoadFinish == 1) {
            contentAdapter.setShowRecommend(true);
            page = 1;
            totalPage = data.getInt("RecommandTagTotalPage",0);
            // The recommendation views can only be built once the adapter's header view exists, so
            // the first recommendation page is read from this response inside the callback.
            contentAdapter.setOnHeaderReadyListener(new LableContentAdapter.HeaderReadyListener() {
                @Override
                public void onHeaderReady(View view) {
                    headerView = view;
                    initRecommend();
                    RecommendListBean bean = taskResult.getObject("RecommandTag",new RecommendListBean());
                    JSONObject recommandTag = taskResult.getJSONObject("RecommandTag");
                    if(recommandTag != null) {
                        LableHeadBean headBean = new JsonHelper(recommandTag).getObject("Header", new LableHeadBean());
                        if(headBean != null) {
                            bean.setHeadBean(headBean);
                        }
                    }
                    LogUtil.log("执行执行");
                    addRecommendViews(bean, recommendAdapter, addRecommendLayout);
                }
            });
        }
    }

    private void showSources() {
        // Stops the spinner for any page, not only the first, since a pull-to-refresh may have
        // started it.
        refreshLayout.setRefreshing(false);
        if (type==0){
            contentAdapter.addData(sources);
        }else {
            subjectAdapter.addData(sources);
        }
    }
    private void showEmpty(){
        // Only a first-page result can show the empty layout; on later pages an empty result just
        // sets the end footer.
        if (page==1){
            if (sources==null||sources.size()==0) {
                emptyLayout.setVisibility(View.VISIBLE);
                // Clears the adapters so items from an earlier load do not remain behind the empty
                // message.
                if (type==0){
                    if (contentAdapter!=null)
                        contentAdapter.clearData();
                    if (recommendAdapter!=null)
                        recommendAdapter.clear();
                    emptyText.setText("臣妾对不住您，还没有动态出世…~");
                }else if (type==1){
                    if (subjectAdapter!=null)
                        subjectAdapter.clearData();
                    emptyText.setText("臣妾已恭候多时，圣上但问无妨…~");
                }else if (type==3){
                    if (subjectAdapter!=null)
                        subjectAdapter.clearData();
                    emptyText.setText("臣妾对不住您，还没有文章出世…~");
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            refreshLayout.setRefreshing(false);
        }if (page!=1){
            if (type==0){
                contentAdapter.setFooterState(51);
            }else{
                subjectAdapter.setFooterState(51);
            }
        }
    }
    @Override
    public void onFailure() {
        // Only the first page shows the pull spinner, so later failures change just the footer.
        if (page == 1)
            refreshLayout.setRefreshing(false);

        if (type==0){
            contentAdapter.setFooterState(68);
        }else{
            subjectAdapter.setFooterState(68);
        }
        // Rolls back the increment made in loadPage; after a failed first page this returns page
        // to 0.
        page -= 1;
        loading = false;
    }
    private void initRecommend() {
        // Calls headerView.findViewById, so headerView must already have been set by the
        // header-ready callback.
        recommendAdapter = new RecommendLableAdapter(getContext());
        addRecommendLayout = (LinearLayout) headerView.findViewById(R.id.add_recommend);
        recommendItemsLayout = new LinearLayout(getContext());
        recommendItemsLayout.setOrientation(LinearLayout.VERTICAL);
        recommendItemsLayout.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 30);
        recommendItemsLayout.setLayoutParams(layoutParams);
    }
    private void addRecommendViews(RecommendListBean listBean, RecommendLableAdapter adapter, LinearLayout addLayout) {
        // Does nothing if any argument is null, e.g. before initRecommend has created the adapter
        // or found the layout.
        if(listBean != null && adapter != null && addLayout != null ) {
            adapter.setListObject(listBean);
            // Page 1 replaces what was shown; later pages add another container underneath.
            if(page == 1) {
                addLayout.removeAllViews();
            }
            recommendItemsLayout.removeAllViews();
            if(listBean.getSec_dy_list() != null) {
                // Adds one view more than the list size: with three entries, positions 0 to 3 give
                // four views; with no list only position 0 is added.
                for(int t = 0;t < listBean.getSec_dy_list().size()+1;t++) {
                    View recommendView = adapter.getView(t, null, addLayout);
                    recommendItemsLayout.addView(recommendView);
                }
                addLayout.addView(recommendItemsLayout);
            } else {
                View recommendView = adapter.getView(0, null, addLayout);
                recommendItemsLayout.addView(recommendView);
                addLayout.addView(recommendItemsLayout);
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lable_dynamic_btn://提问
                String userId = PreferenceUtil.getString(mActivity, "userid", null, "tuhu_table");
                // A missing or blank user id opens login instead of the question screen.
                if (userId == null || userId.trim().length() == 0) {// 没登录
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }else {
                    TuHuLog.getInstance().logEvent(mActivity,"","LableActivity","提问","find_categorypage_click");
                    // The label id is passed as PKID together with the intotype extra so the
                    // opened screen knows which label the question belongs to.
                    startActivity(new Intent(mActivity, Answer.class).putExtra("intotype","lableQues").putExtra("PKID",lableId));
                    mActivity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out);
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Unregisters when the view goes away; registration happens again only in lazyLoad.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
