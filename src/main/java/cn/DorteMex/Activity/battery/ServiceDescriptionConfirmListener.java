package cn.DorteMex.Activity.battery;

import cn.DorteMex.Activity.stores.StoreSuspendOrderDialog;

/**
 * The confirm button of the old battery page's service description dialog closes the dialog.
 */
class ServiceDescriptionConfirmListener implements StoreSuspendOrderDialog.SuspendOrderConfirmListener {

    private final StorageBatteryOldFragment fragment;

    private final StoreSuspendOrderDialog dialog;

    ServiceDescriptionConfirmListener(StorageBatteryOldFragment fragment, StoreSuspendOrderDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void confirm() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
