package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.OrderSubmitProductData;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries one product with its services; its views read it through getData().
 */
public class OrderSubmitOneProductCell extends BaseCell<OrderSubmitProductData, View> {

    public OrderSubmitProductData getData() {
        return getT();
    }
}
