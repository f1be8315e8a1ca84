package com.dortemex.ui.component.core;

/**
 * What a BaseContainerAdapter draws from: the cells, layout helper and services of a container
 * (or of the child list a cell shows), and whether its views are drawn in monochrome.
 */
public interface CellAdapter extends CellDataSource {

    boolean isMonochrome();
}
