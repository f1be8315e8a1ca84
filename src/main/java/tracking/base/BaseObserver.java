/*
 * Base Observer for Long streams in which subclasses supply only onNext. Subscription and
 * completion are ignored, and errors are logged with their message, or with "error" when the
 * throwable is null.
 */
package tracking.base;

import cn.DorteMex.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver implements Observer<Long> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public abstract void onNext(Long aLong);

    @Override
    public void onError(Throwable e) {
        LogUtil.b(e == null ? "error" : e.getMessage());
    }

}
