package cn.DorteMex.Activity.forum;

import cn.DorteMex.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

/**
 * Fire-and-forget requests of the forum screens (vote up/down): the caller updates its view at once
 * and the answer is not read; a failure is only logged.
 */
public final class RxUtils {

    private RxUtils() {
    }

    public static <T> Disposable subscribeInBackground(Observable<T> observable) {
        return observable.subscribe(Functions.emptyConsumer(),
                throwable -> LogUtil.debug("forum background request failed", throwable));
    }
}
