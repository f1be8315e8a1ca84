package app.tyre.control;

import com.clj.Tpms.core.TpmsOrder;
import com.clj.Tpms.core.TpmsFrameChannel;

import listener.DateFormatHelper;
import listener.TyreListCallback;

/**
 * Where the TPMS replies go: the pending command's reply handler, and the listeners for pushed
 * tyre readings and setting reports.
 */
public class OrderConfirmContract {

    private static final OrderConfirmContract INSTANCE = new OrderConfirmContract();

    public static OrderConfirmContract getInstance() {
        return INSTANCE;
    }

    /** Sets the pending reply handler; null drops it (done before each result is delivered). */
    public void setCallback(final MaintenanceSceneHelper callback) {
        TpmsFrameChannel.setReplyHandler(callback == null ? null : callback::onResponse);
    }

    public void setTyreCallback(final TyreListCallback callback) {
        TpmsOrder.getInstance().setTireDataCallback(
                callback == null ? null : callback::onTyreInfo);
    }

    public void setSettingCallback(final DateFormatHelper callback) {
        TpmsOrder.getInstance().setTireSettingCallback(
                callback == null ? null : callback::onResult);
    }
}
