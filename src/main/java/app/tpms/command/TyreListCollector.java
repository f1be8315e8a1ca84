/*
 * Collects the tyre records that answer a single list poll. A short frame first announces how many
 * tyres to expect; each later record is parsed, deduplicated by tyre id and added until that count
 * is reached. If the count is not reached, RetryTask on the commander's poll handler delivers the
 * partial list one second after the last record.
 */
package app.tpms.command;

import com.clj.Tpms.bean.TyreInfo;

import app.callback.TyreInfoCallback;
import app.protocol.TyreInfoParser;

import java.util.ArrayList;

class TyreListCollector implements ResponseCallback {
    final TyreCommander commander;
    final TyreInfoCallback callback;
    ArrayList<TyreInfo> collectedTyres;
    int expectedCount;
    private Runnable retryTask;

    TyreListCollector(TyreCommander commander, TyreInfoCallback callback) {
        this.commander = commander;
        this.callback = callback;
        this.collectedTyres = new ArrayList<>();
        this.expectedCount = 0;
        this.retryTask = new RetryTask(this);
    }

    @Override
    public boolean onResponse(byte[] rawData, boolean timeout) {
        if (rawData == null || rawData.length < 7 || rawData[4] != 99) {
            if (!timeout) {
                commander.notifyTyreList(callback, false, null);
            }
            return false;
        }
        if (rawData[5] == -1) {
            commander.notifyTyreList(callback, false, null);
            return true;
        }
        // Nonzero statuses other than -1 are rejected by returning false.
        if (rawData[5] != 0) {
            return false;
        }
        if (rawData.length == 8) {
            // An 8-byte frame carries the count, read as unsigned, so byte -4 becomes 252; a count
            // of zero reports failure.
            expectedCount = rawData[6] & 0xFF;
            if (expectedCount <= 0) {
                commander.notifyTyreList(callback, false, null);
            }
            return true;
        }
        TyreInfo tyreInfo = TyreInfoParser.parseTyreInfo(rawData);
        // Records that arrive before the count frame find expectedCount at 0 and are dropped.
        if (expectedCount > 0 && tyreInfo != null) {
            commander.pollHandler.removeCallbacks(retryTask);
            TyreInfo matched = null;
            for (TyreInfo existing : collectedTyres) {
                if (existing != null && existing.getTire_id().equals(tyreInfo.getTire_id())) {
                    matched = existing;
                    break;
                }
            }
            // A record replaces any earlier one with the same tyre id; with no match, matched is
            // null and nothing is removed, because only non-null records are added.
            collectedTyres.remove(matched);
            collectedTyres.add(tyreInfo);
            if (collectedTyres.size() == expectedCount) {
                new com.google.gson.Gson();
                commander.notifyTyreList(callback, true, collectedTyres);
            } else {
                // deliver what has been collected if no further record arrives
                commander.pollHandler.postDelayed(retryTask, 1000L);
            }
        }
        return true;
    }
}
