/*
 * Observer base for file requests that shows a loading dialog on the host Activity while the
 * request runs, and tears everything down at the end. onSubscribe creates the dialog and tracks
 * the subscription only while the host is usable. onComplete and onError dispose the tracked
 * subscriptions and dismiss the dialog, with onError first handing the message to the subclass.
 * The three definition flags, set from the constructor's varargs, decide whether a dialog is used
 * at all and how it may be dismissed.
 */
package net.tsz.afinal.common.observable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.DorteMex.util.LoadingDialogUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public abstract class BaseFileObserver<T> implements Observer<T> {
    /**
     * [loadingStatus]
     * 1.finish When the request is complete shutDialog or the Observable Destroy method is executed.
     * 2.isCanceledOnTouchOutside Whether the popover is closed when touching a blank space.
     * 3.isCancelable Whether the popover can be restored by keying.
     */
    private boolean[] definition = {true, true, true};

    /**
     * Held as Object so the host check can test for either an Activity or a Fragment, even though
     * the constructor accepts a Context.
     */
    private Object observerActivity;

    private Dialog mDialog;

    private CompositeDisposable compositeDisposable;

    public BaseFileObserver(Context context, boolean... loadingStatus) {
        this.onDefinitionDialog(loadingStatus);
        this.observerActivity = context;
    }

    private boolean BaseProductFinishing() {
        boolean accessible = false;
        if (observerActivity != null) {
            if (observerActivity instanceof Activity) {
                // Uses AND, so the host counts as usable only while it is neither finishing nor destroyed.
                accessible = !((Activity) observerActivity).isFinishing()
                        && !((Activity) observerActivity).isDestroyed();
            } else if (observerActivity instanceof Fragment) {
                accessible = ((Fragment) observerActivity).isAdded();
            }
        }
        return accessible;
    }

    private void addDisposable(Disposable mDisposable) {
        // A fresh container is made after a dispose, because a disposed CompositeDisposable
        // disposes anything added to it at once.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(mDisposable);
    }

    /**
     * 关闭LoadingDialog
     */
    private void getDialogDismiss() {
        // A finishing host still gets its dialog dismissed; only a destroyed one is skipped.
        if (BaseProductFinishing() || observerActivity instanceof Activity && !((Activity) observerActivity).isDestroyed()) {
            // Nulling the field makes a second teardown a no-op. With definition[0] false no
            // dialog was ever created, so nothing is dismissed.
            if (definition[0] && mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
    }

    /**
     * Disposes first, then closes the dialog; both steps tolerate being run more than once.
     */
    private void onCancel() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        getDialogDismiss();
    }

    /**
     * The subclass sees the message before the subscription is disposed and the dialog is closed.
     */
    private void onErrorObserve(String errorMessage) {
        onError(errorMessage);
        onCancel();
    }

    private void setObserverCompositeDisposable(Disposable mDisposable) {
        // A subscription that arrives while the host is finishing or destroyed gets no dialog and
        // is not tracked.
        if (BaseProductFinishing()) {
            if (definition[0]) {
                mDialog = LoadingDialogUtil.createLoadingDialog((Activity) observerActivity);
                if (mDialog != null && !mDialog.isShowing()) {
                    boolean show = definition[1];
                    boolean cancel = definition[2];
                    mDialog.show();
                    // When definition[2] is true the dialog stays cancelable and definition[1]
                    // decides outside touches; when it is false the dialog is made non-cancelable,
                    // and definition[1] is ignored.
                    if (cancel) {
                        mDialog.setCanceledOnTouchOutside(show);
                    } else {
                        mDialog.setCancelable(false);
                    }
                }
            }
            addDisposable(mDisposable);
        }
    }

    protected abstract void onError(String errorMessage);

    protected abstract void onResponse(T result);

    /**
     * 数组下标 定义含义
     * 1.Loading动画
     * 2.当按下的时候是否可以关闭
     * 3.当按下Back键是否可以关闭
     */
    public void onDefinitionDialog(boolean... booleans) {
        // Values overwrite the flags from index 0 in order, so passing false alone turns off the
        // dialog and keeps the other two defaults. No values, or null, leave all three true. At
        // most three values fit.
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
        // getMessage may be null, and the subclass receives it as it is.
        onErrorObserve(e.getMessage());
    }

    @Override
    public void onNext(@NonNull T result) {
        onResponse(result);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        setObserverCompositeDisposable(d);
    }

    @Override
    public void onComplete() {
        onCancel();
    }
}
