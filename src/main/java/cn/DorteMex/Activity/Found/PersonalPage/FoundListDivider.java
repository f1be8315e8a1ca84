/*
 * Shows one paged list from a user's discovery profile, chosen by a type key read from the
 * launching intent. onCreate works out the type and whether the profile belongs to another user,
 * then initView sets the title and a single type flag and starts the first load. getData picks the
 * endpoint and parameters from that flag, and onTaskFinish reads the reply into the page count,
 * empty view and adapter. page, pagerecord and isloading are shared by the scroll listener and the
 * callback, so a new page is requested only once the previous request has finished.
 */
package cn.DorteMex.Activity.Found.PersonalPage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseSwipeBackActivity;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.FoundListBean;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.FavoriteListAdapter;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.domain.SubjectContent;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.XGGListView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.dortemex.activityrouter.router.TypeToSomeListEnums;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * One activity serves all five route paths; the type flags set in initView decide which list it
 * loads.
 */
@Router(value = {"/explore/askedQuestions", "/explore/followingQuestions",
        "/explore/followingTags", "/explore/answeredQuestions", "/explore/favArticles"},
        transfer = "id=>userId")
public class FoundListDivider extends BaseSwipeBackActivity implements XGGnetTask.XGGnetTaskCallBack {

    // Starts as an empty bean and is replaced whenever a successful reply carries a Data object.
    private FoundListBean foundListBean;

    private TextView found_public_cancel;
    private TextView found_public_title;

    private LinearLayout divider_is_null;
    private TextView list_is_null_text;


    private XGGListView found_divider_list;
    private SmartRefreshLayout found_divider_refreshLayout;

    // count is the total item count from the last successful reply, and pagerecord is the number
    // of 10-item pages derived from it.
    private int count, pagerecord;
    private String userId;
    private String intotype;
    // initView sets at most one of these flags, and getData, setParams and onTaskFinish all branch
    // on them.
    private boolean isQuestion = false, isAnswer = false, isConQues = false,
            isFav = false, isLab = false;

    private List<SubjectContent>
            myQuesList;
    private List<Source> favoriteArticleBeanList;//收藏的文章

    private FavoriteListAdapter favoriteListAdapter;
    // isShowRefreshView is true for requests started by resetData and false for load-more
    // requests, so only the former drive the refresh header.
    private Boolean isBack = false, isloading = false, isShowRefreshView;
    // Number of the last page requested; resetData sets it to 0 and getData increments it before
    // sending, so the first request asks for page 1.
    private int page = 0;
    private boolean isOther = false;
    private boolean isEngiAns = false;

    private final String ONE = "my_question",//我的提问
            TWO = "my_answers",//我的回答
            THREE = "engi_answers",//工程师的回答
            FOUR = "my_concern_ques",//我关注的问题
            SIX = "my_fav",//我的喜欢(文章)
            SEVEN = "my_lab";//我关注的标签

    private Boolean isSPPrepared;
    // True for the first load and for pull-to-refresh, false for scroll loads; it is passed to the
    // adapter with each batch.
    private boolean isFirstGetData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_divider);
        setNeedHead(false);
        //获取页面
        userId = getIntent().getStringExtra("userId");
        // A type key mapped from ru_key takes priority; the intotype extra is used only when that
        // mapping gives null or an empty string.
        String tableToListKey = TypeToSomeListEnums.getTableToListKey(getIntent().getStringExtra("ru_key"));
        if (tableToListKey != null && !"".equals(tableToListKey)) intotype = tableToListKey;
        else intotype = getIntent().getStringExtra("intotype");

        // isOther is true whenever the intent's userId differs from the value UserUtil.a().b
        // returns, and it switches titles to the TA wording and adds targetUserId to some
        // requests.
        isOther = !TextUtils.equals(userId, UserUtil.a().b(context));
        // Must be set before initView, because initListAdapter returns early without loading
        // unless this flag is true.
        isSPPrepared = true;
        initView();
    }

    protected void onResume() {
        super.onResume();
    }

    private void getData() {
        // Shows the refresh header for reset loads unless a pull gesture has already shown it.
        if (found_divider_refreshLayout != null && isShowRefreshView
                && !found_divider_refreshLayout.isRefreshing()) {
            found_divider_refreshLayout.autoRefresh();
        }
        isloading = true;
        page++;
        XGGnetTask task = new XGGnetTask(this);
        // Only one flag is set, so only one of these calls supplies the path and parameters.
        if (isQuestion) {
            task.setParamsAndPath(setQuesParams(), "/Discovery/SelectMyQuestions");
        }
        if (isAnswer) {
            task.setParamsAndPath(setParams(), "/Discovery/SelectMyAnswer");
        }
        if (isConQues) {
            task.setParamsAndPath(setParams(), "/Discovery/SelectMyAttentionQuestion");
        }
        if (isFav) {
            task.setParamsAndPath(setSecParams(), "/Discovery/SelectMyAttentionArticle");
        }
        if (isLab) {
            task.setParamsAndPath(setSecParams(), "/Discovery/SelectMyAttentionCategory");
        }
        task.setShowLoading(false);
        // Replies may come from the task's cache, and no loading dialog is shown because the
        // refresh header or list footer already shows progress.
        task.setUseCache(true);
        task.setCallBack(this);
        task.execute();
    }

    private void initListAdapter() {
        // Only the favourite-articles type gets an adapter; the other types still load data, but
        // onTaskFinish renders nothing from it.
        if (!isSPPrepared) return;
        if (isFav) {
            favoriteListAdapter = new FavoriteListAdapter(this, "List");
            if (null != found_divider_list) {
                found_divider_list.setAdapter(favoriteListAdapter);
            }
            if (favoriteListAdapter != null) {
                favoriteListAdapter.clear();
            }
        }
        resetData();
    }

    private void initView() {
        foundListBean = new FoundListBean();
        divider_is_null = findViewById(R.id.divider_is_null);
        list_is_null_text = findViewById(R.id.list_is_null_text);

        found_public_cancel = findViewById(R.id.found_public_cancel);
        found_public_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        found_public_title = findViewById(R.id.found_public_title);
        found_divider_refreshLayout = findViewById(R.id.found_divider_refreshLayout);
        found_divider_list = findViewById(R.id.found_divider_list);
        found_divider_list.setIsAddFoot(true);

        // An unknown or empty type leaves every flag false and keeps the layout's default title.
        if (null != intotype && !"".equals(intotype)) {
            if (ONE.equals(intotype)) {
                found_public_title.setText("我的提问");
                if (isOther) {
                    found_public_title.setText("TA的提问");
                }
                isQuestion = true;
            } else if (TWO.equals(intotype) || THREE.equals(intotype)) {
                if (THREE.equals(intotype)) isEngiAns = true;
                found_public_title.setText("我的回答");
                if (isOther) {
                    found_public_title.setText("TA的回答");
                }
                isAnswer = true;
            } else if (FOUR.equals(intotype)) {
                found_public_title.setText("我关注的问题");
                if (isOther) {
                    found_public_title.setText("TA关注的问题");
                }
                isConQues = true;
            } else if (SIX.equals(intotype)) {
                found_public_title.setText("我的喜欢");
                if (isOther) {
                    found_public_title.setText("TA的喜欢");
                }
                isFav = true;
            } else if (SEVEN.equals(intotype)) {
                found_public_title.setText("我关注的标签");
                if (isOther) {
                    found_public_title.setText("TA关注的标签");
                }
                isLab = true;
            }
        }

        found_divider_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Marks the next batch as a first load so the adapter receives isFirstGetData as
                // true.
                isFirstGetData = true;
                resetData();
            }
        });

        found_divider_list.initView();
        found_divider_list.removeFooter();
        found_divider_list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is allowed only while the first row is visible, so scrolling up
                // inside the list does not trigger it.
                if (firstVisibleItem == 0) {// 到顶部的时候，开启下拉刷新
                    if (found_divider_refreshLayout != null)
                        found_divider_refreshLayout.setEnabled(true);
                } else {
                    if (found_divider_refreshLayout != null)
                        found_divider_refreshLayout.setEnabled(false);
                }
                // With 25 items pagerecord is 3, so after page 1 the bottom of the list loads page
                // 2, then page 3, and then nothing more.
                if (pagerecord > page) {//还有一页
                    if (view.getLastVisiblePosition() == totalItemCount - 1) {//最后一个位，加载数据
                        // isloading stays true until onTaskFinish clears it, which stops repeated
                        // scroll events from sending duplicate requests.
                        if (!isloading) {
                            found_divider_list.setFooterText(R.string.loadingmore);
                            found_divider_list.addFooter();
                            found_divider_list.changeFooter(true);
                            isShowRefreshView = false;
                            isFirstGetData = false;
                            getData();
                        }
                    }
                }
            }
        });

        initListAdapter();

    }

    // Clears paging state and loads from page 1 again; used for the first load and for
    // pull-to-refresh.
    private void resetData() {
        pagerecord = 0;
        page = 0;
        isShowRefreshView = true;
        getData();
    }

    private AjaxParams setParams() {
        AjaxParams params = new AjaxParams();
        // Unlike setSecParams, this sends the logged-in user's id and adds the profile's id as
        // targetUserId when viewing someone else.
        params.put("userId", UserUtil.getInstance().getUserId((Context) this));
        params.put("pageIndex", page + "");
        params.put("pageSize", "10");
        if (isQuestion) {
            params.put("questionType", "3");
        }
        if (isOther) {
            params.put("targetUserId", userId);
        }

        return params;
    }

    private AjaxParams setQuesParams() {
        AjaxParams params = new AjaxParams();
        params.put("userId", UserUtil.getInstance().getUserId((Context) this));
        // The questions endpoint takes pageNumber instead of pageIndex and is sent no pageSize.
        params.put("pageNumber", page + "");
        params.put("questionType", "3");
        if (isOther) {
            params.put("targetUserId", userId);
        }
        return params;
    }

    private AjaxParams setSecParams() {
        AjaxParams params = new AjaxParams();
        // Sends the intent's userId directly, so the list is always that profile owner's, with no
        // targetUserId.
        params.put("userId", userId);
        params.put("pageIndex", page + "");
        params.put("pageSize", "10");
        return params;
    }

    @Override
    public void onTaskFinish(Response response) {
        // Replies that arrive after the activity starts finishing are ignored, so no views are
        // touched.
        if (!isFinishing()) {
            if (response != null) {
                // A reply counts as successful only if the response succeeded and its Code field
                // is 1; anything else goes to the branch that rolls back page.
                if (response.isSuccessful() && response.getInt("Code") == 1) {
                    if (isQuestion) {
                        myQuesList = response.getList("Questions", new SubjectContent());
                        count = response.getInt("QuestionCount", 0);
                    } else if (response.hasKey("Data")) {
                        foundListBean = response.getObject("Data", new FoundListBean());
                        count = response.getInt("TotalCount", 0);
                    }
                    // Integer division rounds down, so 25 items gives 2 here. The extra page is
                    // added whenever there is a remainder, so 25 becomes 3 pages and 105 becomes 11.
                    pagerecord = count / 10;
                    if (count > 0) {
                        if ((count % 10) != 0) {
                            pagerecord++;
                        }
                    }
                    // An empty result shows the placeholder with a type-specific message and
                    // clears the adapter.
                    if (count <= 0) {
                        divider_is_null.setVisibility(View.VISIBLE);
                        if (isQuestion) {
                            list_is_null_text.setText("还没有提过问题");
                        }
                        if (isAnswer) {
                            list_is_null_text.setText("还没回答过问题");
                        }
                        if (isConQues) {
                            list_is_null_text.setText("还没有关注过问题");
                        }
                        if (isFav) {
                            list_is_null_text.setText("还没有喜欢的文章");
                        }
                        if (isLab) {
                            list_is_null_text.setText("还没有关注的标签");
                        }
                        if (favoriteListAdapter != null) {
                            favoriteListAdapter.clear();
                        }
                        found_divider_list.removeFooter();
                        isloading = false;
                        // This branch returns early, so it finishes the refresh header here
                        // instead of at the end of the method.
                        if (found_divider_refreshLayout != null && isShowRefreshView) {
                            found_divider_refreshLayout.finishRefresh();
                        }
                        return;
                    } else {
                        divider_is_null.setVisibility(View.GONE);
                        if (foundListBean != null) {
                            if (isFav) {
                                favoriteArticleBeanList = foundListBean.getArticleList();
                                // An empty article list on a later page leaves the adapter
                                // unchanged, and the items already shown stay.
                                if (favoriteArticleBeanList != null && !favoriteArticleBeanList.isEmpty()
                                        && favoriteArticleBeanList.size() > 0) {
                                    // isFirstGetData is true for the first load and refresh and
                                    // false for load-more batches.
                                    favoriteListAdapter.setData(isFirstGetData, favoriteArticleBeanList);
                                    favoriteListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    found_divider_list.removeFooter();
                    isloading = false;
                } else {
                    // Stepping page back means the next scroll to the bottom asks for the same
                    // page again instead of skipping it.
                    page--;
                    found_divider_list.removeFooter();
                    isloading = false;
                }
            }
            // Reached after success, failure or a null response, but load-more requests leave
            // isShowRefreshView false and do not touch the header.
            if (found_divider_refreshLayout != null && isShowRefreshView) {
                found_divider_refreshLayout.finishRefresh();
            }
        }
    }

}
