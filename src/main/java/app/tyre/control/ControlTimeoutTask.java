/*
 * Runs 120 seconds after an 0xAA acknowledgement. If no final reply has set responded by then, it
 * sets the flag and reports failure.
 */
package app.tyre.control;

public class ControlTimeoutTask implements Runnable {

    public final ControlStateCallback outer;

    public ControlTimeoutTask(ControlStateCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!outer.responded) {
            outer.responded = true;
            TpmsController.notifyBoolResult(outer.controller, outer.callback, false);
        }
    }
}
