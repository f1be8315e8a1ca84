/*
 * Abstract page that wires a data center, a module registry and a module loader to a container
 * view, and passes lifecycle, permission and activity-result calls on to its modules. Each
 * constructor stores the activity or fragment and then calls init, which records the creation
 * time, builds a DataCenter from the fragment's or activity's ViewModelProviders, and registers
 * the placeholder and pull-refresh modules. onCreate restores saved state, builds the container
 * manager for getContainerView() and adds the module configs. Modules report container changes
 * back through the bridge methods, which forward them to that manager. Loading steps T1 and T2 are
 * timed from creation and sent through CallbackRegistry.
 */
package com.dortemex.ui.component.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.binding.CoreResolver;
import com.dortemex.ui.component.placeholder.BaseLoadingStatusCellView;
import com.dortemex.ui.component.placeholder.PlaceHolderModule;
import com.dortemex.ui.component.refresh.PullRefreshModule;
import com.dortemex.ui.component.refresh.RefreshListener;
import com.dortemex.ui.component.util.CallbackRegistry;
import com.dortemex.ui.component.util.Logger2;
import com.dortemex.ui.component.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModulePage implements PageLifecycle, ModuleBridge, RecyclerContainerManager.AdapterBindListener {

    private static final String TAG = "BasePage";
    protected Context context;
    private FragmentActivity activity;
    private Fragment fragment;
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    protected String pageUrl;
    private String pageTag;
    private DataCenter dataCenter;
    private ContainerManager pageDelegate;
    private CoreResolver moduleRegistry;
    private ModuleLoader moduleManager;
    private ArrayList<ModuleConfig> moduleConfigs;
    private ModuleConfig placeHolderConfig;
    private ModuleConfig refreshConfig;
    private PlaceHolderModule placeHolderModule;
    private PullRefreshModule refreshModule;
    /**
     * Created lazily by getRegistry, so pages that never ask for it never build one.
     */
    private CellTypeRegistry pageLoader;
    private RefreshListener refreshListener;
    /**
     * Kept so a RecyclerContainerManager built later in createPageDelegate receives it; onPause,
     * onResume and onPageRefresh only touch exposure when this is non-null.
     */
    private PageScrollExposeManager pageDataAdapter;
    /**
     * Remembered so a placeholder module attached later through setPlaceHolder starts with the
     * latest status instead of UNKNOWN.
     */
    private Status.LoadingStatus loadingStatus = Status.LoadingStatus.UNKNOWN;
    private Class<? extends BaseLoadingStatusCellView> loadingStatusViewClass;
    /**
     * Passed to the placeholder module as its view height; -1 is what setLoadingStatusView(Class)
     * passes when no height is given.
     */
    private int loadingStatusViewHeight = -1;

    /**
     * Uptime in milliseconds taken in init; every reported duration is measured from this instant,
     * not from onCreate.
     */
    private long createdTime;
    /**
     * The prefetch pair is passed to setCacheConfig and the preload pair to setPrefetchConfig, and
     * only when the RecyclerContainerManager is created, so changes made after onCreate do not
     * reach it.
     */
    private boolean prefetchEnabled = true;
    private int prefetchCount = 16;
    private boolean preloadEnabled = false;
    private int preloadCount = 16;
    /**
     * Counts adapter binds since the last step reset; onAdapterBound reports only when the count
     * reaches 1.
     */
    private int stepCount = 0;
    /**
     * Starts empty, so a bind before markStarted or onPageVisible reports a step with an empty
     * name.
     */
    private String stepName = "";
    /**
     * Set by markStarted; onPageVisible ignores calls until it is true.
     */
    private boolean started = false;

    public BaseModulePage(FragmentActivity activity, androidx.lifecycle.LifecycleOwner lifecycleOwner, Bundle bundle, String pageUrl) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.pageUrl = pageUrl;
        init(activity, bundle);
    }

    public BaseModulePage(Fragment fragment, androidx.lifecycle.LifecycleOwner lifecycleOwner, Bundle bundle, String pageUrl) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.lifecycleOwner = lifecycleOwner;
        this.pageUrl = pageUrl;
        init(fragment.getContext(), bundle);
    }

    /**
     * Returns the existing manager if there is one, so only the first view passed in is ever
     * attached; a RecyclerView gets a recycler-backed manager, and any other ViewGroup gets a
     * CellViewManager.
     */
    private ContainerManager createPageDelegate(ViewGroup view) {
        if (pageDelegate == null) {
            if (view instanceof RecyclerView) {
                RecyclerContainerManager manager = new RecyclerContainerManager(context);
                manager.setScrollExpose(pageDataAdapter);
                manager.setCacheConfig(prefetchEnabled, prefetchCount);
                manager.setPrefetchConfig(preloadEnabled, preloadCount);
                // The page listens for adapter binds so onAdapterBound can time the first bind
                // after a step reset.
                manager.setBindListener(this);
                pageDelegate = manager;
            } else {
                pageDelegate = new CellViewManager(context);
            }
            pageDelegate.attachView(view);
        }
        return pageDelegate;
    }

    /**
     * With no configs the page gets a single placeholder config with empty strings and
     * Integer.MIN_VALUE, without the refresh config; otherwise it gets a copy of the configs with
     * the refresh config at index 0 if refresh is enabled. For example, configs [A, B] with
     * refresh enabled give [refresh, A, B]. The copy keeps the stored list from growing each time
     * this is called.
     */
    @NonNull
    private List<ModuleConfig> getModuleConfigs() {
        if (moduleConfigs == null || moduleConfigs.isEmpty()) {
            if (placeHolderConfig == null) {
                placeHolderConfig = new ModuleConfig(PlaceHolderModule.class.getSimpleName(), "", "", Integer.MIN_VALUE);
            }
            return new ArrayList<>(Collections.singletonList(placeHolderConfig));
        } else {
            ArrayList<ModuleConfig> configs = new ArrayList<>(moduleConfigs);
            if (refreshConfig != null) configs.add(0, refreshConfig);
            return configs;
        }
    }

    @NonNull
    private ModuleLoader getModuleManager() {
        if (moduleManager == null) {
            // Built lazily, after init has filled moduleRegistry, because the loader resolves
            // module types through it.
            moduleManager = new ModuleManagerImpl(context, this, moduleRegistry);
        }
        return moduleManager;
    }

    /**
     * The constructors assign fragment or activity before calling this, which matters because the
     * ViewModelProviders scope is picked by whether fragment is non-null.
     */
    private void init(Context context, Bundle bundle) {
        createdTime = SystemClock.uptimeMillis();
        this.context = context;
        this.dataCenter = new DataCenter(fragment != null ? ViewModelProviders.of(fragment) : ViewModelProviders.of(activity), bundle);
        this.moduleRegistry = new CoreResolver();
        // Both built-in modules are registered under their simple class names, which are the type
        // strings used by the placeholder and refresh configs.
        registerModule(PlaceHolderModule.class);
        registerModule(PullRefreshModule.class);
    }

    // Reports the time elapsed since the page was created for the current loading step.
    private void reportPerformance() {
        // Pages without a URL report nothing; onAdapterBound checks the same condition before
        // counting.
        if (TextUtils.isEmpty(pageUrl)) return;
        // Example: created at uptime 1000 ms and reported at 1450 ms gives a duration of 450.
        long duration = SystemClock.uptimeMillis() - createdTime;
        try {
            JSONObject params = new JSONObject();
            params.put("pageUrl", pageUrl);
            params.put("step", stepName);
            params.put("duration", duration);
            params.put("structure", "uiComponent");
            CallbackRegistry.track("performance_monitor", params);
        } catch (JSONException e) {
            Logger.printException(e);
        }
    }

    @Override
    public void onPageRetryClick() {
        Logger2.logDebug("BasePage onPageRetryClick");
    }

    @Override
    public void setPullRefreshModule(PullRefreshModule module) {
        // Applies the listener stored by setRefreshEnabled, which may still be null if refresh was
        // never enabled.
        refreshModule = module;
        refreshModule.setRefreshListener(refreshListener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Logger2.logDebug(StringUtils.newBuilderString("BasePage").append(hashCode()).append(" onCreated").toString());
        dataCenter.restoreState(bundle);
        pageDelegate = createPageDelegate(getContainerView());
        moduleManager = getModuleManager();
        moduleManager.addModules(getModuleConfigs());
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public void updateContainers(ArrayList<CellContainer> addArray, ArrayList<CellContainer> removeArray, ArrayList<CellContainer> changeArray) {
        if (pageDelegate != null) pageDelegate.updateCells(addArray, removeArray, changeArray);
    }

    @Override
    public boolean isContainerVisible(int index) {
        if (pageDelegate != null) return pageDelegate.isPositionVisible(index);
        return false;
    }

    /**
     * Only takes effect if called before onCreate creates a RecyclerContainerManager.
     */
    public void setPrefetchOptions(boolean enabled, int number) {
        prefetchEnabled = enabled;
        prefetchCount = number;
    }

    /**
     * Like setPrefetchOptions, read only when the RecyclerContainerManager is created.
     */
    public void setPreloadOptions(boolean enabled, int number) {
        preloadEnabled = enabled;
        preloadCount = number;
    }

    /**
     * Enabling stores a refresh config that getModuleConfigs places first the next time configs
     * reach the module manager, from onCreate or setModuleConfigs. Disabling finishes any running
     * refresh, drops the module reference and removes the config from later config lists.
     */
    protected void setRefreshEnabled(boolean enabled, RefreshListener listener) {
        if (enabled) {
            if (refreshConfig == null) {
                refreshConfig = new ModuleConfig(PullRefreshModule.class.getSimpleName(), "", "", Integer.MIN_VALUE);
            }
            refreshListener = listener;
            if (refreshModule != null) refreshModule.setRefreshListener(listener);
        } else {
            if (refreshModule != null) {
                refreshModule.finishRefresh();
                refreshModule = null;
            }
            refreshConfig = null;
            refreshListener = null;
        }
    }

    protected void finishRefresh() {
        if (refreshModule != null) refreshModule.finishRefresh();
    }

    public String getPageTag() {
        return pageTag;
    }

    /**
     * Resets the count so the next onAdapterBound reports step T1.
     */
    public void markStarted() {
        started = true;
        stepCount = 0;
        stepName = "T1";
    }

    @Override
    public void onViewCreated(View view) {
        Logger2.logDebug(StringUtils.newBuilderString("BasePage").append(hashCode()).append(" initView").toString());
    }

    @Override
    public boolean interceptBackPressed() {
        return false;
    }

    /**
     * interceptBackPressed returns false here; a subclass that returns true consumes the press.
     * Otherwise the fragment's current activity is preferred over the stored one.
     */
    @Override
    public void onBackPressed() {
        if (interceptBackPressed()) return;
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void onPageVisible(boolean visible) {
        // T2 is taken once per start: stepName becomes T2 even when not visible, so a later
        // visible call reports nothing. The count ends at 1 when reported, which stops
        // onAdapterBound from reporting again.
        if (started && !TextUtils.equals(stepName, "T2")) {
            stepCount = 0;
            stepName = "T2";
            if (visible) {
                stepCount++;
                reportPerformance();
            }
        }
    }

    @Override
    public void onDetach() {
        // Recycles the container manager's views but keeps the manager itself; onDestroy is what
        // drops it.
        if (pageDelegate != null) pageDelegate.recycle();
    }

    protected void registerModule(Class<? extends BaseModule> cls) {
        registerModule(cls.getSimpleName(), cls);
    }

    @Override
    public void addModule(ContainerUpdateListener listener) {
        // Forwards the listener to the loader's container diff; does nothing before onCreate or
        // after onDestroy.
        if (moduleManager != null) moduleManager.updateModuleContainers(listener);
    }

    protected void registerModule(@NonNull String type, Class<? extends BaseModule> cls) {
        moduleRegistry.register(type, cls);
    }

    @Override
    public void scrollTo(int oldIndex, int newIndex) {
        if (pageDelegate != null) pageDelegate.scrollToPositionWithOffset(oldIndex, newIndex);
    }

    protected void setModuleConfigs(ArrayList<ModuleConfig> list) {
        // Null becomes an empty list, which makes getModuleConfigs fall back to the placeholder
        // alone. Before onCreate the list is only stored; afterwards the loader is updated right
        // away. The list is kept by reference, not copied.
        moduleConfigs = list == null ? new ArrayList<>() : list;
        if (moduleManager != null) moduleManager.updateModules(getModuleConfigs());
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /** The page's view-type table, shared by the container adapters of its modules (see BaseModule). */
    public IdRegistry getPageMetrics() {
        return pageMetrics;
    }

    /**
     * Final and built with the page, so every module of the page shares one table.
     */
    private final IdRegistry pageMetrics = new IdRegistry();

    @Override
    public void onAdapterBound() {
        // Example: after markStarted the count is 0, so the first bind makes it 1 and reports T1,
        // and a second bind makes it 2 and reports nothing. After onPageVisible(false) the count
        // is 0 again, so the next bind reports T2.
        if (!TextUtils.isEmpty(pageUrl) && ++stepCount <= 1) {
            reportPerformance();
        }
    }

    /**
     * Stored first so that a placeholder module attached later also receives this status.
     */
    protected void setLoadingStatus(Status.LoadingStatus status) {
        loadingStatus = status;
        Logger2.logDebug("BasePage setPageLoadingStatus " + status);
        if (placeHolderModule != null) placeHolderModule.setModuleStatus(status);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void removeContainer(CellContainer container) {
        if (pageDelegate != null) pageDelegate.updateCells(null, null, new ArrayList<>(Collections.singletonList(container)));
    }

    protected void setLoadingStatusView(Class<? extends BaseLoadingStatusCellView> view) {
        setLoadingStatusView(view, -1);
    }

    @Override
    public void setPageIndex(int index) {
        if (pageDelegate != null) pageDelegate.removeItem(index);
    }

    /**
     * Stored for a placeholder module attached later and pushed at once to the current one, if
     * there is one.
     */
    protected void setLoadingStatusView(Class<? extends BaseLoadingStatusCellView> view, int height) {
        loadingStatusViewClass = view;
        loadingStatusViewHeight = height;
        if (placeHolderModule != null) {
            placeHolderModule.setLoadingStatusView(view);
            placeHolderModule.setViewHeight(height);
        }
    }

    @Override
    public Application getApplication() {
        // Needs a non-null activity; with the fragment constructor this is the fragment's activity
        // as it was at construction.
        return activity.getApplication();
    }

    /**
     * An existing RecyclerContainerManager is updated at once; otherwise the adapter is kept for
     * createPageDelegate. A null adapter is stored but not pushed.
     */
    protected void setPageDataAdapter(PageScrollExposeManager pageDataAdapter) {
        this.pageDataAdapter = pageDataAdapter;
        if (pageDataAdapter != null && pageDelegate instanceof RecyclerContainerManager) {
            ((RecyclerContainerManager) pageDelegate).setScrollExpose(pageDataAdapter);
        }
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public DataCenter getDataCenter() {
        return dataCenter;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Going through the fragment makes the result come back to the fragment rather than to the
        // activity.
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setPlaceHolder(PlaceHolderModule module) {
        // Replays the stored view class, height and status, so settings made before the module
        // existed still apply to it.
        Logger2.logDebug(StringUtils.newBuilderString("BasePage onPageStatusModuleInit ").append(module.getModuleName()).toString());
        placeHolderModule = module;
        placeHolderModule.setLoadingStatusView(loadingStatusViewClass);
        placeHolderModule.setViewHeight(loadingStatusViewHeight);
        placeHolderModule.setModuleStatus(loadingStatus);
    }

    @Override
    public void updateContainer(CellContainer container, int index) {
        if (pageDelegate != null) pageDelegate.notifyCellItemChanged(container, index);
    }

    @Override
    public void updateContainer(CellContainer container) {
        if (pageDelegate != null) pageDelegate.updateCells(null, new ArrayList<>(Collections.singletonList(container)), null);
        // The container's content changed (its cells were set, added or removed): its adapter is
        // told, as BasePage.updateContainer does; updateCells above only re-sorts the containers.
        if (pageDelegate != null) pageDelegate.notifyCellChanged(container);
    }

    @Override
    public void updateContainer(CellContainer container, int startPosition, int count) {
        // The range is ignored: the whole container is updated.
        updateContainer(container);
    }

    @Override
    public void updateModule(BaseModule module) {
        // The module's containers are diffed against those the page holds (as BasePage does), so
        // containers a module adds after it was created reach the list.
        if (moduleManager != null) moduleManager.updateModuleContainers(module);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Only a RecyclerView container can scroll; any other container view makes this a no-op.
        if (getContainerView() instanceof RecyclerView) {
            ((RecyclerView) getContainerView()).smoothScrollToPosition(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (getContainerView() instanceof RecyclerView) {
            ((RecyclerView) getContainerView()).scrollToPosition(position);
        }
    }

    @Override
    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    public void reload() {
        onPageRetryClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (moduleManager != null) moduleManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        Logger2.logDebug(StringUtils.newBuilderString("BasePage").append(hashCode()).append(" onDestroy").toString());
        if (getContainerView() instanceof RecyclerView) {
            ((RecyclerView) getContainerView()).setAdapter(null);
        }
        dataCenter.clear();
        if (moduleManager != null) {
            moduleManager.destroyModules();
            moduleManager = null;
        }
        pageDelegate = null;
        if (moduleConfigs != null) {
            // This is the list passed to setModuleConfigs, so clearing it also empties the
            // caller's list.
            moduleConfigs.clear();
            moduleConfigs = null;
        }
    }

    @Override
    public void onPause() {
        Logger2.logDebug(StringUtils.newBuilderString("BasePage").append(hashCode()).append(" onPause").toString());
        // Exposure tracking is reset only when a scroll-expose adapter was set.
        if (pageDataAdapter != null) pageDelegate.resetExpose();
        if (moduleManager != null) moduleManager.pauseModules();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        if (moduleManager != null) moduleManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        Logger2.logDebug(StringUtils.newBuilderString("BasePage").append(hashCode()).append(" onResume").toString());
        if (moduleManager != null) moduleManager.resumeModules();
        if (pageDataAdapter != null && getContainerView() != null) {
            // Posting defers the exposure check until the view's queued work has run; the runnable
            // checks pageDelegate again because onDestroy may have cleared it in the meantime.
            getContainerView().post(new Runnable() {
                @Override
                public void run() {
                    if (pageDelegate != null) pageDelegate.checkExpose();
                }
            });
        }
    }

    @Override
    public void onStart() {
        Logger2.logDebug(StringUtils.newBuilderString("BasePage").append(hashCode()).append(" onStart").toString());
        if (moduleManager != null) moduleManager.startModules();
    }

    @Override
    public void onStop() {
        Logger2.logDebug(StringUtils.newBuilderString("BasePage").append(hashCode()).append(" onStop").toString());
        if (moduleManager != null) moduleManager.stopModules();
    }

    @Override
    public void onPageRefresh(boolean visible) {
        Logger2.logDebug("BasePage onPageRefresh");
        // When visible, exposure is reset before the check, so items already seen can be counted
        // again after the refresh.
        if (pageDataAdapter != null && pageDelegate != null) {
            if (visible) pageDelegate.resetExpose();
            if (getContainerView() != null) {
                getContainerView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (pageDelegate != null) pageDelegate.checkExpose();
                    }
                });
            }
        }
        // Modules are told about the refresh whether or not exposure tracking is set up.
        if (moduleManager != null) moduleManager.onPageRefresh(visible);
    }

    @Override
    public androidx.lifecycle.LifecycleOwner getLifecycle() {
        return lifecycleOwner;
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Logger2.logDebug(StringUtils.newBuilderString("BasePage").append(hashCode()).append(" onActivityCreated").toString());
    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onReady() {

    }

    /**
     * Alive from onCreate, which creates the module manager, until onDestroy drops it.
     */
    @Override
    public boolean isAlive() {
        return moduleManager != null;
    }

    @Override
    public void setVisible(boolean isVisible) {
        onPageVisible(isVisible);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // Restores the same DataCenter that onCreate restores from its bundle.
        dataCenter.restoreState(bundle);
    }

    /**
     * Drops every module config, which leaves only the placeholder module on the page.
     */
    @Override
    public void clearContainers() {
        setModuleConfigs(null);
    }

    @Override
    public CellTypeRegistry getRegistry() {
        // Builds the registry on first use; later calls skip the lock once it exists.
        if (pageLoader == null) {
            synchronized (this) {
                if (pageLoader == null) {
                    pageLoader = new CellTypeRegistry();
                }
            }
        }
        return pageLoader;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves through the DataCenter, so what onCreate and onRestoreInstanceState restore must
        // come from here.
        dataCenter.saveState(bundle);
    }
}
