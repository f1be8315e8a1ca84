/*
 * Click action that stores the bean's router as the cell's click URL and hands the click to the
 * registered ClickService.
 */
package com.dortemex.ui.component.dynamic.action;

import android.view.View;

import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.service.ServiceManager;

public class UrlAction implements Action2 {

    @Override
    public void execute(DynamicCell cell, View view, ActionBean bean) {
        ServiceManager serviceManager = cell.serviceManager;
        if (serviceManager != null) {
            ClickService service = serviceManager.getService(ClickService.class);
            if (service != null) {
                // The URL is set before onClick so the service can read it from the cell. Position
                // is always 0, and without a service the URL is not set.
                cell.setClickUrl(bean.getRouter());
                service.onClick(view, cell, 0);
            }
        }

    }
}
