/*
 * Callbacks that announce a changed int position and a changed expanded state.
 */
package com.dortemex.ui.component.container.fixed;

public interface FixedSizeConfig {
    /**
     * 位置变化通知
     */
    void onPositionChanged(int pair);

    /**
     * 展开/收起状态通知
     */
    void onExpandChanged(boolean expanded);
}
