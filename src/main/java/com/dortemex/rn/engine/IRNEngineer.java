package com.dortemex.rn.engine;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.dortemex.rn.bundle.BundleManagerInterface;
import com.dortemex.rn.host.THBaseRNHost;

import java.util.Set;

/**
 * One React Native runtime: owns a host, an environment and the set of business bundles loaded
 * into it.
 */
public interface IRNEngineer {

    /**
     * 添加调用方运行RN项目的callback
     *
     * @param callback
     */
    IRNEngineer addRunningCallback(IRNEngineerCommonRunningCallbackListener callback);

    /**
     * 组件是否已经注册
     *
     * @param componentName
     * @return
     */
    boolean componentIsRegister(String componentName);

    /**
     * engine 使用状态
     *
     * @return
     */
    RNEngineerStatus engineerStatus();

    /**
     * get all loaded biz
     */
    Set<String> getAllLoadedBiz();

    /**
     * Returns null until the React context has been created.
     */
    CatalystInstance getCatalystInstance();

    /**
     * 获取环境
     *
     * @return
     */
    RNEnv getEnv();

    /**
     * host
     *
     * @return
     */
    THBaseRNHost getHost();

    /**
     * Comes from the host, so it changes whenever the host's manager changes.
     */
    ReactInstanceManager getReactInstanceManager();

    /**
     * 处理rn异常信息
     */
    void handleException(Exception exception);

    /**
     * 方法描述:判断当前业务是否已经加载
     *
     * @param bizKey "user"
     * @return 是否加载
     */
    boolean hasLoadedBundle(String bizKey);

    /**
     * 初始化
     */
    void init();

    /**
     * 引擎是否出错或不可用
     *
     * @return
     */
    boolean isError();

    /**
     * 业务是否已运行
     *
     * @param packageName
     */
    boolean isRunBiz(String packageName);

    /**
     * 加载bundle文件并且调用bundle中可执行代码
     *
     * @param packageName
     */
    boolean loadBundle(String packageName);

    /**
     * 注册新组件
     *
     * @param name
     */
    void registerComponent(String name);

    /**
     *  bundle manager 提前set进来
     * @param bundleManager
     * @return
     */
    IRNEngineer setBundleManager(BundleManagerInterface bundleManager);

}
