package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfosBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries one value-added item; its views read it through getData().
 */
public class OrderSubmitSuperItemCell extends BaseCell<SuperValueItemInfosBean, View> {

    public SuperValueItemInfosBean getData() {
        return getT();
    }
}
