package cn.DorteMex.ui;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the preload request id of a web page url. A url gets one id that stays the same while
 * the app runs, so a page opened again finds the id of its first preload; an empty url has none (-1).
 * Nothing in the tree issues the preload requests themselves: this keeps only the url-to-id record.
 */
public class PreloadHelper {

    private static volatile PreloadHelper instance;

    private final Map<String, Integer> ids = new HashMap<>();
    private int nextId = 0;

    public static PreloadHelper getInstance() {
        if (instance == null) {
            synchronized (PreloadHelper.class) {
                if (instance == null) {
                    instance = new PreloadHelper();
                }
            }
        }
        return instance;
    }

    /** Registers the url for preloading and returns its request id, or -1 for an empty url. */
    public synchronized int preload(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        Integer id = ids.get(url);
        if (id == null) {
            id = nextId++;
            ids.put(url, id);
        }
        return id;
    }
}
