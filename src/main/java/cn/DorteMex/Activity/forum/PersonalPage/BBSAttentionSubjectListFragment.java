/*
 * Shows the topics a user follows in a vlayout list whose only sub-adapter is an
 * AttentionTopicAdapter. setUpView builds the views and the adapter; setUpData then reads the
 * userId argument, works out whether it is the current user and asks BBSAttentionTopicPresenter
 * for data. setUpData uses mAdapter, so the code needs setUpView to have run first. Results come
 * back through getBBSAttentionTopic. On error it shows the empty state and a message. On the
 * owner's page it splits topics into followed and unfollowed groups with a title row between them.
 * The three lists are reused across loads.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.fragment.BBSCommonViewPagerFM;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.PersonalPage.list.AttentionTopicAdapter;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSAttentionTopicPresenter;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import contract3.AttentionTopicContract;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.StatusBarUtil;

public class BBSAttentionSubjectListFragment extends BBSCommonViewPagerFM<AttentionTopicContract.AttentionTopicActions> implements AttentionTopicContract.AttentionTopicView {


    private LinearLayout llEmptyGroup;
    private TextView mEmptyDesc;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private RecyclerView rv_list;
    private SmartRefreshLayout prView;
    private AttentionTopicAdapter mAdapter;
    private String userId;
    private boolean isMyself;
    /**
     * Scratch lists rebuilt on each successful load: followed topics, unfollowed topics, and the
     * combined rows handed to the adapter.
     */
    private ArrayList<BBSQuickTab> attentionData = new ArrayList<>();
    private ArrayList<BBSQuickTab> unAttentionData = new ArrayList<>();
    private ArrayList<BBSQuickTab> listData = new ArrayList<>();

    /**
     * userId goes into the arguments bundle, and setUpData reads it back from getArguments().
     */
    public static BBSAttentionSubjectListFragment newInstance(String userId) {
        BBSAttentionSubjectListFragment fragment = new BBSAttentionSubjectListFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_attention_car_list;
    }


    @Override
    protected void handleArguments(Bundle bundle) {

    }

    /**
     * When isRefresh is true, the adapter is emptied before the request. The owner's page sends
     * the literal "me" instead of the id.
     */
    private void getAttentionData(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.clear();
        }
        if (isMyself) { //自己的关注话题
            presenter.loadBBSAttentionTopic("me");
        } else { //别人关注的话题
            presenter.loadBBSAttentionTopic(userId);
        }
    }

    @Override
    public void setUpView(View view) {
        //空态页
        llEmptyGroup = view.findViewById(R.id.ll_empty_group);
        // Top margin for the empty block: half of (AppState.lastVersionCode minus 150dp), less the
        // status bar and 88dp. E.g. with 1920, density 3 (150dp = 450px, 88dp = 264px) and a 72px
        // status bar: (1920-450)/2 - 72 - 264 = 399px.
        int topMarging = (AppState.lastVersionCode - DisplayUtil.dpToPx(getContext(), 150)) / 2 - StatusBarUtil.getStatusBarHeight(getContext()) - DisplayUtil.dpToPx(getContext(), 88);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) llEmptyGroup.getLayoutParams();
        // A negative result is clamped to 0.
        flp.topMargin = Math.max(topMarging, 0);
        mEmptyDesc = (TextView) view.findViewById(R.id.tv_empty_desc);
        rv_list = (RecyclerView) getView().findViewById(R.id.rv_list);
        prView = (SmartRefreshLayout) getView().findViewById(R.id.prView);
        // Pull-to-refresh is turned off; loading starts only from setUpData.
        prView.setEnableRefresh(false);
        virtualLayoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // Stable ids are enabled on the delegate that wraps mAdapter.
        delegateAdapter.setHasStableIds(true);

        mAdapter = new AttentionTopicAdapter(getActivity());
        delegateAdapter.addAdapter(mAdapter);
        rv_list.setLayoutManager(virtualLayoutManager);
        rv_list.setAdapter(delegateAdapter);
    }

    private void setEmptyView(boolean isShow) {

        if (isShow) {
            llEmptyGroup.setVisibility(View.VISIBLE);
        } else {
            llEmptyGroup.setVisibility(View.GONE);
        }

        // The text is set even when the block is hidden. The string depends on isMyself, which is
        // only known after setUpData has run.
        mEmptyDesc.setText(getResources().getString(isMyself ? R.string.empty_content_no_topic : R.string.empty_content_no_topic_ta));
    }


    @Override
    public AttentionTopicContract.AttentionTopicActions createPresenter() {
        return new BBSAttentionTopicPresenter(this);
    }

    @Override
    public void getBBSAttentionTopic(List<BBSQuickTab> bbsQuickTabs, String errorMsg) {
        // Runs first on both the error path and the success path.
        prView.finishRefresh(); // 下拉刷新关闭
        // A non-empty errorMsg wins over any list passed in: the empty state and the message are
        // shown, and the adapter keeps whatever rows it already had.
        if (!TextUtils.isEmpty(errorMsg)) {
            setEmptyView(true);
            NotifyMsgHelper.showMessage(getActivity(), errorMsg, false);
            return;
        }
        // Cleared before branching, so the next build starts from nothing; the adapter itself is
        // only cleared in getAttentionData.
        listData.clear();
        attentionData.clear();
        unAttentionData.clear();
        if (bbsQuickTabs != null && bbsQuickTabs.size() > 0) {
            setEmptyView(false);
            //处理数据
            if (isMyself) {
                // Splits by isFollow(), keeping the received order within each group. E.g. [A
                // followed, B not, C followed] becomes A, C, title row, B.
                for (int i = 0; i < bbsQuickTabs.size(); i++) {
                    if (bbsQuickTabs.get(i).isFollow()) {
                        attentionData.add(bbsQuickTabs.get(i));
                    } else {
                        unAttentionData.add(bbsQuickTabs.get(i));
                    }
                }
                listData.addAll(attentionData); //关注话题
                // Synthetic row marked with setTitle(true). It is added even when one of the two
                // groups is empty.
                BBSQuickTab bbsQuickTab = new BBSQuickTab(0, "默认标题");
                bbsQuickTab.setTitle(true);
                listData.add(bbsQuickTab);  //标题
                listData.addAll(unAttentionData); //未关注话题
            } else {
                // Another user's topics are shown as received, with no split and no title row.
                listData.addAll(bbsQuickTabs);
            }
            // appendTabs adds to the existing rows, so this relies on getAttentionData(true)
            // having cleared the adapter before the request.
            mAdapter.appendTabs(listData);
        } else {
            setEmptyView(true);
        }

    }

    @Override
    public void setUpData() {
        // Reads the id stored by newInstance and sets isMyself once. It tells the adapter whether
        // to show comments (only on the owner's page), then loads.
        userId = getArguments().getString("userId");
        isMyself = MyCenterUtil.isCurrentUser(userId);
        mAdapter.setShowComments(isMyself);
        getAttentionData(true);
    }

    @Override
    public void showDialog(boolean isShow) {

    }
}
