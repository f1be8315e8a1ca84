package cn.DorteMex.ui;

import android.text.TextUtils;

import cn.DorteMex.util.SpUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 远端下发的配置：启动时拉取的键值放在内存中（putConfig），{@link APIConfigEnum} 中有本地键的项
 * 另存一份到本地（saveLocal），下次启动在请求返回前就能读到。读取时先查内存，再查本地。
 */
public class ApiConfigManager {

    private static volatile ApiConfigManager instance;

    private final Map<String, String> configs = new ConcurrentHashMap<>();

    private ApiConfigManager() {
    }

    public static ApiConfigManager getInstance() {
        if (instance == null) {
            synchronized (ApiConfigManager.class) {
                if (instance == null) {
                    instance = new ApiConfigManager();
                }
            }
        }
        return instance;
    }

    public void putConfig(String key, String value) {
        if (key != null && value != null) {
            configs.put(key, value);
        }
    }

    public void saveLocal(String localKey, String value) {
        SpUtil.putString(localKey, value);
    }

    /**
     * 配置值：内存中没有时读本地保存的值；都没有时为 null。
     */
    public String getValue(APIConfigEnum config) {
        if (config == null) {
            return null;
        }
        String value = configs.get(config.getMemoryCacheKey());
        if (value == null && !TextUtils.isEmpty(config.getSaveLocalKey())) {
            value = SpUtil.getString(config.getSaveLocalKey(), null);
        }
        return value;
    }

    public String getValue(APIConfigEnum config, String defaultValue) {
        return getValueOrDefault(config, defaultValue);
    }

    /**
     * 配置值，为空时返回 defaultValue。
     */
    public String getValueOrDefault(APIConfigEnum config, String defaultValue) {
        String value = getValue(config);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public String getConfig(APIConfigEnum config) {
        return getValue(config);
    }

    public String getConfig(APIConfigEnum config, String defaultValue) {
        return getValueOrDefault(config, defaultValue);
    }

    public String getConfigValue(APIConfigEnum config) {
        return getValue(config);
    }

    public String getConfigOrDefault(APIConfigEnum config, String defaultValue) {
        return getValueOrDefault(config, defaultValue);
    }

    public String getHost(APIConfigEnum config) {
        return getValue(config);
    }

    /**
     * 按下发的键名读取（没有对应枚举项的配置），为空时返回 defaultValue。
     */
    public String getValueForKey(String key, String defaultValue) {
        String value = key == null ? null : configs.get(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
