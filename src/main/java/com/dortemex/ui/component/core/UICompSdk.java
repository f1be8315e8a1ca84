/*
 * Holds the process-wide hooks the UI component library calls: the page-config provider, the
 * statistics callback, the root-view registry and the image loader. All are reached through a
 * singleton created lazily by getInstance. Setters return the instance for chaining. setLogger,
 * setPullRefreshHeader, setImageLoader and setTracker also push their values into static
 * registries that other classes read. Pages call getModuleConfigManager and getStatisticsManager
 * and treat null as not configured.
 */
package com.dortemex.ui.component.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

import com.dortemex.ui.component.refresh.BasePullRefreshHeaderCellView;

import app.module.bridge.ModuleConfigProvider;
import app.module.bridge.ComponentLifecycleCallback;
import app.module.bridge.Tracker;
import imageload.ComponentImageLoader;

import app.registry.CellRegistry;
import app.registry.ModuleRegistry;

import app.imageutil.BackgroundLoader;
import app.imageutil.ImageSetter;
import com.dortemex.ui.component.util.CallbackRegistry;
import com.dortemex.ui.component.util.ConfigRegistry;
import com.dortemex.ui.component.util.EventCallback;
import com.dortemex.ui.component.util.Logger2;
import logging.Logger;

/**
 * UI组件库的SDK入口类，需要在初始化时进行设置
 */
public class UICompSdk {

    /**
     * Public, so it can be replaced directly; getInstance creates one only while it is null.
     */
    public static UICompSdk instance;

    /**
     * 获取页面配置
     */
    public ModuleConfigProvider moduleConfigManager;

    /**
     * While null, BasePage skips all of its lifecycle statistics calls.
     */
    public ComponentLifecycleCallback statisticsManager;

    /**
     * 页面 RN 视图的生命周期注册方
     */
    public lifecycle.ComponentLifecycleCallback rootViewRegistry;

    /**
     * 组件图片加载
     */
    public ComponentImageLoader imageLoader;

    public static UICompSdk getInstance() {
        if (instance == null) {
            instance = new UICompSdk();
        }
        return instance;
    }

    public ModuleConfigProvider getModuleConfigManager() {
        return moduleConfigManager;
    }

    public ComponentLifecycleCallback getStatisticsManager() {
        return statisticsManager;
    }

    public lifecycle.ComponentLifecycleCallback getRootViewRegistry() {
        return rootViewRegistry;
    }

    public ComponentImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * @param moduleClass 模块类型
     */
    public void unregisterModule(Class<? extends BaseModule> moduleClass) {
        // Hands the class to ModuleRegistry as its default module class.
        ModuleRegistry.getInstance().setDefaultModuleClass(moduleClass);
    }

    public void removeModule(Class<? extends BaseModule> moduleClass) {
        // Hands the class to ModuleRegistry as its default cell module class.
        ModuleRegistry.getInstance().setDefaultCellModuleClass(moduleClass);
    }

    /**
     * @param name        模块标识
     * @param moduleClass 模块类型
     */
    public void registerNamedModule(String name, Class<? extends BaseModule> moduleClass) {
        ModuleRegistry.getInstance().registerModule(name, moduleClass);
    }

    public void unregisterNamedModule(String name, Class<? extends BaseModule> moduleClass) {
        // Registers the class under the name as a container module in ModuleRegistry.
        ModuleRegistry.getInstance().registerContainerModule(name, moduleClass);
    }

    public void replaceModule(String name, Class<? extends BaseModule> moduleClass) {
        // Registers the class under the name as a cell module in ModuleRegistry.
        ModuleRegistry.getInstance().registerCellModule(name, moduleClass);
    }

    /**
     * @param logger 组件内日志输出
     */
    public UICompSdk setLogger(@NonNull Logger logger) {
        // Stored in a static field, so it applies to every Logger2 use in the process.
        Logger2.logger = logger;
        return this;
    }

    /**
     * @param manager 页面配置获取方
     */
    public UICompSdk setModuleConfigManager(ModuleConfigProvider manager) {
        moduleConfigManager = manager;
        return this;
    }

    public UICompSdk setPullRefreshHeader(Class<? extends BasePullRefreshHeaderCellView> headerCellViewClass) {
        CellRegistry.setPullRefreshHeaderClass(headerCellViewClass);
        // Pages build their modules' registries from the binding CellRegistry, which takes its
        // header only from here (AppInitializer set it through ComponentConfig.registerHeader).
        com.dortemex.ui.component.binding.CellRegistry.setDefaultPullRefreshHeaderClass(headerCellViewClass);
        return this;
    }

    public UICompSdk setStatisticsManager(ComponentLifecycleCallback statisticsManager) {
        this.statisticsManager = statisticsManager;
        return this;
    }

    /**
     * @param rootViewRegistry 页面 RN 视图注册方
     */
    public UICompSdk setRootViewRegistry(lifecycle.ComponentLifecycleCallback rootViewRegistry) {
        this.rootViewRegistry = rootViewRegistry;
        return this;
    }

    /**
     * @param imageLoader 组件图片加载
     */
    public UICompSdk setImageLoader(ComponentImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        // The containers, banners and dynamic views load through BackgroundLoader and
        // ConfigRegistry, which fail until a setter is installed (AppInitializer installed one
        // through ComponentConfig.registerFactory); both hand on to this loader, the radius as given.
        BackgroundLoader.setImageSetter(new ImageSetter() {
            @Override
            public <IMAGE extends ImageView> void loadImage(@NonNull IMAGE view, @Nullable String url, float ratio) {
                imageLoader.loadImage(view, url, ratio);
            }

            @Override
            public <VIEW extends View> void loadLayoutImage(@NonNull VIEW view, @Nullable String url, float ratio, @Nullable BaseLayoutHelper.LayoutViewHelper lvh) {
                imageLoader.loadBackground(view, url, ratio, lvh);
            }
        });
        ConfigRegistry.setImageSetter(new EventCallback() {
            @Override
            public <IMAGE extends ImageView> void loadImage(@NonNull IMAGE view, @Nullable String url) {
                // This interface has no ratio argument, so 0 is passed in its place.
                imageLoader.loadImage(view, url, 0);
            }

            @Override
            public <VIEW extends View> void loadViewWithLayout(@NonNull VIEW view, @Nullable String url, @Nullable BaseLayoutHelper.LayoutViewHelper helper) {
                // Background loads on this path also pass 0 as the ratio, along with the layout
                // helper.
                imageLoader.loadBackground(view, url, 0, helper);
            }
        });
        return this;
    }

    /**
     * @param tracker track统计对象
     */
    public UICompSdk setTracker(@NonNull Tracker tracker) {
        // The tracker's track method becomes CallbackRegistry's callback, through which BasePage
        // sends its performance_monitor reports.
        CallbackRegistry.setTracker(tracker::track);
        return this;
    }
}
