/*
 * An RxJava Observer base that collects subscription disposables and tears them down when the
 * stream ends. onSubscribe adds each disposable to a lazily created composite. onNext forwards
 * items to onSuccess. onComplete disposes everything, and onError shows the message and then
 * disposes. Subclasses supply only showError and onSuccess.
 */
package rx.observer;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

/**
 * 功能描述: 数据观测
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    /**
     * 实现 Disposable 的管理
     */
    public CompositeDisposable compositeDisposable;

    /**
     * 统一添加disposable
     *
     * @param d rx 观测接口
     */
    public final void addDisposable(Disposable d) {
        // A disposed CompositeDisposable would dispose anything added to it straight away, so a
        // new one is created in its place and the observer can be reused after disposeAll.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    /**
     * 观测释放的统一处理
     */
    public final void disposeAll() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 统一错误提示，关闭观测
     *
     * @param message 错误信息
     */
    public final void handleError(String message) {
        showError(message);
        disposeAll();
    }

    /**
     * 订阅时登记 disposable
     *
     * @param d rx 观测接口
     */
    public final void registerDisposable(Disposable d) {
        addDisposable(d);
    }

    /**
     * 显示错误信息
     *
     * @param message 错误信息
     */
    public abstract void showError(String message);

    /**
     * 数据返回
     *
     * @param t 返回数据
     */
    public abstract void onSuccess(T t);

    @Override
    public void onComplete() {
        disposeAll();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // getMessage may be null, so showError must accept a null message.
        handleError(e.getMessage());
    }

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        registerDisposable(d);
    }
}
