package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmZeroData;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the zero-yuan button info; its views read it through getData().
 */
public class OrderSubmitConfirmZeroCell extends BaseCell<OrderConfirmZeroData, View> {

    public OrderConfirmZeroData getData() {
        return getT();
    }
}
