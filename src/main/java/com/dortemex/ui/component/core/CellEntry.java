/*
 * Plain holder that pairs a cell container with its vlayout adapter, view and name, plus a
 * visibility flag that starts false.
 */
package com.dortemex.ui.component.core;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;

public class CellEntry {
    public DelegateAdapter.Adapter adapter;
    public CellContainer cell;
    public boolean visible = false;
    public View view;
    public String name;
}
