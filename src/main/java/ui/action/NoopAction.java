/*
 * Action handler that ignores every call to handle.
 */
package ui.action;

import android.view.View;

import com.dortemex.ui.component.dynamic.action.ActionBean;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;

public class NoopAction implements ActionHandler2 {
    @Override
    public void handle(DynamicCell cell, View view, ActionBean action) {

    }
}
