/*
 * Factory handed to TuHuCoreInit.init, which calls its four create methods once each: env manager,
 * navigator, cache manager, then response actor.
 */
package com.dortemex.sdk;

public interface AppInterfaceBuilder {

    /**
     * 创建与APP相关manager
     */
    AppEnvManagerIF createEnvManager();

    /**
     * 创建有关跳转导航的对象
     */
    ActivityNavigatorIF createNavigator();

    /**
     * 创建缓存目录
     */
    DataCacheManagerInterface createCacheManager();

    /**
     * 创建接口请求返回的Actor
     */
    HttpResponseActor createHttpResponseActor();
}
