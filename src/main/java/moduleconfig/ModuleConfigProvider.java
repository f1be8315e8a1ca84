package moduleconfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.core.bean.ModuleChainInfo;

import io.reactivex.Observable;

/**
 * 页面模块配置（Lego）获取方，按 businessScene/businessChannel 提供模块链配置。
 * <p>
 * The UI component SDK reads its config through {@link app.module.bridge.ModuleConfigProvider};
 * its operations map onto the ones below.
 */
public interface ModuleConfigProvider extends app.module.bridge.ModuleConfigProvider {

    /**
     * 缓存优先获取模块链配置，有缓存时后台预取
     */
    Observable<ModuleChainInfo> loadModuleConfig(String businessScene, String businessChannel, JsonObject scenePackage);

    /**
     * 预拉取模块链配置
     */
    void prefetchModuleConfig(String businessScene, String businessChannel, JsonObject scenePackage);

    /**
     * 获取全量业务到模块配置链
     */
    void fetchAllModuleConfigs();

    /**
     * 获取已经拉取的模块链配置
     */
    ModuleChainInfo getModuleConfig(String businessScene, String businessChannel);

    /**
     * 从服务端获取模块链配置
     */
    Observable<ModuleChainInfo> requestModuleConfig(String businessScene, String businessChannel, JsonObject scenePackage);

    /**
     * 写入在线模块配置
     */
    void savePageConfig(ModuleChainInfo moduleChainInfo);

    /**
     * 清除页面在线模块配置
     */
    void clearModuleConfigs();

    @Override
    default Observable<ModuleChainInfo> fetchChain(String bizType, String moduleChainId, JsonObject gson) {
        return loadModuleConfig(bizType, moduleChainId, gson);
    }

    @Override
    default Observable<ModuleChainInfo> fetchChainForced(String bizType, String moduleChainId, JsonObject gson) {
        return requestModuleConfig(bizType, moduleChainId, gson);
    }

    @Override
    default ModuleChainInfo findChain(String bizType, String moduleChainId) {
        return getModuleConfig(bizType, moduleChainId);
    }

    @Override
    default void saveChain(String bizType, String moduleChainId, JsonObject json) {
        ModuleChainInfo moduleChainInfo = new Gson().fromJson(json, ModuleChainInfo.class);
        if (moduleChainInfo != null) {
            moduleChainInfo.setBusinessScene(bizType);
            moduleChainInfo.setBusinessChannel(moduleChainId);
            savePageConfig(moduleChainInfo);
        }
    }

    @Override
    default void clearChains() {
        clearModuleConfigs();
    }
}
