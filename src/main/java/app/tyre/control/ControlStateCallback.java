/*
 * Handles replies to the timed start request. A 0x66 reply with status 0xAA is an interim
 * acknowledgement that arms a 120-second ControlTimeoutTask on the controller's work handler,
 * while any other 0x66 status ends the exchange with a failure (-1) or a success. The responded
 * flag is shared with the timeout task, and together with the controller's stopped flag it keeps
 * the guarded paths from reporting twice or after stopPolling.
 */
package app.tyre.control;

import listener.HandshakeCallback;

public class ControlStateCallback implements MaintenanceSceneHelper {

    public final TpmsController controller;
    public final HandshakeCallback callback;
    /**
     * Set to true by whichever of onResponse and ControlTimeoutTask reports first, and both check
     * it before notifying.
     */
    public boolean responded = false;

    /**
     * Each callback has one task instance, so removeCallbacks below cancels exactly the timeout
     * this callback posted.
     */
    public Runnable timeoutRunnable = new ControlTimeoutTask(this);

    public ControlStateCallback(TpmsController controller, HandshakeCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public static boolean isResponded(ControlStateCallback stateCallback) {
        return stateCallback.responded;
    }

    public static boolean setResponded(ControlStateCallback stateCallback, boolean responded) {
        stateCallback.responded = responded;
        return responded;
    }

    @Override
    public boolean onResponse(byte[] data, boolean isLastRetry) {
        if (data != null && data.length >= 7 && data[4] == (byte) 0x66) {
            // Any valid 0x66 reply cancels a pending timeout first, and an 0xAA reply then posts
            // it again, so repeated acknowledgements restart the 120-second window instead of
            // stacking timeouts.
            TpmsController.getWorkHandler(controller).removeCallbacks(timeoutRunnable);
            if (data[5] == -1) {
                String tag = TpmsController.TAG;
                if (!responded && !controller.stopped) {
                    responded = true;
                    controller.notifyResult(callback, false);
                }
            } else if (data[5] == (byte) 0xAA) {
                String tag = TpmsController.TAG;
                // 等待最终结果，120 秒后超时
                controller.workHandler.postDelayed(timeoutRunnable, 120_000);
            } else if (!responded && !controller.stopped) {
                // This path checks responded, so success cannot follow an earlier timeout
                // failure.
                responded = true;
                controller.notifyResult(callback, true);
            }
            return true;
        }
        // On a null, short or non-0x66 reply, failure is reported only while isLastRetry is false,
        // without checking responded or stopped, and the method returns false.
        if (!isLastRetry) {
            TpmsController.notifyBoolResult(controller, callback, false);
        }
        return false;
    }
}
