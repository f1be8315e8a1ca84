/*
 * Lists one user's forum posts, questions, replies or best answers a page at a time. onCreate
 * resolves an integer type from the "post_type" and "ru_key" extras and from whether userId is the
 * logged-in user, then runs initView, initData and requestData in that order. requestData asks
 * BBSDao for the current page with this activity as the Iresponse, and getRes turns the reply into
 * adapter rows chosen by type. PageUtil holds the page state shared by pull-to-refresh,
 * onLoadMore, getRes and error.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.PersonalPage.list.PostOrReplyOrLikeAdapter;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BBSPage;
import cn.DorteMex.Activity.forum.model.PostOrReplyOrLikeListSource;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Router({"/bbs/userPosts", "/bbs/userReplies"})
public class BBSPersonalListActivity extends BaseActivity implements View.OnClickListener, Iresponse, DataLoaderInterface {

    private ImageView img_left;
    private SmartRefreshLayout persional_refresh_layout;
    private XRecyclerView post_detail_recycler;
    private TextView tv_my_title;
    // -1 means not yet resolved; onCreate replaces it from the extras, and the title, the request
    // and the row parsing all follow from it.
    private int type = -1;
    private PostOrReplyOrLikeAdapter mPersonalDetailAdapter = null;
    private BBSDao bbsDao = null;
    private PageUtil pageUtil;
    private String userId;
    private ProgressBar refresh_progress;
    private TextView qa_found_404_text;
    private LinearLayout list_is_null;
    private LinearLayout qa_found_404;
    private ImageView single_image;

    private void initData() {
        // Only the title depends on type here; a type not listed leaves the layout's title
        // untouched.
        switch (type) {
            case 31:
                tv_my_title.setText("我的提问");
                break;
            case 32:
                tv_my_title.setText("TA的提问");
                break;
            case 21:
                tv_my_title.setText("我的帖子");
                break;
            case 51:
                tv_my_title.setText("我的喜欢");
                break;
            case 11:
                tv_my_title.setText("我的主帖");
                break;
            case 12:
                tv_my_title.setText("TA的主帖");
                break;
            case 41:
                tv_my_title.setText("我的回帖");
                break;
            case 42:
                tv_my_title.setText("TA的回帖");
                break;
            case 22:
                tv_my_title.setText("TA的帖子");
                break;
            case 5:
                tv_my_title.setText("最佳答案");
                break;
            default:
                break;
        }

        // Dao, page state and adapter are created here, after initView has found
        // post_detail_recycler, which init needs.
        bbsDao = new BBSDao(this);
        pageUtil = new PageUtil();
        pageUtil.reset();
        mPersonalDetailAdapter = new PostOrReplyOrLikeAdapter(this, this);
        // Passes this activity, whose onLoadMore requests the next page, as the list's loader.
        post_detail_recycler.init(mPersonalDetailAdapter, this);
    }

    private void initView() {
        img_left = (ImageView) findViewById(R.id.img_left);
        img_left.setOnClickListener(this);
        tv_my_title = (TextView) findViewById(R.id.tv_my_title);
        qa_found_404_text = (TextView) findViewById(R.id.qa_found_404_text);
        list_is_null = (LinearLayout) findViewById(R.id.list_is_null);
        list_is_null.setVisibility(View.GONE);
        qa_found_404 = (LinearLayout) findViewById(R.id.qa_found_404);
        refresh_progress = (ProgressBar) findViewById(R.id.refresh_progress);
        single_image = (ImageView) findViewById(R.id.single_image);
        persional_refresh_layout = (SmartRefreshLayout) findViewById(R.id.persional_swipeRefreshLayout);
        persional_refresh_layout.setVisibility(View.VISIBLE);
        //设置监听
        persional_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageUtil.reset();
                requestData(type);
            }
        });
        post_detail_recycler = (XRecyclerView) findViewById(R.id.post_detail_recycler);
    }

    // The full-screen "no data" view is shown only when the current page is 1. When a later page
    // comes back empty, the list stays as it is.
    private void noDataShow() {
        if (pageUtil.getPage() == 1) {
            qa_found_404.setVisibility(View.VISIBLE);
            qa_found_404_text.setText("此页面暂无数据");
            persional_refresh_layout.setVisibility(View.GONE);

        }
    }

    // Shows the retry layout with its image and hides the progress bar; only error() calls it.
    private void nullAlert() {
        single_image.setVisibility(View.VISIBLE);
        refresh_progress.setVisibility(View.GONE);
        list_is_null.setVisibility(View.VISIBLE);
    }

    private void requestData(int type) {
        // When pageUtil.loadPage returns true for this adapter, no request is sent.
        if (pageUtil.loadPage(mPersonalDetailAdapter)) {
            return;
        }
        // On the first page the refresh indicator is started, unless a pull already shows it.
        if (pageUtil.getPage() == 1 && !persional_refresh_layout.isRefreshing()) {
            persional_refresh_layout.autoRefresh();
        }
        list_is_null.setVisibility(View.GONE);
        // The reply comes back to getRes or error on this activity.
        if (bbsDao != null)
            bbsDao.getPersonalList(userId, type, pageUtil.getPage(), this);
    }

    private boolean weatherToFinish() {
        return isFinishing();
    }

    @Override
    public void getRes(Response response) {
        if (!response.isSuccessful()) {
            error();
            return;
        }
        if (weatherToFinish()) {
            return;
        }
        qa_found_404.setVisibility(View.GONE);
        list_is_null.setVisibility(View.GONE);
        // Total pages are read from the "meta" object only with the first page.
        if (pageUtil.getPage() == 1) {
            BBSPage page = response.getObject("meta", new BBSPage());
            if (page != null) {
                pageUtil.setTotalPage(page.getTotalPages(), mPersonalDetailAdapter);
            }
        }
        // The local copy shadows the field. Post and question types (11, 12, 21, 22, 31, 32) parse
        // topic beans into kind 0 rows; reply and best-answer types (41, 42, 5) parse reply data
        // into kind 1 rows.
        int type = this.type;
        if (type == 11 || type == 12 || type == 31 || type == 32
                || type == 21 || type == 22) {
            List<TopicDetailBean> beans = response.getList("data", new TopicDetailBean());
            if (beans != null && beans.size() > 0) {
                List<PostOrReplyOrLikeListSource> listSources = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    listSources.add(new PostOrReplyOrLikeListSource(0, beans.get(i)));
                }
                mPersonalDetailAdapter.addData(listSources);

            } else {
                noDataShow();
            }
        } else if (type == 41 || type == 42 || type == 5) {
            List<TopicReplyTo.Data> beans = response.getList("data", new TopicReplyTo.Data());
            if (beans != null && beans.size() > 0) {
                List<PostOrReplyOrLikeListSource> listSources = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    listSources.add(new PostOrReplyOrLikeListSource(1, beans.get(i)));
                }
                mPersonalDetailAdapter.addData(listSources);
            } else {
                noDataShow();
            }
        }
        // Loading and the refresh indicator both end for every successful reply, with or without
        // rows.
        pageUtil.finishLoading();
        persional_refresh_layout.finishRefresh();
    }

    @Override
    public void error() {
        // Any failed request shows the retry view; the click_to_refresh case in onClick restores
        // the progress bar and retries. The page advanced for the failed request is taken back and
        // the refresh indicator finished, so the retry asks for the same page.
        pageUtil.decrementPage();
        persional_refresh_layout.finishRefresh();
        nullAlert();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persional_center_detail);
        setStatusBar(ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getIntExtra("post_type", -1);
        // For another user's page the own-user codes change, 11 to 12 and 41 to 42, and other
        // codes are kept; TextUtils.equals treats two null ids as the same user.
        if (!TextUtils.equals(userId, MyCenterUtil.getUserId(this))) {
            if (type == 11) {
                type = 12;
            }
            if (type == 41) {
                type = 42;
            }
        }
        // Types 41 and 42 set the replies route key; otherwise a route key passed in is kept, and
        // "/bbs/userPosts" is used only when none was passed.
        if (type == 41 || type == 42)
            getIntent().putExtra("ru_key", "/bbs/userReplies");
        else if (!getIntent().hasExtra("ru_key"))
            getIntent().putExtra("ru_key", "/bbs/userPosts");

        // Without post_type the route key decides. If no ru_key was passed, the line above set
        // "/bbs/userPosts", so type becomes 11 for the logged-in user's own id and 12 otherwise.
        if (type == -1 && TextUtils.equals(getIntent().getStringExtra("ru_key"), "/bbs/userPosts")) {
            if (TextUtils.equals(userId, MyCenterUtil.getUserId(this))) {
                type = 11;
            } else {
                type = 12;
            }
        }
        // Reached with a passed "/bbs/userReplies" key and no type: the own id gives 41, another
        // user's id gives 42.
        if (type == -1 && TextUtils.equals(getIntent().getStringExtra("ru_key"), "/bbs/userReplies")) {
            if (TextUtils.equals(userId, MyCenterUtil.getUserId(this))) {
                type = 41;
            } else {
                type = 42;
            }
        }
        // initView must come first because initData writes the title and sets up the recycler
        // found there, and requestData needs the dao and pageUtil that initData creates.
        initView();
        initData();
        requestData(type);

    }

    @Override
    public void onLoadMore() {
        // Loading more reuses requestData with the resolved type; pageUtil supplies the page
        // number that is sent.
        requestData(type);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.click_to_refresh:
                single_image.setVisibility(View.GONE);
                refresh_progress.setVisibility(View.VISIBLE);
                requestData(type);
                break;
            default:
                break;
        }
        // Each click, handled or not, is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
