package cn.DorteMex.Activity.OrderInfoAction.activity;

import cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel.CancelOrderInfoDialog;

/**
 * Buttons of the cancel-reason dialog: left keeps the order (the dialog closes), right cancels it
 * with the chosen reason and remark. isNew picks the old (0) or new (1) cancel request.
 */
public final class CancelOrderCallback implements CancelOrderInfoDialog.CancelClickListener {
    public final OrderInfoExplain explain;
    public final int isNew;

    public CancelOrderCallback(OrderInfoExplain explain, int isNew) {
        this.explain = explain;
        this.isNew = isNew;
    }

    @Override
    public final void onLeftClick() {
        explain.onDialogDismiss();
    }

    @Override
    public final void onRightClick(String mValue, String mEdit) {
        explain.onCancelReasonChosen(isNew, mValue, mEdit);
    }
}
