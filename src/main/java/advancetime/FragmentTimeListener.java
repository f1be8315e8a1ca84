package advancetime;

import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData;

/**
 * Told by a time tab (AdvanceFragment) when a region or plate is picked; tabPosition is the tab's
 * index. plateData may be null when only a region is picked.
 */
public interface FragmentTimeListener {

    void onItemClick(int tabPosition, AdvanceTimeData regionData, AdvanceTimeData plateData);

    void onItemClick(int tabPosition, AdvanceTimeData regionData, int platePosition, AdvanceTimeData plateData);
}
