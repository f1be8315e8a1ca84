package cn.DorteMex.rn.prefetch.home;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.DorteMex.util.LogUtil;

/**
 * Receives the intent links of the home CMS list for prefetching. The tree holds no mapping from
 * a link to a PrefetchApiNetRequestEntity (prefetch requests come from RN through
 * NetPrefetchAsyncBridge), so this dispatcher keeps the links and dispatches nothing.
 */
public class HomePrefetchDispatcher {
    private static final String TAG = "HomePrefetchDispatcher";
    private static volatile HomePrefetchDispatcher instance;

    private final List<String> pendingLinks = Collections.synchronizedList(new ArrayList<>());

    public static HomePrefetchDispatcher getInstance() {
        if (instance == null) {
            synchronized (HomePrefetchDispatcher.class) {
                if (instance == null) {
                    instance = new HomePrefetchDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatch(Context context, List<String> intentLinks) {
        if (intentLinks == null || intentLinks.isEmpty()) {
            return;
        }
        pendingLinks.clear();
        pendingLinks.addAll(intentLinks);
        // No link-to-request mapping exists in the tree: nothing is prefetched.
        LogUtil.d(TAG + ": no prefetch mapping for " + intentLinks.size() + " home links; nothing dispatched");
    }

    public List<String> getPendingLinks() {
        return new ArrayList<>(pendingLinks);
    }
}
