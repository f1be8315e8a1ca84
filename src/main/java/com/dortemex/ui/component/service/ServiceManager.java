package com.dortemex.ui.component.service;

/**
 * 按接口类型注册与获取服务实现
 */
public interface ServiceManager {

    <T> void register(Class<T> targetClass, T t);

    <T> T getService(Class<T> targetClass);
}
