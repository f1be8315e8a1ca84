package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.InstallationServiceDescriptionInfo;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the installation service description; its views read it through getData().
 */
public class OrderSubmitInstallServiceCell extends BaseCell<InstallationServiceDescriptionInfo, View> {

    public InstallationServiceDescriptionInfo getData() {
        return getT();
    }
}
