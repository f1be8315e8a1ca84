/*
 * Receives the result of comparing freshly fetched home data with the cached copy, updates the
 * shared home-data fields in MyHomeCacheVer1, and reports to the home page's preload callback. New
 * data is parsed, kept as both snapshot and cached data, and persisted. The callback then gets the
 * snapshot, else the cached data, else an error.
 */
package cn.DorteMex.Activity.home.util;

import cn.dortemex.baseutility.bean.Response;

class PreloadCompareCallback implements MyHomeCacheVer1.DataSaveCallback {

    final PreloadResponse parent;
    final Response response;

    PreloadCompareCallback(PreloadResponse parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    /**
     * Static so it can be passed as a method reference matching DataSaveCallback's one-boolean
     * onResult when the cache is saved.
     */
    static void onPreloadCacheSaved(boolean z) {
        if (MyHomeCacheVer1.logEnabled) {
        }
    }

    @Override
    public void onResult(boolean differentData) {

        String text = "preload compare diff = " + differentData;
        if (MyHomeCacheVer1.logEnabled) {
        }

        // 有新数据 ... 解析数据，并且覆盖原有数据缓存
        if (differentData) {
            UIFormCacheDataVer1 data = MyHomeCacheVer1.parseHomeData(response, parent.owner.context);
            // Only a parse with at least one home model replaces the snapshot; a null or empty
            // result clears it, so the callback below falls back to cachedHomeData.
            if (data != null && data.homeModels != null && data.homeModels.size() > 0) {
                MyHomeCacheVer1.homeDataSnapshot = data;

                MyHomeCacheVer1.saveHomeCache(parent.owner.context, response, PreloadCompareCallback::onPreloadCacheSaved,
                        MyHomeCacheVer1.homeDataSnapshot);
                if (MyHomeCacheVer1.logEnabled) {
                }

                MyHomeCacheVer1.cachedHomeData = MyHomeCacheVer1.homeDataSnapshot;
            } else
                MyHomeCacheVer1.homeDataSnapshot = null;

            MyHomeCacheVer1.preloading = false;
        }

        // 回调给首页
        if (MyHomeCacheVer1.preloadCallback != null) {
            if (MyHomeCacheVer1.homeDataSnapshot != null) {
                if (MyHomeCacheVer1.logEnabled) {
                }

                MyHomeCacheVer1.preloadCallback.onLoaded(MyHomeCacheVer1.homeDataSnapshot);
            } else if (MyHomeCacheVer1.cachedHomeData != null)
                MyHomeCacheVer1.preloadCallback.onLoaded(MyHomeCacheVer1.cachedHomeData);
            else
                MyHomeCacheVer1.preloadCallback.error();
        }
        else {
            if (MyHomeCacheVer1.logEnabled) {
            }
        }
    }
}
