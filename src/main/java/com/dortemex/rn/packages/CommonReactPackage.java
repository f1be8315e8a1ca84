/*
 * Supplies React Native with the app's shared native modules and registers no view managers. Each
 * createNativeModules call builds a new common module and a new bridge module, then appends any
 * modules from an optional business builder. A handler kept in a field is applied to each new
 * common module, and setting or clearing the handler also updates the module built most recently.
 */
package com.dortemex.rn.packages;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dortemex.rn.bridge.CommonBridgeModule;
import com.dortemex.rn.bridge.IBusinessNativeModuleBuilder;
import com.dortemex.rn.bridge.ICommonNativeModuleHandler;
import com.dortemex.rn.host.THBaseRNHost;
import com.dortemex.rn.modules.CommonNativeModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonReactPackage implements ReactPackage {
    /**
     * Passed to every bridge module that is built. Only the host constructor sets it, so it stays
     * null when the builder constructor is used.
     */
    private THBaseRNHost mHost;

    private IBusinessNativeModuleBuilder businessNativeModuleBuilder;
    /**
     * Holds only the latest common module built, so handler changes reach that module and not any
     * earlier instance.
     */
    private CommonNativeModule commonNativeModule;
    /**
     * Kept so that a handler set before createNativeModules is still applied to the module built
     * later.
     */
    private ICommonNativeModuleHandler targetCommonNativeModuleHandler;
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();

        commonNativeModule = new CommonNativeModule(reactContext);
        commonNativeModule.setCommonNativeModuleHandler(targetCommonNativeModuleHandler);
        modules.add(commonNativeModule);
        CommonBridgeModule commonBridgeModule = new CommonBridgeModule(reactContext);
        commonBridgeModule.setHost(mHost);
        modules.add(commonBridgeModule);
        // Business modules go after the two common modules. A missing builder, or a null or empty
        // result from it, adds nothing.
        if(null != businessNativeModuleBuilder){
            List<NativeModule> businessNativeModules = businessNativeModuleBuilder.createBusinessNativeModules(reactContext);
            if(null != businessNativeModules && !businessNativeModules.isEmpty()){
                modules.addAll(businessNativeModules);
            }
        }
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    public CommonReactPackage(THBaseRNHost host){
        this.mHost = host;
    }

    /**
     * 提供自定义的通用业务Native模块统一注册的配置
     */
    public CommonReactPackage(IBusinessNativeModuleBuilder builder){
        this.businessNativeModuleBuilder = builder;
    }

    /**
     * 设置通用处理对象
     */
    public void setCommonNativeModuleHandler(ICommonNativeModuleHandler commonNativeModuleHandler){
        this.targetCommonNativeModuleHandler = commonNativeModuleHandler;
        // The null check covers calls made before createNativeModules has built a module; the
        // stored field still takes effect on the next build.
        if(null != this.commonNativeModule) this.commonNativeModule.setCommonNativeModuleHandler(commonNativeModuleHandler);
    }

    /**
     * 清理通用处理对象
     */
    public void clearCommonNativeModuleHandler(){
        this.targetCommonNativeModuleHandler = null;
        if(null != this.commonNativeModule) this.commonNativeModule.setCommonNativeModuleHandler(null);
    }
}
