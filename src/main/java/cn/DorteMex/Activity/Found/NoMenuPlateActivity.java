/*
 * Shows one list of categories fetched with parent id -1 for the current user and lets each row
 * follow or unfollow its category. onResume takes one of two paths keyed on the inherited doResume
 * flag. When the flag is set, it builds the adapter and pull-to-refresh hook and clears the flag;
 * otherwise it only reloads. getData fills both the adapter and cacheData under key "-1". Row
 * toggles call getFiveInt, which uses each cached item's isload flag to drop repeat taps while a
 * request is in flight, then applies the server's answer to that cached item and redraws the row.
 */
package cn.DorteMex.Activity.Found;

import android.content.Context;
import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.NewPlateItemAdapter;
import cn.DorteMex.Activity.Found.domain.CategoryList;
import cn.DorteMex.Activity.Found.impl.IgetFiveInt;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.NewFound.PlateDao;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoMenuPlateActivity extends BaseActivityForSingleListActivity implements LoadMoreListener, IgetFiveInt {

    /**
     * Keyed by parent id as text; getData writes only the "-1" entry, and getFiveInt reads entries
     * back to guard and update rows.
     */
    private Map<String, List<CategoryList>> cacheData;//本地缓存数据存储

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initYRecyclerView(3);

        found_list_title.setText("你可能感兴趣的");

        // Created here, before onResume runs a fetch that writes into it.
        cacheData = new HashMap<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exactly one branch runs per call, since this one leaves doResume unchanged: here the
        // list is reloaded from the first page with refresh off, while the branch below is the
        // only place that creates the adapter and sets the refresh listener, then clears doResume
        // so later resumes come here.
        if (!doResume) {
            pageUtil.reset();
            refresh = false;
            getData();
        }
        if (doResume) {
            initAdapter(false, new NewPlateItemAdapter(this, this, BaseActivity.PreviousClassName, this), this);
            setEvent();

            pageUtil.reset();
            refresh = true;
            getData();
            doResume = false;
        }
    }

    @Override
    public void onLoadMore() {

    }

    private void setEvent() {
        y_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageUtil.reset();
                refresh = true;
                getData();
            }
        });
    }

    /**
     * 获取全部数据
     */
    private void getData() {
        initPageUtil();
        new PlateDao((Context) NoMenuPlateActivity.this).getCategoriesByParent(UserUtil.getInstance().getUserId((Context) this), -1, new Iresponse() {
            @Override
            public void error() {
                // Guards the callback so no view is touched once the activity is finishing.
                if (isFinishing())
                    return;
                isNull("亲,暂时连接不上服务器");
                loadFail();
            }

            @Override
            public void getRes(Response resp) {
                // A failed response goes through error() so it gets the same message and loadFail.
                if (!resp.isSuccessful()) {
                    error();
                } else {
                    if (isFinishing())
                        return;
                    y_list_refreshLayout.finishRefresh();
                    List<CategoryList> categoryList = resp.getList("CategoryList", new CategoryList());
                    // On an empty or null list the adapter and cache keep their previous contents.
                    if (categoryList == null || categoryList.size() == 0) {
                        isNull("还没有专属车位，提个问题，分分钟说有就有");
                    } else {
                        adapter.setData(categoryList);
                        // getFiveInt's success path reads this "-1" entry to find the tapped row.
                        cacheData.put("-1", categoryList);
                        loadSuccess();
                    }
                }
            }
        });
    }

    @Override
    public void getFiveInt(final int position, final int parent_id, int id, int isAttention, int type) {
        if (isFinishing())
            return;
        // If the row at position is already marked isload, a request for it is in flight and this
        // tap is dropped; otherwise it is marked now. With no cached list or an out-of-range
        // position the request is still sent, unguarded.
        List<CategoryList> categoryList = cacheData.get("" + parent_id);
        if (categoryList != null) {
            if (position < categoryList.size()) {
                if (categoryList.get(position).isload()) {
                    return;
                } else
                    categoryList.get(position).setIsload(true);
            }
        }

        new PlateDao((Context) NoMenuPlateActivity.this).attentionCategory(UserUtil.getInstance().getUserId((Context) this), id, isAttention, type, new Iresponse() {
            @Override
            public void getRes(Response resp) {
                if (!resp.isSuccessful()) {
                    error();
                } else {
                    if (isFinishing())
                        return;
                    //添加完专属车位后更新动态控件
                    CGlobal.refreshPlate = true;
                    //更新专属车位缓存
                    PreferenceUtil.putString(NoMenuPlateActivity.this,
                            "discoverymenu", "",
                            "bbs_config");

                    List<CategoryList> categoryList = cacheData.get("-1");
                    // IsAtention from the server sets the row's state and moves its count by one:
                    // with a count of 12, a reply of 1 gives 13 and any other value gives 11.
                    int Atention = resp.getInt("IsAtention");
                    if (categoryList != null && position < categoryList.size()) {
                        categoryList.get(position).setIsload(false);
                        categoryList.get(position).setIsAttention(Atention);
                        categoryList.get(position).setAttentionCount(Atention == 1 ? categoryList.get(position).getAttentionCount() + 1
                                : categoryList.get(position).getAttentionCount() - 1);
                        resetItem(categoryList.get(position), position);
                    }
                    cacheData.put("" + parent_id, categoryList);
                }
            }

            @Override
            public void error() {
                if (isFinishing())
                    return;
                //获取到缓存的list，将进度条修改
                List<CategoryList> categoryList = cacheData.get("" + parent_id);
                if (categoryList != null && position < categoryList.size()) {
                    categoryList.get(position).setIsload(false);
                    //更新UI
                    if (isFinishing())
                        return;
                    if (parent_id == -1) {
                        resetItem(categoryList.get(position), position);
                    }
                }
            }
        });
    }
}
