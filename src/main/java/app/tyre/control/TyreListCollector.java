/*
 * Collects tyre records from a series of 0x63 replies. An 8-byte reply with status 0 announces how
 * many tyres to expect, and each longer status-0 reply is parsed into a TyreInfo and merged by
 * tire id. When the list reaches the announced count it is delivered at once. Otherwise a
 * one-second TyreListRetryTask on the main handler delivers whatever has arrived, and each new
 * record pushes that deadline back.
 */
package app.tyre.control;

import com.clj.Tpms.bean.TyreInfo;

import java.util.ArrayList;

import listener.TyreListCallback;
import com.clj.Tpms.protocol.ProtocolFactroy;

public class TyreListCollector implements MaintenanceSceneHelper {

    public final TpmsController controller;
    public final TyreListCallback callback;
    /**
     * Holds at most one entry per tire id. TyreListRetryTask delivers this same list object.
     */
    public ArrayList<TyreInfo> tyreList = new ArrayList<TyreInfo>();
    public int expectedCount = 0;

    public Runnable retryRunnable = new TyreListRetryTask(this);

    public TyreListCollector(TpmsController controller, TyreListCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public boolean onResponse(byte[] data, boolean isLastRetry) {
        TyreInfo existing = null;
        if (data != null && data.length >= 7 && data[4] == (byte) 0x63) {
            if (data[5] == -1) {
                TpmsController.notifyTyreListResult(controller, callback, false, null);
                return true;
            }
            if (data[5] == 0) {
                if (data.length == 8) {
                    // The count is read as unsigned, so 0xFF gives 255, and a count of zero
                    // reports failure.
                    expectedCount = (data[6] & 0xff);
                    if (expectedCount <= 0) {
                        TpmsController.notifyTyreListResult(controller, callback, false, null);
                    }
                    return true;
                } else {
                    TyreInfo tyreInfo = ProtocolFactroy.parseTyreInfo(data);
                    // A record that arrives before the count is announced, or that cannot be
                    // parsed, is consumed and dropped.
                    if (expectedCount > 0 && tyreInfo != null) {
                        TpmsController.getMainHandler(controller).removeCallbacks(retryRunnable);
                        // 同一轮胎只保留最新一条
                        for (TyreInfo item : tyreList) {
                            if (item != null && item.getTire_id().equals(tyreInfo.getTire_id())) {
                                existing = item;
                                break;
                            }
                        }
                        // When no match is found, remove(null) leaves the list unchanged and the
                        // new id is appended, while a repeated id replaces its old entry. With
                        // expectedCount 4 and ids A, B and C received, a second B keeps the size
                        // at 3 and restarts the timer.
                        tyreList.remove(existing);
                        tyreList.add(tyreInfo);
                        if (tyreList.size() == expectedCount) {
                            // 已接收到所有胎信息
                            new com.google.gson.Gson();
                            controller.deliverTyreList(callback, true, tyreList);
                        } else {
                            controller.mainHandler.postDelayed(retryRunnable, 1000);
                        }
                        return true;
                    }
                    return true;
                }
            }
            // A 0x63 reply with any other status returns false without reporting.
            return false;
        }
        if (!isLastRetry) {
            TpmsController.notifyTyreListResult(controller, callback, false, null);
        }
        return false;
    }
}
