/*
 * Handles the reply to the parameter write that ParamWriteCallback sends, and reports the outcome
 * through that callback's commander and listener.
 */
package app.tpms.command;

class AckCallback implements ResponseCallback {
    final ParamWriteCallback outer;

    AckCallback(ParamWriteCallback outer) {
        this.outer = outer;
    }

    @Override
    public boolean onResponse(byte[] rawData, boolean timeout) {
        if (rawData == null || rawData.length < 7 || rawData[4] != 99) {
            if (!timeout) {
                outer.commander.notifyResult(outer.callback, false);
            }
            return false;
        }
        // Status -86 reports success and -1 reports failure; any other status reports nothing but
        // still returns true.
        if (rawData[5] == -86) {
            outer.commander.notifyResult(outer.callback, true);
            return true;
        }
        if (rawData[5] == -1) {
            outer.commander.notifyResult(outer.callback, false);
        }
        return true;
    }
}
