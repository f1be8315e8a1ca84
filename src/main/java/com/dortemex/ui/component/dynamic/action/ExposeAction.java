package com.dortemex.ui.component.dynamic.action;

import android.view.View;

import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.support.ExposeService;
import com.dortemex.ui.component.service.ServiceManager;

public class ExposeAction implements Action2 {

    @Override
    public void execute(DynamicCell cell, View view, ActionBean bean) {
        // Reports an expose event only when a manager and an ExposeService are both present, else
        // the action does nothing.
        ServiceManager serviceManager = cell.serviceManager;
        if (serviceManager != null) {
            ExposeService service = serviceManager.getService(ExposeService.class);
            if (service != null) {
                service.exposeEvent(view, cell, bean.getExposeEventName(), bean.toExposeObject());
            }
        }

    }
}
