/*
 * Supplies the four parts that AppContextHolder.init stores; each must be non-null.
 */
package app.core.support;

/**
 * 配置构造
 */
public interface SdkBuilder {
    SdkConfig getConfig();

    NetworkApi getNetworkApi();

    ActivityDelegate getDelegate();

    FileCache getFileCache();
}
