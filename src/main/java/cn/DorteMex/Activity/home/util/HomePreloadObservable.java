/*
 * Starts the home-page preload when subscribed, and completes without emitting any item. Under a
 * lock on MyHomeCacheVer1.class it does one of three things. With a network, it sends a request
 * whose outcome goes to PreloadResponse. Without one, it loads the local home cache. A null
 * context does neither.
 */
package cn.DorteMex.Activity.home.util;

import android.content.Context;

import cn.DorteMex.Activity.home.dao.HomeDao;
import cn.DorteMex.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

final class HomePreloadObservable extends Observable<String> {
    final Context context;

    HomePreloadObservable(Context context) {
        this.context = context;
    }

    @Override
    protected void subscribeActual(Observer<? super String> observer) {
        // Disposables.empty() gives the subscriber nothing real to cancel, so disposing does not
        // stop the request or the cache load started below.
        observer.onSubscribe(Disposables.empty());
        if (MyHomeCacheVer1.logEnabled) {
        }

        synchronized (MyHomeCacheVer1.class) {

            // A null context completes the subscription without loading anything.
            if (context == null) {
                observer.onComplete();
                return;
            }

            // 执行网络请求
            if (NetworkUtil.isNetworkAvailable(context)) {
                MyHomeCacheVer1.dataReady = true;

                new HomeDao(context)
                        .loadPrimeModule(new PreloadResponse(this));

            }
            // 无网络
            else {
                if (MyHomeCacheVer1.logEnabled) {
                }
                MyHomeCacheVer1.loadHomeCache(context, true, null);
            }
        }
        observer.onComplete();

    }
}
