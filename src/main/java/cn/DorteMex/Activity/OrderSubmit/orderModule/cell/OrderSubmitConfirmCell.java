package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleConfirmBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the confirm button info; its views read it through getData().
 */
public class OrderSubmitConfirmCell extends BaseCell<OrderModuleConfirmBean, View> {

    public OrderModuleConfirmBean getData() {
        return getT();
    }
}
