package com.dortemex.ui.component.container.gridpager.gridpagersnaphelper;

/**
 * Told the index of the page a grid pager has settled on.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page);
}
