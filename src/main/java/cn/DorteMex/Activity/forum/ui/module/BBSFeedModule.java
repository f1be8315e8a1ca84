/*
 * Builds the forum topic feed: one cell class is registered with several view styles keyed by type
 * code, and the cells are laid out in a single linear container filled from lists published on
 * shared live data. initModule sets up cells, clicks, exposure tracking and load-more, and
 * onCreated then wires the observers that use them. A refresh flag decides whether the next
 * FEED_INFO list replaces or extends what is shown, and reqLoad clears that flag when the
 * load-more helper asks for more. Tab, sort, vehicle and rank values are merged into one JSON
 * object that is handed to the exposure tracker.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedCell;
import cn.DorteMex.Activity.forum.ui.view.BBSBannerView;
import cn.DorteMex.Activity.forum.ui.view.BBSLiveView;
import cn.DorteMex.Activity.forum.ui.view.BBSPGCVIew;
import cn.DorteMex.Activity.forum.ui.view.BBSTopicDetailView;
import cn.DorteMex.Activity.forum.ui.view.BBSTopicQAView;
import cn.DorteMex.Activity.forum.ui.vm.BBSFeedViewModel;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseMVVMModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.helper.LoadCallback;
import com.dortemex.ui.component.helper.GuessULikeView;

import com.dortemex.ui.component.binding.CellRegistry;
import cn.DorteMex.Activity.forum.ui.vm.BBSFeedModel;
import com.dortemex.ui.component.json.CustomCellDataParser;
import app.exposure3.FeedTopicExposeTracker;

import style.CellStyleFactory;

import styles.PaddingStyles;

import java.util.ArrayList;
import java.util.List;

public class BBSFeedModule extends BaseMVVMModule<BBSFeedViewModel> implements LoadCallback {
    /**
     * These constants are keys into the module's shared live data; most are observed in onCreated,
     * while LOAD_MORE is written by reqLoad for whatever reacts to paging.
     */
    public static final String FEED_CODE = "FEED_CODE";
    public static final String REFRESH = "REFRESH";
    public static final String RANK_ID = "RANK_ID";
    public static final String FEED_INFO = "FEED_INFO";
    public static final String ERROR = "ERROR";
    public static final String LOAD_MORE = "LOAD_MORE";
    public static final String VEHICLEID = "VEHICLEID";
    public static final String UPDATE_EXPOSE = "UPDATE_EXPOSE";
    public static final String CLEAR_EXPOSE = "CLEAR_EXPOSE";
    public static final String SORT_TYPE = "SORT_TYPE";
    private CustomCellDataParser<BBSFeedTopicItemData> feedBeanDataParser; //自定义Cell解析器
    private GuessULikeView loadSupport;
    private FeedTopicExposeTracker moduleExpose;
    private String rankId;
    /**
     * Set by the REFRESH observer and cleared by reqLoad. It decides whether the next FEED_INFO or
     * ERROR is handled as a first load or as an appended page.
     */
    private boolean isRefresh = false;
    private int updatExpose = 0;
    /**
     * One object collects every exposure extra. Each observer adds or overwrites a single key and
     * then passes the whole object to the tracker, so the earlier keys are kept.
     */
    private JsonObject exposeData = new JsonObject();
    private BaseContainer mMainContainer; //内容区

    /**
     * Mirrors every item added to the container, in arrival order, and is emptied only when a
     * refreshed list arrives.
     */
    private List<BBSFeedTopicItemData> recommendFeedList = new ArrayList<>();

    public BBSFeedModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig config) {
        super(context, moduleListener, config);
        this.feedBeanDataParser = new CustomCellDataParser<>(this);
    }


    @Override
    public void initModule(CellRegistry cellRegistry) {
        //注册cell Type
        cellRegistry.registerCellType("1", BBSFeedCell.class, BBSTopicQAView.class);//问答
        cellRegistry.registerCellType("2", BBSFeedCell.class, BBSTopicDetailView.class);//全文
        cellRegistry.registerCellType("3", BBSFeedCell.class, BBSBannerView.class);//多"图"
        cellRegistry.registerCellType("4", BBSFeedCell.class, BBSBannerView.class);//横版banner
        cellRegistry.registerCellType("5", BBSFeedCell.class, BBSBannerView.class);//竖版banner
        cellRegistry.registerCellType("6", BBSFeedCell.class, BBSLiveView.class);//直播样式
        cellRegistry.registerCellType("9", BBSFeedCell.class, BBSPGCVIew.class);//PGC

        //内容区
        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-linear", this, "2");
        // The same zero-padding builder is passed as both arguments to CellStyleFactory.build.
        BackgroundStyle.DefaultStyleBuilder defaultStyleBuilder = PaddingStyles.padding(0, 0, 0, 0);
        containerBuilder.setStyle(CellStyleFactory.build(defaultStyleBuilder, defaultStyleBuilder));

        mMainContainer = containerBuilder.build();
        //添加点击事件
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell originCell, int originEventType) {
                // Only feed cells are handled; clicks from any other cell type are ignored. The
                // event type chosen by the cell view selects the target.
                if (originCell instanceof BBSFeedCell) {
                    BBSFeedTopicItemData bean = ((BBSFeedCell) originCell).getFeedBean();
                    switch (originEventType) {
                        case 0:
                            // Links are tried in a fixed order: app URL, then mini-program URL,
                            // then the H5 URL opened in the web view route under the key "Url". If
                            // all three are empty, or there are no links, nothing happens.
                            if(bean.getLinks()!=null){
                                if(!TextUtils.isEmpty(bean.getLinks().getApp_url())){
                                    RouterUtil.open(getActivity(),bean.getLinks().getApp_url());
                                }else {
                                    if(!TextUtils.isEmpty(bean.getLinks().getMini_program_url())){
                                        RouterUtil.open(getActivity(),bean.getLinks().getMini_program_url());
                                    }else {
                                        if(!TextUtils.isEmpty(bean.getLinks().getH5_url())){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("Url", bean.getLinks().getH5_url());
                                            RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle).navigate(getActivity());
                                        }
                                    }
                                }
                            }
                            break;
                        case 1:
                            // Repeated taps within the fast-click window return early, so the
                            // fixed message is not shown again.
                            if(ClickUtil.isFastClick()){ return;}
                            String msg = "该功能已下线";
                            NotifyMsgHelper.showMessage(getActivity(), msg);
                            break;
                        // Types 2 to 6 all open the topic detail page for the topic id converted
                        // to a string. Only 5 and 6 add source extras.
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            //跳转帖子详情
                            Intent intent = new Intent(getActivity(), TopicDetailsAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("topicId", bean.getId() + "");
                            // For example, event type 5 adds sourceElement "分享" with turnType 1,
                            // and type 6 adds "评论" with turnType 0. Types 2 to 4 pass the topicId
                            // alone.
                            if(originEventType == 5){
                                bundle.putString("sourceElement","分享");
                                bundle.putInt("turnType",1);
                            }else if(originEventType == 6){
                                bundle.putString("sourceElement","评论");
                                bundle.putInt("turnType",0);
                            }
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            break;
                    }
                }
            }
        });
        // The exposure tracker is created here and onCreated only calls setExtras and reset on it,
        // so initModule has to run before the observers fire.
        addContainer(mMainContainer, true);
        moduleExpose = new FeedTopicExposeTracker(this);
        addExposeSupport(moduleExpose);

        loadSupport = new GuessULikeView(this);
        addLoadMoreSupport(loadSupport);
    }

    @Override
    public Class<BBSFeedViewModel> onBindViewModel() {
        return BBSFeedViewModel.class;
    }

    @Override
    public <T extends ViewModel> T onCreateViewModel(Class<T> modelClass) {
        // Only BBSFeedViewModel or one of its supertypes gets an instance, built on the
        // application context and the module's data center. Any other requested class yields null.
        if (BBSFeedViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new BBSFeedViewModel(getApplication(),
                    new BBSFeedModel(getApplication()), getDataCenter());
        }
        return null;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // rankId is stored even when it is empty, but an empty value leaves the exposure extras
        // unchanged. The three observers below follow the same rule for tab, sort and vehicleId.
        observeLiveData(RANK_ID, String.class, value -> {
            rankId = value;
            if (!TextUtils.isEmpty(value)) {
                exposeData.addProperty("algorithmRankId", rankId);
                moduleExpose.setExtras(exposeData);
            }
        });
        observeLiveData(FEED_CODE, String.class, value -> {
            if (!TextUtils.isEmpty(value)) {
                exposeData.addProperty("tab", value);
                moduleExpose.setExtras(exposeData);
            }
        });
        observeLiveData(SORT_TYPE, String.class, value -> {
            if (!TextUtils.isEmpty(value)) {
                exposeData.addProperty("sort", value);
                moduleExpose.setExtras(exposeData);
            }
        });
        observeLiveData(VEHICLEID, String.class, value -> {
            if (!TextUtils.isEmpty(value)) {
                exposeData.addProperty("vehicleId", value);
                moduleExpose.setExtras(exposeData);
            }
        });
        // Only stores the flag. It takes effect when the next FEED_INFO or ERROR value arrives.
        observeLiveData(REFRESH, Boolean.class, value -> {
            isRefresh = value;
        });
        // A non-empty error is shown as a message. The module is hidden only when a refresh
        // failed, so pages already loaded stay visible. Every error ends the current load with
        // false.
        observeLiveData(ERROR, String.class, value -> {
            if (!TextUtils.isEmpty(value)) {
                NotifyMsgHelper.showMessage(mContext, value);
            }
            if (isRefresh) {
                setVisible(false);
            }
            loadSupport.loadEnd(false);
        });
        // On a refresh, the loader, the item list, the container cells and the exposure state are
        // all cleared first, so the new list replaces the old one. Otherwise the list is appended.
        // Either way, load-more is enabled again and the module is shown.
        observeLiveData(FEED_INFO, List.class, value -> {
            loadSupport.setLoadMoreEnabled(true);
            setVisible(true);
            if (isRefresh) {
                loadSupport.reset();
                recommendFeedList.clear();
                mMainContainer.clearCells();
                moduleExpose.reset();
            }
            recommendFeedList.addAll(value);
            List<BaseCell> cells = parseCellListFromT(feedBeanDataParser, value, null);
            mMainContainer.addCells(cells);
            refreshExposeList();
        });
        // Only the value 1 triggers an upload. The field is then set back to 0, and any other
        // value is just stored.
        observeLiveData(UPDATE_EXPOSE, Integer.class, value -> {
            updatExpose = value;
            if (updatExpose == 1) {
                upLoadExposeList();
                updatExpose = 0;
            }
        });
        // Only the value 1 resets the exposure tracker; the container cells are left in place.
        observeLiveData(CLEAR_EXPOSE, Integer.class, value -> {
            if (value == 1) {
                moduleExpose.reset();
            }
        });
    }


    /**
     * Called by the load-more helper. Clearing isRefresh makes the next FEED_INFO list append to
     * the container, and a true value on LOAD_MORE is published through the data center.
     */
    @Override
    public void reqLoad(int pageSize, int pageIndex) {
        isRefresh = false;
        getDataCenter().getLiveData(LOAD_MORE, Boolean.class).setValue(true);
    }

    /**
     * After DONE, an empty container resets the status to UNKNOWN and hides the module. A
     * container with at least one item stays visible.
     */
    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus status) {
        setLoadMoreStatus(status);
        if (status == Status.LoadingMoreStatus.DONE) {
            if (mMainContainer.getItemCount() == 0) {
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
                setVisible(false);
            } else {
                setVisible(true);
            }
        }
    }

}
