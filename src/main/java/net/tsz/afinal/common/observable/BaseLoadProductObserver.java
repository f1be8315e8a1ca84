/*
 * Observer base that leaves the loading UI to its subclasses. onSubscribe requests it through
 * showLoading with the current definition flags. Completion or error removes it through
 * cancelLoading and then disposes the tracked subscriptions, and an error first reaches the
 * subclass as its message. The class checks no host lifecycle and always tracks the subscription.
 */
package net.tsz.afinal.common.observable;

import android.content.Context;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public abstract class BaseLoadProductObserver<T> implements Observer<T> {

    /**
     * [definition]
     * 1.finish When the request is complete shutDialog or the Observable Destroy method is executed.
     * 2.isCanceledOnTouchOutside Whether the popover is closed when touching a blank space.
     * 3.isCancelable Whether the popover can be restored by keying.
     */
    private boolean[] definition = {true, true, true};

    private Context observerActivity;

    private CompositeDisposable compositeDisposable;

    public BaseLoadProductObserver(Context context, boolean... booleans) {
        this.observerActivity = context;
        this.onDefinitionDialog(booleans);
    }

    private void addDisposable(Disposable mDisposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(mDisposable);
    }

    private void onCancel() {
        if (observerActivity != null) {
            // cancelLoading is skipped when no Context was given, although showLoading was still
            // called on subscribe.
            cancelLoading();
        }
        // A subscription already disposed by a previous teardown is left alone, so repeated
        // teardown is harmless.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    private void onErrorObserve(String errorMessage) {
        onError(errorMessage);
        onCancel();
    }

    private void setObserverCompositeDisposable(Disposable mDisposable) {
        addDisposable(mDisposable);
    }

    protected abstract void onError(String errorMessage);

    protected abstract void onResponse(T result);

    /**
     * Receives the live flag array, not a copy, so changes made through onDefinitionDialog after
     * subscribing are visible to it.
     */
    protected abstract void showLoading(boolean[] definition);

    protected abstract void cancelLoading();

    /**
     * 数组下标 定义含义
     * 1.Loading动画
     * 2.当按下的时候是否可以关闭
     * 3.当按下Back键是否可以关闭
     */
    public void onDefinitionDialog(boolean... booleans) {
        // Fills the flags from index 0; fewer than three values keep the remaining defaults, and
        // null keeps all three.
        if (booleans != null) {
            int index = 0;
            for (boolean value : booleans) {
                definition[index] = value;
                index++;
            }
        }
    }

    // 统一处理业务方的错误，避免出现业务方的程序Crash
    @Override
    public void onError(@NonNull Throwable e) {
        onErrorObserve(e.getMessage());
    }

    @Override
    public void onNext(@NonNull T result) {
        onResponse(result);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Loading is requested before the subscription is stored, so the request happens even if
        // the stream ends at once.
        showLoading(definition);
        setObserverCompositeDisposable(d);
    }

    @Override
    public void onComplete() {
        onCancel();
    }
}
