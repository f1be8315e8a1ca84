/*
 * Receives picks from AdvanceFragment; onRegionPlateSelected gets a region with its plate, or null
 * when only a region was chosen.
 */
package cn.DorteMex.widget.advanceTime.listener;

import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;

public interface AdvanceSelectListener {
    void onRegionPlateSelected(AdvanceTimeData availableRegion, AdvanceTimeData availablePlate);

    void onRegionPlateChangedAt(int pos, AdvanceTimeData availableRegion, int regionPosition, AdvanceTimeData availablePlate);
}
