package com.dortemex.ui.component.core;

/**
 * 容器, 每个容器可以包含多个组件
 */
public interface CellContainer extends CellManager, CellDataSource {
    String getTag();

    // 容器的唯一标识
    String getId();

    /**
     * Returns the module this container is reported under, as a BaseModule.
     */
    BaseModule getParent();
}
