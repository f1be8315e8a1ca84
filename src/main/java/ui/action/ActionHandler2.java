/*
 * Handles one action raised by a dynamic cell, given the cell, its view and the action bean.
 */
package ui.action;

import android.view.View;

import com.dortemex.ui.component.dynamic.action.ActionBean;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;

public interface ActionHandler2 {

    void handle(DynamicCell cell, View view, ActionBean action);

}
