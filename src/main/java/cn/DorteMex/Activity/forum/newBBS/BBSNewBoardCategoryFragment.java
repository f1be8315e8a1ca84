/*
 * Builds the forum board list from three parts: a group of up to four hot boards, a
 * followed-boards section, and recently browsed boards from the local table, all fed to one
 * BBSCategoryAdapter. Loading is a chain. loadBoards asks for sticky boards. onStickyBoardsLoaded
 * resets categories and either completes the followed section or requests the follow list. The
 * follow callbacks or onBoardLoadError then append and end in updateCategoryList, which adds
 * browsed boards and pushes everything to the adapter. loadData is empty, so loads start only from
 * pull-to-refresh, the retry tap and onHiddenChanged.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.fragment.BaseBBSFM;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.BBSCategoryAdapter;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Activity.forum.model.BBSHomePageSource;
import cn.DorteMex.Activity.forum.model.BBSPlateForDB;
import cn.DorteMex.Activity.forum.mvp.Listener.BBSBoardView;
import cn.DorteMex.Activity.forum.mvp.interface4mvp.BBSCategoryType;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSBoardPresenterImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import tracking.Tracking;

public class BBSNewBoardCategoryFragment extends BaseBBSFM implements View.OnClickListener, BBSBoardView {
    private LinearLayout emptyLayout, refreshClickLayout;
    private ImageView singleImage;
    private ProgressBar progressBar;
    private String className;
    private XRecyclerView recyclerView;
    private BBSCategoryAdapter categoryAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Forum user id seen at the last load; onHiddenChanged reloads when it changes.
     */
    private String lastUserId;

    private BBSBoardPresenterImpl presenter;

    /**
     * Entries shown by the adapter, rebuilt from scratch on each sticky load; later callbacks only
     * append to it.
     */
    private List<BBSPlate> categories = new ArrayList<>();

    public BBSNewBoardCategoryFragment() {
    }


    public static BBSNewBoardCategoryFragment newInstance(final String className) {
        final Bundle args = new Bundle();
        args.putString("className", className);
        final BBSNewBoardCategoryFragment fragment = new BBSNewBoardCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private BBSBoardPresenterImpl getPresenter() {
        if (presenter == null)
            presenter = new BBSBoardPresenterImpl(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbs_board_category;
    }

    @Override
    public void initArguments(@Nullable Bundle bundle) {
        if (bundle != null) {
            className = bundle.getString("className");
        }
        lastUserId = MyCenterUtil.getForumUserId();
    }

    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        emptyLayout = findViewById(R.id.list_is_null);
        refreshClickLayout = findViewById(R.id.click_to_refresh);
        refreshClickLayout.setOnClickListener(this);
        singleImage = findViewById(R.id.single_image);
        progressBar = findViewById(R.id.refresh_progress);

        refreshLayout = findViewById(R.id.bbs_refresh_layout);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(layout -> {
            // finishRefresh(1000) ends the spinner after 1000 ms even if the response is late;
            // updateCategoryList and the HOT error branch also finish it.
            layout.finishRefresh(1000);
            loadBoards();
        });

        recyclerView = findViewById(R.id.bbs_home_list);
        categoryAdapter = new BBSCategoryAdapter(getActivity(), null);
        recyclerView.init(categoryAdapter, null);
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        categoryAdapter.setEnabledFoot(false);
        emptyLayout.setVisibility(View.GONE);
    }

    private void loadBoards() {
        getPresenter().loadStickyBoards(this, BBSCategoryType.HOT);
    }

    @Override
    public void onWidgetClick(View view) {
        if (view.getId() == R.id.click_to_refresh) {
            singleImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadBoards();
        }
    }

    @Override
    public void loadData() {
    }


    @Override
    public void onStickyBoardsLoaded(List<BBSPlate> list) {
        // The list is cleared before the activity check, so a dead host still drops the old
        // entries.
        if (categories.size() > 0)
            categories.clear();
        if (isActivityDead(getActivity()))
            return;
        emptyLayout.setVisibility(View.GONE);
        List<BBSPlate> childList = new ArrayList<>();
        // Keeps at most the first four boards as one HOT group: 7 boards give 4, 3 give 3, and 0
        // adds no group.
        int count = list.size();
        if (count > 4) {
            count = 4;
        }
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                childList.add(list.get(i));
            }
            categories.add(new BBSPlate(BBSCategoryType.HOT, childList));
        }
        // Without a forum id, the followed section is an empty header plus the BBSPlate(8, 2)
        // entry, and no request is made. Otherwise the follow list is requested with RECENT, so a
        // failure lands in that branch of onBoardLoadError.
        if (MyCenterUtil.isForumIdEmpty()) {
            categories.add(new BBSPlate(4, "我的关注", 0));
            categories.add(new BBSPlate(8, 2));
            updateCategoryList();
        } else {
            getPresenter().loadFollowList(this, 0, BBSCategoryType.RECENT);
        }
    }

    @Override
    public void onFollowListLoaded(List<BBSPlate> list) {
        // The header with last argument 2 is used only when followed boards exist; the empty case
        // uses 0 and adds the BBSPlate(8, 2) entry.
        if (list != null && list.size() > 0) {
            categories.add(new BBSPlate(4, "我的关注", 2));
            for (int i = 0; i < list.size(); i++) {
                // Overwrites type, editType and is_leaf on each returned board with 5, 2 and 1,
                // whatever the server sent, before appending the boards after the header.
                list.get(i).setType(5);
                list.get(i).setEditType(2);
                list.get(i).setIs_leaf(1);
            }
            categories.addAll(list);
        } else {
            categories.add(new BBSPlate(4, "我的关注", 0));
            categories.add(new BBSPlate(8, 2));
        }
        updateCategoryList();
    }

    /**
     * Branches on the category the model echoed back. HOT stops the refresh and shows the empty
     * layout with the retry image, leaving categories untouched. FOLLOWED rechecks the forum user
     * id. RECENT covers a follow list that failed or came back empty. For example, a logged-in
     * user with no follows lands in RECENT and still sees the hot group and the browsed boards.
     */
    @Override
    public void onBoardLoadError(int category) {
        switch (category) {
            case BBSCategoryType.HOT:
                refreshLayout.finishRefresh();
                singleImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case BBSCategoryType.FOLLOWED:
                if (TextUtils.isEmpty(MyCenterUtil.getForumUserId())) {
                    categories.add(new BBSPlate(4, "我的关注", 0));
                    categories.add(new BBSPlate(8, 2));
                    updateCategoryList();
                } else {
                    getPresenter().loadFollowList(this, 0, BBSCategoryType.RECENT);
                }
                break;
            case BBSCategoryType.RECENT:
                categories.add(new BBSPlate(4, "我的关注", 0));
                categories.add(new BBSPlate(8, 2));
                updateCategoryList();
                break;
            default:
                break;
        }
    }

    private void updateCategoryList() {
        // Rows A, B, C are added as C, B, A under a header, and only when the table has rows. A
        // categoryId that is not an int makes Integer.parseInt throw NumberFormatException.
        List<BBSPlateForDB> cacheList = BBSPlateForDB.selectAllBBSPlateForDB();
        if (cacheList != null && cacheList.size() > 0) {
            categories.add(new BBSPlate(6, "浏览过的版块"));
            // newest viewed boards first
            for (int i = cacheList.size() - 1; i >= 0; i--) {
                BBSPlateForDB plateForDB = cacheList.get(i);
                categories.add(new BBSPlate(7,
                        Integer.parseInt(plateForDB.getCategoryId()), plateForDB.getCategoryName()));
            }
        }
        List<BBSHomePageSource> items = new ArrayList<>();
        // Every entry is wrapped as a BBSHomePageSource with type 2, and setData replaces the
        // adapter's contents.
        for (int i = 0; i < categories.size(); i++) {
            items.add(new BBSHomePageSource(2, categories.get(i)));
        }
        categoryAdapter.setData(items);
        refreshLayout.finishRefresh();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        new StringBuilder("category|onHiddenChanged|isVisibleToUser|").append(isUserVisible()).toString();
        if (isUserVisible()) {
            MyCenterUtil.fetchForumLogin(getContext());
            Tracking.b("/bbs/boards");

            String userId = MyCenterUtil.getForumUserId();
            // Reloads when the forum user changed since the last load or when CGlobal.refreshPlate
            // is set; TextUtils.equals treats two nulls as equal. BBSNewHotListFragment also reads
            // and clears this flag.
            if (!TextUtils.equals(lastUserId, userId) || CGlobal.refreshPlate) {
                // refreshLayout is assigned only in initView2, so it may still be null here.
                if (refreshLayout != null)
                    refreshLayout.setNoMoreData(false);
                loadBoards();
                lastUserId = userId;
                CGlobal.refreshPlate = false;
            }
        }
    }
}
