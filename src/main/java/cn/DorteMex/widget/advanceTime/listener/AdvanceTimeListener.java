/*
 * Callback for a two-level date choice: reports the chosen pair, or that the choice was cleared.
 */
package cn.DorteMex.widget.AdvanceTime.listener;

import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;

public interface AdvanceTimeListener {
    // region 地区 plate 板块
    void onDateSelected(AdvanceTimeData region, AdvanceTimeData plate);
    void onCleared();
}
