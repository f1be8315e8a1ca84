package cn.DorteMex.Activity.NewFound.Found;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.NewFound.Util.CurrentUserChecker;
import cn.DorteMex.Activity.NewFound.adapter.FoundLabelAdapter;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.NewFound.DiscoveryDao;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.baseutility.bean.Response;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A list tab of the discovery screen: the menu's type (Menus.getType: 1 picks, 2 follow, 3 Q&A,
 * 5 a guide category) chooses DiscoveryDao.getDiscoveryByTypeAndId's request; the pages are read
 * as the label pages read theirs ("Data" holds the "Source" rows and "TotalPage") and drawn by the
 * label list's rows.
 */
public class CategoryFragmentFactory extends DiscoveryTabFragment implements LoadMoreListener {

    private int type;
    private int categoryId;
    private String vehicleId;

    private SmartRefreshLayout refreshLayout;
    private TextView emptyText;
    private FoundLabelAdapter adapter;
    private DiscoveryDao dao;
    private int page = 0;
    private int totalPage = -1;
    private boolean isLoad = false;

    public static CategoryFragmentFactory newInstance(String previousClassName, int index, int type,
                                                      int categoryId, String vehicleId) {
        CategoryFragmentFactory fragment = new CategoryFragmentFactory();
        Bundle bundle = new Bundle();
        bundle.putString("PreviousClassName", previousClassName);
        bundle.putInt("Index", index);
        bundle.putInt("Type", type);
        bundle.putInt("CategoryId", categoryId);
        bundle.putString("VehicleID", vehicleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The Q&A tab is given the car's name too; the list has no place that shows it.
     */
    public static CategoryFragmentFactory newInstance(String previousClassName, int index, int type,
                                                      int categoryId, String vehicleId, String vehicleName) {
        return newInstance(previousClassName, index, type, categoryId, vehicleId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery_tab;
    }

    @Override
    public void initArguments(@Nullable Bundle arguments) {
        if (arguments != null) {
            type = arguments.getInt("Type");
            categoryId = arguments.getInt("CategoryId");
            vehicleId = arguments.getString("VehicleID");
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState, View contentView) {
        refreshLayout = findViewById(R.id.y_list_refreshLayout);
        emptyText = findViewById(R.id.public_list_is_null_text);
        XRecyclerView listView = findViewById(R.id.y_list_view);
        adapter = new FoundLabelAdapter(getActivity(), this, categoryId);
        listView.init(adapter, this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reload();
            }
        });
    }

    @Override
    public void loadData() {
        reload();
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void onLoadMore() {
        load();
    }

    /**
     * The follow and Q&A lists follow the car: a new car loads them again from the first page.
     */
    @Override
    public void updateVehicle(String vehicleId) {
        this.vehicleId = vehicleId;
        if (adapter != null) {
            reload();
        }
    }

    private void reload() {
        page = 0;
        isLoad = false;
        load();
    }

    private void load() {
        if (isLoad)
            return;
        if (page >= totalPage && page != 0 && totalPage != -1) {
            adapter.setFootState(51);
            return;
        }
        isLoad = true;
        if (page == 0) {
            totalPage = -1;
            adapter.resetFootState();
        }
        page++;
        if (dao == null)
            dao = new DiscoveryDao(getActivity());
        // The host gives no sort order, so the articles' sortType goes empty.
        dao.getDiscoveryByTypeAndId(type, categoryId, "" + page,
                CurrentUserChecker.getInstance().getUserId(getActivity()), vehicleId, null, new Iresponse() {
                    @Override
                    public void getRes(Response result) {
                        if (result == null || !result.isSuccess()) {
                            error();
                            return;
                        }
                        isLoad = false;
                        if (!isAdded())
                            return;
                        refreshLayout.finishRefresh();
                        Response data = result.getObject("Data");
                        List<Source> sources = data == null ? null : data.getList("Source", new Source());
                        if (page == 1) {
                            boolean empty = sources == null || sources.size() == 0;
                            emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
                            emptyText.setText("亲，暂时没有内容，精彩内容马上回来");
                        }
                        if (sources != null) {
                            adapter.setData(sources);
                        }
                        if (data != null) {
                            totalPage = data.getInt("TotalPage", -1);
                        }
                        if (page >= totalPage && totalPage != -1) {
                            adapter.setFootState(51);
                        }
                    }

                    @Override
                    public void error() {
                        page--;
                        isLoad = false;
                        if (!isAdded())
                            return;
                        refreshLayout.finishRefresh(false);
                        if (page == 0) {
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText("亲,暂时连接不上服务器");
                        } else {
                            adapter.setFootState(68);
                        }
                    }
                });
    }
}
