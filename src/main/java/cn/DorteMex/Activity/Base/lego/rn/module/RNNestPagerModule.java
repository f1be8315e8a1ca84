/*
 * Connects a React Native page to native pull-to-refresh and paged loading. initModule builds a
 * refresh header and a GuessULikeView load helper, then subscribes to string messages whose keys
 * end in "_RN"; these let the RN side trigger or finish a refresh and start or end a load, each
 * gated by dealEvent. In the other direction, a user pull sends "pageRefresh" to RN and restarts
 * loading, and reqLoad sends "loadMore" with the page index and size. addContainerList expects
 * initModule to have run first, so that mRefreshContainer is already set.
 */
package cn.DorteMex.Activity.Base.lego.rn.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.lego.rn.event.RNEvent;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.helper.LoadCallback;

import java.util.List;

import app.cell.ExtraData;
import com.dortemex.ui.component.refresh.PullRefreshContainer;
import com.dortemex.ui.component.binding.CellRegistry;

/**
 * @description 集成 RN 页面嵌套能力支持（加载更多、下拉刷新）
 */
public class RNNestPagerModule extends RNSimpleModule implements LoadCallback {
    private PullRefreshContainer mRefreshContainer;
    private GuessULikeView mLoadSupport;

    public RNNestPagerModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    @Override
    public void addContainerList(List<BaseContainer> containerList, boolean removePreviousModuleContainer) {
        // The contains check keeps the header from being inserted twice when the list is rebuilt,
        // and index 0 puts it ahead of every other container before the parent handles the list.
        if (!containerList.contains(mRefreshContainer)) {
            containerList.add(0, mRefreshContainer);
        }
        super.addContainerList(containerList, removePreviousModuleContainer);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        super.initModule(cellRegistry);
        // A user pull both notifies RN and restarts the load helper with true, the same value the
        // loadInit_RN message passes, whereas loadStart_RN passes false.
        mRefreshContainer = createPullRefreshHeader(() -> {
            sendRNEvent(new RNEvent("pageRefresh", null));
            mLoadSupport.loadStart(true);
        });
        addContainer(mRefreshContainer, false);
        // The helper receives this module as its LoadCallback, whose reqLoad forwards page
        // requests to RN.
        mLoadSupport = new GuessULikeView(this);
        addLoadMoreSupport(mLoadSupport);
        // Each observer wraps the raw string in ExtraData and acts only when dealEvent accepts it.
        observeLiveData("autoRefresh_RN", String.class, s -> {
            if (dealEvent(new ExtraData(s))) {
                mRefreshContainer.triggerRefresh();
            }
        });
        observeLiveData("finishRefresh_RN", String.class, s -> {
            if (dealEvent(new ExtraData(s))) {
                mRefreshContainer.completeRefresh();
            }
        });
        observeLiveData("loadInit_RN", String.class, s -> {
            if (dealEvent(new ExtraData(s))) {
                mLoadSupport.loadStart(true);
            }
        });
        observeLiveData("loadStart_RN", String.class, s -> {
            if (dealEvent(new ExtraData(s))) {
                mLoadSupport.loadStart(false);
            }
        });
        observeLiveData("loadEnd_RN", String.class, s -> {
            // Unlike the other observers, this one drops a null or empty message before building
            // ExtraData.
            if (TextUtils.isEmpty(s)) return;

            ExtraData extra = new ExtraData(s);
            if (!dealEvent(extra)) return;

            // An accepted load end also stops the refresh spinner, since a pull restarts loading
            // and RN may report both with one message.
            mRefreshContainer.completeRefresh();

            boolean isLoadAll = extra.getBoolean(KEY_IS_LOAD_ALL);
            boolean isLoadSuccess = extra.getBoolean(KEY_IS_LOAD_SUCCESS);
            boolean isHideLoadingMoreView = extra.getBoolean(KEY_IS_HIDE_LOADING_MORE_VIEW);
            mLoadSupport.loadEnd(isLoadSuccess);
            // With isLoadAll and hideLoadingMoreView both true, the status becomes UNKNOWN rather
            // than the loaded-all footer; with isLoadAll false, nothing beyond loadEnd changes.
            if (isLoadAll) {
                if (isHideLoadingMoreView) {
                    updateLoadingMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
                } else {
                    mLoadSupport.setLoadedAll();
                }
            }
        });
    }

    @Override
    public void onRNCellException(String componentName, String message) {

    }

    @Override
    public void reqLoad(int pageIndex, int pageSize) {
        // For example, pageIndex 2 and pageSize 20 send "loadMore" with the payload
        // {"pageIndex":2,"pageSize":20}.
        JsonObject data = new JsonObject();
        data.addProperty(KEY_PAGE_INDEX, pageIndex);
        data.addProperty(KEY_PAGE_SIZE, pageSize);
        sendRNEvent(new RNEvent("loadMore", data.toString()));
    }

    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus status) {
        // The loadEnd_RN observer also routes its hide case through this override.
        setLoadMoreStatus(status);
    }

    /**
     * These keys must match the field names that RN puts into its loadEnd_RN messages and expects
     * in loadMore payloads.
     */
    private static final String KEY_IS_LOAD_SUCCESS = "isLoadSuccess";
    private static final String KEY_IS_LOAD_ALL = "isLoadAll";
    private static final String KEY_PAGE_INDEX = "pageIndex";
    private static final String KEY_PAGE_SIZE = "pageSize";
    private static final String KEY_IS_HIDE_LOADING_MORE_VIEW = "hideLoadingMoreView";
}
