/*
 * MaybeObserver that shows a loading dialog while a Maybe runs and removes it when the Maybe ends.
 * onSubscribe shows the dialog when the context is an Activity and the first flag allows it, then
 * stores the subscription. Success, error and empty completion each run their callback first, then
 * dispose the subscription and dismiss the dialog. The three flags default to true and can be
 * overridden in order through the constructor.
 */
package net.tsz.afinal.common.observable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.DorteMex.util.DialogUtil2;

import io.reactivex.MaybeObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class CommonMaybeLoadingObserver<T> implements MaybeObserver<T> {

    private CompositeDisposable compositeDisposable;
    /**
     * Index 0 turns the dialog on. Index 1 is passed to setCanceledOnTouchOutside, but only when
     * index 2 is true; otherwise the dialog is made non-cancelable.
     */
    private boolean[] definition = {true, true, true};
    private Dialog mDialog;
    private Context context;

    private void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one
        // replaces it.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    private boolean BaseProductFinishing() {
        // Returns false only when the context is not an Activity, or when the Activity is both
        // finishing and destroyed.
        if (context != null && context instanceof Activity) {
            if (!((Activity) context).isFinishing())
                return true;
            if (!((Activity) context).isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dialog消失
     */
    private void getDialogDismiss() {
        if (BaseProductFinishing()) {
            if (definition[0]) { //true ， 表示需要显示；false ， 不显示
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        }
    }

    /**
     * 停止订阅并关闭加载框
     */
    private void onCancel() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
        getDialogDismiss();
    }

    public CommonMaybeLoadingObserver(Context activity, boolean... definition) {
        onDefinitionDialog(definition);
        this.context = activity;
    }

    /**
     * true ， 表示需要显示；false ， 不显示
     *
     * @param definition
     */
    public void onDefinitionDialog(boolean... definition) {
        if (definition != null) {
            // Copies the given values over the defaults in order. A null or empty argument keeps
            // the defaults, and more than three values throws ArrayIndexOutOfBoundsException.
            for (int i = 0, length = definition.length; i < length; i++)
                this.definition[i] = definition[i];
        }
    }

    /**
     * 返回请求成功的参数
     *
     * @param model 返回实体
     */
    protected abstract void onResponse(T model);

    /**
     * 返回错误信息
     *
     * @param errorMsg 错误信息
     */
    protected abstract void onError(String errorMsg);

    /**
     * 错误返回观察者
     *
     * @param errorMsg 错误信息
     */
    private void onErrorObserve(String errorMsg) {
        onError(errorMsg);
        onCancel();
    }

    /**
     * 显示加载框并保存订阅
     */
    private void setObserverCompositeDisposable(Disposable d) {
        // Without an Activity context, no dialog is shown and the disposable is not added to the
        // container.
        if (context != null && context instanceof Activity) {
            // true ， 表示需要显示；false ， 不显示
            if (definition[0]) {
                mDialog = DialogUtil2.createDialog((Activity) context);
                if (BaseProductFinishing()) {
                    if (mDialog != null && !mDialog.isShowing()) {
                        boolean isCancelable = definition[1];
                        boolean touchOutside = definition[2];
                        mDialog.show();
                        // Example: flags {true, false, true} give a dialog that a touch outside
                        // does not close, while {true, true, false} give one that cannot be
                        // cancelled at all.
                        if (touchOutside)
                            mDialog.setCanceledOnTouchOutside(isCancelable);
                        else
                            mDialog.setCancelable(false);
                    }
                }
            }
            addDisposable(d);
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        setObserverCompositeDisposable(d);
    }

    @Override
    public void onSuccess(T t) {
        // The callback runs before cleanup, so the dialog is still showing while it runs.
        onResponse(t);
        onCancel();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onErrorObserve(e.getMessage());
    }

    @Override
    public void onComplete() {
        onCancel();
    }

}
