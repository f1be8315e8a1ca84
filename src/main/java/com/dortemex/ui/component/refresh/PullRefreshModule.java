/*
 * Module that owns one pull-refresh container and passes finish and auto-refresh calls to it. Each
 * call is ignored until initModule has created the container, which happens when the module is
 * initialised with its cell registry.
 */
package com.dortemex.ui.component.refresh;

import com.google.gson.JsonObject;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;

/**
 * 下拉刷新的 Module
 * 具备 PullRefresh container
 * 以及 RefreshListener
 */
public class PullRefreshModule extends BaseModule {

    private PullRefreshContainer refreshContainer;
    private RefreshListener refreshListener;

    public PullRefreshModule(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig config) {
        super(context, bridge, config);
    }

    /**
     * 结束刷新
     * 请在对列表数据更新后调用
     */
    public void finishRefresh() {
        if (refreshContainer != null) {
            refreshContainer.completeRefresh();
        }
    }

    /**
     * 结束刷新，data 交给刷新头（如结束提示）
     */
    public void finishRefresh(JsonObject data) {
        // data goes to the header's finishRefresh, which the header interface allows to be null.
        if (refreshContainer != null) {
            refreshContainer.completeRefresh(data);
        }
    }

    /**
     * 手动触发刷新
     */
    public void autoRefresh() {
        if (refreshContainer != null) {
            refreshContainer.triggerRefresh();
        }
    }

    @Override
    public void initModule(CellRegistry registry) {
        // The lambda reads refreshListener only when a refresh fires, so setRefreshListener may be
        // called after initModule.
        refreshContainer = createPullRefreshHeader(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
        addContainer(refreshContainer, true);
    }

    /**
     * 设定一个手动的监听回调
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;

    }
}
