package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

/**
 * "我知道了" of the delay result dialog: the dialog closes and the explain page reloads the order.
 */
public final class DelayOkCallback implements CommonAlertDialog.ConfirmListener {
    public final OrderInfoExplain explain;

    public DelayOkCallback(OrderInfoExplain explain) {
        this.explain = explain;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        explain.onDelayAcknowledged();
    }
}
