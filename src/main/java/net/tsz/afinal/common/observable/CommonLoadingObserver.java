/*
 * Loading-dialog observer that accepts any Context, but only shows a dialog at subscription and
 * tracks the subscription for disposal when the Context is an Activity. Each item goes to
 * onResponse and then closes the dialog. onComplete and onError dispose the tracked subscription
 * and close the dialog as well. The constructor's three flags control whether the dialog appears,
 * whether a touch outside cancels it and whether it can be cancelled. Errors reach the subclass as
 * CustomException's display message.
 */
package net.tsz.afinal.common.observable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.DorteMex.util.LoadingDialogs;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import net.tsz.afinal.common.customConvert.CustomException;

public abstract class CommonLoadingObserver<T> implements Observer<T> {
    private Dialog mDialog;
    private CompositeDisposable compositeDisposable;
    //true 是否有弹窗
    //true 点击背景区域是否取消弹窗
    //true 是否可以取消弹窗
    private boolean[] definition = {true, true, true};
    private Context context;

    public CommonLoadingObserver(Context context, boolean... dialogSets) {
        onDefinitionDialog(dialogSets);
        this.context = context;
    }

    /**
     * Non-Activity contexts, such as an application Context, give false, so no dialog is shown or
     * dismissed for them. An Activity counts as usable unless it is finishing and already
     * destroyed.
     */
    private boolean BaseProductFinishing() {
        if (context == null || !(context instanceof Activity)) return false;
        if (((Activity) context).isFinishing()) {
            return !((Activity) context).isDestroyed();
        }
        return true;
    }

    private void setObserverCompositeDisposable(Disposable disposable) {
        if (context instanceof Activity) {
            if (definition[0]) {
                // The cast relies on the instanceof check that encloses this block.
                mDialog = LoadingDialogs.createLoadingDialog((Activity) context);
                if (BaseProductFinishing() && mDialog != null && !mDialog.isShowing()) {
                    boolean canceledTouchOutside = definition[1];
                    boolean cancelable = definition[2];
                    mDialog.show();
                    // When the dialog is not cancellable, only setCancelable(false) is applied and
                    // the touch-outside flag is ignored.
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
        // A composite left disposed by an earlier onCancel is replaced, so a re-subscribed
        // observer is still tracked.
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
        // The message is delivered first; disposal and dialog dismissal follow.
        onError(errorMsg);
        onCancel();
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        setObserverCompositeDisposable(disposable);
    }

    @Override
    public void onNext(@NonNull T response) {
        onResponse(response);
        // Dismissal after each item means a stream with several items closes the dialog after the
        // first. Later dismiss calls find mDialog null and do nothing.
        getDialogDismiss();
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
        // Values overwrite the defaults by position and absent ones stay true. More than three
        // values do not fit the three-slot array.
        if (dialogSets != null) {
            for (int i = 0, j = dialogSets.length; i < j; i++) {
                definition[i] = dialogSets[i];
            }
        }
    }

    public abstract void onResponse(T response);

    public abstract void onError(String errorMsg);
}
