/*
 * Shows one tag's page: a header item for the tag followed by pages of source items. It is reached
 * through the "/explore/tag" route, whose id becomes the "lableId" extra. onCreate reads that id
 * and the current user id. The first onResume installs the refresh listener and adapter and calls
 * getHeadData; the refresh it starts clears the list and loads the header, and then
 * getListData(true) loads page 1. onLoadMore asks for further pages until one comes back empty. A
 * later resume reloads everything if the user id has changed.
 */
package cn.DorteMex.Activity.Found;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.PersonalPage.FoundDao;
import cn.DorteMex.Activity.Found.adapter.LabelDetailAdapter;
import cn.DorteMex.Activity.Found.domain.LabelHeadBean;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Router(value = {"/explore/tag"}, transfer = {"id=>lableId"})
public class LabelDetailActivity extends BaseActivityForSingleListActivity implements DataLoaderInterface {
    // Becomes true when a page returns no items, which stops onLoadMore from asking for more.
    private boolean isNull = false;
    private String label_id;
    private FoundDao dao;
    // Holds the header item first, then the items of every page loaded so far. It is cleared on
    // each refresh and whenever the user changes.
    private List<Source> sourceList = new ArrayList<>();
    // The user id last seen, compared on later resumes to spot a login or logout.
    private String localUserId;


    private void getExtraIntentData() {
        label_id = getIntent().getStringExtra("lableId");
        // The id may arrive as a string or as an int extra. A missing string falls back to the
        // int: an int extra of 42 gives "42", and no extra at all gives "0", so label_id is never
        // empty after this.
        if (TextUtils.isEmpty(label_id)) {
            label_id = new StringBuilder("")
                    .append(getIntent().getIntExtra("lableId", 0))
                    .toString();
        }
    }

    private void getHeadData() {
        if (TextUtils.isEmpty(label_id)) {
            isNull("此标签已经被佛祖收走，敬请等待新标签出世~");
            return;
        }
        // The DAO is created once and reused by getListData.
        if (dao == null) dao = new FoundDao(this);
        // A pull refresh keeps the spinner running, starting it only if it is not already active,
        // in which case the refresh listener performs the load; otherwise it is stopped.
        if (refresh) {
            //刷新
            if(!found_list_refreshLayout.isRefreshing()) {
                found_list_refreshLayout.autoRefresh();
                return;
            }
        } else {
            found_list_refreshLayout.finishRefresh();
        }
        dao.getLabelHead(label_id, UserUtil.getInstance().getUserId((Context) this), new Iresponse() {
            @Override
            public void getRes(Response response) {
                // Responses that arrive while the activity is finishing are dropped, so no views
                // are touched.
                if(isFinishing()) return;
                found_list_refreshLayout.finishRefresh();
                if (response.isSuccessful()) {
                    LabelHeadBean labelHeadBean = response.getObject("Data", new LabelHeadBean());
                    if (labelHeadBean != null) {
                        found_list_title.setText(labelHeadBean.getLable_name());
                        // parseInt throws NumberFormatException if label_id is not a plain integer
                        // string.
                        labelHeadBean.setId(Integer.parseInt(label_id));
                        sourceList.add(new Source(labelHeadBean));
                        // Sources are requested only after a header has arrived. A null header
                        // leaves the page with no list request.
                        getListData(true);
                    }
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                found_list_refreshLayout.finishRefresh();
                isNull("网络出错啦，请重试~");
            }
        });
    }

    private void getListData(final boolean isRefresh) {
        // Runs before the page number is read, so the PageUtil exists and page-1 refresh handling
        // has already happened.
        initPageUtil();
        dao.getLabelSources(label_id, "" + pageUtil.getPage(), UserUtil.getInstance().getUserId((Context) this), new Iresponse() {
            @Override
            public void getRes(Response response) {
                if(isFinishing()) return;
                if (response.isSuccessful()) {
                    // The first load (true) appends after the header, and a load-more (false)
                    // appends after the earlier pages.
                    Response dataResponse = response.getObject("Data");
                    if (dataResponse != null) {
                        List<Source> itemList = dataResponse.getList("Source", new Source());
                        if (itemList != null && itemList.size() > 0) {
                            sourceList.addAll(itemList);
                            isNull = false;
                            // setData receives the whole accumulated list each time, header
                            // included, not just the new page.
                            adapter.setData(sourceList);
                        } else {
                            // An empty first page still shows the header and adds a placeholder
                            // after it. An empty later page adds nothing but still sets isNull.
                            if (pageUtil.getPage() == 1) {
                                adapter.setData(sourceList);
                                addNullItem(adapter.getData().size());
                            }
                            isNull = true;
                        }

                    }
                    // Also runs when the response has no "Data" object, which ends the loading
                    // state with no change to the list.
                    loadSuccess();
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                loadFail();
            }
        });
    }

    private void setEvent() {
        found_list_refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the header reloads keeps a second header item from being added.
                if(sourceList != null) sourceList.clear();
                pageUtil.reset();
                refresh = true;
                getHeadData();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtraIntentData();
        localUserId = UserUtil.getInstance().getUserId((Context) this);
    }

    @Override
    public void onLoadMore() {
        // Once a page has come back empty, later load-more calls do nothing until a refresh runs.
        if (!isNull) {
            getListData(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on later resumes only: if the user id changed since it was last recorded, for
        // example after a login, the data is reloaded.
        if (!doResume) {
            //判读用户是不是登录
            if (!TextUtils.equals(localUserId, UserUtil.getInstance().getUserId((Context) this))) {
                localUserId = UserUtil.getInstance().getUserId((Context) this);
                if (sourceList != null) {
                    sourceList.clear();
                }
                pageUtil.reset();
                // With refresh false, getHeadData stops the spinner and loads at once instead of
                // starting a pull refresh.
                refresh = false;
                getHeadData();
            }
        }
        if (doResume) {
            // The listener must be registered before getHeadData runs, because getHeadData's
            // autoRefresh relies on it to do the load.
            setEvent();
            // The false style gives the adapter the loading footer.
            initAdapter(false, new LabelDetailAdapter(this, this, BaseActivity.PreviousClassName), this);
            pageUtil.reset();
            refresh = true;
            getHeadData();
            doResume = false;
        }
    }
}
