/*
 * Reports an expose event through the ExposeService of the cell's service manager, and does
 * nothing when the manager or service is null.
 */
package ui.action;

import android.view.View;

import com.dortemex.ui.component.dynamic.action.ActionBean;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.support.ExposeService;

import com.dortemex.ui.component.service.ServiceManager;

public class ExposeAction implements ActionHandler2 {

    @Override
    public void handle(DynamicCell cell, View view, ActionBean action) {
        ServiceManager serviceManager = cell.serviceManager;
        if(serviceManager != null){
            ExposeService exposeService = serviceManager.getService(ExposeService.class);
            if(exposeService != null){
                // Both the event name and the event object come from the action bean.
                exposeService.exposeEvent(view, cell, action.getExposeEventName(), action.toExposeObject());
            }
        }
    }
}
