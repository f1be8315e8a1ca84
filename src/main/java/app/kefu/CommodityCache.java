package app.kefu;

import com.android.tuhukefu.bean.CommodityInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the product info shown in goods cards, keyed by the card's content (the
 * product id), so a card is not fetched again while the chat is open.
 */
public class CommodityCache {
    private static volatile CommodityCache instance;
    private final Map<String, CommodityInfoBean> cache = new HashMap<>();

    public static CommodityCache getInstance() {
        if (instance == null) {
            synchronized (CommodityCache.class) {
                if (instance == null) {
                    instance = new CommodityCache();
                }
            }
        }
        return instance;
    }

    public synchronized CommodityInfoBean get(String key) {
        return key == null ? null : cache.get(key);
    }

    public synchronized void put(String key, CommodityInfoBean info) {
        if (key != null) {
            cache.put(key, info);
        }
    }

    public synchronized void clear() {
        cache.clear();
    }
}
