/*
 * Callback for a time choice: reports both items with their list positions, or a plate chosen
 * without positions.
 */
package cn.DorteMex.widget.AdvanceTime.listener;

import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;

public interface FragmentTimeListener {
    void onTimeSelected(int regionPosition, AdvanceTimeData region, int platePosition, AdvanceTimeData plate);

    void onPlateSelected(AdvanceTimeData region, AdvanceTimeData plate);
}
