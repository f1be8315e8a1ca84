package com.dortemex.rn.config;

import java.util.List;

/**
 * Bundle Package config
 */

public interface RNPackageConfig {

    /**
     * 公共包名称
     */
    String getCommonPackageName();

    /**
     * 业务配置模式
     */
    BizLoadMode getBizLoadMode();

    /**
     * 业务配置列表
     */
    List<String> getConfigBizList();
}
