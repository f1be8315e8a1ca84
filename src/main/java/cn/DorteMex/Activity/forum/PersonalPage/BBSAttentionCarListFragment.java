/*
 * Shows another user's followed tabs as a vertical list, with load-more turned off. The user id
 * goes from newInstance through the argument bundle to setUpData. setUpData seeds the list with
 * one default tab, enables follow actions only on the signed-in user's own page, and asks the
 * presenter for the tabs. The presenter answers through showTabs, which appends the returned tabs,
 * shows the empty-state view, or shows an error message.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.fragment.BBSCommonViewPagerFM;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.BBSAttentionCarListAdapter;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.mvp.contract.BBSAttentionCarListContract;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSAttentionCarListPresenter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：关注的车-列表
 */
public class BBSAttentionCarListFragment extends BBSCommonViewPagerFM<BBSAttentionCarListContract.Presenter> implements BBSAttentionCarListContract.View {

    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BBSAttentionCarListAdapter adapter;
    private View noFollowView;
    private TextView noFollowText;
    private View toWhereView;
    /**
     * Starts with the default tab from setUpData. showTabs only appends to it, so the default tab
     * stays first.
     */
    private ArrayList<BBSQuickTab> quickTabs = new ArrayList<>();
    private String userId;

    /**
     * 创建一个新的实例.
     */
    public static BBSAttentionCarListFragment newInstance(String userId) {
        BBSAttentionCarListFragment listFragment = new BBSAttentionCarListFragment();
        Bundle data = new Bundle();
        // The "userId" key must match the one read in setUpData.
        data.putString("userId", userId);
        listFragment.setArguments(data);
        return listFragment;
    }

    /**
     * Left empty; the user id is read from the arguments in setUpData instead.
     */
    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_attention_car_list;
    }

    @Override
    protected void setUpView(View view) {
        refreshLayout = getView().findViewById(R.id.prView);
        // Load-more is off because the tabs arrive from a single loadTabs request.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = getView().findViewById(R.id.rv_list);
        noFollowView = getView().findViewById(R.id.v_no_follow);
        noFollowText = getView().findViewById(R.id.tv_no_follow);
        noFollowText.setText("TA还没有任何关注");
        toWhereView = getView().findViewById(R.id.tv_to_where);
        toWhereView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BBSAttentionCarListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setUpData() {
        // Uses the adapter created in setUpView, so setUpView must run first.
        userId = getArguments().getString("userId");
        adapter.setFollowEnabled(MyCenterUtil.isCurrentUser(userId));
        quickTabs.clear();
        //默认有个标签
        BBSQuickTab model = new BBSQuickTab(0, "默认标题");
        quickTabs.add(model);
        adapter.setData(quickTabs);
        // The signed-in user's own page is requested as "me" rather than by id.
        if (MyCenterUtil.isCurrentUser(userId)) {
            presenter.loadTabs("me");
        } else {
            presenter.loadTabs(userId);
        }

    }

    @Override
    public void showTabs(List<BBSQuickTab> tabs, String error) {
        // On error only a message is shown; the list and the empty-state view are left as they
        // were.
        if (!TextUtils.isEmpty(error)) {
            NotifyMsgHelper.showMessage(getActivity(), error, false);
        } else {
            // For example, three returned tabs give four entries with the default tab first. An
            // empty or null result shows the empty-state view, while the default tab stays in the
            // list.
            if (tabs != null && tabs.size() > 0) {
                quickTabs.addAll(tabs);
                adapter.setData(quickTabs);
                noFollowView.setVisibility(View.GONE);
            } else {
                noFollowView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDialog(boolean isLoad) {

    }

    @Override
    protected BBSAttentionCarListContract.Presenter createPresenter() {
        // The presenter gets this fragment as its view and reports back through showTabs.
        return new BBSAttentionCarListPresenter(this);
    }
}
