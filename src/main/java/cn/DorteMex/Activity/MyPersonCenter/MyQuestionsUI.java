/*
 * Shows the user's own questions in a paged list with pull-to-refresh and load-more on scroll.
 * Every load goes through reSet or onScroll into getData, which increments the page counter and
 * sends "/Discovery/SelectMyQuestions". The activity itself is the callback, so all replies arrive
 * in onTaskFinish, which updates the total page count, fills the adapter or shows the empty view,
 * and always clears isloading. The flags isPrepared and isback decide in onResume whether a fresh
 * load is needed.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.domain.FoundBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.adapter.QuestionsAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.XGGListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * The scroll listener drives loading more pages, and the task callback handles replies to every
 * request, first or later.
 */
public class MyQuestionsUI extends BaseActivity implements AbsListView.OnScrollListener, XGGnetTask.XGGnetTaskCallBack {

    private SmartRefreshLayout questions_layout;
    /**
     * Raised while a load is being started, so the onResume that follows onCreate sees it and
     * skips a second load.
     */
    private boolean isPrepared;
    private XGGListView listView;
    private QuestionsAdapter questionsAdapter;
    /**
     * True for first-page loads, which show and finish the pull-to-refresh header; false for
     * scroll loads, which use only the list footer.
     */
    private boolean isShowRefreshView = true;
    /**
     * pagerecord is the server's TotalPage from the last reply, and page is the last page number
     * requested; more pages load only while pagerecord > page.
     */
    private int pagerecord = 0;
    private int page = 0;
    private int listCount = 10;
    // true while a request is in flight; blocks loading further pages
    private boolean isloading = false;
    private RelativeLayout questions_isnull;
    /**
     * Set by the adapter's onBack callback, so the next onResume skips one reload.
     */
    private boolean isback = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions_list);
        initHead();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPrepared) {
            isPrepared = false;
        } else if (isback) {
            isback = false;
        } else {
            isPrepared = true;
            lazyLoad();
            isPrepared = false;
        }

    }

    private void initView() {
        isPrepared = true;
        questions_isnull = (RelativeLayout) findViewById(R.id.questions_isnull);
        questions_layout = (SmartRefreshLayout) findViewById(R.id.questions_layout);

        listView = (XGGListView) findViewById(R.id.questions_listview);
        // The list's own footer starts out showing the loading text and is removed by onTaskFinish
        // when a reply arrives.
        listView.setIsAddFoot(true);
        listView.initView();
        listView.setOnScrollListener(this);
        listView.addFooter();
        listView.setFooterText(R.string.loading);

        questions_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reSet();
            }
        });
        lazyLoad();
    }

    /**
     * Resets paging to page 0 and empties the adapter, then requests page 1, because getData
     * increments page before sending.
     */
    private void reSet() {
        pagerecord = 0;
        page = 0;
        listCount = 10;
        isShowRefreshView = true;
        questionsAdapter.clear();
        questions_isnull.setVisibility(View.GONE);
        getData();
    }

    private void lazyLoad() {
        // Does nothing unless a caller has raised isPrepared. Each run builds a new adapter and
        // attaches it to the list before loading.
        if (!isPrepared) {
            return;
        }
        questionsAdapter = new QuestionsAdapter(MyQuestionsUI.this);
        questionsAdapter.setIsBackInterface(new QuestionsAdapter.IsBackInterface() {
            @Override
            public void onBack() {
                isback = true;
            }
        });
        if (listView != null) {
            listView.setAdapter(questionsAdapter);
        }
        questionsAdapter.clear();
        reSet();
    }

    private void initHead() {
        top_center_text.setVisibility(View.VISIBLE);
        top_center_text.setText("我的提问");
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MyQuestionsUI.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void getData() {
        // On first-page loads it starts the refresh animation unless one is already running.
        if (questions_layout != null) {
            if (isShowRefreshView) {
                if (!questions_layout.isRefreshing()) {
                    questions_layout.autoRefresh();
                }
            }
        }
        XGGnetTask task = new XGGnetTask(MyQuestionsUI.this);
        isloading = true;
        // page is incremented before the request, so pageNumber is 1 after reSet, 2 on the first
        // scroll load, and so on.
        page++;
        AjaxParams params = new AjaxParams();
        // Spaces are removed from the raw user id before it is sent.
        String userId = UserUtil.getInstance().getRawUserId(MyQuestionsUI.this).replaceAll(" ", "");
        params.put("userId", userId);
        params.put("pageNumber", "" + page);
        params.put("questionType", "" + 3);
        task.setRequest(params, "/Discovery/SelectMyQuestions");
		task.setShowDialog(Boolean.valueOf(false));
		task.setUseCache(true);
		task.setCallBack(this);
        task.execute();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        LogUtil.debug("MyQuestionsUI" + ":" + "-----------pagerecord:" + pagerecord
                + "-----------page:" + page);
        LogUtil.debug("MyQuestionsUI" + ":" + "------absListView.getLastVisiblePosition()-----"
                + absListView.getLastVisiblePosition());
        LogUtil.debug("MyQuestionsUI" + ":" + "------totalItemCount-----" + totalItemCount);
        LogUtil.debug("MyQuestionsUI" + ":" + "------isloading-----" + isloading);
        // Loads the next page only when the last visible row is the list's final item, more pages
        // exist and no request is pending. For example, with TotalPage 3, a scroll load runs at
        // page 1 and at page 2, and stops once page reaches 3.
        if (pagerecord > page
                && absListView.getLastVisiblePosition() == totalItemCount - 1 && !isloading) {
            LogUtil.debug("MyQuestionsUI" + ":" + "------滚动请求数据-----");
            listView.setFooterText(R.string.loadingmore);
            listView.addFooter();
            isShowRefreshView = false;
            getData();
        }
    }

    @Override
    public void onTaskFinish(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                if (response.has("Code")) {
                    int code = response
                            .getInt("Code");
                    // A nonzero Code counts as data; QuestionCount decides between filling the
                    // list and showing the empty view.
                    if (code != 0) {
                        int count = response
                                .getInt("QuestionCount");
                        pagerecord = response
                                .getInt("TotalPage");

                        // A first-page reply empties the adapter first, so a repeated first load
                        // does not stack rows.
                        if (page == 1) {
                            questionsAdapter.clear();
                        }

                        if (count > 0) {
                            List<FoundBean> foundlist = new ArrayList<>();
                            foundlist = response.getList("Questions", new FoundBean());
                            if (foundlist != null && !foundlist.isEmpty() && foundlist.size() > 0) {
                                questionsAdapter.setData(foundlist);
                                questionsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A zero QuestionCount and a zero Code both do the full cleanup and
                            // return early; without the return, the cleanup at the end would run a
                            // second time.
                            questions_isnull.setVisibility(View.VISIBLE);
                            listView.removeFooter();
                            isloading = false;
                            if (questions_layout != null) {
                                if (isShowRefreshView) {
                                    questions_layout.finishRefresh();
                                }
                            }
                            return;
                        }
                    } else {
                        questions_isnull.setVisibility(View.VISIBLE);
                        listView.removeFooter();
                        isloading = false;
                        if (questions_layout != null) {
                            if (isShowRefreshView) {
                                questions_layout.finishRefresh();
                            }
                        }
                        return;
                    }
                } else {
                    // A successful reply without a Code shows the empty view, and an unsuccessful
                    // one does the same.
                    questions_isnull.setVisibility(View.VISIBLE);

                }
            } else {
                questions_isnull.setVisibility(View.VISIBLE);
            }
            // Shared cleanup for the success path and the two error paths above.
            listView.removeFooter();
            isloading = false;
        } else {
            listView.removeFooter();
            isloading = false;
        }
        if (questions_layout != null) {
            if (isShowRefreshView) {
                questions_layout.finishRefresh();
            }
        }
    }
}
