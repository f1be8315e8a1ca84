package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.FloatLayerItemsBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries one price detail line; its views read it through getData().
 */
public class OrderSubmitPriceListCell extends BaseCell<FloatLayerItemsBean, View> {

    public FloatLayerItemsBean getData() {
        return getT();
    }
}
