package app.kefu;

import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the customer-service agents met in this process: the entry info per agent IM
 * user name (the last one put is the current one) and the agents' display info.
 */
public class KeFuCacheManager {
    private static volatile KeFuCacheManager instance;
    private final Map<String, KeFuInfo> infoMap = new HashMap<>();
    private final Map<String, KeFuUserInfo> userInfoMap = new HashMap<>();
    private KeFuInfo currentInfo;

    public static KeFuCacheManager getInstance() {
        if (instance == null) {
            synchronized (KeFuCacheManager.class) {
                if (instance == null) {
                    instance = new KeFuCacheManager();
                }
            }
        }
        return instance;
    }

    public synchronized void putInfo(String imUsername, KeFuInfo info) {
        if (imUsername != null) {
            infoMap.put(imUsername, info);
        }
        currentInfo = info;
    }

    public synchronized KeFuInfo getInfo(String imUsername) {
        return imUsername == null ? null : infoMap.get(imUsername);
    }

    public synchronized KeFuInfo getCurrentInfo() {
        return currentInfo;
    }

    public synchronized void putUserInfo(String imUsername, KeFuUserInfo userInfo) {
        if (imUsername != null) {
            userInfoMap.put(imUsername, userInfo);
        }
    }

    public synchronized KeFuUserInfo getUserInfo(String imUsername) {
        return imUsername == null ? null : userInfoMap.get(imUsername);
    }

    public synchronized void clear() {
        infoMap.clear();
        userInfoMap.clear();
        currentInfo = null;
    }
}
