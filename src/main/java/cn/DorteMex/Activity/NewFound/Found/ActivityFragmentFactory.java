package cn.DorteMex.Activity.NewFound.Found;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.adapter.NewPlateItemAdapter;
import cn.DorteMex.Activity.Found.domain.CategoryList;
import cn.DorteMex.Activity.Found.impl.IgetFiveInt;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.NewFound.PlateDao;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.baseutility.bean.Response;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The plates page ("你可能感兴趣的"): the whole plate list at once (parent id -1) in a grid of three,
 * each plate with its follow toggle, as the built NoMenuPlateActivity shows it. PlateActivity hosts
 * it alone; the discovery screen shows it as its plate (type 4, "Board") tab.
 */
public class ActivityFragmentFactory extends DiscoveryTabFragment implements LoadMoreListener, IgetFiveInt {

    private SmartRefreshLayout refreshLayout;
    private TextView emptyText;
    private NewPlateItemAdapter adapter;
    private List<CategoryList> categoryList;
    private String previousClassName;

    public static ActivityFragmentFactory newInstance(String previousClassName, int index) {
        ActivityFragmentFactory fragment = new ActivityFragmentFactory();
        Bundle bundle = new Bundle();
        bundle.putString("PreviousClassName", previousClassName);
        bundle.putInt("Index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery_tab;
    }

    @Override
    public void initArguments(@Nullable Bundle arguments) {
        if (arguments != null) {
            previousClassName = arguments.getString("PreviousClassName");
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState, View contentView) {
        refreshLayout = findViewById(R.id.y_list_refreshLayout);
        emptyText = findViewById(R.id.public_list_is_null_text);
        XRecyclerView listView = findViewById(R.id.y_list_view);
        listView.setSpanCount(3);
        adapter = new NewPlateItemAdapter(getActivity(), this, previousClassName, this);
        listView.init(adapter, this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    /**
     * The first showing loads the list.
     */
    @Override
    public void loadData() {
        refresh();
    }

    @Override
    public void onWidgetClick(View view) {
    }

    /**
     * Loads the whole plate list again (parent id -1); the host asks for it each time it returns.
     */
    public void refresh() {
        if (adapter == null)
            return;
        // A load asked for by the host counts as the first showing's load.
        needsLoad = false;
        new PlateDao((Context) getActivity()).getCategoriesByParent(UserUtil.getInstance().getUserId(getActivity()), -1, new Iresponse() {
            @Override
            public void getRes(Response resp) {
                if (!resp.isSuccessful()) {
                    error();
                    return;
                }
                if (!isAdded())
                    return;
                refreshLayout.finishRefresh();
                List<CategoryList> list = resp.getList("CategoryList", new CategoryList());
                if (list == null || list.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText("还没有专属车位，提个问题，分分钟说有就有");
                } else {
                    emptyText.setVisibility(View.GONE);
                    categoryList = list;
                    adapter.setData(list);
                }
            }

            @Override
            public void error() {
                if (!isAdded())
                    return;
                refreshLayout.finishRefresh(false);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("亲,暂时连接不上服务器");
            }
        });
    }

    /**
     * The whole list comes in one request, so there is no next page to fetch.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Follows or unfollows the plate at position, as NoMenuPlateActivity does.
     */
    @Override
    public void getFiveInt(final int position, int parent_id, int id, int isAttention, int type) {
        if (categoryList == null || position >= categoryList.size())
            return;
        final CategoryList plate = categoryList.get(position);
        if (plate.isload())
            return;
        plate.setIsload(true);
        new PlateDao((Context) getActivity()).attentionCategory(UserUtil.getInstance().getUserId(getActivity()), id, isAttention, type, new Iresponse() {
            @Override
            public void getRes(Response resp) {
                if (!resp.isSuccessful()) {
                    error();
                    return;
                }
                if (!isAdded())
                    return;
                //添加完专属车位后更新动态控件
                CGlobal.refreshPlate = true;
                //更新专属车位缓存
                PreferenceUtil.putString(getActivity(), "discoverymenu", "", "bbs_config");
                int atention = resp.getInt("IsAtention");
                plate.setIsload(false);
                plate.setIsAttention(atention);
                plate.setAttentionCount(atention == 1 ? plate.getAttentionCount() + 1
                        : plate.getAttentionCount() - 1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void error() {
                plate.setIsload(false);
                if (isAdded())
                    adapter.notifyItemChanged(position);
            }
        });
    }
}
