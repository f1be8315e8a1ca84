/*
 * Tracks the replies to the timed request from TyreCommander.sendTimed. It shares the replied flag
 * and its timeout task with TimeoutTask, so that a late -1 status and the timer cannot both report
 * failure.
 */
package app.tpms.command;

import app.callback.BooleanCallback;

class TimedResponseCallback implements ResponseCallback {
    final TyreCommander commander;
    final BooleanCallback callback;
    boolean replied;
    private Runnable timeoutTask;

    TimedResponseCallback(TyreCommander commander, BooleanCallback callback) {
        this.commander = commander;
        this.callback = callback;
        this.replied = false;
        this.timeoutTask = new TimeoutTask(this);
    }

    @Override
    public boolean onResponse(byte[] rawData, boolean timeout) {
        if (rawData == null || rawData.length < 7 || rawData[4] != 102) {
            if (!timeout) {
                commander.notifyResult(callback, false);
            }
            return false;
        }
        // Any accepted frame cancels the pending timeout, and a -86 status re-arms it for another
        // 120 seconds.
        commander.timeoutHandler.removeCallbacks(timeoutTask);
        if (rawData[5] == -1) {
            String tag = TyreCommander.TAG;
            // A -1 status is dropped once stopPolling has set stopping or once a result has
            // already been given.
            if (!replied && !commander.stopping) {
                replied = true;
                commander.notifyResult(callback, false);
            }
        } else if (rawData[5] == -86) {
            String tag2 = TyreCommander.TAG;
            commander.timeoutHandler.postDelayed(timeoutTask, 120000L);
        } else {
            replied = true;
            commander.notifyResult(callback, true);
        }
        return true;
    }
}
