package cn.DorteMex.util.tabIndicator.listener;

import java.util.List;

import tabmodel.TabPosition;

/**
 * The moving mark of a tab strip (a line, a shape ...). It gets the pager callbacks and the
 * positions of the tabs each time the navigator lays them out.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<TabPosition> dataList);
}
