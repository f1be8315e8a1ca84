package com.dortemex.ui.component.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import app.pullrefresh.OnRefreshListener;

/**
 * A module page that creates and binds its own view. Subclasses inflate their layout in
 * {@link #createView(ViewGroup)}, look up their views in {@link #bindViews(View)} and register
 * their modules in onCreate.
 */
public abstract class UiComponent extends BasePage {

    protected Context mContext;
    protected LifecycleOwner mLifecycleOwner;
    protected View rootView;
    private DataCenterHost dataCenterHost;

    public UiComponent(FragmentActivity activity, Bundle initData) {
        super(activity, initData);
        this.mContext = activity;
        this.mLifecycleOwner = activity;
    }

    public UiComponent(Fragment fragment, Bundle initData) {
        super(fragment, initData);
        this.mContext = fragment.getActivity();
        this.mLifecycleOwner = fragment;
    }

    /**
     * Inflates the page layout; {@code parent} is only used for the layout params. By default the
     * page's onCreateView does it.
     */
    public View createView(ViewGroup parent) {
        return onCreateView(parent);
    }

    /** Keeps the root view; subclasses look up their views here and call super first. */
    public void bindViews(@NonNull View view) {
        this.rootView = view;
    }

    public View getRootView() {
        return rootView;
    }

    public FragmentActivity getBaseActivity() {
        return activity;
    }

    public void finish() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void registerModule(@NonNull String moduleKey, Class<? extends BaseModule> moduleClazz) {
        registerModuleWithName(moduleKey, moduleClazz);
    }

    public void setModuleConfigs(ArrayList<ModuleConfig> moduleConfigs) {
        setModuleList(moduleConfigs);
    }

    public void setPullRefresh(boolean enable, OnRefreshListener refresh) {
        setRefreshEnabled(enable, refresh);
    }

    public void showPageLoading() {
        setLoadingStatus(Status.LoadingStatus.LOADING);
    }

    public void dismissPageLoading() {
        setLoadingStatus(Status.LoadingStatus.SUCCESS);
    }

    public DataCenterHost getDataCenterHost() {
        return dataCenterHost;
    }

    /**
     * Sets the host of this page's data center and requests the page structure (module chain),
     * whose result goes to the host.
     */
    public void setDataCenterHost(DataCenterHost host) {
        this.dataCenterHost = host;
        if (host == null) {
            return;
        }
        loadModulesWithCallback(false, new ConfigCategoryItems() {
            @Override
            public void onChainLoaded(boolean isListEmpty) {
                if (dataCenterHost != null) {
                    dataCenterHost.onConfigRequestFinished(isListEmpty);
                }
            }

            @Override
            public void onChainFailed(boolean networkError) {
                if (dataCenterHost != null) {
                    dataCenterHost.onConfigRequestError(networkError);
                }
            }
        });
    }
}
