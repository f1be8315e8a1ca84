/*
 * Handles the second stage of the parameter write started by ParamWriteCallback. A 0x63 reply with
 * status 0xAA reports success and 0xFF reports failure, through the outer callback's controller
 * and listener.
 */
package app.tyre.control;

public class ParamWriteAckCallback implements MaintenanceSceneHelper {

    public final ParamWriteCallback outer;

    public ParamWriteAckCallback(ParamWriteCallback outer) {
        this.outer = outer;
    }

    @Override
    public boolean onResponse(byte[] data, boolean isLastRetry) {
        if (data != null && data.length >= 7 && data[4] == (byte) 0x63) {
            if (data[5] == (byte) 0xAA) {
                TpmsController.notifyBoolResult(outer.controller, outer.callback, true);
            } else if (data[5] == (byte) 0xFF) {
                TpmsController.notifyBoolResult(outer.controller, outer.callback, false);
            }
            // Any other 0x63 status is consumed without reporting anything.
            return true;
        }
        if (!isLastRetry) {
            TpmsController.notifyBoolResult(outer.controller, outer.callback, false);
        }
        return false;
    }
}
