package com.dortemex.ui.component.core;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.refresh.BasePullRefreshHeaderCellView;

import app.module.bridge.ModuleConfigProvider;
import app.module.bridge.ComponentLifecycleCallback;
import app.module.bridge.Tracker;
import imageload.ComponentImageLoader;

import app.registry.CellRegistry;
import app.registry.ModuleRegistry;

import com.dortemex.ui.component.util.CallbackRegistry;
import com.dortemex.ui.component.util.Logger2;
import logging.Logger;

/**
 * UI组件库的SDK入口类，需要在初始化时进行设置
 */
public class UICompSdk {

    public static UICompSdk instance;

    /**
     * 获取页面配置
     */
    public ModuleConfigProvider moduleConfigManager;

    public ComponentLifecycleCallback statisticsManager;

    /**
     * 页面 RN 视图的生命周期注册方
     */
    public lifecycle.ComponentLifecycleCallback rootViewRegistry;

    /**
     * 组件图片加载
     */
    public ComponentImageLoader imageLoader;

    /**
     * Lazy singleton with no synchronization. The first call from any thread creates it.
     */
    public static UICompSdk getInstance() {
        if (instance == null) {
            instance = new UICompSdk();
        }
        return instance;
    }

    /**
     * May return null until setModuleConfigManager is called. BasePage then logs the problem and
     * skips loading.
     */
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
        // Sets the default module class in ModuleRegistry. It does not remove a registration.
        ModuleRegistry.getInstance().setDefaultModuleClass(moduleClass);
    }

    /**
     * Sets the default cell module class in ModuleRegistry.
     */
    public void removeModule(Class<? extends BaseModule> moduleClass) {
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
        // Calls registerContainerModule. Nothing is unregistered.
        ModuleRegistry.getInstance().registerContainerModule(name, moduleClass);
    }

    public void replaceModule(String name, Class<? extends BaseModule> moduleClass) {
        // Calls registerCellModule under the given name.
        ModuleRegistry.getInstance().registerCellModule(name, moduleClass);
    }

    /**
     * @param logger 组件内日志输出
     */
    public UICompSdk setLogger(@NonNull Logger logger) {
        // Writes to a static field, so it affects every page in the process.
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
        return this;
    }

    /**
     * @param tracker track统计对象
     */
    public UICompSdk setTracker(@NonNull Tracker tracker) {
        CallbackRegistry.setTracker(tracker::track);
        return this;
    }
}
