package cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Upload results of OrderAftersales.onUploadDone: 101 carries the server path of an uploaded
 * photo, which is kept for the application; 102 is a failed upload. Either way the next photo is
 * sent (getResponse submits once all are sent, or asks to retry when none came through).
 */
class AftersalesHandler extends Handler {

    private final OrderAftersales activity;

    AftersalesHandler(OrderAftersales activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 101:
                if (msg.obj instanceof String) {
                    activity.filePaths.add((String) msg.obj);
                }
                activity.getResponse();
                break;
            case 102:
                activity.getResponse();
                break;
            default:
                break;
        }
    }
}
