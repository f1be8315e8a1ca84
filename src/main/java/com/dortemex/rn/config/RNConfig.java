package com.dortemex.rn.config;

import com.dortemex.rn.bridge.IBusinessNativeModuleBuilder;
import com.dortemex.rn.bridge.ICommonNativeModuleHandler;
import com.dortemex.rn.engine.IBundleLoadedListener;
import com.dortemex.rn.engine.ITrackRNWorkFlow;

/**
 * RN 基本配置类
 */
public class RNConfig {

    /**
     * Main component name
     */
    public String mainComponentName;

    /**
     * Bundle 文件夹名称
     * <p>
     * test:测试包
     * tirelist:轮胎列表页，客户拓展需要规范
     * public:公共包，客户需要改
     */
    public String bundleFolderName;

    /**
     * Engine 组装全路径
     */
    private String bundlePath;

    /**
     * 通用包的全路径
     */
    private String publicBundlePath;

    /**
     * 预加载模块的个数
     */
    public int preloadComponentCount;

    /**
     * 业务 Native Module 构建器
     */
    public IBusinessNativeModuleBuilder businessNativeModuleBuilder;

    /**
     * common native module
     */
    public ICommonNativeModuleHandler commonNativeModuleHandler;

    /**
     * Bundle 加载监听
     */
    public IBundleLoadedListener bundleLoadedListener;

    /**
     * 是否 为 RN全局配置模式，初始定义的就是 RN 从Host 启动 <br/>
     * RN改成全局配置模式，在调整结束后，为{@code true}
     * */
    public boolean isRNGlobalManager = false;

    /**
     * 数据 追踪回调 <br/>
     * RN 注入 事件上报 工作流 实现类 以便 实现事件跟踪
     * @see ITrackRNWorkFlow
     * */
    public ITrackRNWorkFlow trackWorkFlow;

    /**
     * All fields start as Java defaults, apart from isRNGlobalManager, which is set explicitly to
     * false; callers fill the rest in by assignment.
     */
    public RNConfig() {

    }


    /**
     * Null until setBundlePath is called.
     */
    public String getBundlePath() {
        return bundlePath;
    }

    public String getPublicBundlePath() {
        return publicBundlePath;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public void setPublicBundlePath(String publicBundlePath) {
        this.publicBundlePath = publicBundlePath;
    }
}
