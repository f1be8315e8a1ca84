/*
 * Handler callback that forwards every Message to CustomerComplaintActivity.handleMessage and
 * returns true, which tells the Handler the message is consumed so its own handleMessage is not
 * invoked.
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

import android.os.Handler;
import android.os.Message;

public final class ComplaintHandlerCallback implements Handler.Callback {
    public final CustomerComplaintActivity activity;

    public ComplaintHandlerCallback(CustomerComplaintActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final boolean handleMessage(Message msg) {
        activity.handleMessage(msg);
        return true;
    }
}
