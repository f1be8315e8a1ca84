/*
 * Shows a pull-to-refresh, paged list of live rooms with up to two CMS banner entries mixed into
 * the first page. setUpData reads the province and calls getCms, which posts a JSON request
 * through the presenter. The presenter's answer comes back in getCmsData, which turns the entries
 * into LiveCmsData and then asks for a page of rooms through getListData. getLiveListData either
 * rebuilds the list for page 1 or appends later pages. The isLoading flag and pageIndex are shared
 * by these calls and the refresh and load-more callbacks, and exposure tracking is bound to the
 * list's RecyclerView and lifecycle.
 */
package cn.DorteMex.Activity.live.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.Activity.live.adapter.LiveListShowAdapter;
import cn.DorteMex.Activity.live.adapter.EmptyAdapter;
import cn.DorteMex.Activity.live.entity.LiveCmsData;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.Activity.live.contract.LiveListContract;
import cn.DorteMex.Activity.live.mvp.presenter.LiveListShowPresenter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSItemsEntity;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.ChannelUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tracking.tool.ItemExposeOneTimeTracker;

@Router("/bbs/liveList")
public class LiveListShowActivity extends BaseCommonActivity<LiveListContract.Presenter> implements LiveListContract.View2 {

    private final String TAG = LiveListShowActivity.class.getSimpleName();
    @BindView(R.id.rv_live_body)
    RecyclerView recyclerView;
    @BindView(R.id.live_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LiveListShowAdapter adapter;
    /**
     * One-based page number passed to loadLiveRooms; refresh resets it to 1, load-more raises it
     * before requesting, and getLiveListData treats the value 1 as "replace everything" and any
     * other value as "append".
     */
    private int pageIndex = 1;
    private DelegateAdapter adapterDelegate;
    ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
    /**
     * Rebuilt on every CMS response and holding at most two entries; it is read only when page 1
     * of rooms arrives.
     */
    private List<LiveCmsData> cmsDataList = new ArrayList<>();
    /**
     * Untyped on purpose because the first page mixes LiveCmsData banners and LiveRoomInfo rooms
     * in one list.
     */
    private List data = new ArrayList();
    private TuhuFootAdapter mFootAdapter;
    private String province, cityId;
    private VirtualLayoutManager virtualLayoutManager;
    private EmptyAdapter adapterEmpty;
    private Dialog mDialog;
    /**
     * Set once the loading dialog has been shown and never cleared here, so getCms shows the
     * dialog at most once per activity instance.
     */
    private boolean isDialogShow = false;
    /**
     * Set when a CMS or room request starts and cleared when either answer arrives; getListData
     * sends nothing while it is true, so a load-more during a pending request is dropped.
     */
    private boolean isLoading = false;
    private String sourceElement = "";

    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        logExpose(true);
    }

    /**
     * Builds the CMS request: the user id is added only when logged in, and province, app version,
     * device id, channel and model come from device and location state. The wrapper is serialized
     * with JsonUtil and sent as a UTF-8 JSON body.
     */
    @SuppressLint("AutoDispose")
    private void getCms() {
        if (mDialog != null && !isDialogShow) {
            this.mDialog.show();
            isDialogShow = true;
        }
        // Marking a load here makes getListData ignore load-more until getCmsData clears the flag.
        isLoading = true;
        CmsPostRequestData.PostDataEntity postDataEntity = new CmsPostRequestData.PostDataEntity();
        postDataEntity.setPageId(12);
        if (UserUtil.getInstance().isLogin()) {
            postDataEntity.setUserId(UserUtil.getInstance().getUserId(this));
        }
        postDataEntity.setTerminal("android");
        postDataEntity.setProvinceName(province);
        postDataEntity.setVersion(AppContextHolder.getVersionName());
        postDataEntity.setDeviceId(DeviceUtil.getInstance().getDeviceId());
        postDataEntity.setChannel(ChannelUtil.getChannel(AppContextHolder.getContext()));
        postDataEntity.setDeviceModel(Build.MODEL);
        CmsPostRequestData data = new CmsPostRequestData();
        data.setPostData(postDataEntity);
        data.setChannel("android");
        data.setApiVersion(AppContextHolder.getVersionName());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        if (presenter != null) {
            presenter.loadCmsData(body);
        }
    }

    /**
     * Both the presenter check and the isLoading guard must pass, otherwise the call does nothing
     * and pageIndex stays at its raised value.
     */
    private void getListData() {
        if (presenter != null) {
            if (!isLoading) {
                isLoading = true;
                presenter.loadLiveRooms(pageIndex);
            }
        }
    }

    @OnClick({R.id.iv_live_back})
    public void onclick(View view) {
        int i = view.getId();
        if (i == R.id.iv_live_back) {
            finish();

        }
    }

    @Override
    protected LiveListContract.Presenter createPresenter() {
        return new LiveListShowPresenter(this);
    }

    @Override
    protected void setUpContentView() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the "" default
        // before it reaches LiveListShowAdapter.
        sourceElement = intent.getStringExtra("sourceElement");
        setContentView(R.layout.activity_live_list_show);
        setNeedHead(false);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil2.initStatusBar(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData() {
        // Both lookups fall back to ""; only province is put into the CMS request by getCms.
        province = LocationUtil2.getProvince(this,"");
        cityId = LocationUtil2.getCityId(this,"");
        getCms();
    }

    @Override
    protected void setUpView() {

        // The dialog exists only after this runs, and getCms skips showing it while mDialog is
        // still null.
        if (mDialog == null) {
            mDialog = LoadingDialogUtil.createLoadingDialog(this);
        }
        // Adapters are added in display order: rooms and banners first, then the empty-state view,
        // then the footer.
        virtualLayoutManager = new VirtualLayoutManager(this);
        adapterDelegate = new DelegateAdapter(virtualLayoutManager, true);
        adapterDelegate.setHasStableIds(true);
        adapter = new LiveListShowAdapter(this, sourceElement);
        adapterDelegate.addAdapter(adapter);
        adapterEmpty = new EmptyAdapter();
        adapterDelegate.addAdapter(adapterEmpty);
        mFootAdapter = new TuhuFootAdapter(this, null, adapterDelegate);
        // The footer starts in its end-reached state until a page result sets another foot type.
        mFootAdapter.setEndReached(true);
        mFootAdapter.setEnabledFoot(true);
        adapterDelegate.addAdapter(mFootAdapter);
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView.setAdapter(adapterDelegate);

        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                logExpose(true);
                LiveListShowActivity.this.refreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getCms();
            }

            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex++;
                mFootAdapter.setFootType(34);
                getListData();
            }
        });
        // The tracker watches the RecyclerView for item exposure and the activity lifecycle
        // through the observer.
        exposeTimeTrackBinder.bindRecycleView(recyclerView);
        getLifecycle().addObserver(exposeTimeTrackBinder);

    }


    /**
     * true reports an exposure for the "/bbs/liveList" page path; false calls logNoScrollData,
     * which getLiveListData uses after a fresh page 1 is set.
     */
    private void logExpose(boolean isObserve) {
        if (exposeTimeTrackBinder == null) {
            return;
        }
        if (isObserve) {
            exposeTimeTrackBinder.exposureListingTopicDetail("/bbs/liveList", "", "直播间列表");
        } else {
            exposeTimeTrackBinder.logNoScrollData(true);
        }
    }


    /**
     * Runs whether or not the request succeeded; errorMsg is not read, so a failed or empty
     * response leaves cmsDataList empty and rooms still load.
     */
    @Override
    public void getCmsData(CMSListData result, String errorMsg) {
        cmsDataList.clear();
        if (result != null && result.getCmsList() != null && result.getCmsList().size() > 0) {
            List<CMSListData.CmsListItemData> cms = result.getCmsList();
            for (int i = 0; i < cms.size(); i++) {
                // only the first two CMS entries are shown
                if (i >= 2) {
                    break;
                }
                CMSListData.CmsListItemData cmsList = cms.get(i);
                LiveCmsData data = new LiveCmsData();
                // Only the first item of each entry is used, giving its link and its first image;
                // an entry with no items still adds a LiveCmsData with no link or image.
                if (cmsList.getItems() != null && cmsList.getItems().size() > 0) {
                    CMSItemsEntity cmsItemsEntity = cmsList.getItems().get(0);
                    if (cmsItemsEntity.getItemMaterials() != null) {
                        data.setLink(cmsItemsEntity.getItemMaterials().getLink());
                        if (cmsItemsEntity.getItemMaterials().getImages() != null && cmsItemsEntity.getItemMaterials().getImages().size() > 0) {
                            data.setImageUrl(cmsItemsEntity.getItemMaterials().getImages().get(0).getImageUrl());
                        }
                    }
                }
                cmsDataList.add(data);
            }
        }
        // The flag must be cleared before getListData, or its guard would block the room request
        // that this response is meant to start.
        isLoading = false;
        getListData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getLiveListData(List<LiveRoomInfo> result) {
        // Both indicators are stopped because this answer may come from either a refresh or a
        // load-more.
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
        isLoading = false;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Page 1 merge, for example with 5 rooms and 2 banners: [cms0, r0..r4] has size 6, which
        // is more than 4, so cms1 goes to index 3, giving [cms0, r0, r1, cms1, r2, r3, r4]; with 2
        // rooms the size is 3 and cms1 is appended at the end.
        if (pageIndex == 1) {
            data.clear();
            if (result != null && result.size() > 0) {
                if (cmsDataList.size() > 0) {
                    data.add(0,cmsDataList.get(0));
                }
                data.addAll(result);
                // A second banner implies a first one, so cms0 is always at index 0 before cms1 is
                // placed.
                if (cmsDataList.size() > 1) {
                    if(data.size()>4){
                        data.add(3, cmsDataList.get(1));
                    }else{
                        data.add(cmsDataList.get(1));
                    }

                }

            } else {
                // With no rooms the banners are shown on their own.
                if (cmsDataList.size() > 0) {
                    data.addAll(cmsDataList);
                }
            }

            // The empty-state view appears only when neither rooms nor banners exist.
            if (data.size() > 0) {
                adapterEmpty.setVisible(false);
            } else {
                adapterEmpty.setVisible(true);
            }
            adapter.clearItems();
            adapter.setItems(data);
            mFootAdapter.setFootType(17);
            logExpose(false);
        } else {
            // Later pages are appended; an empty page marks the end and turns load-more off until
            // the next refresh turns it on again.
            if(result.size()>0) {
                adapter.addItems(result);
                mFootAdapter.setFootType(17);
            }else{
                mFootAdapter.setFootType(51);
                this.refreshLayout.setEnableLoadMore(false);
            }
        }

    }

}
