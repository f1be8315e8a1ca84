/*
 * Shows the users that a given user follows, in a plain RecyclerView backed by an
 * AttentionUserAdapter. setUpView finds the views, positions the empty block and attaches the
 * adapter. setUpData then reads the userId argument, sets isMyself and asks
 * BBSAttentionUserPresenter for the list, sending "me" for the current user. The presenter answers
 * through getBBSAttentionUser, which either replaces the adapter rows or shows the empty state
 * with a text chosen by isMyself.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.fragment.BBSCommonViewPagerFM;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.PersonalPage.list.AttentionUserAdapter;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSAttentionUserPresenter;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import contract3.AttentionUserContract;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.StatusBarUtil;

public class BBSAttentionUserListFragment extends BBSCommonViewPagerFM<AttentionUserContract.AttentionUserActions> implements AttentionUserContract.AttentionUserView {

    private LinearLayout llEmptyGroup;
    private TextView mEmptyDesc;
    private RecyclerView rv_list;
    /**
     * Public, unlike the other view fields; setUpView disables its pull-to-refresh.
     */
    public SmartRefreshLayout prView;
    private AttentionUserAdapter mAdapter;
    /**
     * Holds a copy of the last non-empty result handed to replaceUsers.
     */
    private ArrayList<BBSQuickTab> listData = new ArrayList<>();
    private String userId;
    private boolean isMyself;

    /**
     * 创建Fragment
     */
    public static BBSAttentionUserListFragment newInstance(String userId) {
        BBSAttentionUserListFragment fragment = new BBSAttentionUserListFragment();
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

    @Override
    public void setUpView(View view) {
        prView = (SmartRefreshLayout) getView().findViewById(R.id.prView);
        // Pull-to-refresh is off, so the only load is the one started in setUpData.
        prView.setEnableRefresh(false);
        rv_list = (RecyclerView) getView().findViewById(R.id.rv_list);
        //空态页
        llEmptyGroup = view.findViewById(R.id.ll_empty_group);
        // Same formula as the topic list: e.g. 1920, density 3 and a 72px status bar give
        // (1920-450)/2 - 72 - 264 = 399px, and a negative result is clamped to 0.
        int topMarging = (AppState.lastVersionCode - DisplayUtil.dpToPx(getContext(), 150)) / 2 - StatusBarUtil.getStatusBarHeight(getContext()) - DisplayUtil.dpToPx(getContext(), 88);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) llEmptyGroup.getLayoutParams();
        flp.topMargin = Math.max(topMarging, 0);
        mEmptyDesc = (TextView) view.findViewById(R.id.tv_empty_desc);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AttentionUserAdapter(getActivity());
        rv_list.setAdapter(mAdapter);

    }

    @Override
    public AttentionUserContract.AttentionUserActions createPresenter() {
        return new BBSAttentionUserPresenter(this);
    }

    @Override
    public void getBBSAttentionUser(List<BBSQuickTab> bbsQuickTabs, String errorMsg) {
        // An error takes precedence: the empty state is shown over whatever rows the adapter still
        // holds, and the message is displayed.
        if (!TextUtils.isEmpty(errorMsg)) {
            setEmptyView(true);
            NotifyMsgHelper.showMessage(getActivity(), errorMsg, false);
            return;
        }
        // listData is cleared here, so each successful load replaces earlier results
        // before they are passed to the adapter.
        if (bbsQuickTabs != null && bbsQuickTabs.size() > 0) {
            listData.clear();
            listData.addAll(bbsQuickTabs);
            mAdapter.replaceUsers(listData);
            setEmptyView(false);
        } else {
            // A null or empty result shows the empty state but leaves the adapter's earlier rows
            // in place.
            setEmptyView(true);
        }

    }

    private void setEmptyView(boolean isShow) {

        if (isShow) {
            llEmptyGroup.setVisibility(View.VISIBLE);
        } else {
            llEmptyGroup.setVisibility(View.GONE);
        }
        // isMyself is set in setUpData before the presenter is called, so the text matches the
        // page owner by the time a result arrives.
        mEmptyDesc.setText(getResources().getString(isMyself ? R.string.empty_content_no_focus : R.string.empty_content_no_focus_ta));
    }


    @Override
    public void setUpData() {
        // The id comes from the arguments set by newInstance; the current user's list is requested
        // with "me", and anyone else's with their id.
        userId = getArguments().getString("userId");
        isMyself = MyCenterUtil.isCurrentUser(userId);
        if (isMyself) { //自己的
            presenter.loadBBSAttentionUser("me");
        } else { //别人的
            presenter.loadBBSAttentionUser(userId);
        }
    }

    @Override
    public void showDialog(boolean isShow) {

    }
}
