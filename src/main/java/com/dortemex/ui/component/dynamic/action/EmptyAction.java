/*
 * Action that ignores its arguments and does nothing, for places where an action is required but
 * none applies.
 */
package com.dortemex.ui.component.dynamic.action;

import android.view.View;

import com.dortemex.ui.component.dynamic.cell.DynamicCell;

public class EmptyAction implements Action2 {

    @Override
    public void execute(DynamicCell cell, View view, ActionBean bean) {
    }
}
