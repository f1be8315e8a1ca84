/*
 * The argument must be a Disposable or null: any other type throws ClassCastException in accept,
 * and the dialog is then never shown.
 */
package app.net.observer;

import android.app.Dialog;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

/**
 * 订阅时显示传入的弹窗
 */
public final class DialogShowConsumer implements Consumer {
    public final Dialog dialog;

    public DialogShowConsumer(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        Disposable value = (Disposable) o;
        dialog.show();
    }
}
