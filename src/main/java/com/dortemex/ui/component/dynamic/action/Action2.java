/*
 * Single callback that runs an action for a cell, its view and a bean.
 */
package com.dortemex.ui.component.dynamic.action;

import android.view.View;

import com.dortemex.ui.component.dynamic.cell.DynamicCell;

public interface Action2 {
    void execute(DynamicCell cell, View view, ActionBean bean);
}
