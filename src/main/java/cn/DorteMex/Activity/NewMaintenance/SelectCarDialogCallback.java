package cn.DorteMex.Activity.NewMaintenance;

import android.content.DialogInterface;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.widget.IOSAlertDialog;

import com.dortemex.android.models.ModelsManager;

/**
 * Confirm of the "select a car" dialog of MaintenanceActivityV4: closes it and starts the car
 * selection as the car row does (login first for a guest, request 10011; else the car list,
 * request 10009).
 */
class SelectCarDialogCallback implements IOSAlertDialog.IOSAlertConfirmListener {
    private final MaintenanceActivityV4 activity;

    SelectCarDialogCallback(MaintenanceActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        if (!UserUtil.getInstance().isLogin()) {
            MaintenanceNavigator.getInstance().openLoginPage(activity, "selectCar", 10011);
        } else {
            ModelsManager.getInstance().changeCarByCode(activity, "/maintenance", 5, 10009);
        }
    }
}
