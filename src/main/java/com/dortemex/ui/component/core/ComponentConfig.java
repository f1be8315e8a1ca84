/*
 * A lazily created singleton whose register methods each pass one value to a static registry and
 * return this same instance, so setup calls can be chained.
 */
package com.dortemex.ui.component.core;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.refresh.BasePullRefreshHeaderCellView;
import com.dortemex.ui.component.util.Callback;
import com.dortemex.ui.component.util.CallbackRegistry;
import com.dortemex.ui.component.util.ConfigRegistry;
import com.dortemex.ui.component.util.EventCallback;

/**
 * UI组件配置单例类。
 */
public class ComponentConfig {

    /**
     * 单例实例。
     */
    private static ComponentConfig _instance;

    /**
     * 获取单例实例。
     *
     * @return 单例实例
     */
    public static ComponentConfig getInstance() {
        // Created on the first call; every later call returns the same object.
        if (_instance == null) {
            _instance = new ComponentConfig();
        }
        return _instance;
    }

    /**
     * 注册工厂类。
     *
     * @param factory 工厂类
     * @return 当前配置对象
     */
    public ComponentConfig registerFactory(@NonNull EventCallback factory){
        // The factory is stored as the image setter in ConfigRegistry.
        ConfigRegistry.setImageSetter(factory);
        return this;
    }

    /**
     * 注册下拉刷新头部视图类。
     *
     * @param clazz 下拉刷新头部视图类
     * @return 当前配置对象
     */
    public ComponentConfig registerHeader(Class<? extends BasePullRefreshHeaderCellView> clazz){
        // The class, not an instance, is stored as the default header in CellRegistry.
        CellRegistry.setDefaultPullRefreshHeaderClass(clazz);
        return this;
    }

    /**
     * 注册回调接口。
     *
     * @param callback 回调接口
     * @return 当前配置对象
     */
    public ComponentConfig registerCallback(@NonNull Callback callback){
        // The callback is stored as the tracker in CallbackRegistry.
        CallbackRegistry.setTracker(callback);
        return this;
    }

}
