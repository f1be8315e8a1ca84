package com.dortemex.ui.component.core;

import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * A container as a container manager lays it out: the container, its key (module index, container
 * index and id joined by "_", which the managers sort by), the adapter that binds its cells and,
 * in LinearContainerManager, the view group that holds them.
 */
public class ContainerHolder {

    public CellContainer cell;

    public String key;

    public DelegateAdapter.Adapter adapter;

    public ViewGroup view;

    /**
     * Set when the container was removed; the holder stays in the manager's map until the next
     * rebuild drops it.
     */
    public boolean removed;
}
