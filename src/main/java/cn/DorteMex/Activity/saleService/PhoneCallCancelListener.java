/*
 * Turns the cancel event of a dialog into a phone call, dialing a fixed number with the held
 * activity.
 */
package cn.DorteMex.Activity.saleService;

import android.content.DialogInterface;

import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.widget.CommonAlertDialog;

public final class PhoneCallCancelListener implements CommonAlertDialog.CancelListener {
    public final AfterSaleAndComplaintActivity activity;

    public PhoneCallCancelListener(AfterSaleAndComplaintActivity afterSaleAndComplaintActivity) {
        this.activity = afterSaleAndComplaintActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AfterSaleAndComplaintActivity afterSaleAndComplaintActivity = this.activity;
        // The number is written into this call, so changing it means editing this line; the dialog
        // passed in is ignored.
        PhoneUtil.dialPhone(afterSaleAndComplaintActivity, "4001234567");
    }
}
