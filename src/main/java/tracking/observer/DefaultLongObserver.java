/*
 * Base RxJava observer of Long values that leaves only onNext abstract; errors are logged at debug
 * level with the throwable's message, while subscription and completion are ignored.
 */
package tracking.observer;

import cn.DorteMex.util.LogUtil2;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 只需实现 onNext 的 Long 观察者，出错时仅记录日志
 */
public abstract class DefaultLongObserver implements Observer<Long> {
    @Override
    public void onError(Throwable e) {
        LogUtil2.debug(e == null ? "error" : e.getMessage());

    }

    @Override
    public abstract void onNext(@NonNull Long aLong);

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }
}
