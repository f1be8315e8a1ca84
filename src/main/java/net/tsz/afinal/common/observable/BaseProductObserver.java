/*
 * Observer that shows a loading dialog on the given Activity when subscription starts and hands
 * each item to onResponse. On error or completion it disposes the subscription and dismisses the
 * dialog. Three flags passed to the constructor decide whether the dialog appears, whether a touch
 * outside cancels it and whether it can be cancelled at all; each defaults to true. Errors reach
 * the subclass as the display message that CustomException.handleException produces.
 */
package net.tsz.afinal.common.observable;

import android.app.Activity;
import android.app.Dialog;

import cn.DorteMex.util.LoadingDialogs;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import net.tsz.afinal.common.customConvert.CustomException;

public abstract class BaseProductObserver<T> implements Observer<T> {
    private Dialog mDialog;
    private CompositeDisposable compositeDisposable;
    //true 是否有弹窗
    //true 点击背景区域是否取消弹窗
    //true 是否可以取消弹窗
    private boolean[] definition = {true, true, true};
    private Activity context;

    public BaseProductObserver(Activity context, boolean... dialogSets) {
        onDefinitionDialog(dialogSets);
        this.context = context;
    }

    /**
     * True while the Activity can still host the dialog: either it is not finishing, or it is
     * finishing but not yet destroyed. A null Activity gives false.
     */
    private boolean BaseProductFinishing() {
        if (context != null) {
            if (!context.isFinishing()) {
                return true;
            } else return !context.isDestroyed();
        } else return false;
    }

    private void setObserverCompositeDisposable(Disposable disposable) {
        // With a null Activity, neither the dialog nor the disposable tracking happens, so
        // onCancel later has nothing to dispose.
        if (context instanceof Activity) {
            if (definition[0]) {
                mDialog = LoadingDialogs.createLoadingDialog(context);
                if (BaseProductFinishing() && mDialog != null && !mDialog.isShowing()) {
                    boolean canceledTouchOutside = definition[1];
                    boolean cancelable = definition[2];
                    mDialog.show();
                    // setCanceledOnTouchOutside is applied only when the dialog is cancellable;
                    // with cancelable false, the touch-outside flag has no effect.
                    if (cancelable) {
                        mDialog.setCanceledOnTouchOutside(canceledTouchOutside);
                    } else {
                        mDialog.setCancelable(false);
                    }
                }
            }
            addDisposable(disposable);
        }
    }

    private void addDisposable(Disposable disposable) {
        // Adding to a disposed CompositeDisposable would dispose the new subscription at once, so
        // a fresh composite is created instead.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    private void getDialogDismiss() {
        if (BaseProductFinishing()) {
            if (definition[0] && mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
    }

    private void onCancel() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        getDialogDismiss();
    }

    private void onErrorObserve(String errorMsg) {
        // The subclass callback runs before cleanup, so the dialog is still showing while
        // onError(String) handles the message.
        onError(errorMsg);
        onCancel();
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        setObserverCompositeDisposable(disposable);
    }

    @Override
    public void onNext(@NonNull T response) {
        // Items do not close the dialog; it stays up until onComplete or onError.
        onResponse(response);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        onErrorObserve(CustomException.handleException(throwable).getDisplayMessage());
    }

    @Override
    public void onComplete() {
        onCancel();
    }

    //true 是否有弹窗
    //true 点击背景区域是否取消弹窗
    //true 是否可以取消弹窗
    public void onDefinitionDialog(boolean... dialogSets) {
        // Flags are copied by position and missing ones keep their default. Callers pass at most
        // three, because the array has three slots.
        if (dialogSets != null) {
            for (int i = 0, j = dialogSets.length; i < j; i++) {
                definition[i] = dialogSets[i];
            }
        }
    }

    protected abstract void onResponse(T response);

    protected abstract void onError(String errorMsg);
}
