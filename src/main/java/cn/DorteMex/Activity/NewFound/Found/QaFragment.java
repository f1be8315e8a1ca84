/*
 * Shows one tab of a paged question-and-answer list, where the tab index given to newInstance
 * picks the DiscoveryDao request that fills it: followed questions for 0, questions about one
 * vehicle for 1 and the user's own questions for 2. Every load goes through loadData, which checks
 * the tab's preconditions, advances PageUtil and, on the first load of any tab other than 1, shows
 * the page-1 JSON cached in FinalDb under the key "qa" plus the tab index before asking the
 * network. getRes stores a fresh page 1 in that cache and hands TimeLine items to QaAdapter, and
 * error falls back to the same cache. Reloads come from pull-to-refresh, load-more, the page being
 * shown, a changed stored user id and a sticky ResetQaBean carrying a new vehicle id, while a
 * shared-preferences listener keeps the tab-0 message count current.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Found.Answer;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewFound.Domain.ResetQaBean;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.domain.TimeLine;
import cn.DorteMex.Activity.NewFound.Util.PageUtil;
import cn.DorteMex.Activity.NewFound.adapter.QaAdapter;
import cn.DorteMex.Activity.NewFound.listener.IntCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.NewFound.DiscoveryDao;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.Activity.home.view.HomeMessageHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.tencent.bugly.crashreport.inner.InnerAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.json.JSONException;
import org.json.JSONObject;

public class QaFragment extends Base2Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, Iresponse, LoadMoreListener {
    private PullRefreshLayout swipeRefreshLayout;
    private XRecyclerView recyclerView;
    private QaAdapter adapter;
    private PageUtil pageUtil;

    private LinearLayout questionsLayout;
    private LinearLayout found404Layout;
    private TextView found404Text;
    private TextView gotoLoginText;

    /**
     * 0, 1 or 2 as read by restoreArguments; selects the request in requestPage and the hints in
     * showEmptyHint, and any other value sends no request.
     */
    private int tabIndex;
    private String previousClassName;
    private String vehicleId;
    private String carName;
    /**
     * Set when a different vehicle id arrives while no reload ran; refreshOnResume consumes it and
     * reloads once.
     */
    private boolean vehicleChanged = false;
    /**
     * Stays true until refreshOnResume has started a load; while true, onResume keeps userId in
     * step with the login so the first visible refresh does not treat it as a change.
     */
    private boolean needRefreshUserId = true;
    /**
     * Set when a page comes back with no items and cleared by the next non-empty page; while set,
     * onLoadMore does nothing.
     */
    private boolean isListEmpty = false;
    private String userId = null;
    /**
     * Result of the last loadCache call, read by loadData to skip its own request when the cache
     * already triggered one.
     */
    private boolean hasCache = false;
    private boolean firstLoad = true;

    private FinalDb db;

    private SharedPreferences sp;
    private static final String Found_MSG = "Found_MSG";
    private static final String msgcount = "msgcount";

    private DiscoveryDao dao;

    /**
     * Uses the same bundle keys that saveArguments writes and restoreArguments reads, so a new and
     * a recreated fragment restore identically.
     */
    public static QaFragment newInstance(String className, int argument, String vehicleId, String carName) {

        Bundle bundle = new Bundle();
        bundle.putString("PreviousClassName", className);
        bundle.putInt("Index", argument);
        bundle.putString("vehicleId", vehicleId);
        bundle.putString("carName", carName);

        QaFragment fragment = new QaFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After the first load userId is no longer refreshed here, so refreshOnResume can compare
        // it with the stored id and notice a login or logout.
        if (needRefreshUserId) {
            userId = MyCenterUtil.getUserId(mActivity);
        }

        if (adapter != null && adapter.isTipShowing())
            HomeMessageHelper.refreshUnreadBadge(mActivity, null);

        if (isVisible && !needRefreshUserId) {
            refreshOnResume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated creates the database handle again, so one exists before any load whichever
        // callback runs first.
        db = FinalDb.create(mActivity);
    }

    /**
     * Maps 0 to the follow label, 1 to the vehicle label and every other index to the my-questions
     * label, and logs it on each visible refresh.
     */
    private void trackTabClick(int tabIndex) {
        String tabName = "";
        if (tabIndex == 0) {
            tabName = "关注";
        } else if (tabIndex == 1) {
            tabName = "车型";
        } else {
            tabName = "我的问答";
        }
        TuHuLog.getInstance().logEvent(mActivity, previousClassName, "QaActivity", "find_qa_click", tabName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qa_fragment_xml, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        db = FinalDb.create(mActivity);
        // A recreated page reads back what onSaveInstanceState kept (saveArguments), a new one its arguments.
        restoreArguments(savedInstanceState != null ? savedInstanceState : getArguments());
        initViews(view);
        // Sticky registration delivers a ResetQaBean posted before this view existed;
        // onDestroyView undoes it and the preference listener below.
        EventBus.getDefault().registerSticky(this);
        sp = PreferenceUtil.registerListener(mActivity, Found_MSG, this);

        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        // PageUtil is kept when the view is recreated, so paging state outlives the view.
        if (pageUtil == null) {
            pageUtil = new PageUtil();
        }

        swipeRefreshLayout = (PullRefreshLayout) getView(view, R.id.qa_swipeRefreshLayout);
        swipeRefreshLayout.setRefreshStyle(4);
        found404Layout = (LinearLayout) getView(view, R.id.qa_found_404);
        found404Text = (TextView) getView(view, R.id.qa_found_404_text);
        gotoLoginText = (TextView) getView(view, R.id.qa_found_goto_login);

        gotoLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				startActivity(new Intent(mActivity, LoginActivity.class));
				ActivityAnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
                mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        questionsLayout = (LinearLayout) getView(view, R.id.found_questions);
        questionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asking a question needs a stored user id; an empty or blank one opens the login
                // screen instead.
                String UserId = PreferenceUtil.getString(mActivity, "userid", null, "tuhu_table");
                if (UserId == null || UserId.trim().length() == 0) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
					ActivityAnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
                    mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    trackHeadlineClick(tabIndex);
					ActivityAnimUtil.setTransition(R.anim.push_bottom_in, R.anim.push_left_out);
                    startActivity(new Intent(mActivity, Answer.class).putExtra("intotype", "homepagequestioning"));
                }
            }
        });

        recyclerView = (XRecyclerView) getView(view, R.id.qa_found_recycler);
        adapter = new QaAdapter(previousClassName, mActivity, this);
        recyclerView.init(adapter, this);

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always starts over at the first page.
                pageUtil.reset();
                loadData();
            }
        });

        // 滚动距离超过 10 时，上滑隐藏、下滑显示提问按钮
        recyclerView.setOnScrollCallback(new IntCallback() {
            @Override
            public void getOneInt(int value) {
                boolean larger = Math.abs(value) > 10;
                if (larger) {
                    if (value > 0) {
                        questionsLayout.setVisibility(View.GONE);
                    } else {
                        questionsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void loadData() {
        found404Layout.setVisibility(View.GONE);

        // Tab 1 needs a vehicle id; without one the list is cleared and a hint to add a vehicle is
        // shown instead of a request.
        if (tabIndex == 1 && TextUtils.isEmpty(vehicleId)) {
            if (adapter != null) {
                adapter.clearData();
            }
            showMessage("您尚未添加车型");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Tab 2 needs a logged-in user; without one the list is cleared and the hint shows the
        // login link.
        if (tabIndex == 2 && TextUtils.isEmpty(MyCenterUtil.getUserId(mActivity))) {
            if (adapter != null) {
                adapter.clearData();
            }
            found404Layout.setVisibility(View.VISIBLE);
            found404Text.setText("登录后可查看你的问答");
            gotoLoginText.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (pageUtil == null) {
            pageUtil = new PageUtil();
        }

        // When loadPage returns true, no request is made.
        boolean reachedEnd = pageUtil.loadPage(adapter);

        if (reachedEnd) {
            return;
        }

        // The refresh spinner is shown only for the first page; later pages rely on the list
        // footer.
        if (pageUtil.getCurrentPage() == 1) {
            swipeRefreshLayout.setRefreshing(true);
        }

        if (dao == null) {
            dao = new DiscoveryDao(mActivity);
        }

        userId = PreferenceUtil.getString(mActivity, "userid", null, "tuhu_table");
        // For tabs other than 1, the first load shows the cache, and loadCache(1) then calls
        // refreshList itself, so returning when a cache exists avoids a second request; firstLoad
        // is cleared either way so later loads skip the cache.
        if (firstLoad&&tabIndex != 1) {
            loadCache(1);
            firstLoad = false;
            if (hasCache) {
                return;
            }
        }

        requestPage();
    }

    /**
     * Runs after cached items were bound; it resets paging and fetches the first page directly,
     * without loadData's tab checks or cache step.
     */
    private void refreshList() {
        pageUtil.reset();
        boolean reachedEnd = pageUtil.loadPage(adapter);
        if (!reachedEnd) {
            requestPage();
        }
    }

    /**
     * The page number is sent as a string; tabs 1 and 2 also pass a page size of "10", while tab 0
     * passes none.
     */
    private void requestPage() {
        if (tabIndex == 0)
            dao.getAttentionQuestions(userId, pageUtil.getCurrentPage() + "", this);
        else if (tabIndex == 1)
            dao.getQuestionsAboutCar(vehicleId, pageUtil.getCurrentPage() + "", "10", this);
        else if (tabIndex == 2)
            dao.getMyQuestions(userId, pageUtil.getCurrentPage() + "", "10", this);
    }


    private void trackHeadlineClick(int tabIndex) {
        JSONObject trackObj = new JSONObject();
        try {
            trackObj.put("context", "悬浮按钮+");
            trackObj.put("foundType", "问答");
            // Uses the same index-to-label mapping as trackTabClick; a JSONException is only
            // printed and the partly filled object is still logged.
            trackObj.put("qaType", tabIndex == 0 ? "关注" : (tabIndex == 1 ? "车型" : "我的问答"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TuHuLog.getInstance().logEvent(mActivity, previousClassName, "QaActivity", "find_headline_click", trackObj.toString());
    }

    /** Base2Fragment calls it each time the page is shown once its view exists. */
    @Override
    protected void lazyLoad() {
        refreshOnResume();
    }

    @Override
    protected void laviesad() {
    }

    protected void refreshOnResume() {
        // The copy into a local and the reset of the field make one vehicle change cause exactly
        // one reload.
        trackTabClick(tabIndex);

        boolean vehicleChanged = false;

        if (this.vehicleChanged) {
            vehicleChanged = true;
            this.vehicleChanged = false;
        }

        // Reloads from the first page when the stored user id differs from the one last seen, or
        // when the vehicle changed or no page has been loaded yet (current page 0); either way
        // needRefreshUserId is then cleared.
        if (!TextUtils.equals(userId, PreferenceUtil.getString(mActivity, "userid", null, "tuhu_table"))) {
            pageUtil.reset();
            loadData();
            this.needRefreshUserId = false;
        } else if (vehicleChanged || pageUtil.getCurrentPage() == 0) {
            pageUtil.reset();
            loadData();
            this.needRefreshUserId = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the argument keys to the saved state, which onViewCreated prefers over the original
        // arguments.
        outState.putAll(saveArguments());
    }

    protected Bundle saveArguments() {
        Bundle bundle = new Bundle();

        bundle.putString("PreviousClassName", previousClassName);
        bundle.putInt("Index", tabIndex);
        bundle.putString("vehicleId", vehicleId);
        bundle.putString("carName", carName);

        return bundle;
    }

    protected void restoreArguments(Bundle bundle) {
        if (bundle != null) {
            this.previousClassName = bundle.getString("PreviousClassName");
            this.tabIndex = bundle.getInt("Index");

            // Vehicle id and car name are only read for tab 1; an id differing from the current
            // one, for example "123" replacing null, sets vehicleChanged so the next visible
            // refresh reloads.
            if (tabIndex == 1) {
                String vehicleId = bundle.getString("vehicleId");

                if (!TextUtils.equals(vehicleId, this.vehicleId)) {
                    vehicleChanged = true;
                    this.vehicleId = vehicleId;
                }

                this.carName = bundle.getString("carName");
            }
        }
    }

    @Override
    public void onLoadMore() {
        // After an empty page, further scrolling to the end requests nothing until a refresh
        // brings items back.
        if (!isListEmpty) {
            loadData();
        }
    }

    /**
     * EventBus calls this for each posted ResetQaBean; a new vehicle id reloads at once when the
     * page is visible, otherwise vehicleChanged stays set for refreshOnResume, and this applies
     * whatever the tab.
     */
    public void onEvent(ResetQaBean bean) {
        if (!TextUtils.equals(bean.getVehicleId(), vehicleId) && null != bean) {
            vehicleChanged = true;
            this.vehicleId = bean.getVehicleId();
            if (isVisible) {
                pageUtil.reset();
                loadData();
                vehicleChanged = false;
            }
        }
    }

    @Override
    public void getRes(Response result) {
        // A failed request falls back to the cache through error(). That fallback runs
        // before the activity check below.
        if (!result.isSuccess()) {
            error();
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // Only the first page is cached, and the old row for this tab's key is deleted first so
        // the database keeps one cached response per tab.
        if (pageUtil.getCurrentPage() == 1) {
            String Results = result.getRawContent();
            if (Results != null && Results.length() > 0) {
                JsonData data = new JsonData("qa" + tabIndex, Results);
                db.deleteByWhere(JsonData.class, "key","qa" + tabIndex);
                db.save(data);
            }
        }

        Response data = result.getObject("Data");

        List<Source> list = new ArrayList<>();
        List<TimeLine> pinList = data.getList("TimeLineList", new TimeLine());
        if (pinList != null && pinList.size() > 0) {
            found404Layout.setVisibility(View.GONE);
            isListEmpty = false;
            for (int i = 0; i < pinList.size(); i++) {
                // Each TimeLine is wrapped in a Source with the fixed first argument -99, the same
                // as in bindData.
                list.add(new Source(-99, pinList.get(i)));
            }
            adapter.addData(list);
            // On the first page of tab 0 the tip is hidden and the count stored under msgcount in
            // Found_MSG is shown with mode 1.
            if (tabIndex == 0 && pageUtil.getCurrentPage() == 1) {
                adapter.setTipShowing(false);
                int i = PreferenceUtil.getInt(InnerAPI.context, msgcount, 0, Found_MSG);
                adapter.setMessageCount(i, 1);
            }
        } else {
            isListEmpty = true;
            // An empty first page shows the tab's hint; an empty later page turns off load-more
            // and sets footer state 51.
            if (pageUtil.getCurrentPage() == 1) {
                showEmptyHint();
            } else if (pageUtil.getCurrentPage() > 1) {
                adapter.setLoadMoreEnabled(false);
                adapter.setFooterState(51);
            }
        }

        pageUtil.finishLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showEmptyHint() {
        if (tabIndex == 0) {
            showMessage("亲,暂时连接不上服务器且暂无缓存数据");
        } else if (tabIndex == 1) {
            if (adapter != null) {
                adapter.clearData();
            }
            showMessage("暂无与该车型相关的问题\n你可以在此提问，会有专业技师和热心车友为你解答");
        } else if (tabIndex == 2) {
            if (adapter != null) {
                adapter.clearData();
            }
            showMessage("你还没有提过问题，也没有回答过问题\n你可以在此提问，会有专业技师和热心车友为你解答");
        }
    }

    private void showMessage(String text){
        found404Layout.setVisibility(View.VISIBLE);
        found404Text.setText(text);
        gotoLoginText.setVisibility(View.GONE);
    }

    @Override
    public void error() {
        loadCache(2);
    }

    // isFirstLoad 为 1 时只在有缓存时展示缓存并刷新，2 表示请求失败后回退到缓存
    private void loadCache(int isFirstLoad){
        // Stops when the activity is gone or finishing, before any views are touched.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // Only page 1 has a cache; for later pages the footer is set to state 68 and the paging
        // step is rolled back below.
        if (pageUtil.getCurrentPage() == 1) {
            JsonData qa = db.findByWhere(JsonData.class, "key","qa" + tabIndex, "", "");
            // In mode 1 a missing or empty cache returns quietly with hasCache false, so loadData
            // goes on to request the page.
            if (isFirstLoad == 1 && (qa == null || qa.getVluaes() == null || qa.getVluaes().length() == 0)) {
                hasCache = false;
                return;
            }
            if (qa != null && qa.getVluaes() != null && qa.getVluaes().length() > 0) {
                hasCache = true;
                found404Layout.setVisibility(View.GONE);
                Response res = new Response(qa.getVluaes());
                try {
                    res.parseJson();
                } catch (JSONException e) {
                    res = null;
                    hasCache = false;
                    e.printStackTrace();
                    // Unparseable cached JSON is treated like no cache: the server-unreachable
                    // message is shown.
                    showMessage("亲,暂时连接不上服务器且暂无缓存数据");
                }

                if (res != null) {
                    bindData(res);
                    // In mode 1 the cache is only a placeholder: the spinner stays on and
                    // refreshList fetches the live first page, returning before the paging
                    // bookkeeping below.
                    if (isFirstLoad == 1) {
                        swipeRefreshLayout.setRefreshing(true);
                        refreshList();
                        return;
                    }
                }
            } else {
                showMessage("亲,暂时连接不上服务器且暂无缓存数据");
                hasCache = false;
            }
        } else {
            hasCache = false;
            adapter.setFooterState(68);
        }

        // Without cache previousPage undoes the page step, so a failed page 3 load-more leaves
        // page 3 to be asked for again on the next attempt.
        if (!hasCache) {
            pageUtil.previousPage();
        } else {
            pageUtil.finishLoading();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds a cached response the same way getRes binds a live one, except that an empty list
     * shows the server-unreachable message and leaves isListEmpty unchanged.
     */
    private void bindData(Response res){
        Response data = res.getObject("Data");
        List<Source> list=new ArrayList<>();
        List<TimeLine> pinList = data.getList("TimeLineList", new TimeLine());
        if (pinList != null && pinList.size() > 0) {
            isListEmpty = false;
            found404Layout.setVisibility(View.GONE);
            for (int i = 0; i < pinList.size(); i++) {
                list.add(new Source(-99, pinList.get(i)));
            }
            adapter.addData(list);
            if (tabIndex == 0 && pageUtil.getCurrentPage() == 1) {
                adapter.setTipShowing(false);
                int i = PreferenceUtil.getInt(InnerAPI.context, msgcount, 0, Found_MSG);
                adapter.setMessageCount(i, 1);
            }
        } else {
            showMessage("亲,暂时连接不上服务器且暂无缓存数据");
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus and preference registrations made in onViewCreated.
        EventBus.getDefault().unregister(this);
        if (sp != null) {
            sp.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts only on tab 0, only while the adapter's tip is not showing and only to the
        // msgcount key.
        if (tabIndex == 0 && adapter != null && !adapter.isTipShowing()) {
            if (msgcount.equals(key)) {
                refreshMsgCount();
            }
        }
    }

    public void refreshMsgCount() {
        int i = PreferenceUtil.getInt(InnerAPI.context, msgcount, 0, Found_MSG);
        // A positive count is shown with mode 2 and zero clears it with mode 0; a negative value
        // changes nothing.
        if (i > 0) {
            adapter.setMessageCount(i, 2);
        } else if (i == 0) {
            adapter.setMessageCount(0, 0);
        }
    }
}
