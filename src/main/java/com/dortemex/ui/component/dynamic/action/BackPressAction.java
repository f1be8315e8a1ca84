/*
 * Action that forwards a back press to the cell's service manager when that manager is a
 * BaseModule.
 */
package com.dortemex.ui.component.dynamic.action;

import android.view.View;

import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.service.ServiceManager;

public class BackPressAction implements Action2 {

    @Override
    public void execute(DynamicCell cell, View view, ActionBean bean) {
        ServiceManager serviceManager = cell.serviceManager;
        // A null manager or any other manager type fails this instanceof test, so the action then
        // does nothing.
        if (serviceManager instanceof BaseModule) {
            ((BaseModule) serviceManager).onBackPress();
        }

    }
}
