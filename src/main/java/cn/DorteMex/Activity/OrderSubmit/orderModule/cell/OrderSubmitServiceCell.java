package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.ServiceInsuranceParentInfo;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the service-assurance items; its views read them through getData().
 */
public class OrderSubmitServiceCell extends BaseCell<ServiceInsuranceParentInfo, View> {

    public ServiceInsuranceParentInfo getData() {
        return getT();
    }
}
