/*
 * Routes a click by setting the action's router URL on the cell and passing the cell to the
 * ClickService, skipping a null manager or service.
 */
package ui.action;

import android.view.View;

import com.dortemex.ui.component.dynamic.action.ActionBean;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.support.ClickService;

import com.dortemex.ui.component.service.ServiceManager;

public class RouteAction implements ActionHandler2 {

    @Override
    public void handle(DynamicCell cell,View view, ActionBean action) {
        ServiceManager serviceManager = cell.serviceManager;
        if(serviceManager != null){
            ClickService clickService = serviceManager.getService(ClickService.class);
            if(clickService != null){
                // Set before onClick is called, so the URL is already on the cell that the click
                // service receives.
                cell.setClickUrl(action.getRouter());
                clickService.onClick(view, cell, 0);
            }
        }
    }
}
