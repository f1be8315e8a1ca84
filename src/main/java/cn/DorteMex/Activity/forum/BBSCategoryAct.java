/*
 * Shows the forum's boards as a tab strip over a three-column grid, with a recently viewed boards
 * section shown above it. The presenter delivers a tree of parent boards with children, which
 * getBBSCategory flattens into one list where each parent becomes a full-width title row followed
 * by its children. Each row carries its parent's tab index as indexTag, so a tab tap can scroll
 * the grid to that title and a manual scroll can move the tab indicator back. When opened from the
 * post editor (toCreateTopic), the adapters are made selectable and the history section stays
 * hidden. setUpView must read the intent extras before initView and setListener run, because both
 * depend on toCreateTopic and on the views they create.
 */
package cn.DorteMex.Activity.forum;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.AlertDialogUtil;
import cn.DorteMex.Activity.forum.adapter.BBSCategoryContentAdapter;
import cn.DorteMex.Activity.forum.adapter.BBSCategoryHistoryAdapter;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSHistoryViewHolder;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.Activity.forum.model.BBSPlateForDB;
import cn.DorteMex.Activity.forum.contract.CategoryContract;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSCategoryPresenter;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.util.Util;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.thcrashreporter.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区版块
 */

@Router(value = {"/bbs/boards"})
public class BBSCategoryAct extends BaseCommonActivity<CategoryContract.Presenter> implements CategoryContract.View, View.OnClickListener
        , BBSHistoryViewHolder.RefreshListener {

    private View iftv_del_history, iftv_close;
    private RecyclerView rv_content;
    private RecyclerView rv_history;
    private TextView tv_title, tv_history_title;
    private Context mContext;
    private TabLayout tabLayout;
    private BBSCategoryContentAdapter contentAdapter;
    private BBSCategoryHistoryAdapter historyAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * 大版块数据(Tab)
     */
    private ArrayList<BBSCategoryBean> categoryBeanList = new ArrayList<>();
    /**
     * 内容列表数据(版块标题与子版块)
     */
    private ArrayList<BBSCategoryBean> mDatas = new ArrayList<>();
    /**
     * 历史版块浏览记录
     */
    private RelativeLayout rl_history_all;
    private List<String> list = new ArrayList<>();
    Dialog mDialog;
    /**
     * 是否是发帖页进入
     */
    boolean toCreateTopic;
    /**
     * 发帖页进入需要显示的标题
     */
    String topTitleName = "";
    /**
     * 删除浏览记录
     */
    private TextView txt_delete;
    private int tabheight = 0;
    private int titleheight = 0;
    private int scrllHeight = 0;
    private AppBarLayout appBarLayout;
    private RelativeLayout rlyt_title;
    private boolean isFirstLoad = true;
    /**
     * Cleared by the right-hand category list (BBSCategoryRightDetailFragment) on each scroll.
     */
    public boolean isMoved;

    // Rebuilds the history grid from the stored records, reading them from last to first so the
    // last stored record is shown first; an empty or null result hides the whole history section
    // instead.
    private void getHistoryDBData() {
        List<BBSPlateForDB> mBBSPlateForDBList = BBSPlateForDB.selectAllBBSPlateForDB();
        ArrayList<BBSCategoryBean> list = new ArrayList<>();
        if (mBBSPlateForDBList != null && mBBSPlateForDBList.size() > 0) {
            for (int i = mBBSPlateForDBList.size() - 1; i >= 0; i--) {
                BBSPlateForDB mBBSPlateForDB = mBBSPlateForDBList.get(i);
                list.add(new BBSCategoryBean(Integer.parseInt(mBBSPlateForDB.getCategoryId()), mBBSPlateForDB.getCategoryName(), "", mBBSPlateForDB.getIs_hot()));
            }
            rl_history_all.setVisibility(View.VISIBLE);
            // With 7 records the list grows to 8 items: the blank bean (id 0, empty name) is only
            // added when there are more than 6.
            if (list.size() > 6) {//超过 6 条时追加一个空白占位项
                list.add(new BBSCategoryBean(0, "", "", 0));
            }
            historyAdapter.setData(list);
        } else {
            rl_history_all.setVisibility(View.GONE);
        }
    }

    /**
     * 展示 标题
     */
    private void initTab() {
        // Adds one tab per parent name in the order getBBSCategory collected them, so tab index i
        // matches indexTag i in mDatas.
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list.get(i)));
        }
    }

    /**
     * 初始化 UI
     */

    private void initView() {
        if (mContext != null) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // Screen height in pixels, used below as the starting point for the value passed
                // to the content adapter.
                scrllHeight = wm.getDefaultDisplay().getHeight();
            }
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        appBarLayout = (AppBarLayout) findViewById(cn.DorteMex.android.R.id.app_bar);
        rl_history_all = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.rl_history_all);
        tv_history_title = (TextView) findViewById(cn.DorteMex.android.R.id.tv_history_title);
        tv_history_title.getPaint().setFakeBoldText(true);
        tabLayout = (TabLayout) findViewById(cn.DorteMex.android.R.id.tab);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        rv_content = (RecyclerView) findViewById(cn.DorteMex.android.R.id.rv_content);
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows take all 3 spans and children one each; e.g. a title followed by 4
                // children lays out as one full row, a row of 3 and a row holding 1.
                return mDatas.get(position).isTitle() ? 3 : 1;
            }
        });
        rv_content.setLayoutManager(gridLayoutManager);
        contentAdapter = new BBSCategoryContentAdapter(mContext);
        contentAdapter.setRefreshListener(this);
        contentAdapter.setSelectable(toCreateTopic);
        rv_content.setAdapter(contentAdapter);
        iftv_close = findViewById(cn.DorteMex.android.R.id.iftv_close);
        iftv_del_history = findViewById(cn.DorteMex.android.R.id.iftv_del_history);
        rv_history = (RecyclerView) findViewById(cn.DorteMex.android.R.id.rv_history);
        historyAdapter = new BBSCategoryHistoryAdapter(this);
        historyAdapter.setSelectable(toCreateTopic);
        historyAdapter.setRefreshListener(this);
        GridLayoutManager historyManager = new GridLayoutManager(this, 3);
        rv_history.setLayoutManager(historyManager);
        rv_history.setHasFixedSize(true);
        rv_history.setNestedScrollingEnabled(false);
        rv_history.setAdapter(historyAdapter);
        rlyt_title = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.rlyt_title);
        txt_delete = (TextView) findViewById(cn.DorteMex.android.R.id.txt_delete);
        // The posted runnables run after layout, when getHeight returns the measured size; both
        // write the same adapter setting, so whichever runs second overwrites the first.
        tabLayout.post(() -> {
            tabheight = tabLayout.getHeight();
            contentAdapter.setSelectedIndex(scrllHeight - tabheight);
        });
        rlyt_title.post(() -> {
            titleheight = rlyt_title.getHeight();
            contentAdapter.setSelectedIndex(scrllHeight - titleheight);
        });
        // From the post editor the history is hidden and the title falls back to the default
        // board-list string when no topTitleName was passed.
        if (toCreateTopic) {
            rl_history_all.setVisibility(View.GONE);
            if (TextUtils.isEmpty(topTitleName)) {
                tv_title.setText(getResources().getString(cn.DorteMex.android.R.string.add_category_list));
            } else {
                tv_title.setText(topTitleName);
            }
        }
    }

    /**
     * 后台论坛版块数据回调
     *
     * @param mDataList 版块数据
     * @param errMsg    错误信息
     */

    @Override
    public void getBBSCategory(ArrayList<BBSCategoryBean> mDataList, String errMsg) {

        // A null or empty result leaves the current lists, tabs and grid untouched; errMsg is not
        // used.
        if (mDataList != null && !mDataList.isEmpty()) {//获取父字段数据
            categoryBeanList.clear();
            list.clear();
            mDatas.clear();
            // The parent beans themselves are marked as titles and added to mDatas, so the same
            // objects live in both lists. E.g. parents A (children a1, a2) and B (child b1) give
            // mDatas A, a1, a2, B, b1 with indexTags 0, 0, 0, 1, 1 and tab names A, B.
            categoryBeanList.addAll(mDataList);//全部保存到一个集合当中来
            for (int i = 0; i < categoryBeanList.size(); i++) {
                list.add(categoryBeanList.get(i).getName());//父字段名称
                BBSCategoryBean data = categoryBeanList.get(i);
                data.setTitle(true);
                data.setTitleName(categoryBeanList.get(i).getName());
                data.setIndexTag(String.valueOf(i));
                mDatas.add(data);
                /**
                 * 获取 子字段的数据
                 */
                List<BBSCategoryBean> children = categoryBeanList.get(i).getChildren();
                if (children != null) {
                    for (int j = 0; j < children.size(); j++) {
                        BBSCategoryBean data1 = children.get(j);
                        data1.setIndexTag(String.valueOf(i));
                        data1.setTitleName(categoryBeanList.get(i).getName());
                        mDatas.add(data1);
                    }
                }
            }
            contentAdapter.setData(mDatas);
            // Tabs are added after the adapter has its data, because adding the first tab selects
            // it and onTabSelected reads categoryBeanList and scrolls the grid.
            initTab();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == cn.DorteMex.android.R.id.iftv_close) {
            finish();
        } else if (i == cn.DorteMex.android.R.id.iftv_del_history || i == cn.DorteMex.android.R.id.txt_delete) {
            // Only the confirm button deletes every stored record and hides the section; the
            // cancel button has no listener, so it only closes the dialog.
            AlertDialogUtil.showAlertDialog(this, "提示", "要删除浏览记录么？", "删除", (dialog, which) -> {
                BBSPlateForDB.deleteAllBBSPlateForDB();
                rl_history_all.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }, "不删除", null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing loading dialog from outliving its window when the
        // activity is destroyed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        if (!toCreateTopic) {
            getHistoryDBData();
        }
    }

    // Needs initView to have run first, since every view used here is assigned there.
    public void setListener() {
        iftv_del_history.setOnClickListener(this);
        iftv_close.setOnClickListener(this);
        txt_delete.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Converts the tab index into the adapter position of that parent's title row by
                // adding the child counts of all earlier parents. With the example above, tab 1
                // (B) gives 1 + 2 = 3, the index of B in mDatas.
                int position = tab.getPosition();
                for (int i = 0; i < tab.getPosition(); i++) {
                    if (categoryBeanList.get(i).getChildren() != null) {
                        position = position + categoryBeanList.get(i).getChildren().size();
                    }
                }
                // The first selection, triggered when the first tab is added, leaves the app bar
                // as it is; later taps collapse it so the grid has more room.
                if (!isFirstLoad) {
                    appBarLayout.setExpanded(false);
                }
                isFirstLoad = false;
                // An offset of 0 puts the title row at the top of the grid.
                gridLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState; //newState是当前RecyclerView滚动状态
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // State 0 is the idle state; skipping it ignores scrolls made by code, such as the
                // tab's scrollToPositionWithOffset, so only user scrolling moves the tab
                // indicator.
                if (scrollState == 0) return; // 如果RecyclerView处于非滚动状态, 立刻返回, 不处理
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();

                // setScrollPosition moves the indicator and highlighted text without selecting the
                // tab, so onTabSelected is not fired and the grid is not scrolled again.
                tabLayout.setScrollPosition(Integer.parseInt(mDatas.get(firstVisibleItemPosition).getIndexTag()), 0, true);

            }
        });
    }

    @Override
    protected void setUpContentView() {
        setContentView(cn.DorteMex.android.R.layout.bbs_category);
    }

    @Override
    protected void setUpData() {
        // Categories come back through getBBSCategory; history is read at once from local storage,
        // and only when its section can be visible.
        presenter.loadCategories();
        if (!toCreateTopic) {
            getHistoryDBData();
        }
    }

    @Override
    protected void setUpView() {
        mContext = this;
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil.setLightStatusBar(this);
        /*
         *是否是发贴页进来的
         * */
        if (getIntent().getExtras() != null) {
            // Read before initView, which uses toCreateTopic for adapter selectability and history
            // visibility and topTitleName for the title.
            toCreateTopic = getIntent().getBooleanExtra("toCreateTopic", false);
            topTitleName = getIntent().getExtras().getString("topTitleName", "");
        }
        initView();
        setListener();
    }

    @Override
    public void showDialog(boolean show) {
        // The loading dialog is created once and reused; showing or dismissing does nothing when
        // it is already in that state or when Util reports the activity as invalid.
        if (mDialog == null) {
            mDialog = DialogHelper.createLoadingDialog(this);
        }
        if (mDialog != null && !Util.isActivityInvalid(this)) {
            if (show) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    @Override
    protected CategoryContract.Presenter createPresenter() {
        return new BBSCategoryPresenter(this);
    }
}
