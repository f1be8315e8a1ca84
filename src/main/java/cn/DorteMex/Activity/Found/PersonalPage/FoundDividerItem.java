/*
 * Shows one of several user lists for a user: people they follow, their followers, thanks they
 * received, followers of a post or answer, or users to invite to answer. The list kind comes from
 * a router path or an "intotype" extra. onCreate reads the intent and initView turns the list kind
 * into boolean flags, a title and an adapter. initListAdapter then calls resetData, which starts
 * getData. getData builds the endpoint and parameters from the same flags and runs a network task
 * whose result comes back through onTaskFinish. onTaskFinish fills the adapter and updates the
 * page counters, and each later page is fetched by scrolling to the end or by pulling down to
 * restart.
 */
package cn.DorteMex.Activity.Found.PersonalPage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.AboutConcernBean;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.FoundListBean;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.ReceiveGrateBean;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.AboutConcernAdapter;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.ReceiveGrateAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.XGGListView;
import cn.dortemex.activityrouter.annotation.Router;

import com.dortemex.activityrouter.router.TypeToSomeListEnums;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 发现模块的分割item
 */
@Router(value = {"/explore/user/following", "/explore/user/follower", "/explore/user/receivedUp"},
        stringParams = "id=>userId")
public class FoundDividerItem extends BaseActivity implements XGGnetTask.OnTaskFinishListener {

    private PullRefreshLayout found_divider_refreshLayout;
    private TextView found_divider_title;
    private Button found_jumpback;
    private LinearLayout divider_is_null;
    private TextView list_is_null_text;
    private XGGListView found_divider_list;

    private AboutConcernAdapter aboutConcernAdapter;
    private ReceiveGrateAdapter receiveGrateAdapter;


    private String userId;
    private String intotype;

    private int type;


    // Total number of pages reported by the server, computed in onTaskFinish. It stays zero until
    // a paged response arrives, which keeps the scroll listener from asking for more.
    private int pagerecord;
    // Number of the last requested page. getData increments it before sending, so the first
    // request after a reset asks for page 1.
    private int page = 0;
    private int count;

    // True while a request is in flight, so the scroll listener does not start a second load on
    // top of it.
    private Boolean isloading = false;
    private Boolean isEngiCon = false;
    private Boolean isEngiGrate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.found_divider);
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setSwipeBackEnable(true);

        //路由支持
        String router = getIntent().getStringExtra("com.dortemex.activityrouter.router.Routers");
        // A screen opened through the router carries its path in this extra. A non-empty key
        // mapped from that path takes precedence over the plain "intotype" extra.
        String listKey = "";
        if (!TextUtils.isEmpty(router)) {
            listKey = TypeToSomeListEnums.getTableToListKey(router);
        }
        if (listKey != null && !"".equals(listKey)) {
            intotype = listKey;
        } else {
            intotype = getIntent().getStringExtra("intotype");
        }

        userId = getIntent().getStringExtra("userId");
        // True when the shown user is not the logged-in user. It switches the titles to the "TA"
        // wording and is passed on to the concern adapter.
        isOther = !TextUtils.equals(userId, MyCenterUtil.getUserId(context));
        articleId = getIntent().getStringExtra("articleId");
        questionUserId = getIntent().getStringExtra("questionUserId");
        type = getIntent().getIntExtra("type", 0);
        // initListAdapter does nothing unless this is true, so it has to be set before initView
        // runs.
        isSPPrepared = true;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private Boolean isOther;

    private Boolean isBack = false;
    private Boolean isConcerning = false;
    private Boolean isConcerned = false;
    private Boolean isReceived = false;
    private Boolean isFromPage = false;
    private Boolean isFromManyAnswers = false;
    // Whether the current request shows the pull-to-refresh spinner: true for a reset, false for a
    // load started by scrolling.
    private Boolean isShowRefreshView;
    // Passed as the first argument of the adapters' setData. A pull-down sets it to true and a
    // scroll-triggered load sets it to false.
    private Boolean isFirstGetData = true;

    private void initView() {
        foundListBean = new FoundListBean();
        divider_is_null = (LinearLayout) findViewById(R.id.divider_is_null);
        list_is_null_text = (TextView) findViewById(R.id.list_is_null_text);

        found_jumpback = (Button) findViewById(R.id.found_divider_jumpback);
        found_jumpback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        found_divider_title = (TextView) findViewById(R.id.found_divider_title);

        found_divider_refreshLayout = (PullRefreshLayout) findViewById(R.id.found_divider_refreshLayout);
        found_divider_refreshLayout.setRefreshStyle(4);

        found_divider_list = (XGGListView) findViewById(R.id.found_divider_list);
        // Each recognised intotype sets exactly one of the list flags that getData, setParams and
        // onTaskFinish read later. An unrecognised value leaves all flags false, so no adapter is
        // created and getData sends an empty url. The "engi" variants also set isEngiCon or
        // isEngiGrate but otherwise follow the plain follower and thanks paths.
        if (intotype != null && !intotype.equals("")) {
            if ("man_I_concerning".equals(intotype)) {
                found_divider_title.setText("我关注的人");
                if (isOther)
                    found_divider_title.setText("TA关注的人");
                isConcerning = true;
            } else if ("man_concerning_me".equals(intotype) || "man_concerning_engi".equals(intotype)) {
                if ("man_concerning_engi".equals(intotype)) {
                    isEngiCon = true;
                }
                found_divider_title.setText("关注我的人");
                if (isOther)
                    found_divider_title.setText("关注TA的人");
                isConcerned = true;
            } else if ("grate_I_received".equals(intotype) || "grate_engi_received".equals(intotype)) {
                if ("grate_engi_received".equals(intotype)) {
                    isEngiGrate = true;
                }
                found_divider_title.setText("收到的感谢");
                if (isOther)
                    found_divider_title.setText("TA收到的感谢");
                isReceived = true;
            } else if ("from_home_page".equals(intotype)) {
                isFromPage = true;
                found_divider_title.setText("关注列表");
            } else if ("from_many_answers".equals(intotype)) {
                isFromManyAnswers = true;
                found_divider_title.setText("邀请回答");
            }
        }
        found_divider_refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads from page one and marks the next result as a first load.
                isFirstGetData = true;
                resetData();
            }
        });
        found_divider_list.initView();
        found_divider_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while the first row is at the top, so dragging
                // down mid-list scrolls the list instead of reloading it.
                if (firstVisibleItem == 0) {
                    if (found_divider_refreshLayout != null)
                        found_divider_refreshLayout.setEnabled(true);
                } else {
                    if (found_divider_refreshLayout != null)
                        found_divider_refreshLayout.setEnabled(false);
                }
                // Loads the next page only when more pages exist, the last row is visible and no
                // request is running. For example, after the first page with TotalCount 23,
                // pagerecord is 3 and page is 1, so reaching the bottom requests page 2.
                if (
                        pagerecord > page
                                &&
                                view.getLastVisiblePosition() == totalItemCount - 1
                                &&
                                !isloading) {
                    found_divider_list.foundAddFoot(true);
                    found_divider_list.setFooterText(R.string.loadingmore);
                    found_divider_list.addFooter();
                    found_divider_list.changeFooter(true);
                    isShowRefreshView = false;
                    isFirstGetData = false;
                    getData();
                }
            }
        });

        initListAdapter();
    }

    private Boolean isSPPrepared;

    private void initListAdapter() {
        if (isSPPrepared) {
            // The follow lists, the post followers list and the invite list share
            // AboutConcernAdapter, while received thanks uses ReceiveGrateAdapter.
            if (isConcerned || isConcerning || isFromPage || isFromManyAnswers) {
                aboutConcernAdapter = new AboutConcernAdapter(this, intotype, isOther);
                aboutConcernAdapter.setQuestionId(articleId);//添加邀请回答的问题id
                if (found_divider_list != null) {
                    found_divider_list.setAdapter(aboutConcernAdapter);
                }
                if (aboutConcernAdapter != null) {
                    aboutConcernAdapter.clear();
                }
            }
            if (isReceived) {
                receiveGrateAdapter = new ReceiveGrateAdapter(this);
                if (found_divider_list != null) {
                    found_divider_list.setAdapter(receiveGrateAdapter);
                }
                if (receiveGrateAdapter != null) {
                    receiveGrateAdapter.clear();
                }
            }
            // Loading starts only after the adapter is attached, because onTaskFinish writes the
            // results into it.
            resetData();
        }
    }

    private void resetData() {
        // Zeroing pagerecord together with page stops the scroll listener from loading more until
        // the new first response sets the page count again.
        pagerecord = 0;
        page = 0;
        isShowRefreshView = true;
        getData();
    }

    private void getData() {
        if (found_divider_refreshLayout != null && isShowRefreshView) {
            found_divider_refreshLayout.setRefreshing(true);
        }

        isloading = true;
        // Incremented before the request is sent. onTaskFinish decrements it again on failure, so
        // the same page is requested next time.
        page++;
        XGGnetTask task = new XGGnetTask(this);
        String ManyAnswersUrl = "/Discovery/SelectBestAnswerUser";           //邀请回答
        String receivedUrl = "/Discovery/SelectMyPraiseForAnswer";           //获得的感谢
        String concerningUrl = "/Discovery/SelctMyAttentionUser";            //我关注的人
        String concernedUrl = "/Discovery/SelctMyAttentionMeUser";           //关注我的人
        String formPageHead = "/Discovery/SelectAttentionUsersByArticleId";  //关注列表   帖子id
        String fromAnswer = "/Discovery/SelectAttentionUsersByAnswerId";     //关注列表   问答id
        String url = "";
        // The flags are tested in this order, and only one of them is set by initView. With none
        // set, url stays empty.
        if (isReceived) {
            url = receivedUrl;
        } else if (isConcerning) {
            url = concerningUrl;
        } else if (isConcerned) {
            url = concernedUrl;
        } else if (isFromPage) {
            // For the post followers list, type 2 means articleId holds an answer id, so both the
            // endpoint and the parameter name switch to the answer form.
            if (type == 2) {                           //type等于2时，articleId为问答id
                url = fromAnswer;
            } else {
                url = formPageHead;
            }
        } else if (isFromManyAnswers) {
            url = ManyAnswersUrl;
        }
        task.setParams(setParams(), url);
        task.setShowLoading(false);
        task.setUseCache(true);
        task.setListener(this);
        task.execute();
    }

    private AjaxParams setParams() {
        AjaxParams params = new AjaxParams();
        // The invite list sends the logged-in user's id, read from preferences, as userId, beside
        // the question id and the asker's id.
        if (isFromManyAnswers) {
            params.put("questionId", articleId);                                                                          //问题id
            params.put("questionUserId", questionUserId);                                                                 //用户id
            params.put("userId", PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
        } else {
            params.put("userId", userId);
            if (isFromPage) {
                if (type == 2) {
                    params.put("answerId", articleId);
                } else {
                    params.put("articleId", articleId);
                }
            } else {
                // Only the follow and thanks lists are paged. The page size of 10 must match the
                // divisor that onTaskFinish uses to count pages.
                params.put("pageIndex", "" + page);
                params.put("pageSize", "10");
            }
        }
        return params;
    }

    private String articleId = "";
    private String questionUserId = "";
    private FoundListBean foundListBean;
    private List<AboutConcernBean> aboutConcernBeanList;
    private List<ReceiveGrateBean> receiveGrateBeanList;

    @Override
    public void onTaskFinish(Response taskResult) {
        // Skips the result if the activity is finishing, so a late response does not update views
        // of a closing screen.
        if (!FoundDividerItem.this.isFinishing()) {
            if (taskResult != null && taskResult.isSuccess()) {
                // Paged lists return their rows under "Data" together with "TotalCount". The post
                // followers and invite lists carry no "Data" key and are handled in the else
                // branch.
                if (taskResult.containsKey("Data")) {
                    foundListBean = taskResult.getObject("Data", new FoundListBean());
                    count = taskResult.getInt("TotalCount", 0);
                    // Integer division plus the round-up below gives the page count. For example,
                    // 23 users give 2 full pages plus a remainder of 3, so pagerecord is 3, while
                    // exactly 20 users give 2.
                    pagerecord = count / 10;
                    // round up to cover a partly filled last page
                    if (count % 10 != 0) {
                        pagerecord++;
                    }
                    if (pagerecord > page) {
                        found_divider_list.setFooterText(R.string.loadingmore);
                        found_divider_list.addFooter();
                        found_divider_list.changeFooter(true);
                    } else {
                        found_divider_list.removeFooter();
                    }
                    // An empty result shows the placeholder, empties the adapters and stops here.
                    // The early return has to clear isloading and the spinner itself
                    // because it skips the common cleanup below.
                    if (count <= 0) {
                        divider_is_null.setVisibility(View.VISIBLE);
                        if (isConcerning) {
                            list_is_null_text.setText("还没有关注的人");
                        }
                        if (isConcerned) {
                            list_is_null_text.setText("暂无粉丝");
                        }
                        if (isReceived) {
                            list_is_null_text.setText("还没有收到感谢");
                        }
                        if (aboutConcernAdapter != null) {
                            aboutConcernAdapter.clear();
                        }
                        if (receiveGrateAdapter != null) {
                            receiveGrateAdapter.clear();
                        }
                        found_divider_list.removeFooter();
                        isloading = false;
                        if (found_divider_refreshLayout != null && isShowRefreshView) {
                            found_divider_refreshLayout.setRefreshing(false);
                        }
                        return;
                    }
                    divider_is_null.setVisibility(View.GONE);

                    if (foundListBean != null) {
                        // Only the follow and thanks lists read rows from FoundListBean. A missing
                        // or empty page leaves the adapter contents unchanged.
                        if (isConcerned || isConcerning) {
                            aboutConcernBeanList = foundListBean.getAboutConcernBeanList();
                            if (aboutConcernBeanList != null && !aboutConcernBeanList.isEmpty() && aboutConcernBeanList.size() > 0) {
                                aboutConcernAdapter.setData(isFirstGetData, aboutConcernBeanList);
                                aboutConcernAdapter.notifyDataSetChanged();
                            }
                        }
                        if (isReceived) {
                            receiveGrateBeanList = foundListBean.getReceiveGrateBeanList();
                            if (receiveGrateBeanList != null && !receiveGrateBeanList.isEmpty() && receiveGrateBeanList.size() > 0) {
                                receiveGrateAdapter.setData(isFirstGetData, receiveGrateBeanList);
                                receiveGrateAdapter.notifyDataSetChanged();
                            }
                        }
                        found_divider_list.removeFooter();
                        isloading = false;
                    }

                } else {
                    // The post followers list reads "AttentionUsers" and the invite list reads
                    // "Users". These responses set no TotalCount, so pagerecord stays at zero and
                    // no further page is requested.
                    List<AboutConcernBean> userList = null;
                    if (isFromPage) {
                        userList = taskResult.getList("AttentionUsers", new AboutConcernBean());
                    } else if (isFromManyAnswers) {
                        userList = taskResult.getList("Users", new AboutConcernBean());
                    }
                    if (userList != null && !userList.isEmpty() && userList.size() > 0) {
                        aboutConcernAdapter.setData(isFirstGetData, userList);
                        aboutConcernAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // On a failed or null response, page is rolled back and the footer removed, so
                // scrolling to the end retries the same page.
                page--;
                found_divider_list.removeFooter();
                isloading = false;
            }

            // Stops the spinner only when this request was the one that showed it.
            if (found_divider_refreshLayout != null && isShowRefreshView) {
                found_divider_refreshLayout.setRefreshing(false);
            }
        }
    }
}
