package app.module.bridge;

import com.google.gson.m_2;
import com.dortemex.ui.component.core.bean.ModuleChainInfo;

import reactive.Observable2;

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
    Observable2<ModuleChainInfo> fetchChain(String bizType, String moduleChainId, m_2 gson);

    /**
     * 保存模块链配置
     *
     * @param bizType 业务类型
     * @param moduleChainId 模块链ID
     * @param json  模块链配置
     */
    void saveChain(String bizType, String moduleChainId, m_2 json);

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
    Observable2<ModuleChainInfo> fetchChainForced(String bizType, String moduleChainId, m_2 gson);
}
