/*
 * Handles a back action by calling onBackPress on the cell's service manager.
 */
package ui.action;

import android.view.View;

import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.dynamic.action.ActionBean;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;

import com.dortemex.ui.component.service.ServiceManager;

public class BackAction implements ActionHandler2 {

    @Override
    public void handle(DynamicCell cell,View view, ActionBean action) {
        ServiceManager serviceManager = cell.serviceManager;
        // Acts only when the manager is a BaseModule; for a null manager or any other type,
        // nothing happens.
        if (serviceManager instanceof BaseModule){
            ((BaseModule)serviceManager).onBackPress();
        }
    }
}
