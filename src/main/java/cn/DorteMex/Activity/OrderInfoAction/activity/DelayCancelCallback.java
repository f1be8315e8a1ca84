package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

/**
 * "取消" of the delay dialog: the dialog closes and nothing is asked of the server.
 */
public final class DelayCancelCallback implements CommonAlertDialog.CancelListener {
    public final OrderInfoExplain explain;

    public DelayCancelCallback(OrderInfoExplain explain) {
        this.explain = explain;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
