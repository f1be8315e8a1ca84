/*
 * Runs 120 seconds after the last -86 status and reports failure, unless the timed request has
 * already produced a result.
 */
package app.tpms.command;

class TimeoutTask implements Runnable {
    final TimedResponseCallback outer;

    TimeoutTask(TimedResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!outer.replied) {
            outer.replied = true;
            outer.commander.notifyResult(outer.callback, false);
        }
    }
}
