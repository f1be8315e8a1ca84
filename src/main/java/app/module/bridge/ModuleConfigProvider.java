package app.module.bridge;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.core.bean.ModuleChainInfo;

import io.reactivex.Observable;

/**
 * 模块配置服务
 * <p>
 * 负责获取模块链配置
 *
 */
public interface ModuleConfigProvider {
    /**
     * 获取模块链配置
     *
     * @param bizType 业务类型
     * @param moduleChainId 模块链ID
     * @return 模块链配置
     */
    Observable<ModuleChainInfo> fetchChain(String bizType, String moduleChainId, JsonObject gson);

    /**
     * 保存模块链配置
     *
     * @param bizType 业务类型
     * @param moduleChainId 模块链ID
     * @param json  模块链配置
     */
    void saveChain(String bizType, String moduleChainId, JsonObject json);

    /**
     * 清除模块链配置
     */
    void clearChains();

    /**
     * 获取已经拉取的模块链配置
     *
     * @param bizType 业务类型
     * @param moduleChainId 模块链ID
     * @return 模块链配置
     */
    ModuleChainInfo findChain(String bizType, String moduleChainId);

    /**
     * 强制获取模块链配置
     *
     * @param bizType 业务类型
     * @param moduleChainId 模块链ID
     * @return 模块链配置
     */
    Observable<ModuleChainInfo> fetchChainForced(String bizType, String moduleChainId, JsonObject gson);
}
