/*
 * Receives the outcome of the picker: either a confirmed region and plate pair, or a cancel.
 */
package cn.DorteMex.widget.advanceTime.listener;

import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;

public interface AdvanceCallback {
    void onAdvanceConfirm(AdvanceTimeData availableRegion, AdvanceTimeData availablePlate);

    void onAdvanceCancel();
}
