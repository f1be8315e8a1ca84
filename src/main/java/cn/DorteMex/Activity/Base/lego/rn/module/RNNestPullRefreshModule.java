/*
 * Pull-to-refresh-only counterpart of the paged RN module. initModule creates a refresh header
 * whose pull sends "pageRefresh" to RN, and subscribes to two "_RN" messages that let RN start or
 * finish the refresh, each gated by dealEvent. addContainerList places that header first, so
 * initModule must have run before it.
 */
package cn.DorteMex.Activity.Base.lego.rn.module;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.lego.rn.event.RNEvent;

import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

import java.util.List;

import com.dortemex.ui.component.binding.CellRegistry;

import app.cell.ExtraData;

import com.dortemex.ui.component.refresh.PullRefreshContainer;

/**
 * @description 集成 RN 页面嵌套能力支持（下拉刷新）
 */
public class RNNestPullRefreshModule extends RNSimpleModule  {
    private PullRefreshContainer mRefreshContainer;

    public RNNestPullRefreshModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    @Override
    public void addContainerList(List<BaseContainer> containerList, boolean removePreviousModuleContainer) {
        // The contains check prevents a duplicate header on repeated calls, and index 0 keeps it
        // ahead of the other containers.
        if (!containerList.contains(mRefreshContainer)) {
            containerList.add(0, mRefreshContainer);
        }
        super.addContainerList(containerList, removePreviousModuleContainer);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        super.initModule(cellRegistry);
        // Unlike the paged module, a pull only notifies RN and restarts no loading.
        mRefreshContainer = createPullRefreshHeader(() -> {
            sendRNEvent(new RNEvent("pageRefresh", null));
        });
        addContainer(mRefreshContainer, false);
        // RN can drive the header itself, triggering a refresh programmatically or ending one that
        // it finished.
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
    }

    @Override
    public void onRNCellException(String componentName, String message) {

    }
}
