package app.kefu;

import com.android.tuhukefu.bean.GoodsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the product info behind product links in text messages, keyed by the
 * message content (the product address), so a link is not fetched again while the app runs.
 */
public class GoodsCache {
    private static volatile GoodsCache instance;
    private final Map<String, GoodsBean> cache = new HashMap<>();

    public static GoodsCache getInstance() {
        if (instance == null) {
            synchronized (GoodsCache.class) {
                if (instance == null) {
                    instance = new GoodsCache();
                }
            }
        }
        return instance;
    }

    public synchronized GoodsBean get(String key) {
        return key == null ? null : cache.get(key);
    }

    public synchronized void put(String key, GoodsBean goodsBean) {
        if (key != null) {
            cache.put(key, goodsBean);
        }
    }

    public synchronized void clear() {
        cache.clear();
    }
}
