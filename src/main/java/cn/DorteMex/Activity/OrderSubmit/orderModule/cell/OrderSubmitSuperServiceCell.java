package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries one service of the value-added items; its view reads it through getData().
 */
public class OrderSubmitSuperServiceCell extends BaseCell<ProductItemInfosBean, View> {

    public ProductItemInfosBean getData() {
        return getT();
    }
}
