/*
 * Background job that marks the loader as loading and notifies the callback, then picks a result
 * source. It builds a fresh report when caching is off, the cache is invalid or there is no
 * context. It takes the cached-result path when forceRefresh is set. Otherwise it reads the stored
 * token and builds a fresh report only if that token is empty.
 */
package com.telriren.android.async;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.device.probe2.DeviceTokenCache;
import com.telriren.android.shell.inter.FMCallback;

/**
 * 读取缓存或重新生成结果后交给 loader 的异步任务
 */
class ConfigFetchTask implements Runnable {
    public final DeviceIdLoader loader;
    public final FMCallback callback;
    public final Context context;

    public ConfigFetchTask(DeviceIdLoader loader, FMCallback callback, Context context) {
        this.loader = loader;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        DeviceIdLoader.setLoading(loader, true);
        DeviceIdLoader.notifyCallback(callback);

        String result;
        // The three conditions are joined by OR, so a false useCache alone sends the job to
        // buildReport without consulting isCacheValid or the context.
        if (!DeviceIdLoader.useCache || !DeviceIdLoader.isCacheValid(loader) || context == null) {
            // 不使用缓存或缓存无效，重新生成
            result = DeviceTokenCache.buildReport(context);
        } else if (DeviceIdLoader.forceRefresh) {
            // 强制刷新
            DeviceIdLoader.notifyCachedResult(loader, context, callback);
            // This early return skips loader.onResult; on this path the outcome is left to
            // notifyCachedResult.
            return;
        } else {
            // 优先读缓存
            result = DeviceTokenCache.readCachedToken(context);
            if (TextUtils.isEmpty(result)) {
                result = DeviceTokenCache.buildReport(context);
            }
        }
        loader.onResult(result);
    }
}
