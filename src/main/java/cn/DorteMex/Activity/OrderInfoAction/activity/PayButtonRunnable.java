package cn.DorteMex.Activity.OrderInfoAction.activity;

import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;

/**
 * Buttons of the vehicle hand-over dialog: "还未委托/还未送回" only closes it, "已委托/已送回"
 * reports the hand-over (receiveVehicle 1 handed to the driver, 2 returned).
 */
public final class PayButtonRunnable implements ExplainSingleDialog.DialogCallback {
    public final OrderInfoExplain explain;
    public final int receiveVehicle;

    public PayButtonRunnable(OrderInfoExplain explain, int receiveVehicle) {
        this.explain = explain;
        this.receiveVehicle = receiveVehicle;
    }

    @Override
    public final void onCancel() {
        explain.onDialogDismiss();
    }

    @Override
    public final void onDialogAction(Object id, String tag) {
        explain.onVehicleHandOver(receiveVehicle);
    }

    @Override
    public final void onDialogConfirm(Object id, String tag, String extra) {
        explain.onVehicleHandOver(receiveVehicle);
    }
}
