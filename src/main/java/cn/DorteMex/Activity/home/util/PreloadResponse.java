/*
 * Receives the preload request's outcome. A response goes on to be compared with the cache through
 * PreloadCompareCallback. A failure clears both preload flags, reports an error to the home page,
 * and then loads the local cache.
 */
package cn.DorteMex.Activity.home.util;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.dortemex.baseutility.bean.Response;

class PreloadResponse implements Iresponse {

    final HomePreloadObservable owner;

    PreloadResponse(HomePreloadObservable owner) {
        this.owner = owner;
    }

    @Override
    public void error() {
        if (MyHomeCacheVer1.logEnabled) {
        }

        MyHomeCacheVer1.dataReady = false;
        MyHomeCacheVer1.preloading = false;

        if (MyHomeCacheVer1.logEnabled) {
        }

        // 无数据，整个预加载流程结束
        if (MyHomeCacheVer1.preloadCallback != null) {
            MyHomeCacheVer1.preloadCallback.error();
        }

        MyHomeCacheVer1.loadHomeCache(owner.context, true, null);
    }

    @Override
    public void getRes(Response response) {
        if (MyHomeCacheVer1.logEnabled) {
        }

        // 对新旧数据进行对比
        MyHomeCacheVer1.checkAdvertiseUpdate(response, new PreloadCompareCallback(this, response));
    }
}
