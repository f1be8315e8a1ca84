package cn.DorteMex.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内的键值数据，记录首页定位等节点的数据来源与场景；不持久化
 */
public class DataSourceManager {

    private static volatile DataSourceManager instance;

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static DataSourceManager getInstance() {
        if (instance == null) {
            synchronized (DataSourceManager.class) {
                if (instance == null) {
                    instance = new DataSourceManager();
                }
            }
        }
        return instance;
    }

    private DataSourceManager() {
    }

    /**
     * value 为 null 时删除该键
     */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public Object getValue(String key) {
        return key == null ? null : values.get(key);
    }

    public String getString(String key, String defaultValue) {
        Object value = getValue(key);
        return value != null ? String.valueOf(value) : defaultValue;
    }

    public String getString(String key) {
        return getString(key, "");
    }
}
