package resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data that web pages share through the bridge (setAppData / getAppData) while the app runs.
 * Kept in memory; {@link #release()} drops it.
 */
public class ResourceManager {

    private static volatile ResourceManager instance;

    private final Map<String, String> appData = new ConcurrentHashMap<>();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    public String getAppData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return appData.get(key);
    }

    public void setAppData(String key, String data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (data == null) {
            appData.remove(key);
        } else {
            appData.put(key, data);
        }
    }

    public void removeAppData(String key) {
        if (!TextUtils.isEmpty(key)) {
            appData.remove(key);
        }
    }

    public int getDataCount() {
        return appData.size();
    }

    public List<String> getDataKeys() {
        return new ArrayList<>(appData.keySet());
    }

    /**
     * Drops all shared data.
     */
    public void release() {
        appData.clear();
    }
}
