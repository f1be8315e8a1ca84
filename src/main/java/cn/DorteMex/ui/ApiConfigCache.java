package cn.DorteMex.ui;

/**
 * 读取远端配置的入口，值来自 {@link ApiConfigManager}（内存中的下发值，或本地保存的值）。
 */
public class ApiConfigCache {

    private static final ApiConfigCache INSTANCE = new ApiConfigCache();

    private ApiConfigCache() {
    }

    public static ApiConfigCache getInstance() {
        return INSTANCE;
    }

    public String getValue(APIConfigEnum config) {
        return ApiConfigManager.getInstance().getValue(config);
    }

    public String getValue(APIConfigEnum config, String defaultValue) {
        return ApiConfigManager.getInstance().getValueOrDefault(config, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return ApiConfigManager.getInstance().getValueForKey(key, defaultValue);
    }

    public String getValueOrDefault(APIConfigEnum config, String defaultValue) {
        return ApiConfigManager.getInstance().getValueOrDefault(config, defaultValue);
    }

    public String getConfig(APIConfigEnum config) {
        return ApiConfigManager.getInstance().getConfig(config);
    }

    public String getValueForKey(String key, String defaultValue) {
        return ApiConfigManager.getInstance().getValueForKey(key, defaultValue);
    }
}
