package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

/**
 * "确定" of the delay dialog: the dialog closes and the explain page asks for the delay.
 */
public final class DelayConfirmCallback implements CommonAlertDialog.ConfirmListener {
    public final OrderInfoExplain explain;

    public DelayConfirmCallback(OrderInfoExplain explain) {
        this.explain = explain;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        explain.onDelayConfirmed();
    }
}
